/*
 * Turns the current configurations into a meetings member and draws that member's picture through
 * MeetingUserDp as a centred, cropped square. It is meant to be the content of a
 * BoxWithConstraints: the scope passed in supplies the maximum width and height that set the
 * square's side, and the align modifier that centres it.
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
internal class MemberVideoContentThree(
    // Read on each composition, so the latest configurations are used.
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?
) : @Composable ((BoxWithConstraintsScope) -> Unit) {

    /**
     * Each composition reads the configurations again. While they are null, nothing is emitted, so
     * the box shows only its own background.
     */
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            val configs =
                currentConfigurations()

            configs?.let {

                // userId feeds two fields: getOriginalUserIdFromRTCPUserId gives the member's
                // userId, and the unconverted value is kept as rtcpUserId.
                val originalId =
                    it.userId?.let { id ->
                        id.getOriginalUserIdFromRTCPUserId()
                    }

                // The !! on both ids means configurations must carry a userId whenever they are
                // non-null. name is passed through as given.
                val member =
                    RTCPMeetingsMember(
                        userId =
                            originalId!!,
                        rtcpUserId =
                            it.userId!!,
                        name =
                            it.username
                    )

                // The side is the smaller of maxWidth and maxHeight. For example, a 180.dp by
                // 320.dp box gives a 180.dp square. requiredSize keeps the square even if
                // constraints would squeeze it, and Crop scales the image to cover it and trims
                // any overflow.
                MeetingUserDp(
                    rtcpMeetingsMember =
                        member,

                    modifier =
                        Modifier
                            .requiredSize(
                                maxWidth.coerceAtMost(
                                    maxHeight
                                ),
                                maxWidth.coerceAtMost(
                                    maxHeight
                                )
                            )
                            .align(
                                Alignment.Center
                            ),

                    contentScale =
                        ContentScale.Crop,

                    themeColor =
                        Color.Transparent
                )
            }
        }
    }
}
