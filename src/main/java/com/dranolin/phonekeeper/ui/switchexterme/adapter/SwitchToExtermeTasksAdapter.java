/*
 * Supplies rows inflated from switch_to_exterme_tasks_item for a list of AppItem, with a collapsed
 * mode that shows no more than two entries. Callers switch to the full list with setAllItems,
 * which redraws every row, and read the mode back through isAllItems.
 */
package com.dranolin.phonekeeper.ui.switchexterme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;

import java.util.ArrayList;

public class SwitchToExtermeTasksAdapter extends RecyclerView.Adapter<SwitchToExtermeTasksAdapter.SwitchToExtermeViewHolder> {

    ArrayList<AppItem> items = new ArrayList<>();
    /**
     * False on construction, so the list first appears collapsed to two rows.
     */
    private boolean isAllItems = false;

    /**
     * Stores the given list itself rather than a copy, so the adapter and its caller share one
     * list.
     */
    public SwitchToExtermeTasksAdapter(ArrayList<AppItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SwitchToExtermeTasksAdapter.SwitchToExtermeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwitchToExtermeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_to_exterme_tasks_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchToExtermeTasksAdapter.SwitchToExtermeViewHolder holder, int position) {
        // Positions passed here are below getItemCount, which is bounded by items.size(), so the
        // lookup cannot overrun the list.
        final AppItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // Worked cases: with 4 items the count is 2 collapsed and 4 expanded, and with 0 or 1
        // items both modes return the list size.
        if(isAllItems){
            return items.size();
        } else {
            if(items.size() >= 2){
                return 2;
            }else {
                return items.size();
            }
        }
    }

    public void setAllItems(boolean allItems) {
        this.isAllItems = allItems;
        // notifyDataSetChanged is needed because toggling the mode changes how many rows exist.
        notifyDataSetChanged();
    }

    public boolean isAllItems() {
        return isAllItems;
    }

    public class SwitchToExtermeViewHolder extends RecyclerView.ViewHolder {
        public TextView txtInfo;

        public SwitchToExtermeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtInfo = itemView.findViewById(R.id.txtInfo);
        }

        public void bind(final AppItem item) {

        }
    }

}
