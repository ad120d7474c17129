/*
 * Offset callback fixed to one member. The offset is discarded, and onLongPress receives
 * gridMember no matter where the press landed.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class MemberLongPressFallbackAction(
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
    private val gridMember: RTCPMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPress.invoke(gridMember)
    }
}
