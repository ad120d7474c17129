/*
 * Renders the picture-in-picture call view and keeps the system PiP window in step with it.
 * PictureInPictureUI reads all call state from PictureInPictureViewModel, lays out
 * ActiveSpeakerScreen and LocalUserScreen side by side, and overlays spinners for stage loading,
 * connection loss and reconnection. The PiP window's buttons are RemoteActions built by
 * getListOfActions. Each fires a broadcast with action ACTION_PIP and one of the int extras
 * MIC_MUTE, CAM_MUTE or TOGGLE_LOCAL_USER, which a receiver registered by PictureInPictureUI turns
 * into view-model flag flips. Those flips restart an effect that calls applyPip, which rebuilds
 * the buttons with fresh icons. goToPipScreen is the entry point: it enters PiP through applyPip
 * and only then navigates to the PiP route.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.util.Rational
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.groupcall.data.videoView
import com.zoho.rtcp_ui.groupcall.usecases.GetIsPipEnabledUseCase
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.stageUserBg
import com.zoho.rtcp_ui.ui.theme.viewportBackground
import com.zoho.rtcp_ui.ui.viewmodel.PictureInPictureViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Extra value a PiP broadcast carries to flip mic mute. MIC_MUTE, CAM_MUTE and TOGGLE_LOCAL_USER
 * must stay distinct from each other and from 0, which is the default the receiver reads when the
 * extra is missing.
 */
const val MIC_MUTE = 120423

/**
 * Broadcast action shared by the PendingIntents in getListOfActions and the IntentFilter in
 * PictureInPictureUI. The two must match or button taps never reach the receiver.
 */
const val ACTION_PIP = "ACTION_M_PIP"

/**
 * Int extra key whose value tells the receiver which PiP button was tapped.
 */
const val ACTION_PIP_EXTRA = "ACTION_M_PIP_EXTRA"

/**
 * Extra value for the camera button. The receiver only honours it once both audio and camera
 * permissions are granted.
 */
const val CAM_MUTE = 120424

/**
 * Extra value for the button that shows or hides the local user's stage.
 */
const val TOGGLE_LOCAL_USER = 120425

/**
 * Stage of the active speaker inside the PiP window, with the speaker's name label
 * and status icons.
 */
