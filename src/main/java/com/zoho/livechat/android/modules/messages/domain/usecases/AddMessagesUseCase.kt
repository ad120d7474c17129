package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for adding multiple messages in a single operation.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see Message
 */
class AddMessagesUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Adds multiple messages to storage.
     * 
     * @param messages List of messages to create
     * @param isTypingMessages If true, messages are treated as typing states, null by default
     * @return SalesIQResult containing success or error information
     */
    internal suspend operator fun invoke(messages: List<Message>, isTypingMessages: Boolean? = null): SalesIQResult<Unit> =
        messagesRepository.addMessages(messages, isTypingMessages)
}
