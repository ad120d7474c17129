/*
 * Offers the spotlight action only if global settings enable spotlight, the configuration allows
 * spotlight actions, the member is not in the spotlight yet and has a role other than NONE.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

/**
 * If the configuration data is null, both == true checks fail and the function returns false.
 */
val SpotlightAllowed by lazy {
    { member: RTCPMeetingsMember ->
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.globalSettings?.isSpotlightEnabled == true&&
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isSpotlightActionAllowed()==true&&
                !member.isInSpotlight&&
                member.role != MemberRole.NONE
    }
}
