package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for marking pending messages as failed in a specific chat.
 * 
 * @property messagesRepository Repository for message operations
 */
class FailPendingMessagesUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Marks all pending messages as failed for the specified chat.
     * 
     * @param chatId Unique identifier of the chat
     * @return SalesIQResult containing unit data or error information
     */
    internal suspend operator fun invoke(chatId: String): SalesIQResult<Unit> =
        messagesRepository.failPendingMessages(chatId)
}
