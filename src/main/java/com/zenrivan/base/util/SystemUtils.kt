package com.zenrivan.base.util

import android.content.Context
import android.os.Build

object SystemUtils {

    private val MIUI_MANUFACTURERS = setOf("xiaomi", "redmi", "poco")

    /**
     * True on a device made by Xiaomi or one of its brands.
     */
    fun isMIUIDevice(context: Context): Boolean {
        return Build.MANUFACTURER.lowercase() in MIUI_MANUFACTURERS || Build.BRAND.lowercase() in MIUI_MANUFACTURERS
    }

    /**
     * True when MIUI's own security screens are there, as the program's SystemUtils checks it.
     */
    fun isMIUI(context: Context): Boolean {
        return com.dranolin.phonekeeper.utils.SystemUtils.isMIUI(context)
    }
}
