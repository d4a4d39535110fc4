// Stand-in for com.google.android.gms.ads.AdValue (Google Mobile Ads): what a shown ad earned; no ad is shown here, so none is ever made.
package com.google.android.gms.ads;

public abstract class AdValue {

    public abstract long getValueMicros();
}
