/*
 * Draws one page of the annotation screen and lays out the live parts of its annotations over it.
 * AnnotationOverlay turns the canvas size and the page's zoom into one transform. A single Canvas
 * uses that transform to draw the bitmap, each annotation (drawAnnotation, drawStroke,
 * drawPolygon) and the shape in progress. Text boxes, links and the selected shape or image then
 * become Compose boxes placed by rectOnCanvas, with ContextMenu rows above them. canvasSize is
 * shared by layout, drawing and the gesture handler. Each overlaid box keeps a local rect that
 * drags write and resizeFromCorner bounds. Taps and drags become calls on callback objects built
 * around the view model.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zoho.notebook.pdfannotation.AnnotationTool
import com.zoho.notebook.pdfannotation.ConsumeTextBoxKeyboardFocusRequest
import com.zoho.notebook.pdfannotation.CopySelectedLinkUrl
import com.zoho.notebook.pdfannotation.DeleteSelectedImage
import com.zoho.notebook.pdfannotation.DoubleTapZoom
import com.zoho.notebook.pdfannotation.DrawingUpdater
import com.zoho.notebook.pdfannotation.EditLinkDialogOpener
import com.zoho.notebook.pdfannotation.EraserApplier
import com.zoho.notebook.pdfannotation.EraserGestureEnder
import com.zoho.notebook.pdfannotation.EraserGestureStarter
import com.zoho.notebook.pdfannotation.FinishDrawing
import com.zoho.notebook.pdfannotation.FinishImageResize
import com.zoho.notebook.pdfannotation.GoToPage
import com.zoho.notebook.pdfannotation.ImageAnnotationSelector
import com.zoho.notebook.pdfannotation.ImageContextMenuOpener
import com.zoho.notebook.pdfannotation.InProgressDrawingCanceller
import com.zoho.notebook.pdfannotation.LinkTapForContextMenu
import com.zoho.notebook.pdfannotation.OpenSelectedLinkInBrowser
import com.zoho.notebook.pdfannotation.OverlayScaleXUpdater
import com.zoho.notebook.pdfannotation.PdfAnnotateViewModel
import com.zoho.notebook.pdfannotation.RequestLinkEditMode
import com.zoho.notebook.pdfannotation.SelectTextLinkAnnotation
import com.zoho.notebook.pdfannotation.SelectedAnnotationDeleter
import com.zoho.notebook.pdfannotation.ShapeDrawStarter
import com.zoho.notebook.pdfannotation.ShapeDuplicator
import com.zoho.notebook.pdfannotation.ShapeRectUpdater
import com.zoho.notebook.pdfannotation.ShapeResizeFinisher
import com.zoho.notebook.pdfannotation.ShapeTapContextMenuHandler
import com.zoho.notebook.pdfannotation.TextBoxContextMenuHandler
import com.zoho.notebook.pdfannotation.TextBoxCopier
import com.zoho.notebook.pdfannotation.TextBoxKeyboardFocusRequester
import com.zoho.notebook.pdfannotation.TextBoxRichValueChange
import com.zoho.notebook.pdfannotation.TextBoxSelectAllAction
import com.zoho.notebook.pdfannotation.TextLinkDeleter
import com.zoho.notebook.pdfannotation.TextLinkRectUpdater
import com.zoho.notebook.pdfannotation.TextLinkResizeFinisher
import com.zoho.notebook.pdfannotation.UpdateImagePosition
import com.zoho.notebook.pdfannotation.UpdateImageSize
import com.zoho.notebook.pdfannotation.components.AnnotationOverlayGestureHandler.Companion.convertToBitmapCoordinates
import com.zoho.notebook.pdfannotation.pdfTextBoxHtmlToAnnotatedString
import com.zoho.notebook.pdfannotation.toComposeRect
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfRect
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One page of the annotation screen: the page's bitmap fitted into the slot, its annotations drawn over it
 * (they are kept in the bitmap's pixels), the stroke or box being drawn, and the gestures of the selected tool
 * (AnnotationOverlayGestureHandler). The page's zoom and pan come from [pageZoomState]. With no tool, a tap
 * selects what is under it: a text box shows its editor field (the shared [pdfRichField]), a link, shape or
 * image its frame, which a drag moves, and each its context menu.
 */
