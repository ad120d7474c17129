/*
 * Rebuilds a connector shape with the given transform, preset, modifiers and end connections, and
 * returns the edit as document operations. The shape is found either directly in the elements map
 * or inside a frame. That choice decides both the transform passed on and the delta location.
 * DocumentOperationsUtil builds the connector components and then converts them under that same
 * location. Selection and space stay as they are, so the old and new UI state match.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos
import com.zoho.shapes.TransformProtos
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
class UpdateConnectorUseCase(
    private val shapeID: String,
    private val transform: TransformProtos.Transform,
    private val presetType: String,
    private val modifiersList: List<Float>,
    private val startConnection: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection,
    private val endConnection: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection
) : BaseUseCase {

    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val shapeMap = stateProvider.elementsMap
        val currentSpaceId = stateProvider.currentSpaceId
        val selectedShapesList = stateProvider.selectedShapesList
        val shape: Element.SingleShapeObject
        val transform: TransformProtos.Transform
        val location :DocumentOperationsUtil.DeltaLocation
        // Shapes inside a frame carry an id of the form "<shapeId>_<frameId>"
        if (shapeID.contains("_")) {
            val elementId = shapeID.split("_")
            // The cast throws if the map holds nothing under that id or the element is not a
            // frame; the same holds for the inner shape below.
            val frame: Element.Frame = shapeMap[elementId[1]] as Element.Frame
            shape = frame.getInnerShapesMap().get(elementId[0]) as Element.SingleShapeObject
            // The incoming transform goes, together with the frame's own transform, through
            // reGenerateTransformWithRespectToFrame rather than being used as given.
            transform= WhiteBoardShapeUtil.reGenerateTransformWithRespectToFrame(frame.frame.props.transform,this.transform)
            location=DocumentOperationsUtil.DeltaLocation.Frame(elementId[1])
        } else {
            val singleShape = shapeMap[shapeID]
            shape = singleShape as Element.SingleShapeObject
            transform = this.transform
            location = DocumentOperationsUtil.DeltaLocation.Document(currentSpaceId)
        }
        // The shape's own index and shape object are passed with the resolved transform and
        // location.
        val deltaComponentList = DocumentOperationsUtil.getConnectorComponentList(
            transform, presetType, modifiersList, startConnection, endConnection, shape.shapeObject,
            shape.index,location
        )
        // The location used to build the components is reused here, so both steps address the same
        // frame or document.
        val documentOperationList = DocumentOperationsUtil.generateDocOpsForComponent(
            deltaComponentList,
            location
        )
        val oldState = UiState(selectedShapesList, currentSpaceId)
        val newState = UiState(selectedShapesList, currentSpaceId)
        return DeltaState(documentOperationList, newState, oldState);
    }
}
