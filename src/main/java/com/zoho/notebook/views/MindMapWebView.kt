/*
 * Shows a mind map page from the app's assets in a WebView and lets the app drive it through
 * JavaScript calls. Each constructor turns on JavaScript, installs the page-load client and starts
 * loading the page. A script sent before loading finishes is retried every 100 ms until the client
 * marks the page ready. Clicks inside the page come back through the bridge object registered
 * under the name AndroidBridge, which passes them to the supplied callback.
 */
package com.zoho.notebook.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONObject

@StabilityInferred(parameters = 8)
class MindMapWebView : WebView {

    /**
     * @desc Configuration parameters of mindMap Webview
     */
    private var isReady = false
    private val SETUP_HTML: String = "file:///android_asset/mindMap/mindMap.html"


    constructor(context: Context) : super(context) {
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initializeView()
    }


    /**
     * While the page is not ready, the call reposts itself on the view's handler every 100 ms with
     * the same arguments, so a script is delayed rather than dropped. The script must be non-null
     * by the time it runs, since it is unwrapped with !!.
     */
    fun executeJavascript(script: String?, callback: ValueCallback<String>? = null) {
        if (isReady) {
            evaluateJavascript(script!!, callback)
        } else postDelayed({ executeJavascript(script, callback) }, 100)
    }


    /**
     * @desc Method sets up callback for the mindMap eventHandling
     */
    fun initializeCallback(callback: WebViewCallback) {
        // Methods of JSBridge marked with JavascriptInterface become callable from page script as
        // members of AndroidBridge.
        addJavascriptInterface(JSBridge(callback), "AndroidBridge")
    }


    /**
     * @desc Called when the mindMap page is fully loaded
     */
    inner class IAWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isReady = true
        }
    }

    /**
     * @desc webClient initialization for mindMap
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initializeView() {
        settings.javaScriptEnabled = true
        webViewClient = IAWebViewClient()
        loadUrl(SETUP_HTML)
    }

    /**
     * createTreeChart receives the arguments in the order json, colour, type, text-colour flag,
     * night flag, so the two booleans are swapped compared with this method's parameters. For
     * example, noteColor #FFFFFF is sent as the literal "#FFFFFF".
     */
    fun loadMindMap(json: JSONObject, noteColor: String, noteType: String, isNightTheme: Boolean, isTextColorBlack: Boolean) {
        // String arguments are quoted as JS string literals so they cannot break out of the call
        executeJavascript("javascript:createTreeChart(" + json + "," + JSONObject.quote(noteColor) + "," + JSONObject.quote(noteType) + "," + isTextColorBlack + ", " + isNightTheme + ");")
    }

    fun resetMindMap() {
        executeJavascript("javascript:resetMindMapUI();")
    }


    @StabilityInferred(parameters = 8)
    class JSBridge(private val callback: WebViewCallback) {

        @JavascriptInterface
        fun onChildNodeClicked(data: String) {
            callback.onElementClicked(data)
        }
    }

    interface WebViewCallback {
        fun onElementClicked(data: String)
    }

}
