package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Intent
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class ChatViewModel : ViewModel() {

    var isChatOpeningApiInProgress: Boolean? = null

    private var isMessagesApiInProgress: Boolean = false

    var isMessagesReceivedAfterFirstApi: Boolean = false

    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String,
        chatStatus: Int,
        attenderEmail: String?,
        attenderId: String?,
        isBotAttender: Boolean
    ) {
        isChatOpeningApiInProgress = true
        appScope.launch {
            val result = startNewConversation.invoke(
                acknowledgementKey,
                null,
                departmentId,
                ConversationType.Chat,
                // Statuses 5 and 6 mark the chat as offline
                chatStatus == 5 || chatStatus == 6,
                isBotAttender,
                attenderEmail,
                attenderId,
                DeviceConfig.getCurrentAppPageTitle()
            )
            if (result.isSuccess) {
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                // A started chat whose status is 3 gets the channel's offline response as a toast.
                if (chat != null && chat.status == 3) {
                    MobilistenUtil.showToast(CommonUtil.getChannel().getChatOfflineResponseMessage())
                }
                val application = MobilistenInitProvider.application()!!
                val localBroadcastManager = LocalBroadcastManager.getInstance(application)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                // The waiting timer is requested only when a chat was found and it cannot show its
                // queue.
                if (chat != null && !chat.canShowQueue()) {
                    intent.putExtra("StartWaitingTimer", true)
                }
                intent.putExtra("chid", chat?.chid)
                intent.putExtra("conversation_id", acknowledgementKey)
                localBroadcastManager.sendBroadcast(intent)
                invokeStartChatCallback(acknowledgementKey)
            } else {
                val salesIQError = result.error?.let {
                    SalesIQError.getErrorData(it, SalesIQError.Module.Conversations)
                } ?: SalesIQError.GeneralError
                // The failure callback gets the raw error, while the toast and the form handling
                // below use its mapped SalesIQError.
                invokeStartChatCallbackFailure(acknowledgementKey, result.error as SalesIQResult.Error)
                when (salesIQError) {
                    // These errors mean the cached form or brand status is stale, so brand status
                    // is synced again, the form is cleared and refetched, and the fallback is run.
                    SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline,
                    SalesIQError.Conversations.EmailFieldIsMandatory,
                    SalesIQError.Conversations.NameFieldIsMandatory,
                    SalesIQError.Conversations.PhoneFieldIsMandatory,
                    -> {
                        // The chat is looked up by chatId here, not by the acknowledgement key
                        // used on success.
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        syncBrandStatusUseCase.invoke(BrandComponent.Chat)
                        // With no chat found, the department entity is looked up with a null id.
                        val appStatus = getAppStatus(DepartmentsUtil.getDepartmentEntity(chat?.deptid))
                        clearFormUseCase.invoke(appStatus)
                        syncFormUseCase.invoke(true, null, appStatus)
                        handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                    }

                    else -> {
                        MobilistenUtil.showToast(salesIQError.stringResourceId)
                    }
                }
            }
            // Runs on success and on failure alike, and only clears the pending acknowledgement id
            // if it still equals this key.
            ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
            // Stays true for the whole request and goes back to false only after the result has
            // been handled; it is null until the first conversation is started.
            isChatOpeningApiInProgress = false
        }
    }

    fun syncMessagesTranscript(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        rChatId: String?,
        fromTime: Long?,
        toTime: Long?,
        messageUId: String?,
        isProactiveChat: Boolean,
        isInitialCall: Boolean,
        syncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        onComplete: ((Boolean) -> Unit)?
    ) {
        // Skips the call while offline or while another transcript sync is running, so at most one
        // sync is in flight; a skipped call never invokes onComplete.
        if (!DeviceConfig.isConnectedToInternet() || isMessagesApiInProgress) return
        isMessagesApiInProgress = true
        appScope.launch {
            val result = syncMessagesTranscript.invoke(
                acknowledgementKey,
                conversationId,
                chatId,
                rChatId,
                messageUId,
                fromTime,
                toTime,
                isProactiveChat,
                syncType
            )
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    onComplete?.invoke(true)
                }
            } else {
                val salesIQError = result.error?.let {
                    SalesIQError.getErrorData(it, SalesIQError.Module.Messages)
                } ?: SalesIQError.GeneralError
                // On failure the top-sync completion state is refreshed before onComplete runs, so
                // the caller sees the updated state.
                syncTopSyncCompletionData()
                withContext(Dispatchers.Main) {
                    onComplete?.invoke(false)
                }
                // A missing-conversation error is left silent; the callback is still told the sync
                // failed.
                if (salesIQError != SalesIQError.Messages.NoConversationDetailsFoundForGivenId) {
                    MobilistenUtil.showToast(salesIQError.stringResourceId)
                }
            }
            // Cleared only after the error branch has finished, so no second sync can start during
            // the Main-thread callback or the toast.
            isMessagesApiInProgress = false
            if (isInitialCall) {
                isInitialTranscriptCallCompleted = true
                // Messages that arrived while the first transcript call was running are loaded
                // again here, once that call has finished.
                if (isMessagesReceivedAfterFirstApi) {
                    loadMessages(conversationId, chatId)
                }
                // After the first transcript call, later message arrivals are only flagged as
                // received after this one second wait.
                delay(1000)
                isMessagesReceivedAfterFirstApi = true
            }
        }
    }
}
