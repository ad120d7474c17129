/*
 * Routes a version list response to the broker adapter on the main thread. Codes 200 and 201
 * become an APIVersionResponse for onShareNoteVersions, and any other code goes to onFailure
 * unchanged.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun PrivateSharingCloudBroker.shareNoteVersionsResponse(
    response: SuccessResponse<VersionListResponse>
) {
    when (response.response.code) {
        200, 201 -> {
            // Bridges the kotlinx model to the Gson model by encoding it to a JSON string and
            // parsing that string back.
            val apiResponse = gson.fromJson(
                Json.encodeToString(response.response), APIVersionResponse::class.java
            )
            CoroutineScope(Dispatchers.Main).launch {
                adapter?.onShareNoteVersions(apiResponse!!)
            }
        }
        else ->
            CoroutineScope(Dispatchers.Main).launch {
                // For example, a code of 404 arrives as onFailure(404).
                adapter?.onFailure(response.response.code)
            }
    }
}
