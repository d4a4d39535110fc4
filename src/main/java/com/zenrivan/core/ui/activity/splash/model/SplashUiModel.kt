package com.zenrivan.core.ui.activity.splash.model

import com.zenrivan.base.android.event.Event

/**
 * What the splash screen shows: the loading stage, its progress (0-100), whether the loader is
 * shown at all, and a one-time request for the data consent dialog (true: ask; false: no need).
 */
class SplashUiModel {
    var dataStageDescription: CharSequence? = null
    var progress: Int = 0
    var enabledUi: Boolean = true
    var showAllowDataDialogEvent: Event<Boolean>? = null
}
