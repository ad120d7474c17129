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

// Codes 200 and 201 count as success; any other code logs the share errors and reports a failure on the main thread.
private suspend fun PrivateSharingCloudBroker.handleShareSuccess(
    response: SuccessResponse<UserListResponse>,
    modelId: Long?,
    mode: Int
) {
    val success = response.response
    val code = success.code
    // A null code counts as failure; only 200 or 201 reach the user-saving path.
    if (code == null || code != 200) {
        val code2 = success.code
        if (code2 == null || code2 != 201) {
            val shareErrorResponse = success.shareErrorResponse
            // API models are converted to local models by round-tripping through JSON
            val errorList = shareErrorResponse?.map { error ->
                gson.fromJson(APIJSONResponse::class.java, Json.encodeToString(error))
            }
            errorList?.forEach { error ->
                Log.d(logTag, "${error.code} : ${error.message}")
            }
            // Failure is reported on the main dispatcher, as is the success callback below.
            withContext(Dispatchers.Main) {
                adapter?.onFailure(null)
            }
            return
        }
    }
    // Stays null when the server sent no users, and the adapter still receives that null.
    val shareUserList = success.users?.map { data ->
        gson.fromJson(APIShareUser::class.java, Json.encodeToString(data))
    }
    val serverShareUserList = success.users
    if (!serverShareUserList.isNullOrEmpty() && shareUserList != null) {
        for (user in shareUserList) {
            // Each user is stored against modelId and mode; a null modelId, user or noteDataHelper
            // throws here.
            PrivateShareCloudBrokerHelper(noteDataHelper!!).createOrUpdateApiShareUser(user!!, modelId!!, mode)
            PrivateShareCloudBrokerHelper(noteDataHelper!!).checkAndRemoveDeletedUsers(shareUserList, modelId, mode)
        }
    }
    withContext(Dispatchers.Main) {
        adapter?.onShareSuccess(shareUserList)
    }
}
