/*
 * Handles a successful user-list response. On code 200 or 201, the users are converted to
 * APIPrivateShareResponse and handed to the adapter. Any per-user share errors are then logged.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun PrivateSharingCloudBroker.handleShareSpaceSuccess(response: SuccessResponse<UserListResponse>) {
    val resp = response.response

    if (resp.code == 200 || resp.code == 201) {
        // kotlinx serialization encodes the users so that Gson can parse them into the older model
        // type.
        val jsonStr = "{\"users\":${Json.encodeToString(resp.users)}}"
        // Wraps the users array in an object so it parses as APIPrivateShareResponse.
        val json = gson.fromJson(jsonStr, APIPrivateShareResponse::class.java)

        adapter?.apply {
            onShareSuccess(json.users)
        }
    }

    // Errors are logged for every response code, including 200 and 201. A null error list skips
    // this step.
    resp.shareErrorResponse?.forEach {
        Log.d(logTag, "${it.code} : ${it.message}")
    }
}
