/*
 * Turns a collaborator list response into adapter callbacks, converting each kotlinx-serialized
 * user or share error into the app's model type by re-encoding it to JSON and parsing that with
 * the broker's Gson.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Handles a user list response from PrivateSharingCloudBroker.getOtherCollaboratorsFromReceiver:
 * reports the users on 200/201, otherwise logs the share errors and reports a share failure.
 */
internal fun handleCollaboratorsListSuccess(
    broker: PrivateSharingCloudBroker,
    response: SuccessResponse<UserListResponse>
) {
    val res = response.response
    // Only codes 200 and 201 count as success; any other code takes the error branch, even if
    // users are present.
    val resp = if (res.code == 200 || res.code == 201) {
        // A null users field stays null, so onShareSuccess then receives null rather than an empty
        // list.
        val users: ArrayList<APIShareUser>? = res.users?.map { user ->
            broker.gson.fromJson(Json.encodeToString(user), APIShareUser::class.java)
        }?.let { ArrayList(it) }
        users
    } else {
        val errorRes: List<APIJSONResponse> = res.shareErrorResponse?.map { e ->
            broker.gson.fromJson(Json.encodeToString(e), APIJSONResponse::class.java)
        } ?: listOf()
        for (e in errorRes) Log.d(broker.logTag, "${e.code} : ${e.message}")
        broker.adapter?.onShareFailure(null)
        return
    }
    broker.adapter?.onShareSuccess(resp)
}
