package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving the most recent message in a chat or globally.
 * 
 * Provides both reactive and one-time access to the latest message data.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see Message
 */
class GetLastMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Retrieves the last message for a specific chat, etc.
     * 
     * @param acknowledgementKey Optional key to filter messages by specific acknowledgement
     * @param chatId ID of the chat
     * @param searchOnlyWithOperatorMessages when true, will look for messages sent only by operator. Else "Any message" will be picked
     * @return SalesIQResult containing the last message or error information
     */
    internal suspend operator fun invoke(acknowledgementKey: String?, chatId: String?, searchOnlyWithOperatorMessages: Boolean = false): SalesIQResult<Message?> =
        messagesRepository.getLastMessage(acknowledgementKey, chatId, searchOnlyWithOperatorMessages)

    /**
     *  Retrieves the last messages as a suspend list.
     *  @return SalesIQResult containing the last messages or error information
     */
    internal suspend fun getAsList(): SalesIQResult<List<Message>> = messagesRepository.getLastMessagesList()


    /**
     * Retrieves the last messages as a reactive Flow.
     * 
     * @return SalesIQResult containing Flow of last messages
     */
    internal suspend operator fun invoke(): SalesIQResult<Flow<List<Message>>?> =
        messagesRepository.getLastMessages()
}
