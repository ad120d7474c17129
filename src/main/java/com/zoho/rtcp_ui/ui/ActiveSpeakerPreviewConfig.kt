/*
 * Supplies a configurations provider whose invoke always returns null, so no configuration is
 * given.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

private object ActiveSpeakerPreviewConfig : () -> RTCPMeetingsConfigurations? {
    override fun invoke(): RTCPMeetingsConfigurations? = null
}
