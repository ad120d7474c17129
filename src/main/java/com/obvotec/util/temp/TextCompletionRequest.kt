/*
 * Starts a text completion for a query and action, giving the sync manager launchers that deliver
 * success or failure within the calling scope.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import kotlinx.coroutines.CoroutineScope

internal class TextCompletionRequest(
    private val util: IAApiUtil,
    private val query: String,
    private val action: String?,
    private val apiCallBack: APIUtilCallbackImpl
) {
    suspend operator fun CoroutineScope.invoke() {
        // Without a manager, nothing is requested and no callback fires.
        val manager = util.getSyncManagerSafely() ?: return
        // A null action throws here, before any request is made.
        manager.getTextCompletionDeferred(
            query,
            action!!,
            TextCompletionSuccessLauncher(this@invoke, util, action, apiCallBack),
            TextCompletionFailureLauncher(this@invoke, apiCallBack)
        )
    }
}
