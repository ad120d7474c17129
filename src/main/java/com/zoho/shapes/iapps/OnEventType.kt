/*
 * Models the events given to IAppsEventListener.performEvent as a sealed hierarchy, so a when over
 * them can be exhaustive. The events fall into groups. There are single-property updates keyed by
 * shape id, OnEventEnded batches keyed by id maps, and undo/redo records that pair values with a
 * list index. There is also a new SlideState and the payload-free OnUpdateBBox.
 */
package com.zoho.shapes.iapps

import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.util.ShapeObjectUtil

sealed class OnEventType {

    /**
     * Each subclass carries one shape id and one property value. shapeId is overridden so it can
     * be read from the base type.
     */
    sealed class OnFakeUpdate(open val shapeId: String): OnEventType() {

        class UpdateShapeTransform(override val shapeId: String, val transform: Transform): OnFakeUpdate(shapeId)

        class UpdateShapeRotation(override val shapeId: String, val rotation: Float): OnFakeUpdate(shapeId)

        class UpdateShapeModifiers(override val shapeId: String, val modifiersList: List<Float>): OnFakeUpdate(shapeId)

        /**
         * Carries the transform, the preset type and the modifiers together, so one event updates
         * all three for a single connector.
         */
        class UpdateConnectorData(override val shapeId: String, val transform: Transform, val presetType: String, val modifiersList: List<Float>): OnFakeUpdate(shapeId)

        class UpdateFillTransparency(override val shapeId: String, val transparency: Float): OnFakeUpdate(shapeId)

        class UpdateFillColor(override val shapeId: String, val colorInt: Int): OnFakeUpdate(shapeId)

        class UpdateStrokeTransparency(override val shapeId: String, val transparency: Float): OnFakeUpdate(shapeId)

        class UpdateStrokeColor(override val shapeId: String, val colorInt: Int): OnFakeUpdate(shapeId)

        class UpdateStrokeWidth(override val shapeId: String, val strokeWidth: Float): OnFakeUpdate(shapeId)

        class UpdateShape(override val shapeId: String, val shapeObject: ShapeObject): OnFakeUpdate(shapeId)
    }

    /**
     * Unlike the other groups, these events can cover many shapes at once. The maps are keyed by
     * shape id, and the connector data travels alongside the transforms or modifiers.
     */
    sealed class OnEventEnded: OnEventType() {

        class UpdateShapeTransform(
            val updatedTransformMap: Map<String, Transform>,
            val updatedConnectorData: Map<String, ConnectorData>
        ) : OnEventEnded()

        class UpdateShapeModifiers(
            val shapeId: String,
            val modifiersList: List<Float>,
            val updatedConnectorData: Map<String, ConnectorData>
        ) : OnEventEnded()

        class UpdateConnector(
            val shapeId: String,
            val newConnectorData: ConnectorData
        ) : OnEventEnded()
    }

    /**
     * The shapeIndex is stored with the id. The update records hold both the new and the old
     * values.
     */
    sealed class OnUndoRedoEvent(open val shapeId: String, open val shapeIndex: Int): OnEventType() {

        class UpdateShapeTransform(override val shapeId: String, override val shapeIndex: Int, val newTransform: Transform, val oldTransform: Transform): OnUndoRedoEvent(shapeId, shapeIndex)

        class UpdateShapeModifiers(override val shapeId: String, override val shapeIndex: Int, val newModifiersList: List<Float>, val oldModifiersList: List<Float>): OnUndoRedoEvent(shapeId, shapeIndex)

        class UpdateConnector(override val shapeId: String, override val shapeIndex: Int, val newConnectorData: ConnectorData, val oldConnectorData: ConnectorData): OnUndoRedoEvent(shapeId, shapeIndex)

        /**
         * The id is derived from the shape object at construction, so it always matches the object
         * being inserted.
         */
        class InsertSelectedShape(val shapeObject: ShapeObject, override val shapeIndex: Int): OnUndoRedoEvent(ShapeObjectUtil.getShapeId(shapeObject), shapeIndex)

        class DeleteSelectedShape(val shapeObject: ShapeObject, override val shapeIndex: Int): OnUndoRedoEvent(ShapeObjectUtil.getShapeId(shapeObject), shapeIndex)

        /**
         * The id is taken from the new object, so an update that changed the id is keyed by the
         * new one.
         */
        class UpdateSelectedShape(val newShapeObject: ShapeObject, val oldShapeObject: ShapeObject, override val shapeIndex: Int): OnUndoRedoEvent(ShapeObjectUtil.getShapeId(newShapeObject), shapeIndex)
    }

    class OnTriggerNewState(val slideState: SlideState): OnEventType()

    object OnUpdateBBox: OnEventType()
}
