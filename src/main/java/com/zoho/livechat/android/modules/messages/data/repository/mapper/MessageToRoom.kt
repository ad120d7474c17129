package com.zoho.livechat.android.modules.messages.data.repository.mapper

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.asStringSafe
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.formattedTime
import com.zoho.salesiqembed.ktx.toLongOrZero
import java.util.Hashtable

/**
 * Wraps the text as {"text": text} with Gson's JsonObject, so quotes and newlines are escaped;
 * contentText unwraps it on read. Null text stays null rather than becoming an empty object.
 */
private fun contentJson(text: String?): String? = text?.let { JsonObject().apply { addProperty("text", it) }.toString() }

internal fun Message.toRoomEntity(gson: Gson, visitorId: String): MessageEntity = MessageEntity(
    acknowledgementKey = acknowledgementKey,
    conversationId = conversationId,
    chatId = chatId,
    wmsChatId = wmsChatId ?: rChatId,
    messageId = id,
    messageUID = uniqueID,
    sequenceId = sequenceId,
    sender = sender ?: visitorId,
    displayName = displayName?.let { gson.toJson(it) },
    type = messageType.stringValue,
    status = status.ordinal,
    content = contentJson(content),
    contentHtml = contentHtml,
    attachment = attachment?.let { gson.toJson(it) },
    meta = meta?.let { gson.toJson(it) },
    extras = extras?.let { gson.toJson(it) },
    respondedMessage = respondedMessage?.let { gson.toJson(it) },
    replyTo = replyTo?.let { gson.toJson(it.toRoomEntity(gson, visitorId)) },
    infoMessage = infoMessage?.let { gson.toJson(it) },
    mode = mode?.name,
    comment = comment,
    time = MessageEntity.Time(
        serverTime = serverTime,
        clientTime = clientTime,
        previousMessageTime = previousMessageTime,
        formattedClientTime = formattedClientTime ?: clientTime.formattedTime(),
    ),
    readStatus = readStatus,
    isTyping = isTyping,
    isBotTyping = isBotTyping,
    isBot = isBot,
    isEdited = isEdited,
    isDeleted = isDeleted,
    deletedTime = deletedTime,
    isRightAligned = isRightAligned,
    dateLabel = dateLabel,
)

/**
 * Maps each message with the same visitorId, keeping order and size.
 */
internal fun List<Message>.toRoomEntity(gson: Gson, visitorId: String): List<MessageEntity> = map { it.toRoomEntity(gson, visitorId) }

/**
 * The messages of a transcript for storing; a visitor's own messages are those sent from the
 * visitor's messaging id.
 */
internal fun List<MessageResponse>.toRoomEntity(
    application: Application,
    chat: SalesIQChat?,
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String,
    rChatId: String?,
    wmsId: String?,
    gson: Gson,
): List<MessageEntity>? = mapNotNull { response ->
    val messageId = response.messageId ?: return@mapNotNull null
    // Responses without a messageId were skipped just above. The message field is either an object
    // holding text and attachment, or a bare string.
    val messageObject = response.message?.takeIf { it.isJsonObject }?.asJsonObject
    // For {"text":"hi","attachment":{...}}, the text is hi and the attachment object is stored as
    // its JSON text. For a plain "hi", the text is hi and no attachment is stored.
    val text = messageObject?.get("text")?.asStringSafe() ?: response.message?.takeIf { it.isJsonPrimitive }?.asString
    val senderName = response.sender?.name
    // Ids fall back to the chat: acknowledgementKey to chat.convID, and conversationId to
    // chat.visitorid. The type defaults to text. isBot matches a sender type of bot in any case.
    // isRightAligned is set only when wmsId is non-null and equals the sender id.
    MessageEntity(
        acknowledgementKey = acknowledgementKey ?: chat?.convID,
        conversationId = conversationId ?: chat?.visitorid,
        chatId = chatId,
        wmsChatId = rChatId,
        messageId = messageId,
        messageUID = response.messageUID ?: messageId,
        sequenceId = response.sequenceId,
        sender = response.sender?.id,
        displayName = gson.toJson(Message.DisplayName(senderName, senderName.containsReactions())),
        type = response.type ?: Message.Type.Text.stringValue,
        status = Message.Status.Sent.ordinal,
        content = contentJson(text),
        attachment = messageObject?.get("attachment")?.toString(),
        meta = response.meta?.toString(),
        respondedMessage = response.respondedMessage?.toString(),
        replyTo = response.replyTo?.toString(),
        infoMessage = response.infoMessage?.toString(),
        mode = response.mode,
        time = MessageEntity.Time(
            serverTime = response.serverTime,
            clientTime = response.serverTime,
            formattedClientTime = response.serverTime.formattedTime(),
        ),
        readStatus = response.readStatus,
        isBot = response.sender?.type.equals("bot", true),
        isEdited = response.isEdited,
        isDeleted = response.isDeleted,
        deletedTime = response.deletedTime,
        isRightAligned = wmsId != null && response.sender?.id == wmsId,
    )
}

