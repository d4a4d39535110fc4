// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads): the state of the ad networks after start-up; no caller reads it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
