package com.zoho.notebook.pdfannotation

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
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

private val PDF_TOOLBAR_ROW_HORIZONTAL_PADDING_DP = 18.dp
private val PDF_TOOLBAR_BASE_SPACING_DP = 20.dp
internal val PDF_TOOLBAR_PRIMARY_TRIO_SPACING_DP = 16.dp
private val PDF_TOOLBAR_ICON_SECONDARY_DP = 48.dp

/**
 * Vertical pull of the primary toolbar row.
 */
internal val PDF_TOOLBAR_PRIMARY_ROW_BOTTOM_PULL_DP = 14.dp

/**
 * Unselected primary icons sit lower by the same pull applied to the row, while selected ones rise
 * 6dp and scale to 1.2, so the two states differ by 20dp vertically.
 */
private val PDF_TOOLBAR_PRIMARY_UNSELECTED_OFFSET_Y = PDF_TOOLBAR_PRIMARY_ROW_BOTTOM_PULL_DP

private val PDF_TOOLBAR_PRIMARY_SELECTED_OFFSET_Y = (-6).dp

private const val PDF_TOOLBAR_PRIMARY_SELECTED_SCALE = 1.2f

/** Extra downward nudge on the primary trio row icons. */
private val PDF_TOOLBAR_PRIMARY_ICON_PNG_BOTTOM_GAP_NUDGE_Y = 6.dp

private const val TAG = "PdfAnnotationScreen"

private const val PDF_HARDWARE_FEATURE_STYLUS = "android.hardware.stylus"

/** Tuning for the two-finger page fling. */
private const val PDF_TWO_FINGER_FLING_MIN_ABS_VELOCITY_PX_S = 280f

/**
 * A fling's extra scroll is velocity times this factor, clamped to the maximum delta: 2000 px/s
 * gives 440 px, and anything above about 16364 px/s hits the 3600 px cap.
 */
private const val PDF_TWO_FINGER_FLING_DISTANCE_FACTOR = 0.22f

private const val PDF_TWO_FINGER_FLING_MAX_DELTA_PX = 3600f

/**
 * Per-event deltas smaller than this are treated as no movement so finger jitter does not scroll.
 */
private const val PDF_TWO_FINGER_SCROLL_DEAD_ZONE_PX = 0.45f

/**
 * Multiplies finger-derived scroll deltas for two-finger list scrolling.
 */
private const val PDF_TWO_FINGER_LIST_SCROLL_DISTANCE_MULTIPLIER = 2.15f

private val PdfShapesPopupEstimatedHeight = 332.dp
private val PdfShapesPopupCornerRadius = 26.dp

private val PdfShapesIconSize = 28.dp

private val PdfAnnotateMainListBottomInset = 112.dp

/**
 * Packs two floats into one Long so the anchor is a single primitive with no boxed pair allocated.
 */
@JvmInline
private value class ShapeToolAnchorPx(val packed: Long) {
    constructor(centerX: Float, submenuTopY: Float) : this(
        packFloats(centerX, submenuTopY),
    )

    /**
     * High 32 bits hold centerX's raw float bits; Float.fromBits restores the value exactly,
     * including NaN payloads and negative zero.
     */
    val centerX: Float get() = Float.fromBits((packed shr 32).toInt())

    val submenuTopY: Float get() = Float.fromBits(packed.toInt())

    companion object {
        fun packFloats(centerX: Float, submenuTopY: Float): Long {
            val hi = centerX.toBits().toLong() shl 32
            // Masking to the low 32 bits stops sign extension: a negative submenuTopY would
            // otherwise fill the high word with ones and corrupt centerX in the or.
            val lo = submenuTopY.toBits().toLong() and 0xFFFFFFFFL
            return hi or lo
        }
    }
}

/**
 * Requires width and height each above half a pixel; a degenerate or inverted rect, e.g. left 10
 * and right 10.4, counts as having no geometry.
 */
private fun Rect.hasAnnotationGeometry(): Boolean =
    right > left + 0.5f && bottom > top + 0.5f

private fun pdfToolSheetEasing(): CubicBezierEasing = FastOutSlowInEasing

private const val PdfToolSheetEnterDurationMs = 280

private const val PdfToolSheetExitDurationMs = 220

private val pdfToolSheetScrimEnter: EnterTransition =
    fadeIn(animationSpec = tween(durationMillis = PdfToolSheetEnterDurationMs, easing = pdfToolSheetEasing()))

private val pdfToolSheetScrimExit: ExitTransition =
    fadeOut(animationSpec = tween(durationMillis = PdfToolSheetExitDurationMs, easing = pdfToolSheetEasing()))

/**
 * Slides up from a full panel height below its final position while fading in; exit mirrors this
 * over the shorter 220 ms.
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
 * Locale.ROOT keeps hex formatting independent of the device locale; eight digits keep the alpha
 * byte, e.g. 0xFF000000 gives #FF000000.
 */
private fun pdfTextBoxLogCaretColor(argb: Int): String =
    "#%08X".format(Locale.ROOT, argb)

internal fun pdfRunNotInPdfTuningDebugLog(location: String, message: String, data: Map<String, String>) {
    // Intentionally empty.
}

private fun pdfRunHypothesisE5DebugLog(data: Map<String, String>) {
    // Intentionally empty.
}
