package com.zoho.shapes.editor

import android.content.Context
import android.graphics.PointF
import android.view.ActionMode
import android.widget.FrameLayout
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxCropPictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxFakePictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.PictureViewType.CropData
import com.zoho.shapes.editor.renderer.PictureViewType.CropPosition
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.util.MathUtil.getLineFunction
import com.zoho.shapes.util.MathUtil.getRotatedValue
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.ShapeView

class EditableArea constructor(context: Context) : FrameLayout(context), ShapeEventListener, ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    private lateinit var iTalkToZoomView: ITalkToZoomView
    internal lateinit var currentSlideState: SlideState
    private lateinit var popupActionMode: ActionMode
    private lateinit var connectorPointsMap: ConnectorPointsMap

    /**
     * Collects layout data for unselected connectors on the slide and inside frames, keyed by id
     * for top-level connectors and by "id_frameId" for nested ones.
     */
    private fun getUpdatedConnectorData(): HashMap<String, ConnectorData> {
        val map = hashMapOf<String, ConnectorData>()
        (0 until editorContainer.childCount).forEach { value ->
            val shapeView = editorContainer.getChildAt(value) as BaseShapeView
            if (shapeView is ConnectorView) {
                val id = shapeView.connector.nvOProps.nvDProps.id
                // Selected connectors are skipped here, so the map holds only unselected
                // connectors.
                if (!currentSlideState.selectedShapesList.contains(id)) {
                    val startConnection = shapeView.connector.nvOProps.nvODProps.start
                    val endConnection = shapeView.connector.nvOProps.nvODProps.end
                    // A connector attached to nothing at either end has no connection to re-route,
                    // so it is left out of the result.
                    if (startConnection.id.isEmpty() && endConnection.id.isEmpty()) {
                        return@forEach
                    }
                    // Only connectors whose start or end shape appears in connectorPointsMap are
                    // collected; connectors joined to other shapes keep their current geometry.
                    if (connectorPointsMap.containsKey(startConnection.id) || connectorPointsMap.containsKey(endConnection.id)) {
                        val trs = Transform.newBuilder()
                        trs.posBuilder.left = shapeView.shapeLeft
                        trs.posBuilder.top = shapeView.shapeTop
                        trs.dimBuilder.width = shapeView.shapeWidth
                        trs.dimBuilder.height = shapeView.shapeHeight
                        trs.fliph = shapeView.flipH
                        trs.flipv = shapeView.flipV
                        trs.rotAngle = shapeView.shapeRotation
                        // rotate holds the whole-degree part of rotAngle, so 45.7 becomes 45.
                        trs.rotate = shapeView.shapeRotation.toInt()

                        val connectorData = ConnectorData(
                            shapeView.shapeLeft,
                            shapeView.shapeTop,
                            shapeView.shapeWidth,
                            shapeView.shapeHeight,
                            shapeView.flipH, shapeView.flipV, shapeView.shapeRotation, shapeView.presetType, shapeView.modifiersList,
                            ConnectedConnectorInfo(shapeView.startConnection.id, shapeView.startConnection.index),
                            ConnectedConnectorInfo(shapeView.endConnection.id, shapeView.endConnection.index),
                        )
                        map[id] = connectorData
                    }
                }

            }
            else if(shapeView is FrameView){
                val frameId = shapeView.shapeId
                val connectorViewsInsideFrame = shapeView.allInnerShapes.filterIsInstance<ConnectorView>()

                connectorViewsInsideFrame.forEach {
                    val id = it.shapeId
                    if (!currentSlideState.selectedShapesList.contains(id)) {
                        val startConnection = it.connector.nvOProps.nvODProps.start
                        val endConnection = it.connector.nvOProps.nvODProps.end
                        if (startConnection.id.isEmpty() && endConnection.id.isEmpty()) {
                            return@forEach
                        }
                        // A connector nested in a frame is keyed by its own id plus the frame id,
                        // so the same connector id under two frames yields two entries rather than
                        // one overwriting the other.
                        val uniqueId = "${id}_$frameId"
                        val connectorData = ConnectorData(
                            it.shapeLeft,
                            it.shapeTop,
                            it.shapeWidth,
                            it.shapeHeight,
                            it.flipH, it.flipV, it.shapeRotation, it.presetType, it.modifiersList,
                            ConnectedConnectorInfo(it.startConnection.id, it.startConnection.index),
                            ConnectedConnectorInfo(it.endConnection.id, it.endConnection.index),
                        )
                        map[uniqueId] = connectorData
                    }
                }
            }
        }
        return map
    }

    /**
     * Returns a new CropData whose position comes from trs, including its flips; the preset is
     * always carried over unchanged.
     */
    private fun getUpdatedCropData(
        trs: Transform,
        cropData: CropData,
        isBBoxFakePictureView: Boolean = false
    ): CropData {
        val left = trs.pos.left
        val top = trs.pos.top
        val width = trs.dim.width
        val height = trs.dim.height
        val updatedCropPosition = CropPosition(trs.fliph, trs.flipv, left, top, width, height)
        // A fake picture view updates only the fake picture position and keeps the crop picture
        // position; otherwise the crop picture position is replaced and the fake one kept.
        val updatedCropData = if (isBBoxFakePictureView) {
            CropData(cropData.preset, CropPosition(trs.fliph, trs.flipv, left, top, width, height), cropData.cropPicturePosition)
        }else {
            CropData(cropData.preset, cropData.fakePicturePosition, updatedCropPosition)
        }
        return updatedCropData
    }

    private fun hideGridLines() {
        bboxContainer.hideHGrid()
        bboxContainer.hideVGrid()
        bboxContainer.hideShapeConnectorPoints()
        // After hiding the guides, the grid state is pushed to every shape bounding box.
        modifyGridLines()
    }

    private fun hidePopUp() {
        // The action mode may never have been started, so it is finished only once initialised.
        if (this::popupActionMode.isInitialized) {
            popupActionMode.menu.clear()
            popupActionMode.finish()
        }
    }

    private fun isPointInsideFrameBoundary(frameTransform: Transform, x: Float, y: Float): Boolean {
        // The point is inside the rotated frame when, for every edge, it lies on the same side as the frame's centre.
        val rotation = frameTransform.rotAngle.toInt()
        // The rotation pivot is the frame centre; a frame at left 100 with width 200 pivots at x
        // 200.
        val originX = frameTransform.pos.left + frameTransform.dim.width / 2
        val originY = frameTransform.pos.top + frameTransform.dim.height / 2
        val originPoint = PointF().apply {
            this.x = originX
            this.y = originY
        }
        val touchPoint = PointF().apply {
            this.x = x
            this.y = y
        }

        val a =
            getRotatedValue(rotation, frameTransform.pos.left, frameTransform.pos.top, originX, originY)
        val b = getRotatedValue(
            rotation,
            frameTransform.pos.left + frameTransform.dim.width,
            frameTransform.pos.top, originX, originY
        )
        val c = getRotatedValue(
            rotation,
            frameTransform.pos.left + frameTransform.dim.width,
            frameTransform.pos.top + frameTransform.dim.height, originX, originY
        )
        val d =
            getRotatedValue(rotation, frameTransform.pos.left, frameTransform.pos.top + frameTransform.dim.height, originX, originY)

        // A product of zero means the point sits on the edge line, which still counts as inside.
        return getLineFunction(originPoint, a, b) * getLineFunction(touchPoint, a, b) >= 0f &&
                getLineFunction(originPoint, b, c) * getLineFunction(touchPoint, b, c) >= 0f &&
                getLineFunction(originPoint, c, d) * getLineFunction(touchPoint, c, d) >= 0f &&
                getLineFunction(originPoint, d, a) * getLineFunction(touchPoint, d, a) >= 0f
    }

    private fun modifyGridLines() {
        val gridLines = gridLines
        (0 until bboxContainer.childCount).forEach { index ->
            val childView = bboxContainer.getChildAt(index)
            // Picture crop views are skipped even when they are BBoxShapeView instances, so they
            // keep their current grid lines.
            if (childView is BBoxFakePictureView || childView is BBoxCropPictureView) {
                return@forEach
            }
            if (childView is BBoxShapeView) {
                childView.updateGridLines(gridLines = gridLines)
            }
        }
    }

    private fun onConnectorModified(shapeID: String, trs: Transform, modifierList: ArrayList<Float>) {
        val baseShape = getShapeByID(shapeID, true)
        if (baseShape is ConnectorView) {
            // Changes are made on a builder copy and passed to fakeUpdatePosition, leaving
            // baseShape.connector itself unchanged.
            val connectorTempCopy = baseShape.connector.toBuilder()
            connectorTempCopy.propsBuilder.transform = trs
            for (index in modifierList.indices) {
                // A preset with no modifiers gets one zero entry first, so setModifiers(0, ...)
                // has a slot to write into.
                if (connectorTempCopy.propsBuilder.geomBuilder.presetBuilder.modifiersCount == 0) {
                    connectorTempCopy.propsBuilder.geomBuilder.presetBuilder.addModifiers(0f)
                }
                // Only the first modifier is ever created here; when modifierList has more entries
                // than the preset, setModifiers is called on an index that does not exist.
                connectorTempCopy.propsBuilder.geomBuilder.presetBuilder.setModifiers(
                    index,
                    modifierList[index]
                )
            }
            baseShape.fakeUpdatePosition(connectorTempCopy.build())
        }
    }

    private fun onShapeDoubleTap(rawXY: Array<Float>) {
        // rawXY must hold at least two values, x then y.
        iTalkToZoomView.onShapeDoubleTap(rawXY[0], rawXY[1])
    }
}
