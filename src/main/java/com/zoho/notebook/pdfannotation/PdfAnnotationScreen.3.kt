package com.zoho.notebook.pdfannotation

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// State accessors used below, declared elsewhere:
//   fun readPageIndex(state: State<Int>): Int
//   fun writePageIndex(state: MutableIntState, value: Int)
//   fun readRefreshCount(state: MutableIntState): Int
//   fun writeRefreshCount(state: MutableIntState, value: Int)
//   fun setRowExpanded(state: MutableState<Boolean>, value: Boolean)
//   fun setToolPanelOpen(state: MutableState<Boolean>, value: Boolean)
//   fun readCoordinates(state: MutableState<LayoutCoordinates?>): LayoutCoordinates?
//   fun writeOffsetY(state: MutableState<Float>, value: Float)
private fun rowItemKey(index: Int, id: Int): Any = id

private val PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP = 0f

private val PDF_TOOLBAR_BASE_SPACING_DP = 0f

private fun onLazyListScrollSettled(
    pageCount: Int,
    lazyState: LazyListState,
    scrollSyncPending: MutableState<Boolean>,
    safePage: State<Int>,
    lastMeasuredPageIndex: MutableIntState,
    pageRefreshCount: MutableIntState,
    pageListHorizontalScrollEnabled: MutableState<Boolean>,
    atLiveEdge: Boolean,
) {
    // Syncing only at the live edge keeps the page index still while a scroll is in flight; with
    // no pages there is no valid index to coerce into.
    if (atLiveEdge && pageCount > 0) {
        scrollSyncPending.value = false
        val current = centeredPageIndexForLazyList(lazyState)
        // Falls back to the safe page when no item is centered, and clamps to 0..pageCount-1, so
        // with 5 pages a centered index of 7 becomes 4.
        writePageIndex(lastMeasuredPageIndex, (current ?: readPageIndex(safePage)).coerceIn(0, pageCount - 1))
        // Bumping the count forces observers to refresh even when the measured index is unchanged.
        writeRefreshCount(pageRefreshCount, readRefreshCount(pageRefreshCount) + 1)
    }
    // Runs on every call, so horizontal scrolling of the page list is on exactly while at the live
    // edge.
    setToolPanelOpen(pageListHorizontalScrollEnabled, atLiveEdge)
}

private fun onToolSelected(
    coroutineScope: CoroutineScope,
    expanded: MutableState<Boolean>,
    viewModel: PdfAnnotateViewModel,
    lazyState: LazyListState,
    anchorPageForTools: MutableState<Int>,
    it: Int,
) {
    // The panel closes before the launch, so it is already shut while the page selection suspends.
    setToolPanelOpen(expanded, false)
    coroutineScope.launch {
        selectToolPage(
            pdfAnnotateViewModel = viewModel,
            toolId = it,
            lazyListState = lazyState,
            pageIndexState = anchorPageForTools
        )
    }
}

private fun onRowExpandedChanged(
    toolsSurfaceExpanded: MutableState<Boolean>,
    expanded: Boolean,
) {
    setRowExpanded(toolsSurfaceExpanded, expanded)
}

private fun onCoordinatesChanged(
    bottomToolRowCoords: MutableState<LayoutCoordinates?>,
    surfaceTopInBottomRowPx: MutableState<Float>,
    coords: LayoutCoordinates,
) {
    val rowCoords = readCoordinates(bottomToolRowCoords)
    // localPositionOf needs both layouts attached; when either is detached the previous offset is
    // kept.
    if (rowCoords != null && rowCoords.isAttached && coords.isAttached) {
        // Stores the y of the tracked layout's origin in the bottom row's space, so a surface 40px
        // above the row's top gives -40.
        writeOffsetY(surfaceTopInBottomRowPx, rowCoords.localPositionOf(coords, Offset.Zero).y)
    }
}

@Composable
private fun PrimaryToolsRow(
    isSessionSaving: State<Boolean>,
    stringResource: ManagedActivityResultLauncher<Array<String>, Uri?>,
    viewModel: PdfAnnotateViewModel,
    isPickFileEnabled: State<Int>,
    pageCount: State<Int>,
    primaryTools: List<String>,
    secondaryTools: List<String>,
    activeToolKey: MutableState<String?>,
    showSaveAsBrush: MutableState<Boolean>,
    showAddText: MutableState<Boolean>,
    selectedTextId: MutableState<String?>,
    selectedTextDraft: MutableState<String>,
    showAddShape: MutableState<Boolean>,
    customShapeLayers: MutableState<List<ShapeToolLayer>>,
    selectedAddShape: MutableState<AddShapeToolKind?>,
) {
    // The row content is rebuilt only when these inputs change.
    val rowContent: LazyListScope.() -> Unit =
        remember(isSessionSaving, stringResource, viewModel, isPickFileEnabled, pageCount) {
            {
                addPrimaryTools(primaryTools, secondaryTools, stringResource, viewModel, isSessionSaving, activeToolKey, showSaveAsBrush, showAddText, selectedTextId, selectedTextDraft, showAddShape, customShapeLayers, selectedAddShape, isPickFileEnabled, pageCount)
            }
        }
    LazyRow(
        modifier = Modifier.padding(start = PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP.dp, end = PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP.dp, top = 10.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(PDF_TOOLBAR_BASE_SPACING_DP.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = rowContent,
    )
}

private fun LazyListScope.addPrimaryTools(
    primaryTools: List<String>,
    secondaryTools: List<String>,
    stringResource: ManagedActivityResultLauncher<Array<String>, Uri?>,
    viewModel: PdfAnnotateViewModel,
    isSessionSaving: State<Boolean>,
    activeToolKey: MutableState<String?>,
    showSaveAsBrush: MutableState<Boolean>,
    showAddText: MutableState<Boolean>,
    selectedTextId: MutableState<String?>,
    selectedTextDraft: MutableState<String>,
    showAddShape: MutableState<Boolean>,
    customShapeLayers: MutableState<List<ShapeToolLayer>>,
    selectedAddShape: MutableState<AddShapeToolKind?>,
    isPickFileEnabled: State<Int>,
    pageCount: State<Int>,
) {
    // A single fixed key keeps this leading item's identity stable across rebuilds.
    items(listOf("primary_tools_row"), key = { it },
        itemContent = primaryItemContent(secondaryTools, stringResource, viewModel, isSessionSaving, activeToolKey, showSaveAsBrush, showAddText, selectedTextId, selectedTextDraft, showAddShape, customShapeLayers, selectedAddShape, isPickFileEnabled, pageCount))
    // Tool strings serve as keys, so primaryTools must not hold duplicates, or LazyRow rejects the
    // repeated key.
    items(primaryTools, key = { it },
        itemContent = secondaryItemContent(stringResource, viewModel, isSessionSaving, activeToolKey, showSaveAsBrush, showAddText, selectedTextId, selectedTextDraft, showAddShape, customShapeLayers, selectedAddShape, isPickFileEnabled, pageCount))
}
