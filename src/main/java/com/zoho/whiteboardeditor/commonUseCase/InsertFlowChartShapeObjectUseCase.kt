/*
 * Builds the document operations that add a new shape or text box at the free end of a connector
 * drawn from an existing shape, together with the connector itself. The new shape is placed so
 * that its connection point nearest the side chosen by angleOfAttachment lands on (left, top). A
 * short ELBOW_CONNECTOR3 is replaced by a zero-height connector, and the shape is shifted by the
 * elbow's height. The connector's start is tied to the existing shape and its end to the new
 * shape's id. Each object goes either into the document or into the frame containing it, and the
 * result is a DeltaState that selects the new shape.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.build.PresetShapeProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.util.PresetShapeCreator
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

import java.util.UUID

/**
 * An ELBOW_CONNECTOR3 whose transform height is below this value is rebuilt with height 0.
 */
@ExperimentalCoroutinesApi
@FlowPreview
private const val LIMITING_STRAIGHT_LINE_DISTANCE = 50f

/**
 * The constructor captures the drawn connector's transform, preset name and modifiers, its start
 * attachment, the free-end point (left, top), the kind and colour of the shape to add, and the
 * side to attach on. The presets 0, 90 and 180 select the right, bottom and left sides; any other
 * value selects the top.
 */
