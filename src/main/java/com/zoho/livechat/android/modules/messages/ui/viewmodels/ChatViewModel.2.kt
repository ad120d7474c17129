package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.brand.domain.usecases.ClearFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetCurrentFormMessageUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.MailTranscriptUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.SaveDraftMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.AddMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.AddMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.CancelMessageTransferProgressUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteFeedbackCardsIfThresholdTimeExceededUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetIsFeedbackExpiredUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageDataTransferProgressUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetTopAndBottomSyncCompletionDataUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.MessageActionUseCases
import com.zoho.livechat.android.modules.messages.domain.usecases.ReadMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RefreshMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RetrySendingMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendAllMessageAsSingleMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendContextMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageExtrasUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageStatusUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageTypingStatusUseCase
import com.zoho.livechat.android.modules.triggers.domain.usecases.InitiateTriggerUseCase
import com.zoho.livechat.android.modules.triggers.domain.usecases.InitiateVTSTriggerUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Kept out of shrinking so the class name and members survive minification; the view model is
 * reached by that name, so renaming it or dropping members can break lookups that are not made
 * through direct references.
 */
@Keep
class ChatViewModel : ViewModel() {

    /**
     * Every use case is created lazily on first access, so building the view model costs nothing
     * for flows it never runs. Each use case shares the repository instance named in its
     * constructor rather than owning one.
     */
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
    private val getMessageDataTransferProgressUseCase by lazy {
        GetMessageDataTransferProgressUseCase(
            messagesRepository
        )
    }
    private val loadDraftMessageIntoConversationFromForms by lazy {
        LoadDraftMessageIntoConversationFromFormsUseCase(
            conversationsRepository
        )
    }
    private val updateMessageExtras by lazy { UpdateMessageExtrasUseCase(messagesRepository) }
    private val getTopAndBottomSyncCompletionData by lazy {
        GetTopAndBottomSyncCompletionDataUseCase(
            messagesRepository
        )
    }
    private val getMessageUseCase by lazy { GetMessageUseCase(messagesRepository) }
    private val getLastMessage by lazy { GetLastMessageUseCase(messagesRepository) }
    private val syncMessage by lazy { SyncMessageUseCase(messagesRepository) }
    private val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    private val sendContextMessage by lazy { SendContextMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessage by lazy {
        SendAllMessageAsSingleMessageUseCase(
            messagesRepository
        )
    }
    private val retrySendingMessageUseCase by lazy { RetrySendingMessageUseCase(messagesRepository) }
    private val deleteMessage by lazy { DeleteMessagesUseCase(messagesRepository) }
    private val updateMessageStatus by lazy { UpdateMessageStatusUseCase(messagesRepository) }
    private val cancelMessageTransfer by lazy { CancelMessageTransferProgressUseCase(messagesRepository) }
    private val syncMessagesTranscript by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val readMessage by lazy { ReadMessageUseCase(messagesRepository) }
    private val addMessages by lazy { AddMessagesUseCase(messagesRepository) }
    private val isFeedbackExpired by lazy { GetIsFeedbackExpiredUseCase(messagesRepository) }
    private val refreshMessages by lazy { RefreshMessagesUseCase(messagesRepository) }
    private val updateMessageTypingStatus by lazy {
        UpdateMessageTypingStatusUseCase(
            messagesRepository
        )
    }
    private val messageActionUseCases by lazy { MessageActionUseCases(messagesRepository) }
    private val logDebugInfo by lazy { LogDebugInfoUseCase(commonRepository) }
    private val updateConversation by lazy { UpdateConversationUseCase(conversationsRepository) }
    private val initiateVTSTrigger by lazy { InitiateVTSTriggerUseCase(triggersRepository) }
    private val initiateTrigger by lazy { InitiateTriggerUseCase(triggersRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase by lazy {
        DeleteFeedbackCardsIfThresholdTimeExceededUseCase(
            messagesRepository
        )
    }
    /**
     * Calls come from the process-wide CallsRepository instance rather than a new one, so call
     * state is shared with every other holder of that instance.
     */
    private val callsRepository by lazy {
        CallsRepository.getInstance()
    }
    /**
     * Declared after callsRepository; with lazy delegates the order only matters for reading,
     * because the repository is resolved when this use case is first built.
     */
    private val initiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }

    /**
     * Starts empty, so observers receive an empty list before any load. Collectors must treat
     * empty as "not loaded yet" as well as "no messages".
     */
    private val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    /**
     * Read-only view of the list above, so outside code can observe but only this class can emit.
     * The same pattern is used for sync data and transfer progress.
     */
    private val messagesStateFlow by lazy { messagesMutableStateFlow.asStateFlow() }

    /**
     * Seeded with MessageSyncData(true) so the first value collectors see is already set rather
     * than null. Changing the seed changes what the screen sees before the first sync.
     */
    private val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData(true))
    private val messagesSyncDataStateFlow by lazy { messagesSyncDataMutableStateFlow.asStateFlow() }

    /**
     * Progress for each message is kept as a list and starts empty, so messages without an entry
     * have no transfer under way as far as observers can tell.
     */
    private val messageDataTransferProgressMutableStateFlow = MutableStateFlow<List<MessageProgress>>(emptyList())
    private val messageDataTransferProgressStateFlow by lazy { messageDataTransferProgressMutableStateFlow.asStateFlow() }

    /**
     * Null means no message is being edited. A non-null value holds the message whose content is
     * being changed.
     */
    private var currentEditMessage = MutableStateFlow<Message?>(null)
    /**
     * Holds the identifier of the message being replied to, or null when the composer is not
     * replying.
     */
    private var replyMessageUId = MutableStateFlow<String?>(null)

    /**
     * Holds the text the message had before editing started, so it can be compared with or
     * restored after the edit. It is null when no edit is active.
     */
    private var originalMessageContent = MutableStateFlow<String?>(null)

    /**
     * Tracks the message identifiers whose read call is in progress, so the same message is not
     * marked read twice at once. It is a plain mutable set with no locking, so any change to it
     * has to stay on a single thread.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()

}
