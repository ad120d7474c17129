/*
 * Binds one grid member to a long press handler; on each gesture it passes that stored member on
 * and drops the offset.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal class GridMeetingVideoBoxOtherMemberLongPress(
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
    private val gridMember: RTCPMeetingsMember,
) : Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        onLongPress(gridMember)
    }
}
