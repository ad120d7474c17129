/*
 * Forwards a typing-status change for one message, keyed by chat id and message id, to the
 * repository.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class UpdateMessageTypingStatusUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * status defaults to null when callers leave it out and is passed on as is.
     */
    internal suspend operator fun invoke(chatId: String, messageId: String, status: Boolean? = null): SalesIQResult<Unit> =
        messagesRepository.updateMessageTypingStatus(chatId, messageId, status)
}
