package com.zenrivan.base.domain.ad.manager.provider.alt

import android.content.Context
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.AdStuff

/**
 * The alternative interstitial bundled with the app: its id names the tool that shows it, for
 * example "appscanner" or "cleaner", qualified by the app's package.
 */
class LocalAlternativeInterstitialAdStuff(
    private val activity: Context,
    private val appName: String,
    private val listener: AdCallback
) : AdStuff {

    override fun id(): String {
        return activity.packageName + "." + appName
    }

    override fun callback(): AdCallback {
        return listener
    }
}
