/*
 * Forwards a change of one message's type, named by chat id and message id, to the repository and
 * returns its SalesIQResult.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class UpdateMessageTypeUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Nothing is validated before the call.
     */
    internal suspend operator fun invoke(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit> =
        messagesRepository.updateMessageType(chatId, messageId, type)
}
