package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Runs until the pointer input scope is cancelled, because detectTapGestures keeps listening for
 * gestures.
 */
internal suspend fun PointerInputScope.detectGridMemberTapGestures(
    gridMember: RTCPMeetingsMember,
    onLongPress: (RTCPMeetingsMember) -> Unit,
    onScreenTap: () -> Unit,
) {
    // A double tap hands the member to the long press handler; a single tap is a screen tap
    detectTapGestures(
        onDoubleTap = GridMeetingVideoBoxUserLongPress(gridMember, onLongPress),
        onTap = GridMeetingVideoBoxDetectorScreenTap(onScreenTap),
    )
}
