/*
 * Forwards a call state change to MobilistenCallsApisHelper.updateCallStateChange, always passing
 * null as its second argument.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal suspend fun onStateChange(callState: CallState) {
        MobilistenCallsApisHelper.updateCallStateChange(callState, null)
    }
