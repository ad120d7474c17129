/*
 * Handles a successful note commit: passes the returned notecard id to the adapter's onNoteCreate,
 * skips the adapter when the id is null, and always logs.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

class APIUtilCommitNote1(private val callback: APIUtil.APIUtilAdapter) :
    suspend (SuccessResponse<ZNNoteCard>) -> Unit {
    override suspend fun invoke(data: SuccessResponse<ZNNoteCard>) {
        data.response.notecardId?.let {
            callback.onNoteCreate(it)
        }
        Log.d("Notes", "Commit successfull.")
    }

}
