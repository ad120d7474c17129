/*
 * Renders one lazy grid cell: it picks the member at index and hands it, the current theme color,
 * the stored cell size and the shared meeting state to GridMeetingVideoBox. The state holders are
 * passed on whole rather than read here, except itemSize and themeColor, which are read during
 * this composition so a change to either recomposes the cell. Tap and long press callbacks pass
 * through unchanged.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import org.webrtc.RendererCommon

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyGridItemScope.MeetingMembersGridItemContent(
    items: List<RTCPMeetingsMember>,
    index: Int,
    themeColor: () -> Color,
    itemSize: MutableState<Pair<Dp, Dp>>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    orientation: MutableState<Int>,
    localUserPipDisposed: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    scaleType: MutableState<RendererCommon.ScalingType>,
    onScreenTap: () -> Unit,
    onLongPress: (RTCPMeetingsMember) -> Unit,
    isScreenShareReconnecting: MutableState<Boolean>,
) {
    // index must lie within items, or this lookup throws.
    val member = items[index]
    // A spring with stiffness 400 moves the cell to its new slot. The animation stops once it is
    // within one pixel on each axis. Cells appear and disappear without a fade.
    val modifier = Modifier.animateItem(
        fadeInSpec = null,
        placementSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
        fadeOutSpec = null
    )
    // The sizes are unpacked from the pair here, so GridMeetingVideoBox gets plain Dp values, and
    // only the last argument is passed by name.
    GridMeetingVideoBox(
        currentConfigurations,
        modifier,
        themeColor(),
        itemSize.value.first,
        itemSize.value.second,
        member,
        orientation,
        localUserPipDisposed,
        isVideoDownstreamReconnecting,
        isAudioOnlyMeeting,
        mirrorVideo,
        scaleType,
        onScreenTap,
        onLongPress,
        isScreenShareReconnecting = isScreenShareReconnecting,
    )
}
