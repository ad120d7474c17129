/*
 * Turns a successful transcript-init response into JSON text using the default Json instance and
 * passes it to the adapter's success callback.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal fun initTranscriptSuccess(response: SuccessResponse<NetworkResponse>, adapter: APIUtilAdapter) {
    val jsonStr = Json.encodeToString(response.response)
    adapter.onSuccess(jsonStr)
}
