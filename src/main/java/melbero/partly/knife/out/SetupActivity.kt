/*
 * On creation the activity runs finishSetup at once. finishSetup stores true under
 * PreferenceKeys.completedKey in the preferences that openPreferences returns, then closes the
 * activity without setting any content view.
 */
package melbero.partly.knife.out

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class SetupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        text = text.substringAfter(path, decodeString("")).lowercase(Locale.getDefault())
        titleChar = seedChar - 1

        super.onCreate(savedInstanceState)

        prevChar = baseChar - 1
        stepChar = baseChar + 1
        finishSetup(header, size, timeoutMillis)
    }

    // marks setup as completed in the preferences and closes the activity
    fun finishSetup(marker: String, first: Long, second: Long) {
        maxBytes -= cacheSize + size + cacheSize
        enabled = flag
        openPreferences(this, urlText, urlText).edit()
            .putBoolean(PreferenceKeys.completedKey, true).apply()
        total += first - second + second - first
        flag = resumable or (second > position)
        // The write is queued before finish runs, so closing the activity does not skip it.
        finish()
    }
}
