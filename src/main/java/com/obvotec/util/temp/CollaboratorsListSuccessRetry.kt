/*
 * Same steps as the first handler: codes 200 and 201 pass Gson-converted users to onShareSuccess,
 * and any other code logs each share error and reports onShareFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Same handling as handleCollaboratorsListSuccess, for the second request path. */
internal fun handleCollaboratorsListSuccessRetry(
    broker: PrivateSharingCloudBroker,
    response: SuccessResponse<UserListResponse>
) {
    val res = response.response
    val resp = if (res.code == 200 || res.code == 201) {
        val users: ArrayList<APIShareUser>? = res.users?.map { user ->
            broker.gson.fromJson(Json.encodeToString(user), APIShareUser::class.java)
        }?.let { ArrayList(it) }
        users
    } else {
        // A null shareErrorResponse becomes an empty list, so nothing is logged but the failure is
        // still reported.
        val errorRes: List<APIJSONResponse> = res.shareErrorResponse?.map { e ->
            broker.gson.fromJson(Json.encodeToString(e), APIJSONResponse::class.java)
        } ?: listOf()
        for (e in errorRes) Log.d(broker.logTag, "${e.code} : ${e.message}")
        broker.adapter?.onShareFailure(null)
        // Returning here keeps onShareSuccess from also firing after the failure callback.
        return
    }
    broker.adapter?.onShareSuccess(resp)
}
