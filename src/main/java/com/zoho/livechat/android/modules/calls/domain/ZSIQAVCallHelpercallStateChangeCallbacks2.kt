/*
 * Each invocation creates a new, empty mutable list for (CallState, CallAction) callbacks.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal object ZSIQAVCallHelpercallStateChangeCallbacks2  :
    Function0<MutableList<((CallState, CallAction) -> Unit)>> {
    public override fun invoke(): MutableList<(CallState, CallAction) -> Unit> {
        return mutableListOf()
    }
}
