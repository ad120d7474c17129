/*
 * Sends stats through the configured WMS dispatcher, tagged with the user ID and conference ID
 * from the token response. With no dispatcher or configuration, the repository's sendWMSEvent is
 * used instead.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.ClientTokenResponse

internal class WmsStatsDispatcher(
    private val repository: RTCPMeetingsRepository,
    private val response: ClientTokenResponse) {
    operator fun invoke(data: Map<String, Any?>) {
        repository.wmsConfiguration?.wmsMessageDispatcher?.invoke(
            response.user!!.userId!!,
            "rtcpclientstats",
            hashMapOf("rtcp_rkey" to response.confId!!),
            repository.getStatsAsJsonString(data)
        ) ?: repository.sendWMSEvent(data)
    }
}
