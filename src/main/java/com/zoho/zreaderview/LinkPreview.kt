/*
 * Holds a link's preview fields; only url, the constructor property, counts in equals, hashCode
 * and copy.
 */
package com.zoho.zreaderview

data class LinkPreview(
    var url: String? = "",
) {
    var title: String? = ""
    var type: String? = ""
    var image: String? = ""
    var description: String? = ""
}
