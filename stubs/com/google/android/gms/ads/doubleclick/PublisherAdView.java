// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView (Google Ad Manager, Mobile Ads 19.x): a banner view like AdView; no ad ever fills it.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * No ad fills the view, so the sizes shape nothing.
     */
    public void setAdSizes(AdSize... sizes) {
    }
}
