/*
 * A WebView that turns on JavaScript in each of its three constructors, so every instance runs
 * page scripts whether it is built in code or inflated from XML.
 */
package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebView : WebView {

    constructor(context: Context) : super(context) {
        settings.javaScriptEnabled = true
    }

    /**
     * Forwards to setWebViewClient, so page loads and navigation callbacks go to the given client.
     */
    fun setViewClient(webviewClient : WebViewClient ) {
        this.setWebViewClient(webviewClient)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        settings.javaScriptEnabled = true
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        settings.javaScriptEnabled = true
    }
}