@Composable
fun ActiveSpeakerScreen(
    modifier: Modifier,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    activeSpeaker: RTCPMeetingsMember,
    isScreenShareReconnecting: MutableState<Boolean>,
    isVideoDownstreamReconnecting: MutableState<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    themeColor: Color,
    videoView: VideoView,
    subscribeVideo: (String) -> Unit,
) {
    // Keyed on the user id, so video is requested once per speaker change. Recompositions for the
    // same speaker, or changes to the speaker's other fields, do not subscribe again.
    LaunchedEffect(key1 = activeSpeaker.rtcpUserId) {
        subscribeVideo(activeSpeaker.rtcpUserId)
    }

    // BoxWithConstraints is used so the name label below can size itself from maxWidth. Children
    // stack in order: the avatar, then the video or fallback, then the overlays and the label, so
    // later layers cover earlier ones.
    BoxWithConstraints(modifier = modifier) {
        // Base avatar layer. In an audio-only meeting nothing is drawn over it, so it is the only
        // picture shown.
        MeetingUserDp(
            activeSpeaker.toUiEntity(),
            Modifier
                .size(64.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        if (!isAudioOnlyMeeting.value) {
            // Logged on every recomposition that reaches this branch, not once per stream.
            Log.d(
                "DuplicateFrameDetection",
                "MainStagePlayer: userId = ${activeSpeaker.rtcpUserId}, streamId = ${activeSpeaker.meetingVideo?.videoSink?.streamId}",
            )
            // With no video object, the elvis branch draws the stage fill and a centred avatar
            // instead, covering the base avatar with an identical one on a solid background.
            activeSpeaker.meetingVideo?.let { meetingVideo ->
                // Screen shares are always rendered, user streams only while their video is on
                val isVideoEnabled =
                    remember(activeSpeaker.videoEnabled, activeSpeaker.viewType) {
                        // The remember call is keyed on both inputs, so a new state object
                        // replaces the old one whenever either changes. For example, a user
                        // turning video off yields a fresh false state, while a screen share stays
                        // true.
                        mutableStateOf(activeSpeaker.viewType == ViewType.SCREEN_SHARE || activeSpeaker.videoEnabled)
                    }
                if (videoView == VideoView.TEXTURE_VIEW_V2) {
                    // Passes the downstream reconnect flag along with isVideoEnabled. The trailing
                    // block is the content handed to the renderer: the stage fill plus a centred
                    // 64dp avatar.
                    MeetingVideoRenderer(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo,
                        isVideoEnabled,
                        isVideoDownstreamReconnecting,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .clipToBounds()
                                    .fillMaxSize()
                                    .background(stageUserBg, RectangleShape),
                        ) {
                            MeetingUserDp(
                                activeSpeaker.toUiEntity(),
                                Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                } else {
                    MeetingVideoRenderer(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo,
                        isVideoEnabled,
                        isVideoDownstreamReconnecting,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .clipToBounds()
                                    .fillMaxSize()
                                    .background(stageUserBg, RectangleShape),
                        ) {
                            MeetingUserDp(
                                activeSpeaker.toUiEntity(),
                                Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            } ?: Box(
                modifier =
                    Modifier
                        .clipToBounds()
                        .fillMaxSize()
                        .background(stageUserBg, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                MeetingUserDp(
                    activeSpeaker.toUiEntity(),
                    Modifier
                        .size(64.dp)
                        .align(Alignment.Center)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Padding and bottom-centre alignment apply only to a spotlighted member with role NONE.
        // Every other case uses a plain modifier, so the overlay sits at the Box's default
        // top-start.
        val overlayModifier =
            if (activeSpeaker.isInSpotlight && activeSpeaker.role == MemberRole.NONE) {
                Modifier
                    .padding(horizontal = 60.dp, vertical = 45.dp)
                    .align(Alignment.BottomCenter)
            } else {
                Modifier
            }
        // The inner check repeats the screen-share half of the visibility test, so the spinner is
        // drawn only for screen-share reconnection. Both enter and exit fade over 500ms.
        AnimatedVisibility(
            visible =
                (activeSpeaker.viewType == ViewType.SCREEN_SHARE && isScreenShareReconnecting.value) ||
                    (activeSpeaker.isInSpotlight && activeSpeaker.role == MemberRole.NONE),
            modifier = overlayModifier,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500)),
        ) {
            if (activeSpeaker.viewType == ViewType.SCREEN_SHARE && isScreenShareReconnecting.value) {
                CircularInfiniteProgressBar(
                    progressBarModifier = Modifier.size(24.dp),
                    color = lightOnPrimary,
                    isDisplayed = true,
                )
            }
        }

        // Name label pinned to the bottom-start corner: 32dp tall, with a translucent dark fill
        // rounded only at its top-end corner and 8dp of inner padding on every side.
        Row(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(end = 4.dp)
                    .height(32.dp)
                    .background(darkBackground.copy(alpha = 0.8f), RoundedCornerShape(topEnd = 8.dp))
                    .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Room left for the name once the status icons are placed
            var maxTextWidth = this@BoxWithConstraints.maxWidth - 16.dp
            // Each deduction matches what is drawn next to the name: mic-off and cam-off icons
            // cost 16dp plus a 4dp spacer, and the host icon costs 16dp plus 2dp. Example: in a
            // 200dp stage, 200 − 16 padding = 184; a host with mic and camera off leaves 184 − 20
            // − 20 − 18 = 126dp.
            if (activeSpeaker.viewType == ViewType.USER) {
                if (!activeSpeaker.audioEnabled) {
                    maxTextWidth -= 20.dp
                }
                if (!activeSpeaker.videoEnabled) {
                    maxTextWidth -= 20.dp
                }
                if (activeSpeaker.role == MemberRole.PRIMARY_ADMIN) {
                    Icon(
                        painter = painterResource(R.drawable.ic_meeting_host_icon),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary,
                    )
                    Spacer(Modifier.width(2.dp))
                    maxTextWidth -= 18.dp
                }
            } else if (activeSpeaker.viewType == ViewType.SCREEN_SHARE) {
                // Screen shares reserve 72dp. In the 200dp example the name gets 184 − 72 = 112dp.
                maxTextWidth -= 72.dp
            }

            // Guests get a three-style annotated string. It starts with the name, or the
            // meeting_user_you string for the current user, followed by an opening parenthesis.
            // Then comes the guest string in a smaller 11sp regular style, then the closing
            // parenthesis.
            if (activeSpeaker.isGuest) {
                Text(
                    text =
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontStyle = FontStyle.Normal,
                                    letterSpacing = 0.5.sp,
                                ),
                            ) {
                                // currentConfigurations is a lambda, so the configuration is read
                                // during composition. A null configuration never matches, so the
                                // member's own name is shown.
                                if (currentConfigurations()?.userId == activeSpeaker.rtcpUserId) {
                                    append(stringResource(R.string.meeting_user_you) + " (")
                                } else {
                                    // A null name becomes empty, which leaves just the
                                    // parenthesised guest text.
                                    append((activeSpeaker.name ?: "") + " (")
                                }
                            }
                            withStyle(
                                SpanStyle(
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontStyle = FontStyle.Normal,
                                    letterSpacing = 0.5.sp,
                                ),
                            ) {
                                append(stringResource(R.string.meeting_user_guest))
                            }
                            withStyle(
                                SpanStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontStyle = FontStyle.Normal,
                                    letterSpacing = 0.5.sp,
                                ),
                            ) {
                                // For a guest's screen share, the screen-share string follows the
                                // closing parenthesis directly.
                                if (activeSpeaker.viewType == ViewType.SCREEN_SHARE) {
                                    append(")" + stringResource(R.string.meeting_user_screen_share))
                                } else {
                                    append(")")
                                }
                            }
                        },
                    modifier = Modifier.requiredWidthIn(max = maxTextWidth),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                // The screen-share check comes before the self check, so the local user's own
                // share is labelled with their name rather than the meeting_user_you string. A
                // null name leaves only the 's screen suffix.
                val displayName =
                    if (activeSpeaker.viewType == ViewType.SCREEN_SHARE) {
                        "${activeSpeaker.name ?: ""}'s screen"
                    } else if (currentConfigurations()?.userId == activeSpeaker.rtcpUserId) {
                        stringResource(R.string.meeting_user_you)
                    } else {
                        activeSpeaker.name ?: ""
                    }
                // requiredWidthIn caps the width at the value computed above. With one line and
                // ellipsis, a long name is cut off instead of pushing the icons out of the row.
                Text(
                    text = displayName,
                    modifier = Modifier.requiredWidthIn(max = maxTextWidth),
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelMedium,
                )
            }

            // Icons are drawn under the same conditions used for the width deductions above. The
            // two blocks must change together, or the name will overlap the icons or leave a gap.
            if (activeSpeaker.viewType == ViewType.USER) {
                if (!activeSpeaker.audioEnabled) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Rounded.MicOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary.copy(alpha = 0.8f),
                    )
                }
                if (!activeSpeaker.videoEnabled) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Rounded.VideocamOff,
                        contentDescription = "mute Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary.copy(alpha = 0.8f),
                    )
                }
            } else if (activeSpeaker.viewType == ViewType.SCREEN_SHARE) {
                Spacer(Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ScreenShare,
                    contentDescription = "Screen Share Icon",
                    modifier = Modifier.size(16.dp),
                    tint = lightOnPrimary,
                )
            }
        }

        // Spotlight badge in the top-start corner of the stage.
        if (activeSpeaker.isInSpotlight) {
            // The offset is converted to pixels because IntOffset takes whole pixels.
            val spotlightIconPxValue = with(LocalDensity.current) { 15.dp.toPx() }
            // The 45dp circle is shifted up and left by 15dp. clipToBounds comes before the offset
            // in the chain, so it cuts off whatever moves past the 45dp bounds. Only the circle's
            // lower-right part and the bottom-end icon stay visible.
            Box(
                modifier =
                    Modifier
                        .clipToBounds()
                        .offset { IntOffset(-spotlightIconPxValue.toInt(), -spotlightIconPxValue.toInt()) }
                        .size(45.dp)
                        .align(Alignment.TopStart)
                        .clip(CircleShape)
                        .background(themeColor.copy(alpha = 0.8f), RectangleShape)
                        .padding(9.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier =
                        Modifier
                            .size(15.dp)
                            .align(Alignment.BottomEnd),
                    tint = lightOnPrimary,
                )
            }
        }
    }
}

/**
 * Stage of the local user inside the PiP window.
 */
@Composable
fun LocalUserScreen(
    modifier: Modifier,
    localUser: MutableState<RTCPMeetingsMember>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    themeColor: Color,
    videoView: VideoView,
) {
    // Unlike the active stage, this one has no name label or overlays. It takes the member as a
    // MutableState, so reading localUser.value recomposes it whenever the view model stores a new
    // member.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        MeetingUserDp(
            localUser.value.toUiEntity(),
            Modifier
                .size(64.dp)
                .align(Alignment.Center)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        if (!isAudioOnlyMeeting.value) {
            Log.d(
                "DuplicateFrameDetection",
                "SubStagePlayer: userId = ${localUser.value.rtcpUserId}, streamId = ${localUser.value.meetingVideo?.videoSink?.streamId}",
            )
            // Keyed on videoEnabled only, so toggling the camera produces a fresh state. The view
            // type is not considered here.
            val isVideoEnabled =
                remember(localUser.value.videoEnabled) {
                    mutableStateOf(localUser.value.videoEnabled)
                }
            // If the local member has no video object, nothing is layered over the base avatar.
            localUser.value.meetingVideo?.let { meetingVideo ->
                if (videoView == VideoView.TEXTURE_VIEW_V2) {
                    // The trailing block draws the stage fill and a centred 64dp avatar, the same
                    // as on the active stage.
                    MeetingVideoRenderer(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo,
                        isVideoEnabled,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .clipToBounds()
                                    .fillMaxSize()
                                    .background(stageUserBg, RectangleShape),
                        ) {
                            MeetingUserDp(
                                localUser.value.toUiEntity(),
                                Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                } else {
                    MeetingVideoRenderer(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        meetingVideo,
                        isVideoEnabled,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .clipToBounds()
                                    .fillMaxSize()
                                    .background(stageUserBg, RectangleShape),
                        ) {
                            MeetingUserDp(
                                localUser.value.toUiEntity(),
                                Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }

        // Same clipped spotlight badge as on the active stage, placed at the local stage's
        // top-start corner.
        if (localUser.value.isInSpotlight) {
            val spotlightIconPxValue = with(LocalDensity.current) { 15.dp.toPx() }
            Box(
                modifier =
                    Modifier
                        .clipToBounds()
                        .offset { IntOffset(-spotlightIconPxValue.toInt(), -spotlightIconPxValue.toInt()) }
                        .size(45.dp)
                        .align(Alignment.TopStart)
                        .clip(CircleShape)
                        .background(themeColor.copy(alpha = 0.8f), RectangleShape)
                        .padding(9.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_spotlight),
                    contentDescription = "spotlight_icon",
                    modifier =
                        Modifier
                            .size(15.dp)
                            .align(Alignment.BottomEnd),
                    tint = lightOnPrimary,
                )
            }
        }
    }
}

/**
 * Primary UI for Picture-in-Picture mode.
 *
 * Renders the video stage within the small PiP window and handles the
 * PiP action buttons.
 */
@SuppressLint("NewApi")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PictureInPictureUI() {
    // Resolves to the view model of the nearest ViewModelStoreOwner. The same instance survives
    // recompositions and is shared with anything else scoped to that owner.
    val pictureInPictureViewModel: PictureInPictureViewModel = viewModel()

    // The cast assumes the composition is hosted in an Activity; any other Context throws
    // ClassCastException. rememberUpdatedState keeps the latest activity available to effects that
    // outlive a recomposition.
    val activity by rememberUpdatedState(newValue = LocalContext.current as Activity)

    val lifecycleOwner by rememberUpdatedState(newValue = LocalLifecycleOwner.current)

    // Tracks both permissions together. allPermissionsGranted is true only when both are granted,
    // and a request asks for both at once.
    val multiplePermissionsState =
        rememberMultiplePermissionsState(
            permissions =
                listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                ),
        )

    // With a Unit key, init runs once when this composable enters the composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        pictureInPictureViewModel.init()
        RTCPUi.logger?.logD(
            "UI_LOG",
            "PictureInPictureUI Entry")
    }

    // Video pauses on stop and resumes on start unless the camera permission is revoked. The
    // effect re-runs when the lifecycle owner changes.
    val lifecycleOwnerState = rememberUpdatedState(newValue = LocalLifecycleOwner.current)
    DisposableEffect(key1 = lifecycleOwner) {
        // PermissionLifecycleEffect returns a function of the DisposableEffectScope. Calling it
        // with this yields the DisposableEffectResult that the effect must return, so its cleanup
        // runs when the key changes or the screen leaves composition.
        PermissionLifecycleEffect(lifecycleOwnerState, multiplePermissionsState, pictureInPictureViewModel)(this)
    }
    
    // Manage PiP action buttons (Mute Mic, Mute Cam, Swap Stages)
    DisposableEffect(key1 = activity) {
        // The receiver stays registered on the activity for as long as this effect lives. Because
        // the effect is keyed on activity, it unregisters and registers again if the activity
        // changes.
        val broadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    // Other actions are ignored. A missing extra reads as 0, which matches no
                    // branch.
                    if (intent != null && intent.action == ACTION_PIP) {
                        when (intent.getIntExtra(ACTION_PIP_EXTRA, 0)) {
                            MIC_MUTE -> {
                                // Flipping this view-model flag restarts the applyPip effect
                                // below, which rebuilds the PiP buttons with the new mic icon and
                                // title.
                                pictureInPictureViewModel.micMuted.value = !pictureInPictureViewModel.micMuted.value
                            }

                            CAM_MUTE -> {
                                // Without both permissions, the tap starts a request for both
                                // instead of toggling. camMuted stays unchanged until the user
                                // taps again after granting.
                                if (multiplePermissionsState.allPermissionsGranted) {
                                    pictureInPictureViewModel.camMuted.value = !pictureInPictureViewModel.camMuted.value
                                } else {
                                    multiplePermissionsState.launchMultiplePermissionRequest()
                                }
                            }

                            TOGGLE_LOCAL_USER -> {
                                // Flips whether the local stage is shown. The Row below then adds
                                // or removes LocalUserScreen and its spacer.
                                pictureInPictureViewModel.showLocalUser.value = !pictureInPictureViewModel.showLocalUser.value
                            }
                        }
                    }
                }
            }

        // Nothing is registered below API 26, which matches applyPip and showPIPIcon never using
        // PiP there. On API 33+ the platform call takes RECEIVER_NOT_EXPORTED directly; earlier
        // versions go through ContextCompat so the not-exported flag still takes effect. In both
        // cases other apps cannot deliver ACTION_PIP to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(
                    broadcastReceiver,
                    IntentFilter(ACTION_PIP),
                    Context.RECEIVER_NOT_EXPORTED,
                )
            } else {
                ContextCompat.registerReceiver(
                    activity,
                    broadcastReceiver,
                    IntentFilter(ACTION_PIP),
                    ContextCompat.RECEIVER_NOT_EXPORTED,
                )
            }
        }
        onDispose {
            // Uses the same version check as registration, so unregisterReceiver never runs for a
            // receiver that was never registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.unregisterReceiver(broadcastReceiver)
            }
        }
    }

    // Runs on entry and whenever connectivity flips. The toast shows only when the new value is
    // disconnected, so regaining the network is silent, while starting offline shows the toast
    // immediately.
    LaunchedEffect(key1 = pictureInPictureViewModel.isNetworkConnected().value) {
        if (!pictureInPictureViewModel.isNetworkConnected().value) {
            Toast.makeText(activity, activity.getText(R.string.meeting_waiting_for_network_text), Toast.LENGTH_SHORT).show()
        }
    }
    
    LaunchedEffect(key1 = pictureInPictureViewModel.isAVReconnecting().value) {
        // Reconnection is announced only while the network is up. When offline, the network toast
        // above already covers it, so only one message appears.
        if (pictureInPictureViewModel.isNetworkConnected().value && pictureInPictureViewModel.isAVReconnecting().value) {
            Toast.makeText(activity, activity.getText(R.string.meeting_reconnecting_text), Toast.LENGTH_SHORT).show()
        }
    }

    // The branded background is drawn first, beneath the stage Box. When getBranding returns null,
    // this call is skipped.
    pictureInPictureViewModel.getBranding()?.loadBackground(
        modifier =
            Modifier
                .fillMaxSize(),
        contentScale = ContentScale.Crop,
        alignment = Alignment.Center,
        shouldUseDefaultDrawable = true,
    )

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    if (pictureInPictureViewModel.getBranding() != null) {
                        Color.Transparent
                    } else {
                        viewportBackground
                    },
                    RectangleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Any change to these four values restarts this effect, which calls applyPip again. That
        // rebuilds the PiP action buttons so their icons and labels match the current mute and
        // toggle state.
        LaunchedEffect(
            pictureInPictureViewModel.micMuted.value,
            pictureInPictureViewModel.camMuted.value,
            pictureInPictureViewModel.showLocalUserToggleButton.value,
            pictureInPictureViewModel.isAudioOnlyMeeting().value,
        ) {
            // Errors while entering PiP are logged with their stack trace and not rethrown, so a
            // failure cannot escape the effect.
            try {
                // The aspect ratio is fixed at 16:9 whatever stages are showing. isPipEnabled is
                // read fresh on each run but is not an effect key, so a change to it alone does
                // not re-apply PiP.
                applyPip(
                    activity = activity,
                    aspectRatio = Rational(16, 9),
                    micMuted = pictureInPictureViewModel.micMuted.value,
                    camMuted = pictureInPictureViewModel.camMuted.value,
                    showLocalUserToggleButton = pictureInPictureViewModel.showLocalUserToggleButton.value,
                    isAudioOnlyMeeting = pictureInPictureViewModel.isAudioOnlyMeeting().value,
                    enablePIP = pictureInPictureViewModel.isPipEnabled(),
                )
            } catch (e: Exception) {
                RTCPUi.logger?.logE("UI_LOG", "PictureInPictureUI crashed while apply PIP ${Log.getStackTraceString(e)}")
            }
        }
        // Switches between the stage loader and the stage over 500ms. The incoming content fades
        // in while growing from 85% scale; the outgoing content fades out while growing to 115%.
        AnimatedContent(
            targetState = pictureInPictureViewModel.showStageLoader.value,
            modifier = Modifier.align(Alignment.Center),
            transitionSpec = {
                (fadeIn(tween(500)) + scaleIn(tween(500), initialScale = 0.85f)).togetherWith(
                    fadeOut(tween(500)) + scaleOut(tween(500), targetScale = 1.15f),
                )
            },
            label = "Stage animation",
        ) { showLoader ->
            if (showLoader) {
                CircularInfiniteProgressBar(
                    progressBarModifier = Modifier.size(24.dp).align(Alignment.Center),
                    color = lightOnPrimary,
                    isDisplayed = true,
                )
            } else {
                // The active stage has weight 2 and the local stage weight 1, so they split the
                // width 2:1 after the spacer. Example: a 302dp window leaves 300dp to share,
                // giving 200dp and 100dp. When only one stage is present, it takes the full width.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null active player leaves only the local stage, if that is shown.
                    pictureInPictureViewModel.activeStagePlayer.value?.let { activeStagePlayer ->
                        ActiveSpeakerScreen(
                            modifier =
                                Modifier
                                    .weight(2f, true)
                                    .fillMaxHeight(1f)
                                    .background(stageUserBg, RectangleShape),
                            currentConfigurations = { pictureInPictureViewModel.getRTCPMeetingsConfigurations() },
                            activeSpeaker = activeStagePlayer,
                            isScreenShareReconnecting = pictureInPictureViewModel.isScreenShareReconnecting(),
                            isVideoDownstreamReconnecting = pictureInPictureViewModel.isAVReconnecting(),
                            isAudioOnlyMeeting = pictureInPictureViewModel.isAudioOnlyMeeting(),
                            themeColor = pictureInPictureViewModel.getThemeColor(),
                            videoView = videoView,
                            subscribeVideo = {
                                pictureInPictureViewModel.subscribeVideo(it)
                            },
                        )
                    }
                    // The spacer appears only when both stages are present, so a lone stage sits
                    // flush with the window edges.
                    if (pictureInPictureViewModel.showLocalUser.value &&
                        pictureInPictureViewModel.activeStagePlayer.value != null
                    ) {
                        Spacer(Modifier.width(2.dp))
                    }
                    if (pictureInPictureViewModel.showLocalUser.value) {
                        LocalUserScreen(
                            modifier =
                                Modifier
                                    .weight(1f, true)
                                    .fillMaxHeight(1f)
                                    .background(stageUserBg, RectangleShape),
                            localUser = pictureInPictureViewModel.localStagePlayer,
                            isAudioOnlyMeeting = pictureInPictureViewModel.isAudioOnlyMeeting(),
                            themeColor = pictureInPictureViewModel.getThemeColor(),
                            videoView = videoView,
                        )
                    }
                }
            }
        }

        // The connection spinner shows while connecting, reconnecting or offline. It is suppressed
        // while the stage loader is up, so it never stacks on that spinner.
        AnimatedVisibility(
            visible =
                (
                    pictureInPictureViewModel.showConnectionLoader.value ||
                        pictureInPictureViewModel.isAVReconnecting().value ||
                        !pictureInPictureViewModel.isNetworkConnected().value
                ) &&
                    !pictureInPictureViewModel.showStageLoader.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularInfiniteProgressBar(
                    progressBarModifier = Modifier.size(24.dp),
                    color = lightOnPrimary,
                    isDisplayed = true,
                )
            }
        }
    }
}

