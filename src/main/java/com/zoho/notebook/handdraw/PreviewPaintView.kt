/*
 * Draws freehand strokes into an off-screen bitmap sized to the view, and shows that bitmap
 * together with the stroke in progress. Pen mode builds a quadratic path, pencil mode stamps
 * randomly chosen texture bitmaps along quadratic curves, and highlighter mode fills ribbon
 * segments built from cubic curves; an erase transfer mode clears pixels instead. Touch events go
 * from onTouchEvent to touchDown, touchMove and touchUp, which share the last point, the point
 * before it and the ribbon edge state, so they must arrive in down, move, up order. When the view
 * gets a nonzero size, a new bitmap and canvas are made and a zig-zag sample stroke is drawn. The
 * first touch clears the sample and notifies the dismiss listener.
 */
package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.zoho.notebook.R
import com.zoho.notebook.interfaces.SketchPreviewAnimDismissListener

import java.util.ArrayList
import java.util.Random

/**
 * Stamps, ribbons and finished pen strokes are written through mCanvas, which is null until
 * onSizeChanged runs, so none of them can be drawn before the view is laid out.
 */
class PreviewPaintView : View {
    private var previewSketchDismissListener: SketchPreviewAnimDismissListener? = null
    private var mContext: Context? = null
    /**
     * Sample points for the preview stroke, built by setDefaultPaint and replayed by
     * drawDefaultPaint.
     */
    private var arrDummyPoints: ArrayList<Point>? = null
    /**
     * Holds every committed mark; onDraw copies it to the screen before drawing the live path.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Draws into mBitmap; clearAll swaps a fresh bitmap into this same canvas, so this reference
     * stays valid.
     */
    private var mCanvas: Canvas? = null
    /**
     * In pen mode this is the stroke in progress; in highlighter mode it is scratch space for one
     * segment and is reset after each one.
     */
    private var mPath: Path? = null
    private var mPaint: Paint? = null
    private var mColorFilter: ColorFilter? = null
    /**
     * XFERMODE_PAINT or XFERMODE_ERASE; onDraw and touchUp pick the colour, alpha and width from
     * it.
     */
    private var mXfermode: Int = XFERMODE_PAINT
    /**
     * Any value other than PAINT_PENCIL or PAINT_HIGHLIGHTER takes the pen branches in touchMove,
     * touchUp and drawDefaultPaint.
     */
    private var mPaintmode: Int = PAINT_PENCIL
    private val mEraserSize: Int = DEFAULT_ERASER_SIZE
    private var mStrokeSize: Int = DEFAULT_PAINT_SIZE
    private var mStrokeAlpha: Int = DEFAULT_PAINT_ALPHA
    private var mStrokeColor: Int = DEFAULT_PAINT_COLOR
    private var mRectF: RectF? = null
    /**
     * Last accepted touch point; touchUp sets it back to -1, which hides the eraser cursor in
     * onDraw.
     */
    private var mX: Float = -1f
    private var mY: Float = -1f
    private val touchDownX: Float = -1f
    private val touchDownY: Float = -1f
    /**
     * The accepted point before mX, mY; -1 means the stroke has only one point so far, which
     * selects the first-segment branches.
     */
    private var prePreviousX: Float = -1f
    private var prePreviousY: Float = -1f
    /**
     * End points of the two ribbon edges from the last highlighter segment; the next segment
     * starts from them so pieces join, and -1 means start a new ribbon with a straight cap.
     */
    private var previousX1Value: Float = -1f
    private var previousY1Value: Float = -1f
    private var previousX2Value: Float = -1f
    private var previousY2Value: Float = -1f
    /**
     * Displacement of the ribbon edges from the centre curve, worked out once per stroke from its
     * first segment; -1 triggers that calculation.
     */
    private var xOffset: Float = -1f
    private var yOffset: Float = -1f
    /**
     * Smallest change in x or y that touchMove accepts, and also the spacing between pencil
     * stamps; setStrokeSize sets it to a third of the size.
     */
    private var touch_tolerance: Float = 5f
    /**
     * Direction in degrees, from 0 up to 360, of a stroke's first highlighter segment; it selects
     * which drawCubicPathFor variant draws every segment of that stroke.
     */
    private var angleBtwPoints = -1.0
    /**
     * While true, onTouchEvent refuses input; clearAll sets it back to false.
     */
    private var mPausePaint: Boolean = false
    /**
     * Tells touchUp whether the gesture drew anything while moving, so a plain tap can still leave
     * a dot.
     */
    private var isTouchMoveExecuted: Boolean = false
    /**
     * True while the sample stroke is on screen, until the first touch clears it.
     */
    private var isDefaultPaintExists: Boolean = false
    /**
     * Eight texture variants; setPencilWidth decodes and scales each one into arrBitmap.
     */
    private val pencil_bitmap_array = intArrayOf(
            R.drawable.pencil_1, R.drawable.pencil_2,
            R.drawable.pencil_3, R.drawable.pencil_4,
            R.drawable.pencil_5, R.drawable.pencil_6,
            R.drawable.pencil_7, R.drawable.pencil_8)
    private val pencilBitmapSize = 30
    /**
     * Starts at -1, so the first setPencilWidth call always builds the stamps.
     */
    private var currentPencilWidth = -1
    /**
     * The last scaled stamp; drawBitmapAtPoint uses its size to centre every stamp.
     */
    private var resized_pencil_bitmap: Bitmap? = null
    private var pencil_bitmap: Bitmap? = null
    /**
     * Null until setPencilWidth runs, and pencil drawing depends on it.
     */
    private var arrBitmap: ArrayList<Bitmap>? = null
    private var mDensity: Float = 0.toFloat()

