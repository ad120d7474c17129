/*
 * Draws the meeting's main stage for one member. It sizes a rounded box from the parent width and
 * stacks layers in it, each drawn over the one before: the avatar, then the chosen content, a
 * fading status overlay, the name bar, the spotlight badge, and last either a full-screen toggle
 * or a sharer badge. The content is the in-progress view for the local sharer, nothing for an
 * audio-only user tile, and otherwise a video renderer or a tappable avatar. Every State parameter
 * is read during composition, so any change recomposes the stage. Orientation changes are
 * requested through the hosting Activity, and every video or avatar surface turns taps into
 * showControlsAction calls.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.components.SpeakingAnimation
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.ssFullScreenBtnBg
import com.zoho.rtcp_ui.ui.theme.stageUserBg
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import org.webrtc.RendererCommon

/**
 * Fourteen of the parameters are state holders or callbacks from the caller. Only
 * isScreenSharingInProgress is handed on to a child that receives the state itself. The caller's
 * scaleType is used only on the non-V2 renderer path and only for user tiles.
 */
@Composable
fun MainStagePlayer(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    mainStageMember: MutableState<RTCPMeetingsMember>,
    parentMaxWidth: Dp,
    parentMaxHeight: Dp,
    orientation: MutableState<Int>,
    showControlsAction: () -> Unit,
    stopScreenShare: () -> Unit,
    isAudioOnlyMeeting: MutableState<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    isScreenSharingInitiated: State<Boolean>,
    isScreenSharingInProgress: MutableState<Boolean>,
    isScreenSharer: MutableState<Boolean>,
    isScreenShareReconnecting: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    themeColor: Color,
    videoView: VideoView,
    scaleType: MutableState<RendererCommon.ScalingType>
) {
    // The context is cast directly, so this composable must sit in an Activity's own content tree;
    // any other context makes the cast throw a ClassCastException during composition.
    val activity = LocalContext.current as Activity
    // The stage width is derived from the parent width by a fixed divisor. The height is always
    // 3/4 of that width, and the avatar is a third of the height. For example, a 320dp width gives
    // a 240dp height and an 80dp avatar.
    val width = parentMaxWidth / 1.0672042f
    val height = width * 0.75f
    // Holds the plain label for non-guest members. It is assigned only in the non-guest branch of
    // the name bar and stays empty for guests.
    var user = ""
    val userImageWidth = height / 3


    // Return to portrait when in landscape and the stage shows a user or a screen share is being started or shared
    if (orientation.value == Configuration.ORIENTATION_LANDSCAPE && (mainStageMember.value.viewType == ViewType.USER || isScreenSharingInitiated.value || isScreenSharingInProgress.value)) {
        // This runs during composition rather than in an effect, so it runs again on each
        // recomposition while the condition holds. Nothing here changes orientation, so the
        // request keeps repeating until the caller's orientation state leaves landscape. This is
        // what pulls the stage back to portrait when a user tile replaces a remote screen share
        // viewed full screen.
        activity.requestedOrientation = Configuration.ORIENTATION_PORTRAIT
    }
    // In portrait the stage takes the computed fixed size. In landscape it fills the parent, but
    // width and userImageWidth are still used for the name bar's text limit and the avatar size
    // there.
    val modifier = if (orientation.value == Configuration.ORIENTATION_PORTRAIT)
        Modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(stageUserBg)
    else Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(8.dp))
        .background(stageUserBg)

    // Children are centred by default and painted in declaration order. The name bar, spotlight
    // badge and bottom-end button therefore always sit above the video, and the reconnect overlay
    // also covers the video.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center

    ) {
        // Fires on every recomposition of the stage content, which includes each change to any
        // state read below.
        Log.d("UIRecomposition", "recomposition in MainStagePlayer ")
        // The avatar is drawn first, so it stays visible behind a renderer that has not yet
        // produced frames.
        MeetingUserDp(
            rtcpMeetingsMember = mainStageMember.value.toUiEntity(),
            modifier = Modifier
                .size(userImageWidth)
                .align(Alignment.Center)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        //video renderer here
        if ((isScreenSharingInitiated.value || isScreenSharingInProgress.value) && isScreenSharer.value && mainStageMember.value.viewType == ViewType.SCREEN_SHARE) {
            // All three conditions must hold: a share is starting or running, the local user is
            // the sharer, and the stage shows a SCREEN_SHARE member. The local sharer then sees
            // this status view rather than a renderer of the stream. A remote viewer of the same
            // share falls through to the renderer path.
            ScreenSharingInProgressView(
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                // toggle toolbar
                                showControlsAction()
                            }
                        )
                    }
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(stageUserBg),
                themeColor = themeColor,
                isScreenSharingInProgress = isScreenSharingInProgress,
                stopScreenShare = stopScreenShare
            )
        } else if (isAudioOnlyMeeting.value && mainStageMember.value.viewType != ViewType.SCREEN_SHARE) {
            // no need to show video
        } else {
            // Reached when the local-sharer view does not apply and the stage either is not
            // audio-only or shows a screen share. A screen share therefore still renders in an
            // audio-only meeting. The log records which user and stream the stage is bound to.
            Log.d("DuplicateFrameDetection", "MainStagePlayer: userId = ${mainStageMember.value.rtcpUserId}, streamId = ${mainStageMember.value.meetingVideo?.videoSink?.streamId}")
            // When the member has no meetingVideo, this block is skipped and the full-size avatar
            // fallback further down takes over.
            mainStageMember.value.meetingVideo?.let { meetingVideo ->
                val isMirror = remember(mainStageMember.value.rtcpUserId, mirrorVideo.value) {
                    mutableStateOf(
                        if (currentConfigurations()?.userId == mainStageMember.value.rtcpUserId)
                            mirrorVideo.value
                        else if (mainStageMember.value.viewType == ViewType.SCREEN_SHARE)
                            false
                        else
                            null
                    )
                }
                // A screen share counts as video-enabled regardless of the member's videoEnabled
                // flag, so it never falls back to the no-video placeholder.
                val videoEnabled = remember(
                    mainStageMember.value.videoEnabled,
                    mainStageMember.value.viewType
                ) {
                    // Keyed on both inputs, so toggling a member's camera or switching between
                    // user and share produces a new state object. The renderer then receives the
                    // new value instead of a stale one.
                    mutableStateOf(
                        mainStageMember.value.viewType == ViewType.SCREEN_SHARE ||
                                mainStageMember.value.videoEnabled
                    )
                }
                // In portrait, a screen share goes through the zoomable layout instead of the
                // plain renderer, so it can be pinched and panned.
                if ((orientation.value == Configuration.ORIENTATION_PORTRAIT) && (mainStageMember.value.viewType == ViewType.SCREEN_SHARE)) {
                    // The tap handler is attached through the modifier and also passed in as
                    // showControlsAction. Landscape screen shares do not come here; they use the
                    // renderer below with fit scaling.
                    MeetingZoomLayout(
                        modifier = Modifier
                            .pointerInput(Unit) {
                                // pointerInput is keyed on Unit, so the gesture block starts once
                                // for this node. It keeps calling the showControlsAction it
                                // captured then, even if a later composition passes a different
                                // lambda.
                                detectTapGestures(
                                    onTap = { offset ->
                                        showControlsAction()
                                    }
                                )
                            }
                            .align(Alignment.Center),
                        meetingVideo = meetingVideo,
                        showControlsAction = showControlsAction
                    )
                } else {
                    // The two renderer calls differ only in where scaling comes from. The V2
                    // texture view always uses its own remembered value: fit for a share, fill for
                    // a user. Other views use the caller's scaleType for user tiles and a
                    // remembered fit for everything else.
                    if (videoView == VideoView.TEXTURE_VIEW_V2) {
                        MeetingVideoRenderer(
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    detectTapGestures(
                                        onTap = { offset ->
                                            showControlsAction()
                                        }
                                    )
                                }
                                .align(Alignment.Center),
                            meetingVideo = meetingVideo,
                            cameraEnabled = videoEnabled,
                            isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                            scaleType = remember {
                                // Remembered without keys, so the scaling is chosen from the
                                // viewType seen when this renderer call first enters composition.
                                // For example, a user tile gets SCALE_ASPECT_FILL and keeps it
                                // while this call stays in composition.
                                mutableStateOf(
                                    if (mainStageMember.value.viewType == ViewType.SCREEN_SHARE) {
                                        RendererCommon.ScalingType.SCALE_ASPECT_FIT
                                    } else {
                                        RendererCommon.ScalingType.SCALE_ASPECT_FILL
                                    }
                                )
                            },
                            mirrorVideo = isMirror,
                            noVideoContent = {
                                Box(
                                    modifier = Modifier
                                        .pointerInput(Unit) {
                                            // Passed to the renderer as its no-video slot. It
                                            // repeats the stage background and the avatar, and it
                                            // keeps taps toggling the controls while no frames are
                                            // shown.
                                            detectTapGestures(
                                                onTap = { offset ->
                                                    showControlsAction()
                                                }
                                            )
                                        }
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(stageUserBg, RectangleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Uses the same one-third-of-height size as the base avatar,
                                    // so the swap between this slot and the stage looks seamless.
                                    MeetingUserDp(
                                        rtcpMeetingsMember = mainStageMember.value.toUiEntity(),
                                        modifier = Modifier
                                            .size(userImageWidth)
                                            .align(Alignment.Center)
                                            .clip(CircleShape),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        )
                    } else {
                        // Path for every video view other than TEXTURE_VIEW_V2. Apart from
                        // scaling, its inputs are identical to the V2 call above.
                        MeetingVideoRenderer(
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    detectTapGestures(
                                        onTap = { offset ->
                                            showControlsAction()
                                        }
                                    )
                                }
                                .align(Alignment.Center),
                            meetingVideo = meetingVideo,
                            cameraEnabled = videoEnabled,
                            isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                            scaleType = if (mainStageMember.value.viewType == ViewType.USER) scaleType else remember {
                                // Only reached for non-user view types, such as a screen share in
                                // landscape. Fit keeps the whole shared screen visible, with bars
                                // instead of cropping. A user tile instead shares the caller's
                                // scaleType state, so the caller can change its scaling.
                                mutableStateOf(
                                    RendererCommon.ScalingType.SCALE_ASPECT_FIT
                                )
                            },
                            mirrorVideo = isMirror,
                            noVideoContent = {
                                Box(
                                    modifier = Modifier
                                        .pointerInput(Unit) {
                                            detectTapGestures(
                                                onTap = { offset ->
                                                    showControlsAction()
                                                }
                                            )
                                        }
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(stageUserBg, RectangleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    MeetingUserDp(
                                        rtcpMeetingsMember = mainStageMember.value.toUiEntity(),
                                        modifier = Modifier
                                            .size(userImageWidth)
                                            .align(Alignment.Center)
                                            .clip(CircleShape),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        )
                    }
                }
            }
            // Without a stream object, the avatar is drawn over the whole stage so taps still
            // toggle the controls. The avatar drawn first in the Box sits underneath this one.
            if (mainStageMember.value.meetingVideo == null) {
                // Drawn inside the video branch, so it does not appear for the local sharer's
                // status view or for audio-only user tiles; those keep only the base avatar.
                Box(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    showControlsAction()
                                }
                            )
                        }
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .background(stageUserBg),
                    contentAlignment = Alignment.Center
                ) {
                    MeetingUserDp(
                        rtcpMeetingsMember = mainStageMember.value.toUiEntity(),
                        modifier = Modifier
                            .size(userImageWidth)
                            .align(Alignment.Center)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // screen share reconnecting spinner or spotlight waiting message
        AnimatedVisibility(
            visible = ((mainStageMember.value.viewType == ViewType.SCREEN_SHARE && isScreenShareReconnecting.value) || (mainStageMember.value.isInSpotlight && mainStageMember.value.role == MemberRole.NONE)),
            modifier = if (mainStageMember.value.isInSpotlight && mainStageMember.value.role == MemberRole.NONE)
                Modifier
                    .padding(horizontal = 60.dp, vertical = 45.dp)
                    .align(Alignment.BottomCenter)
            else Modifier,
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500))
        ) {
            // Both conditions are re-checked inside the container, so the overlay's content
            // matches whichever condition made it visible.
            if (mainStageMember.value.viewType == ViewType.SCREEN_SHARE && isScreenShareReconnecting.value) {
                // The reconnect case is checked first, so it wins when a spotlighted, roleless
                // member is also a reconnecting share. The spinner box fills its container and
                // dims the stage at 80% alpha.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(0.8f)
                        .background(darkBackground, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Always asked to display, because showing and hiding are handled by the
                    // surrounding AnimatedVisibility with its 500ms fades.
                    CircularInfiniteProgressBar(
                        progressBarModifier = Modifier.size(25.dp),
                        color = lightOnPrimary,
                        isDisplayed = true
                    )
                }
            } else if (mainStageMember.value.isInSpotlight && mainStageMember.value.role == MemberRole.NONE) {
                // Shown when the member is in spotlight but has role NONE. The container is then
                // padded and pinned bottom-centre, so this small pill sits above the name bar.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .alpha(0.8f)
                        .background(darkBackground, RoundedCornerShape(10.dp))
                        .padding(vertical = 5.dp, horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Up to two lines are allowed, so a longer translation wraps inside the 60dp
                    // side padding instead of being cut.
                    Text(
                        text = stringResource(R.string.meeting_waiting_for_user),
                        color = lightOnPrimary,
                        style = labelLarge,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        }

        // User Name lower third
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(end = 4.dp)
                .height(32.dp)
                .background(darkBackground.copy(alpha = 0.8f), RoundedCornerShape(topEnd = 8.dp))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The row pads 8dp on each side, so the name starts with the stage width minus 16.
            // Every later subtraction reserves room for an icon drawn after the name, so the text
            // ellipsizes instead of pushing icons out of the 32dp bar. For example, a 300dp stage
            // gives 284. A muted user with video off then has 284 - 20 - 20 = 244dp left.
            var maxWidth = width.value - 16
            // Only user and screen-share tiles reserve extra room. Any other view type keeps the
            // full width minus padding for the name.
            when (mainStageMember.value.viewType) {
                ViewType.USER -> {
                    // audio mute, video mute, host tag
                    maxWidth = if (!mainStageMember.value.audioEnabled) {
                        // A muted mic reserves 20dp: a 4dp spacer plus the 16dp mic-off icon drawn
                        // after the name.
                        maxWidth - 20
                    } else if (mainStageMember.value.speaking) {
                        // A speaking, unmuted user reserves 30dp for the speaking animation. A
                        // muted user never reserves both, because the animation is shown only
                        // while audio is on.
                        maxWidth - 30
                    } else {
                        maxWidth
                    }
                    // The camera-off icon also takes 4dp of spacer plus 16dp of icon. This is
                    // subtracted even in audio-only meetings, where that icon is not drawn.
                    maxWidth = if (!mainStageMember.value.videoEnabled)
                        maxWidth - 20
                    else
                        maxWidth
                    // host size
                    if (mainStageMember.value.role == MemberRole.PRIMARY_ADMIN && mainStageMember.value.viewType == ViewType.USER) {
                        // The host icon is drawn before the name, so it is never pushed out by a
                        // long name.
                        Icon(
                            painter = painterResource(R.drawable.ic_meeting_host_icon),
                            contentDescription = "Host Icon",
                            modifier = Modifier.size(16.dp),
                            tint = lightOnPrimary
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // Width of host icon + spacer
                        // Reduce the available max width by host icon width and spacer
                        maxWidth -= 18
                    }
                }

                // 8 + 16 + 32 + 16 = 72dp. A 300dp stage therefore leaves 284 − 72 = 212dp for the
                // shared name and suffix.
                ViewType.SCREEN_SHARE -> {
                    // This is a fixed reservation for the screen-share label and the controls
                    // drawn beside it on the stage.
                    maxWidth -= 8 + 16 + 32 + 16
                }

                else -> {}
            }
            // The sharer badge at the bottom end is 32dp wide with 4dp of horizontal padding on
            // each side, so 32 + 4 + 4 = 40dp is kept free for it.
            if (isScreenSharer.value && mainStageMember.value.viewType == ViewType.USER) {
                maxWidth -= 40
            }
            // Guests get a styled label built from spans; everyone else gets a plain string in the
            // labelMedium style. Both texts are capped at the same maxWidth.
            if (mainStageMember.value.isGuest) {
                // The guest label reads as the name or "you", then an opening parenthesis, then
                // the guest tag in a smaller 11sp span, then the closing parenthesis. For a screen
                // share, the share suffix follows after that parenthesis.
                val annotatedText = buildAnnotatedString {
                    // User Name
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.5.sp
                        ),
                    ) {
                        // The local user is shown as the "you" string. Another guest with a null
                        // name becomes an empty string, so the label still shows the parentheses
                        // and the guest tag.
                        append(
                            if (currentConfigurations()?.userId == mainStageMember.value.rtcpUserId) {
                                stringResource(R.string.meeting_user_you) + " ("
                            } else {
                                (mainStageMember.value.name ?: "") + " ("
                            }
                        )
                    }
                    // Guest
                    withStyle(
                        style = SpanStyle(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.5.sp
                        ),
                    ) {
                        append(stringResource(R.string.meeting_user_guest))
                    }
                    // Screen Share
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.5.sp
                        ),
                    ) {
                        append(
                            if (mainStageMember.value.viewType == ViewType.SCREEN_SHARE) {
                                ")" + stringResource(R.string.meeting_user_screen_share)
                            } else {
                                ")"
                            }
                        )
                    }
                }
                // requiredWidthIn caps the text at maxWidth regardless of the row's incoming
                // constraints. The ellipsis then cuts the text at that limit, so the icons after
                // it keep their room.
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .requiredWidthIn(
                            max = maxWidth.dp
                        ),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // For a screen share, the sharer's name is used directly even if it belongs to
                // you. "You" is substituted only on user tiles.
                user = if (mainStageMember.value.viewType == ViewType.SCREEN_SHARE) {
                    "${mainStageMember.value.name ?: ""}${stringResource(R.string.meeting_user_screen_share)}"
                } else {
                    // you
                    if (currentConfigurations()?.userId == mainStageMember.value.rtcpUserId) {
                        // The local user's own tile shows the "you" string. Other members show
                        // their name, or an empty string when it is null.
                        stringResource(R.string.meeting_user_you)
                    } else {
                        mainStageMember.value.name ?: ""
                    }
                }
                // Same width cap and single-line ellipsis as the guest label, but with one uniform
                // style.
                Text(
                    text = user,
                    modifier = Modifier.requiredWidthIn(
                        max = maxWidth.dp
                    ),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelMedium
                )
            }

            // Status icons follow the name in this order: mic off, camera off, speaking animation.
            // Each is preceded by a 4dp spacer, matching the widths reserved above.
            if (mainStageMember.value.viewType == ViewType.USER) {
                if (!mainStageMember.value.audioEnabled) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Rounded.MicOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary.copy(alpha = 0.8f)
                    )
                }
                // The camera-off icon is suppressed in audio-only meetings, where every camera is
                // off and the icon would carry no information.
                if (!mainStageMember.value.videoEnabled && !isAudioOnlyMeeting.value) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Rounded.VideocamOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary.copy(alpha = 0.8f)
                    )
                }
                // The speaking animation is drawn only while the mic is on, matching the 30dp
                // reserved above.
                if (mainStageMember.value.audioEnabled && mainStageMember.value.speaking) {
                    // gap
                    Spacer(modifier = Modifier.width(4.dp))
                    SpeakingAnimation(size = 16.dp)
                }
            } else if (mainStageMember.value.viewType == ViewType.SCREEN_SHARE) {
                // gap
                Spacer(modifier = Modifier.width(4.dp))
                // The share icon after the name is part of the 72dp reserved for screen-share
                // tiles.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ScreenShare,
                    contentDescription = "Screen Share Icon",
                    modifier = Modifier.size(16.dp),
                    tint = lightOnPrimary
                )
            }
        }

        if (mainStageMember.value.isInSpotlight) {
            // The same 15dp value sets both the badge offset and the icon size.
            val borderSize = 15.dp
            // The 15dp border size is converted to pixels so the offset is exact at any density.
            val screenDensity = LocalDensity.current.run { borderSize.toPx() }

            // The 45dp circle with 9dp padding leaves a 27dp inner area, with the 15dp icon pinned
            // to its bottom-end. After the −15dp shift on both axes, about 30dp by 30dp of the
            // circle stays inside the stage's clipped corner.
            Box(
                modifier = Modifier
                    .clipToBounds()
                    .offset {
                        // The circle is shifted up and left by 15dp, so its top-left part falls
                        // outside the stage. The icon is pinned bottom-end, so it stays in the
                        // visible quarter.
                        IntOffset(
                            x = -screenDensity.toInt(),
                            y = -screenDensity.toInt()
                        )
                    }
                    .size(45.dp)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .background(themeColor.copy(alpha = 0.8f))
                    .padding(9.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier = Modifier
                        .size(borderSize)
                        .align(Alignment.BottomEnd),
                    tint = lightOnPrimary,
                )
            }
        }

        // The full-screen toggle appears only for a viewer of a remote screen share. The local
        // sharer never gets it while their share is in progress.
        if ((mainStageMember.value.viewType == ViewType.SCREEN_SHARE) && !isScreenSharingInProgress.value) {
            // The box is 48dp in portrait and 56dp in landscape. Because clickable comes after the
            // 8dp padding, only the inner area takes clicks: 32dp in portrait, 40dp in landscape.
            Box(
                modifier = Modifier
                    .size(if (orientation.value == Configuration.ORIENTATION_PORTRAIT) 48.dp else 56.dp)
                    .background(ssFullScreenBtnBg.copy(alpha = 0.8f), RoundedCornerShape(topStart = 8.dp))
                    .padding(8.dp)
                    .align(Alignment.BottomEnd)
                    .clickable {
                        // toggle between landscape and portrait
                        if (orientation.value == Configuration.ORIENTATION_PORTRAIT) {
                            // Requests landscape for a viewer of a screen share. The portrait rule
                            // at the top fires for a share only when one is being started or is in
                            // progress, so otherwise this landscape request holds until the stage
                            // changes.
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                val image = if (orientation.value == Configuration.ORIENTATION_PORTRAIT)
                    Icons.Rounded.Fullscreen
                else Icons.Rounded.FullscreenExit
                Icon(
                    imageVector = image,
                    contentDescription = "Full screen icon",
                    modifier = Modifier.size(32.dp),
                    tint = lightOnPrimary
                )
            }
            // This logs only in landscape, recording whether a stream exists for the shared
            // screen.
            if (orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
                // The call is skipped entirely when no logger is set on RTCPUi.
                RTCPUi.logger?.logD(
                    "MeetingZoomLayout", "meetingVideo=${
                        mainStageMember.value.meetingVideo != null
                    }, userId=${mainStageMember.value.rtcpUserId}"
                )
            }
        } else if (isScreenSharer.value && mainStageMember.value.viewType == ViewType.USER) {
            // show user as sharing user
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(32.dp)
                    .background(ssFullScreenBtnBg.copy(alpha = 0.8f), RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
            ) {
                // The 16dp icon fills the 32dp box minus its 8dp inner padding on each side, and
                // the badge sits 4dp in from the stage's bottom-end corner.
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
