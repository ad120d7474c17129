/*
 * Draws and hit-tests the selection box of a connector: its start and end points, plus its
 * modifier handles. When modifiers push the path past the box, setModifiers computes a padding
 * rect and stores its left and top in mLeft and mTop, and drawing and setHandles shift points by
 * those offsets. obtainTouchMode reverses that shift and clears the padding before it picks a
 * touched handle. Each end keeps a ConnectedConnectorInfo: snapResize snaps the dragged end
 * through it, and snapTranslate detaches both ends.
 */
package com.zoho.shapes.editor.bboxView.bboxConnectorView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.util.MathUtil

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The base view gets five times the given snap volume and the ANCHOR_ON_TOP anchor design.
 */
@SuppressLint("ViewConstructor")
class BBoxNewConnectorView(context: Context,
                           shapeId: String, flipH: Boolean, flipV: Boolean,
                           connectorPointsMap: ConnectorPointsMap,
                           gridLines: GridLines,
                           snapVolume: Float,
                           isSnapEnable: Boolean,
                           iTalkToZoomView: ITalkToZoomView) :
        BBoxShapeView(context, shapeId, flipH, flipV, connectorPointsMap, gridLines, 5 * snapVolume, isSnapEnable, BBoxView.BBoxDesign.ANCHOR_ON_TOP, iTalkToZoomView) {

    /**
     * Shift of the drawing origin caused by modifier padding. It is set by
     * getModifierPaddingRectF, is always zero or negative, and is reset to zero in
     * obtainTouchMode.
     */
    private var mLeft: Float = 0f
    private var mTop: Float = 0f

    /**
     * Shape and connection point that each end is attached to; an empty shapeId means the end is
     * free.
     */
    val startConnectedConnectorInfo = ConnectedConnectorInfo()
    val endConnectedConnectorInfo = ConnectedConnectorInfo()

    private var currentPresetType = ""

    /**
     * Draws each end as a square when it is attached to a shape and as a circle when it is free.
     * The square side is r·√π, so its area equals the circle's: r = 10 gives a side of about 17.7.
     * Red is applied only in the FILL pass, and the previous colour is restored so the stroke pass
     * keeps its own colour.
     */
    private fun drawBboxPoints(canvas: Canvas, pointRadius: Float) {
        val startPoint = getStartPoint()
        if (startConnectedConnectorInfo.shapeId.isNotEmpty()) {
            val sideLength = pointRadius * sqrt(Math.PI).toFloat()
            val color = paint.color
            if (paint.style == Paint.Style.FILL) {
                paint.color = Color.RED
            }
            canvas.drawSquare(startPoint.x, startPoint.y, sideLength, paint)
            if (paint.style == Paint.Style.FILL) {
                paint.color = color
            }
        } else {
            canvas.drawCircle(startPoint.x, startPoint.y, pointRadius, paint)
        }

        val endPoint = getEndPoint()

        if (endConnectedConnectorInfo.shapeId.isNotEmpty()) {
            val sideLength = pointRadius * sqrt(Math.PI).toFloat()
            val color = paint.color
            if (paint.style == Paint.Style.FILL) {
                paint.color = Color.RED
            }
            canvas.drawSquare(endPoint.x, endPoint.y, sideLength, paint)
            if (paint.style == Paint.Style.FILL) {
                paint.color = color
            }
        } else {
            canvas.drawCircle(endPoint.x, endPoint.y, pointRadius, paint)
        }
    }

    /**
     * Start point in view coordinates is the padded top-left corner, mirrored by each flip. With
     * totalWidth 200, padding 20 and only flipH, it is (180, 20); subtracting mLeft (zero or
     * negative) then moves it right by the left padding.
     */
    private fun getStartPoint() : PointF{
        val startPoint = when {
            !flipH && !flipV -> PointF(bBoxPadding, bBoxPadding)
            !flipH && flipV -> PointF(bBoxPadding, totalHeight - bBoxPadding)
            flipH && !flipV -> PointF(totalWidth - bBoxPadding, bBoxPadding)
            else -> PointF(totalWidth - bBoxPadding, totalHeight - bBoxPadding)
        }
        startPoint.x -= mLeft
        startPoint.y -= mTop
        return startPoint
    }

    /**
     * The end point is always the corner diagonally opposite the start point, shifted by the same
     * offsets.
     */
    private fun getEndPoint() : PointF{
        val endPoint = when {
            !flipH && !flipV -> PointF(totalWidth - bBoxPadding, totalHeight - bBoxPadding)
            !flipH && flipV -> PointF(totalWidth - bBoxPadding, bBoxPadding)
            flipH && !flipV -> PointF(bBoxPadding, totalHeight - bBoxPadding)
            else -> PointF(bBoxPadding, bBoxPadding)
        }

        endPoint.x -= mLeft
        endPoint.y -= mTop
        return endPoint
    }

    /**
     * Detaches both ends by restoring the defaults that ConnectedConnectorInfo is created with.
     */
    private fun removeConnectedConnectors() {
        startConnectedConnectorInfo.connectorIndex = -1
        startConnectedConnectorInfo.shapeId = ""
        endConnectedConnectorInfo.connectorIndex = -1
        endConnectedConnectorInfo.shapeId = ""
    }
    /**
     * Draws in two passes over the same geometry: filled end points and modifiers first, then a
     * stroked outline on top. Modifiers are skipped while a resize is in progress.
     */
    override fun onDraw(canvas: Canvas) {
        val pointRadius = radiusDisp

        paint.color = Color.parseColor("#6F6F6F")
        paint.strokeWidth = strokeWidth
        if (!shapeLock) {
            paint.color = Color.parseColor("#0A88FB")
        } else {
            paint.color = Color.GRAY
        }
        paint.style = Paint.Style.FILL
        drawBboxPoints(canvas, pointRadius)

        paint.color = Color.YELLOW
        // An alpha of 200 keeps the modifier fill slightly translucent.
        paint.alpha = 200
        if (!isResizing) {
            drawModifiers(canvas, pointRadius)
        }

        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = strokeWidth
        drawBboxPoints(canvas, pointRadius)

        paint.color = Color.BLACK
        if (!isResizing) {
            drawModifiers(canvas, pointRadius)
        }
    }

    /**
     * Handles from the base class are in unpadded coordinates, so they are shifted by the padding
     * offsets here; obtainTouchMode adds the offsets back.
     */
    override fun setHandles(handlesList: List<PointF>) {
        super.setHandles(handlesList)
        renderingHandles.forEach {
            it.x = it.x - mLeft
            it.y = it.y - mTop
        }
    }

    override fun setModifiers(modifiers: List<Float>) {
        super.setModifiers(modifiers)
        // Padding is recomputed whenever modifiers are present.
        if (modifiers.isNotEmpty()) {
            // The padding is stored so obtainTouchMode can later subtract it from xOffset and
            // yOffset, and it is passed to updateLayoutParams.
            val newModifierPaddingRectF = getModifierPaddingRectF(modifiersList)
            modifierPaddingRectF.set(newModifierPaddingRectF)
            updateLayoutParams(newModifierPaddingRectF)
        }
    }


    // Extra space needed around the bounding box by modifiers lying outside the 0..1 range
    private fun getModifierPaddingRectF(modifierList: List<Float>): RectF {
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f

        // Only elbow and curved connector types are considered; any other type gets zero padding.
        if (modifierList.isNotEmpty() && (shapeGeometryType.startsWith("ELBOW_CONNECTOR") || shapeGeometryType.startsWith("CURVED_CONNECTOR"))) {
            // The modifier count is the last character of the type name as a digit minus two, so a
            // name ending in '4' reads two modifiers. Even indices are x fractions and odd indices
            // are y fractions of the inner box.
            val numberOfModifier = (shapeGeometryType.last()).toString().toInt() - 2
            for (index in 0 until numberOfModifier) {
                if (index % 2 == 0) {
                    // A fraction below 0 reaches left of the box: with an inner width of 100, -0.3
                    // gives -30. The most negative value is kept.
                    if (modifierList[index] < 0) {
                        val newStartX = (totalWidth - bBoxPadding * 2) * modifierList[index]
                        if (startX > newStartX) {
                            startX = newStartX
                        }
                    } else if (modifierList[index] > 1) {
                        // A fraction above 1 reaches right of the box: with an inner width of 100,
                        // 1.5 gives endX = 50. The largest value is kept.
                        val newEndX = (totalWidth - bBoxPadding * 2) * (modifierList[index] - 1)
                        if (endX < newEndX) {
                            endX = newEndX
                        }
                    }

                } else {
                    if (modifierList[index] < 0) {
                        val newStartY = (totalHeight - bBoxPadding * 2) * modifierList[index]
                        if (startY > newStartY) {
                            startY = newStartY
                        }
                    } else if (modifierList[index] > 1) {
                        val newEndY = (totalHeight - bBoxPadding * 2) * (modifierList[index] - 1)
                        if (endY < newEndY) {
                            endY = newEndY
                        }
                    }
                }
            }
        }
        // A horizontal flip mirrors the padding, so overflow on the right becomes overflow on the
        // left. The sides are swapped and negated, which keeps startX ≤ 0 ≤ endX.
        if (flipH) {
            val tempX = startX
            startX = -endX
            endX = -tempX
        }
        if (flipV) {
            val tempY = startY
            startY = -endY
            endY = -tempY
        }
        // These are the offsets that drawing and setHandles subtract.
        mLeft = startX
        mTop = startY
        // Center of the inner box in parent coordinates, which is the pivot the shape is rotated
        // about.
        val center = PointF((xOffset + bBoxPadding + (totalWidth - bBoxPadding * 2) / 2), (yOffset + bBoxPadding + (totalHeight - bBoxPadding * 2) / 2))

        // The inner top-left is rotated about the inner center, then rotated back about the center
        // of the padded box. This finds where the padded box must start so the rotated connector
        // stays in place. At rotation 0 the two steps cancel and the result is (startX, startY,
        // endX, endY).
        val newStartPoint = MathUtil.getRotatedValue(rotation.toInt(), xOffset + bBoxPadding, yOffset + bBoxPadding, center.x, center.y)
        val newEndPoint = MathUtil.getRotatedValue(rotation.toInt(), xOffset + bBoxPadding + startX + (totalWidth - bBoxPadding * 2 + endX - startX) / 2, yOffset + bBoxPadding + startY + (totalHeight - bBoxPadding * 2 + endY - startY) / 2, center.x, center.y)

        val realStartPoint = MathUtil.getRotatedValue(-rotation.toInt(), newStartPoint.x, newStartPoint.y, newEndPoint.x, newEndPoint.y)
        // Despite the names, top holds the x offset and left holds the y offset; they become the
        // rect's left and top.
        val top = realStartPoint.x - xOffset - bBoxPadding + startX
        val left = realStartPoint.y - yOffset - bBoxPadding + startY

        return RectF(top,left,top + (endX - startX), left + (endY - startY))
    }

    /**
     * Chooses which end is being dragged. Without a horizontal flip, the left corners are the
     * start point and the right corners the end point; flipH swaps them. ROTATE does no snapping,
     * and any other mode throws.
     */
    override fun snapResize(left: Float, top: Float): Pair<Float, Float> {
        when (bBoxTouchMode) {
            BBoxTouchMode.BOTTOM_LEFT -> {
                if (flipH){
                    return snapResizeConnector(left, top, endConnectedConnectorInfo)
                } else {
                    return snapResizeConnector(left, top, startConnectedConnectorInfo)
                }
            }
            BBoxTouchMode.BOTTOM_RIGHT -> {
                if (flipH){
                    return snapResizeConnector(left, top, startConnectedConnectorInfo)
                } else {
                    return snapResizeConnector(left, top, endConnectedConnectorInfo)
                }
            }
            BBoxTouchMode.TOP_LEFT -> {
                if (flipH) {
                    return snapResizeConnector(left, top, endConnectedConnectorInfo)
                } else {
                    return snapResizeConnector(left, top, startConnectedConnectorInfo)
                }
            }
            BBoxTouchMode.TOP_RIGHT -> {
                if (flipH) {
                    return snapResizeConnector(left, top, startConnectedConnectorInfo)
                } else {
                    return snapResizeConnector(left, top, endConnectedConnectorInfo)
                }
            }
            BBoxTouchMode.ROTATE -> return Pair(0f, 0f)
            else -> {
                throw Exception("connector bboxTouchMode is $bBoxTouchMode, which is in incorrect")
            }
        }
    }

    /**
     * Moving the whole connector detaches both ends and applies the drag unchanged, with no
     * snapping.
     */
    override fun snapTranslate(diffX: Float, diffY: Float): Pair<Float, Float> {
        removeConnectedConnectors()
        return Pair(diffX, diffY)
    }

    /**
     * Before hit-testing, the padding from setModifiers is undone: handles and the touch point
     * return to unpadded coordinates, the offsets move back by the padding, and the padding rect
     * and offsets are zeroed. mLeft and mTop must be read before they are cleared.
     */
    override fun obtainTouchMode(event: MotionEvent): BBoxTouchMode {
        renderingHandles.forEach {
            it.x = it.x + mLeft
            it.y = it.y + mTop
        }
        xOffset -= modifierPaddingRectF.left
        yOffset -= modifierPaddingRectF.top
        modifierPaddingRectF.set(0f, 0f, 0f, 0f)
        val touchPoint = PointF(event.x + mLeft, event.y + mTop)
        mLeft = 0f
        mTop = 0f
        var resizeMode = BBoxTouchMode.NONE
        // The touch radius is doubled here.
        val radiusTouch = radiusTouch * 2
        var handleTemp = Float.MAX_VALUE
        var distance: Float
        // The nearest modifier handle within reach wins. Handle coordinates are relative to the
        // inner box, so the padding is added; indices above 3 set the mode to NONE.
        for (index in 0 until renderingHandles.size) {
            distance = sqrt(((touchPoint.x - (renderingHandles[index].x + bBoxPadding)).pow(2)) + ((touchPoint.y - (renderingHandles[index].y + bBoxPadding)).pow(2)))
            if (radiusTouch > distance && distance < handleTemp) {
                when (index) {
                    0 -> resizeMode = BBoxTouchMode.MODIFIER_FIRST
                    1 -> resizeMode = BBoxTouchMode.MODIFIER_SECOND
                    2 -> resizeMode = BBoxTouchMode.MODIFIER_THIRD
                    3 -> resizeMode = BBoxTouchMode.MODIFIER_FOURTH
                    else -> resizeMode = BBoxTouchMode.NONE
                }
                handleTemp = distance
            }
        }
        // End points lie on the main diagonal when both flips match and on the other diagonal
        // otherwise. An end point wins only if it is closer than any candidate already found, and
        // the strict comparison gives ties to the earlier candidate.
        if (!(flipH xor flipV)) {
            distance = sqrt((touchPoint.x - bBoxPadding).pow(2) + (touchPoint.y - bBoxPadding).pow(2))
            if (radiusTouch > distance && distance < handleTemp) {
                resizeMode = BBoxTouchMode.TOP_LEFT
                handleTemp = distance
            }
            distance = sqrt((touchPoint.x - (totalWidth - bBoxPadding)).pow(2) + (touchPoint.y - (totalHeight - bBoxPadding)).pow(2))
            if (radiusTouch > distance && distance < handleTemp) {
                resizeMode = BBoxTouchMode.BOTTOM_RIGHT
            }
        } else {
            distance = sqrt((touchPoint.x - (totalWidth - bBoxPadding)).pow(2) + (touchPoint.y - bBoxPadding).pow(2))
            if (radiusTouch > distance && distance < handleTemp) {
                resizeMode = BBoxTouchMode.TOP_RIGHT
                handleTemp = distance
            }
            distance = sqrt((touchPoint.x - bBoxPadding).pow(2) + (touchPoint.y - (totalHeight - bBoxPadding)).pow(2))
            if (radiusTouch > distance && distance < handleTemp) {
                resizeMode = BBoxTouchMode.BOTTOM_LEFT
            }
        }
        // When nothing is hit, updateLayoutParams is called now that the padding has been cleared.
        if (resizeMode == BBoxTouchMode.NONE) {
            updateLayoutParams()
        }
        return resizeMode
    }

    /**
     * Falls back to the geometry type while no preset type is stored.
     */
    @Deprecated("")
    internal fun getCurrentPresetType(): String {
        return currentPresetType.ifEmpty { shapeGeometryType }
    }
}
