/*
 * Offers removal from the spotlight only if the configuration allows spotlight actions and the
 * member is already in the spotlight; with no configuration data it gives false.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

val RemoveSpotlightAllowed by lazy { { it: RTCPMeetingsMember ->
    RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isSpotlightActionAllowed()?:false &&
            it.isInSpotlight
}}
