// Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads): told what a shown ad earned; no ad is shown here, so it is never called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
