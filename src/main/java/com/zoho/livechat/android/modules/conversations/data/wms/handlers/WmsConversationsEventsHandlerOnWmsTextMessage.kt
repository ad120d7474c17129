/*
 * Handles an incoming WMS text message while holding the shared conversation-and-message mutex, so
 * it runs one at a time with other holders of that lock. Messages from non-bot senders clear the
 * typing indicator through a local broadcast and go to onTextMessage. Bot messages without a
 * "msglist" go to onBotMessage. A "msglist" is split into one table per entry, each starting from
 * the outer table. These are batched into onBotMessages when the message is new, or sent one by
 * one by type when it is already stored.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.toIntOrZero
import java.util.ArrayList
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock

internal suspend fun WmsConversationsEventsHandler.onWmsTextMessageLocked(messageTable: Hashtable<String, Any>) {
    val mutex = MobilistenCoroutine.MutexLock.conversationAndMessage
    mutex.withLock {
        LiveChatUtil.log("WmsDelay, onWmsTextMessage released inside lock")
        val sender = messageTable["sender"]?.toString()
        val chatid = getWmsChatId(messageTable)
        // The typing-stopped broadcast is sent before the text is processed, and only for non-bot
        // senders.
        if (!LiveChatUtil.isBotSender(sender)) {
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "ontyping")
            intent.putExtra("typing", false)
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
            onTextMessage(messageTable)
        } else {
            if (!messageTable.containsKey("msglist")) {
                if (chatid != null) {
                    onBotMessage(messageTable, chatid)
                }
            } else {
                val msgid = messageTable["msgid"]?.toString()
                // True when the message is not yet stored locally
                val isMessagePersisted =
                    if (msgid != null && msgid.isNotEmpty() && chatid.isNotNull()) {
                        messagesLocalDataSource.getMessage(null, null, chatid, msgid).data == null
                    } else {
                        // With an empty or missing msgid, or no chat id, the lookup is skipped and
                        // the list counts as new.
                        true
                    }
                // A "msglist" that is not an ArrayList ends handling here, so onBotMessages is
                // never reached.
                val botmessagelist = messageTable["msglist"] as? ArrayList<*> ?: return@withLock
                val subMessages = arrayListOf<Hashtable<String, Any?>>()
                botmessagelist.forEach { botmessagepair ->
                    val messagepair = botmessagepair as Hashtable<String, Any>
                    var msgtable: Hashtable<String, Any?> =
                        HttpDataWraper.clone(messageTable) as Hashtable<String, Any?>
                    msgtable["meta"] = messagepair["meta"]
                    msgtable["msg"] = messagepair["msg"]
                    msgtable["mtype"] = messagepair["mtype"]
                    msgtable["time"] = messagepair["time"]
                    msgtable["msgid"] = messagepair["msgid"]
                    msgtable["msguid"] = messagepair["msguid"]
                    if (isMessagePersisted) {
                        if (chatid != null) {
                            // New entries are collected only when a chat id exists; with no chat
                            // id the batch stays empty.
                            subMessages.add(msgtable)
                        }
                    } else {
                        // Only mtype 12 (text) and 20 (attachment) are handled; other or missing
                        // types become 0 or no match and are dropped.
                        when (messagepair["mtype"].toIntOrZero()) {
                            12 -> {
                                @Suppress("UNCHECKED_CAST")
                                onTextMessage(msgtable as Hashtable<String, Any>)
                            }

                            20 -> {
                                @Suppress("UNCHECKED_CAST")
                                onAttachmentMessage(msgtable as Hashtable<String, Any>)
                            }
                        }
                    }
                }
                // Runs even when the batch is empty, for example when the message was already
                // stored.
                onBotMessages(subMessages, chatid)
            }
        }
    }
}
