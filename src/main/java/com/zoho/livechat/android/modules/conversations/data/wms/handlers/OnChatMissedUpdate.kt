/*
 * Handles a missed-chat event for the id in ack_key, or in chid when ack_key is absent. It fails
 * unsent messages, resets the conversation row to status 3 with no attender, timers or queue, and
 * broadcasts refreshes. It then fires the CHAT_MISSED listener and applies history deletion.
 * Everything, including the call delay, runs inside the shared conversation-and-message mutex.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.ContentValues
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LDPEXUtil
import com.zoho.livechat.android.utils.LiveChatUtil

import java.util.Hashtable

import kotlinx.coroutines.delay

/** Marks the chat as missed, clears its attender and queue data and notifies listeners. */
internal suspend fun WmsConversationsEventsHandler.onChatMissedUpdate(messageTable: Hashtable<String, Any>) {
    // Explicit lock with finally releases the mutex even if a step throws or the coroutine is
    // cancelled during delay.
    with(MobilistenCoroutine.MutexLock.conversationAndMessage) {
        lock()
        try {
            (messageTable["ack_key"] ?: messageTable["chid"])?.toString()
                ?.let { chatId ->
                    val chat = conversationsLocalDataSource.getChat(chatId)

                    // Runs before the row reset so unsent messages are marked failed for this chat
                    // id.
                    MessagesUtil.failUnsentMessages(chatId)

                    // Attender fields become empty strings, timers 0, and queue position and times
                    // -1. LMTIME takes the current server time.
                    val cv = ContentValues().apply {
                        put("STATUS", 3)
                        put("ATTENDER_ID", "")
                        put("ATTENDER", "")
                        put("ATTENDER_IMGKEY", "")
                        put("ATTENDER_EMAIL", "")
                        put("UNREAD_COUNT", 0)
                        put("TIMER_START_TIME", 0)
                        put("TIMER_END_TIME", 0)
                        put("QUEUEPOSITION", -1)
                        put("QUEUE_END_TIME", -1)
                        put("QUEUE_START_TIME", -1)
                        put("LMTIME", LDChatConfig.getServerTime())
                        put("SHOW_QUEUE", 0)
                    }

                    // Uses the chat read before the update, so its type is the stored one.
                    if (chat?.type == SalesIQChat.Type.Chat) {
                        LiveChatUtil.removeActiveChatPKID()
                    }

                    // With a null contentResolver the row stays unchanged but broadcasts and
                    // listeners still run.
                    contentResolver?.update(
                        ZohoLDContract.ChatConversation.contenturi,
                        cv,
                        "CHATID=?",
                        arrayOf(chatId)
                    )

                    // One broadcast refreshes the open chat and the next refreshes the chat list.
                    Intent("receivelivechat").apply {
                        putExtra("message", "refreshchat")
                        putExtra("chid", chatId)
                        LocalBroadcastManager.getInstance(application).sendBroadcast(this)
                    }
                    Intent("receivelivechat").apply {
                        putExtra("message", "refreshchatlist")
                        putExtra("chid", chatId)
                        LocalBroadcastManager.getInstance(application).sendBroadcast(this)
                    }

                    // Re-reads the chat after the update, so the listener and deletion see the
                    // reset state; a null result skips both.
                    LiveChatUtil.getChat(chatId)?.apply {
                        LiveChatUtil.triggerChatListener("CHAT_MISSED", this)
                        if (this.type == SalesIQChat.Type.Call) {
                            // Calls wait before the conversation may be deleted
                            delay(7500L)
                        }
                        LDPEXUtil.deleteIfConversationHistoryDisabled(chatId, this)
                    }
                }

        } finally {
            // For calls the mutex has been held through the 7500 ms wait before this release.
            unlock()
        }
    }
}
