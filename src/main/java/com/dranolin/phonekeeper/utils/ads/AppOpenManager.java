/*
 * Loads an app-open ad during the splash screen and then moves on through the splash activity's
 * startMainActivity. onStart calls fetchAd; a successful load stores the ad and its time, cancels
 * the splash timer and calls showAdIfAvailable, which shows the ad on the splash activity.
 * Dismissal, failure to show and failure to load each call startMainActivity, so these callbacks
 * end the splash. An ad counts as available only while it is held and was loaded less than four
 * hours ago.
 */
package com.dranolin.phonekeeper.utils.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private final SplashActivity splashActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    private long loadTime = 0;
    /**
     * Static, so the flag is shared by every instance; it is set when the ad appears and cleared
     * on dismissal.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * When no fresh ad is held, this falls back to fetchAd, whose load callback calls back in
     * here, so the two methods loop until an ad is shown or loading fails.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the shown ad makes isAdAvailable false, so a later fetch
                            // requests a new one.
                            appOpenAd = null;
                            isShowingAd = false;
                            splashActivity.startMainActivity();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The splash timer was cancelled when the ad loaded, so only this
                            // call opens MainActivity.
                            splashActivity.startMainActivity();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                    };
            appOpenAd.show(splashActivity, fullScreenContentCallback);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    public void fetchAd() {
        // A fresh cached ad returns early without any callback, so this path never calls
        // startMainActivity itself.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        // Cancelling the splash timer before showing leaves the ad callbacks as
                        // the ones that open MainActivity.
                        splashActivity.timer.cancel();
                        showAdIfAvailable();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // A load failure goes straight on to the main screen without showing
                        // anything.
                        splashActivity.startMainActivity();
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                splashActivity, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: with numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms; while loadTime is still
     * 0 the difference equals the current epoch time, far beyond that, so the result is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is updated by these callbacks but never read in this class.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Entry point of the splash sequence; nothing in this class calls it, so the owner must.
     */
    public void onStart() {
        fetchAd();
        Log.d(LOG_TAG, "onStart");
    }
}
