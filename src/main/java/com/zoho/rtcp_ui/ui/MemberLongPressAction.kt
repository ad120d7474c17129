/*
 * Long-press handler bound to one member: it ignores the press offset and always passes gridMember
 * to onLongPress.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class MemberLongPressAction(
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
    private val gridMember: RTCPMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPress.invoke(gridMember)
    }
}
