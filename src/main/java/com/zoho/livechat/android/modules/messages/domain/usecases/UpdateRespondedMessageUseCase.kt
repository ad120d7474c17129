/*
 * Hands an update of the responded message for one message in one chat to the messages repository,
 * with no checks or changes of its own.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateRespondedMessageUseCase constructor(
    private val messagesRepository: BaseMessagesRepository
){
    internal suspend operator fun invoke(
        chatId: String,
        messageId: String,
        respondedMessage: Message.RespondedMessage
    ): SalesIQResult<Unit> {
        // The repository's SalesIQResult is returned unchanged, so the repository alone reports
        // any failure.
        return messagesRepository.updateRespondedMessage(
            chatId = chatId,
            messageId = messageId,
            respondedMessage = respondedMessage
        )
    }
}
