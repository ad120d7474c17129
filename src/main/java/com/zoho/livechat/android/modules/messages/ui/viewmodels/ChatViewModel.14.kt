package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.GetIsFeedbackExpiredUseCase
import com.zoho.livechat.android.utils.DepartmentsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmOverloads

@Keep
class ChatViewModel : ViewModel() {

    private lateinit var currentEditMessage: MutableStateFlow<Message?>
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false
    private lateinit var replyMessageUId: MutableStateFlow<String?>
    private var chatId: String? = null
    /**
     * Built on first use so the database and both repositories are opened only when feedback
     * expiry is actually checked.
     */
    private val isFeedbackExpiredDelegate = lazy {
        GetIsFeedbackExpiredUseCase(lazy {
            RegisterRepository().getEntryKotlin(
                AppDatabase.getInstance(VisitorChat.getAppContext())
            )
        },lazy {
            MessageRepository().getEntryKotlin(
                AppDatabase.getInstance(VisitorChat.getAppContext())
            )
        })
    }

    private val isFeedbackExpired: GetIsFeedbackExpiredUseCase
        get() = isFeedbackExpiredDelegate.value

    fun updateMessageExtras(
        messageId: String,
        extras: Message.Extras?,
    ) {
        viewModelScope.launch {
            // Does nothing when no chat id is known; the extras are dropped rather than queued.
            getChatId()?.let { getUpdateMessageExtras().invoke(it, messageId, extras) }
        }
    }

    fun updateMessageStatus(
        chatId: String,
        messageId: String,
        status: Message.Status,
    ) {
        // Uses the app-wide scope rather than viewModelScope, so the status write is not cancelled
        // when this ViewModel is cleared.
        getAppScope().launch {
            getUpdateMessageStatus().invoke(chatId, messageId, status)
        }
    }

    /**
     * Suspends until the conversation update finishes, so callers must run it from a coroutine.
     */
    suspend fun updateUnreadCount(chatId: String, unreadCount: Int?) {
        val response = getUpdateConversation().invoke(chatId, unreadCount)
        if (response.isSuccess()) {
            response.getData()
            // The refresh broadcast is sent only after a successful update; a failed update leaves
            // listeners unaware.
            sendRefreshBroadCast(chatId)
        }
    }


    @JvmOverloads
    fun addFormMessageAsync(
        chat: SalesIQChat,
        message: Form.Message,
        dismissEditReplyLayoutInNextUpdate: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        viewModelScope.launch {
            addFormMessage(chat, message, dismissEditReplyLayoutInNextUpdate, onComplete)
        }
    }

    @JvmOverloads
    fun addMessageAsync(
        message: Message,
        dismissEditReplyLayoutInNextUpdate: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        // Read before the coroutine starts, so the reply target in use at send time is captured
        // even if the reply layout is cleared before the IO work runs.
        val replyMsgId = replyMessageUId.value
        if (replyMsgId != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }

        // While a message is being edited nothing is sent, and onComplete is never called in that
        // case.
        if (currentEditMessage.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                var msg = message
                val handler = this@ChatViewModel
                val dismiss = dismissEditReplyLayoutInNextUpdate
                replyMsgId?.let {
                    msg =
                        msg.copy(
                            repliedMessage = handler.getMessage(it),
                        )
                    // Applied only when a reply target exists; a plain send leaves the stored flag
                    // as it was.
                    handler.setDismissEditReplyLayoutInNextUpdate(dismiss)
                }

                val response = getSyncMessage().invoke(msg, true)
                if (response.isSuccess()) {
                    val syncedMsg = response.getData()
                    sendRefreshBroadCast(msg.chatId)
                }
                // onComplete runs on the main thread whether or not the sync succeeded, so callers
                // cannot tell a failed send from a successful one.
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
        viewModelScope.launch {
            getDeleteMessage().invoke(chatId, messageType)
        }
    }

    fun getAppStatus(departmentId: String?): AppStatus {
        val entity = DepartmentsUtil.getDepartmentEntity(departmentId)
        return getAppStatus(entity)
    }

}
