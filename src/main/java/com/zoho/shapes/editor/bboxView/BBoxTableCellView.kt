package com.zoho.shapes.editor.bboxView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import com.zoho.shapes.GraphicFrameProtos
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.view.TableView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Box around the selected range of table cells (startRow..endRow, startCol..endCol). The view spans
 * the whole table plus padding on each side; the outline is drawn from the first selected cell's
 * offset (setTanslationX/Y) over the widths of the selected grid columns and the heights in
 * maxRowHeight. Taps, double taps and long presses inside the outline go to the bbox listener.
 */
@SuppressLint("ViewConstructor")
class BBoxTableCellView(
    context: Context,
    shapeID: String,
    isSnapEnable: Boolean,
    iTalkToZoomView: ITalkToZoomView,
    private val startRow: Int,
    private val startCol: Int,
    private val endRow: Int,
    private val endCol: Int,
    private val graphicFrame: GraphicFrameProtos.GraphicFrame,
    private val maxRowHeight: IntArray,
    private val tableView: TableView
) : BBoxView(context, shapeID, isSnapEnable, iTalkToZoomView, true) {

    /**
     * bBoxPadding in whole pixels, for layout params and translations.
     */
    val padding: Int = bBoxPadding.roundToInt()

    internal var scale = 1f
    internal var maintainAspectRatio = false
    internal var shapeLock = false
    internal var isAnchorVisible = false

    // Size of the first selected cell with padding on both sides, from setWidthAndHeight
    private var totalWidth = 0f
    private var totalHeight = 0f

    // Offset of the first selected cell inside this view
    private var cellLeft = 0f
    private var cellTop = 0f

    private val cellRect = RectF()

    private val outlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@BBoxTableCellView.strokeWidth
        isAntiAlias = true
    }

    init {
        gDetector = GestureDetector(context, this)
        gDetector.setOnDoubleTapListener(this)
    }

    fun setWidthAndHeight(totalWidth: Float, totalHeight: Float) {
        this.totalWidth = totalWidth
        this.totalHeight = totalHeight
        invalidate()
    }

    /**
     * Moves the view to viewX and places the cell outline at cellX inside it.
     */
    fun setTanslationX(viewX: Float, cellX: Float) {
        cellLeft = cellX
        translationX = viewX
        invalidate()
    }

    /**
     * Moves the view to viewY and places the cell outline at cellY inside it.
     */
    fun setTanslationY(viewY: Float, cellY: Float) {
        cellTop = cellY
        translationY = viewY
        invalidate()
    }

    fun setbBoxEventListener(bBoxEventListener: BBoxEventListener) {
        setBBoxEventListener(bBoxEventListener)
    }

    /**
     * Outline of the selected range: the selected columns' widths and rows' heights, never smaller
     * than the first cell's own size.
     */
    private fun updateCellRect() {
        val grid = graphicFrame.obj.table.grid
        var rangeWidth = 0f
        for (col in startCol..endCol) {
            if (col in 0 until grid.colCount) rangeWidth += grid.getCol(col).width
        }
        var rangeHeight = 0f
        for (row in startRow..endRow) {
            if (row in maxRowHeight.indices) rangeHeight += maxRowHeight[row]
        }
        val width = max(rangeWidth * scale, totalWidth - 2 * bBoxPadding)
        val height = max(rangeHeight * scale, totalHeight - 2 * bBoxPadding)
        cellRect.set(cellLeft, cellTop, cellLeft + width, cellTop + height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateCellRect()
        outlinePaint.color = if (shapeLock) Color.GRAY else Color.parseColor("#0A88FB")
        canvas.drawRect(cellRect, outlinePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            updateCellRect()
            // Touches outside the selected cells fall through to the views below.
            if (!cellRect.contains(event.x, event.y)) return false
            isDoubleTapConfirmed = false
        }
        return gDetector.onTouchEvent(event)
    }
}
