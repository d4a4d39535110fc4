package com.zenrivan.base.util

import android.app.Activity
import android.content.Intent

/**
 * Lets a feature take over the launch from the splash screen (for example a lock screen or an
 * offer) and hand back to the splash when it is done.
 */
interface SplashNavigationInterceptor {

    fun setMainActivityStarter(starter: MainActivityStarter)

    fun onNavigationIntercept(activity: Activity, intent: Intent, splashIntent: Intent, destinationIntent: Intent)

    /**
     * Implemented by the splash screen: each call opens the main screen with the given intent.
     */
    interface MainActivityStarter {
        fun startMainActivity(intent: Intent)
        fun onForgot(intent: Intent)
        fun onSubscription(intent: Intent)
    }
}
