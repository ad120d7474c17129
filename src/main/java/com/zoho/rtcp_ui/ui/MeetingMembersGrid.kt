/*
 * Shows the meeting members in a portrait-only lazy grid and keeps the app told which members are
 * on screen. The member list, item size and item keys are remembered from gridPlayers, and they
 * are rebuilt when that list or the grid bounds change. One effect reads the grid's layout after
 * scrolling, count or connection changes. It reports the visible keys and first index, then
 * requests video only once the grid is idle and connected. Each cell is drawn by
 * MeetingMembersGridItemContent with the shared states.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import org.webrtc.RendererCommon
import java.util.UUID

// This file holds part of the meeting members grid in ActiveGridUI: the composable that lays out
// the members in a lazy grid, keeps its scroll state, and reports visible members.
// The members listed below live elsewhere in the file and are used here:
//
// internal fun getItemSize(playersCount: Int, maxWidth: Dp, maxHeight: Dp): Pair<Dp, Dp>
// fun Modifier.snapHelper(lazyGridState: LazyGridState): Modifier
// internal fun getColumns(playersCount: Int): Int

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MeetingMembersGrid(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    maxWidth: Dp,
    maxHeight: Dp,
    orientation: MutableState<Int>,
    mirrorVideo: MutableState<Boolean?>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    isScreenShareReconnecting: MutableState<Boolean>,
    showConnectionLoader: MutableState<Boolean>,
    localUserPipDisposed: MutableState<Boolean>,
    scaleType: MutableState<RendererCommon.ScalingType>,
    isVideoDownstreamReconnecting: State<Boolean>,
    gridPlayers: MutableState<List<RTCPMeetingsMember>>,
    currentVisibleIndex: () -> Int,
    onScreenTap: () -> Unit,
    onLongPress: (RTCPMeetingsMember) -> Unit,
    updateCurrentVisibleIndex: (Int) -> Unit,
    updateLocalUserPipVisibility: (List<String>) -> Unit,
    subscribeVideos: (List<String>) -> Unit,
) {
    // In landscape nothing is composed, so no grid, effect or video subscription runs.
    if (orientation.value != Configuration.ORIENTATION_PORTRAIT) return
    // Keyed on the list instance, so any new list from gridPlayers resets this state.
    val members = remember(gridPlayers.value) {
        mutableStateOf(gridPlayers.value)
    }

    // currentVisibleIndex is only the starting position when the state is first created; later
    // calls of it here are ignored.
    val gridState = rememberLazyGridState(
        currentVisibleIndex()
    )

    // derivedStateOf lets readers recompose only when the first visible index changes, not on
    // every scroll frame.
    val firstVisibleItemIndex = remember {
        derivedStateOf {
            gridState.firstVisibleItemIndex
        }
    }

    // Any change of these keys cancels the running effect and starts it again. This is why ending
    // a scroll or clearing the loader triggers a fresh subscription.
    LaunchedEffect(
        firstVisibleItemIndex.value,
        members.value.size,
        gridState.isScrollInProgress,
        showConnectionLoader.value,
        isVideoDownstreamReconnecting.value
    ) {
        // The keys here are the itemKeys strings: the member's rtcpUserId, or a random UUID when
        // it is null.
        updateLocalUserPipVisibility(gridState.layoutInfo.visibleItemsInfo.map { it.key.toString() })
        updateCurrentVisibleIndex(firstVisibleItemIndex.value)
        // Visibility and index are still reported during scrolling, loading or reconnecting; only
        // the video request waits.
        if (gridState.isScrollInProgress
            || showConnectionLoader.value
            || isVideoDownstreamReconnecting.value
        ) return@LaunchedEffect
        subscribeVideos(gridState.layoutInfo.visibleItemsInfo.map { it.key.toString() })
    }

    val playersCount = members.value.size
    // Recomputed only when the count or bounds change, and handed to every cell as one shared
    // state.
    val itemSize = remember(members.value.size, maxWidth, maxHeight) {
        mutableStateOf(
            getItemSize(
                playersCount = members.value.size,
                maxWidth = maxWidth,
                maxHeight = maxHeight
            )
        )
    }

    // A member without an rtcpUserId gets a new random key each time the list changes, so its cell
    // is recreated.
    val itemKeys = remember(members.value) {
        members.value.map { it.rtcpUserId ?: UUID.randomUUID().toString() }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(getColumns(playersCount)),
        modifier = Modifier
            .padding(12.dp)
            .fillMaxSize()
            .background(Color.Transparent, RectangleShape)
            .snapHelper(gridState),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)
    ) {
        // For example, if getColumns returns 3, then Fixed(3) gives maxLineSpan 3, and each item
        // spans 3 / 3 = 1 cell.
        itemsIndexed(
            members.value,
            key = { index, _ ->
                itemKeys[index]
            },
            // each member takes one column's share of the line
            span = { _, _ ->
                GridItemSpan(maxLineSpan / getColumns(members.value.size))
            }
        ) { index, _ ->
            MeetingMembersGridItemContent(
                items = members.value,
                index = index,
                themeColor = themeColor,
                itemSize = itemSize,
                currentConfigurations = currentConfigurations,
                orientation = orientation,
                localUserPipDisposed = localUserPipDisposed,
                isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                isAudioOnlyMeeting = isAudioOnlyMeeting,
                mirrorVideo = mirrorVideo,
                scaleType = scaleType,
                onScreenTap = onScreenTap,
                onLongPress = onLongPress,
                isScreenShareReconnecting = isScreenShareReconnecting
            )
        }
    }
}
