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
import androidx.lifecycle.AndroidViewModel
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfDocument
import java.io.InputStream
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class PdfAnnotateViewModel(
    application: Application
) : AndroidViewModel(application) {

    private var lastEraserBitmapPos: Offset? = null

    // PDF Document state
    private val _pdfDocument = MutableStateFlow<PdfDocument?>(null)
    private val _currentPage = MutableStateFlow(0)
    private val _focusedDisplayPage = MutableStateFlow(0)
    private val _pageBitmaps = MutableStateFlow<Map<Int, Bitmap>>(emptyMap())

    // Annotations state
    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())

    // Color management
    private val _drawingPenColor = MutableStateFlow(0xFF000000L)
    private val _highlightColor = MutableStateFlow(0xFFFFFF00L)
    private val _penRecentColors = MutableStateFlow<List<Long>>(emptyList())
    private val _highlightRecentColors = MutableStateFlow<List<Long>>(emptyList())

    // Selected image annotation
    private val _selectedImageAnnotationId = MutableStateFlow<String?>(null)
    // Whether the image annotation context menu is showing
    private val _imageContextMenuVisible = MutableStateFlow(false)
    // Image annotation being resized
    private val _imageResizeState = MutableStateFlow<Pair<String, Rect>?>(null) // annotationId to (origRect)
    // Same single-selection model as image: only one bordered text link at a time.
    private val _selectedTextLinkAnnotationId = MutableStateFlow<String?>(null)
    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    // Same single-selection model as image/link: only one bordered shape at a time.
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)
    // Context menu flags - track if context menu is currently visible
    private val _shapeContextMenuVisible = MutableStateFlow(false)
    private val _textBoxContextMenuVisible = MutableStateFlow(false)
    private val _linkContextMenuVisible = MutableStateFlow(false)
    private val _linkEditModeAnnotationId = MutableStateFlow<String?>(null)

    private fun buildEraseCenters(current: Offset, radius: Float): List<Offset> {
        // Without a previous position, as on the first touch, only the current point is erased and
        // no path is filled in.
        val previous = lastEraserBitmapPos ?: return listOf(current)
        val dx = current.x - previous.x
        val dy = current.y - previous.y
        val distance = hypot(dx, dy)
        // Stamps are spaced at half the eraser radius, but never closer than 1px, so a zero or
        // tiny radius cannot yield an unbounded number of centers.
        val step = (radius * 0.5f).coerceAtLeast(1f)
        if (distance <= step) return listOf(current)
        // Example: a 10px move with radius 4 gives step 2 and 5 evenly spaced centers, the last of
        // which is the current point.
        val segments = (distance / step).toInt()
        val result = mutableListOf<Offset>()
        for (index in 1..segments) {
            val fraction = index / segments.toFloat()
            result += Offset(
                x = previous.x + (dx * fraction),
                y = previous.y + (dy * fraction)
            )
        }
        // Float rounding may leave the last interpolated point slightly off, so the exact current
        // point is appended when it differs.
        if (result.isEmpty() || result.last() != current) result += current
        return result
    }

    private fun clampRectToPageBounds(rect: Rect, pageWidth: Float, pageHeight: Float): Rect {
        // A page size below 1px is raised to 1 so the coerceIn ranges below can never be empty.
        val safePageWidth = pageWidth.coerceAtLeast(1f)
        val safePageHeight = pageHeight.coerceAtLeast(1f)
        val width = rect.width.coerceIn(1f, safePageWidth)
        val height = rect.height.coerceIn(1f, safePageHeight)
        // The width is clamped before the origin so that left + width always stays inside the
        // page. Example: a 300 wide rect at left 900 on a 1000 wide page is moved to left 700.
        val left = rect.left.coerceIn(0f, (safePageWidth - width).coerceAtLeast(0f))
        val top = rect.top.coerceIn(0f, (safePageHeight - height).coerceAtLeast(0f))
        return Rect(left, top, left + width, top + height)
    }

    /**
     * After undo/redo, clears the resize overlays and drops selections and context menus
     * whose annotation no longer exists.
     */
    private fun clearTransientAnnotationUiStateAfterHistoryJump() {
        // Resize overlays are always dropped, since their saved original rect may no longer match
        // the restored annotation.
        _textLinkResizeState.value = null
        _shapeResizeState.value = null
        _imageResizeState.value = null
        val list = _annotations.value
        // Each selection is cleared only if its annotation is gone, and its context menus and edit
        // mode go with it.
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
     * Decodes the stream, downsampling by a power of two so the bitmap fits the given bounds.
     */
    private fun decodeScaledBitmapForPlacement(
        inputStream: InputStream,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        return try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // The stream is read once into memory because the bounds pass and the real decode both
            // need the same bytes.
            val bytes = inputStream.readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            val width = options.outWidth
            val height = options.outHeight
            // A zero or negative size means the bounds pass could not parse the image; returning
            // null here avoids a division on an unknown size.
            if (width <= 0 || height <= 0) return null

            var inSampleSize = 1
            if (width > reqWidth || height > reqHeight) {
                // Takes the larger of the two ratios so both sides fit, then rounds down to a
                // power of two, the step size the decoder honours. Example: 5000x3000 into
                // 2000x2000 gives max(2, 1) = 2, so the bitmap decodes at 2500x1500.
                inSampleSize = (width / reqWidth).coerceAtLeast(height / reqHeight)
                // Integer division can give 0 when only one side is over its bound, and a sample
                // size of 0 must not reach the decoder.
                if (inSampleSize <= 0) inSampleSize = 1
                inSampleSize = Integer.highestOneBit(inSampleSize).coerceAtLeast(1)
            }
            val loadOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                inJustDecodeBounds = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, loadOptions)
        } catch (e: Exception) {
            Log.e("PdfViewModel", "Error decoding bitmap: ${e.message}", e)
            null
        }
    }

    private fun expandLinkRectToFitLabel(
        rect: Rect,
        label: String,
        pageIndex: Int,
        fontSizeSp: Float
    ): Rect {
        val density = getApplication<Application>().resources.displayMetrics.density
        val padding = 4f * density
        val left = rect.left.coerceAtLeast(0f)
        val top = rect.top.coerceAtLeast(0f)
        val (pageWidth, pageHeight) = pageBitmapSizeForLayout(pageIndex)
        // Text wraps within the space from the box's left edge to the page's right edge, minus
        // padding, but never narrower than 48px.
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
        // An empty label is replaced by a space so the layout still measures one line of height.
        val displayLabel = if (label.isEmpty()) " " else label
        // Long labels without any space use the simple break strategy; all others use high quality.
        val breakStrategy =
            if (label.length > 48 && !label.contains(' ')) {
                Layout.BREAK_STRATEGY_SIMPLE
            } else {
                Layout.BREAK_STRATEGY_HIGH_QUALITY
            }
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
        // When the grown box runs past the page edge, it is shifted back so its right or bottom
        // edge sits on the page edge, but never past 0.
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

    private fun getContentFittedTextRect(pageIndex: Int, fallbackRect: Rect, text: String): Rect {
        // Without a rendered page bitmap there is no page size to fit against, so the caller's
        // rect comes back unchanged.
        val bitmap = _pageBitmaps.value[pageIndex] ?: return fallbackRect
        val pageWidth = bitmap.width.toFloat()
        val pageHeight = bitmap.height.toFloat()
        if (text.isBlank()) {
            return clampRectToPageBounds(fallbackRect, pageWidth, pageHeight)
        }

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

        // Width comes from measureText, which includes glyph advance, while height comes from the
        // tight glyph bounds.
        val measuredWidth = paint.measureText(text).coerceAtLeast(minWidth)
        val measuredHeight = bounds.height().toFloat().coerceAtLeast(minHeight)

        val fittedWidth = (measuredWidth + horizontalPadding * 2).coerceIn(minWidth, pageWidth)
        val fittedHeight = (measuredHeight + verticalPadding * 2).coerceIn(minHeight, pageHeight)

        // The fitted box keeps the center of the fallback rect, then is clamped so it stays on the
        // page.
        val left = (fallbackRect.left + (fallbackRect.width - fittedWidth) / 2f)
            .coerceIn(0f, (pageWidth - fittedWidth).coerceAtLeast(0f))
        val top = (fallbackRect.top + (fallbackRect.height - fittedHeight) / 2f)
            .coerceIn(0f, (pageHeight - fittedHeight).coerceAtLeast(0f))

        return Rect(left, top, left + fittedWidth, top + fittedHeight)
    }

    private fun getDefaultOperationRect(widthRatio: Float, fixedHeightPx: Float): Rect? {
        val doc = _pdfDocument.value ?: return null
        // The current page is clamped into the document's range before the bitmap lookup, so a
        // stale page index cannot select a missing page.
        val pageIndex = _currentPage.value.coerceIn(0, doc.pageCount - 1)
        val bitmap = _pageBitmaps.value[pageIndex] ?: return null

        val width = (bitmap.width * widthRatio).coerceAtLeast(120f)
        val height = fixedHeightPx.coerceAtLeast(48f)
        // The default rect is centered on the page; the 120px and 48px minimums can push it past
        // the edge, so right and bottom are clamped.
        val left = ((bitmap.width - width) / 2f).coerceAtLeast(0f)
        val top = ((bitmap.height - height) / 2f).coerceAtLeast(0f)

        return Rect(
            left = left,
            top = top,
            right = (left + width).coerceAtMost(bitmap.width.toFloat()),
            bottom = (top + height).coerceAtMost(bitmap.height.toFloat())
        )
    }


    private suspend fun loadImageBitmap(uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = getApplication<Application>().contentResolver.openInputStream(uri)
                if (inputStream == null) {
                    Log.e("PdfViewModel", "loadImageBitmap: Failed to open input stream for URI: $uri")
                    return@withContext null
                }
                // `use` closes the stream even when decoding throws.
                inputStream.use { stream ->
                    val decoded = decodeScaledBitmapForPlacement(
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
        // Without the app's preferences, the default black pen and yellow highlight stay in place.
        val prefs = pdfUserPreferences() ?: return
        _drawingPenColor.value =
            normalizeOpaqueArgbLong(prefs.pdfAnnotationLastPencilColorArgb.toLong() and 0xFFFFFFFFL)
        _highlightColor.value =
            normalizeOpaqueArgbLong(prefs.pdfAnnotationLastHighlightColorArgb.toLong() and 0xFFFFFFFFL)
        _penRecentColors.value =
            prefs.pdfAnnotationRecentPencilColors.map { it.toInt().toLong() and 0xFFFFFFFFL }
        _highlightRecentColors.value =
            prefs.pdfAnnotationRecentHighlightColors.map { it.toInt().toLong() and 0xFFFFFFFFL }
    }

    /**
     * Page bitmap dimensions used for text-box / link layout. Falls back when raster is not ready yet.
     */
    private fun pageBitmapSizeForLayout(pageIndex: Int): Pair<Float, Float> {
        val map = _pageBitmaps.value
        // Falls back through the current page, the focused page and then any rendered page, since
        // pages usually share a size.
        val bitmap = map[pageIndex]
            ?: map[_currentPage.value]
            ?: map[_focusedDisplayPage.value]
            ?: map.values.firstOrNull()
        return if (bitmap != null) {
            bitmap.width.toFloat() to bitmap.height.toFloat()
        } else {
            // With no page rendered yet, a 2048px square stands in so the layout math still has
            // finite bounds.
            val fallback = 2048f
            fallback to fallback
        }
    }

    private fun pdfUserPreferences(): UserPreferences? {
        val app = getApplication<Application>()
        return (app as? NoteBookBaseApplication)?.userPreferences
    }

}