@Composable
internal fun AnnotationOverlay(
    pageIndex: Int,
    bitmap: Bitmap,
    viewModel: PdfAnnotateViewModel,
    onTwoFingerPageScroll: (Float) -> Unit,
    onTwoFingerListScrollFling: (Float) -> Unit,
    onTwoFingerPageFlingNavigate: (Float) -> Unit,
    useDocumentScroll: Boolean,
    selectedImageAnnotationId: State<String?>,
    selectedShapeAnnotationId: State<String?>,
    selectedTextBoxAnnotationId: State<String?>,
    annotations: List<Annotation>,
    clipboard: ClipboardManager,
    context: Context,
    pageZoomState: ZoomState,
    scope: CoroutineScope,
    eraserRadiusState: State<Float>,
    selectedTool: State<AnnotationTool>,
    imageContextMenuVisible: State<Boolean>,
    imageResizeState: State<Pair<String, Rect>?>,
    textLinkResizeState: State<Pair<String, Rect>?>,
    shapeResizeState: State<Pair<String, Rect>?>,
    shapeContextMenuVisible: State<Boolean>,
    textBoxContextMenuVisible: State<Boolean>,
    textLinkContextMenuVisible: State<Boolean>,
    textBoxResizeEnabled: Boolean,
    pdfRichField: MutableState<TextFieldValue>,
    pdfGestureDisplayPage: Int?,
    drawingPathState: State<List<Offset>>,
    drawingColorState: State<Long>,
    penStrokeWidthState: State<Float>,
    highlightColorState: State<Long>,
    highlightPathState: State<List<Offset>>,
    highlightStrokeWidthState: State<Float>,
    circleRectState: State<Rect?>,
    crossRectState: State<Rect?>,
    tickRectState: State<Rect?>,
    whiteoutRectState: State<Rect?>,
    textBoxRectState: State<Rect?>,
    linkRectState: State<Rect?>,
    pendingTextBoxKeyboardFocusId: State<String?>,
    textBoxRichFocused: MutableState<Boolean>,
    onTextBoxRichFocusedChange: (Boolean) -> Unit,
    overlayTextBoxScaleXByPage: MutableState<Map<Int, Float>>,
) {
    val density = LocalDensity.current
    // Filled by onSizeChanged; it is Size.Zero until the first layout, so fit stays 0 and nothing
    // is drawn on that first pass.
    val canvasSize = remember { mutableStateOf(Size.Zero) }
    val eraserIndicatorScreen = remember { mutableStateOf<Offset?>(null) }
    val bitmapWidth = bitmap.width.toFloat()
    val bitmapHeight = bitmap.height.toFloat()
    // Keyed on the bitmap, so the ImageBitmap is rebuilt only when a new bitmap instance arrives.
    val pageImage = remember(bitmap) { bitmap.asImageBitmap() }
    // The tap handler below is keyed only on page and bitmap, so it is not restarted when
    // annotations change; it reads the list through this state to see the latest one.
    val annotationsState = rememberUpdatedState(annotations)
    val pageAnnotations = annotations.filter { it.pageNumber == pageIndex }
    // Read here, so a tool change recomposes the overlay and swaps which gesture modifier the
    // Canvas uses.
    val tool = selectedTool.value

    // The page is fitted into the slot and centred, as AnnotationOverlayGestureHandler maps touches back.
    val size = canvasSize.value
    // Takes the smaller of the two ratios so the whole page fits. With a 1080x1920 canvas and a
    // 1000x1400 bitmap, the ratios are 1.08 and about 1.37, so fit is 1.08. The page is then
    // 1080x1512, centred with offsets of 0 and 204.
    val fit = if (size.width > 0f && size.height > 0f) min(size.width / bitmapWidth, size.height / bitmapHeight) else 0f
    val transform = OverlayTransform(
        fit, fit, (size.width - bitmapWidth * fit) / 2f, (size.height - bitmapHeight * fit) / 2f,
        pageZoomState.scale, pageZoomState.offset, size.width / 2f, size.height / 2f,
    )
    // Used below to turn bitmap points into canvas pixels for the boxes and menus laid over the
    // Canvas.
    val toCanvas = rememberAnnotationOverlayPointMapper(transform)
    // Bitmap pixels to canvas pixels at the current zoom; for example, fit 1.08 at zoom 2 gives
    // 2.16.
    val scale = fit * pageZoomState.scale
    // Runs again each time the scale changes and reports it for this page; the value 0 from before
    // layout is skipped.
    LaunchedEffect(scale) {
        if (scale > 0f) OverlayScaleXUpdater(overlayTextBoxScaleXByPage)(pageIndex, scale)
    }

    // Images placed on the page, decoded once each.
    val images = remember { mutableStateMapOf<Uri, ImageBitmap>() }
    pageAnnotations.filterIsInstance<Annotation.Image>().forEach { image ->
        LaunchedEffect(image.id, image.imageUri) {
            // A URI already in the map is not decoded again. A null from loadDirectBitmap leaves
            // the map unchanged, and drawAnnotation then draws nothing for that image.
            if (image.imageUri !in images) {
                // Decoding runs on the IO dispatcher; the map is written after withContext returns
                // to the effect's own context.
                withContext(Dispatchers.IO) { loadDirectBitmap(context, image.imageUri) }
                    ?.let { images[image.imageUri] = it.asImageBitmap() }
            }
        }
    }

    // The handler is built anew whenever tool, page, bitmap or useDocumentScroll changes. Other
    // arguments are caught when the block starts and are not refreshed until one of these keys
    // changes.
    val toolGestures = Modifier.pointerInput(tool, pageIndex, bitmap, useDocumentScroll) {
        val handler = AnnotationOverlayGestureHandler(
            selectedTool = tool,
            onTwoFingerPageScroll = onTwoFingerPageScroll,
            onTwoFingerPageFlingNavigate = onTwoFingerPageFlingNavigate,
            routeTouchToDocumentScrollInDrawMode = useDocumentScroll,
            onDoubleTapZoomAt = DoubleTapZoom(pageZoomState, scope),
            onTwoFingerListScrollFling = onTwoFingerListScrollFling,
            onFinishDrawing = FinishDrawing(viewModel),
            onCancelInProgressDrawing = InProgressDrawingCanceller(viewModel),
            onPageFocused = GoToPage(viewModel, pageIndex),
            onStartDrawing = ShapeDrawStarter(viewModel, pageIndex),
            onUpdateDrawing = DrawingUpdater(viewModel),
            bitmapWidth = bitmapWidth,
            bitmapHeight = bitmapHeight,
            zoomState = pageZoomState,
            canvasSize = canvasSize,
            onEraserDragStart = EraserGestureStarter(viewModel),
            onEraserMove = EraserApplier(viewModel, pageIndex, eraserRadiusState),
            onEraserDragEnd = EraserGestureEnder(viewModel),
            eraserIndicatorScreen = eraserIndicatorScreen,
        )
        // handle is called with the handler as its receiver, inside this pointer-input scope.
        with(handler) { handle() }
    }
    // With no tool a tap selects the shape or image under it (text boxes and links take their own taps), or
    // clears the selection; a double tap zooms.
    val selectGestures = Modifier.pointerInput(pageIndex, bitmap) {
        detectTapGestures(
            onDoubleTap = DoubleTapZoom(pageZoomState, scope),
            onTap = { position ->
                GoToPage(viewModel, pageIndex)()
                val point = convertToBitmapCoordinates(bitmapWidth, bitmapHeight, pageZoomState, canvasSize, position)
                when (val hit = annotationsState.value.lastOrNull { it.pageNumber == pageIndex && it.hitRect()?.contains(point) == true }) {
                    is Annotation.Image -> ImageAnnotationSelector(viewModel)(hit.id)
                    null, is Annotation.TextBox, is Annotation.Link -> {
                        // Passing null to all three handlers drops the text/link, shape and image
                        // selections together, so no frame or menu from an earlier selection stays
                        // up.
                        SelectTextLinkAnnotation(viewModel)(null)
                        ShapeTapContextMenuHandler(viewModel)(null)
                        ImageAnnotationSelector(viewModel)(null)
                    }
                    else -> ShapeTapContextMenuHandler(viewModel)(hit.id)
                }
            },
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { canvasSize.value = Size(it.width.toFloat(), it.height.toFloat()) },
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .then(if (tool == AnnotationTool.NONE || tool == AnnotationTool.IMAGE_IMPORT) selectGestures else toolGestures),
        ) {
            // Before the first layout fit is 0, and drawing would divide by it in the stroke
            // widths below.
            if (fit <= 0f) return@Canvas
            // The last transform listed applies first to the drawn coordinates: bitmap × fit, then
            // the centring shift, then zoom about the canvas centre, then the pan. With fit 1.08,
            // offsets (0, 204) and a 1080x1920 canvas, bitmap point (500, 700) lands at (540,
            // 960). That is the centre, so zoom 2 leaves it there.
            withTransform({
                translate(transform.panOffset.x, transform.panOffset.y)
                scale(transform.zoomScale, transform.zoomScale, Offset(transform.centerX, transform.centerY))
                translate(transform.baseOffsetX, transform.baseOffsetY)
                scale(fit, fit, Offset.Zero)
            }) {
                // The page goes first and the annotations over it in list order, matching the
                // topmost-wins hit test.
                drawImage(pageImage)
                pageAnnotations.forEach { annotation ->
                    val live = when (annotation.id) {
                        // A shape or image whose id matches an ongoing resize is drawn at the live
                        // rect, so the drag shows before the view model stores it; the shape
                        // resize is checked first.
                        shapeResizeState.value?.first -> shapeResizeState.value?.second
                        imageResizeState.value?.first -> imageResizeState.value?.second
                        else -> null
                    }
                    drawAnnotation(annotation, live, images)
                }
                // Strokes and boxes in progress are drawn only on the page where the gesture is
                // taking place, so other pages do not repeat them.
                if (pdfGestureDisplayPage == pageIndex) {
                    drawStroke(drawingPathState.value, Color(drawingColorState.value), penStrokeWidthState.value)
                    drawStroke(highlightPathState.value, Color(highlightColorState.value).copy(alpha = 0.4f), highlightStrokeWidthState.value)
                    listOf(circleRectState, crossRectState, tickRectState, whiteoutRectState, textBoxRectState, linkRectState)
                        .mapNotNull { it.value }
                        .forEach { drawRect(Color(0xFF257BE6), it.topLeft, it.size, style = Stroke(2f / fit)) }
                }
            }
            // Drawn outside the transform, so the indicator is in canvas pixels. Its radius is
            // scaled to match the bitmap radius: 10 bitmap pixels at scale 2.16 draw as 21.6
            // pixels.
            eraserIndicatorScreen.value?.let {
                drawCircle(Color.Gray, eraserRadiusState.value * scale, it, style = Stroke(2f))
            }
        }

        // Text boxes and links are laid out over the page, so the selected text box can hold the editor field.
        pageAnnotations.filter { it is Annotation.TextBox || it is Annotation.Link }.forEach { annotation -> key(annotation.id) {
            val box = annotation as? Annotation.TextBox
            val link = annotation as? Annotation.Link
            val id = annotation.id
            val selected = selectedTextBoxAnnotationId.value == id
            // The filter above leaves only text boxes and links, and both always return a rect, so
            // the !! holds here.
            val stored = annotation.hitRect()!!
            // Reset to the stored rect whenever the saved position changes; between saves it is
            // the working copy that drags move.
            val localRect = remember(id, stored) { mutableStateOf(stored) }
            // A resize for this id reported by the view model takes precedence over the local
            // rect.
            val rect = textLinkResizeState.value?.takeIf { it.first == id }?.second ?: localRect.value
            // After the filter, exactly one of box and link is non-null, so these !! fall back
            // only for links.
            val fontSize = box?.fontSize ?: link!!.fontSize
            val textColor = Color(box?.textColor ?: link!!.textColor)
            // The font size is in bitmap units, and × scale gives pixels. Dividing by density and
            // font scale turns pixels into sp without the system font scale enlarging it again.
            // For example, 12 × 2.16 = 25.92 px, and at density 2 with font scale 1 that is 12.96
            // sp.
            val textStyle = TextStyle(color = textColor, fontSize = (fontSize * scale / (density.density * density.fontScale)).sp)
            // A selected text box is always editable in place; a selected link is editable only
            // when textBoxResizeEnabled is set.
            val editable = selected && (box != null || textBoxResizeEnabled)
            Box(
                modifier = Modifier
                    .rectOnCanvas(rect, toCanvas, scale, density.density)
                    .then(if (box != null && box.backgroundColor ushr 24 != 0L) Modifier.background(Color(box.backgroundColor)) else Modifier)
                    .then(if (selected) Modifier.border(1.dp, Color(0xFF257BE6)) else Modifier)
                    .pointerInput(id, selected, editable, scale) {
                        when {
                            // fit is passed as both the horizontal and vertical base scale because
                            // the page is scaled evenly.
                            editable -> selectableTextOrLinkRectDrag(
                                null, id, TextLinkRectUpdater(viewModel), TextLinkResizeFinisher(viewModel), localRect,
                                fit, pageZoomState.scale, fit, bitmapWidth, bitmapHeight,
                            )
                            // When selected but not editable, a double tap on a link asks for edit
                            // mode (text boxes pass null here), and the other handler opens the
                            // menu.
                            selected -> textOrLinkDoubleTapGesture(
                                if (link != null) RequestLinkEditMode(viewModel) else null, id,
                                if (link != null) LinkTapForContextMenu(viewModel) else TextBoxContextMenuHandler(viewModel),
                            )
                            else -> textOrLinkTapGesture(SelectTextLinkAnnotation(viewModel), id)
                        }
                    }
                    .padding(4.dp),
            ) {
                if (editable) {
                    val focusRequester = remember { FocusRequester() }
                    BasicTextField(
                        value = pdfRichField.value,
                        onValueChange = remember(viewModel, pdfRichField) {
                            TextBoxRichValueChange(viewModel, pdfRichField, selectedTextBoxAnnotationId)
                        },
                        textStyle = textStyle,
                        modifier = Modifier
                            .fillMaxSize()
                            .focusRequester(focusRequester)
                            .onFocusChanged { onTextBoxRichFocusedChange(it.isFocused) },
                    )
                    // The effect runs once per id, after the field with this requester is in
                    // place. It then consumes the request so the field is not focused again on
                    // recomposition.
                    if (pendingTextBoxKeyboardFocusId.value == id) {
                        LaunchedEffect(id) {
                            focusRequester.requestFocus()
                            ConsumeTextBoxKeyboardFocusRequest(viewModel)()
                        }
                    }
                } else {
                    // When not being edited, the stored HTML is shown as styled text; the size
                    // passed is in pixels (fontSize × scale), cut to an Int.
                    val text = box?.text ?: link!!.displayText
                    val html = box?.richTextHtml ?: link!!.richTextHtml
                    Text(
                        text = pdfTextBoxHtmlToAnnotatedString(html, text, (box?.textColor ?: link!!.textColor).toInt(), (fontSize * scale).toInt()),
                        style = textStyle,
                    )
                }
            }
            if (selected) {
                // The corner handle resizes the box; the new rect is kept when the finger lifts.
                val corner = toCanvas(rect.bottomRight)
                Box(
                    modifier = Modifier
                        .offset { IntOffset(corner.x.toInt() - 12.dp.roundToPx(), corner.y.toInt() - 12.dp.roundToPx()) }
                        .size(24.dp)
                        .background(Color(0xFF257BE6), RoundedCornerShape(12.dp))
                        .pointerInput(id, scale) {
                            // The handle writes the same localRect and reports through the same
                            // updater and finisher as the body drag, so both show the one live
                            // rect.
                            cornerHandleDrag(
                                null, id, TextLinkRectUpdater(viewModel), TextLinkResizeFinisher(viewModel), localRect,
                                "bottomEnd", fit, pageZoomState.scale, fit, 48f, bitmapWidth, 24f, bitmapHeight,
                            )
                        },
                )
            }
            // The text box menu shows only for the selected text box, and only while the view
            // model marks it visible.
            if (selected && box != null && textBoxContextMenuVisible.value) {
                ContextMenu(rect, toCanvas) {
                    TextButton(onClick = TextBoxKeyboardFocusRequester(viewModel, selectedTextBoxAnnotationId, annotationsState),
                        content = AnnotationOverlaySingletons.TextboxEditMenuItem)
                    TextButton(onClick = TextBoxCopier(clipboard, viewModel, selectedTextBoxAnnotationId, annotationsState, pdfRichField),
                        content = AnnotationOverlaySingletons.TextboxCopyMenuItem)
                    TextButton(onClick = TextBoxSelectAllAction(viewModel, selectedTextBoxAnnotationId, pdfRichField),
                        content = AnnotationOverlaySingletons.TextboxSelectAllMenuItem)
                    TextButton(onClick = TextLinkDeleter(viewModel, selectedTextBoxAnnotationId),
                        content = AnnotationOverlaySingletons.TextboxDeleteMenuItem)
                }
            }
            // The link menu follows the same rule for a selected link.
            if (selected && link != null && textLinkContextMenuVisible.value) {
                ContextMenu(rect, toCanvas) {
                    TextButton(onClick = OpenSelectedLinkInBrowser(viewModel, context, selectedTextBoxAnnotationId, annotationsState),
                        content = AnnotationOverlaySingletons.LinkOpenMenuItem)
                    TextButton(onClick = CopySelectedLinkUrl(clipboard, viewModel, selectedTextBoxAnnotationId, annotationsState),
                        content = AnnotationOverlaySingletons.LinkCopyMenuItem)
                    TextButton(onClick = EditLinkDialogOpener(context, viewModel, selectedTextBoxAnnotationId, annotationsState),
                        content = AnnotationOverlaySingletons.LinkEditMenuItem)
                    TextButton(onClick = TextLinkDeleter(viewModel, selectedTextBoxAnnotationId),
                        content = AnnotationOverlaySingletons.TextboxDeleteMenuLabel)
                }
            }
        } }

        // The selected shape or image: its frame follows a drag and its menu shows above it.
        val shape = pageAnnotations.firstOrNull { it.id == selectedShapeAnnotationId.value }
        // The lookup is among this page's annotations only, so a shape selected on another page
        // draws no frame here.
        if (shape != null) {
            val stored = shape.hitRect()
            // A selected annotation without a rect gets no frame.
            if (stored != null) {
                // Reset to the stored rect whenever the saved one changes, as for text boxes.
                val localRect = remember(shape.id, stored) { mutableStateOf(stored) }
                Box(
                    modifier = Modifier
                        .rectOnCanvas(localRect.value, toCanvas, scale, density.density)
                        .border(1.dp, Color(0xFF257BE6))
                        .pointerInput(shape.id, scale) {
                            selectableTextOrLinkRectDrag(
                                null, shape.id, ShapeRectUpdater(viewModel), ShapeResizeFinisher(viewModel), localRect,
                                fit, pageZoomState.scale, fit, bitmapWidth, bitmapHeight,
                            )
                        },
                )
                // Anchored to localRect, so the menu follows the frame during a drag.
                if (shapeContextMenuVisible.value) {
                    ContextMenu(localRect.value, toCanvas) {
                        IconButton(onClick = ShapeDuplicator(viewModel), content = AnnotationOverlaySingletons.DuplicateIcon)
                        IconButton(onClick = SelectedAnnotationDeleter(selectedShapeAnnotationId, viewModel),
                            content = AnnotationOverlaySingletons.DeleteIcon)
                    }
                }
            }
        }
        // The cast yields null when the selected id belongs to a non-image annotation, so no image
        // frame is drawn.
        val image = pageAnnotations.firstOrNull { it.id == selectedImageAnnotationId.value } as? Annotation.Image
        if (image != null) {
            // Image annotations always return a rect, so the !! holds.
            val stored = image.hitRect()!!
            val localRect = remember(image.id, stored) { mutableStateOf(stored) }
            val isDragging = remember { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .rectOnCanvas(localRect.value, toCanvas, scale, density.density)
                    .border(1.dp, Color(0xFF257BE6))
                    .pointerInput(image.id, scale) {
                        // Position and size go to the view model as the drag proceeds, and
                        // FinishImageResize runs at the end; one scale serves both axes.
                        detectDirectImageDrag(
                            isDragging,
                            { UpdateImagePosition(viewModel)(image.id, it) },
                            { UpdateImageSize(viewModel)(image.id, it) },
                            FinishImageResize(viewModel),
                            localImageRect = localRect,
                            imageScaleX = scale,
                            imageScaleY = scale,
                            bitmapWidth = bitmapWidth,
                            bitmapHeight = bitmapHeight,
                        )
                    }
                    .pointerInput(image.id) {
                        // This is a separate pointerInput from the drag, so tap detection for the
                        // menu runs alongside it.
                        ImageAnnotationDirectTapWhenSelected { ImageContextMenuOpener(viewModel)(image.id) }.detect(this)
                    },
            )
            // Anchored to localRect, so the delete menu follows the image while it is dragged.
            if (imageContextMenuVisible.value) {
                ContextMenu(localRect.value, toCanvas) {
                    IconButton(onClick = DeleteSelectedImage(viewModel, selectedImageAnnotationId),
                        content = AnnotationOverlaySingletons.DeleteIcon)
                }
            }
        }
    }
}

