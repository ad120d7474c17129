/*
 * Decides whether an incoming trigger runs, syncs its encrypted visitor info with the server, then
 * hands it to handleTrigger. It proceeds only when the type is 10, there are no open chats, or a
 * custom chat id is used. Otherwise it stops there, only storing encrypted_visitor_info for
 * LandedOnApp triggers. A failed or empty server response ends the call before handleTrigger runs.
 */
package com.zoho.livechat.android.modules.conversations.data.uts.handlers

import android.net.Uri
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.util.Hashtable

internal suspend fun ConversationUtsEventsHandler.runExecuteTrigger(
    triggerInfo: Hashtable<String, Any?>?,
    type: Int,
    hasCustomChatId: Boolean
) {
    val cameraImageUri: Uri? = SalesIQCache.cameraimageuri

    val allOpenChatIds = LiveChatUtil.getAllOpenChatIds()

    val actionType = ActionType.from(triggerInfo?.get("action_type")?.toString())

    // Example: type 5 with one open chat and no custom chat id is ignored, while type 10 in the
    // same state continues.
    if (type != 10 && allOpenChatIds.isNotEmpty() && hasCustomChatId.not()) {
        // While open chats exist and no custom chat id is used, the trigger is not executed.
        if (actionType == ActionType.LandedOnApp) {
            // In this scenario, we update the encrypted_visitor_info field.
            if (triggerInfo != null && triggerInfo.containsKey("encrypted_visitor_info")) {
                getTriggersRepository().updateEncryptedVisitorInfo(actionType, triggerInfo["encrypted_visitor_info"]?.toString())
            }
        }
        LiveChatUtil.log("ConversationUtsEventsHandler, executeTrigger: $type ignored.")
        return
    }

    if (triggerInfo != null && triggerInfo.containsKey("encrypted_visitor_info")) {
        // The attender is sent only when is_bot is true; otherwise null is passed in its place.
        val result = getTriggersRepository().updateTriggerToServer(
            (triggerInfo["attender"] as? String)?.takeIf { triggerInfo["is_bot"] as? Boolean == true },
            triggerInfo["triggerid"] as? String,
            triggerInfo["encrypted_visitor_info"] as? String
        )

        if (result.isSuccess && result.data.isNotNullAndEmpty()) {
            if (actionType == ActionType.Clicked ||
                actionType == ActionType.AccessedAnyPageOnApp ||
                actionType == ActionType.LandedOnApp ||
                (actionType == ActionType.PerformedCustomAction && hasCustomChatId.not())
            ) {
                // Update encrypted_visitor_info for future use
                getTriggersRepository().updateEncryptedVisitorInfo(actionType, result.data.toString())
            }
            // The server result is written back into the caller's triggerInfo table, so
            // handleTrigger receives it as encrypted_object.
            triggerInfo["encrypted_object"] = result.data
        } else {
            return
        }
    }

    // After updating with server, proceed with generating acknowledgement and so on
    handleTrigger(type, (triggerInfo?.get("acknowledgement_key")?.toString() ?: TriggersHelper.getCustomAcknowledgementKey()), hasCustomChatId, triggerInfo)
    // The custom key is cleared after every handled trigger, even when triggerInfo supplied its
    // own acknowledgement_key, so a later trigger cannot reuse it.
    TriggersHelper.setCustomAcknowledgementKey(null)
}
