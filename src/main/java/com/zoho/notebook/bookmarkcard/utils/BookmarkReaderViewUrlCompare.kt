package com.zoho.notebook.bookmarkcard.utils

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Locale

/**
 * Compares two bookmark URLs for the reader view.
 * Treats http and https alike and ignores the case of scheme and host, a leading "www." and a trailing slash.
 */
@StabilityInferred(parameters = 1)
object BookmarkReaderViewUrlCompare {

    private fun normalize(raw: String): String {
        val t = raw.trim()
        val uri = Uri.parse(t)
        val scheme = uri.scheme?.lowercase(Locale.ROOT).orEmpty()
        var host = uri.host?.lowercase(Locale.ROOT) ?: return t.lowercase(Locale.ROOT)
        if (host.startsWith("www.")) {
            host = host.substring(4)
        }
        var path = uri.path ?: ""
        // The length check keeps a root path "/" intact.
        if (path.length > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }
        val query = uri.encodedQuery
        val normScheme = when {
            scheme == "http" || scheme == "https" -> "http"
            else -> scheme
        }
        return buildString {
            append(normScheme)
            append("://")
            append(host)
            append(path)
            if (!query.isNullOrEmpty()) {
                append('?')
                append(query)
            }
        }
    }

    fun areSameBookmarkForReaderView(a: String?, b: String?): Boolean {
        // A null or blank URL never matches anything, including another null.
        if (a.isNullOrBlank() || b.isNullOrBlank()) return false
        return normalize(a) == normalize(b)
    }
}
