/*
 * Draws a row of dots that follows a PagerState, and provides stateless Dp arithmetic that sizes
 * player tiles from a player count, plus two modifiers that attach a nested-scroll connection to a
 * list or grid state. In PagerIndicator, the pager's current page feeds a derived state. Each
 * change to it relaunches an effect that animates a LazyRow the user cannot scroll, and the same
 * value picks which dot is filled. The sizing helpers share no state and can be called in any
 * order.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import kotlin.math.min

@Composable
fun PagerIndicator(modifier: Modifier = Modifier, pagerState: PagerState) {
    val dotsSize = 8.dp
    val spacing = 5.dp

    // At most five dots are visible at once
    val count = min(pagerState.pageCount, 5)
    // The row is exactly wide enough for count dots and count - 1 gaps: 5 pages give 8*5 + 5*4 =
    // 60dp, and 3 pages give 24 + 10 = 34dp.
    val listSize = dotsSize * count + spacing * (count - 1)

    val shape = CircleShape
    val activeColor = lightOnPrimary
    val inActiveColor = lightOnPrimary.copy(alpha = 0.2f)

    // This same state is what the effect below scrolls, so it must stay remembered across
    // recompositions.
    val lazyListState = rememberLazyListState()

    // This is one dot's width in pixels. It is used only to centre the current
    // dot in the row.
    val dotWidthPx = with(LocalDensity.current) { dotsSize.toPx() }
    // Wrapping currentPage in derivedStateOf means readers react only when the page index changes,
    // not on every frame of a pager swipe.
    val currentItem by remember { derivedStateOf { pagerState.currentPage } }
    // Keying on currentItem cancels any running scroll animation and starts a new one whenever the
    // page changes.
    LaunchedEffect(currentItem) {
        val targetItemIndex = currentItem
        // Scroll so that the current dot sits in the middle of the row
        val listScrollOffset =
            (dotWidthPx / 2f - lazyListState.layoutInfo.viewportSize.width / 2).toInt()
        lazyListState.animateScrollToItem(targetItemIndex, listScrollOffset)
    }
    LazyRow(
        modifier = modifier.width(listSize),
        state = lazyListState,
        contentPadding = PaddingValues(vertical = spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = false,
        content = {
            items(pagerState.pageCount) { index ->
                Box(
                    modifier = Modifier
                        .size(dotsSize)
                        .background(
                            Color.Transparent,
                            shape = shape
                        )
                        .border(
                            width = 1.dp,
                            color = inActiveColor,
                            shape = shape
                        )
                        .padding(1.dp)
                        .background(
                            if (currentItem != index) Color.Transparent else activeColor,
                            shape = shape,
                        ), contentAlignment = Alignment.Center
                ) {

                }
            }
        })
}

/**
 * More than three players gives 2 columns, and anything else, including 0, gives 1. For example, 4
 * gives 2 and 3 gives 1.
 */
internal fun getColumns(playersCount: Int) = if (playersCount > 3) 2 else 1

/**
 * Grows by 6 per extra count from a base of 24: 1 gives 24, 2 gives 30 and 3 gives 36. The result
 * is applied as dp by callers.
 */
private fun getCorrection(count: Int) = (count - 1) * 6 + 24

/**
 * Every count other than 1 or 2, including 0 and counts above 3, falls through to thirds. For
 * example, 300dp gives (300 - 12) / 3 = 96dp.
 */
internal fun getItemWidth(playersCount: Int, maxWidth: Dp): Dp = when {
    playersCount == 2 -> (maxWidth - 6.dp) / 2
    playersCount == 1 -> maxWidth
    else -> (maxWidth - 12.dp) / 3
}

/**
 * Divides the space into 1, 2 or 3 rows in one column for 1 to 3 players, 2x2 for 4, and 2 columns
 * by 3 rows for any other count. Example: 4 players in 400x600dp gives (400 - 30) / 2 = 185dp by
 * (600 - 30) / 2 = 285dp.
 */
