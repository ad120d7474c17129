package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for marking messages as read.
 * 
 * Updates read status for specific messages and can update read status in the
 * local database.
 * 
 * @property messagesRepository Repository for message operations
 */
class ReadMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Marks a specific message as read.
     * 
     * @param conversationId ID of the conversation
     * @param messageUId Unique identifier of the message
     * @return SalesIQResult containing success or error information
     */
    suspend operator fun invoke(conversationId: String, messageUId: String): SalesIQResult<Unit> =
        messagesRepository.readMessage(conversationId, messageUId)

    /**
     * Updates the read status of messages in a chat in local.
     * 
     * @param chatId ID of the chat
     * @param time Timestamp of the messages to update
     * @param read Whether to mark as read
     * @return SalesIQResult containing success or error information
     */
    suspend fun updateInLocal(chatId: String, time: Long, read: Boolean): SalesIQResult<Unit> =
        messagesRepository.updateMessageReadStatus(chatId, time, read)
}
