package com.zoho.notebook.pdfannotation

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    private val _currentPage = MutableStateFlow(0)
    private val _focusedDisplayPage = MutableStateFlow(0)

    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap())

    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())

    private val _selectedTool = MutableStateFlow(AnnotationTool.NONE)

    /** Tool the long-press color tip is anchored to; null when the tip is hidden. */
    private val _longPressColorTipAnchor = MutableStateFlow<AnnotationTool?>(null)

    private val _drawingPenColor = MutableStateFlow(0xFF000000L)
    private val _highlightColor = MutableStateFlow(0xFFFFFF00L)
    private val _penStrokeWidth = MutableStateFlow(3f)
    private val _highlightStrokeWidth = MutableStateFlow(12f)
    private val _eraserRadius = MutableStateFlow(20f)

    /** Display page of the last drawing gesture or link dialog request. */
    private val _activeGestureDisplayPage = MutableStateFlow(0)

    /** Requests the link URL dialog; emits the target rect. */
    private val _linkDialogEvent = MutableSharedFlow<Rect>(replay = 0, extraBufferCapacity = 1)

    private val _selectedImageUri = MutableStateFlow<Uri?>(null)

    /** Selected image annotation id. */
    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    /** Whether the image context menu is shown. */
    private val _imageContextMenuVisible = MutableStateFlow(false)
    /** Image being resized: annotation id to its current rect. */
    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)

    /** Selected text box or link annotation id. */
    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)
    /** Text box or link being resized: annotation id to its current rect. */
    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)

    /** Selected shape annotation id. */
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _shapeContextMenuVisible = MutableStateFlow(false)

    /** TextBox-specific context menu. */
    private val _textBoxContextMenuVisible = MutableStateFlow(false)

    /** Link-specific context menu. */
    private val _linkContextMenuVisible = MutableStateFlow(false)
    /** Link annotation currently in edit mode (null = not active). */
    private val _linkEditModeAnnotationId = MutableStateFlow<String?>(null)

    /** Shape type waiting to be placed. */
    private val _pendingShapeType = MutableStateFlow<PdfShapeType?>(null)

    /** TextBox that should take keyboard focus next. */
    private val _pendingTextBoxKeyboardFocusId = MutableStateFlow<String?>(null)

    private val _pageOrder = MutableStateFlow<List<Int>>(emptyList()) // Maps display indices to original page indices

    /**
     * Each entry is a full copy of the annotation list. Undo and redo swap whole lists instead of
     * reversing single edits.
     */
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()

    fun previousPage() {
        // Stops at the first page; nothing happens when already on page 0.
        if (_currentPage.value > 0) {
            goToPage(_currentPage.value - 1)
        }
    }

    fun loadThumbnailsForAllPages() {
        val doc = _pdfDocument.value ?: return
        viewModelScope.launch {
            // Load every page that has not been rendered yet
            for (pageIndex in 0 until doc.pageCount) {
                // Pages already in the map are skipped, so only missing thumbnails are rendered.
                // The map is checked anew on each pass.
                if (pageIndex !in _pageBitmaps.value) {
                    loadPage(pageIndex)
                }
            }
        }
    }

    fun maybeShowLongPressColorTip(tool: AnnotationTool) {
        // The long-press color tip belongs only to the pen and highlighter tools.
        if (tool != AnnotationTool.DRAWING && tool != AnnotationTool.HIGHLIGHT) return
        // With no preferences available, the tip stays hidden rather than showing every time.
        val prefs = pdfUserPreferences() ?: return
        // The tip is shown only once; after the preference is set, it is never shown again.
        if (prefs.pdfAnnotationLongPressColorTipShown) return
        _longPressColorTipAnchor.value = tool
    }

    fun nextPage() {
        val doc = _pdfDocument.value ?: return
        // Stops at the last page; with no document loaded, nothing happens.
        if (_currentPage.value < doc.pageCount - 1) {
            goToPage(_currentPage.value + 1)
        }
    }

    fun onImageTapForContextMenu(annotationId: String) {
        // Tapping the selected image again toggles its menu; tapping another image selects it and
        // opens the menu.
        if (_selectedImageAnnotationId.value == annotationId) {
            _imageContextMenuVisible.value = !_imageContextMenuVisible.value
            return
        }
        selectImageAnnotation(annotationId)
        _imageContextMenuVisible.value = true
    }

    fun onLinkTapForContextMenu(annotationId: String) {
        // A second tap on a link whose menu is open closes the menu and leaves edit mode, but
        // keeps the link selected.
        if (_selectedTextLinkAnnotationId.value == annotationId && _linkContextMenuVisible.value) {
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
            return
        }
        selectTextLinkAnnotation(annotationId)
        _linkContextMenuVisible.value = true
    }

    fun onShapeTapForContextMenu(annotationId: String) {
        if (_selectedShapeAnnotationId.value == annotationId) {
            _shapeContextMenuVisible.value = !_shapeContextMenuVisible.value
            return
        }
        selectShapeAnnotation(annotationId)
        _shapeContextMenuVisible.value = true
    }

    fun onTextBoxTapForContextMenu(annotationId: String) {
        // A second tap closes the text box menu. When the menu is closed, a tap selects the box
        // and opens it again.
        if (_selectedTextLinkAnnotationId.value == annotationId && _textBoxContextMenuVisible.value) {
            _textBoxContextMenuVisible.value = false
            return
        }
        selectTextLinkAnnotation(annotationId)
        _textBoxContextMenuVisible.value = true
    }

    /**
     * Places the pending shape at the center of the focused page, loading the page first if needed.
     */
    fun placePendingShapeAtCenterCurrentPage() {
        val type = _pendingShapeType.value ?: return
        val doc = _pdfDocument.value ?: return
        // The focused page is clamped to a valid page so a stale index after a page-count change
        // cannot pass the end.
        val pageIndex = _focusedDisplayPage.value.coerceIn(0, doc.pageCount - 1)
        // The target page becomes current, so the shape and later page actions use the same page.
        _currentPage.value = pageIndex

        if (placePendingShapeAtCenterCurrentPageTryPlace(this, pageIndex, type)) {
            return
        }

        // The page is not rendered yet, so placing the shape must wait until its bitmap appears.
        loadPage(pageIndex)
        viewModelScope.launch {
            // Wait until the page has been rendered, then place the shape
            _pageBitmaps.first { pageIndex in it }
            placePendingShapeAtCenterCurrentPageTryPlace(this@PdfAnnotateViewModel, pageIndex, type)
        }
    }

    fun redo() {
        if (_redoStack.isNotEmpty()) {
            // The current list is copied onto the undo stack before it is replaced, so undo can
            // come back to this state.
            _undoStack.add(_annotations.value.toList())
            _annotations.value = _redoStack.removeLast()
            // Selections and resize state may point to annotations the restored list no longer
            // holds, so they are cleared.
            clearTransientAnnotationUiStateAfterHistoryJump()
            updateUndoRedoState()
            updateUnsavedChangesFlag()
        }
    }

    fun reorderPages(newOrder: List<Int>) {
        val doc = _pdfDocument.value ?: return
        // A new order must list every page exactly once by size; a partial order would leave pages
        // without a display slot.
        if (newOrder.size != doc.pageCount) return

        var currentOrder = _pageOrder.value
        val currentVisualIndex = _currentPage.value
        
        // An empty order means pages are still in their natural order, so identity is used.
        // Without it, every old-index lookup below would miss.
        if (currentOrder.isEmpty()) {
            currentOrder = (0 until doc.pageCount).toList()
        }
        
        // Find the original page index that was at the current visual index
        val currentOriginalIndex = if (currentVisualIndex < currentOrder.size) {
            currentOrder[currentVisualIndex]
        } else {
            currentVisualIndex
        }
        
        // Find where that original index is in the newOrder
        var newVisualIndex = newOrder.indexOf(currentOriginalIndex)
        
        // The page shown before the reorder is missing from the new order, so the view falls back
        // to the first page instead of using -1.
        if (newVisualIndex < 0) {
            Log.w("PdfViewModel", "ReorderPages: Could not find original page $currentOriginalIndex in new order, resetting to page 0")
            newVisualIndex = 0
        }

        _pageOrder.value = newOrder
        _currentPage.value = newVisualIndex
        _focusedDisplayPage.value = newVisualIndex

        // Rebuild pageBitmaps to match the new display order
        // pageBitmaps keys are display indices 0, 1, 2, ...
        // They should map to the page content at that display index
        val oldBitmaps = _pageBitmaps.value
        val newBitmaps = mutableMapOf<Int, Bitmap>()
        // Bitmaps are keyed by display index, so each one moves with its page: display slot d
        // takes the bitmap that sat at the old display slot of newOrder[d]. E.g. old [0,1,2], new
        // [2,0,1] gives display 0 the old slot-2 bitmap. Pages with no bitmap stay absent and are
        // rendered again later.
        for (displayIndex in newOrder.indices) {
            // Find the original page index that is now at this display position
            val originalPageIdx = newOrder[displayIndex]
            // Find what visual index this was *before* the reorder
            val oldVisualIdx = currentOrder.indexOf(originalPageIdx)
            if (oldVisualIdx >= 0) {
                val oldBitmap = oldBitmaps[oldVisualIdx]
                if (oldBitmap != null) {
                    newBitmaps[displayIndex] = oldBitmap
                }
            }
        }
        _pageBitmaps.value = newBitmaps

        // Remap annotation page numbers from the old display order to the new one.
        // New visual page index for each original page index
        val originalToNewVisualMap = newOrder.withIndex().associate { (visualIdx, origIdx) ->
            origIdx to visualIdx
        }
        
        // Original page index for each old visual page index
        val oldOriginalToVisualMap = currentOrder.withIndex().associate { (visualIdx, origIdx) ->
            visualIdx to origIdx
        }

        // An annotation's pageNumber holds its old display index, so it goes old display ->
        // original -> new display. E.g. old order [1,0], new order [0,1]: an annotation on display
        // 0 is on original page 1 and moves to display 1. If either lookup misses, the old number
        // is kept.
        val updatedAnnotations = _annotations.value.map { annotation ->
            val oldAnnotationOriginalIndex = annotation.pageNumber
            
            // Old visual page -> original page -> new visual page
            val stableOriginalIndex = oldOriginalToVisualMap[oldAnnotationOriginalIndex] ?: oldAnnotationOriginalIndex
            val newVisualPage = originalToNewVisualMap[stableOriginalIndex] ?: oldAnnotationOriginalIndex

            // Each annotation is rebuilt with only the page number changed. A new Annotation
            // subtype needs a branch here, or the `when` no longer covers every case.
            when (annotation) {
                is Annotation.TextComment -> Annotation.TextComment(annotation.id, newVisualPage, annotation.position, annotation.text, annotation.color)
                is Annotation.Date -> Annotation.Date(annotation.id, newVisualPage, annotation.position, annotation.text, annotation.color)
                is Annotation.Drawing -> Annotation.Drawing(annotation.id, newVisualPage, annotation.path, annotation.color, annotation.strokeWidth)
                is Annotation.Highlight -> Annotation.Highlight(annotation.id, newVisualPage, annotation.rect, annotation.path, annotation.color, annotation.strokeWidth)
                is Annotation.Circle -> Annotation.Circle(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth, annotation.fillColor)
                is Annotation.Square -> Annotation.Square(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth, annotation.fillColor)
                is Annotation.Triangle -> Annotation.Triangle(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth, annotation.fillColor)
                is Annotation.Star -> Annotation.Star(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth, annotation.fillColor)
                is Annotation.Hexagon -> Annotation.Hexagon(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth, annotation.fillColor)
                is Annotation.Arrow -> Annotation.Arrow(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth, annotation.fillColor)
                is Annotation.Cross -> Annotation.Cross(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth)
                is Annotation.Tick -> Annotation.Tick(annotation.id, newVisualPage, annotation.rect, annotation.color, annotation.strokeWidth)
                is Annotation.Whiteout -> Annotation.Whiteout(annotation.id, newVisualPage, annotation.rect)
                is Annotation.Link -> Annotation.Link(
                    annotation.id, newVisualPage, annotation.position,
                    annotation.width, annotation.height, annotation.displayText, annotation.url,
                    annotation.textColor, annotation.fontSize, annotation.richTextHtml
                )

                is Annotation.Image -> Annotation.Image(
                    annotation.id,
                    newVisualPage,
                    annotation.position,
                    annotation.imageUri,
                    annotation.width,
                    annotation.height
                )

                is Annotation.TextBox -> Annotation.TextBox(
                    annotation.id,
                    newVisualPage,
                    annotation.position,
                    annotation.width,
                    annotation.height,
                    annotation.text,
                    annotation.textColor,
                    annotation.backgroundColor,
                    annotation.borderColor,
                    annotation.fontSize,
                    annotation.richTextHtml
                )
            }
        }
        _annotations.value = updatedAnnotations
        
        // Reload page to apply changes
        updateUnsavedChangesFlag()
        // The focused page is rendered again so the current view shows a bitmap for its new
        // display index.
        loadPage(newVisualIndex)
    }

    fun requestLinkDialogAtCurrentPage() {
        // Returns early when no default rect is available, so no dialog request is emitted.
        val rect = getDefaultOperationRect(widthRatio = 0.88f, fixedHeightPx = 120f) ?: return
        // The page is recorded so the link created from the dialog goes on the page shown when it
        // was requested.
        _activeGestureDisplayPage.value = _currentPage.value
        // tryEmit uses the single extra buffer slot. With no collector and the slot full, the
        // request is dropped rather than suspending.
        _linkDialogEvent.tryEmit(rect)
    }

    /** Puts an existing link annotation into edit mode. */
    fun requestLinkEditMode(annotationId: String) {
        _linkEditModeAnnotationId.value = annotationId
    }

    /** Requests keyboard focus for the given TextBox. */
    fun requestTextBoxKeyboardFocus(annotationId: String) {
        _pendingTextBoxKeyboardFocusId.value = annotationId
    }

    /**
     * Only one kind of annotation can be selected at a time. A non-null selection clears image and
     * text/link selection and turns off any drawing tool. A null selection only clears this kind
     * and its menus.
     */
    fun selectShapeAnnotation(annotationId: String?) {
        _shapeContextMenuVisible.value = false
        _textBoxContextMenuVisible.value = false
        _linkContextMenuVisible.value = false
        _linkEditModeAnnotationId.value = null
        _selectedShapeAnnotationId.value = annotationId
        if (annotationId != null) {
            _selectedImageAnnotationId.value = null
            _imageResizeState.value = null
            _imageContextMenuVisible.value = false
            _selectedTextLinkAnnotationId.value = null
            _textLinkResizeState.value = null
            _selectedTool.value = AnnotationTool.NONE
        }
    }

    /**
     * Same rule for text boxes and links: selecting one clears image and shape state and turns off
     * the tool. Text box and link menus are always reset first.
     */
    fun selectTextLinkAnnotation(annotationId: String?) {
        _textBoxContextMenuVisible.value = false
        _linkContextMenuVisible.value = false
        _linkEditModeAnnotationId.value = null
        _selectedTextLinkAnnotationId.value = annotationId
        if (annotationId != null) {
            _selectedImageAnnotationId.value = null
            _imageResizeState.value = null
            _imageContextMenuVisible.value = false
            _selectedShapeAnnotationId.value = null
            _shapeResizeState.value = null
            _shapeContextMenuVisible.value = false
            _selectedTool.value = AnnotationTool.NONE
        }
    }

    /**
     * Selecting an image clears shape and text/link state and drops any image waiting to be
     * placed.
     */
    fun selectImageAnnotation(annotationId: String?) {
        _imageContextMenuVisible.value = false
        _selectedImageAnnotationId.value = annotationId
        if (annotationId != null) {
            _selectedTextLinkAnnotationId.value = null
            _textLinkResizeState.value = null
            _textBoxContextMenuVisible.value = false
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
            _selectedShapeAnnotationId.value = null
            _shapeResizeState.value = null
            _shapeContextMenuVisible.value = false
            _selectedTool.value = AnnotationTool.NONE
            _selectedImageUri.value = null
        }
    }

    fun resetPenStyle() {
        _drawingPenColor.value = 0xFF000000
        // The default width is clamped to the allowed thickness steps, so it stays in range if the
        // steps change.
        _penStrokeWidth.value = 3f.coerceIn(PdfAnnotationStrokeThickness.STEPS.first(), PdfAnnotationStrokeThickness.STEPS.last())
        // The stored last pen color is reset too, so the default is kept the next time the color
        // is loaded.
        pdfUserPreferences()?.pdfAnnotationLastPencilColorArgb = Color.Black.toArgb()
    }

    fun resetHighlightStyle() {
        _highlightColor.value = 0xFFFFFF00
        _highlightStrokeWidth.value = 12f.coerceIn(PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.first(), PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last())
        // The stored highlight color is reset to yellow, matching the highlight color set just
        // above.
        pdfUserPreferences()?.pdfAnnotationLastHighlightColorArgb = Color.Yellow.toArgb()
    }

    fun resetEraserStyle() {
        // The eraser radius is clamped to the same range as pen thickness.
        _eraserRadius.value = 20f.coerceIn(PdfAnnotationStrokeThickness.STEPS.first(), PdfAnnotationStrokeThickness.STEPS.last())
    }

}
