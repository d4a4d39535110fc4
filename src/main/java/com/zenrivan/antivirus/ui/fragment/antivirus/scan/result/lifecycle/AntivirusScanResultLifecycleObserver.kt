/*
 * Forwards the host's resume, pause and destroy events to a banner ad handler, and does nothing
 * while none is set. On destroy the handler is destroyed and dropped, so later events are ignored
 * until another is added.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.result.lifecycle

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zenrivan.base.domain.ad.BannerAdHandler

class AntivirusScanResultLifecycleObserver : LifecycleObserver {

    private var bannerAdHandler: BannerAdHandler? = null

    /**
     * Replaces any earlier handler without pausing or destroying it.
     */
    fun addBannerHandler(handler: BannerAdHandler) {
        this.bannerAdHandler = handler
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public fun onResumeHost() {
        Log.d(TAG, "onResumeHost: start")
        bannerAdHandler?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public fun onPauseHost() {
        Log.d(TAG, "onPauseHost: start")
        bannerAdHandler?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun onDestroyHost() {
        Log.d(TAG, "onDestroyHost: start")
        bannerAdHandler?.destroy()
        bannerAdHandler = null
    }

    companion object {
        private const val TAG = "AntivirusScanResultLifecycleObserver"
    }
}
