package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zoho.notebook.pdfannotation.components.PenToolSettingsSheet
import com.zoho.notebook.pdfannotator.data.models.Annotation
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Eraser settings sheet, pinned to the bottom of a full-size box. Reuses [PenToolSettingsSheet]
 * with no colour, the eraser radius as the thickness value and an "erase all" row.
 */
@Composable
private fun EraserSheetContent(model: PdfAnnotateViewModel, eraserRadius: Float, onDismiss: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        PenToolSettingsSheet(
            colorRgba = 0L,
            thicknessPt = eraserRadius,
            recentColors = emptyList(),
            onColorSelected = remember { { _: Long -> } },
            onThicknessChanged = remember(model) { { radius: Float -> updateEraserRadius(model, radius) } },
            onEraseAll = remember(model) { { eraseAllAnnotations(model, onDismiss) } },
            onDismiss = onDismiss,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            thicknessIconRes = com.zoho.notebook.pdfannotator.R.drawable.pdf_eraser,
            false,
            rowLabelRes = com.zoho.notebook.R.string.pdf_annotate_eraser_erase_all,
        )
    }
}

private fun updateEraserRadius(model: PdfAnnotateViewModel, radius: Float) {
    model.setEraserRadius(radius)
}

private fun eraseAllAnnotations(model: PdfAnnotateViewModel, onDismiss: () -> Unit) {
    // Clears before dismissing, so the sheet closes only after the clear request has been issued.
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

private fun drawShapeOutline(type: PdfShapeType, canvas: DrawScope) {
    // Stroke width is fixed in dp and converted per density, so the outline keeps the same visual
    // weight on every screen.
    val stroke = with(canvas) { 1.6f.dp.toPx() }
    // Keeps the stroke fully inside the canvas bounds.
    val inset = stroke * 1.15f
    val w = canvas.size.width
    val h = canvas.size.height
    val color = Color.Black
    when (type) {
        PdfShapeType.SQUARE -> {
            // Corner radius is in dp, independent of the icon size, so small and large icons have
            // the same rounding.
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
            // Radius is half the smaller side minus the inset, so the circle fits non-square
            // canvases without clipping.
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
            // The apex sits on the top edge inset only, while the base corners are inset from both
            // sides, keeping all stroke inside the bounds.
            p.moveTo(w / 2f, inset)
            p.lineTo(w - inset, h - inset)
            p.lineTo(inset, h - inset)
            p.close()
            canvas.drawPath(p, color, style = Stroke(width = stroke))
        }
        PdfShapeType.STAR -> {
            val cx = w / 2f
            val cy = h / 2f
            // Uses 0.42 of the smaller side rather than 0.5, leaving a margin around the points;
            // e.g. a 24 x 24 px canvas gives about 10.1 px minus the inset.
            val outer = minOf(w, h) * 0.42f - inset
            // Inner radius is 0.45 of the outer radius, which sets how deep the notches between
            // points are; a larger factor gives a blunter star.
            val inner = outer * 0.45f
            val p = Path()
            // 10 vertices, alternating outer/inner at 36 deg intervals starting at -90 deg
            for (i in 0 until 10) {
                val radius = if (i % 2 == 0) outer else inner
                // Angles advance 36 degrees per vertex, so ten vertices span the full 360 degrees;
                // i = 0 at -90 degrees is the top point, because the y axis grows downward.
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
            val radius = minOf(w, h) * 0.42f - inset
            val p = Path()
            // 6 vertices starting at +30 deg, step 60 deg.
            for (i in 0 until 6) {
                // Starting at +30 degrees puts a vertex at the bottom and one at the top (90 and
                // 270 degrees), giving a pointy-top hexagon.
                val angle = (30.0 + i * 60.0) * Math.PI / 180.0
                val x = (cx + radius * cos(angle)).toFloat()
                val y = (cy + radius * sin(angle)).toFloat()
                if (i == 0) p.moveTo(x, y) else p.lineTo(x, y)
            }
            p.close()
            canvas.drawPath(p, color, style = Stroke(width = stroke))
        }
        PdfShapeType.ARROW -> {
            // Arrow runs from bottom-left to top-right, kept two insets from each edge so the
            // round cap stays inside the bounds.
            val sx = inset * 2f
            val sy = h - inset * 2f
            val ex = w - inset * 2f
            val ey = inset * 2f
            val dx = ex - sx
            val dy = ey - sy
            // Floor of 0.001 avoids division by zero when start and end coincide on a degenerate
            // canvas size.
            val len = hypot(dx, dy).coerceAtLeast(0.001f)
            val ux = dx / len
            val uy = dy / len
            val headLen = minOf(w, h) * 0.30f
            // The shaft stops at the head base instead of the tip, so the round cap does not poke
            // through the filled head.
            val baseX = ex - ux * headLen
            val baseY = ey - uy * headLen
            canvas.drawLine(
                color = color,
                start = Offset(sx, sy),
                end = Offset(baseX, baseY),
                strokeWidth = stroke,
                cap = StrokeCap.Round,
            )
            // Half-width of the head is 0.42 of its length, so the head spans 0.84 of its length
            // across; e.g. headLen 9 px gives a 7.56 px wide base.
            val halfHead = headLen * 0.42f
            // Rotating the unit direction (ux, uy) by 90 degrees gives (-uy, ux), the
            // perpendicular used to place the two base corners.
            val perpX = -uy * halfHead
            val perpY = ux * halfHead
            val arrowHead = Path()
            arrowHead.moveTo(ex, ey)
            arrowHead.lineTo(baseX + perpX, baseY + perpY)
            arrowHead.lineTo(baseX - perpX, baseY - perpY)
            arrowHead.close()
            // No style argument, so the head is drawn filled while the shaft is stroked.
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
 * Lets an int state be read with call syntax, as in state().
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
