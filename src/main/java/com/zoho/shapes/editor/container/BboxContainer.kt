/*
 * Draws the editing overlays for selected shapes and holds their bounding-box views. Snap lines,
 * connector points and a rotation-angle label are stored in fields by the setters, and each setter
 * calls invalidate so that onDraw paints them. Bounding-box children are tagged "BBox_<shapeID>"
 * when added, and getBboxByID looks them up by that tag. Stroke, dash, text and square sizes are
 * divided by the zoom scale, so they keep a constant on-screen size at any zoom.
 */
package com.zoho.shapes.editor.container

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxTableCellView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.TableAdjustmentView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxConnectorView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import kotlin.Pair

class BboxContainer(
    context: Context,
    private val iTalkToZoomView: ITalkToZoomView,
    private val bBoxEventListener: BBoxEventListener
) : FrameLayout(context) {

    /**
     * One Paint is shared by the grid, the connector squares and the rotation label.
     * drawRotationValue resets it, so onDraw sets the grid style again on every pass.
     */
    private val path = Path()
    private val paint = Paint()
    /**
     * Each pair holds the start and end point of one snapped guide line.
     */
    private val hLines = arrayListOf<Pair<PointF, PointF>>()
    private val vLines = arrayListOf<Pair<PointF, PointF>>()
    private val connectorPointList = arrayListOf<PointF>()
    /**
     * This is 0.4 dp converted to pixels for the current screen density. onDraw divides it by the
     * zoom scale.
     */
    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        0.4f,
        context.resources.displayMetrics
    )
    /**
     * This is 6 dp in pixels. It sets the dash and gap length, the connector square side, the
     * label text size and the label offset.
     */
    private val dashWidth: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6.0f,
        context.resources.displayMetrics
    )

    private var isGridVisible: Boolean = true
    private var isRotating: Boolean = false
    /**
     * This is the anchor point of the rotation label: the touch point raised by
     * setRotationTouchPoints.
     */
    private var point1 = PointF()
    private var rotationValue: Int = 0
    private val rotateBg: Rect = Rect()

    init {
        // A ViewGroup skips onDraw by default, so this setting is needed for any overlay to
        // appear.
        setWillNotDraw(false)
        clipChildren = false
    }

    /**
     * The rounded box extends one width of the "360D" text bounds on each side of point1. It runs
     * from two text heights above the baseline to one height below it, which covers the centred
     * angle text.
     */
    private fun drawRoationValueBg(canvas: Canvas) {
        paint.getTextBounds("360D", 0, "360D".length, rotateBg)
        canvas.drawRoundRect(
            point1.x - rotateBg.width(),
            point1.y - (rotateBg.height() * 2),
            point1.x + rotateBg.width(),
            point1.y + rotateBg.height(),
            dashWidth / iTalkToZoomView.zoomScale.toFloat() / 2,
            dashWidth / iTalkToZoomView.zoomScale.toFloat() / 2,
            paint
        )
    }

    /**
     * The background is drawn black and then the text white with the same paint, so this order
     * matters. reset() drops any earlier stroke settings; the grid's dash effect is put back after
     * the text. Text size is 2 × dashWidth / zoom, so it
     * keeps a constant on-screen size.
     */
    private fun drawRotationValue(canvas: Canvas) {
        val gridPathEffect = paint.pathEffect
        paint.reset()
        paint.color = Color.BLACK
        paint.textSize = (2 * dashWidth) / iTalkToZoomView.zoomScale.toFloat()
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        drawRoationValueBg(canvas)
        paint.color = Color.WHITE
        val angle = "${rotationValue}\u00B0"
        canvas.drawText(angle, point1.x, point1.y, paint)
        paint.pathEffect = gridPathEffect
    }

    private fun drawSquare(
        canvas: Canvas,
        cX: Float,
        cY: Float,
        sideLength: Float,
        paint: Paint
    ) {
        // A square is drawn centred on (cX, cY). For example, a side of 6 centred at (10, 10)
        // spans 7 to 13 on both axes.
        val halfSide = sideLength / 2
        val left = cX - halfSide
        val top = cY - halfSide
        val right = cX + halfSide
        val bottom = cY + halfSide
        canvas.drawRect(left, top, right, bottom, paint)
    }

    override fun addView(child: View, index: Int) {
        // Shape, connector and table-cell boxes are tagged so that getBboxByID can find them.
        // TableAdjustmentView gets only the listener and no tag, so the lookup never returns it.
        if (child is BBoxShapeView) {
            child.tag = "BBox_${child.shapeID}"
            child.setbBoxEventListener(bBoxEventListener)
        } else if (child is BBoxConnectorView) {
            child.tag = "BBox_${child.shapeID}"
            child.settingBBoxEventListener(bBoxEventListener)
        } else if (child is BBoxTableCellView) {
            child.tag = "BBox_${child.shapeID}"
            child.setbBoxEventListener(bBoxEventListener)
        } else if (child is TableAdjustmentView) {
            child.setbBoxEventListener(bBoxEventListener)
        }
        super.addView(child, index)
    }

    /**
     * A child matches when its tag is "BBox_" followed by shapeID, as set in addView. The first
     * match is cast to BBoxView. Null is returned when no child matches.
     */
    internal fun getBboxByID(shapeID: String): BBoxView? {
        for (i in 0 until childCount) {
            val tempBbox = getChildAt(i)
            if (tempBbox.tag == "BBox_$shapeID") {
                return tempBbox as BBoxView
            }
        }
        return null
    }

    /**
     * Clearing the list and invalidating removes the horizontal guides at the next draw.
     */
    fun hideHGrid() {
        hLines.clear()
        invalidate()
    }

    fun hideShapeConnectorPoints() {
        connectorPointList.clear()
        invalidate()
    }

    fun hideVGrid() {
        vLines.clear()
        invalidate()
    }

    /**
     * This is only a flag read by callers. setRotating changes it.
     */
    fun isRotating() = isRotating

    /**
     * Guides and connector points are painted only while grid visibility is on. The rotation label
     * is painted whenever rotating is set. FrameLayout draws its children after onDraw, so these
     * overlays lie beneath the bounding-box views.
     */
    override fun onDraw(canvas: Canvas) {
        if (isGridVisible) {
            paint.style = Paint.Style.STROKE
            // For example, at zoom 2 the stroke is 0.2 dp in container pixels, and the zoom scales
            // it back to 0.4 dp on screen.
            paint.strokeWidth = strokeWidth / iTalkToZoomView.zoomScale.toFloat()
            paint.color = Color.parseColor("#001489")
            paint.alpha = 200
            paint.isAntiAlias = true
            paint.isDither = false

            for (hLine in hLines) {
                path.reset()
                path.moveTo(hLine.first.x, hLine.first.y)
                path.lineTo(hLine.second.x, hLine.second.y)
                canvas.drawPath(path, paint)
            }
            for (vLine in vLines) {
                path.reset()
                path.moveTo(vLine.first.x, vLine.first.y)
                path.lineTo(vLine.second.x, vLine.second.y)
                canvas.drawPath(path, paint)
            }
            if (connectorPointList.isNotEmpty()) {
                // This changes the style of the shared paint. The dash effect set by setHGrid or
                // setVGrid is left on it.
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = Color.RED
                connectorPointList
                    .forEach {
                        drawSquare(
                            canvas,
                            it.x,
                            it.y,
                            dashWidth / iTalkToZoomView.zoomScale.toFloat(),
                            paint
                        )
                    }
            }
        }
        if (isRotating) {
            drawRotationValue(canvas)
        }
        super.onDraw(canvas)
    }

    /**
     * The dash lengths use the zoom at the time of this call. If the zoom changes, the dashes only
     * rescale when the guides are set again.
     */
    fun setHGrid(snappedHGrids: List<Pair<PointF, PointF>>) {
        hLines.clear()
        hLines.addAll(snappedHGrids)
        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                dashWidth / iTalkToZoomView.zoomScale.toFloat(), dashWidth / iTalkToZoomView.zoomScale.toFloat()
            ), 0f
        )
        invalidate()
    }

    /**
     * No invalidate is called here, so the change shows at the next redraw.
     */
    fun setIsGridVisible(isGridVisible: Boolean) {
        this.isGridVisible = isGridVisible
    }

    /**
     * No invalidate is called here either. setRotationTouchPoints triggers the redraw.
     */
    fun setRotating(rotate: Boolean) {
        isRotating = rotate
    }

    fun setRotationTouchPoints(point: PointF, rotation: Int) {
        point1.set(point)
        // This lifts the label above the finger. For example, with dashWidth 6 px and zoom 1, the
        // label moves 72 px up.
        point1.y -= (12 * dashWidth) / iTalkToZoomView.zoomScale.toFloat()
        rotationValue = rotation
        invalidate()
    }

    fun setShapeConnectorPoints(pointList: List<PointF>) {
        connectorPointList.clear()
        connectorPointList.addAll(pointList)
        invalidate()
    }

    /**
     * This works like setHGrid, for the vertical guides.
     */
    fun setVGrid(snappedVGrids: List<Pair<PointF, PointF>>) {
        vLines.clear()
        vLines.addAll(snappedVGrids)
        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                dashWidth / iTalkToZoomView.zoomScale.toFloat(), dashWidth / iTalkToZoomView.zoomScale.toFloat()
            ), 0f
        )
        invalidate()
    }
}
