/*
 * Builds reusable Compose pieces: a scrollable tab row kept in step with a horizontal pager,
 * ticket-style outlines drawn as Paths, a lookup of the hosting ComponentActivity, and a grid laid
 * out inside a LazyColumn-style list. In the tab view, the PagerState is the only shared state:
 * the selected tab and indicator read its current page, and tab clicks animate it. The two path
 * builders take a corner size, a size and a density and return a closed outline with circular
 * cut-outs. The grid helper splits a flat list into rows of nColumns cells and pads each cell by
 * its position.
 */
package com.zoho.notebook.composeviews

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * @param tabData - tab items
 * @param pagerState - pager state in sync with tab items.
 * Implementation of Default TabView
 * @property tabData contains the tab data, used to navigate specific page of the content fragment.
 * @property pagerState contains the pager state, used to roll pager fragment based on tab index selected
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun DefaultTabView(
    modifier: Modifier = Modifier,
    tabData: List<String>,
    pagerState: PagerState,
    selectedColor: Color = Color.Black,
    unselectedColor: Color = Color.LightGray,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    tabView: (@Composable ColumnScope.(index: Int, itemText: String) -> Unit),
    content: @Composable ColumnScope.(index: Int) -> Unit
) {

    // Tab clicks happen outside composition, and animateScrollToPage is a suspend call, so it
    // needs a scope tied to this composable.
    val composeScope = rememberCoroutineScope()
    Column(
        modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // The tab row only wraps its content width, so this full-width Box centers it when the
        // tabs are narrower than the screen.
        Box(modifier = Modifier
            .fillMaxWidth(), contentAlignment = Alignment.Center) {

            // The selected tab, the indicator and each tab's selected flag all read
            // pagerState.currentPage, so swiping the pager moves the tab highlight too. The
            // indicator indexes tabPositions by the current page, so the pager must never reach a
            // page at or beyond tabData.size.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .wrapContentWidth(),
                backgroundColor = backgroundColor,
                indicator = { tabPositions ->
                    //Default tab indicator.
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        color = selectedColor
                    )
                },
                divider = {},
                tabs = {
                    tabData.forEachIndexed { index, s ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                composeScope.launch {
                                    // Scrolling the pager is the only thing a click does; the tab
                                    // highlight then follows because it reads currentPage.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = {
                                tabView.invoke(this@Column,index,s)
                            },
                            selectedContentColor = selectedColor,
                            unselectedContentColor = unselectedColor
                        )
                    }
                })
        }
        // weight(1f, true) gives the pager all the height the tab row leaves, which needs the
        // Column scope that this call sits in.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f, true)
        ) { page ->

            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // Each page's content runs in a full-size, top-aligned, horizontally centered
                // Column and gets the page index.
                content.invoke(this,page)
            }
        }

    }
}

/**
 * Preview-style sample: a fixed 100 by 100 dp white card with a 10 dp ticket shape and no content.
 */
@Composable
fun Ticket(){
    Card(
        modifier= Modifier
            .width(100.dp)
            .height(100.dp),
        shape = FlightTicketShapeHorizontal(10.dp),
        backgroundColor = Color.White,
    ){

    }
}

/**
 * Outlines a rectangle with semicircular notches of the corner radius cut into the top and bottom
 * edges at 75% of the width. For a 100 by 60 px size and a 10 px radius, both notches span x 65 to
 * 85 and reach 10 px into the shape.
 */
fun drawFlightTicketHorizontalPath(
    corner : CornerSize,
    size: Size,density: Density) : Path{
    return Path().apply {
        reset()
        // Path starts at the origin after reset, so this draws the top edge up to the notch
        // center.
        lineTo(size.width - size.width * 0.25f, 0f)

        // The CornerSize is resolved against the size and density, so a 10 dp corner at density 2
        // gives a 20 px radius.
        val cornerRadius = corner.toPx(size, density)

        // Starting at 180 degrees and sweeping minus 180 bends through 90 degrees, the point below
        // the center, so the arc curves into the shape and not above it.
        arcTo(
            rect = Rect(
                size.width * 0.75f - cornerRadius,
                -cornerRadius,
                size.width * 0.75f + cornerRadius,
                cornerRadius
            ),
            startAngleDegrees = -180.0f,
            sweepAngleDegrees = -180.0f,
            forceMoveTo = false
        )
        lineTo(size.width, 0f)
        lineTo(size.width, size.height)
        lineTo(size.width * 0.75f, size.height)
        // Starts at the notch's right point and sweeps to its left point through minus 90 degrees,
        // the point above the bottom edge, giving the bottom notch.
        arcTo(
            rect = Rect(
                size.width * 0.75f - cornerRadius,
                size.height - cornerRadius,
                size.width * 0.75f + cornerRadius,
                size.height + cornerRadius
            ),
            startAngleDegrees = 0.0f,
            sweepAngleDegrees = -180.0f,
            forceMoveTo = false
        )
        lineTo(0f, size.height)
        close()
    }
}


