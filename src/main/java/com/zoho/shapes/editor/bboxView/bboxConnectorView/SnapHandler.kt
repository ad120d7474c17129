package com.zoho.shapes.editor.bboxView.bboxConnectorView

import android.graphics.PointF

import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.util.MathUtil

import kotlin.math.abs

/**
 * A class that handles the snapping of operations using a snap volume.
 *
 * @param iTalkToZoomView The view that communicates with the zoom functionality.
 * @param connectorPointsMap The map containing the connector points for shapes.
 * @param snapVolume The volume within which the snapping should occur.
 */
class SnapHandler(
    private val iTalkToZoomView: ITalkToZoomView,
    private val connectorPointsMap: ConnectorPointsMap,
    private val snapVolume: Float
) {
    /**
     * initialWidth, initialHeight and the two allowances are only written in this class, never
     * read; resetAllowances clears the allowances to 0 and setInitialWidthAndHeight stores the
     * size.
     */
    private var initialWidth = 0f
    private var initialHeight = 0f
    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f

    /**
     * Gets the distance of a given point from a shape.
     *
     * @param shapeConnectorData The data of the shape connector.
     * @param curPt The current point for which the distance is calculated.
     * @return The distance of the point from the shape.
     */
    private fun getDistanceFromShape(shapeConnectorData: ConnectorPointsMap.ShapeConnectorData, curPt: PointF): Float {
        // Shape bounds are in editor units; each corner is scaled by zoomScale and offset by the
        // container's screen location, so the whole test runs in screen coordinates like curPt.
        val editorContainerLocationOnScreen = iTalkToZoomView.getEditorContainerLocation()
        // Corners are first pushed outward by snapVolume, giving a rectangle grown by snapVolume
        // on every side that marks the capture zone.
        var leftUpper = PointF(
            editorContainerLocationOnScreen[0] + shapeConnectorData.shapeLeft * iTalkToZoomView.zoomScale - snapVolume,
            editorContainerLocationOnScreen[1] + shapeConnectorData.shapeTop * iTalkToZoomView.zoomScale - snapVolume
        )
        var rightUpper = PointF(
            editorContainerLocationOnScreen[0] + (shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth) * iTalkToZoomView.zoomScale + snapVolume,
            editorContainerLocationOnScreen[1] + shapeConnectorData.shapeTop * iTalkToZoomView.zoomScale - snapVolume
        )
        var rightLower = PointF(
            editorContainerLocationOnScreen[0] + (shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth) * iTalkToZoomView.zoomScale + snapVolume,
            editorContainerLocationOnScreen[1] + (shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight) * iTalkToZoomView.zoomScale + snapVolume
        )
        var leftLower = PointF(
            editorContainerLocationOnScreen[0] + shapeConnectorData.shapeLeft * iTalkToZoomView.zoomScale - snapVolume,
            editorContainerLocationOnScreen[1] + (shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight) * iTalkToZoomView.zoomScale + snapVolume
        )
        val center = PointF(
            editorContainerLocationOnScreen[0] + (shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth / 2f) * iTalkToZoomView.zoomScale,
            editorContainerLocationOnScreen[1] + (shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight / 2f) * iTalkToZoomView.zoomScale
        )
        // The center lies inside the grown rectangle, so its sign against an edge is the inside
        // sign; curPt with the opposite sign (product < 0) lies outside that edge and the shape is
        // skipped with Float.MAX_VALUE.
        var lineFunc = MathUtil.getLineFunction(center, leftUpper, rightUpper)
        val valCurPtTop = MathUtil.getLineFunction(curPt, leftUpper, rightUpper)
        // A product of exactly 0 means curPt lies on the edge line, and it is kept as inside.
        if (valCurPtTop * lineFunc < 0) return Float.MAX_VALUE
        lineFunc = MathUtil.getLineFunction(center, rightUpper, rightLower)
        val valCurPtRight = MathUtil.getLineFunction(curPt, rightUpper, rightLower)
        if (valCurPtRight * lineFunc < 0) return Float.MAX_VALUE
        lineFunc = MathUtil.getLineFunction(center, rightLower, leftLower)
        val valCurPtBottom = MathUtil.getLineFunction(curPt, rightLower, leftLower)
        if (valCurPtBottom * lineFunc < 0) return Float.MAX_VALUE
        lineFunc = MathUtil.getLineFunction(center, leftLower, leftUpper)
        val valCurPtLeft = MathUtil.getLineFunction(curPt, leftLower, leftUpper)
        if (valCurPtLeft * lineFunc < 0) return Float.MAX_VALUE

        //shrink the corners back to the shape's own bounds.
        leftUpper = PointF(
            leftUpper.x + snapVolume,
            leftUpper.y + snapVolume
        )
        rightUpper = PointF(
            rightUpper.x - snapVolume,
            rightUpper.y + snapVolume
        )
        rightLower = PointF(
            rightLower.x - snapVolume,
            rightLower.y - snapVolume
        )
        leftLower = PointF(
            leftLower.x + snapVolume,
            leftLower.y - snapVolume
        )

        // Distances are measured to the shape's true edges, not the grown ones, so a point inside
        // the zone can still return a value up to about snapVolume and fail the caller's <
        // snapVolume test at the corners.
        val topDistance = abs(MathUtil.shortestDistanceToLineSegment(curPt, leftUpper, rightUpper))
        val rightDistance = abs(MathUtil.shortestDistanceToLineSegment(curPt, rightUpper, rightLower))
        val bottomDistance = abs(MathUtil.shortestDistanceToLineSegment(curPt, rightLower, leftLower))
        val leftDistance = abs(MathUtil.shortestDistanceToLineSegment(curPt, leftLower, leftUpper))
        // The list always has four entries, so minOrNull never returns null here.
        return listOf(topDistance, rightDistance, bottomDistance, leftDistance).minOrNull()!!
    }

    /**
     * Gets the nearest connector point pair for a given list of points and current point.
     * The pair contains the minimum distance and the corresponding point.
     *
     * @param pts The list of connector points to consider.
     * @param curPt The current point for which the nearest connector point pair is calculated.
     * @return A pair containing the minimum distance and the nearest connector point.
     */
    private fun getNearestConnectorPointPair(pts: List<PointF>, curPt: PointF): Pair<Float, PointF> {
        // minConnectorPoint stays (0, 0) with minDist Float.MAX_VALUE when pts is empty; callers
        // must check the distance before using the point.
        val minConnectorPoint = PointF()
        val tempConnectorPoint = PointF()
        var minDist = Float.MAX_VALUE
        val connectorPointsSize = pts.size
        for (i in 0 until connectorPointsSize) {
            tempConnectorPoint.set(pts[i].x, pts[i].y)
            val dist = MathUtil.distanceBetweenPoints(tempConnectorPoint, curPt)
            // Strict < keeps the first of equally near points.
            if (dist < minDist) {
                minDist = dist
                minConnectorPoint.set(tempConnectorPoint.x, tempConnectorPoint.y)
            }
        }
        return Pair(minDist, minConnectorPoint)
    }

    internal fun resetAllowances() {
        hResizeAllowance = 0f
        vResizeAllowance = 0f
    }

    fun setInitialWidthAndHeight(initialWidth: Float, initialHeight: Float) {
        this.initialWidth = initialWidth
        this.initialHeight = initialHeight
    }

    /**
     * Returns the connector points of the nearest shape within snapVolume (empty if none) plus the
     * snapped screen position, or (x, y) unchanged when no connector point is within snapVolume.
     */
    internal fun snapPosition(x: Float, y: Float): Pair<List<PointF>, Pair<Float, Float>> {
        val currentPoint = PointF(x, y)
        var nearestShapeId = ""
        // Shapes whose distance is Float.MAX_VALUE never beat this start value, so nearestShapeId
        // stays "" when every shape rejects the point.
        var minDistanceToOneShape = abs(Float.MAX_VALUE) //least value which is distance b/w the curPt and nearest shape found
        val pointList = mutableListOf<PointF>()


        for (keyValuePair in connectorPointsMap) {
            val distance = getDistanceFromShape(keyValuePair.value, currentPoint)
            if (distance < minDistanceToOneShape) {
                minDistanceToOneShape = distance
                nearestShapeId = keyValuePair.key
            }
        }

        // Only true when some shape won the loop, so nearestShapeId names a key present in the map
        // and the !! holds.
        if (minDistanceToOneShape < snapVolume) {
            val shapeConnectorData = connectorPointsMap[nearestShapeId]!!
            val connectorPoints = shapeConnectorData.visibleShapeConnectorPoints
            for (connectorPoint in connectorPoints)
                pointList.add(PointF(connectorPoint[0], connectorPoint[1]))
        }

        if (pointList.isNotEmpty()) {
            val editorContainerLocationOnScreen = iTalkToZoomView.getEditorContainerLocation()
            val closestConnectorPoint = getNearestConnectorPointPair(
                pointList,
                PointF(x - editorContainerLocationOnScreen[0], y - editorContainerLocationOnScreen[1])
            )
            // The connector points are compared with curPt shifted by the container location, and
            // that location is added back afterwards; the snap result is the point offset into
            // screen space.
            if (closestConnectorPoint.first < snapVolume) {
                val snapX = closestConnectorPoint.second.x + editorContainerLocationOnScreen[0]
                val snapY = closestConnectorPoint.second.y + editorContainerLocationOnScreen[1]
                return Pair(pointList, Pair(snapX, snapY))
            }
        }
        return Pair(pointList, Pair(x, y))
    }
}
