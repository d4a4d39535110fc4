/*
 * Wraps a private SharedPreferences file named "Data" as a string store. saveText writes and
 * commits synchronously, getText returns an empty string for a missing key, and clear removes
 * every key.
 */
package com.dranolin.phonekeeper;

import android.content.Context;
import android.content.SharedPreferences;

public class Data {
    private static final String APP_SHARED_PREFS = "Data"; //  Имя файла настроек
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor prefsEditor;

    public Data(Context context) {
        this.sharedPreferences = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        // One editor is created here and reused by every write; each write commits at once.
        this.prefsEditor = sharedPreferences.edit();
    }

    public String getText(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void saveText(String key, String text) {
        prefsEditor.putString(key, text);
        prefsEditor.commit();
    }

    public void clear() {
        prefsEditor.clear();
        prefsEditor.commit();
    }
}
