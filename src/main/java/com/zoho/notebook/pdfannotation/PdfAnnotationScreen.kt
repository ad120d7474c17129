/*
 * Builds the Compose screen for annotating a loaded PDF. It turns the view model's flows into
 * State, lays the pages out in a LazyColumn beside a page sidebar, and overlays a bottom toolbar,
 * a text style bar and the tool popups and sheets on one root Box. Toolbar taps, sheet actions and
 * text styling change annotations only through view-model calls, and the screen redraws from the
 * flows it collects. Two-finger scrolls from the page slots pass through one unlimited channel
 * that a single loop reads, so drags and flings move the list strictly in arrival order. Popups
 * are placed from ShapeToolAnchorPx values measured in the root Box's coordinates, so the Box must
 * publish its LayoutCoordinates before any anchor can be taken.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import com.zoho.notebook.pdfannotation.components.PdfTextStyleToolbar
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.composed
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zoho.notebook.R
import com.zoho.notebook.pdfannotation.components.HighlightToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolIcon
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import kotlin.math.roundToInt
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import com.zoho.notebook.pdfannotation.components.PenToolSettingsSheet
import com.zoho.notebook.pdfannotator.data.models.Annotation
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Horizontal padding of the bottom toolbar's LazyRow, applied at both ends of the row.
 */
private val PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP = 18.dp
/**
 * Gap between neighbouring LazyRow items. The whole primary trio counts as one item, so this gap
 * separates it from the first secondary tool and the secondary tools from each other.
 */
private val PDF_TOOLBAR_BASE_SPACING_DP = 20.dp
internal val PDF_TOOLBAR_PRIMARY_TRIO_SPACING_DP = 16.dp
/**
 * Fixed icon size for non-primary toolbar items; primary icons instead fill their 84dp-high box.
 */
private val PDF_TOOLBAR_ICON_SECONDARY_DP = 48.dp

/**
 * Vertical pull of the primary toolbar row.
 */
internal val PDF_TOOLBAR_PRIMARY_ROW_BOTTOM_PULL_DP = 14.dp

/**
 * Unselected primary icons are drawn 14dp lower than their layout position. With the selected
 * offset of -6dp below, selecting a pen, marker or eraser lifts its icon by 20dp in total.
 */
private val PDF_TOOLBAR_PRIMARY_UNSELECTED_OFFSET_Y = PDF_TOOLBAR_PRIMARY_ROW_BOTTOM_PULL_DP

/**
 * Negative, so a selected primary icon is drawn 6dp above its layout position (translationY grows
 * downward).
 */
private val PDF_TOOLBAR_PRIMARY_SELECTED_OFFSET_Y = (-6).dp

private const val PDF_TOOLBAR_PRIMARY_SELECTED_SCALE = 1.2f

/** Extra downward nudge on the primary trio row icons. */
private val PDF_TOOLBAR_PRIMARY_ICON_PNG_BOTTOM_GAP_NUDGE_Y = 6.dp

private const val TAG = "PdfAnnotationScreen"

private const val PDF_HARDWARE_FEATURE_STYLUS = "android.hardware.stylus"

/** Tuning for the two-finger page fling. */
private const val PDF_TWO_FINGER_FLING_MIN_ABS_VELOCITY_PX_S = 280f

/**
 * A fling scrolls the list by velocity times this factor. For example, 2000 px/s becomes an
 * animated scroll of 440 px in the same direction.
 */
private const val PDF_TWO_FINGER_FLING_DISTANCE_FACTOR = 0.22f

/**
 * Upper bound on the size of one fling scroll. A 20000 px/s fling would ask for 4400 px and is
 * clamped to 3600 px; negative values are clamped to -3600 px in the same way.
 */
private const val PDF_TWO_FINGER_FLING_MAX_DELTA_PX = 3600f

/**
 * Two-finger drag deltas smaller than this in absolute pixels are dropped: a 0.3 px move does not
 * scroll the list, but a 0.5 px move does.
 */
private const val PDF_TWO_FINGER_SCROLL_DEAD_ZONE_PX = 0.45f

/**
 * Multiplies finger-derived scroll deltas for two-finger list scrolling.
 */
private const val PDF_TWO_FINGER_LIST_SCROLL_DISTANCE_MULTIPLIER = 2.15f

/**
 * Height used for the shapes popup before it has been measured, that is, while the stored measured
 * height is still 0.
 */
private val PdfShapesPopupEstimatedHeight = 332.dp
private val PdfShapesPopupCornerRadius = 26.dp

private val PdfShapesIconSize = 28.dp

/**
 * Bottom content padding of the page list. The toolbar Column is drawn over the same Box, so this
 * 112dp leaves room for the last page to scroll up beyond that overlaid area.
 */
private val PdfAnnotateMainListBottomInset = 112.dp

/**
 * Packs two Float pixel values into one Long, so an anchor can be held in a MutableState without
 * allocating a pair. The high 32 bits hold the float bits of centerX and the low 32 bits hold
 * those of submenuTopY.
 */
@JvmInline
internal value class ShapeToolAnchorPx(val packed: Long) {
    /**
     * Encodes both floats through packFloats; the getters below read them back bit for bit, NaN
     * and negative values included.
     */
    constructor(centerX: Float, submenuTopY: Float) : this(
        packFloats(centerX, submenuTopY),
    )

    /**
     * Shifting right by 32 brings the centerX bits down, and toInt keeps exactly those 32 bits for
     * Float.fromBits.
     */
    val centerX: Float get() = Float.fromBits((packed shr 32).toInt())

    /**
     * toInt drops the upper half of the Long and leaves the submenuTopY bits.
     */
    val submenuTopY: Float get() = Float.fromBits(packed.toInt())

    companion object {
        fun packFloats(centerX: Float, submenuTopY: Float): Long {
            val hi = centerX.toBits().toLong() shl 32
            // The mask is required because toLong sign-extends. A negative float such as -1f has
            // its sign bit set, so without the mask the upper 32 bits would fill with ones, and
            // the "or" below would overwrite centerX.
            val lo = submenuTopY.toBits().toLong() and 0xFFFFFFFFL
            return hi or lo
        }
    }
}

/**
 * True only when the rect is more than half a pixel wide and more than half a pixel tall. A 0.4
 * px-wide rect, or one with right < left, returns false.
 */
private fun Rect.hasAnnotationGeometry(): Boolean =
    right > left + 0.5f && bottom > top + 0.5f

/**
 * One easing curve shared by every sheet and scrim transition below, so panel and scrim move on
 * the same curve.
 */
private fun pdfToolSheetEasing(): Easing = FastOutSlowInEasing

private const val PdfToolSheetEnterDurationMs = 280

private const val PdfToolSheetExitDurationMs = 220

/**
 * The scrim only fades: it fades in over 280 ms when a sheet opens and out over 220 ms when it
 * closes.
 */
private val pdfToolSheetScrimEnter: EnterTransition =
    fadeIn(animationSpec = tween(durationMillis = PdfToolSheetEnterDurationMs, easing = pdfToolSheetEasing()))

private val pdfToolSheetScrimExit: ExitTransition =
    fadeOut(animationSpec = tween(durationMillis = PdfToolSheetExitDurationMs, easing = pdfToolSheetEasing()))

/**
 * The panel starts one full panel height below its resting place (initialOffsetY returns the
 * measured height h) and slides up while fading in. Both parts share the same 280 ms tween.
 */
private val pdfToolSheetPanelEnter: EnterTransition =
    slideInVertically(
        animationSpec = tween(
            durationMillis = PdfToolSheetEnterDurationMs,
            easing = pdfToolSheetEasing(),
        ),
        initialOffsetY = { h -> h },
    ) +
        fadeIn(
            animationSpec = tween(
                durationMillis = PdfToolSheetEnterDurationMs,
                easing = pdfToolSheetEasing(),
            ),
        )

/**
 * Exit mirrors the entry: the panel slides down by its own height while fading, over the shorter
 * 220 ms.
 */
private val pdfToolSheetPanelExit: ExitTransition =
    slideOutVertically(
        animationSpec = tween(
            durationMillis = PdfToolSheetExitDurationMs,
            easing = pdfToolSheetEasing(),
        ),
        targetOffsetY = { h -> h },
    ) +
        fadeOut(
            animationSpec = tween(
                durationMillis = PdfToolSheetExitDurationMs,
                easing = pdfToolSheetEasing(),
            ),
        )

/**
 * Renders an ARGB Int as "#" plus eight uppercase hex digits. Locale.ROOT keeps the digits
 * independent of the device locale. Negative Ints print as their unsigned bit pattern, so opaque
 * black (-16777216) gives #FF000000.
 */
private fun pdfTextBoxLogCaretColor(argb: Int): String =
    "#%08X".format(Locale.ROOT, argb)

internal fun pdfRunNotInPdfTuningDebugLog(location: String, message: String, data: Map<String, String>) {
    // Intentionally empty.
}

private fun pdfRunHypothesisE5DebugLog(data: Map<String, String>) {
    // Intentionally empty.
}

