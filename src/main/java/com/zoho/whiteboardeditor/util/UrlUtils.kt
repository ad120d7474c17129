/*
 * Process-wide holder: server base URLs stay null until assigned, the API path constants are
 * fixed, and the three other strings start empty.
 */
package com.zoho.whiteboardeditor.util

class UrlUtils {
    companion object{
        var nimbusServerUrl: String? = null
        var wbServerUrl: String? = null
        var contactsUrl: String? = null
        const val nimbusInfoApi = "/getnimbusinfo"

        const val imageApi = "/image/view"

        var signature: String = ""
        var accessPolicy: String = ""
        var keyId: String = ""
    }
}