/** Places a box over the bitmap rect [rect], as the page is shown now. */
private fun Modifier.rectOnCanvas(rect: Rect, toCanvas: (Offset) -> Offset, scale: Float, density: Float): Modifier {
    // The offset is in pixels from toCanvas. The size turns bitmap size × scale into dp: 100
    // bitmap pixels at scale 2.16 and density 2 give 108dp, which is 216 px.
    val topLeft = toCanvas(rect.topLeft)
    return offset { IntOffset(topLeft.x.toInt(), topLeft.y.toInt()) }
        .size((rect.width * scale / density).dp, (rect.height * scale / density).dp)
}

/** A row of actions just above the bitmap rect [rect]. */
@Composable
private fun ContextMenu(rect: Rect, toCanvas: (Offset) -> Offset, content: @Composable () -> Unit) {
    val topLeft = toCanvas(rect.topLeft)
    // zIndex 2 draws the menu over the sibling boxes. It sits 56dp above the rect's top and is
    // clamped at 0, so it does not leave the top of the overlay.
    Surface(
        modifier = Modifier
            .zIndex(2f)
            .offset { IntOffset(topLeft.x.toInt(), (topLeft.y - 56.dp.toPx()).toInt().coerceAtLeast(0)) },
        shape = RoundedCornerShape(8.dp),
        elevation = 6.dp,
    ) {
        Row { content() }
    }
}

