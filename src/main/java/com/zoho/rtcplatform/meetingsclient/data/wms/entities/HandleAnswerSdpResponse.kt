/*
 * The server's reply to an offer: connection mode, answer SDP and remote candidates, each possibly
 * null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class HandleAnswerSdpResponse(
    val connectionMode: String?,
    val answerSdp: String?,
    val remoteIceCandidates: List<RemoteIceCandidatesResponse>?,
)