/**
 * The annotation screen of PdfAnnotateActivity: loads the PDF at [uri] into [viewModel] and shows its pages one
 * under another (PdfPageSlotContent, each page with its AnnotationOverlay). The toolbar at the bottom holds the
 * pen, marker and eraser (a long press on the pen or marker opens its settings sheet, a tap on the eraser its
 * sheet) and the shape, text box, image and link tools; the chip at the top left opens the page sidebar, whose
 * thumbnails go to a page on a tap and move it on a long press and drag. While a text box is edited, the text
 * style toolbar styles its text. Every change goes through the view model, which keeps the annotations, the page
 * order, the undo history and the export.
 */
@Composable
fun PdfAnnotationScreen(
    uri: Uri,
    context: Context,
    viewModel: PdfAnnotateViewModel,
) {
    // Keyed on uri, so the PDF is loaded again whenever the screen receives a different uri. The
    // Retry button below calls the same loader directly.
    LaunchedEffect(uri) { loadPdfFromUri(viewModel, uri) }
    // Each link-dialog event from the view model is handed to AddLinkCollector. The collection
    // runs until this viewModel key changes or the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.linkDialogEvent.collect(AddLinkCollector(context, viewModel)) }

    // The State objects themselves, not their current values, are handed down to page slots and
    // toolbar helpers, so each reader observes only the values it actually reads.
    val document = viewModel.pdfDocument.collectAsState()
    // Falls back to 0 while no document is loaded. A count of 0 selects the error, spinner or
    // empty branch of the layout below.
    val pageCount = remember { derivedStateOf { document.value?.pageCount ?: 0 } }
    val pageBitmaps = viewModel.pageBitmaps.collectAsState()
    val annotations = viewModel.annotations.collectAsState()
    val selectedTool = viewModel.selectedTool.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val selectedImageAnnotationId = viewModel.selectedImageAnnotationId.collectAsState()
    val selectedShapeAnnotationId = viewModel.selectedShapeAnnotationId.collectAsState()
    val selectedTextLinkAnnotationId = viewModel.selectedTextLinkAnnotationId.collectAsState()
    val eraserRadius = viewModel.eraserRadius.collectAsState()
    val imageContextMenuVisible = viewModel.imageContextMenuVisible.collectAsState()
    val imageResizeState = viewModel.imageResizeState.collectAsState()
    val textLinkResizeState = viewModel.textLinkResizeState.collectAsState()
    val shapeResizeState = viewModel.shapeResizeState.collectAsState()
    val shapeContextMenuVisible = viewModel.shapeContextMenuVisible.collectAsState()
    val textBoxContextMenuVisible = viewModel.textBoxContextMenuVisible.collectAsState()
    val linkContextMenuVisible = viewModel.linkContextMenuVisible.collectAsState()
    val linkEditModeAnnotationId = viewModel.linkEditModeAnnotationId.collectAsState()
    val activeGestureDisplayPage = viewModel.activeGestureDisplayPage.collectAsState()
    val drawingPath = viewModel.drawingPath.collectAsState()
    val drawingPenColor = viewModel.drawingPenColor.collectAsState()
    val penStrokeWidth = viewModel.penStrokeWidth.collectAsState()
    val penRecentColors = viewModel.penRecentColors.collectAsState()
    val highlightColor = viewModel.highlightColor.collectAsState()
    val highlightPath = viewModel.highlightPath.collectAsState()
    val highlightStrokeWidth = viewModel.highlightStrokeWidth.collectAsState()
    val highlightRecentColors = viewModel.highlightRecentColors.collectAsState()
    val circleRect = viewModel.circleRect.collectAsState()
    val crossRect = viewModel.crossRect.collectAsState()
    val tickRect = viewModel.tickRect.collectAsState()
    val whiteoutRect = viewModel.whiteoutRect.collectAsState()
    val textBoxRect = viewModel.textBoxRect.collectAsState()
    val linkRect = viewModel.linkRect.collectAsState()
    val pendingTextBoxKeyboardFocusId = viewModel.pendingTextBoxKeyboardFocusId.collectAsState()
    val longPressColorTipAnchor = viewModel.longPressColorTipAnchor.collectAsState()

    // The text box or link being edited: loaded into the shared field when it is selected, and saved from it when
    // another one is.
    val textBoxRichField = remember { mutableStateOf(TextFieldValue()) }
    // Set while the rich field has focus. Together with a resolvable selected annotation, it is
    // what makes the text style toolbar appear.
    val textBoxRichFocused = remember { mutableStateOf(false) }
    // Open flag for the text colour sheet; the style toolbar's onFontColorSheetVisibility callback
    // writes it.
    val textBoxColorSheetOpen = remember { mutableStateOf(false) }
    // Per-page horizontal scale for text boxes, keyed by page index. It starts empty and is shared
    // between syncTextLinkSelection and every page slot.
    val overlayTextBoxScaleXByPage = remember { mutableStateOf(mapOf<Int, Float>()) }
    // Id of the text box or link selected before the current one. It survives recompositions and
    // is handed with the current id to syncTextLinkSelection.
    val prevSelectedTextLinkId = remember { mutableStateOf<String?>(null) }
    val density = LocalDensity.current
    // Restarts on every change of the selected id, null included. A restart cancels a sync still
    // running for the previous id.
    LaunchedEffect(selectedTextLinkAnnotationId.value) {
        syncTextLinkSelection(
            viewModel, density, selectedTextLinkAnnotationId, prevSelectedTextLinkId, annotations,
            textBoxRichField, overlayTextBoxScaleXByPage,
        )
    }

    // Coroutines launched here, such as thumbnail scrolls and page flings, are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val listState = rememberLazyListState()
    val sidebarGridState = rememberLazyGridState()
    // True during scrolls started by code. While it is set, the settle collector below does not
    // call goToPage, so a scroll started by a thumbnail tap or a page fling is not followed by a
    // second page change halfway through.
    val isProgrammaticMainScroll = remember { mutableStateOf(false) }
    // Index of the first visible list item. The two-finger page fling reads it at call time to
    // decide which page to move to.
    val firstVisiblePage = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // The page centred in the list, once a scroll settles, is the one the tools work on.
    LaunchedEffect(listState) {
        // Emits whenever either the scrolling flag or the centred page changes. Only an emission
        // with scrolling false can change the page.
        snapshotFlow { listState.isScrollInProgress to centeredPageIndexForLazyList(listState) }.collect { (scrolling, centred) ->
            if (!scrolling && !isProgrammaticMainScroll.value && centred != null && centred != viewModel.currentPage.value) {
                viewModel.goToPage(centred)
            }
        }
    }
    // Two fingers on a page scroll the list while a drawing tool holds the single finger.
    val scrollChannel = remember { Channel<PdfListScrollMsg>(Channel.UNLIMITED) }
    LaunchedEffect(listState) {
        // One message is handled at a time. animateScrollBy suspends until its animation ends, so
        // drags that arrive during a fling wait in the channel and run afterwards.
        for (msg in scrollChannel) {
            when (msg) {
                is PdfListScrollMsg.Drag -> if (abs(msg.dy) >= PDF_TWO_FINGER_SCROLL_DEAD_ZONE_PX) {
                    // Runs inside listState.scroll, which holds the list's scroll mutex, and hands
                    // the delta to scrollBySum in a FloatRef.
                    listState.scroll { scrollBySum(Ref.FloatRef().apply { element = msg.dy }) }
                }
                is PdfListScrollMsg.Fling -> if (abs(msg.velocityYPxPerSec) >= PDF_TWO_FINGER_FLING_MIN_ABS_VELOCITY_PX_S) {
                    // The sign of the velocity is kept, so the list moves in the fling's
                    // direction. Example: -3000 px/s becomes an animated scroll of -660 px.
                    listState.animateScrollBy(
                        (msg.velocityYPxPerSec * PDF_TWO_FINGER_FLING_DISTANCE_FACTOR)
                            .coerceIn(-PDF_TWO_FINGER_FLING_MAX_DELTA_PX, PDF_TWO_FINGER_FLING_MAX_DELTA_PX),
                    )
                }
            }
        }
    }
    // These three lambdas are remembered with no keys, so every page slot receives the same
    // instances across recompositions. They capture only remembered objects and states, which keep
    // their identity for the life of the screen.
    val onTwoFingerPageScroll: (Float) -> Unit = remember { { dy -> sendDragScroll(scrollChannel, dy) } }
    val onTwoFingerListScrollFling: (Float) -> Unit = remember { { velocity -> sendFlingScroll(scrollChannel, velocity) } }
    // pageCount and firstVisiblePage are passed as State and read only when a fling arrives, so
    // the lambda never works with a stale count.
    val onTwoFingerPageFlingNavigate: (Float) -> Unit = remember {
        { velocity ->
            handleTwoFingerPageFling(scope, pageCount, firstVisiblePage, viewModel, listState, isProgrammaticMainScroll, velocity)
        }
    }

    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked ->
        onImagePicked(context, viewModel, picked)
    }
    val penSheetVisible = remember { mutableStateOf(false) }
    val highlightSheetVisible = remember { mutableStateOf(false) }
    val eraserSheetVisible = remember { mutableStateOf(false) }
    val shapeMenuOpen = remember { mutableStateOf(false) }
    // Coordinates of the root Box. The popup offset functions convert and clamp positions against
    // this Box, and anchors are only taken once it is set and attached.
    val containerCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Anchors for the shape popup and the pen and marker colour tip. Each stays null until its
    // toolbar item has been laid out and has recorded its position.
    val shapeAnchorPx = remember { mutableStateOf<ShapeToolAnchorPx?>(null) }
    val drawingAnchorPx = remember { mutableStateOf<ShapeToolAnchorPx?>(null) }
    val highlightAnchorPx = remember { mutableStateOf<ShapeToolAnchorPx?>(null) }
    // Measured size of the long-press colour tip. Until the first measurement it is IntSize.Zero,
    // and computePopupOffset then uses fallback dimensions.
    val tipSize = remember { mutableStateOf(IntSize.Zero) }
    // When set, this y replaces the shape anchor's top edge in computeShapePopupOffset. It starts
    // as null.
    val shapesPopupAbsoluteY = remember { mutableStateOf<Float?>(null) }
    // Measured height of the shapes popup. While it is 0, the 332dp estimate is used instead.
    val shapesPopupHeight = remember { mutableIntStateOf(0) }
    val sidebarExpanded = remember { mutableStateOf(false) }

    // Everything below is drawn inside this Box, in declaration order, so the sheets declared last
    // appear above the toolbar and the page list. The callback stores fresh coordinates after
    // every layout pass.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFE6E6E6))
            .onGloballyPositioned { containerCoordinates.value = it },
    ) {
        val count = pageCount.value
        when {
            // The error and Retry button appear only while no page is available. An error reported
            // while pages are shown does not replace the pages.
            count == 0 && errorMessage.value != null -> Column(
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = errorMessage.value.orEmpty(), color = Color(0xFF333333))
                Button(
                    onClick = { loadPdfFromUri(viewModel, uri) },
                    modifier = Modifier.padding(top = 12.dp),
                    content = ComposableSingletonsPdfAnnotationScreenKt.retryText,
                )
            }
            // With no pages and no error, the spinner shows while loading; when loading has
            // stopped, this area stays empty.
            count == 0 -> if (isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            else -> BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // Pages not yet rendered take the height of the first one, or of an A4 page.
                val sample = pageBitmaps.value.values.firstOrNull()
                // The sample is whichever bitmap the map yields first, not necessarily page 0.
                // Example: at a maxWidth of 400dp with no bitmaps yet, the A4 ratio gives 400 ×
                // 1.414 = 565.6dp per slot.
                val aspect = sample?.let { it.height.toFloat() / it.width } ?: 1.414f
                val pageSlotHeight = maxWidth * aspect
                // 60dp of padding above the first page and 12dp between pages; the bottom inset
                // leaves space under the last page for the overlaid toolbar.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 60.dp, bottom = PdfAnnotateMainListBottomInset),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The bitmap for an index is null until that page has been rendered.
                    // PdfPageSlotContent returns a composable function, which the trailing ()
                    // calls in place. The arguments are positional, so their order must match its
                    // parameter list exactly.
                    items(count) { index ->
                        PdfPageSlotContent(
                            pageBitmaps.value[index], pageSlotHeight, index, viewModel,
                            onTwoFingerPageScroll, onTwoFingerListScrollFling, onTwoFingerPageFlingNavigate, true,
                            selectedImageAnnotationId, selectedShapeAnnotationId, selectedTextLinkAnnotationId,
                            annotations, clipboard, context, scope, eraserRadius, selectedTool,
                            imageContextMenuVisible, imageResizeState, textLinkResizeState, shapeResizeState,
                            shapeContextMenuVisible, textBoxContextMenuVisible, linkContextMenuVisible,
                            linkEditModeAnnotationId, textBoxRichField, activeGestureDisplayPage, drawingPath,
                            drawingPenColor, penStrokeWidth, highlightColor, highlightPath, highlightStrokeWidth,
                            circleRect, crossRect, tickRect, whiteoutRect, textBoxRect, linkRect,
                            pendingTextBoxKeyboardFocusId, textBoxRichFocused, overlayTextBoxScaleXByPage,
                        )()
                    }
                }
                // Declared after the LazyColumn, so it is drawn above the pages. A thumbnail tap
                // launches scrollToPage in the screen scope, which passes isProgrammaticMainScroll
                // along with the page.
                PdfPageListExpandableSidebar(
                    expanded = sidebarExpanded.value,
                    onExpandedChange = { sidebarExpanded.value = it },
                    viewModel = viewModel,
                    pageCount = count,
                    sidebarGridState = sidebarGridState,
                    onThumbnailClick = { page ->
                        scope.launch { scrollToPage(viewModel, page, listState, isProgrammaticMainScroll) }
                    },
                    onReorderActiveChange = {},
                )
            }
        }

        // A Column aligned to the bottom of the Box, so the style toolbar, when present, sits
        // directly above the tool surface and pushes nothing in the page list.
        Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            val editedId = selectedTextLinkAnnotationId.value
            val edited = annotations.value.firstOrNull { it.id == editedId }
            // The style bar needs both focus and a selected id that still resolves in the current
            // list. If the selected annotation is deleted while focused, the bar disappears.
            if (textBoxRichFocused.value && edited != null) {
                // Font size comes from a TextBox, then a Link, then defaults to 16. For example, a
                // TextBox of size 14.6 is displayed as "15".
                val fontSize = (edited as? Annotation.TextBox)?.fontSize ?: (edited as? Annotation.Link)?.fontSize ?: 16f
                // The stored colour is a Long, and toInt keeps its low 32 bits, which are the ARGB
                // value. The default is opaque black.
                val colorArgb = ((edited as? Annotation.TextBox)?.textColor ?: (edited as? Annotation.Link)?.textColor ?: 0xFF000000L).toInt()
                // Every style callback edits the shared textBoxRichField and then pushes the
                // result for the selected id; font colour goes through a ForegroundColorChange
                // object.
                PdfTextStyleToolbar(
                    isDarkTheme = !MaterialTheme.colors.isLight,
                    fontSizeDisplayText = fontSize.roundToInt().toString(),
                    initialFontColorArgb = colorArgb,
                    onBold = { toggleBoldAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onItalic = { toggleItalicAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onUnderline = { toggleUnderlineAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onStrikethrough = { toggleStrikethroughAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onHighlight = { applyHighlightAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onFontColor = ForegroundColorChange(textBoxRichField, selectedTextLinkAnnotationId, viewModel),
                    onFontColorSheetVisibility = { setTextBoxFlagAction(textBoxColorSheetOpen, it) },
                    onFontSizeSp = { stripFontSizeAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel, it) },
                    onAlignLeft = { alignLeftAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onAlignCenter = { alignCenterAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onAlignRight = { alignRightAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                    onJustify = { alignJustifyAction(textBoxRichField, selectedTextLinkAnnotationId, viewModel) },
                )
            }
            Surface(color = Color.White, elevation = 8.dp, modifier = Modifier.fillMaxWidth()) {
                // The primary icons come from the annotator module's resources and the secondary
                // ones from the app's own R class, hence the two package prefixes.
                val primaryTools = listOf(
                    AnnotationTool.DRAWING to com.zoho.notebook.pdfannotator.R.drawable.draw_pen,
                    AnnotationTool.HIGHLIGHT to com.zoho.notebook.pdfannotator.R.drawable.highlight_marker,
                    AnnotationTool.ERASER to com.zoho.notebook.pdfannotator.R.drawable.pdf_eraser,
                )
                val secondaryTools = listOf(
                    AnnotationTool.SHAPE to R.drawable.circle_outline_black,
                    AnnotationTool.TEXTBOX to R.drawable.ic_text_format_black_24dp,
                    AnnotationTool.IMAGE_IMPORT to R.drawable.ic_image_black_24dp,
                    AnnotationTool.LINK to R.drawable.ic_insert_link_black_24dp,
                )
                // Builds the primary row as one composable that renders the pen, marker and eraser
                // together. It is invoked as a single LazyRow item, so the trio scrolls as one
                // block.
                val primaryRow = PdfAnnotationToolRow(
                    listOf("primary_tools_row"), primaryTools, imagePicker, viewModel, selectedTool, shapeMenuOpen,
                    penSheetVisible, highlightSheetVisible, eraserSheetVisible, containerCoordinates, shapeAnchorPx,
                    drawingAnchorPx, highlightAnchorPx, drawingPenColor, highlightColor,
                )
                // Renders one secondary tool per index, taken from secondaryTools.
                val secondaryItem = PdfAnnotationToolItemLambda(
                    secondaryTools, imagePicker, viewModel, selectedTool, shapeMenuOpen, penSheetVisible,
                    highlightSheetVisible, eraserSheetVisible, containerCoordinates, shapeAnchorPx, drawingAnchorPx,
                    highlightAnchorPx, drawingPenColor, highlightColor,
                )
                LazyRow(
                    modifier = Modifier.padding(horizontal = PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(PDF_TOOLBAR_BASE_SPACING_DP),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The LazyItemScope receiver and the item index are passed explicitly to the
                    // prebuilt item lambdas.
                    items(1) { primaryRow(this, it) }
                    items(secondaryTools.size) { secondaryItem(this, it) }
                }
            }
        }

        // The pen or marker's tip about its long press, above the tool.
        val tipAnchor = when (longPressColorTipAnchor.value) {
            // The anchor for the colour tip is recorded by the pen or marker item itself when it
            // is laid out. Before that it is null, and no tip is drawn.
            AnnotationTool.DRAWING -> drawingAnchorPx.value
            AnnotationTool.HIGHLIGHT -> highlightAnchorPx.value
            else -> null
        }
        if (tipAnchor != null) {
            // The offset lambda runs in the placement phase, so it reads the anchor and measured
            // size without recomposing. On the first frame the tip size is still zero and fallback
            // dimensions apply; after onSizeChanged the measured size is used.
            Surface(
                color = Color(0xFF333333),
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier
                    .offset { computePopupOffset(tipAnchor, containerCoordinates, tipSize) }
                    .onSizeChanged { updateToolbarSizeAction(tipSize, it) }
                    .clickable { dismissLongPressTipAction(viewModel) },
                content = ComposableSingletonsPdfAnnotationScreenKt.longPressColorTip,
            )
        }
        // The scrim fades in and out, while the popup below appears and disappears at once,
        // because it sits in a plain if.
        AnimatedVisibility(visible = shapeMenuOpen.value, enter = pdfToolSheetScrimEnter, exit = pdfToolSheetScrimExit) {
            ShapeSheetScrim { hideShapeSheet(shapeMenuOpen) }
        }
        if (shapeMenuOpen.value) {
            val popupWidth = 220.dp
            // The width is fixed at 220dp, and the height is measured after layout. Until the
            // first measurement, the offset uses the estimated height.
            PdfShapesPickerPopup(
                onShapeSelected = { onShapeTypeChosen(viewModel, shapeMenuOpen, it) },
                modifier = Modifier
                    .width(popupWidth)
                    .offset { computeShapePopupOffset(popupWidth, containerCoordinates, shapeAnchorPx, shapesPopupAbsoluteY, shapesPopupHeight) }
                    .onGloballyPositioned { storeHeight(shapesPopupHeight, it) },
            )
        }
        // Each sheet uses two AnimatedVisibility blocks with the same flag, so the scrim fades
        // while the panel slides. A tap on the scrim or the host's dismiss callback both reset
        // penSheetVisible.
        AnimatedVisibility(visible = penSheetVisible.value, enter = pdfToolSheetScrimEnter, exit = pdfToolSheetScrimExit) {
            PenSheetScrim { hidePenSheet(penSheetVisible) }
        }
        AnimatedVisibility(visible = penSheetVisible.value, enter = pdfToolSheetPanelEnter, exit = pdfToolSheetPanelExit) {
            PenSheetHost(viewModel, { hidePenSheet(penSheetVisible) }, drawingPenColor, penStrokeWidth, penRecentColors)
        }
        // Same arrangement as the pen sheet, driven by highlightSheetVisible.
        AnimatedVisibility(visible = highlightSheetVisible.value, enter = pdfToolSheetScrimEnter, exit = pdfToolSheetScrimExit) {
            HighlightSheetScrim { hideHighlightSheet(highlightSheetVisible) }
        }
        AnimatedVisibility(visible = highlightSheetVisible.value, enter = pdfToolSheetPanelEnter, exit = pdfToolSheetPanelExit) {
            HighlightSheetHost(viewModel, { hideHighlightSheet(highlightSheetVisible) }, highlightColor, highlightStrokeWidth, highlightRecentColors)
        }
        // The eraser sheet has no scrim. Its content is a full-size Box with the panel pinned to
        // the bottom.
        AnimatedVisibility(visible = eraserSheetVisible.value, enter = pdfToolSheetPanelEnter, exit = pdfToolSheetPanelExit) {
            // Reads eraserRadius.value during composition, so the sheet recomposes with each
            // change of the radius. Done and erase-all both close it by clearing the flag.
            EraserSheetContent(viewModel, eraserRadius.value) { eraserSheetVisible.value = false }
        }
    }
}

// State accessors used below.
private fun readPageIndex(state: State<Int>): Int = state.value

private fun writePageIndex(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun readRefreshCount(state: MutableIntState): Int = state.intValue

private fun writeRefreshCount(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun setRowExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setToolPanelOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCoordinates(state: MutableState<LayoutCoordinates?>): LayoutCoordinates? = state.value

private fun writeOffsetY(state: MutableState<Float>, value: Float) {
    state.value = value
}

private fun setPanelVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun currentTool(state: State<AnnotationTool?>): AnnotationTool? = state.value

private fun setDrawingPanel(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setHighlightPanel(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setExtraPanel(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readRichText(state: MutableState<TextFieldValue>): TextFieldValue = state.value

private fun writeRichText(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}

private fun selectedTextId(state: State<String?>): String? = state.value

private fun setTextBoxFlag(textBoxColorPanelVisible: MutableState<Boolean>, value: Boolean) {
    textBoxColorPanelVisible.value = value
}

private fun setToolbarSize(state: MutableState<IntSize>, value: IntSize) {
    state.value = value
}

private fun readToolbarSize(state: MutableState<IntSize>): IntSize = state.value

private fun readAnchorCoordinates(state: MutableState<LayoutCoordinates?>): LayoutCoordinates? = state.value

private fun readShapeAnchor(state: MutableState<ShapeToolAnchorPx?>): ShapeToolAnchorPx? = state.value

private fun readShapeOffsetY(state: MutableState<Float?>): Float? = state.value

private fun readPopupHeight(state: MutableIntState): Int = state.intValue

/**
 * The key depends only on id and ignores index, so the ids must be unique among the row's items,
 * as lazy-layout keys require.
 */
private fun rowItemKey(index: Int, id: Int): Any = id

/**
 * Acts only once pages exist and atLiveEdge is true: it clears the pending sync, stores the
 * centred page, or safePage when none is centred, clamped into range, and bumps the refresh
 * counter so its readers see a new value. Example: with 5 pages, no centred item and safePage 7,
 * it stores 4. The last flag is set to atLiveEdge in every case, even with zero pages.
 */
private fun onLazyListScrollSettled(
    pageCount: Int,
    lazyState: LazyListState,
    scrollSyncPending: MutableState<Boolean>,
    safePage: State<Int>,
    lastMeasuredPageIndex: MutableIntState,
    pageRefreshCount: MutableIntState,
    pageListHorizontalScrollEnabled: MutableState<Boolean>,
    atLiveEdge: Boolean,
) {
    if (atLiveEdge && pageCount > 0) {
        scrollSyncPending.value = false
        val current = centeredPageIndexForLazyList(lazyState)
        writePageIndex(lastMeasuredPageIndex, (current ?: readPageIndex(safePage)).coerceIn(0, pageCount - 1))
        writeRefreshCount(pageRefreshCount, readRefreshCount(pageRefreshCount) + 1)
    }
    setToolPanelOpen(pageListHorizontalScrollEnabled, atLiveEdge)
}

private fun onRowExpandedChanged(
    toolsSurfaceExpanded: MutableState<Boolean>,
    expanded: Boolean,
) {
    setRowExpanded(toolsSurfaceExpanded, expanded)
}

/**
 * Stores the y of coords relative to the recorded bottom-row coordinates. Example: a surface whose
 * top lies 40 px below the row's top stores 40. Nothing is written until the row has been recorded
 * and both are attached, so the previous value remains.
 */
private fun onCoordinatesChanged(
    bottomToolRowCoords: MutableState<LayoutCoordinates?>,
    surfaceTopInBottomRowPx: MutableState<Float>,
    coords: LayoutCoordinates,
) {
    val rowCoords = readCoordinates(bottomToolRowCoords)
    if (rowCoords != null && rowCoords.isAttached && coords.isAttached) {
        writeOffsetY(surfaceTopInBottomRowPx, rowCoords.localPositionOf(coords, Offset.Zero).y)
    }
}

/**
 * Toolbar item: handles tool selection, subtool panels and pen/marker long press, and renders the tool icon.
 *
 * Primary icons fill the item and move vertically with an animated offset depending on selection;
 * secondary icons use a fixed size.
 */
@Composable
internal fun ToolItem(
    tool: AnnotationTool,
    icon: Int,
    currentTool: State<AnnotationTool>,
    isPrimaryIcon: Boolean = true,
    model: PdfAnnotateViewModel,
    eraserToolOpen: MutableState<Boolean>,
    shapeMenuOpen: MutableState<Boolean>,
    shapeAnchorCoordinates: MutableState<LayoutCoordinates?>,
    shapeAnchorPx: MutableState<ShapeToolAnchorPx?>,
    drawingToolOpen: MutableState<Boolean>,
    highlightToolOpen: MutableState<Boolean>,
    drawingAnchorPx: MutableState<ShapeToolAnchorPx?>,
    highlightAnchorPx: MutableState<ShapeToolAnchorPx?>,
    penColorArgb: State<Long>,
    highlightColorArgb: State<Long>,
    toolActionLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    // Only primary icons can count as selected here. For a secondary tool, isSelected is false
    // whatever the current tool is.
    val isSelected = isPrimaryIcon && currentTool.value == tool
    // The spring's damping ratio of 0.6 lets the icon overshoot slightly before it settles on the
    // new offset, and stiffness 400 sets how fast it gets there.
    val primaryToolOffsetY by animateDpAsState(
        when {
            isPrimaryIcon && isSelected -> PDF_TOOLBAR_PRIMARY_SELECTED_OFFSET_Y
            isPrimaryIcon -> PDF_TOOLBAR_PRIMARY_UNSELECTED_OFFSET_Y
            else -> 0.dp
        },
        spring(dampingRatio = 0.6f, stiffness = 400f),
        label = "primaryToolOffsetY",
    )
    val secondaryIconSize = PDF_TOOLBAR_ICON_SECONDARY_DP
    val selectionCornerRadius = if (isPrimaryIcon) 24.dp else 18.dp
    // Null for any tool without a string, such as NONE, so that icon has no accessibility label.
    val contentDescription =
        when (tool) {
            AnnotationTool.DRAWING -> stringResource(id = R.string.pdf_annotate_tool_pen_cd)
            AnnotationTool.HIGHLIGHT -> stringResource(id = R.string.pdf_annotate_tool_marker_cd)
            AnnotationTool.ERASER -> stringResource(id = R.string.pdf_annotate_tool_eraser_cd)
            AnnotationTool.SHAPE -> stringResource(id = R.string.pdf_annotate_tool_shape_cd)
            AnnotationTool.TEXTBOX -> stringResource(id = R.string.pdf_annotate_tool_text_cd)
            AnnotationTool.IMAGE_IMPORT -> stringResource(id = R.string.pdf_annotate_tool_image_cd)
            AnnotationTool.LINK -> stringResource(id = R.string.pdf_annotate_tool_link_cd)
            else -> null
        }
    // The lambda is rebuilt only when tool, launcher, model or currentTool change. The panel and
    // menu states it writes are the ones passed in at the time it was last built.
    val onToolClick: () -> Unit =
        remember(tool, toolActionLauncher, model, currentTool) {
            {
                // Action: import an image onto the current page.
                if (tool == AnnotationTool.IMAGE_IMPORT) {
                    shapeMenuOpen.value = false
                    // Only starts the picker. The chosen image is handled by the launcher's result
                    // callback, and the selected tool is left unchanged.
                    toolActionLauncher.launch(arrayOf("image/*"))
                    // Action: insert an empty text box at the default rect of the current page.
                } else if (tool == AnnotationTool.TEXTBOX) {
                    shapeMenuOpen.value = false
                    // When the view model has no default rect for the current page, nothing is
                    // added, but the tool is still reset to NONE below.
                    model.getDefaultTextBoxRectAtCurrentPage()?.let { bounds ->
                        model.addTextBoxWithRect(bounds, "")
                    }
                    model.selectTool(AnnotationTool.NONE)
                    // Action: request the link dialog for the current page.
                } else if (tool == AnnotationTool.LINK) {
                    shapeMenuOpen.value = false
                    // The tool is cleared before the dialog is requested, so no drawing tool stays
                    // active behind the link dialog.
                    model.selectTool(AnnotationTool.NONE)
                    model.requestLinkDialogAtCurrentPage()
                    // Action: toggle shape subtools panel anchored to the shape button.
                } else if (tool == AnnotationTool.SHAPE) {
                    // Only toggles the popup; the selected tool does not change until a shape is
                    // chosen from the popup.
                    shapeMenuOpen.value = !shapeMenuOpen.value
                } else {
                    // Action: plain tap selects tool and closes subtool panels.
                    shapeMenuOpen.value = false
                    // Tapping the active tool clears it. Example: tapping the eraser while it is
                    // active makes nextTool NONE, which falls into the last branch and closes the
                    // eraser panel.
                    val nextTool =
                        if (currentTool.value == tool) {
                            AnnotationTool.NONE // Action: tapping the active tool again unselects it.
                        } else {
                            tool // Action: tapping a new tool makes it active.
                        }
                    model.selectTool(nextTool)
                    // Of these branches, only ERASER opens a panel; every other choice closes all
                    // three panels. A tap therefore never opens the pen or marker sheet; only a
                    // long press does.
                    when (nextTool) {
                        // Action: selecting the pen closes the style panels.
                        AnnotationTool.DRAWING -> {
                            drawingToolOpen.value = false
                            highlightToolOpen.value = false
                            eraserToolOpen.value = false
                        }
                        // Action: selecting the marker closes the style panels.
                        AnnotationTool.HIGHLIGHT -> {
                            highlightToolOpen.value = false
                            drawingToolOpen.value = false
                            eraserToolOpen.value = false
                        }
                        // Action: eraser closes both drawing panels.
                        AnnotationTool.ERASER -> {
                            eraserToolOpen.value = true // Action: show eraser mode panel.
                            drawingToolOpen.value = false
                            highlightToolOpen.value = false
                        }
                        // Action: close all style panels for other tools.
                        else -> {
                            drawingToolOpen.value = false
                            highlightToolOpen.value = false
                            eraserToolOpen.value = false
                        }
                    }
                    // Action: pen/marker selection may show the long-press color tip.
                    if (nextTool == AnnotationTool.DRAWING || nextTool == AnnotationTool.HIGHLIGHT) {
                        model.maybeShowLongPressColorTip(nextTool)
                    }
                }
            }
        }
    // Capture the tool's anchor for popup positioning.
    val attachShapeAnchor: (LayoutCoordinates) -> Unit =
        remember(tool) {
            { c: LayoutCoordinates ->
                // Anchor at the horizontal center of the slot's top edge.
                val parent = shapeAnchorCoordinates.value
                // Skips recording until the root Box's coordinates exist and both layouts are
                // attached, so the anchor keeps its last value.
                if (parent != null && parent.isAttached && c.isAttached) {
                    val topLeft =
                        parent.localPositionOf(
                            c,
                            androidx.compose.ui.geometry.Offset.Zero,
                        )
                    // Example: a slot whose top-left lies at (100, 500) in the root Box and whose
                    // width is 60 px gives centerX 130 and submenuTopY 500.
                    val built =
                        ShapeToolAnchorPx(
                            topLeft.x + c.size.width / 2f,
                            topLeft.y,
                        )
                    // Only the pen, marker and shape tools keep an anchor; any other tool that
                    // reaches this lambda records nothing.
                    when (tool) {
                        AnnotationTool.DRAWING -> drawingAnchorPx.value = built
                        AnnotationTool.HIGHLIGHT -> highlightAnchorPx.value = built
                        AnnotationTool.SHAPE -> shapeAnchorPx.value = built
                        else -> Unit
                    }
                }
            }
        }

    Box(
        modifier =
            Modifier
                .height(84.dp)
                .then(
                    if (isPrimaryIcon) {
                        // A selected primary icon is drawn above its siblings, so its raised icon
                        // can overlap neighbouring icons instead of being hidden under them.
                        Modifier
                            .zIndex(
                                if (isSelected) {
                                    1f
                                } else {
                                    0f
                                },
                            )
                    } else {
                        Modifier
                    },
                ).then(
                    if (tool == AnnotationTool.SHAPE ||
                        (isPrimaryIcon && (tool == AnnotationTool.DRAWING || tool == AnnotationTool.HIGHLIGHT))
                    ) {
                        Modifier.onGloballyPositioned(attachShapeAnchor)
                    } else {
                        Modifier
                    },
                ).then(
                    if (isSelected && !isPrimaryIcon) {
                        Modifier.background(
                            color =
                                MaterialTheme.colors.onSurface.copy(
                                    alpha = if (MaterialTheme.colors.isLight) 0.12f else 0.18f,
                                ),
                            shape = RoundedCornerShape(selectionCornerRadius),
                        )
                    } else {
                        Modifier
                    },
                ).then(
                    if (isPrimaryIcon && tool == AnnotationTool.DRAWING) {
                        // composed gives this element its own remembered interaction source. With
                        // indication set to null, a press shows no ripple.
                        Modifier.composed {
                            val selectionInteractionSource = remember { MutableInteractionSource() }
                            val penLongPressLabel = stringResource(id = R.string.pdf_annotate_tool_pen_long_press_cd)
                            val onLongClick: () -> Unit =
                                remember(model, currentTool) {
                                    {
                                        // Long press selects the pen and opens its style panel.
                                        shapeMenuOpen.value = false
                                        // Long press selects the pen only if it is not already
                                        // active, so, unlike a second tap, it never turns the pen
                                        // off.
                                        if (currentTool.value != AnnotationTool.DRAWING) {
                                            model.selectTool(AnnotationTool.DRAWING)
                                        }
                                        drawingToolOpen.value = true
                                        highlightToolOpen.value = false
                                        eraserToolOpen.value = false
                                    }
                                }
                            combinedClickable(
                                interactionSource = selectionInteractionSource,
                                indication = null,
                                onLongClickLabel = penLongPressLabel,
                                onLongClick = onLongClick,
                                onClick = onToolClick,
                            )
                        }
                    } else if (isPrimaryIcon && tool == AnnotationTool.HIGHLIGHT) {
                        Modifier.composed {
                            val selectionInteractionSource = remember { MutableInteractionSource() }
                            val penLongPressLabel = stringResource(id = R.string.pdf_annotate_tool_marker_long_press_cd)
                            val onLongClick: () -> Unit =
                                remember(model, currentTool) {
                                    {
                                        // Long press selects the marker and opens its style panel.
                                        shapeMenuOpen.value = false
                                        // Same rule as the pen: a long press can only select the
                                        // marker, never deselect it, and it opens the marker sheet
                                        // while closing the others.
                                        if (currentTool.value != AnnotationTool.HIGHLIGHT) {
                                            model.selectTool(AnnotationTool.HIGHLIGHT)
                                        }
                                        highlightToolOpen.value = true
                                        drawingToolOpen.value = false
                                        eraserToolOpen.value = false
                                    }
                                }
                            combinedClickable(
                                interactionSource = selectionInteractionSource,
                                indication = null,
                                onLongClickLabel = penLongPressLabel,
                                onLongClick = onLongClick,
                                onClick = onToolClick,
                            )
                        }
                    } else if (isPrimaryIcon) {
                        // The eraser and any other primary tool take a plain tap only; the
                        // eraser's panel opens from onToolClick.
                        Modifier.composed {
                            val selectionInteractionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = selectionInteractionSource,
                                indication = null,
                                onClickLabel = null,
                                role = null,
                                onClick = {
                                    onToolClick()
                                },
                            )
                        }
                    } else {
                        // Secondary tools also respond to a tap with no ripple and go through the
                        // same onToolClick.
                        Modifier.composed {
                            val tipDismissInteractionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = tipDismissInteractionSource,
                                indication = null,
                                onClickLabel = null,
                                role = null,
                                onClick = {
                                    onToolClick()
                                },
                            )
                        }
                    },
                ),
        contentAlignment = Alignment.Center,
    ) {
        val density = LocalDensity.current
        val iconModifier =
            if (isPrimaryIcon) {
                // Primary icons fill the box and are shifted in graphicsLayer, so the animated
                // offset affects drawing only, not layout or hit testing.
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        translationY = with(density) { primaryToolOffsetY.toPx() }
                    }
            } else {
                Modifier.size(secondaryIconSize)
            }
        // Pen and marker show a live swatch of the active output color.
        when (tool) {
            // Only the low 32 bits of the Long are kept as the ARGB Int. For example, 0xFFFF0000
            // becomes opaque red on the pen tip.
            AnnotationTool.DRAWING ->
                PenToolIcon(
                    tipColor = Color((penColorArgb.value and 0xFFFFFFFFL).toInt()),
                    modifier = iconModifier,
                    contentDescription =
                        contentDescription,
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                )
            AnnotationTool.HIGHLIGHT ->
                HighlightToolIcon(
                    tipColor = Color((highlightColorArgb.value and 0xFFFFFFFFL).toInt()),
                    modifier = iconModifier,
                    contentDescription =
                        contentDescription,
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                )
            else -> {
                // Secondary tools draw their drawable resource unchanged, with no colour filter.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = contentDescription,
                    modifier = iconModifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    colorFilter = null,
                )
            }
        }
    }
}

/**
 * Dismisses the colour tip first, then selects the pen unless it is already active. It then clears
 * drawingPanelVisible, highlightPanelVisible and drawingAlignedThisSession, and sets only
 * drawingPopupShownForSession to true.
 */
private fun onDrawingToolSelected(
    model: PdfAnnotateViewModel,
    drawingPanelVisible: MutableState<Boolean>,
    toolState: State<AnnotationTool?>,
    drawingPopupShownForSession: MutableState<Boolean>,
    highlightPanelVisible: MutableState<Boolean>,
    drawingAlignedThisSession: MutableState<Boolean>,
) {
    model.dismissLongPressColorTip()
    setPanelVisible(drawingPanelVisible, false)
    if (currentTool(toolState) != AnnotationTool.DRAWING) {
        model.selectTool(AnnotationTool.DRAWING)
    }
    setDrawingPanel(drawingPopupShownForSession, true)
    setHighlightPanel(highlightPanelVisible, false)
    setExtraPanel(drawingAlignedThisSession, false)
}

/**
 * A tap runs onClick, and a long press runs onHighlightToolSelected with the given states. The
 * long-press lambda is rebuilt only when model or toolState change.
 */
@Composable
private fun Modifier.longPressClickable(
    model: PdfAnnotateViewModel,
    toolState: State<AnnotationTool?>,
    onClick: () -> Unit,
    highlightPanelVisible: MutableState<Boolean>,
    highlightPopupShownForSession: MutableState<Boolean>,
    drawingPanelVisible: MutableState<Boolean>,
    highlightAlignedThisSession: MutableState<Boolean>,
): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    val longPressDesc = stringResource(R.string.pdf_annotate_tool_marker_long_press_cd)
    val highlightLongPress = remember(
        model,
        toolState,
    ) {
        {
            onHighlightToolSelected(
                model = model,
                highlightPanelVisible = highlightPanelVisible,
                toolState = toolState,
                highlightPopupShownForSession = highlightPopupShownForSession,
                drawingPanelVisible = drawingPanelVisible,
                highlightAlignedThisSession = highlightAlignedThisSession,
            )
        }
    }
    return this.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        onLongClickLabel = longPressDesc,
        onLongClick = highlightLongPress,
        onClick = onClick,
    )
}

/**
 * The marker counterpart of onDrawingToolSelected: it dismisses the tip, selects the marker if
 * needed, sets highlightPopupShownForSession and clears the other three flags.
 */
private fun onHighlightToolSelected(
    model: PdfAnnotateViewModel,
    highlightPanelVisible: MutableState<Boolean>,
    toolState: State<AnnotationTool?>,
    highlightPopupShownForSession: MutableState<Boolean>,
    drawingPanelVisible: MutableState<Boolean>,
    highlightAlignedThisSession: MutableState<Boolean>,
) {
    model.dismissLongPressColorTip()
    setPanelVisible(highlightPanelVisible, false)
    if (currentTool(toolState) != AnnotationTool.HIGHLIGHT) {
        model.selectTool(AnnotationTool.HIGHLIGHT)
    }
    setHighlightPanel(highlightPopupShownForSession, true)
    setDrawingPanel(drawingPanelVisible, false)
    setExtraPanel(highlightAlignedThisSession, false)
}

/**
 * A tap handler with no ripple. The interaction source is remembered, so it persists across
 * recompositions of the same element.
 */
@Composable
private fun Modifier.clickableWithSource(onClick: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}

/**
 * Behaves exactly like clickableWithSource, with its own remembered interaction source.
 */
@Composable
private fun Modifier.clickableWithSourceAlt(onClick: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}

/**
 * Scales the icon to 1.2 around its bottom centre, so it grows upward from its base, then shifts
 * it by iconY plus the 6dp nudge. Example: an iconY of -6dp gives a shift of 0, and 14dp gives
 * 20dp.
 */
private fun GraphicsLayerScope.scaleAndTranslate(density: Density, iconY:  State<Dp>) {
    scaleX = 1.2f
    scaleY = 1.2f

    val newlyDefinedOffset = iconY.value + PDF_TOOLBAR_PRIMARY_ICON_PNG_BOTTOM_GAP_NUDGE_Y
    val yOffset  = density.run {
        newlyDefinedOffset.toPx()
    }

    translationY = yOffset
    transformOrigin = TransformOrigin(0.5f, 1f)
}

/**
 * Uses the pair's first element, the tool, as the item key.
 */
private fun toolItemKey(item: Pair<*, *>) = item.first

/**
 * Every style action follows the same steps: transform the shared field, write it back first so
 * the editor shows the change at once, then, if a text box or link is selected, push its plain
 * text and HTML to the view model. With no selection, only the field changes.
 */
private fun toggleBoldAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleBold()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun toggleItalicAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleItalic()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun toggleUnderlineAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleUnderline()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun toggleStrikethroughAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleStrikethrough()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

/**
 * Applies the highlight style to the field through applyHighlight, then saves it in the same way
 * as the toggles.
 */
private fun applyHighlightAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyHighlight()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun setTextBoxFlagAction(
    textBoxColorPopupShownForSession: MutableState<Boolean>,
    visible: Boolean
) {
    setTextBoxFlag(textBoxColorPanelVisible = textBoxColorPopupShownForSession, visible)
}

/**
 * Removes per-span font sizes from the text and passes fontSize separately, so the new size
 * applies to the whole annotation rather than to a span. With no selection, the spans are still
 * stripped but the size goes nowhere.
 */
private fun stripFontSizeAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel,
    fontSize: Float
) {
    val updated = readRichText(richTextState).stripFontSizesFromSpans()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html, fontSize)
    }
}

/**
 * Sets left paragraph alignment in the field; the centre, right and justify actions below differ
 * only in the TextAlign value.
 */
private fun alignLeftAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Left)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun alignCenterAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Center)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun alignRightAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Right)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun alignJustifyAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Justify)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (plain, html) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, plain, html)
    }
}

