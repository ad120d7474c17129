package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.orFalse
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Keep
class ChatViewModel : ViewModel() {
    
    internal lateinit var messagesSyncDataMutableStateFlow: MutableStateFlow<MessageSyncData>
    private lateinit var currentEditMessage: MutableStateFlow<Message>
    private lateinit var replyMessageUId: MutableStateFlow<String>

    private var chatId: String? = null
    private var acknowledgementKey: String? = null
    
    // Submits the pre-chat form answer, tracking the local message status when requested
    private suspend fun sendPreChatFormQuestion(
        salesIQChat: SalesIQChat?,
        message: Message,
        chatAppStatus: AppStatus? = null,
        shouldLocalMessage: Boolean = true,
        onSendingMessage: ((Boolean?) -> Unit)? = null
    ) {
        LiveChatUtil.log("sendPreChatFormQuestion-viewModel ${Log.getStackTraceString(Throwable())}")
        // The local copy is shown as Sending before the network call, and is marked Sent or
        // Failure afterwards only under the same flag.
        if (shouldLocalMessage) {
            val updatedLocalMessage = message.copy(status = Message.Status.Sending)
            syncMessage(updatedLocalMessage, true)
        }
        // When no app status is given, it is derived from the conversation id, falling back to the
        // acknowledgement key when there is no chat or conversation id.
        val result = syncFormUseCase(
            isPrechatFormSubmission = true,
            syncFormResponse = message.content,
            appStatus = chatAppStatus ?: BrandHelper.getChatAppStatus(
                salesIQChat?.convID ?: acknowledgementKey,
                salesIQChat?.deptid,
                salesIQChat?.isTriggeredChat == true
            )
        )
        // On success the start-chat callback receives a failure result on purpose: the chat has
        // not started yet because it still waits for the visitor's pre-chat form input.
        if (result.isSuccess) {
            salesIQChat?.convID?.let { conversationId ->
                ConversationsHelper.invokeStartChatCallback(conversationId, SalesIQResult.failure(SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled))
            }
        }
        if (shouldLocalMessage) {
            updateMessageStatus(message.chatId, message.id, if (result.isSuccess) Message.Status.Sent else Message.Status.Failure)
        }
        // The callback runs on the main thread, so callers may touch UI from it; it receives false
        // on failure and is skipped when null.
        MobilistenCoroutine.dispatchInMain {
            onSendingMessage?.invoke(result.isSuccess)
        }
    }

    private fun sendRefreshBroadCast(chatId: String? = null, conversationID: String? = null, isFromTrigger: Boolean = false) {
        // With neither id there is nothing to identify the chat, so no broadcast is sent.
        if(chatId != null || conversationID != null) {
            // Requires the application from the init provider to be available; a null application
            // throws here.
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!).sendBroadcast(Intent("receivelivechat").apply {
                putExtra("message", "refreshchat")
                chatId?.let {
                    putExtra("chid", it)
                }
                conversationID?.let { putExtra("conversation_id", it) }
                if (isFromTrigger) {
                    putExtra("StartWaitingTimer", true)
                }
            })
        }
    }

    internal fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        // New messages are synced only while no message is being edited; during an edit this call
        // does nothing and the list is not queued.
        if(currentEditMessage.value == null) {
            appScope.launch {
                syncMessagesAsyncAction(typingDelayInSeconds, messages)
            }
        }
    }

    private fun syncTopSyncCompletionData() {
        appScope.launch {
            // Nothing is updated when there is no chat id; a missing flag in the result counts as
            // not all received.
            getChatId()?.let {
                getTopAndBottomSyncCompletionData(it).let { data ->
                    messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
                        isAllMessagesReceivedFromTop = data.data?.isAllMessagesReceivedFromTop.orFalse()
                    )
                }
            }
        }
    }

    internal fun writeStringToFile(stringBuilder: StringBuilder, filename: String): File {
        val file = ImageUtils.getFileFromDisk(filename)
        try {
            file.createNewFile()
            // Opens in append mode, so repeated calls with the same filename add to the existing
            // content, each followed by a line break.
            val bufferedWriter = BufferedWriter(FileWriter(file, true))
            bufferedWriter.append(stringBuilder)
            bufferedWriter.newLine()
            bufferedWriter.close()
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
        return file
    }

    fun addFormMessageAsync(chat: SalesIQChat, message: Form.Message) {
        addFormMessageAsync(chat, message, false, null)
    }

    fun addInlineFormMessageAsync(chat: SalesIQChat) {
        appScope.launch {
            addInlineFormMessageAsyncAction(chat)
        }
    }

    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean) {
        // While a message is being edited, adding a message is ignored entirely, so callers must
        // clear the edit state first.
        if (currentEditMessage.value.isNull()) {
            // Attaches the message being replied to, if any
            val replyMessage = if (replyMessageUId.value.isNotNull()) message.copy(replyTo = (getMessage(replyMessageUId.value))) else message
            syncMessage(replyMessage, addPreviousMessageTime)
        }
    }

    fun addMessageAsync(message: Message) {
        addMessageAsync(message, false, null)
    }
}
