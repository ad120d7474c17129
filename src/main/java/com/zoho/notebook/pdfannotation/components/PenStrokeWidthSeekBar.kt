/*
 * Wraps a platform SeekBar in Compose so the user can pick a pen stroke width between the first
 * and last thickness steps. The factory builds and styles the bar once and attaches a listener
 * that maps user drags back to a width. The update lambda maps the current width to a 0–1000
 * progress on recomposition. Widths flow out only through user touches, so progress set by code is
 * not echoed back to the caller.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.SeekBar
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.notebook.pdfannotation.PdfAnnotationStrokeThickness
import kotlin.math.abs
import kotlin.math.roundToInt

private const val SeekMaxProgress = 1000

/**
 * Stroke width slider. `splitTrack = false` so the thumb sits on one continuous bar; progress
 * fills left of the thumb, the rest shows the grey background track.
 */
@Composable
fun PenStrokeWidthSeekBar(
    strokeWidth: Float,
    onStrokeWidthChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    thicknessSteps: FloatArray = PdfAnnotationStrokeThickness.STEPS,
) {
    val minWidth = thicknessSteps.first()
    val maxWidth = thicknessSteps.last()
    // Wrapped in State so the listener, created once by the factory, always calls the newest
    // callback without rebuilding the view.
    val onWidthDelegate = rememberUpdatedState(onStrokeWidthChange)

    val factory = remember(minWidth, maxWidth, onWidthDelegate) {
        { ctx: Context ->
            SeekBar(ctx).apply {
                max = SeekMaxProgress
                applyPenStrokeSeekBarStyle(ctx)
                setOnSeekBarChangeListener(PenStrokeWidthSeekBarListener(minWidth, maxWidth, onWidthDelegate))
            }
        }
    }

    // Clamps the width into range, then scales it linearly: with min 1, max 5 and width 2,
    // progress is (2 − 1) / 4 × 1000 = 250.
    val update = remember(strokeWidth, minWidth, maxWidth) {
        { seekBar: SeekBar ->
            val progress = ((strokeWidth.coerceIn(minWidth, maxWidth) - minWidth) /
                    (maxWidth - minWidth) * SeekMaxProgress)
                .roundToInt()
                .coerceIn(0, SeekMaxProgress)
            // Writes only on a real change. A progress set by code reaches the listener with
            // fromUser false, which it ignores.
            if (abs(seekBar.progress - progress) > 0) {
                seekBar.progress = progress
            }
        }
    }

    AndroidView(
        modifier = modifier.height(48.dp),
        factory = factory,
        update = update,
    )
}

private const val ThumbCornerDp = 4f
private const val ThumbWidthDp = 18f
private const val ThumbHeightDp = 26f
private const val TrackHeightDp = 5f

/** Grey track fill (layer 0); progress layer uses a separate black rect clipped to fill width. */
private const val TrackGreyArgb = 0xFFE0E0E0.toInt()
private const val ThumbWhiteArgb = 0xFFFFFFFF.toInt()
private const val ProgressBlackArgb = 0xFF000000.toInt()

private fun SeekBar.applyPenStrokeSeekBarStyle(context: Context) {
    val d = context.resources.displayMetrics.density
    // At density 2 the rail is 10 px tall with a 5 px corner radius, and it is never below 1 px.
    val railHeight = (TrackHeightDp * d).roundToInt().coerceAtLeast(1)
    // Half the rail height gives rounded ends.
    val trackCorner = (railHeight / 2f).coerceAtLeast(0.5f * d)
    val thumbCornerPx = ThumbCornerDp * d

    val progressShape = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = trackCorner
        setColor(ProgressBlackArgb)
        setSize(100, railHeight)
    }
    // SeekBar sets this clip's level from progress, so only the left part of the black bar shows.
    val progressClip = ClipDrawable(progressShape, Gravity.START, ClipDrawable.HORIZONTAL)
    val backgroundTrack = greyBackgroundTrack(trackCorner, railHeight)
    val layers = LayerDrawable(
        arrayOf(
            backgroundTrack,
            progressClip,
        ),
    )
    // These ids let SeekBar find which layer to clip as progress changes.
    layers.setId(0, android.R.id.background)
    layers.setId(1, android.R.id.progress)
    for (i in 0 until 2) {
        // Both layers stretch across the full width but stay rail-thin and vertically centred,
        // instead of taking the view's height.
        layers.setLayerGravity(i, Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL)
        layers.setLayerHeight(i, railHeight)
    }
    progressDrawable = layers

    val thumbH = (ThumbHeightDp * d).toInt()
    val thumbW = (ThumbWidthDp * d).toInt()
    val thumbShape = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = thumbCornerPx
        setColor(ThumbWhiteArgb)
        setSize(thumbW, thumbH)
    }
    thumb = thumbShape

    splitTrack = false
    thumbOffset = 0
    // Keeps the view tall enough that the taller of thumb and rail is not clipped.
    minimumHeight = maxOf(thumbH, railHeight)
    // Clearing the tints keeps the drawables' own colours from being recoloured by a tint.
    progressTintList = null
    thumbTintList = null
}

private fun greyBackgroundTrack(cornerPx: Float, railHeight: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = cornerPx
        setColor(TrackGreyArgb)
        setSize(100, railHeight)
    }
}
