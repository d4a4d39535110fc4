/*
 * RecyclerView adapter over a mixed list where String entries become package rows and any other
 * object becomes a banner. setPackages replaces the list and redraws it; removeItem drops one
 * package with a removal animation. The listener is passed to each package holder when the holder
 * is created, so it should be set before the list first lays out.
 */
package com.dranolin.phonekeeper.ui.temperature.models;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.models.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TemperaturePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_PACKAGE = 1;
    private final int TYPE_ADVERTING = 2;
    /**
     * Kept as Object so banner entries could sit among package names; type is decided per entry.
     */
    private List<Object> items = new ArrayList();
    private TemperaturePackageViewHolder.TemperaturePackageListener packageListener;

    /**
     * Holders that already exist keep the listener they got at creation time.
     */
    public void setPackageListener(TemperaturePackageViewHolder.TemperaturePackageListener listener) {
        this.packageListener = listener;
    }

    public void setPackages(List<String> packages) {
        items.clear();
        items.addAll(packages);
        notifyDataSetChanged();
    }

    public void removeItem(String packageName) {
        // The position is taken before removal because notifyItemRemoved needs the index the item
        // had; remove(Object) drops the first equal entry.
        int position = items.indexOf(packageName);
        items.remove(packageName);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            return TYPE_PACKAGE;
        }
        return TYPE_ADVERTING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PACKAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worked_app_temp, parent, false);
            TemperaturePackageViewHolder holder =  new TemperaturePackageViewHolder(view);
            holder.addTemperaturePackageListener(packageListener);
            return holder;
        }
        // Every non-package view type gets a banner holder.
        return BannerViewHolder.create(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Banner holders need no binding here.
        if (getItemViewType(position) == TYPE_PACKAGE) {
            ((TemperaturePackageViewHolder)holder).bind((String) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
