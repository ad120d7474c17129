/*
 * Draws a horizontal slider that picks an index into PdfAnnotationStrokeThickness.STEPS, showing a
 * grey pill track with one dot per step and a white circular thumb labelled with the selected
 * step's rounded value. It keeps no state of its own: drags report a new index through
 * onStepIndexChange, and the thumb moves only when the caller passes that index back as stepIndex.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.pdfannotation.PdfAnnotationStrokeThickness
import kotlin.math.roundToInt

/**
 * The thumb size sets both the slider's height and the horizontal inset that keeps the thumb
 * inside the track.
 */
private val StrokeSliderThumbSize = 44.dp
private val StrokeSliderTrackHeight = 28.dp

@Composable
fun ShapeStrokeThicknessSlider(
    stepIndex: Int,
    onStepIndexChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val steps = PdfAnnotationStrokeThickness.STEPS
    val density = LocalDensity.current
    val maxIndex = steps.lastIndex

    // Clamping keeps the thumb position and the steps lookup within 0..maxIndex even if the caller
    // passes an out-of-range index.
    val clampedIndex = stepIndex.coerceIn(0, maxIndex)

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(StrokeSliderThumbSize)
    ) {
        val trackWidth = maxWidth
        val widthPx = with(density) { trackWidth.toPx() }
        val thumbPx = with(density) { StrokeSliderThumbSize.toPx() }
        // Insetting by half a thumb lets the thumb centre reach the first and last steps without
        // overflowing the edges; usable is held at 1px or more so the divisions below never divide
        // by zero or a negative width.
        val pad = thumbPx / 2f
        val usable = (widthPx - thumbPx).coerceAtLeast(1f)

        // Maps a horizontal touch position to the nearest step index.
        fun xToStepIndex(x: Float): Int =
            ((x - pad) / usable * maxIndex).roundToInt().coerceIn(0, maxIndex)

        // For example, with a width of 344px, a 44px thumb and maxIndex 4, pad is 22 and usable is
        // 300, so index 2 puts the centre at 22 + 0.5 * 300 = 172; a touch at x = 172 maps back
        // through xToStepIndex to 2.
        val thumbCenterPx = pad + (clampedIndex.toFloat() / maxIndex) * usable
        // This centres the 28dp track vertically inside the 44dp thumb height, giving an offset of
        // 8dp.
        val thumbTopDp = with(density) { ((thumbPx - StrokeSliderTrackHeight.toPx()) / 2f).toDp() }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(StrokeSliderThumbSize)
                .pointerInput(widthPx, pad, usable, maxIndex) {
                    // The pointerInput keys restart gesture detection whenever the geometry
                    // changes, so the handlers never map touches with stale pad or usable values;
                    // every drag event reports an index, including repeats of the current one.
                    detectHorizontalDragGestures(
                        onDragStart = { offset ->
                            onStepIndexChange(xToStepIndex(offset.x))
                        },
                        onHorizontalDrag = { change, _ ->
                            onStepIndexChange(xToStepIndex(change.position.x))
                        }
                    )
                }
        ) {
            val dotR = with(density) { 3.dp.toPx() }
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .offset(y = thumbTopDp)
                    .height(StrokeSliderTrackHeight)
                    .clip(RoundedCornerShape(percent = 50))
                    .drawBehind {
                        // The corner radius is half the height, so the track draws as a pill
                        // matching the clip shape.
                        drawRoundRect(
                            color = Color(0xFFE0E0E0),
                            cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                        )
                        val dotY = size.height / 2f
                        // Dots use the same pad and usable mapping as the thumb centre, so the
                        // thumb sits exactly over the dot of the selected step.
                        for (i in 0..maxIndex) {
                            val t = i / maxIndex.toFloat()
                            val dx = pad + t * usable
                            drawCircle(
                                color = Color(0xFF9E9E9E),
                                radius = dotR,
                                center = Offset(dx, dotY)
                            )
                        }
                    }
            )
            // Offset places the thumb by its left edge, so half a thumb is subtracted from the
            // centre.
            val thumbLeftPx = thumbCenterPx - pad
            Box(
                modifier = Modifier
                    .offset(x = with(density) { thumbLeftPx.toDp() }, y = 0.dp)
                    .size(StrokeSliderThumbSize)
                    .shadow(4.dp, CircleShape, clip = false)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The label shows the step value rounded to a whole number; for example, 2.5
                // becomes 3.
                Text(
                    text = steps[clampedIndex].roundToInt().toString(),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
