/*
 * Starts a streaming chat completion through the sync manager and wires its three callback slots
 * (stream, end and error) to handlers built around the same activity callback. The scope given to
 * invoke is passed to every handler, so each one can launch work in it. Errors are handed to the
 * error report inside a coroutine launched on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.IAActivityRequestOnlineChatCompletionStreamCallback
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.syncmanager.SyncManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChatCompletionStreamRequest(
    private val syncManager: SyncManager,
    private val action: String?,
    private val contentPayload: Content,
    private val apiUtil: IAApiUtil,
    private val apiCallBack: IAActivityRequestOnlineChatCompletionStreamCallback,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // action is force-unwrapped here, so a null action throws NullPointerException before any
        // request is made.
        syncManager.getChatCompletionStream(
            action = action!!,
            contentPayload = contentPayload,
            callback = ChatCompletionStreamHandler(
                scope = scope,
                apiUtil = apiUtil,
                apiCallBack = apiCallBack,
            ),
            endCallback = ChatCompletionStreamCompleteHandler(
                scope = scope,
                apiCallBack = apiCallBack,
            ),
            errorCallback = { errorResponse: ErrorResponse ->
                scope.launch(Dispatchers.Main) {
                    // This runs inside the Main launch, so the error report receives the
                    // ErrorResponse on the main thread.
                    ChatCompletionStreamErrorReport(
                        errorResponse = errorResponse,
                        apiCallBack = apiCallBack,
                    )
                }
            },
        )
    }
}
