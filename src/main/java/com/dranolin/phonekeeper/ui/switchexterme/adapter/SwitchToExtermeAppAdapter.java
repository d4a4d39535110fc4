/*
 * Feeds a RecyclerView rows inflated from switch_to_exterme_app_item, one per AppItem in a
 * caller-supplied list. By default it shows at most the first two items. setAllItems(true) expands
 * the count to the whole list and forces a full rebind, and isAllItems reports the current mode.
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

public class SwitchToExtermeAppAdapter extends RecyclerView.Adapter<SwitchToExtermeAppAdapter.SwitchToExtermeViewHolder> {

    ArrayList<AppItem> items = new ArrayList<>();
    /**
     * Starts false, so a newly built adapter shows at most two rows until setAllItems(true) is
     * called.
     */
    private boolean isAllItems = false;

    /**
     * Keeps the caller's list reference instead of the initializer list, so later edits to that
     * list appear after the next notify call.
     */
    public SwitchToExtermeAppAdapter(ArrayList<AppItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SwitchToExtermeAppAdapter.SwitchToExtermeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwitchToExtermeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_to_exterme_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchToExtermeAppAdapter.SwitchToExtermeViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which never exceeds items.size(),
        // so this get stays in range.
        final AppItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // Collapsed mode caps at two rows. For example, 5 items give 2 collapsed and 5 expanded, 1
        // item gives 1 either way, and an empty list gives 0.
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
        // A full refresh is used because the row count itself changes, not just the contents of
        // existing rows.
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
