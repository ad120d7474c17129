/*
 * Summary of a shape selection: selected objects keyed by id, which object kinds occur, and
 * whether fill types and strokes agree across them.
 */
package com.zoho.whiteboardeditor.util

import com.zoho.shapes.ShapeObjectProtos

data class ShapeSelectionUiModel(
    val shapeObjects: MutableMap<String, ShapeObjectProtos.ShapeObject> = mutableMapOf(),
    val hasShape: Boolean = false,
    val hasTextBox: Boolean = false,
    val hasCustomShape: Boolean = false,
    val hasPicture: Boolean = false,
    val hasConnector: Boolean = false,
    val isFillTypeSame: Boolean = true,
    val isStrokeSetForAllShapes: Boolean = true,
)
