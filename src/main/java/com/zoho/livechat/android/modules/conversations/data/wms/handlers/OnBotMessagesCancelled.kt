/*
 * Recovers from an interrupted bot-message delivery. A cancellation raises the stored unread count
 * by the pending messages and replays them through onBotMessages. A null or any other throwable
 * does nothing.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import java.util.concurrent.CancellationException

/**
 * On a [CancellationException], stores the unread count including the pending bot messages
 * and hands the messages to [onBotMessages] again.
 */
internal suspend fun WmsConversationsEventsHandler.onBotMessagesCancelled(
    throwable: Throwable?, chatId: String?,
    messageTables: List<Map<String, Any?>>,
    wmsChatId: String?,
    isTrigger: Boolean,
    onCompletion: (() -> Unit)?,
    unReadCountWhenInvoked: Int
) {
    when (throwable) {
        is CancellationException -> {
            chatId?.let {
                // Example: 3 pending tables with 2 unread at invocation stores 5.
                conversationsLocalDataSource.updateConversation(
                    it, unreadCount = messageTables.size + unReadCountWhenInvoked
                )
            }
            // Runs even when chatId is null, passing onCompletion on unchanged.
            onBotMessages(
                messageTables,
                wmsChatId,
                chatId,
                isTrigger,
                null,
                true,
                onCompletion
            )
        }
    }
}
