/*
 * Keeps the loaded AV library contract and forwards most calls to it, so nearly every method does
 * nothing or returns null until zsiqAVContract is set. Call state lives both in the contract and
 * in currentCallState, which serves as the fallback when the contract is absent or reports none.
 * Apps register state listeners here, and sendCallStateChangeCallback fans each change out to
 * them. A call starts in startCall, goes through initiateCallWithSalesIQRtcpSDK, which opens the
 * library's screen and then sends the media request, and its outcome reaches the completion on the
 * main scope.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.usecases.DownloadFileUseCase
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.launch

/**
 * The SDK's side of audio calls. The call screens come from the AV library, loaded at run time
 * when the app ships it; without it calls stay unavailable.
 */
object ZSIQAVCallHelper {

    /**
     * Throws through !! when MobilistenInitProvider has no application yet, so read it only after
     * initialisation.
     */
    internal val application: Application
        get() = MobilistenInitProvider.application()!!

    /**
     * The AV library, once loaded.
     */
    @Volatile
    internal var zsiqAVContract: ZSIQAVContract? = null

    internal val callsRepository: CallsRepository by lazy { ZSIQAVCallHelpercallsRepository2() }

    internal val commonRepository: CommonRepository by lazy { ZSIQAVCallHelpercommonRepository2() }

    internal val conversationsRepository: ConversationsRepository by lazy { ZSIQAVCallHelperconversationsRepository2() }

    internal val downloadFileUseCase: DownloadFileUseCase by lazy { ZSIQAVCallHelperdownloadFileUseCase2() }

    internal val updateConversationUseCase: UpdateConversationUseCase by lazy { UpdateConversationUseCaseProvider() }

    /**
     * Guarded by synchronizing on the list itself in every add, remove and read below.
     */
    private val callStateChangeCallbacks: MutableList<(CallState, CallAction) -> Unit> by lazy { ZSIQAVCallHelpercallStateChangeCallbacks2() }

    /**
     * Written by CallApiImpl.onStateChange and setCallState; getCurrentState uses it only when the
     * contract gives no state.
     */
    @Volatile
    internal var currentCallState: CallState = CallState.NONE

    private var onlineTitle: String? = null
    private var offlineTitle: String? = null
    /**
     * Remembers each component's last visibility by name; only transfer is also forwarded to the
     * AV library.
     */
    private val componentVisibility = mutableMapOf<String, Boolean>()

    internal val currentCallMediaId: String?
        get() = zsiqAVContract?.ongoingCallMediaId

    /**
     * Defaults to true both when the preference is unset and when there are no preferences.
     */
    internal val canShowOperatorName: Boolean
        get() = DeviceConfig.getPreferences()?.getBoolean(SharedPreferenceKeys.CallsOperatorNameVisibility, true) ?: true

    internal val canShowOperatorImage: Boolean
        get() = DeviceConfig.getPreferences()?.getBoolean(SharedPreferenceKeys.CallsOperatorImageVisibility, true) ?: true

    fun addOnCallStateChangeCallback(callback: (CallState, CallAction) -> Unit) {
        synchronized(callStateChangeCallbacks) { callStateChangeCallbacks.add(callback) }
    }

    fun removeOnCallStateChangeCallback(callback: (CallState, CallAction) -> Unit) {
        synchronized(callStateChangeCallbacks) { callStateChangeCallbacks.remove(callback) }
    }

