package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads a version of a note's resource through the sync manager. Progress and failures are
 * reported to [apiUtilCallback] on the main dispatcher; a failure is reported as -1.
 */
internal suspend fun APIUtil.downloadResourceNBForVersionNoteWork(
    scope: CoroutineScope,
    notebookId: String,
    noteId: String,
    resourceId: String,
    version: String?,
    mimeType: String,
    apiUtilCallback: APIUtilAdapter
) {
    // The resource handler is built before the call; progress and errors arrive through the two
    // lambdas, each hopping to Main itself.
    zUiSyncUseCase.syncManager.getResourceFromVersionDeferred(
        notebookId,
        noteId,
        resourceId,
        version.orEmpty(),
        NBVersionResponseHandler(this, resourceId, mimeType, apiUtilCallback)::handle,
        { progress ->
            scope.launch(Dispatchers.Main) {
                reportNbDownloadProgress(apiUtilCallback, progress)
            }
        }
    ) { errorResp ->
        scope.launch(Dispatchers.Main) {
            // The server's error code is dropped here; callers always see -1 for this download.
            apiUtilCallback.onFailure(-1)
        }
        // Logging runs on the calling thread, not inside the launched Main block, so it may print
        // before onFailure fires.
        Log.d("Notes", "response " + errorResp.code + ":" + errorResp.message)
    }
}
