package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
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
import com.zoho.livechat.android.modules.messages.domain.entities.Message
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

@Keep
class ChatViewModel : ViewModel() {
    private val saveDraftMessage: SaveDraftMessageUseCase by saveDraftMessageDelegate
    private val sendAllMessageAsSingleMessage: SendAllMessageAsSingleMessageUseCase by sendAllMessageAsSingleMessageDelegate
    private val sendContextMessage: SendContextMessageUseCase by sendContextMessageDelegate
    internal val sendMessage: SendMessageUseCase by sendMessageDelegate
    private val startNewConversation: StartNewConversationUseCase by startNewConversationDelegate
    private val syncBrandStatusUseCase: SyncBrandStatusUseCase by syncBrandStatusUseCaseDelegate
    private val syncFormUseCase: SyncFormUseCase by syncFormUseCaseDelegate
    internal val syncMessage: SyncMessageUseCase by syncMessageDelegate
    private val syncMessagesTranscript: SyncMessagesTranscriptUseCase by syncMessagesTranscriptDelegate
    private val triggersRepository: TriggersRepository by lazy { TriggersRepository.getInstance() }
    private val updateConversation: UpdateConversationUseCase by updateConversationDelegate
    private val updateMessageExtras: UpdateMessageExtrasUseCase by updateMessageExtrasDelegate
    private val updateMessageStatus: UpdateMessageStatusUseCase by updateMessageStatusDelegate
    internal val updateMessageTypingStatus: UpdateMessageTypingStatusUseCase by updateMessageTypingStatusDelegate

    private var chatId: String? = null
    private var acknowledgementKey: String? = null

    // Continues the inline form when questions remain, otherwise starts the conversation
    // or leaves it as missed depending on the department's availability.
    private suspend fun handleFormAndDepartmentStatusDiffersFallback(chat: SalesIQChat?, appStatus: AppStatus?) {
        // Only the first question of the first page of results is used.
        val lastQuestion = getMessagesUseCase.invoke(
            chatid = acknowledgementKey,
            conversationId = chatId,
            messageType = Message.Type.Question,
        ).data?.firstOrNull()?.firstOrNull()

        val chatEntity = chat ?: LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val departmentEntity = DepartmentsUtil.getDepartmentEntity(chatEntity?.deptid)
        val currentFormMessage = getCurrentFormMessageUseCase.invoke().data

        // If no chat or question is found, nothing happens, even though the lookups above have
        // already run.
        val chatValue = chatEntity ?: return
        val question = lastQuestion ?: return

        // A stored set that is not a HashSet reads as null here, so every field is treated as
        // never requested.
        val contextRequestedMessages: HashSet<String>? = SalesIQPreferences
            .getStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, null) as? HashSet<String>

        val form = if (appStatus != null) getFormUseCase.invoke(appStatus).data else null
        var formNotCompleted = false
        // A form counts as not completed when any of its messages was never requested, or was
        // requested but is neither skippable nor already has a value. For example, three messages
        // with one never requested make this true.
        form?.messages?.forEach { formMessage ->
            val fieldValue = getFieldValue(chatValue, this, formMessage)
            val isRequested = contextRequestedMessages?.contains(formMessage.meta?.inputCard?.type?.value) == true
            val isEditableField = isRequested && (formMessage.meta?.isSkippable == true || fieldValue.isNotNullAndEmpty())
            if (!isEditableField) {
                formNotCompleted = true
            }
        }

        // When there is a form but no current form message, the inline form is added and nothing
        // else is done on this pass.
        if (currentFormMessage == null && form != null) {
            addInlineFormMessageAsync(chatValue)
        } else if (!formNotCompleted || currentFormMessage == null) {
            // Without a department id, neither starting nor leaving the conversation happens.
            if (departmentEntity?.id != null) {
                LiveChatUtil.setFormContextCompleted()
                // Only an online department starts a live conversation. Otherwise the question
                // content is used to leave it as missed.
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
                    // Leaving as missed needs the question text, so a null content is only logged.
                    if (question.content != null) {
                        leaveAsMissedConversation(chatValue.chid, chatValue.convID, departmentEntity.id, question.content, DeviceConfig.getCurrentAppPageTitle())
                    } else {
                        LiveChatUtil.log("Question content is null")
                    }
                }
            }
        } else {
            // The context is marked started and auto reply is switched on before the pre-chat
            // question goes out.
            LiveChatUtil.setFormContextStarted()
            SalesIQPreferences.putBoolean(PreferenceKey.IsOngoingConversationContextAutoReplyOn, true).apply()

            sendPreChatFormQuestion(chatValue, question, appStatus, false)

            val meta = currentFormMessage.meta ?: return
            val inputType = meta.inputCard?.type
            var value = getFieldValue(chatValue, this, currentFormMessage)
            var messageType = Message.Type.Text
            // An empty skippable field is sent as a Skip message with "-". This keeps the value
            // non-empty, so the send check below still passes.
            if (value.isNullOrEmpty() && meta.isSkippable == true) {
                messageType = Message.Type.Skip
                value = "-"
            }
            val requestedBefore = contextRequestedMessages?.contains(inputType?.value) == true
            // The department field is always sent, even if it was never recorded as requested.
            val shouldSendFormMessage = requestedBefore || meta.fieldName == "department"

            if (shouldSendFormMessage && value.isNotNullAndEmpty()) {
                // Sending needs the chat's chid. Without it, the method stops before any message
                // is sent.
                val chid = chatValue.chid ?: return
                // Visitor time comes from the server clock so it lines up with server-side
                // ordering.
                val visitorTime = LDChatConfig.getServerTime().toString()
                val updateResult = sendContextMessage.invoke(
                    chatid = chatValue.convID,
                    conversationId = chid,
                    content = value,
                    visitorTime = visitorTime,
                    messageType = messageType,
                    skipSentBroadcast = true,
                    isContent = true,
                    shouldAutoReply = true,
                )
                // On success, a refresh broadcast is sent so the message list is updated.
                if (updateResult.isSuccess()) {
                    val messageId = updateResult.data
                    sendRefreshBroadCast(chatValue.chid, chatValue.convID)
                }
                if (!updateResult.isSuccess()) {
                    val error = updateResult.error
                    // Errors that cannot be mapped to a messages error are treated as a general
                    // error and ignored below.
                    val salesIQError = (error?.let { SalesIQError.getErrorData(it, SalesIQError.Module.Messages) })
                        ?: SalesIQError.GeneralError
                    when (salesIQError) {
                        // If the send is rejected because the form context is already completed,
                        // the flow falls back to the same start-or-missed logic used when the form
                        // is finished.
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
                val result = addMessageUseCase.invoke(chat = chatValue, message = currentFormMessage)
                if (result.isSuccess()) {
                    val data = result.data
                    // When no set is stored yet, a new one is created, so the first requested
                    // input type is still saved.
                    val updatedSet = contextRequestedMessages ?: HashSet()
                    // Recording the input type as requested means a later pass takes the send
                    // branch for this field instead of adding the question again.
                    inputType?.value?.let { updatedSet.add(it) }
                    SalesIQPreferences.putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, updatedSet).apply(true)
                }
                // The draft is restored only when this model has a chatId.
                val id = chatId ?: return
                loadDraftIntoConversation(id)
            }
        }
    }
}
