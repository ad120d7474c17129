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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val DEFAULT_ERASER_RADIUS = 20f
        const val IMAGE_DEFAULT_WIDTH = 400f
        const val IMAGE_DEFAULT_HEIGHT = 400f
        const val MAX_PEN_RECENT_COLORS = 7
        const val DEFAULT_HIGHLIGHT_COLOR = 0xFFFFFF00L // yellow
        const val DEFAULT_HIGHLIGHT_STROKE_WIDTH = 12f
        const val DEFAULT_PEN_COLOR = 0xFF000000L // black
        const val DEFAULT_PEN_STROKE_WIDTH = 3f
        const val DEFAULT_TEXT_BOX_FONT_SIZE_SP = 16f
        const val ICON_SIZE = 200f
        const val TEXT_BOX_DEFAULT_WIDTH_TO_HEIGHT_RATIO = 3f
    }

    /**
     * eraserGestureBaseline keeps the annotation list from before an eraser drag, and
     * eraserGestureDirty records whether that drag actually removed anything. Together they let a
     * single drag be treated as one step.
     */
    private var eraserGestureBaseline: List<Annotation>? = null
    private var eraserGestureDirty = false
    /**
     * lastEraserBitmapPos is the previous eraser point in bitmap coordinates during a drag. It is
     * null between gestures.
     */
    private var lastEraserBitmapPos: Offset? = null

    private val repository = PdfRepository(application)

    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    val pdfDocument: StateFlow<PdfDocument?> = _pdfDocument.asStateFlow()

    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()

    /**
     * The display page the ribbon/tools/add-page act on.
     */
    private val _focusedDisplayPage = MutableStateFlow(0)
    val focusedDisplayPage: StateFlow<Int> = _focusedDisplayPage.asStateFlow()

    /**
     * Keys are page indices. A page appears in this map only after its bitmap has been rendered.
     */
    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap()) // page index → bitmap
    val pageBitmaps: StateFlow<Map<Int, Bitmap>> = _pageBitmaps.asStateFlow()

    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())
    val annotations: StateFlow<List<Annotation>> = _annotations.asStateFlow()

    private val _hasUnsavedChanges = MutableStateFlow(false)
    val hasUnsavedChanges: StateFlow<Boolean> = _hasUnsavedChanges.asStateFlow()

    private val _selectedTool = MutableStateFlow(AnnotationTool.NONE)
    val selectedTool: StateFlow<AnnotationTool> = _selectedTool.asStateFlow()

    /**
     * When non-null and equal to [selectedTool], the editor shows a **color-only** sub-row (long-press).
     */
    private val _longPressColorTipAnchor = MutableStateFlow<AnnotationTool?>(null)
    val longPressColorTipAnchor: StateFlow<AnnotationTool?> = _longPressColorTipAnchor.asStateFlow()

    private val _drawingPenColor = MutableStateFlow(DEFAULT_PEN_COLOR)
    val drawingPenColor: StateFlow<Long> = _drawingPenColor.asStateFlow()

    private val _highlightColor = MutableStateFlow(DEFAULT_HIGHLIGHT_COLOR)
    val highlightColor: StateFlow<Long> = _highlightColor.asStateFlow()

    /**
     * The default is clamped into the thickness slider's range so the first value shown is always
     * a valid step bound. A default outside STEPS snaps to the nearest end.
     */
    private val _penStrokeWidth = MutableStateFlow(
        DEFAULT_PEN_STROKE_WIDTH.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last(),
        ),
    )
    val penStrokeWidth: StateFlow<Float> = _penStrokeWidth.asStateFlow()

    private val _highlightStrokeWidth = MutableStateFlow(
        DEFAULT_HIGHLIGHT_STROKE_WIDTH.coerceIn(
            PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.first(),
            PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last(),
        ),
    )
    val highlightStrokeWidth: StateFlow<Float> = _highlightStrokeWidth.asStateFlow()

    private val _penRecentColors = MutableStateFlow<List<Long>>(emptyList())
    val penRecentColors: StateFlow<List<Long>> = _penRecentColors.asStateFlow()

    private val _highlightRecentColors = MutableStateFlow<List<Long>>(emptyList())
    val highlightRecentColors: StateFlow<List<Long>> = _highlightRecentColors.asStateFlow()

    /**
     * This block runs in declaration order, after every property above it has been initialised and
     * before _eraserRadius and the later properties. Anything the preference loader writes must
     * already be declared above this point.
     */
    init {
        loadPdfAnnotationColorStateFromPreferences()
    }

    /**
     * The eraser radius is clamped to the pen STEPS range, not a range of its own, so changing
     * STEPS also changes the eraser's limits. The default of 20 is kept only if it falls within
     * that range.
     */
    private val _eraserRadius = MutableStateFlow(
        DEFAULT_ERASER_RADIUS.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last(),
        ),
    )
    val eraserRadius: StateFlow<Float> = _eraserRadius.asStateFlow()

    private val _activeGestureDisplayPage = MutableStateFlow<Int?>(null)
    val activeGestureDisplayPage: StateFlow<Int?> = _activeGestureDisplayPage.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _drawingPath = MutableStateFlow<List<Offset>>(emptyList())
    val drawingPath: StateFlow<List<Offset>> = _drawingPath.asStateFlow()

    private val _highlightPath = MutableStateFlow<List<Offset>>(emptyList())
    val highlightPath: StateFlow<List<Offset>> = _highlightPath.asStateFlow()

    private val _circleRect = MutableStateFlow<Rect?>(null)
    val circleRect: StateFlow<Rect?> = _circleRect.asStateFlow()

    private val _crossRect = MutableStateFlow<Rect?>(null)
    val crossRect: StateFlow<Rect?> = _crossRect.asStateFlow()

    private val _tickRect = MutableStateFlow<Rect?>(null)
    val tickRect: StateFlow<Rect?> = _tickRect.asStateFlow()

    private val _whiteoutRect = MutableStateFlow<Rect?>(null)
    val whiteoutRect: StateFlow<Rect?> = _whiteoutRect.asStateFlow()

    private val _textBoxRect = MutableStateFlow<Rect?>(null)
    val textBoxRect: StateFlow<Rect?> = _textBoxRect.asStateFlow()

    private val _textBoxPosition = MutableStateFlow<Offset?>(null)
    val textBoxPosition: StateFlow<Offset?> = _textBoxPosition.asStateFlow()

    private val _linkRect = MutableStateFlow<Rect?>(null)
    val linkRect: StateFlow<Rect?> = _linkRect.asStateFlow()

    /**
     * extraBufferCapacity = 1 lets tryEmit deliver one event even when no collector is suspended
     * at that moment. A second event emitted before the first is collected is dropped by tryEmit,
     * or suspends emit.
     */
    private val _linkDialogEvent = MutableSharedFlow<Rect>(extraBufferCapacity = 1)
    val linkDialogEvent: SharedFlow<Rect> = _linkDialogEvent.asSharedFlow()

    private val _selectedImageUri = MutableStateFlow<Uri?>(null)
    val selectedImageUri: StateFlow<Uri?> = _selectedImageUri.asStateFlow()

    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    val selectedImageAnnotationId: StateFlow<String?> = _selectedImageAnnotationId.asStateFlow()

    private val _imageContextMenuVisible = MutableStateFlow(false)
    val imageContextMenuVisible: StateFlow<Boolean> = _imageContextMenuVisible.asStateFlow()

    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    val imageResizeState: StateFlow<Pair<String, Rect>?> = _imageResizeState.asStateFlow()

    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)
    val selectedTextLinkAnnotationId: StateFlow<String?> = _selectedTextLinkAnnotationId.asStateFlow()

    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    val textLinkResizeState: StateFlow<Pair<String, Rect>?> = _textLinkResizeState.asStateFlow()

    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    val selectedShapeAnnotationId: StateFlow<String?> = _selectedShapeAnnotationId.asStateFlow()

    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    val shapeResizeState: StateFlow<Pair<String, Rect>?> = _shapeResizeState.asStateFlow()

    private val _shapeContextMenuVisible = MutableStateFlow(false)
    val shapeContextMenuVisible: StateFlow<Boolean> = _shapeContextMenuVisible.asStateFlow()

    private val _textBoxContextMenuVisible = MutableStateFlow(false)
    val textBoxContextMenuVisible: StateFlow<Boolean> = _textBoxContextMenuVisible.asStateFlow()

    private val _linkContextMenuVisible = MutableStateFlow(false)
    val linkContextMenuVisible: StateFlow<Boolean> = _linkContextMenuVisible.asStateFlow()

    private val _linkEditModeAnnotationId = MutableStateFlow<String?>(null)
    val linkEditModeAnnotationId: StateFlow<String?> = _linkEditModeAnnotationId.asStateFlow()

    private val _pendingShapeType = MutableStateFlow<PdfShapeType?>(null)
    val pendingShapeType: StateFlow<PdfShapeType?> = _pendingShapeType.asStateFlow()

    private val _pendingTextBoxKeyboardFocusId = MutableStateFlow<String?>(null)
    val pendingTextBoxKeyboardFocusId: StateFlow<String?> = _pendingTextBoxKeyboardFocusId.asStateFlow()

    /**
     * lastSavedAnnotations and lastSavedPageOrder hold the state as of the last save, to compare
     * against the live annotations and page order.
     */
    private var lastSavedAnnotations: List<Annotation> = emptyList()
    private var lastSavedPageOrder: List<Int> = emptyList()

    private val _pageOrder = MutableStateFlow<List<Int>>(emptyList())
    val pageOrder: StateFlow<List<Int>> = _pageOrder.asStateFlow()

    /**
     * Each entry in the undo and redo stacks is a whole annotation list rather than a single
     * change. _canUndo and _canRedo mirror whether these stacks are non-empty so the UI can
     * observe them.
     */
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()

    private val _canUndo = MutableStateFlow(false)
    val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()

    private val _canRedo = MutableStateFlow(false)
    val canRedo: StateFlow<Boolean> = _canRedo.asStateFlow()

    /**
     * Places the selected image at the centre of the current page's rendered bitmap. If that
     * bitmap is not ready yet, the method waits and tries again.
     */
    private fun autoPlaceImage() {
        // A missing document means there are no page count or bitmaps to work from, so the method
        // returns after logging.
        val doc = _pdfDocument.value ?: run {
            Log.w("PdfViewModel", "autoPlaceImage: PDF document is null")
            return
        }
        // Placement uses the image held in selectedImageUri. Without one there is nothing to
        // place, so the call only logs a warning and returns.
        _selectedImageUri.value ?: run {
            Log.w("PdfViewModel", "autoPlaceImage: Image URI is null")
            return
        }
        // Clamps the current page into 0..pageCount-1 so a stale or out-of-range index still picks
        // a real page. If pageCount is 0 the upper bound is -1, below the lower bound, and
        // coerceIn throws IllegalArgumentException.
        val page = _currentPage.value.coerceIn(0, doc.pageCount - 1)
        // The bitmap map only holds pages that have been rendered. When this page's bitmap is
        // absent, placement is retried instead of guessed, because the centre point depends on the
        // bitmap's pixel size.
        val bitmap = _pageBitmaps.value[page] ?: run {
            // Page bitmap maybe not loaded yet; try again after delay
            viewModelScope.launch {
                delay(100)
                autoPlaceImage()
            }
            return
        }
        val pageWidth = bitmap.width
        val pageHeight = bitmap.height
        // The centre is measured in bitmap pixels, not page points. For example, a 1200×1600
        // bitmap gives Offset(600, 800), which is what placeImage receives for this page.
        val x = pageWidth/2f
        val y = pageHeight/2f
        placeImage(page, Offset(x,y))
    }
}
