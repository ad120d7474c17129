/*
 * Handles a chat-joined event. It maps the event's chid to a local chat id, stores the attender's
 * call-enabled flag on that conversation row and broadcasts a refresh, all under the shared
 * conversation-and-message mutex.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.ContentValues
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.provider.ZohoLDContract

import java.util.Hashtable

import kotlinx.coroutines.sync.withLock

/** Updates whether calls are enabled for the attender and refreshes the chat. */
internal suspend fun WmsConversationsEventsHandler.onChatJoinedUpdate(messageTable: Hashtable<String, Any>) {
    // Holding this mutex serialises the row write with other handlers that take the same lock.
    MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
        // A missing chid, or one getChatId cannot map, skips both the write and the broadcast.
        val chatId = messageTable["chid"]?.toString()
            ?.let { conversationsLocalDataSource.getChatId(it) }
        chatId?.let {
            val cv = ContentValues()
            // A missing value becomes the string "null" and so false; only "true", ignoring case,
            // yields true.
            cv.put(
                "IS_CALL_ENABLED_FOR_ATTENDER",
                messageTable["attender_callenabled"].toString().toBoolean()
            )
            contentResolver?.update(
                ZohoLDContract.ChatConversation.contenturi,
                cv,
                "CHATID=?",
                arrayOf(chatId)
            )
            val chatIntent = Intent("receivelivechat")
            chatIntent.putExtra("message", "refreshchat")
            chatIntent.putExtra("chid", chatId)
            // Sent after the update so receivers that reload the row see the new flag.
            LocalBroadcastManager.getInstance(application).sendBroadcast(chatIntent)
        }
    }
}
