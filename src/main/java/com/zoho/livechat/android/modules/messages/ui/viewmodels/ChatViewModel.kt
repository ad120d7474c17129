/*
 * Backs the chat screen. It holds the current chat id and acknowledgement key, exposes the chat's
 * messages, sync bounds and transfer progress as StateFlows, and turns UI actions into calls on
 * use cases that are built lazily. When the key or chat id changes,
 * setAndRefreshCurrentConversationData restarts message loading, progress collection and a server
 * refresh. Edit and reply state lives in currentEditMessage and replyMessageUId; the add and send
 * paths read it, and most add paths write nothing while a message is being edited. Screen-bound
 * collection runs on viewModelScope, while sends, syncs and conversation start-up run on appScope,
 * which clearing this ViewModel does not cancel. Failures when starting a conversation or sending
 * context fall back to resyncing the form and department state.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.usecases.ClearFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetCurrentFormMessageUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.MailTranscriptUseCase
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.AddMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.AddMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.CancelMessageTransferProgressUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteFeedbackCardsIfThresholdTimeExceededUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageDataTransferProgressUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetTopAndBottomSyncCompletionDataUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.MessageActionUseCases
import com.zoho.livechat.android.modules.messages.domain.usecases.ReadMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RefreshMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RetrySendingMessageUseCase
import com.zoho.livechat.android.modules.triggers.domain.usecases.InitiateTriggerUseCase
import com.zoho.livechat.android.modules.triggers.domain.usecases.InitiateVTSTriggerUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form.Message.Meta.InputCard.Type.Companion.value
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.usecases.SaveDraftMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.usecases.SendAllMessageAsSingleMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendContextMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageExtrasUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageStatusUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageTypingStatusUseCase
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.flow.firstOrNull
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.orFalse
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.runBlocking
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.toIntOr
import kotlinx.coroutines.flow.first
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import java.util.concurrent.CancellationException
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Companion.getErrorData
import android.content.Context
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import kotlinx.coroutines.delay
import com.zoho.livechat.android.modules.messages.domain.usecases.GetIsFeedbackExpiredUseCase

@Keep
class ChatViewModel : ViewModel() {
    /**
     * Each repository is created by its factory function on first access, and each use case below
     * wraps exactly one repository, so nothing is built until a method needs it.
     */
    private val messagesRepository by lazy { MessagesRepositoryProvider() }
    private val conversationsRepository by lazy { ChatViewModelConversationsRepositoryInit() }
    private val triggersRepository by lazy { chatViewModelTriggersRepository() }
    private val commonRepository by lazy { ChatViewModelCommonRepositoryInit() }
    private val brandRepository by lazy { ChatViewModelBrandRepositoryInit() }
    private val syncBrandStatusUseCase by lazy { SyncBrandStatusUseCase(brandRepository) }
    private val syncFormUseCase by lazy { SyncFormUseCase(brandRepository) }
    private val clearFormUseCase by lazy { ClearFormUseCase(brandRepository) }
    private val getFormUseCase by lazy { GetFormUseCase(brandRepository) }
    private val getCurrentFormMessageUseCase by lazy { GetCurrentFormMessageUseCase(brandRepository) }
    private val startNewConversation by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessage by lazy { GetFlowMessageUseCase(conversationsRepository) }
    private val leaveAsMissedConversation by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation by lazy { JoinConversationUseCase(conversationsRepository) }
    private val mailTranscriptUseCase by lazy { MailTranscriptUseCase(conversationsRepository) }
    private val saveDraftMessage by lazy { SaveDraftMessageUseCase(conversationsRepository) }
    private val addMessageUseCase by lazy { AddMessageUseCase(messagesRepository) }
    private val getMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase by lazy { GetMessageDataTransferProgressUseCase(messagesRepository) }
    private val loadDraftMessageIntoConversationFromForms by lazy { LoadDraftMessageIntoConversationFromFormsUseCase(conversationsRepository) }
    private val updateMessageExtras by lazy { UpdateMessageExtrasUseCase(messagesRepository) }
    private val getTopAndBottomSyncCompletionData by lazy { GetTopAndBottomSyncCompletionDataUseCase(messagesRepository) }
    private val getMessageUseCase by lazy { GetMessageUseCase(messagesRepository) }
    private val getLastMessage by lazy { GetLastMessageUseCase(messagesRepository) }
    /**
     * syncMessage, addMessages, refreshMessages, updateMessageTypingStatus, initiateVTSTrigger and
     * initiateCallUseCase are internal rather than private, so code elsewhere in the module can
     * reach them through this ViewModel.
     */
    internal val syncMessage by lazy { SyncMessageUseCase(messagesRepository) }
    private val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    private val sendContextMessage by lazy { SendContextMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessage by lazy { SendAllMessageAsSingleMessageUseCase(messagesRepository) }
    private val retrySendingMessageUseCase by lazy { RetrySendingMessageUseCase(messagesRepository) }
    private val deleteMessage by lazy { DeleteMessagesUseCase(messagesRepository) }
    private val updateMessageStatus by lazy { UpdateMessageStatusUseCase(messagesRepository) }
    private val cancelMessageTransfer by lazy { CancelMessageTransferProgressUseCase(messagesRepository) }
    private val syncMessagesTranscript by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val readMessage by lazy { ReadMessageUseCase(messagesRepository) }
    internal val addMessages by lazy { AddMessagesUseCase(messagesRepository) }
    private val isFeedbackExpired by lazy { GetIsFeedbackExpiredUseCase(messagesRepository) }
    internal val refreshMessages by lazy { RefreshMessagesUseCase(messagesRepository) }
    internal val updateMessageTypingStatus by lazy { UpdateMessageTypingStatusUseCase(messagesRepository) }
    private val messageActionUseCases by lazy { MessageActionUseCases(messagesRepository) }
    private val logDebugInfo by lazy { LogDebugInfoUseCase(commonRepository) }
    private val updateConversation by lazy { UpdateConversationUseCase(conversationsRepository) }
    internal val initiateVTSTrigger by lazy { InitiateVTSTriggerUseCase(triggersRepository) }
    private val initiateTrigger by lazy { InitiateTriggerUseCase(triggersRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase by lazy { DeleteFeedbackCardsIfThresholdTimeExceededUseCase(messagesRepository) }
    private val callsRepository by lazy { ChatViewModelCallsRepositoryInit() }
    internal val initiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }
    /**
     * Holds message ids whose read request is in flight. readMessage adds an id before its call
     * and removes it afterwards, so a second read of the same id in the meantime is skipped.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * Current chat id. It is set by setChatId or setAndRefreshCurrentConversationData and serves
     * as the default chat for drafts, extras, feedback expiry, the last-operator lookup and the
     * form fallback.
     */
    private var chatId: String? = null
    /**
     * Passed as the conversation id to message queries and to draft loading. The trigger path sets
     * it to null when a trigger fails.
     */
    internal var acknowledgementKey: String? = null
    /**
     * Kept so that loadMessages can cancel the previous collection before it starts a new one.
     * Without that, two chats' message lists would race to write messagesMutableStateFlow.
     */
    private var messageLoadingJob: Job? = null
    private var messageDataTransferProgressJob: Job? = null
    /**
     * Stays null until setChatOpeningApiInProgress or startNewConversation writes it.
     * isChatOpeningApiInProgress can therefore report "never set" separately from false.
     */
    private var isChatOpeningApiInProgress: Boolean? = null
    /**
     * Becomes true after the first transcript sync marked as initial finishes, whether that sync
     * succeeded or failed.
     */
    private var isInitialTranscriptCallCompleted: Boolean = false
    /**
     * Set to true one second after the initial transcript call completes. If it is already true
     * when a later initial call finishes, the message list is reloaded.
     */
    internal var isMessagesReceivedAfterFirstApi: Boolean = false
    /**
     * Guards syncMessagesTranscript so that only one transcript request runs at a time. It is set
     * before the launch and cleared once the result has been handled.
     */
    private var isMessagesApiInProgress: Boolean = false
    /**
     * Read by sendMessage to decide whether the reply target survives a send. addMessageAsync
     * writes the caller's value here when a reply target exists.
     */
    internal var dismissEditReplyLayoutInNextUpdate: Boolean = false
    /**
     * Backing list for the screen. The message loading collector fills it, and getMessage and the
     * position lookups read it synchronously through messagesStateFlow.
     */
    internal val messagesMutableStateFlow: MutableStateFlow<List<Message>> = MutableStateFlow(listOf())
    /**
     * A read-only view of the same flow instance, so collectors see every value written to the
     * mutable flow.
     */
    val messagesStateFlow: StateFlow<List<Message>> by lazy { messagesMutableStateFlow }
    /**
     * Null until syncTopSyncCompletionData first runs for a chat. After that it records whether
     * the oldest and newest ends of the history have been reached.
     */
    internal val messagesSyncDataMutableStateFlow: MutableStateFlow<MessageSyncData?> = MutableStateFlow(null)
    val messagesSyncDataStateFlow: StateFlow<MessageSyncData?> by lazy { messagesSyncDataMutableStateFlow }
    /**
     * Starts as an empty list and is updated by the progress collector started in
     * collectMessageDataTransferProgress.
     */
    internal val messageDataTransferProgressMutableStateFlow: MutableStateFlow<List<MessageProgress>?> = MutableStateFlow(listOf())
    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>?> by lazy { messageDataTransferProgressMutableStateFlow }
    /**
     * While non-null, addMessage, addMessageBlocking, addMessageAsync and syncMessagesAsync write
     * nothing, and sendMessage sends an edit of this message's uniqueID.
     */
    internal var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    /**
     * While non-null, new messages get replyTo set to the matching message from the current list,
     * and sendMessage sends them as replies to this id.
     */
    internal var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    private var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)


    /**
     * Uses a non-null assertion, so reading it throws NullPointerException if the init provider
     * has no application yet.
     */
    internal val application: Application get() = MobilistenInitProvider.application()!!

    /**
     * Read through a getter on every access, so each launch uses whatever scope
     * MobilistenCoroutine holds at that moment.
     */
    private val appScope: CoroutineScope get() = MobilistenCoroutine.applicationScope

    //#region Draft

    /**
     * Adds a form message to the chat, unless a message is currently being edited.
     */
    private suspend fun addFormMessage(
            chat: SalesIQChat,
            message: com.zoho.livechat.android.modules.common.domain.entities.Form.Message,
            dismissEditReplyLayoutInNextUpdate: Boolean = false,
            onComplete: () -> Unit = {}
    ) {
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }
        // Returns before writing anything while an edit is in progress, and onComplete is not
        // invoked in that case either.
        if (!currentEditMessage.value.isNull()) {
            return
        }
        val result = addMessageUseCase(chat, message, true)
        if (result.isSuccess) {
            // The refresh broadcast is sent only when the add succeeds, but onComplete below runs
            // after a failed add as well.
            sendRefreshBroadCast(chat.chid)
        }
        onComplete.invoke()
    }

    /**
     * Collects the data transfer progress of the messages in the given chat,
     * cancelling any collection started before.
     *
     * @param chId id of the chat
     */
    private fun collectMessageDataTransferProgress(chId: String) {
        messageDataTransferProgressJob?.cancel()
        // Launched on the view-model scope, so collection ends when this ViewModel is cleared;
        // the job is kept so the next call can cancel it.
        messageDataTransferProgressJob = viewModelScope.launch {
            // Fetching the progress flow is itself a suspend call. A failed result or a null flow
            // ends the job without collecting anything.
            val result = getMessageDataTransferProgressUseCase(chId)
            if (result.isSuccess) {
                val progressFlow: Flow<List<MessageProgress>> = result.data ?: return@launch
                // distinctUntilChanged with the custom equality drops repeated progress lists.
                // collectLatest cancels handling of one list as soon as a newer list arrives.
                progressFlow.distinctUntilChanged(ChatViewModelCollectMessageDataTransferProgressEquals).collectLatest { messageProgresses ->
                    collectMessageDataTransferProgressUpdate(messageProgresses)
                }
            }
        }
    }

    // Continues the inline form when questions remain, otherwise starts the conversation
    // or leaves it as missed depending on the department's availability.
    private suspend fun handleFormAndDepartmentStatusDiffersFallback(chat: SalesIQChat?, appStatus: AppStatus?) {
        // Takes the first Question message from the first list that the query emits. A failed
        // query or an empty list leaves this null, which ends the method at the guard below.
        val lastQuestion = getMessagesUseCase.invoke(
            acknowledgementKey = acknowledgementKey,
            chatId = chatId,
            type = Message.Type.Question,
        ).data?.firstOrNull()?.firstOrNull()

        // When no chat is passed, falls back to the chat stored under the acknowledgement key. The
        // department and the current form message are looked up before the null guards.
        val chatEntity = chat ?: LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val departmentEntity = DepartmentsUtil.getDepartmentEntity(chatEntity?.deptid)
        val currentFormMessage = getCurrentFormMessageUseCase.invoke().data

        // Both guards return silently: without a chat or a pre-chat question there is nothing to
        // start, leave as missed or continue.
        val chatValue = chatEntity ?: return
        val question = lastQuestion ?: return

        // Input-card types that have already been asked in this conversation. The safe cast yields
        // null if the stored set is missing or is not a HashSet, and every "requested" check then
        // counts as false.
        val contextRequestedMessages: HashSet<String>? = SalesIQPreferences
            .getStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, null) as? HashSet<String>

        // Without an app status no form is fetched. The loop is then skipped, formNotCompleted
        // stays false, and the start-or-leave branch is taken.
        val form = if (appStatus != null) getFormUseCase.invoke(appStatus).data else null
        var formNotCompleted = false
        // A field counts as answered only if its type was requested before and it is either
        // skippable or has a prefilled value. For example, with name requested and prefilled "Ann"
        // and email never requested, email fails the check and formNotCompleted becomes true.
        form?.messages?.forEach { formMessage ->
            val fieldValue = getFieldValue(chatValue, this, formMessage)
            val isRequested = contextRequestedMessages?.contains(formMessage.meta?.inputCard?.type?.value()) == true
            val isEditableField = isRequested && (formMessage.meta?.isSkippable == true || fieldValue.isNotNullAndEmpty())
            if (!isEditableField) {
                formNotCompleted = true
            }
        }

        // Chooses one of three outcomes. With a form but no current form message, the inline form
        // is added again. With nothing left to ask, the conversation is started or left as missed.
        // Otherwise the pending form message is answered or shown.
        if (currentFormMessage == null && form != null) {
            addInlineFormMessageAsync(chatValue)
        } else if (!formNotCompleted || currentFormMessage == null) {
            if (departmentEntity?.id != null) {
                // Marks the form context completed before the online check, so it is set on both
                // the start path and the leave-as-missed path; nothing happens without a
                // department id.
                LiveChatUtil.setFormContextCompleted()
                if (departmentEntity.isOnline == true) {
                    startNewConversation(
                        chatValue.convID,
                        departmentEntity.id,
                        chatValue.status,
                        chatValue.attenderEmail,
                        chatValue.attenderid,
                        chatValue.isBotAttender,
                    )
                } else {
                    // Leaving as missed needs the question text as the message. Without it the
                    // conversation stays as it is and only a log line is written.
                    if (question.content != null) {
                        leaveAsMissedConversation(chatValue.chid, chatValue.convID, departmentEntity.id, question.content, DeviceConfig.getCurrentAppPageTitle())
                    } else {
                        LiveChatUtil.log("Question content is null")
                    }
                }
            }
        } else {
            // A current form message exists here and some field is still unanswered. The form
            // context is marked started and auto-reply is switched on before the question is
            // resubmitted.
            LiveChatUtil.setFormContextStarted()
            SalesIQPreferences.putBoolean(PreferenceKey.IsOngoingConversationContextAutoReplyOn, true).apply()

            // Passes shouldLocalMessage false because the question already exists in the chat, so
            // no Sending copy is synced and its status is left unchanged.
            sendPreChatFormQuestion(chatValue, question, appStatus, false)

            val meta = currentFormMessage.meta ?: return
            val inputType = meta.inputCard?.type
            // Prefills the answer. An empty value on a skippable field becomes a Skip message with
            // text "-"; for example, an empty optional phone field is sent as Skip "-".
            var value = getFieldValue(chatValue, this, currentFormMessage)
            var messageType = Message.Type.Text
            if (value.isNullOrEmpty() && meta.isSkippable == true) {
                messageType = Message.Type.Skip
                value = "-"
            }
            // The answer is sent automatically only when this input type was asked before or the
            // field is the department field. Otherwise the form message is shown for the visitor
            // to answer.
            val requestedBefore = contextRequestedMessages?.contains(inputType?.value()) == true
            val shouldSendFormMessage = requestedBefore || meta.fieldName == "department"

            // Sends the prefilled answer as an auto-reply context message, using the server time
            // as text for the client message id. A send that fails with FormContextCompleted
            // repeats the start-or-leave decision.
            if (shouldSendFormMessage && value.isNotNullAndEmpty()) {
                val chid = chatValue.chid ?: return
                val visitorTime = LDChatConfig.getServerTime().toString()
                val updateResult = sendContextMessage.invoke(
                    acknowledgementKey = chatValue.convID,
                    chatId = chid,
                    text = value,
                    clientMessageId = visitorTime,
                    messageType = messageType,
                    isAutoReplyMessage = true,
                )
                if (updateResult.isSuccess) {
                    val messageId = updateResult.data
                    sendRefreshBroadCast(chatValue.chid, chatValue.convID)
                }
                if (!updateResult.isSuccess) {
                    val error = updateResult.error
                    val salesIQError = (error?.getErrorData(SalesIQError.Module.Messages))
                        ?: SalesIQError.GeneralError
                    when (salesIQError) {
                        SalesIQError.Messages.FormContextCompleted -> {
                            if (departmentEntity?.id != null) {
                                if (departmentEntity.isOnline == true) {
                                    startNewConversation(
                                        chatValue.convID,
                                        departmentEntity.id,
                                        chatValue.status,
                                        chatValue.attenderEmail,
                                        chatValue.attenderid,
                                        chatValue.isBotAttender,
                                    )
                                } else {
                                    if (question.content != null) {
                                        leaveAsMissedConversation(chatValue.chid, chatValue.convID, departmentEntity.id, question.content, DeviceConfig.getCurrentAppPageTitle())
                                    } else {
                                        LiveChatUtil.log("Question content is null")
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            } else {
                // Shows the form message in the chat, and on success records its input type in the
                // requested set. A later pass through this method then counts the field as asked.
                val result = addMessageUseCase.invoke(chat = chatValue, formMessage = currentFormMessage)
                if (result.isSuccess) {
                    val data = result.data
                    val updatedSet = contextRequestedMessages ?: HashSet()
                    inputType?.value()?.let { updatedSet.add(it) }
                    SalesIQPreferences.putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, updatedSet).apply(true)
                }
                // Loading the draft needs the stored chat id. Without it the method stops once the
                // form message has been added.
                val id = chatId ?: return
                loadDraftIntoConversation(id)
            }
        }
    }

    // Prefills a form field from the stored visitor details, the chat's department or the campaign preference.
    private fun getFieldValue(chat: SalesIQChat, model: ChatViewModel, message: Form.Message): String? =
        when(val type = message.meta?.inputCard?.type) {
            // Returns null when the stored name is one the anonymous-name check recognises, so
            // such names are never offered as the answer.
            Form.Message.Meta.InputCard.Type.VisitorName -> {
                val value = SalesIQPreferences.getString(PreferenceKey.VisitorName)
                value.takeIf {
                    !LiveChatUtil.isAnnonVisitorbyName(it)
                }
            }
            Form.Message.Meta.InputCard.Type.VisitorEmail -> SalesIQPreferences.getString(PreferenceKey.VisitorEmail)
            Form.Message.Meta.InputCard.Type.VisitorPhone -> SalesIQPreferences.getString(PreferenceKey.VisitorPhone)
            else -> {
                // A department field is prefilled with the chat's department name, or null if that
                // name is null or empty.
                if (message.meta?.fieldName == "department") {
                    chat.departmentName.takeIf {
                        it.isNotNullAndEmpty()
                    }
                } else if (type == Form.Message.Meta.InputCard.Type.Campaign) {
                    // A campaign field is answered only once the subscription preference has been
                    // stored. The answer is the localised yes or no string, chosen by the stored
                    // boolean.
                    if (SalesIQPreferences.contains(PreferenceKey.IsCampaignSuggestionsSubscribed)){
                        model.application.getString(
                            if (SalesIQPreferences.getBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed))
                                R.string.livechat_messages_prechatform_conversation_campaign_yes
                            else R.string.livechat_messages_prechatform_conversation_campaign_no
                        )
                    } else null
                } else null
            }
        }

    /**
     * Reports success with the chat stored under the key, or an UnknownError failure when no chat
     * is found for it.
     */
    internal suspend fun invokeStartChatCallback(acknowledgementKey: String?){
        ConversationsHelper.invokeStartChatCallback(acknowledgementKey, LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(
                it
            )
        } ?: com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.UnknownError
        ))
    }

    /**
     * Wraps the result error as a DynamicError for the start-chat callback, using code -1 when the
     * error has no code.
     */
    internal suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQResult.Error){
        ConversationsHelper.invokeStartChatCallback<SalesIQChat>(
            acknowledgementKey,
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure<SalesIQChat>(
                com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.DynamicError(error.code ?: -1, error.message)
            )
        )
    }

    /**
     * Runs the tracking-based trigger helper on the IO dispatcher and returns whatever result that
     * helper produces.
     */
    private suspend fun initiateVTSTriggerApi(
        acknowledgementKey: String?,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        InitiateVtsTriggerApiCoroutine(
            customActionName = customActionName,
            model = this@ChatViewModel,
            acknowledgementKey = acknowledgementKey,
            hasCustomChatId = hasCustomChatId,
            ignoreDepartmentValidation = ignoreDepartmentValidation
        ).invoke()
    }

    /**
     * Runs on the IO dispatcher and reports the outcome through the start-chat callback. A failure
     * also clears the stored acknowledgement key, and the pending start-chat id is cleared in
     * every case when it matches.
     */
    private suspend fun initiateTrigger(
        actionType: ActionType,
        acknowledgementKey: String?,
        senderId: String?,
        language:String?,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        shouldUseTriggerCache: Boolean = false,
        ignoreDelay: Boolean = false,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        initiateTrigger.invoke(
            actionType = actionType,
            customActionName = customActionName,
            senderId = senderId,
            acknowledgementKey = acknowledgementKey,
            pageTitle = ZohoSalesIQ.Tracking.getPageTitle(SalesIQApplicationManager.getCurrentActivity()),
            language = language,
            hasCustomChatId = hasCustomChatId,
            shouldUseTriggerCache = shouldUseTriggerCache,
            ignoreDelay = ignoreDelay,
            checkForIntelligent = !ignoreDepartmentValidation
        ).also {
            if(it.isSuccess) invokeStartChatCallback(acknowledgementKey)
            if(!it.isSuccess) {
                // The cast assumes every failed result carries an Error, and that error is passed
                // on to the failure callback.
                invokeStartChatCallbackFailure(acknowledgementKey, it.error as SalesIQResult.Error)
                setAcknowledgementKey(null)
            }
            com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(
                acknowledgementKey
            )
        }
    }

    /**
     * Copies any draft from the form into the conversation. The refresh broadcast is skipped while
     * an edit is in progress, so the edit layout is not refreshed away.
     */
    private suspend fun loadDraftIntoConversation(chatId: String) {
        loadDraftMessageIntoConversationFromForms(chatId)
        if(currentEditMessage.value?.uniqueID.isNullOrEmpty()) sendRefreshBroadCast(chatId)
    }

    /**
     * Cancels the previous collection first, so only one chat's stream writes the message list at
     * a time. The new collection runs on IO.
     */
    private fun loadMessages(conversationId: String?, chatId: String) {
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            val result = getMessagesUseCase(conversationId, chatId)
            if (result.isSuccess) {
                // Collects with the helper, passing the launched coroutine scope and this
                // ViewModel; if the query fails, nothing is collected.
                result.data.collect(LoadMessagesCollector(this, this@ChatViewModel))
            }
        }
    }

    private fun refreshMessages(acknowledgementKey: String?, chatId: String) {
        // Launched on appScope, so the refresh is not cancelled when this ViewModel is cleared.
        appScope.launch {
            RefreshMessagesCoroutine(acknowledgementKey, chatId, this@ChatViewModel).invoke()
        }
    }

    // Submits the pre-chat form answer, tracking the local message status when requested
    private suspend fun sendPreChatFormQuestion(
        salesIQChat: SalesIQChat?,
        message: Message,
        chatAppStatus: AppStatus? = null,
        shouldLocalMessage: Boolean = true,
        onSendingMessage: ((Boolean) -> Unit)? = null
    ) {
        // Logs the caller's stack trace before submitting, which records how the method was
        // reached.
        LiveChatUtil.log("sendPreChatFormQuestion-viewModel ${Log.getStackTraceString(Throwable())}")
        if (shouldLocalMessage) {
            // Shows the question as Sending before the network call. The status is changed to Sent
            // or Failure after the sync result arrives.
            val updatedLocalMessage = message.copy(status = Message.Status.Sending)
            syncMessage(updatedLocalMessage, true)
        }
        // Uses the given app status; otherwise derives one from the chat's conversation id, or the
        // stored key, together with its department and its triggered flag.
        val result = syncFormUseCase(
            question = message.content,
            appStatus = chatAppStatus ?: BrandHelper.getChatAppStatus(
                salesIQChat?.convID ?: acknowledgementKey,
                salesIQChat?.deptid,
                salesIQChat?.isTriggeredChat == true
            )
        )
        // On success the start-chat callback receives a failure that says the chat waits for user
        // input because the pre-chat form is on. No callback is made when the chat has no
        // conversation id.
        if (result.isSuccess) {
            salesIQChat?.convID?.let { conversationId ->
                ConversationsHelper.invokeStartChatCallback<SalesIQChat>(
                    conversationId,
                    com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure<SalesIQChat>(
                        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled
                    )
                )
            }
        }
        if (shouldLocalMessage) {
            updateMessageStatus(message.chatId, message.id, if (result.isSuccess) Message.Status.Sent else Message.Status.Failure)
        }
        // The completion callback runs on the main thread even when the sync failed, and receives
        // the success flag.
        MobilistenCoroutine.dispatchInMain {
            onSendingMessage?.invoke(result.isSuccess)
        }
    }

    /**
     * Sends nothing unless at least one of the ids is given. The intent carries only the ids that
     * are present, plus StartWaitingTimer when the refresh comes from a trigger.
     */
    private fun sendRefreshBroadCast(chatId: String? = null, conversationID: String? = null, isFromTrigger: Boolean = false) {
        if(chatId != null || conversationID != null) {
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

    /**
     * Does nothing while an edit is in progress. Otherwise it launches on appScope the overload
     * that takes the typing delay first.
     */
    internal fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        if(currentEditMessage.value == null) {
            appScope.launch {
                syncMessagesAsync(typingDelayInSeconds, messages)
            }
        }
    }

    /**
     * Needs a chat id; without one the launched coroutine ends without any change.
     */
    private fun syncTopSyncCompletionData() {
        appScope.launch {
            chatId?.let {
                getTopAndBottomSyncCompletionData(it).let { data ->
                    messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value?.copy(
                        topEndReached = data.data?.topEndReached.orFalse()
                    ) ?: MessageSyncData(topEndReached = data.data?.topEndReached.orFalse(), bottomEndReached = false)
                }
            }
        }
    }

    /**
     * Appends the text and a newline to the file on disk, creating the file first if needed. Any
     * error is logged and the file is returned anyway, possibly empty.
     */
    internal fun writeStringToFile(stringBuilder: StringBuilder, filename: String): File {
        val file = ImageUtils.getFileFromDisk(filename)
        try {
            file.createNewFile()
            val bufferedWriter = BufferedWriter(FileWriter(file, true))
            bufferedWriter.append(stringBuilder)
            bufferedWriter.newLine()
            bufferedWriter.close()
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
        return file
    }

    /**
     * Delegates with the dismiss flag false and an empty completion callback.
     */
    fun addFormMessageAsync(chat: SalesIQChat, message: Form.Message) {
        addFormMessageAsync(chat, message, false, ChatViewModelAddFormMessageAsyncEmpty)
    }

    /**
     * Launches on appScope, so the inline form is added even if the screen is closed meanwhile.
     */
    fun addInlineFormMessageAsync(chat: SalesIQChat) {
        appScope.launch {
            addInlineFormMessage(chat)
        }
    }

    /**
     * Writes nothing while an edit is in progress. The reply target is looked up in the list
     * currently held in messagesStateFlow.
     */
    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean) {
        if (currentEditMessage.value.isNull()) {
            // Attaches the message being replied to, if any
            val replyMessage = if (replyMessageUId.value.isNotNull()) message.copy(replyTo = (getMessage(replyMessageUId.value))) else message
            syncMessage(replyMessage, addPreviousMessageTime)
        }
    }

    /**
     * Delegates with the dismiss flag false and an empty completion callback.
     */
    fun addMessageAsync(message: Message) {
        addMessageAsync(message, false, ChatViewModelAddMessageAsyncEmpty)
    }

    /*API Related Data Management*/

    /**
     * To add messages quickly that are updated in the UI to database
     * @param message message which is added to database
     * @param addPreviousMessageTime Flag to decide whether previous message time has to be added
     */
    fun addMessageBlocking(message: Message, addPreviousMessageTime: Boolean) {
        if (currentEditMessage.value == null) {
            // runBlocking holds the calling thread until the sync finishes. Calling this from the
            // main thread stalls the UI for as long as the sync takes.
            runBlocking {
                syncMessage.invoke(
                    message.run {
                        if (replyMessageUId.value != null) {
                            this.copy(replyTo = getMessage(replyMessageUId.value))
                        } else {
                            this
                        }
                    },
                    addPreviousMessageTime
                )
            }
        }
    }

    /**
     * Runs on viewModelScope, so the cancel request itself is dropped if the ViewModel is cleared
     * before it runs.
     */
    fun cancelMessageTransfer(chatId: String, messageId: String) {
        viewModelScope.launch {
            cancelMessageTransfer.invoke(chatId, messageId)
        }
    }

    /**
     * Runs on appScope and passes true as the use case's second argument.
     */
    fun deleteFeedbackCardsIfExpired(chatId: String) {
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.invoke(chatId, true)
        }
    }

    /**
     * When the include flag is set, chained messages are passed along to the id-based delete.
     */
    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages: Boolean) {
        viewModelScope.launch {
            deleteMessage.byId(chatId, messageId, includeChainedMessages)
        }
    }

    /**
     * After a successful remote delete, resets the edit and reply state if the deleted message was
     * the reply target or was being edited. For any other message that state is kept.
     */
    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        appScope.launch {
            val response = deleteMessage.fromRemote(conversationId, messageUId)
            if (response.isSuccess) {
                if (replyMessageUId.value != messageUId) {
                    if (currentEditMessage.value?.uniqueID == messageUId) {
                        resetMessageActionState()
                    }
                } else {
                    resetMessageActionState()
                }
            }
        }
    }

    /**
     * Updates the conversation with null followed by two zero values; the same use case also
     * serves updateUnreadCount with fewer arguments.
     */
    suspend fun endChatTimer(chatId: String) {
        updateConversation.invoke(chatId, null, 0L, 0L)
    }

    /**
     * A known department decides by its own flag, and a null flag counts as Offline. Without a
     * department, the stored app chat status decides; for example, a department with isOnline null
     * gives Offline.
     */
    fun getAppStatus(department: Channel.Department?): AppStatus {
        return if (department != null) {
            if (department.isOnline == true) AppStatus.Online else AppStatus.Offline
        } else {
            val appStatus = SalesIQPreferences.getBoolean(PreferenceKey.AppChatStatus)
            if (appStatus) AppStatus.Online else AppStatus.Offline
        }
    }

    /**
     * Returns the mutable flow itself, so callers can both observe the edit state and change it.
     */
    fun getCurrentEditMessage(): MutableStateFlow<Message?> = currentEditMessage

    /**
     * Resolves the department id to an app status through the String overload below, then reads
     * the stored form for that status.
     */
    fun getCurrentForm(departmentId: String?): Form? {
        return getFormUseCase.invoke(getAppStatus(departmentId)).data
    }

    fun getCurrentFormMessage(): Form.Message? {
        return getCurrentFormMessageUseCase.invoke().data
    }

    /**
     * Returns the message at the Top position of the chat, or null when the query fails.
     */
    suspend fun getFirstMessage(conversationId: String?, chatId: String): Message? {
        return getMessageUseCase.invoke(conversationId, chatId, Message.Position.Top).data
    }

    /**
     * Same query as getFirstMessage, but for the Bottom position.
     */
    suspend fun getLastMessage(conversationId: String?, chatId: String): Message? {
        return getMessageUseCase.invoke(conversationId, chatId, Message.Position.Bottom).data
    }

    /**
     * Passes true as the third argument and queries with the stored key and chat id. onComplete
     * runs on the main thread only on success, so a failed query never calls back.
     */
    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getLastMessage.invoke(acknowledgementKey, chatId, true)
            if (result.isSuccess) {
                val data = result.data
                withContext(Dispatchers.Main) { onComplete(data) }
            }
        }
    }

    /**
     * Returns -1 when no message matches; the toIntOr(-1) call supplies -1 if the list lookup
     * yields null.
     */
    fun getMessagePositionUID(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.uniqueID == id }.toIntOr(-1)

    /**
     * Same lookup as getMessagePositionUID, but matching on id instead of uniqueID.
     */
    fun getMessagePositionById(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.id == id }.toIntOr(-1)

    /**
     * Searches only the list currently held in the state flow, so a message that has not been
     * loaded yet is not found.
     */
    fun getMessage(messageUId: String?) =
        (messagesStateFlow.value)?.firstOrNull { it?.uniqueID == messageUId }

    /**
     * Takes the first Question message from the first list emitted for the chat, or null if there
     * is none.
     */
    suspend fun getQuestion(chatId: String) =
        getMessagesUseCase(null, chatId, Message.Type.Question).data?.firstOrNull()?.firstOrNull()

    /**
     * Blocks the caller while the query runs on IO. It uses first(), which throws if the flow
     * completes without emitting, unlike getQuestion's firstOrNull().
     */
    fun getQuestionBlocking(chatId: String) = runBlocking(Dispatchers.IO) {
        getMessagesUseCase(null, chatId, Message.Type.Question).data?.first()?.firstOrNull()
    }

    /**
     * Falls back to the stored chat id, or to an empty id when both are null, and returns an empty
     * result when the use case has no data.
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

    /**
     * Launches on appScope, so the callback still fires after the screen goes away.
     */
    fun invokeStartChatCallbackAsync(acknowledgementKey: String) {
        appScope.launch {
            invokeStartChatCallback(acknowledgementKey)
        }
    }

    /**
     * Reports false when the use case returns no data.
     */
    fun isActionEnabled(messageAction: MessageAction) =
        messageActionUseCases.isEnabled(messageAction).data ?: false

    fun isAllFormMessagesReceived(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val currentFormMessage = getCurrentFormMessage()
        val form = getFormUseCase(appStatus).data
        // True when the form for the app status is synced and has nothing left, or when either the
        // form or the current form message has only a single department for this key.
        return (CommonUtil.isFormSynced(appStatus) && form == null && currentFormMessage == null) ||
                Form.hasOnlySingleDepartment(form, acknowledgementKey) ||
                Form.Message.hasOnlySingleDepartment(currentFormMessage, acknowledgementKey)
    }

    fun isAllFormMessagesReceivedForTrigger(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val currentFormMessage = getCurrentFormMessage()
        val form = getFormUseCase(appStatus).data
        // Same as isAllFormMessagesReceived, except that it passes an extra true to the form's
        // single-department check.
        return (CommonUtil.isFormSynced(appStatus) && form == null && currentFormMessage == null) ||
                Form.hasOnlySingleDepartment(form, true, acknowledgementKey) ||
                Form.Message.hasOnlySingleDepartment(currentFormMessage, acknowledgementKey)
    }

    fun isChatOpeningApiInProgress() = isChatOpeningApiInProgress

    /**
     * Reports false when no chat id is stored or the use case gives no checker. Otherwise the
     * returned checker is called with true and the chat id.
     */
    suspend fun isFeedbackExpired(): Boolean =
        chatId?.let {
            // Use the use case property explicitly, not this function
            isFeedbackExpired.invoke().data?.invoke(true, it)
        } ?: false

    fun isInitialTranscriptCallCompleted() = isInitialTranscriptCallCompleted

    fun isMessagesReceivedAfterFirstApi() = isMessagesReceivedAfterFirstApi

    /**
     * Runs the restriction check on viewModelScope, so clearing the ViewModel drops it along with
     * its callback.
     */
    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            IsMultipleChatRestrictedAsyncCoroutine(onComplete).invoke()
        }
    }

    /**
     * Launched on appScope, so the join continues after the screen closes.
     */
    fun join(  chatId: String, conversationId: String){
        appScope.launch {
            joinConversation(chatId, conversationId)
        }
    }

    fun leaveAsMissedConversation(  chatId: String, acknowledgementKey: String, departmentId: String, message: String, pageTitle: String?){
        appScope.launch {
            // The qualified receiver is needed because this method has the same name as the use
            // case property it calls.
            val result = this@ChatViewModel.leaveAsMissedConversation.invoke(chatId, acknowledgementKey, departmentId, message, pageTitle)

            if (result.isSuccess) {
                val data = result.data
                val startChatData = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                // The waiting timer is started only when the conversation actually began, its chat
                // is stored, and that chat cannot show a queue.
                val shouldStartTimer = data.isConversationStarted && startChatData != null && !startChatData.canShowQueue()
                invokeStartChatCallback( acknowledgementKey)
                MobilistenUtil.showToast(CommonUtil.getChannel().getChatOfflineResponseMessage())
                sendRefreshBroadCast(data.chatId, acknowledgementKey, shouldStartTimer)
                LiveChatUtil.triggerChatListener("CHAT_MISSED", startChatData)
                ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
            } else {
                // The error is decoded against the Conversations module, so the comparisons below
                // use that module's error set; a missing error counts as GeneralError.
                val error = result.error?.getErrorData(SalesIQError.Module.Conversations) ?: SalesIQError.GeneralError
                val errorData = result.error as SalesIQResult.Error
                invokeStartChatCallbackFailure( acknowledgementKey, errorData)
                // These four errors make the method refresh brand status and rebuild the form
                // before it retries through the fallback. The fallback may itself start a
                // conversation or leave it as missed again.
                if (error == SalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline || error == SalesIQError.Conversations.EmailFieldIsMandatory || error == SalesIQError.Conversations.NameFieldIsMandatory || error == SalesIQError.Conversations.PhoneFieldIsMandatory) {
                    // Form or department state is stale: refresh brand status and form, then fall back
                    val chat = LiveChatUtil.getChatWithAnyId(chatId)
                    syncBrandStatusUseCase(BrandComponent.Chat)
                    val appStatus = getAppStatus(DepartmentsUtil.getDepartmentEntity(chat?.deptid))
                    clearFormUseCase(appStatus)
                    syncFormUseCase(true, null, appStatus)
                    handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
                } else {
                    // For any other error, the chat's Question message is marked Failure and the
                    // error's own message is shown.
                    updateMessageStatus.invoke(chatId, Message.Type.Question, Message.Status.Failure)
                    MobilistenUtil.showToast(error.stringResourceId)
                    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
                }
            }
        }
    }

    /**
     * Needs a stored chat id; without one nothing is loaded.
     */
    fun loadDraftIntoConversationAsync(){
        appScope.launch {
            chatId?.let {
                loadDraftIntoConversation(it)
            }
        }
    }

    /**
     * Launched on appScope, so the log write is not tied to the screen's lifetime.
     */
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfo.invoke(debugInfoData)
        }
    }

    /**
     * Mails transcript
     */
    fun mailTranscript(conversationId: String?, onComplete: (Boolean, SalesIQResult.Error?) -> Unit) {
        // A null conversation id returns at once, without a toast and without calling onComplete.
        val conversationId = conversationId ?: return
        MobilistenUtil.showToast(R.string.mobilisten_conversation_messages_email_sending)
        appScope.launch {
            val result = mailTranscriptUseCase(conversationId)
            if (result.isSuccess) {
                MobilistenUtil.showToast(R.string.livechat_messages_email_success)
            }
            val errorData = result.error?.getErrorData(module = SalesIQError.Module.Conversations) ?: SalesIQError.GeneralError
            if (!result.isSuccess) {
                // A TooManyRequests error still shows the success toast. Every other failure shows
                // the failure toast.
                if (errorData == SalesIQError.TooManyRequestsError) {
                    MobilistenUtil.showToast(R.string.livechat_messages_email_success)
                } else {
                    MobilistenUtil.showToast(R.string.livechat_messages_email_failure)
                }
            }
            // Called after every attempt, with the success flag and the raw error, from the
            // launched coroutine.
            onComplete(result.isSuccess, result.error)
        }
    }
    

    /**
     * Reads message, skipping ids whose read request is still in progress
     */
    suspend fun readMessage(conversationId: String, messageId: String) {
        // Skips a read already in flight for this id. The id is removed only after the call
        // returns, so a read that throws leaves the id in the set.
        if (!currentOnGoingReadMessageIds.contains(messageId)) {
            currentOnGoingReadMessageIds.add(messageId)
            readMessage.invoke(conversationId, messageId)
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }
    

    /**
     * Empties the "edit message" and "reply message" states.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }
    

    /**
     * Retries sending message
     */
    fun retrySendingMessage(message: Message, fileUploadSizeLimitExceeded: ((Boolean) -> Unit)?) {
        // On success the callback gets the use case's boolean. On failure it gets false, and a
        // toast is shown unless the failure is a cancellation or an already-delivered message.
        val job = appScope.launch {
            val result = retrySendingMessageUseCase(message.chatId, message.id)
            if (result.isSuccess) {
                fileUploadSizeLimitExceeded?.invoke(result.data)
            }
            val errorData = result.error?.getErrorData(SalesIQError.Module.Messages)  ?: SalesIQError.GeneralError
            if (!result.isSuccess) {
                fileUploadSizeLimitExceeded?.invoke(false)
                if (result.error?.cause !is CancellationException &&
                    errorData != SalesIQError.Messages.MessageAlreadyDelivered
                ) {
                    MobilistenUtil.showToast(
                        if (errorData.code == -1) SalesIQError.Messages.MessageSendingFailed.stringResourceId else errorData.stringResourceId
                    )
                }
            }
        }
        // The job is stored under "chatId_messageId" so it can be cancelled later. For a chained
        // message with chatId "c1" and chained ids m1 and m2, the same job is stored under "c1_m1"
        // and "c1_m2".
        if (message.isChainedMessage) {
            message.extras?.chainedMessageIds?.forEach { messageId ->
                SalesIQCache.uploadJobs["${message.chatId}_${messageId}"] = job
            }
        } else {
            SalesIQCache.uploadJobs["${message.chatId}_${message.id}"] = job
        }
    }
    

    // MARK: - Draft message operations

    fun saveDraft(message: String?) {
        // Needs a stored chat id; a null message is passed straight to the use case.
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
        // Toasts follow the same rules as retrySendingMessage, with no callback. The single job is
        // stored under "chatId_id" for each message, so cancelling through any of those entries
        // stops the combined send.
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
        messages.forEach { message ->
            SalesIQCache.uploadJobs["${chatId}_${message.id}"] = job
        }
    }

    /**
     * Sends a contextual message under an ongoing conversation.
     *
     * This method handles success, known failure cases (e.g., completed form, department status change),
     * and fallback strategies like clearing and syncing the form when context cannot be attached.
     * It performs appropriate UI and backend updates based on error resolution.
     *
     * @param chatId                          The ID of the conversation.
     * @param text                            The contextual user response to send.
     * @param messageType                     Type of the message.
     * @param onFormComplete                  Callback to trigger when the form context is completed.
     * @param onDepartmentStatusTurnedOffline Callback to show department-offline UI state.
     */
    fun sendContextMessage(
        chatId: String,
        text: String?,
        messageType: Message.Type,
        onFormComplete: (() -> Unit)?,
        onDepartmentStatusTurnedOffline: (() -> Unit)?
    ) {
        appScope.launch {
            // The server time as text becomes the client message id. It is reused below as the
            // message id when the status changes to Sending and then Sent.
            val time = LDChatConfig.getServerTime().toString()

            val result = sendContextMessage.invoke(
                acknowledgementKey = acknowledgementKey,
                chatId = chatId,
                text = text,
                clientMessageId = time,
                messageType = messageType,
                autoReplyWithExistingData = SalesIQPreferences.getBoolean(PreferenceKey.IsOngoingConversationContextAutoReplyOn)
            )
            if (result.isSuccess) {
                sendRefreshBroadCast(chatId)
            }

            val module = SalesIQError.Module.Messages

            if (!result.isSuccess) {
                val error = result.error?.getErrorData(module) ?: SalesIQError.GeneralError
                when (error) {
                    // A completed form context only notifies the caller, on the main thread;
                    // nothing is resent.
                    SalesIQError.Messages.FormContextCompleted -> {
                        MobilistenCoroutine.dispatchInMain { onFormComplete?.invoke() }
                    }

                    // Needs both the chat and its department. The stored form is cleared and
                    // resynced for the department's status before the fallback runs; afterwards
                    // the user sees a back-online toast or the offline callback.
                    SalesIQError.Messages.FormContextCompletedButDepartmentStatusDiffers -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentsUtil.getDepartmentEntity(chat?.deptid)

                        if (chat != null && department != null) {
                            val appStatus = getAppStatus(department)

                            clearFormUseCase.invoke(appStatus)
                            syncFormUseCase.invoke(true, null, appStatus = appStatus)

                            // Handle the form and department status
                            handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)

                            // Handle the offline or backOnline UI state
                            if (department.isOnline == true) {
                                MobilistenUtil.showToast(R.string.siq_info_brand_back_to_online)
                            } else {
                                MobilistenCoroutine.dispatchInMain { onDepartmentStatusTurnedOffline?.invoke() }
                            }
                        }
                    }

                    SalesIQError.Messages.OngoingContextNotFound -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentsUtil.getDepartmentEntity(chat?.deptid)

                        // The chat is required here; the department is optional, because this
                        // branch can take the app status from the stored preference instead.
                        if (chat != null && (department != null || error == SalesIQError.Messages.OngoingContextNotFound)) {
                            var appStatus = department?.let { department -> this@ChatViewModel.getAppStatus(department) }

                            if (appStatus == null) {
                                appStatus = AppStatus.from(SalesIQPreferences.getString(PreferenceKey.OngoingConversationContextAppStatus))
                            }

                            // With no status from either the department or the preference, nothing
                            // is done. Otherwise the message shows as Sending while the form is
                            // rebuilt and the fallback runs.
                            if (appStatus != null) {
                                // Mark the message as sending
                                updateMessageStatus.invoke(chatId, time, Message.Status.Sending)

                                // Fetch the default fallback form for the conversation response
                                clearFormUseCase.invoke(appStatus)
                                syncFormUseCase.invoke(true, null, appStatus = appStatus)

                                // Handle the form and department status
                                handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)

                                // Mark the message as Sent
                                updateMessageStatus.invoke(chatId, time, Message.Status.Sent)
                            }
                        }
                    }

                    /**
                     * Handles fallback scenario for [SalesIQError.Messages.FormContextInvalidDataType].
                     * Adds the current form message locally to the chat.
                     */
                    SalesIQError.Messages.FormContextInvalidDataType -> {
                        // On an invalid data type, the current form message is shown again locally
                        // so the visitor can answer it once more.
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val currentFormMessage = getCurrentFormMessage()

                        if (chat != null && currentFormMessage != null) {
                            addMessageUseCase.invoke(chat, currentFormMessage)
                        } else LiveChatUtil.log("Chat or form message is null")
                    }

                    else -> {
                        // No-op
                    }
                }
            }
        }
    }

    /**
     * Sends the given logs for a conversation in the background.
     *
     * @param encryptedConversationId The encrypted conversation ID associated with the session.
     * @param acknowledgementKey The acknowledgement key of the conversation, if any.
     * @param chatId The ID of the conversation.
     * @param logs A list of log messages to be sent.
     */
    fun sendLog(
        encryptedConversationId: String,
        acknowledgementKey: String?,
        chatId: String,
        logs: ArrayList<String>
    ) {
        // Runs on IO on viewModelScope and hands the arguments to the overload that takes the logs
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            sendLog(logs, acknowledgementKey, chatId, encryptedConversationId)
        }
    }

    fun sendPreChatFormQuestionAsync(
        salesIQChat: SalesIQChat?,
        message: Message,
        onComplete: ((isSuccessful: Boolean) -> Unit)?
    ) {
        // Shows the question locally as Sending, and tracks its status, before the form sync.
        appScope.launch {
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
        // When forceStopSending is true nothing is sent, but the reply and edit state below are
        // still cleared.
        if (!forceStopSending) {
            // The reply id and the edit message are captured before launching, because the lines
            // after the launch clear both fields before the coroutine reads them.
            val replyToUniqueId = replyMessageUId.value
            val currentEditMessage = currentEditMessage.value
            val sendMessageJob = appScope.launch {
                val result = sendMessage.invoke(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    encryptedConversationId = visitorId,
                    clientMessageId = clientMessageId,
                    messageUId = replyToUniqueId ?: currentEditMessage?.uniqueID,
                    text = message,
                    messageType = messageType,
                    attachment = attachment,
                    extras = extras,
                    respondedMessage = respondedMessage,
                    files = file?.let { listOf(it) },
                    isEdit = currentEditMessage.isNotNull(),
                    isReply = replyToUniqueId.isNotNull()
                )
                if (!result.isSuccess) {
                    val salesIQError = result.error?.getErrorData(SalesIQError.Module.Messages) ?: SalesIQError.GeneralError
                    when {
                        (result.error as SalesIQResult.Error).cause is CancellationException -> return@launch
                        salesIQError == SalesIQError.Messages.MessageAlreadyDelivered -> return@launch
                    }
                    MobilistenUtil.showToast(
                        if (salesIQError.code != -1) salesIQError.stringResourceId
                        else SalesIQError.Messages.MessageSendingFailed.stringResourceId
                    )
                }

            }
            // Elvis binds tighter than !=, so this reads as (file ?: attachment) != null. Only
            // sends that carry a file or an attachment register their job under
            // "chatId_clientMessageId".
            if (file ?: attachment != null)
                SalesIQCache.uploadJobs[chatId + "_" + clientMessageId] = sendMessageJob
        }

        // The reply target survives the send only when dismissEditReplyLayoutInNextUpdate is true;
        // the edit state is always cleared.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) replyMessageUId.value = null
        this.currentEditMessage.value = null
    }

    fun setAndRefreshCurrentConversationData(
        acknowledgementKey: String?, chatId: String
    ) {
        // True whenever the key differs from the stored one. For example, stored null with new
        // "k1" refreshes, stored "k1" with new null refreshes, and stored "k1" with new "k1" does
        // not.
        val shouldRefreshChatData =
            (this.acknowledgementKey == null && acknowledgementKey.isNotNullAndEmpty()) || acknowledgementKey != this.acknowledgementKey
        if (shouldRefreshChatData) {
            this.acknowledgementKey = acknowledgementKey
        }

        var isNewChatId = false
        // A changed chat id is stored and marked as new. Calling again with the same key and chat
        // id restarts nothing.
        if (this.chatId == null || chatId != this.chatId) {
            this.chatId = chatId
            isNewChatId = true
        }

        // All four steps restart together: the top-sync flag, a server refresh on appScope, and
        // the cancel-and-restart of message loading and progress collection on viewModelScope.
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

    /**
     * Stores the given value, which may be null.
     */
    fun setChatOpeningApiInProgress(isChatOpeningApiInProgress: Boolean?) {
        this.isChatOpeningApiInProgress = isChatOpeningApiInProgress
    }

    // Starts a call for the given chat on the app scope.
    fun startCall(context: Context, chat: SalesIQChat) {
        // Runs the call start on appScope through the overload that takes the chat first.
        appScope.launch {
            startCall(chat, context)
        }
    }

    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String,
        chatStatus: Int,
        attenderEmail: String?,
        attenderId: String?,
        isBotAttender: Boolean
    ) {
        // Set before the launch and cleared at the end of the coroutine on success and on failure,
        // so isChatOpeningApiInProgress covers the whole request.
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
                // A started chat whose stored status is 3 also shows the offline response toast.
                if (chat != null && chat.status == 3) {
                    MobilistenUtil.showToast(CommonUtil.getChannel().getChatOfflineResponseMessage())
                }
                val application = MobilistenInitProvider.application()!!
                val localBroadcastManager = LocalBroadcastManager.getInstance(application)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                // The refresh broadcast asks for the waiting timer only when the chat exists and
                // cannot show a queue; the chat id extra is null when no chat is found.
                if (chat != null && !chat.canShowQueue()) {
                    intent.putExtra("StartWaitingTimer", true)
                }
                intent.putExtra("chid", chat?.chid)
                intent.putExtra("conversation_id", acknowledgementKey)
                localBroadcastManager.sendBroadcast(intent)
                invokeStartChatCallback(acknowledgementKey)
            } else {
                // The error is decoded against the Conversations module, and a missing error
                // counts as GeneralError before the branch below.
                val salesIQError = result.error?.let {
                    it.getErrorData(SalesIQError.Module.Conversations)
                } ?: SalesIQError.GeneralError
                invokeStartChatCallbackFailure(acknowledgementKey, result.error as SalesIQResult.Error)
                when (salesIQError) {
                    SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline,
                    SalesIQError.Conversations.EmailFieldIsMandatory,
                    SalesIQError.Conversations.NameFieldIsMandatory,
                    SalesIQError.Conversations.PhoneFieldIsMandatory,
                    -> {
                        // Uses the stored chat id property, since this method has no chatId
                        // parameter. The form is then rebuilt and the fallback runs, which may
                        // start or leave the conversation again.
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        syncBrandStatusUseCase.invoke(BrandComponent.Chat)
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
            // Runs after both outcomes, so a pending start-chat id for this key never outlives the
            // request.
            ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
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
        // Returns without calling onComplete when offline or while another transcript request is
        // running, so a caller waiting for the callback gets none.
        if (!DeviceConfig.isConnectedToInternet() || isMessagesApiInProgress) return
        isMessagesApiInProgress = true
        appScope.launch {
            // Passes messageUId before fromTime and toTime, unlike this method's own parameter
            // order. The arguments are positional, so any change to either signature must keep
            // them aligned.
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
                    it.getErrorData(SalesIQError.Module.Messages)
                } ?: SalesIQError.GeneralError
                // A failed sync refreshes the top-sync flag, so the UI does not keep waiting for
                // older history.
                syncTopSyncCompletionData()
                withContext(Dispatchers.Main) {
                    onComplete?.invoke(false)
                }
                // A missing-conversation error is not shown to the user; every other failure shows
                // its message.
                if (salesIQError != SalesIQError.Messages.NoConversationDetailsFoundForGivenId) {
                    MobilistenUtil.showToast(salesIQError.stringResourceId)
                }
            }
            // Cleared only after the callbacks and toasts, so a new request cannot start while the
            // result is still being handled.
            isMessagesApiInProgress = false
            if (isInitialCall) {
                isInitialTranscriptCallCompleted = true
                if (isMessagesReceivedAfterFirstApi) {
                    loadMessages(conversationId, chatId)
                }
                // Waits one second before marking messages as received, so only a later initial
                // call sees the flag set and reloads the list.
                delay(1000)
                isMessagesReceivedAfterFirstApi = true
            }
        }
    }

    fun updateMessageExtras(
        messageId: String,
        extras: Message.Extras?,
    ) {
        // Needs a stored chat id; without one the extras are dropped.
        viewModelScope.launch {
            chatId?.let { updateMessageExtras.invoke(it, messageId, extras) }
        }
    }

    fun updateMessageStatus(
        chatId: String,
        messageId: String,
        status: Message.Status,
    ) {
        // Launched on appScope, so the status change is applied even after the screen closes.
        appScope.launch {
            updateMessageStatus.invoke(chatId, messageId, status)
        }
    }

    suspend fun updateUnreadCount(chatId: String, unreadCount: Int?) {
        // Passes only the unread count; on success a refresh broadcast lets the open chat list
        // redraw.
        val response = updateConversation.invoke(chatId, unreadCount)
        if (response.isSuccess) {
            response.data
            sendRefreshBroadCast(chatId)
        }
    }

    fun addFormMessageAsync(
        chat: SalesIQChat,
        message: Form.Message,
        dismissEditReplyLayoutInNextUpdate: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        // Launched on viewModelScope, so the form message is dropped if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            addFormMessage(chat, message, dismissEditReplyLayoutInNextUpdate, onComplete)
        }
    }

    fun addMessageAsync(
        message: Message,
        dismissEditReplyLayoutInNextUpdate: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        // The reply id is read before the launch, so a reset of the reply state while the
        // coroutine waits does not change which message is quoted.
        val replyMsgId = replyMessageUId.value
        if (replyMsgId != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }

        // Does nothing while an edit is in progress, and onComplete is then not called.
        if (currentEditMessage.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                var msg = message
                val handler = this@ChatViewModel
                val dismiss = dismissEditReplyLayoutInNextUpdate
                // The reply target comes from the current list. The dismiss flag is written back
                // only when a reply target exists, so sendMessage reads it later.
                replyMsgId?.let {
                    msg =
                        msg.copy(
                            replyTo = handler.getMessage(it),
                        )
                    handler.dismissEditReplyLayoutInNextUpdate = dismiss
                }

                // Passes true for the previous-message-time flag and sends a refresh broadcast
                // only on success.
                val response = syncMessage.invoke(msg, true)
                if (response.isSuccess) {
                    val syncedMsg = response.data
                    sendRefreshBroadCast(msg.chatId)
                }
                // Runs on the main thread after every attempt, whether or not the sync succeeded.
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            }
        }
    }

    fun deleteMessage(
        chatId: String,
        messageType: Message.Type,
    ) {
        // Deletes by message type within the chat rather than by id.
        viewModelScope.launch {
            deleteMessage.invoke(chatId, messageType)
        }
    }

    /**
     * An unknown or null id gives a null department, so the stored app chat status decides.
     */
    fun getAppStatus(departmentId: String?): AppStatus {
        val entity = DepartmentsUtil.getDepartmentEntity(departmentId)
        return getAppStatus(entity)
    }
}
