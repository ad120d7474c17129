/*
 * Shows and edits an AI-produced response inside a bundled HTML page, and drives that page through
 * JavaScript calls. initializeView enables JavaScript, installs a client and loads the page. The
 * client sets isReady once the page finishes loading, and until then executeJavascript keeps
 * reposting each script every 100 ms, so callers can issue commands right after construction. The
 * client also consumes links in the app's own zohonotebook scheme and sends participant links to a
 * listener. A nested JavaScript bridge turns a tapped transcript time into HH:MM:SS and reports it
 * on the main thread.
 */
package com.zoho.notebook.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.notebook.transcript.ZSmartTranscriptCallback
import java.net.URLEncoder

class IAWebView : WebView {
    private val SETUP_HTML = "file:///android_asset/editor/iaResponse.html"
    private var customUrlListener: ((Uri) -> Boolean)? = null
    private var isReady = false
    private var callback: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initializeView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initializeView() {
        with(settings) {
            javaScriptEnabled = true
        }
        // The client is installed before loadUrl so its onPageFinished sees this first load and
        // sets isReady.
        this.webViewClient = IAWebViewClient()
        loadUrl(SETUP_HTML)
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    fun setIAResponse(html: String) {
        // URLEncoder turns quotes, apostrophes and spaces into escapes or '+', so the text cannot
        // end the single-quoted JavaScript string early. The page script receives the encoded
        // form.
        val encodedString = URLEncoder.encode(html, "UTF-8")
        executeJavascript(String.format("javascript:setIAResponse('%s');", encodedString))
    }

    fun getIAResponse(callback: ValueCallback<String>) {
        // evaluateJavascript passes the result to the callback as a JSON-encoded string, on the UI
        // thread.
        executeJavascript("javascript:getIAResponse();", callback)
    }

    fun setTheme(isDarkMode: Boolean) {
        executeJavascript("javascript:setTheme($isDarkMode);")
    }

    fun setTextColor(textColorHex: String) {
        // The hex string is placed inside single quotes as it is, without encoding.
        executeJavascript("javascript:setTextColor('$textColorHex');")
    }

    fun setFontSize(fontSize: Int) {
        executeJavascript("javascript:setFontSize($fontSize);")
    }

    fun executeFormatCommand(command: String) {
        // The command name goes straight into document.execCommand, with no UI and no value
        // argument.
        executeJavascript("javascript:document.execCommand('$command', false, null);")
    }

    fun enterReadMode() {
        executeJavascript("javascript:enterReadMode();")
    }

    fun enterEditMode() {
        executeJavascript("javascript:enterWriteMode();")
    }

    /**
     * Scripts queued before the page loads run once isReady is set, but the order between two
     * queued scripts is not guaranteed.
     */
    fun executeJavascript(script: String?, callback: ValueCallback<String>? = null) {
        if (isReady) {
            this.evaluateJavascript(script!!, callback)
        } else {
            // Page not loaded yet; retry shortly
            this.postDelayed({ executeJavascript(script, callback) }, 100)
        }
    }

    inner class IAWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isReady = true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Before the first load finishes, every navigation gets the default handling.
            if (!isReady) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            val uri = request?.url
            if (uri != null) {
                val url = uri.toString()
                // Any zohonotebook link is consumed, so the WebView never navigates to it. Only
                // links that contain the participants host reach the listener, and the listener's
                // Boolean result is not used.
                if (url.startsWith(ZOHONOTEBOOK_SCHEME_PREFIX)) {
                    if (url.contains(RECORDING_PARTICIPANTS_HOST)) {
                        customUrlListener?.invoke(uri)
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    fun setCustomUrlListener(listener: (Uri) -> Boolean) {
        this.customUrlListener = listener
    }

    companion object {
        private const val ZOHONOTEBOOK_SCHEME_PREFIX = "zohonotebook://"
        private const val RECORDING_PARTICIPANTS_HOST = "recording-participants"
    }

    class SmartTranscriptInterface(private val zSmartTranscriptCallback: ZSmartTranscriptCallback) {
        @JavascriptInterface
        fun onDurationClicked(duration: String) {
            val formattedTime = formatToHHMMSS(duration)
            // JavascriptInterface methods run on a WebView background thread, so the callback is
            // posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                zSmartTranscriptCallback.onTranscriptItemClicked(formattedTime)
            }
        }

        private fun formatToHHMMSS(time: String): String {
            // Each part is padded to two digits, so "5:7" becomes "00:05:07" and "1:2:3" becomes
            // "01:02:03". Any other number of parts gives "00:00:00".
            val parts = time.split(":")
            return when (parts.size) {
                2 -> "00:${parts[0].padStart(2, '0')}:${parts[1].padStart(2, '0')}"
                3 -> "${parts[0].padStart(2, '0')}:${parts[1].padStart(2, '0')}:${parts[2].padStart(2, '0')}"
                else -> "00:00:00"
            }
        }
    }
}
