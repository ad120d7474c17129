/*
 * Turns a finished pen or marker stroke into an insert operation. The scribble type picks the
 * stroke size, one of the two supplied colours and an alpha. A shared helper then builds the shape
 * from the path. The centre of the shape's bounds decides where it goes. If that centre lies on
 * the space itself, the shape is appended to the document's elements. Otherwise it goes into the
 * frame found there, with its transform rewritten relative to that frame. The selection is the
 * same before and after.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.model.ScribbleType
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

/**
 * Both colours are passed in, but only the one matching `scribbleType` is used.
 */
class InsertScribbleUseCase(
    private val scribbleType: ScribbleType,
    private val penToolColorPicked: Int,
    private val markerToolColorPicked: Int,
    private val scribbledData: ScribbleContainer.ScribbledData,
) : BaseUseCase {
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val elementsMap = stateProvider.elementsMap
        val currentSpaceId = stateProvider.currentSpaceId
        val selectedShapesList = stateProvider.selectedShapesList
        val document = stateProvider.currentSpace.document
        // These `when` blocks are expressions, so they must cover every case; any new
        // `ScribbleType` variant needs a branch in each of the three.
        val size: Float = when (scribbleType) {
            is ScribbleType.Pen -> scribbleType.size
            is ScribbleType.Marker -> scribbleType.size
        }
        val color: Int = when (scribbleType) {
            is ScribbleType.Pen -> penToolColorPicked
            is ScribbleType.Marker -> markerToolColorPicked
        }
        // Pen gets 0.0 and marker gets 0.6; the value is only forwarded to
        // `constructShapeObjectFromPath`.
        val alpha = when (scribbleType) {
            is ScribbleType.Pen -> 0.0f
            is ScribbleType.Marker -> 0.6f
        }
        val shapeObjectBuilder = WhiteBoardShapeUtil.constructShapeObjectFromPath(
            scribbledData,
            size,
            alpha,
            color,
            scribbleType
        )
        // The bounds are read before any frame adjustment, so they are still in space coordinates.
        val shapeObject = shapeObjectBuilder.shape
        val top = shapeObject.props.transform.pos.top
        val left = shapeObject.props.transform.pos.left
        val width = shapeObject.props.transform.dim.width
        val height = shapeObject.props.transform.dim.height
        // These two values are the centre x and centre y of the stroke's
        // bounds, used to find the frame under its midpoint.
        val centerX = left + (width / 2)
        // Example: left 100, width 50, top 40, height 20 gives a centre of (125, 50).
        val centerY = top + (height / 2)
        // A result equal to `currentSpaceId` is treated as meaning no frame contains the centre.
        val frameId = WhiteBoardShapeUtil.getFrameId(elementsMap, currentSpaceId, centerX, centerY)
        val location: DocumentOperationsUtil.DeltaLocation
        val deltaComponents = arrayListOf<DeltaComponent>()
        // A stroke whose centre falls inside a frame goes into that frame, with its transform
        // made relative to the frame.
        if (frameId == currentSpaceId) {
            location = DocumentOperationsUtil.DeltaLocation.Document(currentSpaceId)
            deltaComponents.add(
                DeltaComponent.InsertComponent(
                    fields = "2,3,arr:${document.elementsCount}",
                    value = DocumentProtos.Document.ScreenOrShapeElement.newBuilder()
                        .setType(DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT)
                        .setShapeObject(shapeObjectBuilder.build())
                        .build()
                )
            )
        } else {
            // The cast throws if the found id maps to anything other than a frame.
            val frame = elementsMap[frameId] as Element.Frame
            location = DocumentOperationsUtil.DeltaLocation.Frame(frameId)
            // Only the builder is changed here; `shapeObject` keeps the original transform, which
            // is the one passed in to be made relative to the frame.
            shapeObjectBuilder.shapeBuilder.propsBuilder.transform =
                WhiteBoardShapeUtil.reGenerateTransformWithRespectToFrame(frame.frame.props.transform, shapeObject.props.transform)
            // This insert targets the frame through the `Frame` location rather than the document
            // element list.
            deltaComponents.add(DeltaComponent.InsertComponent("3,4,arr:-1", shapeObjectBuilder.build()))
        }
        // Both UI states carry the same selection, so inserting a stroke does not select it.
        return DeltaState(
            docOpsList = DocumentOperationsUtil.generateDocOpsForComponent(deltaComponents, location),
            oldUiState = UiState(
                updatedSelectedShapesList = selectedShapesList,
                currentSpaceId = currentSpaceId
            ),
            newUiState = UiState(updatedSelectedShapesList = selectedShapesList, currentSpaceId = currentSpaceId)
        )
    }

}
