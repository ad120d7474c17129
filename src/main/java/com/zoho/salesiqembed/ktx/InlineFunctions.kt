/*
 * Builds an OkHttp JSON request body by passing a fresh JsonObject to the block and serializing
 * the object it returns.
 */
package com.zoho.salesiqembed.ktx

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

inline fun buildRequestBody(block: JsonObject.() -> JsonObject): RequestBody {
    return JsonObject().let(block)
        .toString()
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
