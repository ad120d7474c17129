/*
 * Turns a list of text actions on the first selected shape into one text delta for either the
 * document or the frame that holds that shape. `getDocumentOperationList` reads the editor state
 * and resolves the shape's frame, which decides the delta location. It then calls
 * `generateComponentList`, which gives one component per action in the same order. Those
 * components are wrapped in a single `TextComponent` and passed to `DocumentOperationsUtil`, and
 * the result comes back with an unchanged selection and space.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.editor.TextAction
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.TextOpsUtil
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
class EditTextUseCase(private val textAction : List<TextAction>) : BaseUseCase {


    /**
     * Returns one component per action, in the order of `textAction`; an empty action list gives
     * an empty list. `elementsMap` must be the map in which the selected shape is keyed: the
     * frame's inner shapes for a frame, or the top-level map for the document.
     */
    private fun generateComponentList(
        elementsMap: Map<String, Element>,
        textAction: List<TextAction>,
        deltaLocation: DocumentOperationsUtil.DeltaLocation,
        selectedShapeId: String,
        elementsList: List<DocumentProtos.Document.ScreenOrShapeElement>
    ): List<CollaborationProtos.DocumentContentOperation.Component> {
        val componentList =
            mutableListOf<CollaborationProtos.DocumentContentOperation.Component>()
        // Fails with an exception if the id isn't in the given map or isn't a single shape, so
        // only one plain shape can be text-edited at a time.
        val sourceObject = elementsMap[selectedShapeId]!! as Element.SingleShapeObject
        val lastElementEditTextId =
            when (deltaLocation) {
                is DocumentOperationsUtil.DeltaLocation.Frame -> {
                    sourceObject.elementIndex
                }

                is DocumentOperationsUtil.DeltaLocation.Document -> {
                    sourceObject.elementIndex
                }
            }


        // Only the first component that `TextOpsUtil` builds for each action is kept. With three
        // actions the result therefore holds exactly three components.
        textAction.forEach {
            componentList.add(
                TextOpsUtil.generateComponentList(
                    elementsList = elementsList,
                    textAction = it,
                    parentShape = sourceObject.shapeObject,
                ).first()
            )
        }

        return componentList
    }


    /**
     * Edits only the first selected shape; an empty selection makes `first()` throw before any
     * work is done.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val elementsMap = stateProvider.elementsMap
        val currentSpaceId = stateProvider.currentSpaceId
        val selectedShapesId = stateProvider.selectedShapesList
        // The frame is found from the shape's id; the `!!` requires the shape to resolve to some
        // frame or to the space itself.
        val frameId =
            WhiteBoardShapeUtil.getFrameId(
                elementsMap,
                selectedShapesId.first(),
                currentSpaceId
            )!!
        // Always the current space's document elements, even when the shape sits inside a frame.
        val elementsList = stateProvider.currentSpace.document.elementsList

        // A frame id equal to the space id means the shape lies directly on the document, not
        // inside a frame.
        val deltaLocation = if (frameId == currentSpaceId) {
            DocumentOperationsUtil.DeltaLocation.Document(currentSpaceId)
        } else {
            DocumentOperationsUtil.DeltaLocation.Frame(frameId)
        }
        val componentList = when (deltaLocation) {
            is DocumentOperationsUtil.DeltaLocation.Frame -> {
                // Looks the shape up among the frame's inner shapes, because a framed shape is
                // keyed there rather than in the top-level map.
                generateComponentList(
                    (elementsMap[frameId]!! as Element.Frame).getInnerShapesMap(),
                    textAction,
                    deltaLocation,
                    selectedShapesId.first(),
                    elementsList
                )
            }

            is DocumentOperationsUtil.DeltaLocation.Document -> {
                generateComponentList(
                    textAction = textAction,
                    deltaLocation = deltaLocation,
                    selectedShapeId = selectedShapesId.first(),
                    elementsList = elementsList,
                    elementsMap = elementsMap
                )
            }

        }


        val opsList = DocumentOperationsUtil.generateDocOpsForComponent(
            components = listOf(
                DeltaComponent.TextComponent(componentList)
            ),
            deltaLocation = deltaLocation
        )

        // Old and new UI state are identical, because editing text neither changes the selection
        // nor leaves the space.
        return DeltaState(opsList,
            newUiState = UiState(selectedShapesId, currentSpaceId),
            oldUiState = UiState(selectedShapesId, currentSpaceId))
    }
}
