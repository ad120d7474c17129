/*
 * Converts remote ICE candidate responses to core IceCandidate objects, passing a null list
 * through as null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.mappers

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.RemoteIceCandidatesResponse

internal fun List<RemoteIceCandidatesResponse>?.toDomainEntity() : List<IceCandidate>?{
    // Missing fields become an empty string or index 0.
    return this?.map { candidatesResponse ->
        IceCandidate(
            sdpMid = candidatesResponse.sdpMid?:"",
            sdpMLineIndex = candidatesResponse.sdpMLineIndex ?: 0,
            candidate = candidatesResponse.candidate ?: "",
        )
    }
}
