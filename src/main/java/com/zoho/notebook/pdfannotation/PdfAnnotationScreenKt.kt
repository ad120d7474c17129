/*
 * Top-level helpers for the PDF annotation screen: thin readers and writers that unwrap Compose
 * `State`, `MutableState` and `MutableIntState`, plus callbacks that forward picker results,
 * layout sizes and sheet choices to `PdfAnnotateViewModel`. The state holders all belong to the
 * caller; these functions only read or assign them. Scroll gestures do not touch the list directly
 * but are sent as `PdfListScrollMsg` values into a `Channel` that a consumer elsewhere drains. A
 * two-finger fling works out the adjacent page and launches the page animation in the caller's
 * coroutine scope. The pen and highlight sheets share `PenToolSettingsSheet`, each paired with a
 * full-screen scrim that dismisses it on tap.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zoho.notebook.pdfannotation.components.HighlightToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolSettingsSheet
import com.zoho.notebook.pdfannotator.R

// PdfAnnotationScreen helpers: small readers and writers for Compose state,
// plus callbacks for picking images, loading PDFs, driving list scrolling
// and relaying layout coordinates.
private fun readPdfDocument(
    state: State<PdfDocument?>
): PdfDocument? {
    // Reading `value` records a snapshot read in whichever scope calls this helper, so a
    // composable that calls it recomposes when the document changes; a null value is passed
    // through as is.
    return state.value
}

private fun readZoomStep(
    state: State<Int>
): Int {
    return state.value
}

internal fun readBitmapMap(
    state: State<Map<Int, Bitmap>>
): Map<Int, Bitmap> {
    return state.value
}

private fun writeIntSize(
    state: MutableState<IntSize>,
    value: IntSize
) {
    state.value = value
}

internal fun onImagePicked(
    context: Context,
    viewModel: PdfAnnotateViewModel,
    result: Uri?
) {
    // A null result leaves the view model untouched, so no image is selected.
    result?.let { uri ->
        try {
            // Persisting read access keeps the image readable after the process
            // restarts; providers that do not offer persistable grants throw SecurityException.
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            // A failed grant is only logged; the uri is still handed on, so the image can still be
            // used as long as the grant it came with lasts.
            Log.w("PdfAnnotationScreen", "Cannot take persistable permission: ${e.message}")
        }
        // Runs whether or not the persistable grant succeeded, and always after that attempt.
        viewModel.setSelectedImageUri(uri)
    }
}

internal fun readOffsets(
    state: State<List<Offset>>
): List<Offset> {
    return state.value
}

internal fun readDragBounds(
    state: State<Rect?>
): Rect? {
    return state.value
}

internal fun readPageBounds(
    state: State<Rect?>
): Rect? {
    return state.value
}

internal fun readSelectionBounds(
    state: State<Rect?>
): Rect? {
    return state.value
}

internal fun readToolBounds(
    state: State<Rect?>
): Rect? {
    return state.value
}

internal fun readCanvasBounds(
    state: State<Rect?>
): Rect? {
    return state.value
}

private fun readOffset(
    state: State<Offset>
): Offset {
    return state.value
}

internal fun readContentBounds(
    state: State<Rect?>
): Rect? {
    return state.value
}

internal fun readLabel(
    state: State<String?>
): String? {
    return state.value
}

internal fun readFlag(
    state: State<Boolean>
): Boolean {
    return state.value
}

internal fun readHighlightPair(
    state: State<Pair<String, Rect>?>
): Pair<String, Rect>? {
    return state.value
}

internal fun readTitle(
    state: State<String?>
): String? {
    return state.value
}

internal fun readPendingPair(
    state: State<Pair<String, Rect>?>
): Pair<String, Rect>? {
    return state.value
}

internal fun readPageIndex(
    state: State<Int?>
): Int? {
    return state.value
}

private fun readCurrentPage(
    state: State<Int>
): Int {
    return state.value
}

private fun readShapeType(
    state: State<PdfShapeType?>
): PdfShapeType? {
    return state.value
}

internal fun readSearchQuery(
    state: State<String>
): String {
    return state.value
}

internal fun readActivePair(
    state: State<Pair<String, Rect>?>
): Pair<String, Rect>? {
    return state.value
}

internal fun readIsEditing(
    state: State<Boolean>
): Boolean {
    return state.value
}

internal fun loadPdfFromUri(
    viewModel: PdfAnnotateViewModel,
    uri: Uri
) {
    viewModel.loadPdf(uri)
}

private fun readPageCounter(
    state: MutableIntState
): Int {
    // `intValue` reads the primitive directly, with no boxed `Integer` as `value` would give.
    return state.intValue
}

private fun writePageCounter(
    state: MutableIntState,
    value: Int
) {
    state.intValue = value
}

private fun readScrollPosition(
    state: MutableIntState
): Int {
    return state.intValue
}

private fun writeScrollPosition(
    state: MutableIntState,
    value: Int
) {
    state.intValue = value
}

internal fun sendDragScroll(
    scrollCh: Channel<PdfListScrollMsg>,
    delta: Float
) {
    // Zero deltas are skipped, so the channel never carries no-op drag messages.
    if (delta != 0f) {
        // `trySend` never suspends; if the channel is full or closed, the message is dropped and
        // the result is ignored.
        scrollCh.trySend(PdfListScrollMsg.Drag(delta))
    }
}

internal fun sendFlingScroll(
    scrollCh: Channel<PdfListScrollMsg>,
    velocity: Float
) {
    // Unlike drag, a zero velocity is still sent, so the consumer always sees the end of the
    // gesture.
    scrollCh.trySend(PdfListScrollMsg.Fling(velocity))
}

private fun readIsScrolling(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

internal fun writeIsScrolling(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun readFirstVisiblePage(
    state: State<Int>
): Int {
    return state.value
}

private fun readPageCount(
    state: State<Int>
): Int {
    return state.value
}

// A negative velocity moves to the next page, a positive one to the previous page.
internal fun handleTwoFingerPageFling(
    scope: CoroutineScope,
    pageCount: State<Int>,
    firstVisiblePage: State<Int>,
    viewModel: PdfAnnotateViewModel,
    listState: LazyListState,
    isScrolling: MutableState<Boolean>,
    velocity: Float
) {
    // Example: 5 pages, first visible page 2, velocity 800 gives direction -1 and target 1, so the
    // list animates to page 1; with first visible page 4 and velocity -1200, the target coerces to
    // 4, equals the current page, and nothing happens.
    val total = readPageCount(pageCount)
    // An empty or single-page document has nowhere to move.
    if (total <= 1) {
        return
    }
    // Clamping guards against a first-visible index outside 0..total-1, for example one left over
    // after the page count shrank.
    val current = readFirstVisiblePage(firstVisiblePage).coerceIn(0, total - 1)
    val direction = when {
        velocity < 0f -> 1
        velocity > 0f -> -1
        else -> 0
    }
    if (direction == 0) {
        return
    }
    // The clamp stops a fling from going past the first or last page; when it changes the target
    // back to the current page, the check below returns.
    val target = (current + direction).coerceIn(0, total - 1)
    if (target == current) {
        return
    }
    // The helper returns at once; the animation runs in the caller's scope and stops if that scope
    // is cancelled.
    scope.launch {
        animateToTwoFingerTarget(viewModel, target, listState, isScrolling)
    }
}

private fun readIsDrawing(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

private fun writeIsDrawing(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

internal fun readIsSelecting(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

internal fun writeIsSelecting(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun readIsErasing(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

private fun writeIsErasing(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun readIdList(
    state: MutableState<List<Int>>
): List<Int> {
    return state.value
}

private fun writeIdList(
    state: MutableState<List<Int>>,
    value: List<Int>
) {
    state.value = value
}

internal fun readSelectedPage(
    state: State<Int>
): Int {
    return state.value
}

internal fun readTotalPages(
    state: State<Int>
): Int {
    return state.value
}

private fun readTool(
    state: State<AnnotationTool>
): AnnotationTool {
    return state.value
}

private fun readIsToolActive(
    state: State<Boolean>
): Boolean {
    return state.value
}

internal fun readZoomLevel(
    state: State<Int>
): Int {
    return state.value
}

private fun readIsLoading(
    state: State<Boolean>
): Boolean {
    return state.value
}

private fun onLayoutCoordinatesChanged(
    containerCoords: MutableState<LayoutCoordinates>,
    coordinates: LayoutCoordinates
) {
    // Delegates so that the layout callback and direct updates share one write path.
    updateLayoutCoordinates(containerCoords, coordinates)
}

private fun updateLayoutCoordinates(
    state: MutableState<LayoutCoordinates>,
    value: LayoutCoordinates
) {
    state.value = value
}

// Helpers for the shape, pen and highlight tool sheets: their scrims, their content
// hosts, and the callbacks and icons they use.
@Composable
internal fun AnimatedVisibilityScope.PenSheetHost(
    viewModel: PdfAnnotateViewModel,
    onDismiss: () -> Unit,
    selectedColorState: State<Long>,
    selectedStrokeWidthState: State<Float>,
    suggestedColorsState: State<List<Long>>,
) {
    // The box spans the whole screen, but the sheet pins itself to the bottom through its own
    // modifier, so `TopStart` only affects unaligned children.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The three state values are read here, so this host recomposes when the color, width or
        // recent colors change; each edit goes to the view model at once, and Done just calls the
        // caller's dismiss.
        PenToolSettingsSheet(
            penColor = selectedColorState.value,
            strokeWidth = selectedStrokeWidthState.value,
            recentColors = suggestedColorsState.value,
            onColorSelected = { color -> penColorChanged(viewModel, color) },
            onStrokeWidthChange = { penSize -> penWidthChanged(viewModel, penSize) },
            onReset = { penStyleReset(viewModel) },
            onDone = onDismiss,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        ) { iconModifier ->
            PenIcon(selectedColorState, iconModifier)
        }
    }
}

// Dims the screen behind the sheet; tapping it dismisses the sheet.
@Composable
internal fun AnimatedVisibilityScope.HighlightSheetScrim(onDismiss: () -> Unit) {
    // Remembered so the same source survives recomposition; with a null indication, taps on the
    // scrim show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss,
            ),
    )
}

@Composable
internal fun AnimatedVisibilityScope.PenSheetScrim(onDismiss: () -> Unit) {
    // Same dim-and-dismiss scrim as the highlight sheet, paired here with the pen sheet.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss,
            ),
    )
}

@Composable
internal fun AnimatedVisibilityScope.ShapeSheetScrim(onDismiss: () -> Unit) {
    // Same scrim again, used behind the shape sheet.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss,
            ),
    )
}

@Composable
internal fun AnimatedVisibilityScope.HighlightSheetHost(
    viewModel: PdfAnnotateViewModel,
    onDismiss: () -> Unit,
    selectedColorState: State<Long>,
    selectedStrokeWidthState: State<Float>,
    suggestedColorsState: State<List<Long>>,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Reuses the pen sheet with highlight settings: the marker icon, the highlight step list,
        // and the last step as the maximum width, so the step list must not be empty for `last()`
        // to succeed.
        PenToolSettingsSheet(
            penColor = selectedColorState.value,
            strokeWidth = selectedStrokeWidthState.value,
            recentColors = suggestedColorsState.value,
            onColorSelected = { color -> highlightColorChanged(viewModel, color) },
            onStrokeWidthChange = { highlightSize -> highlightWidthChanged(viewModel, highlightSize) },
            onReset = { highlightStyleReset(viewModel) },
            onDone = onDismiss,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            iconRes = R.drawable.highlight_marker,
            strokeSteps = PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS,
            isHighlight = true,
            maxStrokeWidth = PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last(),
        ) { iconModifier ->
            HighlightIcon(selectedColorState, iconModifier)
        }
    }
}

@Composable
private fun HighlightIcon(
    selectedColorState: State<Long>,
    modifier: Modifier,
) {
    HighlightToolIcon(
        tipColor = Color(selectedColorState.value.toInt()),
        modifier = modifier,
    )
}

@Composable
private fun PenIcon(
    selectedColorState: State<Long>,
    modifier: Modifier,
) {
    // Converts the stored Long color to a Compose `Color` the same way as the highlight icon.
    PenToolIcon(
        tipColor = Color(selectedColorState.value.toInt()),
        modifier = modifier,
    )
}

internal fun storeHeight(state: MutableIntState, coords: LayoutCoordinates) {
    // Stores the measured height in pixels and ignores the width.
    state.intValue = coords.size.height
}

private fun penColorChanged(viewModel: PdfAnnotateViewModel, color: Long) {
    viewModel.setPenColorForDrawing(color)
}

private fun penWidthChanged(viewModel: PdfAnnotateViewModel, penSize: Float) {
    viewModel.setPenStrokeWidth(penSize)
}

private fun penStyleReset(viewModel: PdfAnnotateViewModel) {
    viewModel.resetPenStyle()
}

private fun highlightColorChanged(viewModel: PdfAnnotateViewModel, color: Long) {
    // Highlight colors go through their own setter, so changing them does not alter the pen
    // drawing color.
    viewModel.setPenColorForHighlight(color)
}

private fun highlightWidthChanged(viewModel: PdfAnnotateViewModel, highlightSize: Float) {
    viewModel.setHighlightStrokeWidth(highlightSize)
}

private fun highlightStyleReset(viewModel: PdfAnnotateViewModel) {
    viewModel.resetHighlightStyle()
}

/**
 * Only clears the flag; anything that shows the sheet based on this flag then hides it.
 */
internal fun hidePenSheet(showPenSheetState: MutableState<Boolean>) {
    showPenSheetState.value = false
}

internal fun hideHighlightSheet(showHighlightSheetState: MutableState<Boolean>) {
    showHighlightSheetState.value = false
}

internal fun hideShapeSheet(showShapeSheetState: MutableState<Boolean>) {
    showShapeSheetState.value = false
}

internal fun onShapeTypeChosen(
    viewModel: PdfAnnotateViewModel,
    showShapeSheetState: MutableState<Boolean>,
    shapeType: PdfShapeType,
) {
    // The sheet is closed first, then the chosen type is stored, and only after that is the
    // placement call made, so the shape is placed after its type is set.
    showShapeSheetState.value = false
    viewModel.setPendingShapeType(shapeType)
    viewModel.placePendingShapeAtCenterCurrentPage()
}
