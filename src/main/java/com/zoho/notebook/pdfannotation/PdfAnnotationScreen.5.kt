package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import com.zoho.notebook.R

/**
 * Switches to the drawing tool. It dismisses the long-press colour tip, hides the drawing panel,
 * sets the drawing popup flag for this session, hides the highlight panel and clears the
 * drawing-aligned flag.
 */
private fun onDrawingToolSelected(
    model: PdfAnnotateViewModel,
    drawingPanelVisible: MutableState<Boolean>,
    toolState: State<AnnotationTool?>,
    drawingPopupShownForSession: MutableState<Boolean>,
    highlightPanelVisible: MutableState<Boolean>,
    drawingAlignedThisSession: MutableState<Boolean>,
) {
    model.dismissLongPressColorTip()
    setPanelVisible(drawingPanelVisible, false)
    // selectTool is skipped when DRAWING is already the current tool, so a repeat tap does not
    // reselect it. The panels are still reset every time.
    if (currentTool(toolState) != AnnotationTool.DRAWING) {
        model.selectTool(AnnotationTool.DRAWING)
    }
    setDrawingPanel(drawingPopupShownForSession, true)
    setHighlightPanel(highlightPanelVisible, false)
    setExtraPanel(drawingAlignedThisSession, false)
}

@Composable
private fun Modifier.longPressClickable(
    model: PdfAnnotateViewModel,
    toolState: State<AnnotationTool?>,
    onClick: () -> Unit,
    highlightPanelVisible: MutableState<Boolean>,
    highlightPopupShownForSession: MutableState<Boolean>,
    drawingPanelVisible: MutableState<Boolean>,
    highlightAlignedThisSession: MutableState<Boolean>,
): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    val longPressDesc = stringResource(R.string.pdf_annotate_tool_marker_long_press_cd)
    // The lambda is keyed only on model and toolState. The panel states are MutableState holders
    // read at call time, so later values are still seen as long as the same holders are passed in.
    val highlightLongPress = remember(
        model,
        toolState,
    ) {
        {
            onHighlightToolSelected(
                model = model,
                highlightPanelVisible = highlightPanelVisible,
                toolState = toolState,
                highlightPopupShownForSession = highlightPopupShownForSession,
                drawingPanelVisible = drawingPanelVisible,
                highlightAlignedThisSession = highlightAlignedThisSession,
            )
        }
    }
    // Passing indication = null removes the press ripple. Tap runs onClick; long press selects the
    // highlight tool and opens its panel.
    return this.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        onLongClickLabel = longPressDesc,
        onLongClick = highlightLongPress,
        onClick = onClick,
    )
}

/**
 * The same sequence as onDrawingToolSelected, with the roles of highlight and drawing swapped.
 */
private fun onHighlightToolSelected(
    model: PdfAnnotateViewModel,
    highlightPanelVisible: MutableState<Boolean>,
    toolState: State<AnnotationTool?>,
    highlightPopupShownForSession: MutableState<Boolean>,
    drawingPanelVisible: MutableState<Boolean>,
    highlightAlignedThisSession: MutableState<Boolean>,
) {
    model.dismissLongPressColorTip()
    setPanelVisible(highlightPanelVisible, false)
    if (currentTool(toolState) != AnnotationTool.HIGHLIGHT) {
        model.selectTool(AnnotationTool.HIGHLIGHT)
    }
    setHighlightPanel(highlightPopupShownForSession, true)
    setDrawingPanel(drawingPanelVisible, false)
    setExtraPanel(highlightAlignedThisSession, false)
}

@Composable
private fun Modifier.clickableWithSource(onClick: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}

@Composable
private fun Modifier.clickableWithSourceAlt(onClick: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}

/**
 * Enlarges the icon by 1.2x and shifts it vertically by iconY plus a fixed nudge, converted to
 * pixels with the given density.
 */
