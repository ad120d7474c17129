/*
 * Renders one member's tile in a meeting grid as a Compose layout stacked in a single Box. The
 * avatar is drawn first and stays visible underneath; on top of it goes either the screen-share
 * placeholder (when this device is the sharer), or the member's video (chosen through the derived
 * showVideo flag), then a fading reconnect banner, a bottom-left name bar and a bottom-right
 * toggle or badge. All inputs arrive as State or MutableState objects owned by the caller, so
 * reading them here makes the tile recompose when they change. This code never writes them. Taps
 * and double taps on every layer go to the same two callbacks, onScreenTap and onLongPress. The
 * fullscreen toggle sets the Activity's requested orientation and relies on the caller to update
 * orientation afterwards.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ScreenShare
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.components.SpeakingAnimation
import com.zoho.rtcp_ui.ui.theme.ZohoCallsTheme
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.moreActionBg
import com.zoho.rtcp_ui.ui.theme.moreActionContent
import com.zoho.rtcp_ui.ui.theme.ssFullScreenBtnBg
import com.zoho.rtcp_ui.ui.theme.stageUserBg
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import org.webrtc.RendererCommon.ScalingType

// Draws one member's tile in the meeting grid: the video or avatar, the screen-share placeholder,
// the name row with mute markers and the fullscreen toggle.
@Composable
fun GridMeetingVideoBox(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    modifier: Modifier = Modifier,
    themeColor: Color,
    boxWidth: Dp,
    boxHeight: Dp,
    gridMember: RTCPMeetingsMember,
    orientation: MutableState<Int>,
    localUserPipDisposed: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    scaleType: MutableState<ScalingType>,
    onScreenTap: () -> Unit,
    onLongPress: (
        RTCPMeetingsMember
    ) -> Unit = {},
    stopScreenShare: () -> Unit = {},
    isScreenShareReconnecting: MutableState<Boolean> = remember {
        // When the caller omits this flag, the default is remembered at this call site, so a
        // tile-local false state survives recomposition. The three defaults below work the same
        // way.
        mutableStateOf(false)
    }, isScreenSharingInitiated: State<Boolean> = remember {
        mutableStateOf(false)
    },
    isScreenSharingInProgress: MutableState<Boolean> = remember {
        mutableStateOf(false)
    },
    isScreenSharer: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
) {
    // The Activity is needed only by the fullscreen toggle, which sets requestedOrientation. The
    // cast throws if the composition is hosted by a context that is not an Activity.
    val activity = (LocalContext.current as Activity)
    // The avatar diameter is a third of the tile height, so a 180dp tile gets a 60dp avatar.
    val avatarSize = boxHeight / 3

    // These keys rebuild the derived state when the member, the sharing flag or the audio-only
    // flag changes. Inside it, the read of localUserPipDisposed.value is tracked by derivedStateOf
    // itself.
    val showVideo by remember(
        gridMember.viewType,
        isScreenSharingInProgress.value,
        isAudioOnlyMeeting.value,
        gridMember.rtcpUserId
    ) {
        derivedStateOf {
            // A screen-share tile always wants video, unless this device's own share is in
            // progress, in which case the placeholder branch below takes over.
            if (gridMember.viewType == ViewType.SCREEN_SHARE && !isScreenSharingInProgress.value) {
                true
            } else {
                // For user tiles, video is suppressed in audio-only meetings. The local user's own
                // tile shows video only once localUserPipDisposed is true. For example, a remote
                // member in a normal meeting gives true, and the local user with the PiP still
                // alive gives false, leaving only the avatar.
                !isAudioOnlyMeeting.value && (gridMember.rtcpUserId != currentConfigurations()?.userId || localUserPipDisposed.value)
            }
        }
    }

    // In portrait the caller's modifier is kept and the tile is fixed to boxWidth by boxHeight. In
    // landscape the caller's modifier is dropped and the tile fills its parent. A double tap is
    // routed to onLongPress, and keying pointerInput by gridMember restarts the detector so the
    // callbacks capture the current member.
    val contentModifier = if (orientation.value == Configuration.ORIENTATION_PORTRAIT) {
        modifier
            .then(
                Modifier
                    .height(boxHeight)
                    .width(boxWidth)
            )
            .clip(RoundedCornerShape(4.dp))
            .background(stageUserBg)
            .pointerInput(gridMember) {
                detectTapGestures(
                    onTap = {
                        onScreenTap()
                    },
                    onDoubleTap = {
                        onLongPress(gridMember)
                    }
                )
            }
    } else {
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp))
            .background(stageUserBg)
            .pointerInput(gridMember) {
                detectTapGestures(
                    onTap = {
                        onScreenTap()
                    },
                    onDoubleTap = {
                        onLongPress(gridMember)
                    }
                )
            }
    }

    // Tile
    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.Center
    ) {

        // Drawn first so that any video or placeholder added later in the Box paints over it. When
        // no video is drawn, the avatar is what remains visible.
        MeetingUserDp(
            modifier = Modifier
                .size(avatarSize)
                .align(Alignment.Center)
                .clip(
                    CircleShape
                ),
            rtcpMeetingsMember = gridMember.toUiEntity(),
            contentScale = ContentScale.Crop,
            thumbnail = true
        )

        // The placeholder needs all three conditions: this device is the sharer, the tile is a
        // screen-share view, and the share is either initiated or in progress. Its gesture
        // detector handles only single taps, so a double tap does nothing here.
        if ((isScreenSharingInitiated.value || isScreenSharingInProgress.value) && isScreenSharer.value  && gridMember.viewType == ViewType.SCREEN_SHARE) {
            ScreenSharingInProgressView(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(4.dp)
                    )
                    .background(
                        stageUserBg
                    )
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onScreenTap()
                            }
                        )
                    },
                themeColor = themeColor,
                isScreenSharingInProgress = isScreenSharingInProgress,
                stopScreenShare = stopScreenShare
            )
        } else if (showVideo) {
            // When the member has no meetingVideo object, nothing is added and the avatar
            // underneath stays visible.
            gridMember.meetingVideo?.let { video ->
                val mirror = remember(gridMember.rtcpUserId, mirrorVideo.value) {
                    // Mirroring is decided in order: the local user's tiles (including their own
                    // screen-share tile) follow mirrorVideo, which may itself be null; other
                    // screen-share tiles are never mirrored; every other remote tile passes null.
                    mutableStateOf(
                        if (currentConfigurations()?.userId == gridMember.rtcpUserId) {
                            mirrorVideo.value
                        } else if (gridMember.viewType == ViewType.SCREEN_SHARE) {
                            false
                        } else {
                            null
                        }
                    )
                }
                // The value handed to the renderer as cameraEnabled: always true for screen-share
                // tiles and otherwise the member's videoEnabled flag. It is remembered against
                // both, so it refreshes when either changes.
                val isVideoHidden = remember(gridMember.videoEnabled, gridMember.viewType) {
                    mutableStateOf(
                        if (gridMember.viewType == ViewType.SCREEN_SHARE) {
                            true
                        } else {
                            gridMember.videoEnabled
                        }
                    )
                }
                // Only a screen-share tile in landscape goes to MeetingZoomLayout, with
                // onScreenTap also passed as showControlsAction. Every other case uses
                // MeetingVideoRenderer.
                if (orientation.value == Configuration.ORIENTATION_LANDSCAPE && gridMember.viewType == ViewType.SCREEN_SHARE) {
                    MeetingZoomLayout(
                        modifier = Modifier
                            .pointerInput(gridMember) {
                                detectTapGestures(
                                    onTap = {
                                        onScreenTap()
                                    },
                                    onDoubleTap = {
                                        onLongPress(gridMember)
                                    }
                                )
                            }
                            .align(Alignment.Center),
                        meetingVideo = video,
                        showControlsAction = onScreenTap
                    )
                } else {
                    // The renderer receives the reconnect flag directly, plus the remembered
                    // mirror and camera states, so it can react to changes without this tile
                    // rebuilding them.
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .pointerInput(gridMember) {
                                detectTapGestures(
                                    onTap = {
                                        onScreenTap()
                                    },
                                    onDoubleTap = {
                                        onLongPress(gridMember)
                                    }
                                )
                            }
                            .align(Alignment.Center),
                        meetingVideo = video,
                        cameraEnabled = isVideoHidden,
                        isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                        mirrorVideo = mirror,
                        scaleType = if (gridMember.viewType == ViewType.USER) scaleType else remember {
                            // Only USER tiles share the caller's scaleType. Other view types get a
                            // tile-local SCALE_ASPECT_FIT that the caller cannot change.
                            mutableStateOf(
                                ScalingType.SCALE_ASPECT_FIT
                            )
                        },
                        noVideoContent = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(
                                        RoundedCornerShape(4.dp)
                                    )
                                    .background(stageUserBg)
                                    .pointerInput(gridMember) {
                                        // Inside the no-video fallback, the secondary action is
                                        // bound to a real long press. Elsewhere in the tile it is
                                        // bound to a double tap.
                                        detectTapGestures(
                                            onTap = {
                                                onScreenTap()
                                            },
                                            onLongPress = {
                                                onLongPress(gridMember)
                                            }
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The same avatar as the base layer, redrawn inside the renderer's
                                // fallback so it appears even where the renderer paints over the
                                // base avatar.
                                MeetingUserDp(
                                    modifier = Modifier
                                        .size(avatarSize)
                                        .align(Alignment.Center)
                                        .clip(
                                            CircleShape
                                        ),
                                    rtcpMeetingsMember = gridMember.toUiEntity(),
                                    contentScale = ContentScale.Crop,
                                    thumbnail = true
                                )
                            }
                        }
                    )
                }

            }
        }

        // Screen share reconnection bar
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.TopCenter),
            visible = gridMember.viewType == ViewType.SCREEN_SHARE && isScreenShareReconnecting.value,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            // The banner appears only on screen-share tiles while isScreenShareReconnecting is
            // true, fading in and out over 500 ms. The theme wrapper supplies the text styling
            // used inside.
            ZohoCallsTheme {
                Text(
                    text = stringResource(R.string.reconnecting_web_conf),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .align(Alignment.TopCenter)
                        .background(moreActionBg)
                        .padding(

                            end = 2.dp
                        ),
                    style = bodyMedium,
                    color = moreActionContent,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }

        /**
         * Bottom text
         * viewType indicates the view type of the member.USER or SCREEN_SHARE
         */
        // width left for the name after the row's horizontal padding
        val availableWidth =
            boxWidth - 16.dp
        // The name bar sits at the bottom-left. The first padding leaves a 4dp outer gap on the
        // end side, and the background then gets a rounded top-end corner. The last padding insets
        // the content by 8dp inside the 32dp height.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    end = 4.dp
                )
                .height(32.dp)
                .background(
                    color = darkBackground.copy(alpha = 0.8f),
                    shape = RoundedCornerShape(topEnd = 8.dp)
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A width budget for the name, reduced by what the icons in this row will take. For a
            // 160dp tile the start is 144dp. A muted host with the camera off gives 144 − 20 − 20
            // − 18 = 86dp, and if this device is also sharing, 46dp.
            var remainingWidth = availableWidth
            if (gridMember.viewType == ViewType.USER) {

                // audio icon padding
                if (!gridMember.audioEnabled) {
                    // A muted microphone reserves 20dp, which matches the 4dp spacer plus the 16dp
                    // icon. The speaking allowance of 30dp applies only when audio is on, the same
                    // condition that shows the animation below.
                    remainingWidth -= 20.dp
                } else if (gridMember.speaking) {
                    remainingWidth -= 30.dp
                }

                // The camera-off allowance is taken whenever videoEnabled is false, including in
                // audio-only meetings.
                if (!gridMember.videoEnabled) {
                    remainingWidth -= 20.dp
                }

                // Only PRIMARY_ADMIN members get the host icon before the name, and it costs 18dp:
                // a 16dp icon plus a 2dp spacer.
                if (gridMember.role == MemberRole.PRIMARY_ADMIN) {
                    Icon(
                        painter = painterResource(R.drawable.ic_meeting_host_icon),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    remainingWidth -= 18.dp
                }

            } else if (gridMember.viewType == ViewType.SCREEN_SHARE) {
                // Screen-share tiles reserve a flat 72dp instead of the per-icon amounts.
                remainingWidth -= 72.dp
            }

            // Meeting name text
            if (isScreenSharer.value) {
                // On the sharer's own device every tile loses another 40dp, whatever its view
                // type. A 160dp screen-share tile there keeps 144 − 72 − 40 = 32dp for its label.
                remainingWidth -= 40.dp
            }

            // Guest labels are built from three spans: the name (or the meeting_user_you string)
            // with an opening parenthesis at medium weight and 12sp, then the meeting_user_guest
            // string at normal weight and 11sp, then the closing parenthesis. The requiredWidthIn
            // cap ellipsizes the whole label to one line.
            if (gridMember.isGuest) {
                Text(
                    text = buildAnnotatedString {

                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Medium,
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            // The local user's own label uses the meeting_user_you string instead
                            // of their name. Other members with a null name get an empty string
                            // before the parenthesis.
                            if (currentConfigurations()?.userId == gridMember.rtcpUserId) {
                                append(stringResource(R.string.meeting_user_you) + " (")
                            } else {
                                append("${gridMember.name ?: ""} (")
                            }
                        }

                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Normal,
                                fontSize = 11.sp,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {

                            append(
                                stringResource(R.string.meeting_user_guest)
                            )

                        }

                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Medium,
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            // Screen-share tiles append the meeting_user_screen_share string right
                            // after the closing parenthesis.
                            if (gridMember.viewType == ViewType.SCREEN_SHARE) {
                                append(
                                    ")" + stringResource(
                                        R.string.meeting_user_screen_share
                                    )
                                )
                            } else {
                                append(")")
                            }
                        }
                    },
                    modifier = Modifier.requiredWidthIn(max = remainingWidth),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // For non-guests, a screen-share label is the member's name followed by the
                // meeting_user_screen_share string, without the substitution for the local user.
                // User tiles show the meeting_user_you string for the local user and the name, or
                // an empty string, for everyone else.
                Text(
                    text = if (gridMember.viewType == ViewType.SCREEN_SHARE) {
                        ((gridMember.name ?: "").plus(
                            stringResource(R.string.meeting_user_screen_share)
                        ))
                    } else {
                        if (currentConfigurations()?.userId == gridMember.rtcpUserId) {
                            stringResource(R.string.meeting_user_you)
                        } else {
                            gridMember.name ?: ""
                        }
                    },
                    modifier = Modifier.requiredWidthIn(max = remainingWidth),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    style = labelMedium,
                    maxLines = 1
                )
            }


            // Audio icon
            if (gridMember.viewType == ViewType.USER) {
                // Status icons follow the name in this order: microphone off, camera off,
                // speaking. Each is preceded by a 4dp spacer.
                if (!gridMember.audioEnabled) {
                    Spacer(
                        modifier = Modifier
                            .width(4.dp)
                    )
                    Icon(
                        imageVector = Icons.Rounded.MicOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary.copy(alpha = 0.8f)
                    )
                }

                // The camera-off icon is left out in audio-only meetings, where no one has video.
                if (!gridMember.videoEnabled && !isAudioOnlyMeeting.value) {
                    Spacer(
                        modifier = Modifier
                            .width(4.dp)
                    )
                    Icon(
                        imageVector = Icons.Rounded.VideocamOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary.copy(alpha = 0.8f)
                    )
                }

                // speaking animation...

                if (gridMember.audioEnabled && gridMember.speaking) {
                    Spacer(
                        modifier = Modifier
                            .width(4.dp)
                    )
                    SpeakingAnimation(
                        size = 16.dp
                    )
                }

            } else if (gridMember.viewType == ViewType.SCREEN_SHARE) {
                // Screen-share tiles end the bar with a single share icon instead of the status
                // icons.
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ScreenShare,
                    contentDescription = "Screen Share Icon",
                    modifier = Modifier.size(16.dp),
                    tint = lightOnPrimary
                )
            }

        }

        // full screen & exit full screen toggle icon for screen share
        if (gridMember.viewType == ViewType.SCREEN_SHARE && !isScreenSharingInProgress.value) {

            // The toggle is shown on screen-share tiles unless this device's own share is in
            // progress. Its square container is 48dp in portrait and 56dp in landscape.
            val iconContainer = if (orientation.value == Configuration.ORIENTATION_PORTRAIT) {
                48.dp
            } else {
                56.dp
            }
            Box(
                modifier = Modifier
                    .size(iconContainer)
                    .background(
                        ssFullScreenBtnBg.copy(alpha = 0.8f),
                        RoundedCornerShape(topStart = 8.dp)
                    )
                    .padding(8.dp)
                    .align(Alignment.BottomEnd)
                    .clickable {
                        // Tapping requests the opposite fixed orientation. This code only reads
                        // orientation, so the icon and the next toggle direction follow whatever
                        // the caller writes into it after the configuration change.
                        if (orientation.value == Configuration.ORIENTATION_PORTRAIT) {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The icon shows the action the next tap performs: enter fullscreen in portrait,
                // exit in landscape.
                Icon(
                    imageVector = if (orientation.value == Configuration.ORIENTATION_PORTRAIT) Icons.Rounded.Fullscreen else Icons.Rounded.FullscreenExit,
                    contentDescription = "Full screen icon",
                    modifier = Modifier.size(32.dp),
                    tint = lightOnPrimary
                )
            }
            // In landscape this debug line runs on every recomposition of the tile and is skipped
            // when no logger is set.
            if (orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
                RTCPUi.logger?.logD(
                    "MeetingZoomLayout",
                    "meetingVideo=${gridMember.meetingVideo != null}, userId=${gridMember.rtcpUserId}"
                )
            }
        } else if (isScreenSharer.value) {
            // This badge takes the toggle's place on the sharer's device, either on user tiles or
            // on the screen-share tile while the share is in progress. The padding before size
            // offsets it 4dp from the edges, and its top corners are rounded.
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(32.dp)
                    .background(
                        ssFullScreenBtnBg.copy(alpha = 0.8f),
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
                    .align(Alignment.BottomEnd)
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ScreenShare,
                    contentDescription = "Screen Share Icon",
                    modifier = Modifier.size(16.dp),
                    tint = lightOnPrimary
                )
            }
        }

    }
}
