/*
 * Sets up an audio call through the RTCP helper, then asks the view model to start a new audio
 * conversation for an existing chat. The outcome goes back through onComplete, either directly or
 * through leaveAsMissedConversation. The suspending execute needs the chat's department ID and a
 * successful call setup. It syncs the message before sending the start request. If the start
 * fails, it deletes the chat's question messages, and the error code picks one of two paths:
 * refresh the forms because the embed is offline, or handle mandatory-field errors.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NewChatCallInitiator(
    private val scope: CoroutineScope,
    private val chat: SalesIQChat,
    private val model: PreChatFormViewModel,
    private val message: Message,
    private val onComplete: (SalesIQChat?) -> Unit,
    private val providedFields: List<Form.Message.Meta.InputCard.Type>,
    private val context: Context,
    private val onError: (Int?) -> Unit
) {

    suspend fun execute() {
        // The start request needs a department ID, so when it is missing the chat's question
        // messages are deleted and a null chat is reported.
        val deptid = chat.deptid ?: run {
            model.deleteMessagesUseCase(chat.chid, Message.Type.Question)
            initiateNewChatCallInvokeCallback(onComplete, null)
            return
        }

        // The call is set up before any conversation exists, and the data from this result is
        // passed below as avStartCallListener.
        val rtcpSuccessResult = ZSIQAVCallHelper.initiateCallWithSalesIQRtcpSDK(model.application, chat, true)

        if (!rtcpSuccessResult.isSuccess) {
            initiateNewChatCallInvokeCallback(onComplete, null)
            return
        }

        val listener = rtcpSuccessResult.data

        model.syncMessageUseCase(message)

        model.startNewConversationUseCase(chat.convID, null, deptid, ConversationType.Audio, false, false, null, null, DeviceConfig.currentAppPageTitle, avStartCallListener = listener).apply {
            if (isSuccess) onSuccess {
                // The chat is looked up again by its conversation ID rather than passing on the
                // constructor's chat instance.
                initiateNewChatCallInvokeCallback(onComplete, LiveChatUtil.getChatFromConvID(chat.convID))
            } else onFailure {
                // The failure is mapped to a Conversations error string resource, which is shown
                // as the call info message.
                ZSIQAVCallHelper.updateInfoMessage(
                    model.application.getString(
                        SalesIQError.getErrorData(it, SalesIQError.Module.Conversations).stringResourceId
                    )
                )
                model.deleteMessagesUseCase(chat.chid, Message.Type.Question)
                // Embed is offline: refresh the call forms and leave the chat as missed when the fields still match
                if (it.code == SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.code) {
                    // This is launched in scope without waiting, so it runs alongside the form
                    // sync and the field comparison that follow.
                    scope.launch { initiateNewChatCallLaunch() }
                    model.syncFormsForAppStatusChange(
                        BrandComponent.Call,
                        appStatusFilter = null,
                        shouldForceUpdate = false
                    )

                    // If the provided fields match both the call-online and call-offline forms,
                    // the chat is left as missed; otherwise a null chat is reported.
                    if (
                        model.isBothFormFieldsSame(providedFields, AppStatus.CallOnline, AppStatus.CallOffline)
                    ) {
                        model.leaveAsMissedConversation(
                            context = context,
                            chat = chat,
                            message = message,
                            providedFields = providedFields,
                            onComplete = onComplete,
                            conversationType = ConversationType.Audio,
                            onError = onError
                        )
                    } else {
                        initiateNewChatCallInvokeCallback(onComplete, null)
                    }
                } else {
                    // Any other error code goes to mandatory-field handling under CallOnline, and
                    // then a null chat is reported.
                    model.handleMandatoryFieldErrors(
                        appStatus = AppStatus.CallOnline,
                        error = it
                    )
                    initiateNewChatCallInvokeCallback(onComplete, null)
                }
            }
        }
    }
}
