/*
 * Declares the operations a host app calls on the call module. They cover setup through create,
 * which receives the Application, a ZSIQCallApi for calls back to the host and an InitConfig. They
 * also cover passing caller metadata, showing incoming calls, and starting, accepting, ending,
 * transferring and re-initiating calls. Call state is read in two ways: as properties describing
 * the ongoing call, and as Flows that emit CallState changes, either alone or paired with a
 * String.
 */
package com.zoho.zsiqcore.av.contracts

import android.app.Application
import android.content.Context
import android.widget.LinearLayout
import com.zoho.zsiqcore.av.config.InitConfig
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.listeners.StartRtcpCall
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.TransferMessageData
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.flow.Flow

interface ZSIQAVContract {
    fun create(application: Application, callApi: ZSIQCallApi, initConfig: InitConfig)
    /**
     * Superseded by the ZSIQAVMetaData overload; only name is required here, and the other
     * parameters default to null or false.
     */
    @Deprecated("Use setUserData(metaData: ZSIQAVMetaData)")
    fun setUserData(mediaId: String? = null, name: String, location: String? = null, conversationId: String? = null, profileImage: Any? = null, userEmail: String? = null, isDirectCall: Boolean = false)
    fun setUserData(metaData: ZSIQAVMetaData)
    fun updateConfiguration(zsiqConfigurations: ZSIQConfigurations)
    fun showIncomingCall(context: Context?, isHighPriority: Boolean = true, metaData: ZSIQAVMetaData? = null)
    fun connectSocket()
    fun startCall(context: Context, metaData: ZSIQAVMetaData, startCall: StartRtcpCall)
    /**
     * Suspending counterpart of the callback-based startCall above; it returns the call listener
     * or a failure inside kotlin.Result instead of invoking StartRtcpCall.
     */
    suspend fun startCall(context:Context,metaData: ZSIQAVMetaData):  kotlin.Result<ZSIQAVStartCallListener>
    /**
     * When only a media id is given, isScreenClose defaults to true and isAutoReject to false.
     */
    fun makeCallEnd(mediaId: String? = null, isScreenClose: Boolean = true, isAutoReject: Boolean = false)
    fun setLocale(context:Context,language: String)
    fun setCallState(callState: CallState)
    fun onUpdateCallStatus(): Flow<CallState>
    val ongoingCallState: CallState
    val ongoingCallMediaId: String?
    val ongoingCallConversationID: String?
    fun updateUserData(
        mediaId: String? = null,
        name: String? = null,
        location: String? = null,
        conversationId: String? = null,
        profileImage: Any? = null,
        userEmail: String? = null,
        queueCount: String? = null,
        isDirectCall: Boolean? = null
    )
    fun onMissed()
    fun updateReplyMessages(replyMessages: ArrayList<String>)
    fun updateTransferMessage(data: TransferMessageData)
    fun updateCallFailed(error: Any? = null,log: String? = null)
    fun updateCallEnd(mediaId: String? = null,isScreenClose: Boolean = true)
    fun setCallEndAlertMessage(message: String?)
    fun onCallAccepted()
    fun enterPiPMode()
    fun setTransferCallVisibility(show: Boolean)
    fun initiateRTCP(data: ZSIQAVRtcpData)
    fun enterFullScreen(context: Context): kotlin.Result<Unit>
    fun assignUserAndEndCall(transferMessageData: TransferMessageData)
    fun onCallRejected(mediaId: String?)
    /**
     * Suspends the caller; duration defaults to 4000 when omitted.
     */
    suspend fun updateInfoMessage(message:String, duration: Long = 4000L)
    val isInComingCall: Boolean?
    suspend fun reInitiateCall(metaData: ZSIQAVMetaData): kotlin.Result<ZSIQAVStartCallListener>
    /**
     * Unlike onUpdateCallStatus, each emission pairs the CallState with a String.
     */
    fun onUpdateStatus(): Flow<Pair<CallState,String>>
    fun getCallStatusBar(context: Context, statusBarConfig: StatusBarConfig): LinearLayout
    fun onAccept(context: Context?, callState: CallState)
}
