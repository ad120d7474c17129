package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for adding a single message to a chat.
 * 
 * @property messagesRepository Repository for message operations
 * 
 * @see Form.Message
 * @see SalesIQChat
 */
class AddMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Adds a message to the specified chat.
     * 
     * @param chat Target chat
     * @param formMessage Message data to create
     * @param addPreviousMessageTime Adds preceding timestamp marker, defaults to false
     * @return SalesIQResult containing success or error information
     */
    internal suspend operator fun invoke(chat: SalesIQChat, formMessage: Form.Message, addPreviousMessageTime: Boolean = false): SalesIQResult<Unit> =
        messagesRepository.addMessage(chat, formMessage, addPreviousMessageTime)
}
