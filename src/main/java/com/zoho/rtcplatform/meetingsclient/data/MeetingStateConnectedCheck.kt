/*
 * Reports whether the meeting has a live connection: a WMS session for the configured user, a
 * registered polling session id, or a connected web socket.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.wms.pex.PexSocket

internal class MeetingStateConnectedCheck(
    private val repository: RTCPMeetingsRepository
) : () -> Boolean? {
    /**
     * The result is never null despite the nullable type, and userId!! runs only when
     * isWMSSessionConnected exists, then throws if unset.
     */
    override fun invoke() =
        repository.wmsConfiguration?.isWMSSessionConnected?.invoke(
            repository.inMemoryDataSource.configurations?.userId!!
        ) == true || (repository.wmsPollingClient?.wmsRegisterDetails?.sId != null
                || repository.webSocket?.connectionState?.value is PexSocket.ConnectionState.Connected)
}
