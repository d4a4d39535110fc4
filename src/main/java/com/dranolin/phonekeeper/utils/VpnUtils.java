/*
 * Builds the fixed list of seven VPN locations shown to the user. Each entry gets a localized name
 * via AppUtils.getString and a flag drawable, and the list is built anew on every call. Each id
 * equals the entry's position, from 0 to 6, so an id can index the returned list directly. Adding
 * or reordering entries must keep ids and positions in step to preserve that.
 */
package com.dranolin.phonekeeper.utils;

import android.content.Context;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.vpn.models.VpnServer;

import java.util.ArrayList;
import java.util.List;

public class VpnUtils {
    public static List<VpnServer> getVpnServers(Context context){
        List<VpnServer> servers = new ArrayList<>();
        servers.add(VpnServer.newBuilder()
                .setId(0)
                .setName(AppUtils.getString(context, R.string.germany))
                .setResourceImage(R.drawable.ic_germany)
                .build()
        );
        servers.add(VpnServer.newBuilder()
                .setId(1)
                .setName(AppUtils.getString(context, R.string.singapore))
                .setResourceImage(R.drawable.ic_singapore)
                .build()
        );
        servers.add(VpnServer.newBuilder()
                .setId(2)
                .setName(AppUtils.getString(context, R.string.usa))
                .setResourceImage(R.drawable.ic_usa)
                .build()
        );
        servers.add(VpnServer.newBuilder()
                .setId(3)
                .setName(AppUtils.getString(context, R.string.netherlands))
                .setResourceImage(R.drawable.ic_netherlands)
                .build()
        );
        servers.add(VpnServer.newBuilder()
                .setId(4)
                .setName(AppUtils.getString(context, R.string.canada))
                .setResourceImage(R.drawable.ic_canada)
                .build()
        );
        servers.add(VpnServer.newBuilder()
                .setId(5)
                .setName(AppUtils.getString(context, R.string.india))
                .setResourceImage(R.drawable.ic_india)
                .build()
        );
        servers.add(VpnServer.newBuilder()
                .setId(6)
                .setName(AppUtils.getString(context, R.string.britain))
                .setResourceImage(R.drawable.ic_britain)
                .build()
        );

        // A fresh list on each call, so a caller can modify it without affecting other callers.
        return servers;
    }
}
