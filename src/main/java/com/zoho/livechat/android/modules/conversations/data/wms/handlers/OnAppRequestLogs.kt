/*
 * Turns a request-log event into a stored chat message. The table is stamped with server time,
 * checked, and filled in with the sender and display name from the existing chat. The conversation
 * is then updated with this message as its last message and an unread count raised by one, and
 * after that the message itself is written. Finally, the app badge goes up by one and a refresh
 * broadcast is sent for the chat.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ

import java.util.Hashtable

internal suspend fun WmsConversationsEventsHandler.onAppRequestLogs(
    messageTable: Hashtable<String, Any>,
) {
    val visitorId = messageTable["id"]?.toString()

    // The time is set before the checks, so it stays in the caller's table even when the event is
    // ignored.
    messageTable["time"] = LDChatConfig.getServerTime()

    if (visitorId == null || messageTable["type"] != Message.Type.RequestLog.stringValue || !ZohoSalesIQ.Logger.isEnabled()) return

    val sid = LiveChatUtil.getChatidfromVisitorID(visitorId)
    val existingChat = LiveChatUtil.getChat(sid) ?: return
    val rid = existingChat.rchatid

    // Values already in the table take priority, and the chat's attender fills in only what is
    // missing.
    val activeChatId = messageTable["user_id"] ?: existingChat.getAttenderid()
    if (activeChatId != null) {
        messageTable["sender"] = activeChatId
    }
    val displayName = messageTable["dname"] ?: existingChat.getAttenderName()
    if (displayName != null) {
        messageTable["dname"] = displayName
    }

    val messageEntity = messageTable.toRoomEntity(
        rid,
        timeString = LDChatConfig.getServerTime().toString(),
        chat = existingChat
    )

    conversationsLocalDataSource.updateConversation(
        chatId = sid!!,
        latestMessageTime = messageEntity.time.serverTime,
        unreadCount = existingChat.unreadCount + 1,
        lastMessage = messageEntity.toDomainEntity(
            application,
            gson
        )
    )
    messagesLocalDataSource.updateMessage(messageEntity, true)

    LiveChatUtil.updateBadgeListener(NotificationsHelper.getBadgeCount() + 1)
    sendRefreshBroadCast(chatId = existingChat.chid)
}
