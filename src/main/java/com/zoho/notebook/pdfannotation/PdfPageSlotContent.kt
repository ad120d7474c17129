/*
 * Renders one fixed-height page slot of the PDF list: a spinner that asks the view model to load
 * the page while no bitmap is given, otherwise a zoomable box holding the annotation overlay for
 * that page. The class only stores the state holders and callbacks it is built with and forwards
 * them to AnnotationOverlay, so tool choice, selections, in-progress strokes and shapes, and menu
 * and resize state all live outside it and are shared with the rest of the screen.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import com.zoho.notebook.pdfannotation.components.AnnotationOverlay
import com.zoho.notebook.pdfannotation.components.ZoomableBox
import com.zoho.notebook.pdfannotation.components.rememberZoomState
import com.zoho.notebook.pdfannotator.data.models.Annotation
import kotlinx.coroutines.CoroutineScope

/**
 * Every field is fixed at construction, so a new bitmap or index needs a new instance; most fields
 * are State holders rather than values so that their reads happen inside the overlay instead of
 * here.
 */
internal class PdfPageSlotContent(
    private val pageBitmap: Bitmap?,
    private val pageSlotHeight: Dp,
    private val displayIndex: Int,
    private val pdfViewModel: PdfAnnotateViewModel,
    private val onTwoFingerPageScroll: (Float) -> Unit,
    private val onTwoFingerListScrollFling: (Float) -> Unit,
    private val onTwoFingerPageFlingNavigate: (Float) -> Unit,
    private val routeTouchToDocumentScrollInDrawMode: Boolean,
    private val selectedImageAnnotationId: State<String?>,
    private val selectedShapeAnnotationId: State<String?>,
    private val selectedTextLinkAnnotationId: State<String?>,
    private val annotations: State<List<Annotation>>,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val scope: CoroutineScope,
    private val eraserRadius: State<Float>,
    private val selectedTool: State<AnnotationTool>,
    private val imageContextMenuVisible: State<Boolean>,
    private val imageResizeState: State<Pair<String, Rect>?>,
    private val textLinkResizeState: State<Pair<String, Rect>?>,
    private val shapeResizeState: State<Pair<String, Rect>?>,
    private val shapeContextMenuVisible: State<Boolean>,
    private val textBoxContextMenuVisible: State<Boolean>,
    private val linkContextMenuVisible: State<Boolean>,
    private val linkEditModeAnnotationId: State<String?>,
    private val textBoxRichField: MutableState<TextFieldValue>,
    private val activeGestureDisplayPage: State<Int?>,
    private val drawingPath: State<List<Offset>>,
    private val drawingPenColor: State<Long>,
    private val penStrokeWidth: State<Float>,
    private val highlightPenColor: State<Long>,
    private val highlightPath: State<List<Offset>>,
    private val highlightStrokeWidth: State<Float>,
    private val circleRect: State<Rect?>,
    private val crossRect: State<Rect?>,
    private val tickRect: State<Rect?>,
    private val whiteoutRect: State<Rect?>,
    private val textBoxRectState: State<Rect?>,
    private val linkRectState: State<Rect?>,
    private val pendingTextBoxKeyboardFocusId: State<String?>,
    private val textBoxRichFocused: MutableState<Boolean>,
    private val pdfOverlayTextBoxScaleXByPage: MutableState<Map<Int, Float>>,
) {

    // As an operator invoke marked @Composable, an instance is called like a composable function,
    // e.g. slotContent(), from inside a composition.
    @Composable
    operator fun invoke() {
        // A null bitmap means the page is not rendered yet; both branches use the same width and
        // slot height, so the slot keeps its size before and after the bitmap arrives.
        if (pageBitmap == null) {
            Box(
                modifier = Modifier.fillMaxWidth().height(pageSlotHeight),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
                // Keyed on displayIndex, loadPage runs once when the placeholder enters
                // composition and again only if the index changes; once a bitmap is supplied this
                // branch leaves composition and the effect's coroutine is cancelled.
                LaunchedEffect(
                    key1 = displayIndex,
                    block = {
                        pdfViewModel.loadPage(displayIndex)
                    },
                )
            }
        } else {
            pageBitmap.width
            pageBitmap.height
            // Scale starts at 1 and is bounded from 1 to 5, so the page can be enlarged up to five
            // times but never shrunk below its slot size.
            var pageZoomState = rememberZoomState(
                scale = 1f,
                minScale = 1f,
                maxScale = 5f,
                key = displayIndex,
            )
            Box(
                modifier = Modifier.fillMaxWidth().height(pageSlotHeight),
                contentAlignment = Alignment.Center,
            ) {
                // This inner box fills the slot and pins its content to the top-left corner, so
                // the zoom container starts at the slot's origin rather than being centered.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Zoom is always enabled here, and the same zoom state is also handed to the
                    // overlay so it can read the current zoom while handling touches.
                    ZoomableBox(
                        modifier = Modifier.fillMaxSize(),
                        state = pageZoomState,
                        enabled = true,
                        key = displayIndex,
                    ) {
                        // annotations and activeGestureDisplayPage are read with .value here, so a
                        // change to either recomposes this slot, while the other States pass
                        // through as holders. The text or link selection goes in as
                        // selectedTextBoxAnnotationId and the link menu flag as
                        // textLinkContextMenuVisible. textBoxResizeEnabled is true only while
                        // linkEditModeAnnotationId is neither null nor empty, and focus changes
                        // reported by the overlay are written back into textBoxRichFocused, the
                        // same holder it also receives.
                        AnnotationOverlay(
                            pageIndex = displayIndex,
                            bitmap = pageBitmap,
                            viewModel = pdfViewModel,
                            onTwoFingerPageScroll = onTwoFingerPageScroll,
                            onTwoFingerListScrollFling = onTwoFingerListScrollFling,
                            onTwoFingerPageFlingNavigate = onTwoFingerPageFlingNavigate,
                            useDocumentScroll = routeTouchToDocumentScrollInDrawMode,
                            selectedImageAnnotationId = selectedImageAnnotationId,
                            selectedShapeAnnotationId = selectedShapeAnnotationId,
                            selectedTextBoxAnnotationId = selectedTextLinkAnnotationId,
                            annotations = annotations.value,
                            clipboard = clipboard,
                            context = context,
                            pageZoomState = pageZoomState,
                            scope = scope,
                            eraserRadiusState = eraserRadius,
                            selectedTool = selectedTool,
                            imageContextMenuVisible = imageContextMenuVisible,
                            imageResizeState = imageResizeState,
                            textLinkResizeState = textLinkResizeState,
                            shapeResizeState = shapeResizeState,
                            shapeContextMenuVisible = shapeContextMenuVisible,
                            textBoxContextMenuVisible = textBoxContextMenuVisible,
                            textLinkContextMenuVisible = linkContextMenuVisible,
                            textBoxResizeEnabled = !linkEditModeAnnotationId.value.isNullOrEmpty(),
                            pdfRichField = textBoxRichField,
                            pdfGestureDisplayPage = activeGestureDisplayPage.value,
                            drawingPathState = drawingPath,
                            drawingColorState = drawingPenColor,
                            penStrokeWidthState = penStrokeWidth,
                            highlightColorState = highlightPenColor,
                            highlightPathState = highlightPath,
                            highlightStrokeWidthState = highlightStrokeWidth,
                            circleRectState = circleRect,
                            crossRectState = crossRect,
                            tickRectState = tickRect,
                            whiteoutRectState = whiteoutRect,
                            textBoxRectState = textBoxRectState,
                            linkRectState = linkRectState,
                            pendingTextBoxKeyboardFocusId = pendingTextBoxKeyboardFocusId,
                            textBoxRichFocused = textBoxRichFocused,
                            onTextBoxRichFocusedChange = { focused ->
                                textBoxRichFocused.value = focused
                            },
                            overlayTextBoxScaleXByPage = pdfOverlayTextBoxScaleXByPage,
                        )
                    }
                }
            }
        }
    }
}
