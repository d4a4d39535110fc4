/*
 * Feeds every touch of the view into a GestureDetector and reports a tap or a mostly horizontal
 * fling to the listener.
 */
package com.zenrivan.combination.settings.notification.background.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns the touches of a view into a tap or a horizontal swipe for the listener.
 */
class OnSwipeTouchListener(context: Context, private val listener: OnSwipeListener) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // Claiming the down event makes onTouch return true for it, so the view keeps getting the
        // rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener.onClick()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A missing start event cannot be measured.
            val start = e1 ?: return false
            val distanceX = e2.x - start.x
            val distanceY = e2.y - start.y
            // A fling counts only if it moves more across than up or down and beats both
            // thresholds, in pixels and pixels per second; for example dx 150, dy 40 and velocityX
            // 800 make a right swipe.
            if (abs(distanceX) <= abs(distanceY) ||
                abs(distanceX) <= SWIPE_DISTANCE_THRESHOLD ||
                abs(velocityX) <= SWIPE_VELOCITY_THRESHOLD
            ) {
                return false
            }
            if (distanceX > 0) listener.onSwipeRight() else listener.onSwipeLeft()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    interface OnSwipeListener {
        fun onSwipeRight()
        fun onSwipeLeft()
        fun onClick()
    }

    companion object {
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
