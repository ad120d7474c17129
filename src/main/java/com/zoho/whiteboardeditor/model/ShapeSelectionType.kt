/*
 * Tells whether the editor selects one shape or several at once.
 */
package com.zoho.whiteboardeditor.model

sealed class ShapeSelectionType {
    object SingleShapeSelectionMode : ShapeSelectionType()
    object MultipleShapeSelectionMode : ShapeSelectionType()
}
