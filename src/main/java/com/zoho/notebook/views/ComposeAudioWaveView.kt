/*
 * Draws an audio waveform as rounded vertical bars on a Compose Canvas, then paints over the bars
 * left of the playback position in a second color. The public composable eases the progress value,
 * turns taps into a 0..1 position for a callback, and picks one of two drawing routines. One
 * routine places normalized playback values at a fixed pitch. The other fits raw recording
 * amplitudes to the width and keeps only the newest samples. A second composable hosts the first
 * inside an AndroidView-backed ComposeView and converts ARGB ints to Color.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.notebook.audio.AudioUtils
import kotlin.math.ceil

/**
 * Jetpack Compose waveform view that draws the waveform with progress tracking.
 *
 * @param modifier Modifier for the container
 * @param waveData Amplitude values: 0.0 to 1.0 for playback, raw amplitudes while recording
 * @param progress Current playback progress (0.0 to 1.0)
 * @param waveColor Color for the waveform bars
 * @param progressColor Color for the progress indicator
 * @param backgroundColor Background color
 * @param isRecording If true, the live recording waveform is drawn
 * @param onWaveClick Callback when user taps on the wave (passes progress 0.0-1.0)
 * @param onWaveLoaded Callback when wave data is ready
 */
@Composable
fun ComposeAudioWaveView(
    modifier: Modifier = Modifier,
    waveData: List<Float> = emptyList(),
    progress: Float = 0f,
    waveColor: Color = Color.Blue,
    progressColor: Color = Color.Red,
    backgroundColor: Color = Color.Transparent,
    isRecording: Boolean = false,
    onWaveClick: ((Float) -> Unit)? = null,
    onWaveLoaded: (() -> Unit)? = null
) {
    // Progress is eased over 50 ms so the overlay glides between frequent position updates instead
    // of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        label = "waveProgress",
        animationSpec = tween(durationMillis = 50)
    )

    // The tap handler's pointerInput is keyed on Unit and never restarts, so it reads the callback
    // through this state holder to reach the latest onWaveClick rather than the one from the first
    // composition.
    val currentOnWaveClick = remember { mutableStateOf(onWaveClick) }
    LaunchedEffect(onWaveClick) { currentOnWaveClick.value = onWaveClick }

    Box(
        modifier = modifier.background(backgroundColor, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // The tap x divided by the canvas width gives the seek fraction. For example,
                    // a tap at x=150 on a 600 px canvas yields 0.25. Clamping keeps taps on the
                    // very edge inside 0..1.
                    detectTapGestures { offset ->
                        val progressFraction = (offset.x / size.width).coerceIn(0f, 1f)
                        currentOnWaveClick.value?.invoke(progressFraction)
                    }
                }
        ) {
            drawWaveform(
                waveData = waveData,
                progress = animatedProgress,
                waveColor = waveColor,
                progressColor = progressColor,
                isRecording = isRecording
            )
        }
    }

    // This restarts whenever waveData changes by equality, so onWaveLoaded fires once per distinct
    // non-empty list. An empty list never triggers it.
    LaunchedEffect(waveData) {
        if (waveData.isNotEmpty()) {
            onWaveLoaded?.invoke()
        }
    }
}

