/*
 * Downloads a web page with Jsoup, then either passes its HTML to a JavaScript helper page in an
 * off-screen WebView, to extract readable article content or a readability verdict, or reads its
 * Open Graph meta tags for link previews and thumbnails. Each public suspend entry point first
 * fetches the document on the IO dispatcher into mReaderDocument, then switches to Main and awaits
 * readyWebView before any JavaScript runs. Link previews are cached as JSON files under the app
 * cache directory. The document, the WebView and the one-shot flags are instance fields, so each
 * call's later steps read whatever the most recent fetch stored.
 */
package com.zoho.zreaderview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log

import java.io.File
import java.io.FileReader
import java.net.URLEncoder

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Entities
import org.jsoup.parser.Parser

class ReaderViewUtils {

    companion object {
        /**
         * Helper page bundled in the app assets; the getReadabilityContents and isReaderable
         * functions called through evaluateJavascript are expected to be defined here.
         */
        const val HTML_PATH = "file:///android_asset/readabilityUtils.html"

    }

    /**
     * These three flags make each callback resume its continuation at most once, because resuming
     * a continuation a second time throws IllegalStateException.
     */
    private var isPageReadStatusFetched = false
    private var isValueFetched = false
    private var isWebPageReady = false
    private var mReadablityWebView: WebView? = null
    private var mWebSiteURL: String? = ""
    /**
     * Overwritten by every entry point; null means the last fetch failed.
     */
    private var mReaderDocument: Document? = null

    /**
     * Returns null when the fetch fails, or when the helper's result has no usable content (see
     * formatReaderContents).
     */
    suspend fun getReaderContents(context: Context, url: String): ReaderViewData? {
        return withContext(Dispatchers.IO) {
            mReaderDocument = getReaderDocument(url)
            withContext(Dispatchers.Main) {
                readyWebView(context)
                getReadableContentsSuspended(url)
            }
        }
    }

    suspend fun getLinkPreview(context: Context, url: String): LinkPreview? {
        return withContext(Dispatchers.IO) {
            mReaderDocument = getReaderDocument(url)

            // The cache check comes first, but the page has already been fetched above, so a cache
            // hit still costs a network request.
            when {
                isLinkPreviewExists(context, url) -> getLinkPreviewFromFile(context, url)

                mReaderDocument == null -> null

                else -> {
                    withContext(Dispatchers.Main) {
                        readyWebView(context)
                        var linkPreview: LinkPreview? = null

                        if (mReaderDocument != null) {

                            val doc: Document = mReaderDocument!!

                            val ogTags = doc.select("meta")
                            // A LinkPreview is only created when the page has at least one meta
                            // element; otherwise null is returned and nothing is cached.
                            if (!ogTags.isEmpty()) {
                                linkPreview = LinkPreview()
                                linkPreview.url = url
                                for (tag in ogTags) {
                                    // Tags are matched on their property attribute, so a later
                                    // duplicate overwrites an earlier one; abs:content resolves
                                    // the image against the base URI set in getReaderDocument.
                                    when (tag.attr("property")) {
                                        ReaderViewConstants.OG_IMAGE -> linkPreview.image = tag.attr("abs:content")
                                        ReaderViewConstants.OG_TITLE -> linkPreview.title = tag.attr("content")
                                        ReaderViewConstants.OG_TYPE -> linkPreview.type = tag.attr("content")
                                        ReaderViewConstants.OG_DESCRIPTION -> linkPreview.description = tag.attr("content")
                                    }
                                }
                            }

                            if (!linkPreview?.url.isValidString()) {
                                linkPreview?.url = url
                            }

                            saveLinkPreview(context, linkPreview)
                        }

                        linkPreview
                    }
                }
            }
        }
    }

    /**
     * FileReader throws if the file is absent, so callers should check isLinkPreviewExists first.
     */
    fun getLinkPreviewFromFile(context: Context, url: String): LinkPreview {
        val filePath = getLinkPreviewFile(context, url).absolutePath
        return FileReader(filePath).use { Gson().fromJson(it, LinkPreview::class.java) }
    }

