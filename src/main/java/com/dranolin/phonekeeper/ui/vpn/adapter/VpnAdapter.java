/*
 * Feeds a RecyclerView from its own list of VpnServer items. setItems replaces the whole list and
 * redraws every row. Each holder it creates gets the same listener passed to the constructor, and
 * binding hands the item at the row position to VpnViewHolder.bind.
 */
package com.dranolin.phonekeeper.ui.vpn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.vpn.models.VpnServer;

import java.util.ArrayList;
import java.util.List;

public class VpnAdapter extends RecyclerView.Adapter<VpnViewHolder> {

    /**
     * Owned by the adapter; setItems copies the caller's elements into it, so later changes to the
     * caller's list are not seen.
     */
    private final List<VpnServer> items = new ArrayList<>();
    private final VpnViewHolder.OnVpnAdapterListener onVpnAdapterListener;

    public VpnAdapter(VpnViewHolder.OnVpnAdapterListener onVpnAdapterListener) {
        this.onVpnAdapterListener = onVpnAdapterListener;
    }

    /**
     * Clears before adding, so repeated calls replace rather than append; a null argument makes
     * addAll throw.
     */
    public void setItems(List<VpnServer> vpnServers) {
        items.clear();
        items.addAll(vpnServers);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VpnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new VpnViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_server, parent, false),
                onVpnAdapterListener
        );
    }

    @Override
    public void onBindViewHolder(@NonNull VpnViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
