/*
 * Declares what the call module asks of the host app. This includes connecting and disconnecting
 * the socket, and reporting invites, accepts, holds, connections and call ends with their media
 * and conversation identifiers. It also covers checking a call's status and handling transfers,
 * reply messages and alert dialogs. onHold, onStateChange, onTransferCall, showAlertDialog and
 * onReInitiateCall have empty default bodies, so implementers may skip them.
 */
package com.zoho.zsiqcore.av.contracts

import android.content.Context
import com.zoho.zsiqcore.av.listeners.AlertDialogType
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface ZSIQCallApi {
    suspend fun connectSocket()
    suspend fun onCallEnded(
        callAction: CallAction,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        isTransferCall: Boolean,
        isAutoReject: Boolean,
        throwable: Throwable?
    )
    suspend fun onInvite(mediaId: String?)
    suspend fun checkStatus(mediaId: String?): String?
    suspend fun onAccept(mediaId: String?, conversationId: String?, isDirectCall: Boolean, isTransferCall: Boolean)
    suspend fun onHold(mediaId: String, value: Boolean){}
    suspend fun onCallConnected(mediaId: String?)
    /**
     * Unlike connectSocket, this is not suspending, so it can be called outside a coroutine.
     */
    fun disConnectSocket()
    fun onStateChange(callState: CallState){}
    fun onTransferCall(context: Context,conversationId: String?, isDirectCall: Boolean){}
    fun onReplyMessageAction(context: Context, conversationId: String?, mediaId: String?, message: String?)
    fun showAlertDialog(context: Context, alertDialogType: AlertDialogType,data: Any? = null,listener: ZSIQEventCompletionListener<Boolean>){}
    suspend fun onReInitiateCall(isDirectCall: Boolean = false,conversationId: String? = null){}
}
