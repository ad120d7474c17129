/*
 * Builds document operations that set the first-stroke width of each selected shape, connector or
 * picture in the current space to one integer value. For each selected id it scans the element
 * list and reads the matched element's current first-stroke width as the undo value. It then adds
 * a leaf update at that node type's width path. The components become operations for the current
 * space and are returned with the selection unchanged in both UI states.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * newStrokeWidth is written as its decimal string, and the old value is a Float turned to a
 * string. For example, a change from 1.5 to 3 records the new value "3" and the old value "1.5".
 */
@ExperimentalCoroutinesApi
class UpdateStrokeWidthUseCase(private val newStrokeWidth: Int) : BaseUseCase {



    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val componentList = arrayListOf<DeltaComponent>()
        val hintsList = stateProvider.selectedShapesList
        val spaceJSON = stateProvider.currentSpace
        hintsList.forEach { hint ->
            spaceJSON.document.elementsList.withIndex().forEach { (index, element) ->
                val shapeObject = element.shapeObject
                // An element matches when its type is one of the three node types and any of its
                // shape, connector or picture id fields equals the hint.
                if ((shapeObject.type == ShapeNodeType.SHAPE || shapeObject.type == ShapeNodeType.CONNECTOR || shapeObject.type == ShapeNodeType.PICTURE) && (shapeObject.shape.nvOProps.nvDProps.id == hint || shapeObject.connector.nvOProps.nvDProps.id == hint || shapeObject.picture.nvOProps.nvDProps.id == hint)) {
                    // return@forEach leaves only the current element's lambda, so scanning goes on
                    // with the next element.
                    val strPropString = when(shapeObject.type){
                        // Reads the width of the first stroke; an element with an empty strokes
                        // list is skipped.
                        ShapeNodeType.SHAPE -> shapeObject.shape.props.strokesList.getOrNull(0)?.width ?: return@forEach
                        ShapeNodeType.CONNECTOR -> shapeObject.connector.props.strokesList.getOrNull(0)?.width ?: return@forEach
                        ShapeNodeType.PICTURE -> shapeObject.picture.props.strokesList.getOrNull(0)?.width ?: return@forEach
                        else -> 0f
                    }
                    // The paths share the element-index prefix and the first-stroke width suffix;
                    // only the node-type segments in between differ.
                    val documentOperation = when(shapeObject.type){
                        ShapeNodeType.SHAPE -> {
                            "2,3,arr:$index,3,2,2,7,arr:0,2"
                        }

                        ShapeNodeType.CONNECTOR -> {
                            "2,3,arr:$index,3,5,1,7,arr:0,2"
                        }

                        ShapeNodeType.PICTURE -> {
                            "2,3,arr:$index,3,4,1,7,arr:0,2"
                        }

                        else -> ""
                    }

                    // One update is added for each matched element even when the width is
                    // unchanged, and a duplicated hint adds it twice.
                    componentList.add(DeltaComponent.LeafNodeUpdateComponent(documentOperation, newStrokeWidth.toString(), strPropString.toString()))
                }
            }
        }

        // Converted against the current space id, and paired with UI states that keep the
        // selection as it was.
        val documentOperationList = DocumentOperationsUtil.generateDocOpsForComponent(componentList, DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId))

        // undo fields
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
