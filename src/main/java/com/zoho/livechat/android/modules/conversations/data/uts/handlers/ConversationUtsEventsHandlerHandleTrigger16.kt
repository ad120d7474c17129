/*
 * Builds a deferred task that marks a bot trigger as triggered, acknowledges it, and notifies the
 * chat UI and SalesIQ listener; nothing runs until the returned lambda is invoked. The local
 * broadcast is sent only when there are no conversations and the chat UI is live. Multiple chats
 * must also be disabled or conversations turned off, and an application must be available.
 */
package com.zoho.livechat.android.modules.conversations.data.uts.handlers

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

internal fun ConversationUtsEventsHandler.localLaunchTask(
    botId: String?,
    triggerId: String?,
    waitingChatDetails: WaitingChatDetails?,
    hasNoConversations: Boolean,
    customAcknowledgementKey: String?,
    acknowledgementKey: String?
): () -> Unit = {
    UTSUtil.updateBotTriggeredActionsList(botId, UTSUtil.ActionState.Triggered, UTSUtil.getCustomActions(botId))
    UTSUtil.sendTriggerAcknowledgement(triggerId)
    val mIntent = Intent("receivelivechat")
    if (hasNoConversations && DeviceConfig.getChatUILive() && (LiveChatUtil.isMultipleChatsDisabled() || LiveChatUtil.isConversationEnabled().not())) {
        mIntent.putExtra("message", "triggered_chat")
        // With no custom key, the receiver is told to force-load the triggered chat; otherwise the
        // acknowledgement key identifies which chat to show.
        if (customAcknowledgementKey.isNullOrEmpty()) {
            mIntent.putExtra("must_force_load_triggered_chat", true)
        } else {
            mIntent.putExtra("acknowledgement_key", acknowledgementKey)
        }
        application?.let {
            LiveChatUtil.log("TriggeredChat BroadCast sent 1")
            LocalBroadcastManager.getInstance(it).sendBroadcast(mIntent)
        }
    }

    waitingChatDetails?.let {
        sendTriggerBroadcast(it)
    }
    LiveChatUtil.triggerSalesIQListener("BOT_TRIGGER", null, null)
}
