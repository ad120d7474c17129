/*
 * Holds the state of a PDF annotation screen in state flows and turns placement requests for
 * images, shapes, links, text boxes and comments into new annotations on a page. Each placement
 * builds an annotation with a fresh random id, some of them sized and clamped against the rendered
 * page bitmap, and passes it to saveAnnotation. saveAnnotation pushes the previous list onto the
 * undo stack, clears redo, and recomputes the undo/redo and unsaved-change flags. Unsaved changes
 * come from comparing the current annotations and page order with the baseline that
 * snapshotCurrentStateAsSaved records. Shape placement reads the pending shape type, so that type
 * must be set before placeSelectedShapeAt runs.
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
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {
    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    private val _currentPage = MutableStateFlow(0)
    /**
     * Rendered page bitmaps keyed by page index; their pixel width and height serve as the page
     * bounds when images and shapes are clamped, and a missing entry skips clamping or placement.
     */
    internal val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap())
    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())
    private val _hasUnsavedChanges = MutableStateFlow(false)

    private val _selectedTool = MutableStateFlow<AnnotationTool>(AnnotationTool.NONE)

    private val _activeGestureDisplayPage = MutableStateFlow<Int?>(null)

    private val _textBoxRect = MutableStateFlow<Rect?>(null)

    private val _textBoxPosition = MutableStateFlow<Offset?>(null)

    private val _linkRect = MutableStateFlow<Rect?>(null)

    private val _selectedImageUri = MutableStateFlow<Uri?>(null)
    /**
     * Id of the annotation being resized paired with its rect in page-bitmap pixels, not PDF
     * points.
     */
    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    private val _shapeContextMenuVisible = MutableStateFlow(false)
    private val _pendingShapeType = MutableStateFlow<PdfShapeType?>(null)
    private val _pendingTextBoxKeyboardFocusId = MutableStateFlow<String?>(null)
    /**
     * Baseline from the last snapshot; updateUnsavedChangesFlag compares against these copies by
     * value.
     */
    private var lastSavedAnnotations: List<Annotation> = emptyList()
    private var lastSavedPageOrder: List<Int> = emptyList()



    private val _pageOrder = MutableStateFlow<List<Int>>(emptyList())

    /**
     * Each entry is a full copy of the annotation list as it was before a change, so undo restores
     * a whole list rather than reversing a single edit.
     */
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()
    private val _canUndo = MutableStateFlow(false)
    private val _canRedo = MutableStateFlow(false)



    private fun placeImage(displayPageIndex: Int, position: Offset) {
        val document = _pdfDocument.value
        if (document == null) {
            Log.w(TAG, "placeImage: PDF document is null")
            return
        }
        val imageUri = _selectedImageUri.value
        if (imageUri == null) {
            Log.w(TAG, "placeImage: Image URI is null")
            return
        }
        // Clamps the requested page into the document's range before it is used as a bitmap key
        // and an annotation page.
        val currentPageNum = displayPageIndex.coerceIn(0, document.pageCount - 1)

        // The bitmap loads asynchronously, so the annotation, selection and resize state appear
        // only after loading finishes.
        viewModelScope.launch {
            try {
                val bitmap = loadImageBitmap(imageUri)
                if (bitmap != null) {

                    // Fit the image into a 400px square, keeping its aspect ratio
                    val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                    val maxDimension = 400f
                    // Example: an 800x400 image has ratio 2 and becomes 400x200; a 300x600 image
                    // has ratio 0.5 and becomes 200x400; a square image takes the else branches
                    // and becomes 400x400.
                    val width = if (aspectRatio > 1f) {
                        maxDimension
                    } else {
                        maxDimension * aspectRatio
                    }
                    val height = if (aspectRatio > 1f) {
                        maxDimension / aspectRatio
                    } else {
                        maxDimension
                    }

                    val pageBitmap = _pageBitmaps.value[currentPageNum]
                    // Centres the image on the tap and keeps it inside the page bitmap. On a
                    // 1000px-wide page a 400px image tapped at x=100 gives 100-200=-100, clamped
                    // to 0, with maxX=600. Without a bitmap, the centred position is used
                    // unclamped.
                    val adjustedPosition = if (pageBitmap != null) {
                        val maxX = (pageBitmap.width - width).coerceAtLeast(0f)
                        val maxY = (pageBitmap.height - height).coerceAtLeast(0f)
                        Offset(
                            (position.x - width / 2f).coerceIn(0f, maxX),
                            (position.y - height / 2f).coerceIn(0f, maxY)
                        )
                    } else {
                        Offset(position.x - width / 2f, position.y - height / 2f)
                    }

                    val annotationId = UUID.randomUUID().toString()
                    val imageAnnotation = Annotation.Image(
                        id = annotationId,
                        pageIndex = currentPageNum,
                        position = adjustedPosition.toPdfPoint(),
                        imageUri = imageUri,
                        width = width,
                        height = height
                    )

                    // Saved first so the new id is already in the list when it is selected below.
                    saveAnnotation(imageAnnotation)
                    // Set resize state so the image can be resized immediately
                    val initialRect = Rect(
                        left = adjustedPosition.x,
                        top = adjustedPosition.y,
                        right = adjustedPosition.x + width,
                        bottom = adjustedPosition.y + height
                    )
                    selectImageAnnotation(imageAnnotation.id)
                    _imageResizeState.value = Pair(imageAnnotation.id, initialRect)
                } else {
                    Log.e(TAG, "placeImage: Failed to load image bitmap from URI: $imageUri")

                    // On a failed load the chosen image and the tool are cleared, so the user must
                    // pick again.
                    _selectedImageUri.value = null
                    _selectedTool.value = AnnotationTool.NONE
                }
            } catch (e: Exception) {
                Log.e(TAG, "placeImage: Error loading image: ${e.message}", e)
                Log.logException(e)

                _selectedImageUri.value = null
                _selectedTool.value = AnnotationTool.NONE
            }
        }
    }

    /**
     * Returns false and leaves the pending shape type untouched when the page has no rendered
     * bitmap; otherwise it places the shape centred on that page.
     */
    private fun tryPlacePendingShapeAtCenterCurrentPage(
        model: PdfAnnotateViewModel,
        pageIndex: Int,
        type: PdfShapeType
    ): Boolean {
        val pageBitmap = model._pageBitmaps.value[pageIndex] ?: return false
        val center = Offset(pageBitmap.width / 2f, pageBitmap.height / 2f)
        // Must be set before placeSelectedShapeAt, which returns early when no pending type
        // exists.
        model._pendingShapeType.value = type
        model.placeSelectedShapeAt(pageIndex, center)
        return true
    }

    private fun placeSelectedShapeAt(displayPageIndex: Int, center: Offset) {
        // Each of the three guards returns silently, leaving the pending type and tool as they
        // were.
        val pdf = _pdfDocument.value ?: return
        val pageIndex = displayPageIndex.coerceIn(0, pdf.pageCount - 1)
        val pageBitmap = _pageBitmaps.value[pageIndex] ?: return
        val shapeType = _pendingShapeType.value ?: return

        val widthPx = 200f
        val heightPx = 200f
        // A 200px square centred on the point and clamped inside the bitmap: on a 1000x800 page,
        // center (950, 100) gives left 850, clamped to 800, and top 0.
        val left = (center.x - widthPx / 2f).coerceIn(0f, (pageBitmap.width - widthPx).coerceAtLeast(0f))
        val top = (center.y - heightPx / 2f).coerceIn(0f, (pageBitmap.height - heightPx).coerceAtLeast(0f))
        val rect = Rect(left, top, left + widthPx, top + heightPx)

        val id = UUID.randomUUID().toString()
        val defaultColor = 0xFF000000
        val defaultStroke = 3f
        // Every shape type gets the same rect, opaque black colour and stroke width 3; only the
        // annotation class differs.
        val annotation = when (shapeType) {
            PdfShapeType.CIRCLE -> Annotation.Circle(
                id = id,
                pageIndex = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.SQUARE -> Annotation.Square(
                id = id,
                pageIndex = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.TRIANGLE -> Annotation.Triangle(
                id = id,
                pageIndex = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.STAR -> Annotation.Star(
                id = id,
                pageIndex = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.HEXAGON -> Annotation.Hexagon(
                id = id,
                pageIndex = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.ARROW -> Annotation.Arrow(
                id = id,
                pageIndex = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
        }

        // After saving, the shape is selected and put straight into resize mode with its pixel
        // rect; the pending type and tool are cleared so the next tap does not place another
        // shape, and the context menu opens.
        saveAnnotation(annotation)
        selectShapeAnnotation(id)
        _shapeResizeState.value = id to rect
        _pendingShapeType.value = null
        _selectedTool.value = AnnotationTool.NONE
        _shapeContextMenuVisible.value = true
    }

    // ========== Annotation Undo / Redo ==========

    private fun saveAnnotation(annotation: Annotation) {
        // The copy is taken before appending, so undo returns to the list without this annotation.
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        _annotations.value = _annotations.value + annotation
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    /**
     * Makes the current annotations and page order the new baseline and clears both histories, so
     * undo cannot go back past this point.
     */
    private fun snapshotCurrentStateAsSaved() {
        lastSavedAnnotations = _annotations.value.toList()
        lastSavedPageOrder = _pageOrder.value.toList()
        _hasUnsavedChanges.value = false
        _undoStack.clear()
        _redoStack.clear()
        updateUndoRedoState()
    }

    private fun updateSelectedShape(transform: (Annotation) -> Annotation?) {
        // Does nothing, and records no undo entry, when no shape is selected, its id is no longer
        // in the list, or the transform returns null.
        val shapeId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == shapeId }
        if (index < 0) return
        val updated = transform(list[index]) ?: return
        _undoStack.add(_annotations.value.toList())
        // Keeps at most 50 entries here by dropping the oldest.
        if (_undoStack.size > 50) _undoStack.removeAt(0)
        _redoStack.clear()
        updateUndoRedoState()
        // list is a fresh copy, so assigning it gives the flow a new list to emit.
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    private fun updateUndoRedoState() {
        _canUndo.value = _undoStack.isNotEmpty()
        _canRedo.value = _redoStack.isNotEmpty()
    }

    private fun updateUnsavedChangesFlag() {
        // Lists compare element by element, so undoing back to the saved state clears the flag
        // again.
        val annotationsMatch = _annotations.value == lastSavedAnnotations
        val pageOrderMatch = _pageOrder.value == lastSavedPageOrder
        _hasUnsavedChanges.value = !annotationsMatch || !pageOrderMatch
    }

    fun addDefaultShapeAtCurrentPage() {
        // The circle type is set first; if no default rect or no document is available, the method
        // returns with that pending type still set.
        setPendingShapeType(PdfShapeType.CIRCLE)
        // Placement uses the centre of this rect as the shape's centre.
        val visibleRect = getDefaultOperationRect(widthRatio = 0.2f, fixedHeightPx = 200f) ?: return
        val pdf = _pdfDocument.value ?: return
        val pageIndex = _currentPage.value.coerceIn(0, pdf.pageCount - 1)
        placeSelectedShapeAt(pageIndex, visibleRect.center)
    }

    fun addLinkWithRect(rect: Rect, displayText: String, url: String) {
        val pdf = _pdfDocument.value
        // The page where the gesture began takes priority over the current page.
        val rawPageIndex = _activeGestureDisplayPage.value ?: _currentPage.value
        // Clamped only when a document with pages is loaded; otherwise the raw index is kept.
        val pageIndex = if (pdf != null && pdf.pageCount > 0) {
            rawPageIndex.coerceIn(0, pdf.pageCount - 1)
        } else {
            rawPageIndex
        }

        // A blank label falls back to the trimmed URL: "  " with " a.b " gives "a.b".
        val safeText = displayText.trim().ifBlank { url.trim() }
        val fontSize = 16f
        val fittedRect = expandLinkRectToFitLabel(rect, safeText, pageIndex, fontSize)

        val id = UUID.randomUUID().toString()
        val annotation = Annotation.Link(
            id = id,
            pageIndex = pageIndex,
            position = fittedRect.topLeft.toPdfPoint(),
            width = fittedRect.width,
            height = fittedRect.height,
            url = safeText,
            targetUrl = url.trim(),
            fontSize = fontSize,
            fontFamily = ""
        )
        saveAnnotation(annotation)
        selectTextLinkAnnotation(annotation.id)
        // Clears the drawn rect and gesture page so the next link gesture starts fresh.
        _linkRect.value = null
        _activeGestureDisplayPage.value = null
    }

    /**
     * Uses the current page without clamping and a yellow background, and sets no selection or
     * keyboard focus.
     */
    fun addTextBox(position: Offset, text: String, width: Float, height: Float) {
        val annotationId = UUID.randomUUID().toString()
        val currentPageNum = _currentPage.value

        val textBox = Annotation.TextBox(
            id = annotationId,
            pageIndex = currentPageNum,
            position = position.toPdfPoint(),
            width = width,
            height = height,
            text = text,
            color = 0xFF000000,
            backgroundColor = 0xFFFFFF00,
            cursorColor = 0xFF000000,
            fontSize = 16f,
            fontFamily = ""
        )
        saveAnnotation(textBox)
    }

    fun addTextBoxWithRect(rect: Rect, text: String) {
        val pdf = _pdfDocument.value
        val rawPageIndex = _activeGestureDisplayPage.value ?: _currentPage.value
        // Same page choice as addLinkWithRect: the gesture page first, clamped only when the
        // document has pages.
        val pageIndex = if (pdf != null && pdf.pageCount > 0) {
            rawPageIndex.coerceIn(0, pdf.pageCount - 1)
        } else {
            rawPageIndex
        }

        // The drawn rect is adjusted to fit the text before the annotation is built.
        val fittedRect = getContentFittedTextRect(pageIndex, rect, text)
        val annotationId = UUID.randomUUID().toString()
        val textBox = Annotation.TextBox(
            id = annotationId,
            pageIndex = pageIndex,
            position = fittedRect.topLeft.toPdfPoint(),
            width = fittedRect.width,
            height = fittedRect.height,
            text = text,
            color = 0xFF000000,
            backgroundColor = 0x00000000,
            cursorColor = 0x00000000,
            fontSize = 16f,
            fontFamily = ""
        )
        saveAnnotation(textBox)
        selectTextLinkAnnotation(textBox.id)
        _selectedTool.value = AnnotationTool.NONE
        // Records the new box's id so it can be given keyboard focus.
        _pendingTextBoxKeyboardFocusId.value = textBox.id
        // Clears the drawing rect, position and gesture page that the box was created from.
        _textBoxRect.value = null
        _textBoxPosition.value = null
        _activeGestureDisplayPage.value = null
    }

    /**
     * Places a comment on the current page without clamping its index and without changing
     * selection or tool.
     */
    fun addTextComment(position: Offset, text: String) {
        val annotationId = UUID.randomUUID().toString()
        val currentPageNum = _currentPage.value

        val textComment = Annotation.TextComment(
            id = annotationId,
            pageIndex = currentPageNum,
            position = position.toPdfPoint(),
            text = text,
            color = 0xFF000000
        )
        saveAnnotation(textComment)
    }

    companion object {
        private const val TAG = "PdfViewModel"
    }
}
