package com.zenrivan.base.util

import android.view.View

object ViewUtils {

    /**
     * Shows the view or removes it from the layout (GONE). A null view is left alone.
     */
    fun changeVisibility(view: View?, isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