/** The bitmap rect an annotation covers, where it has one. */
private fun Annotation.hitRect(): Rect? = when (this) {
    is Annotation.TextBox -> Rect(position.x, position.y, position.x + width, position.y + height)
    is Annotation.Link -> Rect(position.x, position.y, position.x + width, position.y + height)
    is Annotation.Image -> Rect(position.x, position.y, position.x + width, position.y + height)
    is Annotation.Circle -> rect.toComposeRect()
    is Annotation.Square -> rect.toComposeRect()
    is Annotation.Triangle -> rect.toComposeRect()
    is Annotation.Star -> rect.toComposeRect()
    is Annotation.Hexagon -> rect.toComposeRect()
    is Annotation.Arrow -> rect.toComposeRect()
    is Annotation.Tick -> rect.toComposeRect()
    is Annotation.Cross -> rect.toComposeRect()
    is Annotation.Whiteout -> rect.toComposeRect()
    else -> null
}

private fun DrawScope.drawStroke(points: List<Offset>, color: Color, width: Float) {
    // A single point, or none, draws nothing; round caps and joins smooth the joins of the
    // polyline.
    if (points.size < 2) return
    val path = Path().apply {
        moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
    }
    drawPath(path, color, style = Stroke(width = width, cap = StrokeCap.Round, join = StrokeJoin.Round))
}

