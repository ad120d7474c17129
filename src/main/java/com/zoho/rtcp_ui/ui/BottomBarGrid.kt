/*
 * Lays out a meeting screen: one large video box for a featured member on top and, when
 * orientation holds 1, a horizontally scrolling row of grid members below it. Both areas share the
 * same state holders and callbacks, so changes to screen share, reconnection or scaling flags
 * reach every tile. The row's scroll position feeds back to the caller: each settled change
 * reports the visible member ids and the first visible index, and asks for their videos to be
 * subscribed.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import org.webrtc.RendererCommon

/**
 * Every size is taken from maxWidth and maxHeight minus 24dp, which is the Column's 12dp padding
 * on each side, so the top box and the row fill the padded area exactly.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BottomBarGrid(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    maxWidth: Dp,
    maxHeight: Dp,
    orientation: MutableState<Int>,
    mirrorVideo: MutableState<Boolean?>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    isScreenSharingInitiated: State<Boolean>,
    isScreenSharingInProgress: MutableState<Boolean>,
    isScreenShareReconnecting: MutableState<Boolean>,
    showConnectionLoader: MutableState<Boolean>,
    localUserPipDisposed: MutableState<Boolean>,
    scaleType: MutableState<RendererCommon.ScalingType>,
    isVideoDownstreamReconnecting: State<Boolean>,
    topViewMember: RTCPMeetingsMember,
    gridPlayers: MutableState<List<RTCPMeetingsMember>>,
    currentVisibleIndex: () -> Int,
    onScreenTap: () -> Unit,
    onLongPress: (RTCPMeetingsMember) -> Unit,
    stopScreenShare: () -> Unit,
    updateCurrentVisibleIndex: (Int) -> Unit,
    updateLocalUserPipVisibility: (List<String>) -> Unit,
    subscribeVideos: (List<String>) -> Unit
) {

    // The top box takes four fifths of the padded height. With maxHeight 524dp this is (524 - 24)
    // / 5 * 4 = 400dp.
    val topViewHeight = ((maxHeight - 24.dp) / 5f) * 4f
    // The 6dp matches the Column's spacing between the two rows. With maxHeight 524dp, this is 524
    // - 24 - 400 - 6 = 94dp.
    val bottomViewHeight = maxHeight - 24.dp - topViewHeight - 6.dp
    // Local copy of the players list, recreated whenever the grid list changes
    val gridPlayersList = remember(gridPlayers.value) { mutableStateOf(gridPlayers.value) }
    // currentVisibleIndex is read only when the list state is first created, so a later change to
    // it does not move an existing row.
    val gridState = rememberLazyListState(currentVisibleIndex())
    // Wrapping the index in derivedStateOf means readers recompose only when the first visible
    // item changes, not on every scroll offset.
    val firstVisibleItemIndex = remember{
        derivedStateOf {
            gridState.firstVisibleItemIndex
        }
    }

    // Compose cancels the running effect and starts it again whenever any key changes. When
    // scrolling stops, isScrollInProgress changes to false, which restarts the effect and triggers
    // a subscription for the settled items.
    LaunchedEffect(firstVisibleItemIndex.value, gridPlayersList.value.size, gridState.isScrollInProgress, showConnectionLoader.value, isVideoDownstreamReconnecting.value) {
        // The item keys are the members' rtcpUserId values set in itemsIndexed, so these strings
        // are user ids. Visibility and index are reported even during scrolling.
        updateLocalUserPipVisibility(gridState.layoutInfo.visibleItemsInfo.map { it.key.toString() })
        val currentIndex = firstVisibleItemIndex.value
        updateCurrentVisibleIndex(currentIndex)
        // Videos are subscribed only when all three conditions hold: the row is not scrolling, no
        // connection loader is shown, and downstream video is not reconnecting. Otherwise the
        // visible ids are not sent.
        if (!gridState.isScrollInProgress) {
            if (!showConnectionLoader.value) {
                if (!isVideoDownstreamReconnecting.value) {
                    subscribeVideos(gridState.layoutInfo.visibleItemsInfo.map { it.key.toString() })
                }
            }
        }
    }
    // The width is recomputed only when the padded width or the member count changes, and it is
    // shared by every row item through one state.
    val itemWidth = remember(maxWidth - 24.dp, gridPlayersList.value.size) {
        mutableStateOf(getItemWidth(gridPlayersList.value.size, maxWidth - 24.dp))
    }
    Column(
        modifier = Modifier.padding(12.dp).fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        GridMeetingVideoBox(
            currentConfigurations = currentConfigurations,
            themeColor = themeColor(),
            boxWidth = maxWidth - 24.dp,
            boxHeight = topViewHeight,
            gridMember = topViewMember,
            orientation = orientation,
            localUserPipDisposed = localUserPipDisposed,
            isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
            isAudioOnlyMeeting = isAudioOnlyMeeting,
            mirrorVideo = mirrorVideo,
            scaleType = scaleType,
            onScreenTap = onScreenTap,
            onLongPress = onLongPress,
            stopScreenShare = stopScreenShare,
            isScreenShareReconnecting = isScreenShareReconnecting,
            isScreenSharingInitiated = isScreenSharingInitiated,
            isScreenSharingInProgress = isScreenSharingInProgress,
            isScreenSharer = remember(topViewMember.viewType) {
                // Keyed on viewType, so the flag is rebuilt and becomes true only when the top
                // member's view type is SCREEN_SHARE.
                mutableStateOf(topViewMember.viewType == ViewType.SCREEN_SHARE)
            }
        )
        // For any other orientation value, only the top box is drawn and the row is not composed.
        if (orientation.value == 1) {
            LazyRow(
                modifier = Modifier.height(bottomViewHeight).width(maxWidth - 24.dp).snapHelper(gridState),
                state = gridState,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // LazyRow requires each key to be unique, so two members with the same rtcpUserId
                // in the list would fail. Each item passes the whole list and its index to
                // GridMemberItem, whose returned function is then invoked with the item scope and
                // that index.
                itemsIndexed(
                    gridPlayersList.value,
                    key = { _, member ->
                        member.rtcpUserId
                    }
                ) { index, _ ->
                        GridMemberItem(
                            items = gridPlayersList.value,
                            themeColor = themeColor,
                            itemWidth = itemWidth,
                            topViewMember = topViewMember,
                            currentConfigurations = currentConfigurations,
                            bottomViewHeight = bottomViewHeight,
                            orientation = orientation,
                            localUserPipDisposed = localUserPipDisposed,
                            isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                            isAudioOnlyMeeting = isAudioOnlyMeeting,
                            mirrorVideo = mirrorVideo,
                            scaleType = scaleType,
                            onScreenTap = onScreenTap,
                            onLongPress = onLongPress,
                            isScreenShareReconnecting = isScreenShareReconnecting
                        )(this, index)
                    }
                }
            }
    }
}
