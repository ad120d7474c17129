/*
 * Builds a selection summary from a set of shape objects in one pass, replacing the immutable
 * model with a copy whenever a flag changes. Kind flags record whether any object matches. The
 * fill flag compares each object's first fill type with the first object's, and the stroke flag
 * needs a visible first stroke on every object. The objects are finally keyed by
 * ShapeObjectUtil.getShapeId.
 */
package com.zoho.whiteboardeditor.util

import Show.Fields

import com.zoho.shapes.CustomGeometryProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.util.ShapeObjectUtil

object ShapeUiUtil {

    fun getShapeUiState(selectedShapeObjects: MutableSet<ShapeObjectProtos.ShapeObject>): ShapeSelectionUiModel {
        var shapeUiModel = ShapeSelectionUiModel()
        var previousFillType: Fields.FillField.FillType? = null
        // An empty set returns the defaults: no kinds, both agreement flags true and no objects.
        selectedShapeObjects.forEachIndexed { index, shapeObject ->
            if (!shapeUiModel.hasShape) {
                shapeUiModel = shapeUiModel.copy(hasShape = shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE)
            }
            if (!shapeUiModel.hasTextBox) {
                shapeUiModel = shapeUiModel.copy(hasTextBox = shapeObject.hasShape() && shapeObject.shape.nvOProps.nvODProps.textbox)
            }
            if (!shapeUiModel.hasCustomShape) {
                shapeUiModel = shapeUiModel.copy(hasCustomShape = shapeObject.shape.props.geom.custom.type == CustomGeometryProtos.CustomGeometry.CustomGeometryType.SKETCH || shapeObject.shape.props.geom.custom.type == CustomGeometryProtos.CustomGeometry.CustomGeometryType.HIGHLIGHTER)
            }
            if (!shapeUiModel.hasConnector) {
                shapeUiModel = shapeUiModel.copy(hasConnector = shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR)
            }
            if (!shapeUiModel.hasPicture) {
                shapeUiModel = shapeUiModel.copy(hasPicture = shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.PICTURE)
            }
            val shapeProps = ShapeObjectUtil.getShapeProps(shapeObject)
            if (shapeUiModel.isFillTypeSame) {
                if (shapeProps.fillsList.isNotEmpty()){
                    // Only the first object sets the reference type, and an object without fills
                    // counts as NONE. For example, a first object with fill type T followed by an
                    // object with no fills compares T with NONE, so the flag becomes false.
                    if (index == 0){
                        previousFillType = shapeProps.fillsList[0].type
                    }else{
                        if(shapeUiModel.isFillTypeSame){
                            shapeUiModel = shapeUiModel.copy(isFillTypeSame = previousFillType == shapeProps.fillsList[0].type)
                        }
                    }
                }else{
                    if (index == 0){
                        previousFillType = Fields.FillField.FillType.NONE
                    }else{
                        if(shapeUiModel.isFillTypeSame){
                            shapeUiModel = shapeUiModel.copy(isFillTypeSame = previousFillType == Fields.FillField.FillType.NONE)
                        }
                    }
                }
            }
            if (shapeUiModel.isStrokeSetForAllShapes) {
                // Becomes false for an object with no strokes or whose first stroke fill is NONE,
                // and once false it is not rechecked.
                shapeUiModel = shapeUiModel.copy(isStrokeSetForAllShapes = shapeProps.strokesList.isNotEmpty() && shapeProps.strokesList[0].fill.type != Fields.FillField.FillType.NONE)
            }
        }
        // Objects that share an id collapse to the last one in iteration order.
        return shapeUiModel.copy(shapeObjects = selectedShapeObjects.associateBy { ShapeObjectUtil.getShapeId(it) }
            .toMutableMap())
    }
}
