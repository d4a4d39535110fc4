/*
 * Holds one mode row's views and paints them from a model: the icon, the description text, and
 * colors and a background chosen by the active flag.
 */
package com.dranolin.phonekeeper.ui.dashboard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeModel;

public class RegimeViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;

    private final TextView txtInfo;

    private final LinearLayout background;

    /**
     * Taken once from the item view, for resolving colors and drawables in bind.
     */
    private final Context context;

    public RegimeViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        txtInfo = itemView.findViewById(R.id.txtInfo);
        background = itemView.findViewById(R.id.background);
        context = itemView.getContext();
    }

    public void bind(RegimeModel regime, View.OnClickListener onClickListener) {
        icon.setImageResource(regime.getIconIdRes());
        txtInfo.setText(regime.getDescriptionIdRes());
        // Active rows get a white icon tint and white text over the active background; inactive
        // rows get grey on the plain background. Both branches set all three, so a recycled row
        // keeps no leftover look.
        if (regime.isActive()) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.white_text));
            txtInfo.setTextColor(ContextCompat.getColor(context, R.color.white_text));
            background.setBackground(context.getDrawable(R.drawable.bg_item_vpn_active));
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.grey_desc));
            txtInfo.setTextColor(ContextCompat.getColor(context, R.color.grey_desc));
            background.setBackground(context.getDrawable(R.drawable.bg_item_vpn));
        }
        // The listener is set again on each bind, replacing the one from the row's previous
        // position.
        background.setOnClickListener(onClickListener);
    }
}
