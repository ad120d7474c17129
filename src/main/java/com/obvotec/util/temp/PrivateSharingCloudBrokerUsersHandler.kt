/*
 * Turns a users-list response into local share records and tells the adapter the outcome. On code
 * 200 or 201, each user is re-encoded with kotlinx serialization and decoded by gson into an
 * APIShareUser, and each one is written through PrivateShareCloudBrokerHelper before
 * onShareSuccess is called. Any other code logs the share errors and reports a failure on the main
 * thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Handles the users-list response: on code 200/201 the users are stored locally and
 * passed to adapter.onShareSuccess; otherwise the share errors are logged and the
 * adapter is notified of a failure on the main thread.
 */
internal suspend fun PrivateSharingCloudBroker.handleUsersResponse(response: SuccessResponse<UserListResponse>, linkedNoteLocalId : Long, type: Int) {
    val privateSharingResponse = response.response
    // Stays null when the response has no users list, so onShareSuccess then receives null.
    var users: ArrayList<APIShareUser>? = null
    if(privateSharingResponse.code != null && (privateSharingResponse.code == 200 || privateSharingResponse.code == 201)){
        privateSharingResponse.users?.let { usersList ->
            users = usersList.map { data -> gson.fromJson(APIShareUser::class.java, Json.encodeToString(data)) }.let { newUserList -> ArrayList(newUserList) }
        }
    } else {
        // Errors go through the same JSON round trip into APIJSONResponse, only so their code and
        // message can be logged.
        privateSharingResponse.shareErrorResponse?.map { shareErrResponse ->
            gson.fromJson(
                APIJSONResponse::class.java,
                Json.encodeToString(shareErrResponse)
            )
        }?.forEach { jsonObj ->
            Log.d(logTag, "${jsonObj.code} : ${jsonObj.message}")
        }

        withContext(Dispatchers.Main) { adapter?.onFailure(null) }
        // Returning here keeps a failed response from reaching onShareSuccess.
        return
    }

    privateSharingResponse.users?.let { usersToUpdate ->
        if(usersToUpdate.isNotEmpty() && users != null) {
            users!!.forEach { user ->
                noteDataHelper?.let {
                    PrivateShareCloudBrokerHelper(it).createOrUpdateApiShareUser(user!!, linkedNoteLocalId, type)
                    // This runs once per user, each time with the whole list.
                    PrivateShareCloudBrokerHelper(it).checkAndRemoveDeletedUsers(users!!, linkedNoteLocalId, type)
                }
            }
        }
    }
    // An empty users list skips all local writes but still reports success with that empty list.
    adapter?.onShareSuccess(users)
}
