/*
 * Renders one cell of the page-thumbnail grid and turns a long-press drag on it into page
 * reorders. Cells share drag state through the constructor's state holders: draggedOriginalPage
 * marks the lifted page, dragDisplacementPx holds its vertical offset, and currentOrder is reset
 * when a drag starts and emptied when it ends. On each movement the cell's center Y is worked out,
 * a target grid position is found first from the visible cells and then from the displacement, and
 * a coroutine calls viewModel.movePage, rebases the displacement and calls sync. The image comes
 * from pageBitmaps keyed by display position, with a spinner until an entry exists.
 */
package com.zoho.notebook.pdfannotation

import android.graphics.Bitmap
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Per-cell body for the drag-reorderable thumbnail grid.
 */
internal class PdfPageListExpandableSidebarItemContent(
    private val items: List<Int>,
    private val pageOrder: State<List<Int>>,
    private val draggedOriginalPage: MutableState<Int?>,
    private val thumbWidth: Float,
    private val thumbHeight: Float,
    private val cardCorner: RoundedCornerShape,
    private val itemStepPx: Float,
    private val swapThresholdPx: Float,
    private val sidebarGridState: LazyGridState,
    private val density: Density,
    private val onReorderActiveChange: (Boolean) -> Unit,
    private val viewModel: PdfAnnotateViewModel,
    private val scope: CoroutineScope,
    private val onThumbnailClick: (Int) -> Unit,
    private val dragDisplacementPx: MutableState<Float>,
    private val currentOrder: MutableState<List<Int>>,
    private val pageBitmaps: State<Map<Int, Bitmap>>
) {
    /**
     * As an operator the instance is called like a composable with the grid item scope, which
     * supplies animateItem, and the lazy index.
     */
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        // items maps the lazy index to the original page number, which keeps identifying the page
        // across reorders.
        val origPage = items[index]
        val posSnap = pageOrder.value
        // displayIdx is the page's position in the current order, falling back to origPage if the
        // page is absent; e.g. order [2,0,1] with origPage 0 gives 1.
        val displayIdx = posSnap.indexOf(origPage).takeIf { it >= 0 } ?: origPage
        // Only the cell whose page is being dragged sees true, which lifts it and applies the drag
        // offset.
        val isDragging = draggedOriginalPage.value == origPage

        // The outer box fills the cell width and centers the fixed-size card inside it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Modifier order matters: placement animation first, then zIndex so the dragged card
            // draws over its neighbors, then the drag offset, size, clip and background.
            Box(
                modifier = with(item) {
                    // Medium-low stiffness springs drive fade in, fade out and placement, so
                    // neighbors slide into place when the order changes.
                    Modifier.animateItem(
                        fadeInSpec = spring(stiffness = Spring.StiffnessMediumLow),
                        placementSpec = spring(
                            stiffness = Spring.StiffnessMediumLow,
                            visibilityThreshold = IntOffset.VisibilityThreshold
                        ),
                        fadeOutSpec = spring(stiffness = Spring.StiffnessMediumLow)
                    )
                }
                    .zIndex(
                        if (isDragging) 1f
                        else 0f
                    )
                    .offset {
                        // Only the vertical axis moves, and only for the dragged cell; the
                        // displacement is rounded to whole pixels, e.g. 37.6 becomes 38.
                        IntOffset(
                            0,
                            if (isDragging) dragDisplacementPx.value.roundToInt()
                            else 0
                        )
                    }
                    .width(thumbWidth.dp)
                    .height(thumbHeight.dp)
                    .clip(cardCorner)
                    .background(Color.White, RectangleShape)
                    .pointerInput(
                        origPage,
                        itemStepPx,
                        swapThresholdPx,
                        sidebarGridState,
                        density
                    ) {
                        // The keys restart this block when they change; accOrigPage is -1 until a
                        // drag starts and then holds the page that began it.
                        var accOrigPage = -1
                        // A drag begins only after a long press, so plain taps still reach
                        // clickable; start marks reordering active, lifts the page, zeroes the
                        // displacement and sets currentOrder to 0 until pageCount, while end and
                        // cancel both call sync and undo all of that.
                        detectDragGesturesAfterLongPress(
                            onDragStart = {
                                accOrigPage = origPage
                                onReorderActiveChange(true)
                                draggedOriginalPage.value = origPage
                                dragDisplacementPx.value = 0f
                                currentOrder.value = (0 until viewModel.pageCount).toList()
                            },
                            onDrag = { change, drag ->
                                change.consume()
                                dragDisplacementPx.value += drag.y
                                val origPageNum = accOrigPage
                                val currentPos = pageOrderOf(pageOrder.value).indexOf(origPageNum)
                                if (currentPos < 0) {
                                    // With the page missing from the order the movement still adds
                                    // to the displacement, but no reorder is tried.
                                    return@detectDragGesturesAfterLongPress
                                }

                                val visible =
                                    sidebarGridState.layoutInfo.visibleItemsInfo.sortedBy { it.index }
                                val byIndex = visible.associateBy { it.index }
                                val currentInfo = byIndex[currentPos]
                                val cellCenterY = if (currentInfo != null) {
                                    // A visible cell's center is its layout top plus half its
                                    // height plus the drag, e.g. offset 200, height 320 and drag
                                    // 50 give 410.
                                    currentInfo.offset.y + currentInfo.size.height / 2f + dragDisplacementPx.value
                                } else {
                                    // Without layout info the center is estimated from the fixed
                                    // metrics, stepping one row of thumbnail height plus gap per
                                    // position.
                                    val hPx = with(density) {
                                        PdfPageListMetrics.ThumbHeight.toPx()
                                    }
                                    val gapPx = with(density) {
                                        PdfPageListMetrics.RowSpacing.toPx()
                                    }
                                    // At density 1 a row step is 128 plus 6, so position 3 with no
                                    // drag gives 64 plus 3 times 134, which is 466.
                                    hPx / 2f + currentPos * (hPx + gapPx) + dragDisplacementPx.value
                                }

                                var targetPosEarly =
                                    pdfDragTargetGridPositionByCellCenter(
                                        cellCenterY,
                                        visible,
                                        density
                                    )
                                if (targetPosEarly == null) {
                                    // When no visible cell matches the center, the target comes
                                    // from the displacement, the step size, the swap threshold and
                                    // the page count.
                                    val step = itemStepPx
                                    targetPosEarly =
                                        pdfDragTargetGridPositionFromDisplacement(
                                            currentPos,
                                            dragDisplacementPx.value,
                                            swapThresholdPx,
                                            step,
                                            viewModel.pageCount,
                                            sidebarGridState
                                        )
                                }
                                if (targetPosEarly != null && targetPosEarly != currentPos) {
                                    // Only a target differing from the current position causes a
                                    // move, and the move runs in a coroutine so the drag callback
                                    // does not wait on it.
                                    val targetPos: Int = targetPosEarly
                                    scope.launch {
                                        // The last index of the view model order, compared against
                                        // the target position to clamp a move to the end.
                                        val lastPageNotModelIdx =
                                            viewModel.pageCount - 1
                                        // fromIdx is read from the view model order, which can
                                        // differ from the pageOrder snapshot that gave currentPos.
                                        val fromIdx =
                                            pageOrderOf(viewModel.pageOrder).indexOf(origPageNum)
                                        // With pageCount 10 and fromIdx 2, target 5 gives 3 and
                                        // target 9 gives 7; with fromIdx 6, target 1 gives minus
                                        // 5; if fromIdx is not found, targetPos is passed as is.
                                        val vmTo = if (fromIdx >= 0) {
                                            when {
                                                // The move delta is relative to fromIdx; both
                                                // directions use the plain difference, with an
                                                // upward target capped at the last index.
                                                targetPos >= lastPageNotModelIdx -> lastPageNotModelIdx - fromIdx
                                                fromIdx < targetPos -> targetPos - fromIdx
                                                else -> min(
                                                    targetPos,
                                                    viewModel.pageCount - 1
                                                ) - fromIdx
                                            }
                                        } else {
                                            targetPos
                                        }
                                        // movePage gets the original page number and vmTo, which
                                        // is a relative delta whenever fromIdx was found.
                                        viewModel.movePage(origPageNum, vmTo)
                                        // newPos is read after the move to measure how far the
                                        // page actually went.
                                        val newPos =
                                            pageOrderOf(viewModel.pageOrder).indexOf(origPageNum)
                                        // Moving up brings the cell's layout slot nearer to the
                                        // finger, so the displacement grows by one step per
                                        // position gained to keep the thumbnail under the finger;
                                        // moving down shrinks it by one step per position lost.
                                        val adj = currentPos - newPos
                                        // The displacement is rebased only while the page is still
                                        // in pageOrder; e.g. from 4 to 3 with a 134 step adds 134.
                                        if (pageOrderOf(pageOrder.value).indexOf(origPageNum) >= 0) {
                                            dragDisplacementPx.value =
                                                dragDisplacementPx.value + adj * itemStepPx
                                        }
                                        // sync runs after every move, with the same order states
                                        // that drag end and cancel pass to it.
                                        sync(viewModel, origPage, currentOrder, pageOrder, scope)
                                    }
                                }
                            },
                            onDragEnd = {
                                val p = accOrigPage
                                sync(viewModel, p, currentOrder, pageOrder, scope)
                                dragDisplacementPx.value = 0f
                                draggedOriginalPage.value = null
                                currentOrder.value = emptyList()
                                onReorderActiveChange(false)
                            },
                            onDragCancel = {
                                val p = accOrigPage
                                sync(viewModel, p, currentOrder, pageOrder, scope)
                                dragDisplacementPx.value = 0f
                                draggedOriginalPage.value = null
                                currentOrder.value = emptyList()
                                onReorderActiveChange(false)
                            }
                        )
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onThumbnailClick(index) }
            ) {
                // The bitmap is looked up by display position, not by original page.
                val bmp = pageBitmaps.value[displayIdx]
                if (bmp != null) {
                    // Crop fills the card and trims whatever overflows when the aspect ratios
                    // differ.
                    Image(
                        bitmap = bmp.asImageBitmap(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(cardCorner)
                    )
                } else {
                    // The spinner shows until pageBitmaps holds an entry for this display
                    // position.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Companion.Center)
                            .size(22.dp),
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }

}
