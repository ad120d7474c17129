package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R

private val PdfShapesPopupCornerRadius = 18.dp

private val PdfShapesIconSize = 30.dp

@Composable
private fun PdfShapesPickerPopup(
    onShapeSelected: (PdfShapeType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Menu rows appear in this list's order, so reordering it reorders the picker.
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
        // Top padding exceeds bottom padding because the rows below add their own vertical
        // padding.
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
            // Each row is clickable across the full width and reports only its shape; closing the
            // popup is left to the caller's onShapeSelected.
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

/**
 * The points list is mutable inside an immutable data class, so appending a point does not change
 * equals or hashCode and will not trigger recomposition by itself.
 */
private data class FreeHandStroke(
    val id: Int,
    val color: Color,
    val widthPx: Float,
    val isHighlighter: Boolean,
    val points: MutableList<Offset> = mutableListOf()
)

/**
 * Text and selection are kept together as a TextFieldValue so the cursor position survives edits.
 */
private data class TextBoxItem(
    val id: Int,
    val text: androidx.compose.ui.text.input.TextFieldValue,
    val offsetPx: Offset,
    val isEditing: Boolean
)

private data class PageViewData(
    val strokes: List<FreeHandStroke>,
    val shapes: List<PdfShapeAnnotation>,
    val texts: List<TextBoxItem>
)

/**
 * Per-page maps are keyed by page index; a page with no entry has no stored annotations and no
 * undo or redo history.
 */
private data class DrawingRetainedMetaData(
    val toolMode: ToolMode,
    val drawingColor: Color,
    val drawingStrokeWidth: Float,
    val textColor: Color,
    val isTextBold: Boolean,
    val isTextItalic: Boolean,
    val storedAnnotationsByPage: HashMap<Int, PageViewData>,
    val undoStackByPage: HashMap<Int, List<PageAction>>,
    val redoStackByPage: HashMap<Int, List<PageAction>>
)

/**
 * States of the save flow, shown in UI order from idle through saving and saved to preview.
 */
private enum class SavePdfUiState {
    IDLE,
    SAVING,
    SAVED,
    PREVIEW
}
