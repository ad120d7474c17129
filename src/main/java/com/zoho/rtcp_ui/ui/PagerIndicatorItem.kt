package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * A composable component that represents an individual item in the pager indicator.
 *
 * @param item The index of this indicator item.
 * @param indicatorCount The total number of indicators displayed in the pager.
 * @param itemCount The total number of items in the pager.
 * @param indicatorShape The shape of the indicator.
 * @param indicatorSize The size of the indicator.
 * @param activeColor The color of the active indicator.
 * @param inActiveColor The color of the inactive indicator.
 * @param currentItem A state that holds the index of the currently active item.
 */
@Composable
internal fun LazyItemScope.PagerIndicatorItem(
    item: Int,
    indicatorCount: Int,
    itemCount: Int,
    indicatorShape: RoundedCornerShape,
    indicatorSize: Dp,
    activeColor: Color,
    inActiveColor: Color,
    currentItem: State<Int>
) {

    /** Check if this is the current item */
    val isSelected = item == currentItem.value

    /** Edge cases check */
    val isRightEdgeItem = (currentItem.value < (indicatorCount / 2)
            && item >= (indicatorCount - 1)) ||
            (currentItem.value >= (indicatorCount / 2)
                    && (item >= (currentItem.value + (indicatorCount / 2)))
                    && (item <= (itemCount - (indicatorCount / 2) + 1)))

    // Left edge applies only once the current item is past the first half window, and never to
    // items in the last indicatorCount - 1 positions. Example: indicatorCount 5, itemCount 10,
    // current 4 gives left edge only for items 0 to 2.
    val isLeftEdgeItem = (item <= (currentItem.value - (indicatorCount / 2))
            && currentItem.value > (indicatorCount / 2)
            && item < (itemCount - indicatorCount + 1))

    Box(modifier = Modifier
        .graphicsLayer {
            // Selection wins over edge status, so the active dot stays full size even when it also
            // matches an edge condition.
            val scale = when {
                isSelected -> SELECTED_SCALE
                isLeftEdgeItem || isRightEdgeItem -> EDGE_SCALE
                else -> NON_SELECTED_SCALE
            }
            // Scaling in graphicsLayer changes only the drawn size, so every dot keeps the same
            // layout slot of indicatorSize and the row does not shift as the selection moves.
            scaleX = scale
            scaleY = scale
        }
        .clip(indicatorShape)
        .size(indicatorSize)
        .background(
            color = if (isSelected) {
                activeColor
            } else {
                inActiveColor
            },
            shape = indicatorShape
        )
    )

}

/**
 * Scales are relative to indicatorSize: selected at full size, others at 80 percent, edge dots at
 * half size.
 */
private const val SELECTED_SCALE: Float = 1f
private const val NON_SELECTED_SCALE: Float = 0.8f
private const val EDGE_SCALE: Float = 0.5f
