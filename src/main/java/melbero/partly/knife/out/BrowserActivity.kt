package melbero.partly.knife.out

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import java.net.URISyntaxException

// hosts a WebView; requests the WebView cannot load are handed to other apps
class BrowserActivity : AppCompatActivity() {

    // true once the current request was handed to another app
    @Volatile
    var downloadPending = false

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = BrowserWebViewClient(0L, 0L, 0L, this, 0L)
        setContentView(webView)
        intent?.dataString?.let { webView.loadUrl(it) }
    }

    // called on a load error: when the request went to another app, leave the page it failed on
    fun handleUrl(marker: String, first: String, second: String) {
        if (!downloadPending) return
        downloadPending = false
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    // starts the activity an intent: URL names, if one can handle it
    fun tryOpenIntent(marker: String, first: Long, second: Long, url: String): Boolean {
        val intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return false
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    // opens a URI of another scheme in the app that handles it
    fun tryOpenUri(marker: String, isDefaultScheme: Boolean, first: Long, uri: Uri): Boolean {
        if (isDefaultScheme) return false
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
