/*
 * Applies a conversation-transfer event to the stored chat. Under the shared
 * conversation-and-message mutex, it resolves the chat id from the event's chid and writes the new
 * attender's call flag, id, name and image key to the conversation table. It then refreshes the
 * active call's operator details if that call belongs to this chat. Finally it broadcasts a
 * refreshchat intent so listeners reload.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.salesiqembed.ktx.takeIfNotEmpty
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

internal suspend fun WmsConversationsEventsHandler.conversationTransferredUpdate(messageTable: Hashtable<String, Any>) {
    MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
        // With no chid, or no matching local chat, the whole handler returns: nothing is written
        // and no broadcast is sent.
        val chatId = messageTable["chid"]?.let { conversationsLocalDataSource.getChatId(it.toString()) } ?: return
        val attenderInfo = messageTable["opruser"] as? Hashtable<*, *>
        val contentValues = ContentValues()
        // A missing flag becomes the string "null", which toBoolean() turns into false.
        contentValues.put("IS_CALL_ENABLED_FOR_ATTENDER", messageTable["attender_callenabled"].toString().toBoolean())
        // Attender fields absent from the event are not put, so the update leaves their stored
        // values unchanged.
        attenderInfo?.get("lsuid")?.toString()?.let {
            contentValues.put("ATTENDER_ID", it)
        }
        attenderInfo?.get("dname")?.toString()?.let {
            contentValues.put("ATTENDER", it)
        }
        attenderInfo?.get("image_fkey")?.toString()?.let {
            contentValues.put("ATTENDER_IMGKEY", it)
        }
        contentResolver?.update(
            ZohoLDContract.ChatConversation.contenturi, contentValues,
            "CHATID=?", arrayOf(chatId)
        )
        val chat = conversationsLocalDataSource.getChat(chatId)
        val state = ZSIQAVCallHelper.getCurrentCallConversationId()
        // The call's name falls back in order: getName's result, then a non-empty attender name if
        // operator names may be shown, then the brand name.
        if (state != null && state == chat?.visitorid) {
            ZSIQAVCallHelper.updateUserData(
                null, null,
                (com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper.getName(
                    ConversationsHelper.getAttributes(chat?.convID), chat)) ?: chat?.getAttenderName()?.takeIf { it.isNotEmpty() }
                    ?.takeIf { ZSIQAVCallHelper.canShowOperatorName } ?: ZSIQAVCallHelper.getBrandName(),
                ZSIQAVCallHelper.getDp(chat?.attenderid)?.takeIf { ZSIQAVCallHelper.canShowOperatorImage }
            )
        }
        LocalBroadcastManager.getInstance(application).sendBroadcast(
            Intent("receivelivechat").apply {
                putExtra("message", "refreshchat")
                putExtra("chid", chatId)
            }
        )
    }
}
