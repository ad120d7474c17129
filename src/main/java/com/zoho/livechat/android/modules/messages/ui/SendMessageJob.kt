package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.entities.Message

import java.io.File

/**
 * Suspends until MessagesUtil.sendMessage finishes, forwarding one outgoing message with its
 * optional attachment, extras and file.
 */
internal suspend fun sendMessageJob(
    acknowledgementKey: String,
    chatId: String,
    visitorId: String,
    clientMessageId: String,
    text: String?,
    type: Message.Type,
    attachment: Message.Attachment?,
    extras: Message.Extras?,
    file: File?
) {
    // visitorId is passed on as encryptedConversationId, and a null file becomes null files rather
    // than an empty list.
    MessagesUtil.sendMessage.invoke(
        acknowledgementKey = acknowledgementKey,
        chatId = chatId,
        encryptedConversationId = visitorId,
        clientMessageId = clientMessageId,
        text = text,
        messageType = type,
        attachment = attachment,
        extras = extras,
        files = if (file != null) listOf(file) else null
    )
}
