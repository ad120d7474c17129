/*
 * Holds the whole editing state of a PDF annotation screen as StateFlows: the loaded document,
 * page bitmaps keyed by display position, the immutable annotation list, tool and style choices,
 * in-progress gesture geometry, and the selection, resize and context-menu state of shapes,
 * images, text boxes and links. Touches arrive through startDrawing, updateDrawing and
 * finishDrawing, or through the eraser's begin, apply and end calls. Each committed edit pushes
 * the previous list onto an undo stack before replacing it. reorderPages remaps bitmaps,
 * annotation pages and every history snapshot together. hasUnsavedChanges compares against the
 * state saved by loadPdf or by a successful exportPdf.
 */
package com.zoho.notebook.pdfannotation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import com.zoho.notebook.pdfannotator.data.models.PdfRect
import com.zoho.notebook.pdfannotator.data.repository.PdfRepository
import com.zoho.notebook.pdfannotator.util.PdfUtils
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel so it can reach the Application for display metrics, the content
 * resolver and user preferences. Every coroutine it starts runs in viewModelScope and is cancelled
 * along with the ViewModel.
 */
class PdfAnnotateViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "PdfViewModel"
        /**
         * Where these defaults seed a flow below, they are first coerced into the matching
         * PdfAnnotationStrokeThickness step range. A default that lies outside that range
         * therefore starts at the nearest end of the range, not at the value written here.
         */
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
     * Copy of the annotation list taken by beginEraserGesture. endEraserGesture pushes it as one
     * undo entry, so a whole eraser drag undoes in a single step. Null means no eraser gesture is
     * open, and endEraserGesture then does nothing.
     */
    private var eraserGestureBaseline: List<Annotation>? = null
    /**
     * Set by applyEraserAt only when a pass actually removed or split something. endEraserGesture
     * uses it to decide whether the gesture deserves an undo entry at all.
     */
    private var eraserGestureDirty = false
    /**
     * Last eraser point in page-bitmap coordinates. buildEraseCenters uses it to fill the gap
     * between two touch samples. It is reset at the start and end of each gesture, so a new drag
     * never interpolates from the previous one.
     */
    private var lastEraserBitmapPos: Offset? = null

    /**
     * Only source of document metadata and rendered page bitmaps; loadPdf and loadPage are its
     * callers here.
     */
    private val repository = PdfRepository(application)

    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    val pdfDocument: StateFlow<PdfDocument?> = _pdfDocument.asStateFlow()

    /**
     * Display index of the page that navigation, the default-rect helpers, addTextBox and
     * addTextComment act on. Most readers coerce it into 0..pageCount-1 before use, because it can
     * briefly point past the end while a document is loading or pages are being reordered.
     */
    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()

    /**
     * The display page the ribbon/tools/add-page act on.
     */
    private val _focusedDisplayPage = MutableStateFlow(0)
    val focusedDisplayPage: StateFlow<Int> = _focusedDisplayPage.asStateFlow()

    /**
     * Keys are display positions, not original page numbers. loadPage fills entries lazily.
     * reorderPages rebuilds the map so that each key still shows the content now at that position.
     * Every update assigns a fresh map so that collectors see the change.
     */
    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap()) // page index → bitmap
    val pageBitmaps: StateFlow<Map<Int, Bitmap>> = _pageBitmaps.asStateFlow()

    /**
     * Always replaced with a new list, never mutated in place. This lets the undo and redo stacks
     * keep earlier lists as-is, and lets updateUnsavedChangesFlag compare lists by equality.
     */
    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())
    val annotations: StateFlow<List<Annotation>> = _annotations.asStateFlow()

    /**
     * Recomputed by updateUnsavedChangesFlag after every edit, so undoing back to the last saved
     * list turns it off again.
     */
    private val _hasUnsavedChanges = MutableStateFlow(false)
    val hasUnsavedChanges: StateFlow<Boolean> = _hasUnsavedChanges.asStateFlow()

    private val _selectedTool = MutableStateFlow(AnnotationTool.NONE)
    val selectedTool: StateFlow<AnnotationTool> = _selectedTool.asStateFlow()

    /**
     * When non-null and equal to [selectedTool], the editor shows a **color-only** sub-row (long-press).
     */
    private val _longPressColorTipAnchor = MutableStateFlow<AnnotationTool?>(null)
    val longPressColorTipAnchor: StateFlow<AnnotationTool?> = _longPressColorTipAnchor.asStateFlow()

    /**
     * Colours are unsigned 32-bit ARGB held in a Long. The init block below overwrites this
     * default with the colour stored in preferences, when preferences are available.
     */
    private val _drawingPenColor = MutableStateFlow(DEFAULT_PEN_COLOR)
    val drawingPenColor: StateFlow<Long> = _drawingPenColor.asStateFlow()

    private val _highlightColor = MutableStateFlow(DEFAULT_HIGHLIGHT_COLOR)
    val highlightColor: StateFlow<Long> = _highlightColor.asStateFlow()

    /**
     * Clamped into the pen step range at construction. resetPenStyle and setPenStrokeWidth apply
     * the same clamp, so the value never leaves STEPS.first()..STEPS.last().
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

    /**
     * Most-recent-first list, at most seven entries, kept in step with preferences by
     * setPenColorForDrawing.
     */
    private val _penRecentColors = MutableStateFlow<List<Long>>(emptyList())
    val penRecentColors: StateFlow<List<Long>> = _penRecentColors.asStateFlow()

    private val _highlightRecentColors = MutableStateFlow<List<Long>>(emptyList())
    val highlightRecentColors: StateFlow<List<Long>> = _highlightRecentColors.asStateFlow()

    /**
     * Kotlin runs property initialisers and init blocks in source order. This block must therefore
     * stay below the colour and recent-colour flows it writes; above them, those properties would
     * still be uninitialised.
     */
    init {
        loadPdfAnnotationColorStateFromPreferences()
    }

    private val _eraserRadius = MutableStateFlow(
        DEFAULT_ERASER_RADIUS.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last(),
        ),
    )
    val eraserRadius: StateFlow<Float> = _eraserRadius.asStateFlow()

    /**
     * Display page recorded when a drawing, highlight, text-box or link gesture starts, or when a
     * link dialog is requested. finishDrawing, addTextBoxWithRect and addLinkWithRect prefer it
     * over currentPage, so the result lands on the page where the gesture began. It is null when
     * no gesture is open.
     */
    private val _activeGestureDisplayPage = MutableStateFlow<Int?>(null)
    val activeGestureDisplayPage: StateFlow<Int?> = _activeGestureDisplayPage.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Touch points of the pen stroke in progress, in page-bitmap coordinates. finishDrawing
     * converts them into a Drawing annotation and empties the list.
     */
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

    /**
     * Rectangle being dragged with the TEXTBOX tool. Its first corner stays the start point, so
     * its left or top can exceed its right or bottom until normalizedRect is applied.
     */
    private val _textBoxRect = MutableStateFlow<Rect?>(null)
    val textBoxRect: StateFlow<Rect?> = _textBoxRect.asStateFlow()

    private val _textBoxPosition = MutableStateFlow<Offset?>(null)
    val textBoxPosition: StateFlow<Offset?> = _textBoxPosition.asStateFlow()

    private val _linkRect = MutableStateFlow<Rect?>(null)
    val linkRect: StateFlow<Rect?> = _linkRect.asStateFlow()

    /**
     * One slot of extra buffer lets tryEmit hand a rectangle over from non-suspending code. With
     * replay at zero, an event emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val _linkDialogEvent = MutableSharedFlow<Rect>(extraBufferCapacity = 1)
    val linkDialogEvent: SharedFlow<Rect> = _linkDialogEvent.asSharedFlow()

    private val _selectedImageUri = MutableStateFlow<Uri?>(null)
    val selectedImageUri: StateFlow<Uri?> = _selectedImageUri.asStateFlow()

    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    val selectedImageAnnotationId: StateFlow<String?> = _selectedImageAnnotationId.asStateFlow()

    private val _imageContextMenuVisible = MutableStateFlow(false)
    val imageContextMenuVisible: StateFlow<Boolean> = _imageContextMenuVisible.asStateFlow()

    /**
     * Pair of image id and its in-progress on-screen rect. The Image annotation itself stays
     * unchanged until finishImageResize commits the rect.
     */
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

    /**
     * Shape chosen from the shape picker but not placed yet. startDrawing places it at the next
     * touch when the tool is SHAPE, and placeSelectedShapeAt clears it once the shape exists.
     */
    private val _pendingShapeType = MutableStateFlow<PdfShapeType?>(null)
    internal val pendingShapeType: StateFlow<PdfShapeType?> = _pendingShapeType.asStateFlow()

    /**
     * One-shot request for the UI to focus the keyboard on this text box. The UI clears it through
     * consumeTextBoxKeyboardFocusRequest after acting on it.
     */
    private val _pendingTextBoxKeyboardFocusId = MutableStateFlow<String?>(null)
    val pendingTextBoxKeyboardFocusId: StateFlow<String?> = _pendingTextBoxKeyboardFocusId.asStateFlow()

    /**
     * Baseline for updateUnsavedChangesFlag. Only snapshotCurrentStateAsSaved sets it, after a
     * load or a successful export.
     */
    private var lastSavedAnnotations: List<Annotation> = emptyList()
    private var lastSavedPageOrder: List<Int> = emptyList()

    /**
     * Element i holds the original page index shown at display position i. The list is empty until
     * a document with pages has loaded.
     */
    private val _pageOrder = MutableStateFlow<List<Int>>(emptyList())
    val pageOrder: StateFlow<List<Int>> = _pageOrder.asStateFlow()

    /**
     * Each entry is a full copy of the annotation list as it was before one edit. The shape edits,
     * updateTextBox and the finish-resize methods drop the oldest entry once there are more than
     * 50. saveAnnotation, deletion, clearing and the eraser push without trimming.
     */
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()

    /**
     * Mirrors whether the undo stack is empty. updateUndoRedoState must run after any stack
     * change, or the buttons fall out of step with the stack.
     */
    private val _canUndo = MutableStateFlow(false)
    val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()

    private val _canRedo = MutableStateFlow(false)
    val canRedo: StateFlow<Boolean> = _canRedo.asStateFlow()

    /**
     * Drops the chosen image in the centre of the current page. placeImage centres the image on
     * the given point, so passing the page midpoint centres it on the page. When the page bitmap
     * is not loaded yet, it relaunches itself after 100 ms and checks again.
     */
    private fun autoPlaceImage() {
        val doc = _pdfDocument.value ?: run {
            Log.w("PdfViewModel", "autoPlaceImage: PDF document is null")
            return
        }
        _selectedImageUri.value ?: run {
            Log.w("PdfViewModel", "autoPlaceImage: Image URI is null")
            return
        }
        // pageCount - 1 is the upper bound, so this coerce needs a document with at least one
        // page.
        val page = _currentPage.value.coerceIn(0, doc.pageCount - 1)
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
        val x = pageWidth/2f
        val y = pageHeight/2f
        placeImage(page, Offset(x,y))
    }

    /**
     * Returns the points where the eraser disc is applied for this move. Spacing them at most
     * about half the radius apart leaves no unerased gap between fast touch samples. Example:
     * radius 20 gives step 10; a move from (0,0) to (35,0) gives segments 3 and points at x ≈
     * 11.7, 23.3 and 35.
     */
    private fun buildEraseCenters(current: Offset, radius: Float): List<Offset> {
        // The first sample of a gesture has no previous point, so only the touch point itself is
        // erased.
        val previous = lastEraserBitmapPos ?: return listOf(current)
        val dx = current.x - previous.x
        val dy = current.y - previous.y
        val distance = hypot(dx, dy)
        // The floor of 1 px keeps the division below finite and the point count bounded for tiny
        // radii.
        val step = (radius * 0.5f).coerceAtLeast(1f)
        if (distance <= step) return listOf(current)
        val segments = (distance / step).toInt()
        val result = mutableListOf<Offset>()
        for (index in 1..segments) {
            val fraction = index / segments.toFloat()
            result += Offset(
                x = previous.x + (dx * fraction),
                y = previous.y + (dy * fraction)
            )
        }
        // Float interpolation may not land exactly on current, so current is appended whenever the
        // last point differs. The touch point itself is therefore always erased.
        if (result.isEmpty() || result.last() != current) result += current
        return result
    }

    /**
     * Fits a rect inside a page by first shrinking its size to between 1 px and the page size,
     * then sliding its top-left corner inside. Example: page 100×50 and rect left 80, width 40
     * keeps width 40 and moves left to 60, giving 60..100. Page sizes under 1 are treated as 1.
     */
    private fun clampRectToPageBounds(rect: Rect, pageWidth: Float, pageHeight: Float): Rect {
        val safePageWidth = pageWidth.coerceAtLeast(1f)
        val safePageHeight = pageHeight.coerceAtLeast(1f)
        val width = rect.width.coerceIn(1f, safePageWidth)
        val height = rect.height.coerceIn(1f, safePageHeight)
        val left = rect.left.coerceIn(0f, (safePageWidth - width).coerceAtLeast(0f))
        val top = rect.top.coerceIn(0f, (safePageHeight - height).coerceAtLeast(0f))
        return Rect(left, top, left + width, top + height)
    }

    /**
     * Drag rects are built from the start corner to the current finger, so dragging up or left
     * inverts them; this puts left/top back at the smaller coordinates.
     */
    private fun normalizedRect(r: Rect): Rect =
        Rect(minOf(r.left, r.right), minOf(r.top, r.bottom), maxOf(r.left, r.right), maxOf(r.top, r.bottom))

    /**
     * After undo/redo, clears the resize overlays and drops selections and context menus
     * whose annotation no longer exists.
     */
    private fun clearTransientAnnotationUiStateAfterHistoryJump() {
        // Resize overlays are dropped unconditionally, because their rects were measured against
        // the list that undo or redo just replaced.
        _textLinkResizeState.value = null
        _shapeResizeState.value = null
        _imageResizeState.value = null
        // Each selection kind below is dropped together with its menus only when its id is missing
        // from the restored list. A selection whose annotation survives the jump stays selected.
        val list = _annotations.value
        _selectedTextLinkAnnotationId.value?.let { id ->
            if (list.none { it.id == id }) {
                _selectedTextLinkAnnotationId.value = null
                _textBoxContextMenuVisible.value = false
                _linkContextMenuVisible.value = false
                _linkEditModeAnnotationId.value = null
            }
        }
        _selectedShapeAnnotationId.value?.let { id ->
            if (list.none { it.id == id }) {
                _selectedShapeAnnotationId.value = null
                _shapeContextMenuVisible.value = false
            }
        }
        _selectedImageAnnotationId.value?.let { id ->
            if (list.none { it.id == id }) {
                _selectedImageAnnotationId.value = null
                _imageContextMenuVisible.value = false
            }
        }
    }

    /**
     * Measures the label with StaticLayout at the given sp size and grows the rect so the text and
     * a padding inset fit. Each dimension has a floor, and the result never extends past the page
     * bitmap. The rect only grows: a rect already larger than the text keeps its size. Page size
     * comes from pageBitmapSizeForLayout, so this still works before the page is rendered.
     */
    private fun expandLinkRectToFitLabel(
        rect: Rect,
        label: String,
        pageIndex: Int,
        fontSizeSp: Float
    ): Rect {
        // Padding is 4 dp converted to pixels, so on a density-2 screen it is 8 px on each side.
        val density = getApplication<Application>().resources.displayMetrics.density
        val padding = 4f * density
        val left = rect.left.coerceAtLeast(0f)
        val top = rect.top.coerceAtLeast(0f)
        val (pageWidth, pageHeight) = pageBitmapSizeForLayout(pageIndex)
        // Text may wrap only within the space right of the box's left edge, less both paddings.
        // The floor of 48 px keeps StaticLayout's width positive even when the box starts at the
        // page's right edge.
        val maxTextWidth = (pageWidth - left - (padding * 2f)).toInt().coerceAtLeast(48)
        val textSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            fontSizeSp,
            getApplication<Application>().resources.displayMetrics
        )
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = textSizePx
            isAntiAlias = true
        }
        // An empty label is laid out as a single space, so the layout still has one line and a
        // real height for the box.
        val displayLabel = if (label.isEmpty()) " " else label
        // Long labels without any space use the simple break strategy; all others use high quality.
        val breakStrategy =
            if (label.length > 48 && !label.contains(' ')) {
                Layout.BREAK_STRATEGY_SIMPLE
            } else {
                Layout.BREAK_STRATEGY_HIGH_QUALITY
            }
        // No line spacing extra and no font padding, so layout.height is just the stacked line
        // heights and the padding added below is the only inset.
        val layout = StaticLayout.Builder.obtain(
            displayLabel,
            0,
            displayLabel.length,
            paint,
            maxTextWidth
        ).setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .setLineSpacing(0f, 1f)
            .setBreakStrategy(breakStrategy)
            .build()
        // The box width follows the widest wrapped line, not maxTextWidth, so short labels get
        // narrow boxes.
        var maxLineWidth = 0f
        for (lineIndex in 0 until layout.lineCount) {
            maxLineWidth = max(maxLineWidth, layout.getLineWidth(lineIndex))
        }
        val textWidth = ceil(maxLineWidth.toDouble()).toInt().coerceAtLeast(1)
        val textHeight = layout.height
        // Grow the box to fit the text (+ inset padding), never past the page edge.
        val width = max(rect.width, max(textWidth + (padding * 2f), 96f)).coerceAtMost(pageWidth - left)
        val height = max(rect.height, max(textHeight + (padding * 2f), 48f)).coerceAtMost(pageHeight - top)
        val rightCandidate = left + width
        // If the box would still run past the page edge, it slides back so its far edge sits on
        // that edge, stopping at 0.
        val fittedLeft = if (rightCandidate <= pageWidth) left else (pageWidth - width).coerceAtLeast(0f)
        val bottomCandidate = top + height
        val fittedTop = if (bottomCandidate <= pageHeight) top else (pageHeight - height).coerceAtLeast(0f)
        return Rect(
            left = fittedLeft,
            top = fittedTop,
            right = fittedLeft + width,
            bottom = fittedTop + height
        )
    }

    /**
     * Sizes a new text box around a single line of text drawn at 16 px, centred on the dragged
     * rect. Without a bitmap for the page the dragged rect is returned as-is. Blank text keeps the
     * dragged rect, clamped inside the page; finishDrawing always passes empty text, so
     * drag-created boxes take that path.
     */
    private fun getContentFittedTextRect(pageIndex: Int, fallbackRect: Rect, text: String): Rect {
        val bitmap = _pageBitmaps.value[pageIndex] ?: return fallbackRect
        val pageWidth = bitmap.width.toFloat()
        val pageHeight = bitmap.height.toFloat()
        if (text.isBlank()) {
            return clampRectToPageBounds(fallbackRect, pageWidth, pageHeight)
        }

        // These are raw pixel values on a plain Paint, not sp, so the measurement ignores the
        // user's font scale.
        val textSize = 16f
        val horizontalPadding = 20f
        val verticalPadding = 14f
        val minWidth = 90f
        val minHeight = 40f

        val paint = android.graphics.Paint().apply {
            this.textSize = textSize
            this.isAntiAlias = true
        }
        val bounds = android.graphics.Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // Example: text measuring 50 px wide is first raised to 90, then gains 20 px of padding on
        // each side to become 130. A 12 px glyph height is raised to 40, plus 14 px above and
        // below, giving 68.
        val measuredWidth = paint.measureText(text).coerceAtLeast(minWidth)
        val measuredHeight = bounds.height().toFloat().coerceAtLeast(minHeight)

        // Capping at the page size keeps a very long single line from producing a box wider than
        // the page.
        val fittedWidth = (measuredWidth + horizontalPadding * 2).coerceIn(minWidth, pageWidth)
        val fittedHeight = (measuredHeight + verticalPadding * 2).coerceIn(minHeight, pageHeight)

        // Keeps the new box centred on the dragged one. Example: dragged left 100 and width 200
        // with fitted width 130 gives left 100 + (200 - 130) / 2 = 135, then clamped so the box
        // stays on the page.
        val left = (fallbackRect.left + (fallbackRect.width - fittedWidth) / 2f)
            .coerceIn(0f, (pageWidth - fittedWidth).coerceAtLeast(0f))
        val top = (fallbackRect.top + (fallbackRect.height - fittedHeight) / 2f)
            .coerceIn(0f, (pageHeight - fittedHeight).coerceAtLeast(0f))

        return Rect(left, top, left + fittedWidth, top + fittedHeight)
    }

    /**
     * Builds a rect centred on the current page bitmap, widthRatio of the page wide (at least 120
     * px) and fixedHeightPx tall (at least 48 px). Example: a 1000×1400 bitmap with ratio 0.2 and
     * height 200 gives 200×200 at left 400, top 600. Returns null until the document and that
     * page's bitmap exist.
     */
    private fun getDefaultOperationRect(widthRatio: Float, fixedHeightPx: Float): Rect? {
        val doc = _pdfDocument.value ?: return null
        val pageIndex = _currentPage.value.coerceIn(0, doc.pageCount - 1)
        val bitmap = _pageBitmaps.value[pageIndex] ?: return null

        // The right and bottom are later capped at the bitmap edge, so on a page narrower than 120
        // px the rect is narrower than this width.
        val width = (bitmap.width * widthRatio).coerceAtLeast(120f)
        val height = fixedHeightPx.coerceAtLeast(48f)
        val left = ((bitmap.width - width) / 2f).coerceAtLeast(0f)
        val top = ((bitmap.height - height) / 2f).coerceAtLeast(0f)

        return Rect(
            left = left,
            top = top,
            right = (left + width).coerceAtMost(bitmap.width.toFloat()),
            bottom = (top + height).coerceAtMost(bitmap.height.toFloat())
        )
    }

    /**
     * Opens the content URI on the IO dispatcher and decodes it down-sampled toward a 2000×2000
     * bound. Every failure path returns null and logs it. placeImage therefore only has to handle
     * a null bitmap.
     */
    private suspend fun loadImageBitmap(uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = getApplication<Application>().contentResolver.openInputStream(uri)
                if (inputStream == null) {
                    Log.e("PdfViewModel", "loadImageBitmap: Failed to open input stream for URI: $uri")
                    return@withContext null
                }
                // use closes the stream whether decoding succeeds or throws.
                inputStream.use { stream ->
                    val decoded = decodeScaledBitmap(
                        stream,
                        2000,
                        2000
                    )
                    if (decoded == null) {
                        Log.e("PdfViewModel", "loadImageBitmap: Failed to decode bitmap from URI: $uri")
                    }
                    decoded
                }
            } catch (e: SecurityException) {
                Log.e("PdfViewModel", "loadImageBitmap: SecurityException - URI permission may have expired: ${e.message}", e)
                Log.e("PdfViewModel", "loadImageBitmap: URI: $uri")
                null
            } catch (e: Exception) {
                Log.e("PdfViewModel", "loadImageBitmap: Error loading bitmap: ${e.message}", e)
                Log.logException(e)
                null
            }
        }
    }

    /**
     * Restores the last used pen/highlight colors and their recent lists from [UserPreferences].
     */
    private fun loadPdfAnnotationColorStateFromPreferences() {
        // Without the app's preferences object, the flows keep their compiled defaults.
        val prefs = pdfUserPreferences() ?: return
        // Preferences store colours as signed Ints. Masking with 0xFFFFFFFF turns them into
        // unsigned 32-bit Longs, so opaque black (Int -16777216) becomes 0xFF000000. Normalising
        // then turns any stored zero-alpha value into an opaque colour.
        _drawingPenColor.value =
            normalizeOpaqueArgbLong(prefs.pdfAnnotationLastPencilColorArgb.toLong() and 0xFFFFFFFFL)
        _highlightColor.value =
            normalizeOpaqueArgbLong(prefs.pdfAnnotationLastHighlightColorArgb.toLong() and 0xFFFFFFFFL)
        // Recent lists are masked the same way but not normalised; setPenColorForDrawing and
        // setPenColorForHighlight store only colours that are already normalised.
        _penRecentColors.value =
            prefs.pdfAnnotationRecentPencilColors.map { it.toLong() and 0xFFFFFFFFL }
        _highlightRecentColors.value =
            prefs.pdfAnnotationRecentHighlightColors.map { it.toLong() and 0xFFFFFFFFL }
    }

    /**
     * Page bitmap dimensions used for text-box / link layout. Falls back when raster is not ready yet.
     */
    private fun pageBitmapSizeForLayout(pageIndex: Int): Pair<Float, Float> {
        // Falls back from the requested page to the current page, the focused page and then any
        // loaded bitmap. Layout of a link on a page not yet rendered therefore borrows another
        // page's size. This works as long as pages share a size.
        val map = _pageBitmaps.value
        val bitmap = map[pageIndex]
            ?: map[_currentPage.value]
            ?: map[_focusedDisplayPage.value]
            ?: map.values.firstOrNull()
        return if (bitmap != null) {
            bitmap.width.toFloat() to bitmap.height.toFloat()
        } else {
            // With no page rendered at all, a fixed square bound is used so that text layout still
            // gets finite limits.
            val fallback = 2048f
            fallback to fallback
        }
    }

    /**
     * Returns null when the Application is not a NoteBookBaseApplication, and every caller then
     * skips its preference read or write.
     */
    private fun pdfUserPreferences(): UserPreferences? {
        val app = getApplication<Application>()
        return (app as? NoteBookBaseApplication)?.userPreferences
    }

    /**
     * Loads the image asynchronously and scales it to fit a 400 px square. It centres the image on
     * position, clamped inside the page bitmap when that bitmap is known. It then adds the
     * annotation, selects it and opens its resize overlay. The page index is fixed before the
     * coroutine starts, so a page change during decoding does not move the image.
     */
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
        // displayPageIndex is coerced into the document's page range before use.
        val currentPageNum = displayPageIndex.coerceIn(0, document.pageCount - 1)

        // The annotation is added inside the coroutine, so a cancelled scope adds nothing.
        viewModelScope.launch {
            try {
                val bitmap = loadImageBitmap(imageUri)
                if (bitmap != null) {

                    // Fit the image into a 400px square, keeping its aspect ratio
                    val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                    // Example: a 1600×800 image (aspect 2) becomes 400×200; a 600×900 image
                    // (aspect ≈0.667) becomes about 266.7×400.
                    val maxDimension = 400f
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

                    // position is treated as the image centre, so half the size is subtracted
                    // before clamping. Clamping keeps the whole image on the page unless the image
                    // is larger than the page, in which case it pins to 0.
                    val pageBitmap = _pageBitmaps.value[currentPageNum]
                    val adjustedPosition = if (pageBitmap != null) {
                        val maxX = (pageBitmap.width - width).coerceAtLeast(0f)
                        val maxY = (pageBitmap.height - height).coerceAtLeast(0f)
                        Offset(
                            (position.x - width / 2f).coerceIn(0f, maxX),
                            (position.y - height / 2f).coerceIn(0f, maxY)
                        )
                    } else {
                        // Without a page bitmap, there are no bounds to clamp to, so the centred
                        // offset is used unclamped.
                        Offset(position.x - width / 2f, position.y - height / 2f)
                    }

                    val annotationId = UUID.randomUUID().toString()
                    val imageAnnotation = Annotation.Image(
                        annotationId = annotationId,
                        page = currentPageNum,
                        position = adjustedPosition.toPdfPoint(),
                        imageUri = imageUri,
                        width = width,
                        height = height
                    )

                    // saveAnnotation records the undo entry before selection changes, so undoing
                    // removes the image in one step.
                    saveAnnotation(imageAnnotation)
                    // Set resize state so the image can be resized immediately
                    val initialRect = Rect(
                        left = adjustedPosition.x,
                        top = adjustedPosition.y,
                        right = adjustedPosition.x + width,
                        bottom = adjustedPosition.y + height
                    )
                    // selectImageAnnotation also sets the tool to NONE and clears
                    // selectedImageUri, which ends image-import mode. The resize state is assigned
                    // after it, because selection changes would otherwise reset related overlay
                    // state.
                    selectImageAnnotation(imageAnnotation.id)
                    _imageResizeState.value = Pair(imageAnnotation.id, initialRect)
                } else {
                    Log.e(TAG, "placeImage: Failed to load image bitmap from URI: $imageUri")

                    // On a failed decode, image-import mode is left so the UI does not wait for a
                    // placement that cannot happen.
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
     * Returns false without side effects when the page has no bitmap, letting the caller load the
     * page and retry. It sets the pending type again before placing, because the retry runs later
     * and placeSelectedShapeAt reads the type from that flow.
     */
    private fun tryPlacePendingShapeAtCenterCurrentPage(
        model: PdfAnnotateViewModel,
        pageIndex: Int,
        type: PdfShapeType
    ): Boolean {
        // Reads through the model parameter rather than this, so the same code works whether it is
        // called directly or from the coroutine in placePendingShapeAtCenterCurrentPage.
        val pageBitmap = model._pageBitmaps.value[pageIndex] ?: return false
        val center = Offset(pageBitmap.width / 2f, pageBitmap.height / 2f)
        model._pendingShapeType.value = type
        model.placeSelectedShapeAt(pageIndex, center)
        return true
    }

    /**
     * Creates a 200×200 shape of the pending type centred on center and clamped inside the page
     * bitmap. It adds the shape, selects it with its resize overlay and menu, and ends SHAPE mode.
     * Missing document, bitmap or pending type makes it a no-op, leaving the pending type in
     * place.
     */
    private fun placeSelectedShapeAt(displayPageIndex: Int, center: Offset) {
        val pdf = _pdfDocument.value ?: return
        val pageIndex = displayPageIndex.coerceIn(0, pdf.pageCount - 1)
        val pageBitmap = _pageBitmaps.value[pageIndex] ?: return
        val shapeType = _pendingShapeType.value ?: return

        // Example: center (50, 50) gives left = -50 coerced to 0, so a tap near the corner puts
        // the shape flush with the page edge, not centred on the tap.
        val widthPx = 200f
        val heightPx = 200f
        val left = (center.x - widthPx / 2f).coerceIn(0f, (pageBitmap.width - widthPx).coerceAtLeast(0f))
        val top = (center.y - heightPx / 2f).coerceIn(0f, (pageBitmap.height - heightPx).coerceAtLeast(0f))
        val rect = Rect(left, top, left + widthPx, top + heightPx)

        val id = UUID.randomUUID().toString()
        // New shapes always start black with a 3 px stroke, independent of the pen colour and
        // width flows.
        val defaultColor = 0xFF000000
        val defaultStroke = 3f
        val annotation = when (shapeType) {
            PdfShapeType.CIRCLE -> Annotation.Circle(
                annotationId = id,
                page = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.SQUARE -> Annotation.Square(
                annotationId = id,
                page = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.TRIANGLE -> Annotation.Triangle(
                annotationId = id,
                page = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.STAR -> Annotation.Star(
                annotationId = id,
                page = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.HEXAGON -> Annotation.Hexagon(
                annotationId = id,
                page = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
            PdfShapeType.ARROW -> Annotation.Arrow(
                annotationId = id,
                page = pageIndex,
                rect = rect.toPdfRect(),
                color = defaultColor,
                strokeWidth = defaultStroke
            )
        }

        // Order matters: selectShapeAnnotation closes menus and sets the tool to NONE, so the
        // resize state and the visible menu must be set after it.
        saveAnnotation(annotation)
        selectShapeAnnotation(id)
        _shapeResizeState.value = id to rect
        _pendingShapeType.value = null
        _selectedTool.value = AnnotationTool.NONE
        _shapeContextMenuVisible.value = true
    }

    // ========== Annotation Undo / Redo ==========

    private fun saveAnnotation(annotation: Annotation) {
        // toList copies the list, so the snapshot does not depend on the list held by the flow.
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        _annotations.value = _annotations.value + annotation
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    /**
     * Marks the current list and page order as saved and empties both history stacks. Undo
     * therefore cannot reach back past a load or a successful export.
     */
    private fun snapshotCurrentStateAsSaved() {
        lastSavedAnnotations = _annotations.value.toList()
        lastSavedPageOrder = _pageOrder.value.toList()
        _hasUnsavedChanges.value = false
        _undoStack.clear()
        _redoStack.clear()
        updateUndoRedoState()
    }

    /**
     * Applies transform to the selected shape. A null result from transform means no change: no
     * undo entry is pushed and the list is not replaced. The history is recorded from the flow's
     * current list before the edited copy is written back.
     */
    private fun updateSelectedShape(transform: (Annotation) -> Annotation?) {
        val shapeId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == shapeId }
        if (index < 0) return
        // The transform runs before any history change, so a declining transform leaves redo
        // intact.
        val updated = transform(list[index]) ?: return
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) _undoStack.removeAt(0)
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * Must run after every push, pop or clear of either stack, since the flows are not derived
     * automatically.
     */
    private fun updateUndoRedoState() {
        _canUndo.value = _undoStack.isNotEmpty()
        _canRedo.value = _redoStack.isNotEmpty()
    }

    /**
     * List equality compares elements in order with equals. An edit followed by its undo, or by a
     * reorder back to the saved order, therefore clears the flag.
     */
    private fun updateUnsavedChangesFlag() {
        val annotationsMatch = _annotations.value == lastSavedAnnotations
        val pageOrderMatch = _pageOrder.value == lastSavedPageOrder
        _hasUnsavedChanges.value = !annotationsMatch || !pageOrderMatch
    }

    /**
     * Switches to SHAPE mode with a circle pending, then tries to place it at the centre of a
     * default rect on the current page.
     */
    fun addDefaultShapeAtCurrentPage() {
        // Done first because it also clears every selection. If the page bitmap is missing, the
        // method returns with the circle still pending, so the next touch in SHAPE mode places it
        // through startDrawing.
        setPendingShapeType(PdfShapeType.CIRCLE)
        // Only the centre of this rect is used; placeSelectedShapeAt applies its own 200×200 size.
        val visibleRect = getDefaultOperationRect(widthRatio = 0.2f, fixedHeightPx = 200f) ?: return
        val pdf = _pdfDocument.value ?: return
        val pageIndex = _currentPage.value.coerceIn(0, pdf.pageCount - 1)
        placeSelectedShapeAt(pageIndex, visibleRect.center)
    }

    /**
     * Creates a link on the page recorded when the link gesture or dialog started, falling back to
     * the current page. Its box is enlarged to fit the label, then the link is selected and the
     * placement state is cleared. The dialog that collects text and URL runs between finishDrawing
     * (or requestLinkDialogAtCurrentPage) and this call.
     */
    fun addLinkWithRect(rect: Rect, displayText: String, url: String) {
        val pdf = _pdfDocument.value
        // Without a document, or with zero pages, the raw index is used uncoerced, because
        // coerceIn(0, -1) would throw.
        val rawPageIndex = _activeGestureDisplayPage.value ?: _currentPage.value
        val pageIndex = if (pdf != null && pdf.pageCount > 0) {
            rawPageIndex.coerceIn(0, pdf.pageCount - 1)
        } else {
            rawPageIndex
        }

        // A blank display text falls back to the trimmed URL, so the link always shows a visible
        // label.
        val safeText = displayText.trim().ifBlank { url.trim() }
        val fontSize = 16f
        // The font size passed here must match the one stored on the annotation below, or the
        // measured box would not fit the rendered text.
        val fittedRect = expandLinkRectToFitLabel(rect, safeText, pageIndex, fontSize)

        val id = UUID.randomUUID().toString()
        val annotation = Annotation.Link(
            annotationId = id,
            page = pageIndex,
            position = fittedRect.topLeft.toPdfPoint(),
            width = fittedRect.width,
            height = fittedRect.height,
            displayText = safeText,
            url = url.trim(),
            fontSize = fontSize
        )
        // Selecting the new link also sets the tool to NONE, so the next touch does not start
        // another link.
        saveAnnotation(annotation)
        selectTextLinkAnnotation(annotation.id)
        _linkRect.value = null
        _activeGestureDisplayPage.value = null
    }

    /**
     * Adds a text box at position on the current page, without clamping the page index or the box.
     * Its background uses the same ARGB value as DEFAULT_HIGHLIGHT_COLOR, with a black border.
     * Unlike addTextBoxWithRect, it does not select the box or request keyboard focus.
     */
    fun addTextBox(position: Offset, text: String, width: Float, height: Float) {
        val annotationId = UUID.randomUUID().toString()
        val currentPageNum = _currentPage.value

        val textBox = Annotation.TextBox(
            annotationId = annotationId,
            page = currentPageNum,
            position = position.toPdfPoint(),
            width = width,
            height = height,
            text = text,
            textColor = 0xFF000000,
            backgroundColor = 0xFFFFFF00,
            borderColor = 0xFF000000,
            fontSize = 16f
        )
        saveAnnotation(textBox)
    }

    /**
     * Creates an empty-styled text box on the gesture's page, sized by getContentFittedTextRect
     * with transparent background and border. It selects the box, leaves TEXTBOX mode, asks the UI
     * to focus the keyboard on it, and clears the drag state.
     */
    fun addTextBoxWithRect(rect: Rect, text: String) {
        val pdf = _pdfDocument.value
        val rawPageIndex = _activeGestureDisplayPage.value ?: _currentPage.value
        val pageIndex = if (pdf != null && pdf.pageCount > 0) {
            rawPageIndex.coerceIn(0, pdf.pageCount - 1)
        } else {
            rawPageIndex
        }

        // The returned rect is in page-bitmap coordinates, and its top-left becomes the annotation
        // position.
        val fittedRect = getContentFittedTextRect(pageIndex, rect, text)
        val annotationId = UUID.randomUUID().toString()
        val textBox = Annotation.TextBox(
            annotationId = annotationId,
            page = pageIndex,
            position = fittedRect.topLeft.toPdfPoint(),
            width = fittedRect.width,
            height = fittedRect.height,
            text = text,
            textColor = 0xFF000000,
            backgroundColor = 0x00000000,
            borderColor = 0x00000000,
            fontSize = 16f
        )
        // The undo entry is pushed before selection, so one undo removes the new box.
        saveAnnotation(textBox)
        selectTextLinkAnnotation(textBox.id)
        _selectedTool.value = AnnotationTool.NONE
        // Set after selectTextLinkAnnotation, which does not touch this flow, so the focus request
        // survives selection.
        _pendingTextBoxKeyboardFocusId.value = textBox.id
        _textBoxRect.value = null
        _textBoxPosition.value = null
        _activeGestureDisplayPage.value = null
    }

    /**
     * Adds a black text comment at position on the current page, with the page index used as-is
     * and no selection change.
     */
    fun addTextComment(position: Offset, text: String) {
        val annotationId = UUID.randomUUID().toString()
        val currentPageNum = _currentPage.value

        val textComment = Annotation.TextComment(
            annotationId = annotationId,
            page = currentPageNum,
            position = position.toPdfPoint(),
            text = text,
            color = 0xFF000000
        )
        saveAnnotation(textComment)
    }

    /**
     * Erases around the eraser path on one display page. Drawing strokes and multi-point
     * highlights are clipped into the pieces outside the eraser. Every other annotation, including
     * single-point highlights, is removed whole when any eraser centre hits it. The list is
     * replaced only when something changed, and no undo entry is pushed here; endEraserGesture
     * records the whole gesture.
     */
    fun applyEraserAt(
        bitmapX: Float,
        bitmapY: Float,
        eraserRadius: Float,
        pageDisplayIndex: Int
    ) {
        // Centres must be computed before lastEraserBitmapPos is updated, because
        // buildEraseCenters interpolates from the previous point.
        val current = Offset(bitmapX, bitmapY)
        val centers = buildEraseCenters(current, eraserRadius)
        lastEraserBitmapPos = current
        val snapshot = _annotations.value
        val next = mutableListOf<Annotation>()
        var changed = false
        // Strokes are clipped around each eraser center; other annotations are removed whole when hit.
        snapshot.forEach { a ->
            if (a.pageNumber != pageDisplayIndex) {
                // Annotations on other pages are copied through unchanged, keeping their ids.
                next.add(a)
                return@forEach
            }
            when (a) {
                is Annotation.Drawing -> {
                    // The hit radius includes half the stroke width, so the eraser removes ink
                    // that touches the stroke's edge and not only its centreline. Example: eraser
                    // 20 and stroke 3 give 21.5.
                    val r = eraserRadius + a.strokeWidth / 2f
                    // Each centre clips every piece left by the previous centre, so one move can
                    // split a stroke into several pieces.
                    var pieces = listOf(a.path)
                    for (c in centers) {
                        pieces = pieces.flatMap { p ->
                            DrawingPathErase.clipDrawingPath(p, c.x, c.y, r)
                        }
                    }
                    // An empty result means the whole stroke was erased: nothing is added back,
                    // but changed is still set below.
                    if (pieces.isNotEmpty()) {
                        // One piece equal to the original means the eraser missed, so the original
                        // object and id are kept. The early return also skips setting changed.
                        if (pieces.size == 1 &&
                            DrawingPathErase.pathsBitmapEqual(pieces[0], a.path)
                        ) {
                            next.add(a)
                            return@forEach
                        } else {
                            // Each surviving piece becomes a new Drawing with a fresh id and the
                            // original colour and width. A selection pointing at the old id no
                            // longer matches anything.
                            for (piece in pieces) {
                                next.add(
                                    Annotation.Drawing(
                                        annotationId = UUID.randomUUID().toString(),
                                        page = a.page,
                                        path = piece,
                                        color = a.color,
                                        strokeWidth = a.strokeWidth
                                    )
                                )
                            }
                        }
                    }
                    // Reached both when the stroke vanished entirely and when it was split.
                    changed = true
                }
                is Annotation.Highlight -> {
                    // Path highlights are clipped the same way as strokes. A highlight with one
                    // point or none is treated like any other annotation and removed whole when
                    // hit.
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
                                            annotationId = UUID.randomUUID().toString(),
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
                        // Only the hit test decides; a hit removes the highlight entirely.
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
                    // Shapes, text boxes, links, images and the other annotation kinds are
                    // all-or-nothing: any centre that hits removes the whole annotation.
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
        // Skipping the assignment when nothing changed avoids emitting a new list on every eraser
        // move that hits nothing.
        if (changed) {
            _annotations.value = next
            eraserGestureDirty = true
            updateUnsavedChangesFlag()
        }
    }

    /**
     * Must be called before the first applyEraserAt of a drag. Without a baseline,
     * endEraserGesture returns early and the erase gets no undo entry.
     */
    fun beginEraserGesture() {
        eraserGestureBaseline = _annotations.value.toList()
        eraserGestureDirty = false
        lastEraserBitmapPos = null
    }

    /**
     * Discards the unfinished stroke or highlight without creating an annotation. For other tools
     * it does nothing, so drag rects for text boxes and links stay in place.
     */
    fun cancelInProgressDrawing() {
        when (_selectedTool.value) {
            AnnotationTool.DRAWING -> {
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

    /**
     * Removes every annotation as one undoable step and resets every gesture, eraser, selection,
     * resize and menu state, since all of them could refer to removed annotations.
     */
    fun clearAllAnnotations() {
        // An empty list returns early, so no empty undo entry is pushed.
        if (_annotations.value.isEmpty()) return
        // Only the list is restorable by undo; the cleared selections and menus stay cleared after
        // undo.
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        _annotations.value = emptyList()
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
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    /**
     * Removes the annotations whose page number equals the current display page, as one undoable
     * step. It then drops any selection whose annotation disappeared.
     */
    fun clearCurrentPageAnnotations() {
        val page = _currentPage.value
        // The undo entry is pushed before filtering, whether or not the page had annotations.
        _undoStack.add(_annotations.value.toList())
        _redoStack.clear()
        _annotations.value = _annotations.value.filter { it.pageNumber != page }
        // Sync selection states if the selected annotation was on this page
        val selImg = _selectedShapeAnnotationId.value
        // Each selection kind is cleared together with its resize overlay and menus only when its
        // id is missing from the filtered list.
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
        // Filtering by id removes every annotation carrying that id. The selection checks below
        // compare against the given id, not against the filtered list.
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

    /**
     * Hides the long-press colour tip and records in preferences that it has been shown.
     * maybeShowLongPressColorTip then never shows it again.
     */
    fun dismissLongPressColorTip() {
        // Returns before writing preferences when no tip is showing, so the shown flag is only set
        // after the tip really appeared.
        if (_longPressColorTipAnchor.value == null) return
        _longPressColorTipAnchor.value = null
        pdfUserPreferences()?.pdfAnnotationLongPressColorTipShown = true
    }

    fun dismissTextBoxContextMenu() {
        _textBoxContextMenuVisible.value = false
    }

    /**
     * Copies the selected shape 24 px right and down, clamped to the page. It keeps colour, stroke
     * and fill, and selects the copy with its menu open. Non-shape selections, or a page without a
     * bitmap, make it a no-op.
     */
    fun duplicateSelectedShape() {
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val annotation = _annotations.value.firstOrNull { it.id == selectedId } ?: return
        val page = annotation.pageNumber
        val bitmap = _pageBitmaps.value[page] ?: return
        val pageWidth = bitmap.width.toFloat()
        val pageHeight = bitmap.height.toFloat()
        // Example: on a 1000 px wide page, a 100 px shape at left 900 would move to 924 but is
        // clamped back to 900. The copy then sits directly below the original instead of beside
        // it.
        val offset = 24f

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
        // Width and height are kept, so only the position is clamped.
        val newLeft = (currentRect.left + offset).coerceIn(0f, (pageWidth - width).coerceAtLeast(0f))
        val newTop = (currentRect.top + offset).coerceIn(0f, (pageHeight - height).coerceAtLeast(0f))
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

        // selectShapeAnnotation closes the menu, so the menu is reopened after selection.
        saveAnnotation(newAnnotation)
        selectShapeAnnotation(newId)
        _shapeContextMenuVisible.value = true
    }

    /**
     * Closes an eraser gesture. If anything was erased, the pre-gesture list becomes one undo
     * entry and redo is cleared. Selections whose annotations were destroyed are dropped. The
     * gesture fields are always reset, even when nothing changed.
     */
    fun endEraserGesture() {
        // No baseline means beginEraserGesture was not called, so there is nothing to record or
        // reset.
        val baseline = eraserGestureBaseline ?: return
        if (eraserGestureDirty) {
            // The baseline is the list as it stood before the whole drag, so a single undo
            // restores everything the drag erased.
            _undoStack.add(baseline)
            _redoStack.clear()
            updateUndoRedoState()
            updateUnsavedChangesFlag()
            // Deselect destroyed annotations
            val survivorIds = _annotations.value.map { it.id }.toSet()
            // Ids present before the drag but not after. Split strokes count as destroyed, because
            // their pieces received new ids.
            val destroyedIds = baseline.map { it.id }.toSet() - survivorIds
            for (id in destroyedIds) {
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
        // Cleared whether or not the gesture changed anything, so the next gesture starts fresh.
        eraserGestureBaseline = null
        eraserGestureDirty = false
        lastEraserBitmapPos = null
    }

    // ==================== Public Operations ====================

        fun exportPdf(outputFile: File, onResult: (Result<Uri>) -> Unit) {
            // Without a loaded document the callback is never invoked.
            val document = _pdfDocument.value ?: return
            viewModelScope.launch {
                _isSaving.value = true
                @Suppress("TooGenericExceptionCaught")
                try {
                    val result = PdfUtils.exportPdfWithAnnotations(
                        context = getApplication(),
                        sourceUri = document.uri,
                        annotations = _annotations.value,
                        outputFile = outputFile,
                        pageBitmaps = _pageBitmaps.value,
                        pageOrder = _pageOrder.value
                    )
                    // Only a successful export resets the saved baseline and history, so after a
                    // failure the unsaved flag and undo stack stay as they were.
                    if (result.isSuccess) {
                        snapshotCurrentStateAsSaved()
                    }
                    // viewModelScope runs on the main dispatcher, so onResult is called on the
                    // main thread for both outcomes.
                    onResult(result)
                } catch (e: Exception) {
                    Log.logException(e)
                    onResult(Result.failure(e))
                } finally {
                    // In finally, so isSaving clears even when the export throws.
                    _isSaving.value = false
                }
            }
        }

    // ==================== Gesture Handling ====================

    /**
     * Finalizes the in-progress gesture for the selected tool.
     */
    fun finishDrawing() {
        // Each branch resets its own gesture state; tools without a branch leave everything
        // untouched.
        val doc = _pdfDocument.value ?: return
        val displayPage = _currentPage.value.coerceIn(0, doc.pageCount - 1)

        val currentAnnotations = _annotations.value.toMutableList()

        // Use the page recorded at gesture start, if any.
        val finishPage = _activeGestureDisplayPage.value ?: displayPage
        // The recorded page is coerced again, since the document may have changed since the
        // gesture began.
        val page = finishPage.coerceIn(0, doc.pageCount - 1)

        when (_selectedTool.value) {
            AnnotationTool.DRAWING -> {
                val penColor = _drawingPenColor.value
                val penStrokeWidth = _penStrokeWidth.value
                // A path with a single point (a tap) creates no annotation, but is still discarded
                // below.
                if (_drawingPath.value.size > 1) {
                    val drawing = Annotation.Drawing(
                        annotationId = UUID.randomUUID().toString(),
                        page = page,
                        path = _drawingPath.value.map { it.toPdfPoint() },
                        color = penColor,
                        strokeWidth = penStrokeWidth
                    )
                    saveAnnotation(drawing)
                }
                // The path is cleared after saving, so the live preview and the committed stroke
                // never show at the same time.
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
                // The dragged rect is normalised first, because its raw corners may be inverted
                // when dragging up or left.
                val rect = _textBoxRect.value?.let { normalizedRect(it) }
                if (rect != null) {
                    // Drags of 10 px or less in either direction count as accidental and are
                    // dropped without creating a box.
                    if (rect.width > 10f && rect.height > 10f) {
                        // Passing empty text makes getContentFittedTextRect keep the dragged rect,
                        // clamped to the page. addTextBoxWithRect also clears the drag state and
                        // gesture page itself.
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
                val linkRect = _linkRect.value?.let { normalizedRect(it) }
                if (linkRect != null) {
                    // linkRect and the gesture page stay set while the dialog is open:
                    // addLinkWithRect reads the page later, and clearLinkPlacementState resets
                    // both if the dialog is cancelled.
                    if (linkRect.width > 10f && linkRect.height > 10f) {
                        // Trigger link dialog
                        _linkDialogEvent.tryEmit(linkRect)
                    } else {
                        // A too-small link drag is discarded along with its page, so no dialog
                        // opens.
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
        // Commits the in-progress rect to the image: its top-left becomes the position and its
        // size the new width and height. The overlay is cleared in every case, even when the id no
        // longer exists or belongs to a non-image.
        val (id, rect) = _imageResizeState.value ?: return
        val current = _annotations.value.toMutableList()
        val idx = current.indexOfFirst { it.id == id }
        if (idx >= 0) {
            val annotation = current[idx]
            if (annotation is Annotation.Image) {
                // The undo entry is pushed only when the annotation is really an image, trimming
                // the oldest entry past 50.
                _undoStack.add(_annotations.value.toList())
                if (_undoStack.size > 50) _undoStack.removeAt(0)
                _redoStack.clear()
                updateUndoRedoState()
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
        _imageResizeState.value = null
    }

    /** Finish resizing a shape and save to annotation. */
    fun finishShapeResize() {
        // Commits the in-progress rect to the shape through the data-class copy, keeping colour,
        // stroke and fill. An id that no longer exists clears the overlay and returns.
        val (id, rect) = _shapeResizeState.value ?: return
        val current = _annotations.value.toMutableList()
        val idx = current.indexOfFirst { it.id == id }
        // The overlay is cleared before returning, so a stale resize of a deleted shape cannot be
        // committed later.
        if (idx < 0) { _shapeResizeState.value = null; return }
        val annotation = current[idx]
        val updated: Annotation? = when (annotation) {
            is Annotation.Circle -> annotation.copy(rect = rect.toPdfRect())
            is Annotation.Square -> annotation.copy(rect = rect.toPdfRect())
            is Annotation.Triangle -> annotation.copy(rect = rect.toPdfRect())
            is Annotation.Star -> annotation.copy(rect = rect.toPdfRect())
            is Annotation.Hexagon -> annotation.copy(rect = rect.toPdfRect())
            is Annotation.Arrow -> annotation.copy(rect = rect.toPdfRect())
            else -> null
        }
        // Non-shape annotations produce null and record no history; the overlay is still cleared
        // below.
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
        // Commits the in-progress rect to a text box or link by rebuilding it with the new
        // position and size. Text, colours, font size and rich-text HTML are carried over. Any
        // other annotation type is left alone, and the overlay is cleared in all cases.
        val (id, rect) = _textLinkResizeState.value ?: return
        val current = _annotations.value.toMutableList()
        val idx = current.indexOfFirst { it.id == id }
        if (idx >= 0) {
            val annotation = current[idx]
            // Built with named arguments so that every field except geometry is carried over from
            // the existing annotation.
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
        // Cleared even when nothing was committed, so the overlay never outlives the resize
        // gesture.
        _textLinkResizeState.value = null
    }

    /**
     * Default text-box rect in the current display page's image coordinates, centered on the page.
     * Null until the page bitmap is available.
     */
    fun getDefaultTextBoxRectAtCurrentPage(): Rect? {
        // Null is returned until the document has pages and the current page is rendered, so
        // callers must handle a missing rect.
        val doc = _pdfDocument.value ?: return null
        if (doc.pageCount <= 0) return null
        val displayIndex = _currentPage.value
        val pageIndex = displayIndex.coerceIn(0, doc.pageCount - 1)
        val bitmap = _pageBitmaps.value[pageIndex] ?: return null
        val bw = bitmap.width.toFloat()
        val bh = bitmap.height.toFloat()
        val minW = 120f
        val minH = 44f
        val aspect = 3f
        // Scale with page size: ~64–156px tall depending on page height (no extra screen factor).
        val linkedHeightFraction = 0.118f
        // Height is 11.8% of the page height, bounded to 64–156 px, and width is three times that.
        // Example: a 1000×1400 page gives 165.2 coerced to 156, so the box is 468×156 at left 266,
        // top 622.
        val tall = (bh * linkedHeightFraction).coerceIn(64f, 156f)
        val wide = tall * aspect
        val maxW = bw * 0.92f
        // When three times the height would exceed 92% of the page width, width takes that 92% (at
        // least 120) and height follows at one third (at least 44). Example: a 300 px wide, 1000
        // px tall page gives 276×92.
        val (approxWidth, approxHeight) = if (wide > maxW && maxW > 0f) {
            val w = maxW.coerceAtLeast(minW)
            val h = (w / aspect).coerceAtLeast(minH)
            w to h
        } else {
            wide to tall
        }
        val left = ((bw - approxWidth) / 2f).coerceAtLeast(0f)
        val top = ((bh - approxHeight) / 2f).coerceAtLeast(0f)
        val rect = Rect(left, top, left + approxWidth, top + approxHeight)
        // The final clamp guarantees the rect fits even when the minimum sizes exceed a very small
        // page.
        return clampRectToPageBounds(rect, bw, bh)
    }

    /** Maps a display position to the original page index; falls back to the display index when no order is set. */
    fun getOriginalPageIndex(displayIndex: Int): Int {
        // Without a page order, or for an index beyond it, display and original indices are
        // treated as the same page.
        val order = _pageOrder.value
        return if (order.isNotEmpty() && displayIndex < order.size) order[displayIndex] else displayIndex
    }

    fun goToPage(pageIndex: Int) {
        // Out-of-range indices are ignored, and both the current and focused page move together.
        val doc = _pdfDocument.value ?: return
        if (pageIndex >= 0 && pageIndex < doc.pageCount) {
            _currentPage.value = pageIndex
            _focusedDisplayPage.value = pageIndex
            loadPage(pageIndex)
        }
    }

    /** Renders the page at the given display position unless its bitmap is already cached. */
    fun loadPage(pageIndex: Int) {
        // The order is resolved now, so the render asks for the original page shown at this
        // display position.
        val doc = _pdfDocument.value ?: return
        val originalPageIndex = getOriginalPageIndex(pageIndex)
        // The cache is keyed by display index, so a page already shown at this position is not
        // rendered again.
        if (_pageBitmaps.value.containsKey(pageIndex)) return
        viewModelScope.launch {
            try {
                // Failures are logged and leave the map unchanged, so a later loadPage for the
                // same index retries.
                val bitmap = repository.renderPage(doc.uri, originalPageIndex)
                if (bitmap != null) {
                    // The map is read when the render completes, not when it launches, so bitmaps
                    // added meanwhile by other loads are kept.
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

    /**
     * Loads a document, renders only its first page, sets the identity page order and takes the
     * current state as saved. isLoading brackets the whole operation, and errorMessage carries a
     * user-facing text on failure.
     */
    fun loadPdf(uri: Uri) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                // Any earlier error message was cleared above, so a retry that succeeds leaves no
                // stale error visible.
                val doc = repository.getPdfDocument(uri)
                _pdfDocument.value = doc
                _currentPage.value = 0
                _focusedDisplayPage.value = 0
                if (doc.pageCount > 0) {
                    val firstPage = repository.renderPage(doc.uri, 0)
                    if (firstPage != null) {
                        // The bitmap map is replaced outright, so bitmaps of a previously loaded
                        // document do not survive.
                        _pageBitmaps.value = mapOf(0 to firstPage)
                    } else {
                        _pageBitmaps.value = emptyMap()
                        Log.e("PdfViewModel", "Failed to load first page")
                    }
                    // Identity order: display position i shows original page i until reorderPages
                    // changes it.
                    _pageOrder.value = (0 until doc.pageCount).toList()
                    _undoStack.clear()
                    _redoStack.clear()
                    updateUndoRedoState()
                } else {
                    Log.w("PdfViewModel", "PDF has 0 pages")
                }
                // Runs for zero-page documents too, so the baseline always matches the freshly
                // loaded state.
                snapshotCurrentStateAsSaved()
            } catch (e: SecurityException) {
                Log.e("PdfViewModel", "SecurityException loading PDF - permission may not be granted", e)
                // SecurityException is caught before the general handler so it can show the
                // permission-specific message.
                _errorMessage.value = "Permission denied. Please grant access to the PDF file."
                Log.logException(e)
            } catch (e: Exception) {
                Log.e("PdfViewModel", "Error loading PDF", e)
                _errorMessage.value = "Failed to load PDF: ${e.message}"
                Log.logException(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Already at the first page, it does nothing.
     */
    fun previousPage() {
        if (_currentPage.value > 0) {
            goToPage(_currentPage.value - 1)
        }
    }

    /**
     * Starts a render for every page without a bitmap. loadPage launches its own coroutine for
     * each, so this loop returns without waiting for any render to finish.
     */
    fun loadThumbnailsForAllPages() {
        val doc = _pdfDocument.value ?: return
        viewModelScope.launch {
            // Load every page that has not been rendered yet
            for (pageIndex in 0 until doc.pageCount) {
                // loadPage checks the cache too; this check just avoids launching for pages
                // already present.
                if (pageIndex !in _pageBitmaps.value) {
                    loadPage(pageIndex)
                }
            }
        }
    }

    /**
     * Shows the long-press colour tip for the pen or highlight tool, once per installation of
     * preferences. No preferences object means no tip.
     */
    fun maybeShowLongPressColorTip(tool: AnnotationTool) {
        if (tool != AnnotationTool.DRAWING && tool != AnnotationTool.HIGHLIGHT) return
        val prefs = pdfUserPreferences() ?: return
        if (prefs.pdfAnnotationLongPressColorTipShown) return
        // The UI shows the colour-only row when this anchor equals selectedTool, so switching
        // tools hides it without clearing the anchor.
        _longPressColorTipAnchor.value = tool
    }

    fun nextPage() {
        val doc = _pdfDocument.value ?: return
        if (_currentPage.value < doc.pageCount - 1) {
            goToPage(_currentPage.value + 1)
        }
    }

    /**
     * A second tap on the selected image toggles its menu. A tap on another image selects it,
     * which first closes the menu, and then opens it.
     */
    fun onImageTapForContextMenu(annotationId: String) {
        if (_selectedImageAnnotationId.value == annotationId) {
            _imageContextMenuVisible.value = !_imageContextMenuVisible.value
            return
        }
        selectImageAnnotation(annotationId)
        _imageContextMenuVisible.value = true
    }

    fun onLinkTapForContextMenu(annotationId: String) {
        // Only an open menu on the same link is closed by a second tap, and edit mode ends with
        // it. Any other tap selects the link and opens its menu.
        if (_selectedTextLinkAnnotationId.value == annotationId && _linkContextMenuVisible.value) {
            _linkContextMenuVisible.value = false
            _linkEditModeAnnotationId.value = null
            return
        }
        selectTextLinkAnnotation(annotationId)
        _linkContextMenuVisible.value = true
    }

    /**
     * Same toggle rule as images: the menu of an already selected shape flips open or closed.
     */
    fun onShapeTapForContextMenu(annotationId: String) {
        if (_selectedShapeAnnotationId.value == annotationId) {
            _shapeContextMenuVisible.value = !_shapeContextMenuVisible.value
            return
        }
        selectShapeAnnotation(annotationId)
        _shapeContextMenuVisible.value = true
    }

    /**
     * A second tap closes the open menu of the selected text box. Otherwise selection resets the
     * menus and the text-box menu opens.
     */
    fun onTextBoxTapForContextMenu(annotationId: String) {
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
        // Nothing happens unless a shape type is pending and a document is loaded.
        val type = _pendingShapeType.value ?: return
        val doc = _pdfDocument.value ?: return
        val pageIndex = _focusedDisplayPage.value.coerceIn(0, doc.pageCount - 1)
        // The focused page becomes current, so later page-based commands act on the page where the
        // shape appears.
        _currentPage.value = pageIndex

        // Fast path when the focused page is already rendered.
        if (tryPlacePendingShapeAtCenterCurrentPage(this, pageIndex, type)) {
            return
        }

        // Loading is started before the wait, so the flow below gets a chance to contain the page.
        loadPage(pageIndex)
        viewModelScope.launch {
            // Wait until the page has been rendered, then place the shape
            _pageBitmaps.first { pageIndex in it }
            // first suspends until the bitmap map contains the page. If that page never renders,
            // the coroutine stays suspended until viewModelScope is cancelled.
            tryPlacePendingShapeAtCenterCurrentPage(this@PdfAnnotateViewModel, pageIndex, type)
        }
    }

    /**
     * Moves the current list onto the undo stack and restores the most recently undone list. It
     * then clears overlays and selections that no longer point at anything.
     */
    fun redo() {
        if (_redoStack.isNotEmpty()) {
            _undoStack.add(_annotations.value.toList())
            // removeLast pops the newest entry, because undo appends to the end of this list.
            _annotations.value = _redoStack.removeLast()
            clearTransientAnnotationUiStateAfterHistoryJump()
            updateUndoRedoState()
            updateUnsavedChangesFlag()
        }
    }

    /**
     * Applies a new display order of original page indices, keeping the same page content on
     * screen. It also moves cached bitmaps and annotation page numbers, in the live list and in
     * every history snapshot, to the new display positions. Example: old order [0,1,2] with the
     * current page at display 2 and new order [2,0,1] make display 0 current. An annotation on
     * display 2 moves to display 0.
     */
    fun reorderPages(newOrder: List<Int>) {
        val doc = _pdfDocument.value ?: return
        // An order whose size differs from the page count is ignored entirely.
        if (newOrder.size != doc.pageCount) return

        var currentOrder = _pageOrder.value
        val currentVisualIndex = _currentPage.value
        
        // Before any order exists, display and original indices coincide, so the identity order
        // stands in for the old one.
        if (currentOrder.isEmpty()) {
            currentOrder = (0 until doc.pageCount).toList()
        }
        
        // Find the original page index that was at the current visual index
        val currentOriginalIndex = if (currentVisualIndex < currentOrder.size) {
            // The original page under the current display index; following it keeps the same
            // content current after the reorder.
            currentOrder[currentVisualIndex]
        } else {
            currentVisualIndex
        }
        
        // Find where that original index is in the newOrder
        var newVisualIndex = newOrder.indexOf(currentOriginalIndex)
        
        // If the current original page is missing from the new order, the current page falls back
        // to display 0.
        if (newVisualIndex < 0) {
            Log.w("PdfViewModel", "ReorderPages: Could not find original page $currentOriginalIndex in new order, resetting to page 0")
            newVisualIndex = 0
        }

        // The new order is published before bitmaps and annotations are remapped, so collectors
        // can briefly see the new order with old keys.
        _pageOrder.value = newOrder
        _currentPage.value = newVisualIndex
        _focusedDisplayPage.value = newVisualIndex

        // Rebuild pageBitmaps to match the new display order
        // pageBitmaps keys are display indices 0, 1, 2, ...
        // They should map to the page content at that display index
        val oldBitmaps = _pageBitmaps.value
        // Only bitmaps that were already loaded are moved; positions whose page was never rendered
        // stay empty until loadPage.
        val newBitmaps = mutableMapOf<Int, Bitmap>()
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
        // The whole map is replaced, so keys left from positions that are now empty disappear.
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

        // Each annotation is rebuilt with its new display page and all other fields, including its
        // id, unchanged. Ids stay stable across a reorder so selections remain valid. A page
        // missing from either map keeps its old number.
        val remapPage: (Annotation) -> Annotation = { annotation ->
            val oldAnnotationOriginalIndex = annotation.pageNumber
            
            // Old visual page -> original page -> new visual page
            val stableOriginalIndex = oldOriginalToVisualMap[oldAnnotationOriginalIndex] ?: oldAnnotationOriginalIndex
            val newVisualPage = originalToNewVisualMap[stableOriginalIndex] ?: oldAnnotationOriginalIndex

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
        // The live list is mapped with the same function as the history, so undo after a reorder
        // restores content on the right pages.
        val updatedAnnotations = _annotations.value.map(remapPage)
        _annotations.value = updatedAnnotations
        // Undo and redo snapshots use the same display numbering, so they are remapped too.
        for (i in _undoStack.indices) _undoStack[i] = _undoStack[i].map(remapPage)
        for (i in _redoStack.indices) _redoStack[i] = _redoStack[i].map(remapPage)
        
        // Reload page to apply changes
        updateUnsavedChangesFlag()
        // Renders the new current page if reordering left it without a bitmap.
        loadPage(newVisualIndex)
    }

    /**
     * Opens the link dialog with a default rect 88% of the page wide and 120 px tall, centred on
     * the current page. It records the current page so addLinkWithRect places the link there.
     */
    fun requestLinkDialogAtCurrentPage() {
        // Until the current page is rendered, the default rect is null and no dialog is requested.
        val rect = getDefaultOperationRect(widthRatio = 0.88f, fixedHeightPx = 120f) ?: return
        // Set before the event is emitted, so the page is known by the time the dialog completes.
        _activeGestureDisplayPage.value = _currentPage.value
        _linkDialogEvent.tryEmit(rect)
    }

    /** Puts an existing link annotation into edit mode. */
    fun requestLinkEditMode(annotationId: String) {
        // Any tap that reselects or closes the link menu resets this again.
        _linkEditModeAnnotationId.value = annotationId
    }

    /** Requests keyboard focus for the given TextBox. */
    fun requestTextBoxKeyboardFocus(annotationId: String) {
        _pendingTextBoxKeyboardFocusId.value = annotationId
    }

    /**
     * Selects a shape, or with null only deselects it. A non-null id also clears image and
     * text/link selections with their overlays and leaves any drawing tool, keeping the three
     * selection kinds mutually exclusive.
     */
    fun selectShapeAnnotation(annotationId: String?) {
        _shapeContextMenuVisible.value = false
        _textBoxContextMenuVisible.value = false
        _linkContextMenuVisible.value = false
        _linkEditModeAnnotationId.value = null
        // Menus were closed above, so callers that want the shape menu open must set it after this
        // call.
        _selectedShapeAnnotationId.value = annotationId
        // Deselecting (null) leaves other selections and the current tool alone.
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
     * Text boxes and links share one selection slot. A non-null id clears shape and image
     * selections and sets the tool to NONE, while null only closes the text/link menus and
     * deselects.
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
     * Selecting an image also clears any image URI still pending import, so the same image is not
     * placed twice.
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
            // Clearing the URI also ends any pending autoPlaceImage retry, since that method
            // returns when the URI is null.
            _selectedImageUri.value = null
        }
    }

    /**
     * Resets the pen colour to black and the stroke width to 3 px clamped to the pen range. Only
     * the last-used colour is written back to preferences; the recent-colour list stays as it is.
     */
    fun resetPenStyle() {
        _drawingPenColor.value = 0xFF000000
        _penStrokeWidth.value = 3f.coerceIn(PdfAnnotationStrokeThickness.STEPS.first(), PdfAnnotationStrokeThickness.STEPS.last())
        // Color.Black.toArgb() is the Int form of 0xFF000000, matching the in-memory value set
        // above.
        pdfUserPreferences()?.pdfAnnotationLastPencilColorArgb = Color.Black.toArgb()
    }

    /**
     * Same as resetPenStyle for the highlighter, using the highlight step range and the stored
     * highlight colour.
     */
    fun resetHighlightStyle() {
        _highlightColor.value = 0xFFFFFF00
        _highlightStrokeWidth.value = 12f.coerceIn(PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.first(), PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last())
        pdfUserPreferences()?.pdfAnnotationLastHighlightColorArgb = Color.Yellow.toArgb()
    }

    /**
     * Only the in-memory radius is reset; the eraser radius is not stored in preferences.
     */
    fun resetEraserStyle() {
        _eraserRadius.value = 20f.coerceIn(PdfAnnotationStrokeThickness.STEPS.first(), PdfAnnotationStrokeThickness.STEPS.last())
    }

    /**
     * Switches tool and discards every unfinished gesture. A real tool also drops any selection
     * and menu. A pending shape type survives only when switching to SHAPE, and a pending image
     * URI only when switching to IMAGE_IMPORT.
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
        // Switching to any other tool cancels the shape choice, so a later touch cannot place a
        // stale shape.
        if (tool != AnnotationTool.SHAPE) {
            _pendingShapeType.value = null
        }
        // Likewise, leaving image-import mode drops the chosen image URI.
        if (tool != AnnotationTool.IMAGE_IMPORT) {
            _selectedImageUri.value = null
        }
    }

    /**
     * Values outside the pen step range are coerced to its nearest end.
     */
    fun setEraserRadius(radius: Float) {
        _eraserRadius.value = radius.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last()
        )
    }

    /**
     * Clamps to the document's pages; without a document or with zero pages, the focused page
     * falls back to 0.
     */
    fun setFocusedDisplayPage(pageIndex: Int) {
        val doc = _pdfDocument.value
        if (doc != null && doc.pageCount > 0) {
            _focusedDisplayPage.value = pageIndex.coerceIn(0, doc.pageCount - 1)
        } else {
            _focusedDisplayPage.value = 0
        }
    }

    /**
     * Coerced into the highlight step range, which differs from the pen range.
     */
    fun setHighlightStrokeWidth(width: Float) {
        _highlightStrokeWidth.value =
            width.coerceIn(
                PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.first(),
                PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last()
            )
    }

    /**
     * Sets the pen colour and moves it to the front of the recent list without duplicates, keeping
     * at most seven entries. It then stores both in preferences as signed Ints. Example: recent
     * [A, B, C] and picking B gives [B, A, C]; picking an eighth new colour drops the oldest.
     */
    fun setPenColorForDrawing(color: Long) {
        // Normalising first means a zero-alpha input such as 0x00112233 is stored and compared as
        // 0xFF112233.
        val normalized = normalizeOpaqueArgbLong(color)
        _drawingPenColor.value = normalized
        val recentPencilColors = _penRecentColors.value.toMutableList()
        // Removing before inserting keeps each colour at most once in the list.
        recentPencilColors.remove(normalized)
        recentPencilColors.add(0, normalized)
        while (recentPencilColors.size > 7) recentPencilColors.removeAt(recentPencilColors.lastIndex)
        _penRecentColors.value = recentPencilColors
        // Masking and converting with toInt turns the unsigned Long back into the signed Int form
        // that preferences store.
        pdfUserPreferences()?.let { prefs ->
            prefs.pdfAnnotationLastPencilColorArgb = (normalized and 0xFFFF_FFFFL).toInt()
            prefs.pdfAnnotationRecentPencilColors = ArrayList(recentPencilColors.map { (it and 0xFFFF_FFFFL).toInt() })
        }
    }

    /**
     * Same recent-list rules as setPenColorForDrawing, applied to the highlighter's colour, list
     * and preference keys.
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
            prefs.pdfAnnotationLastHighlightColorArgb = (normalized and 0xFFFF_FFFFL).toInt()
            prefs.pdfAnnotationRecentHighlightColors = ArrayList(recentHlColors.map { (it and 0xFFFF_FFFFL).toInt() })
        }
    }

    fun setPenStrokeWidth(width: Float) {
        _penStrokeWidth.value = width.coerceIn(
            PdfAnnotationStrokeThickness.STEPS.first(),
            PdfAnnotationStrokeThickness.STEPS.last()
        )
    }

    /**
     * Choosing a shape switches to SHAPE mode and clears every selection, overlay and menu.
     * Passing null only clears the pending type and leaves the tool unchanged.
     */
    internal fun setPendingShapeType(shapeType: PdfShapeType?) {
        _pendingShapeType.value = shapeType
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

    /**
     * A non-null URI switches to image-import mode and places the image at once through
     * autoPlaceImage. Null only clears the URI.
     */
    fun setSelectedImageUri(uri: Uri?) {
        _selectedImageUri.value = uri
        if (uri != null) {
            _selectedTool.value = AnnotationTool.IMAGE_IMPORT
            autoPlaceImage()
        }
    }

    /**
     * Starts a gesture for the current tool on the given display page. Path tools begin a
     * one-point path, and the TEXTBOX and LINK tools begin a zero-size rect at the touch. SHAPE
     * places the pending shape immediately, centred on the touch.
     */
    fun startDrawing(displayPageIndex: Int, offset: Offset) {
        // Missing document counts as zero pages, in which case the index is only kept
        // non-negative.
        val pageCount = _pdfDocument.value?.pageCount ?: 0
        val dIdx = if (pageCount > 0) {
            displayPageIndex.coerceIn(0, pageCount - 1)
        } else {
            displayPageIndex.coerceAtLeast(0)
        }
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
            // The shape appears at touch-down, not at release, and no gesture page is recorded for
            // it.
            AnnotationTool.SHAPE -> placeSelectedShapeAt(dIdx, offset)
            else -> {}
        }
    }

    /**
     * Moves the current list onto the redo stack and restores the last saved list. It then clears
     * overlays and drops selections whose annotations vanished.
     */
    fun undo() {
        if (_undoStack.isNotEmpty()) {
            _redoStack.add(_annotations.value.toList())
            // removeLast pops the newest snapshot; if the restored list equals the saved baseline,
            // the unsaved flag turns off.
            _annotations.value = _undoStack.removeLast()
            clearTransientAnnotationUiStateAfterHistoryJump()
            updateUndoRedoState()
            updateUnsavedChangesFlag()
        }
    }

    /**
     * Extends the gesture started by startDrawing. Paths append each point. Text-box and link
     * rects keep their start corner as topLeft and move the opposite corner to the finger, so the
     * rect can come out inverted.
     */
    fun updateDrawing(offset: Offset) {
        when (_selectedTool.value) {
            AnnotationTool.DRAWING -> _drawingPath.value = _drawingPath.value + offset
            AnnotationTool.HIGHLIGHT -> _highlightPath.value = _highlightPath.value + offset
            AnnotationTool.TEXTBOX -> {
                val current = _textBoxRect.value
                // Without a rect from startDrawing, moves are ignored rather than starting a rect
                // mid-drag.
                if (current != null) _textBoxRect.value = Rect(current.topLeft, offset)
            }
            AnnotationTool.LINK -> {
                val current = _linkRect.value
                if (current != null) _linkRect.value = Rect(current.topLeft, offset)
            }
            else -> {}
        }
    }

    /**
     * Moves an image only in the resize overlay; the annotation changes when finishImageResize
     * commits. Left and top are kept non-negative, but the right and bottom edges are not clamped
     * here.
     */
    fun updateImagePosition(annotationId: String, newPosition: Offset) {
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == annotationId }
        if (index >= 0) {
            val ann = list[index]
            if (ann is Annotation.Image) {
                // If this image is already being resized, its in-progress size is kept. Otherwise
                // the size comes from the stored annotation.
                val currentRect = _imageResizeState.value?.let { (id, r) -> if (id == annotationId) r else null }
                    ?: Rect(ann.position.x, ann.position.y, ann.position.x + ann.width, ann.position.y + ann.height)
                val newX = newPosition.x.coerceAtLeast(0f)
                val newY = newPosition.y.coerceAtLeast(0f)
                val updatedRect = Rect(
                    left = newX,
                    top = newY,
                    right = newX + currentRect.width,
                    bottom = newY + currentRect.height,
                )
                // Replaces any overlay for another image, so only one image can be moved or
                // resized at a time.
                _imageResizeState.value = Pair(annotationId, updatedRect)
            }
        }
    }

    /**
     * Stores the preview rect only; nothing is committed or pushed onto the history until
     * finishImageResize.
     */
    fun updateImageSize(annotationId: String, newRect: Rect) {
        _imageResizeState.value = Pair(annotationId, newRect)
    }

    /**
     * Changes a link's text and URL as one undoable edit, re-fitting its box to the new label from
     * the box's current geometry. An id that is not a link is ignored.
     */
    fun updatePdfHyperlink(annotationId: String, displayText: String, url: String) {
        val list = _annotations.value
        val index = list.indexOfFirst { it.id == annotationId && it is Annotation.Link }
        if (index < 0) return
        // The cast is safe because the index search matched only Link annotations.
        val ann = list[index] as Annotation.Link
        // A blank display text falls back to the trimmed URL, as in addLinkWithRect.
        val text = displayText.trim().ifBlank { url.trim() }
        val baseRect = Rect(
            left = ann.position.x,
            top = ann.position.y,
            right = ann.position.x + ann.width,
            bottom = ann.position.y + ann.height,
        )
        // The box only grows to fit; shorter labels keep the existing size.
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
        // Pushes the list from before the edit; this path does not trim the history to 50.
        _undoStack.add(list.toList())
        _redoStack.clear()
        val newList = list.toMutableList()
        newList[index] = updated
        _annotations.value = newList
        // A pending resize of this link would overwrite the re-fitted box on commit, so it is
        // discarded.
        if (_textLinkResizeState.value?.first == annotationId) {
            _textLinkResizeState.value = null
        }
        updateUndoRedoState()
        updateUnsavedChangesFlag()
    }

    /**
     * Sets the outline colour of the selected shape as one undoable edit; non-shape selections are
     * ignored.
     */
    fun updateSelectedShapeBorderColor(colorArgb: Int) {
        // Converts the signed Int ARGB into the unsigned 32-bit Long form the annotations store.
        val border = colorArgb.toLong() and 0xFFFF_FFFFL
        val id = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == id }
        if (index < 0) return
        val ann = list[index]
        val updated =
            when (ann) {
                is Annotation.Circle -> ann.copy(color = border)
                is Annotation.Square -> ann.copy(color = border)
                is Annotation.Triangle -> ann.copy(color = border)
                is Annotation.Star -> ann.copy(color = border)
                is Annotation.Hexagon -> ann.copy(color = border)
                is Annotation.Arrow -> ann.copy(color = border)
                else -> return
            }
        // The history entry is pushed only after the annotation is known to be a shape, so ignored
        // calls leave redo intact.
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) _undoStack.removeAt(0)
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * Replaces only the alpha byte of the selected shape's fill, keeping its RGB. Example: alpha
     * 128 on fill 0xFF112233 gives 0x80112233. On a fully transparent fill the RGB becomes
     * 0x9E9E9E, giving 0x809E9E9E.
     */
    fun updateSelectedShapeFillAlpha(alpha: Int) {
        // Out-of-range alpha is coerced, so 300 becomes 255 and -5 becomes 0.
        val clampedAlpha = alpha.coerceIn(0, 255)
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == selectedId }
        if (index < 0) return
        val annotation = list[index]
        val fillColor = when (annotation) {
            is Annotation.Circle -> annotation.fillColor
            is Annotation.Square -> annotation.fillColor
            is Annotation.Triangle -> annotation.fillColor
            is Annotation.Star -> annotation.fillColor
            is Annotation.Hexagon -> annotation.fillColor
            is Annotation.Arrow -> annotation.fillColor
            else -> return
        }
        // A fully transparent fill has no usable RGB, so fall back to grey
        val rgb = if (((fillColor shr 24) and 0xFFL) == 0L) 0x9E9E9EL else (fillColor and 0xFFFFFFL)
        // The alpha goes into bits 24–31 and is OR-ed with the 24-bit RGB, producing a 32-bit ARGB
        // value.
        val newFillColor = ((clampedAlpha.toLong() and 0xFFL) shl 24) or rgb
        val updated: Annotation = when (annotation) {
            is Annotation.Circle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Square -> annotation.copy(fillColor = newFillColor)
            is Annotation.Triangle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Star -> annotation.copy(fillColor = newFillColor)
            is Annotation.Hexagon -> annotation.copy(fillColor = newFillColor)
            is Annotation.Arrow -> annotation.copy(fillColor = newFillColor)
            else -> return
        }
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) {
            _undoStack.removeAt(0)
        }
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * Replaces the selected shape's whole fill, alpha included, as one undoable edit.
     */
    fun updateSelectedShapeFillColor(colorArgb: Int) {
        // Masking keeps the value within 32 bits even though the Int may be negative.
        val newFillColor = colorArgb.toLong() and 0xFFFFFFFFL
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == selectedId }
        if (index < 0) return
        val updated: Annotation = when (val annotation = list[index]) {
            is Annotation.Circle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Square -> annotation.copy(fillColor = newFillColor)
            is Annotation.Triangle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Star -> annotation.copy(fillColor = newFillColor)
            is Annotation.Hexagon -> annotation.copy(fillColor = newFillColor)
            is Annotation.Arrow -> annotation.copy(fillColor = newFillColor)
            else -> return
        }
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) {
            _undoStack.removeAt(0)
        }
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * Sets the selected shape's stroke width as one undoable edit; a negative width becomes 0.
     */
    fun updateSelectedShapeStrokeWidth(width: Float) {
        val newStrokeWidth = width.coerceAtLeast(0f)
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == selectedId }
        if (index < 0) return
        val updated: Annotation = when (val annotation = list[index]) {
            is Annotation.Circle -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Square -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Triangle -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Star -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Hexagon -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Arrow -> annotation.copy(strokeWidth = newStrokeWidth)
            else -> return
        }
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) {
            _undoStack.removeAt(0)
        }
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * Preview only: finishShapeResize turns this rect into the shape's new bounds.
     */
    fun updateShapeRect(annotationId: String, newRect: Rect) {
        _shapeResizeState.value = Pair(annotationId, newRect)
    }

    /**
     * Replaces a text box's plain text as an undoable edit, keeping geometry, colours, font size
     * and rich-text HTML. Other annotation types are ignored.
     */
    fun updateTextBox(annotationId: String, text: String) {
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == annotationId }
        if (index < 0) return
        val annotation = list[index]
        // The undo entry is recorded only for text boxes, and even when the text is unchanged.
        if (annotation is Annotation.TextBox) {
            _undoStack.add(_annotations.value.toList())
            if (_undoStack.size > 50) {
                _undoStack.removeAt(0)
            }
            _redoStack.clear()
            updateUndoRedoState()
            list[index] = Annotation.TextBox(
                annotation.annotationId,
                annotation.page,
                annotation.position,
                annotation.width,
                annotation.height,
                text,
                annotation.textColor,
                annotation.backgroundColor,
                annotation.borderColor,
                annotation.fontSize,
                annotation.richTextHtml
            )
            _annotations.value = list
            updateUnsavedChangesFlag()
        }
    }

    /**
     * Preview only: finishTextLinkResize commits it to the text box or link.
     */
    fun updateTextLinkRect(annotationId: String, newRect: Rect) {
        _textLinkResizeState.value = Pair(annotationId, newRect)
    }

    // Applies live edits without touching the undo history
    fun updateTextOrLinkLive(
        annotationId: String,
        text: String,
        richTextHtml: String? = null,
        fontSizeSp: Float? = null,
        textColorArgb: Long? = null
    ) {
        // A null optional argument keeps the annotation's current value.
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == annotationId }
        if (index < 0) return
        val updated: Annotation? = when (val annotation = list[index]) {
            is Annotation.TextBox -> {
                val newRichTextHtml = richTextHtml ?: annotation.richTextHtml
                val newFontSize = fontSizeSp ?: annotation.fontSize
                val newTextColor = textColorArgb ?: annotation.textColor
                // Nothing is emitted when every field already matches, so repeated calls with the
                // same text cause no recomposition and no unsaved-flag change.
                if (annotation.text != text ||
                    annotation.richTextHtml != newRichTextHtml ||
                    newFontSize != annotation.fontSize ||
                    newTextColor != annotation.textColor
                ) {
                    // A pending resize started before the edit is discarded, so the commit cannot
                    // overwrite the new content.
                    if (_textLinkResizeState.value?.first == annotationId) {
                        _textLinkResizeState.value = null
                    }
                    Annotation.TextBox(
                        annotation.annotationId,
                        annotation.page,
                        annotation.position,
                        annotation.width,
                        annotation.height,
                        text,
                        newTextColor,
                        annotation.backgroundColor,
                        annotation.borderColor,
                        newFontSize,
                        newRichTextHtml
                    )
                } else {
                    null
                }
            }
            is Annotation.Link -> {
                val newRichTextHtml = richTextHtml ?: annotation.richTextHtml
                val newFontSize = fontSizeSp ?: annotation.fontSize
                val newTextColor = textColorArgb ?: annotation.textColor
                if (annotation.displayText != text ||
                    annotation.richTextHtml != newRichTextHtml ||
                    newFontSize != annotation.fontSize ||
                    newTextColor != annotation.textColor
                ) {
                    if (_textLinkResizeState.value?.first == annotationId) {
                        _textLinkResizeState.value = null
                    }
                    Annotation.Link(
                        annotation.annotationId,
                        annotation.page,
                        annotation.position,
                        annotation.width,
                        annotation.height,
                        text,
                        annotation.url,
                        newTextColor,
                        newFontSize,
                        newRichTextHtml
                    )
                } else {
                    null
                }
            }
            else -> null
        }
        // The list is replaced without an undo entry; only the unsaved flag is updated.
        if (updated != null) {
            list[index] = updated
            _annotations.value = list
            updateUnsavedChangesFlag()
        }
    }

    // A zero alpha is treated as fully opaque; otherwise the colour is kept as 32-bit ARGB
    private fun normalizeOpaqueArgbLong(color: Long): Long =
        if (((color shr 24) and 0xFFL).toInt() == 0) {
            (color and 0xFFFFFFL) or 0xFF000000L
        } else {
            // Example: 0x00123456 becomes 0xFF123456, while 0x80123456 is kept. Any bits above the
            // low 32 are dropped in both branches.
            color and 0xFFFFFFFFL
        }
}

/**
 * Decodes the stream, downsampling by a power of two so the bitmap fits the given bounds.
 */
internal fun decodeScaledBitmap(
    inputStream: InputStream,
    reqWidth: Int,
    reqHeight: Int
): Bitmap? {
    // Any exception from reading or decoding is logged and turned into null.
    return try {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The whole stream is read into memory once, because both decode passes need the same
        // bytes and an InputStream cannot be rewound in general.
        val bytes = inputStream.readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val width = options.outWidth
        val height = options.outHeight
        // The bounds-only pass sets outWidth and outHeight; non-positive values mean the bytes are
        // not a decodable image.
        if (width <= 0 || height <= 0) return null

        var inSampleSize = 1
        if (width > reqWidth || height > reqHeight) {
            // Uses the larger of the width and height ratios so the larger overflow decides.
            // Example: 5000×3000 against 2000×2000 gives ratios 2 and 1, so sample size 2 and
            // about 2500×1500.
            inSampleSize = (width / reqWidth).coerceAtLeast(height / reqHeight)
            if (inSampleSize <= 0) inSampleSize = 1
            // BitmapFactory down-samples by powers of two, so the ratio is rounded down to one. A
            // ratio of 3 becomes 2.
            inSampleSize = Integer.highestOneBit(inSampleSize).coerceAtLeast(1)
        }
        // ARGB_8888 keeps an alpha channel, so transparent images keep their transparency.
        val loadOptions = BitmapFactory.Options().apply {
            this.inSampleSize = inSampleSize
            inJustDecodeBounds = false
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        // The second pass decodes the pixels and returns null when the data cannot be decoded.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, loadOptions)
    } catch (e: Exception) {
        Log.e("PdfViewModel", "Error decoding bitmap: ${e.message}", e)
        null
    }
}
