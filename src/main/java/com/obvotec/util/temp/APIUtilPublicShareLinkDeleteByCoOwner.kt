/*
 * Asks the sync manager to delete a note's public share link as a co-owner. It reports success, or
 * the failure code, to the caller's callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIUtil.publicShareLinkDeleteByCoOwnerWork(mZNote: ZNote, callback: APIUtil.APIUtilAdapter) {
    zUiSyncUseCase.syncManager.publicShareLinkDeleteDeferredByCoOwner(
            mZNote.remoteId!!,
            { response ->
                Log.d("Notes", "Public Share delete Successful")
                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
            },
            { response ->
                Log.d("Notes", "response ${response.code}")
                withContext(Dispatchers.Main) {
                    // If the failure response has no code, the callback is never called.
                    response.code?.let { callback.onFailure(it) }
                }
            }
    )
}
