/*
 * Turns a successful user-list call into an adapter callback on the main thread: response codes
 * 200 or 201 report delete success, while any other code logs each share error and then reports a
 * failure without an error.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateSharingCloudBroker.UnshareNoteUserListHandler(it: SuccessResponse<UserListResponse>)
{

    val userListResponse = it.response

    if (userListResponse.code == 200 || userListResponse.code == 201) {
        withContext(Dispatchers.Main) {
            adapter?.onShareDeleteSuccess()
        }
    } else {
        // Null entries log as "null : null".
        userListResponse.shareErrorResponse?.forEach { errorResponse ->
            Log.d(logTag, "${errorResponse?.code} : ${errorResponse?.message}")
        }
        withContext(Dispatchers.Main) {
            adapter?.onFailure(error = null)
        }
    }

}
