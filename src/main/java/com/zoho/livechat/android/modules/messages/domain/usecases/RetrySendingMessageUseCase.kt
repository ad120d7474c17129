package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Sends a failed message again; the result tells whether it was a long message.
 */
class RetrySendingMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(chatId: String, clientMessageId: String): SalesIQResult<Boolean> =
        messagesRepository.retrySendingMessage(chatId, clientMessageId)
}