/**
 * Enters PiP mode when it is enabled, configuring the aspect ratio and which
 * controls to show in the mini-window. Returns whether PiP mode was entered.
 */
fun applyPip(
    activity: Activity,
    aspectRatio: Rational,
    micMuted: Boolean,
    camMuted: Boolean,
    showLocalUserToggleButton: Boolean,
    isAudioOnlyMeeting: Boolean,
    enablePIP: Boolean,
): Boolean {
    // The API 31+ path stores the params on the activity and also enters PiP right away.
    // setAutoEnterEnabled(true) lets the system enter PiP on its own when the user leaves the app,
    // and seamless resize is turned off. The result of enterPictureInPictureMode is returned.
    return if (enablePIP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val pictureInPictureParamsBuilder =
            android.app.PictureInPictureParams.Builder().setActions(
                getListOfActions(
                    context = activity,
                    micMuted = micMuted,
                    camMuted = camMuted,
                    showLocalUserToggleButton = showLocalUserToggleButton,
                    isAudioOnlyMeeting = isAudioOnlyMeeting,
                ),
            )
        val pictureInPictureParams =
            pictureInPictureParamsBuilder.setAspectRatio(
                aspectRatio,
            ).setAutoEnterEnabled(true)
                .setSeamlessResizeEnabled(false)
                .build()
        activity.setPictureInPictureParams(pictureInPictureParams)
        activity.enterPictureInPictureMode(pictureInPictureParams)
    } else {
        // The API 26–30 path enters PiP with the same actions and aspect ratio, but without
        // auto-enter. The && short-circuits, so when PiP is disabled or the API is below 26,
        // nothing is called and false is returned.
        enablePIP &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            activity.enterPictureInPictureMode(
                android.app.PictureInPictureParams.Builder()
                    .setActions(
                        getListOfActions(
                            context = activity,
                            micMuted = micMuted,
                            camMuted = camMuted,
                            showLocalUserToggleButton = showLocalUserToggleButton,
                            isAudioOnlyMeeting = isAudioOnlyMeeting,
                        ),
                    )
                    .setAspectRatio(aspectRatio)
                    .build(),
            )
    }
}

