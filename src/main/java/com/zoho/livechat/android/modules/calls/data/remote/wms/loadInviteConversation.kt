/*
 * Turns a callback-based conversation fetch into a suspend call: a GetConversationsUtil task,
 * built from LiveChatUtil.getAVUID(), getCVUID() and a ConversationsUtilCallback, runs on an
 * executor, and the caller stays suspended until that callback resumes it.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.GetConversationsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

// Suspends until the conversation is fetched and the local chat is resolved into [chat].
internal suspend fun loadInviteConversation(
    chat: Ref.ObjectRef<SalesIQChat?>,
    handler: CallsEventHandler,
    response: MediaResponse
) = suspendCoroutine<Unit> { cont ->
    val util = GetConversationsUtil(
        LiveChatUtil.getAVUID(),
        LiveChatUtil.getCVUID(),
        ConversationsUtilCallback(chat, handler, response, cont)
    )
    // The conversation id is set before the task is submitted, because the task can start running
    // as soon as it is handed off.
    util.setConversationId(response.conversationId)
    LiveChatUtil.submitTaskToExecutorServiceSafely(util)
}
