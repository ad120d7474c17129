package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.PointF
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.util.MathUtil
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SnapHandler {

    private var maintainAspectRatio: Boolean = false
    private var initialWidth: Float = 0f
    private var initialHeight: Float = 0f
    private var totalWidthDuplicateSR: Float = 0f
    private var totalHeightDuplicateSR: Float = 0f
    private var totalWidthSR: Float = 0f
    private var totalHeightSR: Float = 0f
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null
    private var xOffsetSR: Float = 0f
    private var yOffsetSR: Float = 0f
    private var minEmbededHeight: Float = 0f
    private var minEmbededWidth: Float = 0f
    private var xOffset: Float = 0f
    private var yOffset: Float = 0f
    private var vCropMoveAllowance: Float = 0f
    private var hCropMoveAllowance: Float = 0f
    private var vResizeAllowanceConnector: Float = 0f
    private var hResizeAllowanceConnector: Float = 0f
    private var vMoveAllowance: Float = 0f
    private var hMoveAllowance: Float = 0f
    private var vResizeAllowanceEmbed: Float = 0f
    private var hResizeAllowanceEmbed: Float = 0f
    private var vResizeAllowanceAsp: Float = 0f
    private var hResizeAllowanceAsp: Float = 0f
    private var vResizeAllowance: Float = 0f
    private var hResizeAllowance: Float = 0f
    private var rotation: Float = 0f
    private lateinit var gridLines: GridLines
    private lateinit var iTalkToZoomView: ITalkToZoomView
    private lateinit var connectorPointsMap: ConnectorPointsMap

    private var flipVSR: Boolean = false
    private var flipHSR: Boolean = false
    private var bBoxPadding: Float = 0f
    private var snapVolume: Float = 50f


    // Tests the point against the shape's bounds grown by the snap volume, in the unrotated frame of the bbox.
    private fun isPointInsideShape(shapeConnectorData: ConnectorPointsMap.ShapeConnectorData, currentPoint: PointF): Boolean {

        // Only the integer part of shapeRotation is passed on, so fractional rotation is dropped
        // before the corners are rotated about the shape's own centre.
        val rotatedRadians: Int = shapeConnectorData.shapeRotation.toInt()
        // Each corner is pushed outward by snapVolume divided by zoomScale, so the margin stays
        // the same size on screen whatever the zoom. Example: snapVolume 50 at zoom 2 grows every
        // side by 25 units.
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

        // Corners are moved from shape units to screen coordinates by scaling with zoomScale and
        // adding the editor container's on-screen location, which puts them in the same space as
        // currentPoint.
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
        // The centre is rebuilt from the bbox offsets and totals, inset by bBoxPadding on each
        // side, so the corners can be turned back by -rotation into the bbox's unrotated frame.
        // Example: xOffsetSR 10, padding 5, totalWidthSR 110 gives x = 10 + 5 + 50 = 65 before
        // scaling.
        shapeCenter = PointF(
                (xOffsetSR + bBoxPadding + (totalWidthSR - 2 * bBoxPadding) / 2)
                        * iTalkToZoomView.zoomScale.toFloat() + locationArray[0],
                (yOffsetSR + bBoxPadding + (totalHeightSR - 2 * bBoxPadding) / 2)
                        * iTalkToZoomView.zoomScale.toFloat() + locationArray[1]
        )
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
        val toWords = currentPoint
        var line1 =
            MathUtil.getLineFunction(shapeCenter, shapeConnectorDataBoxLeft, rotatedTopLeft)
        var line2 = MathUtil.getLineFunction(
                toWords,
                shapeConnectorDataBoxLeft,
                rotatedTopLeft
        )
        // Each edge test compares the sign of the line function at the shape centre and at the
        // touch point; the same sign (or zero, on the edge) means both lie on the same side. The
        // point is inside only if this holds for all four edges in turn.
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
     * The result is the union hull of the two ranges: the smaller start and the larger end.
     */
    private fun modifiedRange(primaryRange: Pair<Float, Float>, secondary: Pair<Float, Float>): Pair<Float, Float> {
        return Pair<Float, Float>(
            min(primaryRange.first, secondary.first), max(primaryRange.second, secondary.second)
        )
    }

    internal fun modifiedRangeForCropPicture(primaryRange: Pair<Float, Float>, secondary: Pair<Float, Float>): Pair<Float, Float> {
        // When the secondary range lies wholly past one end of the primary, its length is moved to
        // touch that end before merging. Example: primary (10,20), secondary (30,35) gives
        // (10,25), not (10,35).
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

    private fun nearestGrid(offset: Float, grid: TreeMap<Float, Pair<Float, Float>>, snapVolume: Float = this.snapVolume): Map.Entry<Float, Pair<Float, Float>>? {
        var ceiling = grid.ceilingEntry(offset)
        val below = grid.floorEntry(offset)
        return if (ceiling != null && below != null) {
            // On a tie, when the offset is exactly midway, the lower grid line wins, because the
            // ceiling is kept only when it is strictly closer.
            if (!(ceiling.key - offset < (offset - below.key))) ceiling = below
            // A grid line counts only within snapVolume / zoomScale of the offset. Otherwise null
            // is returned and no snap happens.
            if (abs(offset - ceiling.key) <= snapVolume / iTalkToZoomView.zoomScale.toFloat()) ceiling else null
        } else {
            // When one side has no entry, the other is used. If the grid is empty, both are null
            // and dereferencing the key throws, so callers must pass a non-empty grid.
            if (ceiling == null) ceiling = below
            if (abs(offset - ceiling.key) <= snapVolume / iTalkToZoomView.zoomScale.toFloat()) ceiling else null
        }
    }

    private fun nearestMaxLimitGrid(start: Float, end: Float, currentPosition: Pair<Float, Float>, isVertical: Boolean): Pair<Float, Pair<Float, Float>>? {
        // firstEntry/lastEntry return null on an empty map, and the non-null types here would then
        // throw, so corner lines must exist before this is called.
        val lowestGrid: Map.Entry<Float, Pair<Float, Float>> = if(isVertical) gridLines.cornerVLines.firstEntry() else gridLines.cornerHLines.firstEntry()
        val highestGrid: Map.Entry<Float, Pair<Float, Float>> = if(isVertical) gridLines.cornerVLines.lastEntry() else gridLines.cornerHLines.lastEntry()

        return when {
            // This branch runs only when the span lies wholly beyond the outermost corner line by
            // more than the snap margin. The allowance then records how far past that line the
            // span sits. For vertical lines it is stored in the horizontal allowance, and the
            // reverse for horizontal lines.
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
                // The allowance is cleared here so an offset from an earlier call does not linger
                // once the span is back within range.
                if(isVertical) hCropMoveAllowance = 0f
                else vCropMoveAllowance = 0f
                null
            }
        }
    }

    internal fun getGridLines(): GridLines {
        return gridLines
    }

    internal fun getNearestConnectorPointPair(from: PointF, shapeId: String): Pair<PointF, Int> {
        val to = PointF()
        var pointIndex = Int.MAX_VALUE
        // This holds the smallest distance found so far, despite its name. The strict "<" keeps
        // the first point when two are equally near. With no connector points, the result is (0,0)
        // with index Int.MAX_VALUE.
        var maxDistance = Float.MAX_VALUE

        // This throws if shapeId has no entry in connectorPointsMap.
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

    fun increaseSnapVolume() {
        // The volume is multiplied on each call and is never reset here, so repeated calls
        // compound: 50, 250, 1250.
        this.snapVolume *= 5
    }

    /**
     * Only resize and move allowances are cleared. The crop move allowances are left alone, since
     * nearestMaxLimitGrid sets them itself.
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

    fun setBBoxTouchMode(bBoxTouchMode: BBoxView.BBoxTouchMode?) {
        this.bBoxTouchModeSR = bBoxTouchMode
    }

    fun setFlip(flipH: Boolean, flipV: Boolean) {
        this.flipHSR = flipH
        this.flipVSR = flipV
    }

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
     * The plain offsets and the SR copies both start out equal. isPointInsideShape reads the SR
     * copies to find the bbox centre.
     */
    fun setOffset(xOffset: Float, yOffset: Float) {
        this.xOffset = xOffset
        this.yOffset = yOffset
        xOffsetSR = xOffset
        yOffsetSR = yOffset
    }

    /**
     * The duplicate totals are seeded with the same values, so both pairs start equal to each
     * other.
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

}