/**
 * A message event of the messaging server, as stored.
 */
internal fun Hashtable<String, Any>.toRoomEntity(
    rChatId: String,
    chat: SalesIQChat? = null,
    timeString: String? = null,
): MessageEntity {
    // msg is either a nested table with its own fields or a plain value.
    val messageValue = this["msg"]
    val messageTable = (messageValue as? Hashtable<*, *>)
    // The nested table's msg key is tried before text, and a plain value is used as it is. A table
    // with neither key gives null text, which contentJson keeps as null.
    val text = messageTable?.let { (it["msg"] ?: it["text"])?.toString() } ?: messageValue?.takeUnless { it is Hashtable<*, *> }?.toString()
    // An explicit timeString overrides the event's time. If the parsed value is not above zero,
    // LDChatConfig.getServerTime is used instead. This value also feeds the message id fallback
    // below.
    val serverTime = (timeString ?: this["time"]?.toString()).toLongOrZero().takeIf { it > 0 } ?: LDChatConfig.getServerTime()
    val senderName = this["dname"]?.toString()
    // A nested table counts as an attachment only when it has fName or url.
    val attachment = messageTable?.takeIf { it.containsKey("fName") || it.containsKey("url") }
    // An explicit type wins. Otherwise an attachment is classed by the prefix of its type:
    // image/png gives image, video/mp4 gives video, audio/aac gives audio, and application/pdf
    // falls to file. No attachment means text.
    val type = when {
        this["type"] != null -> this["type"].toString()
        attachment != null -> {
            val contentType = attachment["type"]?.toString().orEmpty()
            when {
                contentType.startsWith("image") -> Message.Type.Image.stringValue
                contentType.startsWith("video") -> Message.Type.Video.stringValue
                contentType.startsWith("audio") -> Message.Type.Audio.stringValue
                else -> Message.Type.File.stringValue
            }
        }
        else -> Message.Type.Text.stringValue
    }
    // The id is msgid, then msguid, then the server time, so an event with neither id and time
    // 1234 gets id 1234. messageUID below prefers msguid and falls back to this id.
    val messageId = (this["msgid"] ?: this["msguid"] ?: serverTime).toString()
    // chatId tries the chat's chid, then LiveChatUtil.getChatid for rChatId, then rChatId itself.
    // meta is taken from the nested table before the outer event. isDeleted and isEdited are true
    // only when the value's text is true in any case, and null when the key is absent.
    return MessageEntity(
        acknowledgementKey = this["ack_key"]?.toString() ?: chat?.convID,
        conversationId = chat?.visitorid,
        chatId = chat?.chid ?: LiveChatUtil.getChatid(rChatId) ?: rChatId,
        wmsChatId = rChatId,
        messageId = messageId,
        messageUID = this["msguid"]?.toString() ?: messageId,
        sender = this["sender"]?.toString(),
        displayName = DataModule.gson.toJson(Message.DisplayName(senderName, senderName.containsReactions())),
        type = type,
        status = Message.Status.Sent.ordinal,
        content = contentJson(text),
        attachment = attachment?.let { HttpDataWraper.getString(it) },
        meta = (messageTable?.get("meta") ?: this["meta"])?.let { HttpDataWraper.getString(it) },
        time = MessageEntity.Time(
            serverTime = serverTime,
            clientTime = serverTime,
            formattedClientTime = serverTime.formattedTime(),
        ),
        isDeleted = this["isdeleted"]?.toString()?.toBoolean(),
        isEdited = this["isedited"]?.toString()?.toBoolean(),
    )
}
