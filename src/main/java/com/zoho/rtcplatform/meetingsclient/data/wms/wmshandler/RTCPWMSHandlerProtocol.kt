/*
 * Contract that RTCPWMSHandler calls into: it forwards only messages with an "opr" field, passing
 * the decoded string and the full JSON text to onMessage.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.wmshandler

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.WMSCredentials
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException

interface RTCPWMSHandlerProtocol {

    fun getCredentials(): WMSCredentials

    @Throws(RTCPMeetingsClientException::class)
    fun getWMSDomain(): String

    @Throws(RTCPMeetingsClientException::class)
    fun getWMSSubDomain(): String

    fun updatePollingConnection(state: Boolean)
    /**
     * msg is the whole message serialized back to a string, so it still contains the opr field.
     */
    fun onMessage(opr: String, msg: String)
}
