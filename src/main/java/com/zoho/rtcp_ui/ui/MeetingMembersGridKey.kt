/*
 * Keys each grid cell by rtcpUserId alone, so a cell stays with its member when the list reorders.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal object MeetingMembersGridKey :
    Lambda<Any>(2),
    Function2<Int, RTCPMeetingsMember, Any> {
    override fun invoke(index: Int, item: RTCPMeetingsMember): Any = item.rtcpUserId
}
