package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for cancelling an ongoing message data transfer operation.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see GetMessageDataTransferProgressUseCase
 */
class CancelMessageTransferProgressUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Cancels the data transfer for the specified message.
     * 
     * @param chatId ID of the chat
     * @param messageId Unique identifier of the message
     * @return SalesIQResult containing success or error information
     */
    internal suspend operator fun invoke(chatId: String, messageId: String): SalesIQResult<Unit> =
        messagesRepository.cancelMessagesTransfer(chatId, messageId)
}
