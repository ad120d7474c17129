/*
 * Draws one small meeting tile sized from a given width. Its children share a single Box, so later
 * ones paint over earlier ones: a centred avatar, then the local screen-sharing panel, a video
 * renderer or an avatar fallback, then a fade-in overlay, a bottom name row, a spotlight badge and
 * a bottom-right action. Every visibility choice reads the passed State objects during
 * composition, so changing any of them redraws the tile. Taps on the panel, the renderers and the
 * fallback boxes all go to showControlsAction. The fullscreen button changes the hosting
 * Activity's orientation.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ScreenShare
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.ssFullScreenBtnBg
import com.zoho.rtcp_ui.ui.theme.stageUserBg
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import org.webrtc.RendererCommon.ScalingType

/**
 * Small stage tile showing a member's video or avatar, a name row and the
 * screen-share controls.
 */
@Composable
fun SubStagePlayer(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    stageMember: RTCPMeetingsMember,
    maxWidth: Float,
    themeColor: Color,
    showControlsAction: () -> Unit,
    stopScreenShare: () -> Unit,
    isScreenShareReconnecting: MutableState<Boolean>,
    isScreenSharingInitiated: State<Boolean>,
    isScreenSharingInProgress: MutableState<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    isScreenSharer: MutableState<Boolean>,
    videoView: VideoView,
    scaleType: MutableState<ScalingType>,

    ) {
    // The cast throws if the composition's context is not itself an Activity. The Activity is
    // needed later so the fullscreen button can set requestedOrientation.
    val context = LocalContext.current as Activity
    // Tile size is derived from maxWidth, read as dp. For maxWidth 432 the width is about 200, the
    // height 150 (a 4:3 box) and the avatar 50. The same width also seeds the name text's width
    // budget in the row below.
    val subStageWidth = maxWidth / 2.1599567f
    val subStageHeight = subStageWidth * 0.75f
    val avatarSize = subStageHeight /3
    // The rounded clip on this Box also trims every child that draws past the tile edge, including
    // the spotlight badge that is shifted up and left further down.
    Box(
        modifier = Modifier
            .width(subStageWidth.dp)
            .height(subStageHeight.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(stageUserBg),
        contentAlignment = Alignment.Center
    ) {
        // Logs each time this Box content recomposes, so the count of this tag follows how often
        // the tile's inputs change.
        Log.d("UIRecomposition", "recomposition in SubStagePlayer")
        // As the first child, this avatar stays under any later layer that leaves the centre
        // uncovered. It is the only centre content for a USER tile in an audio-only meeting, where
        // neither branch below runs.
        MeetingUserDp(
            rtcpMeetingsMember = stageMember.toUiEntity(),
            modifier = Modifier
                .size(avatarSize.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            thumbnail = true
        )
        // The sharing panel replaces video only when three things hold: sharing is initiated or in
        // progress, this device is the sharer, and this tile is the screen-share view. A remote
        // member's screen-share tile fails the sharer check and falls through to the video branch.
        if (((isScreenSharingInitiated.value || isScreenSharingInProgress.value) && isScreenSharer.value && stageMember.viewType == ViewType.SCREEN_SHARE )) {
            // The panel has its own tap detector and an opaque tile-coloured background, so it
            // hides the base avatar and still forwards taps to showControlsAction.
            ScreenSharingInProgressView(
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            showControlsAction()
                        })
                    }
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(stageUserBg),
                themeColor = themeColor,
                isScreenSharingInProgress = isScreenSharingInProgress,
                stopScreenShare = stopScreenShare
            )
        }
        else if(!(isAudioOnlyMeeting.value) || (stageMember.viewType == ViewType.SCREEN_SHARE && !isScreenSharingInProgress.value)){
            // This branch runs when the meeting is not audio-only, or for a screen-share tile
            // while sharing is not in progress, so such a tile can still render in an audio-only
            // meeting. The log line prints a null stream id when the member has no meeting video.
            Log.d("DuplicateFrameDetection" , "SubStagePlayer: userId = ${stageMember.rtcpUserId}, streamId = ${stageMember.meetingVideo?.videoSink?.streamId}")
            // The mirror flag applies only to the local user's tile. When the configured userId
            // matches the member, the state copies mirrorVideo. Otherwise it holds null, including
            // when currentConfigurations returns null. Keying on the member id and
            // mirrorVideo.value rebuilds the state whenever either changes, so a toggle reaches
            // the renderer.
            val value = remember(stageMember.rtcpUserId, mirrorVideo.value) {
                mutableStateOf(if (currentConfigurations()?.userId == stageMember.rtcpUserId) {
                    mirrorVideo.value
                } else {
                    null
                })
            }
            // Holds a copy of videoEnabled and is rebuilt only when that value changes. The
            // renderer receives it as cameraEnabled.
            val hasCameraSession = remember(stageMember.videoEnabled) {
                mutableStateOf(stageMember.videoEnabled)
            }
            // A member without meetingVideo skips both renderers and gets the tappable avatar box
            // from the run block below.
            stageMember.meetingVideo?.let { meetingVideo ->
                if (videoView == VideoView.TEXTURE_VIEW_V2 ){
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .pointerInput(Unit) {
                                // The renderer carries its own tap detector, so taps on the video
                                // surface also open the controls.
                                detectTapGestures(onTap = {
                                    showControlsAction()
                                })
                            }
                            .align(Alignment.Center),
                        meetingVideo = meetingVideo,
                        cameraEnabled = hasCameraSession,
                        isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                        mirrorVideo = value,
                        noVideoContent = {
                            Box(
                                modifier = Modifier
                                    .pointerInput(Unit) {
                                        detectTapGestures(onTap = {
                                            showControlsAction()
                                        })
                                    }
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(stageUserBg)
                            ) {
                                // The same avatar as the base layer, sized from avatarSize, so the
                                // noVideoContent placeholder looks like a videoless tile while
                                // still taking taps.
                                MeetingUserDp(
                                    rtcpMeetingsMember = stageMember.toUiEntity(),
                                    modifier = Modifier
                                        .size(avatarSize.dp)
                                        .align(Alignment.Center)
                                        .clip(CircleShape),
                                    contentScale = ContentScale.Crop,
                                    thumbnail = true
                                )
                            }
                        }
                    )
                } else {
                    // Apart from scaleType, this call matches the first one. USER tiles follow the
                    // shared scaleType state. Screen-share and other view types get a locally
                    // remembered SCALE_ASPECT_FIT, so changing that state does not affect them.
                    MeetingVideoRenderer(
                        modifier = Modifier
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    showControlsAction()
                                })
                            }
                            .align(Alignment.Center),
                        meetingVideo = meetingVideo,
                        cameraEnabled = hasCameraSession,
                        isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                        scaleType = if (stageMember.viewType == ViewType.USER) scaleType else remember { mutableStateOf(ScalingType.SCALE_ASPECT_FIT)},
                        mirrorVideo = value,
                        noVideoContent = {
                            Box(
                                modifier = Modifier
                                    .pointerInput(Unit) {
                                        detectTapGestures(onTap = {
                                            showControlsAction()
                                        })
                                    }
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(stageUserBg)
                            ) {
                                // This is the same avatar placeholder as in the first renderer's
                                // noVideoContent.
                                MeetingUserDp(
                                    rtcpMeetingsMember = stageMember.toUiEntity(),
                                    modifier = Modifier
                                        .size(avatarSize.dp)
                                        .align(Alignment.Center)
                                        .clip(CircleShape),
                                    contentScale = ContentScale.Crop,
                                    thumbnail = true
                                )
                            }
                        }
                    )
                }
            } ?: run {
                // Fallback used when meetingVideo is null. It is a full-size tappable box over the
                // base avatar that draws the same avatar again, so taps on a tile without video
                // still open the controls.
                Box(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                showControlsAction()
                            })
                        }
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .background(stageUserBg),
                    contentAlignment = Alignment.TopStart
                ) {
                    MeetingUserDp(
                        rtcpMeetingsMember = stageMember.toUiEntity(),
                        modifier = Modifier
                            .size(avatarSize.dp)
                            .align(Alignment.Center)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        thumbnail = true
                    )
                }
            }
        }

        // Kotlin binds && before ||, so the overlay shows for a screen-share tile while
        // isScreenShareReconnecting is true, or for a spotlighted member whose role is NONE. It
        // fades in and out over 500 ms.
        AnimatedVisibility(
            visible = (stageMember.viewType ==  ViewType.SCREEN_SHARE && isScreenShareReconnecting.value || (stageMember.isInSpotlight == true && stageMember.role == MemberRole.NONE)),
            modifier = Modifier
                .padding(15.dp, 30.dp)
                .align(Alignment.Center),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ){
            // for  screen share
            if(stageMember.viewType ==  ViewType.SCREEN_SHARE && isScreenShareReconnecting.value){
                // The reconnect spinner is checked first, so when both conditions hold, the
                // spinner is shown instead of the spotlight label.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(0.8f)
                        .background(darkBackground),
                    contentAlignment = Alignment.Center
                ){
                    // The spinner is always displayed inside this overlay. The AnimatedVisibility
                    // above decides whether the overlay is present at all.
                    CircularInfiniteProgressBar(
                        progressBarModifier = Modifier.size(25.dp),
                        color = lightOnPrimary,
                        isDisplayed = true,
                    )
                }
            }
            //spotlight label
            else if (stageMember.isInSpotlight == true && stageMember.role == MemberRole.NONE) {
                // Waiting label for a spotlighted member with no role. It is wrapped to its text,
                // semi-transparent, and capped at two lines with an ellipsis.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .alpha(0.8f)
                        .background(
                            darkBackground,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(10.dp, 5.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.meeting_waiting_for_user),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        color = lightOnPrimary,
                        style = labelMedium
                    )
                }
            }
        }

        // The name row is pinned to the bottom-left, 32dp tall, with a rounded top-right corner.
        // Its children run left to right: optional host icon, name text, then the mute, video-off
        // and speaking indicators.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(end = 4.dp)
                .height(32.dp)
                .background(
                    darkBackground.copy(alpha = 0.8f),
                    RoundedCornerShape(
                        topEnd = 8.dp
                    )
                )
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // indicatorWidth is the maximum dp width given to the name text. It starts at the tile
            // width minus 22 and shrinks for each icon drawn beside the text. Example: a 200-wide
            // USER tile that is muted, has video off and is PRIMARY_ADMIN gets 178 - 20 - 20 - 18
            // = 120. If this device is also sharing its screen, 40 more leaves 80.
            var indicatorWidth = subStageWidth - 22
            if (stageMember.viewType == ViewType.USER) {
                // A muted member loses 20. The speaking deduction of 30 is taken only when
                // audioEnabled is not false.
                if (stageMember.audioEnabled == false) {
                    indicatorWidth -= 20
                } else if (stageMember.speaking == true) {
                    indicatorWidth -= 30
                }
                if (stageMember.videoEnabled == false) {
                    indicatorWidth -= 20
                }
                // Only PRIMARY_ADMIN gets the host icon. The icon and its 2dp spacer take 18dp,
                // the amount deducted just after them.
                if (stageMember.role == MemberRole.PRIMARY_ADMIN) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_meeting_host_icon),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary
                    )
                    Spacer(Modifier.width(2.dp))
                    indicatorWidth -= 18
                }
            } else {
                // A screen-share tile loses a fixed 76 instead of per-icon deductions. Other
                // non-USER view types keep the full starting width.
                if (stageMember.viewType == ViewType.SCREEN_SHARE) {
                    indicatorWidth -= 76
                }
            }
            // For a USER tile while this device is sharing, 40 is reserved. This is the same case
            // in which the screen-share badge is drawn at the bottom right.
            if (isScreenSharer.value) {
                if (stageMember.viewType == ViewType.USER) {
                    indicatorWidth -= 40

                }
            }

            // A guest's text is built from three styled spans. The first holds the name, or the
            // localized "you" string, with an opening parenthesis at 12sp medium. The second holds
            // the guest label at 11sp normal. The third holds the closing parenthesis, plus the
            // screen-share suffix on a screen-share tile.
            if (stageMember.isGuest == true) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            // The local user is found by comparing the configured userId with the
                            // member's rtcpUserId. A null configuration never matches.
                            if (currentConfigurations()?.userId == stageMember.rtcpUserId) {
                                append(stringResource(R.string.meeting_user_you) + " (")
                            } else {
                                // A null name falls back to an empty string here. The screen-share
                                // branch of the non-guest text below uses the same fallback.
                                append((stageMember.name ?: "") + " (")
                            }
                        }

                        withStyle(
                            style = SpanStyle(
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            append(stringResource(R.string.meeting_user_guest))
                        }


                        withStyle(
                            style = SpanStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.5.sp
                            )
                        ) {
                            if (stageMember.viewType == ViewType.SCREEN_SHARE) {
                                // On a screen-share tile, the suffix follows the closing
                                // parenthesis in the same medium span.
                                append(")" + stringResource(R.string.meeting_user_screen_share))
                            } else {
                                append(")")
                            }
                        }
                    },
                    modifier = Modifier
                        .requiredWidthIn(
                            max = indicatorWidth.dp
                        ),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                // The screen-share case is checked first, so the local user's own screen-share
                // tile shows the name with the suffix rather than the "you" string. Both text
                // variants cap their width at indicatorWidth, with one line and an ellipsis, so a
                // long name is cut short instead of crowding out the icons.
                Text(
                    text = if (stageMember.viewType == ViewType.SCREEN_SHARE) {
                        ((stageMember.name ?: "") + stringResource(R.string.meeting_user_screen_share))
                    } else if (currentConfigurations()?.userId == stageMember.rtcpUserId) {
                        stringResource(R.string.meeting_user_you)
                    } else {
                        stageMember.name ?: ""
                    },
                    modifier = Modifier
                        .requiredWidthIn(max = indicatorWidth.dp),
                    color = lightOnPrimary,
                    style = labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Each status icon follows a 4dp spacer. The mute and video-off icons appear only for
            // an explicit false, so a null flag shows neither.
            if (stageMember.audioEnabled == false) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Rounded.MicOff,
                    contentDescription = "mute Icon",
                    modifier = Modifier.size(16.dp),
                    tint = lightOnPrimary.copy(0.8f)
                )
            }
            // Shown independently of the mute icon, so a member with both off shows two icons.
            // Both cases were deducted from indicatorWidth.
            if (stageMember.videoEnabled == false) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Rounded.VideocamOff,
                    contentDescription = "mute Icon",
                    modifier = Modifier.size(16.dp),
                    tint = lightOnPrimary.copy(0.8f)
                )
            }
            // The speaking animation needs both audioEnabled and speaking to be true, so a muted
            // member never shows it even when speaking is set.
            if (stageMember.audioEnabled == true && stageMember.speaking == true) {
                Spacer(modifier = Modifier.width(4.dp))
                com.zoho.rtcp_ui.ui.components.SpeakingAnimation(16.dp)
            }
        }
        // The spotlight badge is a 30dp circle moved 10dp up and left. The tile's rounded clip
        // therefore cuts off its top and left edges.
        if (stageMember.isInSpotlight) {
            // The offset lambda takes an IntOffset in pixels, so 10dp is converted with the
            // current density and truncated by toInt.
            val pxValue = with(LocalDensity.current) { 10.dp.toPx() }

            Box(
                modifier = Modifier
                    .clipToBounds()
                    .offset {
                        IntOffset(
                            -pxValue.toInt(),
                            -pxValue.toInt()
                        )
                    }
                    .size(10.dp * 3)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .background(themeColor.copy(0.8f))
                    .padding(6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // With 6dp padding, the circle's content area spans 6 to 24dp, so the 10dp icon
                // aligned BottomEnd sits at 14 to 24dp. After the 10dp shift it lands at 4 to
                // 14dp, inside the visible part of the tile.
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

        // The bottom-right action depends on the tile. A screen-share tile gets a fullscreen
        // button while sharing is not in progress. Otherwise, a USER tile gets a screen-share
        // badge while this device is the sharer. All other tiles get neither.
        if (isScreenSharingInProgress.value == false && stageMember.viewType == ViewType.SCREEN_SHARE){
            // The button only forces the hosting Activity into landscape. It changes no state of
            // this composable.
            Button(
                onClick = {
                    context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                },
                modifier = Modifier
                    .size(32.dp)
                    .align(alignment = Alignment.BottomEnd),
                elevation = null,
                shape = RoundedCornerShape(topStart = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ssFullScreenBtnBg.copy(0.8f)),
                contentPadding = PaddingValues(8.dp),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_fullscreen_icon),
                        contentDescription = "ss_button_icon",
                        modifier = Modifier
                            .size(16.dp),
                        tint=Color.White
                    )
                }
            )
        }
        else if (isScreenSharer.value && stageMember.viewType == ViewType.USER){
            // The badge is a plain Box with no click handler. Its 4dp horizontal padding plus the
            // 32dp size take 40dp, the same amount reserved from indicatorWidth for this case.
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(32.dp)
                    .background(ssFullScreenBtnBg.copy(0.8f), RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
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
