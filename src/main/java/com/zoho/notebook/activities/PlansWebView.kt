/*
 * Shows the purchase page in a WebView built in code, with JavaScript, DOM storage and file access
 * on. Back moves through the page's history before closing the screen.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView

/**
 * Shows the purchase page passed in the "IAP_URL" extra, either as a URL or as the page's HTML.
 */
class PlansWebView : BaseActivity() {
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.allowFileAccess = true
        // A missing extra is treated as empty and takes the HTML branch.
        val page = intent.getStringExtra("IAP_URL") ?: ""
        if (URLUtil.isValidUrl(page)) {
            webView?.loadUrl(page)
        } else {
            // With a null base URL, the text is rendered as inline HTML in UTF-8.
            webView?.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
        }
    }

    override fun onBackPressed() {
        // canGoBack is true only after navigation inside the page, so back on the first page
        // finishes the activity.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }
}