private fun GraphicsLayerScope.scaleAndTranslate(density: Density, iconY:  State<Dp>) {
    scaleX = 1.2f
    scaleY = 1.2f

    // The nudge is added in Dp before conversion so that it scales with density along with iconY.
    val newlyDefinedOffset = iconY.value + PDF_TOOLBAR_PRIMARY_ICON_PNG_BOTTOM_GAP_NUDGE_Y
    val yOffset  = density.run {
        newlyDefinedOffset.toPx()
    }

    translationY = yOffset
    // Pivoting at the bottom centre makes the 1.2x scale grow upward and outward, leaving the
    // icon's bottom edge in place before translation.
    transformOrigin = TransformOrigin(0.5f, 1f)
}

/**
 * The first element of the pair serves as the stable key for the toolbar item.
 */
private fun toolItemKey(item: Pair<*, *>) = item.first

private fun toggleBoldAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    // Each formatting action follows the same pattern. It updates the editor state first, then
    // pushes the persisted HTML and plain text for the selected annotation. With no text
    // annotation selected, only the editor state changes.
    val updated = readRichText(richTextState).toggleBold()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun toggleItalicAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleItalic()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun toggleUnderlineAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleUnderline()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun toggleStrikethroughAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).toggleStrikethrough()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun applyHighlightAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyHighlight()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun setTextBoxFlagAction(
    textBoxColorPopupShownForSession: MutableState<Boolean>,
    visible: Boolean
) {
    setTextBoxFlag(textBoxColorPanelVisible = textBoxColorPopupShownForSession, visible)
}

private fun stripFontSizeAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel,
    fontSize: Float
) {
    val updated = readRichText(richTextState).stripFontSizesFromSpans()
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        // Unlike the other actions, this one also passes the given font size along with the text,
        // so the size is kept at the annotation level once it has been stripped from the spans.
        model.updateTextOrLinkLive(id, html = html, plainText = plain, fontSize)
    }
}

private fun alignLeftAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Left)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun alignCenterAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Center)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun alignRightAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Right)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun alignJustifyAction(
    richTextState: MutableState<TextFieldValue>,
    selectedAnnotationId: State<String?>,
    model: PdfAnnotateViewModel
) {
    val updated = readRichText(richTextState).applyParagraphAlign(TextAlign.Justify)
    writeRichText(richTextState, updated)
    selectedTextId(selectedAnnotationId)?.let { id ->
        val (html, plain) = updated.toPersistedTextBoxFields()
        model.updateTextOrLinkLive(id, html = html, plainText = plain)
    }
}

private fun dismissLongPressTipAction(model: PdfAnnotateViewModel) {
    model.dismissLongPressColorTip()
}

private fun updateToolbarSizeAction(
    toolbarSize: MutableState<IntSize>,
    size: IntSize
) {
    setToolbarSize(toolbarSize, size)
}

private val PdfShapesPopupEstimatedHeight = 56f

/**
 * Returns the popup position in the container's pixel space. x is kept inside the side margins and
 * y is never less than bottomMargin.
 */
private fun Density.computePopupOffset(
    px: ShapeToolAnchorPx,
    containerCoordinates: MutableState<LayoutCoordinates?>,
    measuredPopupWidthPx: MutableState<IntSize>
): IntOffset {
    val coords =
        readAnchorCoordinates(containerCoordinates)
    // Coordinates that are missing or detached cannot be measured, so the popup goes to the
    // container origin rather than reading a stale size.
    if (coords == null || !coords.isAttached) {
        return IntOffset.Zero
    }
    val containerW = coords.size.width
    val measuredPopup =
        readToolbarSize(measuredPopupWidthPx)
    val popupW =
        when {
            measuredPopup.width > 0 -> measuredPopup.width
            else ->
                (containerW * 0.5f).roundToInt()
                    .coerceAtLeast(120)
        }
    val popupH =
        if (measuredPopup.height > 0) measuredPopup.height
        else 44.dp.roundToPx()
    val gapPx = 8.dp.roundToPx()
    val minMargin = 10.dp.roundToPx()
    val bottomMargin = 12.dp.roundToPx()

    var x = (px.centerX - popupW / 2f).roundToInt()
    // On a container narrower than popupW + 2 * minMargin, maxX would fall below minMargin and
    // make coerceIn throw. Raising it to minMargin pins the popup to the left margin instead.
    // Example: containerW 300px, popupW 320px, minMargin 30px gives maxX 30, so x = 30.
    val maxX = (containerW - popupW - minMargin).coerceAtLeast(minMargin)
    x = x.coerceIn(minMargin, maxX)

    // Places the popup's bottom edge a gap above the shape's top. Example: topY 500px, popupH
    // 132px, gap 24px gives y = 344.
    var y = (px.topY - popupH - gapPx).roundToInt()
    // If there is not enough room above the shape, keep it at the top margin.
    if (y < bottomMargin) {
        y = bottomMargin
    }
    return IntOffset(x, y)
}

