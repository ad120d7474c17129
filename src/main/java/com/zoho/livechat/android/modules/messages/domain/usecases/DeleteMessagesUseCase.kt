package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for deleting messages from the chat database.
 * 
 * Provides various deletion strategies including by ID, type, chat, or remote deletion.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see AddMessageUseCase
 * @see Message.Type
 */
class DeleteMessagesUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Deletes a single message by ID.
     * 
     * @param chatId ID of the chat containing the message
     * @param messageId ID of the message
     * @param includeChainedMessages When true, also deletes chained messages, defaults to false
     * @return SalesIQResult containing success or error information
     */
    internal suspend fun byId(chatId: String, messageId: String, includeChainedMessages: Boolean = false): SalesIQResult<Unit> =
        messagesRepository.deleteMessage(chatId, messageId, includeChainedMessages)

    /**
     * Deletes all messages from a specific conversation.
     * 
     * @param chatId ID of the chat containing the conversation
     * @param conversationId ID of the conversation thread
     * @return SalesIQResult containing success or error information
     */
    internal suspend operator fun invoke(chatId: String, conversationId: String?): SalesIQResult<Unit> =
        messagesRepository.deleteMessages(chatId, conversationId)

    /**
     * Deletes all messages of a specific type.
     * 
     * @param chatId ID of the chat
     * @param messageType Type of messages to delete
     * @return SalesIQResult containing success or error information
     */
    internal suspend operator fun invoke(chatId: String, messageType: Message.Type): SalesIQResult<Unit> =
        messagesRepository.deleteMessage(chatId, messageType)

    /**
     * Deletes a message from the remote server.
     * 
     * @param conversationId ID of the conversation
     * @param messageUId Unique identifier of the message
     * @return SalesIQResult containing success or error information
     */
    internal suspend fun fromRemote(conversationId: String, messageUId: String): SalesIQResult<Unit> =
        messagesRepository.deleteMessageFromRemote(conversationId, messageUId)
}
