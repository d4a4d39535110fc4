/*
 * Shows the VPN screen: a list of servers and a status label with a disconnect button. The server
 * list comes from VpnUtils.getVpnServers and is shown through a VpnAdapter that gets this fragment
 * as its listener. drawViewForStatusVpn sets the label icon, colour and button visibility; in the
 * code here it is only called with false, on view creation and from the disconnect button.
 * onResume logs a "VPN" event through EventUtils.
 */
package com.dranolin.phonekeeper.ui.vpn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.vpn.adapter.VpnAdapter;
import com.dranolin.phonekeeper.ui.vpn.adapter.VpnViewHolder;
import com.dranolin.phonekeeper.ui.vpn.models.VpnServer;
import com.dranolin.phonekeeper.utils.VpnUtils;

public class VpnFragment extends Fragment implements VpnViewHolder.OnVpnAdapterListener {

    private TextView txtLockStatus;
    private RecyclerView listServers;
    private Button bDisconnect;
    /**
     * Built at field init, so the same adapter outlives view recreation; each onCreateView
     * replaces its items with a fresh server list.
     */
    private final VpnAdapter vpnAdapter = new VpnAdapter(this);

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vpn, container, false);
        txtLockStatus = view.findViewById(R.id.txtLockStatus);
        listServers = view.findViewById(R.id.listServers);
        bDisconnect = view.findViewById(R.id.bDisconnect);
        listServers.setAdapter(vpnAdapter);
        vpnAdapter.setItems(VpnUtils.getVpnServers(getContext()));

        bDisconnect.setOnClickListener(v -> disableVpn());
        drawViewForStatusVpn(false);
        return view;
    }

    /**
     * true shows the lock icon, the connected colour and the disconnect button; false shows the
     * unlock icon and the disconnected colour, and uses GONE so the button takes no space.
     */
    private void drawViewForStatusVpn(boolean isConnect) {
        if (isConnect) {
            txtLockStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vpn_lock), null, null, null);
            txtLockStatus.setTextColor(getResources().getColor(R.color.vpn_color_connected));
            bDisconnect.setVisibility(View.VISIBLE);
        } else {
            txtLockStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vpn_unlock), null, null, null);
            txtLockStatus.setTextColor(getResources().getColor(R.color.vpn_color_disconnected));
            bDisconnect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        EventUtils.event("VPN");
        super.onResume();
    }

    private void disableVpn() {
        drawViewForStatusVpn(false);
    }

    @Override
    public void onSelectedVpn(VpnServer vpnServer) {
    }
}
