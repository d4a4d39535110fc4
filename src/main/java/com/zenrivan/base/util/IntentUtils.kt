package com.zenrivan.base.util

import android.content.Context
import android.content.Intent

object IntentUtils {

    /**
     * The package's launcher intent; when the package manager gives none, a MAIN/LAUNCHER intent
     * limited to the package.
     */
    fun provideLaunchIntentForPackage(context: Context, packageName: String): Intent {
        return context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName)
    }
}