private fun dismissLongPressTipAction(model: PdfAnnotateViewModel) {
    model.dismissLongPressColorTip()
}

private fun updateToolbarSizeAction(
    toolbarSize: MutableState<IntSize>,
    size: IntSize
) {
    setToolbarSize(toolbarSize, size)
}

/**
 * Places the colour tip centred above its tool, in root Box pixels; the Surface sits at the Box's
 * top-left by default, so the offset is absolute within it. Returns zero until the Box is
 * attached.
 */
private fun Density.computePopupOffset(
    px: ShapeToolAnchorPx,
    containerCoordinates: MutableState<LayoutCoordinates?>,
    measuredPopupWidthPx: MutableState<IntSize>
): IntOffset {
    val coords =
        readAnchorCoordinates(containerCoordinates)
    if (coords == null || !coords.isAttached) {
        return IntOffset.Zero
    }
    val containerW = coords.size.width
    val measuredPopup =
        readToolbarSize(measuredPopupWidthPx)
    // Before measurement, the width is half the container but at least 120 px; for example, a 1080
    // px container gives 540.
    val popupW =
        when {
            measuredPopup.width > 0 -> measuredPopup.width
            else ->
                (containerW * 0.5f).roundToInt()
                    .coerceAtLeast(120)
        }
    val popupH =
        if (measuredPopup.height > 0) measuredPopup.height
        else 44.dp.roundToPx()
    val gapPx = 8.dp.roundToPx()
    val minMargin = 10.dp.roundToPx()
    val bottomMargin = 12.dp.roundToPx()

    var x = (px.centerX - popupW / 2f).roundToInt()
    // The lower bound of maxX keeps the coerceIn range valid when the popup is wider than the
    // container; the popup is then pinned at minMargin.
    val maxX = (containerW - popupW - minMargin).coerceAtLeast(minMargin)
    x = x.coerceIn(minMargin, maxX)

    // Example at density 2: an anchor top of 1800 with an 88 px tip and a 16 px gap gives y =
    // 1696. An anchor near the top clamps y to 24 px.
    var y = (px.submenuTopY - popupH - gapPx).roundToInt()
    // If there is not enough room above the shape, keep it at the top margin.
    if (y < bottomMargin) {
        y = bottomMargin
    }
    return IntOffset(x, y)
}

