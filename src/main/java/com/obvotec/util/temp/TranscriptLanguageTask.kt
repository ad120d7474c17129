/*
 * Requests the transcript languages and routes success and failure to dispatchers bound to the
 * caller's scope and callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import kotlinx.coroutines.CoroutineScope

internal class TranscriptLanguageTask(
    private val util: IAApiUtil,
    private val impl: APIUtilCallbackImpl
) {
    suspend fun run(scope: CoroutineScope) {
        // Without a sync manager, run returns quietly and no callback is invoked.
        val syncManager = util.getSyncManagerSafely() ?: return
        syncManager.getTranscriptLanguageDeferred(
            TranscriptLanguageSuccessDispatcher(scope, util, impl),
            TranscriptLanguageFailureDispatcher(scope, impl)
        )
    }
}
