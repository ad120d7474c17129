/*
 * Requests a resource's mind map from the sync manager and passes it success and error handlers
 * that share one callback. Any exception is logged and reported as failure code -1 on the main
 * dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MindMapFetchTask(
    private val util: APIUtil,
    private val note: ZNote,
    private val resource: ZResource,
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) {
    suspend operator fun invoke(p1: CoroutineScope) {
        try {
            // A null remote id on the note or the resource throws here and is handled by the catch
            // below.
            util.zUiSyncUseCase.syncManager.getResourceMindMapDeferred(
                note.remoteId!!,
                resource.remoteId!!,
                MindMapSuccessHandler(note, resource, apiUtilCallback),
                MindMapErrorHandler(apiUtilCallback)
            )
        } catch (e: Exception) {
            Log.logException(e)
            withContext(Dispatchers.Main) {
                MindMapFailureBlock(apiUtilCallback).invoke(this)
            }
        }
    }
}
