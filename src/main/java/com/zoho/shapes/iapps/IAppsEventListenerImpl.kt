/*
 * Connects an editor's slide view with its list of shape protos. Gestures report either live
 * previews, which change only the views, or finished edits, which are compared with the stored
 * shapes and turned into undo/redo events. Inside this class, shapesList is changed only by
 * performOnUndoRedoEvent, reached through performEvent, which updates both the renderer's view and
 * the matching list entry and then notifies the selection callback. Each insert, delete, bulk
 * update or finished edit is handed to an UndoRedoStore as one event list, and undo or redo
 * replays the lists the store returns along the same path. The renderer must be assigned before
 * any of these methods run.
 */
package com.zoho.shapes.iapps

import Show.Fields.GeometryField

import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.renderer.CreateSlideState
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.iapps.OnEventType.OnEventEnded
import com.zoho.shapes.iapps.OnEventType.OnFakeUpdate
import com.zoho.shapes.iapps.OnEventType.OnTriggerNewState
import com.zoho.shapes.iapps.OnEventType.OnUndoRedoEvent
import com.zoho.shapes.iapps.OnEventType.OnUpdateBBox
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.ShapeView

import java.util.ArrayList

import kotlin.math.roundToInt

/**
 * Holds the model list together with the renderer whose view positions mirror its indices. An
 * index found through getShapeIndex or the renderer's selection is used directly against
 * shapesList, so the two must stay aligned; inserts and deletes therefore change both at the same
 * index. isSnapEnabled is only passed on into each new slide state built here.
 */
