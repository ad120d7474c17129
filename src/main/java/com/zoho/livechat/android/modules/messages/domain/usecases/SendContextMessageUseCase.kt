/*
 * Delegates a single call to the messages repository. The invoke operator lets callers use an
 * instance as a function, and the repository's SalesIQResult comes back unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Sends the visitor's answer to the current question of a conversational pre-chat form.
 */
class SendContextMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Omitted arguments default to no message type and all three flags false. The eight values
     * reach sendContextMessage by position, so reordering parameters on either side silently swaps
     * same-typed ones such as the Booleans.
     */
    internal suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        text: String?,
        clientMessageId: String,
        messageType: Message.Type? = null,
        autoReplyWithExistingData: Boolean = false,
        isAutoReplyMessage: Boolean = false,
        ignoreAddingMessage: Boolean = false,
    ): SalesIQResult<Unit> = messagesRepository.sendContextMessage(
        acknowledgementKey, chatId, text, clientMessageId, messageType, autoReplyWithExistingData, isAutoReplyMessage, ignoreAddingMessage
    )
}
