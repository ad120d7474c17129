/*
 * Supplies the socket with a token wrapping the in-memory client access token, read again on every
 * getToken call.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.wms.pex.PexSocket
import com.zoho.wms.pex.PexToken
import com.zoho.wms.pex.RtcpToken

internal class RTCPTokenListener(private val repository: RTCPMeetingsRepository) :
    PexSocket.TokenListener {
    override suspend fun getToken(): PexToken =
        RtcpToken(repository.inMemoryDataSource.clientAccessToken)
}
