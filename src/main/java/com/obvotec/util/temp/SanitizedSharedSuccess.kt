/*
 * Turns a shared-note sanitized response into text and delivers it to the callback's onSuccess
 * through callInMain.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook_api_kit.extensions.SuccessResponse

import okhttp3.ResponseBody.Companion.toResponseBody

suspend fun APIUtil.sanitizedSharedSuccess(util: APIUtil,
                                           callback: APIUtil.APIUtilAdapter,
                                           response: SuccessResponse<String>) {
    // This throws if the response holds something other than a String.
    val inputStream = response.response.toResponseBody(null).byteStream()
    // StorageUtils reads the body stream built from the response string back into a String, with
    // no media type given.
    val sanitizedContent = StorageUtils.getInstance().readFromInputStream(inputStream)
    util.callInMain(SanitizedContentCallback(callback, sanitizedContent))
}
