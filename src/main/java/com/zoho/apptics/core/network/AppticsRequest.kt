/*
 * Holds an outgoing HTTP request's URL, optional headers, string body and one multipart file part.
 * Builder collects these pieces, and build turns its relative url plus any query parameters into a
 * full URL by putting the app context's baseUrl in front of it.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.baseUrl
import java.io.File
import java.net.URL
import java.net.URLEncoder

class AppticsRequest(
    val url: URL,
    val headers: HashMap<String, String>? = null,
    val body: String? = null,
    val multipart: AppticsMultiPartFormData? = null
) {

    /**
     * Describes one file part: the form field name, the file name sent with it, its content type
     * and the file on disk.
     */
    data class AppticsMultiPartFormData(
        val name: String, val fileName: String, val contentType: String, val file: File
    )

    data class Builder constructor(
        var url: String,
        var headers: HashMap<String, String>? = null,
        var queryParams: HashMap<String, String>? = null,
        var body: String? = null,
        var multipart: AppticsMultiPartFormData? = null
    ) {

        fun url(url: String): Builder = apply {
            this.url = url
        }

        fun headers(headers: HashMap<String, String>): Builder = apply {
            this.headers = headers
        }

        fun body(requestBody: String): Builder = apply {
            this.body = requestBody
        }

        fun multipart(multipart: AppticsMultiPartFormData) = apply {
            this.multipart = multipart
        }

        /**
         * Sets the query parameters; [build] encodes them and appends them to the URL.
         */
        fun queryParams(queryParams: HashMap<String, String>) = apply {
            this.queryParams = queryParams
        }

        /**
         * Query values are URL-encoded but keys are appended unchanged, and pairs follow the
         * HashMap's iteration order; for example url "logs" with {id: "a b"} becomes baseUrl +
         * "logs?id=a+b".
         */
        fun build(): AppticsRequest {
            queryParams?.let {
                url += "?"
                for ((index, map) in it.entries.withIndex()) {
                    url += "${map.key}=${URLEncoder.encode(map.value)}"
                    // Adds '&' after every pair except the last, so "a=1&b=2" has no trailing
                    // separator.
                    if (index != (it.size - 1)) url += "&"
                }
            }
            return AppticsRequest(
                url = URL(AppticsCoreGraph.appContext.baseUrl + url),
                headers = headers,
                body = body,
                multipart = multipart
            )
        }
    }
}
