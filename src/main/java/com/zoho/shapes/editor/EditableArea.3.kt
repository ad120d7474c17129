package com.zoho.shapes.editor

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorEditingData
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorReRouting
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.ShapeView

@SuppressLint("ViewConstructor")
class EditableArea(context: Context) : FrameLayout(context), ShapeEventListener, ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    private var iAppsEventListener: IAppsEventListener? = null
    private lateinit var connectorPointsMap: ConnectorPointsMap

    internal lateinit var currentSlideState: SlideState
    internal lateinit var editorEventListener : EditorEventListener

    // Re-routes unselected connectors attached to shapes in the connector points map
    // and sends fake updates for them, including connectors inside frames.
    private fun fakeUpdateConnectedConnectors() {
        var connectedConnector: ConnectorView
        for (j in 0 until editorContainer.childCount) {
            // Every child of editorContainer is cast to BaseShapeView, so a child of any other
            // type throws here.
            val shapeView = editorContainer.getChildAt(j) as BaseShapeView
            if (shapeView is ConnectorView) {
                connectedConnector = shapeView
                val shapeID = connectedConnector.connector.nvOProps.nvDProps.id
                // Selected connectors are skipped, so connectors being edited directly are not
                // moved here.
                if (!currentSlideState.selectedShapesList.contains(shapeID)) {
                    val start: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.start
                    val end: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.end
                    // A connector with no attachment at either end is left as it is.
                    if (start.id.isEmpty() && end.id.isEmpty()) continue
                    // The editing data is built from the connector's current geometry. The
                    // modifiers list is copied, so resizing and rerouting work on a separate list.
                    val currentConnectorState = ConnectorEditingData(
                        connectedConnector.shapeLeft,
                        connectedConnector.shapeTop,
                        connectedConnector.shapeWidth,
                        connectedConnector.shapeHeight,
                        connectedConnector.flipH,
                        connectedConnector.flipV,
                        connectedConnector.shapeRotation,
                        connectedConnector.connector.nvOProps.nvODProps.locks.noAspectChange,
                        connectedConnector.connector.props.geom.preset.type.toString(),
                        ArrayList(connectedConnector.connector.props.geom.preset.modifiersList)
                    )
                    // When both ends sit on shapes in the map, both endpoints are snapped before a
                    // single reroute.
                    if (connectorPointsMap.containsKey(start.id) && connectorPointsMap.containsKey(end.id)) {
                        val startPoint = currentConnectorState.startPoint
                        val endPoint = currentConnectorState.endPoint
                        // start.index must be a valid position in visibleShapeConnectorPoints of
                        // the start shape; an index past its end throws instead of skipping this
                        // connector.
                        val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                        val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                        // The resize deltas are target minus current, so the start point lands
                        // exactly on the shape's connection point. For example, current start (10,
                        // 20) and target (40, 25) give a delta of (30, 5).
                        currentConnectorState.resizeStartPoint(startPointArray[0]-startPoint.x, startPointArray[1]-startPoint.y)
                        currentConnectorState.resizeEndPoint(endPointArray[0]-endPoint.x, endPointArray[1]-endPoint.y)
                        // Rerouting runs only after the endpoints are moved, so the route is
                        // computed from the snapped points rather than the stale ones.
                        val rerouteConnectorData = ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                        editorEventListener.fakeUpdateConnector(
                            shapeID,
                            rerouteConnectorData.left,
                            rerouteConnectorData.top,
                            rerouteConnectorData.width,
                            rerouteConnectorData.height,
                            rerouteConnectorData.flipH,
                            rerouteConnectorData.flipV,
                            rerouteConnectorData.rotation,
                            rerouteConnectorData.presetType,
                            rerouteConnectorData.modifiersList
                        )
                        // The iApps listener is optional. When it is unset, only the editor
                        // listener hears about the rerouted connector.
                        iAppsEventListener?.performEvent(
                            OnEventType.OnFakeUpdate.UpdateConnectorData(
                                shapeID,
                                TransformProtos.Transform.newBuilder().apply {
                                    posBuilder.left = rerouteConnectorData.left
                                    posBuilder.top = rerouteConnectorData.top
                                    dimBuilder.width = rerouteConnectorData.width
                                    dimBuilder.height = rerouteConnectorData.height
                                    fliph = rerouteConnectorData.flipH
                                    flipv = rerouteConnectorData.flipV
                                    rotAngle = rerouteConnectorData.rotation
                                    // rotate keeps the rotation truncated toward zero, so 45.9
                                    // gives 45, while rotAngle keeps the full value.
                                    rotate = rerouteConnectorData.rotation.toInt()
                                }.build(),
                                rerouteConnectorData.presetType,
                                rerouteConnectorData.modifiersList
                            )
                        )
                    } else if (connectorPointsMap.containsKey(start.id) || connectorPointsMap.containsKey(end.id)) {
                        // When only one end sits on a shape in the map, only that endpoint is
                        // snapped, and the other end keeps its current position.
                        if (connectorPointsMap.containsKey(start.id)) {
                            val startPoint = currentConnectorState.startPoint
                            val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                            currentConnectorState.resizeStartPoint(startPointArray[0]-startPoint.x, startPointArray[1]-startPoint.y)
                            val rerouteConnectorData = ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                            editorEventListener.fakeUpdateConnector(
                                shapeID,
                                rerouteConnectorData.left,
                                rerouteConnectorData.top,
                                rerouteConnectorData.width,
                                rerouteConnectorData.height,
                                rerouteConnectorData.flipH,
                                rerouteConnectorData.flipV,
                                rerouteConnectorData.rotation,
                                rerouteConnectorData.presetType,
                                rerouteConnectorData.modifiersList
                            )
                            iAppsEventListener?.performEvent(
                                OnEventType.OnFakeUpdate.UpdateConnectorData(
                                    shapeID,
                                    TransformProtos.Transform.newBuilder().apply {
                                        posBuilder.left = rerouteConnectorData.left
                                        posBuilder.top = rerouteConnectorData.top
                                        dimBuilder.width = rerouteConnectorData.width
                                        dimBuilder.height = rerouteConnectorData.height
                                        fliph = rerouteConnectorData.flipH
                                        flipv = rerouteConnectorData.flipV
                                        rotAngle = rerouteConnectorData.rotation
                                        rotate = rerouteConnectorData.rotation.toInt()
                                    }.build(),
                                    rerouteConnectorData.presetType,
                                    rerouteConnectorData.modifiersList
                                )
                            )
                        } else if (connectorPointsMap.containsKey(end.id)) {
                            val endPoint = currentConnectorState.endPoint
                            val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                            currentConnectorState.resizeEndPoint(endPointArray[0]-endPoint.x, endPointArray[1]-endPoint.y)
                            val rerouteConnectorData = ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                            editorEventListener.fakeUpdateConnector(
                                shapeID,
                                rerouteConnectorData.left,
                                rerouteConnectorData.top,
                                rerouteConnectorData.width,
                                rerouteConnectorData.height,
                                rerouteConnectorData.flipH,
                                rerouteConnectorData.flipV,
                                rerouteConnectorData.rotation,
                                rerouteConnectorData.presetType,
                                rerouteConnectorData.modifiersList
                            )
                            iAppsEventListener?.performEvent(
                                OnEventType.OnFakeUpdate.UpdateConnectorData(
                                    shapeID,
                                    TransformProtos.Transform.newBuilder().apply {
                                        posBuilder.left = rerouteConnectorData.left
                                        posBuilder.top = rerouteConnectorData.top
                                        dimBuilder.width = rerouteConnectorData.width
                                        dimBuilder.height = rerouteConnectorData.height
                                        fliph = rerouteConnectorData.flipH
                                        flipv = rerouteConnectorData.flipV
                                        rotAngle = rerouteConnectorData.rotation
                                        rotate = rerouteConnectorData.rotation.toInt()
                                    }.build(),
                                    rerouteConnectorData.presetType,
                                    rerouteConnectorData.modifiersList
                                )
                            )
                        }
                    }
                }
            } else if (shapeView is FrameView) {
                // Connectors nested inside a frame are handled the same way, except for the
                // coordinate conversion to and from the frame.
                shapeView.getAllInnerShapes().forEach { shape ->
                    if(shape is ConnectorView){
                        connectedConnector = shape
                        val shapeID = connectedConnector.connector.nvOProps.nvDProps.id
                        if (!currentSlideState.selectedShapesList.contains(shapeID)) {
                            val start: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.start
                            val end: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.end
                            // return@forEach moves on to the next inner shape, matching the
                            // continue used for top-level connectors.
                            if (start.id.isEmpty() && end.id.isEmpty()) return@forEach
                            // Inner connectors are given relative to their frame, so the transform
                            // is taken into slide space first. There it matches the coordinates of
                            // the points in connectorPointsMap.
                            val connectorTransform = CreateBBox.generateTransform(shape, shapeView)
                            val currentConnectorState = ConnectorEditingData(
                                connectorTransform.pos.left,
                                connectorTransform.pos.top,
                                connectorTransform.dim.width,
                                connectorTransform.dim.height,
                                connectorTransform.fliph,
                                connectorTransform.flipv,
                                connectorTransform.rotAngle,
                                connectedConnector.connector.nvOProps.nvODProps.locks.noAspectChange,
                                connectedConnector.connector.props.geom.preset.type.toString(),
                                ArrayList(connectedConnector.connector.props.geom.preset.modifiersList)
                            )
                            // The three attachment cases collapse into one nullable result, so the
                            // transform conversion and the update are written only once.
                            val rerouteConnectorData = if (connectorPointsMap.containsKey(start.id) && connectorPointsMap.containsKey(end.id)) {
                                val startPoint = currentConnectorState.startPoint
                                val endPoint = currentConnectorState.endPoint
                                val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                                val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                                currentConnectorState.resizeStartPoint(startPointArray[0] - startPoint.x, startPointArray[1] - startPoint.y)
                                currentConnectorState.resizeEndPoint(endPointArray[0] - endPoint.x, endPointArray[1] - endPoint.y)
                                ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                            } else if (connectorPointsMap.containsKey(start.id) || connectorPointsMap.containsKey(end.id)) {
                                if (connectorPointsMap.containsKey(start.id)) {
                                    val startPoint = currentConnectorState.startPoint
                                    val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                                    currentConnectorState.resizeStartPoint(startPointArray[0] - startPoint.x, startPointArray[1] - startPoint.y)
                                    ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                                } else if (connectorPointsMap.containsKey(end.id)) {
                                    val endPoint = currentConnectorState.endPoint
                                    val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                                    currentConnectorState.resizeEndPoint(endPointArray[0] - endPoint.x, endPointArray[1] - endPoint.y)
                                    ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            // A null result means neither end is attached to a shape in
                            // connectorPointsMap, and then no update is sent.
                            rerouteConnectorData?.let {
                                val reRouteConnectorTransform = TransformProtos.Transform.newBuilder().apply {
                                    posBuilder.left = rerouteConnectorData.left
                                    posBuilder.top = rerouteConnectorData.top
                                    dimBuilder.width = rerouteConnectorData.width
                                    dimBuilder.height = rerouteConnectorData.height
                                    fliph = rerouteConnectorData.flipH
                                    flipv = rerouteConnectorData.flipV
                                    rotAngle = rerouteConnectorData.rotation
                                    rotate = rerouteConnectorData.rotation.toInt()
                                }.build()
                                // The rerouted transform is in slide space and is mapped back into
                                // the frame before the update, so the listener receives
                                // frame-relative values like the ones the connector came from.
                                val updatedTransform = CreateBBox.reGenerateTransform(reRouteConnectorTransform, shapeView)
                                editorEventListener.fakeUpdateConnector(
                                    shapeID,
                                    updatedTransform.pos.left,
                                    updatedTransform.pos.top,
                                    updatedTransform.dim.width,
                                    updatedTransform.dim.height,
                                    updatedTransform.fliph,
                                    updatedTransform.flipv,
                                    updatedTransform.rotAngle,
                                    rerouteConnectorData.presetType,
                                    rerouteConnectorData.modifiersList
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
