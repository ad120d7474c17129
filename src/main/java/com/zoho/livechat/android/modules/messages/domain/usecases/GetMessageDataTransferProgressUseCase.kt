package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for monitoring data transfer progress for messages in a chat.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see MessageProgress
 * @see CancelMessageTransferProgressUseCase
 */
class GetMessageDataTransferProgressUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Retrieves a Flow of message data transfer progress for a chat.
     * 
     * @param chatId ID of the chat
     * @return SalesIQResult containing Flow of progress updates or error information
     */
    internal operator fun invoke(chatId: String): SalesIQResult<Flow<List<MessageProgress>>?> =
        messagesRepository.getMessageDataTransferProgress(chatId)
}
