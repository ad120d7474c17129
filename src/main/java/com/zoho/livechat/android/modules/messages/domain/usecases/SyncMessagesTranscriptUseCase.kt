package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Syncs the messages of a conversation with the server, in the given direction.
 */
class SyncMessagesTranscriptUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {

    /**
     * Which messages a sync fetches: older ones (Top), newer ones (Bottom), the gap at a
     * "load more" marker, those around a message scrolled to, or those missed while offline.
     */
    enum class MessageSyncType {
        Top,
        Bottom,
        LoadMore,
        ScrollToMessage,
        Reconnection,
    }

    internal suspend operator fun invoke(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        rChatId: String?,
        messageUId: String?,
        fromTime: Long?,
        toTime: Long?,
        isProactiveChat: Boolean,
        syncType: MessageSyncType,
        fetchSyncTime: Boolean = false,
    ): SalesIQResult<MessageSyncData> = messagesRepository.syncMessages(
        acknowledgementKey, conversationId, chatId, rChatId, messageUId, fromTime, toTime, isProactiveChat, syncType, fetchSyncTime
    )
}
