package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Companion.getErrorData
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class ChatViewModel : ViewModel() {

    /**
     * Stays null until set by the caller; it is passed unchanged with every contextual message.
     */
    var acknowledgementKey: String? = null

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
        // Runs in the app-wide scope, not viewModelScope, so sending and the fallback handling
        // carry on even if the screen is closed mid-request.
        getAppScope().launch {
            // Captured once so the same timestamp is sent with the message and later used to find
            // it when its status is updated in the not-found fallback.
            val time = LDChatConfig.getServerTime().toString()

            val result = getSendContextMessage().invoke(
                acknowledgementKey = acknowledgementKey,
                chatId = chatId,
                messageText = text,
                time = time,
                messageType = messageType,
                onGoingContextAutoReply = SalesIQPreferences.getBoolean(PreferenceKey.IsOngoingConversationContextAutoReplyOn),
                isVariableContext = false,
                isFallbackAction = false
            )
            if (result.isSuccess) {
                // Only a successful send refreshes the chat; every failure path below does its own
                // UI updates instead.
                sendRefreshBroadCast(chatId)
            }

            val module = SalesIQError.Module.Messages

            if (!result.isSuccess) {
                // Any error that cannot be mapped for the messages module becomes a general error
                // and falls through to the no-op branch.
                val error = result.error?.getErrorData(module) ?: SalesIQError.GeneralError
                when (error) {
                    SalesIQError.Messages.FormContextCompleted -> {
                        // Callbacks touch UI, so they are posted to the main thread; a null
                        // callback is skipped.
                        MobilistenCoroutine.dispatchInMain { onFormComplete?.invoke() }
                    }

                    SalesIQError.Messages.FormContextCompletedButDepartmentStatusDiffers -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentsUtil.getDepartmentEntity(chat?.deptid)

                        // If either the chat or its department can no longer be resolved, the
                        // error is dropped silently.
                        if (chat != null && department != null) {
                            val appStatus = getAppStatus(department)

                            // The form is cleared before syncing so the next form is fetched fresh
                            // for the department's current status rather than resuming the
                            // completed one.
                            getClearFormUseCase().invoke(appStatus)
                            getSyncFormUseCase().invoke(true, null, appStatus = appStatus)

                            // Handle the form and department status
                            handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)

                            // Handle the offline or backOnline UI state
                            if (department.isOnline() == true) {
                                // A department still online after the status change means it came
                                // back online, so only a toast is shown and the offline callback
                                // is not called.
                                MobilistenUtil.showToast(R.string.siq_info_brand_back_to_online)
                            } else {
                                MobilistenCoroutine.dispatchInMain { onDepartmentStatusTurnedOffline?.invoke() }
                            }
                        }
                    }

                    SalesIQError.Messages.OngoingContextNotFound -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentsUtil.getDepartmentEntity(chat?.deptid)

                        if (chat != null && (department != null || error == SalesIQError.Messages.OngoingContextNotFound)) {
                            var appStatus = department?.let { department -> this@ChatViewModel.getAppStatus(department) }

                            // With no department entity, the status stored in preferences for the
                            // ongoing context is used instead; if that also yields null, nothing
                            // in this branch runs.
                            if (appStatus == null) {
                                appStatus = AppStatus.from(SalesIQPreferences.getString(PreferenceKey.OngoingConversationContextAppStatus))
                            }

                            if (appStatus != null) {
                                // Mark the message as sending
                                getUpdateMessageStatus().invoke(chatId, time, Message.Status.Sending)

                                // Fetch the default fallback form for the conversation response
                                getClearFormUseCase().invoke(appStatus)
                                getSyncFormUseCase().invoke(true, null, appStatus = appStatus)

                                // Handle the form and department status
                                handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)

                                // Mark the message as Sent
                                getUpdateMessageStatus().invoke(chatId, time, Message.Status.Sent)
                            }
                        }
                    }

                    /**
                     * Handles fallback scenario for [SalesIQError.Messages.FormContextInvalidDataType].
                     * Adds the current form message locally to the chat.
                     */
                    SalesIQError.Messages.FormContextInvalidDataType -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        // The form message is re-added locally so the user can answer the same
                        // question again after an invalid-type reply.
                        val currentFormMessage = getCurrentFormMessage()

                        if (chat != null && currentFormMessage != null) {
                            getAddMessageUseCase().invoke(chat, currentFormMessage)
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
        viewModelScope.launch(Dispatchers.IO) {
        }
    }
}
