/*
 * Opens links in an external app through a chooser intent, and can first resolve HTTP redirects on
 * a background coroutine. The String entry point for redirect resolution launches a coroutine that
 * tries resolution and falls back to the unresolved URI on error. Activities are started with the
 * application context, not the constructor's; that context is only used for the empty-URL toast.
 * Companion helpers report whether any activity handles web links and whether a string looks like
 * a map link.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A simple browser util that just opens a given link in a browser
 */
class BrowserLinkUtil(private val context: Context) {

    /**
     * The server is contacted and HTTP redirects are followed, so the returned URL is the final one; a
     * malformed url throws from URL() before the try and reaches the caller.
     */
    suspend fun getHttpRedirectResolvedUrl(url: String): String {
        // Parsed outside the try, so a malformed string throws to the caller instead of being
        // logged.
        val resolvedUrl = URL(url)
        return try {
            // Opening the connection sends nothing. Reading `responseCode` is what performs the
            // request, and only afterwards does `connection.url` hold the redirect target.
            // Non-HTTP connections skip that read and return their own URL.
            val connection = resolvedUrl.openConnection()
            (connection as? HttpURLConnection)?.responseCode
            val finalUrl = connection.url.toString()
            (connection as? HttpURLConnection)?.disconnect()
            finalUrl
        } catch (e: Exception) {
            Log.logException(e)
            // Any network failure hands back the input unchanged, so a link is still opened.
            url
        }
    }

    /**
     * Opens url in a chooser in which browser to open (if multiple browser exist)
     */
    fun openBrowser(url: String) {
        // An empty string is ignored silently, with no toast.
        if (!TextUtils.isEmpty(url)) {
            openBrowser(Uri.parse(url))
        }
    }

    @JvmOverloads
    fun openURL(url: String, animateEntry: Boolean = false) {
        if (isMapUrl(url) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
            openBrowser(url)
            return
        }
        openBrowser(url)
    }

    // Falls back to a plain VIEW intent when the chooser cannot be started
    private fun openBrowser(url: Uri?) {
        val context = NoteBookApplication.getContext()
        if (url == null) {
            return
        }
        try {
            // Without a context or package manager there is nothing to launch with, so only a
            // toast is shown.
            if (context?.packageManager == null) {
                with(KtExtensions) { context!!.toast(R.string.app_not_found) }
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, url)
            // Required because the application context, not an Activity, starts the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_open_link_browser_choose)))
        } catch (e: Exception) {
            Log.logException(e)
            try {
                val intent = Intent(Intent.ACTION_VIEW, url)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                Log.logException(e)
                with(KtExtensions) {
                    // Posted to the UI thread because this path can run on a Default-dispatcher
                    // coroutine, and a toast needs the main thread.
                    context!!.runOnUiThread {
                        context.toast(R.string.app_not_found)
                    }
                }
            }
        }
    }

    /**
     * If resolution throws, for example from a malformed URL, the original URI is opened as it
     * was.
     */
    suspend fun openUrlResolvingHttpRedirect(uri: Uri?) {
        if (uri == null) {
            return
        }
        try {
            openBrowser(getHttpRedirectResolvedUrl(uri.toString()))
        } catch (e: Exception) {
            Log.logException(e)
            openBrowser(uri)
        }
    }

    fun openUrlResolvingHttpRedirect(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            // Runs on Default so the blocking network call stays off the main thread. The scope is
            // not tied to any lifecycle, so the work continues after the caller is gone.
            CoroutineScope(Dispatchers.Default).launch {
                openUrlResolvingHttpRedirect(uri)
            }
        } else {
            // Null or empty input shows a toast through the constructor's context.
            with(KtExtensions) { context.toast(R.string.something_wrong) }
        }
    }

    companion object {
        @JvmStatic
        fun hasResolvableHttpHandler(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            val pm = context.packageManager
            if (pm == null) {
                return false
            }
            // A null result means no installed activity would handle a VIEW of an https link.
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com")).resolveActivity(pm) != null
        }

        @JvmStatic
        fun isMapUrl(url: String): Boolean {
            if (url.isBlank()) {
                return false
            }
            val normalized = url.trim().lowercase()
            return normalized.startsWith("geo:")
                || normalized.contains("maps.google")
                || normalized.contains("google.com/maps")
                || normalized.contains("maps.app.goo.gl")
                || normalized.contains("maps.apple.com")
                || normalized.contains("apple.com/maps")
        }
    }
}
