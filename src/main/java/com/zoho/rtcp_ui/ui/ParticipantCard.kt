/*
 * Renders one meeting participant as a 68dp clickable row, with an optional spotlight badge drawn
 * over its top-left corner. Everything shown comes from participantData. The viewer's own id in
 * user.first decides whether the label reads as "you", and the caller's MutableState decides
 * whether ring controls appear. No state is kept here except a remembered offset lambda. User
 * actions go back to the caller through two callbacks: clickAction gets the whole member, and
 * ringUserOrCancelAction gets the member's current ringing flag and id.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.RingVolume
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.components.SpeakingAnimation
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.firstSubStageUserBg
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightOnSurfaceVariant
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

// Draws one participant row with the avatar, the name, the host or guest marks, the audio
// and speaking state, the ring action and the spotlight marker.
@Composable
fun ParticipantCard(
    user: Pair<String, String>,
    themeColor: () -> Color,
    modifier: Modifier = Modifier,
    participantData: RTCPMeetingsMember,
    isRingActionAllowed: MutableState<Boolean>,
    ringUserOrCancelAction: (isRinging: Boolean, userId: String) -> Unit,
    clickAction: (participantData: RTCPMeetingsMember) -> Unit
) {
    // LocalFocusManager.current can only be read during composition, so it is captured here for
    // later use inside the click lambda.
    val focusManager = LocalFocusManager.current

    // The outer Box stacks the spotlight badge on top of the row, since children added later draw
    // above earlier ones.
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Order matters. clickable comes before background and padding, so the whole 68dp area,
        // padding included, takes clicks. The caller's modifier is chained last, so it applies to
        // the content area inside the padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .clickable {
                    // Whatever currently holds focus is released before the click is handed to
                    // clickAction.
                    with(focusManager) {
                        clearFocus()
                    }
                    clickAction(participantData)
                }
                .background(firstSubStageUserBg, RectangleShape)
                .padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 14.dp)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // themeColor is called here, during composition, so the avatar uses the colour the
            // lambda returns at this recomposition.
            MeetingUserDp(
                rtcpMeetingsMember = participantData.toUiEntity(),
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                themeColor = themeColor()
            )
            Spacer(Modifier.width(12.dp))
            // With fill set to true and no other weighted sibling, this row takes all leftover
            // width. That pushes the guest badge and the trailing icon to the right edge.
            Row(
                modifier = Modifier
                    .background(color = Color.Transparent, shape = RectangleShape)
                    .weight(2f, true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If user.first equals the member's rtcpUserId, the localized "you" string is
                // shown; otherwise the member's name is shown. The !! means name must be non-null
                // for every other member. The non-filling weight lets the name shrink and
                // ellipsize, leaving room for the host icon.
                Text(
                    text =
                        (if (user.first == participantData.rtcpUserId) stringResource(R.string.meeting_user_you)
                        else participantData.name)!!,
                    modifier = Modifier
                        .weight(1f, false),
                    color = lightOnPrimary,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis
                )
                // Only PRIMARY_ADMIN members get the host icon, placed directly after the name.
                if(participantData.role == MemberRole.PRIMARY_ADMIN){
                    Spacer(Modifier.width(2.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_meeting_host_icon),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary
                    )
                }
            }
            // The guest badge is independent of role, so a guest can show it alongside any of the
            // trailing controls below.
            if(participantData.isGuest){
                Spacer(Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .wrapContentWidth()
                        .background(lightOnSurfaceVariant, RoundedCornerShape(5.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.meeting_user_guest),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = lightOnPrimary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The trailing slot shows at most one item: the ring button, the mic-off icon, the
            // speaking animation, or nothing. Reading isRingActionAllowed.value here subscribes
            // this composable, so flipping the state recomposes the row. A member with role NONE
            // never shows mic or speaking state; when ringing is not allowed, the slot stays
            // empty.
            if (participantData.role == MemberRole.NONE && isRingActionAllowed.value) {
                Spacer(Modifier.width(8.dp))
                // The callback gets the ringing flag as it is now, not a toggled value. The caller
                // uses it to choose between starting a ring and cancelling one.
                Button(
                    onClick = {
                        ringUserOrCancelAction(
                            participantData.ringing,
                            participantData.rtcpUserId
                        )
                    },
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(8.dp),
                ) {
                    // The icon mirrors the ringing flag: a plain call icon when idle, and a ring
                    // icon in the error tint while ringing.
                    when (participantData.ringing) {
                        false -> {
                            Icon(
                                imageVector = Icons.Rounded.Call,
                                contentDescription = "Start ring icon",
                                modifier = Modifier.size(24.dp),
                                tint = lightOnPrimary
                            )
                        }

                        true -> {
                            Icon(
                                imageVector = Icons.Rounded.RingVolume,
                                contentDescription = "Stop ring icon",
                                modifier = Modifier.size(24.dp),
                                tint = lightError
                            )
                        }
                    }
                }
            } else if (participantData.role != MemberRole.NONE && (!participantData.audioEnabled || participantData.memberType == MemberType.SILENT)) {
                // This branch is tested before the speaking branch. A member with audio off, or of
                // SILENT type, shows the dimmed mic-off icon even while speaking is true. The icon
                // turns red only when enableAudioRestricted is set.
                Spacer(Modifier.width(8.dp))
                Icon(
                    imageVector = Icons.Rounded.MicOff,
                    contentDescription = "Mic off Icon",
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(0.4f),
                    tint = if (participantData.enableAudioRestricted) lightError else darkOnSurfaceVariant
                )
            } else if(participantData.role !=  MemberRole.NONE && participantData.speaking){
                // This branch is reached only when audio is on and the member is not SILENT.
                Spacer(Modifier.width(8.dp))
                SpeakingAnimation(24.dp)
            }
        }
        if (participantData.isInSpotlight) {
            val density = LocalDensity.current
            // The badge offset is built from the icon size in pixels. At density 2.0, 10dp becomes
            // 20f, which gives an offset of (-20, -20).
            val spotlightIconPxValue = with(density) { 10.dp.toPx() }
            // Shifts the spotlight badge up and left by the icon size so it overlaps the card corner
            val offsetLambda = remember(spotlightIconPxValue) {
                {
                    // The Density parameter is ignored. The offset comes from the captured pixel
                    // value, and remember rebuilds the lambda only when that value changes, for
                    // example after a density change.
                    d: Density -> IntOffset(
                        -spotlightIconPxValue.toInt(),
                        -spotlightIconPxValue.toInt())
                }
            }
            // The badge is a 26dp circle filled with the theme colour at 80% alpha. The 4dp
            // padding is applied after the background, so only an 18dp inner area is left for the
            // icon.
            Box(
                modifier = Modifier
                    .clipToBounds()
                    .offset(offsetLambda)
                    .size(26.dp)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .background(
                        color =  themeColor().copy(alpha = 0.8f),
                        shape = RectangleShape
                    )
                    .padding(4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The 10dp icon is aligned to the bottom-end of that inner area. This keeps it
                // toward the card after the badge is shifted up and left.
                Icon(
                    painter = painterResource(id = R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier = Modifier
                        .size(10.dp)
                        .align(Alignment.BottomEnd),
                    tint = lightOnPrimary
                )
            }

        }
    }
}
