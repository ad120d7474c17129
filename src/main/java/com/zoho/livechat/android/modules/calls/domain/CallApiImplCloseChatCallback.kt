/*
 * Wraps a close-chat callback so that a suspended coroutine can wait for the close request,
 * resuming it when the request completes.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.api.ApiResponseCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class CallApiImplCloseChatCallback(
    private val continuation: Continuation<Unit>,
    private val closeChatCallback: ApiResponseCallback<String?>
) : ApiResponseCallback<String?> {


    /**
     * Resumes the coroutine before notifying the wrapped callback. A second onComplete would
     * resume the continuation twice, which throws IllegalStateException.
     */
    override fun onComplete() {
        continuation.resume(Unit)
        closeChatCallback.onComplete()
    }

    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
        closeChatCallback.onError(chatId, errorCode, errorMessage)
    }

    override fun onSuccess(value: String?) {
        super.onSuccess(value)
        closeChatCallback.onSuccess()
    }
}