    /**
     * Result codes: 1 readable, 0 not readable, and -1 when the fetch failed or the helper
     * returned null or threw.
     */
    suspend fun isReaderable(context: Context, url: String): Long {
        return withContext(Dispatchers.IO) {
            mReaderDocument = getReaderDocument(url)

            withContext(Dispatchers.Main) {
                readyWebView(context)
                isPageReadable()
            }
        }

    }


    /**
     * Returns an empty string when the fetch fails or no og:image tag exists; otherwise it returns
     * the first og:image content, matched case-insensitively and resolved to an absolute URL.
     */
    suspend fun getThumbnailPath(context: Context, url: String): String? {
        return withContext(Dispatchers.IO) {
            mReaderDocument = getReaderDocument(url)

            if (mReaderDocument == null) ""
            else {


                withContext(Dispatchers.Main) {
                    readyWebView(context)

                    val doc: Document = mReaderDocument!!

                    val ogTags = doc.select("meta")
                    var path = ""
                    for (tag in ogTags) {
                        when {
                            tag.attr("property").equals("og:image", true) -> {
                                path = tag.attr("abs:content")
                                break
                            }
                        }
                    }
                    path
                }
            }
        }

    }

    // Cached previews live in <cacheDir>/linkPreviews/<url hash>.json
    private fun getLinkPreviewFile(context: Context, url: String): File {
        val fileSeparator = File.separator;

        val file = File(context.cacheDir.absolutePath.toString() + fileSeparator + "linkPreviews")
        if (!file.exists()) {
            // mkdir creates only this last directory level; the cache directory itself is expected
            // to exist.
            file.mkdir()
        }
        // hashCode can be negative, giving names such as "-1234.json".
        val file_name = url.hashCode().toString() + ".json";

        val absolutePath = file.absolutePath + fileSeparator + file_name;
        return File(absolutePath)
    }

    fun isLinkPreviewExists(context: Context, url: String): Boolean {
        return getLinkPreviewFile(context, url).exists()
    }

    private fun saveLinkPreview(context: Context, linkPreview: LinkPreview?) {
        linkPreview?.let {
            // getLinkPreview always sets url before saving, so the non-null assertion holds for
            // that caller.
            val file = getLinkPreviewFile(context, it.url!!)
            val jsonString = Gson().toJson(linkPreview)
            file.writeText(jsonString)
        }

    }

    // Follows redirects to resolve the URL the page is finally served from
    fun getFinalUrl(url: String): String {
        // Makes its own request only to learn the redirect target; network errors propagate to the
        // caller, and getReaderDocument catches them.
        val connection = Jsoup.connect(url)
        connection.followRedirects(true)
        val response = connection.execute()
        return response.url().toString()
    }

    private suspend fun getReaderDocument(url: String): Document? {
        return try {
            withContext(Dispatchers.IO) {
                // The page is fetched from the redirect target, and the base URI is set to that
                // final URL. Relative links therefore resolve against the final URL. Any network
                // or parse failure is logged and becomes null.
                val finalUrl = getFinalUrl(url)
                val doc = Jsoup.connect(finalUrl).get()
                // Disabling pretty printing keeps the page's whitespace unchanged when html()
                // serializes it for the helper.
                doc.outputSettings().prettyPrint(false)
                doc.setBaseUri(finalUrl)
                doc
            }
        } catch (e: Exception) {
            Log.logException(e)
            null
        }

    }

    /**
     * Rewrites every href and src to an absolute URL against mWebSiteURL, which
     * getReadableContentsSuspended sets; Jsoup's absUrl yields an empty string when a link cannot
     * be resolved.
     */
    fun formatLinksAndImages(document: Document) {
        document.setBaseUri(mWebSiteURL)
        for (ahref in document.select("a")) ahref.attr("href", ahref.absUrl("href"))
        for (img in document.select("img")) img.attr("src", img.absUrl("src"))
    }

