/*
 * Does the same conversion as sanitizedSharedSuccess for notes that are not shared: the response
 * string becomes a byte stream, is read back as text and reaches onSuccess.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook_api_kit.extensions.SuccessResponse

import okhttp3.ResponseBody.Companion.toResponseBody

suspend fun APIUtil.sanitizedSuccess(util: APIUtil,
                                     callback: APIUtil.APIUtilAdapter,
                                     response: SuccessResponse<String>) {
    // With a null media type, OkHttp encodes the string as UTF-8.
    val inputStream = response.response.toResponseBody(null).byteStream()
    val sanitizedContent = StorageUtils.getInstance().readFromInputStream(inputStream)
    util.callInMain(SanitizedContentCallback(callback, sanitizedContent))
}