/**
 * Returns before drawing when the canvas has no area, then routes to the recording layout or the
 * fixed-pitch layout.
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawWaveform(
    waveData: List<Float>,
    progress: Float,
    waveColor: Color,
    progressColor: Color,
    isRecording: Boolean
) {
    val w = size.width
    val h = size.height
    if (w <= 0 || h <= 0) return

    val midY = h / 2f
    when {
        isRecording -> drawWaveformRecording(waveData, progress, waveColor, progressColor, w, h, midY)
        else -> drawWaveformWeb(waveData, progress, waveColor, progressColor, w, h, midY)
    }
}

/**
 * Bars start every BAR_GAP px from the left edge, one per value. Heights are scaled from the
 * WEB_WAVE_HEIGHT design height to the actual canvas height.
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawWaveformWeb(
    waveData: List<Float>,
    progress: Float,
    waveColor: Color,
    progressColor: Color,
    w: Float,
    h: Float,
    midY: Float
) {
    // With data, there is one bar per value. Without data, the count comes from the width: for
    // example, 300 px / 9.25 = 32.4, which rounds up to 33 bars, and the values come from
    // AudioUtils.getWaveForWidth.
    val numBars = if (waveData.isNotEmpty()) waveData.size else maxOf(1, ceil(w / BAR_GAP).toInt())
    val displayData = if (waveData.isNotEmpty()) waveData else AudioUtils.getWaveForWidth(w.toInt())
    val displayCount = minOf(displayData.size, numBars)
    if (displayCount <= 0) return

    // For h=144 this gives 50*144/72 = 100 px, inside the clamp range of 2 to 141.12. For h=72 it
    // gives 50.
    val maxH = (MAX_BAR_HEIGHT_WEB * h / WEB_WAVE_HEIGHT).coerceIn(2f, h * 0.98f)
    val progressX = w * progress

    for (i in 0 until displayCount) {
        val left = i * BAR_GAP
        // Values whose slot would start past the right edge are dropped, so a long list is cut off
        // rather than squeezed.
        if (left >= w) break
        val norm = displayData[i].coerceIn(0f, 1f)
        // A 1 px minimum keeps silent values visible as a dot.
        val barH = (norm * maxH).coerceAtLeast(1f)
        // With the current constants this is min(2.5, 8.25) = 2.5 px, so neighbouring bars never
        // touch.
        val barW = BAR_STROKE_WIDTH.coerceAtMost(BAR_GAP - 1f)
        drawRoundRect(
            color = waveColor,
            topLeft = Offset(left, midY - barH / 2f),
            size = Size(barW, barH),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(barW / 2f, barW / 2f)
        )
    }

    // A second pass repaints every bar left of progressX over the base bars. The bar straddling
    // progressX is clipped: with progressX=20, bar 2 spans 18.5 to 21 and only 1.5 px are painted.
    if (progress > 0f) {
        for (i in 0 until displayCount) {
            val barLeft = i * BAR_GAP
            val barRight = barLeft + BAR_STROKE_WIDTH.coerceAtMost(BAR_GAP - 1f)
            if (barLeft >= progressX) break
            val norm = displayData[i].coerceIn(0f, 1f)
            val barH = (norm * maxH).coerceAtLeast(1f)
            val barW = BAR_STROKE_WIDTH.coerceAtMost(BAR_GAP - 1f)
            val visibleWidth = when {
                barRight <= progressX -> barW
                else -> (progressX - barLeft).coerceAtLeast(0f)
            }
            if (visibleWidth > 0f) {
                drawRoundRect(
                    color = progressColor,
                    topLeft = Offset(barLeft, midY - barH / 2f),
                    size = Size(visibleWidth, barH),
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(barW / 2f, barW / 2f)
                )
            }
        }
    }
}

/**
 * Slots come from the width rather than from the data. A 600 px canvas gives 20 slots of 30 px,
 * with 9 px bars and 21 px gaps, so bar plus gap equals exactly one slot.
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawWaveformRecording(
    waveData: List<Float>,
    progress: Float,
    waveColor: Color,
    progressColor: Color,
    canvasWidth: Float,
    canvasHeight: Float,
    centerY: Float
) {
    // Without samples, nothing is drawn, not even a baseline.
    if (waveData.isEmpty()) return
    val numBarsFromWidth = maxOf(1, (canvasWidth / RECORDING_BAR_DENSITY_DIVISOR).toInt())
    val displayLength = minOf(waveData.size, numBarsFromWidth)
    if (displayLength <= 0) return

    val barSlotWidth = canvasWidth / numBarsFromWidth
    val barWidth = barSlotWidth * RECORDING_BAR_WIDTH_RATIO
    val gapWidth = barSlotWidth * 0.7f
    val progressX = canvasWidth * progress

    // Only the most recent samples that fit the width are shown
    val data = if (waveData.size > displayLength) {
        waveData.subList(waveData.size - displayLength, waveData.size)
    } else {
        waveData
    }
    val dataSize = minOf(data.size, displayLength)
    // RECORDING_MAX_AMPLITUDE equals Short.MAX_VALUE. Samples above it are capped first, so any
    // larger raw value draws like the maximum.
    val maxAmplitude = RECORDING_MAX_AMPLITUDE.coerceAtLeast(1f)
    val waveHeightRange = (canvasHeight * RECORDING_MAX_HEIGHT_FACTOR).coerceAtLeast(6f)
    val minHeightPx = 6f

    for (i in 0 until dataSize) {
        val x = i * (barWidth + gapWidth)
        val rawAmp = data[i].coerceAtMost(RECORDING_MAX_AMPLITUDE)
        // For example, raw 4096 gives 4096*4/32767 ≈ 0.5, which becomes ≈ 0.732 after the power
        // curve. At h=100 the height range is 85, so the bar is 6 + 79*0.732 ≈ 63.8 px. Raw values
        // of about 8192 and up saturate at full height because of the gain.
        val normalizedAmp = (rawAmp * RECORDING_GAIN / maxAmplitude).coerceIn(0f, 1f)
        // An exponent below 1 lifts quiet levels more than loud ones, so soft speech still shows
        // visible bars.
        val smoothedLevel = Math.pow(normalizedAmp.toDouble(), RECORDING_SMOOTHING_POWER.toDouble()).toFloat()
        val barHeight = (minHeightPx + (waveHeightRange - minHeightPx) * smoothedLevel).coerceIn(minHeightPx, waveHeightRange)
        if (barHeight < minHeightPx) continue
        val barTop = centerY - barHeight / 2f
        drawRoundRect(
            color = waveColor,
            topLeft = Offset(x, barTop),
            size = Size(barWidth, barHeight),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(barWidth / 2f, barWidth / 2f)
        )
    }

    // The overlay repeats the height math of the first pass so painted bars exactly cover their
    // base bars. progressX is measured against the canvas width, not against the span the bars
    // occupy.
    if (progress > 0f) {
        for (i in 0 until dataSize) {
            val barLeft = i * (barWidth + gapWidth)
            val barRight = barLeft + barWidth
            if (barLeft >= progressX) break
            val rawAmp = data[i].coerceAtMost(RECORDING_MAX_AMPLITUDE)
            val normalizedAmp = (rawAmp * RECORDING_GAIN / maxAmplitude).coerceIn(0f, 1f)
            val smoothedLevel = Math.pow(normalizedAmp.toDouble(), RECORDING_SMOOTHING_POWER.toDouble()).toFloat()
            val barHeight = (minHeightPx + (waveHeightRange - minHeightPx) * smoothedLevel).coerceIn(minHeightPx, waveHeightRange)
            if (barHeight < minHeightPx) continue
            val barTop = centerY - barHeight / 2f
            val visibleWidth = when {
                barRight <= progressX -> barWidth
                else -> (progressX - barLeft).coerceAtLeast(0f)
            }
            if (visibleWidth > 0f) {
                drawRoundRect(
                    color = progressColor,
                    topLeft = Offset(barLeft, barTop),
                    size = Size(visibleWidth, barHeight),
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(barWidth / 2f, barWidth / 2f)
                )
            }
        }
    }
}

/**
 * Compose-compatible wrapper that hosts ComposeAudioWaveView inside an AndroidView.
 */
