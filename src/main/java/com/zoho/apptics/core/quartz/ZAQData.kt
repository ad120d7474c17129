/*
 * Holds recording destination settings and converts them to and from a JSON string keyed by their
 * property names.
 */
package com.zoho.apptics.core.quartz

import org.json.JSONObject

data class ZAQData(
    val workspaceName: String,
    val deptName: String,
    val transformUrl: String
) {
    /**
     * Not written by toJsonString, so a value rebuilt through fromJson always starts as true.
     */
    var singleAppRecordingState: Boolean = true
    fun toJsonString(): String {
        return JSONObject().apply {
            put("workspaceName", workspaceName)
            put("deptName", deptName)
            put("transformUrl", transformUrl)
        }.toString()
    }

    companion object {
        /**
         * Yields null instead of throwing when the string is not valid JSON or a key is missing.
         */
        fun fromJson(jsonString: String) = runCatching {
            val json = JSONObject(jsonString)
            ZAQData(
                workspaceName = json.getString("workspaceName"),
                deptName = json.getString("deptName"),
                transformUrl = json.getString("transformUrl")
            )
        }.getOrNull()
    }
}
