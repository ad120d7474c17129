/*
 * Logs the whole unshare response, then checks its code. 200 or 201 calls onShareDeleteSuccess.
 * Any other code logs each share error entry and calls onFailure. Both adapter calls run on the
 * main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleUnshareSuccess(response: SuccessResponse<UserListResponse>) {
    Log.d(logTag, "removeUserFromNoteSharedByMeDeferred success ${response.response}")

    if (response.response.code != null && response.response.code == 200 || response.response.code != null && response.response.code == 201) {
        withContext(Dispatchers.Main) {
            adapter?.onShareDeleteSuccess()
        }

    } else {
        // A null error list skips only this logging, so onFailure below still runs. A null entry
        // logs as "null : null".
        response.response.shareErrorResponse?.let {
            for (errorData in it) {
                Log.d(logTag, errorData?.code.toString() + " : " + errorData?.message)
            }

        }

        withContext(Dispatchers.Main) {
            adapter?.onFailure(null)
        }
    }
}
