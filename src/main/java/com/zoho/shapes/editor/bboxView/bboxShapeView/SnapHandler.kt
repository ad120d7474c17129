/*
 * Snaps a bounding box to grid lines and connector points while it is moved, resized or rotated in
 * the shape editor, and returns corrected drag deltas along with guide-line segments to draw.
 * Callers first load the gesture state through the setters: offset, sizes, padding, handle, flips,
 * aspect flag and rotation. snapResize, snapResizeAngular, snapResizeConnector, snapTranslate,
 * snapTranslateAngular and snapRotate then read that state. The resize paths first run
 * handleSnapResize, which updates a working copy of the box (the fields ending in SR), and only
 * then measure its edges against the GridLines maps. Each snap is stored in an allowance field, so
 * every call returns the raw delta plus the previous correction minus the new one, which puts the
 * chosen edge on the chosen line.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.util.MathUtil
import kotlin.math.abs
import android.util.Log
import kotlin.math.cos
import kotlin.math.sin
import java.util.TreeMap
import kotlin.math.max
import kotlin.math.min
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo

/**
 * Holds three inputs: the editor view link, which supplies the zoom scale and the container
 * location; the connector point map, used for connector snapping; and the grid lines, whose
 * TreeMaps are keyed by line position with a (start, end) extent as value. snapVolume is a
 * distance in zoomed pixels. It is divided by the zoom scale before it is compared with editor
 * coordinates, and it is compared directly with screen distances in connector snapping. radiusDisp
 * lengthens every returned guide segment by 1.5 times its value at each end.
 */
