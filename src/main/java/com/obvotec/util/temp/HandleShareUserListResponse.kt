/*
 * Maps a share user-list response to one main-thread callback: share failure for a non-200/201
 * status, share deletion success otherwise.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleShareUserListResponse(response: SuccessResponse<UserListResponse>){
    // Any status other than 200 or 201 is treated as a failure
    if (response.response.code != 200 && response.response.code != 201){
        // The error list and its entries may be null; a null entry is logged as null : null.
        response.response.shareErrorResponse?.forEach {
            Log.d(logTag, "${it?.code} : ${it?.message}")
        }

        withContext(Dispatchers.Main) {
            notifyShareFailure()
        }
        return
    }

    withContext(Dispatchers.Main) {
        notifyShareDeleteSuccess()
    }
}