/**
 * Outlines a rectangle with arcs of the corner radius centered on the right and left edges at 80%
 * of the height, marking a ticket stub along the bottom fifth.
 */
fun drawFlightTicketVerticalPath(
    corner : CornerSize,
    size: Size,density: Density) : Path{
    return Path().apply {
        reset()
        lineTo(size.width, 0f)
        lineTo(size.width, size.height - size.height * 0.2f)

        val cornerRadius = corner.toPx(size, density)

        // Arc centered on the right edge at 80% height, running from its top point toward its left
        // point.
        arcTo(
            rect = Rect(
                size.width - cornerRadius,
                size.height - size.height * 0.2f - cornerRadius,
                size.width + cornerRadius,
                size.height - size.height * 0.2f + cornerRadius
            ),
            startAngleDegrees = -90.0f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )
        lineTo(size.width, size.height)
        lineTo(0f, size.height)

        lineTo(0f, size.height * 0.8f)

        // Arc centered on the left edge at 80% height; minus 270 degrees is the bottom point, and
        // the minus 90 sweep ends at the point right of the center.
        arcTo(
            rect = Rect(
                -cornerRadius,
                size.height * 0.8f - cornerRadius,
                cornerRadius,
                size.height * 0.8f + cornerRadius
            ),
            startAngleDegrees = -270.0f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )

        lineTo(0f, cornerRadius)
        close()
    }
}

/**
 * Find activity
 */
fun Context.findActivity(): ComponentActivity? {
    // ComponentActivity is itself a ContextWrapper, so its branch must come first or the lookup
    // would skip past it. Wrappers are unwrapped through baseContext until an activity or a
    // non-wrapper is found, which gives null.
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Emits one lazy item per row, not per element, so key applies only inside a row and the lazy list
 * itself keys by row index.
 */
fun LazyListScope.gridItems(
    data: List<Any>,
    nColumns: Int,
    horizontal: Dp = 16.dp,
    contentPadding : Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    key: ((item: Any) -> Any)? = null,
    itemContent: @Composable BoxScope.(item: Any) -> Unit,
) {
    // Rounds up: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows.
    val itemCount = if (data.isEmpty()) 0 else (data.size + nColumns - 1) / nColumns

    items(
        count = itemCount) {
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement,
            Alignment.Top
        ) {
            for (columnIndex in 0 until nColumns) {
                // Row 2, column 1 of a 3-column grid maps to element 7.
                val itemIndex = it * nColumns + columnIndex
                if (itemIndex < data.size) {
                    val item = data[itemIndex]
                    androidx.compose.runtime.key(key?.invoke(item)){
                        // Outer edges get the full horizontal plus contentPadding and inner edges
                        // half of it, so neighbors add up to the same gap. With 16 dp and 0 dp,
                        // edges get 16 and two cells meet with 8 + 8 = 16.
                        Box(
                            Modifier
                                .weight(1f, fill = true)
                                .padding(
                                    start = if (columnIndex == 0) horizontal + contentPadding else (horizontal + contentPadding).div(2),
                                    top = if (it == 0) horizontal + contentPadding else (horizontal + contentPadding).div(2),
                                    end = if (columnIndex == nColumns - 1) horizontal + contentPadding else (horizontal + contentPadding).div(2),
                                    bottom = if (it == itemCount - 1) horizontal + contentPadding else (horizontal + contentPadding).div(2)
                                ), contentAlignment = Alignment.Center, propagateMinConstraints = true) {
                            itemContent(item)
                        }
                    }
                } else {
                    // Cells past the end of the data still take an equal weight, so a short last
                    // row keeps the same cell widths as full rows.
                    Spacer(
                        Modifier
                            .weight(1f, fill = true)
                    )
                }
            }
        }
    }
}
