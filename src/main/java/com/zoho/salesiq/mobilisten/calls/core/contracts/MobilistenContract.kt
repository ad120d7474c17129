/*
 * Callbacks a calls implementation receives: queue position and call status changes, the opening
 * and closing of the call view, and setApiInterface, which passes it the Application and a
 * MobilistenApi.
 */
package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.app.Application
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface MobilistenContract {
    fun onQueuePositionChanged(conversationId: String, position: Int)
    fun onCallStatusChanged(callState: CallState?, callAction: CallAction?)
    fun setApiInterface(application: Application, mobilistenApi: MobilistenApi)
    fun onCallViewClosed()
    fun onCallViewOpened()
}
