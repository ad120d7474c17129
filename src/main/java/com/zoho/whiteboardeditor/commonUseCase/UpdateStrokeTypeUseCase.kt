/*
 * Builds the document operations that change the stroke of each selected shape, connector or
 * picture in the current space to a requested fill type and dash style. For every selected id it
 * scans the space's element list. For a matching element it compares the first stroke's current
 * fill type and stroke type with the requested ones and adds a leaf update (new value, old value)
 * for each one that must change; a picture with no stroke gets a whole stroke inserted instead.
 * The collected components are turned into operations for the current space id and returned with
 * UI states that keep the same selection on both the new and the undo side.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields.FillField
import Show.Fields.StrokeField

import com.zoho.shapes.ColorProtos.Color
import com.zoho.shapes.FillProtos.Fill
import com.zoho.shapes.PropertiesProtos
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.SolidFillProtos.SolidFill
import com.zoho.shapes.StrokeProtos.Stroke
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Both constructor values default to SOLID, so constructing it with no arguments asks for a solid,
 * undashed stroke. A NONE fill request hides the stroke by rewriting its fill type, and strokeType
 * matters only when the requested fill is not NONE.
 */
@ExperimentalCoroutinesApi
class UpdateStrokeTypeUseCase(
    private val strokeFillType: FillField.FillType = FillField.FillType.SOLID,
    private val strokeType: StrokeField.StrokeType = StrokeField.StrokeType.SOLID) : BaseUseCase {

    /**
     * Reads the selection and the current space from stateProvider once. Components accumulate in
     * visiting order, so operations follow selection order first and document order second.
     * Nothing is applied here; the returned DeltaState only describes the change.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val componentList = arrayListOf<DeltaComponent>()
        val hintsList = stateProvider.selectedShapesList
        val spaceJSON = stateProvider.currentSpace

        // Each hint is matched against every element, so the work grows as selection size times
        // element count. An id listed twice in the selection adds its components twice.
        hintsList.forEach { hint ->

            spaceJSON.document.elementsList.withIndex().forEach { (index, element) ->
                val shapeObject = element.shapeObject
                // Elements of any other node type are skipped even when their id matches.
                if (shapeObject.type == ShapeNodeType.SHAPE || shapeObject.type == ShapeNodeType.CONNECTOR || shapeObject.type == ShapeNodeType.PICTURE ) {
                    // Only the shape and connector id fields are compared here; the picture id is
                    // compared in the else-if branch further down.
                    if(shapeObject.shape.nvOProps.nvDProps.id == hint || shapeObject.connector.nvOProps.nvDProps.id == hint){
                        val shapeProps: PropertiesProtos.Properties = ShapeObjectUtil.getShapeProps(shapeObject)

                        // An empty strokes list counts as NONE, so NONE is what gets recorded as
                        // the old value.
                        val originalStrokeFillType = if(shapeProps.strokesList.isNotEmpty()) shapeProps.strokesList[0].fill.type else FillField.FillType.NONE
                        val newStrokeFillType = when(strokeFillType){
                            FillField.FillType.SOLID -> FillField.FillType.SOLID
                            FillField.FillType.NONE -> FillField.FillType.NONE
                            FillField.FillType.GRADIENT -> TODO()
                            FillField.FillType.PICT -> TODO()
                            FillField.FillType.PICTURE -> TODO()
                            FillField.FillType.GRP -> TODO()
                            FillField.FillType.PATTERN -> TODO()
                            FillField.FillType.TEXTBOX -> TODO()
                            FillField.FillType.DEF_FILL -> TODO()
                            FillField.FillType.UNRECOGNIZED -> TODO()
                        }
                        // This path targets the fill type of the first stroke under the properties
                        // branch of each node type.
                        val documentOperation = when(shapeObject.type){
                            // Only the segments after the element index differ between node types;
                            // all three paths end with the same first-stroke fill-type suffix.
                            ShapeNodeType.CONNECTOR -> "2,3,arr:$index,3,5,1,7,arr:0,4,1"
                            ShapeNodeType.PICTURE -> "2,3,arr:$index,3,4,1,7,arr:0,4,1"
                            else -> "2,3,arr:$index,3,2,2,7,arr:0,4,1"
                        }

                        // When hiding the stroke, an update is added only if the fill type really
                        // changes and the element is a plain SHAPE. Connectors and pictures
                        // matched here get no component for a NONE request.
                        if(newStrokeFillType == FillField.FillType.NONE) {
                            if(originalStrokeFillType != newStrokeFillType && shapeObject.type == ShapeNodeType.SHAPE){
                                componentList.add(
                                    DeltaComponent.LeafNodeUpdateComponent(
                                        documentOperation,
                                        newStrokeFillType.name ,
                                        originalStrokeFillType.name
                                    )
                                )
                            }
                        } else{
                            // A missing stroke counts as SOLID, so with no stroke and a SOLID
                            // request no stroke-type update is added.
                            val originalStrokeType = if(shapeProps.strokesList.isNotEmpty()) shapeProps.strokesList[0].type else StrokeField.StrokeType.SOLID
                            val newStrokeType = when(strokeType){
                                StrokeField.StrokeType.SOLID ->  StrokeField.StrokeType.SOLID
                                StrokeField.StrokeType.DASH ->  StrokeField.StrokeType.DASH
                                StrokeField.StrokeType.SQUARE_DOT ->  StrokeField.StrokeType.SQUARE_DOT
                                StrokeField.StrokeType.ROUND_DOT -> TODO()
                                StrokeField.StrokeType.LONG_DASH -> TODO()
                                StrokeField.StrokeType.DASHDOT -> TODO()
                                StrokeField.StrokeType.LONG_DASH_DOT -> TODO()
                                StrokeField.StrokeType.LONG_DASH_DOT_DOT -> TODO()
                                StrokeField.StrokeType.DASH_PATTERN -> TODO()
                                StrokeField.StrokeType.UNRECOGNIZED -> TODO()
                            }

                            // The fill type is written only when it is currently NONE, and an
                            // existing non-NONE fill is left as it is. For example, a SOLID
                            // request on a stroke whose fill is already SOLID adds only the
                            // stroke-type change, if there is one.
                            if(originalStrokeFillType == FillField.FillType.NONE){
                                componentList.add(
                                    DeltaComponent.LeafNodeUpdateComponent(
                                        documentOperation,
                                        newStrokeFillType.name ,
                                        originalStrokeFillType.name
                                    )
                                )
                            }

                            // Example: a DASH request on a SOLID stroke adds one update with new
                            // value DASH and old value SOLID. Its path shares the fill-type path's
                            // prefix but ends differently.
                            if(originalStrokeType != newStrokeType) {
                                val strokeTypeDocumentOperation = when(shapeObject.type){
                                    ShapeNodeType.SHAPE ->{
                                        "2,3,arr:$index,3,2,2,7,arr:0,1"
                                    }
                                    ShapeNodeType.CONNECTOR -> {
                                        "2,3,arr:$index,3,5,1,7,arr:0,1"
                                    }
                                    ShapeNodeType.PICTURE -> {
                                        "2,3,arr:$index,3,4,1,7,arr:0,1"
                                    }
                                    else -> ""
                                }
                                componentList.add(
                                    DeltaComponent.LeafNodeUpdateComponent(
                                        strokeTypeDocumentOperation,
                                        newStrokeType.name ,
                                        originalStrokeType.name
                                    )
                                )
                            }
                        }
                    } else if(shapeObject.picture.nvOProps.nvDProps.id == hint) {
                        // Reached when the element's picture id equals the hint. A picture without
                        // strokes is handled by insertion, and one that has strokes by leaf
                        // updates like those in the shape branch.
                        val shapeProps: PropertiesProtos.Properties = ShapeObjectUtil.getShapeProps(shapeObject)

                        // A picture with no stroke gets a full stroke inserted at index 0 rather
                        // than a leaf update, since there is no leaf to update; when a NONE fill is
                        // asked for, nothing is inserted.
                        if (shapeProps.strokesList.isEmpty()) {
                            // A picture without a border gets a new stroke with a solid fill
                            val stroke=Stroke.newBuilder().apply {
                                // Only DASH and SQUARE_DOT carry over; any other requested style
                                // becomes SOLID for the new stroke.
                                setType(when (strokeType) {
                                    StrokeField.StrokeType.DASH, StrokeField.StrokeType.SQUARE_DOT -> strokeType
                                    else -> StrokeField.StrokeType.SOLID
                                })
                                fill= Fill.newBuilder().apply {
                                    setType(FillField.FillType.SOLID)
                                    solid=SolidFill.newBuilder().apply {
                                        colorBuilder.apply {
                                            // The inserted border uses a custom HSB colour whose
                                            // components are the fixed values set below.
                                            colorModelRep= Color.ColorModelRepresentation.HSB
                                            colorBuilder.type
                                            hsbBuilder.apply {
                                                hue=0.57222f
                                                saturation=0.93f
                                                brightness=0.96f
                                            }
                                            type=Color.ColorReference.CUSTOM
                                        }
                                    }.build()
                                }.build()
                        }.build()

                            // The built stroke is dropped unless a SOLID fill was requested. The
                            // insert targets stroke index 0 under the same picture path prefix
                            // that the leaf updates below use.
                            if (strokeFillType == FillField.FillType.SOLID) componentList.add(
                                DeltaComponent.InsertComponent(
                                    "2,3,arr:$index,3,4,1,7,arr:0",
                                    value = stroke
                                )
                            )
                        }else {
                            // strokesList is non-empty in this branch, so the NONE fallback is
                            // never taken here.
                            val originalStrokeFillType = if (shapeProps.strokesList.isNotEmpty()) shapeProps.strokesList[0].fill.type else FillField.FillType.NONE
                            // Unlike the shape branch, any fill type other than SOLID maps to NONE
                            // here, and below any style other than the three supported ones maps
                            // to SOLID.
                            val newStrokeFillType = when (strokeFillType) {
                                FillField.FillType.SOLID -> FillField.FillType.SOLID
                                FillField.FillType.NONE -> FillField.FillType.NONE
                                else -> FillField.FillType.NONE
                            }
                            val documentOperation = "2,3,arr:$index,3,4,1,7,arr:0,4,1"

                            // Unlike the shape branch, a picture's fill is set to NONE without any
                            // node-type check, provided it is not NONE already.
                            if (newStrokeFillType == FillField.FillType.NONE) {
                                if (originalStrokeFillType != newStrokeFillType) {

                                    componentList.add(
                                        DeltaComponent.LeafNodeUpdateComponent(
                                            documentOperation,
                                            newStrokeFillType.name,
                                            originalStrokeFillType.name
                                        )
                                    )
                                }
                            } else {
                                val originalStrokeType = if(shapeProps.strokesList.isNotEmpty()) shapeProps.strokesList[0].type else StrokeField.StrokeType.SOLID
                                val newStrokeType = when(strokeType){
                                    StrokeField.StrokeType.SOLID ->  StrokeField.StrokeType.SOLID
                                    StrokeField.StrokeType.DASH ->  StrokeField.StrokeType.DASH
                                    StrokeField.StrokeType.SQUARE_DOT ->  StrokeField.StrokeType.SQUARE_DOT
                                    else ->  StrokeField.StrokeType.SOLID
                                }

                                // As with shapes, the fill is only switched on when it is
                                // currently NONE. For example, a picture with a hidden SOLID-type
                                // border asked for SOLID and DASH gets a fill update NONE→SOLID
                                // and a type update SOLID→DASH.
                                if(originalStrokeFillType == FillField.FillType.NONE){
                                    componentList.add(
                                        DeltaComponent.LeafNodeUpdateComponent(
                                            documentOperation,
                                            newStrokeFillType.name ,
                                            originalStrokeFillType.name
                                        )
                                    )
                                }

                                // Skipped when the style is unchanged, so re-applying the current
                                // style to a visible border adds nothing.
                                if(originalStrokeType != newStrokeType) {
                                    val strokeTypeDocumentOperation = "2,3,arr:$index,3,4,1,7,arr:0,1"
                                    componentList.add(
                                        DeltaComponent.LeafNodeUpdateComponent(
                                            strokeTypeDocumentOperation,
                                            newStrokeType.name ,
                                            originalStrokeType.name
                                        )
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
        // All components are converted in one call against the current space id, so every
        // operation targets that space's document.
        val documentOperationList = DocumentOperationsUtil.generateDocOpsForComponent(componentList, DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId))

        // Both UI states carry the same selected ids and space id, so this change never alters the
        // selection.
        val undoUIState = UiState(
            updatedSelectedShapesList = hintsList,
            currentSpaceId = stateProvider.currentSpaceId,
        )

        // loading fields
        val loadingGroupList = hintsList
        val loadingSpaceID = stateProvider.currentSpaceId
        val loadingUIState = UiState(loadingGroupList, loadingSpaceID)

        return DeltaState(
            docOpsList = documentOperationList,
            newUiState = loadingUIState,
            oldUiState = undoUIState
        )
    }

}
