/*
 * Renders a page-list overlay for the PDF annotator that is either a small chip showing the
 * current page and page count, or an expanded panel with a scrollable column of page thumbnails.
 * The expanded state is owned by the caller: the chip tap requests true, and the veil and the
 * header chevron request false. Page order, bitmaps and the focused page come from the view model
 * as collected flows. A local display order mirrors the view model's order but can diverge while a
 * thumbnail is being dragged. The drag handler receives the shared drag and order states together
 * with the grid state and coroutine scope.
 */
package com.zoho.notebook.pdfannotation

import android.annotation.SuppressLint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import com.zoho.notebook.R

/**
 * The same duration drives the width, height and corner animations, so all three settle together.
 */
private const val ExpandAnimMs = 320

/**
 * The panel background is drawn at 58% opacity so the page beneath stays visible through the chip
 * and the expanded list.
 */
private val PanelBg = Color.Black.copy(alpha = 0.58f)
private val CollapsedWidth = 102.dp
private val CollapsedHeight = 38.dp
private val CollapsedCorner = 10.dp
private val ExpandedCorner = 12.dp
private val ExpandedWidth = 140.dp

/**
 * The same inset is used as the panel's top padding and is subtracted from the available height,
 * so the expanded panel's top and bottom budget stay consistent.
 */
private val SidebarTopInset = ExpandedCorner

/** Directional chevron — expanded header only. */
private val ChipArrowSize = 28.dp

/** Collapsed chip chevron (the expanded header uses [ChipArrowSize]). */
private val CollapsedChipArrowSize = 24.dp

/** Collapsed panel: page count text size. */
private val CollapsedPageTextSp = 16.sp

/** Expanded panel header: page count text size. */
private val ExpandedPageTextSp = 18.sp

/**
 * Space kept free at the bottom so the expanded panel clears the editor toolbar:
 * bottom margin + row padding (top and bottom) + primary tool height + gap before this overlay.
 */
private val EditorToolbarLazyRowPaddingBottom = 8.dp
private val EditorToolbarPrimaryToolHeight = 112.dp
private val GapExpandedPanelToToolbar = 16.dp
private val EditorToolbarBottomMargin = 32.dp
private val EditorToolbarLazyRowPaddingTop = 10.dp
/**
 * The reserve totals 32 + 10 + 112 + 8 + 16 = 178dp, which is taken from the available height
 * before the expanded panel is sized.
 */
private val BottomReserveForToolbar =
    EditorToolbarBottomMargin +
        EditorToolbarLazyRowPaddingTop +
        EditorToolbarPrimaryToolHeight +
        EditorToolbarLazyRowPaddingBottom +
        GapExpandedPanelToToolbar
/**
 * The grid's bottom padding reuses the toolbar row's 8dp bottom padding rather than a separate
 * value.
 */
private val SidebarGridContentBottomPadding = EditorToolbarLazyRowPaddingBottom

