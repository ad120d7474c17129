/*
 * Renders the meeting video grid area with Compose FlowRow layouts. MeetingLoaderGrid fills the
 * area with a fixed set of empty tiles while members are not yet available, each tile forwarding
 * taps to the caller. MeetingMembersGrid lays its area out from the current gridPlayers list, at
 * most two per row from the top-left corner. Both take their tile sizes from getBoxDimensions,
 * passing the available maxWidth and maxHeight.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.darkPrimary
import com.zoho.rtcp_ui.ui.theme.secondaryButtonBorder
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Placeholder grid of eight identical tiles, centred both ways, each with a tinted background and
 * a translucent bar in its bottom-left corner.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeetingLoaderGrid(
    maxWidth: Dp,
    maxHeight: Dp,
    onScreenTap: () -> Unit
) {
    val playersCount = 8 // Number of placeholder tiles
    // The position passed is the constant 8 rather than a per-tile index, so the returned pair is
    // computed once and every tile shares one width and height.
    val (boxWidth, boxHeight) = getBoxDimensions(
        playerPosition = 8,
        playersCount = playersCount,
        maxWidth = maxWidth,
        maxHeight = maxHeight
    )

    // With the per-row limit lifted, a row wraps only when the next tile no longer fits the
    // remaining width.
    FlowRow(
        modifier = Modifier
            .fillMaxSize()
            .padding(2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.Center,
        maxItemsInEachRow = Int.MAX_VALUE // No limit on items per row
    ) {
        repeat(playersCount) {
            Box(
                modifier = Modifier
                    .height(boxHeight)
                    .width(boxWidth)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(darkPrimary.copy(alpha = .05f))
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onScreenTap()
                            }
                        )
                    }
            ) {
                // The bar is inset 50dp from the tile width; a 180dp tile gets a 130dp bar, which
                // still fits inside the 172dp left after the 4dp padding on each side.
                Surface(
                    modifier = Modifier.height(32.dp)
                        .width(boxWidth - 50.dp)
                        .align(Alignment.BottomStart),
                    shape = RoundedCornerShape(topEnd = 12.dp),
                    color = secondaryButtonBorder.copy(alpha = .2f)
                ) {
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeetingMembersGrid(
    currentConfigurations: () -> RTCPMeetingsConfigurations,
    maxWidth: Dp,
    maxHeight: Dp,
    mirrorVideo: MutableState<Boolean?>,
    gridPlayers: MutableState<List<RTCPMeetingsMember>>,
    saveCurrentBitmap: (String, Bitmap) -> Unit,
    onScreenTap: () -> Unit,
    onLongPress: (RTCPMeetingsMember) -> Unit
) {
    // Reading gridPlayers.value here ties this composable to the state, so replacing the list
    // recomposes the grid with the new count.
    val playersCount = gridPlayers.value.size
    FlowRow(
        modifier = Modifier
            .fillMaxSize()
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = 2 // At most two items per row
    ) {
        gridPlayers.value.forEachIndexed { index, _ ->
            getBoxDimensions(index, playersCount, maxWidth, maxHeight)
        }
    }
}
