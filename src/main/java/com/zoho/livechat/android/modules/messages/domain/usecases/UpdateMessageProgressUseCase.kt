package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Reports the upload or download progress of a message's file; null ends it.
 */
class UpdateMessageProgressUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    internal operator fun invoke(chatId: String, messageId: String, progress: Int?): SalesIQResult<Unit> =
        messagesRepository.updateMessageProgress(chatId, messageId, progress)
}
