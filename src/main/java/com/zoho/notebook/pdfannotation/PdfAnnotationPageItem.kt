/*
 * Supplies the per-page content for a lazy list of PDF pages. An instance is built once with the
 * page bitmaps and every piece of annotation and gesture state, then invoked by the list for each
 * position. Each call reads only the bitmap list, picks the entry for that position and hands it
 * to PdfAnnotationPageItemPageColumn inside the white surface, with all other fields unchanged.
 * The State fields are passed as holders rather than values. The MutableState fields are the
 * caller's own objects, so any write made through them further down is seen by every other holder
 * of the same object.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list item for one PDF page: a full-width white rectangular [Surface] hosting the page bitmap,
 * its annotations and the in-progress drawing state.
 */
internal class PdfAnnotationPageItem(
    private val items: List<Int>,
    private val pageBitmaps: State<List<Bitmap?>>,
    private val pageSlotHeight: Float,
    private val pdfViewModel: PdfAnnotateViewModel,
    private val onTwoFingerPageScroll: (Float) -> Unit,
    private val onTwoFingerListScrollFling: (Float) -> Unit,
    private val onTwoFingerPageFlingNavigate: (Int) -> Unit,
    private val routeTouchToDocumentScrollInDrawMode: Boolean,
    private val selectedImageAnnotationId: State<String?>,
    private val selectedShapeAnnotationId: State<String?>,
    private val selectedTextLinkAnnotationId: State<String?>,
    private val annotations: State<List<PdfAnnotation>>,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val scope: CoroutineScope,
    private val eraserRadius: State<Float>,
    private val selectedTool: State<AnnotationTool?>,
    private val imageContextMenuVisible: State<Boolean>,
    private val imageResizeState: State<PdfAnnotationImageResizeState?>,
    private val textLinkResizeState: State<PdfAnnotationTextLinkResizeState?>,
    private val shapeResizeState: State<PdfAnnotationShapeResizeState?>,
    private val shapeContextMenuVisible: State<Boolean>,
    private val textBoxContextMenuVisible: State<Boolean>,
    private val linkContextMenuVisible: State<Boolean>,
    private val linkEditModeAnnotationId: State<String?>,
    private val textBoxRichField: MutableState<TextFieldValue?>,
    private val activeGestureDisplayPage: State<Int>,
    private val drawingPath: State<Path?>,
    private val drawingPenColor: State<Int>,
    private val penStrokeWidth: State<Float>,
    private val highlightPenColor: State<Int>,
    private val highlightPath: State<Path?>,
    private val highlightStrokeWidth: State<Float>,
    private val circleRect: State<Triple<Int, Float, Float>?>,
    private val crossRect: State<Triple<Int, Float, Float>?>,
    private val tickRect: State<Triple<Int, Float, Float>?>,
    private val whiteoutRect: State<Triple<Int, Float, Float>?>,
    private val textBoxRectState: State<PdfAnnotation?>,
    private val linkRectState: State<PdfAnnotation?>,
    private val pendingTextBoxKeyboardFocusId: State<String?>,
    private val textBoxRichFocused: MutableState<Boolean>,
    private val pdfOverlayTextBoxScaleXByPage: MutableState<Map<Int, Float>>,
) : @Composable LazyItemScope.(Int) -> Unit {
    // Implements the receiver function type, so the LazyItemScope receiver arrives as the first
    // parameter, named scope. That name shadows the CoroutineScope field of the same name, which
    // is why the call below passes this.scope. Without the qualifier the LazyItemScope would be
    // passed and the argument type would not match.
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The indexing still runs, so an index outside items throws IndexOutOfBoundsException;
        // items must hold at least as many entries as the list shows.
        items[index] // the entry itself is unused; the index selects the page
        // List position and page number are the same value, so items and pageBitmaps must both be
        // in page order: position 2 shows page 2.
        val pageIndex = index
        // Reading value during composition ties this item to pageBitmaps, so a new bitmap list
        // recomposes it. The entry is nullable and is passed on as it is. A bitmap list shorter
        // than items makes this throw: with five items and four bitmaps, index 4 fails here.
        val bitmap = pageBitmaps.value[pageIndex]

        // Full-width white slab behind the page.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            shape = RectangleShape,
            elevation = 0.dp,
        ) {
            // Everything except the bitmap and page index is forwarded unchanged. Because the
            // State arguments are not read here, a change to drawingPath or selectedTool, for
            // example, does not by itself recompose this item; only readers inside the column
            // react.
            PdfAnnotationPageItemPageColumn(
                bitmap = bitmap,
                pageSlotHeight = pageSlotHeight,
                pageIndex = pageIndex,
                pdfViewModel = pdfViewModel,
                onTwoFingerPageScroll = onTwoFingerPageScroll,
                onTwoFingerListScrollFling = onTwoFingerListScrollFling,
                onTwoFingerPageFlingNavigate = onTwoFingerPageFlingNavigate,
                routeTouchToDocumentScrollInDrawMode = routeTouchToDocumentScrollInDrawMode,
                selectedImageAnnotationId = selectedImageAnnotationId,
                selectedShapeAnnotationId = selectedShapeAnnotationId,
                selectedTextLinkAnnotationId = selectedTextLinkAnnotationId,
                annotations = annotations,
                clipboard = clipboard,
                context = context,
                scope = this.scope,
                eraserRadius = eraserRadius,
                selectedTool = selectedTool,
                imageContextMenuVisible = imageContextMenuVisible,
                imageResizeState = imageResizeState,
                textLinkResizeState = textLinkResizeState,
                shapeResizeState = shapeResizeState,
                shapeContextMenuVisible = shapeContextMenuVisible,
                textBoxContextMenuVisible = textBoxContextMenuVisible,
                linkContextMenuVisible = linkContextMenuVisible,
                linkEditModeAnnotationId = linkEditModeAnnotationId,
                textBoxRichField = textBoxRichField,
                activeGestureDisplayPage = activeGestureDisplayPage,
                drawingPath = drawingPath,
                drawingPenColor = drawingPenColor,
                penStrokeWidth = penStrokeWidth,
                highlightPenColor = highlightPenColor,
                highlightPath = highlightPath,
                highlightStrokeWidth = highlightStrokeWidth,
                circleRect = circleRect,
                crossRect = crossRect,
                tickRect = tickRect,
                whiteoutRect = whiteoutRect,
                textBoxRectState = textBoxRectState,
                linkRectState = linkRectState,
                pendingTextBoxKeyboardFocusId = pendingTextBoxKeyboardFocusId,
                textBoxRichFocused = textBoxRichFocused,
                pdfOverlayTextBoxScaleXByPage = pdfOverlayTextBoxScaleXByPage,
            )
        }
    }
}
