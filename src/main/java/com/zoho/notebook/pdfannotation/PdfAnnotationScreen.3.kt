/*
 * Holds a PDF annotation screen's tool row, its tool-selection handler and the data kept while
 * drawing. Choosing a tool closes the tool panel at once, then selects the tool's page in a
 * coroutine. PrimaryToolsRow builds its LazyRow content through addPrimaryTools, which passes
 * every state holder on to the item builders. The data classes nest: strokes and text boxes make
 * up one page's view data, and per-page maps of that data sit beside undo and redo stacks.
 * SavePdfUiState lists four save phases.
 */
package com.zoho.notebook.pdfannotation

// Members of the first commit's numbered copies PdfAnnotationScreen.3.kt and PdfAnnotationScreenKt.3.kt that belong
// to another version of the screen (string-keyed tools, brush saving, shape layers, per-page stroke history):
// they name types and functions this version does not have (selectToolPage, primaryItemContent, ShapeToolLayer,
// AddShapeToolKind, ToolMode, PageAction, PdfShapeAnnotation), so they stay out of the build.

private fun onToolSelected(
    coroutineScope: CoroutineScope,
    expanded: MutableState<Boolean>,
    viewModel: PdfAnnotateViewModel,
    lazyState: LazyListState,
    anchorPageForTools: MutableState<Int>,
    it: Int,
) {
    // The panel is closed synchronously, before the coroutine is even scheduled, so it does not
    // wait on the page selection below.
    setToolPanelOpen(expanded, false)
    // The page selection runs in coroutineScope, so it may finish after this function returns.
    coroutineScope.launch {
        selectToolPage(
            pdfAnnotateViewModel = viewModel,
            toolId = it,
            lazyListState = lazyState,
            pageIndexState = anchorPageForTools
        )
    }
}


/**
 * Each state holder is taken as State or MutableState rather than as a plain value.
 */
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
                // The state holders are handed on without reading their values here.
                addPrimaryTools(primaryTools, secondaryTools, stringResource, viewModel, isSessionSaving, activeToolKey, showSaveAsBrush, showAddText, selectedTextId, selectedTextDraft, showAddShape, customShapeLayers, selectedAddShape, isPickFileEnabled, pageCount)
            }
        }
    // spacedBy puts the base spacing only between items, so the outer edges get just the
    // horizontal padding.
    LazyRow(
        modifier = Modifier.padding(start = PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP.dp, end = PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP.dp, top = 10.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(PDF_TOOLBAR_BASE_SPACING_DP.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = rowContent,
    )
}

/**
 * Adds one fixed leading item, then one item for each entry of primaryTools.
 */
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
    // A one-element list with a constant key gives a single item whose identity stays stable
    // across recompositions.
    items(listOf("primary_tools_row"), key = { it },
        itemContent = primaryItemContent(secondaryTools, stringResource, viewModel, isSessionSaving, activeToolKey, showSaveAsBrush, showAddText, selectedTextId, selectedTextDraft, showAddShape, customShapeLayers, selectedAddShape, isPickFileEnabled, pageCount))
    // The tool strings double as keys, so primaryTools must hold no duplicates and no
    // "primary_tools_row". LazyRow throws on a repeated key.
    items(primaryTools, key = { it },
        itemContent = secondaryItemContent(stringResource, viewModel, isSessionSaving, activeToolKey, showSaveAsBrush, showAddText, selectedTextId, selectedTextDraft, showAddShape, customShapeLayers, selectedAddShape, isPickFileEnabled, pageCount))
}


/**
 * points is a MutableList, so copy() shares the same list, and adding a point changes equals and
 * hashCode.
 */
private data class FreeHandStroke(
    val id: Int,
    val color: Color,
    val widthPx: Float,
    val isHighlighter: Boolean,
    val points: MutableList<Offset> = mutableListOf()
)

/**
 * TextFieldValue holds the selection and composition range as well as the text.
 */
private data class TextBoxItem(
    val id: Int,
    val text: androidx.compose.ui.text.input.TextFieldValue,
    val offsetPx: Offset,
    val isEditing: Boolean
)

private data class PageViewData(
    val strokes: List<FreeHandStroke>,
    val shapes: List<PdfShapeAnnotation>,
    val texts: List<TextBoxItem>
)

/**
 * The vals cannot be reassigned, but the HashMaps inside can still be changed in place. copy()
 * shares them.
 */
private data class DrawingRetainedMetaData(
    val toolMode: ToolMode,
    val drawingColor: Color,
    val drawingStrokeWidth: Float,
    val textColor: Color,
    val isTextBold: Boolean,
    val isTextItalic: Boolean,
    val storedAnnotationsByPage: HashMap<Int, PageViewData>,
    val undoStackByPage: HashMap<Int, List<PageAction>>,
    val redoStackByPage: HashMap<Int, List<PageAction>>
)

/**
 * Ordinals follow the listed order, from IDLE at 0 to PREVIEW at 3.
 */
private enum class SavePdfUiState {
    IDLE,
    SAVING,
    SAVED,
    PREVIEW
}
