/*
 * Holds the display fields for one scanned application's detail screen, starting as empty strings
 * and false until a caller assigns them.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail.model

class AntivirusScanDetailsUiModel {

    var applicationName: String = EMPTY
    var applicationPublisherName: String = EMPTY
    var applicationInstallationDate:String = EMPTY
    var applicationStoreName: String = EMPTY
    var isPublishedOnStore: Boolean = false

    companion object {
        private val TAG = AntivirusScanDetailsUiModel::class.java.simpleName

        private const val EMPTY = ""
        private const val SP_10 = 10f
        private const val SP_12 = 12f

    }

}
