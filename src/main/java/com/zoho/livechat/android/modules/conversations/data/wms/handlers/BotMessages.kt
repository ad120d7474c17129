package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.fromJsonSafe

import java.util.Hashtable

import kotlinx.coroutines.delay

/**
 * Body of [WmsConversationsEventsHandler.onBotMessages]: stores a batch of bot messages one after
 * another. Each first stands as a typing row for its meta typing delay (3 seconds without one),
 * then as the message, and becomes the chat's last message; each raises the unread count by one
 * while the chat is not the one open on screen. A replay after cancellation
 * ([isInvokedFromCancellation]) stores the messages at once and leaves the unread count, which
 * the cancellation already stored. [onCompletion] runs once the whole batch is stored.
 * [isTrigger] and [actionType] name the trigger that sent the batch, if any.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun botMessages(
    messageTables: List<Map<String, Any?>>,
    isTrigger: Boolean,
    onCompletion: (() -> Unit)?,
    chatId: String?,
    wmsChatId: String?,
    handler: WmsConversationsEventsHandler,
    unReadCount: Int,
    isInvokedFromCancellation: Boolean,
    actionType: ActionType?
) {
    val chat = LiveChatUtil.getChat(chatId ?: LiveChatUtil.getChatid(wmsChatId))
    val rChatId = wmsChatId ?: chat?.rchatid
    var unreadCount = (chat?.unreadCount ?: 0) + unReadCount
    if (rChatId != null) {
        for (table in messageTables) {
            val messageTable = Hashtable<String, Any>()
            table.forEach { (key, value) -> if (value != null) messageTable[key] = value }
            val messageEntity = messageTable.toRoomEntity(rChatId, chat = chat)
            if (!isInvokedFromCancellation) {
                val meta = handler.gson.fromJsonSafe(messageEntity.meta, Message.Meta::class.java)
                handler.messagesLocalDataSource.updateMessage(messageEntity.copy(isBotTyping = true))
                handler.sendRefreshBroadCast(chatId = chat?.chid, messageEntity = messageEntity)
                // Cancelled here when a newer batch starts; the cancellation stores the rest.
                delay((meta?.typingDelay ?: 3L) * 1000)
            }
            handler.messagesLocalDataSource.updateMessage(messageEntity.copy(isBotTyping = null))
            val chid = chat?.chid
            if (chid != null && !isInvokedFromCancellation) {
                unreadCount = if (DeviceConfig.getLiveChatID() == chid) 0 else unreadCount + 1
                handler.conversationsLocalDataSource.updateConversation(chatId = chid, unreadCount = unreadCount)
            }
            handler.updateAsLastMessage(messageEntity)
        }
    }
    onCompletion?.invoke()
}
