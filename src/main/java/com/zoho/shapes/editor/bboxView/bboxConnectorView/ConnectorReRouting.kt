package com.zoho.shapes.editor.bboxView.bboxConnectorView

import com.zoho.shapes.editor.ConnectorPointsMap

/**
 * Result of [ConnectorReRouting.getReRoutedConnector]: the connector geometry, its preset and
 * modifiers, and the outgoing angles (start, end) at its two attachment points.
 */
data class ConnectorReRoutingData(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
    val flipH: Boolean,
    val flipV: Boolean,
    val rotation: Float,
    val presetType: String,
    val modifiersList: ArrayList<Float>,
    val angleOfAttachment: Pair<Float, Float>
)

/**
 * Re-routes a connector whose end points have already been placed on the connection points of
 * the shapes it joins.
 */
object ConnectorReRouting {

    private val RIGHT_ANGLES = setOf(0F, 90F, 180F, 270F)

    /**
     * Builds the connector data from [editingData]. The end points (and so the bounding box, flips
     * and rotation) come from the editing data; a connection whose shape is no longer in
     * [connectorPointsMap] or whose index is out of range is treated as unattached. The preset
     * and modifiers are kept, and the attachment angles are computed for elbow/curved presets in
     * a right-angle rotation (otherwise (-1, -1)).
     */
    @JvmStatic
    fun getReRoutedConnector(
        editingData: ConnectorEditingData,
        connectorPointsMap: ConnectorPointsMap,
        startConnectedConnectorInfo: ConnectedConnectorInfo,
        endConnectedConnectorInfo: ConnectedConnectorInfo
    ): ConnectorReRoutingData {
        // Normalise a negative size into a flip, as the editing data does while resizing.
        var left = editingData.left
        var top = editingData.top
        var width = editingData.width
        var height = editingData.height
        var flipH = editingData.flipH
        var flipV = editingData.flipV
        if (width < 0F) {
            left += width
            width = -width
            flipH = !flipH
        }
        if (height < 0F) {
            top += height
            height = -height
            flipV = !flipV
        }
        val rotation = ((editingData.rotation % 360F) + 360F) % 360F
        val attached = isAttached(startConnectedConnectorInfo, connectorPointsMap) ||
                isAttached(endConnectedConnectorInfo, connectorPointsMap)
        val angleOfAttachment = if (attached && rotation in RIGHT_ANGLES) {
            ConnectorEditingData(left, top, width, height, flipH, flipV, rotation,
                editingData.maintainAspectRatio, editingData.presetType, editingData.modifiersList)
                .getAngleOfAttachment()
        } else {
            Pair(-1F, -1F)
        }
        return ConnectorReRoutingData(
            left, top, width, height, flipH, flipV, rotation,
            editingData.presetType, ArrayList(editingData.modifiersList), angleOfAttachment
        )
    }

    private fun isAttached(info: ConnectedConnectorInfo, connectorPointsMap: ConnectorPointsMap): Boolean {
        if (info.shapeId.isEmpty()) return false
        val data = connectorPointsMap[info.shapeId] ?: return false
        return info.connectorIndex in data.visibleShapeConnectorPoints.indices
    }
}
