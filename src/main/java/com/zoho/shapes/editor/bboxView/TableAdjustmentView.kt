/*
 * Draws editing handles around a selected table and turns touches on them into table edits. There
 * is a strip of column handles above the table, a strip of row handles to its left, a corner
 * handle, and delete icons below and to the right of the selected cell range. onDraw lays out the
 * strips from the grid's column widths and the maxRowHeight array, and on each pass stores where
 * the delete icons sit in deleteLeft, deleteWidth, deleteTop and deleteHeight. On ACTION_DOWN,
 * obtainTouchPoint hit-tests those stored positions to pick resizeType and a handle index, so
 * hit-testing relies on an earlier draw pass. ACTION_MOVE draws a resize preview line or streams
 * move deltas for the whole table, and ACTION_UP reports the finished resize, move, state toggle
 * or delete to the BBoxEventListener.
 */
package com.zoho.shapes.editor.bboxView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.zoho.notebook.R
import com.zoho.shapes.GraphicFrameProtos
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.ViewEventType
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.util.Constants
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * rowIndex..eRowIndex and columnIndex..eColumnIndex are read as inclusive ranges of selected rows
 * and columns; when eRowIndex or eColumnIndex is below 0, the view behaves as if no cell range is
 * selected.
 */
class TableAdjustmentView constructor(
    context: Context,
    shapeID: String,
    isSnapEnable: Boolean,
    iTalkToZoomView: ITalkToZoomView,
    private val graphicFrame: GraphicFrameProtos.GraphicFrame,
    private val maxRowHeight: IntArray,
    private val rowIndex: Int,
    private val columnIndex: Int,
    private val eRowIndex: Int,
    private val eColumnIndex: Int,
    private val currentSlideId: String
) :
    BBoxView(context, shapeID, isSnapEnable, iTalkToZoomView, true) {

    /**
     * Endpoints of the resize preview line drawn while onResizing is true. For a column both X
     * values are equal, so the line is vertical; for a row both Y values are equal.
     */
    private var stopX = 0F
    private var startX = 0F
    private var stopY = 0F
    private var startY = 0F
    /**
     * Raw screen position of ACTION_DOWN; resize offsets are measured from here and divided by the
     * zoom scale.
     */
    private var initX: Float = 0F
    private var initY: Float = 0F
    /**
     * Raw position of the previous event, overwritten at the end of every onTouchEvent call, so
     * table moves report per-event deltas rather than totals since the press.
     */
    private var initX1: Float = 0F
    private var initY1: Float = 0F
    /**
     * Last raw position at which the preview passed its minimum-size check. ACTION_UP commits the
     * offset from initX or initY to this point, so dragging past the limit commits the last
     * allowed size.
     */
    private var desX = 0f
    private var desY = 0f
    private var drag: Boolean = false
    private var onResizing:Boolean = false
    /**
     * Sum of all row heights or column widths, built on ACTION_DOWN and used as the length of the
     * preview line.
     */
    private var tableTotalHeight= 0
    private var tableTotalWidth= 0
    /**
     * View size that onDraw and hit-testing use to place the delete icons beyond the table's
     * bottom and right edges.
     */
    private var totalWidth = 0F
    private var totalHeight = 0F
    private var rotationValue = 0F
    private var yOffset = 0F
    private var xOffset = 0F
    private val outerStrokePaint = Paint()
    private val fillColorPaint = Paint()
    private  val whiteColorPaint = Paint()
    private val greyStrokePaint = Paint()
    private val outerBoxPaint = Paint()
    /**
     * Left edge and total width of the column span that gets the delete icon; recomputed on every
     * drawColumnRect pass and read by obtainTouchPoint.
     */
    private var deleteLeft = -1F
    private var deleteTop = -1F
    private var deleteWidth = 0F
    private var deleteHeight = 0F
    /**
     * -1 means setWidthAndHeight has not supplied a size, so setLayoutParams falls back to the
     * params' width and height.
     */
    private var totalHeightFloat: Float = -1F
    private var totalWidthFloat: Float = -1F
    internal var shapeLock: Boolean = false
    internal var scale: Float = 1F
    internal var maintainAspectRatio: Boolean = false
    internal var isAnchorVisible = true
    /**
     * Which kind of handle ACTION_DOWN landed on; set by obtainTouchPoint and read by ACTION_MOVE
     * and ACTION_UP.
     */
    private var resizeType : Constants.TableEditActions = Constants.TableEditActions.NONE
    /**
     * Used to calculate whether the touch event is tap or drag.
     *
     * If the movements are within the slop distance, then it is regarded as tap otherwise regard as drag.
     * if rect view get touch event key state is starting from ACTION_DOWN. After every ACTION_MOVE the
     * distance between down point and current position is calculated and compared with [mTouchSlop]
     */
    private val mTouchSlop = ViewConfiguration.get (context).scaledTouchSlop

    /**
     * Every paint except outerBoxPaint uses a dash of 500 with a gap of 0, which draws as a
     * continuous line; outerBoxPaint alternates 16 drawn with 8 skipped. Stroke widths derive from
     * strokeWidth: with strokeWidth 5, ceil(2.5) gives 3 for the outer stroke and ceil(1.67) gives
     * 2 for the grey stroke.
     */
    init {
        outerStrokePaint.color = Color.parseColor("#5F8CCF")
        outerStrokePaint.style = Paint.Style.STROKE
        outerStrokePaint.strokeWidth = ceil(strokeWidth / 2).roundToInt().toFloat()
        outerStrokePaint.pathEffect = DashPathEffect(floatArrayOf(500f, 0f), 0f)
        whiteColorPaint.color = Color.parseColor("#FFFFFF")
        whiteColorPaint.style = Paint.Style.FILL
        whiteColorPaint.pathEffect = DashPathEffect(floatArrayOf(500f, 0f), 0f)
        fillColorPaint.color = Color.parseColor("#91B8F2")
        fillColorPaint.style = Paint.Style.FILL
        fillColorPaint.pathEffect = DashPathEffect(floatArrayOf(500f, 0f), 0f)
        greyStrokePaint.color = Color.parseColor("#E4E4E4")
        greyStrokePaint.style = Paint.Style.STROKE
        greyStrokePaint.strokeWidth = ceil(strokeWidth / 3).roundToInt().toFloat()
        greyStrokePaint.pathEffect = DashPathEffect(floatArrayOf(500f, 0f), 0f)
        outerBoxPaint.color = Color.parseColor("#6F6F6F")
        outerBoxPaint.style = Paint.Style.STROKE
        outerBoxPaint.strokeWidth = strokeWidth.roundToInt().toFloat()
        outerBoxPaint.pathEffect = DashPathEffect(floatArrayOf(16f, 8f), 0f)
    }

    /**
     * Index of the column or row handle pressed on ACTION_DOWN, or -1 when the press hit a delete
     * icon, the corner handle or nothing.
     */
    private  var touchPoint = -1

    override fun onDraw (canvas: Canvas) {
        // Dashed border around the table area, drawn only when a cell range is selected.
        if(eColumnIndex > -1 && eRowIndex > -1) {
            canvas.drawRect(
                bBoxPadding, bBoxPadding, totalWidth - bBoxPadding,
                totalHeight - bBoxPadding, outerBoxPaint
            )
        }
        // Corner square from bBoxPadding-80 to bBoxPadding-45 on both axes, 35 units across, above
        // and left of the table; filled when a range is selected, plain otherwise.
        if (eRowIndex>-1 && eColumnIndex>-1) {
            canvas.drawRoundRect(
                bBoxPadding - 80, bBoxPadding - 80,
                bBoxPadding - 45, bBoxPadding - 45, 1f, 1f,
                fillColorPaint
            )

        }else{
            canvas.drawRoundRect(
                bBoxPadding - 80, bBoxPadding - 80,
                bBoxPadding - 45, bBoxPadding - 45, 1f, 1f,
                whiteColorPaint
            )
        }
        // The two lines cross at the square's centre, bBoxPadding-62.5 on each axis, the same
        // point obtainTouchPoint tests for the state handle.
        canvas.drawLine((bBoxPadding-80+bBoxPadding-45)/2,bBoxPadding - 80, (bBoxPadding-80+bBoxPadding-45)/2,
            bBoxPadding - 45, outerStrokePaint)
        canvas.drawLine(bBoxPadding - 80, (bBoxPadding-80+bBoxPadding-45)/2,
            bBoxPadding - 45, (bBoxPadding-80+bBoxPadding-45)/2, outerStrokePaint)
        canvas.drawRoundRect(bBoxPadding - 80, bBoxPadding - 80,
            bBoxPadding - 45, bBoxPadding - 45, 1f, 1f,
            outerStrokePaint)
        // The strips must be drawn before any touch is handled, because drawing them refreshes the
        // delete-icon bounds that hit-testing reads.
        drawColumnRect(canvas)
        drawRowRect(canvas)
        // Drawn last so the preview line sits above the strips.
        if(onResizing){
            canvas.drawLine(startX,startY, stopX, stopY,outerStrokePaint)
        }
    }

    /**
     * Places the vertical preview line at the column's right edge plus the finger's horizontal
     * travel in table units. With the edge at 300, zoomScale 2 and the finger 40 px right of
     * initX, both X values become 300 - (-40/2) = 320. The line runs from startY, set on
     * ACTION_DOWN, for the full table height.
     */
    private fun drawColumnLine(event: MotionEvent, startingPoint: Float){
        stopX = startingPoint-((initX - event.rawX)/iTalkToZoomView.zoomScale.toFloat())
        startX = startingPoint-((initX - event.rawX)/iTalkToZoomView.zoomScale.toFloat())
        stopY = startY+tableTotalHeight
        invalidate()
    }
    private fun drawColumnRect(canvas: Canvas){
        val d: Drawable = resources.getDrawable(R.drawable.ic_delete_row_column_48x48)
        var startPoint = bBoxPadding
        val colCount = graphicFrame.obj.table.grid.colCount
        // Reset on every pass so the span reflects the current widths and selection.
        deleteLeft = -1F
        deleteWidth = 0F
        for(i in 0 until colCount){
            var colWidth = graphicFrame.obj.table.grid.getCol(i).width
            canvas.drawRect(startPoint, bBoxPadding - 80,
                startPoint+colWidth, this.bBoxPadding - 45,
               whiteColorPaint)
            if((i >= columnIndex && i <= eColumnIndex) || (eColumnIndex <=-1 || eRowIndex <=-1)) {
                // -1 marks that no selected column has been met yet, so the first one sets the
                // span's left edge.
                if (deleteLeft == -1f) {
                    deleteLeft = startPoint
                }
                deleteWidth += colWidth
            }else{
                canvas.drawRect(startPoint, bBoxPadding - 80,
                    startPoint+colWidth, this.bBoxPadding - 45,
                    fillColorPaint)
            }
            canvas.drawLine(startPoint+colWidth-10,bBoxPadding - 75, startPoint+colWidth-10,
                bBoxPadding - 50, outerStrokePaint)
            canvas.drawLine(startPoint+colWidth-15,bBoxPadding - 75, startPoint+colWidth-15,
                bBoxPadding - 50, outerStrokePaint)
            canvas.drawLine(startPoint+colWidth-20,bBoxPadding - 75, startPoint+colWidth-20,
                bBoxPadding - 50, outerStrokePaint)
            canvas.drawRect(startPoint, bBoxPadding - 80,
                startPoint+colWidth, this.bBoxPadding - 45,
                outerStrokePaint)
            startPoint += colWidth
        }
        // The delete icon is centred under the selected span, inside a radius-20 circle 34 units
        // below the table's bottom edge, and is skipped for a single-column table. The icon bounds
        // are 48 wide and run from 12 to 56 below the edge, so their centre matches the circle's.
        if((eColumnIndex>-1) && graphicFrame.obj.table.grid.colCount != 1) {
            canvas.drawCircle(deleteLeft + deleteWidth / 2, (totalHeight - bBoxPadding) + 34, 20f,
                whiteColorPaint
            )
            d.setBounds(
                (deleteLeft + deleteWidth / 2).toInt() - 24,
                (totalHeight - bBoxPadding).toInt() + 12,
                (deleteLeft + deleteWidth / 2).toInt() + 24,
                (totalHeight - bBoxPadding).toInt() + 56
            )
            d.draw(canvas)
            canvas.drawCircle(deleteLeft + deleteWidth / 2, totalHeight-bBoxPadding + 34, 20f,
                greyStrokePaint
            )
        }
    }
    /**
     * Row counterpart of drawColumnLine: moves a horizontal line to the row's bottom edge plus the
     * vertical travel divided by zoomScale, running the full table width from startX.
     */
    private  fun drawRowLine(event: MotionEvent, startingPoint: Float){
        stopY = startingPoint-((initY - event.rawY)/iTalkToZoomView.zoomScale.toFloat())
        startY = startingPoint-((initY - event.rawY)/iTalkToZoomView.zoomScale.toFloat())
        stopX = startX+tableTotalWidth
        invalidate()
    }
    /**
     * Mirrors drawColumnRect on the left side, taking heights from maxRowHeight instead of the
     * grid, so the strip has one handle per entry in that array.
     */
    private fun drawRowRect(canvas: Canvas){
        val d: Drawable = resources.getDrawable(R.drawable.ic_delete_row_column_48x48)
        var startPoint = bBoxPadding
        deleteTop = -1F
        deleteHeight = 0F
        for(i in maxRowHeight.indices){
            var rowHeight = maxRowHeight[i].toFloat()
            canvas.drawRect(bBoxPadding - 80, startPoint,
                bBoxPadding - 45, startPoint+rowHeight,
                whiteColorPaint
            )
            if((i >= rowIndex && i <= eRowIndex) || (eRowIndex <=-1 || eColumnIndex <=-1)) {
                if (deleteTop == -1f){
                    deleteTop = startPoint
                }
                deleteHeight += rowHeight
            }else{
                canvas.drawRect(bBoxPadding - 80, startPoint,
                    bBoxPadding - 45, startPoint+rowHeight,
                    fillColorPaint
                )
            }
            canvas.drawLine(bBoxPadding - 75,  startPoint+rowHeight-10, bBoxPadding - 50,
                startPoint+rowHeight-10, outerStrokePaint)
            canvas.drawLine(bBoxPadding - 75,  startPoint+rowHeight-15, bBoxPadding - 50,
                startPoint+rowHeight-15, outerStrokePaint)
            canvas.drawLine(bBoxPadding - 75,  startPoint+rowHeight-20, bBoxPadding - 50,
                startPoint+rowHeight-20, outerStrokePaint)
            canvas.drawRect(bBoxPadding - 80, startPoint,
                bBoxPadding - 45, startPoint+rowHeight,
                outerStrokePaint)
            startPoint += rowHeight
        }
        // Row delete icon sits right of the table at the vertical middle of the selected rows, and
        // is skipped when the table has one row.
        if((eRowIndex>-1) && graphicFrame.obj.table.rowCount != 1) {
            canvas.drawCircle((totalWidth - bBoxPadding) + 34, deleteTop + deleteHeight / 2, 20f,
                whiteColorPaint
            )
            d.setBounds(
                (totalWidth - bBoxPadding).toInt() + 12,
                (deleteTop + deleteHeight / 2).toInt() - 24,
                (totalWidth - bBoxPadding).toInt() + 56,
                (deleteTop + deleteHeight / 2).toInt() + 24
            )
            d.draw(canvas)
            canvas.drawCircle(
                totalWidth - bBoxPadding + 34,
                deleteTop + deleteHeight / 2,
                20f,
                greyStrokePaint
            )
        }
    }

    override fun setRotation(rotation: Float) {
        rotationValue = rotation
        super.setRotation(rotation)
    }
    /**
     * A size given earlier through setWidthAndHeight takes priority over the params, but the
     * params are still passed on unchanged to the parent class.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        totalWidth = params.width.toFloat()
        totalHeight = params.height.toFloat()
        if (totalHeightFloat != -1f && totalWidthFloat != -1F){
            totalWidth = totalWidthFloat
            totalHeight = totalHeightFloat
        }

        super.setLayoutParams(params)
    }

    override fun setTranslationX(translationX: Float) {
        xOffset = translationX
        super.setTranslationX(translationX)
    }

    override fun setTranslationY(translationY: Float) {
        yOffset = translationY
        super.setTranslationY(translationY)
    }


    fun setScale(scale: Float) {
        this.scale = scale
    }
    /**
     * Returns true only for an ACTION_DOWN on a handle; by Android's touch dispatch, a view that
     * returns false for ACTION_DOWN receives no further events of that gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var res = false
        when (event.actionMasked) {
            ACTION_DOWN -> {
                initX = event.rawX
                initX1 = event.rawX
                initY = event.rawY
                initY1 = event.rawY
                desX = event.rawX
                desY = event.rawY
                drag = false
                // Hit-testing resets resizeType first, so a press that misses every handle leaves
                // it NONE.
                touchPoint = obtainTouchPoint(event)
                if (resizeType != Constants.TableEditActions.NONE) {
                    onResizing = true
                    if(resizeType == Constants.TableEditActions.COLUMN){
                        startY = bBoxPadding
                        val rowCount = maxRowHeight.size
                        // Summed once per ACTION_DOWN on top of whatever is already held;
                        // ACTION_UP and ACTION_CANCEL reset tableTotalHeight and tableTotalWidth
                        // to 0 so the next gesture starts from zero.
                        for (i in 0 until rowCount){
                            tableTotalHeight += maxRowHeight[i]
                        }
                    }
                    if(resizeType == Constants.TableEditActions.ROW) {
                        startX = bBoxPadding
                        val colCount = graphicFrame.obj.table.grid.colCount
                        for (i in 0 until colCount){
                            tableTotalWidth += graphicFrame.obj.table.grid.getCol(i).width.toInt()
                        }
                    }
                    res = true
                }
                // Keeps parent views from taking over the gesture, for example to scroll, while a
                // handle is dragged.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            ACTION_MOVE -> {
                // Check if it is drag event
                if (abs(event.rawX - initX) > mTouchSlop || abs(event.rawY - initY) > mTouchSlop) {
                    drag = true
                }
                // The preview moves only after the slop is passed and a row or column grip was
                // pressed.
                if (touchPoint!=-1 && drag) {
                    if(resizeType == Constants.TableEditActions.COLUMN
                        && touchPoint<graphicFrame.obj.table.grid.colCount) {
                        val colCount = graphicFrame.obj.table.grid.colCount
                        // The last column has no right neighbour, so only its own width is
                        // checked. Other columns also require the neighbour to stay above 40,
                        // because moving the shared edge grows one column by as much as it shrinks
                        // the other.
                        if(touchPoint == colCount-1){
                            var startingPoint = bBoxPadding
                            // Sums widths of columns 0 through touchPoint to get that column's
                            // right edge. With bBoxPadding 100 and widths 120 and 80, touchPoint 0
                            // gives 220 and touchPoint 1 gives 300.
                            for (i in 0..touchPoint){
                                startingPoint +=  graphicFrame.obj.table.grid.getCol(i).width
                            }
                            var width = graphicFrame.obj.table.grid.getCol(touchPoint).width
                            // Example: width 100, zoomScale 2, finger 140 px left of initX gives
                            // 100 - 70 = 30, which fails, so the line and desX stay at the last
                            // accepted spot.
                            if (width -((initX-event.rawX)/iTalkToZoomView.zoomScale.toFloat()) > 40){
                                drawColumnLine(
                                    event, startingPoint
                                )
                                desX = event.rawX
                                desY = event.rawY
                            }
                        }else{
                            var startingPoint = bBoxPadding
                            for (i in 0..touchPoint){
                                startingPoint +=  graphicFrame.obj.table.grid.getCol(i).width
                            }
                            val width = graphicFrame.obj.table.grid.getCol(touchPoint).width
                            val region = graphicFrame.obj.table.grid.getCol(touchPoint+1).width
                            if (width -((initX-event.rawX)/iTalkToZoomView.zoomScale.toFloat())>40 &&
                                region+((initX-event.rawX)/iTalkToZoomView.zoomScale.toFloat())>40) {
                                desX = event.rawX
                                desY = event.rawY
                                drawColumnLine(event, startingPoint)
                            }
                        }
                    }
                    if(resizeType == Constants.TableEditActions.ROW
                        && touchPoint<graphicFrame.obj.table.rowCount) {
                        var startingPoint = bBoxPadding
                        for (i in 0..touchPoint){
                            startingPoint += maxRowHeight[i]
                        }
                        val height = maxRowHeight[touchPoint]
                        // Rows only check their own height against a minimum above 30; the row
                        // below is not checked.
                        if (height-((initY-event.rawY)/iTalkToZoomView.zoomScale.toFloat()) > 30){
                            desX = event.rawX
                            desY = event.rawY
                            drawRowLine(event, startingPoint)
                        }
                    }
                }
                // Whole-table move requires a press on the corner handle, no selected cell range,
                // and travel past the slop. Deltas are raw pixels since the previous event and are
                // not divided by zoom.
                if(resizeType == Constants.TableEditActions.STATE_CHANGER && touchPoint==-1 && eRowIndex < 0 && eColumnIndex < 0 && drag)
                {
                    val moveDeltaX = event.rawX - initX1
                    val moveDeltaY = event.rawY - initY1
                    getBBoxEventListener()?.onTableMove(
                        ViewEventType.Shape.Move(
                            moveDeltaX, moveDeltaY, shapeID, null, currentSlideId
                        )
                    )
                }


            }
            // Resets the per-gesture sums and the preview without reporting anything to the
            // listener.
            ACTION_CANCEL -> {
                tableTotalHeight=0
                tableTotalWidth=0
                onResizing = false
                drag=false
                invalidate()
            }
            // The move end is sent first; after that, at most one else-if branch runs, chosen by
            // resizeType and by whether the gesture was a drag or a tap.
            ACTION_UP -> {
                res = false
                tableTotalHeight=0
                tableTotalWidth=0
                onResizing = false
                invalidate()
                if(resizeType == Constants.TableEditActions.STATE_CHANGER && touchPoint==-1 && eRowIndex < 0 && eColumnIndex < 0 && drag)
                {
                    getBBoxEventListener()?.onTableMove(
                            ViewEventType.Shape.Up(shapeID, null, currentSlideId)
                    )
                }
                if(resizeType == Constants.TableEditActions.ROW && touchPoint != -1 && drag) {
                    // Committed offset in table units, measured to the last accepted position
                    // rather than to where the finger lifted.
                    val padding = (desY - initY)/iTalkToZoomView.zoomScale.toFloat()
                    getBBoxEventListener()?.onTableRowColumnResize(
                        padding,
                        touchPoint,
                        Constants.TableEditActions.ROW,
                        maxRowHeight
                    )
                }else if(resizeType == Constants.TableEditActions.COLUMN && touchPoint != -1 && drag){
                    val padding = (desX - initX)/iTalkToZoomView.zoomScale.toFloat()
                    getBBoxEventListener()?.onTableRowColumnResize(
                        padding,
                        touchPoint,
                        Constants.TableEditActions.COLUMN,
                        maxRowHeight
                    )
                }else if(resizeType == Constants.TableEditActions.STATE_CHANGER && touchPoint==-1 && !drag){
                    // A tap without drag on the corner handle reports a state change for this
                    // shape.
                    getBBoxEventListener()?.onTableStateChange(shapeID)
                }else if(resizeType == Constants.TableEditActions.ROW_DELETE && touchPoint==-1 && graphicFrame.obj.table.rowCount != 1 && !drag){
                    // Delete taps pass rowIndex or columnIndex along with the action, and are
                    // never sent when only one row or column remains.
                    getBBoxEventListener()?.onTableEditActions(rowIndex,resizeType)
                }else if(resizeType == Constants.TableEditActions.COLUMN_DELETE && touchPoint==-1 && graphicFrame.obj.table.grid.colCount != 1 && !drag){
                    getBBoxEventListener()?.onTableEditActions(columnIndex,resizeType)
                }
                drag=false
            }
        }
        // Runs for every action, so the next ACTION_MOVE computes its delta from this event's
        // position.
        initX1 = event.rawX
        initY1 = event.rawY
        return res
    }
    /**
     * Finds the nearest handle within diameter, checking column grips, the column delete icon, row
     * grips, the row delete icon and the corner handle in that order; a later candidate wins only
     * if strictly closer than the best so far. Grip hits return their column or row index, while
     * delete icons and the corner handle return -1 and are told apart by resizeType.
     */
    private fun obtainTouchPoint(event: MotionEvent):Int{
        var touchPoint = -1

        var index = -1
        var distance = Float.MAX_VALUE
        val colCount = graphicFrame.obj.table.grid.colCount
        var diameter = 2*radiusTouch
        resizeType = Constants.TableEditActions.NONE
        var startPoint = bBoxPadding
        for(i in 0 until colCount){
            startPoint += graphicFrame.obj.table.grid.getCol(i).width
            // Column target centre is 25 units left of the column's right edge at height
            // bBoxPadding-65. With bBoxPadding 100 and a right edge at 220, the centre is (195,
            // 35).
            var cx = (startPoint - 50 + startPoint)/2.toFloat()
            var cy = (bBoxPadding - 80+ bBoxPadding - 50)/2.toFloat()
            var dis = sqrt(((event.x - cx).pow(2) + (event.y - cy).pow(2)))

            if (diameter > dis && dis < distance) {
                distance = dis
                index = i
                touchPoint = index
                resizeType = Constants.TableEditActions.COLUMN
            }
        }
        // Integer arithmetic cancels the ±24 and averages 12 and 56, giving the delete circle's
        // centre (deleteLeft + deleteWidth/2, totalHeight - bBoxPadding + 34), based on values
        // from the last draw.
        var cx1 = ((deleteLeft+deleteWidth/2).toInt()
                - 24 + (deleteLeft+deleteWidth/2).toInt() + 24)/2
        var cy1 = ((totalHeight - bBoxPadding).toInt() + 12 + (totalHeight-bBoxPadding).toInt() + 56)/2
        var dis = sqrt(((event.x - cx1).pow(2) + (event.y - cy1).pow(2)))
        // Only considered when a column range is selected, matching when the icon is drawn.
        if (eColumnIndex > -1 && diameter > dis && dis < distance) {
            resizeType = Constants.TableEditActions.COLUMN_DELETE
            index = -1
            distance = dis
            touchPoint = index
        }
        var startPoint1 = bBoxPadding
        for(i in maxRowHeight.indices){
            startPoint1 += maxRowHeight[i]
            // Row target mirrors the column one: x at bBoxPadding-65, y 25 units above the row's
            // bottom edge.
            var cx1 = (bBoxPadding - 80+ bBoxPadding - 50)/2.toFloat()
            var cy1 = (startPoint1 - 50 + startPoint1)/2.toFloat()
            var dis = sqrt(((event.x - cx1).pow(2) + (event.y - cy1).pow(2)))
            if (diameter > dis && dis < distance) {
                distance = dis
                index = i
                touchPoint = index
                resizeType = Constants.TableEditActions.ROW
            }
        }

        cx1 = ((totalWidth - bBoxPadding).toInt()
                + 12 + (totalWidth - bBoxPadding).toInt() + 56)/2
        cy1 = ((deleteTop+deleteHeight/2).toInt()
                - 24 + (deleteTop+deleteHeight/2).toInt() + 24)/2
        dis = sqrt(((event.x - cx1).pow(2) + (event.y - cy1).pow(2)))
        // Only considered when a row range is selected, matching when the icon is drawn.
        if (eRowIndex > -1 && diameter > dis && dis < distance) {
            resizeType = Constants.TableEditActions.ROW_DELETE
            index = -1
            distance = dis
            touchPoint = index
        }
        // Centre of the corner handle that toggles the table state
        val stateX = (bBoxPadding - 80 + bBoxPadding - 45)/2.toFloat()
        val stateY = (bBoxPadding - 80 + bBoxPadding - 45)/2.toFloat()
        dis = sqrt(((event.x - stateX).pow(2) + (event.y - stateY).pow(2)))
        // This check leaves distance unchanged, but being last it wins whenever it is strictly
        // closer than every earlier hit.
        if(diameter>dis && dis<distance) {
            touchPoint = -1
            resizeType = Constants.TableEditActions.STATE_CHANGER
        }
        return touchPoint
    }

    fun setbBoxEventListener(bBoxEventListener: BBoxEventListener) {
        setBBoxEventListener(bBoxEventListener)
    }

    /**
     * Takes effect only on the next setLayoutParams call, and only once both values differ from
     * -1.
     */
    fun setWidthAndHeight(totalWidth: Float, totalHeight: Float) {
        totalWidthFloat = totalWidth
        totalHeightFloat = totalHeight
    }
}
