/*
 * Starts a chat for a locally prepared conversation from the pre-chat form view model. The
 * optional visitor message and the local conversation are synced first. The start use case then
 * receives the question text and the department id. Success reports the refreshed chat. Failure
 * deletes the local conversation and then either falls back to a missed conversation or reports
 * false.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.orFalse

import kotlinx.coroutines.flow.firstOrNull

/**
 * Starts a new chat conversation for [salesIQChat] and reports the outcome through [onComplete].
 */
private suspend fun PreChatFormViewModel.initiateNewChatFlow(
    salesIQChat: SalesIQChat,
    message: Message?,
    onComplete: (Boolean, SalesIQChat?) -> Unit,
    providedFields: List<Form.Message.Meta.InputCard.Type>,
    context: Context,
    onError: (Int) -> Unit
) {
    // Without a department id nothing is synced or started, and the callback reports failure at
    // once.
    val deptid = salesIQChat.deptid ?: run {
        invokeCallback(onComplete, false, null)
        return
    }

    // Both syncs run before the start call; a null message skips only the message sync.
    message?.let { syncMessageUseCase(it) }
    CursorUtility.syncConversation(salesIQChat)

    val cid = salesIQChat.convID
    // Falls back to the first stored Question-type message of this conversation, or to an empty
    // string when there is none.
    val questionContent = message?.content
        ?: getMessagesUseCase(salesIQChat.convID, salesIQChat.chid, Message.Type.Question).data?.firstOrNull()?.firstOrNull()?.content.orEmpty()

    val result = startNewConversationUseCase(
        cid,
        questionContent,
        deptid,
        ConversationType.Chat,
        salesIQChat.isTriggeredChat.orFalse(),
        false,
        null,
        null,
        DeviceConfig.currentAppPageTitle
    )

    if (result.isSuccess) {
        val chat = LiveChatUtil.getChatWithAnyId(salesIQChat.convID)
        invokeCallback(onComplete, true, chat)
        // A status of 3 on the refreshed chat also shows the channel's offline response toast and
        // resyncs the brand chat status; this happens after the callback has already fired.
        if (chat?.status == 3) {
            MobilistenUtil.showToast(CommonUtil.channel.getChatOfflineResponseMessage())
            syncBrandStatusUseCase(BrandComponent.Chat)
        }
    } else {
        val error = result.error!!
        // Every failure deletes the local conversation for this chid before the error code is
        // examined.
        CursorUtility.deleteConversation(
            application.contentResolver,
            null,
            salesIQChat.chid,
            true,
            false
        )
        if (error.code == SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.code) {
            syncFormsForAppStatusChange(BrandComponent.Chat, null, salesIQChat.isTriggeredChat.orFalse())
            // When the provided fields match both the online and offline forms, the chat is kept
            // as a missed conversation. That path reports success only for a non-null chat, and
            // returning keeps onComplete from firing twice.
            if (isBothFormFieldsSame(providedFields, AppStatus.Online, AppStatus.Offline)) {
                leaveAsMissedConversation(context, salesIQChat, message, providedFields, ConversationType.Chat, { onComplete(it != null, it) }, onError)
                return
            }
        } else {
            // Other errors are checked against the online form's mandatory fields.
            handleMandatoryFieldErrors(AppStatus.Online, error)
        }

        invokeCallback(onComplete, false, null)
    }
}
