package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
internal class ChatViewModel : ViewModel() {

    private var messageLoadingJob: Job? = null
    private lateinit var currentEditMessage: MutableStateFlow<Message>

    // Prefills a form field from the stored visitor details, the chat's department or the campaign preference.
    private fun getFieldValue(chat: SalesIQChat, model: ChatViewModel, message: Form.Message): String? =
        when(val type = message.meta?.inputCard?.type) {
            // An anonymous visitor name is not offered as a prefill, so the field stays empty
            // instead of showing a generated name.
            Form.Message.Meta.InputCard.Type.VisitorName -> {
                val value = SalesIQPreferences.getString(PreferenceKey.VisitorName)
                value.takeIf {
                    !LiveChatUtil.isAnnonVisitorbyName(it)
                }
            }
            Form.Message.Meta.InputCard.Type.VisitorEmail -> SalesIQPreferences.getString(PreferenceKey.VisitorEmail)
            Form.Message.Meta.InputCard.Type.VisitorPhone -> SalesIQPreferences.getString(PreferenceKey.VisitorPhone)
            else -> {
                // Department is matched by field name, not input type, and a null or empty
                // department name gives no prefill.
                if (message.meta?.fieldName == "department") {
                    chat.departmentName.takeIf {
                        it.isNotNullAndEmpty()
                    }
                } else if (type == Form.Message.Meta.InputCard.Type.Campaign) {
                    // With no stored subscription choice the campaign field stays empty; otherwise
                    // it shows the localized yes or no text.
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

    private suspend fun invokeStartChatCallback(acknowledgementKey: String?){
        // The chat is looked up by the acknowledgement key; a missing chat reports UnknownError
        // instead of success.
        ConversationsHelper.invokeStartChatCallback(acknowledgementKey, LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(
                it
            )
        } ?: com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.UnknownError
        ))
    }

    private suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQResult.Error){
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.DynamicError(error.code ?: -1, error.message)
            )
        )
    }

    /**
     * Switches to Dispatchers.IO before calling the trigger API, so callers may invoke it from the
     * main thread.
     */
    private suspend fun initiateVTSTriggerApi(
        acknowledgementKey: String?,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        initiateVTSTriggerApi2(
            customActionName = customActionName,
            chatViewModel = this@ChatViewModel,
            acknowledgementKey = acknowledgementKey,
            hasCustomChatId = hasCustomChatId,
            ignoreDepartmentValidation = ignoreDepartmentValidation
        )
    }

    /**
     * Runs on Dispatchers.IO. On success the start-chat callback gets the chat found by the
     * acknowledgement key, or UnknownError if none is found; on failure it gets the error and the
     * stored acknowledgement key is cleared.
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
                // The cast assumes a failed result always carries a SalesIQResult.Error; any other
                // error type throws here.
                invokeStartChatCallbackFailure(acknowledgementKey, it.error as SalesIQResult.Error)
                setAcknowledgementKey(null)
            }
            // Runs after either outcome, so the pending start-chat acknowledgement id is dropped
            // only when it still equals this key and a newer request's id is kept.
            com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(
                acknowledgementKey
            )
        }
    }

    private suspend fun loadDraftIntoConversation(chatId: String) {
        loadDraftMessageIntoConversationFromForms(chatId)
        // The refresh broadcast is skipped while a message is being edited, so the loaded draft
        // does not overwrite the edit in progress.
        if(currentEditMessage.value?.uniqueID.isNullOrEmpty()) sendRefreshBroadCast(chatId)
    }

    private fun loadMessages(conversationId: String?, chatId: String?) {
        // Only one message collection may run at a time; cancelling the previous job stops a stale
        // flow from pushing another conversation's messages.
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            val result = getMessagesUseCase(conversationId, chatId)
            // On failure nothing is collected and the list keeps whatever it showed before.
            if (result.isSuccess) {
                result.data.collect(messagesCollector(this, this@ChatViewModel))
            }
        }
    }

    private fun refreshMessages(acknowledgementKey: String?, chatId: String?) {
        // Launched in appScope rather than viewModelScope, so the refresh is not cancelled when
        // this view model is cleared.
        appScope.launch {
            refreshMessagesRunner(acknowledgementKey, chatId, this@ChatViewModel)
        }
    }
}
