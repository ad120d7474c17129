/*
 * Bridges a Boolean completion callback to a suspended coroutine: when called, it looks up the
 * local chat for the response's conversation id, stores it in the shared reference, then resumes
 * the waiting caller.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class ConversationsUtilCallback(
    private val chat: Ref.ObjectRef<SalesIQChat?>,
    private val handler: CallsEventHandler,
    private val response: MediaResponse,
    private val continuation: Continuation<Unit>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Assigned before resume so the resumed coroutine reads chat.element only after it holds
        // the lookup result.
        chat.element = handler.conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
        continuation.resume(Unit)
    }
}
