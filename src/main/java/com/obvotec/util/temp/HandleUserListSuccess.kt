/*
 * Maps a user-list response to one main-thread callback: user-list failure for a status other than
 * 200 or 201, success otherwise.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleUserListSuccess(response: SuccessResponse<UserListResponse>){
    // Any status other than 200 or 201 is treated as a failure
    if (response.response.code != 200 && response.response.code != 201){
        response.response.shareErrorResponse?.forEach {
            Log.d(logTag, "${it?.code} : ${it?.message}")
        }

        withContext(Dispatchers.Main) {
            notifyUserListFailure()
        }
        // Returning here means a status such as 404 reports only the failure and never the success
        // callback below.
        return
    }

    withContext(Dispatchers.Main) {
       notifyUserListSuccess()
    }
}
