package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId

/**
 * Builds the local user's avatar for the consent screen from whatever configuration the supplier
 * returns at composition time.
 */
private class ConsentScreenMemberContent(
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val internalMeetingsConfigurations = currentConfigurations()
        // Without configurations or their user id nothing is drawn, leaving the box empty.
        if (internalMeetingsConfigurations?.userId != null) {
            // Both double-bang assertions hold, as only a configuration with a user id reaches
            // here.
            val member = RTCPMeetingsMember(
                userId = internalMeetingsConfigurations.userId?.getOriginalUserIdFromRTCPUserId()!!,
                rtcpUserId = internalMeetingsConfigurations.userId!!,
                name = internalMeetingsConfigurations.username
            )
            // Square avatar sized to the smaller side of the available space
            val minSize = maxWidth.coerceAtMost(maxHeight)
            // Cropped to fill the square with no border or background, so the avatar alone fills
            // the centred area.
            MeetingUserDp(
                rtcpMeetingsMember = member,
                modifier = Modifier
                    .requiredSize(minSize, minSize)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop,
                themeColor = Color.Transparent
            )
        }
    }
}
