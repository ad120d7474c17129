package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for retrieving a specific message or a message based on position.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see Message
 * @see Message.Position
 */
class GetMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Retrieves a message at the specified position in a conversation.
     * 
     * @param conversationId ID of the conversation
     * @param chatId ID of the chat
     * @param position Position in the message list to retrieve
     * @return SalesIQResult containing the message or error information
     */
    internal suspend operator fun invoke(conversationId: String?, chatId: String?, position: Message.Position = Message.Position.Top): SalesIQResult<Message?> =
        messagesRepository.getMessage(conversationId, chatId, position)

    /**
     * Retrieves a specific message by its unique identifier.
     * 
     * @param conversationId ID of the conversation containing the message
     * @param chatId ID of the chat containing the message
     * @param rChatId Alternative chat ID reference
     * @param messageUID Unique identifier of the message
     * @return SalesIQResult containing the message or error information
     */
    internal suspend operator fun invoke(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String): SalesIQResult<Message?> =
        messagesRepository.getMessage(conversationId, chatId, rChatId, messageUID)
}
