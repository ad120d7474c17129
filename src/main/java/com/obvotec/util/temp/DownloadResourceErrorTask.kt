/*
 * Reports a failed resource download to the adapter with the server's code, unless that code is
 * -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse

class DownloadResourceErrorTask(private val adapter: APIUtil.APIUtilAdapter) {
    suspend operator fun invoke(response: ErrorResponse) {
        if(response.code != -1) {
            // A null code is logged but not passed to onFailure.
            response.code?.apply {
                adapter.onFailure(this)
            }
            Log.d("Notes", "response ${response.code}:${response.message}")
        }
    }
}
