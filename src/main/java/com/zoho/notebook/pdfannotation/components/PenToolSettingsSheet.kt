/*
 * Draws a stateless bottom sheet for pen or highlighter settings: every value shown comes from the
 * parameters, and every tap or drag is only reported through a callback, so the caller must hold
 * the color and width and recompose the sheet with new values. Color choices flow from the recent
 * row and the two palette rows through PenSwatch into onColorSelected, while the width flows out
 * through the seek bar's onStrokeWidthChange. The ratio strokeWidth / maxStrokeWidth drives both
 * the wavy preview line and the size of the dot beside the seek bar. When showRecent is false, the
 * whole color section disappears and the dot is drawn grey instead of in the pen color.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.notebook.pdfannotation.PdfAnnotationStrokeThickness
import com.zoho.notebook.pdfannotator.R

import kotlin.math.sin
import kotlin.ranges.coerceIn

/** ARGB pen palette; the first seven and the last seven colors form the two palette rows. */
private val penPaletteArgb: List<Long> = listOf(
    0xFFFF9800,
    0xFFFFC107,
    0xFFE91E63,
    0xFF9C27B0,
    0xFFF44336,
    0xFF8BC34A,
    0xFF000000,
    0xFFFF5722,
    0xFF795548,
    0xFF607D8B,
    0xFF2196F3,
    0xFF00BCD4,
    0xFF009688,
    0xFF4CAF50,
    0xFFCDDC39,
    0xFFFFEB3B,
    0xFFFFC107,
    0xFF673AB7,
    0xFF3F51B5,
    0xFF1E88E5,
    0xFF90A4AE,
)

/**
 * Draws one tappable color circle whose look depends only on whether it is selected.
 */
@Composable
private fun PenSwatch(color: Long, selected: Boolean, onClick: () -> Unit) {
    // The outer 32dp circle carries a 2dp black ring when selected. When not selected, the ring is
    // 0dp and transparent.
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .border(
                if (selected) 2.dp else 0.dp,
                if (selected) Color.Black else Color.Transparent,
                CircleShape,
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Shrinking the fill from 28dp to 24dp leaves a 4dp margin on each side inside the 32dp
        // circle, so the black ring shows around the color. The Long is cut to its low 32 bits,
        // which hold the full ARGB value that Color(Int) expects.
        Box(
            modifier = Modifier
                .size(if (selected) 24.dp else 28.dp)
                .clip(CircleShape)
                .background(Color(color.toInt()))
        )
    }
}

/**
 * Pen settings sheet: Reset / Done bar, then (when enabled) recent colors, two palette rows and a
 * wavy stroke preview, then the tool icon, a stroke-size dot and the stroke width seek bar.
 */
