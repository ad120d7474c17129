/*
 * Chooses at most one overlay for the active speaker's tile. While that speaker's screen share is
 * reconnecting, it draws a dimmed, full-size backdrop with a small spinner. Otherwise, when the
 * speaker is spotlighted but holds role NONE, it draws a compact rounded waiting-for-user label.
 * The screen-share check runs first, so it wins when both conditions hold, and nothing is drawn
 * when neither holds. Reading the reconnect flag's value during composition makes the overlay
 * recompose whenever the flag changes. As an AnimatedVisibilityScope extension, it can only be
 * called from inside animated-visibility content.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

@Composable
internal fun AnimatedVisibilityScope.ActiveSpeakerStatusOverlay(activeSpeaker: RTCPMeetingsMember, isScreenShareReconnecting: MutableState<Boolean>) {
	if (activeSpeaker.viewType == ViewType.SCREEN_SHARE && isScreenShareReconnecting.value) {
		Box(
			modifier = Modifier.fillMaxSize().then(
				Modifier
					.alpha(0.8f)
					.background(darkBackground, RectangleShape)
			),
			contentAlignment = Alignment.Center
		) {
			CircularInfiniteProgressBar(progressBarModifier = Modifier.size(16.dp), color = lightOnPrimary, isDisplayed = true)
		}
	} else if (activeSpeaker.isInSpotlight && activeSpeaker.role == MemberRole.NONE) {
		// wrapContentSize makes this pill only as big as the text plus padding, and because
		// padding comes after background, the dark fill spans the padding too.
		Box(
			modifier = Modifier.wrapContentSize().alpha(0.8f).background(
				darkBackground,
				shape = RoundedCornerShape(10.dp)
			).padding(
					horizontal = 10.dp,
					vertical = 5.dp
				),
			contentAlignment = Alignment.Center
		) {
			Text(
				text = stringResource(id = R.string.meeting_waiting_for_user),
				style = labelLarge,
				color = lightOnPrimary,
				textAlign = TextAlign.Center,
				maxLines = 2
			)
		}
	}
}
