package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving messages for a specific chat.
 * 
 * Provides both reactive (Flow) and one-time (List) access to chat messages,
 * with optional filtering by acknowledgement key and message type.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see Message
 */
class GetMessagesUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Retrieves messages for a chat as a suspended list.
     * 
     * @param acknowledgementKey Optional key to filter messages
     * @param chatId ID of the chat
     * @return SalesIQResult containing list of messages or error
     */
    internal suspend fun getAsList(acknowledgementKey: String?, chatId: String): SalesIQResult<List<Message>?> =
        messagesRepository.getMessagesList(acknowledgementKey, chatId)

    /**
     * Retrieves messages for a chat as a reactive Flow.
     * 
     * @param acknowledgementKey Optional key to filter messages
     * @param chatId ID of the chat
     * @return SalesIQResult containing Flow of messages
     */
    internal operator fun invoke(acknowledgementKey: String?, chatId: String): SalesIQResult<Flow<List<Message>>> =
        messagesRepository.getMessages(acknowledgementKey, chatId)

    /**
     * Retrieves messages of a specific type for a chat.
     * 
     * @param acknowledgementKey Optional key to filter messages
     * @param chatId ID of the chat
     * @param type Type of messages to retrieve
     * @return SalesIQResult containing Flow of typed messages
     */
    internal suspend operator fun invoke(acknowledgementKey: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<Message>>?> =
        messagesRepository.getMessages(acknowledgementKey, chatId, type)
}
