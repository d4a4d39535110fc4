/*
 * Looks up a string resource by id through the given context's resources.
 */
package com.dranolin.phonekeeper.utils;

import android.content.Context;

public class AppUtils {
    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }
}
