package com.zenrivan.base.android.manager.firebase.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrivan.base.core.BaseApplication

/**
 * Logs to Firebase Analytics through the application's context. Events logged before the
 * application is created, or in a process whose application is not a BaseApplication, are
 * dropped.
 */
class FirebaseAnalyticsManager private constructor() {

    fun logEvent(name: String, params: Bundle) {
        val application = BaseApplication.instance ?: return
        FirebaseAnalytics.getInstance(application).logEvent(name, params)
    }

    companion object {
        private val analyticsManager: FirebaseAnalyticsManager by lazy { FirebaseAnalyticsManager() }

        @JvmStatic
        fun getInstance(): FirebaseAnalyticsManager = analyticsManager
    }
}
