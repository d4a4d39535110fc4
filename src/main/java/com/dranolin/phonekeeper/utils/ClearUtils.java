/*
 * Asks the ActivityManager to kill a package's background processes, and does nothing when the
 * service lookup returns null.
 */
package com.dranolin.phonekeeper.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ClearUtils {
    public static void killBackgroundProcess(Context context, String packageName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            mActivityManager.killBackgroundProcesses(packageName);
        }
    }
}
