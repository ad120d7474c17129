/*
 * Turns a fill-color change into document operations for the selected shapes. For each selected id
 * it scans the current space's document elements, and every SHAPE-type element with that id gets
 * leaf updates on its first fill. A color of -1 yields only a fill-type change to NONE. Any other
 * color yields three HSB updates, preceded by a switch to SOLID when the fill is currently NONE.
 * Each update pairs the new value with the value now stored in the shape, and all components
 * become one batch of operations at the current space's document location.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A Use Case for updating fill color of shapes
 *
 * @param color color int of fill, -1 removes the fill
 */
@ExperimentalCoroutinesApi
class UpdateFillColorUseCase(
    private val color: Int
) : BaseUseCase {

    /**
     * Used to generate the document operations for the fill color change
     *
     * @param stateProvider is the provider used to get the necessary information from viewModel,
     * @return DeltaState with the document operations and the ui states
     */

    override fun getDocumentOperationList(
        stateProvider: EditorViewModel.StateProvider
    ): DeltaState {
        // Components from every matching shape collect here, so they are turned into operations
        // together at the end.
        val componentList = ArrayList<DeltaComponent>()
        val selectedShapeSet = stateProvider.selectedShapesList
        val documentData = stateProvider.currentSpace
        for (uniqId in selectedShapeSet) {
            val shapeElements = documentData.document.elementsList
            // The element's position in elementsList is the index embedded in each path, so every
            // path targets the element at the position where it was found.
            shapeElements.forEachIndexed { index, element ->
                if (element.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && element.shapeObject.shape.nvOProps.nvDProps.id == uniqId) {
                    // Both reads take the first fill, so a matching shape needs at least one fill
                    // entry. The HSB read runs even when the fill type is NONE.
                    val fillColorType =
                        element.shapeObject.shape.props.fillsList[0].type
                    val colorHsb = element.shapeObject.shape.props.fillsList[0].solid.color.hsb
                    // Removing the fill changes only the type; the stored hue, saturation and
                    // brightness stay as they are.
                    if (color == -1) {
                        componentList.add(
                            DeltaComponent.LeafNodeUpdateComponent(
                                "2,3,arr:" + index + ",3,2,2,10,arr:0,1",
                                Fields.FillField.FillType.NONE.name,
                                fillColorType.name
                            )
                        )
                    } else {
                        // Entries 0, 1 and 2 of the result are written below as hue, saturation
                        // and brightness, in that order.
                        val hsbValues = WhiteBoardShapeUtil.gethsb(color)
                        // Only a NONE fill has its type changed; any other existing type is kept
                        // and only its color is rewritten. So a shape with a NONE fill gets four
                        // components and other shapes get three.
                        if(fillColorType == Fields.FillField.FillType.NONE) {
                            componentList.add(
                                DeltaComponent.LeafNodeUpdateComponent(
                                    "2,3,arr:$index,3,2,2,10,arr:0,1",
                                    Fields.FillField.FillType.SOLID.name,
                                    fillColorType.name
                                )
                            )
                        }
                        componentList.add(
                            DeltaComponent.LeafNodeUpdateComponent(
                                "2,3,arr:${index},3,2,2,10,arr:0,2,1,5,1",
                                hsbValues[0].toString(),
                                colorHsb.hue.toString()
                            )
                        )

                        componentList.add(
                            DeltaComponent.LeafNodeUpdateComponent(
                                "2,3,arr:$index,3,2,2,10,arr:0,2,1,5,2",
                                hsbValues[1].toString(),
                                colorHsb.saturation.toString()
                            )
                        )
                        componentList.add(
                            DeltaComponent.LeafNodeUpdateComponent(
                                "2,3,arr:$index,3,2,2,10,arr:0,2,1,5,3",
                                hsbValues[2].toString(),
                                colorHsb.brightness.toString()
                            )
                        )
                    }
                }
            }
        }
         // Old and new UI states are identical, since this edit leaves the selection and the
         // current space unchanged.
         return DeltaState(
             docOpsList = DocumentOperationsUtil.generateDocOpsForComponent(componentList,DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId)),
             oldUiState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId),
             newUiState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)
         )
    }
  }
