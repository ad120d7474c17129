/*
 * Receives the successful result of the consent email deletion. It starts a new main-dispatcher
 * coroutine that tells the callback the deletion succeeded.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteEmailInStatusSuccessAction(
    private val callback: APIUtil.APIUtilAdapter
) {

    suspend operator fun invoke(response: SuccessResponse<NetworkResponse>) {
        // Nothing joins this job, so invoke returns before onSuccess runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            DeleteEmailInStatusSuccessLaunchAction(callback).invoke()
        }
    }
}
