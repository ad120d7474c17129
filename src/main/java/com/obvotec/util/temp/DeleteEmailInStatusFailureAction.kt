/*
 * Receives the failed result of the consent email deletion. It switches to the main dispatcher
 * before reporting the failure to the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteEmailInStatusFailureAction(
    private val callback: APIUtil.APIUtilAdapter
) {

    suspend operator fun invoke(response: ErrorResponse) {
        // Nothing waits on this job, so invoke returns before onFailure runs.
        CoroutineScope(Dispatchers.Main).launch {
            DeleteEmailInStatusFailureLaunchAction(callback).invoke()
        }
    }
}