private fun dismissShapeTipAction(model: PdfAnnotateViewModel) {
    model.dismissLongPressColorTip()
}

/**
 * Positions the shapes popup above the shape button, centred on it and clamped to 10dp margins.
 * When a stored absolute y exists, it replaces the anchor's top edge.
 */
private fun Density.computeShapePopupOffset(
    popupWidth: Dp,
    containerCoordinates: MutableState<LayoutCoordinates?>,
    pendingShapeToolbarTopYPx: MutableState<ShapeToolAnchorPx?>,
    shapesPopupAbsoluteY: MutableState<Float?>,
    measuredShapesPopupHeight: MutableIntState,
): IntOffset {
    val coords = readAnchorCoordinates(containerCoordinates)
    val anchorPx = readShapeAnchor(pendingShapeToolbarTopYPx)
    val originAbsoluteYPx = readShapeOffsetY(shapesPopupAbsoluteY)
    val popupW = popupWidth.roundToPx()
    val popupH = readPopupHeight(measuredShapesPopupHeight).takeIf { it > 0 } ?: PdfShapesPopupEstimatedHeight.roundToPx()
    val gapPx = 8.dp.roundToPx()
    val minMargin = 10.dp.roundToPx()
    val bottomMargin = 12.dp.roundToPx()
    // The states are read before this check, but with no attached container, the popup sits at the
    // Box's top-left.
    if (coords == null || !coords.isAttached) return IntOffset.Zero
    val containerW = coords.size.width
    val containerH = coords.size.height
    // Fallback: right-side dock when no anchor captured yet.
    if (anchorPx == null && originAbsoluteYPx == null) {
        val fallbackRightX = (containerW - minMargin - popupW).coerceAtLeast(minMargin)
        val fallbackY = (containerH - 118.dp.roundToPx() - popupH).coerceAtLeast(bottomMargin)
        return IntOffset(fallbackRightX, fallbackY)
    }
    var x = if (anchorPx != null) {
        (anchorPx.centerX - popupW / 2f).roundToInt()
            .coerceIn(minMargin, (containerW - popupW - minMargin).coerceAtLeast(minMargin))
    } else {
        (containerW - minMargin - popupW).coerceAtLeast(minMargin)
    }
    // The !! cannot throw: reaching this line with no absolute y means the early return has
    // already ruled out a null anchor.
    val y = ((originAbsoluteYPx ?: anchorPx!!.submenuTopY) - popupH - gapPx)
        .roundToInt()
        .let { if (it < bottomMargin) bottomMargin else it }
    return IntOffset(x, y)
}

