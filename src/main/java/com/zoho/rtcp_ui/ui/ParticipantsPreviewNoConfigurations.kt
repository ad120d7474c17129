/*
 * A no-argument function object whose invoke always returns null, so callers get no meeting
 * configurations.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal object ParticipantsPreviewNoConfigurations : () -> RTCPMeetingsConfigurations? {
    override fun invoke(): RTCPMeetingsConfigurations? { return null }
}
