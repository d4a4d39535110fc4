package com.zenrivan.combination.ui.fragment.antivirus.home.model

import com.zenrivan.combination.ui.fragment.antivirus.home.AppScannerLaunchValue

/**
 * State of the app scanner start screen.
 */
class AppScannerHomeUiModel {
    var showContent: Boolean = false
    var appScannerLaunchValue: AppScannerLaunchValue? = null
}
