/*
 * Draws a filled circle or wedge with an outline, sized either from XML attributes or, when no
 * radius is given, from the space the parent offers. init reads the styled attributes and prepares
 * separate fill and stroke paints. onMeasure derives the radius and the bounding rectangle, and
 * onDraw paints the same arc twice into that rectangle, first filled and then stroked.
 * setBackgroundCircleColor requests a redraw, while the border and offset setters only change
 * state for the next draw or measure.
 */
package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.zoho.notebook.R

open class CircularView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Bounding box for both arcs; it stays null until the first onMeasure, so onDraw depends on
     * measurement having run.
     */
    private var circleArc: RectF? = null
    /**
     * Passed to drawArc as the sweep rather than an end position, so the default of 360 gives a
     * full circle.
     */
    private var circleEndAngle = 0
    private var circleFillColor = 0
    private var circlePaint: Paint? = null
    private var circleRadius = 0
    private var circleRadiusOffset = 0
    private var circleStartAngle = 0
    private var circleStrokeColor = 0
    private var circleStrokePaint: Paint? = null
    private var circleStrokeWidth = 0

    init {
        init(attrs)
    }

    /**
     * Called from the init block. Attributes are read by styleable index, and the defaults apply
     * when an attribute is absent; stroke width and colour go straight into the stroke paint,
     * while the fill colour is applied only in onDraw.
     */
    fun init(attrs: AttributeSet?) {
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        circleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.circleview)
        circleRadius = typedArray.getDimensionPixelSize(5, 0)
        circleFillColor = typedArray.getColor(2, 16777215)
        circleStrokeColor = typedArray.getColor(3, -1)
        circleStrokeWidth = typedArray.getDimensionPixelSize(4, 0)
        circleRadiusOffset = typedArray.getDimensionPixelSize(6, 0)
        circleStartAngle = typedArray.getInteger(1, 0)
        circleEndAngle = typedArray.getInteger(0, 360)
        circleStrokePaint!!.strokeWidth = circleStrokeWidth.toFloat()
        circleStrokePaint!!.color = circleStrokeColor
        // The TypedArray must not be read after recycling, so every value is copied into fields
        // first.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = measureWidth(widthMeasureSpec)
        // Without a configured radius, fit the circle into the available space.
        if (circleRadius == 0) {
            circleRadius = measuredWidth / 2
            // Under AT_MOST, measureHeight returns circleRadius * 2, and circleRadius is still
            // width / 2 here, so halfHeight equals it and cannot shrink the radius.
            val halfHeight = measureHeight(heightMeasureSpec) / 2
            if (halfHeight < circleRadius) {
                circleRadius = halfHeight
            }
            // The offset is subtracted only on this path; a radius set in XML is used as given,
            // and once nonzero this block is skipped on later passes.
            circleRadius -= circleRadiusOffset
        }
        // Example: width 200, height 150 EXACTLY, offset 5 gives radius 75 - 5 = 70, size 138, and
        // a rectangle from 10 to 138.
        val circleSize = (circleRadius * 2) - 2
        circleArc = RectF(
            (circleRadiusOffset * 2).toFloat(), 
            (circleRadiusOffset * 2).toFloat(), 
            circleSize.toFloat(), 
            circleSize.toFloat()
        )
        // measureHeight runs again with the final radius, so under AT_MOST the reported height is
        // twice it, for example 140 for radius 70.
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec))
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        return when (specMode) {
            MeasureSpec.AT_MOST -> specSize
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.UNSPECIFIED -> 0
            else -> 0
        }
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        return when (specMode) {
            MeasureSpec.AT_MOST -> circleRadius * 2
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.UNSPECIFIED -> 0
            else -> 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Shifts drawing one pixel right and down; the rectangle's far edge already stops two
        // pixels short of the diameter.
        canvas.translate(1f, 1f)
        circlePaint!!.color = circleFillColor
        circleArc!!.let {
            canvas.drawArc(it, circleStartAngle.toFloat(), circleEndAngle.toFloat(), true, circlePaint!!)
            canvas.drawArc(it, circleStartAngle.toFloat(), circleEndAngle.toFloat(), true, circleStrokePaint!!)
        }
    }

    fun setBackgroundCircleColor(color: Int) {
        circleFillColor = color
        invalidate()
    }

    /**
     * Reads the paint, which takes circleFillColor only in onDraw, so right after a set it returns
     * the previous colour until a draw happens.
     */
    fun getBackgroundCircleColor(): Int = circlePaint!!.color

    fun setCircleBorderColor(color: Int) {
        circleStrokePaint!!.color = color
    }

    fun setCircleBorderWidth(borderWidth: Int) {
        circleStrokePaint!!.strokeWidth = borderWidth.toFloat()
    }

    fun setCircleRadiusOffset(offset: Int) {
        circleRadiusOffset = offset
    }
}
