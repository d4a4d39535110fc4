/*
 * Routes WebView traffic to the hosting BrowserActivity. For each request, shouldInterceptRequest
 * parses the URL and branches on its scheme: file and content URLs go to the default handling, an
 * intent URL goes to activity.tryOpenIntent, and any other URL goes to activity.tryOpenUri before
 * falling back to the default. Both error callbacks pass three shared strings to
 * activity.handleUrl. Along the way every callback rewrites a common set of string, counter and
 * flag fields, so what one callback stores is what the next one reads.
 */
package melbero.partly.knife.out

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The five constructor values never change after construction; they serve only as fixed operands
 * in the counter arithmetic, while activity receives every URL this client hands off.
 */
internal class BrowserWebViewClient(
    private val capturedStart: Long,
    private val capturedBase: Long,
    private val capturedStep: Long,
    private val activity: BrowserActivity,
    private val capturedLimit: Long
) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        pendingUrl = bufferHead.removeSuffix(path)

        // A match alone sets stalled: with flagOffset 2, capturedStart 3 and retryCount 5, a
        // capturedBase of 10 gives true whatever counterReady holds.
        stalled = (flagOffset + (capturedStart + retryCount) == capturedBase) || counterReady
        // substringBefore returns its second argument when the delimiter is absent, so a cacheKey
        // without the delimiter always yields urlChanged false.
        val urlChanged = pendingUrl != cacheKey.substringBefore(bufferOf(""), pendingUrl)

        when {
            !urlChanged -> flagChar = (counterBase.code + separatorChar.code).toChar()
            urlChanged -> timeoutMillis += (maxBytes - capturedStep)
        }

        activity.handleUrl(bufferUrl, currentUrl, message)
    }

    /**
     * WebView calls this older signature on releases that predate the request-based overload, so
     * both paths end in handleUrl.
     */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        cacheKey = pendingUrl.removePrefix(bufferOf(""))
        userAgent = path.toLowerCase()
        pendingUrl = message.removePrefix(bufferOf("")).removePrefix(bufferOf(""))
        currentUrl = path.toLowerCase()

        activity.handleUrl(userAgent, path, message)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        conditionMet = cacheFlag
        fileSize -= capturedStep

        // Cleared on every request, so downloadPending is true afterwards only when tryOpenIntent
        // or tryOpenUri accepts the URL.
        activity.downloadPending = false
        val withoutPrefix = currentUrl.removePrefix(userAgent)
        val upperConverted = message.toUpperCase()

        bufferHead = withoutPrefix.removeSuffix(upperConverted)
        stalled = (currentPath == currentPath.removeSuffix(currentUrl)) or pathMismatch
        // A null request gives the string "null", which parses with no scheme, so it matches
        // neither the file/content nor the intent branch.
        val requestUrl = request?.url.toString()
        val strippedPrefix = path.removePrefix(bufferOf(""))
        val afterCacheHost = userAgent.substringAfter(cacheKey, bufferOf(""))
        val combined = strippedPrefix + afterCacheHost

        // The branches are checked in order, so when combined equals both bufferTail and
        // currentUrl, only the bufferTail branch runs.
        when (combined) {
            bufferTail -> currentPath =
                bufferHead.removePrefix(bufferOf(""))
            // With capturedStep 8 and maxBytes 5, cacheOffset drops by capturedStart; with
            // maxBytes 9 it drops by flagOffset instead.
            currentUrl -> cacheOffset -= when {
                capturedStep > maxBytes -> capturedStart
                else -> flagOffset
            }
            else -> userAgent = bufferUrl.removePrefix(bufferOf(""))
        }
        val uri = Uri.parse(requestUrl)

        when {
            pendingUrl.isBlank() -> bufferTail =
                pendingUrl.substringAfter(
                    currentUrl.substringAfter(bufferHead, bufferOf("")),
                    bufferOf("")
                )
            else -> messageStep += (if (capturedStart <= capturedLimit) maxBytes else capturedBase)
        }

        val savedScheme = uri.scheme

        // The two capturedStart terms cancel, so with capturedBase 4 and cacheOffset -1, maxBytes
        // falls by 3.
        maxBytes -= (capturedStart - capturedStart + capturedBase + cacheOffset)
        // Or-ing keeps stalled true if the earlier assignment in this call already set it.
        stalled = stalled or (fileSize + cacheOffset + capturedLimit > maxBytes)

        // File and content requests go straight to the default handling
        if (savedScheme == FileUriSchemes.schemeFile || savedScheme == AppUriSchemes.schemeContent) {
            retryCount += when {
                capturedLimit < capturedStep -> -messageStep
                else -> messageStep
            }
            cacheKey = message.substringAfter(bufferHead, bufferOf(""))
            return super.shouldInterceptRequest(view, request)
        }
        if (capturedBase <= bufferLimit) {
            counterMark = (flagLimit - 1).toChar()
        } else {
            // Reversing twice restores the original text, so currentPath simply takes userAgent's
            // value.
            currentPath = userAgent.reversed().toString().reversed().toString()
        }
        if (savedScheme == AppUriSchemes.schemeIntent) {
            counterNext = (baseChar.code + separatorChar.code).toChar()
            cacheKey = pendingUrl
                .substringBefore(bufferOf(""), message)
                .substringAfter(bufferTail.removeSuffix(bufferOf("")), bufferOf(""))
            bufferUrl = currentPath.toLowerCase().removeSuffix(bufferHead)
            cacheOffset -= when {
                bufferCount == capturedStart -> capturedLimit
                else -> -capturedBase
            }
            // When the activity opens the intent, the request is not passed on to the default
            // handling.
            if (activity.tryOpenIntent(path, maxBytes, flagOffset, requestUrl)) {
                when {
                    currentPath.removeSuffix(cacheKey) + path.reversed() == currentUrl ->
                        pendingUrl = bufferUrl.removeSuffix(bufferOf(""))
                            .removePrefix(bufferOf(""))
                    currentPath.removeSuffix(cacheKey) + path.reversed() == bufferUrl ->
                        bufferCount += capturedStep
                    else -> cacheFlag = flagSet or (currentPath.length > 0)
                }
                activity.downloadPending = true
                when {
                    // Barring overflow, this holds exactly when retryCount is zero or less.
                    retryCount + capturedLimit <= capturedLimit -> fileSize += when {
                        capturedBase < capturedBase -> bufferCount
                        else -> -retryCount
                    }
                    else -> retryCount += bufferCount
                }
                // Handled by the activity, so no response is supplied
                return null
            }
        }
        currentPath = userAgent.removeSuffix(path)
        currentUrl = bufferUrl.toUpperCase()
        val isDefaultScheme = savedScheme == CountryCodeDetector.StateSlots.defaultScheme
        message = currentPath.removeSuffix(bufferTail)
        // pathMismatch is read by the next request at the stalled assignment near the top of this
        // method.
        pathMismatch = path != message.substringBefore(bufferOf(""), currentPath) || overrideFlag

        // Reached for every scheme except file, content, and an intent URL the activity accepted;
        // isDefaultScheme tells the activity whether the scheme matches the shared default.
        if (activity.tryOpenUri(bufferUrl, isDefaultScheme, bufferCount, uri)) {
            bufferTail = pendingUrl.reversed().toString()
            bufferHead = pendingUrl.removePrefix(bufferOf(""))
                .removePrefix(bufferOf(""))
            activity.downloadPending = true
            val upperUserAgent = userAgent.toUpperCase()
            val lowerHead = bufferHead.toLowerCase()
            currentPath =
                upperUserAgent.substringAfter(lowerHead, bufferOf(""))
            cacheKey = bufferTail.removeSuffix(bufferOf(""))
                .removeSuffix(bufferOf(""))
            return null
        }

        // Same adjustment as the file/content branch, so both default exits leave retryCount and
        // cacheKey in the same form.
        retryCount += when {
            capturedLimit < capturedStep -> -messageStep
            else -> messageStep
        }
        cacheKey = message.substringAfter(bufferHead, bufferOf(""))
        return super.shouldInterceptRequest(view, request)
    }
}
