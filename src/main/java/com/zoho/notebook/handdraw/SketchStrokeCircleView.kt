package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws a filled background circle, an outlined stroke circle and, optionally, a centred dot
 * previewing the stroke width.
 */
class SketchStrokeCircleView : View {
    private var mContext: Context? = null

    private var circleBackgroundColor: Int = Color.parseColor("#f2f2f2")
    private var circleStrokeColor: Int = Color.LTGRAY
    private var previewCirclewidth: Int = 5
    private var strokeCircleRadius = 0
    private var enablePreviewCircle = false
    private var min_stroke_width = 0
    private var preview_circle_stroke = 0
    private var previewColor = 0
    private var strokeRectF: RectF? = null
    private var mCircleStrokePaint: Paint? = null
    private var mCircleBackgroundPaint: Paint? = null
    private var mPreviewPaint: Paint? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()

    }

    /**
     * Every paint and the stroke rect are rebuilt from the current fields, so each setter that
     * changes them calls this again.
     */
    private fun init() {
        mPreviewPaint = Paint()
        mPreviewPaint!!.style = Paint.Style.FILL
        mPreviewPaint!!.color = previewColor
        // The rect is inset by the stroke width so the outline fits inside the diameter; radius 20
        // and stroke 2 give 2..38.
        strokeRectF = RectF(
            preview_circle_stroke.toFloat(),
            preview_circle_stroke.toFloat(),
            (strokeCircleRadius * 2 - preview_circle_stroke).toFloat(),
            (strokeCircleRadius * 2 - preview_circle_stroke).toFloat()
        )

        mCircleBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircleBackgroundPaint!!.style = Paint.Style.FILL
        mCircleBackgroundPaint!!.color = circleBackgroundColor
        mCircleBackgroundPaint!!.strokeWidth = strokeCircleRadius.toFloat()

        mCircleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircleStrokePaint!!.style = Paint.Style.STROKE
        mCircleStrokePaint!!.color = circleStrokeColor
        mCircleStrokePaint!!.strokeWidth = preview_circle_stroke.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background circle is centred on the canvas while the stroke arc sits at the view's
        // top-left, so the two line up only when the view is twice the radius wide.
        canvas.drawCircle(
                (canvas.width / 2).toFloat(),
                (canvas.height / 2).toFloat(),
                strokeCircleRadius.toFloat(),
                mCircleBackgroundPaint!!
        )
        // Sweeping 360 degrees without the centre draws the full outline of the circle.
        canvas.drawArc(strokeRectF!!, 0f, 360f, false, mCircleStrokePaint!!)
        if (enablePreviewCircle) {
            canvas.drawCircle(
                    (canvas.width / 2).toFloat(),
                    (canvas.height / 2).toFloat(),
                    previewCirclewidth.toFloat(),
                    mPreviewPaint!!
            )
        }
    }

    /**
     * set the circle parameters such as background color, stroke color and radius
     * @param circleBgColor background color of the circle
     * @param circleStrokeClr the color of the stroke of the circle
     * @param enablePreviewCir which is used to mark whether preview circle is to be enabled or not
     * @param previewCircleRadius radius of the circle
     * @param previewCircleStroke stroke width of the circle outline
     */
    fun setCircleParameters(
        circleBgColor: Int,
        circleStrokeClr: Int,
        enablePreviewCir: Boolean,
        previewCircleRadius: Int,
        previewCircleStroke: Int
    ) {
        this.circleBackgroundColor = circleBgColor
        this.circleStrokeColor = circleStrokeClr
        this.enablePreviewCircle = enablePreviewCir
        this.strokeCircleRadius = previewCircleRadius
        this.preview_circle_stroke = previewCircleStroke
        init()
        invalidate()
    }

    /**set the min width of the stroke
     * @param strokeWidth width of the stroke
     */
    fun setMinStrokeWidth(strokeWidth: Int) {
        // Only used to clamp later updateCircleWidth calls, not to adjust the current value.
        min_stroke_width = strokeWidth
    }

    /**set the preview circle color and redraw circle view
     * @param context context of the caller
     * @param previewCircleColor color of the preview circle
     */
    fun setPreviewCircleColor(context: Context, previewCircleColor: Int) {
        // The context is stored but not read when drawing.
        mContext = context
        previewColor = previewCircleColor
        init()
        invalidate()
    }

    /**to update the radius of the preview circle and redraw the view
     * @param strokeWidth width of the stroke
     */
    fun updateCircleWidth(strokeWidth: Int) {
        previewCirclewidth = strokeWidth
        // Values below the minimum are raised to it; with minimum 3, an update of 1 draws radius
        // 3.
        if (previewCirclewidth < min_stroke_width) previewCirclewidth = min_stroke_width
        invalidate()
    }
}