/**
 * Eraser settings sheet, pinned to the bottom of a full-size box. Reuses [PenToolSettingsSheet]
 * with no colour, the eraser radius as the thickness value and an "erase all" row.
 */
@Composable
private fun EraserSheetContent(model: PdfAnnotateViewModel, eraserRadius: Float, onDismiss: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Reuses the pen sheet with colour disabled: the colour is 0, recents are empty, and
        // colour picks are ignored. The thickness slider sets the eraser radius, and the reset row
        // erases everything and then closes the sheet.
        PenToolSettingsSheet(
            penColor = 0L,
            strokeWidth = eraserRadius,
            recentColors = emptyList(),
            onColorSelected = remember { { _: Long -> } },
            onStrokeWidthChange = remember(model) { { radius: Float -> updateEraserRadius(model, radius) } },
            onReset = remember(model) { { eraseAllAnnotations(model, onDismiss) } },
            onDone = onDismiss,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            iconRes = com.zoho.notebook.pdfannotator.R.drawable.pdf_eraser,
            showRecent = false,
            resetLabelRes = com.zoho.notebook.R.string.pdf_annotate_eraser_erase_all,
        )
    }
}

private fun updateEraserRadius(model: PdfAnnotateViewModel, radius: Float) {
    model.setEraserRadius(radius)
}

