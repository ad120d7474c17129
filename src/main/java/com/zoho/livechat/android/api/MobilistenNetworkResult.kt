/*
 * Reads an error body shaped as {"error":{"code":..., "message":...}}. It returns -1 for the code
 * and an empty string for the message when the response is empty or that object or field is
 * missing, null or of another type.
 */
package com.zoho.livechat.android.api

import org.json.JSONObject

object MobilistenNetworkResult {

    @JvmStatic
    fun getErrorCode(response: String): Int {
        return getErrorJsonObject(response)?.takeIf {
            // Only a JSON integer passes this check, so a code sent as the string "401" gives -1.
            it.has("code") && !it.isNull("code") && it["code"] is Int
        }?.getInt("code") ?: -1
    }

    private fun getErrorJsonObject(response: String): JSONObject? {
        return if (response.isNotEmpty()) {
            // Text that is not empty and is not a JSON object makes this constructor throw a
            // JSONException to the caller.
            val jsonObject = JSONObject(response)
            jsonObject.takeIf {
                it.has("error") && !it.isNull("error") && it["error"] is JSONObject
            }?.getJSONObject("error")
        } else null
    }

    @JvmStatic
    fun getErrorMessage(response: String): String {
        return getErrorJsonObject(response)?.takeIf {
            it.has("message") && !it.isNull("message") && it["message"] is String
        }?.getString("message").orEmpty()
    }
}
