package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for refreshing date difference content in messages.
 * 
 * @property messagesRepository Repository for message operations
 */
class RefreshMessagesUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Refreshes date-based difference content in messages.
     * 
     * @param acknowledgementKey Optional key to filter messages
     * @param chatId ID of the chat
     * @return SalesIQResult containing success or error information
     */
    internal suspend operator fun invoke(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit> =
        messagesRepository.refreshDateDifferenceContents(acknowledgementKey, chatId)
}