private fun dismissShapeTipAction(model: PdfAnnotateViewModel) {
    model.dismissLongPressColorTip()
}

/**
 * Positions the shapes popup. It uses the anchor and/or the absolute Y when present, and otherwise
 * docks at the lower right of the container.
 */
private fun Density.computeShapePopupOffset(
    popupWidth: Dp,
    containerCoordinates: MutableState<LayoutCoordinates?>,
    pendingShapeToolbarTopYPx: MutableState<ShapeToolAnchorPx?>,
    shapesPopupAbsoluteY: MutableState<Float?>,
    measuredShapesPopupHeight: MutableIntState,
): IntOffset {
    val coords = readAnchorCoordinates(containerCoordinates)
    val anchorPx = readShapeAnchor(pendingShapeToolbarTopYPx)
    val originAbsoluteYPx = readShapeOffsetY(shapesPopupAbsoluteY)
    val popupW = popupWidth.roundToPx()
    // A measured height of 0 means the popup has not been laid out yet, so the 56dp estimate
    // stands in until a real measurement arrives.
    val popupH = readPopupHeight(measuredShapesPopupHeight).takeIf { it > 0 } ?: PdfShapesPopupEstimatedHeight.dp.roundToPx()
    val gapPx = 8.dp.roundToPx()
    val minMargin = 10.dp.roundToPx()
    val bottomMargin = 12.dp.roundToPx()
    // The margins are computed before this check, but a detached or absent container still yields
    // Zero before any of them is used.
    if (coords == null || !coords.isAttached) return IntOffset.Zero
    val containerW = coords.size.width
    val containerH = coords.size.height
    // Fallback: right-side dock when no anchor captured yet.
    if (anchorPx == null && originAbsoluteYPx == null) {
        val fallbackRightX = (containerW - minMargin - popupW).coerceAtLeast(minMargin)
        // The right-side dock sits 118dp above the container bottom, never higher on screen than
        // bottomMargin. On a short container where the sum goes negative, y is floored to
        // bottomMargin.
        val fallbackY = (containerH - 118.dp.roundToPx() - popupH).coerceAtLeast(bottomMargin)
        return IntOffset(fallbackRightX, fallbackY)
    }
    // With an anchor, the popup is centred on it and clamped between the side margins. Without
    // one, only the vertical origin is known, so it docks to the right edge.
    var x = if (anchorPx != null) {
        (anchorPx.centerX - popupW / 2f).roundToInt()
            .coerceIn(minMargin, (containerW - popupW - minMargin).coerceAtLeast(minMargin))
    } else {
        (containerW - minMargin - popupW).coerceAtLeast(minMargin)
    }
    // Prefers the recorded absolute popup origin over the anchor's top edge. The anchor is
    // force-unwrapped only when that origin is null, and the early return above ensures at least
    // one of them is set. Example: origin 600px, popupH 154px, gap 24px gives y = 422.
    val y = ((originAbsoluteYPx ?: anchorPx!!.topY) - popupH - gapPx)
        .roundToInt()
        .let { if (it < bottomMargin) bottomMargin else it }
    return IntOffset(x, y)
}
