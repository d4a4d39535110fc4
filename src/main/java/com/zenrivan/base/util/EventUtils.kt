package com.zenrivan.base.util

import android.os.Bundle
import com.yandex.metrica.YandexMetrica
import com.zenrivan.base.android.manager.firebase.analytics.FirebaseAnalyticsManager

/**
 * Sends analytics events to AppMetrica and Firebase.
 */
object EventUtils {

    /**
     * A null name sends nothing.
     */
    fun event(name: String?) {
        if (name == null) return
        YandexMetrica.reportEvent(name)
        FirebaseAnalyticsManager.getInstance().logEvent(name, Bundle())
    }

    /**
     * AppMetrica gets the parameters as they are; Firebase gets each value as a string.
     */
    fun event(name: String, params: Map<String, Any>) {
        YandexMetrica.reportEvent(name, params)
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        FirebaseAnalyticsManager.getInstance().logEvent(name, bundle)
    }
}
