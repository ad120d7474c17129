/*
 * Shows a local PDF in a WebView by serving a bundled viewer page and the PDF file from one
 * virtual https origin through WebViewAssetLoader, and passes viewer callbacks to a listener
 * through the JS bridge. loadPdfInWebView first drops any earlier bridge, then builds the loader,
 * locks down the settings, installs a client that answers resource requests and keeps navigation
 * on that origin, and loads the viewer with a dark-theme flag. The other helpers do nothing on a
 * null WebView and log exceptions instead of throwing them. The bridge name "PdfPreviewAndroid" is
 * used both to add and to remove the bridge, so both uses must stay in step.
 */
package com.zoho.notebook.pdfpreview

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

import com.zoho.notebook.nb_core.log.Log

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

object PdfPreviewWebHelper {

    /**
     * Under the /pdf/ prefix, only a path equal to this leaf, or this leaf followed by '?', is
     * served the file.
     */
    private const val PDF_LEAF = "nb.pdf"
    private val allowedHost = "appassets.androidplatform.net"
    private const val ASSET_VIEWER_PATH = "/assets/pdf_preview/viewer.html"

    @JvmStatic
    fun loadPdfInWebView(
        webView: WebView,
        pdfFile: File,
        listener: PdfPreviewListener?,
        darkTheme: Boolean
    ) {
        // This must run first so the old bridge is removed before a new one is added under the
        // same name.
        prepareForLoad(webView)

        val ctx = webView.context.applicationContext
        val loader = WebViewAssetLoader.Builder()
            .setDomain(allowedHost)
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(ctx))
            .addPathHandler("/pdf/", LocalPdfPathHandler(pdfFile))
            .build()

        webView.settings.apply {
            // The viewer page needs scripts to render the PDF and report back through the JS bridge.
            setJavaScriptEnabled(true)
            setSupportZoom(true)
            builtInZoomControls = true
            setDisplayZoomControls(false)
            loadWithOverviewMode = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setDomStorageEnabled(false)
            databaseEnabled = false
            allowFileAccess = false
            allowContentAccess = false
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = false
            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setGeolocationEnabled(false)
            @Suppress("DEPRECATION")
            savePassword = false
            @Suppress("DEPRECATION")
            saveFormData = false
        }
        webView.webChromeClient = null

        // The page calls back through this global name, and prepareForLoad and clearDocument
        // remove it by the same string.
        webView.addJavascriptInterface(
            PdfPreviewJsBridge(listener),
            "PdfPreviewAndroid"
        )

        webView.webViewClient = object : WebViewClientCompat() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // When no handler claims the path, the loader returns null and the WebView handles
                // the request itself.
                return loader.shouldInterceptRequest(request.url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // A navigation request with no URL is blocked.
                val uri = request.url ?: return true
                val scheme = uri.scheme?.lowercase(Locale.ROOT).orEmpty()
                val host = uri.host?.lowercase(Locale.ROOT).orEmpty()
                // Navigation stays inside the WebView only for the asset origin over https and for
                // about: pages.
                if (scheme == "https" && host == allowedHost) return false
                if (scheme == "about") return false
                // Web, mail, phone and intent links open in an outside activity and are blocked
                // here; a failed start is only logged, and any other scheme is blocked without
                // opening anything.
                when (scheme) {
                    "http", "https", "mailto", "tel", "intent" -> {
                        try {
                            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: Exception) {
                            Log.logException(e)
                        }
                        return true
                    }
                    else -> return true
                }
            }
        }

        // For example, darkTheme true loads ...viewer.html?dark=1.
        val darkFlag = if (darkTheme) "1" else "0"
        webView.loadUrl("https://$allowedHost$ASSET_VIEWER_PATH?dark=$darkFlag")
    }

    /** Stops any in-flight load and removes the JS bridge before loading a PDF. */
    @JvmStatic
    fun prepareForLoad(webView: WebView?) {
        if (webView == null) return
        try {
            webView.stopLoading()
            webView.removeJavascriptInterface("PdfPreviewAndroid")
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    @JvmStatic
    fun clearDocument(webView: WebView?) {
        if (webView == null) return
        try {
            webView.stopLoading()
            // Loading a blank page drops the current document before the bridge is removed.
            webView.loadUrl("about:blank")
            webView.removeJavascriptInterface("PdfPreviewAndroid")
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    @JvmStatic
    fun pause(webView: WebView?) {
        if (webView == null) return
        try {
            webView.onPause()
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    @JvmStatic
    fun resume(webView: WebView?) {
        if (webView == null) return
        try {
            webView.onResume()
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Serves the one PDF given at construction; returning null for any other path leaves the
     * request unanswered by this handler.
     */
    class LocalPdfPathHandler(private val pdfFile: File) : WebViewAssetLoader.PathHandler {
        override fun handle(path: String): WebResourceResponse? {
            val key = path
            if (key != PDF_LEAF && !key.startsWith("$PDF_LEAF?")) return null
            // A missing or unreadable file still gets a response from this handler: a short
            // plain-text body rather than null.
            if (!pdfFile.isFile || !pdfFile.canRead()) {
                return WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    ByteArrayInputStream("missing".toByteArray(Charsets.UTF_8))
                )
            }
            return try {
                // The encoding is null because the PDF body is binary; an exception while opening
                // the stream is logged and turned into a plain-text error body.
                WebResourceResponse("application/pdf", null, FileInputStream(pdfFile))
            } catch (e: Exception) {
                Log.logException(e)
                WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    ByteArrayInputStream("error".toByteArray(Charsets.UTF_8))
                )
            }
        }
    }
}
