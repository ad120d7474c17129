/*
 * Bridges the core library's logger interface to RTCPMeetingsClient.logger, so while that logger
 * is null, messages from the core are dropped.
 */
package com.zoho.rtcplatform.logging

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal class RTCPCoreLogger: com.zoho.rtcp_core.logger.RTCPCoreLogger {

    override fun logD(tag: String?, message: Any) {
        RTCPMeetingsClient.logger?.logD(tag, message)
    }

    override fun logE(tag: String?, message: Any) {
        RTCPMeetingsClient.logger?.logE(tag, message)
    }

}
