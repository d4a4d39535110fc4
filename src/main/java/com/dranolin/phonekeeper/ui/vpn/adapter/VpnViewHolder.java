/*
 * Holds the views of one server row, a name text and an image, looked up once in the constructor.
 * bind fills them from a VpnServer, and the holder keeps the listener it was created with.
 * OnVpnAdapterListener is the callback type for a selected server, implemented by VpnFragment and
 * passed in through VpnAdapter.
 */
package com.dranolin.phonekeeper.ui.vpn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.vpn.models.VpnServer;

public class VpnViewHolder extends RecyclerView.ViewHolder {

    private final TextView txtServer;
    private final ImageView imgServer;
    private final OnVpnAdapterListener onVpnAdapterListener;

    public VpnViewHolder(@NonNull View itemView, OnVpnAdapterListener onVpnAdapterListener) {
        super(itemView);
        txtServer = itemView.findViewById(R.id.txtServer);
        imgServer = itemView.findViewById(R.id.imgServer);
        this.onVpnAdapterListener = onVpnAdapterListener;
    }

    /**
     * Rows are reused, so bind sets both views every time to overwrite the previous item's values.
     */
    public void bind(VpnServer vpnServer) {
        txtServer.setText(vpnServer.getName());
        imgServer.setImageResource(vpnServer.getResourceImage());
    }

    public interface OnVpnAdapterListener {
        void onSelectedVpn(VpnServer vpnServer);
    }
}