/**
 * Builds the PiP buttons in a fixed order: mic, then camera, then the local-user toggle. Example:
 * an audio-only meeting with the toggle shown yields two actions, mic and toggle; a video meeting
 * without the toggle yields mic and camera. RemoteAction needs API 26.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun getListOfActions(
    context: Context,
    micMuted: Boolean,
    camMuted: Boolean,
    showLocalUserToggleButton: Boolean,
    isAudioOnlyMeeting: Boolean,
): MutableList<RemoteAction> {
    // Icon and title follow the current mute state, which is why applyPip must rebuild the list
    // after each toggle; the content description stays fixed. Each PendingIntent has its own
    // request code because PendingIntent matching ignores extras, so a shared code would collapse
    // the buttons into one intent. FLAG_IMMUTABLE supplies the mutability flag that API 31+
    // requires.
    val listOfActions =
        arrayListOf(
            RemoteAction(
                android.graphics.drawable.Icon.createWithResource(
                    context,
                    if (micMuted) R.drawable.ic_meeting_mic_off else R.drawable.ic_meeting_mic,
                ),
                if (micMuted) {
                    "Mic disabled"
                } else {
                    "Mic enabled"
                },
                "Toggle mic",
                PendingIntent.getBroadcast(
                    context,
                    50101,
                    Intent(ACTION_PIP).putExtra(ACTION_PIP_EXTRA, MIC_MUTE),
                    PendingIntent.FLAG_IMMUTABLE,
                ),
            ),
        )
    // Audio-only meetings get no camera button.
    if (!isAudioOnlyMeeting) {
        listOfActions.add(
            RemoteAction(
                android.graphics.drawable.Icon.createWithResource(
                    context,
                    if (camMuted) R.drawable.ic_meeting_cam_off else R.drawable.ic_meeting_cam,
                ),
                /* title = */
                if (camMuted) {
                    "Cam disabled"
                } else {
                    "Cam enabled"
                },
                "Toggle cam",
                PendingIntent.getBroadcast(
                    context,
                    50102,
                    Intent(ACTION_PIP).putExtra(ACTION_PIP_EXTRA, CAM_MUTE),
                    PendingIntent.FLAG_IMMUTABLE,
                ),
            ),
        )
    }
    // The toggle button has a fixed icon and label, since it does not track any state.
    if (showLocalUserToggleButton) {
        listOfActions.add(
            RemoteAction(
                android.graphics.drawable.Icon.createWithResource(context, R.drawable.ic_toggle_screen),
                "Toggle local user",
                "Toggle local user",
                PendingIntent.getBroadcast(
                    context,
                    50103,
                    Intent(ACTION_PIP).putExtra(ACTION_PIP_EXTRA, TOGGLE_LOCAL_USER),
                    PendingIntent.FLAG_IMMUTABLE,
                ),
            ),
        )
    }
    return listOfActions
}

