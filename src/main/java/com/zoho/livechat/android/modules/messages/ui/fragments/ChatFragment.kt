/*
 * Collects the conversation's message list from ChatViewModel into MessagesAdapter and turns typed
 * text into sends. The text goes into the conversation directly once the chat has a chid and a
 * visitor id; otherwise it goes into a temporary chat that StartNewConversationUseCase turns into
 * a real one. salesIQChat and currentChatId are the state that every path reads and replaces: a
 * refresh broadcast, a started conversation and a new temporary chat each swap them. The refresh
 * receiver and the binding both live only from view creation to onDestroyView.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.UserTypingStatus
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.databinding.SiqFragmentChatBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsRepositoryProvider
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat screen of one conversation, whose id comes in the "chid" argument: its messages, and
 * the input whose text is sent to it. The visitor's first message starts the conversation.
 */
class ChatFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. binding throws a NullPointerException if
     * read outside that span, for example from a coroutine that outlives the view.
     */
    private var _binding: SiqFragmentChatBinding? = null
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment rather than its view, so it outlives onDestroyView.
     */
    internal val chatViewModel: ChatViewModel by viewModels()

    /**
     * Starts as the "chid" argument and follows the chat whenever salesIQChat is replaced.
     */
    var currentChatId: String? = null

    /**
     * Null until a stored chat is found or a temporary one is made; several actions return early
     * while it is null.
     */
    internal var salesIQChat: SalesIQChat? = null

    internal var messagesAdapter: MessagesAdapter? = null

    /** The suggestions offered under the bot's last message, hidden once the visitor answers. */
    internal var currentSuggestionsLayout: View? = null

    /**
     * While true, further shareFile calls are dropped; only resetShareFileState clears it.
     */
    private var isSharingFile = false

    /** The SDK's word that a conversation changed ("refreshchat"): its chat is read again. */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("message") == "refreshchat") {
                val chat = salesIQChat ?: return
                // A broadcast matches on the chat's chid, on the id from the arguments, or on the
                // conversation id. The conversation id is the same key startConversation uses to
                // find the started chat, so matching on it still works once the chid changes.
                val isThisChat = intent.getStringExtra("chid") in listOf(chat.chid, currentChatId) ||
                    intent.getStringExtra("conversation_id") == chat.convID
                if (isThisChat) refreshChat()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SiqFragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentChatId = arguments?.getString("chid")
        // The chat id is read before loadCurrentChat, and the chat is loaded before the adapter is
        // built, because the adapter takes the chat at construction.
        salesIQChat = loadCurrentChat()
        // The offline banner is decided once here, from the connection state at view creation.
        binding.siqNoInternetLayout.visibility = if (DeviceConfig.isConnectedToInternet()) View.GONE else View.VISIBLE
        messagesAdapter = MessagesAdapter(null, salesIQChat, null)
        // stackFromEnd anchors the list at the bottom, as a chat expects.
        binding.siqChatmessagesrecylerview.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.siqChatmessagesrecylerview.adapter = messagesAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It restarts on return, when
            // the state flow delivers its current list again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatViewModel.messagesStateFlow.collect { messages ->
                    messagesAdapter?.setMessages(messages)
                    // Each new list scrolls to its last item; an empty list leaves the position
                    // alone.
                    if (messages.isNotEmpty()) binding.siqChatmessagesrecylerview.scrollToPosition(messages.size - 1)
                }
            }
        }
        binding.siqSendButton.setOnClickListener {
            // Text is trimmed first, so input made only of whitespace counts as empty.
            val enteredMessage = binding.siqMsgInput.text?.toString()?.trim()
            // An empty message is not sent.
            if (!enteredMessage.isNullOrEmpty()) onSendClick(this, enteredMessage)
        }
        binding.siqMsgInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The operator sees what the visitor is typing in a conversation that has started.
                salesIQChat?.visitorid?.let { conversationId ->
                    if (DeviceConfig.isConnectedToInternet()) UserTypingStatus(conversationId, s?.toString(), null).request()
                }
            }
        })
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, IntentFilter("receivelivechat"))
        // Without a chat nothing is synced or shown until the first send creates one.
        salesIQChat?.let { chat ->
            syncChatConversation()
            showConversation(chat, true)
        }
    }

    /** Lists the chat's messages and, for a conversation the server holds, brings its transcript up to date. */
    private fun showConversation(chat: SalesIQChat, isInitialCall: Boolean) {
        // A chat without a chid is not shown at all.
        val chatId = chat.chid ?: return
        messagesAdapter?.setSalesIQChat(chat)
        chatViewModel.setAndRefreshCurrentConversationData(chat.convID, chatId)
        // A transcript sync needs a visitor id. It always uses the Top direction, and
        // isInitialCall is passed on so a refresh can be told apart from the first load.
        if (chat.visitorid != null) {
            chatViewModel.syncMessagesTranscript(
                chat.convID, chat.visitorid, chatId, chat.rchatid, null, null, null, false, isInitialCall,
                SyncMessagesTranscriptUseCase.MessageSyncType.Top, null
            )
        }
    }

    private fun refreshChat() {
        // The chat is looked up again by conversation id first, then by chid; if neither lookup
        // finds it, the current chat is kept. A found chat replaces both pieces of state and is
        // shown as a non-initial call.
        val chat = salesIQChat ?: return
        (LiveChatUtil.getChatFromConvID(chat.convID) ?: LiveChatUtil.getChat(chat.chid))?.let {
            salesIQChat = it
            currentChatId = it.chid
            showConversation(it, false)
        }
    }

    /** A message typed in a chat without a pre-chat form: the question that starts the conversation, or the next message of it. */
    internal fun handleSendButtonClickNoForm(enteredMessage: String) {
        // While the conversation is being started, the next message waits in the input.
        if (chatViewModel.isChatOpeningApiInProgress() == true) return
        binding.siqMsgInput.setText("")
        val chat = salesIQChat
        // Only a chat with both a visitor id and a chid goes straight to sendMessage, which forces
        // both to be non-null. Otherwise the text becomes a Question message shown at once, in the
        // existing chat or a new temporary one, and that message starts the conversation.
        if (chat?.visitorid != null && chat.chid != null) {
            sendMessage(enteredMessage)
        } else {
            val newChat = chat ?: createTemporaryChat()
            val question = getNewMessageInstance(newChat, enteredMessage, Message.Type.Question)
            chatViewModel.addMessageBlocking(question, true)
            startConversation(newChat, question)
        }
    }

    /** A message that answers the pre-chat form's question. */
    internal fun handleSendButtonClick(enteredMessage: String) {
        // Unlike the no-form path, this does not check whether a conversation is being started,
        // and it always sends a Question-type message.
        binding.siqMsgInput.setText("")
        val chat = salesIQChat ?: createTemporaryChat()
        chatViewModel.sendPreChatFormQuestionAsync(chat, getNewMessageInstance(chat, enteredMessage, Message.Type.Question), null)
    }

    internal fun sendMessage(enteredMessage: String) {
        // Callers must ensure chid and visitorid are set, because both are forced non-null here.
        val chat = salesIQChat ?: return
        chatViewModel.sendMessage(
            chat.convID, chat.chid!!, chat.visitorid!!, enteredMessage, Message.Type.Text,
            LDChatConfig.getServerTime().toString(), null, null, null, null, false
        )
    }

    /** The conversation that is yet to start, kept under the temporary chat id until the server gives its own. */
    private fun createTemporaryChat(): SalesIQChat {
        // A random UUID serves as the conversation id and TEMP_CHID as the chid. The chat is
        // persisted through CursorUtility before it becomes the current chat, and the view model
        // is then pointed at it.
        val chat = SalesIQChat(UUID.randomUUID().toString(), SalesIQConstants.TEMP_CHID, null, LDChatConfig.getServerTime(), 1)
        CursorUtility.syncConversation(chat)
        salesIQChat = chat
        currentChatId = chat.chid
        messagesAdapter?.setSalesIQChat(chat)
        chatViewModel.setAndRefreshCurrentConversationData(chat.convID, chat.chid!!)
        return chat
    }

    private fun getNewMessageInstance(chat: SalesIQChat, text: String, type: Message.Type): Message {
        // One server timestamp supplies the id, unique id, server time and client time, so all
        // four match. The conversation id is the chat's visitor id, which is null for a chat that
        // has not started.
        val time = LDChatConfig.getServerTime()
        return Message(
            acknowledgementKey = chat.convID, conversationId = chat.visitorid, chatId = chat.chid!!,
            messageType = type, status = Message.Status.Sending, id = time.toString(), uniqueID = time.toString(),
            stringResourceId = null, content = text, contentHtml = null, serverTime = time, clientTime = time,
            sender = LiveChatUtil.getAnnonID(), senderName = LiveChatUtil.getVisitorName(), displayName = null,
            attachment = null, rChatId = chat.rchatid, respondedMessage = null, meta = null, extras = null,
        )
    }

    /**
     * Starts the conversation with the visitor's question in the chat's department, or the first
     * department the visitor may chat with; the question shown meanwhile gives way to the
     * conversation's own messages.
     */
    internal fun startConversation(chat: SalesIQChat, question: Message) {
        // The chat's own department wins; otherwise the first department from DepartmentsUtil is
        // used, and with none at all an empty id is sent.
        val departmentId = chat.deptid ?: DepartmentsUtil.getValidChatDepartments(false, null, chat.chid).firstOrNull()?.id
        // Set before launching, so handleSendButtonClickNoForm drops further messages until the
        // call finishes.
        chatViewModel.setChatOpeningApiInProgress(true)
        // Runs in the fragment's lifecycleScope, not the view's, on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = StartNewConversationUseCase(ConversationsRepositoryProvider())(
                chat.convID, question.content, departmentId.orEmpty(), ConversationType.Chat, chat.isTriggeredChat, chat.isBotAttender,
                chat.attenderEmail, chat.attenderid, DeviceConfig.getCurrentAppPageTitle()
            )
            // The chat is read back by the temporary chat's conversation id.
            val startedChat = LiveChatUtil.getChatFromConvID(chat.convID)
            // Success needs both a successful result and a stored chat with a chid. The
            // placeholder question is then deleted, and the fragment's state and screen are
            // switched on the main thread.
            if (result.isSuccess && startedChat?.chid != null) {
                chatViewModel.deleteMessage(startedChat.chid!!, question.id, false)
                withContext(Dispatchers.Main) {
                    salesIQChat = startedChat
                    currentChatId = startedChat.chid
                    showConversation(startedChat, true)
                }
            } else {
                // Otherwise the question stays in place, marked as failed under the temporary
                // chat's chid.
                chatViewModel.updateMessageStatus(chat.chid!!, question.id, Message.Status.Failure)
            }
            // Cleared after success and failure alike, from the IO thread.
            chatViewModel.setChatOpeningApiInProgress(false)
        }
    }

    /**
     * Shows the consent dialog; accepting runs the caller's onAccept.
     */
    internal fun askGdprConsentPopUp(enteredMessage: String, onAccept: DialogInterface.OnClickListener) {
        MobilistenAlertDialog.display(
            requireActivity(),
            title = getString(R.string.livechat_gdpr_chatconsent_title),
            message = getString(R.string.livechat_gdpr_chatconsent),
            positiveButtonText = getString(R.string.livechat_gdpr_chatconsent_accept),
            positiveClickListener = onAccept,
            negativeButtonText = getString(R.string.livechat_gdpr_chatconsent_decline),
            // Declined, the typed message stays in the input.
            negativeClickListener = { _, _ -> binding.siqMsgInput.setText(enteredMessage) },
        )
    }

    internal fun setChatConsentAcceptedAndSyncConversation() {
        // The flag is written with apply, which saves in the background. With no preferences
        // available the flag is not saved, but syncing still runs.
        DeviceConfig.getPreferences()?.edit()?.putBoolean(CommonPreferencesLocalDataSource.SharedPreferenceKeys.ConversationConsentAccepted, true)?.apply()
        syncChatConversation()
    }

    fun shareFile(file: File, type: String?, fileName: String, fileSize: Long, messageTime: Long?) {
        // A second share while one is running is ignored until resetShareFileState is called.
        if (isSharingFile) return
        isSharingFile = true
        lifecycleScope.launch(Dispatchers.IO) {
            shareFileCoroutine(file, messageTime, null, fileName, fileSize, type, false)
        }
    }

    internal fun showLargeFileUploadInfo() {
        MobilistenUtil.showToast(R.string.mobilisten_file_upload_size_limit_exceeded)
    }

    internal fun resetShareFileState() {
        isSharingFile = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        // Detaching the adapter and dropping the references lets the old view and its adapter be
        // collected while the fragment lives on.
        binding.siqChatmessagesrecylerview.adapter = null
        messagesAdapter = null
        _binding = null
    }
}
