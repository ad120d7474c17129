/*
 * Starts a deferred note download through the sync manager, using the notebook's remote id, the
 * note's remote id and the stored lock hash password.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteDeferredDownload(private val callback: APIUtil.APIUtilAdapter, private val util: APIUtil, private val note: ZNote) {

    suspend fun run() {
        util.zUiSyncUseCase.syncManager.downloadNoteDeferred(
                note.zNotebook.remoteId,
                note.remoteId,
                util.userPreferences.lockHashPassword,
                { response ->
                    CoroutineScope(Dispatchers.Main).launch {
                        NoteDeferredDownloadSuccess(callback, util, note, response).run()
                    }
                },
                {
                    // Each outcome lambda starts a new main-dispatcher coroutine, so the adapter
                    // callback runs on the main thread either way.
                    CoroutineScope(Dispatchers.Main).launch {
                        NoteDeferredDownloadFailure(callback).run()
                    }
                }
        )
    }

}
