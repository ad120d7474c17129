/*
 * Renders one grid tile for a lazy list. invoke takes the member at the given index in items and
 * gives the tile a spring placement animation. It then hands that member, the shared meeting state
 * and the callbacks to GridMeetingVideoBox. The constructor values are fixed for each instance,
 * and the MutableState and State objects are passed through as they are, not unwrapped. The only
 * state this class builds itself is the remembered screen-sharer flag.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import org.webrtc.RendererCommon

internal class GridMemberItem(
    private val items: List<RTCPMeetingsMember>,
    private val themeColor: () -> Color,
    private val itemWidth: MutableState<Dp>,
    private val topViewMember: RTCPMeetingsMember,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val bottomViewHeight: Dp,
    private val orientation: MutableState<Int>,
    private val localUserPipDisposed: MutableState<Boolean>,
    private val isVideoDownstreamReconnecting: State<Boolean>,
    private val isAudioOnlyMeeting: MutableState<Boolean>,
    private val mirrorVideo: MutableState<Boolean?>,
    private val scaleType: MutableState<RendererCommon.ScalingType>,
    private val onScreenTap: () -> Unit,
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
    private val isScreenShareReconnecting: MutableState<Boolean>,
) {
    /**
     * Called with the LazyItemScope of the current item and its position. index must lie within
     * items, because items[index] throws otherwise.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val member = items[index]
        // animateItem is only available inside LazyItemScope, which is why it runs in with(scope).
        // Only placement is animated; items appear and disappear without a fade.
        val animateItemModifier = with(scope) {
            // The stiffness of 400 and the one-pixel IntOffset threshold let the spring settle
            // once the item is within a pixel of its new slot.
            Modifier.animateItem(
                fadeInSpec = null,
                placementSpec = spring(
                    stiffness = 400f,
                    visibilityThreshold = IntOffset.VisibilityThreshold
                ),
                fadeOutSpec = null
            )
        }
        // Both values are read during composition. A change to itemWidth therefore recomposes this
        // item, and the new width reaches the video box.
        val backgroundColor = themeColor()
        val memberWidth = itemWidth.value
        // True while this member is the one sharing the screen in the top view
        val isPinnedOrSpeakerMember = remember(
            member.rtcpUserId,
            topViewMember.rtcpUserId,
            topViewMember.viewType
        ) {
            // The state is rebuilt only when one of the three remember keys changes. For example,
            // if member "a" is in the top view with SCREEN_SHARE, the value is true. When the top
            // view's viewType changes, the keys change and a new state holding false is created.
            mutableStateOf(
                member.rtcpUserId == topViewMember.rtcpUserId && topViewMember.viewType == ViewType.SCREEN_SHARE
            )
        }
        // isScreenSharer receives the State object itself rather than its current Boolean.
        GridMeetingVideoBox(
            currentConfigurations = currentConfigurations,
            modifier = animateItemModifier,
            themeColor = backgroundColor,
            boxWidth = memberWidth,
            boxHeight = bottomViewHeight,
            gridMember = member,
            orientation = orientation,
            localUserPipDisposed = localUserPipDisposed,
            isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
            isAudioOnlyMeeting = isAudioOnlyMeeting,
            mirrorVideo = mirrorVideo,
            scaleType = scaleType,
            onScreenTap = onScreenTap,
            onLongPress = onLongPress,
            isScreenShareReconnecting = isScreenShareReconnecting,
            isScreenSharer = isPinnedOrSpeakerMember
        )
    }
}
