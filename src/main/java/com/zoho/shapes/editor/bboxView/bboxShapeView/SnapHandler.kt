package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.util.MathUtil
import kotlin.math.abs

/**
 * Snap helper for the bounding box. It keeps the box geometry (the SR fields), the rotation and
 * the snap allowances, and turns connector points and grid spans into snap guides and touch-mode
 * mappings.
 */
class SnapHandler(private val iTalkToZoomView: ITalkToZoomView, private val connectorPointsMap: ConnectorPointsMap, private val gridLines: GridLines,
                  private var snapVolume: Float, private val radiusDisp: Float) {

    private var initialWidth = 0f
    private var initialHeight = 0f
    private var totalWidthSR = 0f
    private var totalHeightSR = 0f
    private var totalWidthDuplicateSR = 0f
    private var totalHeightDuplicateSR = 0f
    private var bBoxPadding = 0f

    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f
    private var hResizeAllowanceEmbed = 0f
    private var vResizeAllowanceEmbed = 0f
    private var hResizeAllowanceConnector = 0f
    private var vResizeAllowanceConnector = 0f
    private var hResizeAllowanceAsp = 0f
    private var vResizeAllowanceAsp = 0f
    private var hMoveAllowance = 0f
    private var vMoveAllowance = 0f
    private var hCropMoveAllowance = 0f
    private var vCropMoveAllowance = 0f
    private var rotation = 0f
    private var angularAllowance = 0f

    private var maintainAspectRatio = false
    private var flipHSR = false
    private var flipVSR = false
    private var xOffset = 0f
    private var yOffset = 0f
    private var xOffsetSR = 0f
    private var yOffsetSR = 0f
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null

    private var minEmbededWidth = 0f
    private var minEmbededHeight = 0f

    private fun getHSnappedPoints(snappedGrids: ArrayList<Pair<Float, Pair<Float, Float>>>): ArrayList<Pair<PointF, PointF>> {
        val points = ArrayList<Pair<PointF, PointF>>()
        for ((top, startEnd) in snappedGrids) {
            // Each pair is (y, (startX, endX)). The guide line runs 1.5 × radiusDisp past both
            // ends of the span, so with radiusDisp = 4 it sticks out 6 on each side.
            val startPoint = PointF(startEnd.first - radiusDisp * 1.5f, top)
            val endPoint = PointF(startEnd.second + radiusDisp * 1.5f, top)
            val point = Pair(startPoint, endPoint)
            points.add(point)
        }
        return points
    }

    /**
     * Returns (distance, (point, index)) for the point nearest to currentPoint. currentPoint must
     * already be in screen coordinates, because the candidates are mapped to screen before they
     * are compared. On an empty list the result is (Float.MAX_VALUE, (PointF(), -1)).
     */
    private fun getNearestConnectorPointPair(pointList: List<PointF>, currentPoint: PointF): Pair<Float, Pair<PointF, Int>> {
        val pointsToConsider = ArrayList<PointF>()
        val loc = iTalkToZoomView.getEditorContainerLocation()
        // The angle is negated so the points are rotated back the opposite way to the box
        // rotation. toInt truncates it, so 12.9 degrees is used as -12.
        val angle = -this.rotation.toInt()
        // Center of the box in screen coordinates
        val pivotX = loc[0] + (xOffsetSR + bBoxPadding + (totalWidthSR - 2 * bBoxPadding) / 2) * iTalkToZoomView.zoomScale
        // This is the same point as xOffsetSR + totalWidthSR / 2. The padding is added and then
        // taken away again.
        val pivotY = loc[1] + (yOffsetSR + bBoxPadding + (totalHeightSR - 2 * bBoxPadding) / 2) * iTalkToZoomView.zoomScale

        val temp = PointF()
        for (eachPoint in pointList) {
            // Points are in unzoomed editor units. They are scaled by zoomScale and shifted by the
            // container location to reach screen space.
            temp.x = loc[0] + eachPoint.x * iTalkToZoomView.zoomScale
            temp.y = loc[1] + eachPoint.y * iTalkToZoomView.zoomScale
            val resultPointF = PointF()
            resultPointF.set(MathUtil.getRotatedValue(angle, temp.x, temp.y, pivotX, pivotY))
            pointsToConsider.add(resultPointF)
        }

        var nearestPoint = PointF()
        var nearestPointPosition = -1
        var minDistance = Float.MAX_VALUE
        val size = pointsToConsider.size
        var i = 0
        while (i < size) {
            val eachPoint = pointsToConsider[i]
            val distance = MathUtil.distanceBetweenPoints(eachPoint, currentPoint)
            // The comparison is strict, so on equal distances the earliest point is kept.
            if (distance < minDistance) {
                nearestPointPosition = i
                minDistance = distance
                // A copy is returned, so the caller never holds an element of pointsToConsider.
                nearestPoint = PointF(eachPoint.x, eachPoint.y)
            }
            i++
        }
        return Pair(minDistance, Pair(nearestPoint, nearestPointPosition))
    }

    private fun getOffsetRotationValue(rotation: Float): Pair<ArrayList<Pair<Float, Pair<Float, Float>>>, ArrayList<Pair<Float, Pair<Float, Float>>>> {
        val hGrids = java.util.ArrayList<Pair<Float, Pair<Float, Float>>>()
        val vGrids = java.util.ArrayList<Pair<Float, Pair<Float, Float>>>()

        var rotationSnapVal = 0f
        var angleConsidered = 0f
        // Each snap window is about ±4 degrees around a multiple of 90. 0..4 and 356..360 are
        // separate windows, so 358 snaps to 360 and not to 0. Any rotation outside 0..360, or in a
        // gap such as 4.5, falls to the else branch.
        when {
            (0 <= rotation) and (rotation <= 4) -> {
                rotationSnapVal = 0f
                angleConsidered = 0f
            }
            (86 <= rotation) and (rotation <= 94) -> {
                rotationSnapVal = 90f
                angleConsidered = 90f
            }
            (176 <= rotation) and (rotation <= 184) -> {
                rotationSnapVal = 180f
                angleConsidered = 180f
            }
            (266 <= rotation) and (rotation <= 274) -> {
                rotationSnapVal = 270f
                angleConsidered = 270f
            }
            (356 <= rotation) and (rotation <= 360) -> {
                rotationSnapVal = 360f
                angleConsidered = 360f
            }
            else -> {
                // -1 marks "no snap". It is never a real snap angle, because rotations below 0
                // never reach a snapping branch.
                rotationSnapVal = -1f
                angleConsidered = -1f
            }
        }
        // The allowance is the signed distance from the snapped angle. Rotation 92 gives 2, 358
        // gives -2, and 183 gives 3. With no snap it is 0.
        angularAllowance = if (rotationSnapVal != -1f) rotation - rotationSnapVal else 0f

        if (rotationSnapVal != -1f) {
            val ang = Math.toRadians(angleConsidered.toDouble())
            // Cosine and sine magnitudes of the snapped angle; the results are not used
            abs(Math.cos(ang))
            abs(Math.sin(ang))
            abs(Math.cos(ang))
            abs(Math.sin(ang))
        }

        return Pair(hGrids, vGrids)
    }

    /**
     * Remaps a handle by the quarter turn given in diffAngle. 45..134 moves each handle one step,
     * for example TOP_RIGHT becomes TOP_LEFT. 135..224 swaps it with the opposite handle. 225..314
     * moves it one step the other way.
     */
    private fun getRotatedBboxTouchMode(diffAngle: Float, bboxTouchMode: BBoxView.BBoxTouchMode?): BBoxView.BBoxTouchMode? {
        return when {
            (45f <= diffAngle) and (diffAngle <= 134f) -> {
                when (bboxTouchMode) {
                    BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
                    BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.BBoxTouchMode.TOP_LEFT
                    BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                    BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.BBoxTouchMode.TOP_RIGHT
                    BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
                    BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.BBoxTouchMode.TOP_MIDDLE
                    BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
                    BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                    else -> BBoxView.BBoxTouchMode.NONE
                }
            }
            (135f <= diffAngle) and (diffAngle <= 224f) -> {
                when (bboxTouchMode) {
                    BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                    BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
                    BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.BBoxTouchMode.TOP_RIGHT
                    BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.BBoxTouchMode.TOP_LEFT
                    BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                    BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
                    BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.BBoxTouchMode.TOP_MIDDLE
                    BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
                    else -> BBoxView.BBoxTouchMode.NONE
                }
            }
            (225f <= diffAngle) and (diffAngle <= 314f) -> {
                when (bboxTouchMode) {
                    BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.BBoxTouchMode.TOP_RIGHT
                    BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                    BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.BBoxTouchMode.TOP_LEFT
                    BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
                    BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
                    BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                    BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
                    BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.BBoxTouchMode.TOP_MIDDLE
                    else -> BBoxView.BBoxTouchMode.NONE
                }
            }
            else -> {
                // Below 45 or above 314, the mode comes back unchanged, null included.
                bboxTouchMode
            }
        }
    }

    // Offset of the fixed position from the handle point rotated around the box center
    private fun getRotatedPosSR(bBoxTouchMode: BBoxView.BBoxTouchMode, fixedPos: PointF): PointF {
        // The rotation is rounded to the nearest whole degree, so 44.5 becomes 45.
        // getNearestConnectorPointPair truncates its angle instead.
        val angle = Math.round(rotation)
        // For NONE or any mode not listed, pivotPoint stays equal to fixedPos, so the result is
        // (0, 0).
        var pivotPoint = PointF(fixedPos.x, fixedPos.y)
        when (bBoxTouchMode) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp = PointF(xOffsetSR, yOffsetSR)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp = PointF(xOffsetSR + totalWidthSR, yOffsetSR)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp = PointF(xOffsetSR, yOffsetSR + totalHeightSR)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp =
                    PointF(xOffsetSR + totalWidthSR, yOffsetSR + totalHeightSR)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.TOP_MIDDLE -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp = PointF(xOffsetSR + totalWidthSR/2, yOffsetSR)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.MIDDLE_LEFT -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp = PointF(xOffsetSR, yOffsetSR + totalHeightSR/2)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> {
                val pivot =
                    PointF(xOffsetSR + totalWidthSR/2, yOffsetSR + totalHeightSR/2)
                val temp = PointF(xOffsetSR + totalWidthSR, yOffsetSR + totalHeightSR/2)
                pivotPoint = MathUtil.getRotatedValue(angle, temp.x, temp.y, pivot.x, pivot.y)
            }
            else -> {}
        }
        // Example: with the box at (0, 0), size 100×50 and rotation 0, TOP_RIGHT maps to (100, 0).
        // A fixedPos of (110, 5) then gives (10, 5).
        return PointF(fixedPos.x - pivotPoint.x, fixedPos.y - pivotPoint.y)
    }

    /**
     * Maps a box handle to the extreme of the shape it lands on under the current rotation.
     * Rotations exactly at 0, 90, 180, 270 or 360 return null. So do values outside 1..359 and
     * fractional gaps such as 89.5.
     */
    private fun getShapeTouchMode(bBoxTouchModeSR: BBoxView.BBoxTouchMode?): BBoxView.ShapeTouchMode? {
        var shapeTouchMode: BBoxView.ShapeTouchMode? = null
        // In the 1..89 band each corner points at the extreme one quarter around from it, for
        // example TOP_LEFT gives TOP_MOST. Each edge middle points at the diagonal extreme between
        // two of them.
        if ((1 <= rotation) and (rotation <= 89)) {
            shapeTouchMode = when (bBoxTouchModeSR) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.ShapeTouchMode.TOP_MOST
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.ShapeTouchMode.RIGHT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.ShapeTouchMode.LEFT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.ShapeTouchMode.BOTTOM_MOST
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.ShapeTouchMode.TOP_RIGHT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.ShapeTouchMode.BOTTOM_RIGHT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.ShapeTouchMode.BOTTOM_LEFT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.ShapeTouchMode.TOP_LEFT_MOST
                else -> null
            }
        } else if ((91 <= rotation) and (rotation <= 179)) {
            shapeTouchMode = when (bBoxTouchModeSR) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.ShapeTouchMode.RIGHT_MOST
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.ShapeTouchMode.BOTTOM_MOST
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.ShapeTouchMode.TOP_MOST
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.ShapeTouchMode.LEFT_MOST
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.ShapeTouchMode.BOTTOM_RIGHT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.ShapeTouchMode.BOTTOM_LEFT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.ShapeTouchMode.TOP_LEFT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.ShapeTouchMode.TOP_RIGHT_MOST
                else -> null
            }
        } else if ((181 <= rotation) and (rotation <= 269)) {
            shapeTouchMode = when (bBoxTouchModeSR) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.ShapeTouchMode.BOTTOM_MOST
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.ShapeTouchMode.LEFT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.ShapeTouchMode.RIGHT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.ShapeTouchMode.TOP_MOST
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.ShapeTouchMode.BOTTOM_LEFT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.ShapeTouchMode.TOP_LEFT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.ShapeTouchMode.TOP_RIGHT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.ShapeTouchMode.BOTTOM_RIGHT_MOST
                else -> null
            }
        } else if ((271 <= rotation) and (rotation <= 359)) {
            shapeTouchMode = when (bBoxTouchModeSR) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.ShapeTouchMode.LEFT_MOST
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.ShapeTouchMode.TOP_MOST
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.ShapeTouchMode.BOTTOM_MOST
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.ShapeTouchMode.RIGHT_MOST
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.ShapeTouchMode.TOP_LEFT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.ShapeTouchMode.TOP_RIGHT_MOST
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.ShapeTouchMode.BOTTOM_RIGHT_MOST
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.ShapeTouchMode.BOTTOM_LEFT_MOST
                else -> null
            }
        }
        // The result is null whenever no band matches or the mode is not a handle.
        return shapeTouchMode
    }

}
