package com.zoho.notebook.pdfannotation

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.pdfannotation.components.HighlightToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolIcon

private val PDF_TOOLBAR_ICON_SECONDARY_DP = 36.dp
/**
 * Resolves to -9dp, so the selected primary icon is drawn 9dp above its slot's centre.
 */
private val PDF_TOOLBAR_PRIMARY_SELECTED_OFFSET_Y = 6.dp - 15.dp
/**
 * Resolves to -7dp, so an unselected primary icon sits 2dp lower than a selected one.
 */
private val PDF_TOOLBAR_PRIMARY_UNSELECTED_OFFSET_Y = 7.dp - 14.dp

/**
 * Toolbar item: handles tool selection, subtool panels and pen/marker long press, and renders the tool icon.
 *
 * Primary icons fill the item and move vertically with an animated offset depending on selection;
 * secondary icons use a fixed size.
 */
@Composable
private fun ToolItem(
    tool: AnnotationTool,
    icon: Int,
    currentTool: State<AnnotationTool>,
    isPrimaryIcon: Boolean = true,
    model: PdfAnnotateViewModel,
    eraserToolOpen: MutableState<Boolean>,
    shapeMenuOpen: MutableState<Boolean>,
    shapeAnchorCoordinates: MutableState<LayoutCoordinates?>,
    shapeAnchorPx: MutableState<ShapeToolAnchorPx?>,
    drawingToolOpen: MutableState<Boolean>,
    highlightToolOpen: MutableState<Boolean>,
    drawingAnchorPx: MutableState<ShapeToolAnchorPx?>,
    highlightAnchorPx: MutableState<ShapeToolAnchorPx?>,
    penColorArgb: State<Long>,
    highlightColorArgb: State<Long>,
    toolActionLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    // Selection only counts for primary icons, so a secondary icon never reads as selected, even
    // for the current tool.
    val isSelected = isPrimaryIcon && currentTool.value == tool
    // The spring with damping 0.6 overshoots a little, so the icon bounces briefly when it moves
    // between -7dp and -9dp.
    val primaryToolOffsetY by animateDpAsState(
        when {
            isPrimaryIcon && isSelected -> PDF_TOOLBAR_PRIMARY_SELECTED_OFFSET_Y
            isPrimaryIcon -> PDF_TOOLBAR_PRIMARY_UNSELECTED_OFFSET_Y
            else -> 0.dp
        },
        spring(dampingRatio = 0.6f, stiffness = 400f),
        label = "primaryToolOffsetY",
    )
    val secondaryIconSize = PDF_TOOLBAR_ICON_SECONDARY_DP
    val selectionCornerRadius = if (isPrimaryIcon) 24.dp else 18.dp
    // Tools not listed, such as NONE, get no content description, so accessibility services skip
    // their icon.
    val contentDescription =
        when (tool) {
            AnnotationTool.DRAWING -> stringResource(id = R.string.pdf_annotate_tool_pen_cd)
            AnnotationTool.HIGHLIGHT -> stringResource(id = R.string.pdf_annotate_tool_marker_cd)
            AnnotationTool.ERASER -> stringResource(id = R.string.pdf_annotate_tool_eraser_cd)
            AnnotationTool.SHAPE -> stringResource(id = R.string.pdf_annotate_tool_shape_cd)
            AnnotationTool.TEXTBOX -> stringResource(id = R.string.pdf_annotate_tool_text_cd)
            AnnotationTool.IMAGE_IMPORT -> stringResource(id = R.string.pdf_annotate_tool_image_cd)
            AnnotationTool.LINK -> stringResource(id = R.string.pdf_annotate_tool_link_cd)
            else -> null
        }
    // The click lambda is remembered per tool, launcher, model and currentTool. A change to any of
    // these rebuilds it, so it never calls a stale model.
    val onToolClick: () -> Unit =
        remember(tool, toolActionLauncher, model, currentTool) {
            {
                // Action: import an image onto the current page.
                if (tool == AnnotationTool.IMAGE_IMPORT) {
                    shapeMenuOpen.value = false
                    toolActionLauncher.launch(arrayOf("image/*"))
                    // Action: insert an empty text box at the default rect of the current page.
                } else if (tool == AnnotationTool.TEXTBOX) {
                    shapeMenuOpen.value = false
                    model.getDefaultTextBoxRectAtCurrentPage()?.let { bounds ->
                        model.addTextBoxWithRect(bounds, "")
                    }
                    // The tool is reset to NONE even when there is no default rect and no text box
                    // was added.
                    model.selectTool(AnnotationTool.NONE)
                    // Action: request the link dialog for the current page.
                } else if (tool == AnnotationTool.LINK) {
                    shapeMenuOpen.value = false
                    // The tool is cleared before the dialog is requested, so no drawing tool stays
                    // active behind the dialog.
                    model.selectTool(AnnotationTool.NONE)
                    model.requestLinkDialogAtCurrentPage()
                    // Action: toggle shape subtools panel anchored to the shape button.
                } else if (tool == AnnotationTool.SHAPE) {
                    // This toggles only the shape menu. It leaves the current tool and the pen,
                    // marker and eraser panels unchanged.
                    shapeMenuOpen.value = !shapeMenuOpen.value
                } else {
                    // Action: plain tap selects tool and closes subtool panels.
                    shapeMenuOpen.value = false
                    // Tapping the active tool turns it off, and tapping any other tool switches to
                    // it. This is a toggle, not a plain select.
                    val nextTool =
                        if (currentTool.value == tool) {
                            AnnotationTool.NONE // Action: tapping the active tool again unselects it.
                        } else {
                            tool // Action: tapping a new tool makes it active.
                        }
                    model.selectTool(nextTool)
                    when (nextTool) {
                        // Action: selecting the pen closes the style panels.
                        AnnotationTool.DRAWING -> {
                            drawingToolOpen.value = false
                            highlightToolOpen.value = false
                            eraserToolOpen.value = false
                        }
                        // Action: selecting the marker closes the style panels.
                        AnnotationTool.HIGHLIGHT -> {
                            highlightToolOpen.value = false
                            drawingToolOpen.value = false
                            eraserToolOpen.value = false
                        }
                        // Action: eraser closes both drawing panels.
                        AnnotationTool.ERASER -> {
                            // Only the eraser opens its panel on tap. The pen and marker panels
                            // open only on long press.
                            eraserToolOpen.value = true // Action: show eraser mode panel.
                            drawingToolOpen.value = false
                            highlightToolOpen.value = false
                        }
                        // Action: close all style panels for other tools.
                        else -> {
                            drawingToolOpen.value = false
                            highlightToolOpen.value = false
                            eraserToolOpen.value = false
                        }
                    }
                    // Action: pen/marker selection may show the long-press color tip.
                    if (nextTool == AnnotationTool.DRAWING || nextTool == AnnotationTool.HIGHLIGHT) {
                        // The tip is offered only when the pen or marker becomes active, never
                        // when a tap unselects it.
                        model.maybeShowLongPressColorTip(nextTool)
                    }
                }
            }
        }
    // Capture the tool's anchor for popup positioning.
    val attachShapeAnchor: (LayoutCoordinates) -> Unit =
        remember(tool) {
            { c: LayoutCoordinates ->
                // Anchor at the horizontal center of the slot's top edge.
                val parent = shapeAnchorCoordinates.value
                // Positions are converted only while both the toolbar parent and this slot are
                // attached. Otherwise the previous anchor value is kept.
                if (parent != null && parent.isAttached && c.isAttached) {
                    val topLeft =
                        parent.localPositionOf(
                            c,
                            androidx.compose.ui.geometry.Offset.Zero,
                        )
                    val built =
                        ShapeToolAnchorPx(
                            topLeft.x + c.size.width / 2f,
                            topLeft.y,
                        )
                    // Each tool writes only its own anchor, so the popups for pen, marker and
                    // shape never overwrite one another.
                    when (tool) {
                        AnnotationTool.DRAWING -> drawingAnchorPx.value = built
                        AnnotationTool.HIGHLIGHT -> highlightAnchorPx.value = built
                        AnnotationTool.SHAPE -> shapeAnchorPx.value = built
                        else -> Unit
                    }
                }
            }
        }

    Box(
        modifier =
            Modifier
                .height(84.dp)
                .then(
                    if (isPrimaryIcon) {
                        Modifier
                            .zIndex(
                                if (isSelected) {
                                    1f
                                } else {
                                    0f
                                },
                            )
                    } else {
                        Modifier
                    },
                ).then(
                    if (tool == AnnotationTool.SHAPE ||
                        (isPrimaryIcon && (tool == AnnotationTool.DRAWING || tool == AnnotationTool.HIGHLIGHT))
                    ) {
                        Modifier.onGloballyPositioned(attachShapeAnchor)
                    } else {
                        Modifier
                    },
                ).then(
                    if (isSelected && !isPrimaryIcon) {
                        Modifier.background(
                            color =
                                MaterialTheme.colors.onSurface.copy(
                                    alpha = if (MaterialTheme.colors.isLight) 0.12f else 0.18f,
                                ),
                            shape = RoundedCornerShape(selectionCornerRadius),
                        )
                    } else {
                        Modifier
                    },
                ).then(
                    if (isPrimaryIcon && tool == AnnotationTool.DRAWING) {
                        // composed gives each item its own remembered interaction source and
                        // long-press lambda inside the modifier chain.
                        Modifier.composed {
                            val selectionInteractionSource = remember { MutableInteractionSource() }
                            val penLongPressLabel = stringResource(id = R.string.pdf_annotate_tool_pen_long_press_cd)
                            val onLongClick: () -> Unit =
                                remember(model, currentTool) {
                                    {
                                        // Long press selects the pen and opens its style panel.
                                        shapeMenuOpen.value = false
                                        // Long press never unselects the pen. It selects the pen
                                        // only if another tool is active, then opens the pen style
                                        // panel.
                                        if (currentTool.value != AnnotationTool.DRAWING) {
                                            model.selectTool(AnnotationTool.DRAWING)
                                        }
                                        drawingToolOpen.value = true
                                        highlightToolOpen.value = false
                                        eraserToolOpen.value = false
                                    }
                                }
                            // With indication set to null, no ripple is drawn. The animated offset
                            // is the only visual feedback. A short tap still goes through
                            // onToolClick.
                            combinedClickable(
                                interactionSource = selectionInteractionSource,
                                indication = null,
                                onLongClickLabel = penLongPressLabel,
                                onLongClick = onLongClick,
                                onClick = onToolClick,
                            )
                        }
                    } else if (isPrimaryIcon && tool == AnnotationTool.HIGHLIGHT) {
                        Modifier.composed {
                            val selectionInteractionSource = remember { MutableInteractionSource() }
                            val penLongPressLabel = stringResource(id = R.string.pdf_annotate_tool_pen_long_press_cd)
                            val onLongClick: () -> Unit =
                                remember(model, currentTool) {
                                    {
                                        // Long press selects the marker and opens its style panel.
                                        shapeMenuOpen.value = false
                                        // Long press never unselects the marker. It selects the
                                        // marker only if another tool is active, then opens the
                                        // marker style panel.
                                        if (currentTool.value != AnnotationTool.HIGHLIGHT) {
                                            model.selectTool(AnnotationTool.HIGHLIGHT)
                                        }
                                        highlightToolOpen.value = true
                                        drawingToolOpen.value = false
                                        eraserToolOpen.value = false
                                    }
                                }
                            combinedClickable(
                                interactionSource = selectionInteractionSource,
                                indication = null,
                                onLongClickLabel = penLongPressLabel,
                                onLongClick = onLongClick,
                                onClick = onToolClick,
                            )
                        }
                    } else if (isPrimaryIcon) {
                        Modifier.composed {
                            val selectionInteractionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = selectionInteractionSource,
                                indication = null,
                                onClickLabel = null,
                                role = null,
                                onClick = {
                                    onToolClick()
                                },
                            )
                        }
                    } else {
                        Modifier.composed {
                            val tipDismissInteractionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = tipDismissInteractionSource,
                                indication = null,
                                onClickLabel = null,
                                role = null,
                                onClick = {
                                    onToolClick()
                                },
                            )
                        }
                    },
                ),
        contentAlignment = Alignment.Center,
    ) {
        val density = LocalDensity.current
        val iconModifier =
            if (isPrimaryIcon) {
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // The offset is applied in graphicsLayer, so the icon moves on screen
                        // without a new layout pass and without moving the anchor position.
                        translationY = with(density) { primaryToolOffsetY.toPx() }
                    }
            } else {
                // A secondary icon keeps a fixed 36dp size and does not move vertically.
                Modifier.size(secondaryIconSize)
            }
        // Pen and marker show a live swatch of the active output color.
        when (tool) {
            AnnotationTool.DRAWING ->
                PenToolIcon(
                    inkArgb = Color((penColorArgb.value and 0xFFFFFFFFL).toInt()),
                    modifier = iconModifier,
                    contentDescription =
                        contentDescription,
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                )
            AnnotationTool.HIGHLIGHT ->
                HighlightToolIcon(
                    inkArgb = Color((highlightColorArgb.value and 0xFFFFFFFFL).toInt()),
                    modifier = iconModifier,
                    contentDescription =
                        contentDescription,
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                )
            else -> {
                // Tools other than pen and marker draw the static resource with no tint.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = contentDescription,
                    modifier = iconModifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    colorFilter = null,
                )
            }
        }
    }
}
