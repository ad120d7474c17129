/*
 * Builds a delta that recolors the first stroke of each selected element with the color given at
 * construction, converted to an HSB array. For each selected id the document's element list is
 * scanned, and the matching element's list index is spliced into leaf paths. Shapes and connectors
 * get three leaf updates for hue, saturation and brightness; when a shape's stroke fill is NONE,
 * fill and stroke type updates to SOLID come first. Pictures get either an inserted solid stroke
 * or the same three updates. All components go to DocumentOperationsUtil for the current space.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields
import com.zoho.shapes.ColorProtos.Color
import com.zoho.shapes.FillProtos
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.SolidFillProtos
import com.zoho.shapes.StrokeProtos
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * color is the integer handed to WhiteBoardShapeUtil.gethsb; entries 0, 1 and 2 of the resulting
 * array are written as hue, saturation and brightness.
 */
@ExperimentalCoroutinesApi
class UpdateStrokeColorUseCase( private val color: Int) : BaseUseCase {

    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val listData = mutableListOf<DeltaComponent>()
        val selectedShapeIds = stateProvider.selectedShapesList
        val currentSpace = stateProvider.currentSpace

        // This local shadows the constructor property, so every later color[...] reads the HSB
        // array rather than the integer.
        val color = WhiteBoardShapeUtil.gethsb(color)
        selectedShapeIds.forEach {
            // Every element is compared against every selected id, so each match is found together
            // with its list index i; an id selected twice produces its updates twice.
            currentSpace.document.elementsList.forEachIndexed{i,shape->
                shape.shapeObject.let { shapeObject ->
                    if (ShapeObjectUtil.getShapeId(shapeObject) == it) {
                        if (shapeObject.hasShape() || shapeObject.hasConnector()) {
                            // Shapes and connectors must already have at least one stroke:
                            // strokesList[0] throws IndexOutOfBoundsException on an empty list.
                            val colorFillType = ShapeObjectUtil.getShapeProps(shapeObject).strokesList[0].fill.type
                            // Only SHAPE nodes get the type switch; a connector whose stroke fill
                            // is NONE still receives just the three HSB updates.
                            if (colorFillType==Fields.FillField.FillType.NONE&&shapeObject.type==ShapeNodeType.SHAPE){
                                val path = "2,3,arr:${i},3,2,2,7,arr:0,4,1"
                                listData.add(DeltaComponent.LeafNodeUpdateComponent(path,Fields.FillField.FillType.SOLID.name, colorFillType.name))

                                val path2 = "2,3,arr:${i},3,2,2,7,arr:0,1"
                                listData.add(DeltaComponent.LeafNodeUpdateComponent(path2,Fields.StrokeField.StrokeType.SOLID.name, ShapeObjectUtil.getShapeProps(shapeObject).strokesList[0].type.name))
                            }
                            // If the stroke fill carries no solid color, protobuf getters return
                            // default instances, so the old hue, saturation and brightness read as
                            // zero.
                            val oldHsb = ShapeObjectUtil.getShapeProps(shapeObject).strokesList[0].fill.solid.color.hsb

                            // Connector properties sit at a different field number than shape
                            // properties, so the path segment after arr:i changes. For example, a
                            // connector at index 5 gets "2,3,arr:5,3,5,1,7,...".
                            val depth = if (shapeObject.type== ShapeNodeType.CONNECTOR) "5,1" else "2,2"

                            // The trailing 1, 2 and 3 are paired with hue, saturation and
                            // brightness, e.g. a shape at index 2 gives
                            // "2,3,arr:2,3,2,2,7,arr:0,4,2,1,5,1" for hue.
                            val path = "2,3,arr:${i},3,${depth},7,arr:0,4,2,1,5,1"
                            val previousHueValue = color[0].toString()
                            val newHueValue = oldHsb.hue.toString()
                            listData.add(DeltaComponent.LeafNodeUpdateComponent(path, previousHueValue,newHueValue))

                            val path1 = "2,3,arr:${i},3,${depth},7,arr:0,4,2,1,5,2"
                            val previousSaturationValue = color[1].toString()
                            val newSaturationValue = oldHsb.saturation.toString()
                            listData.add(DeltaComponent.LeafNodeUpdateComponent(path1, previousSaturationValue,newSaturationValue))

                            val path2 = "2,3,arr:${i},3,${depth},7,arr:0,4,2,1,5,3"
                            val previousBrightnessValue = color[2].toString()
                            val newBrightnessValue = oldHsb.brightness.toString()
                            listData.add(DeltaComponent.LeafNodeUpdateComponent(path2, previousBrightnessValue,newBrightnessValue))

                        } else if (shapeObject.hasPicture()) {
                            val colorProps = ShapeObjectUtil.getShapeProps(shapeObject)
                            // A picture with no stroke has no leaf to update, so a whole stroke
                            // with SOLID type, SOLID fill and a CUSTOM HSB color is inserted at
                            // position 0 instead.
                            if (colorProps.strokesList.isEmpty()) {
                                val strokesBuilder = StrokeProtos.Stroke.newBuilder()
                                strokesBuilder.type = Fields.StrokeField.StrokeType.SOLID
                                val fillBuilder = FillProtos.Fill.newBuilder()
                                fillBuilder.type = Fields.FillField.FillType.SOLID
                                val solidFillBuilder = SolidFillProtos.SolidFill.newBuilder()

                                solidFillBuilder.colorBuilder.colorModelRep = Color.ColorModelRepresentation.HSB
                                solidFillBuilder.colorBuilder.type


                                    solidFillBuilder.colorBuilder.hsbBuilder.setHue(color[0]).setSaturation(color[1])
                                        .setBrightness(color[2])

                                solidFillBuilder.colorBuilder.type = Color.ColorReference.CUSTOM
                                fillBuilder.solid = solidFillBuilder.build()
                                strokesBuilder.fill = fillBuilder.build()
                                val path3 = "2,3,arr:${i},3,4,1,7,arr:0"
                                listData.add(DeltaComponent.InsertComponent(path3,strokesBuilder.build()))
                            } else {
                                // An existing picture stroke gets the same three leaf updates as
                                // shapes, using the picture path segment 4,1 and stroke 0's
                                // current HSB.
                                val strokeColor =colorProps.strokesList[0].fill.solid.color.hsb
                                val path = "2,3,arr:${i},3,4,1,7,arr:0,4,2,1,5,1"
                                listData.add(DeltaComponent.LeafNodeUpdateComponent(
                                    path, color[0].toString(), strokeColor.hue.toString()))

                                val path1 = "2,3,arr:${i},3,4,1,7,arr:0,4,2,1,5,2"
                                listData.add(DeltaComponent.LeafNodeUpdateComponent(path1,color[1].toString(),strokeColor.saturation.toString()))

                                val path2 = "2,3,arr:${i},3,4,1,7,arr:0,4,2,1,5,3"
                                listData.add(DeltaComponent.LeafNodeUpdateComponent(path2,
                                    color[2].toString(), strokeColor.brightness.toString()))
                            }
                        }
                    }
                }
            }
        }
        // If no selected id matched an element, listData is empty and the operations are generated
        // from an empty list.
        val documentOperations = DocumentOperationsUtil.generateDocOpsForComponent(listData,DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId))
        // Both UiState values are built from the same selection and space id.
        val previousState = UiState(selectedShapeIds, stateProvider.currentSpaceId)
        val currentState = UiState(selectedShapeIds,stateProvider.currentSpaceId)

        return DeltaState(documentOperations, currentState, previousState)
    }
}