fun goToPipScreen(activity: Activity) {
    // Returns without doing anything when the meeting service or its repository is unavailable.
    // Otherwise it runs the use case to get the PiP-enabled flag.
    val enabledPip = MeetingService.sharedInstance?.meetingRepository?.let { GetIsPipEnabledUseCase(it)() } ?: return
    // Proceeds only when PiP is enabled and the device is on API 26 or later.
    if (showPIPIcon(enabledPip)) {
        val currentRoute = MeetingService.sharedInstance?.meetingRepository?.getNavController()?.currentDestination?.route

        // The conditions short-circuit left to right. PiP is entered only when the current route
        // is not the consent screen, the PiP screen itself or the waiting room. Navigation happens
        // only if entering PiP succeeded. The first buttons show mic and camera as muted and omit
        // the toggle; once the PiP screen composes, its effect re-applies the actions from
        // view-model state.
        if (currentRoute != GroupCallScreens.ConsentScreen.route &&
            MeetingService.sharedInstance?.meetingRepository?.getNavController()?.currentDestination?.route != GroupCallScreens.PictureInPictureScreen.route &&
            MeetingService.sharedInstance?.meetingRepository?.getNavController()?.currentDestination?.route != GroupCallScreens.InviteesWaitingRoomScreen.route &&
            applyPip(
                activity = activity,
                aspectRatio = Rational(16, 9),
                micMuted = true,
                camMuted = true,
                showLocalUserToggleButton = false,
                isAudioOnlyMeeting = false,
                enablePIP = enabledPip,
            )
        ) {
            // Navigating after PiP is entered puts the PiP route's composable into the shrunken
            // window.
            MeetingService.sharedInstance?.meetingRepository?.getNavController()?.navigate(
                GroupCallScreens.PictureInPictureScreen.route,
            )
        }
    }
}

/**
 * Gates the PiP entry point: it requires the enabled flag and API 26, the first level with PiP
 * support.
 */
fun showPIPIcon(enabledPip: Boolean): Boolean {
    return enabledPip && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
}
