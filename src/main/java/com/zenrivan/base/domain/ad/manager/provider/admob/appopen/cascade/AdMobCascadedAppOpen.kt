/*
 * Loads and immediately shows one ad unit of a cascade of app-open ads. load first checks that the
 * activity is on screen and neither destroyed nor finishing; otherwise it reports onFailed to the
 * ad's own callback. When the ad arrives, the same checks run again before it is shown. Being
 * shown or dismissed is reported to the cascade callback, while a failed show goes to the ad's own
 * callback. On a load failure, code 3 goes to the cascade callback and every other code goes to
 * the ad's own callback.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen.cascade

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenrivan.base.domain.ad.manager.base.AppOpen
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback
import com.zenrivan.base.domain.ad.manager.provider.admob.event.AdMobOnPaidEventListeners

class AdMobCascadedAppOpen(
    private val activity: Activity,
    private val stuff: AppOpenAdStuff,
    private val adCascadeCallback: AdCascadeCallback,
) : AppOpen {

    companion object {
        private const val TAG = "AdMobCascadedAppOpen"
        private const val TIMEOUT = 10_000L
    }

    override fun load() {
        // Requires the root view to be shown, so an activity that exists but is not visible does
        // not start a request.
        if ((activity == null) || activity.isDestroyed || !activity.window.decorView.rootView.isShown || activity.isFinishing) {
            stuff.callback().onFailed()
            return
        }

        val request = AdRequest.Builder()
            .setHttpTimeoutMillis(TIMEOUT.toInt())
            .build()

        AppOpenAd.load(
            activity,
            stuff.id(),
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Repeats the checks because the activity can be hidden or closed during the
                    // request, which may take up to TIMEOUT.
                    if ((activity == null) || !activity.window.decorView.rootView.isShown || activity.isDestroyed || activity.isFinishing) {
                        stuff.callback().onFailed()
                        return
                    }

                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {

                        override fun onAdShowedFullScreenContent() {
                            adCascadeCallback.onShown()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // A failed show goes to the ad's own callback, not to the cascade
                            // callback.
                            stuff.callback().onFailed()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            adCascadeCallback.onClosed()
                        }

                    }
                    // Passes the placement along with the unit id, so paid events can be told
                    // apart per cascade entry.
                    ad.setOnPaidEventListener(AdMobOnPaidEventListeners(activity, stuff.id(), stuff.placement()))
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Code 3 (no fill) hands over to the next ad unit of the cascade
                    if (error.code == 3) {
                        adCascadeCallback.onFailedToShow()
                    } else {
                        // Any code other than 3 is reported as onFailed to the ad's own callback,
                        // not to the cascade callback.
                        stuff.callback().onFailed()
                    }
                }
            }
        )
    }

}
