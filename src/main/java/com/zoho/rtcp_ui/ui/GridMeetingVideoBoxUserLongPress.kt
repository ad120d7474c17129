/*
 * Passes the stored member to the long press handler when a gesture arrives, ignoring the offset.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.ui.geometry.Offset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.internal.Lambda

internal class GridMeetingVideoBoxUserLongPress(
    private val gridMember: RTCPMeetingsMember,
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
) : Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        // Members of any other view type get no callback, so the gesture does nothing for them.
        if (gridMember.viewType == ViewType.USER) {
            onLongPress(gridMember)
        }
    }
}
