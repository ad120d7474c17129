/*
 * Calls the long press handler with the member fixed at construction, whatever offset the gesture
 * reports; the offset is discarded.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal class GridMeetingVideoBoxMemberLongPress(
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
    private val gridMember: RTCPMeetingsMember,
) : Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        onLongPress(gridMember)
    }
}
