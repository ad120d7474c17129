/*
 * Implements the MobilistenApi calls contract by forwarding nearly every member to
 * ZSIQAVCallHelper. The suspending queries end, get and getList share one wrapper that switches to
 * the IO dispatcher, checks brand and calls availability, and turns a null helper result into a
 * typed SalesIQError. The other members forward straight away. enterFullScreen and
 * getStatusBarView first look up an application or the current activity, and they log when it is
 * missing. The companion function sends state-change events, in order, to the helper's listeners
 * and then to MobilistenCallsApisHelper.
 */
package com.zoho.livechat.android.modules.calls.domain.api.impl

import android.view.ViewGroup
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.calls.domain.getCall
import com.zoho.livechat.android.modules.calls.domain.getCalls
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MobilistenCallsApiImpl : MobilistenApi {

    // Brand and calls availability are checked first; a null result from dataCompletion is reported via failureCompletion.
    private suspend fun <T> buildSalesIQResultModel(
        dataCompletion: suspend () -> T?,
        failureCompletion: suspend () -> SalesIQError
    ): SalesIQResult<T> = withContext(Dispatchers.IO) {
        // A non-null general brand error is checked before anything else, so it is reported even
        // when calls are also disabled.
        BrandHelper.generalBrandError?.let {
            return@withContext SalesIQResult.failure(it)
        }
        if (!BrandHelper.isCallsEnabled())
            return@withContext SalesIQResult.failure(SalesIQError.CallsDisabled)

        // dataCompletion runs only after both gates pass, so the helper is never queried when the
        // brand or calls are unavailable.
        val data = dataCompletion()
        // For example, end() returning a conversation yields success, while a null return falls
        // through to failureCompletion.
        data?.let {
            return@withContext SalesIQResult.success(data)
        }
        return@withContext SalesIQResult.failure(failureCompletion())
    }

    override fun addOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction) -> Unit) {
        ZSIQAVCallHelper.addOnCallStateChangeCallback(statusChangeListener)
    }

    override suspend fun end(): SalesIQResult<SalesIQConversation> {
        // failureCompletion is evaluated only after end() has returned null. If no call is in
        // progress at that point the result is NoCallInProgress; otherwise it is UnknownError.
        return buildSalesIQResultModel(
            dataCompletion = {
                return@buildSalesIQResultModel ZSIQAVCallHelper.end()
            },
            failureCompletion = {
                if (!ZSIQAVCallHelper.isCallInProgress())
                    SalesIQError.NoCallInProgress else SalesIQError.UnknownError
            }
        )
    }

    override fun enterFloatingMode() {
        ZSIQAVCallHelper.enterPiPMode()
    }

    override fun enterFullScreen() {
        // Without an application the call screen is not opened; the request is only logged and no
        // error reaches the caller.
        val application = MobilistenInitProvider.application()
        if (application != null) {
            ZSIQAVCallHelper.openCallScreen(application)
        } else {
            LiveChatUtil.log("Application context is null")
        }
    }

    /**
     * Every null result from getCall(id) is reported as CallNotAvailable.
     */
    override suspend fun get(id: String): SalesIQResult<SalesIQConversation> {
        return buildSalesIQResultModel(
            dataCompletion = {
                return@buildSalesIQResultModel ZSIQAVCallHelper.getCall(id)
            },
            failureCompletion = {
                return@buildSalesIQResultModel  SalesIQError.CallNotAvailable
            }
        )
    }

    /**
     * These getters ask the helper again on each access and keep nothing themselves, so two reads
     * can differ.
     */
    override val currentCallId: String?
        get() = ZSIQAVCallHelper.getCurrentCallConversationId()

    override val currentState: CallState?
        get() = ZSIQAVCallHelper.getCurrentState()

    /**
     * Only a null list maps to UnknownError; an empty list is non-null and comes back as success.
     */
    override suspend fun getList(): SalesIQResult<List<SalesIQConversation>> {
        return buildSalesIQResultModel(
            dataCompletion = {
               return@buildSalesIQResultModel ZSIQAVCallHelper.getCalls()
            },
            failureCompletion = {
                return@buildSalesIQResultModel  SalesIQError.UnknownError
            }
        )
    }

    /**
     * The status bar is built for the current activity; when there is none, null is returned
     * rather than an error.
     */
    override fun getStatusBarView(isDarkMode: Boolean): ViewGroup? {
        val currentActivity = SalesIQApplicationManager.getCurrentActivity()
        return if (currentActivity != null) {
            ZSIQAVCallHelper.getCallStatusBar(currentActivity, isDarkMode)
        } else {
            LiveChatUtil.log("Activity is null")
            null
        }
    }

    override val isEnabled: Boolean
        get() = ZSIQAVCallHelper.isCallsEnabled()

    override val isIncomingCall: Boolean?
        get() = ZSIQAVCallHelper.isIncomingCall()

    override fun removeOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction) -> Unit) {
        ZSIQAVCallHelper.removeOnCallStateChangeCallback(statusChangeListener)
    }

    override fun setReplayMessages(messages: List<String>) {
        ZSIQAVCallHelper.updateReplyMessages(messages)
    }

    /**
     * Both titles are passed on unchanged, including null values.
     */
    override fun setTitle(online: String?, offline: String?) {
        ZSIQAVCallHelper.setOnlineTitle(online)
        ZSIQAVCallHelper.setOfflineTitle(offline)
    }

    override fun setVisibility(componentName: String, visibility: Boolean) {
        ZSIQAVCallHelper.setVisibility(componentName, visibility)
    }

    override fun start(
        id: String?,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes?,
        completion: ((SalesIQResult<SalesIQConversation>) -> Unit)?
    ) {
        // Unlike end, get and getList, this path applies no brand or calls-enabled check here.
        // When completion is null, the helper still starts the call and its result is dropped.
        ZSIQAVCallHelper.startCall(id, displayActiveCall, conversationAttributes) { completion?.invoke(it)}
    }

    companion object
    {
        internal fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction?) {
            // Launching in the application main scope lets callers on any thread return at once.
            // Inside the one coroutine, the helper's listeners are notified before
            // MobilistenCallsApisHelper is updated.
            MobilistenCoroutine.applicationMainScope.launch {
                ZSIQAVCallHelper.sendCallStateChangeCallback(callState, callAction)
                MobilistenCallsApisHelper.updateCallStateChange(callState, callAction)
            }
        }
    }

}
