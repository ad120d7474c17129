/*
 * Builds a meetings member from the configured user id and name, then passes it to MeetingUserDp
 * with a square, cropped modifier. It runs as the content of a BoxWithConstraints, whose scope
 * supplies maxWidth, maxHeight and align.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

/**
 * Draws the current user's picture as a centred square sized to the smaller of the available
 * width and height; draws nothing while the configurations are not known.
 */
internal class MemberVideoContent(
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?
) : @Composable ((BoxWithConstraintsScope) -> Unit) {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // with(scope) brings the box's maxWidth, maxHeight and align into reach for the modifier
        // below.
        with(scope) {
            val configs = currentConfigurations()

            configs?.let {

                // The converted id becomes userId, and the raw value becomes rtcpUserId. Both !!
                // require a non-null userId whenever configurations exist.
                val originalId = it.userId?.let { id -> id.getOriginalUserIdFromRTCPUserId() }

                val member = RTCPMeetingsMember(
                    userId = originalId!!,
                    rtcpUserId = it.userId!!,
                    name = it.username
                )

                // Example: a 300.dp by 200.dp box gives a 200.dp square. requiredSize holds that
                // size whatever the incoming constraints are, and Crop fills the square without
                // stretching the picture.
                MeetingUserDp(
                    rtcpMeetingsMember = member,
                    modifier = Modifier
                        .requiredSize(
                            maxWidth.coerceAtMost(maxHeight),
                            maxWidth.coerceAtMost(maxHeight),
                        )
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                    themeColor = Color.Transparent,
                )
            }
        }
    }
}
