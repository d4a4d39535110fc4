/*
 * Drives a step-by-step tutorial in which the index of the shown tip is the only progress state,
 * with -1 meaning idle. Setting the tips or the listener tries to start. A single full-window
 * overlay view is added to the highlighted view's root on the first tip, reused for each later
 * one, and removed when taps run past the last tip.
 */
package com.zenrivan.combination.ui.fragment.tutorial.data

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.zenrivan.combination.ui.fragment.tutorial.model.OverlayModel

/**
 * Shows the tutorial tips one after another over the window that holds them: everything is dimmed
 * except the highlighted view, and a tap anywhere moves on to the next tip. The tutorial starts
 * once both the tips and the listener are set; after the last tip the overlay goes away.
 */
class TutorialManager {

    private var tips: List<OverlayModel> = emptyList()
    private var listener: OnTipDisplayedListener? = null
    private var currentIndex = -1
    private var overlay: OverlayView? = null

    fun setOverlayData(data: List<OverlayModel>) {
        tips = data
        if (currentIndex >= 0) {
            // A running tutorial starts over with the new tips.
            currentIndex = -1
            listener?.onTutorialRefreshed()
        }
        start()
    }

    fun setOnTipDisplayedListener(l: OnTipDisplayedListener) {
        listener = l
        start()
    }

    private fun start() {
        val l = listener ?: return
        // An empty list or a tutorial already running does not start again.
        if (currentIndex >= 0 || tips.isEmpty()) return
        l.onTutorialStarted()
        showTip(0)
    }

    private fun showTip(index: Int) {
        currentIndex = index
        val tip = tips[index]
        // If the tip view's root is not a ViewGroup, there is nowhere to add the overlay, so the
        // tutorial ends.
        val root = tip.view.rootView as? ViewGroup
        if (root == null) {
            finish()
            return
        }
        // Each tap on the overlay advances one tip.
        val view = overlay ?: OverlayView(root.context).also {
            it.setOnClickListener { next() }
            root.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlay = it
        }
        view.tip = tip
        view.invalidate()
        listener?.onTipDisplayed(tip)
    }

    private fun next() {
        if (currentIndex + 1 < tips.size) {
            showTip(currentIndex + 1)
        } else {
            finish()
        }
    }

    private fun finish() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        currentIndex = -1
        tips = emptyList()
        listener?.onTutorialFinished()
    }

    interface OnTipDisplayedListener {
        fun onTutorialRefreshed()
        fun onTutorialFinished()
        fun onTutorialStarted()
        fun onTipDisplayed(tip: OverlayModel)
    }

    @SuppressLint("ViewConstructor")
    private class OverlayView(context: Context) : View(context) {

        var tip: OverlayModel? = null

        /**
         * Black at alpha 180 of 255, about 70 percent, dims the screen.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(180, 0, 0, 0) }
        /**
         * EVEN_ODD leaves unfilled the area covered by both the full rectangle and the tip shape,
         * which cuts the hole.
         */
        private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            path.reset()
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            tip?.let {
                val bounds = it.boundsInWindow()
                val origin = IntArray(2)
                getLocationInWindow(origin)
                val hole = RectF(bounds)
                // Window coordinates minus the overlay's own window origin give overlay-local
                // ones; a view at 200,500 under an overlay at 0,80 gets its hole top at 420.
                hole.offset(-origin[0].toFloat(), -origin[1].toFloat())
                when (it.type) {
                    // The radius is half the larger side, so a 100 by 40 view gets a circle of
                    // radius 50 that spans its width.
                    OverlayModel.OverlayViewType.CIRCLE -> path.addCircle(
                        hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2f, Path.Direction.CW
                    )
                    OverlayModel.OverlayViewType.RECT -> path.addRect(hole, Path.Direction.CW)
                }
            }
            canvas.drawPath(path, paint)
        }
    }
}
