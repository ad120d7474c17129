/*
 * Handles each locally gathered ICE candidate in the same way for the downstream and upstream
 * connections. The first candidate creates the candidate list and, if the answer or offer SDP is
 * already set, goes to the listener together with that SDP. Later candidates are only appended to
 * the list. Every candidate is then logged, and while a retry is in progress a srflx or relay
 * candidate stops the retry.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

internal suspend fun DownStreamConnection.handleIceCandidate(iceCandidate: IceCandidate) {
    // A null list marks the first candidate. That candidate is never added to the new list, so the
    // list holds only the candidates that follow it.
    if (iceCandidates == null) {
        iceCandidates = ArrayList()
        answerSDP?.let {
            listener?.onAnswerCreated(it, iceCandidate, reconnection, retrying)
        }
    } else {
        iceCandidates?.add(iceCandidate)
    }
    addRTCPLog(RTCPLog.AdditionalInfo3.ICE_CANDIDATE())
    // A host-only candidate leaves the retry running, because only the substrings srflx or relay
    // in the candidate line stop it.
    if (retryMechanismInProgress) {
        if (iceCandidate.candidate.contains("srflx") || iceCandidate.candidate.contains("relay")) {
            stopRetryMechanism()
        }
    }
    RTCPMeetingsClient.logger?.logD(
        this::class.simpleName, "onIceCandidate " +
                "mediaConnectionMode=$mediaConnectionMode, " +
                "iceCandidates=${iceCandidates?.size}, " +
                "iceCandidate=${iceCandidate.toString().isNotEmpty()}, " +
                "isSrFlx=${iceCandidate.candidate.contains("srflx")}, " +
                "isRelay=${iceCandidate.candidate.contains("relay")}"
    )
}

internal fun UpStreamConnection.handleIceCandidate(iceCandidate: IceCandidate) {
        // Works like the downstream version, but sends the offer SDP to onOfferCreated instead of
        // the answer.
        if (iceCandidates == null) {
            iceCandidates = mutableListOf()
            offerSDP?.let {
                listener?.onOfferCreated(
                    it, iceCandidate, reconnection, retrying
                )
            }
        } else {
            iceCandidates?.add(iceCandidate)
        }
        addRTCPLog(RTCPLog.AdditionalInfo3.ICE_CANDIDATE())
        if (retryMechanismInProgress) {
            //a server-reflexive or relay candidate ends the retry mechanism
            if (iceCandidate.candidate.contains("srflx") || iceCandidate.candidate.contains("relay")) {
                stopRetryMechanism()
            }
        }
        RTCPMeetingsClient.logger?.logD(
            this::class.simpleName,
            "onIceCandidate mediaConnectionMode=$mediaConnectionMode, iceCandidates=${iceCandidates?.size}, iceCandidate=${iceCandidate.toString().isNotEmpty()}, isSrFlx=${iceCandidate.candidate.contains("srflx")}, isRelay=${iceCandidate.candidate.contains("relay")}"
        )
    }
