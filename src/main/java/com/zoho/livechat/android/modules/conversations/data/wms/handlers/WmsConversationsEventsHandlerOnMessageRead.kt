package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Handles a message read event: updates the read status in the DB and refreshes. */
internal suspend fun CoroutineScope.handleMessageRead(
    messageTable: Hashtable<String, Any?>,
    handler: WmsConversationsEventsHandler
) {
    // Holding this lock keeps the read update from interleaving with new-message writes on the
    // same chat.
    MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
        val msgHashtable = messageTable["msg"] as? Hashtable<String, Any?>
        val wmsChatId = msgHashtable?.let { handler.getWmsChatId(it) }
        val chatId = LiveChatUtil.getChatid(wmsChatId)
        val chatLimited = handler.conversationsLocalDataSource.getChat(chatId)
        @Suppress("UNCHECKED_CAST")
        val chatEntity = (messageTable as Hashtable<String, Any>).toRoomEntity(wmsChatId ?: return@withLock)
        val msguid = msgHashtable?.get("msguid")
        if (chatId.isNotNull() && msguid.isNotNull()) {
            // The "%" to "_" swap only touches msguid; both the update and the refresh run only
            // when chatId and msguid are both non-null, yet the broadcast below fires for any message that names a chat.
            handler.messagesLocalDataSource.updateReadStatus(chatId!!, null, msguid.toString().replace("%", "_"), true)
            // A chat with no stored last message gets a null lastMessage here rather than a read
            // copy.
            handler.conversationsLocalDataSource.updateConversation(chatId, lastMessage = chatLimited?.lastMessage?.copy(readStatus = true))
        }
        handler.sendRefreshBroadCast(chatEntity.chatId)
    }
}
