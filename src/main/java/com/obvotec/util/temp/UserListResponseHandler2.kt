/*
 * Turns a user list response into one adapter callback on the main dispatcher. Status 200 or 201
 * counts as a successful share deletion. Any other status logs each share error, then reports a
 * general failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserListResponseHandler2(val broker: PrivateSharingCloudBroker) {

    suspend fun run(response: SuccessResponse<UserListResponse>) {
        val userListResponse = response.response
        if (userListResponse.code == 200 || userListResponse.code == 201) {
            withContext(Dispatchers.Main) {
                ShareDeleteSuccessNotifier2(broker).run()
            }
        } else {
            // A null list skips logging, and a null entry logs as "null : null".
            userListResponse.shareErrorResponse?.forEach {
                Log.d(broker.logTag, "${it?.code} : ${it?.message}")
            }
            withContext(Dispatchers.Main) {
                FailureNotifier2(broker).run()
            }
        }
    }
}
