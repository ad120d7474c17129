/*
 * Adapts the platform logging interface by forwarding debug and error messages to RTCPUi.logger;
 * nothing is logged while it is null.
 */
package com.zoho.rtcp_ui.logger

import com.zoho.rtcp_ui.RTCPUi

class RTCPMeetingsClientLogger : com.zoho.rtcplatform.logging.RTCPMeetingsClientLogger {
    override fun logD(tag: String?, message: Any) {
        RTCPUi.logger?.logD(tag, message)
    }

    override fun logE(tag: String?, message: Any) {
        RTCPUi.logger?.logE(tag, message)
    }
}
