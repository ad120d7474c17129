/*
 * Opens a URL supplied at call time through BrowserLinkUtil, serving as a (String) -> Unit
 * callback.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import com.zoho.notebook.utils.BrowserLinkUtil

internal class OpenUrlInBrowser(private val context: Context) : (String) -> Unit {
    /** Opens [url] with `BrowserLinkUtil`, ignoring blank URLs. */
    override fun invoke(url: String) {
        // Empty or whitespace-only URLs make no browser call.
        if (url.isNotBlank()) {
            BrowserLinkUtil(context).openURL(url, true)
        }
    }
}
