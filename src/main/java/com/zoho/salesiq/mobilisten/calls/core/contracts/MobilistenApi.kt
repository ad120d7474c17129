/*
 * The API a calls module offers. It exposes read-only call status and switches between full-screen
 * and floating views. It sets titles, reply messages and component visibility, and registers
 * listeners for call state changes. It also provides suspend lookups of conversations, a
 * callback-based start, and a status bar view.
 */
package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.view.ViewGroup
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface MobilistenApi {
    val isEnabled: Boolean
    /**
     * The state and the incoming flag are nullable, so callers must handle their absence.
     */
    val currentState: CallState?
    val currentCallId: String?
    val isIncomingCall: Boolean?
    fun enterFullScreen()
    fun enterFloatingMode()
    fun setTitle(online: String?, offline: String?)
    fun setReplayMessages(messages: List<String>)
    fun setVisibility(componentName: String, visibility: Boolean)
    fun addOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction) -> Unit)
    fun removeOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction) -> Unit)
    /**
     * This must be called from a coroutine, and callers must handle both a null return and the
     * result wrapper.
     */
    suspend fun getList(): SalesIQResult<List<SalesIQConversation>>?
    suspend fun get(id: String): SalesIQResult<SalesIQConversation>?
    suspend fun end(): SalesIQResult<SalesIQConversation>?
    fun start(
        id: String? = null,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes? = null,
        completion: ((SalesIQResult<SalesIQConversation>) -> Unit)? = null
    )
    /**
     * This may return null, so callers must check before adding the view.
     */
    fun getStatusBarView(isDarkMode: Boolean): ViewGroup?
}