class SnapHandler(private val iTalkToZoomView: ITalkToZoomView, private val connectorPointsMap: ConnectorPointsMap, private val gridLines: GridLines,
                  private var snapVolume: Float, private val radiusDisp: Float) {

    /**
     * Size of the box when the gesture began, and the unit of every diff: a diff is multiplied by
     * it to give zoomed pixels, and snapped results are divided by it again. Its width over height
     * is the ratio kept during aspect resizing, so initialHeight must be non-zero for that ratio
     * to be finite.
     */
    private var initialWidth = 0f
    private var initialHeight = 0f
    /**
     * Working width and height of the box, including the padding on both sides. handleSnapResize
     * changes them and the snap searches measure them. When the aspect ratio is kept, they follow
     * the ratio rather than the raw drag.
     */
    private var totalWidthSR = 0f
    private var totalHeightSR = 0f
    /**
     * Raw dragged size including padding, which always takes the full drag. It decides when the
     * box has been dragged past its opposite edge and must flip. When the aspect ratio is kept,
     * its difference from the working size shows how far the ratio pulled the box.
     */
    private var totalWidthDuplicateSR = 0f
    private var totalHeightDuplicateSR = 0f
    /**
     * Padding on each side of the box; the shape's own size is the total minus twice this value.
     */
    private var bBoxPadding = 0f

    /**
     * Resize snap corrections in editor units, left over from the previous call. Each snap call
     * adds the stored value back into its raw movement, then replaces it with the distance from
     * the edge to the newly chosen line.
     */
    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f
    /**
     * Extra resize correction that stops the inner size from dropping below minEmbededWidth or
     * minEmbededHeight.
     */
    private var hResizeAllowanceEmbed = 0f
    private var vResizeAllowanceEmbed = 0f
    /**
     * Offset in screen pixels from the dragged connector end to the connector point it last
     * snapped to.
     */
    private var hResizeAllowanceConnector = 0f
    private var vResizeAllowanceConnector = 0f
    /**
     * Correction between the raw size and the aspect-kept size, used only in the corner
     * aspect-ratio resize path.
     */
    private var hResizeAllowanceAsp = 0f
    private var vResizeAllowanceAsp = 0f
    /**
     * Move corrections, written by the moving overload of nearestGrid and read by snapTranslate
     * and snapTranslateAngular.
     */
    private var hMoveAllowance = 0f
    private var vMoveAllowance = 0f
    /**
     * Distance by which a box moved in snapTranslateAngular lies beyond the first or last corner
     * grid line, as set by nearestMaxLimitGrid.
     */
    private var hCropMoveAllowance = 0f
    private var vCropMoveAllowance = 0f
    /**
     * Box rotation in degrees. It is compared with 90 and 270 to swap width and height, and
     * snapResize sets it to 0 for the length of one call when a grid rotation is passed in.
     */
    private var rotation = 0f
    /**
     * Offset of the current angle from the snap angle it falls near, kept between snapRotate
     * calls; it is 0 when the angle is outside every snap band.
     */
    private var angularAllowance = 0f

    /**
     * When true, resizing keeps width over height equal to initialWidth over initialHeight.
     */
    private var maintainAspectRatio = false
    /**
     * Current flip state of the working box; toggled each time a resize drags an edge past its
     * opposite edge.
     */
    private var flipHSR = false
    private var flipVSR = false
    /**
     * Box position at gesture start, used as the base for moves. The SR pair below is the working
     * copy that resizing shifts so the opposite handle stays in place.
     */
    private var xOffset = 0f
    private var yOffset = 0f
    private var xOffsetSR = 0f
    private var yOffsetSR = 0f
    /**
     * Handle being dragged; handleSnapResize switches it to the mirrored handle when the box
     * flips.
     */
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null

    /**
     * Smallest allowed inner size for embedded content; below it, snapResize adds the embed
     * allowance.
     */
    private var minEmbededWidth = 0f
    private var minEmbededHeight = 0f

    /**
     * Turns each (y, (start, end)) match into a horizontal guide segment at that y, extended 1.5
     * times radiusDisp past each end. With radiusDisp 4 and the entry (30, (10, 50)), the segment
     * runs from (4, 30) to (56, 30). An empty input gives an empty result.
     */
    private fun getHSnappedPoints(snappedGrids: ArrayList<Pair<Float, Pair<Float, Float>>>): ArrayList<Pair<PointF, PointF>> {
        val points = ArrayList<Pair<PointF, PointF>>()
        for ((top, startEnd) in snappedGrids) {
            val startPoint = PointF(startEnd.first - radiusDisp * 1.5f, top)
            val endPoint = PointF(startEnd.second + radiusDisp * 1.5f, top)
            val point = Pair(startPoint, endPoint)
            points.add(point)
        }
        return points
    }

    /**
     * Moves each editor-space point to screen space (container location plus point times zoom),
     * then turns it by minus the box rotation around the box's inner center. This puts the points
     * in the same unturned frame in which snapResizeConnector places the dragged corner. Returns
     * the smallest distance to currentPoint, the turned point and its index; when distances are
     * equal, the first point wins. An empty list gives Float.MAX_VALUE, an empty PointF and index
     * -1.
     */
    private fun getNearestConnectorPointPair(pointList: List<PointF>, currentPoint: PointF): Pair<Float, Pair<PointF, Int>> {
        val pointsToConsider = ArrayList<PointF>()
        val loc = iTalkToZoomView.getEditorContainerLocation()
        val angle = -this.rotation.toInt()
        // Center of the box in screen coordinates
        val pivotX = loc[0] + (xOffsetSR + bBoxPadding + (totalWidthSR - 2 * bBoxPadding) / 2) * iTalkToZoomView.zoomScale
        val pivotY = loc[1] + (yOffsetSR + bBoxPadding + (totalHeightSR - 2 * bBoxPadding) / 2) * iTalkToZoomView.zoomScale

        val temp = PointF()
        for (eachPoint in pointList) {
            temp.x = loc[0] + eachPoint.x * iTalkToZoomView.zoomScale
            temp.y = loc[1] + eachPoint.y * iTalkToZoomView.zoomScale
            val resultPointF = PointF()
            // temp is reused for every point, so the turned result is copied into a new PointF
            // before it is stored.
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
            if (distance < minDistance) {
                nearestPointPosition = i
                minDistance = distance
                nearestPoint = PointF(eachPoint.x, eachPoint.y)
            }
            i++
        }
        return Pair(minDistance, Pair(nearestPoint, nearestPointPosition))
    }

    /**
     * Places the absolute angle in a snap band: plus or minus 4 degrees around 90, 180 or 270, or
     * within 4 degrees above 0 or below 360. It stores the angle's offset from the band's center
     * in angularAllowance; outside every band the allowance becomes 0. For 92 the band is 90 and
     * the allowance is 2; for 357 the band is 360 and the allowance is -3; for 50 there is no band
     * and the allowance is 0. Values such as 4.5 fall between bands.
     */
    private fun getOffsetRotationValue(rotation: Float): Pair<ArrayList<Pair<Float, Pair<Float, Float>>>, ArrayList<Pair<Float, Pair<Float, Float>>>> {
        val hGrids = java.util.ArrayList<Pair<Float, Pair<Float, Float>>>()
        val vGrids = java.util.ArrayList<Pair<Float, Pair<Float, Float>>>()

        var rotationSnapVal = 0f
        var angleConsidered = 0f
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
                rotationSnapVal = -1f
                angleConsidered = -1f
            }
        }
        // Stored for the next snapRotate call, which adds it back to its angle before classifying
        // again.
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
     * Maps a box handle to the handle it becomes after the box turns by a quarter, half or
     * three-quarter turn: 45 to 134 degrees, 135 to 224 and 225 to 314. Any other angle returns
     * the handle unchanged, including angles below 45, above 314, or in fractional gaps such as
     * 134.5. Inside a band, a non-handle mode or null gives NONE. snapResize passes 360 minus the
     * rotation: at rotation 90 the angle is 270 and TOP_LEFT becomes TOP_RIGHT, while at rotation
     * 0 the angle is 360 and nothing changes.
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
                bboxTouchMode
            }
        }
    }

    // Offset of the fixed position from the handle point rotated around the box center
    private fun getRotatedPosSR(bBoxTouchMode: BBoxView.BBoxTouchMode, fixedPos: PointF): PointF {
        // Finds where the named handle of the working box sits once the box is turned by the
        // rounded rotation around its center, then returns fixedPos minus that spot. Adding the
        // result to xOffsetSR and yOffsetSR moves the box so the handle lands back on fixedPos.
        // For a 100 by 100 box at (0, 0) and rotation 0, a MIDDLE_RIGHT query for (90, 50) gives
        // (-10, 0). Modes without a handle leave the pivot at fixedPos and return (0, 0).
        val angle = Math.round(rotation)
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
        return PointF(fixedPos.x - pivotPoint.x, fixedPos.y - pivotPoint.y)
    }

    /**
     * Returns a ShapeTouchMode only when the rotation lies in one of the bands 1 to 89, 91 to 179,
     * 181 to 269 or 271 to 359, mapping each handle to a mode for that band. It returns null at 0,
     * 90, 180, 270 and 360, and for fractional values just outside a band. snapResize goes on to
     * grid snapping only when this is null, so boxes tilted inside a band resize with the drag
     * unchanged.
     */
    private fun getShapeTouchMode(bBoxTouchModeSR: BBoxView.BBoxTouchMode?): BBoxView.ShapeTouchMode? {
        var shapeTouchMode: BBoxView.ShapeTouchMode? = null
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
        return shapeTouchMode
    }

    /**
     * Vertical counterpart of getHSnappedPoints: each (x, (start, end)) becomes a segment at that
     * x, from start minus 1.5 times radiusDisp to end plus the same amount.
     */
    private fun getVSnappedPoints(snappedGrids: ArrayList<Pair<Float, Pair<Float, Float>>>): ArrayList<Pair<PointF, PointF>> {
        val snappedPoints = arrayListOf<Pair<PointF, PointF>>()
        snappedGrids.forEach {
            val first = PointF(it.first, it.second.first - radiusDisp * 1.5f)
            val second = PointF(it.first, it.second.second + radiusDisp * 1.5f)
            snappedPoints.add(Pair(first, second))
        }
        return snappedPoints
    }

    // Resizes the snapped box while a handle is dragged, keeping the aspect ratio when required.
    // When the box is dragged past its opposite edge it is flipped and the touch mode switches
    // to the mirrored handle.
    private fun handleSnapResize(
        bBoxTouchMode: BBoxView.BBoxTouchMode?,
        diffX: Float,
        diffY: Float
    ) {
        // thPP is the total size at which the inner size is zero; below it, the box has been
        // dragged past its opposite edge.
        val thPP = bBoxPadding * 2f
        // Rotation rounded to whole degrees, because MathUtil.getRotatedValue takes an Int angle
        // here.
        val quadrant = Math.round(rotation)
        // Ratio taken from the gesture's start size; every aspect step changes width by the height
        // change times this ratio.
        val ar = initialWidth / initialHeight
        when (bBoxTouchMode) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> {
                // Screen position of the opposite (bottom-right) corner before the size changes;
                // the resize must keep this point fixed.
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                // prevX and prevY are the raw inner size before this step, and currX and currY the
                // size after it. The top-left handle grows the box when moved up or left, hence
                // the minus signs. abs keeps the sizes positive once the box has been dragged
                // through zero.
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f - diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f - diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                // Keeps the ratio by growing along whichever axis leads. lineFunction is positive
                // when width is ahead of the ratio and negative when height is. When the step
                // crosses the ratio line (product below zero), only the part past the crossing
                // counts. With ar 2, prev (100, 60) and curr (130, 60): y0 is -20 and y1 is 10,
                // and getXVal(60) is 120, below 130. So width grows by 30 minus 20, that is 10,
                // and height grows by 5.
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______361______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______366______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______373______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______378______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______387______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______392______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                // The raw size always takes the full drag; without a kept aspect ratio, the
                // working size simply copies it.
                totalWidthDuplicateSR += -diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += -diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                // Pins the opposite corner by moving the offset by the gap between the corner's
                // old position p2 and where the resized box now puts it. At rotation 0, growing
                // the width by 10 from the top-left handle gives twist1.x of -10. The left edge
                // then moves left by 10 while the right edge stays.
                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_RIGHT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                // Position of that corner after pinning, captured before any flip so that twist2
                // can pin it again after the sizes below are mirrored.
                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                // An inner size of exactly zero is pushed one unit below zero, so the flip branch
                // runs and a zero-size box is never kept. With thPP 20, a size of 20 becomes 19,
                // then 21 after mirroring.
                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                // The box has been dragged past its opposite edge: this toggles the horizontal
                // flip and mirrors the raw size around thPP. With thPP 20 and a raw width of 15,
                // overshoot is -10 and the width becomes 25, an inner width of 5. When the aspect
                // ratio is kept, only the raw size is mirrored.
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                // Same zero nudge and mirroring for the height, toggling the vertical flip.
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                // Pins the corner again after mirroring; when nothing was mirrored the sizes are
                // unchanged and this shift is zero.
                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_RIGHT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                // A flip puts the box on the other side of the pinned corner. The offset moves by
                // the inner width along the box's turned x axis (cos, sin) and by the inner height
                // along its turned y axis (-sin, cos). At rotation 0, a horizontal flip from this
                // handle just adds the inner width to xOffsetSR. The handle then becomes the
                // mirrored one, so later steps grow the box from its new side.
                val rot = Math.toRadians(quadrant.toDouble())
                if (flippedH && flippedV) {
                    Log.d("flip", "::topLeft -> bottomRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                } else if (flippedH) {
                    Log.d("flip", "::topLeft -> topRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_RIGHT
                } else if (flippedV) {
                    Log.d("flip", "::topLeft -> bottomLeft::")
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_LEFT
                }


            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> {
                // Same scheme as the top-left branch, with the bottom-left corner pinned. The
                // right handle grows the width when moved right, so diffX is added.
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f + diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f - diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______493______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______498______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______505______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______510______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______519______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______524______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }

                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += -diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                // Pins the bottom-left corner using the same gap calculation.
                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_LEFT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_LEFT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                val rot = Math.toRadians(quadrant.toDouble())

                // Flips move the box back along its turned x axis, because the width now extends
                // to the left of the pinned corner.
                if (flippedH && flippedV) {
                    Log.d("flip", "::topRight -> bottomLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_LEFT
                } else if (flippedH) {
                    Log.d("flip", "::topRight -> topLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_LEFT
                } else if (flippedV) {
                    Log.d("flip", "::topRight -> bottomRight::")
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                }

            }

            // Bottom-left branch: the top-right corner is pinned, diffX is subtracted from the
            // width and diffY is added to the height.
            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f - diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f + diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______796______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______801______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______808______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______813______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______822______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______827______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }

                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += -diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_RIGHT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_RIGHT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                // A vertical flip moves the box up along its turned y axis so it sits above the
                // pinned top-right corner; a horizontal flip moves it to the right.
                val rot = Math.toRadians(quadrant.toDouble())
                if (flippedH && flippedV) {
                    Log.d("flip", "::bottomLeft -> topRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_RIGHT
                } else if (flippedH) {
                    Log.d("flip", "::bottomLeft -> bottomRight::")
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                } else if (flippedV) {
                    Log.d("flip", "::bottomLeft -> topLeftt::")
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_LEFT
                }

            }
            // Bottom-right branch: the top-left corner is pinned and both diffs are added to the
            // size.
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )
                val prevX = abs(totalWidthDuplicateSR - bBoxPadding * 2f)
                val prevY = abs(totalHeightDuplicateSR - bBoxPadding * 2f)
                val currX = abs(totalWidthDuplicateSR - bBoxPadding * 2f + diffX)
                val currY = abs(totalHeightDuplicateSR - bBoxPadding * 2f + diffY)
                val stepX = currX - prevX
                val stepY = currY - prevY
                if (maintainAspectRatio) {
                    val y0 = lineFunction(prevX, prevY, ar)
                    val y1 = lineFunction(currX, currY, ar)
                    val product = y0 * y1
                    if (product < 0) {
                        if (y1 > 0) {
                            if (getXVal(prevY, ar) < currX) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______928______")
                                totalWidthSR = stepX - (getXVal(prevY, ar) - prevX) + totalWidthSR
                                totalHeightSR = (stepX - (getXVal(prevY, ar) - prevX)) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______933______")
                                totalHeightSR = getYVal(currX, ar) - currY + stepY + totalHeightSR
                                totalWidthSR = (getYVal(currX, ar) - currY + stepY) * ar + totalWidthSR
                            }
                        } else {
                            if (getYVal(totalWidthSR - bBoxPadding * 2f, ar) > currY) {
                                Log.d("aspect", "X - increment")
                                Log.d("aspect", "______940______")
                                totalWidthSR = getXVal(currY, ar) - currX + stepX + totalWidthSR
                                totalHeightSR = (getXVal(currY, ar) - currX + stepX) / ar + totalHeightSR
                            } else {
                                Log.d("aspect", "Y - increment")
                                Log.d("aspect", "______945______")
                                totalHeightSR = stepY - (getYVal(prevX, ar) - prevY) + totalHeightSR
                                totalWidthSR = (stepY - (getYVal(prevX, ar) - prevY)) * ar + totalWidthSR
                            }
                        }
                    } else if (product >= 0) {
                        if (y1 > 0 || y0 > 0) {
                            Log.d("aspect", "X - increment")
                            Log.d("aspect", "______954______")
                            totalWidthSR += stepX
                            totalHeightSR = stepX / ar + totalHeightSR
                        } else {
                            Log.d("aspect", "Y - increment")
                            Log.d("aspect", "______959______")
                            totalHeightSR += stepY
                            totalWidthSR = stepY * ar + totalWidthSR
                        }
                    }

                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }
                totalWidthDuplicateSR += diffX
                val newWidth = totalWidthDuplicateSR
                totalHeightDuplicateSR += diffY
                val newHeight = totalHeightDuplicateSR

                if (!maintainAspectRatio) {
                    totalWidthSR = newWidth
                    totalHeightSR = newHeight
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_LEFT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                var flippedH = false
                var flippedV = false

                if (totalWidthDuplicateSR == thPP) {
                    totalWidthDuplicateSR -= 1f
                    if (totalWidthSR == thPP) {
                        totalWidthSR -= 1f
                    }
                }
                if (totalWidthDuplicateSR < thPP) {
                    flippedH = true
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthDuplicateSR - thPP) * 2f
                    totalWidthDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalWidthSR -= overshoot
                    }
                }

                if (totalHeightDuplicateSR == thPP) {
                    totalHeightDuplicateSR -= 1f
                    if (totalHeightSR == thPP) {
                        totalHeightSR -= 1f
                    }
                }
                if (totalHeightDuplicateSR < thPP) {
                    flippedV = true
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightDuplicateSR - thPP) * 2f
                    totalHeightDuplicateSR -= overshoot
                    if (!maintainAspectRatio) {
                        totalHeightSR -= overshoot
                    }
                }

                val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_LEFT, p2Temp)
                xOffsetSR += twist2.x
                yOffsetSR += twist2.y

                // Flips move the box back along its turned axes so it sits left of, or above, the
                // pinned top-left corner.
                val rot = Math.toRadians(quadrant.toDouble())
                if (flippedH && flippedV) {
                    Log.d("flip", "::bottomRight -> topLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_LEFT
                } else if (flippedH) {
                    Log.d("flip", "::bottomRight -> bottomLeft::")
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_LEFT
                } else if (flippedV) {
                    Log.d("flip", "::bottomRight -> topRight::")
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_RIGHT
                }

            }
            // Middle handles change one side only, and the middle point of the opposite side is
            // pinned. When the aspect ratio is kept, the other dimension therefore grows evenly on
            // both sides of the center line.
            BBoxView.BBoxTouchMode.TOP_MIDDLE -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                // Moving the top handle down (positive diffY) shrinks the height. With a kept
                // ratio the width follows by diffY times ar, so with ar 2 and diffY 5 the height
                // drops by 5 and the width by 10.
                totalHeightSR -= diffY

                if (maintainAspectRatio) {
                    totalWidthSR -= diffY * ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_MIDDLE, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                // An inner height of exactly zero is pushed one unit below to force a flip, with
                // the width kept in ratio.
                if (totalHeightSR == thPP) {
                    totalHeightSR -= 1f
                    if (maintainAspectRatio) {
                        totalWidthSR -= 1f * ar
                    }
                }

                // Runs only on a flip. It mirrors the height around thPP, pins the bottom middle
                // point again, then moves the box along its turned y axis so it lies below that
                // point. The drag then continues as BOTTOM_MIDDLE; without a flip the first pin is
                // enough.
                if (totalHeightSR < thPP) {
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightSR - thPP) * 2f
                    totalHeightSR -= overshoot
                    if (maintainAspectRatio) {
                        totalWidthSR -= overshoot * ar
                    }

                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.BOTTOM_MIDDLE, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR += (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR -= (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                }
            }
            // Right handle: the width grows by diffX, and by diffX divided by ar in height when
            // the ratio is kept; the left middle point is pinned.
            BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalWidthSR += diffX

                if (maintainAspectRatio) {
                    totalHeightSR += diffX / ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_LEFT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalWidthSR == thPP) {
                    totalWidthSR -= 1f
                    if (maintainAspectRatio) {
                        totalHeightSR -= 1f / ar
                    }
                }

                // On a flip, the box moves left along its turned x axis past the pinned left
                // middle point, and the drag continues as MIDDLE_LEFT.
                if (totalWidthSR < thPP) {
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthSR - thPP) * 2f
                    totalWidthSR -= overshoot
                    if (maintainAspectRatio) {
                        totalHeightSR -= overshoot / ar
                    }

                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_LEFT, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR -= (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR -= (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.MIDDLE_LEFT

                }
            }
            // Bottom handle: the height grows by diffY and the top middle point is pinned. A flip
            // moves the box up above that point and switches the handle to TOP_MIDDLE.
            BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalHeightSR += diffY

                if (maintainAspectRatio) {
                    totalWidthSR += diffY * ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_MIDDLE, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalHeightSR == thPP) {
                    totalHeightSR -= 1f
                    if (maintainAspectRatio) {
                        totalWidthSR -= 1f * ar
                    }
                }

                if (totalHeightSR < thPP) {
                    flipVSR = !flipVSR
                    val overshoot = (totalHeightSR - thPP) * 2f
                    totalHeightSR -= overshoot
                    if (maintainAspectRatio) {
                        totalWidthSR -= overshoot * ar
                    }
                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.TOP_MIDDLE, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR -= (totalHeightSR - thPP) * cos(rot).toFloat()
                    xOffsetSR += (totalHeightSR - thPP) * sin(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.TOP_MIDDLE
                }
            }
            // Left handle: moving left (negative diffX) grows the width and the right middle point
            // is pinned. A flip moves the box to the right of that point and switches the handle
            // to MIDDLE_RIGHT.
            BBoxView.BBoxTouchMode.MIDDLE_LEFT -> {
                val p2 = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                totalWidthSR -= diffX

                if (maintainAspectRatio) {
                    totalHeightSR -= diffX / ar
                    Log.d("aspect", "::::${ar}____${(totalWidthSR - 2f * bBoxPadding) / (totalHeightSR - 2f * bBoxPadding)}::::")
                }

                val twist1 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_RIGHT, p2)
                xOffsetSR += twist1.x
                yOffsetSR += twist1.y

                val p2Temp = MathUtil.getRotatedValue(
                    quadrant,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR / 2,
                    xOffsetSR + totalWidthSR / 2,
                    yOffsetSR + totalHeightSR / 2
                )

                if (totalWidthSR == thPP) {
                    totalWidthSR -= 1f
                    if (maintainAspectRatio) {
                        totalHeightSR -= 1f / ar
                    }
                }

                if (totalWidthSR < thPP) {
                    flipHSR = !flipHSR
                    val overshoot = (totalWidthSR - thPP) * 2f
                    totalWidthSR -= overshoot
                    if (maintainAspectRatio) {
                        totalHeightSR -= overshoot / ar
                    }
                    val twist2 = getRotatedPosSR(BBoxView.BBoxTouchMode.MIDDLE_RIGHT, p2Temp)
                    xOffsetSR += twist2.x
                    yOffsetSR += twist2.y
                    val rot = Math.toRadians(quadrant.toDouble())
                    yOffsetSR += (totalWidthSR - thPP) * sin(rot).toFloat()
                    xOffsetSR += (totalWidthSR - thPP) * cos(rot).toFloat()
                    bBoxTouchModeSR = BBoxView.BBoxTouchMode.MIDDLE_RIGHT

                }
            }
            else -> {}
        }
    }

    // Tests the point against the shape's bounds grown by the snap volume, in the unrotated frame of the bbox.
    private fun isPointInsideShape(shapeConnectorData: ConnectorPointsMap.ShapeConnectorData, currentPoint: PointF): Boolean {

        // Integer part of the shape's own rotation, used to turn the shape's corners around the
        // shape's center.
        val rotatedRadians: Int = shapeConnectorData.shapeRotation.toInt()
        // The four corners of the shape, grown on every side by snapVolume divided by the zoom
        // scale and turned by the shape's rotation around its center. They are in editor
        // coordinates, in the order top-left, top-right, bottom-right, bottom-left of the unturned
        // rectangle.
        var shapeConnectorDataBoxLeft: PointF =
            MathUtil.getRotatedValue(
                rotatedRadians,
                        shapeConnectorData.shapeLeft - (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                shapeConnectorData.shapeTop - (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                        shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth / 2,
                        shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight / 2
            )

        var rotatedTopLeft: PointF = MathUtil.getRotatedValue(
            rotatedRadians,
                    shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth + (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                    shapeConnectorData.shapeTop - (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                    shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth / 2,
                    shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight / 2
        )

        var rotatedLeft: PointF =
            MathUtil.getRotatedValue(
                rotatedRadians,
                        shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth + (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                        shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight + (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                        shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth / 2,
                        shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight / 2
            )

        var rotatedBottomRight: PointF = MathUtil.getRotatedValue(
            rotatedRadians,
                    shapeConnectorData.shapeLeft - (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                    shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight + (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()),
                    shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth / 2,
                    shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight / 2
        )

        var shapeCenter: PointF =
            PointF(
                    shapeConnectorData.shapeLeft + shapeConnectorData.shapeWidth
                            / 2,
                    shapeConnectorData.shapeTop + shapeConnectorData.shapeHeight
                            / 2
            )

        // Converts the corners and the shape's center to screen coordinates: point times zoom plus
        // the editor container's location.
        val locationArray = iTalkToZoomView.editorContainerLocation
        val shapeConnectorDataBoxLeftPoint = PointF(
                shapeConnectorDataBoxLeft.x * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                shapeConnectorDataBoxLeft.y * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
        val rotatedTopLeftPoint = PointF(
                rotatedTopLeft.x * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                rotatedTopLeft.y * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
        val rotatedLeftPoint = PointF(
                rotatedLeft.x * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                rotatedLeft.y * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
        val rotatedBottomRightPoint = PointF(
                rotatedBottomRight.x * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                rotatedBottomRight.y * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
        val shapeCenterPoint = PointF(
                shapeCenter.x * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                shapeCenter.y * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
        // shapeCenter is reused to hold the bounding box's inner center in screen space. It must
        // be set before the turns below, which all pivot on it, and only the last of those turns
        // overwrites it with the turned shape center.
        shapeCenter = PointF(
                (xOffsetSR + bBoxPadding + (totalWidthSR - 2 * bBoxPadding) / 2)
                        * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                (yOffsetSR + bBoxPadding + (totalHeightSR - 2 * bBoxPadding) / 2)
                        * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
        // Turning everything by minus the box rotation brings the shape into the box's unturned
        // frame, which is the frame in which snapResizeConnector computes currentPoint.
        val rotatedRadiansfterRotatingShapeCenter: Int = -rotation.toInt()
        shapeConnectorDataBoxLeft = MathUtil.getRotatedValue(
            rotatedRadiansfterRotatingShapeCenter,
                shapeConnectorDataBoxLeftPoint.x, shapeConnectorDataBoxLeftPoint.y,
                shapeCenter.x, shapeCenter.y
        )
        rotatedTopLeft = MathUtil.getRotatedValue(
            rotatedRadiansfterRotatingShapeCenter,
                rotatedTopLeftPoint.x, rotatedTopLeftPoint.y, shapeCenter.x,
                shapeCenter.y
        )
        rotatedLeft = MathUtil.getRotatedValue(
            rotatedRadiansfterRotatingShapeCenter,
                rotatedLeftPoint.x, rotatedLeftPoint.y, shapeCenter.x,
                shapeCenter.y
        )
        rotatedBottomRight = MathUtil.getRotatedValue(
            rotatedRadiansfterRotatingShapeCenter,
                rotatedBottomRightPoint.x, rotatedBottomRightPoint.y, shapeCenter.x,
                shapeCenter.y
        )
        shapeCenter = MathUtil.getRotatedValue(
            rotatedRadiansfterRotatingShapeCenter,
                shapeCenterPoint.x, shapeCenterPoint.y, shapeCenter.x,
                shapeCenter.y
        )
        // Point-in-quadrilateral test. For each edge in turn, the shape's center and the point
        // must give line-function values whose product is non-negative, meaning the same sign or
        // one of them zero. Any edge that separates them returns false, and points on an edge
        // count as inside. The test treats the four corners as a convex outline, which a turned
        // rectangle is.
        val toWords = currentPoint
        var line1 =
            MathUtil.getLineFunction(shapeCenter, shapeConnectorDataBoxLeft, rotatedTopLeft)
        var line2 = MathUtil.getLineFunction(
                toWords,
                shapeConnectorDataBoxLeft,
                rotatedTopLeft
        )
        if (line1 * line2 >= 0) {
            line1 = MathUtil.getLineFunction(shapeCenter, rotatedTopLeft, rotatedLeft)
            line2 = MathUtil.getLineFunction(toWords, rotatedTopLeft, rotatedLeft)
            if (line1 * line2 >= 0) {
                line1 = MathUtil.getLineFunction(shapeCenter, rotatedLeft, rotatedBottomRight)
                line2 = MathUtil.getLineFunction(
                        toWords,
                        rotatedLeft,
                        rotatedBottomRight
                )
                if (line1 * line2 >= 0) {
                    line1 = MathUtil.getLineFunction(
                            shapeCenter,
                            rotatedBottomRight,
                            shapeConnectorDataBoxLeft
                    )
                    line2 = MathUtil.getLineFunction(
                            toWords,
                            rotatedBottomRight,
                            shapeConnectorDataBoxLeft
                    )
                    if (line1 * line2 >= 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Smallest range that covers both ranges: (10, 50) and (30, 80) give (10, 80). Used to stretch
     * a guide line across both the line's own extent and the box side it touches.
     */
    private fun modifiedRange(primaryRange: Pair<Float, Float>, secondary: Pair<Float, Float>): Pair<Float, Float> {
        return Pair<Float, Float>(
            min(primaryRange.first, secondary.first), max(primaryRange.second, secondary.second)
        )
    }

    /**
     * Like modifiedRange, except that a secondary range lying wholly before or after the primary
     * one is first moved to touch it, keeping its length. With primary (100, 200), the secondary
     * (10, 40) becomes (70, 100), so the result is (70, 200) rather than (10, 200); the secondary
     * (300, 330) gives (100, 230). Overlapping or touching ranges give the plain union.
     */
    internal fun modifiedRangeForCropPicture(primaryRange: Pair<Float, Float>, secondary: Pair<Float, Float>): Pair<Float, Float> {
        return if (primaryRange.first > secondary.second) {
            modifiedRange(
                primaryRange,
                Pair(primaryRange.first - (secondary.second - secondary.first), primaryRange.first)
            )
        } else if (primaryRange.second < secondary.first) {
            modifiedRange(
                primaryRange,
                Pair(primaryRange.second, primaryRange.second + (secondary.second - secondary.first)))
        } else modifiedRange(primaryRange, secondary)
    }

    /**
     * Uses the TreeMap's ceiling and floor entries to find the grid line nearest to offset, and
     * returns it only when it lies within snapVolume divided by the zoom scale; otherwise returns
     * null. A tie goes to the lower line, and when one side has no entry the other is used. With
     * lines at 100 and 120, offset 108, zoom 2 and snapVolume 10, the lower line is 8 away but the
     * limit is 5, so the result is null. With snapVolume 20 the limit is 10 and the line at 100 is
     * returned.
     */
    private fun nearestGrid(offset: Float, grid: TreeMap<Float, Pair<Float, Float>>, snapVolume: Float = this.snapVolume): Map.Entry<Float, Pair<Float, Float>>? {
        var ceiling = grid.ceilingEntry(offset)
        val below = grid.floorEntry(offset)
        return if (ceiling != null && below != null) {
            if (!(ceiling.key - offset < (offset - below.key))) ceiling = below
            if (abs(offset - ceiling.key) <= snapVolume / iTalkToZoomView.zoomScale.toFloat()) ceiling else null
        } else {
            if (ceiling == null) ceiling = below
            if (abs(offset - ceiling.key) <= snapVolume / iTalkToZoomView.zoomScale.toFloat()) ceiling else null
        }
    }

    /**
     * Checks whether a box span lies wholly beyond the outermost corner lines by more than the
     * zoomed snap volume. When start is past the highest key, the crop move allowance (h for
     * vertical lines, v for horizontal) becomes start minus that key, and that line is returned
     * with a range reaching to the box. When end is before the lowest key, the allowance becomes
     * end minus that key, a negative value. Otherwise the allowance is reset to 0 and null is
     * returned. With a highest key of 500, a snap limit of 10 and start 520, the allowance is 20.
     */
    private fun nearestMaxLimitGrid(start: Float, end: Float, currentPosition: Pair<Float, Float>, isVertical: Boolean): Pair<Float, Pair<Float, Float>>? {
        val lowestGrid: Map.Entry<Float, Pair<Float, Float>> = if(isVertical) gridLines.cornerVLines.firstEntry() else gridLines.cornerHLines.firstEntry()
        val highestGrid: Map.Entry<Float, Pair<Float, Float>> = if(isVertical) gridLines.cornerVLines.lastEntry() else gridLines.cornerHLines.lastEntry()

        return when {
            start >= highestGrid.key + (this.snapVolume / (iTalkToZoomView.zoomScale).toFloat()) -> {
                if(isVertical) hCropMoveAllowance = (start - highestGrid.key)
                else vCropMoveAllowance = (start - highestGrid.key)
                Pair(highestGrid.key, modifiedRangeForCropPicture(highestGrid.value, currentPosition))
            }
            end <= lowestGrid.key - (this.snapVolume / iTalkToZoomView.zoomScale.toFloat()) -> {
                if(isVertical) hCropMoveAllowance = (end - lowestGrid.key)
                else vCropMoveAllowance = (end - lowestGrid.key)
                Pair(lowestGrid.key, modifiedRangeForCropPicture(lowestGrid.value, currentPosition))
            }
            else -> {
                if(isVertical) hCropMoveAllowance = 0f
                else vCropMoveAllowance = 0f
                null
            }
        }
    }

    internal fun getGridLines(): GridLines {
        return gridLines
    }

    /**
     * Finds the shape's connector point nearest to from by a linear scan; each point is an array
     * holding x then y, and when distances are equal the first point wins. The !! throws a
     * NullPointerException when connectorPointsMap has no entry for shapeId. An empty list returns
     * a zero PointF with index Int.MAX_VALUE.
     */
    internal fun getNearestConnectorPointPair(from: PointF, shapeId: String): Pair<PointF, Int> {
        val to = PointF()
        var pointIndex = Int.MAX_VALUE
        var maxDistance = Float.MAX_VALUE

        val shapeConnectorData = connectorPointsMap[shapeId]!!
        val points = shapeConnectorData.shapeConnectorPoints

        points.forEachIndexed { i: Int, point: Array<Float> ->
            val distance: Float = MathUtil.distanceBetweenPoints(point[0], point[1], from.x, from.y)
            if (distance < maxDistance) {
                to.set(point[0], point[1])
                pointIndex = i
                maxDistance = distance
            }
        }
        return Pair(to, pointIndex)
    }

    /**
     * Each call multiplies the snap volume by five, so repeated calls compound: 8 becomes 40, then
     * 200. It widens every later snap test, connector snapping included.
     */
    fun increaseSnapVolume() {
        this.snapVolume *= 5
    }

    /**
     * Clears the resize, aspect, embed, move and connector corrections, so the next gesture starts
     * from the raw drag. The crop move allowances are not cleared here; nearestMaxLimitGrid sets
     * them again on every snapTranslateAngular call.
     */
    fun resetAllowances() {
        hResizeAllowance = 0f
        vResizeAllowance = 0f
        hResizeAllowanceAsp = 0f
        vResizeAllowanceAsp = 0f
        hResizeAllowanceEmbed = 0f
        vResizeAllowanceEmbed = 0f
        hMoveAllowance = 0f
        vMoveAllowance = 0f
        hResizeAllowanceConnector = 0f
        vResizeAllowanceConnector = 0f
    }

    /**
     * Sets the dragged handle, which snapResize and snapResizeConnector read and may switch when
     * the box flips.
     */
    fun setBBoxTouchMode(bBoxTouchMode: BBoxView.BBoxTouchMode?) {
        this.bBoxTouchModeSR = bBoxTouchMode
    }

    /**
     * Starting flip state; resizing toggles these flags as edges cross.
     */
    fun setFlip(flipH: Boolean, flipV: Boolean) {
        this.flipHSR = flipH
        this.flipVSR = flipV
    }

    /**
     * Every snap method divides by these sizes, so they must be set before any snap call.
     */
    fun setInitialWidthAndHeight(initialWidth: Float, initialHeight: Float) {
        this.initialWidth = initialWidth
        this.initialHeight = initialHeight
    }

    fun setMaintainAspectRatio(maintainAspectRatio: Boolean) {
        this.maintainAspectRatio = maintainAspectRatio
    }

    fun setMinEmbedDimensions(width: Float, height: Float) {
        minEmbededWidth = width
        minEmbededHeight = height
    }

    /**
     * Sets both the gesture's base offset and the working offset that resizing moves.
     */
    fun setOffset(xOffset: Float, yOffset: Float) {
        this.xOffset = xOffset
        this.yOffset = yOffset
        xOffsetSR = xOffset
        yOffsetSR = yOffset
    }

    /**
     * Sets both the working and the raw sizes, so the aspect and flip logic start with no
     * difference between them.
     */
    fun setTotalWidthAndTotalHeight(totalWidth: Float, totalHeight: Float) {
        totalWidthSR = totalWidth
        totalHeightSR = totalHeight
        totalWidthDuplicateSR = totalWidth
        totalHeightDuplicateSR = totalHeight
    }

    fun setbBoxPadding(bBoxPadding: Float) {
        this.bBoxPadding = bBoxPadding
    }

    /**
     * Resizes the working box by the drag, snaps its edges and centers to grid lines, and returns
     * corrected diffs together with horizontal and vertical guide segments. diffX and diffY are
     * handle movements relative to initialWidth and initialHeight in zoomed pixels, and
     * handleSnapResize receives initialWidth times diffX divided by the zoom scale, in editor
     * units. Results are in the same relative units. Three paths follow: no snapping for tilted
     * boxes, an aspect-ratio path split into corner and middle handles, and a free path.
     */
    fun snapResize(diffX: Float, diffY: Float, gridRotation: Float?): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {
        // A non-null grid rotation zeroes the stored rotation before any measurement. Until it is
        // restored before the resize result is returned, every angle below is computed as if the
        // box were axis-aligned.
        if (gridRotation != null) updateRotation(0f)

        // The handle as it was before this step; handleSnapResize works from it and may switch
        // bBoxTouchModeSR.
        val draggedTouchMode: BBoxView.BBoxTouchMode? = bBoxTouchModeSR

        handleSnapResize(draggedTouchMode, initialWidth * diffX / iTalkToZoomView.zoomScale.toFloat(),
            initialHeight * diffY / iTalkToZoomView.zoomScale.toFloat())

        val radians: Double = Math.toRadians(rotation.toDouble())
        val totalWidth = totalWidthSR - 2 * bBoxPadding
        val totalHeight = totalHeightSR - 2 * bBoxPadding
        // size of the axis-aligned box around the rotated shape
        val rotatedWidth = (abs(cos(radians)) * totalWidth + abs(sin(radians)) * totalHeight).toFloat()
        val rotatedHeight = (abs(cos(radians)) * totalHeight + abs(sin(radians)) * totalWidth).toFloat()
        // Left and top of that axis-aligned box. It shares the shape's center, so its left edge is
        // the inner left edge minus half the growth in width. A 200 by 100 shape at 90 degrees has
        // a 100 by 200 box whose left edge is 50 right of the inner left edge and whose top is 50
        // above the inner top.
        val newLeft = (totalWidth - rotatedWidth) / 2 + (xOffsetSR + bBoxPadding)
        val newTop = (totalHeight - rotatedHeight) / 2 + (yOffsetSR + bBoxPadding)

        // A non-null gridRotation has already set rotation to 0, for which getShapeTouchMode
        // returns null. This early return is therefore reached only when gridRotation is null, so
        // there is no rotation to restore here.
        val shapeTouchMode = getShapeTouchMode(bBoxTouchModeSR)
        if (shapeTouchMode != null) {
            // shape touch modes keep the drag as it is and draw no snapped lines
            return Pair(Pair(diffX, diffY), Pair(getHSnappedPoints(ArrayList()), getVSnappedPoints(ArrayList())))
        }
        if (this.maintainAspectRatio) {

            // At 90 and 270 degrees the on-screen width is the shape's height, so the ratio is
            // taken the other way round.
            val widthOnSlopeTwoDimensionUpdate = if (this.rotation == 90f || this.rotation == 270f) initialHeight else initialWidth
            val heightOnSlopeTwoDimensionUpdate = if (this.rotation == 90f || this.rotation == 270f) initialWidth else initialHeight
            val aspectRatio = widthOnSlopeTwoDimensionUpdate / heightOnSlopeTwoDimensionUpdate

            val yTolerance: Float = if (aspectRatio > 1f) {
                snapVolume
            } else {
                snapVolume*aspectRatio
            }

            val xTolerance: Float = if (aspectRatio < 1f) {
                snapVolume
            } else {
                snapVolume/aspectRatio
            }

            // Handle as seen with the rotation undone; the side flags below are derived from it.
            val newDraggedTouchMode = getRotatedBboxTouchMode(360 - this.rotation, this.bBoxTouchModeSR)

            val top = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_MIDDLE ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT

            val bottom = newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_MIDDLE ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

            val right = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_RIGHT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

            val left = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT

            val topOrBottomMiddle = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_MIDDLE ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_MIDDLE

            val leftOrRightMiddle = newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_LEFT ||
                    newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_RIGHT

            // Left and right lines use half the tolerance for top or bottom middle drags. There
            // the width changes evenly about the center, so each side moves only half the width
            // change. Center lines always use half the tolerance.
            val yLeftNearestGrid = if (!topOrBottomMiddle) nearestGrid(newLeft, gridLines.cornerVLines, yTolerance
            ) else nearestGrid(newLeft, gridLines.cornerVLines, yTolerance / 2
            )

            val newRight = newLeft + rotatedWidth
            val yRightNearestGrid =
                if (!topOrBottomMiddle) nearestGrid(newRight, gridLines.cornerVLines, yTolerance
                ) else nearestGrid(newRight, gridLines.cornerVLines, yTolerance / 2
                )

            val middleX = rotatedWidth / 2 + newLeft
            val yCenterNearestGrid =
                nearestGrid(middleX, gridLines.centerVLines, yTolerance / 2)

            // Top and bottom lines likewise use half the tolerance for left or right middle drags.
            val xTopNearestGrid =
                if (!leftOrRightMiddle) nearestGrid(newTop, gridLines.cornerHLines, xTolerance
                ) else nearestGrid(newTop, gridLines.cornerHLines, xTolerance / 2
                )

            val newBottom = newTop + rotatedHeight
            val xBottomNearestGrid =
                if (!leftOrRightMiddle) nearestGrid(newBottom, gridLines.cornerHLines, xTolerance
                ) else nearestGrid(newBottom, gridLines.cornerHLines, xTolerance / 2
                )

            val middleY = rotatedHeight / 2 + newTop
            val xCenterNearestGrid =
                nearestGrid(middleY, gridLines.centerHLines, xTolerance / 2)

            // The box's horizontal and vertical spans, used to stretch guide lines across the
            // box's extent.
            val yComparisionRange = newLeft to newRight
            val xComparisionRange = newTop to newBottom

            if (!topOrBottomMiddle && !leftOrRightMiddle) {
                // corner drag
                val yNearestGrid = if (right) yRightNearestGrid else yLeftNearestGrid
                val yEdge = if (right) newRight else newLeft
                val xNearestGrid = if (bottom) xBottomNearestGrid else xTopNearestGrid
                val xEdge = if (bottom) newBottom else newTop

                // Previous allowances turned into the box frame. Adding them back to the raw drag
                // in zoomed pixels gives the drag as it would be without the last call's snap.
                val rotHResizeAllowance = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
                val rotVResizeAllowance = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()
                val zoomedWidth = iTalkToZoomView.zoomScale.toFloat() * rotHResizeAllowance + initialWidth * diffX
                val draggedWidth = iTalkToZoomView.zoomScale.toFloat() * hResizeAllowanceEmbed + zoomedWidth
                val zoomedHeight = iTalkToZoomView.zoomScale.toFloat() * rotVResizeAllowance + initialHeight * diffY
                val draggedHeight = iTalkToZoomView.zoomScale.toFloat() * vResizeAllowanceEmbed + zoomedHeight

                // For top-left and bottom-right handles, width and height grow with the same sign
                // of movement. For the other two corners one sign is reversed, which the corner
                // search and the allowance below take into account.
                val isTopLeftOrBottomRight = (top && left) || (bottom && right)

                // Corner overload of nearestGrid: it picks the closest of the edge and center
                // lines after carrying horizontal distances into width through the aspect ratio,
                // and leaves the chosen correction in hResizeAllowance.
                val snappedGrids = nearestGrid(xCenterNearestGrid, yCenterNearestGrid, xNearestGrid, yNearestGrid,
                    middleY, middleX, xEdge, yEdge, yComparisionRange, xComparisionRange, isTopLeftOrBottomRight)

                // Together with the handle side, this decides whether the aspect corrections below
                // are computed (when false) or cleared (when true).
                val isXDragFromTL = (hResizeAllowance <= 0f && right) || (hResizeAllowance >= 0f && left)

                Log.d("contraction","     nearestGrid hRA:   ${this.hResizeAllowance}         ")

                // Raw and working sizes along the screen axes, swapped at 90 and 270 degrees.
                val duplicateWidth = if (this.rotation == 90f || this.rotation == 270f) this.totalHeightDuplicateSR else this.totalWidthDuplicateSR
                val currentWidth = if (this.rotation == 90f || this.rotation == 270f) this.totalHeightSR else this.totalWidthSR
                val duplicateHeight = if (this.rotation == 90f || this.rotation == 270f) this.totalWidthDuplicateSR else this.totalHeightDuplicateSR
                val currentHeight = if (this.rotation == 90f || this.rotation == 270f) this.totalWidthSR else this.totalHeightSR

                // Differences between the raw and the aspect-kept sizes. A width difference above
                // 0.005 means the aspect step made the working width differ from the drag.
                val diffOfHeightX = duplicateWidth - currentWidth
                val diffOfWidthY = duplicateHeight - currentHeight

                // a width change moves the allowance to the vertical side, scaled by the aspect ratio
                if (abs(diffOfHeightX) > .005) {
                    // With ratio 2, a correction of 6 becomes 3 on the vertical side. It is
                    // negated for the top-right and bottom-left handles, whose vertical movement
                    // has the opposite sign.
                    this.vResizeAllowance = this.hResizeAllowance / aspectRatio

                    if (!isTopLeftOrBottomRight)
                        this.vResizeAllowance = -this.vResizeAllowance

                    this.hResizeAllowance = 0f
                } else {
                    this.vResizeAllowance = 0f
                }

                if (!(abs(diffOfHeightX) < yTolerance)) {
                    abs(diffOfWidthY).compareTo(xTolerance)
                }

                // The old aspect corrections are kept, so that only their change in this call is
                // applied below.
                val previousHResizeAllowanceAsp = this.hResizeAllowanceAsp
                val previousVResizeAllowanceAsp = this.vResizeAllowanceAsp

                // When the width differs from the raw width, aspLength is the vertical correction
                // carried back to width through the ratio. If the gap is smaller than aspLength,
                // the width correction becomes aspLength minus the working width's excess over the
                // raw width. Otherwise the same is done for the height, using the horizontal
                // correction. A gap at least as large as aspLength, or a true isXDragFromTL,
                // clears both corrections.
                if (!isXDragFromTL) {
                    Log.d("contraction", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014contraction\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")
                    if (abs(diffOfHeightX) > .005) {
                        val aspLength = abs(this.vResizeAllowance * aspectRatio)
                        if (abs(diffOfHeightX) < aspLength) {
                            this.hResizeAllowanceAsp = aspLength - (currentWidth - duplicateWidth)
                            this.vResizeAllowanceAsp = 0f
                        } else {
                            this.hResizeAllowanceAsp = 0f
                            this.vResizeAllowanceAsp = 0f
                        }
                    } else {
                        val aspLength = abs(this.hResizeAllowance / aspectRatio)
                        if (abs(diffOfWidthY) < aspLength) {
                            this.vResizeAllowanceAsp = aspLength - (currentHeight - duplicateHeight)
                            this.hResizeAllowanceAsp = 0f
                        } else {
                            this.hResizeAllowanceAsp = 0f
                            this.vResizeAllowanceAsp = 0f
                        }
                    }
                } else {
                    this.hResizeAllowanceAsp = 0f
                    this.vResizeAllowanceAsp = 0f
                }

                // Left and top handles move their side opposite to the size change, so the sign of
                // the correction is flipped.
                if (left) this.hResizeAllowanceAsp = -this.hResizeAllowanceAsp
                if (top) this.vResizeAllowanceAsp = -this.vResizeAllowanceAsp

                val hGrids = snappedGrids.first
                val vGrids = snappedGrids.second

                // Guide segments for the fixed sides: a line already sitting at an undragged edge
                // or center is drawn too, but it plays no part in the correction. Edge guides go
                // to the front of the list and center guides to the end.
                if (right && yLeftNearestGrid != null) {
                    vGrids.add(0, Pair(yLeftNearestGrid.key, modifiedRange(yLeftNearestGrid.value, newTop to newBottom)))
                }
                if (left && yRightNearestGrid != null) {
                    vGrids.add(0, Pair(yRightNearestGrid.key, modifiedRange(yRightNearestGrid.value, newTop to newBottom)))
                }
                if (topOrBottomMiddle && yCenterNearestGrid != null) {
                    vGrids.add(Pair(yCenterNearestGrid.key, modifiedRange(yCenterNearestGrid.value, newTop to newBottom)))
                }
                if (bottom && xTopNearestGrid != null) {
                    hGrids.add(0, Pair(xTopNearestGrid.key, modifiedRange(xTopNearestGrid.value, newLeft to newRight)))
                }
                if (top && xBottomNearestGrid != null) {
                    hGrids.add(0, Pair(xBottomNearestGrid.key, modifiedRange(xBottomNearestGrid.value, newLeft to newRight)))
                }
                if (leftOrRightMiddle && xCenterNearestGrid != null) {
                    hGrids.add(Pair(xCenterNearestGrid.key, modifiedRange(xCenterNearestGrid.value, newLeft to newRight)))
                }

                // Only the change in the aspect corrections since the last call is taken off the
                // allowances.
                val hAspChange = previousHResizeAllowanceAsp - this.hResizeAllowanceAsp
                val vAspChange = previousVResizeAllowanceAsp - this.vResizeAllowanceAsp
                val adjustedHResizeAllowance = this.hResizeAllowance - hAspChange
                val adjustedVResizeAllowance = this.vResizeAllowance - vAspChange

                // keep the width from shrinking below the embedded minimum
                if (totalWidthSR - 2*bBoxPadding < minEmbededWidth) {
                    // The embed correction equals the missing inner width, the minimum minus the
                    // inner width: with a minimum of 50 and an inner width of 45 it is 5. Its sign
                    // follows the handle side. Subtracting the snap allowance and adding the
                    // aspect change cancels those terms in the result at rotation 0. Only the
                    // embed amount is then applied, so the minimum size takes precedence over
                    // snapping.
                    this.hResizeAllowanceEmbed = (minEmbededWidth - totalWidthSR) + 2*bBoxPadding

                    if (!left) this.hResizeAllowanceEmbed = -this.hResizeAllowanceEmbed

                    this.hResizeAllowanceEmbed = this.hResizeAllowanceEmbed - this.hResizeAllowance + hAspChange
                } else this.hResizeAllowanceEmbed = 0f

                // Same calculation for the height, with the sign following whether the handle is
                // at the top or bottom.
                if (totalHeightSR - 2*bBoxPadding < minEmbededHeight) {
                    this.vResizeAllowanceEmbed = (minEmbededHeight - totalHeightSR) + 2*bBoxPadding

                    if (!top) this.vResizeAllowanceEmbed = -this.vResizeAllowanceEmbed

                    this.vResizeAllowanceEmbed = this.vResizeAllowanceEmbed - this.vResizeAllowance + vAspChange
                } else this.vResizeAllowanceEmbed = 0f

                // New allowances turned into the box frame. The result is the dragged length, with
                // the old correction added back and the new one and the embed correction taken
                // off, divided by the start size. At rotation 0 with zoom 2, initialWidth 200,
                // diffX 0.1, old allowance and embed 0, and a new allowance of 3, snappedDiffX is
                // (20 - 6) / 200 = 0.07.
                val rotHDraggedLength = (cos(radians) * adjustedHResizeAllowance + sin(radians) * adjustedVResizeAllowance).toFloat()
                val rotVDraggedLength = (cos(radians) * adjustedVResizeAllowance - sin(radians) * adjustedHResizeAllowance).toFloat()

                val snappedDiffX = (draggedWidth - iTalkToZoomView.zoomScale.toFloat() * rotHDraggedLength -
                        iTalkToZoomView.zoomScale.toFloat() * this.hResizeAllowanceEmbed) / initialWidth
                val snappedDiffY = (draggedHeight - iTalkToZoomView.zoomScale.toFloat() * rotVDraggedLength -
                        iTalkToZoomView.zoomScale.toFloat() * this.vResizeAllowanceEmbed) / initialHeight

                if (gridRotation != null) updateRotation(gridRotation)
                return Pair(Pair(snappedDiffX, snappedDiffY), Pair(getHSnappedPoints(hGrids), getVSnappedPoints(vGrids)))
            }

            // middle handle drag
            val edgeNearestGrid = if (topOrBottomMiddle) {
                if (top) xTopNearestGrid else xBottomNearestGrid
            } else {
                if (left) yLeftNearestGrid else yRightNearestGrid
            }
            val edge = if (topOrBottomMiddle) {
                if (top) newTop else newBottom
            } else {
                if (left) newLeft else newRight
            }
            val centerNearestGrid = if (topOrBottomMiddle) xCenterNearestGrid else yCenterNearestGrid
            val center = if (topOrBottomMiddle) middleY else middleX
            val startNearestGrid = if (topOrBottomMiddle) yLeftNearestGrid else xTopNearestGrid
            val start = if (topOrBottomMiddle) newLeft else newTop
            val endNearestGrid = if (topOrBottomMiddle) yRightNearestGrid else xBottomNearestGrid
            val end = if (topOrBottomMiddle) newRight else newBottom

            val rotHResizeAllowance = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
            val rotVResizeAllowance = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()
            val zoomedWidth = iTalkToZoomView.zoomScale.toFloat() * rotHResizeAllowance + initialWidth * diffX
            val draggedWidth = iTalkToZoomView.zoomScale.toFloat() * hResizeAllowanceEmbed + zoomedWidth
            val zoomedHeight = iTalkToZoomView.zoomScale.toFloat() * rotVResizeAllowance + initialHeight * diffY
            val draggedHeight = iTalkToZoomView.zoomScale.toFloat() * vResizeAllowanceEmbed + zoomedHeight

            // Middle overload of nearestGrid. The last flag says whether the handle is on the
            // bottom or right, the sides whose forward movement grows the box. The correction goes
            // into vResizeAllowance for top or bottom drags and into hResizeAllowance otherwise.
            val snappedGrids = nearestGrid(centerNearestGrid, edgeNearestGrid, startNearestGrid, endNearestGrid,
                center, edge, start, end, yComparisionRange, xComparisionRange,
                topOrBottomMiddle, if (topOrBottomMiddle) !top else !left)

            val hGrids = snappedGrids.first
            val vGrids = snappedGrids.second

            if (right && yLeftNearestGrid != null) {
                vGrids.add(0, Pair(yLeftNearestGrid.key, modifiedRange(yLeftNearestGrid.value, newTop to newBottom)))
            }
            if (left && yRightNearestGrid != null) {
                vGrids.add(0, Pair(yRightNearestGrid.key, modifiedRange(yRightNearestGrid.value, newTop to newBottom)))
            }
            if (topOrBottomMiddle && yCenterNearestGrid != null) {
                vGrids.add(Pair(yCenterNearestGrid.key, modifiedRange(yCenterNearestGrid.value, newTop to newBottom)))
            }
            if (bottom && xTopNearestGrid != null) {
                hGrids.add(0, Pair(xTopNearestGrid.key, modifiedRange(xTopNearestGrid.value, newLeft to newRight)))
            }
            if (top && xBottomNearestGrid != null) {
                hGrids.add(0, Pair(xBottomNearestGrid.key, modifiedRange(xBottomNearestGrid.value, newLeft to newRight)))
            }
            if (leftOrRightMiddle && xCenterNearestGrid != null) {
                hGrids.add(Pair(xCenterNearestGrid.key, modifiedRange(xCenterNearestGrid.value, newLeft to newRight)))
            }

            // keep the width from shrinking below the embedded minimum
            if (totalWidthSR - 2*bBoxPadding < minEmbededWidth) {
                this.hResizeAllowanceEmbed = (minEmbededWidth - totalWidthSR) + 2*bBoxPadding

                if (!left) this.hResizeAllowanceEmbed = -this.hResizeAllowanceEmbed

                // Same cancelling as in the corner path: at rotation 0 the snap allowance drops
                // out of the result and only the missing inner size is applied.
                this.hResizeAllowanceEmbed -= this.hResizeAllowance
            } else this.hResizeAllowanceEmbed = 0f

            if (totalHeightSR - 2*bBoxPadding < minEmbededHeight) {
                this.vResizeAllowanceEmbed = (minEmbededHeight - totalHeightSR) + 2*bBoxPadding

                if (!top) this.vResizeAllowanceEmbed = -this.vResizeAllowanceEmbed

                this.vResizeAllowanceEmbed -= this.vResizeAllowance
            } else this.vResizeAllowanceEmbed = 0f

            // Unlike the corner path, no aspect change is taken off here.
            val rotHDraggedLength = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
            val rotVDraggedLength = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()

            val snappedDiffX = (draggedWidth - iTalkToZoomView.zoomScale.toFloat() * rotHDraggedLength -
                    iTalkToZoomView.zoomScale.toFloat() * this.hResizeAllowanceEmbed) / initialWidth
            val snappedDiffY = (draggedHeight - iTalkToZoomView.zoomScale.toFloat() * rotVDraggedLength -
                    iTalkToZoomView.zoomScale.toFloat() * this.vResizeAllowanceEmbed) / initialHeight

            if (gridRotation != null) updateRotation(gridRotation)
            return Pair(Pair(snappedDiffX, snappedDiffY), Pair(getHSnappedPoints(hGrids), getVSnappedPoints(vGrids)))
        }

        // Free resize without a kept aspect ratio: each axis snaps on its own.
        val newDraggedTouchMode = getRotatedBboxTouchMode(360 - this.rotation, this.bBoxTouchModeSR)
        val bottom = newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_MIDDLE ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

        val top = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_MIDDLE ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT

        val left = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_LEFT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_LEFT

        val right = newDraggedTouchMode == BBoxView.BBoxTouchMode.TOP_RIGHT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.MIDDLE_RIGHT ||
                newDraggedTouchMode == BBoxView.BBoxTouchMode.BOTTOM_RIGHT

        // topOrBottom means the height is being dragged, and leftOrRight that the width is.
        val topOrBottom = top || bottom
        val leftOrRight = left || right

        // Corner lines use the full snap volume and center lines half of it.
        val yLeftNearestGrid = nearestGrid(newLeft, gridLines.cornerVLines)
        val newRight = newLeft + rotatedWidth
        val yRightNearestGrid = nearestGrid(newRight, gridLines.cornerVLines)
        val middleX = rotatedWidth / 2 + newLeft
        val yCenterNearestGrid = nearestGrid(middleX, gridLines.centerVLines, snapVolume / 2)
        val xTopNearestGrid = nearestGrid(newTop, gridLines.cornerHLines)
        val newBottom = newTop + rotatedHeight
        val xBottomNearestGrid = nearestGrid(newBottom, gridLines.cornerHLines)
        val middleY = rotatedHeight / 2 + newTop
        val xCenterNearestGrid = nearestGrid(middleY, gridLines.centerHLines, snapVolume / 2)

        // Old allowances turned into the box frame and added to the raw drag in zoomed pixels.
        val rotHResizeAllowance = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
        val rotVResizeAllowance = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()
        val zoomedWidth = iTalkToZoomView.zoomScale.toFloat() * rotHResizeAllowance + initialWidth * diffX
        val zoomedHeight = iTalkToZoomView.zoomScale.toFloat() * rotVResizeAllowance + initialHeight * diffY

        // only the grids on the dragged sides take part in snapping
        val vGrids = nearestGrid(if (leftOrRight) yCenterNearestGrid else null, if (right) yRightNearestGrid else null,
            if (left) yLeftNearestGrid else null, middleX, newRight, newLeft, Pair(newTop, newBottom), true, true)
        // Vertical lines set hResizeAllowance and horizontal lines set vResizeAllowance. An axis's
        // center line counts only while that axis is being dragged, and its distance is doubled
        // because the center moves half as far as the dragged edge.
        val hGrids = nearestGrid(if (topOrBottom) xCenterNearestGrid else null, if (bottom) xBottomNearestGrid else null,
            if (top) xTopNearestGrid else null, middleY, newBottom, newTop, Pair(newLeft, newRight), false, true)

        // Fixed sides, and axes that are not being dragged, that already sit on a line are added
        // as guides only and do not change the correction.
        if (!left && yLeftNearestGrid != null) {
            vGrids.add(0, Pair(yLeftNearestGrid.key, modifiedRange(yLeftNearestGrid.value, newTop to newBottom)))
        }
        if (!right && yRightNearestGrid != null) {
            vGrids.add(0, Pair(yRightNearestGrid.key, modifiedRange(yRightNearestGrid.value, newTop to newBottom)))
        }
        if (!leftOrRight && yCenterNearestGrid != null) {
            vGrids.add(Pair(yCenterNearestGrid.key, modifiedRange(yCenterNearestGrid.value, newTop to newBottom)))
        }
        if (!top && xTopNearestGrid != null) {
            hGrids.add(0, Pair(xTopNearestGrid.key, modifiedRange(xTopNearestGrid.value, newLeft to newRight)))
        }
        if (!bottom && xBottomNearestGrid != null) {
            hGrids.add(0, Pair(xBottomNearestGrid.key, modifiedRange(xBottomNearestGrid.value, newLeft to newRight)))
        }
        if (!topOrBottom && xCenterNearestGrid != null) {
            hGrids.add(Pair(xCenterNearestGrid.key, modifiedRange(xCenterNearestGrid.value, newLeft to newRight)))
        }

        // New allowances, just written by the two searches above.
        val rotHDraggedLength = (cos(radians) * hResizeAllowance + sin(radians) * vResizeAllowance).toFloat()
        val rotVDraggedLength = (cos(radians) * vResizeAllowance - sin(radians) * hResizeAllowance).toFloat()

        // The raw drag with the old correction added back and the new one taken off, divided back
        // into relative units.
        val snappedDiffX = (zoomedWidth - iTalkToZoomView.zoomScale.toFloat() * rotHDraggedLength) / initialWidth
        val snappedDiffY = (zoomedHeight - iTalkToZoomView.zoomScale.toFloat() * rotVDraggedLength) / initialHeight
        val pair = Pair(snappedDiffX, snappedDiffY)
        if (gridRotation != null) updateRotation(gridRotation)
        return Pair(pair, Pair(getHSnappedPoints(hGrids), getVSnappedPoints(vGrids)))
    }
    /**
     * Sets the rotation that every later snap call reads; snapResize also calls this to zero the
     * rotation and restore it around a grid-rotation resize.
     */
    fun updateRotation(rotation: Float) {
        this.rotation = rotation
    }


    /**
     * Resizes a turned box by snapping in its own unturned frame. Passing the current rotation as
     * gridRotation makes snapResize work at rotation 0 and restore the rotation before returning,
     * so the tilted-box early return never applies.
     */
    fun snapResizeAngular(
        diffX: Float,
        diffY: Float
    ): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {
        return snapResize(diffX, diffY, rotation)
    }


    /**
     * Resizes the connector's box by the drag, then snaps the dragged end to the nearest visible
     * connector point of any shape it lies over, recording that shape and the point index in
     * connectedConnectorInfo. Only corner handles are valid; any other handle throws an Exception
     * after the resize step has already changed the working box. Returns the corrected diffs and
     * the editor-space connector points of the winning shape, which are empty when no shape
     * contains the end.
     */
    @Throws(Exception::class)
    fun snapResizeConnector(
        diffX: Float,
        diffY: Float,
        connectedConnectorInfo: ConnectedConnectorInfo
    ): Pair<Pair<Float, Float>, List<PointF>> {

        handleSnapResize(
            bBoxTouchModeSR,
            initialWidth * diffX / iTalkToZoomView.zoomScale.toFloat(),
            initialHeight * diffY / iTalkToZoomView.zoomScale.toFloat()
        )

        // Screen position of the dragged connector end
        val editorContainerLocation = iTalkToZoomView.editorContainerLocation
        // The corner is placed in the box's unturned frame in screen coordinates, the same frame
        // into which getNearestConnectorPointPair and isPointInsideShape turn the shape points.
        val currentPoint = PointF()
        when (bBoxTouchModeSR) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> {
                currentPoint.x = editorContainerLocation[0] + (xOffsetSR + bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
                currentPoint.y = editorContainerLocation[1] + (yOffsetSR + bBoxPadding) * iTalkToZoomView.zoomScale.toFloat()
            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> {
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
            // Only shapes whose bounds, grown by the snap volume on each side, contain the end are
            // kept, each with copies of its visible points stored under its map key.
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
        // Starts at Float.MAX_VALUE so that the first shape with any point wins; nearestShapeKey
        // stays empty when no shape matched.
        var nearestPointPair = Pair(Float.MAX_VALUE, Pair(PointF(), -1))
        var nearestShapeKey = ""
        for ((key, points) in shapeConnectorPoints) {
            val pointPair = getNearestConnectorPointPair(points, currentPoint)
            if (pointPair.first < nearestPointPair.first) {
                nearestShapePoints.clear()
                nearestShapePoints.addAll(points)
                nearestShapeKey = key
                nearestPointPair = pointPair
            }
        }

        // The raw diff with the previous connector correction added back, in the same relative
        // units as diffX: correction pixels divided by initialWidth.
        val diffXAllowed = hResizeAllowanceConnector / initialWidth + diffX
        val diffYAllowed = vResizeAllowanceConnector / initialHeight + diffY
        // snapVolume is compared directly with screen-space distances here. When the point is
        // close enough, the correction becomes the gap from the end to the point, so subtracting
        // it puts the end on the point. Otherwise the correction and the link are cleared, leaving
        // an empty shape id and index -1.
        if (nearestPointPair.first < snapVolume) {
            val nearestPoint = nearestPointPair.second.first
            hResizeAllowanceConnector = currentPoint.x - nearestPoint.x
            vResizeAllowanceConnector = currentPoint.y - nearestPoint.y
            connectedConnectorInfo.shapeId = connectorPointsMap[nearestShapeKey]!!.shapeId
            connectedConnectorInfo.connectorIndex = nearestPointPair.second.second
        } else {
            hResizeAllowanceConnector = 0f
            vResizeAllowanceConnector = 0f
            connectedConnectorInfo.shapeId = ""
            connectedConnectorInfo.connectorIndex = -1
        }

        // With initialWidth 100, diffX 0.2, no old correction and a new horizontal correction of 5
        // pixels, the returned x diff is 0.2 minus 0.05, that is 0.15.
        return Pair(
                Pair(diffXAllowed - hResizeAllowanceConnector / initialWidth, diffYAllowed - vResizeAllowanceConnector / initialHeight),
                nearestShapePoints
        )
    }


    /**
     * Snaps a move of a box at any rotation by testing the axis-aligned box around the turned
     * shape against the corner and center lines. left and top are the movement in zoomed pixels
     * from the position given to setOffset. The returned movement is the raw movement plus the
     * previous move allowance minus the new one, which puts the chosen edge or center exactly on
     * its line. The matching guide segments are returned with it.
     */
    fun snapTranslate(
        left: Float,
        top: Float
    ): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {

        // Size of the box around the turned shape: a 200 by 100 shape at 90 degrees gives a 100 by
        // 200 box.
        val cosTheta = Math.abs(cos(Math.toRadians(rotation.toDouble())))
        val sinTheta = Math.abs(sin(Math.toRadians(rotation.toDouble())))

        // Calculate the new shape width and height based on rotation
        val rotShapeWidth = (initialWidth * cosTheta + initialHeight * sinTheta).toFloat()
        val rotShapeHeight = (initialHeight * cosTheta + initialWidth * sinTheta).toFloat()

        // Calculate the new x and y before any snapping has been done
        val xPrev: Float = xOffset + bBoxPadding + (initialWidth - rotShapeWidth) / 2 + (left / iTalkToZoomView.zoomScale.toFloat()) + hMoveAllowance
        // Left and top of that box after the move: the gesture offset, the padding, half the size
        // difference so the box shares the shape's center, the unzoomed movement and the last
        // call's allowance.
        val yPrev: Float = yOffset + bBoxPadding + (initialHeight - rotShapeHeight) / 2 + (top / iTalkToZoomView.zoomScale.toFloat()) + vMoveAllowance

        //Get the list of snapped values for every grid line when translating the shape
        val nearestCornerLeftLine = nearestGrid(xPrev, gridLines.cornerVLines)
        // Edges and centers both use the full snap volume here, unlike resizing, where center
        // lines use half.
        val nearestCornerRightLine = nearestGrid(xPrev + rotShapeWidth, gridLines.cornerVLines)
        val nearestCenterXLine = nearestGrid(xPrev + rotShapeWidth / 2, gridLines.centerVLines)
        val nearestCornerTopLine = nearestGrid(yPrev, gridLines.cornerHLines)
        val nearestCornerBottomLine = nearestGrid(yPrev + rotShapeHeight, gridLines.cornerHLines)
        val nearestCenterYLine = nearestGrid(yPrev + rotShapeHeight / 2, gridLines.centerHLines)


        // Unzoomed movement including the current move allowance
        val xMoved = left / iTalkToZoomView.zoomScale.toFloat() + hMoveAllowance
        // Computed before the searches below overwrite hMoveAllowance and vMoveAllowance, so
        // xMoved and yMoved still hold the old allowances. If the left edge sits at 98 with a line
        // at 100 and there is no old allowance, hMoveAllowance becomes -2 and the move grows by 2
        // units, putting the edge on 100.
        val yMoved = top / iTalkToZoomView.zoomScale.toFloat() + vMoveAllowance
        // Vertical lines set hMoveAllowance and horizontal lines set vMoveAllowance; passing false
        // for isResize leaves center distances undoubled.
        val rotatedVGrids = nearestGrid(nearestCenterXLine, nearestCornerRightLine, nearestCornerLeftLine, xPrev + rotShapeWidth / 2, xPrev + rotShapeWidth, xPrev, Pair(yPrev, yPrev + rotShapeHeight), true, false)
        val rotatedHGrids = nearestGrid(nearestCenterYLine, nearestCornerBottomLine, nearestCornerTopLine, yPrev + rotShapeHeight / 2, yPrev + rotShapeHeight, yPrev, Pair(xPrev, xPrev + rotShapeWidth), false, false)

        val snappedLeft = (xMoved - hMoveAllowance) * iTalkToZoomView.zoomScale.toFloat()
        val snappedTop = (yMoved - vMoveAllowance) * iTalkToZoomView.zoomScale.toFloat()

        return Pair(
                Pair(snappedLeft, snappedTop),
                Pair(getHSnappedPoints(rotatedHGrids), getVSnappedPoints(rotatedVGrids))
        )
    }

    /**
     * Snaps a move of a turned box in the shape's own frame. The screen movement is turned by the
     * rotation, the unturned initialWidth by initialHeight box is matched against the grid lines
     * in that frame, and the corrected movement is turned back by minus the rotation before
     * zooming. When the box lies wholly beyond the outermost corner lines by more than the snap
     * limit, nearestMaxLimitGrid's correction pulls its near edge back onto that line.
     */
    fun snapTranslateAngular(
        left: Float,
        top: Float
    ): Pair<Pair<Float, Float>, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {

        val angleAplha = Math.toRadians(rotation.toDouble())

        // Rotate the unzoomed movement into the shape's frame
        val rotShapeWidthNew = ((left / iTalkToZoomView.zoomScale.toFloat()) * cos(angleAplha) + (top / iTalkToZoomView.zoomScale.toFloat()) * sin(angleAplha)).toFloat()
        // At 0 degrees the movement is unchanged; at 90 degrees a move of (10, 0) unzoomed units
        // becomes (0, -10) in the shape's frame.
        val rotShapeHeightNew = ((top / iTalkToZoomView.zoomScale.toFloat()) * cos(angleAplha) - sin(angleAplha) * (left / iTalkToZoomView.zoomScale.toFloat())).toFloat()

        //get the new shape Coordinates before getting snapped
        val xFintial = xOffset + bBoxPadding + rotShapeWidthNew + hMoveAllowance + hCropMoveAllowance
        // Box position in that frame, with the last call's move and crop corrections added back.
        val yFintial = yOffset + bBoxPadding + rotShapeHeightNew + vMoveAllowance + vCropMoveAllowance


        val entVLeftNearestNew = nearestGrid(xFintial, gridLines.cornerVLines)
        val entVRightNearestNew = nearestGrid(xFintial + initialWidth, gridLines.cornerVLines)
        val entVCenterNearestNew = nearestGrid(xFintial + initialWidth / 2, gridLines.centerVLines)
        val entHTopNearestNew = nearestGrid(yFintial, gridLines.cornerHLines)
        val entHBottomNearestNew = nearestGrid(yFintial + initialHeight, gridLines.cornerHLines)
        val entHCenterNearestNew = nearestGrid(yFintial + initialHeight / 2, gridLines.centerHLines)

        // Movement including the allowances before snapping
        val xMoved = rotShapeWidthNew + hMoveAllowance + hCropMoveAllowance
        // Computed before the searches below replace the move and crop allowances, so the old
        // values stay in it.
        val yMoved = rotShapeHeightNew + vMoveAllowance + vCropMoveAllowance

        // hGrids holds matches against the vertical lines and sets hMoveAllowance, while vGrids
        // holds matches against the horizontal lines. The return passes each to the segment
        // builder of its own orientation.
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
        // Each limit check adds its line, if it returns one, to the guide list of its orientation,
        // and rewrites its own crop move allowance.
        nearestMaxLimitGrid(
            yFintial,
            yFintial + initialHeight,
            Pair(xFintial, xFintial + initialWidth),
            false
        )?.let { vGrids.add(it) }

        // subtract the crop values
        val xPrev: Float
        val yPrev: Float

        val cosTheta = cos(-angleAplha)
        val sinTheta = sin(-angleAplha)
        // rotate the snapped movement back into the unrotated frame
        val halfWidth = xMoved - hMoveAllowance - hCropMoveAllowance
        // Subtracting the new move and crop allowances from movement that still holds the old ones
        // gives the snapped movement in the shape's frame.
        val halfHeight = yMoved - vMoveAllowance - vCropMoveAllowance
        // Turning by minus the rotation undoes the earlier turn: (0, -10) at 90 degrees becomes
        // (10, 0) again.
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

    /**
     * Snaps a rotation drag to the nearest quarter turn. angle is the change on top of rotation,
     * and the method returns the change to apply. Inside a band, and without wrapping, the result
     * is the band's angle minus rotation: with rotation 0, angle 88 and no stored allowance, the
     * total of 88 falls in the 90 band, the allowance becomes -2, and the result is 88 minus -2,
     * that is 90. Outside every band, the result is angle plus the previous allowance, and the
     * stored allowance then becomes 0.
     */
    fun snapRotate(angle: Float): Pair<Float, Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>> {

        var left = angle + rotation + angularAllowance
        // Wraps the total once into 0 to 360: 370 becomes 10 and -5 becomes 355. After such a
        // wrap, the result differs from band angle minus rotation by 360.
        left = if (left > 360f) left - 360 else if (left < 0f) 360 + left else left
        // snapAngle includes the previous allowance, read before getOffsetRotationValue overwrites
        // it.
        val snapAngle = angle + angularAllowance

        //get nearest grids near the angle
        val pair = getOffsetRotationValue(left)
        val hSnappedGrids = pair.first
        val vSnappedGrids = pair.second

        return Pair(snapAngle - angularAllowance, Pair(getHSnappedPoints(hSnappedGrids), getVSnappedPoints(vSnappedGrids)))
    }

  companion object {
    /**
     * Tie tolerance for the aspect-ratio snap searches: two candidates whose corrections differ by
     * less than this are both kept and drawn. The moving overload uses a tenth of it.
     */
    const val EPSILON: Float = 0.005f
  }
  //region : reshaping

  private fun nearestGrid(cH: Map.Entry<Float, Pair<Float, Float>>?, cV: Map.Entry<Float, Pair<Float, Float>>?, h: Map.Entry<Float, Pair<Float, Float>>?, v: Map.Entry<Float, Pair<Float, Float>>?, oCH: Float, oCV: Float, oH: Float, oV: Float, horizontalRange: Pair<Float, Float>, verticalRange: Pair<Float, Float>, pOrNBool: Boolean):
          Pair<ArrayList<Pair<Float, Pair<Float, Float>>>, ArrayList<Pair<Float, Pair<Float, Float>>>> {
    // Snap search for corner drags with a kept aspect ratio. h and cH are the nearest horizontal
    // edge and center lines, and v and cV the vertical ones, each paired with the box's matching
    // position. Horizontal matches are measured in y, then carried into x through the aspect ratio
    // so a vertical line can compete with them. A later candidate within EPSILON of the running
    // correction is kept beside it, and a strictly closer one replaces what came before. The final
    // x correction is left in hResizeAllowance, and is 0 when nothing matched.
    val horizontalResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    val verticalResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    var asp: Float
    val newWidth: Float
    val newHeight: Float
    // asp is initialWidth over initialHeight, except at 90 and 270 degrees, where it is the
    // inverse, matching the on-screen ratio.
    if ((rotation == 90f || rotation == 270f)) {
      newWidth = initialWidth
      newHeight = initialHeight
    } else {
      newHeight = initialWidth //Width became height
      newWidth = initialHeight // height became width
    }
    asp = newHeight / newWidth

    var horizontal = 0f
    if (h != null) {
      horizontalResult.add(Pair(h.key, modifiedRange(h.value, horizontalRange)))
      horizontal = oH - h.key
    }

    //Center alignment gets the preference over the other snapping positions newly added
    if (cH != null) {
      if (horizontalResult.size > 0) {
        // A center line moves half as far as the edge, so its distance is doubled before
        // comparing. If the edge is 4 from its line and the center is 1.5 from its line, the
        // center gives 3 and replaces the edge line.
        if (Math.abs(2 * (oCH - cH.key) - horizontal) < EPSILON) {
          horizontalResult.add(Pair(cH.key, modifiedRange(cH.value, horizontalRange)))
        } else if (Math.abs(2 * (oCH - cH.key)) < Math.abs(horizontal)) {
          horizontalResult.clear()
          horizontalResult.add(Pair(cH.key, modifiedRange(cH.value, horizontalRange)))
          horizontal = 2 * (oCH - cH.key)
        }
      } else {
        horizontalResult.add(Pair(cH.key, modifiedRange(cH.value, horizontalRange)))
        horizontal = 2 * (oCH - cH.key)
      }
    }

    // Carries the y correction into x: with asp 2, being 3 off a horizontal line means 6 in width.
    // For top-right and bottom-left handles the sign is flipped, because width and height grow
    // from opposite movement directions.
    var vertical = horizontal * asp
    if (!pOrNBool) vertical = -vertical
    // A vertical edge line wins when it is closer than the carried correction, and the horizontal
    // matches are then dropped; within EPSILON, both are kept.
    if (v != null) {
      if (horizontalResult.size > 0) {
        if (Math.abs(oV - v.key - vertical) < EPSILON) {
          verticalResult.add(Pair(v.key, modifiedRange(v.value, verticalRange)))
        } else if (Math.abs(oV - v.key) < Math.abs(vertical)) {
          horizontalResult.clear()
          verticalResult.add(Pair(v.key, modifiedRange(v.value, verticalRange)))
          vertical = oV - v.key
        }
      } else {
        verticalResult.add(Pair(v.key, modifiedRange(v.value, verticalRange)))
        vertical = oV - v.key
      }
    }

    //Center alignment gets the preference over the other snapping positions newly added
    if (cV != null) {
      // The vertical center line, with its distance doubled, competes with whatever has won so
      // far, and clears both lists when it wins.
      if (horizontalResult.size > 0 || verticalResult.size > 0) {
        if (Math.abs(2 * (oCV - cV.key) - vertical) < EPSILON) {
          verticalResult.add(Pair(cV.key, modifiedRange(cV.value, verticalRange)))
        } else if (Math.abs(2 * (oCV - cV.key)) < Math.abs(vertical)) {
          horizontalResult.clear()
          verticalResult.clear()
          verticalResult.add(Pair(cV.key, modifiedRange(cV.value, verticalRange)))
          vertical = 2 * (oCV - cV.key)
        }
      } else {
        verticalResult.add(Pair(cV.key, modifiedRange(cV.value, verticalRange)))
        vertical = 2 * (oCV - cV.key)
      }
    }
    hResizeAllowance = vertical
    return Pair(horizontalResult, verticalResult)
  }

  /**
   * Snap search for middle-handle drags with a kept aspect ratio. eG1 and eG2 are the lines
   * nearest the two sides across the drag, which move evenly in opposite directions; tG is the
   * line nearest the dragged edge and cG the center line along the drag. isVertical is true for
   * top or bottom drags. Results come back as (horizontal, vertical) lists, and the chosen
   * correction goes into vResizeAllowance when isVertical is true and into hResizeAllowance
   * otherwise.
   */
  private fun nearestGrid(cG: Map.Entry<Float, Pair<Float, Float>>?, tG: Map.Entry<Float, Pair<Float, Float>>?, eG1: Map.Entry<Float, Pair<Float, Float>>?, eG2: Map.Entry<Float, Pair<Float, Float>>?, oCG: Float, oTG: Float, oEG1: Float, oEG2: Float, horizontalRange: Pair<Float, Float>, verticalRange: Pair<Float, Float>, isVertical: Boolean, pOrNBool: Boolean):
          Pair<ArrayList<Pair<Float, Pair<Float, Float>>>, ArrayList<Pair<Float, Pair<Float, Float>>>> {
    val primaryResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    val secondaryResult = ArrayList<Pair<Float, Pair<Float, Float>>>()
    var asp: Float
    val newWidth: Float
    val newHeight: Float
    if ((rotation == 90f || rotation == 270f)) {
      newWidth = initialWidth
      newHeight = initialHeight
    } else {
      newHeight = initialWidth //Width became height
      newWidth = initialHeight // height became width
    }
    asp = newHeight / newWidth
    // For top or bottom drags, the side lines span the box's vertical extent and the edge and
    // center lines span its horizontal extent; the other way round otherwise.
    val primaryRange = if (isVertical) verticalRange else horizontalRange
    val secondaryRange = if (isVertical) horizontalRange else verticalRange
    var secondary = 0f
    if (eG1 != null) {
      secondaryResult.add(Pair(eG1.key, modifiedRange(eG1.value, primaryRange)))
      // The start side moves opposite to the size change, so its distance is negated.
      secondary = -(oEG1 - eG1.key)
    }
    // The end side competes next: within EPSILON of the same correction both lines are kept, a
    // strictly closer line replaces the start one, and a farther one is dropped.
    if (eG2 != null) {
      if (secondaryResult.size > 0) {
        if (Math.abs(oEG2 - eG2.key - secondary) < EPSILON) {
          secondaryResult.add(Pair(eG2.key, modifiedRange(eG2.value, primaryRange)))
        } else if (Math.abs(oEG2 - eG2.key) < Math.abs(secondary)) {
          secondaryResult.clear()
          secondaryResult.add(Pair(eG2.key, modifiedRange(eG2.value, primaryRange)))
          secondary = oEG2 - eG2.key
        }
      } else {
        secondaryResult.add(Pair(eG2.key, modifiedRange(eG2.value, primaryRange)))
        secondary = oEG2 - eG2.key
      }
    }
    // One side moving by d changes the size across the drag by 2d, which the ratio turns into a
    // change along the drag: divided by asp for top or bottom drags and multiplied by it
    // otherwise. With asp 2 and a top drag, a side 3 units off gives 6 across and 3 along.
    secondary = 2 * secondary
    if (isVertical) {
      secondary /= asp
    } else {
      secondary *= asp
    }
    // The sign is flipped for top or left handles, whose forward movement shrinks the box.
    if (!pOrNBool) secondary = -secondary
    var primary = 0f
    // The dragged edge competes with the carried side correction in the same way; when it wins,
    // the side lines are dropped.
    if (tG != null) {
      if (secondaryResult.size > 0) {
        if (Math.abs(oTG - tG.key - secondary) < EPSILON) {
          primaryResult.add(Pair(tG.key, modifiedRange(tG.value, secondaryRange)))
        } else if (Math.abs(oTG - tG.key) < Math.abs(secondary)) {
          secondaryResult.clear()
          primaryResult.add(Pair(tG.key, modifiedRange(tG.value, secondaryRange)))
          secondary = oTG - tG.key
        }
      } else {
        primaryResult.add(Pair(tG.key, modifiedRange(tG.value, secondaryRange)))
        secondary = oTG - tG.key
      }
    }
    // primary starts from the best correction so far, and only a closer center line changes it.
    // The center's distance is doubled because the center moves half as far as the dragged edge.
    primary = secondary
    //Center alignment gets the preference over the other snapping positions newly added
    if (cG != null) {
      if (secondaryResult.size > 0 || primaryResult.size > 0) {
        if (Math.abs(2 * (oCG - cG.key) - secondary) < EPSILON) {
          primaryResult.add(Pair(cG.key, modifiedRange(cG.value, secondaryRange)))
        } else if (Math.abs(2 * (oCG - cG.key)) < Math.abs(secondary)) {
          secondaryResult.clear()
          primaryResult.clear()
          primaryResult.add(Pair(cG.key, modifiedRange(cG.value, secondaryRange)))
          primary = 2 * (oCG - cG.key)
        }
      } else {
        primaryResult.add(Pair(cG.key, modifiedRange(cG.value, secondaryRange)))
        primary = 2 * (oCG - cG.key)
      }
    }

    // The correction is written to the allowance of the drag's own axis, and is 0 when no line
    // matched.
    if (isVertical) vResizeAllowance = primary else hResizeAllowance = primary

    return if (isVertical) Pair(primaryResult, secondaryResult) else Pair(secondaryResult, primaryResult)
  }

  //endregion
  //region : rotation

  private fun getXVal(y: Float, asp: Float): Float {
    // Width that matches height y at ratio asp (width over height).
    return y * asp
  }

  private fun getYVal(x: Float, asp: Float): Float {
    // Height that matches width x at ratio asp.
    return x / asp
  }

  private fun lineFunction(x: Float, y: Float, asp: Float): Float {
    // Zero on the aspect line, positive when x is wider than y allows and negative when it is
    // narrower; with asp 2, (130, 60) gives 10 and (100, 60) gives -20.
    return x - (y * asp)
  }

  //endregion
  //region : moving
  private fun nearestGrid(p1: Map.Entry<Float, Pair<Float, Float>>?, p2: Map.Entry<Float, Pair<Float, Float>>?, p3: Map.Entry<Float, Pair<Float, Float>>?, o1: Float, o2: Float, o3: Float, range: Pair<Float, Float>, isVertical: Boolean, isResize: Boolean, modifiedRange: (Pair<Float, Float>, Pair<Float, Float>) ->
  Pair<Float, Float> = ::modifiedRange): ArrayList<Pair<Float, Pair<Float, Float>>> {
    // Snap search along one axis. p3 and p2 are the lines nearest the two edges and p1 the center
    // line, with the box's matching positions in o3, o2 and o1. The first edge match sets the
    // running correction d. A later candidate within EPSILON/10 of d is added, a strictly closer
    // one replaces the list, and a farther one is ignored. isVertical selects the h or v
    // allowance, isResize selects the resize or move allowance, and modifiedRange builds each
    // guide's extent.
    val result = ArrayList<Pair<Float, Pair<Float, Float>>>()
    var d = 0f
    if (!isVertical) {
      Log.d("snapping", "_____________________")
      Log.d("snapping", "::::::$p1::::::$o1")
      Log.d("snapping", "::::::$p2::::::$o2")
      Log.d("snapping", "::::::$p3::::::$o3")
      Log.d("snapping", "_____________________")
    }

    if (p3 != null) {
      result.add(Pair(p3.key, modifiedRange.invoke(p3.value, range)))
      d = o3 - p3.key
    }
    if (p2 != null) {
      if (result.size > 0) {
        // EPSILON/10 is 0.0005, a tighter tie test than the other overloads use.
        if (Math.abs(o2 - p2.key - d) < EPSILON / 10) {
          result.add(Pair(p2.key, modifiedRange.invoke(p2.value, range)))
        } else if (Math.abs(o2 - p2.key) < Math.abs(d)) {
          result.clear()
          result.add(Pair(p2.key, modifiedRange.invoke(p2.value, range)))
          d = o2 - p2.key
        }
      } else {
        result.add(Pair(p2.key, modifiedRange.invoke(p2.value, range)))
        d = o2 - p2.key
      }

    }
    if (p1 != null) {
      // In a resize only one edge moves and the center moves half as far, so the center's distance
      // is doubled; in a move, edges and center move together and the distance is used as it is.
      // With the center 2 from a line, a resize gives 4 and a move gives 2.
      val pos = if (isResize) 2 * (o1 - p1.key) else o1 - p1.key
      if (result.size > 0) {
        if (Math.abs(pos - d) < EPSILON / 10) {
          result.add(Pair(p1.key, modifiedRange.invoke(p1.value, range)))
        } else if (Math.abs(pos) < Math.abs(d)) {
          result.clear()
          result.add(Pair(p1.key, modifiedRange.invoke(p1.value, range)))
          d = pos
        }
      } else {
        result.add(Pair(p1.key, modifiedRange.invoke(p1.value, range)))
        d = pos
      }
    }

    // d stays 0 when no candidate matched, which clears the correction for the next call.
    if (isVertical) {
      if (isResize) hResizeAllowance = d else hMoveAllowance = d
    } else {
      if (isResize) vResizeAllowance = d else vMoveAllowance = d
    }
    return result
  }
  //endregion
}