@Composable
fun PenToolSettingsSheet(
    penColor: Long,
    strokeWidth: Float,
    recentColors: List<Long>,
    onColorSelected: (Long) -> Unit,
    onStrokeWidthChange: (Float) -> Unit,
    onReset: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.draw_pen,
    showRecent: Boolean = true,
    resetLabelRes: Int = com.zoho.notebook.R.string.pdf_annotate_pen_reset,
    strokeSteps: FloatArray = PdfAnnotationStrokeThickness.STEPS,
    isHighlight: Boolean = false,
    maxStrokeWidth: Float = 48f,
    iconContent: (@Composable (Modifier) -> Unit)? = null,
) {
    // One row holds seven swatches, which is also how many recent colors are kept.
    val swatchCount = 7
    // Recent colors padded with white up to a full row
    val recentForRow = if (showRecent) {
        // With 3 recent colors, take(7) keeps all 3 and repeat adds 4 white swatches. With 10,
        // only the first 7 are kept and nothing is added. Tapping a padding swatch selects white
        // like any other swatch.
        buildList {
            addAll(recentColors.take(swatchCount))
            repeat((swatchCount - size).coerceAtLeast(0)) { add(0xFFFFFFFF) }
        }
    } else {
        // Nothing is built when the color section is hidden.
        emptyList()
    }
    Surface(
        modifier = modifier,
        color = Color.White,
        elevation = 16.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // The action bar stays visible whether or not the color section is shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = onReset) {
                    Text(
                        stringResource(resetLabelRes),
                        color = Color.Black,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // Both the outer TextButton and the inner outlined button call onDone, so a tap on
                // either area ends the sheet.
                TextButton(onClick = onDone) {
                    androidx.compose.material.OutlinedButton(
                        onClick = onDone,
                        border = BorderStroke(1.dp, Color(0xFFE5E7EB)),
                        shape = RoundedCornerShape(50),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    ) {
                        Text(
                            stringResource(com.zoho.notebook.R.string.pdf_annotate_pen_done),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Divider(color = Color(0xFFE0E0E0))
            // This flag gates the recent row, both palette rows, the wavy preview and the
            // highlight stroke label together.
            if (showRecent) {
                Text(
                    stringResource(
                        if (isHighlight) com.zoho.notebook.R.string.pdf_annotate_highlight_color_section
                        else com.zoho.notebook.R.string.pdf_annotate_pen_recently_used,
                    ),
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    color = Color(0xFF757575),
                    fontSize = 13.sp,
                )
                // SpaceEvenly spreads the seven swatches across the full width instead of
                // scrolling them.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // Keys are positions, not colors, because the white padding can repeat a color
                    // and LazyRow keys must be unique. Selection compares the whole ARGB Long, so
                    // a color matches only if its alpha matches too, and every white swatch shows
                    // as selected when the pen is white.
                    itemsIndexed(recentForRow, key = { index, _ -> index }) { _, c ->
                        PenSwatch(c, c == penColor) { onColorSelected(c) }
                    }
                }
                Divider(
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = Color(0xFFE0E0E0),
                )
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // The palette lists amber twice, once in each row, so both of those swatches
                    // appear selected together.
                    itemsIndexed(
                        penPaletteArgb.take(7),
                        key = { index, _ -> "palette_a_$index" },
                    ) { _, c ->
                        PenSwatch(c, c == penColor) { onColorSelected(c) }
                    }
                }
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    itemsIndexed(
                        penPaletteArgb.takeLast(7),
                        key = { index, _ -> "palette_b_$index" },
                    ) { _, c ->
                        PenSwatch(c, c == penColor) { onColorSelected(c) }
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .height(100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The fraction is clamped to 0.05 to 1. For example, 12 / 48 gives 0.25, a
                    // width of 0 still draws at 0.05, and any width above the maximum draws at 1.
                    PenWavyStrokePreview(
                        Color(penColor.toInt()),
                        (strokeWidth / maxStrokeWidth).coerceIn(0.05f, 1f),
                    )
                }
                Divider(color = Color(0xFFE0E0E0))
                // The stroke label appears only in highlight mode, and only while the color
                // section is shown.
                if (isHighlight) {
                    Text(
                        stringResource(com.zoho.notebook.R.string.pdf_annotate_highlight_stroke_section),
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp),
                        color = Color(0xFF757575),
                        fontSize = 13.sp,
                    )
                    Divider(color = Color(0xFFE0E0E0))
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A caller-supplied icon replaces the drawable and gets the same 56dp modifier.
                if (iconContent != null) {
                    iconContent(Modifier.size(56.dp))
                } else {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                    )
                }
                Spacer(Modifier.width(8.dp))
                // The dot grows linearly from 4 to 14, and the value is used as dp. For example,
                // 24 / 48 gives 4 + 0.5 × 10 = 9dp, and any width at or above the maximum gives
                // 14dp.
                val dotMm = (4f + (strokeWidth / maxStrokeWidth) * 10f).coerceIn(4f, 14f)
                val previewColor = if (showRecent) Color(penColor.toInt()) else Color(0xFF9E9E9E)
                Box(
                    modifier = Modifier
                        .size(40.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 40dp grey disc gives the dot a fixed backdrop, so even the largest 14dp
                    // dot stays inside it.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFE0E0E0)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(dotMm.dp)
                                .clip(CircleShape)
                                .background(previewColor),
                        )
                    }
                }
                Spacer(Modifier.width(8.dp))
                // The seek bar takes the remaining row width and receives the allowed stroke
                // steps.
                PenStrokeWidthSeekBar(
                    strokeWidth,
                    onStrokeWidthChange,
                    Modifier.weight(1f),
                    strokeSteps,
                )
            }
        }
    }
}

/**
 * Draws two full sine waves across the box, with a line thickness scaled by fraction.
 */
@Composable
private fun PenWavyStrokePreview(color: Color, fraction: Float) {
    // The padding sits inside the 72dp height, so the drawing area is 56dp tall and 32dp narrower
    // than the box.
    androidx.compose.foundation.Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        val path = Path()
        val w = size.width
        val h = size.height
        val midY = h / 2f
        // At 0.22 of the height, the peaks reach 0.72 and 0.28 of the height, which keeps the
        // curve inside the canvas.
        val amp = h * 0.22f
        // This value is in pixels and is clamped to 2–12. For example, a 56dp area at 3x density
        // has a minimum dimension of 168px, and a fraction of 0.25 gives 168 × 0.25 × 0.12 ≈ 5px.
        // Wider strokes stop growing once they reach 12px.
        val strokePx = (size.minDimension * fraction * 0.12f).coerceIn(2f, 12f)
        path.moveTo(0f, midY)
        // Forty-eight straight segments approximate the curve. Because t runs from 1/48 to 1,
        // sin(4πt) completes exactly two periods and ends back on the middle line.
        for (i in 1..48) {
            val t = i / 48f
            val x = t * w
            val y = midY + sin(t * 4f * Math.PI).toFloat() * amp
            path.lineTo(x, y)
        }
        drawPath(
            path,
            color,
            style = Stroke(width = strokePx, cap = StrokeCap.Round),
        )
    }
}
