/*
 * Adapts the repository to the WMS handler protocol. Credentials, domain and sub domain are read
 * from the in-memory data source on each call. Incoming messages are passed to the repository, and
 * a lost polling connection starts a new session registration.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.getPlatform
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.WMSCredentials
import com.zoho.rtcplatform.meetingsclient.data.wms.wmshandler.RTCPWMSHandlerProtocol
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RTCPWMSHandler(private val repository: RTCPMeetingsRepository) : RTCPWMSHandlerProtocol {
    override fun getCredentials(): WMSCredentials {
        // The username falls back to an empty string when no configurations are set.
        return WMSCredentials(
            repository.inMemoryDataSource.clientAccessToken,
            "13",
            getPlatform().osCode,
            repository.inMemoryDataSource.configurations?.username ?: ""
        )
    }

    /**
     * A null domain throws RTCPMeetingsClientException instead of returning a value, and the sub
     * domain below does the same.
     */
    override fun getWMSDomain(): String =
        repository.inMemoryDataSource.wmsDomain
            ?: throw RTCPMeetingsClientException("WMS domain is missing!")

    override fun getWMSSubDomain(): String =
        repository.inMemoryDataSource.wmsSubDomain
            ?: throw RTCPMeetingsClientException("WMS sub domain is missing!")

    override fun onMessage(opr: String, msg: String) =
        repository.onWMSMessage(
            opr,
            msg
        )

    /**
     * Only a false state does anything: registration is launched on the IO dispatcher in the
     * repository scope, so this returns without waiting, and nothing happens when there is no
     * polling client.
     */
    override fun updatePollingConnection(state: Boolean) {
        if (!state) {
            repository.coroutineScope.launch(Dispatchers.IO) {
                repository.wmsPollingClient?.registerWMSSession()
            }
        }
    }
}
