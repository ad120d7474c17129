package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ChatViewModel is a ViewModel class responsible for managing the UI-related data and operations for chat messages.
 */
@Keep
class ChatViewModel: ViewModel() {

    // MARK: - Properties
    private lateinit var currentOnGoingReadMessageIds: MutableSet<String>

    var chatId: String? = null
    private lateinit var currentEditMessage: MutableStateFlow<Message?>
    private lateinit var replyMessageUId: MutableStateFlow<String?>

    /**
     * Mails transcript
     */
    fun mailTranscript(conversationId: String?, onComplete: (Boolean, SalesIQResult.Error?) -> Unit) {
        // With no conversation id, nothing is sent, no toast is shown and onComplete is never
        // called.
        val conversationId = conversationId ?: return
        MobilistenUtil.showToast(stringResource = R.string.mobilisten_conversation_messages_email_sending)
        appScope.launch {
            val result = mailTranscriptUseCase(conversationId)
            if (result.isSuccess) {
                MobilistenUtil.showToast(stringResource = R.string.livechat_messages_email_success)
            }
            // A missing error maps to GeneralError, so errorData is never null below.
            val errorData = result.error?.getErrorData(module = SalesIQError.Module.Conversations) ?: SalesIQError.GeneralError
            if (!result.isSuccess) {
                if (errorData == SalesIQError.TooManyRequestsError) {
                    MobilistenUtil.showToast(stringResource = R.string.livechat_messages_email_success)
                } else {
                    MobilistenUtil.showToast(stringResource = R.string.livechat_messages_email_failure)
                }
            }
            onComplete(result.isSuccess, result.error)
        }
    }
    
    /**
     * Reads message, skipping ids whose read request is still in progress
     */
    suspend fun readMessage(conversationId: String, messageId: String) {
        // Guards against firing a second read request for the same id while the first is still
        // suspended. The id is released afterwards so a later call can read it again.
        if (!currentOnGoingReadMessageIds.contains(messageId)) {
            currentOnGoingReadMessageIds.add(messageId)
            readMessage.invoke(conversationId, messageId)
            // This is reached only when the invoke returns normally, so an exception leaves the id
            // in the set and later reads of that id are skipped.
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }
    
    /**
     * Empties the "edit message" and "reply message" states.
     */
    fun resetMessageActionState() {
        // Clearing both together ensures that no edit and no reply stays active after the action
        // ends.
        currentEditMessage.value = null
        replyMessageUId.value = null
    }
    
    /**
     * Retries sending message
     */
    fun retrySendingMessage(message: Message, fileUploadSizeLimitExceeded: ((Boolean) -> Unit)?) {
        val job = appScope.launch {
            val result = retrySendingMessageUseCase(message.chatId, message.id)
            if (result.isSuccess) {
                fileUploadSizeLimitExceeded?.invoke(result.data as Boolean)
            }
            val errorData = result.error?.getErrorData(SalesIQError.Module.Messages)  ?: SalesIQError.GeneralError
            if (!result.isSuccess) {
                // Any failure reports false, so the caller never waits for a size-limit answer.
                fileUploadSizeLimitExceeded?.invoke(false)
                // Cancelled sends and messages already delivered raise no toast, because the user
                // caused the first and the second is not a failure.
                if (result.error?.cause !is CancellationException &&
                    errorData != SalesIQError.Messages.MessageAlreadyDelivered
                ) {
                    // An error code of -1 falls back to the generic sending-failed text instead of
                    // the error's own string.
                    MobilistenUtil.showToast(
                        if (errorData.code == -1) SalesIQError.Messages.MessageSendingFailed.stringResourceId else errorData.stringResourceId
                    )
                }
            }
        }
        // Chained messages are sent as one job, so every id in the chain maps to that same job and
        // cancelling any one of them cancels the whole send. Keys take the form
        // "<chatId>_<messageId>".
        if (message.isChainedMessage) {
            message.extras?.chainedMessageIds?.forEach { messageId ->
                SalesIQCache.uploadJobs["${message.chatId}_${messageId}"] = job
            }
        } else {
            SalesIQCache.uploadJobs["${chatId}_${message.id}"] = job
        }
    }
    
    // MARK: - Draft message operations

    fun saveDraft(message: String?) {
        // This runs on viewModelScope, so a draft save still pending when the view model is
        // cleared is cancelled.
        viewModelScope.launch {
            chatId?.let { saveDraftMessage(it, message) }
        }
    }

    // MARK: - Message sending operations

    fun sendAllAsSingleMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        val job = appScope.launch {
            val result = sendAllMessageAsSingleMessage(acknowledgementKey, chatId, visitorId, messages)
            val errorData = result.error?.getErrorData(SalesIQError.Module.Messages) ?: SalesIQError.GeneralError
            if (!result.isSuccess) {
                if (result.error?.cause !is CancellationException &&
                    errorData != SalesIQError.Messages.MessageAlreadyDelivered
                ) {
                    MobilistenUtil.showToast(
                        if (errorData.code == -1) SalesIQError.Messages.MessageSendingFailed.stringResourceId else errorData.stringResourceId
                    )
                }
            }
        }
        // All merged messages share one job, so each message id gets its own entry pointing at it.
        messages.forEach { message ->
            SalesIQCache.uploadJobs["${chatId}_${message.id}"] = job
        }
    }
}
