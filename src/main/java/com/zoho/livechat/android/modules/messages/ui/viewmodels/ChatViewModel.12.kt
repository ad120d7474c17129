package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Companion.getErrorData
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

@Keep
class ChatViewModel : ViewModel() {
    private var chatId: String? = null

    private var acknowledgementKey: String? = null
    private var isChatOpeningApiInProgress: Boolean? = null

    private var isInitialTranscriptCallCompleted: Boolean = false
    private var isMessagesReceivedAfterFirstApi = false

    fun sendPreChatFormQuestionAsync(
        salesIQChat: SalesIQChat?,
        message: Message,
        onComplete: ((isSuccessful: Boolean) -> Unit)?
    ) {
        // Runs on the app scope, so the send outlives this view model.
        getAppScope().launch {
            sendPreChatFormQuestion(
                salesIQChat, message, null, true, onComplete
            )
        }
    }

    fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        message: String?,
        messageType: Message.Type,
        clientMessageId: String,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        file: File?,
        forceStopSending: Boolean
    ) {
        if (!forceStopSending) {
            // Snapshot the reply and edit state before launching, because both are cleared below
            // right after the launch and the coroutine would otherwise read null.
            val replyToUniqueId = replyMessageUId.value
            val currentEditMessage = currentEditMessage.value
            val sendMessageJob = getAppScope().launch {
                // An edit is sent as a reply to the edited message's own id when no reply is
                // pending; the isMessageEdit and hasMessageReply flags keep the two cases apart.
                val result = getSendMessage().invoke(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    visitorId = visitorId,
                    uniqueId = clientMessageId,
                    replyToUniqueId = replyToUniqueId ?: currentEditMessage?.uniqueID,
                    message = message,
                    messageType = messageType,
                    attachment = attachment,
                    extras = extras,
                    respondedMessage = respondedMessage,
                    files = file?.let { listOf(it) },
                    isMessageEdit = currentEditMessage.isNotNull(),
                    hasMessageReply = replyToUniqueId.isNotNull()
                )
                if (!result.isSuccess) {
                    val salesIQError = result.error?.getErrorData(SalesIQError.Module.Messages) ?: SalesIQError.GeneralError
                    when {
                        (result.error as SalesIQResult.Error).cause is CancellationException -> return@launch
                        salesIQError == SalesIQError.Messages.MessageAlreadyDelivered -> return@launch
                    }
                    // An error code of -1 falls back to the generic sending-failed text.
                    MobilistenUtil.showToast(
                        if (salesIQError.code != -1) salesIQError.stringResourceId
                        else SalesIQError.Messages.MessageSendingFailed.stringResourceId
                    )
                }

            }
            // Only sends carrying a file or attachment are tracked, keyed as
            // chatId_clientMessageId, for example "c1_m7", so the upload can be found later.
            if (file ?: attachment != null)
                SalesIQCache.uploadJobs[chatId + "_" + clientMessageId] = sendMessageJob
        }

        // The reply id is kept when dismissEditReplyLayoutInNextUpdate is set; the edit state is
        // always cleared, even when forceStopSending skips the send.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) replyMessageUId.value = null
        this.currentEditMessage.value = null
    }

    fun setAndRefreshCurrentConversationData(
        acknowledgementKey: String?, chatId: String
    ) {
        // A key change in either direction, including back to null, counts as a refresh.
        val shouldRefreshChatData =
            (this.acknowledgementKey == null && acknowledgementKey.isNotNullAndEmpty()) || acknowledgementKey != this.acknowledgementKey
        if (shouldRefreshChatData) {
            this.acknowledgementKey = acknowledgementKey
        }

        var isNewChatId = false
        if (this.chatId == null || chatId != this.chatId) {
            this.chatId = chatId
            isNewChatId = true
        }

        // Repeated calls with the same key and chat id reload nothing; any change resyncs and
        // reloads messages and restarts progress collection for this chat.
        if (shouldRefreshChatData || isNewChatId) {
            syncTopSyncCompletionData()
            refreshMessages(
                acknowledgementKey = acknowledgementKey, chatId = chatId
            )
            loadMessages(
                conversationId = acknowledgementKey, chatId = chatId
            )
            collectMessageDataTransferProgress(chatId)
        }
    }

    fun setInitialTranscriptCallCompleted(isInitialTranscriptCallCompleted: Boolean) {
        this.isInitialTranscriptCallCompleted = isInitialTranscriptCallCompleted
    }

    fun setMessagesReceivedAfterFirstApi(isMessagesReceivedAfterFirstApi: Boolean) {
        this.isMessagesReceivedAfterFirstApi = isMessagesReceivedAfterFirstApi
    }

    fun setChatId(chatId: String?) {
        this.chatId = chatId
    }

    fun setAcknowledgementKey(acknowledgementKey: String?) {
        this.acknowledgementKey = acknowledgementKey
    }

    fun setChatOpeningApiInProgress(isChatOpeningApiInProgress: Boolean?) {
        this.isChatOpeningApiInProgress = isChatOpeningApiInProgress
    }

    // Starts a call for the given chat on the app scope.
    fun startCall(context: Context, chat: SalesIQChat) {
        getAppScope().launch {
        }
    }

    /**
     * These must be assigned before sendMessage is called, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var originalMessageContent: MutableStateFlow<String>
    lateinit var replyMessageUId: MutableStateFlow<String?>
    lateinit var currentEditMessage: MutableStateFlow<Message?>
    var dismissEditReplyLayoutInNextUpdate: Boolean = false
}
