/*
 * Holds an article's reader-view fields; only title is a constructor property, so equals, hashCode
 * and copy ignore the rest.
 */
package com.zoho.zreaderview

data class ReaderViewData(
    var title: String? = "",
) {
    var content: String? = ""
    var textContent: String? = ""
    var byline: String? = ""
    var dir: String? = ""
    var siteName: String? = ""
    var excerpt: String? = ""
    /**
     * Starts at -1, a value no real length takes, until a length is assigned.
     */
    var length: Long = -1
    var cleanedContents: String = ""
}