    /**
     * Base constructor; the shorter constructors delegate to it.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init()
    }

    constructor(context: Context) : this(context, null) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        mContext = context
        init()
    }

    /**
     * Sets up an anti-aliased, round-capped paint in the default colour, alpha and size. The
     * bitmap and canvas are made later in onSizeChanged, because the view has no size yet.
     */
    private fun init() {
        setBackgroundColor(Color.TRANSPARENT)

        mXfermode = XFERMODE_PAINT //default paint mode.
        mPath = Path()
        setStrokeColor(DEFAULT_PAINT_COLOR) // set initial color.
        //  set stroke paint
        mPaint = Paint()
        mPaint!!.setColor(mStrokeColor)
        mPaint!!.setAlpha(mStrokeAlpha)
        mPaint!!.isAntiAlias = true
        mPaint!!.isDither = true
        mPaint!!.strokeWidth = mStrokeSize.toFloat()
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeJoin = Paint.Join.ROUND
        mPaint!!.strokeCap = Paint.Cap.ROUND

        mRectF = RectF()

        //  save DPI
        val dm = context.resources.displayMetrics
        mDensity = (dm.xdpi + dm.ydpi) / 2.0f

        setBackgroundColor(Color.WHITE) //  if kept as transparent, engraving won't be visible in views over Jot views.

        pencil_bitmap = BitmapFactory.decodeResource(resources, R.drawable.brush_pencil)
    }

    /**
     * Starts a new path at the touch point and sets the smoothing and ribbon state to -1, so the
     * next move takes the first-segment branches. Resetting xOffset also makes the highlighter
     * take its width again from the new stroke's direction.
     */
    private fun touchDown(x: Float, y: Float) {

        mPath!!.reset()
        mPath!!.moveTo(x, y)

        mX = x
        mY = y

        prePreviousX = -1f
        prePreviousY = -1f

        xOffset = -1f
        yOffset = -1f

        previousX1Value = -1f
        previousY1Value = -1f
        previousX2Value = -1f
        previousY2Value = -1f

    }

