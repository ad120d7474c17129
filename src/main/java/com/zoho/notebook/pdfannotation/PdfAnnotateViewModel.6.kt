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
import com.zoho.notebook.pdfannotator.data.repository.PdfRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PdfRepository(application)

    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    val pdfDocument: StateFlow<PdfDocument?> = _pdfDocument.asStateFlow()

    private val _currentPage = MutableStateFlow(0)
    private val _focusedDisplayPage = MutableStateFlow(0)
    val focusedDisplayPage: StateFlow<Int> = _focusedDisplayPage.asStateFlow()

    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap())
    val pageBitmaps: StateFlow<Map<Int, Bitmap>> = _pageBitmaps.asStateFlow()

    /** True when annotation state differs from the last save or initial load. */
    private val _hasUnsavedChanges = MutableStateFlow(false)
    val hasUnsavedChanges: StateFlow<Boolean> = _hasUnsavedChanges.asStateFlow()

    private val _selectedTool = MutableStateFlow(AnnotationTool.NONE)
    val selectedTool: StateFlow<AnnotationTool> = _selectedTool.asStateFlow()

    /** Tool whose color tip is anchored after a long press; null when none. */
    private val _longPressColorTipAnchor = MutableStateFlow<AnnotationTool?>(null)
    val longPressColorTipAnchor: StateFlow<AnnotationTool?> = _longPressColorTipAnchor.asStateFlow()

    /** Pen (drawing) stroke ARGB. */
    private val _drawingPenColor = MutableStateFlow(0xFF000000L)
    val drawingPenColor: StateFlow<Long> = _drawingPenColor.asStateFlow()

    /** Highlighter stroke ARGB. */
    private val _highlightColor = MutableStateFlow(0x80FF9800L)
    val highlightColor: StateFlow<Long> = _highlightColor.asStateFlow()

    /** Pen stroke width. */
    private val _penStrokeWidth = MutableStateFlow(6f)
    val penStrokeWidth: StateFlow<Float> = _penStrokeWidth.asStateFlow()

    /** Highlighter stroke width. */
    private val _highlightStrokeWidth = MutableStateFlow(8f)
    val highlightStrokeWidth: StateFlow<Float> = _highlightStrokeWidth.asStateFlow()

    /** Recently used pen (drawing) colors, most recent first. */
    private val _penRecentColors = MutableStateFlow<List<Long>>(emptyList())
    val penRecentColors: StateFlow<List<Long>> = _penRecentColors.asStateFlow()

    /** Recently used highlighter colors, most recent first. */
    private val _highlightRecentColors = MutableStateFlow<List<Long>>(emptyList())
    val highlightRecentColors: StateFlow<List<Long>> = _highlightRecentColors.asStateFlow()

    /** Eraser radius (screen pixels). */
    private val _eraserRadius = MutableStateFlow(PdfAnnotationConfig.Eraser.DEFAULT_STROKE_WIDTH_PX)
    val eraserRadius: StateFlow<Float> = _eraserRadius.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** True while saving annotations to the PDF file. */
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // Drawing state
    private val _drawingPath = MutableStateFlow<List<Offset>>(emptyList())
    val drawingPath: StateFlow<List<Offset>> = _drawingPath.asStateFlow()

    private val _highlightPath = MutableStateFlow<List<Offset>>(emptyList())
    val highlightPath: StateFlow<List<Offset>> = _highlightPath.asStateFlow()

    private val _tickRect = MutableStateFlow<Rect?>(null)
    val tickRect: StateFlow<Rect?> = _tickRect.asStateFlow()

    private val _whiteoutRect = MutableStateFlow<Rect?>(null)
    val whiteoutRect: StateFlow<Rect?> = _whiteoutRect.asStateFlow()

    /** Text box rect (image coords). */
    private val _textBoxRect = MutableStateFlow<Rect?>(null)
    val textBoxRect: StateFlow<Rect?> = _textBoxRect.asStateFlow()

    /**
     * Default text-box rect in the current display page's image coordinates, centered on the page.
     * Null until the page bitmap is available.
     */
    fun getDefaultTextBoxRectAtCurrentPage(): Rect? {
        val doc = _pdfDocument.value ?: return null
        if (doc.pageCount <= 0) return null
        val displayIndex = _currentPage.value
        // The current page is clamped into range so a stale index left from a larger document
        // cannot read past the bitmap map.
        val pageIndex = displayIndex.coerceIn(0, doc.pageCount - 1)
        // The bitmaps map is keyed by display position, and the clamped current page is used
        // directly as that key.
        val bitmap = _pageBitmaps.value[pageIndex] ?: return null
        val bw = bitmap.width.toFloat()
        val bh = bitmap.height.toFloat()
        val minW = 120f
        val minH = 44f
        val aspect = 3f
        // Scale with page size: ~64–156px tall depending on page height (no extra screen factor).
        val linkedHeightFraction = 0.118f
        // Height tracks page size but stays within 64 to 156 px. For a 1000 px tall bitmap, 1000 ×
        // 0.118 = 118 px tall and 354 px wide.
        val tall = (bh * linkedHeightFraction).coerceIn(64f, 156f)
        val wide = tall * aspect
        val maxW = bw * 0.92f
        // The box is narrowed only when the 3:1 width would pass 92% of the page width. For a 300
        // px wide page with tall = 118, wide = 354 exceeds maxW = 276, so w = 276 and h = 92.
        val (approxWidth, approxHeight) = if (wide > maxW && maxW > 0f) {
            // The minimum sizes win over the page limit, so on very narrow pages the box can be
            // wider than the page before the final clamp.
            val w = maxW.coerceAtLeast(minW)
            val h = (w / aspect).coerceAtLeast(minH)
            w to h
        } else {
            wide to tall
        }
        // Centers the box and keeps left and top at 0 or more when the box is larger than the
        // page.
        val left = ((bw - approxWidth) / 2f).coerceAtLeast(0f)
        val top = ((bh - approxHeight) / 2f).coerceAtLeast(0f)
        val rect = Rect(left, top, left + approxWidth, top + approxHeight)
        // The last clamp keeps the rect inside the bitmap bounds after the minimum sizes may have
        // pushed it outside.
        return clampRectToPageBounds(rect, bw, bh)
    }

    /** Position of the current text box. */
    private val _textBoxPosition = MutableStateFlow<Offset?>(null)
    val textBoxPosition: StateFlow<Offset?> = _textBoxPosition.asStateFlow()

    /** Rect drawn with the link tool. */
    private val _linkRect = MutableStateFlow<Rect?>(null)
    val linkRect: StateFlow<Rect?> = _linkRect.asStateFlow()

    /** Emits a drawn link rect to open the link dialog. */
    private val _linkDialogEvent = MutableSharedFlow<Rect>(extraBufferCapacity = 1)
    val linkDialogEvent: SharedFlow<Rect> = _linkDialogEvent.asSharedFlow()

    /** Image being placed (URI); null when not in image picking mode. */
    private val _selectedImageUri = MutableStateFlow<Uri?>(null)
    val selectedImageUri: StateFlow<Uri?> = _selectedImageUri.asStateFlow()

    /** When non-null, image annotation with this id is selected. */
    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    val selectedImageAnnotationId: StateFlow<String?> = _selectedImageAnnotationId.asStateFlow()

    /** When true, context menu is visible for selectedImageAnnotationId. */
    private val _imageContextMenuVisible = MutableStateFlow(false)
    val imageContextMenuVisible: StateFlow<Boolean> = _imageContextMenuVisible.asStateFlow()

    /** During resize drag: annotation id and current rect; null when not resizing. */
    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    val imageResizeState: StateFlow<Pair<String, Rect>?> = _imageResizeState.asStateFlow()

    /** When non-null, this TEXT_LINK annotation is selected. */
    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)
    val selectedTextLinkAnnotationId: StateFlow<String?> = _selectedTextLinkAnnotationId.asStateFlow()

    /** During text-link corner resize: annotation id and current rect; null when not resizing. */
    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    val textLinkResizeState: StateFlow<Pair<String, Rect>?> = _textLinkResizeState.asStateFlow()

    /** When non-null, this shape annotation is selected. */
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    val selectedShapeAnnotationId: StateFlow<String?> = _selectedShapeAnnotationId.asStateFlow()

    /** During shape resize drag: annotation id and current rect; null when not resizing. */
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    val shapeResizeState: StateFlow<Pair<String, Rect>?> = _shapeResizeState.asStateFlow()

    /** When true, shape context menu is visible for selectedShapeAnnotationId. */
    private val _shapeContextMenuVisible = MutableStateFlow(false)
    val shapeContextMenuVisible: StateFlow<Boolean> = _shapeContextMenuVisible.asStateFlow()

    /** When true, text box context menu is visible. */
    private val _textBoxContextMenuVisible = MutableStateFlow(false)
    val textBoxContextMenuVisible: StateFlow<Boolean> = _textBoxContextMenuVisible.asStateFlow()

    /** When true, link context menu is visible. */
    private val _linkContextMenuVisible = MutableStateFlow(false)
    val linkContextMenuVisible: StateFlow<Boolean> = _linkContextMenuVisible.asStateFlow()

    /** Id of the link being edited; null when not editing. */
    private val _linkEditModeAnnotationId = MutableStateFlow<String?>(null)
    val linkEditModeAnnotationId: StateFlow<String?> = _linkEditModeAnnotationId.asStateFlow()

    /** Shape type when placing a shape. */
    private val _pendingShapeType = MutableStateFlow(PdfShapeType.RECTANGLE)
    val pendingShapeType: StateFlow<PdfShapeType> = _pendingShapeType.asStateFlow()

    /** ID of new empty text box to show editing UI for. */
    private val _pendingTextBoxKeyboardFocusId = MutableStateFlow<String?>(null)
    val pendingTextBoxKeyboardFocusId: StateFlow<String?> = _pendingTextBoxKeyboardFocusId.asStateFlow()

    /** Order of pages: index = display position, value = original page index. [0,1,2,...] = unchanged. */
    private val _pageOrder = MutableStateFlow<List<Int>>(emptyList())
    val pageOrder: StateFlow<List<Int>> = _pageOrder.asStateFlow()

    /** Undo stack: previous lists of annotations; pop to undo. */
    private val _undoStack = mutableListOf<List<Annotation>>()
    /** Redo stack: states that were undone; pop to redo. */
    private val _redoStack = mutableListOf<List<Annotation>>()

    /** Maps a display position to the original page index; falls back to the display index when no order is set. */
    fun getOriginalPageIndex(displayIndex: Int): Int {
        val order = _pageOrder.value
        // An empty order or an index past its end maps to itself, so positions are identity until
        // an order is set.
        return if (order.isNotEmpty() && displayIndex < order.size) order[displayIndex] else displayIndex
    }

    fun goToPage(pageIndex: Int) {
        val doc = _pdfDocument.value ?: return
        // The range is checked against the page count, but the index is a display position. This
        // relies on the page order always being as long as the document.
        if (pageIndex >= 0 && pageIndex < doc.pageCount) {
            _currentPage.value = pageIndex
            _focusedDisplayPage.value = pageIndex
            // loadPage returns at once when this position is already cached, so revisiting a page
            // does not render it again.
            loadPage(pageIndex)
        }
    }

    /** Renders the page at the given display position unless its bitmap is already cached. */
    fun loadPage(pageIndex: Int) {
        val doc = _pdfDocument.value ?: return
        val originalPageIndex = getOriginalPageIndex(pageIndex)
        // The cache is keyed by display position, not original page index, so a changed page order
        // must clear or remap the cached bitmaps, or stale pages will show.
        if (_pageBitmaps.value.containsKey(pageIndex)) return
        // Two quick calls for the same uncached page can both pass the cache check and render
        // twice. The later result replaces the earlier one in the map.
        viewModelScope.launch {
            try {
                // Renders from the original page index. The result is stored under the display
                // index, so rendering follows the page order while lookups stay positional.
                val bitmap = repository.renderPage(doc.uri, originalPageIndex)
                if (bitmap != null) {
                    // Replaces the whole map instead of mutating it so StateFlow sees a new value
                    // and emits. An in-place change to the same map would be dropped as equal.
                    _pageBitmaps.value = _pageBitmaps.value.toMutableMap().apply { put(pageIndex, bitmap) }
                } else {
                    Log.e("PdfViewModel", "Failed to render page $originalPageIndex (display: $pageIndex)")
                }
            } catch (e: Exception) {
                Log.e("PdfViewModel", "Error loading page $originalPageIndex (display: $pageIndex)", e)
                Log.logException(e)
            }
        }
    }

    fun loadPdf(uri: Uri) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                val doc = repository.getPdfDocument(uri)
                _pdfDocument.value = doc
                _currentPage.value = 0
                _focusedDisplayPage.value = 0
                // With zero pages, the first render, the page order reset and the undo/redo clear
                // are all skipped. The previous document's bitmaps, page order and undo history
                // stay in place.
                if (doc.pageCount > 0) {
                    val firstPage = repository.renderPage(doc.uri, 0)
                    if (firstPage != null) {
                        // Replaces the map rather than adding to it, so bitmaps from a previously
                        // loaded document are dropped.
                        _pageBitmaps.value = mapOf(0 to firstPage)
                    } else {
                        Log.e("PdfViewModel", "Failed to load first page")
                    }
                    // Resets to the identity order so display positions match original pages for a
                    // newly loaded file.
                    _pageOrder.value = (0 until doc.pageCount).toList()
                    // Undo history belongs to one document, so it is cleared before the saved
                    // snapshot is taken.
                    _undoStack.clear()
                    _redoStack.clear()
                    updateUndoRedoState()
                } else {
                    Log.w("PdfViewModel", "PDF has 0 pages")
                }
                // Runs for zero-page documents too, which marks the freshly loaded state as having
                // no unsaved changes.
                snapshotCurrentStateAsSaved()
            } catch (e: SecurityException) {
                Log.e("PdfViewModel", "SecurityException loading PDF - permission may not be granted", e)
                _errorMessage.value = "Permission denied. Please grant access to the PDF file."
                Log.logException(e)
            } catch (e: Exception) {
                Log.e("PdfViewModel", "Error loading PDF", e)
                _errorMessage.value = "Failed to load PDF: ${e.message}"
                Log.logException(e)
            } finally {
                // Loading is reset on success and on every caught failure, so the loading UI
                // cannot stay on after an error.
                _isLoading.value = false
            }
        }
    }

}
