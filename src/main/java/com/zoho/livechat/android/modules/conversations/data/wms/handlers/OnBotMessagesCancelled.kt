package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

/**
 * On a [CancellationException], stores the unread count including the pending bot messages
 * and hands the messages to [onBotMessages] again.
 */
internal suspend fun WmsConversationsEventsHandler.onBotMessagesCancelled(
    throwable: Throwable, chatId: Ref.ObjectRef<String?>,
    messageTables: List<Map<String, Any?>>,
    wmsChatId: String,
    isTrigger: Boolean,
    onCompletion: Ref.ObjectRef<() -> Unit>,
    unReadCountWhenInvoked: Ref.IntRef
) {
    when (throwable) {
        is CancellationException -> {
            chatId.element?.let {
                conversationsLocalDataSource.updateConversation(
                    it, unreadCount = messageTables.size + unReadCountWhenInvoked.element
                )
            }
            onBotMessages(
                messageTables,
                wmsChatId,
                chatId.element,
                isTrigger,
                null,
                true,
                onCompletion.element
            )
        }
    }
}
