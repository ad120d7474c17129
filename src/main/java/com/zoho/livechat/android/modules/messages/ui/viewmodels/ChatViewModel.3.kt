package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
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
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Keep
class ChatViewModel : ViewModel() {

    //#region Dependencies
    private val messagesRepository: MessagesRepository by lazy {
        // Repositories and the use cases below are lazy, so nothing is built until a method first
        // needs it. Each use case shares the single repository instance held here.
        messagesRepositoryInit()
    }
    private val conversationsRepository: ConversationsRepository by lazy {
        conversationsRepositoryInit()
    }
    private val commonRepository: CommonRepository by lazy {
        commonRepositoryInit()
    }
    private val brandRepository: BrandRepository by lazy {
        brandRepositoryInit()
    }

    /**
     * Fetched on every access, not cached. The non-null assertion throws if the init provider has
     * not yet supplied the application, so anything reading this, such as callsRepository, must
     * run after the SDK is initialised.
     */
    private val application: Application get() = MobilistenInitProvider.application()!!

    /**
     * Also read on each access, so it always resolves to the scope the coroutine holder currently
     * exposes.
     */
    private val appScope: CoroutineScope get() = MobilistenCoroutine.applicationScope

    //#region use cases
    private val clearFormUseCase: ClearFormUseCase by lazy { ClearFormUseCase(brandRepository) }
    private val getFormUseCase: GetFormUseCase by lazy { GetFormUseCase(brandRepository) }
    private val getCurrentFormMessageUseCase: GetCurrentFormMessageUseCase by lazy { GetCurrentFormMessageUseCase(brandRepository) }
    private val getFlowMessage: GetFlowMessageUseCase by lazy { GetFlowMessageUseCase(conversationsRepository) }
    private val leaveAsMissedConversation: LeaveAsMissedConversationUseCase by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation: JoinConversationUseCase by lazy { JoinConversationUseCase(conversationsRepository) }
    private val mailTranscriptUseCase: MailTranscriptUseCase by lazy { MailTranscriptUseCase(conversationsRepository) }
    private val addMessageUseCase: AddMessageUseCase by lazy { AddMessageUseCase(messagesRepository) }
    private val addMessages: AddMessagesUseCase by lazy { AddMessagesUseCase(messagesRepository) }
    private val getMessagesUseCase: GetMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase: GetMessageDataTransferProgressUseCase by lazy { GetMessageDataTransferProgressUseCase(messagesRepository) }
    private val loadDraftMessageIntoConversationFromForms: LoadDraftMessageIntoConversationFromFormsUseCase by lazy { LoadDraftMessageIntoConversationFromFormsUseCase(conversationsRepository) }
    private val getTopAndBottomSyncCompletionData: GetTopAndBottomSyncCompletionDataUseCase by lazy { GetTopAndBottomSyncCompletionDataUseCase(messagesRepository) }
    private val getMessageUseCase: GetMessageUseCase by lazy { GetMessageUseCase(messagesRepository) }
    private val getLastMessage: GetLastMessageUseCase by lazy { GetLastMessageUseCase(messagesRepository) }
    private val retrySendingMessageUseCase: RetrySendingMessageUseCase by lazy { RetrySendingMessageUseCase(messagesRepository) }
    private val deleteMessage: DeleteMessagesUseCase by lazy { DeleteMessagesUseCase(messagesRepository) }
    private val cancelMessageTransfer: CancelMessageTransferProgressUseCase by lazy { CancelMessageTransferProgressUseCase(messagesRepository) }
    private val readMessage: ReadMessageUseCase by lazy { ReadMessageUseCase(messagesRepository) }
    private val refreshMessages: RefreshMessagesUseCase by lazy { RefreshMessagesUseCase(messagesRepository) }
    private val messageActionUseCases: MessageActionUseCases by lazy { MessageActionUseCases(messagesRepository) }
    private val logDebugInfo: LogDebugInfoUseCase by lazy { LogDebugInfoUseCase(commonRepository) }
    private val initiateVTSTrigger: InitiateVTSTriggerUseCase by lazy { InitiateVTSTriggerUseCase(conversationsRepository) }
    private val initiateTrigger: InitiateTriggerUseCase by lazy { InitiateTriggerUseCase(conversationsRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase: DeleteFeedbackCardsIfThresholdTimeExceededUseCase by lazy { DeleteFeedbackCardsIfThresholdTimeExceededUseCase(messagesRepository) }
    /**
     * Built from the application on first use, so it carries the same initialisation requirement
     * as the application property.
     */
    private val callsRepository: CallsRepository by lazy { CallsRepository.getInstance(application) }
    private val initiateCallUseCase: InitiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }
    //#endregion

    //endregion

    private var messageDataTransferProgressJob: Job? = null
    /**
     * This is read and cleared by form-message handling to decide whether the edit or reply layout
     * should be closed on the next update.
     */
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false

    /**
     * A non-null value means an edit is in progress; addFormMessage checks this and adds nothing
     * while it holds a message.
     */
    private var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    /**
     * Holds the uid of the message being replied to, or null when no reply is in progress.
     */
    private var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)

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
        // This clears the pending dismiss flag when a reply target exists and the caller did not
        // ask for a dismiss. If the caller passes true, the field keeps its current value; the
        // parameter shadows the field of the same name, so the field is written only through this.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }
        // While a message is being edited no form message is added and onComplete is never
        // invoked, so callers must not rely on the callback always firing.
        if (!isNull(currentEditMessage.value)) {
            return
        }
        // The trailing true is passed through to the use case unchanged.
        val result = addMessageUseCase(chat, message, true)
        if (result.isSuccess) {
            // A refresh broadcast goes out only when the add succeeded, so listeners do not reload
            // the chat for a message that was never stored. onComplete still runs after a failed
            // add.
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
        // Cancel the earlier collection first so that only one chat's progress flow feeds
        // setMessageProgress at a time; without this, switching chats would leave two collectors
        // writing progress.
        messageDataTransferProgressJob?.cancel()
        // Launched on the application-wide scope, not a view-model scope, so collection outlives
        // this ViewModel; the job is kept only so the next call can cancel it. Nothing shown
        // cancels it when the ViewModel is cleared.
        messageDataTransferProgressJob = appScope.launch {
            val result = getMessageDataTransferProgressUseCase(chId)
            // On failure nothing is collected and the job simply completes; progress for this chat
            // stays at whatever was last set.
            if (result.isSuccess) {
                val progressFlow: Flow<List<MessageProgress>> = result.data
                // Consecutive equal lists are dropped, so the UI is not redrawn when a progress
                // emission repeats the last one. collectLatest abandons a setMessageProgress call
                // still running when a newer list arrives, so only the freshest progress is
                // applied.
                progressFlow.distinctUntilChanged { old, new -> old == new }.collectLatest { messageProgresses ->
                    setMessageProgress(messageProgresses)
                }
            }
        }
    }
    //#endregion
}
