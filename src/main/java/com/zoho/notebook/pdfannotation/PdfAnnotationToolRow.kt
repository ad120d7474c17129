/*
 * Draws the primary annotation tools as one horizontal row, with one ToolItem per entry of
 * primaryToolsWithIcons. Every ToolItem receives the same view model, selection state, sheet and
 * popup flags, anchor holders and colours; only the tool and its icon differ between them. The
 * MutableState flags and anchor holders are the caller's objects, so any write made through them
 * by one ToolItem is visible to the others and to the caller.
 */
package com.zoho.notebook.pdfannotation

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

/** Toolbar item: the primary tools laid out in a vertically centred row. */
internal class PdfAnnotationToolRow(
    private val items: List<String>,
    private val primaryToolsWithIcons: List<Pair<AnnotationTool, Int>>,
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
     * Has the shape of a lazy item content function but is a plain operator member, so it is
     * called as row(scope, index). Neither scope nor index changes the output: every valid index
     * draws the identical row.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index past the end of items still throws IndexOutOfBoundsException, so the caller's
        // item count must not exceed items.size.
        items[index] // the entry itself is unused
        // The vertical offset moves where the row is drawn without changing its measured size, so
        // neighbouring content is laid out as if the row were not shifted.
        Row(
            modifier = Modifier.offset(y = PDF_TOOLBAR_PRIMARY_ROW_BOTTOM_PULL_DP),
            horizontalArrangement = Arrangement.spacedBy(PDF_TOOLBAR_PRIMARY_TRIO_SPACING_DP),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tools appear in the order of primaryToolsWithIcons, spaced by
            // PDF_TOOLBAR_PRIMARY_TRIO_SPACING_DP. An empty list gives an empty row.
            // These are the primary icons, so they rise and scale when selected.
            primaryToolsWithIcons.forEach { (tool, iconRes) ->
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
                    isPrimaryIcon = true,
                )
            }
        }
    }
}