/**
 * Clears first and closes second, so the sheet closes only after the clear request has been made.
 */
private fun eraseAllAnnotations(model: PdfAnnotateViewModel, onDismiss: () -> Unit) {
    model.clearAllAnnotations()
    onDismiss()
}

/**
 * Draws a black outline of [type] inside the bounds of [modifier].
 */
@Composable
private fun PdfShapeOutlineIcon(
    type: PdfShapeType,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) { drawShapeOutline(type, this) }
}

/**
 * Draws in canvas pixels. The stroke is 1.6dp, and the inset of 1.15 strokes exceeds the half
 * stroke that a centred stroke draws outside its path. Example: a 28dp icon at density 2 is 56 px,
 * so the stroke is 3.2 px and the inset 3.68 px.
 */
private fun drawShapeOutline(type: PdfShapeType, canvas: DrawScope) {
    val stroke = with(canvas) { 1.6f.dp.toPx() }
    // Keeps the stroke fully inside the canvas bounds.
    val inset = stroke * 1.15f
    val w = canvas.size.width
    val h = canvas.size.height
    val color = Color.Black
    when (type) {
        PdfShapeType.SQUARE -> {
            // The rounded square fills the canvas minus the inset on each side, with corners of
            // 2.8dp.
            val r = with(canvas) { 2.8f.dp.toPx() }
            canvas.drawRoundRect(
                color = color,
                topLeft = Offset(inset, inset),
                size = androidx.compose.ui.geometry.Size(w - inset * 2, h - inset * 2),
                cornerRadius = CornerRadius(r, r),
                style = Stroke(width = stroke),
            )
        }
        PdfShapeType.CIRCLE -> {
            // The radius uses the shorter side, so the circle stays round in a non-square canvas.
            // Example: 56 px gives 28 - 3.68 = 24.32 px.
            val r = minOf(w, h) / 2f - inset
            canvas.drawCircle(
                color = color,
                radius = r,
                center = Offset(w / 2f, h / 2f),
                style = Stroke(width = stroke),
            )
        }
        PdfShapeType.TRIANGLE -> {
            val p = Path()
            // Apex at the top centre and base along the bottom, each point inset from the edges.
            p.moveTo(w / 2f, inset)
            p.lineTo(w - inset, h - inset)
            p.lineTo(inset, h - inset)
            p.close()
            canvas.drawPath(p, color, style = Stroke(width = stroke))
        }
        PdfShapeType.STAR -> {
            val cx = w / 2f
            val cy = h / 2f
            // Points alternate between the outer radius and 45% of it. Because y grows downward, i
            // = 0 at -90 degrees is the top point, and ten 36-degree steps close the star.
            val outer = minOf(w, h) * 0.42f - inset
            val inner = outer * 0.45f
            val p = Path()
            // 10 vertices, alternating outer/inner at 36 deg intervals starting at -90 deg
            for (i in 0 until 10) {
                val radius = if (i % 2 == 0) outer else inner
                val angle = (-90.0 + i * 36.0) * Math.PI / 180.0
                val x = (cx + radius * cos(angle)).toFloat()
                val y = (cy + radius * sin(angle)).toFloat()
                if (i == 0) p.moveTo(x, y) else p.lineTo(x, y)
            }
            p.close()
            canvas.drawPath(p, color, style = Stroke(width = stroke))
        }
        PdfShapeType.HEXAGON -> {
            val cx = w / 2f
            val cy = h / 2f
            // Vertices at 30, 90, 150 degrees and so on; the vertices at 90 and 270 degrees put
            // points at the bottom and top, with flat sides left and right.
            val radius = minOf(w, h) * 0.42f - inset
            val p = Path()
            // 6 vertices starting at +30 deg, step 60 deg.
            for (i in 0 until 6) {
                val angle = (30.0 + i * 60.0) * Math.PI / 180.0
                val x = (cx + radius * cos(angle)).toFloat()
                val y = (cy + radius * sin(angle)).toFloat()
                if (i == 0) p.moveTo(x, y) else p.lineTo(x, y)
            }
            p.close()
            canvas.drawPath(p, color, style = Stroke(width = stroke))
        }
        PdfShapeType.ARROW -> {
            // The arrow runs from the bottom-left to the top-right, each end two insets in from
            // the edges.
            val sx = inset * 2f
            val sy = h - inset * 2f
            val ex = w - inset * 2f
            val ey = inset * 2f
            val dx = ex - sx
            val dy = ey - sy
            // The lower bound stops the division below from producing infinity or NaN when start
            // and end coincide in a tiny canvas.
            val len = hypot(dx, dy).coerceAtLeast(0.001f)
            val ux = dx / len
            val uy = dy / len
            val headLen = minOf(w, h) * 0.30f
            // The shaft stops at the head's base, so its round cap stays under the filled head.
            // Example at 56 px: the ends are (7.36, 48.64) and (48.64, 7.36), the head is 16.8 px
            // long, and the base lands at about (36.76, 19.24).
            val baseX = ex - ux * headLen
            val baseY = ey - uy * headLen
            canvas.drawLine(
                color = color,
                start = Offset(sx, sy),
                end = Offset(baseX, baseY),
                strokeWidth = stroke,
                cap = StrokeCap.Round,
            )
            val halfHead = headLen * 0.42f
            // (-uy, ux) is the unit direction turned 90 degrees; scaled to 42% of the head length,
            // it sets each half-width of the head's base.
            val perpX = -uy * halfHead
            val perpY = ux * halfHead
            val arrowHead = Path()
            arrowHead.moveTo(ex, ey)
            arrowHead.lineTo(baseX + perpX, baseY + perpY)
            arrowHead.lineTo(baseX - perpX, baseY - perpY)
            arrowHead.close()
            canvas.drawPath(arrowHead, color)
        }
    }
}

