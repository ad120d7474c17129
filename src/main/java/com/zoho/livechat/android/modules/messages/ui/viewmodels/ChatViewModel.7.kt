package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

@Keep
class ChatViewModel : ViewModel() {

    var acknowledgementKey: String? = null

    var chatId: String? = null

    var dismissEditReplyLayoutInNextUpdate: Boolean = false

    /*Message State Management*/
    private var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)

    /*API Related Data Management*/

    /**
     * To add messages quickly that are updated in the UI to database
     * @param message message which is added to database
     * @param addPreviousMessageTime Flag to decide whether previous message time has to be added
     */
    fun addMessageBlocking(message: Message, addPreviousMessageTime: Boolean) {
        // Nothing is saved while a message is being edited; the edited content must not be stored
        // as a new message.
        if (currentEditMessage.value == null) {
            // runBlocking holds the calling thread until the database write finishes, so the
            // message is stored before the caller goes on.
            runBlocking {
                syncMessage.invoke(
                    message.run {
                        // When a reply target is set, the stored copy carries that message as its
                        // replySource; otherwise the message is saved unchanged.
                        if (replyMessageUId.value != null) {
                            this.copy(replySource = getMessage(replyMessageUId.value))
                        } else {
                            this
                        }
                    },
                    addPreviousMessageTime
                )
            }
        }
    }

    fun cancelMessageTransfer(chatId: String, messageId: String) {
        viewModelScope.launch {
            cancelMessageTransfer.invoke(chatId, messageId)
        }
    }

    fun deleteFeedbackCardsIfExpired(chatId: String) {
        // This runs on appScope rather than viewModelScope, so the cleanup is not cancelled when
        // this ViewModel is cleared.
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.invoke(chatId, true)
        }
    }

    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages: Boolean) {
        viewModelScope.launch {
            deleteMessage.byId(chatId, messageId, includeChainedMessages)
        }
    }

    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        // appScope lets the remote delete finish even after the screen closes.
        appScope.launch {
            val response = deleteMessage.fromRemote(conversationId, messageUId)
            // A failed remote delete leaves the edit and reply state as it is.
            if (response.isSuccess) {
                // The edit or reply bar is reset only when the deleted message is the one being
                // replied to or edited. Other deletions leave it open.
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

    suspend fun endChatTimer(chatId: String) {
        // The null and both 0L values are passed to clear the conversation's timer fields.
        updateConversation.invoke(chatId, null, 0L, 0L)
    }

    fun getAppStatus(department: Channel.Department?): AppStatus {
        // A department's own status wins. A null isOnline counts as Offline. The stored app-wide
        // flag is used only when no department is given.
        return if (department != null) {
            if (department.isOnline == true) AppStatus.Online else AppStatus.Offline
        } else {
            val appStatus = SalesIQPreferences.getBoolean(PreferenceKey.AppChatStatus)
            if (appStatus) AppStatus.Online else AppStatus.Offline
        }
    }

    fun getCurrentEditMessage(): MutableStateFlow<Message?> = currentEditMessage

    fun getCurrentForm(departmentId: String?): Form? {
        return getFormUseCase.invoke(getAppStatus(departmentId)).data
    }

    fun getCurrentFormMessage(): Form.Message? {
        return getCurrentFormMessageUseCase.invoke().data
    }

    suspend fun getFirstMessage(conversationId: String?, chatId: String): Message? {
        return getMessageUseCase.invoke(conversationId, chatId, Message.Position.Top).data
    }

    suspend fun getLastMessage(conversationId: String?, chatId: String): Message? {
        return getMessageUseCase.invoke(conversationId, chatId, Message.Position.Bottom).data
    }
}
