// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads, the 19.x and 20.x-23.x forms side by side): no app open ad ever fills, so every load ends in the failure callback with no fill, on the main looper, and no instance is ever made.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("Ads", "No fill for app open ad " + adUnitId);
            callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    /**
     * onAdLoaded/onAdFailedToLoad (20.x) hand on to onAppOpenAdLoaded/onAppOpenAdFailedToLoad
     * (19.x), so a callback that overrides either pair hears the result.
     */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
            onAppOpenAdLoaded(ad);
        }

        public void onAdFailedToLoad(LoadAdError error) {
            onAppOpenAdFailedToLoad(error);
        }

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
