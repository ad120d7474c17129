/*
 * Builds a new connector shape from a transform, a preset geometry name, modifiers and its start
 * and end attachments, then inserts it into either the document or a frame. The connector's centre
 * point picks the target: the document when the centre lies in no frame, otherwise the frame that
 * holds it. For a frame, the transform is first recomputed relative to the frame's own transform.
 * The single insert component becomes document operations, and the UI state moves the selection to
 * the new connector.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * Use Case class to handle the insert connector ops
 * @param connectorTransform Transform object of the connector
 * @param connectorPresetType Preset type of the connector
 * @param connectorModifiersList Modifiers of the connector
 * @param startConnectedConnectorInfo start connected shape info of the connector
 * @param endConnectedConnectorInfo end connected shape info of the connector
 */
@ExperimentalCoroutinesApi
@FlowPreview
class InsertFlowChartConnectorUseCase(
    private val connectorTransform: TransformProtos.Transform,
    private val connectorPresetType: String,
    private val connectorModifiersList: List<Float>,
    private val startConnectedConnectorInfo: ConnectedConnectorInfo,
    private val endConnectedConnectorInfo: ConnectedConnectorInfo
) : BaseUseCase {

    /**
     * @see BaseUseCase.getDocumentOperationList
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val elementsMap = stateProvider.elementsMap
        val currentSpaceId = stateProvider.currentSpaceId
        val selectedShapesId = stateProvider.selectedShapesList
        val currentSpace = stateProvider.currentSpace
        // A random id for the new connector, reused below as the only selected shape after the
        // insert.
        val connectorsId = UUID.randomUUID().toString()
        // `valueOf` throws `IllegalArgumentException` if `connectorPresetType` doesn't match a
        // `PresetShapeGeometry` constant exactly.
        val shapeObjectBuilder = WhiteBoardShapeUtil.constructShapeObjectBuilder(
            Fields.GeometryField.PresetShapeGeometry.valueOf(connectorPresetType),
            connectorTransform.pos.left,
            connectorTransform.pos.top,
            WhiteBoardShapeUtil.CONNECTOR_TYPE.ONE_SIDE_TAIL,
            0,
            connectorTransform.dim.width,
            connectorTransform.dim.height,
            connectorTransform.fliph,
            connectorTransform.flipv,
            connectorTransform.rotAngle,
            connectorsId
        )
        // Attaches the connector's start to the given shape and connection point; the end is set
        // the same way below.
        shapeObjectBuilder.connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.startBuilder.id =
            startConnectedConnectorInfo.shapeId
        shapeObjectBuilder.connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.startBuilder.index =
            startConnectedConnectorInfo.connectorIndex
        shapeObjectBuilder.connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.endBuilder.id =
            endConnectedConnectorInfo.shapeId
        shapeObjectBuilder.connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.endBuilder.index =
            endConnectedConnectorInfo.connectorIndex
        // Protobuf `addAll` appends, so these modifiers follow any the builder already holds.
        shapeObjectBuilder.connectorBuilder.propsBuilder.geomBuilder.presetBuilder.addAllModifiers(
            connectorModifiersList
        )
        val deltaLocation: DocumentOperationsUtil.DeltaLocation
        val deltaComponent: List<DeltaComponent>
        // Frame lookup uses the connector's centre. For example, left 100 and width 40 give x 120,
        // and top 50 and height 20 give y 60.
        val frameId =
            WhiteBoardShapeUtil.getFrameId(
                elementsMap,
                currentSpaceId,
                connectorTransform.pos.left + (connectorTransform.dim.width / 2),
                connectorTransform.pos.top + (connectorTransform.dim.height / 2)
            )
        // A result equal to the space id means the centre is inside no frame, so the connector
        // goes on the document.
        if (frameId == currentSpaceId) {
            deltaLocation = DocumentOperationsUtil.DeltaLocation.Document(currentSpaceId)
            // A document insert wraps the shape in a `ScreenOrShapeElement` of type `OBJECT`,
            // while the frame branch inserts the bare shape object.
            val element = DocumentProtos.Document.ScreenOrShapeElement.newBuilder().apply {
                type = DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT
                shapeObject = shapeObjectBuilder.build()
            }.build()
            // With `elementsCount` 5, the existing elements sit at indices 0 to 4 and the path
            // ends in `arr:5`.
            val insertComponent = DeltaComponent.InsertComponent(
                // appended after the document's current elements
                fields = "2,3,arr:${currentSpace.document.elementsCount}",
                value = element
            )
            deltaComponent = listOf(insertComponent)
        } else {
            // Fails with an exception if the id isn't mapped to a `Frame`.
            val frameElement = elementsMap[frameId] as Element.Frame
            deltaLocation = DocumentOperationsUtil.DeltaLocation.Frame(frameId)
            // The transform was built in space coordinates. It is rebuilt against the frame's
            // transform because the shape will be stored inside that frame.
            val newTransform: TransformProtos.Transform =
                WhiteBoardShapeUtil.reGenerateTransformWithRespectToFrame(
                    frameElement.frame.props.transform,
                    shapeObjectBuilder.connector.props.transform
                )
            // Must run before `build()`, or the stored connector would keep its space-relative
            // position.
            shapeObjectBuilder.connectorBuilder.propsBuilder.transform = newTransform
            val element = shapeObjectBuilder.build()
            val insertComponent = DeltaComponent.InsertComponent(
                fields = "3,4,arr:-1",
                value = element
            )
            deltaComponent = listOf(insertComponent)
        }
        val opsList = DocumentOperationsUtil.generateDocOpsForComponent(
            deltaComponent,
            deltaLocation
        )
        // The old state keeps the previous selection and the new one selects only the inserted
        // connector, both in the same space.
        return DeltaState(opsList,
            newUiState = UiState(setOf(connectorsId), currentSpaceId),
            oldUiState = UiState(selectedShapesId, currentSpaceId))
    }
}