internal fun getItemSize(
    playersCount: Int,
    maxWidth: Dp,
    maxHeight: Dp
): Pair<Dp, Dp> {
    val itemWidth: Dp
    val itemHeight: Dp
    when (playersCount) {
        1 -> {
            itemWidth = maxWidth - getCorrection(1).dp
            itemHeight = maxHeight - getCorrection(1).dp
        }
        2 -> {
            itemWidth = maxWidth - getCorrection(1).dp
            itemHeight = (maxHeight - getCorrection(2).dp) / 2
        }
        3 -> {
            itemWidth = maxWidth - getCorrection(1).dp
            itemHeight = (maxHeight - getCorrection(3).dp) / 3f
        }
        4 -> {
            itemWidth = (maxWidth - getCorrection(2).dp) / 2f
            itemHeight = (maxHeight - getCorrection(2).dp) / 2f
        }
        else -> {
            itemWidth = (maxWidth - getCorrection(2).dp) / 2f
            itemHeight = (maxHeight - getCorrection(3).dp) / 3f
        }
    }
    return Pair(itemWidth, itemHeight)
}

/**
 * A span of 2 is returned only for the last index of an odd count outside 1 to 4 and 6. For 5 that
 * is index 4, and for 7 it is index 6, so the lone final tile fills the row.
 */
internal fun getCurrentLineSpan(playersCount: Int, index: Int): Int {
    return when (playersCount) {
        5 -> {
            when (index) {
                4 -> 2
                else -> 1
            }
        }
        1, 2, 3, 4, 6 -> 1
        else -> {
            when {
                playersCount % 2 == 0 -> 1
                index != playersCount - 1 -> 1
                else -> 2
            }
        }
    }
}

/**
 * Heights split into halves for up to 4 players, thirds for 5 or 6, and quarters for 7 or 8. The
 * last position of 3, 5 or 7 takes the full width. Counts outside 1 to 8 give 0x0. Example: 7
 * players at 360x800dp gives 177x197.5dp, and position 6 gives 356x197.5dp.
 */
internal fun getBoxDimensions(
    playerPosition: Int,
    playersCount: Int,
    maxWidth: Dp,
    maxHeight: Dp
): Pair<Dp, Dp> {
    val boxWidth: Dp
    val boxHeight: Dp
    when (playersCount) {
        1, 2 -> {
            boxWidth = maxWidth - 4.dp
            boxHeight = maxHeight / 2f - 4.dp
        }
        3 -> {
            if (playerPosition == 2) {
                boxWidth = maxWidth - 4.dp
                boxHeight = maxHeight / 2f - 4.dp
            } else {
                boxWidth = maxWidth / 2f - 3.dp
                boxHeight = maxHeight / 2f - 4.dp
            }
        }
        4 -> {
            boxWidth = maxWidth / 2f - 3.dp
            boxHeight = maxHeight / 2f - 4.dp
        }
        5 -> {
            if (playerPosition == 4) {
                boxWidth = maxWidth - 4.dp
                boxHeight = maxHeight / 3f - 3.dp
            } else {
                boxWidth = maxWidth / 2f - 3.dp
                boxHeight = maxHeight / 3f - 3.dp
            }
        }
        6 -> {
            boxWidth = maxWidth / 2f - 3.dp
            boxHeight = maxHeight / 3f - 3.dp
        }
        7 -> {
            if (playerPosition == 6) {
                boxWidth = maxWidth - 4.dp
                boxHeight = maxHeight / 4f - 2.5f.dp
            } else {
                boxWidth = maxWidth / 2f - 3.dp
                boxHeight = maxHeight / 4f - 2.5f.dp
            }
        }
        8 -> {
            boxWidth = maxWidth / 2f - 3.dp
            boxHeight = maxHeight / 4f - 2.5f.dp
        }
        else -> {
            boxWidth = 0.dp
            boxHeight = 0.dp
        }
    }
    return Pair(boxWidth, boxHeight)
}

/**
 * composed gives each use site its own coroutine scope, cancelled when that site leaves
 * composition, and a connection created once and kept across recompositions.
 */
@ExperimentalFoundationApi
fun Modifier.snapHelper(lazyListState: LazyListState) = composed(
    inspectorInfo = NoInspectorInfo,
    factory = {
        val coroutineScope = rememberCoroutineScope()
        val nestedScrollConnection = remember {
            ListSnapConnection(lazyListState, coroutineScope)
        }
        this.nestedScroll(nestedScrollConnection)
    }
)

/**
 * Same arrangement as the list overload, but it builds a GridSnapConnection around a
 * LazyGridState.
 */
@ExperimentalFoundationApi
fun Modifier.snapHelper(lazyGridState: LazyGridState) = composed(
    inspectorInfo = NoInspectorInfo,
    factory = {
        val coroutineScope = rememberCoroutineScope()
        val nestedScrollConnection = remember {
            GridSnapConnection(lazyGridState, coroutineScope)
        }
        this.nestedScroll(nestedScrollConnection)
    }
)
