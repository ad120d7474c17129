package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.toIntOr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

@Keep
@Suppress("unused")
class ChatViewModel : ViewModel() {
    private var chatId: String? = null
    private var acknowledgementKey: String? = null
    /**
     * Nullable so that a state where no chat-opening call has been made yet can be told apart from
     * false.
     */
    private var isChatOpeningApiInProgress: Boolean? = null
    private var isInitialTranscriptCallCompleted = false
    private var isMessagesReceivedAfterFirstApi = false

    /**
     * Null means no messages have been loaded yet, which differs from an empty list.
     */
    val messagesStateFlow: StateFlow<List<Message?>?> by lazy {
        MutableStateFlow<List<Message?>?>(null)
    }
    val messagesSyncDataStateFlow: StateFlow<MessageSyncData?> by lazy {
        MutableStateFlow<MessageSyncData?>(null)
    }
    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>> by lazy {
        MutableStateFlow<List<MessageProgress>>(emptyList())
    }

    var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)

    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The trailing true is passed on to the last-message lookup; on failure onComplete is
            // never called, so callers must not wait on it.
            val result = getLastMessage(getAcknowledgementKey(), getChatId(), true)
            if (result.isSuccess) {
                val data = result.data
                withContext(Dispatchers.Main) { onComplete(data) }
            }
        }
    }

    /**
     * Returns -1 when the message list is still null or no entry has a matching unique ID, so
     * callers can test one sentinel for both cases.
     */
    fun getMessagePositionUID(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.uniqueID == id }.toIntOr(-1)

    fun getMessagePositionById(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.id == id }.toIntOr(-1)

    fun getMessage(messageUId: String?) =
        (messagesStateFlow.value)?.firstOrNull { it?.uniqueID == messageUId }

    suspend fun getQuestion(chatId: String) =
        getMessagesUseCase(null, chatId, Message.Type.Question).data?.firstOrNull()?.firstOrNull()

    /**
     * Blocks the calling thread until the IO lookup finishes. Unlike getQuestion, first() throws
     * when the returned collection is empty instead of yielding null.
     */
    fun getQuestionBlocking(chatId: String) = runBlocking(Dispatchers.IO) {
        getMessagesUseCase(null, chatId, Message.Type.Question).data?.first()?.firstOrNull()
    }

    /**
     * A null chatId falls back to this view model's chatId, and to an empty string when that is
     * unset too; a missing result becomes an empty value.
     */
    fun getStatusMessage(chatId: String?, type: GetFlowMessageUseCase.Type) =
        getFlowMessage(chatId ?: this.chatId.orEmpty(), type).data.orEmpty()

    suspend fun initiateTriggerApi(
        actionType: ActionType,
        acknowledgementKey: String,
        senderId: String?,
        language: String?,
        customActionName: String?,
        hasCustomChatId: Boolean,
        shouldUseTriggerCache: Boolean,
        ignoreDelay: Boolean,
        ignoreDepartmentValidation: Boolean,
    ): SalesIQResult<String> = if (UTSUtil.isTrackingEnabled() && customActionName.isNullOrEmpty()) {
        // Tracking-based trigger runs only when tracking is enabled and no custom action name is
        // given; any custom action name routes to the generic trigger path even with tracking on.
        initiateVTSTriggerApi(acknowledgementKey, hasCustomChatId, customActionName, ignoreDepartmentValidation)
    } else {
        initiateTrigger(
            actionType,
            acknowledgementKey,
            senderId,
            language,
            hasCustomChatId,
            customActionName,
            shouldUseTriggerCache,
            ignoreDelay,
            ignoreDepartmentValidation
        )
    }

    fun invokeStartChatCallbackAsync(acknowledgementKey: String) {
        // Runs in appScope rather than viewModelScope, so the callback is not cancelled when this
        // view model is cleared.
        appScope.launch {
            invokeStartChatCallback(acknowledgementKey)
        }
    }

    /**
     * A missing result counts as disabled.
     */
    fun isActionEnabled(messageAction: MessageAction) =
        messageActionUseCases.isEnabled(messageAction).data ?: false

    fun isAllFormMessagesReceived(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val form = getFormUseCase(appStatus).data
        // True when the form is synced and neither a stored form nor a pending form message
        // exists, or when either the form or the current form message offers only a single
        // department.
        return (CommonUtil.isFormSynced(appStatus) && form == null && currentFormMessage == null) ||
                Form.hasOnlySingleDepartment(form, acknowledgementKey) ||
                Form.Message.hasOnlySingleDepartment(currentFormMessage, acknowledgementKey)
    }

    fun isAllFormMessagesReceivedForTrigger(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val form = getFormUseCase(appStatus).data
        // Same check as isAllFormMessagesReceived, except the form's single-department test is
        // called with the extra true flag.
        return (CommonUtil.isFormSynced(appStatus) && form == null && currentFormMessage == null) ||
                Form.hasOnlySingleDepartment(form, true, acknowledgementKey) ||
                Form.Message.hasOnlySingleDepartment(currentFormMessage, acknowledgementKey)
    }

    fun isChatOpeningApiInProgress() = isChatOpeningApiInProgress

    suspend fun isFeedbackExpired(): Boolean =
        chatId?.let {
            // Use the use case property explicitly, not this function
            isFeedbackExpired.invoke().data?.invoke(true, it)
        } ?: false

    fun isInitialTranscriptCallCompleted() = isInitialTranscriptCallCompleted

    fun isMessagesReceivedAfterFirstApi() = isMessagesReceivedAfterFirstApi

    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            isMultipleChatRestricted(onComplete)
        }
    }
}
