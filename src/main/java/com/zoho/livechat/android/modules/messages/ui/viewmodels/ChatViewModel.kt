package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Keep
class ChatViewModel : ViewModel() {
    /**
     * Every dependency is lazy, so nothing is built until first used, and each is built at most
     * once per view model.
     */
    private val messagesRepository by lazy { MessagesRepository() }
    private val conversationsRepository by lazy { ConversationsRepository() }
    private val triggersRepository by lazy { TriggersRepository() }
    private val commonRepository by lazy { CommonRepository() }
    private val brandRepository by lazy { BrandRepository() }
    private val syncBrandStatusUseCase by lazy { SyncBrandStatusUseCase() }
    private val syncFormUseCase by lazy { SyncFormUseCase() }
    private val clearFormUseCase by lazy { ClearFormUseCase() }
    private val getFormUseCase by lazy { GetFormUseCase() }
    private val getCurrentFormMessageUseCase by lazy { GetCurrentFormUseCase() }
    private val startNewConversation by lazy { StartConversationUseCase() }
    private val getFlowMessage by lazy { GetFlowMessageUseCase() }
    private val leaveAsMissedConversation by lazy { LeaveAsMissedConversationUseCase() }
    private val joinConversation by lazy { JoinConversationUseCase() }
    private val mailTranscriptUseCase by lazy { MailTranscriptUseCase() }
    private val saveDraftMessage by lazy { SaveDraftMessageUseCase() }
    private val addMessageUseCase by lazy { AddMessageUseCase() }
    private val getMessagesUseCase by lazy { GetMessagesUseCase() }
    private val getMessageDataTransferProgressUseCase by lazy { GetMessageDataTransferProgressUseCase() }
    private val loadDraftMessageIntoConversationFromForms by lazy { LoadDraftMessageIntoConversationFromForms() }
    private val updateMessageExtras by lazy { UpdateMessageExtras() }
    /**
     * This takes the same messagesRepository instance the view model holds, so both work on one
     * repository rather than two copies.
     */
    private val getTopAndBottomSyncCompletionData by lazy { GetTopAndBottomSyncCompletionDataUseCase(messagesRepository) }
    private val getMessageUseCase by lazy { GetMessageUseCase() }
    private val getLastMessage by lazy { GetLastMessageUseCase() }
    private val syncMessage by lazy { SyncMessagesUseCase() }
    private val sendMessage by lazy { SendMessage() }
    private val sendContextMessage by lazy { SendMessageUseCase() }
    private val sendAllMessageAsSingleMessage by lazy { SendAllMessageAsSingleMessage() }
    private val retrySendingMessageUseCase by lazy { RetrySendMessageUseCase() }
    private val deleteMessage by lazy { DeleteMessage() }
    private val updateMessageStatus by lazy { UpdateMessageStatus() }
    private val cancelMessageTransfer by lazy { CancelMessageDataTransferUseCase() }
    private val syncMessagesTranscript by lazy { SyncMessagesTranscriptUseCase() }
    private val readMessage by lazy { ReadMessage() }
    private val addMessages by lazy { AddMessages() }
    private val isFeedbackExpired by lazy { CheckIfFeedbackExpired() }
    private val refreshMessages by lazy { RefreshMessages() }
    private val updateMessageTypingStatus by lazy { UpdateMessageTypingStatus() }
    /**
     * Reading this property forces creation of every use case passed in below, even ones the
     * caller never touches.
     */
    private val messageActionUseCases by lazy {
        MessageActionUseCases(
            getMessageDataTransferProgressUseCase = getMessageDataTransferProgressUseCase,
            saveDraftMessageUseCase = saveDraftMessage,
            loadDraftMessageFromForms = loadDraftMessageIntoConversationFromForms,
            addMessageUseCase = addMessageUseCase,
            updateMessageExtras = updateMessageExtras,
            getTopAndBottomSyncCompletionData = getTopAndBottomSyncCompletionData,
            getMessageUseCase = getMessageUseCase,
            getLastMessage = getLastMessage,
            syncMessage = syncMessage,
            sendMessage = sendMessage,
            sendContextMessage = sendContextMessage,
            sendAllMessageAsSingleMessage = sendAllMessageAsSingleMessage,
            retrySendingMessageUseCase = retrySendingMessageUseCase,
            deleteMessage = deleteMessage,
            updateMessageStatus = updateMessageStatus,
            cancelMessageTransfer = cancelMessageTransfer,
            syncMessagesTranscript = syncMessagesTranscript,
            readMessage = readMessage,
            addMessages = addMessages,
            isFeedbackExpired = isFeedbackExpired,
            refreshMessages = refreshMessages,
            updateMessageTypingStatus = updateMessageTypingStatus,
            getMessagesUseCase = getMessagesUseCase
        )
    }
    private val logDebugInfo by lazy { LogDebugInfoUseCase() }
    private val updateConversation by lazy { UpdateConversation() }
    private val initiateVTSTrigger by lazy { InitVTSTriggerUseCase() }
    private val initiateTrigger by lazy { InitTriggerUseCase() }
    private val deleteFeedbackCardsIfExpiredUseCase by lazy { DeleteFeedbackCardsIfExpiredUseCase() }
    private val callsRepository by lazy { CallsRepository() }
    /**
     * Built on the callsRepository field above, so calls share that single instance.
     */
    private val initiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }
    /**
     * Held in memory only, so its contents are lost when the view model is cleared.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    private var chatId: String? = null
    private var acknowledgementKey: String? = null
    /**
     * Job handles are kept so a running job can be reached later, for example to cancel it. They
     * are null until a job has been started.
     */
    private var messageLoadingJob: Job? = null
    private var messageDataTransferProgressJob: Job? = null
    /**
     * This is nullable, so null is a third state separate from true and false. Checks must not
     * treat null as false without meaning to.
     */
    private var isChatOpeningApiInProgress: Boolean? = null
    private var isInitialTranscriptCallCompleted: Boolean = false
    private var isMessagesReceivedAfterFirstApi: Boolean = false
    private var isMessagesApiInProgress: Boolean = false
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false
    /**
     * Collectors get an empty list at first, never null, before any messages are loaded.
     */
    private val messagesMutableStateFlow: MutableStateFlow<List<Message>> = MutableStateFlow(listOf())
    /**
     * This is a read-only view of the mutable flow, so only this class can emit. The lazy getter
     * returns the same flow instance every time.
     */
    val messagesStateFlow: StateFlow<List<Message>> by lazy { messagesMutableStateFlow }
    /**
     * This stays null until sync data is first emitted, so collectors must handle null.
     */
    private val messagesSyncDataMutableStateFlow: MutableStateFlow<MessageSyncData?> = MutableStateFlow(null)
    val messagesSyncDataStateFlow: StateFlow<MessageSyncData?> by lazy { messagesSyncDataMutableStateFlow }
    /**
     * It starts as an empty list, not null, but the type allows null to be emitted later.
     * Collectors must handle both empty and null.
     */
    private val messageDataTransferProgressMutableStateFlow: MutableStateFlow<List<MessageProgress>?> = MutableStateFlow(listOf())
    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>?> by lazy { messageDataTransferProgressMutableStateFlow }
    /**
     * These three start as null, so collectors see null before any edit or reply is set.
     */
    private var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    private var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    private var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)

}
