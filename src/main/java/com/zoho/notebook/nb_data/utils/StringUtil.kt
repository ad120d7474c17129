package com.zoho.notebook.nb_data.utils

import android.net.Uri
import android.text.TextUtils

/**
 * Text helpers for bookmark urls and stored lists.
 */
object StringUtil {

    /** The last path segment of the url, e.g. "page" for https://example.com/a/page. */
    @JvmStatic
    fun getPageNameFromUrl(url: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        return Uri.parse(url).lastPathSegment ?: ""
    }

    /** The url without its scheme, e.g. example.com/a for https://example.com/a. */
    @JvmStatic
    fun getUrlWithoutProtocol(url: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        return url!!.replaceFirst(Regex("^[A-Za-z][A-Za-z0-9+.-]*://"), "")
    }

    /** The host of the url without a leading "www.". */
    @JvmStatic
    fun getDomainFromUrl(url: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        val host = Uri.parse(url).host ?: getUrlWithoutProtocol(url).substringBefore('/')
        return host.removePrefix("www.")
    }

    @JvmStatic
    fun listToString(list: List<String>?): String = list?.joinToString(",") ?: ""
}