    /**
     * Parses the JSON value passed to the evaluateJavascript callback; a "null" result makes Gson
     * return null, and so does this method.
     */
    fun formatReaderContents(value: String): ReaderViewData? {
        val content = Gson().fromJson(value, ReaderViewData::class.java)
        if (content != null) {

            var title = ""
            var author = ""
            var site = ""

            // Escaping keeps markup in metadata out of the generated HTML, e.g. title "A & B"
            // becomes "<h2 class='zreaderTitle'>A &amp; B</h2>".
            if (content.title.isValidString()) {
                title = "<h2 class='zreaderTitle'>" + Entities.escape(content.title ?: "") + "</h2>"
            }
            if (content.byline.isValidString()) {
                author = "<div class='zreaderAuthor'>" + Entities.escape(content.byline ?: "") + "</div>"
            }
            if (content.siteName.isValidString()) {
                site = "<div class='zreaderSite'>" + Entities.escape(content.siteName ?: "") + "</div>"
            }

            if (content.content.isValidString()) {
                // The title, author and site blocks are placed ahead of the article body, and a
                // reparse normalises the combined fragment before only the body's inner HTML is
                // kept.
                val pageContentDoc = Parser.parse(title + author + site + content.content, "")
                pageContentDoc.outputSettings().prettyPrint(false)

                content.content = pageContentDoc.body().html()
            }
            else{
                // Without content the result is null even when title or byline are present.
                return null
            }

            return content
        }
        return null
    }

    suspend fun getReadableContentsSuspended(url: String): ReaderViewData? {
        return suspendCoroutine<ReaderViewData?> { continuation ->
            if (mReaderDocument != null) {
                mWebSiteURL = url
                isValueFetched = false
                // Both arguments are URL-encoded, so quotes and newlines in the page HTML cannot
                // end the single-quoted JavaScript string literals early.
                val jsText =
                        "javascript:getReadabilityContents('${URLEncoder.encode(mReaderDocument!!.html(), "UTF-8")}','${URLEncoder.encode(url, "UTF-8")}')"
                mReadablityWebView?.evaluateJavascript(jsText) {
                    if (!isValueFetched) {
                        isValueFetched = true
                        val data = formatReaderContents(it)
                        continuation.resume(data)
                    }
                }

            } else {
                continuation.resume(null)
            }
        }
    }

    private suspend fun isPageReadable(): Long {
        return suspendCoroutine<Long> { continuation ->
            if (mReaderDocument != null) {
                isPageReadStatusFetched = false
                val jsText =
                        "javascript:isReaderable('${URLEncoder.encode(mReaderDocument!!.html(), "UTF-8")}')"
                mReadablityWebView?.evaluateJavascript(jsText) {

                    if (!isPageReadStatusFetched) {

                        try {
                            // The callback receives the JSON form of the JS result: "true" gives
                            // 1, "false" or any other non-null text gives 0, and "null" gives -1.
                            when {
                                (it != null && it != "null") -> {
                                    when {
                                        it.toBoolean() -> continuation.resume(1)
                                        else -> continuation.resume(0)
                                    }
                                }
                                else -> continuation.resume(-1)
                            }
                        } catch (e: Exception) {
                            Log.logException(e)
                            continuation.resume(-1)
                        }
                        // Set after resuming, so any later callback for this evaluation is
                        // ignored.
                        isPageReadStatusFetched = true
                    }
                }
            } else {
                continuation.resume(-1)
            }
        }
    }

    suspend fun readyWebView(webContext: Context): Boolean {
        // This suspends until the helper page commits. A new WebView is created on every call,
        // destroying and replacing the previous one, and it must run on the main thread.
        return suspendCoroutine<Boolean> { continuation ->
            isWebPageReady = false
            mReadablityWebView?.destroy()
            mReadablityWebView = WebView(webContext)
            // JavaScript must be enabled for the helper functions to run.
            mReadablityWebView?.settings?.javaScriptEnabled = true
            var webViewClient = object : WebViewClient() {
                // onPageCommitVisible can fire more than once, so isWebPageReady lets only the
                // first call resume the continuation.
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    if (!isWebPageReady) {
                        isWebPageReady = true
                        continuation.resume(true)
                    }
                }

            }
            mReadablityWebView!!.webViewClient = webViewClient
            mReadablityWebView?.loadUrl(HTML_PATH)
        }
    }


}
