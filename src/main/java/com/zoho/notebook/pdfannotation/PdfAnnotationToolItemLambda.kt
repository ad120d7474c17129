/*
 * Renders one row of the annotation toolbar list for each index the lazy list asks for. It holds
 * the full list of (tool, icon) pairs together with the shared selection, sheet-visibility, anchor
 * and color state. For an index it looks up the pair and passes it, along with every state holder,
 * to ToolItem. Every row gets the same state objects, so those values are shared across the whole
 * toolbar.
 */
package com.zoho.notebook.pdfannotation

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * `items` block that renders one tool row of the annotation toolbar list,
 * built from a `(tool, iconRes)` pair.
 */
internal class PdfAnnotationToolItemLambda(
    private val items: List<Pair<AnnotationTool, Int>>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val pdfViewModel: PdfAnnotateViewModel,
    private val selectedTool: State<AnnotationTool>,
    private val showShapePopup: MutableState<Boolean>,
    private val penSettingsSheetVisible: MutableState<Boolean>,
    private val highlightSettingsSheetVisible: MutableState<Boolean>,
    private val eraserSettingsSheetVisible: MutableState<Boolean>,
    private val pdfAnnotateOverlayCoords: MutableState<LayoutCoordinates?>,
    private val shapeToolAnchorPx: MutableState<ShapeToolAnchorPx?>,
    private val penToolAnchorPxForTip: MutableState<ShapeToolAnchorPx?>,
    private val highlightToolAnchorPxForTip: MutableState<ShapeToolAnchorPx?>,
    private val drawingPenColor: State<Long>,
    private val highlightPenColor: State<Long>,
) {
    /**
     * Composable, so it can run as the content of a lazy list items block.
     */
    @Composable
    operator fun invoke(scrollScope: LazyItemScope, index: Int) {
        // The index must lie within items; the lazy list's item count should be items.size, or
        // this lookup throws.
        val (tool, iconRes) = items[index]
        // Every row built here is marked as a non-primary icon.
        ToolItem(
            toolActionLauncher = imagePickerLauncher,
            model = pdfViewModel,
            currentTool = selectedTool,
            shapeMenuOpen = showShapePopup,
            drawingToolOpen = penSettingsSheetVisible,
            highlightToolOpen = highlightSettingsSheetVisible,
            eraserToolOpen = eraserSettingsSheetVisible,
            shapeAnchorCoordinates = pdfAnnotateOverlayCoords,
            shapeAnchorPx = shapeToolAnchorPx,
            drawingAnchorPx = penToolAnchorPxForTip,
            highlightAnchorPx = highlightToolAnchorPxForTip,
            penColorArgb = drawingPenColor,
            highlightColorArgb = highlightPenColor,
            tool = tool,
            icon = iconRes,
            isPrimaryIcon = false,
        )
    }
}
