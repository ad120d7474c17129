package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Moves the messages of a temporary chat id to the chat's real ids.
 */
class UpdateMessageChatIdUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit> =
        messagesRepository.updateChatId(previousChatId, chatId, wmsChatId)
}
