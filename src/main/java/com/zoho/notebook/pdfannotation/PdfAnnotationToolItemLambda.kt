package com.zoho.notebook.pdfannotation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * `items` block that renders one tool row of the annotation toolbar list,
 * built from a `(tool, iconRes)` pair.
 */
internal class PdfAnnotationToolItemLambda(
    private val items: List<Pair<AnnotationTool, Int>>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<*, *>,
    private val pdfViewModel: PdfAnnotateViewModel,
    private val selectedTool: State<AnnotationTool>,
    private val showShapePopup: MutableState<Boolean>,
    private val penSettingsSheetVisible: MutableState<Boolean>,
    private val highlightSettingsSheetVisible: MutableState<Boolean>,
    private val eraserSettingsSheetVisible: MutableState<Boolean>,
    private val pdfAnnotateOverlayCoords: MutableState<Offset>,
    private val shapeToolAnchorPx: MutableState<Offset>,
    private val penToolAnchorPxForTip: MutableState<Offset>,
    private val highlightToolAnchorPxForTip: MutableState<Offset>,
    private val drawingPenColor: State<Color>,
    private val highlightPenColor: State<Color>,
) {
    /**
     * The LazyItemScope is accepted for the items contract but not used by the row.
     */
    @Composable
    operator fun invoke(scrollScope: LazyItemScope, index: Int) {
        // Each entry pairs a tool with its icon resource id, so the list order is the toolbar
        // order.
        val (tool, iconRes) = items[index]
        // Every row gets the same shared state holders, so opening a sheet or moving an anchor
        // from one row is seen by all rows.
        PdfAnnotationScreenToolItem(
            imagePickerLauncher = imagePickerLauncher,
            pdfViewModel = pdfViewModel,
            selectedTool = selectedTool,
            showShapePopup = showShapePopup,
            penSettingsSheetVisible = penSettingsSheetVisible,
            highlightSettingsSheetVisible = highlightSettingsSheetVisible,
            eraserSettingsSheetVisible = eraserSettingsSheetVisible,
            pdfAnnotateOverlayCoords = pdfAnnotateOverlayCoords,
            shapeToolAnchorPx = shapeToolAnchorPx,
            penToolAnchorPxForTip = penToolAnchorPxForTip,
            highlightToolAnchorPxForTip = highlightToolAnchorPxForTip,
            drawingPenColor = drawingPenColor,
            highlightPenColor = highlightPenColor,
            tool = tool,
            iconRes = iconRes,
            false,
        )
    }
}
