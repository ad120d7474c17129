/*
 * Starts a chat-completion request through the sync manager for an action and its content. Fresh
 * success and error handlers are wired in, and both post their results back into the caller's
 * scope.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.Content
import com.zoho.syncmanager.SyncManager
import kotlinx.coroutines.CoroutineScope

internal class ChatCompletionRequest(
    private val syncManager: SyncManager,
    private val safeAction: String,
    private val contentPayload: Content,
    private val util: IAApiUtil,
    private val apiCallBack: APIUtilCallbackImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val responseHandler = ChatCompletionSuccessHandler(scope, util, safeAction, apiCallBack)
        val errorHandler = ChatCompletionErrorHandler(scope, apiCallBack)
        // The lambdas wrap the handlers so that each kind of response reaches its own handler's
        // invoke operator, with the scope captured at construction.
        syncManager.getChatCompletionDeferred(
            safeAction,
            contentPayload,
            { responseHandler(it) },
            { errorHandler(it) }
        )
    }
}
