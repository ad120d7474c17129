/*
 * Turns an unshare user-list response into UI feedback: codes 200 and 201 show success, any other
 * code shows failure, and both UI calls run on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleUnshareUserList(response: SuccessResponse<UserListResponse>) {
    val userListResponse = response.response
    when (userListResponse.code) {
        200, 201 -> withContext(Dispatchers.Main) {
            unshareSuccessUi()
        }
        else -> {
            // On failure, each share error's code and message is logged first; a null error list
            // logs nothing.
            userListResponse.shareErrorResponse?.forEach {
                Log.d(logTag, "${it?.code} : ${it?.message}")
            }
            withContext(Dispatchers.Main) {
                unshareFailureUi()
            }
        }
    }
}
