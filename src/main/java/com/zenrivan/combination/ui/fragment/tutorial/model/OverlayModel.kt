package com.zenrivan.combination.ui.fragment.tutorial.model

import android.graphics.Rect
import android.view.View
import com.zenrivan.combination.ui.fragment.home.adapter.ItemTool

/**
 * One tutorial tip: the view to highlight, the tool it explains and the shape of the highlight.
 */
class OverlayModel(
    val view: View,
    val tool: ItemTool,
    val type: OverlayViewType
) {

    /**
     * The view's bounds in window coordinates, read when the tip is shown, so scrolling that
     * happened after the tip was made is taken into account.
     */
    fun boundsInWindow(): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    enum class OverlayViewType {
        CIRCLE,
        RECT
    }

    companion object {
        fun fromView(view: View, tool: ItemTool, type: OverlayViewType): OverlayModel =
            OverlayModel(view, tool, type)
    }
}
