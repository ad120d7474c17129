/*
 * Turns an unshare response into an adapter callback. Codes 200 or 201 call onShareDeleteSuccess.
 * Any other code logs each share error entry and calls onFailure. Both adapter calls run on the
 * main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleUnshareResult(response: SuccessResponse<UserListResponse>) {
    // A null code, or any code other than 200 or 201, goes to the failure branch.
    if (response.response.code != null && response.response.code == 200 || response.response.code != null && response.response.code == 201) {
        withContext(Dispatchers.Main) {
            adapter?.onShareDeleteSuccess()
        }

    } else {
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
