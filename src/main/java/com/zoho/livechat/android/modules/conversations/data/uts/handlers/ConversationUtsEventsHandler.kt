/*
 * A process-wide singleton that receives triggers pushed for the visitor. handleTrigger adds the
 * acknowledgement key to the trigger table and decides whether a bot attends it. It then hands the
 * table to UTSUtil at once when LiveChatAdapter reports CONNECTED, or parks it in SalesIQCache
 * otherwise. Finally it runs the task built by localLaunchTask. sendTriggerBroadcast tells the
 * chat screens through a local broadcast. The Application is looked up on every use, so both paths
 * depend on the SDK having been initialised.
 */
package com.zoho.livechat.android.modules.conversations.data.uts.handlers

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.android.tracking.UTSUtil
import java.util.Hashtable

/**
 * Triggers the tracking server fires for the visitor: their bot messages, acknowledgement and the
 * broadcasts to the chat window.
 */
internal class ConversationUtsEventsHandler private constructor() {

    /**
     * Read from MobilistenInitProvider on every access, so it is null until the provider has an
     * application.
     */
    internal val application: Application?
        get() = MobilistenInitProvider.application()

    /**
     * The `!!` throws a NullPointerException when called before an application is available.
     */
    internal fun getTriggersRepository(): TriggersRepository = TriggersRepository.getInstance(application!!)

    /**
     * Shows the trigger's bot messages under [acknowledgementKey], at once while the chat
     * connection is up, otherwise once it connects; then acknowledges the trigger.
     */
    internal fun handleTrigger(
        type: Int,
        acknowledgementKey: String?,
        hasCustomChatId: Boolean,
        triggerInfo: Hashtable<String, Any?>?
    ) {
        // A null table ends the call before anything is logged, queued or launched.
        val trigger = triggerInfo ?: return
        LiveChatUtil.log("ConversationUtsEventsHandler, handleTrigger: $type, hasCustomChatId: $hasCustomChatId")
        // Writes into the caller's table. A null key leaves any acknowledgement_key already in the
        // table untouched.
        acknowledgementKey?.let { trigger["acknowledgement_key"] = it }
        // Only a Boolean true under is_bot counts. For example, {attender: "b1", is_bot: true}
        // gives "b1", while is_bot as the string "true", or a missing attender, gives null.
        val botId = (trigger["attender"] as? String)?.takeIf { trigger["is_bot"] as? Boolean == true }
        // Exists only for bot triggers. The display name may be null.
        val waitingChatDetails = botId?.let { WaitingChatDetails(it, trigger["dname"] as? String) }
        // Read before the trigger is handed on, so it reflects the chats that were open before
        // this trigger was processed.
        val hasNoConversations = LiveChatUtil.getAllOpenChatIds().isEmpty()
        if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
            UTSUtil.handleTrigger(trigger)
        } else {
            SalesIQCache.addPendingTrigger(trigger)
        }
        // Builds a function from the bot, trigger id, waiting details, the empty-chat flag and
        // both acknowledgement keys, and calls it at once, whichever branch ran above.
        localLaunchTask(
            botId,
            trigger["triggerid"] as? String,
            waitingChatDetails,
            hasNoConversations,
            TriggersHelper.getCustomAcknowledgementKey(),
            acknowledgementKey
        ).invoke()
    }

    /**
     * has_to_wait is always true here. Without an application the broadcast is silently dropped.
     */
    internal fun sendTriggerBroadcast(waitingChatDetails: WaitingChatDetails) {
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "triggered_chat")
        intent.putExtra("bot_id", waitingChatDetails.attenderId)
        intent.putExtra("bot_name", waitingChatDetails.attenderName)
        intent.putExtra("is_intelligent_trigger", waitingChatDetails.isIntelligentTrigger)
        intent.putExtra("has_to_wait", true)
        application?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
    }

    companion object {
        private var instance: ConversationUtsEventsHandler? = null
        private val lock = Any()

        /**
         * Every call takes the lock; the first call creates the instance and later calls return
         * it.
         */
        @JvmStatic
        fun getInstance(): ConversationUtsEventsHandler = synchronized(lock) {
            instance ?: ConversationUtsEventsHandler().also { instance = it }
        }
    }
}
