/*
 * Renders the active speaker as a centered 64 dp circular avatar on a stage-colored backdrop that
 * fills the parent, mapping the member to the UI user model on each composition.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.theme.stageUserBg
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

@Composable
internal fun ActiveSpeakerBoxContent(activeSpeaker: RTCPMeetingsMember) {
	// clipToBounds keeps the avatar and any overflowing image inside the box, which takes all the
	// space its parent offers.
	Box(
		modifier = Modifier.clipToBounds().then(Modifier.fillMaxSize()).background(stageUserBg, RectangleShape),
		contentAlignment = Alignment.Center
	) {
		val user = activeSpeaker.toUiEntity()
		// size comes before clip, so the circle is cut from the 64 dp square, and Crop then fills
		// that circle without letterboxing.
		val avatarModifier = Modifier.size(64.dp).align(Alignment.Center).clip(CircleShape)
		MeetingUserDp(user, avatarModifier, contentScale = ContentScale.Crop)
	}
}
