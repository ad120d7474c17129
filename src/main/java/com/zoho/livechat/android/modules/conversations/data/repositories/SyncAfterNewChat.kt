/*
 * After a new chat starts, pauses for bot-triggered chats and then resyncs the conversation's
 * messages as a reconnection.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.delay

internal suspend fun syncAfterNewChat(
    existingConversation: SalesIQChat,
    conversationsRepository: ConversationsRepository,
    acknowledgementKey: String,
    chat: ConversationResponse
) {
    if (existingConversation.isBotAttender && existingConversation.isTriggeredChat) { //  For bot triggered chats
        // Bot-triggered chats wait a fixed 3 s, then one more second per typing message counted
        // for this chat. For example, a count of 2 gives 3 s + 2 s = 5 s before syncing.
        delay(3000L)
        val typingResource = conversationsRepository.messagesLocalDataSource.getTypingMessagesCount(acknowledgementKey, chat.chatId)
        delay(typingResource.data.toLongOrZero() * 1000L)
    }
    // Runs for every new chat, after any delay above. The response's chatId is used first, falling
    // back to the stored chid when the response has none.
    conversationsRepository.messagesRepository.syncMessages(
        acknowledgementKey,
        chat.id,
        chat.chatId ?: existingConversation.chid,
        chat.wmsChatId,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
    )
}