/** A closed outline through [corners], given as fractions of [rect]. */
private fun DrawScope.drawPolygon(rect: Rect, color: Color, width: Float, fill: Long, corners: List<Offset>) {
    // Each corner is mapped from fractions into the rect; with a rect from 100 to 200, fraction x
    // 0.5 gives 150.
    val path = Path().apply {
        corners.forEachIndexed { i, c ->
            val x = rect.left + c.x * rect.width
            val y = rect.top + c.y * rect.height
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }
    // A fill of 0 means no fill. When there is a fill it is drawn first, so the outline sits on
    // top of it.
    if (fill != 0L) drawPath(path, Color(fill))
    drawPath(path, color, style = Stroke(width = width, join = StrokeJoin.Round))
}

/** Draws one annotation in bitmap coordinates; [live] is the rect of a shape or image being dragged. */
private fun DrawScope.drawAnnotation(annotation: Annotation, live: Rect?, images: Map<Uri, ImageBitmap>) {
    // The live rect, when given, replaces every PdfRect this annotation draws, including a
    // highlight's box.
    fun PdfRect.now() = live ?: toComposeRect()
    when (annotation) {
        is Annotation.Drawing ->
            drawStroke(annotation.path.map { Offset(it.x, it.y) }, Color(annotation.color), annotation.strokeWidth)
        is Annotation.Highlight -> {
            val color = Color(annotation.color).copy(alpha = 0.4f)
            // A highlight's rect is optional; its path is drawn either way, in the same 40%
            // colour.
            annotation.rect?.let { drawRect(color, it.now().topLeft, it.now().size) }
            drawStroke(annotation.path.map { Offset(it.x, it.y) }, color, annotation.strokeWidth)
        }
        is Annotation.Whiteout -> drawRect(Color.White, annotation.rect.now().topLeft, annotation.rect.now().size)
        is Annotation.Square -> {
            val r = annotation.rect.now()
            if (annotation.fillColor != 0L) drawRect(Color(annotation.fillColor), r.topLeft, r.size)
            drawRect(Color(annotation.color), r.topLeft, r.size, style = Stroke(annotation.strokeWidth))
        }
        is Annotation.Circle -> {
            val r = annotation.rect.now()
            if (annotation.fillColor != 0L) drawOval(Color(annotation.fillColor), r.topLeft, r.size)
            drawOval(Color(annotation.color), r.topLeft, r.size, style = Stroke(annotation.strokeWidth))
        }
        is Annotation.Triangle -> drawPolygon(annotation.rect.now(), Color(annotation.color), annotation.strokeWidth, annotation.fillColor,
            listOf(Offset(0.5f, 0f), Offset(1f, 1f), Offset(0f, 1f)))
        is Annotation.Hexagon -> drawPolygon(annotation.rect.now(), Color(annotation.color), annotation.strokeWidth, annotation.fillColor,
            (0 until 6).map { i ->
                val angle = Math.toRadians(30.0 + i * 60.0)
                // Corners sit at 30° + 60°·i on a circle of radius 0.5 about the centre. The first
                // is about (0.933, 0.75), and the ones at 90° and 270° are the bottom and top
                // middle points.
                Offset(0.5f + 0.5f * cos(angle).toFloat(), 0.5f + 0.5f * sin(angle).toFloat())
            })
        is Annotation.Star -> drawPolygon(annotation.rect.now(), Color(annotation.color), annotation.strokeWidth, annotation.fillColor,
            (0 until 10).map { i ->
                val radius = if (i % 2 == 0) 0.5f else 0.2f
                // Ten points alternate between radius 0.5 and 0.2, 36° apart from −90°, so the
                // first is the outer point at the top centre, (0.5, 0).
                val angle = Math.toRadians(-90.0 + i * 36.0)
                Offset(0.5f + radius * cos(angle).toFloat(), 0.5f + radius * sin(angle).toFloat())
            })
        is Annotation.Arrow -> {
            val r = annotation.rect.now()
            val color = Color(annotation.color)
            // The shaft runs from bottom-left to top-right; the two head strokes reach back from
            // the tip by 30% of the width and 30% of the height.
            drawLine(color, r.bottomLeft, r.topRight, annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, r.topRight, Offset(r.right - r.width * 0.3f, r.top), annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, r.topRight, Offset(r.right, r.top + r.height * 0.3f), annotation.strokeWidth, StrokeCap.Round)
        }
        is Annotation.Tick -> {
            val r = annotation.rect.now()
            val color = Color(annotation.color)
            // The tick starts 55% down the left edge, dips to 40% across the bottom, then rises to
            // the top-right corner.
            drawLine(color, Offset(r.left, r.top + r.height * 0.55f), Offset(r.left + r.width * 0.4f, r.bottom), annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, Offset(r.left + r.width * 0.4f, r.bottom), r.topRight, annotation.strokeWidth, StrokeCap.Round)
        }
        is Annotation.Cross -> {
            val r = annotation.rect.now()
            val color = Color(annotation.color)
            drawLine(color, r.topLeft, r.bottomRight, annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, r.topRight, r.bottomLeft, annotation.strokeWidth, StrokeCap.Round)
        }
        is Annotation.Image -> images[annotation.imageUri]?.let { image ->
            val r = live ?: Rect(annotation.position.x, annotation.position.y,
                annotation.position.x + annotation.width, annotation.position.y + annotation.height)
            translate(r.left, r.top) {
                // The image is stretched to fill the rect without keeping its aspect; a 400x300
                // image in a 200x200 rect scales by 0.5 and about 0.667.
                scale(r.width / image.width, r.height / image.height, Offset.Zero) { drawImage(image) }
            }
        }
        // Text boxes and links are laid out as text over the canvas; comments and dates have no tool here.
        else -> Unit
    }
}

/**
 * Moves the [corner] of the bitmap rect in [localRect] by the screen drag [offset], keeping the rect at least
 * the minimum size and inside the bitmap.
 */
internal fun resizeFromCorner(
    baseScaleX: Float,
    zoomScale: Float,
    baseScaleY: Float,
    minWidthBitmap: Float,
    bitmapWidth: Float,
    minHeightBitmap: Float,
    bitmapHeight: Float,
    localRect: MutableState<Rect>,
    corner: String,
    offset: Offset,
) {
    // Screen pixels become bitmap units by dividing by base scale × zoom; 54 px at fit 1.08 and
    // zoom 2 is 25. With a base scale of 0 the edge does not move.
    val dx = if (baseScaleX > 0f) offset.x / (baseScaleX * zoomScale) else 0f
    val dy = if (baseScaleY > 0f) offset.y / (baseScaleY * zoomScale) else 0f
    val r = localRect.value
    // A corner ending in "Start" moves the left edge; "End", "top" and "bottom" pick the other
    // edges, so "bottomEnd" moves the right and bottom edges. The upper bound is kept at 0 or more
    // so the range cannot turn around.
    val left = if (corner.endsWith("Start")) (r.left + dx).coerceIn(0f, (r.right - minWidthBitmap).coerceAtLeast(0f)) else r.left
    // coerceIn throws when its maximum is below its minimum. Raising the bound keeps it valid:
    // with left 980, a minimum of 48 and width 1000, the range becomes 1028 to 1028.
    val right = if (corner.endsWith("End")) (r.right + dx).coerceIn(r.left + minWidthBitmap, bitmapWidth.coerceAtLeast(r.left + minWidthBitmap)) else r.right
    val top = if (corner.startsWith("top")) (r.top + dy).coerceIn(0f, (r.bottom - minHeightBitmap).coerceAtLeast(0f)) else r.top
    val bottom = if (corner.startsWith("bottom")) (r.bottom + dy).coerceIn(r.top + minHeightBitmap, bitmapHeight.coerceAtLeast(r.top + minHeightBitmap)) else r.bottom
    // The new rect is written to the state, and the boxes that read it recompose with it.
    localRect.value = Rect(left, top, right, bottom)
}

/** Placeholder art for the shape opacity control: one solid grey circle. */
@Composable
internal fun ShapeGeometricOpacityIcon() {
    // With no centre or radius given, the circle fills the 24dp box: centred, with a radius of
    // half the smaller side.
    Canvas(Modifier.size(24.dp)) { drawCircle(Color(0xFF9E9E9E)) }
}
