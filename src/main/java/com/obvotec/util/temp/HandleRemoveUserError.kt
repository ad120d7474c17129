/*
 * Logs a failed remove-user call and, if the broker has an adapter set, calls refreshAdapter on
 * the main dispatcher; with no adapter, only the log runs.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleRemoveUserError(response: ErrorResponse) {
    withContext(Dispatchers.Main) {
        Log.d(logTag, "removeUserFromNoteSharedByMeDeferred error $response")
        adapter?.let {
            refreshAdapter(-1, it)
        }
    }
}
