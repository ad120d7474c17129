/*
 * Holds the annotation editor's tool, colour and stroke settings, its in-progress gesture geometry
 * and the undo and redo history, each as a private MutableStateFlow or list. Picking a tool or a
 * pending shape resets gesture state and, for a real tool, clears any selected image, link or
 * shape and its menus. A gesture runs as startDrawing, then repeated updateDrawing calls, which
 * grow a path or drag a rectangle on the page where it began. Edits to the annotation list first
 * push a snapshot of the old list onto _undoStack and clear _redoStack, and undo moves snapshots
 * the other way. Colour choices are also written to user preferences when those are available.
 */
package com.zoho.notebook.pdfannotation

import android.app.Application
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.AndroidViewModel
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import kotlinx.coroutines.flow.MutableStateFlow

// This file shows one part of the PdfAnnotateViewModel class: the code that changes the active tool,
// the stroke, colour and eraser settings, and the placement, resizing and undo handling of annotations.
// Members used here but declared in other parts of the class:
//   private fun autoPlaceImage()
//   private fun clearTransientAnnotationUiStateAfterHistoryJump()
//   private fun expandLinkRectToFitLabel(rect: Rect, label: String, pageIndex: Int, fontSizeSp: Float): Rect
//   private fun pdfUserPreferences(): UserPreferences?
//   private fun placeSelectedShapeAt(displayPageIndex: Int, center: Offset)
//   private fun updateUndoRedoState()
//   private fun updateUnsavedChangesFlag()
//   private fun normalizeOpaqueArgbLong(color: Long): Long
class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    private val _focusedDisplayPage = MutableStateFlow(0)
    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())

    private val _selectedTool = MutableStateFlow(AnnotationTool.NONE)

    private val _drawingPenColor = MutableStateFlow(0xFF000000L)
    private val _highlightColor = MutableStateFlow(0xFF000000L)
    /**
     * Stroke widths start at the thinnest step and the setters below keep them inside the first
     * and last step.
     */
    private val _penStrokeWidth = MutableStateFlow(PdfAnnotationStrokeThickness.STEPS.first())
    private val _highlightStrokeWidth = MutableStateFlow(PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.first())
    private val _penRecentColors = MutableStateFlow<List<Long>>(emptyList())
    private val _highlightRecentColors = MutableStateFlow<List<Long>>(emptyList())
    private val _eraserRadius = MutableStateFlow(PdfAnnotationStrokeThickness.STEPS.first())

    /**
     * Page index where the current gesture started, or null when no gesture is running.
     */
    private val _activeGestureDisplayPage = MutableStateFlow<Int?>(null)
    private val _drawingPath = MutableStateFlow<List<Offset>>(emptyList())
    private val _highlightPath = MutableStateFlow<List<Offset>>(emptyList())

    private val _circleRect = MutableStateFlow<Rect?>(null)
    private val _crossRect = MutableStateFlow<Rect?>(null)
    private val _tickRect = MutableStateFlow<Rect?>(null)
    private val _whiteoutRect = MutableStateFlow<Rect?>(null)

    private val _textBoxRect = MutableStateFlow<Rect?>(null)
    private val _textBoxPosition = MutableStateFlow<Offset?>(null)

    private val _linkRect = MutableStateFlow<Rect?>(null)

    private val _selectedImageUri = MutableStateFlow<Uri?>(null)
    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    private val _imageContextMenuVisible = MutableStateFlow(false)
    /**
     * Pairs an annotation id with its live rectangle while it is being moved or resized;
     * updateImagePosition writes only here, never to _annotations.
     */
    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)
    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _shapeContextMenuVisible = MutableStateFlow(false)
    private val _textBoxContextMenuVisible = MutableStateFlow(false)
    private val _linkContextMenuVisible = MutableStateFlow(false)
    private val _linkEditModeAnnotationId = MutableStateFlow<String?>(null)
    private val _pendingShapeType = MutableStateFlow<PdfShapeType?>(null)
    /**
     * Each entry is a whole copy of the annotation list, so undo swaps lists rather than reversing
     * single edits.
     */
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()

    /**
     * Clears every in-progress path and drag rectangle for any tool, including NONE, so a
     * half-drawn shape never carries over to the next tool.
     */
    fun selectTool(tool: AnnotationTool) {
        _selectedTool.value = tool
        _drawingPath.value = emptyList()
        _highlightPath.value = emptyList()
        _circleRect.value = null
        _crossRect.value = null
        _tickRect.value = null
        _whiteoutRect.value = null
        _textBoxRect.value = null
        _textBoxPosition.value = null
        _linkRect.value = null
        _activeGestureDisplayPage.value = null
        // Choosing a real tool drops any current selection and its menus.
        if (tool != AnnotationTool.NONE) {
            _selectedImageAnnotationId.value = null
            _imageResizeState.value = null
            _imageContextMenuVisible.value = false
            _selectedTextLinkAnnotationId.value = null
            _textLinkResizeState.value = null
            _selectedShapeAnnotationId.value = null
            _shapeResizeState.value = null
            _shapeContextMenuVisible.value = false
            _textBoxContextMenuVisible.value = false
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
        }
        // A pending shape type survives only if the shape tool itself was chosen, and a picked
        // image URI only if image import was chosen.
        if (tool != AnnotationTool.SHAPE) {
            _pendingShapeType.value = null
        }
        if (tool != AnnotationTool.IMAGE_IMPORT) {
            _selectedImageUri.value = null
        }
    }


    /**
     * Clamps to the pen thickness steps, so a radius below the first step becomes the first step
     * and one above the last becomes the last.
     */
    fun setEraserRadius(radius: Float) {
        _eraserRadius.value = radius.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last()
        )
    }


    fun setFocusedDisplayPage(pageIndex: Int) {
        val doc = _pdfDocument.value
        // With a document of 5 pages, index 9 becomes 4 and -2 becomes 0; with no document or zero
        // pages the focus is always 0.
        if (doc != null && doc.pageCount > 0) {
            _focusedDisplayPage.value = pageIndex.coerceIn(0, doc.pageCount - 1)
        } else {
            _focusedDisplayPage.value = 0
        }
    }



    fun setHighlightStrokeWidth(width: Float) {
        _highlightStrokeWidth.value =
            width.coerceIn(
                PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.first(),
                PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last()
            )
    }

    /**
     * Normalizes the colour, then moves it to the front of the recent list, keeping at most seven
     * entries and no duplicates.
     */
    fun setPenColorForDrawing(color: Long) {
        val normalized = normalizeOpaqueArgbLong(color)
        _drawingPenColor.value = normalized
        val recentPencilColors = _penRecentColors.value.toMutableList()
        // Removing first means re-picking a colour already in the list moves it to the front
        // instead of adding a second copy.
        recentPencilColors.remove(normalized)
        recentPencilColors.add(0, normalized)
        while (recentPencilColors.size > 7) recentPencilColors.removeAt(recentPencilColors.lastIndex)
        _penRecentColors.value = recentPencilColors
        // Preferences store Int values, so each Long is masked to its low 32 bits before toInt;
        // when pdfUserPreferences returns null only the in-memory state changes.
        pdfUserPreferences()?.let { prefs ->
            prefs.setPdfAnnotationLastPencilColorArgb((normalized and 0xFFFF_FFFFL).toInt())
            prefs.setPdfAnnotationRecentPencilColors(ArrayList(recentPencilColors.map { (it and 0xFFFF_FFFFL).toInt() }))
        }
    }

    /**
     * Mirrors setPenColorForDrawing but for the highlighter, with its own recent list and
     * preference keys.
     */
    fun setPenColorForHighlight(color: Long) {
        val normalized = normalizeOpaqueArgbLong(color)
        _highlightColor.value = normalized
        val recentHlColors = _highlightRecentColors.value.toMutableList()
        recentHlColors.remove(normalized)
        recentHlColors.add(0, normalized)
        while (recentHlColors.size > 7) recentHlColors.removeAt(recentHlColors.lastIndex)
        _highlightRecentColors.value = recentHlColors
        pdfUserPreferences()?.let { prefs ->
            prefs.setPdfAnnotationLastHighlightColorArgb((normalized and 0xFFFF_FFFFL).toInt())
            prefs.setPdfAnnotationRecentHighlightColors(ArrayList(recentHlColors.map { (it and 0xFFFF_FFFFL).toInt() }))
        }
    }

    fun setPenStrokeWidth(width: Float) {
        _penStrokeWidth.value = width.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last()
        )
    }

    /**
     * Sets the tool to SHAPE directly instead of calling selectTool, so selections and menus are
     * cleared but in-progress paths and drag rectangles are left as they are.
     */
    fun setPendingShapeType(shapeType: PdfShapeType?) {
        _pendingShapeType.value = shapeType
        // A null shape type only clears the pending type and leaves the current tool unchanged.
        if (shapeType != null) {
            _selectedTool.value = AnnotationTool.SHAPE
            _selectedImageAnnotationId.value = null
            _imageContextMenuVisible.value = false
            _selectedTextLinkAnnotationId.value = null
            _selectedShapeAnnotationId.value = null
            _imageResizeState.value = null
            _textLinkResizeState.value = null
            _shapeResizeState.value = null
            _shapeContextMenuVisible.value = false
            _textBoxContextMenuVisible.value = false
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
        }
    }

    fun setSelectedImageUri(uri: Uri?) {
        _selectedImageUri.value = uri
        // The URI and tool are both set before autoPlaceImage is called; a null URI just clears
        // the selection.
        if (uri != null) {
            _selectedTool.value = AnnotationTool.IMAGE_IMPORT
            autoPlaceImage()
        }
    }

    fun startDrawing(displayPageIndex: Int, offset: Offset) {
        // Page index is clamped to the document, e.g. 7 becomes 2 for a 3-page file; with no pages
        // only negatives are raised to 0, so 7 stays 7.
        val pageCount = _pdfDocument.value?.pageCount ?: 0
        val dIdx = if (pageCount > 0) {
            displayPageIndex.coerceIn(0, pageCount - 1)
        } else {
            displayPageIndex.coerceAtLeast(0)
        }
        // Pen and highlighter start a one-point path, text box and link start a zero-size
        // rectangle at the touch point, and the shape tool places its shape at once; other tools
        // ignore the touch.
        when (_selectedTool.value) {
            AnnotationTool.DRAWING -> {
                _activeGestureDisplayPage.value = dIdx
                _drawingPath.value = listOf(offset)
            }
            AnnotationTool.HIGHLIGHT -> {
                _activeGestureDisplayPage.value = dIdx
                _highlightPath.value = listOf(offset)
            }
            AnnotationTool.TEXTBOX -> {
                _activeGestureDisplayPage.value = dIdx
                _textBoxRect.value = Rect(offset, offset)
            }
            AnnotationTool.LINK -> {
                _activeGestureDisplayPage.value = dIdx
                _linkRect.value = Rect(offset, offset)
            }
            AnnotationTool.SHAPE -> placeSelectedShapeAt(dIdx, offset)
            else -> {}
        }
    }

    /**
     * The current list goes onto the redo stack before the undo snapshot replaces it, so a
     * following redo can restore it; with an empty undo stack nothing changes.
     */
    fun undo() {
        if (_undoStack.isNotEmpty()) {
            _redoStack.add(_annotations.value.toList())
            _annotations.value = _undoStack.removeLast()
            clearTransientAnnotationUiStateAfterHistoryJump()
            updateUndoRedoState()
            updateUnsavedChangesFlag()
        }
    }

    /**
     * Adds to whatever startDrawing began; for rectangles the start corner stays fixed and the
     * opposite corner follows the finger, and without a started rectangle the move is ignored.
     */
    fun updateDrawing(offset: Offset) {
        when (_selectedTool.value) {
            AnnotationTool.DRAWING -> _drawingPath.value = _drawingPath.value + offset
            AnnotationTool.HIGHLIGHT -> _highlightPath.value = _highlightPath.value + offset
            AnnotationTool.TEXTBOX -> {
                val current = _textBoxRect.value
                if (current != null) _textBoxRect.value = Rect(current.topLeft, offset)
            }
            AnnotationTool.LINK -> {
                val current = _linkRect.value
                if (current != null) _linkRect.value = Rect(current.topLeft, offset)
            }
            else -> {}
        }
    }

    fun updateImagePosition(annotationId: String, newPosition: Offset) {
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == annotationId }
        if (index >= 0) {
            val ann = list[index]
            if (ann is Annotation.Image) {
                // Uses the rectangle of a move or resize already in progress for this same image,
                // otherwise the stored position and size, so the size from an earlier resize is
                // kept while dragging.
                val currentRect = _imageResizeState.value?.let { (id, r) -> if (id == annotationId) r else null }
                    ?: Rect(ann.position.x, ann.position.y, ann.position.x + ann.width, ann.position.y + ann.height)
                // Only the top-left is clamped at zero: an image at (10,20) sized 100x50 dragged
                // to (-5,40) becomes the rectangle (0,40)-(100,90).
                val newX = newPosition.x.coerceAtLeast(0f)
                val newY = newPosition.y.coerceAtLeast(0f)
                val updatedRect = Rect(
                    left = newX,
                    top = newY,
                    right = newX + currentRect.width,
                    bottom = newY + currentRect.height,
                )
                _imageResizeState.value = Pair(annotationId, updatedRect)
            }
        }
    }

    /**
     * Stores the new rectangle as given, with no clamping or check that the id exists.
     */
    fun updateImageSize(annotationId: String, newRect: Rect) {
        _imageResizeState.value = Pair(annotationId, newRect)
    }

    fun updatePdfHyperlink(annotationId: String, displayText: String, url: String) {
        val list = _annotations.value
        val index = list.indexOfFirst { it.id == annotationId && it is Annotation.Link }
        if (index < 0) return
        val ann = list[index] as Annotation.Link
        // A blank display text falls back to the trimmed URL, so the link always shows some label.
        val text = displayText.trim().ifBlank { url.trim() }
        val baseRect = Rect(
            left = ann.position.x,
            top = ann.position.y,
            right = ann.position.x + ann.width,
            bottom = ann.position.y + ann.height,
        )
        // The stored rectangle is grown to fit the new label at the link's font size before the
        // annotation is rebuilt.
        val updatedRect = expandLinkRectToFitLabel(baseRect, text, ann.page, ann.fontSize)
        val updated = Annotation.Link(
            ann.annotationId,
            ann.page,
            updatedRect.topLeft.toPdfPoint(),
            updatedRect.width,
            updatedRect.height,
            text,
            url.trim(),
            ann.textColor,
            ann.fontSize,
            "",
        )
        // Snapshot of the list before the edit goes on the undo stack, and any redo history is
        // dropped because it no longer follows from the new state.
        _undoStack.add(list.toList())
        _redoStack.clear()
        val newList = list.toMutableList()
        newList[index] = updated
        _annotations.value = newList
        // A pending resize for this link is dropped so its old rectangle cannot overwrite the one
        // just computed.
        if (_textLinkResizeState.value?.first == annotationId) {
            _textLinkResizeState.value = null
        }
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    fun updateSelectedShapeBorderColor(colorArgb: Int) {
        // Int to Long sign-extends, so the mask keeps only the low 32 bits: -1 becomes 0xFFFFFFFF
        // rather than a negative Long.
        val border = colorArgb.toLong() and 0xFFFF_FFFFL
        val id = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == id }
        if (index < 0) return
        // Only the six shape kinds listed get the new border; any other annotation returns before
        // a snapshot is pushed, so no undo entry is made.
        val ann = list[index]
        val updated =
            when (ann) {
                is Annotation.Circle -> ann.copy(borderColor = border)
                is Annotation.Square -> ann.copy(borderColor = border)
                is Annotation.Triangle -> ann.copy(borderColor = border)
                is Annotation.Star -> ann.copy(borderColor = border)
                is Annotation.Hexagon -> ann.copy(borderColor = border)
                is Annotation.Arrow -> ann.copy(borderColor = border)
                else -> return
            }
        // The snapshot is taken from _annotations before the modified list is assigned; once more
        // than 50 are held, the oldest is removed.
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) _undoStack.removeAt(0)
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

}
