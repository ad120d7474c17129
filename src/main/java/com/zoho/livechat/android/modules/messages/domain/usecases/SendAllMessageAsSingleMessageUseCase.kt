/*
 * Wraps one repository call so callers can invoke the use case like a function. All four arguments
 * pass straight through, and the repository's SalesIQResult comes back unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Sends the messages a visitor wrote before the conversation started, in one request.
 */
class SendAllMessageAsSingleMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Arguments go to sendAsSingleMessage by position, so their order here must match the
     * repository's parameter order. The messages list is passed as given.
     */
    internal suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        messages: List<Message>,
    ): SalesIQResult<Unit> = messagesRepository.sendAsSingleMessage(acknowledgementKey, chatId, encryptedConversationId, messages)
}