    private fun touchMove(x: Float, y: Float, eventTime: Long) {
        // Moves shorter than the tolerance on both axes are ignored, and mX, mY stay put until the
        // finger has gone far enough. With stroke size 9 the tolerance is 3, so a move of (2, 1)
        // draws nothing.
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)
        if (dx >= touch_tolerance || dy >= touch_tolerance) {

            if (mPaintmode == PAINT_PENCIL) {
                if (prePreviousY != -1f && prePreviousX != -1f) { // if prepreviousX/Y are stored then do the smoothening
                    // Curves from the midpoint of the previous segment, with mX, mY as control, to
                    // the midpoint of the new segment, so consecutive curves meet at midpoints.
                    // Example: previous (0,0), mX (10,0), new (10,10) gives a curve from (5,0)
                    // with control (10,0) to (10,5).
                    val previousMidPoint = getMidPoint(prePreviousX, prePreviousY, mX, mY)
                    val currentMidPoint = getMidPoint(mX, mY, x, y)
                    drawBitmapsAsCurve(currentMidPoint.pointX, currentMidPoint.pointY, mX, mY, previousMidPoint.pointX, previousMidPoint.pointY, false, false)
                } else {
                    // For the first segment the control is the midpoint, so the curve is a
                    // straight line; the isFirstPoint flag stamps only its first half, up to where
                    // the next curve starts.
                    val midX = (x + mX) / 2
                    val midY = (y + mY) / 2
                    drawBitmapsAsCurve(x, y, midX, midY, mX, mY, true, false)

                }
                isTouchMoveExecuted = true
            } else if (mPaintmode == PAINT_HIGHLIGHTER) {

                // The highlighter needs three points, so the first accepted move only records its
                // point, and drawing starts on the second.
                if (prePreviousY != -1f) {
                    isTouchMoveExecuted = true
                    drawMarkerCubicCurve(prePreviousX, prePreviousY, mX, mY, x, y)
                }

            } else {

                isTouchMoveExecuted = true
                // Uses mX, mY as the control and ends at the midpoint towards the new point, so
                // the path stays one point behind the finger until touchUp.
                mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
            }

            // Shifts the history by one point; both smoothing branches above read these values on
            // the next move.
            prePreviousX = mX
            prePreviousY = mY

            mX = x
            mY = y


        }
    }

    private fun touchUp(x: Float, y: Float) {
        // A pencil tap with no accepted move stamps one texture at the lift point; moves have
        // already drawn their stamps.
        if (mPaintmode == PAINT_PENCIL) {
            if (!isTouchMoveExecuted) {
                drawBitmapAtPoint(x, y)
            }
        } else if (mPaintmode == PAINT_HIGHLIGHTER) {

        } else {
            if (isTouchMoveExecuted) {
                // The pen stroke ends at the last accepted point, not at the lift point.
                mPath!!.lineTo(mX, mY)
            } else {
                // A tap gets a one-pixel segment, so the round cap draws a dot.
                mPath!!.lineTo(mX + 1, mY)
            }
        }


        // Commits the path to the bitmap. In erase mode it uses full alpha and the eraser width;
        // with the CLEAR transfer mode the colour does not matter. Pencil and highlighter marks
        // were already drawn during the moves.
        mPaint!!.setColor(if (mXfermode == XFERMODE_PAINT) mStrokeColor else DEFAULT_PAINT_COLOR)
        mPaint!!.setAlpha(if (mXfermode == XFERMODE_PAINT) mStrokeAlpha else 255)
        mPaint!!.strokeWidth = (if (mXfermode == XFERMODE_PAINT) mStrokeSize else mEraserSize).toFloat()
        mCanvas!!.drawPath(mPath!!, mPaint!!)
        mPath!!.reset()

        // -1 marks "no current point", which hides the eraser cursor in onDraw.
        mX = -1f
        mY = -1f

        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        // Committed strokes come first, and the live path is drawn over them.
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)

        if (mXfermode == XFERMODE_ERASE) {
            // Draws the eraser outline on the screen canvas only, with diameter mEraserSize, at
            // the last point. setXfermode(1) switches off CLEAR for the outline, and
            // setXfermode(2) restores erase mode afterwards.
            if (mX > 0 || mY > 0) {
                mPaint!!.setColor(DEFAULT_PAINT_COLOR)
                mPaint!!.setAlpha(255)
                mPaint!!.strokeWidth = 1f
                setXfermode(1)
                canvas.drawCircle(mX, mY, (mEraserSize / 2).toFloat(), mPaint!!)
            }
            setXfermode(2)
            mPaint!!.setColor(DEFAULT_PAINT_COLOR)
            mPaint!!.setAlpha(255)
            mPaint!!.strokeWidth = mEraserSize.toFloat()

            // While erasing, the live path is cleared straight out of the bitmap on every frame,
            // so pixels vanish as the finger moves.
            mCanvas!!.drawPath(mPath!!, mPaint!!)


        } else {
            // In paint mode the live path goes only to the screen canvas; touchUp writes it into
            // the bitmap.
            setXfermode(1)
            mPaint!!.setColor(mStrokeColor)
            mPaint!!.setAlpha(mStrokeAlpha)
            mPaint!!.strokeWidth = mStrokeSize.toFloat()
            canvas.drawPath(mPath!!, mPaint!!)

        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new bitmap replaces the old one, so earlier strokes are lost on resize, and the sample
        // stroke is drawn again.
        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap!!)
        setDefaultPaint()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false refuses the gesture, so the view is not sent the rest of its events.
        if (mPausePaint) {
            return false
        } else {
            if (isDefaultPaintExists) {
                // The first touch after the sample stroke wipes it and tells the listener to clear
                // its animation, before the touch itself is handled.
                clearAll()
                isDefaultPaintExists = false
                if (previewSketchDismissListener != null) {
                    previewSketchDismissListener!!.clearAnimation()
                }
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchDown(event.x, event.y)
                MotionEvent.ACTION_MOVE -> touchMove(event.x, event.y, event.eventTime)

                MotionEvent.ACTION_UP -> {
                    touchUp(event.x, event.y)
                    // Reset after touchUp has read it, so the next gesture starts fresh.
                    isTouchMoveExecuted = false
                }
            }

            //  calculate rect for invalidate which holds the area which needs to be redrawn.
            if (mRectF != null) {
                mPath!!.computeBounds(mRectF!!, false)
            }
            // Redraws only the path bounds, widened by the stroke width plus one. Example: bounds
            // (10,20)-(50,60) at width 3 give (6,16)-(54,64).
            val invalidateExtraBorder = mPaint!!.strokeWidth.toInt() + 1
            invalidate(mRectF!!.left.toInt() - invalidateExtraBorder, mRectF!!.top.toInt() - invalidateExtraBorder, mRectF!!.right.toInt() + invalidateExtraBorder, mRectF!!.bottom.toInt() + invalidateExtraBorder)

            return true
        }
    }

    fun setColorFilter(colorFilter: ColorFilter?) {
        mColorFilter = colorFilter
    }

    fun drawDefaultPaint() {
        // Clears the bitmap, then replays the sample points with the same maths touchMove uses, so
        // the sample looks like the chosen mode.
        arrDummyPoints?.let {
            if (it.size != 0) {
                clearAll()
                if (mPaintmode == PAINT_PENCIL) {
                    // Each triple of points gives one curve from midpoint to midpoint. Seven
                    // points give five curves, and the outer half-segments at each end are not
                    // drawn. Pencil mode needs arrBitmap from setPencilWidth.
                    for (i in 2 until it.size) {
                        val point1 = it[i - 2]
                        val point2 = it[i - 1]
                        val point3 = it[i]
                        val previousMidPoint = getMidPoint(point1.x.toFloat(), point1.y.toFloat(), point2.x.toFloat(), point2.y.toFloat())
                        val currentMidPoint = getMidPoint(point2.x.toFloat(), point2.y.toFloat(),
                                point3.x.toFloat(), point3.y.toFloat())
                        drawBitmapsAsCurve(currentMidPoint.pointX, currentMidPoint.pointY,
                                point2.x.toFloat(), point2.y.toFloat(),
                                previousMidPoint.pointX, previousMidPoint.pointY,
                                false, false)
                    }

                } else if (mPaintmode == PAINT_HIGHLIGHTER) {
                    // Clears the ribbon state so the sample takes its width and direction from its
                    // own first segment, not from a previous stroke.
                    xOffset = -1f
                    yOffset = -1f

                    previousX1Value = -1f
                    previousY1Value = -1f
                    previousX2Value = -1f
                    previousY2Value = -1f
                    for (i in 2 until it.size) {
                        val point1 = it[i - 2]
                        val point2 = it[i - 1]
                        val point3 = it[i]
                        drawMarkerCubicCurve(point1.x.toFloat(), point1.y.toFloat(),
                                point2.x.toFloat(), point2.y.toFloat(),
                                point3.x.toFloat(), point3.y.toFloat())

                    }

                } else {
                    // The pen sample is built only in mPath; onDraw shows it, and it is not
                    // written to the bitmap.
                    val startPoint = it[0]
                    val secondPoint = it[1]
                    mPath!!.moveTo(((startPoint.x + secondPoint.x) / 2).toFloat(), ((startPoint.y + secondPoint.y) / 2).toFloat())
                    for (i in 2 until it.size) {
                        val point1 = it[i - 1]
                        val point2 = it[i]
                        val mX = point1.x
                        val mY = point1.y
                        val midX = (mX + point2.x) / 2
                        val midY = (mY + point2.y) / 2
                        mPath!!.quadTo(mX.toFloat(), mY.toFloat(), midX.toFloat(), midY.toFloat())
                    }
                }
            }
        }
    }

    fun setDefaultPaint() {
        // Does nothing until the view has a size. The margins are a twelfth of the width and a
        // fifth of the height.
        if (width > 0 && height > 0) {
            isDefaultPaintExists = true
            val pointXDiv = 12
            val pointYDiv = 5
            val x = width / pointXDiv
            val y = height / pointYDiv
            val drawableWidth = width - (2 * x)
            val drawableHeight = height - (2 * y)
            arrDummyPoints = ArrayList<Point>()
            // zig-zag sample points alternating between the top and bottom margins
            for (i in 1 until 8) {
                val point = Point()
                // Seven points, one sixth of the inner width apart, alternate between the bottom
                // margin (odd i) and the top margin (even i). Example: 1200x500 gives x margin
                // 100, y margin 100, step 166; points at x 100, 266 … 1096, y 400, 100, 400 and so
                // on.
                point.x = x + (i - 1) * (drawableWidth / 6)
                if (i % 2 == 0) {
                    point.y = y
                } else {
                    point.y = y + drawableHeight
                }
                arrDummyPoints!!.add(point)
            }
            drawDefaultPaint()
        }

    }

    /**
     * Draw Bitmap as line
     *
     * @param prePreviousY previousY - previousPoint
     * @param prePreviousX previousX - previousPoint
     * @param previousY    previousY - currentPoint
     * @param previousX    previousX - currentPoint
     * @param currentY     touchMove currentY - nextPoint
     * @param currentX     touchMove currentX - nextPoint
     */
    private fun drawBitmapsAsCurve(currentX: Float, currentY: Float, previousX: Float, previousY: Float, prePreviousX: Float, prePreviousY: Float, isFirstPoint: Boolean, isLastPoint: Boolean) {
        // Stamps textures along a quadratic curve that starts at prePrevious when k is 0, bends
        // towards previous and ends at current when k is 1. constTVal is 0.5 for a first segment,
        // so only the first half is stamped. No stamps are drawn when the end points are within
        // the tolerance.
        constTVal = if (isFirstPoint) 0.5f else 1f
        val distance = if (getDistanceBtwPoints(currentX, currentY, prePreviousX, prePreviousY) > touch_tolerance) getCurveDistance(currentX, currentY, previousX, previousY, prePreviousX, prePreviousY) else 0.0

        // Stamps are about one tolerance apart along the curve. Example: length 30 and tolerance 3
        // give 10 stamps, with k stepping by 0.1. coerceAtLeast keeps the spacing at 1 or more
        // when a small stroke size makes the tolerance 0.
        val totalPoints = (distance / touch_tolerance.coerceAtLeast(1f)).toFloat()
        if (totalPoints > 0f) {
            var k = 0f
            while (k < constTVal) {
                val xt = k * k * currentX + 2 * k * (1 - k) * previousX + (1 - k) * (1 - k) * prePreviousX
                val yt = k * k * currentY + 2 * k * (1 - k) * previousY + (1 - k) * (1 - k) * prePreviousY

                drawBitmapAtPoint(xt, yt)
                k += constTVal / totalPoints
            }
        }

    }

    /**
     * Holds one stamp's top-left corner and chosen variant; it is used only inside
     * drawBitmapAtPoint.
     */
    inner class pencilPoint {
        internal var xPoint: Float = 0.toFloat()
        internal var yPoint: Float = 0.toFloat()
        internal var bitmapId: Int = 0
    }

    private fun drawBitmapAtPoint(point: Float, currentY: Float) {
        val drawPoint = pencilPoint()
        // Centres the stamp on the point. All stamps share one width, but their heights come from
        // each source's aspect ratio.
        drawPoint.xPoint = point - resized_pencil_bitmap!!.width / 2
        drawPoint.yPoint = currentY - resized_pencil_bitmap!!.height / 2
        val rand = Random()
        // A random variant for each stamp gives the pencil its grain; in pencil mode the paint's
        // lighting filter tints it with the stroke colour.
        drawPoint.bitmapId = rand.nextInt(arrBitmap!!.size)
        mCanvas!!.drawBitmap(arrBitmap!![drawPoint.bitmapId], drawPoint.xPoint, drawPoint.yPoint, mPaint)
    }

    fun getDistanceBtwPoints(currentX: Float, currentY: Float, previousX: Float, previousY: Float): Double {
        // Straight-line distance; the order of the two points does not matter.
        return Math.sqrt(Math.pow((previousX - currentX).toDouble(), 2.0) + Math.pow((previousY - currentY).toDouble(), 2.0))
    }

    /**
     * approximate the length of the curve by summing the lengths of ten straight segments along it.
     *
     * @param currentX     currentX point where user points last touch on screen.
     * @param currentY     currentY point where user points last touch on screen.
     * @param controlPtX   control point x
     * @param controlPtY   control point Y
     * @param prePreviousX previousX point from which user points recently touched on the screen.
     * @param prePreviousY previousY point from which user points recently touched on the screen.
     * @return distance of the curve
     */
    fun getCurveDistance(currentX: Float, currentY: Float, controlPtX: Float, controlPtY: Float,
                         prePreviousX: Float, prePreviousY: Float): Double {

        // The walk goes from currentX at parameter 0 to prePreviousX at 1, the reverse of
        // drawBitmapsAsCurve's parameter, but along the same curve. Example: from (0,0) to (10,0)
        // with control (5,0) gives 10.
        var distance = 0.0
        var discreteA = 0.1f
        var previousCoordX = currentX
        var previousCoordY = currentY
        for (i in 0..9) {
            // Adding 0.1 in floats can overshoot 1 on the last step; the clamp makes the last
            // sample land exactly on the end point.
            if (discreteA > 1) discreteA = 1f
            val coordX = ((1 - discreteA) * (1 - discreteA) * currentX + 2 * discreteA * (1 - discreteA) * controlPtX + discreteA * discreteA * prePreviousX)
            val coordY = ((1 - discreteA) * (1 - discreteA) * currentY + 2 * discreteA * (1 - discreteA) * controlPtY + discreteA * discreteA * prePreviousY)
            distance += getDistanceBtwPoints(previousCoordX, previousCoordY, coordX, coordY)
            previousCoordX = coordX
            previousCoordY = coordY
            discreteA += 0.1.toFloat()
        }

        return distance
    }

    /**
     * Draw Curved Line
     */

    private fun drawCubicPathFor180to270(secondCoordX: Float, secondCoordY: Float,
                                         previousX: Float, previousY: Float,
                                         currentX: Float, currentY: Float) {
        // Outlines one closed ribbon piece: an edge offset by +xOffset,+yOffset, a straight join,
        // and an edge offset by -xOffset,-yOffset running back. The first piece starts with a
        // straight cap across secondCoord. Later pieces start from the saved edge ends, so the
        // ribbon is seamless. The new edge ends are saved for the next piece.
        if (previousX1Value == -1f) {
            mPath!!.moveTo(secondCoordX - xOffset, secondCoordY - yOffset)
            mPath!!.lineTo(secondCoordX + xOffset, secondCoordY + yOffset)
            mPath!!.cubicTo(secondCoordX + xOffset, secondCoordY + yOffset, previousX + xOffset, previousY + yOffset, currentX + xOffset, currentY + yOffset)
            mPath!!.lineTo(currentX - xOffset, currentY - yOffset)
            mPath!!.cubicTo(currentX - xOffset, currentY - yOffset, previousX - xOffset, previousY - yOffset, secondCoordX - xOffset, secondCoordY - yOffset)
        } else {
            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(previousX1Value, previousY1Value, previousX + xOffset, previousY + yOffset, currentX + xOffset, currentY + yOffset)
            mPath!!.lineTo(currentX - xOffset, currentY - yOffset)
            mPath!!.cubicTo(currentX - xOffset, currentY - yOffset, previousX - xOffset, previousY - yOffset, previousX2Value, previousY2Value)
        }

        previousX1Value = currentX + xOffset
        previousY1Value = currentY + yOffset
        previousX2Value = currentX - xOffset
        previousY2Value = currentY - yOffset
    }

    private fun drawCubicPathFor270to360(secondCoordX: Float, secondCoordY: Float,
                                         previousX: Float, previousY: Float,
                                         currentX: Float, currentY: Float) {
        // Same construction as the other variants, but the edges are offset by (+x,-y) and
        // (-x,+y), the pairing used for directions from 270 to 360 degrees.
        if (previousX1Value == -1f) {
            mPath!!.moveTo(secondCoordX - xOffset, secondCoordY + yOffset)
            mPath!!.lineTo(secondCoordX + xOffset, secondCoordY - yOffset)
            mPath!!.cubicTo(secondCoordX + xOffset, secondCoordY - yOffset, previousX + xOffset, previousY - yOffset, currentX + xOffset, currentY - yOffset)
            mPath!!.lineTo(currentX - xOffset, currentY + yOffset)
            mPath!!.cubicTo(currentX - xOffset, currentY + yOffset, previousX - xOffset, previousY + yOffset, secondCoordX - xOffset, secondCoordY + yOffset)
        } else {

            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(previousX1Value, previousY1Value, previousX + xOffset, previousY - yOffset, currentX + xOffset, currentY - yOffset)
            mPath!!.lineTo(currentX - xOffset, currentY + yOffset)
            mPath!!.cubicTo(currentX - xOffset, currentY + yOffset, previousX - xOffset, previousY + yOffset, previousX2Value, previousY2Value)
        }

        previousX1Value = currentX + xOffset
        previousY1Value = currentY - yOffset
        previousX2Value = currentX - xOffset
        previousY2Value = currentY + yOffset
    }

    private fun drawCubicPathFor0to90(secondCoordX: Float, secondCoordY: Float,
                                      previousX: Float, previousY: Float,
                                      currentX: Float, currentY: Float) {
        // Edges offset by (-x,-y) and (+x,+y). For a stroke moving right and up on screen, these
        // lie across the direction of travel.
        if (previousX1Value == -1f) {
            mPath!!.moveTo(secondCoordX + xOffset, secondCoordY + yOffset)
            mPath!!.lineTo(secondCoordX - xOffset, secondCoordY - yOffset)
            mPath!!.cubicTo(secondCoordX - xOffset, secondCoordY - yOffset, previousX - xOffset, previousY - yOffset, currentX - xOffset, currentY - yOffset)
            mPath!!.lineTo(currentX + xOffset, currentY + yOffset)
            mPath!!.cubicTo(currentX + xOffset, currentY + yOffset, previousX + xOffset, previousY + yOffset, secondCoordX + xOffset, secondCoordY + yOffset)
        } else {
            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(previousX1Value, previousY1Value, previousX - xOffset, previousY - yOffset, currentX - xOffset, currentY - yOffset)
            mPath!!.lineTo(currentX + xOffset, currentY + yOffset)
            mPath!!.cubicTo(currentX + xOffset, currentY + yOffset, previousX + xOffset, previousY + yOffset, previousX2Value, previousY2Value)
        }

        previousX1Value = currentX - xOffset
        previousY1Value = currentY - yOffset
        previousX2Value = currentX + xOffset
        previousY2Value = currentY + yOffset
    }

    private fun drawCubicPathFor90to180(secondCoordX: Float, secondCoordY: Float,
                                        previousX: Float, previousY: Float,
                                        currentX: Float, currentY: Float) {
        // Edges offset by (-x,+y) and (+x,-y), used for directions between 90 and 180 degrees.
        if (previousX1Value == -1f) {
            mPath!!.moveTo(secondCoordX + xOffset, secondCoordY - yOffset)
            mPath!!.lineTo(secondCoordX - xOffset, secondCoordY + yOffset)
            mPath!!.cubicTo(secondCoordX - xOffset, secondCoordY + yOffset, previousX - xOffset, previousY + yOffset, currentX - xOffset, currentY + yOffset)
            mPath!!.lineTo(currentX + xOffset, currentY - yOffset)
            mPath!!.cubicTo(currentX + xOffset, currentY - yOffset, previousX + xOffset, previousY - yOffset, secondCoordX + xOffset, secondCoordY - yOffset)
        } else {
            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(previousX1Value, previousY1Value, previousX - xOffset, previousY + yOffset, currentX - xOffset, currentY + yOffset)
            mPath!!.lineTo(currentX + xOffset, currentY - yOffset)
            mPath!!.cubicTo(currentX + xOffset, currentY - yOffset, previousX + xOffset, previousY - yOffset, previousX2Value, previousY2Value)
        }

        previousX1Value = currentX - xOffset
        previousY1Value = currentY + yOffset
        previousX2Value = currentX + xOffset
        previousY2Value = currentY - yOffset
    }

    /**
     * Used for marker only
     */
    private fun drawMarkerCubicCurve(secondCoordX: Float, secondCoordY: Float, previousX: Float, previousY: Float, currentX: Float, currentY: Float) {

        // The centre curve runs from the midpoint of the first two points, through the middle
        // point, to the midpoint of the last two, just as the pencil smoothing does.
        val previousStartPoint = getMidPoint(secondCoordX, secondCoordY, previousX, previousY)
        val previousEndPoint = getMidPoint(previousX, previousY, currentX, currentY)

        // Computed only on a stroke's first segment; later segments reuse these offsets and this
        // quadrant whatever their own direction. Example: size 9 at 30 degrees gives xOffset 3 and
        // yOffset 6. The edges are then about 13.4 apart, which is at least 9, so the loop stops
        // at once.
        if (xOffset == -1f) {
            angleBtwPoints = angleOf(previousStartPoint.pointX, previousStartPoint.pointY, previousEndPoint.pointX, previousEndPoint.pointY)
            val processedAngle = processAngle(angleBtwPoints.toInt())
            // grow the stroke until the offset pair spans at least the stroke size
            while (true) {
                xOffset = (processedAngle * mStrokeSize / 90).toFloat()
                yOffset = mStrokeSize - xOffset
                if (getDistanceBtwPoints(previousStartPoint.pointX + xOffset, previousStartPoint.pointY + yOffset, previousStartPoint.pointX - xOffset, previousStartPoint.pointY - yOffset) >= mStrokeSize) {
                    break
                }
                setStrokeSize(mStrokeSize + 1)
                xOffset = (processedAngle * mStrokeSize / 90).toFloat()
                yOffset = mStrokeSize - xOffset
            }
        }

        // Picks the outline variant whose offset signs fit the quadrant of the first segment's
        // direction.
        if (0 <= angleBtwPoints && angleBtwPoints <= 90) {
            drawCubicPathFor0to90(previousStartPoint.pointX, previousStartPoint.pointY,
                    previousX, previousY, previousEndPoint.pointX, previousEndPoint.pointY)
        } else if (angleBtwPoints > 90 && angleBtwPoints < 180) {
            drawCubicPathFor90to180(previousStartPoint.pointX, previousStartPoint.pointY,
                    previousX, previousY, previousEndPoint.pointX, previousEndPoint.pointY)
        } else if (angleBtwPoints >= 180 && angleBtwPoints <= 270) {
            drawCubicPathFor180to270(previousStartPoint.pointX, previousStartPoint.pointY,
                    previousX, previousY, previousEndPoint.pointX, previousEndPoint.pointY)
        } else if (angleBtwPoints > 270 && angleBtwPoints < 360) {
            drawCubicPathFor270to360(previousStartPoint.pointX, previousStartPoint.pointY,
                    previousX, previousY, previousEndPoint.pointX, previousEndPoint.pointY)
        }

        // Each segment is filled into the bitmap at once, and the path is reset so the next
        // segment starts empty.
        mPath!!.close()
        mCanvas!!.drawPath(mPath!!, mPaint!!)
        mPath!!.reset()
        invalidate()
    }

    /**
     * Holds a midpoint returned by getMidPoint.
     */
    inner class DrawPoint {
        internal var pointX = 0f
        internal var pointY = 0f
    }

    /**
     * Folds any whole-degree angle into 0 to 90, measured from the horizontal axis. Examples: 135
     * becomes 45, 200 becomes 20, 300 becomes 120 and then 60.
     */
    private fun processAngle(angle: Int): Int {
        var angle = angle
        angle %= 180
        if (angle > 90) {
            angle = 180 - angle
        }
        return angle
    }

    private fun getMidPoint(firstPointX: Float, firstPointY: Float,
                            secondPointX: Float, secondPointY: Float): DrawPoint {
        val drawPoint = DrawPoint()
        drawPoint.pointX = (firstPointX + secondPointX) / 2
        drawPoint.pointY = (firstPointY + secondPointY) / 2
        return drawPoint
    }

    fun clearAll() {
        // Does nothing before the first size change, when there is no bitmap yet.
        if (mBitmap == null) {
            return
        }
        mPath!!.reset()
        mPausePaint = false
        // A blank bitmap of the same size is put into the existing canvas, so mCanvas keeps
        // working.
        mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
        mCanvas!!.setBitmap(mBitmap)
        this.invalidate()
    }

    fun setPaintMode(paintMode: Int) {

        // Sets the paint style, alpha and filter for each mode. The pencil tint filter is built
        // from the current stroke colour, so a later colour change reaches pencil stamps only
        // after this is called again.
        mPaintmode = paintMode
        if (mPaintmode == PAINT_PENCIL) {
            setStrokeAlpha(255)
            val mColorFilter = LightingColorFilter(mStrokeColor, mStrokeColor)
            mPaint!!.style = Paint.Style.FILL
            mPaint!!.alpha = mStrokeAlpha
            mPaint!!.colorFilter = mColorFilter
            setColorFilter(mColorFilter)
        } else if (mPaintmode == PAINT_HIGHLIGHTER) {
            // The highlighter fills its ribbon outlines and uses alpha 100, so overlapping strokes
            // show through.
            mPaint!!.style = Paint.Style.FILL
            setStrokeAlpha(100)
            mPaint!!.setColor(mStrokeColor)
            mPaint!!.alpha = mStrokeAlpha
            mPaint!!.colorFilter = null
            setColorFilter(null)
        } else {
            setStrokeAlpha(255)
            // The pen strokes its path at full alpha.
            mPaint!!.style = Paint.Style.STROKE
            mPaint!!.setColor(mStrokeColor)
            mPaint!!.alpha = mStrokeAlpha
            mPaint!!.colorFilter = null
            setColorFilter(null)
        }
    }

    /**
     * set xfer mode
     */
    fun setXfermode(xfermode: Int) {
        // Erase mode clears the pixels a shape covers. onDraw switches the mode back and forth
        // within one frame to draw the eraser outline normally.
        mXfermode = xfermode

        if (mXfermode == XFERMODE_ERASE) {
            mPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else if (mXfermode == 55) {
            mPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        } else {
            mPaint!!.xfermode = null
        }
    }

    /**
     * set stroke color
     */
    fun setStrokeColor(color: Int) {
        // Stored only; onDraw, touchUp and setPaintMode apply it to the paint.
        mStrokeColor = color
    }

    /**
     * set stroke alpha
     */
    fun setStrokeAlpha(alpha: Int) {
        // Stored only; it reaches the paint in onDraw, touchUp and setPaintMode.
        mStrokeAlpha = alpha
    }

    /**
     * stroke size
     */
    fun getStrokeSize(): Int {
        return mStrokeSize
    }

    fun setStrokeSize(size: Int) {
        // The tolerance is a third of the size in integer division: size 9 gives 3, and size 2
        // gives 0.
        mStrokeSize = size
        touch_tolerance = (mStrokeSize / 3).toFloat()
    }

    fun setPencilWidth(strokeWidth: Int) {
        // Rebuilds the stamps only when the width changes, decoding and scaling all eight
        // variants; resized_pencil_bitmap ends up as the last one.
        if (currentPencilWidth != strokeWidth) {
            currentPencilWidth = strokeWidth
            arrBitmap = ArrayList<Bitmap>()
            for (i in pencil_bitmap_array.indices) {
                val bitmap = BitmapFactory.decodeResource(resources, pencil_bitmap_array[i])
                resized_pencil_bitmap = getResizedBitmap(bitmap, currentPencilWidth)
                arrBitmap!!.add(resized_pencil_bitmap!!)
            }
        }
    }

    /**
     * Scales the width to maxSize and the height by the aspect ratio. Example: a 60x30 image with
     * maxSize 20 has ratio 2 and becomes 20x10. With positive dimensions the ratio is positive, so
     * the first branch applies.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        val width = image.width
        val height = image.height

        val bitmapRatio = width.toFloat() / height
        var newheight = 0
        var newwidth = 0
        if (bitmapRatio > 0) {
            newheight = (maxSize / bitmapRatio).toInt()
            newwidth = maxSize
        } else {
            newheight = maxSize
            newwidth = (maxSize * bitmapRatio).toInt()
        }

        return Bitmap.createScaledBitmap(image, newwidth, newheight, true)
    }

    /**
     * The listener's clearAnimation is called when the first touch removes the sample stroke.
     */
    fun setAnimDismissListener(listener: SketchPreviewAnimDismissListener) {
        this.previewSketchDismissListener = listener
    }

    /**
     * Mode and default constants shared by every instance.
     */
    companion object {
        val XFERMODE_PAINT = 1
        val XFERMODE_ERASE = XFERMODE_PAINT + 1
        val PAINT_PEN = 22
        val PAINT_PENCIL = 33
        val PAINT_HIGHLIGHTER = 44
        val PAINT_ERASER = 55
        val DEFAULT_PAINT_SIZE = 3
        val DEFAULT_PAINT_ALPHA = 255
        val DEFAULT_PAINT_COLOR = Color.BLACK
        val DEFAULT_ERASER_SIZE = 5
        val DEFAULT_SMOOTHING_RATIO = 0.75f
        /**
         * Upper limit of the curve parameter for pencil stamping. drawBitmapsAsCurve sets it
         * before each use, and it lives in the companion, so all instances share it.
         */
        internal var constTVal = 1.0f

        /**
         * get angle of a line given two points
         *
         * @param firstPointX  first point x
         * @param firstPointY  first point y
         * @param secOndPointX second point x
         * @param secondPointY second point y
         * @return return angle as double
         */
        fun angleOf(firstPointX: Float, firstPointY: Float, secOndPointX: Float, secondPointY: Float): Double {

            // The y difference is taken as first minus second because screen y grows downward, so
            // 0 degrees points right and 90 points up on screen. Negative results are moved into 0
            // to 360. Example: (0,0) to (10,-10) gives 45.
            val yDiff = firstPointY - secondPointY
            val xDiff = secOndPointX - firstPointX
            var out = Math.toDegrees(Math.atan2(yDiff.toDouble(), xDiff.toDouble()))
            if (out < 0) {
                out += 360.0
            }
            return out
        }

        /**
         * rotate bitmap to an angle
         *
         * @param source bitmap to be rotated
         * @param angle  angle the bitmap should be rotated
         * @return roated bitmap
         */
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            // Rotates about the origin. createBitmap with a matrix returns a bitmap sized to the
            // rotated image's bounds, with filtering on.
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }
}
