/*
 * Turns ActivityManager's free and total RAM into a percentage.
 */
package com.zenrivan.base.util

import android.app.ActivityManager
import android.content.Context

object MemoryUtils {

    /**
     * Free RAM as a whole percentage (0-100) of the total.
     */
    fun getRemainingMemory(context: Context): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Guards the division; otherwise, for example, 1.5 GB free of 6 GB gives 25.
        if (memoryInfo.totalMem <= 0) return 0
        return (memoryInfo.availMem * 100 / memoryInfo.totalMem).toInt()
    }
}