private fun State<Boolean>.valueOf(): Boolean = value

private fun State<Boolean>.readValue(): Boolean = value

private fun State<List<Annotation>>.readValue(): List<Annotation> = value

private fun State<String>.readValue(): String = value

private fun State<Long>.readValue(): Long = value

private fun State<Float>.readValue(): Float = value

/**
 * Every State<List<...>>.readValue erases to the same JVM signature, so these two overloads need
 * their own JVM names to coexist with the Annotation list version.
 */
@JvmName("readLongList")
private fun State<List<Long>>.readValue(): List<Long> = value

private fun State<Float>.floatState(): Float = value

@JvmName("readIntList")
private fun State<List<Int>>.readValue(): List<Int> = value

private fun MutableState<TextFieldValue>.readValue(): TextFieldValue = value

private fun MutableState<TextFieldValue>.writeValue(value: TextFieldValue) {
    this.value = value
}

private fun MutableState<Boolean>.readValue(): Boolean = value

private fun MutableState<Boolean>.writeValue(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.valueOf(): Boolean = value

private fun State<AnnotationTool>.readValue(): AnnotationTool = value

private fun MutableState<Map<Int, Float>>.readValue(): Map<Int, Float> = value

private fun MutableState<Map<Int, Float>>.writeValue(value: Map<Int, Float>) {
    (this).value = value
}

private fun MutableState<String>.readValue(): String = value

private fun MutableState<String>.writeValue(value: String) {
    (this).value = value
}

private fun State<AnnotationTool>.itemsAt(): AnnotationTool = value

private fun MutableState<Boolean>.writeValue1(value: Boolean) {
    (this).value = value
}

private fun MutableState<Boolean>.writeValue2(value: Boolean) {
    (this).value = value
}

private fun MutableState<Boolean>.writeValue3(value: Boolean) {
    (this).value = value
}

private fun MutableState<Boolean>.writeValue4(value: Boolean) {
    (this).value = value
}

private fun MutableState<Boolean>.readValue1(): Boolean = value

private fun State<Boolean>.readValue1(): Boolean = value

private fun MutableState<LayoutCoordinates>.readValue3(): LayoutCoordinates = value

private fun MutableState<LayoutCoordinates>.writeValue5(value: LayoutCoordinates) {
    (this).value = value
}

private fun MutableState<ShapeToolAnchorPx>.readValue6(): ShapeToolAnchorPx = value

private fun MutableState<ShapeToolAnchorPx>.writeValue7(value: ShapeToolAnchorPx) {
    (this).value = value
}

private fun MutableState<Float?>.readValue8(): Float? = value

private fun MutableState<Float?>.writeValue9(value: Float?) {
    (this).value = value
}

private fun State<String>.currentEditorText(): String = value

/**
 * Makes state() read the int value of a MutableIntState.
 */
private operator fun MutableIntState.invoke(): Int = intValue

private fun MutableIntState.writeValue1(value: Int) {
    (this).intValue = value
}

private fun MutableState<Boolean>.readValue2(): Boolean = value

private fun State<List<Offset>>.componentA(): List<Offset> = value

private fun MutableState<ShapeToolAnchorPx>.writeValue1(value: ShapeToolAnchorPx) {
    (this).value = value
}

private fun MutableState<ShapeToolAnchorPx>.writeValue2(value: ShapeToolAnchorPx) {
    (this).value = value
}

private fun MutableState<IntSize>.readSize(): IntSize = value

@Composable
private fun PdfShapesPickerPopup(
    onShapeSelected: (PdfShapeType) -> Unit,
    modifier: Modifier = Modifier
) {
    // The six rows appear in this fixed order. A tap only reports the shape; closing the popup is
    // left to onShapeSelected.
    val shapes = listOf(
        PdfShapeType.CIRCLE to R.string.pdf_annotate_shape_circle,
        PdfShapeType.SQUARE to R.string.pdf_annotate_shape_square,
        PdfShapeType.TRIANGLE to R.string.pdf_annotate_shape_triangle,
        PdfShapeType.STAR to R.string.pdf_annotate_shape_star,
        PdfShapeType.HEXAGON to R.string.pdf_annotate_shape_hexagon,
        PdfShapeType.ARROW to R.string.pdf_annotate_shape_arrow
    )
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(PdfShapesPopupCornerRadius),
        color = Color.White,
        elevation = 10.dp
    ) {
        // A grey bold title, then one full-width row per shape; each row is clickable across its
        // whole width, padding included.
        Column(modifier = Modifier.padding(top = 18.dp, bottom = 12.dp)) {
            Text(
                text = stringResource(R.string.pdf_annotate_shapes_popup_title),
                modifier = Modifier.padding(start = 18.dp, end = 18.dp, bottom = 10.dp),
                style = MaterialTheme.typography.body2.copy(
                    color = Color(0xFF666666),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                )
            )
            shapes.forEach { (shape, labelRes) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onShapeSelected(shape) }
                        .padding(horizontal = 16.dp, vertical = 13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    PdfShapeOutlineIcon(type = shape, modifier = Modifier.size(PdfShapesIconSize))
                    Text(
                        text = stringResource(labelRes),
                        style = MaterialTheme.typography.body1.copy(color = Color.Black, fontWeight = FontWeight.Normal)
                    )
                }
            }
        }
    }
}
