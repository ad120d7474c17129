/*
 * Handles the result of applying a remote offer to a downstream connection. When the offer is set,
 * it starts a coroutine on the given scope that asks the connection's peer connection for an
 * answer. It then stores the answer's SDP on the connection, applies the answer as the local
 * description and records an answer log entry. The two failure callbacks only write to the debug
 * log and the client logger, so no answer is made after a failure.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.OfferAnswerOptions
import com.zoho.rtcp_core.connection.SdpObserverCallbacks
import com.zoho.rtcp_core.connection.SessionDescription
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownStreamConnectionSetOfferSdpObserver(
    private val connection: DownStreamConnection,
    private val scope: CoroutineScope
) : SdpObserverCallbacks {
    override fun onSetSuccess() {
        Log.d(message = "DownStreamConnection setOfferSDP mediaConnectionMode = ${connection.mediaConnectionMode} " +
                "onSetSuccess ")
        // onSetSuccess returns at once, and the answer is produced later inside this coroutine.
        scope.launch(scope.coroutineContext) {
            val response = connection.peerConnection?.createAnswer(OfferAnswerOptions())
            // If the peer connection is null or createAnswer gives null, nothing is stored,
            // applied or logged.
            response?.let {
                Log.d(message = "DownStreamConnection setOfferSDP mediaConnectionMode = ${connection.mediaConnectionMode} " +
                        "createAnswer $response ")
                // The SDP text is kept on the connection before the same description is applied
                // locally.
                connection.answerSDP = it.sdp
                connection.peerConnection?.setLocalDescription(it)
                connection.addRTCPLog(RTCPLog.AdditionalInfo3.ANSWER())
            }
        }
    }

    /**
     * Nothing is retried here, so the connection is left without an answer.
     */
    override fun onSetFailure(error: String?) {
        Log.d(message = "DownStreamConnection setOfferSDP mediaConnectionMode = ${connection.mediaConnectionMode} " +
                "onSetFailure $error")
        RTCPMeetingsClient.logger?.logE(
            connection::class.simpleName,
            "setOfferSDP mediaConnectionMode=${connection.mediaConnectionMode} onSetFailure=$error"
        )
    }

    override fun onCreateFailure(error: String?) {
        Log.d(message = "DownStreamConnection setOfferSDP mediaConnectionMode = ${connection.mediaConnectionMode} " +
                "onCreateFailure $error")
        RTCPMeetingsClient.logger?.logE(
            connection::class.simpleName,
            "setOfferSDP mediaConnectionMode=${connection.mediaConnectionMode} onCreateFailure=$error"
        )
    }

    /**
     * This callback only logs, because the answer is taken from the value that createAnswer
     * returns.
     */
    override fun onCreateSuccess(description: SessionDescription) {
        Log.d(message = "DownStreamConnection createAnswer mediaConnectionMode = ${connection.mediaConnectionMode} " +
                "response createAnswer ${description}")
    }
}
