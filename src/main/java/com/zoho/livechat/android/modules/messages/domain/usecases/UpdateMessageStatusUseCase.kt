/*
 * Forwards status updates to the repository through two invoke overloads, each returning the
 * repository's SalesIQResult.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class UpdateMessageStatusUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Targets one message, picked by chat id and message id.
     */
    internal suspend operator fun invoke(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit> =
        messagesRepository.updateMessageStatus(chatId, messageId, status)

    /**
     * Targets messages by conversation id and message type; overload resolution picks this form
     * when a Message.Type is the second argument.
     */
    internal suspend operator fun invoke(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit> =
        messagesRepository.updateMessageStatus(conversationId, messageType, status)
}
