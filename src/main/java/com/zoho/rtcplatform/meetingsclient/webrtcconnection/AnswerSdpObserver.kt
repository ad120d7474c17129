/*
 * Receives the callbacks for creating or setting the answer SDP of an UpStreamConnection and only
 * logs them, tagging each message with that connection's current mediaConnectionMode.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.SdpObserverCallbacks
import com.zoho.rtcp_core.connection.SessionDescription
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal class AnswerSdpObserver(private val connection: UpStreamConnection) : SdpObserverCallbacks {
    /**
     * Successes go to the debug log only and change no state on the connection.
     */
    override fun onCreateSuccess(description: SessionDescription) {
        Log.d(message = "UpStreamConnection setAnswerSDP mediaConnectionMode = ${connection.mediaConnectionMode} onCreateSuccess $description ")
    }

    override fun onSetSuccess() {
        Log.d(message = "UpStreamConnection setAnswerSDP onSetSuccess mediaConnectionMode = ${connection.mediaConnectionMode}")
    }

    /**
     * Failures are also reported as errors through RTCPMeetingsClient.logger, tagged with the
     * connection's class name; the safe call skips this when no logger is set.
     */
    override fun onCreateFailure(error: String?) {
        Log.d(message = "UpStreamConnection setAnswerSDP mediaConnectionMode = ${connection.mediaConnectionMode} onCreateFailure $error")
        RTCPMeetingsClient.logger?.logE(
            connection::class.simpleName,
            "setAnswerSDP mediaConnectionMode=${connection.mediaConnectionMode} onCreateFailure=$error"
        )
    }

    override fun onSetFailure(error: String?) {
        Log.d(message = "UpStreamConnection setAnswerSDP onSetFailure $error ")
        RTCPMeetingsClient.logger?.logE(
            connection::class.simpleName,
            "setAnswerSDP mediaConnectionMode=${connection.mediaConnectionMode} onSetFailure=$error"
        )
    }
}
