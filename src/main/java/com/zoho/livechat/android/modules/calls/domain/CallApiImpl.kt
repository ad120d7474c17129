/*
 * Implements the callbacks the AV library makes during a call by forwarding them to the calls
 * repository held by ZSIQAVCallHelper, to the WMS connection and to the message sender. Call
 * events that carry a media id become media API updates; events without one are skipped. State
 * changes are stored in ZSIQAVCallHelper before listeners are notified on the application scope.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import android.content.DialogInterface
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.SendMessageUseCaseFactory
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.contracts.ZSIQCallApi
import com.zoho.zsiqcore.av.listeners.AlertDialogType
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.launch
import com.zoho.livechat.android.modules.calls.domain.onStateChange as notifyStateChange

/**
 * What the AV library asks of the SDK during a call: the media API, the WMS connection and the
 * chat behind the call.
 */
internal class CallApiImpl : ZSIQCallApi {

    /**
     * A getter, so each use reads ZSIQAVCallHelper's lazily built repository.
     */
    private val callsRepository get() = ZSIQAVCallHelper.callsRepository

    override suspend fun connectSocket() {
        LDChatConfig.connectToWMS()
    }

    /**
     * Only logs; the WMS connection opened by connectSocket is left open.
     */
    override fun disConnectSocket() {
        LiveChatUtil.log("Call ended, the WMS connection stays for chats")
    }

    override suspend fun onCallEnded(
        callAction: CallAction,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        isTransferCall: Boolean,
        isAutoReject: Boolean,
        throwable: Throwable?
    ) {
        throwable?.let { LiveChatUtil.log(it) }
        mediaId?.let { callsRepository.updateAction(conversationId, it, callAction) }
        // Runs after the suspending update returns, whether or not it succeeded; setCallState also
        // pushes NONE to the AV library.
        ZSIQAVCallHelper.setCallState(CallState.NONE)
    }

    override suspend fun onInvite(mediaId: String?) {
        mediaId?.let { callsRepository.updateAction(null, it, CallAction.INVITE) }
    }

    /**
     * Null when the request fails or the status is not a known CallStatus.
     */
    override suspend fun checkStatus(mediaId: String?): String? = callsRepository.checkStatus(mediaId).data?.value

    override suspend fun onAccept(mediaId: String?, conversationId: String?, isDirectCall: Boolean, isTransferCall: Boolean) {
        mediaId?.let { callsRepository.updateAction(conversationId, it, CallAction.ACCEPT) }
    }

    override suspend fun onCallConnected(mediaId: String?) {
        mediaId?.let { callsRepository.updateConnectedState(it) }
    }

    override fun onStateChange(callState: CallState) {
        ZSIQAVCallHelper.currentCallState = callState
        // The aliased import points at the package-level onStateChange; an unqualified call here
        // would resolve to this member and call itself.
        MobilistenCoroutine.applicationScope.launch { notifyStateChange(callState) }
    }

    /**
     * A reply the visitor picked on the incoming call screen is sent to the call's chat.
     */
    override fun onReplyMessageAction(context: Context, conversationId: String?, mediaId: String?, message: String?) {
        val chat = conversationId?.let { LiveChatUtil.getChatWithAnyId(it) } ?: return
        val chatId = chat.chid ?: return
        // Returns silently when the chat, its chid or a non-blank message is missing.
        val text = message?.takeIf { it.isNotBlank() } ?: return
        MobilistenCoroutine.applicationScope.launch {
            SendMessageUseCaseFactory()(
                acknowledgementKey = chat.convID,
                chatId = chatId,
                encryptedConversationId = chat.visitorid.orEmpty(),
                clientMessageId = System.currentTimeMillis().toString(),
                text = text,
                messageType = Message.Type.Text,
            )
        }
    }

    fun onDialogClick(
        context: Context,
        alertDialogType: AlertDialogType,
        listener: ZSIQEventCompletionListener<Boolean>,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        dialogInterface.dismiss()
        // Dismisses first, then reports true only for the positive button; negative, neutral or
        // any other value gives false.
        listener.onResult(which == DialogInterface.BUTTON_POSITIVE)
    }
}
