/*
 * Passes a message to the repository's syncMessage through an invokable use case.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Stores a message received or built locally.
 */
class SyncMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * No return type is declared, so the result is whatever syncMessage returns;
     * addPreviousMessageTime defaults to false.
     */
    internal suspend operator fun invoke(message: Message, addPreviousMessageTime: Boolean = false) =
        messagesRepository.syncMessage(message, addPreviousMessageTime)
}
