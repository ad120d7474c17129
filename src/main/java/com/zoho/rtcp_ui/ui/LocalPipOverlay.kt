/*
 * Draws the local user's picture-in-picture overlay by passing shared states to
 * ShowLocalUserPipUI. Offsets, mirroring, scrim and scaling live in MutableState owned by the
 * caller, so the overlay and its owner read and write the same values. localUserPipDisposed is
 * cleared on each composition. It is set back to true only through the callback passed on as
 * onDispose.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import org.webrtc.RendererCommon

class LocalPipOverlay(
    private val localUserPipDisposed: MutableState<Boolean>,
    private val screenShare: MutableState<RTCPMeetingsMember?>,
    private val localGridPlayer: MutableState<RTCPMeetingsMember?>,
    private val screenWidth: Dp,
    private val screenHeight: Dp,
    private val pipOffsetX: MutableState<Float?>,
    private val pipOffsetY: MutableState<Float?>,
    private val updatePipOffset: (Float, Float) -> Unit,
    private val onScreenTap: () -> Unit,
    private val mirrorVideo: MutableState<Boolean?>,
    private val showScrim: MutableState<Boolean>,
    private val scaleType: MutableState<RendererCommon.ScalingType>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // This write happens during composition, so every recomposition resets the flag to false.
        localUserPipDisposed.value = false
        val view = VideoView.TEXTURE_VIEW_V1
        // Recomputed when the screen sharer or the local grid player changes
        val isSameUser =
            remember(screenShare.value?.rtcpUserId, localGridPlayer.value?.rtcpUserId) { mutableStateOf(screenShare.value?.rtcpUserId == localGridPlayer.value?.rtcpUserId) }
        // Kept in remember so the same lambda is passed on each recomposition.
        val onPipDisposed: () -> Unit = remember { { localUserPipDisposed.value = true } }
        ShowLocalUserPipUI(
            localStagePlayer = localGridPlayer,
            maxWidth = screenWidth,
            maxHeight = screenHeight,
            oSetX = pipOffsetX,
            oSetY = pipOffsetY,
            updatePipOffset = updatePipOffset,
            showControlsAction = onScreenTap,
            mirrorVideo = mirrorVideo,
            isScreenSharer = isSameUser,
            showScrim = showScrim,
            videoView = view,
            scaleType = scaleType,
            onDispose = onPipDisposed
        )
    }
}
