package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Appodeal SDK's entry point: no ad network is reached, so no ad ever fills.
 * cache() ends in the failed-to-load callback, show() with nothing cached in the show-failed
 * callback, isLoaded() is false and the predicted eCPM is 0. Callbacks arrive on the main looper,
 * as the SDK delivers them.
 */
public final class Appodeal {
    /** The interstitial ad type; the others are bits of their own beside it. */
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 8;
    public static final int BANNER_VIEW = 16;
    public static final int MREC = 32;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static BannerCallbacks bannerCallbacks;
    private static MrecCallbacks mrecCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;

    private Appodeal() {
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setMrecCallbacks(MrecCallbacks callbacks) {
        mrecCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /** No auction is ever won, so nothing is predicted. */
    public static double getPredictedEcpm(int adType) {
        return 0.0;
    }

    public static boolean isLoaded(int adType) {
        return false;
    }

    /** Starts a load for each type in adTypes; every one fails for want of fill. */
    public static void cache(Activity activity, int adTypes) {
        if ((adTypes & INTERSTITIAL) == INTERSTITIAL) {
            post(() -> {
                if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialFailedToLoad();
            });
        }
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) {
            post(() -> {
                if (bannerCallbacks != null) bannerCallbacks.onBannerFailedToLoad();
            });
        }
        if ((adTypes & MREC) == MREC) {
            post(() -> {
                if (mrecCallbacks != null) mrecCallbacks.onMrecFailedToLoad();
            });
        }
    }

    /** Nothing is ever cached, so the show fails and false is returned. */
    public static boolean show(Activity activity, int adTypes, String placement) {
        if ((adTypes & INTERSTITIAL) == INTERSTITIAL) {
            post(() -> {
                if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialShowFailed();
            });
        }
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) {
            post(() -> {
                if (bannerCallbacks != null) bannerCallbacks.onBannerShowFailed();
            });
        }
        if ((adTypes & MREC) == MREC) {
            post(() -> {
                if (mrecCallbacks != null) mrecCallbacks.onMrecShowFailed();
            });
        }
        return false;
    }

    /** No banner is on screen, so there is nothing to hide. */
    public static void hide(Activity activity, int adTypes) {
    }

    /** Drops the callbacks of the destroyed types. */
    public static void destroy(int adTypes) {
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) bannerCallbacks = null;
        if ((adTypes & MREC) == MREC) mrecCallbacks = null;
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
