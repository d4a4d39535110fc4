package com.zenrivan.core

import com.zenrivan.base.core.AppVisibility
import com.zenrivan.base.core.BaseApplication

/**
 * The process of this version of the app; its screens report here whether the app is in the
 * foreground.
 */
class Application : BaseApplication(), AppVisibility {

    /**
     * True from a screen's resume to its pause.
     */
    var isVisible: Boolean = false
        private set

    override fun visible() {
        isVisible = true
    }

    override fun gone() {
        isVisible = false
    }
}
