package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import kotlin.math.cos
import kotlin.math.sin

/*
 * Handles snapping of shapes and connectors while they are moved, rotated or resized.
 */
 class SnapHandler(private val iTalkToZoomView: ITalkToZoomView, private val connectorPointsMap: ConnectorPointsMap, private val gridLines: GridLines){

    private var xOffset = 0f
    private var yOffset = 0f
    private var rotation = 0f
    private var initialWidth = 0f
    private var initialHeight = 0f
    private var bBoxPadding = 0f
    private var angularAllowance = 0f
    private var hMoveAllowance = 0f
    private var vMoveAllowance = 0f
    private var snapVolume = 0f

    private var hResizeAllowanceConnector = 0f
    private var vResizeAllowanceConnector = 0f

    private var xOffsetSR = 0f
    private var yOffsetSR = 0f
    private var totalWidthSR = 0f
    private var totalHeightSR = 0f
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null

    private var hCropMoveAllowance = 0f
    private var vCropMoveAllowance = 0f


    fun updateRotation(rotation: Float) {
        this.rotation = rotation
    }


    fun snapResizeAngular(
        diffX: Float,
        diffY: Float
    ): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {
        return snapResize(diffX, diffY, rotation)
    }


    @Throws(Exception::class)
    fun snapResizeConnector(
        diffX: Float,
        diffY: Float,
        connectedConnectorInfo: ConnectedConnectorInfo
    ): Pair<Pair<Float, Float>, List<PointF>> {

        // Resize state must be refreshed before the dragged end is located. The corner position
        // below reads xOffsetSR, yOffsetSR, totalWidthSR and totalHeightSR.
        handleSnapResize(
            bBoxTouchModeSR,
            initialWidth * diffX / iTalkToZoomView.zoomScale.toFloat(),
            initialHeight * diffY / iTalkToZoomView.zoomScale.toFloat()
        )

        // Screen position of the dragged connector end
        val editorContainerLocation = iTalkToZoomView.editorContainerLocation
        val currentPoint = PointF()
        // Only corner handles can carry a connector end. Any other mode, including null, throws.
        when (bBoxTouchModeSR) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> {
                currentPoint.x = editorContainerLocation[0] + (xOffsetSR + bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
                currentPoint.y = editorContainerLocation[1] + (yOffsetSR + bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> {
                // The right edge sits at width minus the padding on both sides. For example,
                // xOffsetSR 10, padding 4 and width 108 give 10 + 4 + 100 = 114 before zoom and
                // the container offset.
                currentPoint.x = editorContainerLocation[0] + (xOffsetSR + bBoxPadding + totalWidthSR - 2 * bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
                currentPoint.y = editorContainerLocation[1] + (yOffsetSR + bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
            }
            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> {
                currentPoint.x = editorContainerLocation[0] + (xOffsetSR + bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
                currentPoint.y = editorContainerLocation[1] + (yOffsetSR + bBoxPadding + totalHeightSR - 2 * bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
            }
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> {
                currentPoint.x = editorContainerLocation[0] + (xOffsetSR + bBoxPadding + totalWidthSR - bBoxPadding * 2) * iTalkToZoomView.zoomScale.toFloat()
                currentPoint.y = editorContainerLocation[1] + (yOffsetSR + bBoxPadding + totalHeightSR - 2 * bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
            }
            else -> throw Exception("connector bboxTouchMode is $bBoxTouchModeSR which is incorrect")
        }

        // Collect the visible connector points of every shape under the point
        val shapeConnectorPoints = HashMap<String, ArrayList<PointF>>()
        for ((key, shapeConnectorData) in connectorPointsMap) {
            if (isPointInsideShape(shapeConnectorData, currentPoint)) {
                val points = ArrayList<PointF>()
                for (point in shapeConnectorData.visibleShapeConnectorPoints) {
                    points.add(PointF(point[0], point[1]))
                }
                shapeConnectorPoints[key] = points
            }
        }

        // Find the shape holding the connector point nearest to the current point
        val nearestShapePoints = ArrayList<PointF>()
        // The sentinel holds a distance of Float.MAX_VALUE and index -1, so the first real
        // candidate always replaces it.
        var nearestPointPair = Pair(Float.MAX_VALUE, Pair(PointF(), -1))
        var nearestShapeKey = ""
        for ((key, points) in shapeConnectorPoints) {
            val pointPair = getNearestConnectorPointPair(points, currentPoint)
            if (pointPair.first < nearestPointPair.first) {
                nearestShapePoints.clear()
                // The points list is copied rather than kept, so the returned list belongs to this
                // call.
                nearestShapePoints.addAll(points)
                nearestShapeKey = key
                nearestPointPair = pointPair
            }
        }

        // Remembered offset from the last snap, in normalised units (offset divided by
        // initialWidth), is added back to diffX so the raw drag is recovered before snapping
        // again. A zero initialWidth makes this division non-finite.
        val diffXAllowed = hResizeAllowanceConnector / initialWidth + diffX
        val diffYAllowed = vResizeAllowanceConnector / initialHeight + diffY
        // Snap only when the nearest connector point lies closer than snapVolume. With no shape
        // under the point, the distance stays Float.MAX_VALUE and this branch is skipped.
        if (nearestPointPair.first < snapVolume) {
            val nearestPoint = nearestPointPair.second.first
            // The offsets are measured in screen pixels from the dragged end to the target point.
            // They are stored so the next call can undo this snap before measuring again.
            hResizeAllowanceConnector = currentPoint.x - nearestPoint.x
            vResizeAllowanceConnector = currentPoint.y - nearestPoint.y
            // nearestShapeKey is only set when a shape beat the Float.MAX_VALUE sentinel, which
            // the check above guarantees, so the lookup holds a key taken from connectorPointsMap.
            connectedConnectorInfo.shapeId = connectorPointsMap[nearestShapeKey]!!.shapeId
            connectedConnectorInfo.connectorIndex = nearestPointPair.second.second
        } else {
            // Outside the snap range the offsets reset and the connector is marked as unattached,
            // with an empty shapeId and index -1.
            hResizeAllowanceConnector = 0f
            vResizeAllowanceConnector = 0f
            connectedConnectorInfo.shapeId = ""
            connectedConnectorInfo.connectorIndex = -1
        }

        // Subtracting the new offset shifts the drag onto the target point. For example, with
        // initialWidth 100, an offset of 5 and diffX 0.2, the result is 0.2 - 0.05 = 0.15.
        return Pair(
                Pair(diffXAllowed - hResizeAllowanceConnector / initialWidth, diffYAllowed - vResizeAllowanceConnector / initialHeight),
                nearestShapePoints
        )
    }


    fun snapTranslate(
        left: Float,
        top: Float
    ): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {

        // Absolute values keep the rotated bounding box positive in all four quadrants. For
        // example, 100x50 rotated 90 degrees gives a width of 50 and a height of 100.
        val cosTheta = Math.abs(cos(Math.toRadians(rotation.toDouble())))
        val sinTheta = Math.abs(sin(Math.toRadians(rotation.toDouble())))

        // Calculate the new shape width and height based on rotation
        val rotShapeWidth = (initialWidth * cosTheta + initialHeight * sinTheta).toFloat()
        val rotShapeHeight = (initialHeight * cosTheta + initialWidth * sinTheta).toFloat()

        // Calculate the new x and y before any snapping has been done
        val xPrev: Float = xOffset + bBoxPadding + (initialWidth - rotShapeWidth) / 2 + (left / iTalkToZoomView.zoomScale.toFloat()) + hMoveAllowance
        val yPrev: Float = yOffset + bBoxPadding + (initialHeight - rotShapeHeight) / 2 + (top / iTalkToZoomView.zoomScale.toFloat()) + vMoveAllowance

        //Get the list of snapped values for every grid line when translating the shape
        val nearestCornerLeftLine = nearestGrid(xPrev, gridLines.cornerVLines)
        val nearestCornerRightLine = nearestGrid(xPrev + rotShapeWidth, gridLines.cornerVLines)
        val nearestCenterXLine = nearestGrid(xPrev + rotShapeWidth / 2, gridLines.centerVLines)
        val nearestCornerTopLine = nearestGrid(yPrev, gridLines.cornerHLines)
        val nearestCornerBottomLine = nearestGrid(yPrev + rotShapeHeight, gridLines.cornerHLines)
        val nearestCenterYLine = nearestGrid(yPrev + rotShapeHeight / 2, gridLines.centerHLines)


        // Unzoomed movement including the current move allowance
        val xMoved = left / iTalkToZoomView.zoomScale.toFloat() + hMoveAllowance
        val yMoved = top / iTalkToZoomView.zoomScale.toFloat() + vMoveAllowance
        // Each axis is checked at its centre, far edge and near edge against the matching grid
        // lines. The other axis's span is passed so guide lines can be drawn across it.
        val rotatedVGrids = nearestGrid(nearestCenterXLine, nearestCornerRightLine, nearestCornerLeftLine, xPrev + rotShapeWidth / 2, xPrev + rotShapeWidth, xPrev, Pair(yPrev, yPrev + rotShapeHeight), true, false)
        val rotatedHGrids = nearestGrid(nearestCenterYLine, nearestCornerBottomLine, nearestCornerTopLine, yPrev + rotShapeHeight / 2, yPrev + rotShapeHeight, yPrev, Pair(xPrev, xPrev + rotShapeWidth), false, false)

        // The move allowance is removed again, so only the raw movement is converted back to
        // zoomed units.
        val snappedLeft = (xMoved - hMoveAllowance) * iTalkToZoomView.zoomScale.toFloat()
        val snappedTop = (yMoved - vMoveAllowance) * iTalkToZoomView.zoomScale.toFloat()

        return Pair(
                Pair(snappedLeft, snappedTop),
                Pair(getHSnappedPoints(rotatedHGrids), getVSnappedPoints(rotatedVGrids))
        )
    }

    fun snapTranslateAngular(
        left: Float,
        top: Float
    ): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {

        // For a rotated shape the drag is projected onto the shape's own axes, so the edges tested
        // below are the unrotated width and height.
        val angleAplha = Math.toRadians(rotation.toDouble())

        // Rotate the unzoomed movement into the shape's frame
        val rotShapeWidthNew = ((left / iTalkToZoomView.zoomScale.toFloat()) * cos(angleAplha) + (top / iTalkToZoomView.zoomScale.toFloat()) * sin(angleAplha)).toFloat()
        val rotShapeHeightNew = ((top / iTalkToZoomView.zoomScale.toFloat()) * cos(angleAplha) - sin(angleAplha) * (left / iTalkToZoomView.zoomScale.toFloat())).toFloat()

        //get the new shape Coordinates before getting snapped
        val xFintial = xOffset + bBoxPadding + rotShapeWidthNew + hMoveAllowance + hCropMoveAllowance
        val yFintial = yOffset + bBoxPadding + rotShapeHeightNew + vMoveAllowance + vCropMoveAllowance


        val entVLeftNearestNew = nearestGrid(xFintial, gridLines.cornerVLines)
        val entVRightNearestNew = nearestGrid(xFintial + initialWidth, gridLines.cornerVLines)
        val entVCenterNearestNew = nearestGrid(xFintial + initialWidth / 2, gridLines.centerVLines)
        val entHTopNearestNew = nearestGrid(yFintial, gridLines.cornerHLines)
        val entHBottomNearestNew = nearestGrid(yFintial + initialHeight, gridLines.cornerHLines)
        val entHCenterNearestNew = nearestGrid(yFintial + initialHeight / 2, gridLines.centerHLines)

        // Movement including the allowances before snapping
        val xMoved = rotShapeWidthNew + hMoveAllowance + hCropMoveAllowance
        val yMoved = rotShapeHeightNew + vMoveAllowance + vCropMoveAllowance

        var hGrids = nearestGrid(entVCenterNearestNew, entVRightNearestNew, entVLeftNearestNew, xFintial + initialWidth / 2, xFintial + initialWidth, xFintial,
                Pair(yFintial, yFintial + initialHeight), true, false, ::modifiedRange)

        var vGrids = nearestGrid(entHCenterNearestNew, entHBottomNearestNew, entHTopNearestNew, yFintial + initialHeight / 2, yFintial + initialHeight, yFintial, Pair(xFintial, xFintial + initialWidth), false, false, ::modifiedRange)

        //snap to negative cases while rotating (snap to left and top lines)
        // means x+w or y+h can be snapped


        nearestMaxLimitGrid(
            xFintial,
            xFintial + initialWidth,
            Pair(yFintial, yFintial + initialHeight),
            true
        )?.let { hGrids.add(it) }
        nearestMaxLimitGrid(
            yFintial,
            yFintial + initialHeight,
            Pair(xFintial, xFintial + initialWidth),
            false
        )?.let { vGrids.add(it) }

        // subtract the crop values
        val xPrev: Float
        val yPrev: Float

        // Rotating by the negative angle reverses the projection above. For example, at 90 degrees
        // a shape-frame move of (0, 10) maps back to a screen move of (-10, 0).
        val cosTheta = cos(-angleAplha)
        val sinTheta = sin(-angleAplha)
        // rotate the snapped movement back into the unrotated frame
        val halfWidth = xMoved - hMoveAllowance - hCropMoveAllowance
        val halfHeight = yMoved - vMoveAllowance - vCropMoveAllowance
        xPrev = (halfWidth * cosTheta + halfHeight * sinTheta).toFloat()
        yPrev = (halfHeight * cosTheta - halfWidth * sinTheta).toFloat()

        //converting the leftTop point to zoomed values
        val snappedLeft = xPrev * iTalkToZoomView.zoomScale.toFloat()
        val snappedTop = yPrev * iTalkToZoomView.zoomScale.toFloat()

        return Pair(
                Pair(snappedLeft, snappedTop),
                Pair(getHSnappedPoints(vGrids), getVSnappedPoints(hGrids))
        )
    }

    fun snapRotate(angle: Float): Pair<Float, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {

        var left = angle + rotation + angularAllowance
        // Wraps the absolute angle into 0..360. A single adjustment is enough only while the sum
        // stays within one turn on either side.
        left = if (left > 360f) left - 360 else if (left < 0f) 360 + left else left
        val snapAngle = angle + angularAllowance

        //get nearest grids near the angle
        val pair = getOffsetRotationValue(left)
        val hSnappedGrids = pair.first
        val vSnappedGrids = pair.second

        // angularAllowance is added and then removed, so the returned angle always equals the
        // input. Only the guide lines depend on the snapped absolute angle.
        return Pair(snapAngle - angularAllowance, Pair(getHSnappedPoints(hSnappedGrids), getVSnappedPoints(vSnappedGrids)))
    }

}