class InsertFlowChartShapeObjectUseCase(

    private val connectorTransform: TransformProtos.Transform,
    private val connectorPresetType: String,
    private val connectorModifiersList: List<Float>,
    private val startConnectedConnectorInfo: ConnectedConnectorInfo,
    private val left: Float,
    private val top: Float,
    private val shapeType: ShapeType,
    private val color: Int,
    private val angleOfAttachment: Float

) : BaseUseCase {

    /**
     * The geometry is used to look up the preset and to generate connection points. A text box
     * always uses RECT for this.
     */
    sealed class ShapeType(internal val presetShapeGeometry: Fields.GeometryField.PresetShapeGeometry) {
        class Shape(presetShapeGeometry: Fields.GeometryField.PresetShapeGeometry) :
            ShapeType(presetShapeGeometry)

        class TextBox(internal val textType: WhiteBoardShapeUtil.TEXT_TYPE) :
            ShapeType(Fields.GeometryField.PresetShapeGeometry.RECT)

    }

    /**
     * These sizes are used only to generate connection points. They are 200x200 for a shape,
     * 300x150 for a LONG_TEXT text box and 200x75 for any other text box.
     */
    private val width = when (shapeType) {
        is ShapeType.Shape -> 200f
        is ShapeType.TextBox -> when (shapeType.textType) {
            WhiteBoardShapeUtil.TEXT_TYPE.LONG_TEXT -> 300f
            else -> 200f
        }
    }
    private val height = when (shapeType) {
        is ShapeType.Shape -> 200f
        is ShapeType.TextBox -> when (shapeType.textType) {
            WhiteBoardShapeUtil.TEXT_TYPE.LONG_TEXT -> 150f
            else -> 75f
        }
    }

    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {

        val elementsMap = stateProvider.elementsMap
        val zid = stateProvider.currentSpaceId
        val oldSelectedShapeSet = stateProvider.selectedShapesList

        val space = stateProvider.currentSpace

        // The preset must be present in the map, or the !! throws.
        val bboxShape =
            PresetShapeCreator.getPresetShapesMap()[shapeType.presetShapeGeometry.toString()]!!

        val modifiersList = ArrayList(bboxShape.modifiersList)
        // The path is generated at origin (0, 0), so the connector points it yields are local to
        // the new shape's top-left corner.
        val pathGenerator = PathGenerator.getPathInfo(
            shapeType.presetShapeGeometry,
            0f,
            0f,
            width,
            height,
            modifiersList,
            0
        )
        // From the reads below, each connector is an array whose [0] and [1] are a point and whose
        // [2] is an optional angle.
        val connectors = pathGenerator.connectors

        // (cx, cy) is the midpoint of the chosen side. For a 200x200 shape at angle 90 it is (100,
        // 200), the bottom middle. For 0 it is (200, 100).
        val cx: Float = when (angleOfAttachment) {
            0f -> width
            90f -> width/2f
            180f -> 0f
            else -> width/2f
        }
        val cy: Float = when (angleOfAttachment) {
            0f -> height/2f
            90f -> height
            180f -> height/2f
            else -> 0f

        }

        // If the path yields no connectors, nearestIndex stays -1 and minX and minY stay at
        // Float.MAX_VALUE.
        var nearestIndex=-1

        // minimum nearest distance among the connectors
        var distance = Float.MAX_VALUE

        var minX = Float.MAX_VALUE

        var minY = Float.MAX_VALUE
        connectors.forEachIndexed { index, floats ->
            val distanceBetweenPoints =
                MathUtil.distanceBetweenPoints(cx, cy, floats[0], floats[1])
            // A strictly closer point always wins. On an exact tie, a later point replaces the
            // current one only when its angle equals angleOfAttachment.
            if (distance > distanceBetweenPoints) {
                distance = distanceBetweenPoints
                minX = floats[0]
                minY = floats[1]
                nearestIndex=index
            } else if (distance == distanceBetweenPoints) {
                val connectingAngle = angleOfAttachment
                floats[2]?.let {
                    if (connectingAngle== it) {
                        minX =floats[0]
                        minY =floats[1]
                        nearestIndex=index
                    }
                }
            }
        }
        // This id is shared by the new shape, the connector's end reference and the new selection.
        val idVar = UUID.randomUUID().toString()

        var shapeTransformation = connectorTransform
        // frameId is the container (the document id or a frame id) that will hold the connector.
        var frameId: String?

        var x = minX
        var y = minY
        // a short elbow connector is flattened into a straight line
        if (connectorTransform.dim.height < LIMITING_STRAIGHT_LINE_DISTANCE && connectorPresetType == Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3.toString()) {
            var dx: Float = connectorTransform.dim.height
            var dy: Float = connectorTransform.dim.height

            val flipV = connectorTransform.flipv

            // The fractional rotAngle is preferred when it is set; otherwise the integer rotate is
            // used.
            val rotAngle: Float = if (shapeTransformation.hasRotAngle()) {
                shapeTransformation.rotAngle
            } else {
                shapeTransformation.rotate.toFloat()
            }

            // One offset component is zeroed and the other keeps the elbow height with a sign set
            // by rotation and flipV. For example, with height 30, rotation 0 and no flipV, (dx,
            // dy) becomes (0, -30).
            when (rotAngle) {
                0f -> {
                    dx = 0f
                    if (!flipV) {
                        dy = -dy
                    }
                }

                90f -> {
                    dy = 0f
                    if (flipV) {
                        dx = -dx
                    }
                }

                180f -> {
                    dx = 0f
                    if (flipV) {
                        dy = -dy
                    }
                }

                else -> {
                    dy = 0f
                    if (!flipV) {
                        dx = -dx
                    }
                }
            }

            // The point (left, top) minus the local connector point, plus the offset. With left
            // 500, top 300, point (100, 200) and (dx, dy) = (0, -30), the shape goes to (400, 70).
            x = left - (x - dx)
            y = top - (y - dy)

            val elbowPos = connectorTransform.pos
            val elbowDim = connectorTransform.dim
            val centerX = elbowPos.left + elbowDim.width / 2
            val centerY = elbowPos.top + elbowDim.height / 2

            // The elbow's top-left corner is rotated about the elbow's centre into page
            // coordinates before the offset is added.
            val rotatedTopLeft = MathUtil.getRotatedValue(
                rotAngle.toInt(),
                elbowPos.left,
                elbowPos.top,
                centerX,
                centerY
            )

            var rotatedX = rotatedTopLeft.x
            var rotatedY = rotatedTopLeft.y


            // The offset is applied to the rotated corner per rotation and flip, in the same four
            // cases as above.
            when (rotAngle) {
                0f -> {
                    rotatedX += dx
                    if (flipV) rotatedY += dy
                }

                90f -> {
                    if (flipV) rotatedX += dx
                    rotatedY += dy
                }

                180f -> {
                    rotatedX += dx
                    if (!flipV) rotatedY += dy
                }

                else -> {
                    if (!flipV) rotatedX += dx
                    rotatedY += dy
                }
            }

            // Rotating back by the opposite angle, about the centre moved by half the offset,
            // yields the unrotated position for the flattened transform.
            val newAngle = -rotAngle
            val rotationPoint = MathUtil.getRotatedValue(
                newAngle.toInt(),
                rotatedX,
                rotatedY,
                centerX + dx / 2,
                centerY + dy / 2
            )
            // The container is picked at the horizontal midpoint of the flattened line.
            frameId = WhiteBoardShapeUtil.getFrameId(
                elementsMap,
                zid,
                rotationPoint.x + connectorTransform.dim.width / 2,
                rotationPoint.y
            )

            // Width, flips and both rotation fields are kept; only the height becomes 0.
            shapeTransformation = TransformProtos.Transform.newBuilder().apply {
                posBuilder.left = rotationPoint.x
                posBuilder.top = rotationPoint.y
                dimBuilder.width = connectorTransform.dim.width
                dimBuilder.height = 0f

                fliph = connectorTransform.fliph
                flipv = connectorTransform.flipv
                rotate = connectorTransform.rotate
                this.rotAngle = connectorTransform.rotAngle

            }.build()


        } else {
            // The chosen connection point lands exactly on (left, top). For left 500, top 300 and
            // point (100, 200), the shape goes to (400, 100).
            x = left - x
            y = top - y
            // The container is picked at the centre of the unchanged connector transform.
            frameId = WhiteBoardShapeUtil.getFrameId(
                elementsMap,
                zid,
                shapeTransformation.pos.left + shapeTransformation.dim.width / 2,
                shapeTransformation.pos.top + shapeTransformation.dim.height / 2
            )
        }

        // The connector is built from the transform that was flattened or left unchanged, with its
        // original preset.
        val connectorOBjectBuilder = WhiteBoardShapeUtil.constructShapeObjectBuilder(
            preset = Fields.GeometryField.PresetShapeGeometry.valueOf(connectorPresetType),
            left = shapeTransformation.pos.left,
            top = shapeTransformation.pos.top,
            connectorType = WhiteBoardShapeUtil.CONNECTOR_TYPE.ONE_SIDE_TAIL,
            width = shapeTransformation.dim.width,
            height = shapeTransformation.dim.height,
            flipH = shapeTransformation.fliph,
            flipV = shapeTransformation.flipv,
            rotAngle = shapeTransformation.rotAngle,
        ).apply {
            // The start is tied to the existing shape's connection point.
            connectorBuilder.nvOPropsBuilder
                .nvODPropsBuilder.startBuilder.id=startConnectedConnectorInfo.shapeId
            connectorBuilder.nvOPropsBuilder
                .nvODPropsBuilder.startBuilder.index=startConnectedConnectorInfo.connectorIndex

            // The end is tied to the new shape and to the connection point found above, which is
            // -1 if the path yielded none.
            connectorBuilder.nvOPropsBuilder
                .nvODPropsBuilder.endBuilder.id=idVar

            connectorBuilder.nvOPropsBuilder
                .nvODPropsBuilder.endBuilder.index=nearestIndex

            connectorBuilder.propsBuilder.geomBuilder.presetBuilder
                .addAllModifiers(connectorModifiersList)
        }
        // Each branch sets the location and builds the insert component for the connector.
        val connectorDeltaLocation: DocumentOperationsUtil.DeltaLocation
        val connectorComponentList: List<DeltaComponent> =
            if (frameId == zid) {
                connectorDeltaLocation=DocumentOperationsUtil.DeltaLocation.Document(zid)

                val connectorObjectScreenOrShape=
                    DocumentProtos.Document.ScreenOrShapeElement.newBuilder().apply {
                        type = com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT
                        shapeObject = connectorOBjectBuilder.build()
                    }.build()

                listOf(
                    DeltaComponent.InsertComponent(
                        "2,3,arr:${space.document.elementsCount}",
                        connectorObjectScreenOrShape
                    )
                )
            } else {
                // Inside a frame, the connector's transform is first converted to be relative to
                // the frame's transform.
                val frame = elementsMap[frameId] as Element.Frame
                connectorDeltaLocation = DocumentOperationsUtil.DeltaLocation.Frame(frameId)
                val frameTransform = frame.frame.props.transform
                val shapeTransform =
                    connectorOBjectBuilder.connector.props.transform
                val newTransform = WhiteBoardShapeUtil.reGenerateTransformWithRespectToFrame(
                    frameTransform = frameTransform, shapeTransform = shapeTransform
                )
                // The transform is read from and written to the connector sub-builder.
                connectorOBjectBuilder.connectorBuilder.propsBuilder.transform=newTransform
                val shapeObject = connectorOBjectBuilder.build()
                listOf(DeltaComponent.InsertComponent("3,4,arr:-1", shapeObject))
            }



        // The new shape is built at the computed top-left (x, y) under idVar.
        val shapeOBjectBuilder= when (shapeType) {
            is ShapeType.Shape -> {
                WhiteBoardShapeUtil.constructShapeObjectBuilder(
                    preset = shapeType.presetShapeGeometry,
                    left = x,
                    top = y,
                    color = color,
                    shapeId = idVar
                )
            }

            is ShapeType.TextBox -> {
                WhiteBoardShapeUtil.constructTextBoxShapeObjectBuilder(
                    left = x,
                    top = y,
                    textType = shapeType.textType,
                    color = color,
                    shapeId = idVar,
                )
            }
        }
        // The container is decided from the centre of the transform the builder produced, which is
        // independent of the connector's container.
        val shapeLeft= shapeOBjectBuilder.shape.props.transform.pos.left
        val shapeTop=shapeOBjectBuilder.shape.props.transform.pos.top
        val shapeWidth= shapeOBjectBuilder.shape.props.transform.dim.width
        val shapeHeight= shapeOBjectBuilder.shape.props.transform.dim.height

        val shapeFId =WhiteBoardShapeUtil.getFrameId(
            elementsMap = elementsMap,
            parentId = zid,
            x = shapeLeft+shapeWidth/2,
            y = shapeTop+shapeHeight/2
        )

        // This mirrors the connector placement, but for the new shape.
        val shapeDeltaLocation: DocumentOperationsUtil.DeltaLocation
        val shapeComponentList: ArrayList<DeltaComponent> =
            if (shapeFId == zid)  {
                shapeDeltaLocation = DocumentOperationsUtil.DeltaLocation.Document(zid)
                val shapeObjectScreenOrShape=DocumentProtos.Document.ScreenOrShapeElement.newBuilder().apply {
                    type= com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT
                    shapeObject = shapeOBjectBuilder.build()
                }.build()

                arrayListOf(DeltaComponent.InsertComponent("2,3,arr:${space.document.elementsCount}",shapeObjectScreenOrShape))
            } else {
                val frame = elementsMap[shapeFId] as Element.Frame
                shapeDeltaLocation = DocumentOperationsUtil.DeltaLocation.Frame(shapeFId)
                val frameTransform = frame.frame.props.transform
                val shapeTransform =
                    shapeOBjectBuilder.shape.props.transform
                val newTransform = WhiteBoardShapeUtil.reGenerateTransformWithRespectToFrame(
                    frameTransform = frameTransform, shapeTransform = shapeTransform
                )
                // Unlike the connector branch, this writes through shapeBuilder.
                shapeOBjectBuilder.shapeBuilder.propsBuilder.transform=newTransform
                val shapeObject = shapeOBjectBuilder.build()
                arrayListOf(DeltaComponent.InsertComponent("3,4,arr:-1", shapeObject))
            }

        val documentOperationList = mutableListOf<CollaborationProtos.DocumentOperation>().apply {
            // When both objects share a container, the connector's components follow the shape's
            // in one list under the shape's location. Otherwise each list gets its own call, with
            // the shape's operations first.
            if(shapeFId==frameId) {
                shapeComponentList.addAll(connectorComponentList)

                val op= DocumentOperationsUtil.generateDocOpsForComponent(shapeComponentList,shapeDeltaLocation)
                addAll(op)
            }
            else {
                addAll(DocumentOperationsUtil.generateDocOpsForComponent(shapeComponentList, shapeDeltaLocation))
                addAll(DocumentOperationsUtil.generateDocOpsForComponent(connectorComponentList, connectorDeltaLocation))
            }
        }

        // The selection before and after is captured, both scoped to the current space.
        val newSelection = setOf(idVar)
        val newUiState = UiState(updatedSelectedShapesList = newSelection, currentSpaceId = zid )

        val oldUiState = UiState(updatedSelectedShapesList = oldSelectedShapeSet, currentSpaceId = zid)


        return DeltaState(
            docOpsList = documentOperationList,
            oldUiState = oldUiState,
            newUiState = newUiState,
        )

    }



}