open class IAppsEventListenerImpl(
    override val shapesList: MutableList<ShapeObjectProtos.ShapeObject>,
    private val shapeApi: ShapeApi,
    private val isSnapEnabled: Boolean = false
) : IAppsEventListener {

    // Call back to get the list of selected shapes
    private var selectedShapeListCallback: SelectedShapeListCallback? = null

    /**
     * Must be assigned before any rendering, selection or event method is called; reading it
     * earlier throws UninitializedPropertyAccessException. Every selection query, view lookup and
     * view insert or removal goes through it.
     */
    internal lateinit var slideRenderer: SlideRenderer

    // To handle undo and redo operations
    private val undoRedoStore = UndoRedoStore()

    /**
     * Returns whether snapping is enabled
     */
    fun isSnapEnabled(): Boolean {
        return isSnapEnabled
    }

    /**
     * Maps a preset name, as stored in ConnectorData.presetType, back to the enum by comparing it
     * with each constant's toString(). Connector and line presets are listed; other names are
     * looked up among all constants, and a name matching none becomes ELBOW_CONNECTOR3.
     */
    private fun getShapeGeometryType(string: String): GeometryField.PresetShapeGeometry {
        return when (string) {
            GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR2.toString() -> GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR2
            GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3.toString() -> GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3
            GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR4.toString() -> GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR4
            GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR5.toString() -> GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR5
            GeometryField.PresetShapeGeometry.CURVED_CONNECTOR2.toString() -> GeometryField.PresetShapeGeometry.CURVED_CONNECTOR2
            GeometryField.PresetShapeGeometry.CURVED_CONNECTOR3.toString() -> GeometryField.PresetShapeGeometry.CURVED_CONNECTOR3
            GeometryField.PresetShapeGeometry.CURVED_CONNECTOR4.toString() -> GeometryField.PresetShapeGeometry.CURVED_CONNECTOR4
            GeometryField.PresetShapeGeometry.CURVED_CONNECTOR5.toString() -> GeometryField.PresetShapeGeometry.CURVED_CONNECTOR5
            GeometryField.PresetShapeGeometry.LINE.toString() -> GeometryField.PresetShapeGeometry.LINE
            else -> {
                // Unknown names do not throw. Names matching no constant silently become
                // ELBOW_CONNECTOR3.
                GeometryField.PresetShapeGeometry.values().firstOrNull { it.toString() == string }
                    ?: GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3
            }
        }
    }

    /**
     * Method to check whether the connector data is same or not
     */
    private fun isConnectorDataUpdated(
        oldConnectorData: ConnectorData,
        newConnectorData: ConnectorData
    ): Boolean {
        // Position and size are compared after rounding to whole units, so drag jitter below half
        // a unit is not recorded. For example, left 10.4 versus 10.2 both round to 10 and count as
        // unchanged, while 10.4 versus 10.6 round to 10 and 11 and count as changed. Rotation is
        // compared exactly.
        if (oldConnectorData.left.roundToInt() != newConnectorData.left.roundToInt()
            || oldConnectorData.top.roundToInt() != newConnectorData.top.roundToInt()
            || oldConnectorData.width.roundToInt() != newConnectorData.width.roundToInt()
            || oldConnectorData.height.roundToInt() != newConnectorData.height.roundToInt()
            || oldConnectorData.flipH != newConnectorData.flipH
            || oldConnectorData.flipV != newConnectorData.flipV
            || oldConnectorData.rotation != newConnectorData.rotation
        )
            // Any geometry difference is enough, so the modifier and link checks below run only
            // when position, size, flips and rotation all match.
            return true
        else if (isModifiersUpdated(oldConnectorData.modifierList, newConnectorData.modifierList))
            // Modifiers are compared exactly, without the rounding applied to positions.
            return true
        else if (oldConnectorData.presetType != newConnectorData.presetType
            || oldConnectorData.startConnectedConnectorInfo.shapeId != newConnectorData.startConnectedConnectorInfo.shapeId
            || oldConnectorData.startConnectedConnectorInfo.connectorIndex != newConnectorData.startConnectedConnectorInfo.connectorIndex
            || oldConnectorData.endConnectedConnectorInfo.shapeId != newConnectorData.endConnectedConnectorInfo.shapeId
            || oldConnectorData.endConnectedConnectorInfo.connectorIndex != newConnectorData.endConnectedConnectorInfo.connectorIndex
        )
            // The preset name and both link ends must match as well, so re-attaching a connector
            // end to another shape or another connection point counts as a change even if its box
            // did not move.
            return true
        return false
    }

    /**
     * Method to check whether the modifier is same or not
     */
    private fun isModifiersUpdated(
        oldModifiers: List<Float>,
        newModifiers: List<Float>
    ): Boolean {
        // A size difference alone counts as a change; for example [0.5, 0.25] against [0.5]
        // returns true before any element is read.
        if (oldModifiers.size != newModifiers.size)
            return true
        // Elements are compared pairwise as exact floats, so 0.5 against 0.5000001 counts as
        // changed.
        for (i in oldModifiers.indices) {
            if (oldModifiers[i] != newModifiers[i])
                return true
        }
        return false
    }

    /**
     * Method to check whether the Transform data is same or not
     */
    private fun isTransformUpdated(
        oldTransform: TransformProtos.Transform,
        newTransform: TransformProtos.Transform
    ): Boolean {
        // Uses the same rounding as the connector check: width 99.6 against 100.4 both round to
        // 100 and count as unchanged. Flips, rotAngle and the separate integer rotate field are
        // compared exactly.
        if (oldTransform.pos.left.roundToInt() != newTransform.pos.left.roundToInt()
            || oldTransform.pos.top.roundToInt() != newTransform.pos.top.roundToInt()
            || oldTransform.dim.width.roundToInt() != newTransform.dim.width.roundToInt()
            || oldTransform.dim.height.roundToInt() != newTransform.dim.height.roundToInt()
            || oldTransform.fliph != newTransform.fliph
            || oldTransform.flipv != newTransform.flipv
            || oldTransform.rotAngle != newTransform.rotAngle
            || oldTransform.rotate != newTransform.rotate
        )
            return true
        return false
    }

    /**
     * Maps a shape id to its position in shapesList by delegating to the interface's default.
     * Every finished-edit handler uses this index both to read the stored shape and to address the
     * later update.
     */
    override fun getShapeIndex(shapeId: String): Int {
        return super.getShapeIndex(shapeId)
    }

    /**
     * OnFakeUpdate method updates view directly but not updating the shape object.
     */
    private fun performOnFakeUpdate(onFakeUpdate: OnFakeUpdate) {
        // Previews change only the rendered views. shapesList and the undo store are left as they
        // are, so a preview that is never followed by a finished edit leaves the model unchanged.
        when (onFakeUpdate) {
            is OnFakeUpdate.UpdateShapeTransform -> {
                // The lookup passes false as its second argument, and the !! means a shape id with
                // no view throws NullPointerException.
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!.apply {
                    fakeUpdateShapeLeft(onFakeUpdate.transform.pos.left)
                    fakeUpdateShapeTop(onFakeUpdate.transform.pos.top)
                    fakeUpdateWidth(onFakeUpdate.transform.dim.width)
                    fakeUpdateHeight(onFakeUpdate.transform.dim.height)
                    fakeUpdateFlipH(onFakeUpdate.transform.fliph)
                    fakeUpdateFlipV(onFakeUpdate.transform.flipv)
                    fakeUpdateRotation(onFakeUpdate.transform.rotAngle)
                }
            }

            is OnFakeUpdate.UpdateShapeRotation -> {
                // Only the angle is pushed to the view; position and size stay as they were.
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!.fakeUpdateRotation(onFakeUpdate.rotation)
            }

            is OnFakeUpdate.UpdateShapeModifiers -> {
                // Only ShapeView and ConnectorView receive modifiers; a null result or any other
                // view type is passed over without error.
                when (val view = slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)) {
                    is ShapeView -> {
                        view.fakeUpdateModifiers(onFakeUpdate.modifiersList)
                    }

                    is ConnectorView -> {
                        view.fakeUpdateModifiers(onFakeUpdate.modifiersList)
                    }
                }

            }

            is OnFakeUpdate.UpdateConnectorData -> {
                (slideRenderer.getShapeByID(onFakeUpdate.shapeId, false) as ConnectorView).fakeUpdateConnectorData(
                    onFakeUpdate.transform.pos.left,
                    onFakeUpdate.transform.pos.top,
                    onFakeUpdate.transform.dim.width,
                    onFakeUpdate.transform.dim.height,
                    onFakeUpdate.transform.fliph,
                    onFakeUpdate.transform.flipv,
                    onFakeUpdate.transform.rotAngle,
                    onFakeUpdate.presetType,
                    ArrayList(onFakeUpdate.modifiersList)
                )
            }

            is OnFakeUpdate.UpdateFillTransparency -> {
                // The fill, stroke and width previews below all follow the same pattern: look up
                // the view by id and push one value, again throwing when the view is missing.
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!
                    .fakeUpdateFillTransparency(onFakeUpdate.transparency)
            }

            is OnFakeUpdate.UpdateFillColor -> {
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!
                    .fakeUpdateFillColor(onFakeUpdate.colorInt)
            }

            is OnFakeUpdate.UpdateStrokeTransparency -> {
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!
                    .fakeUpdateStrokeTransparency(onFakeUpdate.transparency)
            }

            is OnFakeUpdate.UpdateStrokeColor -> {
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!
                    .fakeUpdateStrokeColor(onFakeUpdate.colorInt)
            }

            is OnFakeUpdate.UpdateStrokeWidth -> {
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!
                    .fakeUpdateStrokeWidth(onFakeUpdate.strokeWidth)
            }

            is OnFakeUpdate.UpdateShape -> {
                // Replaces the view's whole shape object and redraws it, without storing that
                // object in shapesList.
                slideRenderer.getShapeByID(onFakeUpdate.shapeId, false)!!.apply {
                    setShapeObject(onFakeUpdate.shapeObject)
                    reRender()
                }
            }
        }
    }

    /**
     * OnEventEnded method updates view and as well as the shape object
     * Update the shape by calling the performOnUndoRedoEvent method
     */
    private fun performOnEventEnded(onEventEnded: OnEventEnded) {
        // Collects every detected change from one gesture so that the whole gesture becomes a
        // single undo step.
        val undoRedoEventList = ArrayList<OnUndoRedoEvent>()
        when (onEventEnded) {
            is OnEventEnded.UpdateShapeTransform -> {
                // Set only when at least one shape's stored transform really differs from the
                // reported one, after rounding.
                var isOperationPerformed = false
                onEventEnded.updatedTransformMap.forEach {
                    // Reads the stored transform for comparison; it also becomes the old value
                    // that undo restores.
                    val shapeIndex = getShapeIndex(it.key)
                    val originalTransform =
                        ShapeObjectUtil.getTransform(shapesList[shapeIndex])
                    if (isTransformUpdated(originalTransform, it.value)) {
                        undoRedoEventList.add(
                            OnUndoRedoEvent.UpdateShapeTransform(
                                it.key,
                                shapeIndex,
                                it.value,
                                originalTransform
                            )
                        )
                        // For example, if two shapes are reported and only one moved by a whole
                        // unit, that shape gets one event and the flag turns true.
                        isOperationPerformed = true
                    }
                }
                // If any transform changed, also record the changes of the related connectors
                if (isOperationPerformed) {
                    // Each connector entry is still compared on its own, so only connectors whose
                    // data really changed add events.
                    onEventEnded.updatedConnectorData.forEach {
                        updateUndoRedoListWithConnectorData(
                            undoRedoEventList,
                            it.key,
                            it.value
                        )
                    }
                }
            }

            is OnEventEnded.UpdateShapeModifiers -> {
                // The node type decides whether the old modifiers come from the shape branch or
                // the connector branch of the proto; anything other than SHAPE is read as a
                // connector.
                val shapeIndex = getShapeIndex(onEventEnded.shapeId)

                val modifiersList =
                    if (shapesList[shapeIndex].type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE)
                        shapesList[shapeIndex].shape.props.geom.preset.modifiersList
                    else
                        shapesList[shapeIndex].connector.props.geom.preset.modifiersList

                // Connector data is checked only when the modifiers changed, so an unchanged
                // modifier drag records nothing at all.
                if (isModifiersUpdated(
                        modifiersList,
                        onEventEnded.modifiersList
                    )
                ) {
                    // If there is a shape then update modify of shape, else if there is a connector then update the modifier of connector
                    undoRedoEventList.add(
                        OnUndoRedoEvent.UpdateShapeModifiers(
                            onEventEnded.shapeId,
                            shapeIndex,
                            onEventEnded.modifiersList,
                            if (shapesList[shapeIndex].type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                                // The old value is taken from the shape or the connector branch,
                                // depending on the node type. The change test above reads the
                                // same branch.
                                shapesList[shapeIndex].shape.props.geom.preset.modifiersList
                            } else {
                                shapesList[shapeIndex].connector.props.geom.preset.modifiersList
                            }
                        )
                    )
                    // Linked connectors are checked after the modifier event, so they come later
                    // in the same undo step.
                    onEventEnded.updatedConnectorData.forEach {
                        updateUndoRedoListWithConnectorData(
                            undoRedoEventList,
                            it.key,
                            it.value
                        )
                    }
                }
            }

            is OnEventEnded.UpdateConnector -> {
                // Adds an event only if the new connector data differs from the stored connector.
                updateUndoRedoListWithConnectorData(
                    undoRedoEventList,
                    onEventEnded.shapeId,
                    onEventEnded.newConnectorData
                )
            }
        }
        // The list goes to the store before it is applied, and it is passed even when empty. Each
        // event is then applied through performEvent, which writes the new values into the views
        // and shapesList.
        undoRedoStore.newOperationPerformed(undoRedoEventList)
        undoRedoEventList.forEach {
            performEvent(it)
        }
        // The selection box is refreshed once at the end, after all views have their final
        // geometry.
        performEvent(OnUpdateBBox)
    }

    /**
     * Adds an UpdateConnector event to the list when the new connector data differs from the stored connector
     */
    private fun updateUndoRedoListWithConnectorData(
        undoRedoEventList: ArrayList<OnUndoRedoEvent>,
        shapeId: String,
        connectorData: ConnectorData
    ) {
        // Rebuilds the stored connector in ConnectorData form, so it can be compared with the same
        // rules as the incoming data and kept as the old value that undo restores.
        val shapeIndex = getShapeIndex(shapeId)
        // The preset name is stored as the enum's toString(), which is the form
        // getShapeGeometryType maps back when the event is applied.
        val transform = ShapeObjectUtil.getTransform(shapesList[shapeIndex])
        val oldConnectorData = ConnectorData(
            left = transform.pos.left,
            top = transform.pos.top,
            width = transform.dim.width,
            height = transform.dim.height,
            flipH = transform.fliph,
            flipV = transform.flipv,
            rotation = transform.rotAngle,
            presetType = shapesList[shapeIndex].connector.props.geom.preset.type.toString(),
            modifierList = shapesList[shapeIndex].connector.props.geom.preset.modifiersList,
            startConnectedConnectorInfo = ConnectedConnectorInfo(
                shapesList[shapeIndex].connector.nvOProps.nvODProps.start.id,
                shapesList[shapeIndex].connector.nvOProps.nvODProps.start.index
            ),
            endConnectedConnectorInfo = ConnectedConnectorInfo(
                shapesList[shapeIndex].connector.nvOProps.nvODProps.end.id,
                shapesList[shapeIndex].connector.nvOProps.nvODProps.end.index
            )
        )
        // Nothing is added when the data matches, so a connector that was only reported, not
        // changed, creates no undo entry.
        if (isConnectorDataUpdated(oldConnectorData, connectorData)) {
            undoRedoEventList.add(
                OnUndoRedoEvent.UpdateConnector(
                    shapeId,
                    shapeIndex,
                    connectorData,
                    oldConnectorData
                )
            )
        }
    }

    /**
     * Used to clear the current shape selection.
     */
    fun deSelectAllShapes() {
        // Renders a new slide state whose set of selected ids is empty. Going through performEvent
        // also calls the selection callback with whatever getSelectedShapesList returns
        // afterwards.
        performEvent(
            OnTriggerNewState(
                CreateSlideState.getSlideState(
                    "TEST",
                    emptySet(),
                    isSnapEnabled
                )
            )
        )
    }

    /**
     * Used to delete all the shape from the shape list.
     */
    fun deleteAllShapes() {
        // Each delete event keeps the current shape object and its index, so an undo can re-insert
        // it at the same place.
        val undoRedoEventList = ArrayList<OnUndoRedoEvent>()
        val slideIndicesList = slideRenderer.indicesOfAllShapesList()
        slideIndicesList.forEach {
            undoRedoEventList.add(
                OnUndoRedoEvent.DeleteSelectedShape(
                    shapesList[it],
                    it
                )
            )
        }

        // The deletes run through performEvent in the order the renderer returned the indices, and
        // each one removes both a view and a list entry.
        undoRedoEventList.forEach {
            performEvent(it)
        }
        // The selection is cleared before the deletes are recorded, and the deletes are recorded
        // only after they have been applied.
        deSelectAllShapes()
        undoRedoStore.newOperationPerformed(undoRedoEventList)
    }

    /**
     * Used to delete a selected shape from the shape list.
     * The selected shapes are based on the current UI state
     */
    fun deleteSelectedShapes() {
        // The events hold the shape objects of the current selection, taken before anything is
        // removed.
        val undoRedoEventList = ArrayList<OnUndoRedoEvent>()
        val indicesList = slideRenderer.indicesOfSelectedShapesList()
        indicesList.forEach {
            undoRedoEventList.add(
                OnUndoRedoEvent.DeleteSelectedShape(
                    shapesList[it],
                    it
                )
            )
        }
        // Applied in the order the renderer returned the selected indices.
        undoRedoEventList.forEach {
            performEvent(it)
        }
        deSelectAllShapes()
        undoRedoStore.newOperationPerformed(undoRedoEventList)
    }

    /**
     * Used to insert a new shape at the given index (at the end by default) and select it
     */
    fun insertNewShape(shapeObject: ShapeObjectProtos.ShapeObject, shapeIndex: Int = shapesList.size) {
        // With the default index the shape is appended; an explicit index must lie between 0 and
        // shapesList.size, because it is used for both the view container and the list.
        val undoRedoEventList = listOf(OnUndoRedoEvent.InsertSelectedShape(shapeObject, shapeIndex))
        undoRedoEventList.forEach {
            performEvent(it)
        }
        // Selects only the new shape by its id, so the callback reports it as the current
        // selection.
        performEvent(
            OnTriggerNewState(
                CreateSlideState.getSlideState(
                    "TEST",
                    setOf(ShapeObjectUtil.getShapeId(shapeObject)),
                    isSnapEnabled
                )
            )
        )
        // Recorded after it has been applied, as a single insert event.
        undoRedoStore.newOperationPerformed(undoRedoEventList)
    }

    /**
     * Used to update the views of the selected shapes without changing the shape list.
     * The selected shapes are based on the current UI state
     */
    fun fakeUpdateSelectedShapes(newShapesList: List<ShapeObjectProtos.ShapeObject>) {
        // The new list must match the selection one for one: for example, two selected shapes and
        // three passed objects throw ShapeCountMisMatchException(3, 2) before any view changes.
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        if (newShapesList.size != selectedShapesIndices.size)
            throw ShapeCountMisMatchException(newShapesList.size, selectedShapesIndices.size)

        // Each selected shape is paired with the passed object that has the same id, so the order
        // of newShapesList does not matter.
        selectedShapesIndices.forEach {
            val shapeId = ShapeObjectUtil.getShapeId(
                shapesList[it]
            )
            // Throws if no passed object has this id; views already updated for earlier selected
            // shapes keep their preview.
            val updatedShape = newShapesList.find {
                ShapeObjectUtil.getShapeId(
                    it
                ) == shapeId
            } ?: throw ShapeIdMisMatchException(shapeId)
            // Only the view is replaced; shapesList and the undo store are left as they are.
            performOnFakeUpdate(
                OnFakeUpdate.UpdateShape(
                    shapeId,
                    updatedShape
                )
            )
        }

    }

    /**
     * Used to update the selected shapes in the shape list.
     * The selected shapes are based on the current UI state
     */
    fun updateSelectedShapes(newShapesList: List<ShapeObjectProtos.ShapeObject>) {
        // Uses the same count check as the preview version, but here the list is changed.
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        if (newShapesList.size != selectedShapesIndices.size)
            throw ShapeCountMisMatchException(newShapesList.size, selectedShapesIndices.size)

        val undoRedoEventList = ArrayList<OnUndoRedoEvent>()
        // Every id is matched before any event is applied, so a count or id mismatch leaves both
        // views and shapesList unchanged.
        selectedShapesIndices.forEach {
            val shapeId = ShapeObjectUtil.getShapeId(
                shapesList[it]
            )
            val updatedShape = newShapesList.find {
                ShapeObjectUtil.getShapeId(
                    it
                ) == shapeId
            } ?: throw ShapeIdMisMatchException(shapeId)
            // Each event holds both the new and the current object, so undo can swap the old
            // object back in at the same index.
            undoRedoEventList.add(
                OnUndoRedoEvent.UpdateSelectedShape(
                    updatedShape,
                    shapesList[it],
                    it
                )
            )
        }
        // All updates are applied first and then recorded together as one undo step.
        undoRedoEventList.forEach {
            performEvent(it)
        }
        undoRedoStore.newOperationPerformed(undoRedoEventList)
    }

    /**
     * Used to get the selected shape list. The selected shapes are based on the current UI state
     */
    fun getSelectedShapesList(): List<ShapeObjectProtos.ShapeObject> {
        // Copies the entries at the selected indices into a new list, in the order the renderer
        // returns them.
        val indices = slideRenderer.indicesOfSelectedShapesList()
        val newList = ArrayList<ShapeObjectProtos.ShapeObject>()
        indices.forEach {
            newList.add(shapesList[it])
        }
        return newList
    }

    /**
     * Perform the undo operation
     */
    fun performUndoOperation() {
        // The store decides which events to replay; each one goes through performEvent, so views,
        // shapesList and the callback are all updated.
        val undoEvents = undoRedoStore.performUndoOperation()
        undoEvents.forEach {
            performEvent(it)
        }
        // Refreshes the selection box once, after all replayed events.
        performEvent(OnUpdateBBox)
    }

    /**
     * Perform the redo operation
     */
    fun performRedoOperation() {
        // Replays the events the store hands back for redo, along the same path as undo.
        val redoEvents = undoRedoStore.performRedoOperation()
        redoEvents.forEach {
            performEvent(it)
        }
        performEvent(OnUpdateBBox)
    }

    /**
     * Used to set the call back to get the list of selected shapes (based on current UI)
     * This call back is used when Undo or Redo operation is performed
     */
    fun setSelectedShapesListCallback(selectedShapeListCallback: SelectedShapeListCallback) {
        // The callback receives onShapesSelected after each new slide state and onUndoRedoEvent
        // after each applied undo/redo event; while it is unset, both calls are skipped.
        this.selectedShapeListCallback = selectedShapeListCallback
    }

    /**
     * Used to update the fill color for selected shapes (based on current UI)
     */
    fun fakeUpdateFillColor(colorInt: Int) {
        // Like the other fake update methods below, this only previews on the views of the
        // selected shapes; nothing is written to shapesList or the undo store.
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        selectedShapesIndices.forEach {
            val id = ShapeObjectUtil.getShapeId(shapesList[it])
            performOnFakeUpdate(OnFakeUpdate.UpdateFillColor(id, colorInt))
        }
    }

    /**
     * Used to update the fill Transparency for selected shapes (based on current UI)
     */
    fun fakeUpdateFillTransparency(transparency: Float) {
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        selectedShapesIndices.forEach {
            val id = ShapeObjectUtil.getShapeId(shapesList[it])
            performOnFakeUpdate(
                OnFakeUpdate.UpdateFillTransparency(id, transparency)
            )
        }
    }

    /**
     * Used to update the Stroke color for selected shapes (based on current UI)
     */
    fun fakeUpdateStrokeColor(colorInt: Int) {
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        selectedShapesIndices.forEach {
            val id = ShapeObjectUtil.getShapeId(shapesList[it])
            performOnFakeUpdate(OnFakeUpdate.UpdateStrokeColor(id, colorInt))
        }
    }

    /**
     * Used to update the Stroke Width for selected shapes (based on current UI)
     */
    fun fakeUpdateStrokeWidth(strokeWidth: Float) {
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        selectedShapesIndices.forEach {
            val id = ShapeObjectUtil.getShapeId(shapesList[it])
            performOnFakeUpdate(OnFakeUpdate.UpdateStrokeWidth(id, strokeWidth))
        }
    }

    /**
     * Used to update the Stroke Transparency for selected shapes (based on current UI)
     */
    fun fakeUpdateStrokeTransparency(transparency: Float) {
        val selectedShapesIndices = slideRenderer.indicesOfSelectedShapesList()
        selectedShapesIndices.forEach {
            val id = ShapeObjectUtil.getShapeId(shapesList[it])
            performOnFakeUpdate(
                OnFakeUpdate.UpdateStrokeTransparency(
                    id,
                    transparency
                )
            )
        }
    }

    /**
     * Base method to perform different type of action
     */
    override fun performEvent(onEventType: OnEventType) {
        // Single entry point that sends each event type to its handler; finished edits, previews
        // and undo/redo events all pass through here.
        when (onEventType) {
            is OnFakeUpdate -> performOnFakeUpdate(onEventType)
            is OnEventEnded -> performOnEventEnded(onEventType)
            is OnTriggerNewState -> {
                // Renders the given state with true as the second argument, then reports the
                // resulting selection to the callback if one is set.
                slideRenderer.renderSlide(
                    onEventType.slideState,
                    true
                )
                selectedShapeListCallback?.onShapesSelected(getSelectedShapesList())
            }

            // Only recomputes the bounding box; no shape data changes.
            OnUpdateBBox -> {
                slideRenderer.updateBBox()
            }

            is OnUndoRedoEvent -> {
                // The change is applied first, so the callback sees the updated views and list
                // when it is told about the event.
                performOnUndoRedoEvent(onEventType)
                selectedShapeListCallback?.onUndoRedoEvent(onEventType)
            }
        }
    }

    /**
     * Method to add a new shape, update the a shape or delete a shape
     * Undo and Redo operation will be handled accordingly using this method
     */
    private fun performOnUndoRedoEvent(onUndoRedoEvent: OnUndoRedoEvent) {
        // Applies one event in the forward direction. Undo is driven by the events the store
        // returns, not by a reverse branch here.
        when (onUndoRedoEvent) {
            is OnUndoRedoEvent.UpdateShapeTransform -> {
                // The view is updated first through a preview; the proto is then rebuilt with the
                // new transform and put back at the same index.
                performEvent(
                    OnFakeUpdate.UpdateShapeTransform(
                        onUndoRedoEvent.shapeId,
                        onUndoRedoEvent.newTransform
                    )
                )
                // The shape builder is passed to ShapeObjectUtil.getShapeProps, and the new
                // transform is set on the props that call returns.
                val shapeWithTransform =
                    shapesList[onUndoRedoEvent.shapeIndex].toBuilder().apply {
                        ShapeObjectUtil.getShapeProps(this).transform =
                            onUndoRedoEvent.newTransform
                    }
                shapesList[onUndoRedoEvent.shapeIndex] = shapeWithTransform.build()
            }

            is OnUndoRedoEvent.UpdateShapeModifiers -> {
                // Pushes the modifiers to the view first, then replaces them in the stored proto.
                performEvent(
                    OnFakeUpdate.UpdateShapeModifiers(
                        onUndoRedoEvent.shapeId,
                        onUndoRedoEvent.newModifiersList
                    )
                )
                // The whole modifier list is cleared and then refilled, so the new list fully
                // replaces the old one even when it is shorter.
                val shapeObject =
                    shapesList[onUndoRedoEvent.shapeIndex].toBuilder().apply {
                        ShapeObjectUtil.getShapeProps(this).geomBuilder.presetBuilder.apply {
                            clearModifiers()
                            addAllModifiers(onUndoRedoEvent.newModifiersList)
                        }
                    }
                shapesList[onUndoRedoEvent.shapeIndex] = shapeObject.build()
            }

            is OnUndoRedoEvent.UpdateConnector -> {
                // Builds a full transform from the connector data; rotate gets the angle truncated
                // toward zero, so 45.7 becomes 45 and -45.7 becomes -45.
                val newTransform = TransformProtos.Transform.newBuilder().apply {
                    posBuilder.left = onUndoRedoEvent.newConnectorData.left
                    posBuilder.top = onUndoRedoEvent.newConnectorData.top
                    dimBuilder.width = onUndoRedoEvent.newConnectorData.width
                    dimBuilder.height = onUndoRedoEvent.newConnectorData.height
                    fliph = onUndoRedoEvent.newConnectorData.flipH
                    flipv = onUndoRedoEvent.newConnectorData.flipV
                    rotAngle = onUndoRedoEvent.newConnectorData.rotation
                    rotate = onUndoRedoEvent.newConnectorData.rotation.toInt()
                }.build()
                // Transform, modifiers, both link ends and the preset type are all written in one
                // builder pass.
                val oldShapeObject = shapesList[onUndoRedoEvent.shapeIndex].toBuilder().apply {
                    connectorBuilder.propsBuilder.transform = newTransform
                    connectorBuilder.propsBuilder.geomBuilder.presetBuilder.apply {
                        clearModifiers()
                        addAllModifiers(onUndoRedoEvent.newConnectorData.modifierList)
                    }
                    connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.startBuilder.apply {
                        id = onUndoRedoEvent.newConnectorData.startConnectedConnectorInfo.shapeId
                        index =
                            onUndoRedoEvent.newConnectorData.startConnectedConnectorInfo.connectorIndex
                    }
                    connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.endBuilder.apply {
                        id = onUndoRedoEvent.newConnectorData.endConnectedConnectorInfo.shapeId
                        index =
                            onUndoRedoEvent.newConnectorData.endConnectedConnectorInfo.connectorIndex
                    }
                    connectorBuilder.propsBuilder.geomBuilder.presetBuilder.apply {
                        // Unknown preset names fall back to ELBOW_CONNECTOR3 (see
                        // getShapeGeometryType).
                        type = getShapeGeometryType(onUndoRedoEvent.newConnectorData.presetType)
                    }
                }
                // The list is updated before the view because the view is then given the stored
                // object from shapesList; the lookup here passes true, and the view must be a
                // ConnectorView.
                shapesList[onUndoRedoEvent.shapeIndex] = oldShapeObject.build()
                (slideRenderer.getShapeByID(onUndoRedoEvent.shapeId, true) as ConnectorView).apply {
                    setShapeObject(shapesList[onUndoRedoEvent.shapeIndex])
                    reRender()
                }
            }

            is OnUndoRedoEvent.InsertSelectedShape -> {
                // The view is added at the same index as the list entry, which keeps the
                // renderer's view order and shapesList indices aligned.
                slideRenderer.addViewToEditorContainer(
                    shapeApi.getShapeView(
                        onUndoRedoEvent.shapeObject
                    ),
                    onUndoRedoEvent.shapeIndex
                )
                shapesList.add(
                    onUndoRedoEvent.shapeIndex,
                    onUndoRedoEvent.shapeObject
                )
            }

            is OnUndoRedoEvent.DeleteSelectedShape -> {
                // Removes the view and the list entry at the same index, so later indices shift
                // down by one in both.
                slideRenderer.deleteViewFromEditorContainer(onUndoRedoEvent.shapeIndex)
                shapesList.removeAt(onUndoRedoEvent.shapeIndex)
            }

            is OnUndoRedoEvent.UpdateSelectedShape -> {
                // The view is found by index rather than by id, and it must exist, or !! throws.
                slideRenderer.getShapeByIndex(onUndoRedoEvent.shapeIndex)!!.apply {
                    setShapeObject(onUndoRedoEvent.newShapeObject)
                    reRender()
                }
                // The list entry is replaced after the view has been re-rendered with the same new
                // object.
                shapesList[onUndoRedoEvent.shapeIndex] = onUndoRedoEvent.newShapeObject
            }
        }
    }
}
