package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import com.library.shaperecognition.ShapeRecognition
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil

public class PaintView : View {

    private val ERASE_OPACITY_FULL = 255
    private val PATH_COUNT = 20
    private var savedCanvas: Canvas? = null
    var mRectF: RectF? = null

    private var mBgBitmap: Bitmap? = null
    private var mDensity = 0f
    private var mPaint: Paint? = null
    private var mPath: Path? = null
    private var mXfermode = 1
    private var paintMode = 33
    private var strokeSize = 3
    private var mStrokeAlpha = ERASE_OPACITY_FULL
    private var mStrokeColor = Color.BLACK
    private var mX = -1f
    private var mY = -1f
    private var prePreviousX = -1f
    private var prePreviousY = -1f
    private var previousX1Value = -1f
    private var previousY1Value = -1f
    private var previousX2Value = -1f
    private var previousY2Value = -1f
    private var xOffset = -1f
    private var yOffset = -1f
    private var pencil_bitmap: Bitmap? = null
    private var arrPencilPoints = ArrayList<pencilPoint>()
    private var arrHighlighterPaths = ArrayList<Path>()
    private var arrBitmap : ArrayList<Bitmap>? = null
    private val arrIndexes = ArrayList<ClearImageIndex>()
    private val mPaths = ArrayList<MyPath>()


    private fun init() {
        setBackgroundColor(Color.WHITE)
        isSaveEnabled = true
        mXfermode = 1
        mPath = Path()
        mPaint = Paint()
        mPaint?.color = mStrokeColor
        mPaint?.alpha = mStrokeAlpha
        mPaint?.isAntiAlias = true
        mPaint?.isDither = true
        mPaint?.strokeWidth = strokeSize.toFloat()
        mPaint?.style = Paint.Style.STROKE
        mPaint?.strokeJoin = Paint.Join.ROUND
        mPaint?.strokeCap = Paint.Cap.ROUND

        mRectF = RectF()
        setSmoothingRatio(0.75f)
        val metrics: DisplayMetrics = context.resources.displayMetrics
        mDensity = (metrics.xdpi + metrics.ydpi) / 2f

        pencil_bitmap = BitmapFactory.decodeResource(resources, R.drawable.brush_pencil)
    }

    private fun processAngle(angle: Int): Int {
        // Folds any angle into 0..90 by its distance from the horizontal. For example, 135 gives
        // 45 and 200 gives 20. A negative input keeps its sign, because Kotlin's % takes the sign
        // of the dividend.
        val reduced = angle % 180
        return if (reduced > 90) 180 - reduced else reduced
    }
    private var sessionEraseBackupBitmap: Bitmap? = null
    private var sessionEraseBackupSavedBg: Bitmap? = null
    private val sessionEraseBackupPaths = ArrayList<MyPath>()
    private val sessionEraseBackupPathBuf = ArrayList<MyPath>()
    private val sessionEraseBackupIndexes = ArrayList<ClearImageIndex>()
    private var sessionEraseBackupTotalCount: Int = 0
    private var hasSessionEraseBackup = false

    private var points: MutableList<PointF> = mutableListOf()
    private var timeStamps: MutableList<Float> = mutableListOf()

    // ShapeRecognition.autoFit is looked up and invoked reflectively
    private fun recogniseAndFit(): Any? {
        try {
            // The constructor and the autoFit method are resolved by name at runtime. Any failure,
            // including a missing method or an exception thrown inside autoFit, is logged and
            // turned into a null result.
            val shapeRecognitionInstance = ShapeRecognition::class.java
                .getConstructor(Context::class.java)
                .newInstance(context)

            val methodAutoFit = ShapeRecognition::class.java
                .getMethod(
                    "autoFit",
                    ArrayList::class.java,
                    ArrayList::class.java
                )

            // The point and timestamp lists are copied, so later touch events that modify them do
            // not affect the recognition call.
            return methodAutoFit
                .invoke(
                    shapeRecognitionInstance,
                    ArrayList(points),
                    ArrayList(timeStamps)
                )

        } catch (e: Exception) {
            Log.d("DynamicFeature", "Error calling recogniseAndFit(): ${e.message}")
            return null
        }
    }

    private fun recycleSessionEraseBackup() {
        // The flag guards the whole reset, so calling this twice, or before any backup exists,
        // does nothing.
        if (!hasSessionEraseBackup) return
        // Recycling an already recycled bitmap is skipped. The references are cleared afterwards
        // so nothing draws from a recycled bitmap.
        sessionEraseBackupBitmap?.takeIf { !it.isRecycled }?.recycle()
        sessionEraseBackupSavedBg?.takeIf { !it.isRecycled }?.recycle()
        sessionEraseBackupBitmap = null
        sessionEraseBackupSavedBg = null
        sessionEraseBackupPaths.clear()
        sessionEraseBackupPathBuf.clear()
        sessionEraseBackupIndexes.clear()
        sessionEraseBackupTotalCount = 0
        hasSessionEraseBackup = false
    }

