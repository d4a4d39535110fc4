/*
 * Shows a premium-offer banner that lives inside a given container and logs analytics events when
 * it is shown, closed or tapped. DialogUtil starts it through the premium-ad event and returns it
 * so callers can hide it.
 */
package com.dranolin.phonekeeper.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.events.base.BaseEventView;
import com.dranolin.phonekeeper.ui.premium.PremiumActivity;

public class AdPremiumController extends BaseEventView {
    private Context context;
    private ViewGroup adContainer;
    private ImageView bCloseAd;
    
    public AdPremiumController(ViewGroup adContainer) {
        this.adContainer = adContainer;
        
        this.context = adContainer.getContext();
    
        // The close button is looked up inside the container, so the container's layout must
        // contain bCloseAd.
        bCloseAd = adContainer.findViewById(R.id.bCloseAd);
    }
    
    @Override
    public void show() {
        EventUtils.event("subs_show_sale");
        
        adContainer.setVisibility(View.VISIBLE);
    
        bCloseAd.setOnClickListener(view -> {
            EventUtils.event("subs_close_sale");
        
            adContainer.setVisibility(View.GONE);
        });
    
        // A tap anywhere on the container opens PremiumActivity and leaves the banner visible. The
        // close button handles its own clicks.
        adContainer.setOnClickListener(view -> {
            EventUtils.event("subs_go_sale");
        
            context.startActivity(PremiumActivity.newIntent(context));
        });
    }
    
    /**
     * Hides the banner without logging, unlike the close button.
     */
    public void close() {
        adContainer.setVisibility(View.GONE);
    }
}
