/*
 * Builds the document operations that rewrite one shape's preset geometry modifiers, along with
 * the placement and connections of connectors attached to it. getDocumentOperationList first
 * groups the work by location. The shape goes under the id returned by getFrameId. Each connector
 * key goes under the frame id after its underscore or, without one, under the current space id.
 * Each group is then passed to getDocOpsForModifiers, with a Document location when its key is the
 * current space id and a Frame location otherwise. That method resolves elements, builds
 * path-addressed update and insert components, and turns them into operations for that location.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos
import com.zoho.shapes.ShapeNodeTypeProtos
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

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * A Use Case for updating modifiers
 *
 * @param shapeID is an id of shape
 * @param modifiersList is the modifiers list for shape
 * @param updatedConnectorData is the updated data of the connectors attached to the shape
 */
@ExperimentalCoroutinesApi
@FlowPreview
class UpdateModifiersUseCase(
    private val shapeID: String,
    private val modifiersList: ArrayList<Float>,
    private val updatedConnectorData: HashMap<String, ConnectorData>
) : BaseUseCase {

    /**
     * Elements are looked up in elementsMap first and, failing that, among the inner shapes of the
     * location's frame. A Document location has no fallback, so an id found in neither map throws
     * at the !! below.
     */
    private fun getDocOpsForModifiers(
        elementsMap: Map<String, Element>,
        modifiersMap: Map<String, List<Float>>,
        updatedConnectorData: Map<String, ConnectorData>,
        deltaLocation: DocumentOperationsUtil.DeltaLocation
    ): List<CollaborationProtos.DocumentOperation> {
        // For a Frame location, the entry under frameId must be an Element.Frame, or the cast
        // throws.
        val frameElementsMap = when (deltaLocation) {
            is DocumentOperationsUtil.DeltaLocation.Document -> emptyMap<String, Element>()
            is DocumentOperationsUtil.DeltaLocation.Frame -> (elementsMap[deltaLocation.frameId] as Element.Frame).getInnerShapesMap()
        }
        // The path prefix and the segment placed before the type-specific suffix both depend on
        // the location, so the same element index yields different paths in a document and in a
        // frame.
        var documentPath = when (deltaLocation) {
            is DocumentOperationsUtil.DeltaLocation.Document -> {
                "2,3"
            }
            is DocumentOperationsUtil.DeltaLocation.Frame -> {
                "3,4"
            }
        }
        var modifiersCompletePath = when (deltaLocation) {
            is DocumentOperationsUtil.DeltaLocation.Document -> {
                "3,"
            }
            is DocumentOperationsUtil.DeltaLocation.Frame -> ""
        }
        val componentList = arrayListOf<DeltaComponent>()
        // Only the keys of modifiersMap are used here; the values written come from the use case's
        // modifiersList.
        modifiersMap.forEach { (shapeId, _) ->
            var element = elementsMap[shapeId]
            if (element == null) {
                element = frameElementsMap[shapeId]!!
            }
            val ele = element as Element.SingleShapeObject
            // Only SHAPE, PICTURE and CONNECTOR have a modifier path; any other type throws.
            val shapePath = when (ele.shapeObject.type) {
                ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> "$documentPath,arr:" + ele.elementIndex + ",${modifiersCompletePath}2,2,4,2,2"
                ShapeNodeTypeProtos.ShapeNodeType.PICTURE -> "$documentPath,arr:" + ele.elementIndex + ",${modifiersCompletePath}3,5,4,2,2"
                ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR -> "$documentPath,arr:" + ele.elementIndex + ",${modifiersCompletePath}4,2,4,2,2"
                else -> throw RuntimeException("modifier editing Not supported yet for type ${ele.shapeObject.type}")
            }
            // The current modifiers are read from the shape's preset geometry, and a null result
            // from getShapeProps throws here.
            val prop = ShapeObjectUtil.getShapeProps(ele.shapeObject)!!
            val modifiersListPre = prop.geom.preset.modifiersList
            // Each new value at index i updates the existing modifier when one is there and is
            // inserted otherwise. Existing entries past the end of the new list get no component.
            // Example: stored [0.2, 0.5] and new [0.3, 0.6, 0.1] give updates at arr:0 and arr:1
            // and an insert at arr:2.
            modifiersList.forEachIndexed { i, fl ->
                if (modifiersListPre.getOrNull(i) != null)
                    componentList.add(
                        DeltaComponent.LeafNodeUpdateComponent(
                            "$shapePath,arr:" + i,
                            fl.toString(),
                            modifiersListPre[i].toString()
                        )
                    )
                else {
                    componentList.add(
                        DeltaComponent.LeafNodeInsertComponent(
                            "$shapePath,arr:" + i,
                            fl.toString()
                        )
                    )
                }
            }

        }
        // Each connector's new geometry and endpoint connections are rebuilt as protos and handed
        // to getConnectorComponentList with the connector's current shape object and element
        // index.
        updatedConnectorData.forEach { entry ->
            val startConnectedConnectorProps = NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection.newBuilder()
            startConnectedConnectorProps.id =
                entry.value.startConnectedConnectorInfo.shapeId
            startConnectedConnectorProps.index =
                entry.value.startConnectedConnectorInfo.connectorIndex
            val endConnectedConnectorProps = NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection.newBuilder()
            endConnectedConnectorProps.id =
                entry.value.endConnectedConnectorInfo.shapeId
            endConnectedConnectorProps.index =
                entry.value.endConnectedConnectorInfo.connectorIndex
            val shapeTransform = TransformProtos.Transform.newBuilder()
            shapeTransform.posBuilder.left = entry.value.left
            shapeTransform.posBuilder.top = entry.value.top
            shapeTransform.dimBuilder.width = entry.value.width
            shapeTransform.dimBuilder.height = entry.value.height
            shapeTransform.fliph = entry.value.flipH
            shapeTransform.flipv = entry.value.flipV
            // rotate keeps only the integer part of the rotation, truncated toward zero (45.7
            // becomes 45), while rotAngle keeps the exact float.
            shapeTransform.rotate = entry.value.rotation.toInt()
            shapeTransform.rotAngle = entry.value.rotation

            var element = elementsMap[entry.key]
            if (element == null) {
                element = frameElementsMap[entry.key]!!

            }
            val ele = element as Element.SingleShapeObject
            componentList.addAll(
                DocumentOperationsUtil.getConnectorComponentList(
                    shapeTransform.build(),
                    entry.value.presetType,
                    entry.value.modifierList,
                    startConnectedConnectorProps.build(),
                    endConnectedConnectorProps.build(),
                    ele.shapeObject,
                    ele.elementIndex,
                    deltaLocation
                )
            )
        }

        // All components for this location, modifiers first and then connectors, become a single
        // operation list.
        return DocumentOperationsUtil.generateDocOpsForComponent(componentList, deltaLocation)
    }

    /**
     * Used to generate the document operations for the modifiers change
     *
     * @param stateProvider is the provider used to get the necessary information from viewModel,
     *
     * @return DeltaState with the document operations and the ui states
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val componentList = ArrayList<CollaborationProtos.DocumentOperation>()
        val elementsMap = stateProvider.elementsMap
        val currentSpaceId = stateProvider.currentSpaceId
        val selectedShapesList = stateProvider.selectedShapesList
        val modifiersMap =
            HashMap<String, HashMap<String, List<Float>>>()

        // The shape must resolve to a location, or the null result throws. The shape's modifiers
        // form the first group.
        val frameId = WhiteBoardShapeUtil.getFrameId(elementsMap, shapeID, currentSpaceId)!!
        modifiersMap[frameId] = hashMapOf(Pair(shapeID, modifiersList.toList()))

        // Connector keys only add empty groups here, so a location that has connectors but not the
        // shape is still visited below.
        updatedConnectorData.forEach { entry ->
            // keys of connectors inside a frame carry the frame id after "_"
            if (entry.key.contains("_")) {
                val list = entry.key.split(
                    "_"
                )
                // For example, a key "c1_f2" splits into ["c1", "f2"] and opens a group for "f2".
                // An existing group, such as the shape's own, is kept.
                if (modifiersMap[list[1]] == null) //frameId
                    modifiersMap[list[1]] = hashMapOf()
            } else {
                if (modifiersMap[currentSpaceId] == null)
                    modifiersMap[currentSpaceId] = hashMapOf()
            }
        }
        // Groups are visited in HashMap order, not in the order they were added.
        modifiersMap.forEach {
            if (it.key != currentSpaceId) {
                // This frame's connectors are those whose key ends with the frame id, re-keyed to
                // the part before the first underscore. So "c1_f2" reaches getDocOpsForModifiers
                // as "c1" for frame "f2".
                val frameUpdatedConnectorData =
                    updatedConnectorData.filterKeys { key ->
                        key.endsWith(
                            it.key
                        )
                    }.mapKeysTo(HashMap<String, ConnectorData>()) { entry ->
                        entry.key.split("_")[0]
                    }
                val spaceElements = it.key
                // A location holding only connectors has an empty modifier map, but its connector
                // updates are still generated here.
                if (it.value.isNotEmpty() || frameUpdatedConnectorData.isNotEmpty()) {
                    componentList.addAll(
                        getDocOpsForModifiers(
                            elementsMap,
                            it.value,
                            frameUpdatedConnectorData,
                            DocumentOperationsUtil.DeltaLocation.Frame(spaceElements)
                        )
                    )
                }
            } else {
                // Document-level connectors are those whose key has no underscore, and their keys
                // are passed on unchanged.
                val docUpdatedConnectorData =
                    updatedConnectorData.filterKeys { key -> !key.contains("_") }
                if (it.value.isNotEmpty() || docUpdatedConnectorData.isNotEmpty()) {
                    componentList.addAll(getDocOpsForModifiers(elementsMap, it.value, docUpdatedConnectorData, DocumentOperationsUtil.DeltaLocation.Document(currentSpaceId)))
                }
            }
        }
        // Old and new UI states match, because the selection and the space do not change.
        return DeltaState(
            componentList,
            oldUiState = UiState(selectedShapesList, currentSpaceId),
            newUiState = UiState(selectedShapesList, currentSpaceId)
        )
    }
}
