/*
 * Forwards a visitor's send request to the messages repository and returns its SalesIQResult;
 * nothing is checked or changed on the way.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import java.io.File

/**
 * Sends a visitor's message to a conversation.
 */
class SendMessageUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Only the ids, text and message type must be given. Attachment, extras, replied-to message
     * and files default to null, and the edit and reply flags to false. Every argument is passed
     * by name, so the parameter order here can change without mixing up the many same-typed
     * values.
     */
    internal suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String,
        messageUId: String? = null,
        text: String?,
        messageType: Message.Type,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        respondedMessage: Message.RespondedMessage? = null,
        files: List<File>? = null,
        isEdit: Boolean = false,
        isReply: Boolean = false,
    ): SalesIQResult<Unit> = messagesRepository.sendMessage(
        acknowledgementKey = acknowledgementKey,
        chatId = chatId,
        encryptedConversationId = encryptedConversationId,
        clientMessageId = clientMessageId,
        messageUId = messageUId,
        text = text,
        messageType = messageType,
        attachment = attachment,
        extras = extras,
        respondedMessage = respondedMessage,
        files = files,
        isEdit = isEdit,
        isReply = isReply,
    )
}
