// Stand-in for com.google.android.gms.ads.doubleclick.PublisherInterstitialAd (Google Ad Manager, Mobile Ads 19.x): an interstitial like InterstitialAd; it never fills.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {

    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
