package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.wms.pex.PexSocket

/**
 * Reports connected if any one of three channels is up. The userId is force-unwrapped, so a
 * missing configuration throws once a WMS configuration is set.
 */
internal class WmsConnectionCheck(private val repository: RTCPMeetingsRepository) {

    // Connected if the WMS session reports so, a polling session id exists, or the socket is connected.
    operator fun invoke(): Boolean =
        repository.wmsConfiguration?.isWMSSessionConnected?.invoke(
            repository.inMemoryDataSource.configurations?.userId!!,
        ) == true ||
            repository.wmsPollingClient?.wmsRegisterDetails?.sId != null ||
            repository.webSocket?.connectionState?.value is PexSocket.ConnectionState.Connected
}
