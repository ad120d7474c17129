/*
 * Models one outgoing event as an id plus a Request holding an operation name and header, cookie,
 * config and data maps, and turns it into a JSON string. Callers fill the Request through its add,
 * remove and clear methods; buildRequestData then encodes operation, headers, data and config, but
 * not cookies or the timeout.
 */
package com.zoho.wms.pex

import com.zoho.wms.pex.internals.encodeToJsonElement
import com.zoho.wms.pex.internals.PexJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class PexEvent(val id: String, val request: Request) {

    var response: PexMessage? = null
        internal set

    internal fun buildRequestData(): String {

        // Keys are single letters (i id, o operation, h headers, d data, c config) and empty maps
        // are skipped, so a Request with only an operation yields just i and o.
        val eventData = hashMapOf<String, JsonElement>()

        eventData["i"] = JsonPrimitive(id)
        eventData["o"] = JsonPrimitive(request.operation)

        if (request.headers.isNotEmpty()) {
            eventData["h"] = request.headers.encodeToJsonElement()
        }

        if (request.data.isNotEmpty()) {
            eventData["d"] = request.data.encodeToJsonElement()
        }

        if (request.config.isNotEmpty()) {
            eventData["c"] = request.config.encodeToJsonElement()
        }

        return PexJson.encodeToString(eventData)
    }

    open class Request {

        private val configMap = mutableMapOf<String, String>()
        private val cookiesMap = mutableMapOf<String, String>()
        private val headersMap = mutableMapOf<String, String>()
        private val dataMap = mutableMapOf<String, Any>()

        /**
         * Milliseconds, 30000 (30 seconds) by default; setRequestTimeOut replaces it.
         */
        internal var timeOut = 30000L

        /**
         * Open so subclasses can supply their own operation and data in place of the private maps.
         */
        internal open var operation: String = ""
        internal open val data: Map<String, Any>
            get() = dataMap

        /**
         * Each getter returns its private map typed read-only, so later add or remove calls show
         * through.
         */
        val config: Map<String, String>
            get() = configMap

        val cookies: Map<String, String>
            get() = cookiesMap

        val headers: Map<String, String>
            get() = headersMap

        fun addConfig(key: String, value: String) {
            configMap[key] = value
        }

        fun addCookie(key: String, value: String) {
            cookiesMap[key] = value
        }

        fun addHeader(key: String, value: String) {
            headersMap[key] = value
        }

        fun clearConfig() {
            configMap.clear()
        }

        fun clearCookies() {
            cookiesMap.clear()
        }

        fun clearHeaders() {
            headersMap.clear()
        }

        fun getCookie(key: String): String? {
            return cookiesMap[key]
        }

        fun getHeader(key: String): String? {
            return headersMap[key]
        }

        fun getConfig(key: String): String? {
            return configMap[key]
        }

        fun removeConfig(key: String) {
            configMap.remove(key)
        }

        fun removeCookie(key: String) {
            cookiesMap.remove(key)
        }

        fun removeHeader(key: String) {
            headersMap.remove(key)
        }

        fun setRequestTimeOut(timeOutMillis: Long) {
            timeOut = timeOutMillis
        }
    }
}
