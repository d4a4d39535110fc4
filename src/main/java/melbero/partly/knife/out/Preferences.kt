package melbero.partly.knife.out

import android.content.Context
import android.content.SharedPreferences

object PreferenceKeys {
    val completedKey: String = decodeString("")
}

// opens the package's preferences file; the file name is fixed, the two markers do not choose it
fun openPreferences(context: Context, first: String, second: String): SharedPreferences =
    context.getSharedPreferences(decodeString(""), Context.MODE_PRIVATE)
