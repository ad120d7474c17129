/*
 * Asks the sync manager for a mind map of a resource in a shared note, handing result and error
 * handling to handler objects. If starting the request throws, including on a null remote id, the
 * adapter gets onFailure(-1) on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIUtil.createSharedResourceMindMap(
    note: ZNote,
    resource: ZResource,
    apiUtilAdapter: APIUtil.APIUtilAdapter
) {
    try {
        zUiSyncUseCase.syncManager.createSharedResourceMindMapDeferred(
            note.remoteId!!,
            resource.remoteId!!,
            MindMapSuccessHandler(note, resource, apiUtilAdapter),
            MindMapErrorHandler(apiUtilAdapter)
        )

    }  catch (e : Exception) {
        Log.logException(e)
        withContext(Dispatchers.Main) {
            apiUtilAdapter.onFailure(-1)
        }
    }
}
