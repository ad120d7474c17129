/*
 * Turns edited geometry into collaboration document operations. For each shape id in the transform
 * map, it finds the element in the first document's element list and compares the stored transform
 * with the new one field by field. For every field that differs, it records a leaf update holding
 * the new and old values. For connectors it can also record deletions of the start and end links,
 * depending on which rounded fields changed. Each connector-data entry is then rebuilt through
 * DocumentOperationsUtil, and all collected components are converted in one call into the
 * operations returned in a DeltaState.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Use case built from two maps keyed by shape id: new transforms to diff against the document, and
 * connector data to rebuild whole connectors. Both maps are only read, and their keys are iterated
 * in HashMap order, so the order of the emitted components across shapes is not fixed.
 */
@ExperimentalCoroutinesApi
class UpdateTransformUseCase(
    private val updatedTransform: HashMap<String, TransformProtos.Transform>,
    private val updatedConnectorData: HashMap<String, ConnectorData>,
) : BaseUseCase {
    /**
     * Collects DeltaComponents in a fixed order. For each transformed shape the order is left,
     * top, width, height, flipH, flipV, rotate, rotAngle, then any connector link deletions. The
     * components from updatedConnectorData are appended after all of these. Only then are
     * operations generated, so a single conversion covers everything.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val deltaComponents = mutableListOf<DeltaComponent>()
        // Only the first document is read. An empty docDatasList makes this index fail before any
        // work is done.
        val doc = stateProvider.projectData.docDatasList[0].document

        val selectedShapesList = stateProvider.selectedShapesList

        val updatedTransform = updatedTransform

        val allShapeNodesList = doc.elementsList

        // Iterating the keys guarantees the lookup below finds a value, so the non-null assertion
        // cannot fail here.
        for (shapeId in updatedTransform.keys) {
            val updatedTr = updatedTransform[shapeId]!!

            // The returned pair supplies the element's path as first and the element as second.
            // The second is cast to ShapeObject, so an element of any other class throws
            // ClassCastException.
            val editedElementIndex =
                WhiteBoardShapeUtil.getElementWithIndex(allShapeNodesList, shapeId)
            val editedTr =
                ShapeObjectUtil.getTransform(editedElementIndex.second as ShapeObjectProtos.ShapeObject)

            val editedSo = editedElementIndex.second as ShapeObjectProtos.ShapeObject
            val path = editedElementIndex.first

            // Each address string starts with the element path and then a prefix chosen by node
            // type. The last segments pick the field. Types other than the four listed throw, so a
            // transform for such an element aborts the whole use case.
            val startIndexValue = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,5,1"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,5,1"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,5,1"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,5,1"
                else -> throw RuntimeException("not handled yet")
            }
            // Floats are compared exactly, so any difference, however small, yields an update. The
            // component takes the new value first and the previous value second, both as
            // Float.toString text; for example, moving left from 10.0 to 12.5 records "12.5" and
            // "10.0".
            if (editedTr.pos.left != updatedTr.pos.left) {
                val max = updatedTr.pos.left.toString()
                val min = editedTr.pos.left.toString()
                deltaComponents.add(
                    DeltaComponent.LeafNodeUpdateComponent(
                        startIndexValue,
                        max,
                        min
                    )
                )
            }

            // Same type-to-prefix mapping as above, differing only in the trailing segment used
            // for the top position.
            val topIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,5,2"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,5,2"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,5,2"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,5,2"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.pos.top != updatedTr.pos.top) {
                val max = updatedTr.pos.top.toString()
                val min = editedTr.pos.top.toString()
                deltaComponents.add(DeltaComponent.LeafNodeUpdateComponent(topIndex, max, min))
            }

            // Width and height share a middle segment and differ in the last one, mirroring left
            // and top.
            val wIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,4,1"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,4,1"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,4,1"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,4,1"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.dim.width != updatedTr.dim.width) {
                val max = updatedTr.dim.width.toString()
                val min = editedTr.dim.width.toString()
                deltaComponents.add(DeltaComponent.LeafNodeUpdateComponent(wIndex, max, min))
            }

            val hIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,4,2"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,4,2"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,4,2"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,4,2"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.dim.height != updatedTr.dim.height) {
                val max = updatedTr.dim.height.toString()
                val min = editedTr.dim.height.toString()
                deltaComponents.add(
                    DeltaComponent.LeafNodeUpdateComponent(
                        hIndex,
                        max,
                        min
                    )
                )
            }

            // Flip and rotation fields use shorter addresses than position and size, and a boolean
            // change is recorded as the text "true" or "false".
            val flipHIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,2"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,2"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,2"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,2"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.fliph != updatedTr.fliph) {
                val max = updatedTr.fliph.toString()
                val min = editedTr.fliph.toString()
                deltaComponents.add(DeltaComponent.LeafNodeUpdateComponent(flipHIndex, max, min))
            }

            val flipVIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,3"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,3"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,3"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,3"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.flipv != updatedTr.flipv) {
                val max = updatedTr.flipv.toString()
                val min = editedTr.flipv.toString()
                deltaComponents.add(DeltaComponent.LeafNodeUpdateComponent(flipVIndex, max, min))
            }

            // rotate and rotAngle are diffed separately, so a change to only one of them produces
            // one update.
            val rotateIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,1"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,1"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,1"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,1"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.rotate != updatedTr.rotate) {
                val max = updatedTr.rotate.toString()
                val min = editedTr.rotate.toString()
                deltaComponents.add(DeltaComponent.LeafNodeUpdateComponent(rotateIndex, max, min))
            }

            val rotAngleIndex = when (editedSo.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "2,3,arr:$path,3,2,2,3,9"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "2,3,arr:$path,3,4,1,3,9"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "2,3,arr:$path,3,5,1,3,9"
                ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME -> "2,3,arr:$path,3,6,3,3,9"
                else -> throw RuntimeException("not handled yet")
            }
            if (editedTr.rotAngle != updatedTr.rotAngle) {
                val max = updatedTr.rotAngle.toString()
                val min = editedTr.rotAngle.toString()
                deltaComponents.add(DeltaComponent.LeafNodeUpdateComponent(rotAngleIndex, max, min))
            }

            // Connector links are checked after all leaf updates for the shape have been added, so
            // any deletions follow the geometry changes in the list.
            if (editedSo.type == ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR) {
                // Size is compared after rounding to whole units, unlike the leaf updates above. A
                // width going from 10.2 to 10.4 records a width update, because the exact values
                // differ, but rounds to 10 both times and so does not count as a resize here.
                if ((editedTr.dim.width.roundToInt() != updatedTr.dim.width.roundToInt() ||
                            editedTr.dim.height.roundToInt() != updatedTr.dim.height.roundToInt() ||
                            editedTr.fliph != updatedTr.fliph || editedTr.flipv != updatedTr.flipv ||
                            editedTr.rotate != updatedTr.rotate || editedTr.rotAngle != updatedTr.rotAngle
                            )
                ) {
                    // Any rounded resize, flip or rotation change drops both existing links. The
                    // delete carries the current connection message as the removed value.
                    if (editedSo.connector.nvOProps.nvODProps.hasStart()) {
                        val startValue = "2,3,arr:$path,3,5,2,2,2"
                        val startDelete =
                            editedSo.connector.nvOProps.nvODProps.start
                        deltaComponents.add(
                            DeltaComponent.DeleteComponent(
                                startValue, startDelete
                            )
                        )
                    }
                    // The end link is checked independently of the start, so a connector linked at
                    // only one end yields a single delete.
                    if (editedSo.connector.nvOProps.nvODProps.hasEnd()) {
                        val endVal = "2,3,arr:$path,3,5,2,2,3"
                        val endDelete =
                            editedSo.connector.nvOProps.nvODProps.end
                        deltaComponents.add(
                            DeltaComponent.DeleteComponent(
                                endVal, endDelete
                            )
                        )
                    }
                } //else part means only the position was changed
                else if ((editedTr.dim.width.roundToInt() == updatedTr.dim.width.roundToInt() &&
                            editedTr.dim.height.roundToInt() == updatedTr.dim.height.roundToInt() &&
                            editedTr.fliph == updatedTr.fliph && editedTr.flipv == updatedTr.flipv &&
                            editedTr.rotate == updatedTr.rotate && editedTr.rotAngle == updatedTr.rotAngle
                            )
                ) {

                    // This branch is reached exactly when the rounded size, flips and rotations
                    // all match, leaving position as the only possible change.
                    if (editedSo.connector.nvOProps.nvODProps.hasStart()) {
                        val shapeIdList = updatedTransform.keys
                        // The start link is dropped only when the linked shape's id is not among
                        // the keys of updatedTransform and the rounded position moved; the test is
                        // a lookup across every edited shape.
                        if (!shapeIdList.contains(editedSo.connector.nvOProps.nvODProps.start.id) &&
                            (editedTr.pos.left.roundToInt() != updatedTr.pos.left.roundToInt() || editedTr.pos.top.roundToInt() != updatedTr.pos.top.roundToInt())
                        ) {
                            val startValue = "2,3,arr:$path,3,5,2,2,2"
                            val startDelete =
                                editedSo.connector.nvOProps.nvODProps.start
                            deltaComponents.add(
                                DeltaComponent.DeleteComponent(
                                    startValue, startDelete
                                )
                            )
                        }
                    }
                    // Mirrors the start check. If the end is linked to a shape whose id is also a
                    // key of updatedTransform, the link is kept.
                    if (editedSo.connector.nvOProps.nvODProps.hasEnd()) {
                        val shapeIdList = updatedTransform.keys
                        if (!shapeIdList.contains(editedSo.connector.nvOProps.nvODProps.end.id) &&
                            (editedTr.pos.left.roundToInt() != updatedTr.pos.left.roundToInt() || editedTr.pos.top.roundToInt() != updatedTr.pos.top.roundToInt())
                        ) {
                            val endVal = "2,3,arr:$path,3,5,2,2,3"
                            val endDelete =
                                editedSo.connector.nvOProps.nvODProps.end
                            deltaComponents.add(
                                DeltaComponent.DeleteComponent(
                                    endVal, endDelete
                                )
                            )
                        }
                    }

                }

            }
        }


        // Each entry is looked up by its key in elementsMap, so a key with no entry, or one mapped
        // to another Element subtype, makes the cast fail with an exception.
        updatedConnectorData.forEach { (TAG, CONNECTOR_DATA) ->

            val startConnection =
                NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection.newBuilder()
            // The start and end connections are built from the stored shape id and connector index
            // for each end. They are always set, whether or not the connector data describes a
            // link.
            startConnection.id = CONNECTOR_DATA.startConnectedConnectorInfo.shapeId
            startConnection.index = CONNECTOR_DATA.startConnectedConnectorInfo.connectorIndex
            val endConnection =
                NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection.newBuilder()
            endConnection.id = CONNECTOR_DATA.endConnectedConnectorInfo.shapeId
            endConnection.index = CONNECTOR_DATA.endConnectedConnectorInfo.connectorIndex
            // Position and size are copied directly from the connector data, with no rounding.
            val transform = TransformProtos.Transform.newBuilder()
            transform.posBuilder.left = CONNECTOR_DATA.left
            transform.posBuilder.top = CONNECTOR_DATA.top
            transform.dimBuilder.width = CONNECTOR_DATA.width
            transform.dimBuilder.height = CONNECTOR_DATA.height
            transform.fliph = CONNECTOR_DATA.flipH
            transform.flipv = CONNECTOR_DATA.flipV
            // rotate takes the integer part of the rotation while rotAngle keeps the full value;
            // for example, a rotation of 45.7 gives rotate 45 and rotAngle 45.7.
            transform.rotate = CONNECTOR_DATA.rotation.toInt()
            transform.rotAngle = CONNECTOR_DATA.rotation
            val singleShapeObject =
                stateProvider.elementsMap[TAG] as Element.SingleShapeObject

            // The element's stored shape object and index are passed along with the new values,
            // and the location is the current space, matching the location used for the final
            // conversion.
            deltaComponents.addAll(
                DocumentOperationsUtil.getConnectorComponentList(
                    transform = transform.build(),
                    presetType = CONNECTOR_DATA.presetType,
                    modifiersList = CONNECTOR_DATA.modifierList,
                    startConnection = startConnection.build(),
                    endConnection = endConnection.build(),
                    singleShapeObject.shapeObject,
                    singleShapeObject.elementIndex,
                    DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId),
                )
            )
        }
        // Every component, from both loops, is converted in this single call, using the current
        // space as the location.
        val operationList = mutableListOf<CollaborationProtos.DocumentOperation>()
        operationList.addAll(
            DocumentOperationsUtil.generateDocOpsForComponent(
                deltaComponents,
                DocumentOperationsUtil.DeltaLocation.Document(
                    stateProvider.currentSpaceId
                )
            )
        )
        // The before and after UI states are built identically from the current selection and
        // space, so applying these operations leaves the selection unchanged.
        return DeltaState(
            operationList,
            UiState(
                stateProvider.selectedShapesList,
                stateProvider.currentSpaceId
            ), UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)
        )
    }
}
