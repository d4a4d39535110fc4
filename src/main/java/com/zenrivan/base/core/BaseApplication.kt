package com.zenrivan.base.core

import android.os.Handler
import android.os.Looper

/**
 * Process-wide parts shared by the app's screens and services.
 */
open class BaseApplication : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Posts the delayed "silent" notifications; screens that open remove the pending ones.
         */
        val silentNotificationHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * The running application once it is created; null before.
         */
        var instance: BaseApplication? = null
            private set
    }
}
