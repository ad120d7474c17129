/*
 * Starts a text completion stream through the sync manager, giving it success, failure and error
 * dispatchers that share the caller's scope and the stream callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.TextCompletionStreamCallback
import com.zoho.syncmanager.SyncManager
import kotlinx.coroutines.CoroutineScope

internal class TextCompletionStreamTask(
    private val action: String?,
    private val syncManager: SyncManager,
    private val query: String?,
    private val util: IAApiUtil,
    private val apiCallBack: TextCompletionStreamCallback
) {

    suspend fun run(scope: CoroutineScope) {
        syncManager.getTextCompletionStream(
            query,
            action!!,
            TextCompletionSuccessDispatcher(scope, util, apiCallBack),
            TextCompletionFailureDispatcher(scope, apiCallBack),
            TextCompletionErrorDispatcher(scope, apiCallBack)
        )
    }
}