/**
 * The caller hoists both `expanded` and the grid state, so scroll position survives collapse and
 * re-expansion. `onThumbnailClick` receives the item's position in the currently displayed order,
 * not a page value.
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun PdfPageListExpandableSidebar(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    viewModel: PdfAnnotateViewModel,
    pageCount: Int,
    sidebarGridState: LazyGridState,
    onThumbnailClick: (Int) -> Unit,
    onReorderActiveChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The State object is kept alongside the delegated value because the State itself is handed to
    // the drag handler, which needs to read the latest order.
    val pageOrderState = viewModel.pageOrder.collectAsState()
    val pageOrder by pageOrderState
    val pageBitmaps by viewModel.pageBitmaps.collectAsState()
    val focusedDisplayPage by viewModel.focusedDisplayPage.collectAsState()
    val scope = rememberCoroutineScope()
    // The focused page is clamped into range for the header. For example, with 5 pages and a
    // focused page of 7, current is 4 and the header receives 5 and 5. With 0 pages, current is 0
    // and the header receives 1 and 0.
    val current =
        if (pageCount > 0) focusedDisplayPage.coerceIn(0, pageCount - 1) else 0

    // The effect is cancelled and relaunched whenever the order or the page count changes, so
    // thumbnails are reloaded after a reorder or a document change.
    LaunchedEffect(pageOrder, pageCount) {
        viewModel.loadThumbnailsForAllPages()
    }

    // Order shown in sidebar: during drag = live reorder, else confirmed order
    val displayOrderState = remember { mutableStateOf(pageOrder) }
    // The display-order state and the drag states below are held as MutableState objects so the
    // drag handler can write them and the grid recomposes from the same values.
    var displayOrder by displayOrderState
    // Null means no drag is in progress. Otherwise the value is compared against each item's page
    // value to pick the item that gets the drag offset.
    val dragSourceOriginalIndexState = remember { mutableStateOf<Int?>(null) }
    val dragSourceOriginalIndex by dragSourceOriginalIndexState
    val dragOffsetYState = remember { mutableStateOf(0f) }
    val dragOffsetY by dragOffsetYState
    // The local order is resynced from the view model only when no drag is active, so an incoming
    // order change cannot overwrite a live reorder mid-gesture.
    LaunchedEffect(pageOrder) {
        if (displayOrder != pageOrder && dragSourceOriginalIndex == null) {
            displayOrder = pageOrder
        }
    }

    val thumbShape = RoundedCornerShape(2.dp)
    val thumbWidth = PdfPageListMetrics.ThumbWidth
    val thumbHeight = PdfPageListMetrics.ThumbHeight
    val rowSpacing = PdfPageListMetrics.RowSpacing
    val density = LocalDensity.current
    // One thumbnail row plus its spacing, in px
    val rowStridePx = remember(density) {
        with(density) { thumbHeight.toPx() + rowSpacing.toPx() }
    }
    // Recomputed only when the stride changes, then passed to the drag handler alongside the full
    // stride.
    val halfRowStridePx = remember(rowStridePx) { 0.5f * rowStridePx }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        val availH = maxHeight
        // Available height minus the top inset and the toolbar reserve, floored at 200dp. For
        // example, an 800dp box gives 800 − 12 − 178 = 610dp, and any box under 390dp gets the
        // 200dp floor.
        val expandedHeightDp =
            (availH - SidebarTopInset - BottomReserveForToolbar).coerceAtLeast(200.dp)

        val targetW = if (expanded) ExpandedWidth else CollapsedWidth
        val targetH = if (expanded) expandedHeightDp else CollapsedHeight
        val targetCorner = if (expanded) ExpandedCorner else CollapsedCorner

        // The tween is remembered so the three animations share one spec instance across
        // recompositions.
        val animSpec = remember { tween<Dp>(ExpandAnimMs, 0, FastOutSlowInEasing) }
        val width by animateDpAsState(targetW, animSpec, label = "pdfPageSidebarW")
        val height by animateDpAsState(targetH, animSpec, label = "pdfPageSidebarH")
        val corner by animateDpAsState(targetCorner, animSpec, label = "pdfPageSidebarCorner")

        // The veil fills the whole box at z 20, just below the panel at z 21, so any tap outside
        // the panel collapses it without a ripple.
        if (expanded) {
            val veilInteraction = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(20f)
                    .background(Color.Black.copy(alpha = 0.32f))
                    .clickable(
                        interactionSource = veilInteraction,
                        indication = null,
                    ) { onExpandedChange(false) },
            )
        }

        // Only the collapsed chip is a tap target as a whole. When expanded, the panel itself
        // takes no click, and only the veil and the chevron collapse it.
        val panelTap = if (expanded) {
            Modifier
        } else {
            val panelInteraction = remember { MutableInteractionSource() }
            Modifier.clickable(
                interactionSource = panelInteraction,
                indication = null,
            ) { onExpandedChange(true) }
        }

        // Clipping happens before the background so the translucent fill follows the animated
        // rounded corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp, top = SidebarTopInset)
                .width(width)
                .height(height)
                .zIndex(21f)
                .clip(RoundedCornerShape(corner))
                .background(PanelBg)
                .then(panelTap),
        ) {
                    Column(Modifier.fillMaxSize()) {
                // In the collapsed layout, the weighted box takes all width left after the arrow,
                // so the page text is centred in the remaining space.
                if (!expanded) {
                    Row(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 6.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.pdf_annotate_pages_header,
                                    current + 1,
                                    pageCount,
                                ),
                                color = Color.White,
                                fontSize = CollapsedPageTextSp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = MaterialTheme.typography.body2,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        Image(
                            painter = painterResource(R.drawable.ic_ios_arrow_right),
                            contentDescription = stringResource(R.string.pdf_annotate_expand_pages_cd),
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(CollapsedChipArrowSize),
                        )
                    }
                } else {
                    // The header uses the grid's horizontal padding so its text lines up with the
                    // thumbnail column below.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = PdfPageListMetrics.GridHorizontalPadding,
                                vertical = 0.dp,
                            )
                            .padding(top = 8.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        BoxWithConstraints(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            val totalW = maxWidth
                            // Half of the leftover width is the start padding. For example, a
                            // 100dp box with an 80dp thumbnail gives 20dp of leftover width and a
                            // 10dp start padding.
                            val pageTextW =
                                (totalW - thumbWidth)
                                    .coerceAtLeast(0.dp)
                            // Start the text at the left edge of a centred thumbnail.
                            val pagesHeaderStart = pageTextW / 2
                            Text(
                                text = stringResource(
                                    R.string.pdf_annotate_pages_header,
                                    current + 1,
                                    pageCount,
                                ),
                                color = Color.White,
                                fontSize = ExpandedPageTextSp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                maxLines = 1,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = pagesHeaderStart),
                            )
                        }
                        // Tap collapses back to the page-count-only panel.
                        val collapseInteraction = remember { MutableInteractionSource() }
                        Image(
                            painter = painterResource(R.drawable.ic_ios_arrow_right),
                            contentDescription = stringResource(R.string.pdf_annotate_close_pages_cd),
                            contentScale = ContentScale.Fit,
                            modifier = Modifier
                                .size(ChipArrowSize)
                                .graphicsLayer {
                                    // The right-pointing icon is mirrored so it points left.
                                    // Centering the transform origin flips it in place without
                                    // shifting it.
                                    scaleX = -1f
                                    transformOrigin = TransformOrigin.Center
                                }
                                .clickable(
                                    interactionSource = collapseInteraction,
                                    indication = null,
                                ) { onExpandedChange(false) },
                        )
                    }
                }

                // The grid is shown only when expanded and there is at least one page. An expanded
                // panel with no pages gets a spacer instead, so the header stays at the top.
                if (expanded && pageCount > 0) {
                    // Providing null here disables the overscroll effect for the thumbnail list.
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        // A single fixed column gives one thumbnail per row, and the weight makes
                        // the grid fill the height below the header.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(1),
                            state = sidebarGridState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentPadding = PaddingValues(
                                start = PdfPageListMetrics.GridHorizontalPadding,
                                top = 4.dp,
                                end = PdfPageListMetrics.GridHorizontalPadding,
                                bottom = SidebarGridContentBottomPadding,
                            ),
                            verticalArrangement = Arrangement.spacedBy(rowSpacing),
                        ) {
                            // Keying by page value keeps each item's identity, and its
                            // pointer-input coroutine, across reorders. Page values in the order
                            // must therefore be unique, because the lazy grid rejects duplicate
                            // keys.
                            itemsIndexed(
                                items = displayOrder,
                                key = { _, page -> page },
                            ) { index, page ->
                                // Bitmaps are kept by display position, so a page's thumbnail is
                                // the one at its place in the confirmed order.
                                val bitmap = pageBitmaps[pageOrder.indexOf(page)]
                                Box(
                                    modifier = Modifier
                                        .size(thumbWidth, thumbHeight)
                                        .graphicsLayer {
                                            // The offset is read inside the layer block, so drag
                                            // movement updates the layer rather than recomposing
                                            // the item. Only the item matching the drag source is
                                            // shifted.
                                            translationY =
                                                if (dragSourceOriginalIndex == page) dragOffsetY else 0f
                                        }
                                        .clip(thumbShape)
                                        // A long press then drag moves the page; the new order
                                        // is committed when the finger lifts.
                                        .pointerInput(page) {
                                            dragPageToReorder(
                                                page, onReorderActiveChange, dragSourceOriginalIndexState,
                                                dragOffsetYState, viewModel, displayOrderState, pageOrderState,
                                                halfRowStridePx, rowStridePx, sidebarGridState, density, scope,
                                            )
                                        }
                                        .clickable { onThumbnailClick(index) },
                                ) {
                                    // Until a bitmap is loaded, the clipped box stays empty, with
                                    // no placeholder fill.
                                    if (bitmap != null) {
                                        Image(
                                            bitmap = bitmap.asImageBitmap(),
                                            contentDescription = null,
                                            contentScale = ContentScale.Fit,
                                            modifier = Modifier.fillMaxSize(),
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else if (expanded) {
                    // The spacer takes the weighted space so the expanded panel keeps its full
                    // animated height with the header at the top.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
