// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, the 19.x and 20.x+ forms side by side): events of a banner or an interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }

    /**
     * The 19.x form, which only gets the error code.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * Hands the code on to the 19.x form, so a listener that overrides either form hears of the failure.
     */
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }
}
