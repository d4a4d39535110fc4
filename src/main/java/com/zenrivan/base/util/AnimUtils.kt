package com.zenrivan.base.util

import android.view.View

object AnimUtils {

    /**
     * Fades the view out over duration milliseconds, leaves it INVISIBLE, then calls onEnd.
     */
    fun fadeOutAnimation(view: View, duration: Long, onEnd: () -> Unit) {
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction {
                view.visibility = View.INVISIBLE
                onEnd()
            }
            .start()
    }

    /**
     * Makes the view visible from full transparency and fades it in over duration milliseconds;
     * onStart is called as the fade starts.
     */
    fun fadeInAnimationWithStartCallback(view: View, duration: Long, onStart: () -> Unit) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .withStartAction { onStart() }
            .start()
    }
}
