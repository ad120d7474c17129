/*
 * Holds the state of a PDF annotation editor as flows, and turns finished gestures and resizes
 * into entries of one annotation list. Gesture input builds up paths or rectangles.
 * `finishDrawing` turns these into annotations for the selected tool. Resize drags keep a pending
 * id-and-rectangle pair that the `finish*Resize` methods write back into the list. Each change
 * that can be undone first pushes a full copy of the list onto the undo stack and clears the redo
 * stack. `exportPdf` hands the list, page bitmaps and page order to `PdfUtils` and marks the state
 * as saved only on success.
 */
package com.zoho.notebook.pdfannotation

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import com.zoho.notebook.pdfannotator.util.PdfUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    // ==================== Private State Flows ====================

    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    /**
     * Zero-based index of the shown page. `finishDrawing` clamps it to the document's page range
     * before use, so a stale index past the end falls back to the last page.
     */
    private val _currentPage = MutableStateFlow(0)
    val currentPage = _currentPage.asStateFlow()
    /**
     * Page index to bitmap, passed to export as `textOverlayBitmaps`.
     */
    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap())

    /**
     * Always replaced with a new list, never changed in place. Editors copy it with
     * `toMutableList`, edit the copy and assign it back, so collectors see each change.
     */
    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())
    val annotations = _annotations.asStateFlow()
    /**
     * Null means no tool is selected, and `finishDrawing` then does nothing.
     */
    private val _selectedTool = MutableStateFlow<AnnotationTool?>(null)

    // Drawing state
    private val _drawingPenColor = MutableStateFlow(0xFF000000)
    private val _highlightColor = MutableStateFlow(0xFFFFEB3B)
    /**
     * The widths and colours are read when a stroke finishes and copied into the new annotation.
     * Changing them later does not alter strokes already saved.
     */
    private val _penStrokeWidth = MutableStateFlow(2f)
    private val _highlightStrokeWidth = MutableStateFlow(8f)

    /** Page index for the in-progress gesture. */
    private val _activeGestureDisplayPage = MutableStateFlow<Int?>(null)
    /**
     * `finishDrawing` prefers this over `currentPage`, so a gesture is stored on the page where it
     * started even if the page changed during the gesture.
     */
    val activeGestureDisplayPage = _activeGestureDisplayPage.asStateFlow()

    // Save state
    private val _isSaving = MutableStateFlow(false)

    // Gesture paths and rects
    private val _drawingPath = MutableStateFlow<List<Offset>>(emptyList())
    /**
     * Screen offsets of the stroke in progress. A stroke needs at least two points to become an
     * annotation.
     */
    private val _highlightPath = MutableStateFlow<List<Offset>>(emptyList())
    private val _circleRect = MutableStateFlow<Rect?>(null)
    val circleRect = _circleRect.asStateFlow()
    private val _crossRect = MutableStateFlow<Rect?>(null)
    val crossRect = _crossRect.asStateFlow()
    private val _textBoxRect = MutableStateFlow<Rect?>(null)
    private val _textBoxPosition = MutableStateFlow<Offset?>(null)
    private val _linkRect = MutableStateFlow<Rect?>(null)
    /**
     * `extraBufferCapacity = 1` lets `tryEmit` succeed without suspending. With no collector the
     * rectangle is simply dropped, because there is no replay.
     */
    private val _linkDialogEvent = MutableSharedFlow<Rect>(extraBufferCapacity = 1)

    // Selection and resize state
    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    /**
     * Each resize state is (annotation id, live rectangle) while a drag is under way. The matching
     * `finish*Resize` commits it and sets it back to null.
     */
    private val _imageContextMenuVisible = MutableStateFlow(false)
    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)
    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _shapeContextMenuVisible = MutableStateFlow(false)

    /**
     * Page order handed to export unchanged.
     */
    private val _pageOrder = MutableStateFlow<List<Int>>(emptyList())

    // Undo / redo
    private val _undoStack = mutableListOf<List<Annotation>>()
    /**
     * Each entry is a whole copy of the annotation list, not a diff. The resize finishers cap the
     * undo stack at 50 entries.
     */
    private val _redoStack = mutableListOf<List<Annotation>>()
    private val _canUndo = MutableStateFlow(false)
    val canUndo = _canUndo.asStateFlow()
    private val _canRedo = MutableStateFlow(false)
    val canRedo = _canRedo.asStateFlow()

    /**
     * Copy of the list taken when an eraser gesture starts. Null means no gesture is active, and
     * `endEraserGesture` returns at once.
     */
    private var eraserGestureBaseline: List<Annotation>? = null
    /**
     * Set once the gesture has erased something. Only then does the gesture leave an undo entry,
     * and only one for the whole stroke.
     */
    private var eraserGestureDirty = false
    private var lastEraserBitmapPos: Offset? = null

    fun endEraserGesture() {
        val baseline = eraserGestureBaseline ?: return
        if (eraserGestureDirty) {
            // The baseline is the state before the whole stroke, so one undo brings back
            // everything this stroke erased.
            _undoStack.add(baseline)
            _redoStack.clear()
            updateUndoRedoState()
            updateUnsavedChangesFlag()
            // Deselect destroyed annotations
            val survivorIds = _annotations.value.map { it.id }.toSet()
            // Set difference of ids. For example, baseline {a, b, c} minus survivors {a} gives {b,
            // c}.
            val destroyedIds = baseline.map { it.id }.toSet() - survivorIds
            for (id in destroyedIds) {
                // Selection, resize and menu state for an erased id are cleared, so nothing goes
                // on pointing at an annotation no longer in the list.
                if (_selectedShapeAnnotationId.value == id) {
                    _selectedShapeAnnotationId.value = null
                    _shapeResizeState.value = null
                    _shapeContextMenuVisible.value = false
                }
                if (_selectedImageAnnotationId.value == id) {
                    _selectedImageAnnotationId.value = null
                    _imageResizeState.value = null
                    _imageContextMenuVisible.value = false
                }
                if (_selectedTextLinkAnnotationId.value == id) {
                    _selectedTextLinkAnnotationId.value = null
                    _textLinkResizeState.value = null
                }
            }
        }
        // The reset runs whether or not anything was erased, so the next gesture starts with no
        // baseline.
        eraserGestureBaseline = null
        eraserGestureDirty = false
        lastEraserBitmapPos = null
    }


    // ==================== Public Operations ====================

        fun exportPdf(outputFile: File, onResult: (Result<Uri>) -> Unit) {
            val document = _pdfDocument.value ?: return
            viewModelScope.launch {
                _isSaving.value = true
                @Suppress("TooGenericExceptionCaught")
                try {
                    val result = PdfUtils.exportPdfWithAnnotations(
                        context = getApplication(),
                        originalPdfUri = document.uri,
                        annotations = _annotations.value,
                        outputFile = outputFile,
                        textOverlayBitmaps = _pageBitmaps.value,
                        pageOrder = _pageOrder.value
                    )
                    // The state is marked as saved only on success. A failed `Result` is passed to
                    // `onResult` as it is.
                    if (result.isSuccess) {
                        snapshotCurrentStateAsSaved()
                    }
                    onResult(result)
                } catch (e: Exception) {
                    // A thrown exception is logged and reported as `Result.failure`, so `onResult`
                    // is called on both paths.
                    Log.logException(e)
                    onResult(Result.failure(e))
                } finally {
                    // Runs on success, failure and exception alike, so the saving flag cannot stay
                    // set.
                    _isSaving.value = false
                }
            }
        }

        // ==================== Gesture Handling ====================

        /**
         * Finalizes the in-progress gesture for the selected tool.
         */
        fun finishDrawing() {
            val doc = _pdfDocument.value ?: return
            // Clamped to 0..pageCount-1. For example, with pageCount 5 a current page of 7 becomes
            // 4.
            val displayPage = _currentPage.value.coerceIn(0, doc.pageCount - 1)

            val currentAnnotations = _annotations.value.toMutableList()

            // Use the page recorded at gesture start, if any.
            val finishPage = _activeGestureDisplayPage.value ?: displayPage
            val page = finishPage.coerceIn(0, doc.pageCount - 1)

            when (_selectedTool.value) {
                AnnotationTool.DRAWING -> {
                    val penColor = _drawingPenColor.value
                    val penStrokeWidth = _penStrokeWidth.value
                    // A single tap gives one point and creates no drawing, but the path is still
                    // cleared below.
                    if (_drawingPath.value.size > 1) {
                        val drawing = Annotation.Drawing(
                            annotationId = UUID.randomUUID().toString(),
                            page = page,
                            points = _drawingPath.value.map { it.toPdfPoint() },
                            color = penColor,
                            strokeWidth = penStrokeWidth
                        )
                        saveAnnotation(drawing)
                    }
                    _drawingPath.value = emptyList()
                    _activeGestureDisplayPage.value = null
                }

                AnnotationTool.HIGHLIGHT -> {
                    val highlightColor = _highlightColor.value
                    val highlightStrokeWidth = _highlightStrokeWidth.value
                    if (_highlightPath.value.size > 1) {
                        val highlight = Annotation.Highlight(
                            UUID.randomUUID().toString(),
                            page,
                            null,
                            _highlightPath.value.map { it.toPdfPoint() },
                            highlightColor,
                            highlightStrokeWidth
                        )
                        saveAnnotation(highlight)
                    }
                    _highlightPath.value = emptyList()
                    _activeGestureDisplayPage.value = null
                }

                AnnotationTool.TEXTBOX -> {
                    // Puts the corners in order, so a drag up and to the left works. For example,
                    // Rect(100,100,40,60) becomes Rect(40,60,100,100): width 60, height 40.
                    val rect = _textBoxRect.value?.let { Rect(minOf(it.left, it.right), minOf(it.top, it.bottom), maxOf(it.left, it.right), maxOf(it.top, it.bottom)) }
                    if (rect != null) {
                        // Both sides must be larger than 10. A smaller rectangle is thrown away,
                        // and `_textBoxPosition` is left as it is.
                        if (rect.width > 10f && rect.height > 10f) {
                            addTextBoxWithRect(rect, "")
                            _textBoxRect.value = null
                            _textBoxPosition.value = null
                        } else {
                            _textBoxRect.value = null
                        }
                    }
                    _activeGestureDisplayPage.value = null
                }

                AnnotationTool.LINK -> {
                    val linkRect = _linkRect.value?.let { Rect(minOf(it.left, it.right), minOf(it.top, it.bottom), maxOf(it.left, it.right), maxOf(it.top, it.bottom)) }
                    if (linkRect != null) {
                        // A big enough link rectangle raises the dialog event. `_linkRect` and the
                        // gesture page are kept for it, since this branch does not clear them.
                        if (linkRect.width > 10f && linkRect.height > 10f) {
                            // Trigger link dialog
                            _linkDialogEvent.tryEmit(linkRect)
                        } else {
                            _linkRect.value = null
                            _activeGestureDisplayPage.value = null
                        }
                    } else {
                        _activeGestureDisplayPage.value = null
                    }
                }

                else -> Unit
            }
        }

        /** Finish resizing an image and save to annotation. */
        fun finishImageResize() {
            // Destructures the pending (id, rect) pair. Null means no image resize is under way.
            val (id, rect) = _imageResizeState.value ?: return
            val current = _annotations.value.toMutableList()
            val idx = current.indexOfFirst { it.id == id }
            if (idx >= 0) {
                val annotation = current[idx]
                if (annotation is Annotation.Image) {
                    // The copy is taken before the list changes, so undo gets back the old
                    // position and size.
                    _undoStack.add(_annotations.value.toList())
                    // Once a 51st copy is pushed, the oldest is dropped, keeping at most 50.
                    if (_undoStack.size > 50) _undoStack.removeAt(0)
                    _redoStack.clear()
                    updateUndoRedoState()
                    // Rebuilt with the same id, page and URI. The position comes from the
                    // rectangle's top-left through `toPdfPoint`, while width and height are taken
                    // straight from the rectangle.
                    current[idx] = Annotation.Image(
                        annotationId = annotation.annotationId,
                        page = annotation.page,
                        position = rect.topLeft.toPdfPoint(),
                        imageUri = annotation.imageUri,
                        width = rect.width,
                        height = rect.height,
                    )
                    _annotations.value = current
                    updateUnsavedChangesFlag()
                }
            }
            // Cleared even when the id is missing or is not an image, so an unused resize state
            // does not linger.
            _imageResizeState.value = null
        }

        /** Finish resizing a shape and save to annotation. */
        fun finishShapeResize() {
            val (id, rect) = _shapeResizeState.value ?: return
            val current = _annotations.value.toMutableList()
            val idx = current.indexOfFirst { it.id == id }
            // With an unknown id the state is cleared and no undo entry is made.
            if (idx < 0) { _shapeResizeState.value = null; return }
            val annotation = current[idx]
            // Only these six shape types take the new rectangle. For any other type the list is
            // left as it is.
            val updated: Annotation? = when (annotation) {
                is Annotation.Circle -> annotation.copy(rect = rect.toPdfRect())
                is Annotation.Square -> annotation.copy(rect = rect.toPdfRect())
                is Annotation.Triangle -> annotation.copy(rect = rect.toPdfRect())
                is Annotation.Star -> annotation.copy(rect = rect.toPdfRect())
                is Annotation.Hexagon -> annotation.copy(rect = rect.toPdfRect())
                is Annotation.Arrow -> annotation.copy(rect = rect.toPdfRect())
                else -> null
            }
            if (updated != null) {
                _undoStack.add(_annotations.value.toList())
                if (_undoStack.size > 50) _undoStack.removeAt(0)
                _redoStack.clear()
                updateUndoRedoState()
                current[idx] = updated
                _annotations.value = current
                updateUnsavedChangesFlag()
            }
            _shapeResizeState.value = null
        }

        /** Finish resizing a text box or link and save to annotation. */
        fun finishTextLinkResize() {
            val (id, rect) = _textLinkResizeState.value ?: return
            val current = _annotations.value.toMutableList()
            val idx = current.indexOfFirst { it.id == id }
            if (idx >= 0) {
                val annotation = current[idx]
                // All fields are copied except position, width and height, which come from the
                // rectangle. Other annotation types give null and make no undo entry.
                val updated: Annotation? = when (annotation) {
                    is Annotation.TextBox -> Annotation.TextBox(
                        annotationId = annotation.annotationId,
                        page = annotation.page,
                        position = rect.topLeft.toPdfPoint(),
                        width = rect.width,
                        height = rect.height,
                        text = annotation.text,
                        textColor = annotation.textColor,
                        backgroundColor = annotation.backgroundColor,
                        borderColor = annotation.borderColor,
                        fontSize = annotation.fontSize,
                        richTextHtml = annotation.richTextHtml,
                    )
                    is Annotation.Link -> Annotation.Link(
                        annotationId = annotation.annotationId,
                        page = annotation.page,
                        position = rect.topLeft.toPdfPoint(),
                        width = rect.width,
                        height = rect.height,
                        displayText = annotation.displayText,
                        url = annotation.url,
                        textColor = annotation.textColor,
                        fontSize = annotation.fontSize,
                        richTextHtml = annotation.richTextHtml,
                    )
                    else -> null
                }
                if (updated != null) {
                    _undoStack.add(_annotations.value.toList())
                    if (_undoStack.size > 50) _undoStack.removeAt(0)
                    _redoStack.clear()
                    updateUndoRedoState()
                    current[idx] = updated
                    _annotations.value = current
                    updateUnsavedChangesFlag()
                }
            }
            // Cleared on every path once a resize was pending.
            _textLinkResizeState.value = null
        }
}
