package com.zoho.livechat.android.modules.calls.domain.api.impl

import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

/**
 * Holds the calls module loaded beside the SDK, if any, and passes call events on to it.
 */
internal object MobilistenCallsApisHelper {

    @Volatile
    var mobilistenContract: MobilistenContract? = null

    fun updateCallStateChange(callState: CallState?, callAction: CallAction?) {
        mobilistenContract?.onCallStatusChanged(callState, callAction)
    }
}
