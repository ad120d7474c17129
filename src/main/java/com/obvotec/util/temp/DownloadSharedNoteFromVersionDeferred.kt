/*
 * Fetches one version of a note shared with the user and reports the result to the broker's
 * adapter. Success goes to adapter's onShareNoteVersionsDownload through
 * SharedNoteVersionDownloadListener, and failure goes to onFailure. Both callbacks move to the
 * Main dispatcher before they touch the adapter or the temp-note handler.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.helper.TempNoteDownloadHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal suspend fun PrivateSharingCloudBroker.downloadSharedNoteFromVersionDefferedBody(zNote: ZNote, versionNumber: String?) {
    // Without a token no request is made, and the adapter hears onFailure(null) straight away,
    // with no error code.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
        return
    }
    try {
        // A null versionNumber is sent as an empty string and is not rejected.
        zUiSyncUseCase.syncManager.downloadNoteFromVersionSharedToMeDeferred(zNote.remoteId, versionNumber ?: "",
            { response ->
                // The version's content becomes a temporary note for the version viewer, as for own notes.
                CoroutineScope(Dispatchers.Main).launch {
                    // noteDataHelper is asserted non-null only when the response arrives, so a
                    // helper that is missing then fails in this Main coroutine, not in the try
                    // block.
                    TempNoteDownloadHandler().processResponse(NoteBookBaseApplication.getInstance().applicationContext,
                        response.response.toResponseBody(), noteDataHelper!!, zNote, SharedNoteVersionDownloadListener(this@downloadSharedNoteFromVersionDefferedBody))
                }
            },
            { error ->
                CoroutineScope(Dispatchers.Main).launch { adapter?.onFailure(error.code) }
            })

    } catch (e: Exception) {
        // This catch covers exceptions thrown while the request is being started. Exceptions
        // inside the launched coroutines are not caught here.
        Log.logException(e)
        adapter?.onFailure(null)
    }
}