    private fun removePathandResetIndexArray() {
        // Removing from an empty list would throw, so an empty list is left untouched.
        if (mPaths.isEmpty()) return
        mPaths.removeAt(0)

        // Index entries are expected in ascending order. Only an entry pointing at the removed
        // first path is dropped, and every remaining entry shifts down by one so it still refers
        // to the same path.
        if (arrIndexes.isNotEmpty() && arrIndexes[0].index == 0) {
            arrIndexes.removeAt(0)
        }
        for (i in arrIndexes.indices) {
            arrIndexes[i].index -= 1
        }
    }

    private fun scaleAfterRotation(rotation: Float) {
        // At 90 and 270 degrees, width and height are swapped before fitting to the display,
        // because the rotated content spans the other axis.
        var scale: ScalingSketchSize = if (rotation == 90f || rotation == 270f) {
            getScalingSize(height.toFloat(), width.toFloat(), DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat(), DisplayUtils.getSketchDisplayHeight(context).toFloat())
        } else {
            getScalingSize(width.toFloat(), height.toFloat(), DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat(), DisplayUtils.getSketchDisplayHeight(context).toFloat())
        }
        scaleX = scale.scaleX
        scaleY = scale.scaleY
    }

    private fun setBackgroundBitmap(canvas: Canvas?) {
        mBgBitmap?.let {
            // Centres the bitmap. When the bitmap is larger than the view, the offsets are
            // negative and it is cropped equally on each side.
            val left = (width - it.width) / 2
            val top = (height - it.height) / 2
            // A non-null canvas is required whenever a background bitmap is set.
            canvas!!.drawBitmap(it, left.toFloat(), top.toFloat(), null)
        }
    }

    private fun setFixedImgPaintXfermode(xFerMode: Int , paint: Paint ) {
        // Only mode 2 erases, by clearing pixels; every other value draws normally.
        if (xFerMode == 2) {
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        } else {
            paint.setXfermode(null)
        }
    }

    private fun setPath(myPath: MyPath , paint: Paint ) {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        // Each mode resets style, colour filter and xfermode itself, because the same Paint is
        // reused across paths and would otherwise carry over settings from the previous path.
        when(myPath.mPaintmode) {
            44 -> {
                if (myPath.arrHighlighter_Paths != null && myPath.arrHighlighter_Paths!!.size > 0) {
                    paint.color = myPath.mColor
                    paint.alpha = myPath.mAlpha
                    paint.xfermode = null
                    paint.strokeWidth = myPath.mSize.toFloat()
                    paint.colorFilter = null
                    paint.style = Paint.Style.FILL

                    for (path in myPath.arrHighlighter_Paths!!) {
                        savedCanvas!!.drawPath(path, paint)
                        invalidate()
                    }
                }
            }
            33 -> {
                if (myPath.pencil_Points != null && myPath.pencil_Points!!.size > 0) {
                    paint.color = myPath.mColor
                    paint.alpha = myPath.mAlpha
                    paint.xfermode = null
                    paint.strokeWidth = myPath.mSize.toFloat()
                    paint.colorFilter = myPath.colorFilter
                    paint.style = Paint.Style.FILL

                    setPencilWidth(myPath.mSize)

                    for (points in myPath.pencil_Points!!) {
                        // Each stored point carries an index into arrBitmap, so arrBitmap must
                        // hold at least that many entries before replay.
                        savedCanvas!!.drawBitmap(arrBitmap!![points.bitmapId], points.xPoint, points.yPoint, paint)
                    }
                }
            }
            else -> {
                setFixedImgPaintXfermode(myPath.mXfermode , paint)
                paint.color = myPath.mColor
                paint.alpha = myPath.mAlpha
                paint.strokeWidth = myPath.mSize.toFloat()
                paint.style = Paint.Style.STROKE
                paint.colorFilter = null
                savedCanvas!!.drawPath(myPath.mPath, paint)
            }
        }
    }