@Composable
fun ComposeAudioWaveViewWrapper(
    context: Context,
    modifier: Modifier = Modifier,
    waveData: List<Float> = emptyList(),
    progress: Float = 0f,
    waveColor: Int = Color.Blue.toArgb(),
    progressColor: Int = Color.Red.toArgb(),
    backgroundColor: Int = Color.Transparent.toArgb(),
    isRecording: Boolean = false,
    onWaveClick: ((Float) -> Unit)? = null,
    onWaveLoaded: (() -> Unit)? = null
) {
    // The factory creates the ComposeView once, filling its parent. The update block calls
    // setContent again with the current arguments each time the wrapper recomposes.
    AndroidView(
        factory = { ctx ->
            ComposeView(ctx).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier,
        update = { composeView ->
            composeView.setContent {
                ComposeAudioWaveView(
                    modifier = Modifier.fillMaxSize(),
                    waveData = waveData,
                    progress = progress,
                    waveColor = Color(waveColor),
                    progressColor = Color(progressColor),
                    backgroundColor = Color(backgroundColor),
                    isRecording = isRecording,
                    onWaveClick = onWaveClick,
                    onWaveLoaded = onWaveLoaded
                )
            }
        }
    )
}

/**
 * This design height is the one MAX_BAR_HEIGHT_WEB is measured against. The ratio of the two sets
 * how much of the canvas height the tallest playback bar uses.
 */
private const val WEB_WAVE_HEIGHT = 72f
private const val BAR_STROKE_WIDTH = 2.5f   // Width of each bar (vertical stroke)
private const val BAR_GAP = 9.25f          // Distance between the starts of consecutive bars
private const val MAX_BAR_HEIGHT_WEB = 50f  // Max bar height in wave units (web scale)

/**
 * Multiplies raw recording amplitudes before normalization, so a quarter of the maximum already
 * fills the height.
 */
private const val RECORDING_GAIN = 4f
private const val RECORDING_MAX_AMPLITUDE = 32767f
/**
 * Canvas pixels per recording slot. The width divided by this, rounded down and at least 1, gives
 * the bar count.
 */
private const val RECORDING_BAR_DENSITY_DIVISOR = 30f
/**
 * Exponent of the curve that lifts quiet recording levels.
 */
private const val RECORDING_SMOOTHING_POWER = 0.45f
/**
 * Share of the canvas height the tallest recording bar may use, but never less than 6 px.
 */
private const val RECORDING_MAX_HEIGHT_FACTOR = 0.85f
/**
 * Share of each slot taken by a recording bar. The gap uses a hard-coded 0.7, so changing this
 * alone makes bar plus gap stop equalling one slot.
 */
private const val RECORDING_BAR_WIDTH_RATIO = 0.3f
