/*
 * Renders a meeting member's display picture by passing every parameter unchanged to a
 * LoadUserImageUseCase built around the shared meeting repository.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.groupcall.usecases.LoadUserImageUseCase
import com.zoho.rtcp_ui.ui.services.MeetingService

@Composable
fun MeetingUserDp(
	rtcpMeetingsMember: RTCPMeetingsMember,
	modifier: Modifier,
	alignment: Alignment = Alignment.Center,
	contentScale: ContentScale,
	themeColor: Color = Color.Transparent,
	thumbnail: Boolean = false
) {
	
	// If there is no shared MeetingService instance or it holds no repository, the safe-call chain
	// skips the use case and this composable renders nothing.
	MeetingService.sharedInstance?.meetingRepository?.let {
		LoadUserImageUseCase(
			it
		)
			.invoke(
				rtcpMeetingsMember, modifier, alignment, contentScale, themeColor, thumbnail
			)
	}
	
}
