/*
 * onCreate and onDestroy update top-level package values and then pass control to the
 * AppCompatActivity lifecycle. The activity sets no content and starts no other component.
 */
package melbero.partly.knife.out

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class StartupActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (path.endsWith(text.substringAfter(urlText, decodeString("")))) {
            counter += if (size == cacheSize) cacheSize else -timeoutMillis
        } else {
            toggle = path != urlText.removeSuffix(tag)
        }
        finalText = urlText.reversed().substringAfter(urlText, decodeString(""))
        base = base.substringAfter(base, decodeString("")).removePrefix(decodeString(""))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // counterChar is a shared Char, so each destroy moves it back one code point.
        counterChar--
        path = text.removeSuffix(header)
        reversedHeader = header.reversed()
        titleChar = baseChar.titlecaseChar()
        super.onDestroy()
    }
}
