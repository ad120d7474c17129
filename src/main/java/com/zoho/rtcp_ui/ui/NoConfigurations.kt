/*
 * Supplies a configuration provider that always returns null, meaning no meetings configuration is
 * available.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal object NoConfigurations {
    operator fun invoke(): RTCPMeetingsConfigurations? {
        return null
    }
}
