/*
 * Hands a call state change to the state-change callbacks through the main-thread dispatcher, then
 * stores it as ZSIQAVCallHelper's current call state.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal suspend fun notifyCallStateChanged(state: CallState) {
    MobilistenCoroutine.dispatchInMain {
        ZSIQAVCallHelper.sendCallStateChangeCallback(state, null)
    }
    ZSIQAVCallHelper.currentCallState = state
}