    /**
     * Tells the app's listeners of a call state change; a change without an action of the visitor
     * or operator is passed on only with one.
     */
    internal fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction?) {
        val state = callState ?: return
        val action = callAction ?: return
        // Copies the list under the lock and invokes outside it, so a callback can add or remove
        // listeners without a concurrent modification and app code never runs while the lock is
        // held.
        synchronized(callStateChangeCallbacks) { callStateChangeCallbacks.toList() }.forEach { it(state, action) }
    }

    @JvmStatic
    fun getCurrentState(): CallState = zsiqAVContract?.ongoingCallState ?: currentCallState

    @JvmStatic
    fun getCurrentCallConversationId(): String? = zsiqAVContract?.ongoingCallConversationID

    /**
     * Every state except the four listed counts as in progress, e.g. NONE or USER_BUSY gives
     * false, any other state true.
     */
    fun isCallInProgress(): Boolean = getCurrentState() !in listOf(CallState.NONE, CallState.CALL_FAILED, CallState.NO_RESPONSE, CallState.USER_BUSY)

    /**
     * Needs both the library loaded and the brand settings to allow calls, as BrandHelper checks
     * them.
     */
    fun isCallsEnabled(): Boolean = zsiqAVContract != null && BrandHelper.isCallsEnabled()

    /**
     * Null, not false, when no library is loaded.
     */
    fun isIncomingCall(): Boolean? = zsiqAVContract?.isInComingCall

    fun setCallState(callState: CallState) {
        // Stored locally first so getCurrentState still answers when no contract is set.
        currentCallState = callState
        zsiqAVContract?.setCallState(callState)
    }

    fun enterPiPMode() {
        zsiqAVContract?.enterPiPMode()
    }

    fun openCallScreen(context: ContextWrapper) {
        zsiqAVContract?.enterFullScreen(context)
    }

    fun getCallStatusBar(activity: Activity, isDarkMode: Boolean): ViewGroup? =
        zsiqAVContract?.getCallStatusBar(activity, StatusBarConfig(isDarkMode))

    fun updateReplyMessages(messages: List<String>) {
        // Copied into a new ArrayList, the type the contract takes.
        zsiqAVContract?.updateReplyMessages(ArrayList(messages))
    }

    fun setOnlineTitle(title: String?) {
        onlineTitle = title
    }

    fun setOfflineTitle(title: String?) {
        offlineTitle = title
    }

    fun setVisibility(componentName: String, visibility: Boolean) {
        componentVisibility[componentName] = visibility
        // Matched ignoring case, so "Transfer" also reaches the call screen.
        if (componentName.equals("transfer", true)) {
            zsiqAVContract?.setTransferCallVisibility(visibility)
        }
    }

    fun updateConfigurations(cameraFlipEnabled: Boolean? = null, isScreenSharingAllowed: Boolean? = null) {
        zsiqAVContract?.updateConfiguration(ZSIQConfigurations(cameraFlipEnabled, isScreenSharingAllowed))
    }

    /**
     * The image of an operator, as the server serves it.
     */
    fun getDp(operatorId: String?): String? = operatorId?.let { UrlUtil.getOperatorImageUrl(it, false) }

    /**
     * The attribute's name wins when not blank; otherwise the chat's attender name, but only when
     * operator names may be shown and it isn't blank, e.g. attributes name "" with attender
     * "Agent" and the setting on gives "Agent".
     */
    fun getName(attributes: SalesIQConversationAttributes?, chat: SalesIQChat?): String? =
        attributes?.name?.takeIf { it.isNotBlank() } ?: chat?.attenderName?.takeIf { canShowOperatorName && it.isNotBlank() }

    /**
     * Null when no channel is cached.
     */
    fun getBrandName(): String? = CommonUtil.getChannel()?.companyName

    /**
     * Unlike getName there is no blank check, so an empty additionalInfo still wins over the
     * department name.
     */
    fun getAdditionalInfo(attributes: SalesIQConversationAttributes?, chat: SalesIQChat?): String? =
        attributes?.additionalInfo ?: chat?.departmentName

    /**
     * First non-null of the attribute's picture, its encoded picture, then the picture in the
     * chat's extras.
     */
    internal fun getDisplayPicture(attributes: SalesIQConversationAttributes?, chat: SalesIQChat?): Any? =
        attributes?.displayPicture ?: attributes?.encodedDisplayPicture ?: chat?.extras?.attributes?.displayPicture

    /**
     * Changes what the call screen shows of the person on the call.
     */
    fun updateUserData(
        mediaId: String? = null,
        conversationId: String? = null,
        name: String? = null,
        profilePic: Any? = null,
        additionalInfo: String? = null,
        displayPicture: Any? = null,
    ) {
        // displayPicture wins over profilePic, and additionalInfo is shown as the location.
        zsiqAVContract?.updateUserData(
            mediaId = mediaId,
            name = name,
            location = additionalInfo,
            conversationId = conversationId,
            profileImage = displayPicture ?: profilePic,
        )
    }

    suspend fun updateInfoMessage(message: String) {
        zsiqAVContract?.updateInfoMessage(message)
    }

    fun updateCallFailed(title: String?, error: String?) {
        zsiqAVContract?.updateCallFailed(error, title)
    }

    /**
     * Reports an event of the ongoing call's screen to the server.
     */
    fun updateCurrentCallActivity(mediaAction: MediaAction) {
        // No ongoing media id means nothing is sent.
        val mediaId = currentCallMediaId ?: return
        // Fire and forget on the application scope; the result of updateActivity is ignored.
        MobilistenCoroutine.applicationScope.launch {
            callsRepository.updateActivity(mediaId, mediaAction, null)
        }
    }

    /**
     * Ends the ongoing call; the ended call is returned, or null when there was none.
     */
    suspend fun end(): SalesIQConversation? {
        // Both checks must pass: a conversation id on the library and a state counted as in
        // progress.
        val conversationId = getCurrentCallConversationId() ?: return null
        if (!isCallInProgress()) return null
        zsiqAVContract?.makeCallEnd(currentCallMediaId)
        // The conversation is looked up through getCall after the library is asked to end the
        // call.
        return getCall(conversationId)
    }

    /**
     * Starts a call in conversation [id], or a new one, unless a call is already going on.
     */
    fun startCall(
        id: String?,
        displayActiveCall: Boolean,
        conversationAttributes: com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes?,
        completion: (SalesIQResult<SalesIQConversation>) -> Unit
    ) {
        // Runs on the main scope; each outcome is passed to completion through
        // startCallInvokeCallback.
        MobilistenCoroutine.applicationMainScope.launch {
            val callback = object : ZohoSalesIQResultCallback<SalesIQConversation> {
                override fun onComplete(result: SalesIQResult<SalesIQConversation>) = completion(result)
            }
            when {
                // Checked first, so with calls off the caller gets CallsDisabled even if a call is
                // running.
                !isCallsEnabled() -> startCallInvokeCallback(callback, SalesIQResult.failure(SalesIQError.CallsDisabled))
                // An ongoing call is handed to startCallOrReport together with displayActiveCall
                // and id.
                isCallInProgress() -> startCallOrReport(displayActiveCall, id, callback)
                else -> {
                    // A null id, or one that matches no chat, gives a null chat, which
                    // initiateCallWithSalesIQRtcpSDK turns into ConversationNotAvailable.
                    val chat = id?.let { LiveChatUtil.getChatWithAnyId(it) }
                    // Falls back to the application when no activity is in front.
                    val context = SalesIQApplicationManager.getCurrentActivity() ?: application
                    // Attributes are stored only when a chat with a convID was found; otherwise
                    // they are dropped.
                    conversationAttributes?.let { attributes ->
                        chat?.convID?.let {
                            com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.setAttributes(
                                it,
                                SalesIQConversationAttributes(
                                    name = attributes.name,
                                    additionalInfo = attributes.additionalInfo,
                                    displayPicture = attributes.displayPicture,
                                    departments = attributes.departments,
                                    customSecretFields = attributes.customSecretFields,
                                )
                            )
                        }
                    }
                    // isFromChat false makes the call direct in the metadata.
                    val result = initiateCallWithSalesIQRtcpSDK(context, chat, false)
                    // A success without data is still reported as UnknownError, and a failure
                    // without an error likewise.
                    startCallInvokeCallback(
                        callback,
                        if (result.isSuccess) result.data?.let { SalesIQResult.success(it) } ?: SalesIQResult.failure(SalesIQError.UnknownError)
                        else SalesIQResult.failure(result.error ?: SalesIQError.UnknownError)
                    )
                }
            }
        }
    }

    internal fun startCallInvokeCallback(
        onComplete: ZohoSalesIQResultCallback<SalesIQConversation>?,
        result: SalesIQResult<SalesIQConversation>
    ) {
        // Launched as a new coroutine, so the result reaches the callback after the current code
        // on the main thread has run, not inline.
        MobilistenCoroutine.applicationMainScope.launch { onComplete?.onComplete(result) }
    }

    /**
     * Opens the AV library's call screen for [chat] and starts the call through the media API.
     */
    suspend fun initiateCallWithSalesIQRtcpSDK(
        context: android.content.Context,
        chat: SalesIQChat?,
        isFromChat: Boolean,
    ): SalesIQResult<SalesIQConversation> {
        // Checked in order: library, chat, then a conversation id, taken from convID and else from
        // visitorid.
        val contract = zsiqAVContract ?: return SalesIQResult.failure(SalesIQError.CallsDisabled)
        chat ?: return SalesIQResult.failure(SalesIQError.ConversationNotAvailable)
        val conversationId = chat.convID ?: chat.visitorid ?: return SalesIQResult.failure(SalesIQError.ConversationNotAvailable)
        // The shown name falls back from attributes or attender to the brand name, then to empty;
        // the image is set only when operator images may be shown.
        val metaData = com.zoho.zsiqcore.av.model.ZSIQAVMetaData(
            name = getName(com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.getAttributes(chat.convID), chat) ?: getBrandName().orEmpty(),
            conversationId = conversationId,
            profileImage = if (canShowOperatorImage) getDp(chat.attenderid) else null,
            isDirectCall = !isFromChat,
        )
        // Only when the library's startCall succeeds is initiateCallUseCase run, with the listener
        // the library returned.
        val startResult = contract.startCall(context, metaData)
        return startResult.fold(
            onSuccess = { listener ->
                val result = initiateCallUseCase(conversationId, chat.attenderName, listener)
                if (result.isSuccess) {
                    SalesIQResult.success(com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.mapToSalesIQConversation(chat))
                } else {
                    // Server failures keep their code and message, with -1 when no error came
                    // back.
                    SalesIQResult.failure(SalesIQError.DynamicError(result.error?.code ?: -1, result.error?.message))
                }
            },
            onFailure = {
                LiveChatUtil.log(it)
                SalesIQResult.failure(SalesIQError.UnknownError)
            }
        )
    }
}
