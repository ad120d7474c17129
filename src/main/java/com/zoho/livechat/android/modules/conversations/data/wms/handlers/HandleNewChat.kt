/*
 * Applies a new-chat event map to local storage, under the shared conversation-and-message mutex:
 * it either updates an already stored conversation or builds and syncs a new one. The stored chat
 * is looked up by ack_key first and by chid second. If one is found and chid is present, selected
 * columns are written through the content resolver. Otherwise a SalesIQChat is built from the
 * event fields and synced. Both paths may delete the trigger chat when multiple chats are
 * disabled, and both end with a refresh broadcast.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.ContentValues
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock

internal suspend fun WmsConversationsEventsHandler.handleNewChat(chatHashTable: Hashtable<String, Any>?) {
    // Holding this lock keeps the lookup-then-write sequence below from interleaving with other
    // conversation or message updates that take the same mutex.
    MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
        // A null event map ends the handler without any change.
        val hashtable = chatHashTable ?: return@withLock
        // The key-presence checks keep absent fields as null, because toString() on a missing
        // value would give the text "null".
        val chid = if ("chid" in hashtable) hashtable["chid"].toString() else null
        val intime = hashtable["intime"].toString().toLongOrZero()
        val question = if ("question" in hashtable) hashtable["question"].toString() else null
        val chatStatusTable = hashtable["chat_status"] as? Hashtable<String, Any>
        val status = chatStatusTable?.get("state").toIntOrZero()
        val deptID = if ("department_id" in hashtable) hashtable["department_id"].toString() else null
        val visitID = if ("visit_id" in hashtable) hashtable["visit_id"].toString() else null
        val rchatID = if ("wms_chat_id" in hashtable) hashtable["wms_chat_id"].toString() else null
        val visitorID = if ("conversation_id" in hashtable) hashtable["conversation_id"].toString() else null
        val convID = if ("ack_key" in hashtable) hashtable["ack_key"].toString() else null
        val cv = ContentValues()
        // The ack_key match wins, so an event whose chid changed still finds its row; chid is only
        // the fallback.
        var salesIQChat: SalesIQChat? = LiveChatUtil.getChatFromConvID(convID)
        if (salesIQChat == null) {
            salesIQChat = LiveChatUtil.getChat(chid)
        }

        // A missing type falls back to Chat.
        val chatType = hashtable["type"]?.toString()?.let { SalesIQChat.Type.from(it) } ?: SalesIQChat.Type.Chat
        // For example, module "Chat_Queue", or queue_type "chat" with any module, both count as a
        // queue chat, since the comparisons ignore case.
        val isQueueChat = hashtable["module"].toString().equals("chat_queue", ignoreCase = true) ||
                (hashtable.containsKey("queue_type") && hashtable["queue_type"].toString().equals("chat", ignoreCase = true))
        if (salesIQChat != null && chid.isNotNull()) {
            val oldStatus = salesIQChat.status
            cv.put("DEPTID", deptID)
            cv.put("VISITID", visitID)
            // When the stored status is 2, only the department and visit ids are written, and the
            // stored chat ids and status are kept.
            if (oldStatus != 2) {
                cv.put("CHATID", chid)
                cv.put("RCHATID", rchatID)
                cv.put("VISITORID", visitorID)
                cv.put("STATUS", status)
            }
            if (isQueueChat) {
                MobilistenUtil.updateChatQueueDetails(chid, hashtable)
            } else if (
                hashtable["module"].toString().equals("addvisitor", ignoreCase = true) &&
                LiveChatUtil.getChatWaitingTime() > 0
            ) {
                // The waiting timer is started only for addvisitor events and only when a positive
                // waiting time is configured.
                cv.put("WAITING_TIMER_START_TIME", LDChatConfig.getServerTime())
            }
            // The row is matched on the stored chat's convID when it has one, otherwise on its
            // stored chid, so a changed chid in the event still reaches the old row.
            application.contentResolver?.update(
                ZohoLDContract.ChatConversation.contenturi,
                cv,
                if (salesIQChat.convID != null) "CONVID=?" else "CHATID=?",
                arrayOf(salesIQChat.convID ?: salesIQChat.chid)
            )
            // If the live chat UI was registered under the stored chid, it is re-registered under
            // the new chid.
            if (DeviceConfig.getChatUILive() && DeviceConfig.getLiveChatID() == salesIQChat.chid) DeviceConfig.setChatUILive(true, chid)
            if (oldStatus != 2 && rchatID != null) {
                // Messages saved under the placeholder id "temp_chid" are moved to the real chid
                // and rchatID.
                messagesRepository.updateChatId("temp_chid", chid, rchatID)
            }
            if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                LiveChatUtil.deleteTriggerChat()
            }
            sendRefreshBroadCast(chid, null, null, false, false, rchatID, false)
        } else {
            // A non-empty ack_key selects the constructor that also takes the convID.
            val chat = if (!convID.isNullOrEmpty()) {
                SalesIQChat(convID, chid, visitorID, intime, status,chatType)
            } else {
                SalesIQChat(chid, visitorID, intime, status,chatType)
            }
            chat.rchatid = rchatID
            chat.visitid = visitID
            chat.question = question
            chat.lastmsgtime = LDChatConfig.getServerTime()
            if (isQueueChat) {
                // Queue data is applied only when current_position is above zero, and the chat is
                // then synced here as well as again below.
                if (hashtable["current_position"].toIntOrZero() > 0) {
                    chat.setQueueData(hashtable)
                    CursorUtility.syncConversation(chat)
                }
            } else if (
                hashtable["module"].toString().equals("addvisitor", ignoreCase = true) &&
                LiveChatUtil.getChatWaitingTime() > 0
            ) {
                chat.setWaitingTimerStartTime(LDChatConfig.getServerTime())
            }
            CursorUtility.syncConversation(chat)
            if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                LiveChatUtil.deleteTriggerChat()
            }
            // The last flag is the negation of canShowQueue() for the new chat.
            sendRefreshBroadCast(chid, null, null, false, false, null, !(chat.canShowQueue()))
            DepartmentsUtil.clearTriggerDepartments(chat.convID)
        }
    }
}
