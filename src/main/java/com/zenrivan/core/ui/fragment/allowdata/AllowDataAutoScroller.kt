package com.zenrivan.core.ui.fragment.allowdata

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the pager to the next page every few seconds, back to the first after the last, until
 * disposed.
 */
class AllowDataAutoScroller private constructor(
    private val pager: ViewPager2
) {

    private val handler = Handler(Looper.getMainLooper())

    private val scrollNext = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            if (count > 0) {
                pager.currentItem = (pager.currentItem + 1) % count
            }
            handler.postDelayed(this, INTERVAL)
        }
    }

    fun start() {
        handler.removeCallbacks(scrollNext)
        handler.postDelayed(scrollNext, INTERVAL)
    }

    fun dispose() {
        handler.removeCallbacks(scrollNext)
    }

    companion object {
        private const val INTERVAL = 4_000L

        /**
         * Null when the pager has fewer than two pages, so there is nothing to scroll through.
         */
        fun with(pager: ViewPager2): AllowDataAutoScroller? {
            val count = pager.adapter?.itemCount ?: 0
            return if (count > 1) AllowDataAutoScroller(pager) else null
        }
    }
}