    private fun setSketchStroke(sketchParam: MyPath) {
        when (sketchParam.mPaintmode) {
            33 -> {

                setXfermode(sketchParam.mXfermode)
                // While erasing, colour is forced to black and, in the other modes, alpha to full.
                // This makes the cleared area complete regardless of the stroke's own colour.
                mPaint!!.color = if (mXfermode == 1) sketchParam.mColor else Color.BLACK
                mPaint!!.alpha = sketchParam.mAlpha
                mPaint!!.strokeWidth = sketchParam.mSize.toFloat()
                mPaint!!.colorFilter = sketchParam.colorFilter
                mPaint!!.style = Paint.Style.FILL

                setPencilWidth(sketchParam.mSize)
            }
            44 -> {
                setXfermode(sketchParam.mXfermode)
                mPaint!!.color = if (mXfermode == 1) sketchParam.mColor else Color.BLACK
                mPaint!!.alpha = if (mXfermode == 1) sketchParam.mAlpha else ERASE_OPACITY_FULL
                mPaint!!.strokeWidth = sketchParam.mSize.toFloat()
                mPaint!!.colorFilter = null
                // Recognised shapes are outlined; freehand strokes in this mode are filled.
                mPaint!!.style = if (sketchParam.mRecogniseFit == true) Paint.Style.STROKE else Paint.Style.FILL
            }
            else -> {
                setXfermode(sketchParam.mXfermode)
                mPaint!!.color = if (mXfermode == 1) sketchParam.mColor else Color.BLACK
                mPaint!!.alpha = if (mXfermode == 1) sketchParam.mAlpha else ERASE_OPACITY_FULL
                mPaint!!.strokeWidth = sketchParam.mSize.toFloat()
                mPaint!!.style = Paint.Style.STROKE
                mPaint!!.colorFilter = null
            }
        }
    }

    private fun setpaintStyleAndColor(myPath: MyPath?, sketchParam: SketchParam?) {
        if (paintMode != 55) {
            // Alpha is taken from the path when one is given, otherwise from sketchParam. If both
            // are null, this throws. Mode 55 keeps the current alpha.
            mPaint!!.alpha = myPath?.mAlpha ?: sketchParam?.mAlpha!!
        }
        sketchParam?.mColor?.let { mPaint!!.color = it }
        when (paintMode) {
            22 -> {
                mPaint!!.style = Paint.Style.STROKE
                mPaint!!.colorFilter = null
            }
            33 -> {
                mPaint!!.colorFilter = if (myPath != null) myPath.colorFilter else sketchParam?.colorFilter
                mPaint!!.style = Paint.Style.FILL
                setPencilWidth(strokeSize)
            }
            44 -> {
                mPaint!!.style = Paint.Style.FILL
                mPaint!!.colorFilter = null
            }
            else -> {
                mPaint!!.style = Paint.Style.STROKE
                setStrokeAlpha(255)
                mPaint!!.colorFilter = null
            }
        }
    }

    private fun touchDown(x: Float, y: Float) {
        // New lists are allocated rather than cleared, so point lists already handed to saved
        // paths are not emptied.
        arrPencilPoints = ArrayList()
        arrHighlighterPaths = ArrayList()
        mPath!!.reset()
        mPath!!.moveTo(x, y)
        mX = x
        mY = y
        // -1 marks "no previous point yet" for the smoothing history of the new stroke.
        prePreviousX = -1f
        prePreviousY = -1f
        previousX1Value = -1f
        previousY1Value = -1f
        previousX2Value = -1f
        previousY2Value = -1f
        xOffset = -1f
        yOffset = -1f
        isTouchMoveExecuted = false
        // Only these two modes record a shape start point.
        if (paintMode == 22 || paintMode == 44) {
            touchShapeStart(x, y)
        }
    }
    private var isTouchMoveExecuted : Boolean = false

    inner class pencilPoint {
        internal var bitmapId: Int = 0
        internal var xPoint: Float = 0.toFloat()
        internal var yPoint: Float = 0.toFloat()
    }

    /**
     * Samples up to PATH_COUNT evenly spaced points along the given path.
     */
    private fun getPoints(path: Path, x: Float, y: Float): Array<FloatPoint?> {
        val points = arrayOfNulls<FloatPoint>(PATH_COUNT)
        val measure = PathMeasure(path, false)
        val pathLength = measure.length

        // The step is length divided by PATH_COUNT, so the last sample falls one step short of the
        // path end rather than on it.
        val dis = pathLength / PATH_COUNT
        var distance = 0f
        // The seed values are overwritten by getPosTan on every pass; they only matter if the loop
        // does not run.
        val vector = floatArrayOf(x, y)
        var i = 0
        // Both bounds are needed: a zero-length path never enters the loop, and float rounding in
        // the accumulated distance could otherwise yield a 21st sample. Unfilled slots stay null,
        // so callers must skip nulls. For example, a length of 100 gives a step of 5 and samples
        // at 0, 5, …, 95.
        while (distance < pathLength && i < PATH_COUNT) {
            measure.getPosTan(distance, vector, null)
            points[i] = FloatPoint(vector[0], vector[1])
            distance += dis
            i++
        }
        return points
    }

    /**
     * Internal helper class for path point calculations
     */
    inner class FloatPoint(
        var x: Float,
        var y: Float
    )

}
