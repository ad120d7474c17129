package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.wms.pex.PexSocket

internal class ClientTokenSessionCheck(
    private val repository: RTCPMeetingsRepository
) : () -> Boolean? {

    // Connected if the WMS session reports it, a polling session id exists, or the socket is connected
    override fun invoke(): Boolean? =
        repository.wmsConfiguration?.isWMSSessionConnected
            ?.invoke(repository.inMemoryDataSource.configurations?.userId!!) == true ||
            repository.wmsPollingClient?.wmsRegisterDetails?.sId != null ||
            repository.webSocket?.connectionState?.value is PexSocket.ConnectionState.Connected

}
