package com.zoho.notebook.pdfannotation

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.AndroidViewModel
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfRect
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    private var eraserGestureBaseline: List<Annotation>? = null
    private var eraserGestureDirty = false
    private var lastEraserBitmapPos: Offset? = null

    private val _currentPage = MutableStateFlow(1)

    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap())

    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())
    private val _selectedTool = MutableStateFlow(AnnotationTool.NONE)

    /** Tool the long-press color tip is anchored to; null when the tip is hidden. */
    private val _longPressColorTipAnchor = MutableStateFlow<AnnotationTool?>(null)
    /** Which displayed page is currently receiving an in-progress drawing/highlight/shape gesture. */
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
    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)

    private val _imageContextMenuVisible = MutableStateFlow(false)

    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)

    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)

    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)

    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)

    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)

    private val _shapeContextMenuVisible = MutableStateFlow(false)

    private val _textBoxContextMenuVisible = MutableStateFlow(false)

    private val _linkContextMenuVisible = MutableStateFlow(false)

    private val _linkEditModeAnnotationId = MutableStateFlow<String?>(null)

    // Id of a text box waiting for keyboard focus; cleared by consumeTextBoxKeyboardFocusRequest().
    private val _pendingTextBoxKeyboardFocusId = MutableStateFlow<String?>(null)

    /** In-memory stacks of annotation lists for undo/redo. */
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()

    fun applyEraserAt(
        bitmapX: Float,
        bitmapY: Float,
        eraserRadius: Float,
        pageDisplayIndex: Int
    ) {
        val current = Offset(bitmapX, bitmapY)
        // The centres are built before the last position is updated, so the next call in the same
        // gesture sees this point as the previous one.
        val centers = buildEraseCenters(current, eraserRadius)
        lastEraserBitmapPos = current
        val snapshot = _annotations.value
        val next = mutableListOf<Annotation>()
        var changed = false
        // Strokes are clipped around each eraser center; other annotations are removed whole when hit.
        snapshot.forEach { a ->
            if (a.pageNumber != pageDisplayIndex) {
                next.add(a)
                return@forEach
            }
            when (a) {
                is Annotation.Drawing -> {
                    // The hit radius adds half the stroke width, so the eraser removes ink as soon
                    // as it touches the stroke's edge rather than its centre line. For example, an
                    // eraser radius of 10 with a stroke width of 6 clips within 13.
                    val r = eraserRadius + a.strokeWidth / 2f
                    var pieces = listOf(a.path)
                    // Each centre clips every piece left by the previous centres, so one stroke
                    // can split into several pieces within a single call.
                    for (c in centers) {
                        pieces = pieces.flatMap { p ->
                            DrawingPathErase.clipDrawingPath(p, c.x, c.y, r)
                        }
                    }
                    // An empty result means the whole stroke was erased. Nothing is added back,
                    // and the change is still recorded below.
                    if (pieces.isNotEmpty()) {
                        // A single piece equal to the original path means the eraser missed. The
                        // original is kept with its id, and returning here skips the changed flag.
                        if (pieces.size == 1 &&
                            DrawingPathErase.pathsBitmapEqual(pieces[0], a.path)
                        ) {
                            next.add(a)
                            return@forEach
                        } else {
                            // Surviving pieces become new annotations with fresh ids that copy
                            // page, colour and width. The original id no longer exists after this.
                            for (piece in pieces) {
                                next.add(
                                    Annotation.Drawing(
                                        id = UUID.randomUUID().toString(),
                                        page = a.page,
                                        path = piece,
                                        color = a.color,
                                        strokeWidth = a.strokeWidth
                                    )
                                )
                            }
                        }
                    }
                    changed = true
                }
                is Annotation.Highlight -> {
                    // Path-based highlights are clipped like strokes. Highlights with a single
                    // point or no path are removed whole when hit.
                    if (a.path.size > 1) {
                        val r = a.strokeWidth / 2f + eraserRadius
                        var pieces = listOf(a.path)
                        for (c in centers) {
                            pieces = pieces.flatMap { p ->
                                DrawingPathErase.clipDrawingPath(p, c.x, c.y, r)
                            }
                        }
                        if (pieces.isNotEmpty()) {
                            if (pieces.size == 1 &&
                                DrawingPathErase.pathsBitmapEqual(pieces[0], a.path)
                            ) {
                                next.add(a)
                                return@forEach
                            } else {
                                for (piece in pieces) {
                                    next.add(
                                        Annotation.Highlight(
                                            id = UUID.randomUUID().toString(),
                                            page = a.page,
                                            rect = null,
                                            path = piece,
                                            color = a.color,
                                            strokeWidth = a.strokeWidth
                                        )
                                    )
                                }
                            }
                        }
                        changed = true
                    } else {
                        // Whole-removal test uses the bare eraser radius, without any stroke
                        // widening.
                        if (centers.any { c ->
                                eraserHitsAnnotationWholeRemoval(
                                    c.x,
                                    c.y,
                                    eraserRadius,
                                    a
                                )
                            }
                        ) {
                            changed = true
                        } else {
                            next.add(a)
                        }
                    }
                }
                else -> {
                    if (centers.any { c ->
                            eraserHitsAnnotationWholeRemoval(c.x, c.y, eraserRadius, a)
                        }
                    ) {
                        changed = true
                    } else {
                        next.add(a)
                    }
                }
            }
        }
        // Publishing only on change avoids emitting a new list and marking the gesture dirty when
        // nothing was erased.
        if (changed) {
            _annotations.value = next
            eraserGestureDirty = true
            updateUnsavedChangesFlag()
        }
    }

    fun beginEraserGesture() {
        // A copy of the list at gesture start. The dirty flag and last position reset so the first
        // erase point does not link to the previous gesture.
        eraserGestureBaseline = _annotations.value.toList()
        eraserGestureDirty = false
        lastEraserBitmapPos = null
    }

    fun cancelInProgressDrawing() {
        when (_selectedTool.value) {
            AnnotationTool.DRAWING -> {
                // Only the path of the active tool is dropped. Other tools' in-progress state
                // stays as it is.
                _drawingPath.value = emptyList()
                _activeGestureDisplayPage.value = null
            }
            AnnotationTool.HIGHLIGHT -> {
                _highlightPath.value = emptyList()
                _activeGestureDisplayPage.value = null
            }
            else -> Unit
        }
    }

    fun clearAllAnnotations() {
        // Clearing an already empty list adds no undo entry.
        if (_annotations.value.isEmpty()) return
        // The pre-change list is pushed before mutating, and redo is cleared because a new edit
        // starts a new history branch.
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        _annotations.value = emptyList()
        // Any eraser gesture in progress loses its baseline, since its snapshot no longer matches
        // the list.
        eraserGestureBaseline = null
        eraserGestureDirty = false
        lastEraserBitmapPos = null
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
        // Undo/redo and unsaved flags are refreshed only after all state is reset.
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    fun clearCurrentPageAnnotations() {
        // Only annotations whose page number equals the current page are removed. An undo entry is
        // pushed even if that page had none.
        val page = _currentPage.value
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        _annotations.value = _annotations.value.filter { it.pageNumber != page }
        // Sync selection states if the selected annotation was on this page
        val selImg = _selectedShapeAnnotationId.value
        if (selImg != null && _annotations.value.none { it.id == selImg }) {
            _selectedShapeAnnotationId.value = null
            _shapeResizeState.value = null
            _shapeContextMenuVisible.value = false
        }
        val selTxt = _selectedTextLinkAnnotationId.value
        if (selTxt != null && _annotations.value.none { it.id == selTxt }) {
            _selectedTextLinkAnnotationId.value = null
            _textLinkResizeState.value = null
            _textBoxContextMenuVisible.value = false
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
        }
        val selShape = _selectedImageAnnotationId.value
        if (selShape != null && _annotations.value.none { it.id == selShape }) {
            _selectedImageAnnotationId.value = null
            _imageResizeState.value = null
            _imageContextMenuVisible.value = false
        }
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    fun clearLinkEditMode() {
        _linkEditModeAnnotationId.value = null
    }

    fun clearLinkPlacementState() {
        // The gesture page is released together with the link rect, so the next gesture can start
        // on any page.
        _linkRect.value = null
        _activeGestureDisplayPage.value = null
    }

    fun clearTextLinkResizeState() {
        _textLinkResizeState.value = null
    }

    fun consumeTextBoxKeyboardFocusRequest() {
        _pendingTextBoxKeyboardFocusId.value = null
    }

    fun deleteAnnotation(annotationId: String) {
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        // The undo entry is pushed before filtering, so undo restores the deleted annotation.
        _annotations.value = _annotations.value.filter { it.id != annotationId }
        // Clear selection states if the deleted item was selected
        if (_selectedShapeAnnotationId.value == annotationId) {
            _selectedShapeAnnotationId.value = null
            _shapeResizeState.value = null
            _shapeContextMenuVisible.value = false
        }
        if (_selectedImageAnnotationId.value == annotationId) {
            _selectedImageAnnotationId.value = null
            _imageResizeState.value = null
            _imageContextMenuVisible.value = false
        }
        if (_selectedTextLinkAnnotationId.value == annotationId) {
            _selectedTextLinkAnnotationId.value = null
            _textLinkResizeState.value = null
            _textBoxContextMenuVisible.value = false
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
        }
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    fun dismissImageContextMenu() {
        _imageContextMenuVisible.value = false
    }

    fun dismissLinkContextMenu() {
        _linkContextMenuVisible.value = false
    }

    fun dismissLongPressColorTip() {
        // Returns early when the tip is hidden, so the shown preference is written only on a real
        // dismissal.
        if (_longPressColorTipAnchor.value == null) return
        _longPressColorTipAnchor.value = null
        pdfUserPreferences()?.setPdfAnnotationLongPressColorTipShown(true)
    }

    fun dismissTextBoxContextMenu() {
        _textBoxContextMenuVisible.value = false
    }

    fun duplicateSelectedShape() {
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val annotation = _annotations.value.firstOrNull { it.id == selectedId } ?: return
        val page = annotation.pageNumber
        // The page bitmap supplies the bounds for clamping. If that page has no bitmap, nothing is
        // duplicated.
        val bitmap = _pageBitmaps.value[page] ?: return
        val pageWidth = bitmap.width.toFloat()
        val pageHeight = bitmap.height.toFloat()
        // The copy is shifted 24 units right and down in bitmap coordinates.
        val offset = 24f

        // Only the six rect-based shape types can be duplicated. Any other selected annotation
        // makes this a no-op.
        val currentRect: PdfRect = when (annotation) {
            is Annotation.Circle -> annotation.rect
            is Annotation.Square -> annotation.rect
            is Annotation.Triangle -> annotation.rect
            is Annotation.Star -> annotation.rect
            is Annotation.Hexagon -> annotation.rect
            is Annotation.Arrow -> annotation.rect
            else -> return
        }

        val width = currentRect.width
        val height = currentRect.height
        // The copy is clamped so it stays inside the page. The upper bound is floored at 0 because
        // coerceIn throws when max is below min, which happens for shapes wider than the page. For
        // example, page width 1000, shape width 300 and left 690 gives 714, which is clamped to
        // 700.
        val newLeft = (currentRect.left + offset).coerceIn(0f, (pageWidth - width).coerceAtLeast(0f))
        val newTop = (currentRect.top + offset).coerceIn(0f, (pageHeight - height).coerceAtLeast(0f))
        // Width and height are preserved exactly, and only the origin moves.
        val newRect = PdfRect(newLeft, newTop, newLeft + width, newTop + height)

        val newId = UUID.randomUUID().toString()
        val newAnnotation: Annotation = when (annotation) {
            is Annotation.Circle -> Annotation.Circle(newId, page, newRect, annotation.color, annotation.strokeWidth, annotation.fillColor)
            is Annotation.Square -> Annotation.Square(newId, page, newRect, annotation.color, annotation.strokeWidth, annotation.fillColor)
            is Annotation.Triangle -> Annotation.Triangle(newId, page, newRect, annotation.color, annotation.strokeWidth, annotation.fillColor)
            is Annotation.Star -> Annotation.Star(newId, page, newRect, annotation.color, annotation.strokeWidth, annotation.fillColor)
            is Annotation.Hexagon -> Annotation.Hexagon(newId, page, newRect, annotation.color, annotation.strokeWidth, annotation.fillColor)
            is Annotation.Arrow -> Annotation.Arrow(newId, page, newRect, annotation.color, annotation.strokeWidth, annotation.fillColor)
            else -> return
        }

        // Saved first so the new id exists before it is selected, then the menu opens on the copy.
        saveAnnotation(newAnnotation)
        selectShapeAnnotation(newId)
        _shapeContextMenuVisible.value = true
    }

}
