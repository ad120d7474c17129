/*
 * Reports a failed public-share request to the callback on the main thread, always with code -1,
 * whatever the error response contains.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareNoteToPublicFailureSecond(
    private val callback: APIUtil.APIUtilAdapter
) {
    suspend operator fun invoke(it: ErrorResponse) {
        withContext(Dispatchers.Main) {
            Log.d("Notes", "Response null")
            callback.onFailure(-1)
        }
    }
}
