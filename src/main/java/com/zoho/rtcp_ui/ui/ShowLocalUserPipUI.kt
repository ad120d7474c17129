/*
 * Renders the local participant as a small portrait tile floating over the meeting stage, which
 * the user can drag and which settles against the left or right edge when released. Positions are
 * kept in pixel state seeded from oSetX/oSetY, defaulting to the bottom-right corner, and are
 * passed out through updatePipOffset when the composable leaves composition. Drag callbacks set a
 * flag that decides whether the vertical target is moved around the control bars and whether the
 * horizontal target snaps. Both targets then drive animated offsets. Inside the tile an avatar
 * sits under the member's video renderer, with a name-and-status strip at the bottom and a
 * screen-share badge when isScreenSharer is set.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.components.SpeakingAnimation
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.ssFullScreenBtnBg
import com.zoho.rtcp_ui.ui.theme.stageUserBg
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import org.webrtc.RendererCommon
import kotlin.math.roundToInt

// Picture-in-picture view of the local user: its draggable position, its
// animated offsets, its video or avatar, and the status icons shown over it.
@Composable
fun ShowLocalUserPipUI(
    localStagePlayer: MutableState<RTCPMeetingsMember?>,
    maxWidth: Dp,
    maxHeight: Dp,
    oSetX: MutableState<Float?>,
    oSetY: MutableState<Float?>,
    updatePipOffset: (Float, Float) -> Unit,
    showControlsAction: () -> Unit,
    mirrorVideo: MutableState<Boolean?>,
    isScreenSharer: MutableState<Boolean>,
    showScrim: MutableState<Boolean>,
    videoView: VideoView,
    scaleType: MutableState<RendererCommon.ScalingType>,
    onDispose: () -> Unit = {}
) {
    // Tile size is a fixed fraction of maxWidth. The Box below uses pipHeight as its width and
    // pipWidth as its height, so the tile is portrait with a width-to-height ratio of 0.75. With
    // maxWidth = 360dp, pipWidth is about 111.1dp and pipHeight about 83.3dp.
    val pipWidth = (maxWidth / 3.2399352f)
    val pipHeight = (pipWidth * 0.75f)
    val pipPadding = 14.dp
    // Horizontal bounds in pixels: pipMinX is the x that puts the tile's right edge pipPadding
    // from the right side, and pipPaddingMinX is the left resting x. In the 360dp example these
    // are about 262.7dp and 14dp.
    val pipMinX = with(LocalDensity.current) { (maxWidth - (pipHeight + pipPadding)).toPx() }
    val pipPaddingMinX = with(LocalDensity.current) { pipPadding.toPx() }

    // Vertical bounds follow the same pattern: pipMinY is the bottom resting y and pipPaddingMinY
    // the top one, and drags clamp Y to this range.
    val pipMinY = with(LocalDensity.current) { (maxHeight - (pipWidth + pipPadding)).toPx() }
    val pipPaddingMinY = with(LocalDensity.current) { pipPadding.toPx() }
    // Keyed on the external offset, so a new value in oSetX or oSetY replaces the local state. A
    // null offset starts the tile at the bottom-right corner.
    val localUserX = remember(oSetX.value) { mutableStateOf(oSetX.value ?: pipMinX) }
    val localUserY = remember(oSetY.value) { mutableStateOf(oSetY.value ?: pipMinY) }
    // Registered once with a Unit key. On leaving composition it reports the position the tile
    // last held, and only then runs the caller's onDispose.
    DisposableEffect(key1 = Unit) {
        this.onDispose {
            updatePipOffset(localUserX.value, localUserY.value)
            onDispose()
        }
    }
    val selectMember = localStagePlayer.value
    // Nothing is drawn while there is no local member, but the dispose effect above is still
    // registered.
    if (selectMember != null) {
        // Avatar diameter, a third of the tile's width.
        val halfWidth = pipHeight / 3f
        // True only between drag start and drag end or cancel. While it is true, the raw dragged
        // position is used as both targets, with no snapping or control-bar adjustment.
        var isNormalAnimationEnabled by remember {
            mutableStateOf(false)
        }

        val density = LocalDensity.current
        // Pixel x at which the tile is horizontally centred, about 138.3dp in the 360dp example.
        // The snap below sends the tile to whichever side of this x it was released on.
        val minXPixel = with(density) { ((maxWidth / 2) - (pipHeight / 2)).toPx() }

        // While the scrim is shown, keep the view clear of the bottom and top control bars
        val offsetYTarget = if (!isNormalAnimationEnabled) {
            // Positions 80dp above the bottom resting y and 56dp below the top resting y mark the
            // rows taken by the bottom and top controls. For example, at density 2 with pipMinY =
            // 1500px, bottomControlsY = 1340px and topControlsY = 56·2 + 28 = 140px.
            val bottomControlsY = with(density) { pipMinY - 80.dp.toPx() }
            val topControlsY = with(density) { 56.dp.toPx() } + pipPaddingMinY
            // Overlap counts only while the scrim is shown. The bottom range is tested first, so
            // if the two ranges overlap the tile goes to the bottom bar's edge.
            val overlapsControls = if (showScrim.value) {
                localUserY.value in bottomControlsY..pipMinY || localUserY.value in pipPaddingMinY..topControlsY
            } else false
            // State is written here during composition so that the pushed position persists. With
            // the scrim on, y = 1450px in the example moves to 1340px. Once the scrim hides, a y
            // exactly equal to 1340px returns to 1500px, and 140px returns to the top resting y.
            // Any other position is left as it is.
            localUserY.value = if (overlapsControls) {
                if (localUserY.value in bottomControlsY..pipMinY) bottomControlsY else topControlsY
            } else if (localUserY.value == bottomControlsY) {
                pipMinY
            } else if (localUserY.value == topControlsY) {
                pipPaddingMinY
            } else localUserY.value
            localUserY.value
        } else localUserY.value

        // While dragging, the default spring keeps the tile following the finger. Otherwise a
        // default tween glides it to the adjusted y.
        val offContentY = animateFloatAsState(
            targetValue = offsetYTarget, animationSpec = if (isNormalAnimationEnabled) {
                spring()
            } else tween(), label = ""
        )

        // Snap to the nearer side once no drag is in progress
        val offsetXTarget = if (!isNormalAnimationEnabled && minXPixel > localUserX.value) {
            // The state is overwritten as well as the target, so the next drag starts from the
            // snapped side. In the 360dp example, a release at x = 100dp goes to 14dp and a
            // release at 200dp goes to 262.7dp. A tile exactly at the centre stays put.
            localUserX.value = pipPaddingMinX
            pipPaddingMinX
        } else if (!isNormalAnimationEnabled && minXPixel < localUserX.value) {
            localUserX.value = pipMinX
            pipMinX
        } else localUserX.value

        // Horizontal motion always uses a low-bounce spring, so the snap overshoots slightly
        // before settling.
        val offContentX = animateFloatAsState(
            targetValue = offsetXTarget, animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessMedium
            ), label = ""
        )
        Box(
            modifier = Modifier
                .offset {
                    // The animated values are read inside the offset lambda, which Compose runs
                    // during placement, and are rounded to whole pixels.
                    IntOffset(offContentX.value.roundToInt(), offContentY.value.roundToInt())
                }
                .width(pipHeight)
                .height(pipWidth)
                .clip(RoundedCornerShape(8.dp))
                .background(stageUserBg, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Log.d("UIRecomposition", "recomposition in LocalStagePlayer ")
            // The avatar is drawn first, so the video renderer added afterwards stacks on top of
            // it. When the member has no meetingVideo, the avatar is the only content.
            MeetingUserDp(
                rtcpMeetingsMember = selectMember.toUiEntity(), modifier = Modifier
                    .size(halfWidth)
                    .align(Alignment.Center)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // The stream id is null when the member has no video or no sink.
            val streamId = selectMember.meetingVideo?.videoSink?.streamId
            Log.d(
                "DuplicateFrameDetection",
                "SubStagePlayer: userId = ${selectMember.rtcpUserId}, streamId = $streamId"
            )
            // A new state is created whenever the member's videoEnabled flag changes, and it is
            // handed to the renderer.
            val isVideoEnabled = remember(selectMember.videoEnabled) {
                mutableStateOf(selectMember.videoEnabled)
            }
            // The renderer is added only when the member has a meetingVideo, which is passed on as
            // `this`. The two branches differ only in that the non-TEXTURE_VIEW_V2 one also passes
            // scaleType.
            selectMember.meetingVideo?.run {
                if (videoView == VideoView.TEXTURE_VIEW_V2) {
                    MeetingVideoRenderer(
                        Modifier
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = { showControlsAction() })
                            }
                            .pointerInput(pipPaddingMinY, pipMinY) {
                                detectDragGestures(
                                    onDragStart = { isNormalAnimationEnabled = true },
                                    onDragEnd = { isNormalAnimationEnabled = false },
                                    onDragCancel = { isNormalAnimationEnabled = false }
                                ) { _, dragAmount ->
                                    localUserX.value += dragAmount.x
                                    localUserY.value =
                                        (localUserY.value + dragAmount.y).coerceIn(pipPaddingMinY, pipMinY)
                                }
                            }
                            .align(Alignment.Center),
                        this,
                        isVideoEnabled,
                        mirrorVideo = mirrorVideo
                    ) {
                        // Trailing content for the renderer: an avatar box with the same tap
                        // handling, so a tap on it still calls showControlsAction.
                        Box(
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    detectTapGestures(onTap = { showControlsAction() })
                                }
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(stageUserBg, RectangleShape)
                        ) {
                            MeetingUserDp(
                                rtcpMeetingsMember = selectMember.toUiEntity(), modifier = Modifier
                                    .size(halfWidth)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                } else {
                    MeetingVideoRenderer(
                        Modifier
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = { showControlsAction() })
                            }
                            .pointerInput(pipPaddingMinY, pipMinY) {
                                detectDragGestures(
                                    onDragStart = { isNormalAnimationEnabled = true },
                                    onDragEnd = { isNormalAnimationEnabled = false },
                                    onDragCancel = { isNormalAnimationEnabled = false }
                                ) { _, dragAmount ->
                                    localUserX.value += dragAmount.x
                                    localUserY.value =
                                        (localUserY.value + dragAmount.y).coerceIn(pipPaddingMinY, pipMinY)
                                }
                            }
                            .align(Alignment.Center),
                        this,
                        isVideoEnabled,
                        mirrorVideo = mirrorVideo,
                        scaleType = scaleType
                    ) {
                        Box(
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    detectTapGestures(onTap = { showControlsAction() })
                                }
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(stageUserBg, RectangleShape)
                        ) {
                            MeetingUserDp(
                                rtcpMeetingsMember = selectMember.toUiEntity(), modifier = Modifier
                                    .size(halfWidth)
                                    .align(Alignment.Center)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
            // The label strip is pinned to the bottom-left, with a rounded top-right corner and
            // 8dp inner padding.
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
                // Room left for the name once the status icons are placed
                var maxTextWidth = pipHeight - 16.dp
                // Each status item costs 20dp, a 16dp icon plus a 4dp spacer. The mic slot is
                // reserved whether it ends up showing the muted icon or the speaking animation. In
                // the 360dp example, a muted member leaves 67.3 − 20 = 47.3dp for the name.
                if (!selectMember.audioEnabled || selectMember.speaking) {
                    maxTextWidth -= 20.dp
                }
                if (!selectMember.videoEnabled) {
                    maxTextWidth -= 20.dp
                }
                // The host icon is shown only for PRIMARY_ADMIN, and its 16dp plus 2dp spacer take
                // 18dp from the name.
                if (selectMember.role == MemberRole.PRIMARY_ADMIN) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_meeting_host_icon),
                        contentDescription = "Host Icon",
                        modifier = Modifier.size(16.dp),
                        tint = lightOnPrimary
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    maxTextWidth -= 18.dp
                }
                // A further 40dp is given up when the screen-share badge occupies the bottom-right
                // corner.
                val textWidth = if (isScreenSharer.value) maxTextWidth - 40.dp else maxTextWidth
                // requiredWidthIn caps the label at the remaining width, and a single line with an
                // ellipsis cuts off whatever doesn't fit.
                Text(
                    text = stringResource(id = R.string.meeting_user_you),
                    modifier = Modifier.requiredWidthIn(max = textWidth),
                    color = lightOnPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = labelMedium
                )
                // The muted icon appears whenever audio is off, even if speaking is also set. The
                // speaking animation below requires audio to be on.
                if (!selectMember.audioEnabled) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        modifier = Modifier
                            .size(16.dp),
                        imageVector = Icons.Rounded.MicOff,
                        tint = lightOnPrimary.copy(alpha = 0.8f),
                        contentDescription = "mute Icon"
                    )
                }
                if (!selectMember.videoEnabled) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        modifier = Modifier
                            .size(16.dp),
                        imageVector = Icons.Rounded.VideocamOff,
                        tint = lightOnPrimary.copy(alpha = 0.8f),
                        contentDescription = "mute Icon"
                    )
                }
                if (selectMember.audioEnabled && selectMember.speaking) {
                    Spacer(modifier = Modifier.width(4.dp))
                    SpeakingAnimation(16.dp)
                }
            }
            // The screen-share badge is a 24dp tab at the bottom-right holding a 12dp icon.
            if (isScreenSharer.value) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .size(24.dp)
                        .background(
                            ssFullScreenBtnBg.copy(alpha = 0.8f),
                            RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                        )
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                ) {
                    Icon(
                        modifier = Modifier
                            .size(12.dp),
                        imageVector = Icons.AutoMirrored.Rounded.ScreenShare,
                        tint = lightOnPrimary,
                        contentDescription = "Screen Share Icon"
                    )
                }
            }
        }
    }
}
