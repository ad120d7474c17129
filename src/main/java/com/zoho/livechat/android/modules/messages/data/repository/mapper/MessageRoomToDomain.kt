/*
 * Turns stored message rows back into domain messages. Scalar columns are copied, JSON text
 * columns are parsed with Gson into the nested Message types, and stored ordinals and names are
 * mapped back to enums. The whole conversion runs inside runCatching, so any exception gives null
 * for that row, and the list overload then drops the row. A reply-to row is stored as a serialized
 * entity and is converted recursively.
 */
package com.zoho.livechat.android.modules.messages.data.repository.mapper

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.asStringSafe
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.toJsonObject

/**
 * The text of stored content: content is kept as {"text": ...} JSON, or as plain text.
 */
internal fun String.contentText(): String =
    toJsonObject()?.get("text")?.asStringSafe() ?: this

/**
 * Feedback expiry comes from isFeedbackCardExpired, called with true and the chat id. The nested
 * replyTo conversion passes no callback, so a quoted message never reads as expired.
 */
internal fun MessageEntity.toDomainEntity(
    application: Application,
    gson: Gson,
    isFeedbackCardExpired: ((Boolean, String) -> Boolean)? = null,
): Message? = runCatching {
    // getType matches the stored string exactly; anything unmatched, including null, becomes
    // Unknown.
    val messageType = Message.Type.getType(type)
    // Parsed once so that senderName and displayName come from the same object; a null result
    // leaves both null.
    val displayName = gson.fromJsonSafe(displayName, Message.DisplayName::class.java)
    // status is the stored ordinal: with seven Status entries, 2 reads as Sent, and an
    // out-of-range 9 also falls back to Sent. uniqueID uses messageUID unless it is null or empty,
    // and then uses messageId. isChainedMessage parses extras again as a bare JsonObject and only
    // checks for the chained_message_ids key.
    Message(
        acknowledgementKey = acknowledgementKey,
        conversationId = conversationId,
        chatId = chatId,
        messageType = messageType,
        status = Message.Status.entries.getOrElse(status) { Message.Status.Sent },
        id = messageId,
        uniqueID = messageUID?.takeIf { it.isNotEmpty() } ?: messageId,
        stringResourceId = null,
        content = content?.contentText(),
        contentHtml = contentHtml,
        serverTime = time.serverTime,
        clientTime = time.clientTime,
        sender = sender,
        senderName = displayName?.text,
        displayName = displayName,
        attachment = gson.fromJsonSafe(attachment, Message.Attachment::class.java),
        rChatId = wmsChatId,
        respondedMessage = gson.fromJsonSafe(respondedMessage, Message.RespondedMessage::class.java),
        meta = gson.fromJsonSafe(meta, Message.Meta::class.java),
        extras = gson.fromJsonSafe(extras, Message.Extras::class.java),
        isBot = isBot == true,
        wmsChatId = wmsChatId,
        sequenceId = sequenceId,
        previousMessageTime = time.previousMessageTime,
        formattedClientTime = time.formattedClientTime,
        readStatus = readStatus,
        isTyping = isTyping,
        isDeleted = isDeleted == true,
        deletedTime = deletedTime,
        isEdited = isEdited == true,
        comment = comment,
        replyTo = gson.fromJsonSafe(replyTo, MessageEntity::class.java)?.toDomainEntity(application, gson),
        infoMessage = gson.fromJsonSafe(infoMessage, Message.InfoMessage::class.java),
        mode = mode?.let { value -> Message.Mode.entries.firstOrNull { it.name.equals(value, true) } },
        isFeedbackExpired = messageType == Message.Type.Feedback && isFeedbackCardExpired?.invoke(true, chatId) == true,
        isChainedMessage = gson.fromJsonSafe(extras, JsonObject::class.java)?.has("chained_message_ids") == true,
        isRightAligned = isRightAligned == true,
        dateLabel = dateLabel,
        isBotTyping = isBotTyping,
    )
}.getOrNull()

/**
 * Keeps order, but rows whose conversion returned null are left out, so the result can be shorter
 * than the input.
 */
internal fun List<MessageEntity>.toDomainEntity(
    application: Application,
    gson: Gson,
    isFeedbackCardExpired: ((Boolean, String) -> Boolean)? = null,
): List<Message> = mapNotNull { it.toDomainEntity(application, gson, isFeedbackCardExpired) }
