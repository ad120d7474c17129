package com.zoho.notebook.pdfannotation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import com.zoho.notebook.pdfannotation.components.HighlightToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolSettingsSheet
import com.zoho.notebook.pdfannotator.R

// Helpers for the shape, pen and highlight tool sheets: their scrims, their content
// hosts, and the callbacks and icons they use.
@Composable
private fun AnimatedVisibilityScope.PenSheetHost(
    viewModel: PdfAnnotateViewModel,
    onDismiss: () -> Unit,
    selectedColorState: State<Long>,
    selectedStrokeWidthState: State<Float>,
    suggestedColorsState: State<List<Long>>,
) {
    // Reading each State's value here subscribes this host, so colour, width or suggestion changes
    // recompose the sheet.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        PenToolSettingsSheet(
            selectedColor = selectedColorState.value,
            selectedStrokeWidth = selectedStrokeWidthState.value,
            suggestedColors = suggestedColorsState.value,
            onColorChange = { color -> penColorChanged(viewModel, color) },
            onThicknessChange = { penSize -> penWidthChanged(viewModel, penSize) },
            onReset = { penStyleReset(viewModel) },
            onDismiss = onDismiss,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        ) { iconModifier ->
            PenIcon(selectedColorState, iconModifier)
        }
    }
}

// Dims the screen behind the sheet; tapping it dismisses the sheet.
@Composable
private fun AnimatedVisibilityScope.HighlightSheetScrim(onDismiss: () -> Unit) {
    // The interaction source is remembered so it survives recomposition. A null indication means
    // taps on the dim layer show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss,
            ),
    )
}

/**
 * Same 38% black scrim as the highlight sheet. A tap anywhere outside the sheet calls onDismiss.
 */
@Composable
private fun AnimatedVisibilityScope.PenSheetScrim(onDismiss: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss,
            ),
    )
}

/**
 * Same dismiss-on-tap scrim for the shape sheet. It covers the full screen, so content behind it
 * gets no taps while it shows.
 */
@Composable
private fun AnimatedVisibilityScope.ShapeSheetScrim(onDismiss: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss,
            ),
    )
}

@Composable
private fun AnimatedVisibilityScope.HighlightSheetHost(
    viewModel: PdfAnnotateViewModel,
    onDismiss: () -> Unit,
    selectedColorState: State<Long>,
    selectedStrokeWidthState: State<Float>,
    suggestedColorsState: State<List<Long>>,
) {
    // The Box fills the screen so the sheet can use its own align(BottomCenter), which overrides
    // the Box's TopStart default.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The highlight sheet's slider top comes from the last entry of HIGHLIGHT_STEPS, so an
        // empty list would throw NoSuchElementException here. Widths are passed as dp, unlike the
        // pen sheet.
        PenToolSettingsSheet(
            selectedColor = selectedColorState.value,
            selectedStrokeWidth = selectedStrokeWidthState.value,
            suggestedColors = suggestedColorsState.value,
            onColorChange = { color -> highlightColorChanged(viewModel, color) },
            onThicknessChange = { highlightSize -> highlightWidthChanged(viewModel, highlightSize) },
            onReset = { highlightStyleReset(viewModel) },
            onDismiss = onDismiss,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            topTextResId = R.drawable.highlight_marker,
            opacitySteps = PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS,
            isStrokeWidthInDp = true,
            maxStrokeWidthValue = PdfAnnotationStrokeThickness.HIGHLIGHT_STEPS.last(),
        ) { iconModifier ->
            HighlightIcon(selectedColorState, iconModifier)
        }
    }
}

@Composable
private fun HighlightIcon(
    selectedColorState: State<Long>,
    modifier: Modifier,
) {
    // The Long is cut to its low 32 bits, which Color(Int) reads as packed ARGB, so any bits above
    // those 32 are dropped.
    HighlightToolIcon(
        color = Color(selectedColorState.value.toInt()),
        modifier = modifier,
    )
}

@Composable
private fun PenIcon(
    selectedColorState: State<Long>,
    modifier: Modifier,
) {
    // Same Long-to-Int conversion as the highlight icon: only the low 32 bits count as the ARGB
    // colour.
    PenToolIcon(
        color = Color(selectedColorState.value.toInt()),
        modifier = modifier,
    )
}

/**
 * Stores the measured height in pixels, not dp, as LayoutCoordinates reports it.
 */
private fun storeHeight(state: MutableIntState, coords: LayoutCoordinates) {
    state.intValue = coords.size.height
}

private fun penColorChanged(viewModel: PdfAnnotateViewModel, color: Long) {
    viewModel.setPenColorForDrawing(color)
}

private fun penWidthChanged(viewModel: PdfAnnotateViewModel, penSize: Float) {
    viewModel.setPenStrokeWidth(penSize)
}

private fun penStyleReset(viewModel: PdfAnnotateViewModel) {
    viewModel.resetPenStyle()
}

/**
 * Highlight colour has its own setter, so pen and highlight colours stay separate.
 */
private fun highlightColorChanged(viewModel: PdfAnnotateViewModel, color: Long) {
    viewModel.setPenColorForHighlight(color)
}

private fun highlightWidthChanged(viewModel: PdfAnnotateViewModel, highlightSize: Float) {
    viewModel.setHighlightStrokeWidth(highlightSize)
}

private fun highlightStyleReset(viewModel: PdfAnnotateViewModel) {
    viewModel.resetHighlightStyle()
}

/**
 * Only sets the flag to false. Any exit animation is left to whoever watches this state.
 */
private fun hidePenSheet(showPenSheetState: MutableState<Boolean>) {
    showPenSheetState.value = false
}

private fun hideHighlightSheet(showHighlightSheetState: MutableState<Boolean>) {
    showHighlightSheetState.value = false
}

private fun hideShapeSheet(showShapeSheetState: MutableState<Boolean>) {
    showShapeSheetState.value = false
}

private fun onShapeTypeChosen(
    viewModel: PdfAnnotateViewModel,
    showShapeSheetState: MutableState<Boolean>,
    shapeType: PdfShapeType,
) {
    // The sheet is hidden first, then the pending type is set before placement, because placing at
    // the page centre works from whatever pending type is stored at that moment.
    showShapeSheetState.value = false
    viewModel.setPendingShapeType(shapeType)
    viewModel.placePendingShapeAtCenterCurrentPage()
}
