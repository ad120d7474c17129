/*
 * Sends a client-statistics map over a PexSocket as a PexTask on coroutineScope, with the
 * conference id as a header; the result is only logged.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.wms.pex.PexSocket
import com.zoho.wms.pex.PexTask
import kotlinx.coroutines.launch

internal fun RTCPMeetingsRepository.sendWMSEventLambda(data: Map<String, Any?>, socket: PexSocket) {
    coroutineScope.launch {
        // Null values are filtered out first, which is what makes the unchecked cast to
        // Map<String, Any> hold.
        @Suppress("UNCHECKED_CAST")
        PexTask(
            "RT", "rtcpclientstats", data.filterValues { it != null } as Map<String, Any>
        ).run {
            addHeader("rtcp_rkey", inMemoryDataSource.conferenceId!!)

            socket.send(
                this
            ).onSuccess {
                Log.d(message = "Sent client stat $it")
            }.onFailure {
                Log.e(message = "Sending client stat failed ${it.message}", tr = it)
            }
        }
    }
}
