/*
 * Maps a sharing API user-list response onto the broker's adapter callbacks. Status 200 or 201
 * converts each user into an APIShareUser and reports success, while any other status converts and
 * logs each share error and then reports failure. The private extension makes the same split, but
 * it saves the users for a model first and reports failure on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook_api_kit.response.ShareErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the user list response: passes the users to the adapter on 200/201,
 * otherwise logs the share errors and reports a share failure
 */
class HandleUserListResponse(
    private val broker: PrivateSharingCloudBroker
) {
    suspend fun run(successResponse: SuccessResponse<UserListResponse>) {
        val userListResponse = successResponse.response

        // Only 200 and 201 count as success, so a 400, for example, takes the error branch.
        if (userListResponse.code == 200 || userListResponse.code == 201) {

            // Each user is encoded to a JSON string with kotlinx serialization and parsed back by
            // broker.gson, and a null users list gives a null result.
            val userList: ArrayList<APIShareUser>? =
                userListResponse.users?.map { userData ->
                    broker.gson.fromJson(APIShareUser::class.java, Json.encodeToString(userData))
                } as ArrayList<APIShareUser>?

            broker.adapter?.onShareSuccess(userList)
        } else {
            val error = userListResponse.shareErrorResponse?.map { shareErrorResponse ->
                broker.gson.fromJson(
                    APIJSONResponse::class.java,
                    Json.encodeToString(shareErrorResponse)
                )
            }

            error?.map {
                Log.d(broker.logTag, "${it.code} : ${it.message}")
            }
            // The adapter receives null, so the error details exist only in the log written above.
            broker.adapter?.onShareFailure(null)
        }
    }
}

private suspend fun PrivateSharingCloudBroker.handleUserListResponse(
    response: SuccessResponse<UserListResponse>,
    modelId: Long?,
    modelType: Int
) {
    val errorResponse = response.response
    var userList: List<APIShareUser>? = null
    when {
        errorResponse.code == 200 || errorResponse.code == 201 -> {
            userList = errorResponse.users?.map {
                gson.fromJson(APIShareUser::class.java, Json.encodeToString(it))
            }
        }
        else -> {
            var shareErrorList: List<ShareErrorResponse>? =
                errorResponse.shareErrorResponse
            var errorList: List<APIJSONResponse>? = shareErrorList?.let { shareErrorList ->
                shareErrorList.map {
                    gson.fromJson(APIJSONResponse::class.java, (Json.encodeToString(it)))
                }
            }
            errorList?.forEach {
                Log.d(logTag, "${it.code} : ${it.message}")
            }
            // Failure is reported on the main thread, and the return then skips the storing steps
            // and the success callback.
            withContext(Dispatchers.Main){
                notifyShareFailureAfterLog()
            }
            return
        }
    }
    val updatedUsers = response.response.users
    // Storing runs only when the response has at least one user and the conversion produced a
    // list.
    if ((updatedUsers != null && updatedUsers.isNotEmpty()) && userList != null) {
        userList.forEach {
            // noteDataHelper and modelId must be non-null here, or the !! throws a
            // NullPointerException.
            PrivateShareCloudBrokerHelper(noteDataHelper!!).createOrUpdateApiShareUser(
                it,
                modelId!!,
                modelType
            )
            // This call receives the whole converted list and runs once per user inside the loop.
            PrivateShareCloudBrokerHelper(noteDataHelper!!).checkAndRemoveDeletedUsers(
                userList,
                modelId,
                modelType
            )
        }
    }
    // This is reached only for 200 or 201, with userList null when the response carried no users.
    adapter?.onShareSuccess(userList)
}
