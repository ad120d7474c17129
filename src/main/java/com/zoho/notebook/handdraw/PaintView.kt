package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import com.zoho.notebook.R
import java.util.ArrayList
import java.util.Random
import kotlin.Pair

class PaintView : View {

    private var undoRedoListener: UndoRedoListener? = null
    private var viewModeListener: ViewModeListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Pairs a canvas type with an index, as used in arrIndexes and sessionEraseBackupIndexes.
     */
    inner class ClearImageIndex {
        var canvasType = 0
        var index = 0
    }

    interface ViewModeListener {
        fun onTouchDown()
        fun enableEditMode()

        fun generateShape(
            detectedShapeName: String,
            leftCoordinate: Float,
            topCoordinate: Float,
            width: Float,
            height: Float
        )

        fun generateShape(
            detectedShapeName: String,
            leftCoordinate: Float,
            topCoordinate: Float,
            width: Float,
            height: Float,
            alpha: Float,
            strokeWidth: Float
        )

        fun showFormatOptionsForAutoDetectedShapes(shapeIndex: Int, pathIndex: Int)

        fun onStylusUsed() {
            //No OP
        }

        fun onLongPress()
    }

    inner class pencilPoint {
        internal var bitmapId = 0
        internal var xPoint = 0f
        internal var yPoint = 0f
    }

    /**
     * A long press is forwarded to viewModeListener only when one is set. Without a listener the
     * gesture is ignored.
     */
    private var gestureDetector: GestureDetector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(event: MotionEvent) {
            if (viewModeListener != null) {
                viewModeListener!!.onLongPress()
            }
        }
    })

    companion object {
        private var constTVal = 1.0f
        const val XFERMODE_PAINT = 1
        const val XFERMODE_ERASE = 2
        const val DEFAULT_PAINT_COLOR = Color.BLACK
        const val DEFAULT_PAINT_ALPHA = 0xFF
        const val DEFAULT_SMOOTHING_RATIO = 0.75f
        const val PAINT_PEN = 22
        const val PAINT_PENCIL = 33
        const val PAINT_HIGHLIGHTER = 44
        const val PAINT_ERASER = 55
        const val DEFAULT_PAINT_SIZE = 3
        const val DEFAULT_ERASER_SIZE = 5
        const val DEFAULT_HIGHLIGHTER_ALPHA = 100
        const val TYPE_PAINT = 66
        const val TYPE_IMAGE = 77
        const val TYPE_CLEAR = 88
        // These limits are private to the class and, like constTVal, are shared by all instances
        // through the companion object.
        private val UNDOLIMIT = 50
        private val IMAGE_INDEX = 10
        private val ELEVEN_SKETCH = 11
        private val MIN_ZOOM = 1f
        private val MAX_ZOOM = 5f
        private const val MAX_PENCIL_BITMAPS_PER_CURVE = 150
    }

    private var mXfermode = XFERMODE_PAINT

    private var paintMode = PAINT_PENCIL;
    private var strokeSize = DEFAULT_PAINT_SIZE
    private var mStrokeAlpha = DEFAULT_PAINT_ALPHA
    private var mStrokeColor = DEFAULT_PAINT_COLOR
    var mSmoothingRatio = 0f
    private var currentPencilWidth = -1
    private var currentMode = 0

    /**
     * -1 marks these coordinates and offsets as not yet set.
     */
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
    private var currentX = 0f
    private var currentY = 0f
    private var mScaleFactor = 1f
    private var motionTouchEventX = 0f
    private var motionTouchEventY = 0f

    private var mPaint: Paint? = null
    private var mPath: Path? = null
    private var mBitmap: Bitmap? = null
    private var mBgBitmap: Bitmap? = null
    private var savedBgBitmap: Bitmap? = null
    private var savedCanvas: Canvas? = null
    private var mCanvas: Canvas = Canvas()
    private var drawMatrix = Matrix()
    private var mRectF: RectF? = null
    private var mCanUndo = false
    private var mCanRedo = false
    private var mPausePaint = false
    private var onConfigChanged = false
    private var viewRotated = false
    private var stateToSave = 0
    private var startTime: Long = 0
    lateinit var countDownTimer: CountDownTimer

    private var savedUndoPaths = ArrayList<MyPath>()
    private val mPaths = ArrayList<MyPath>()
    private val mPathBuf = ArrayList<MyPath>()

    // color remapping
    private var mColorFilter: ColorFilter? = null
    private var mDensity = 0f

    private var moveStart = false
    private var moveEnd = false
    private var mScalePointX = 0f
    private var mScalePointY = 0f
    private var isScaling = false

    private var mUndoBitmap: Bitmap? = null

    // Session erase undo backup
    private val sessionEraseBackupPaths: ArrayList<MyPath> = ArrayList()
    private val sessionEraseBackupPathBuf: ArrayList<MyPath> = ArrayList()
    private val sessionEraseBackupIndexes: ArrayList<ClearImageIndex> = ArrayList()
    private var sessionEraseBackupBitmap: Bitmap? = null
    private var sessionEraseBackupSavedBg: Bitmap? = null
    private var sessionEraseBackupTotalCount = 0
    /**
     * The backup lists and bitmaps above are only meaningful while this flag is true.
     */
    private var hasSessionEraseBackup = false

    var isLongPressed = false
    var longPressToast = false
    var pencil_bitmap: Bitmap? = null
    private var arrBitmap: ArrayList<Bitmap>? = null
    private var arrPencilPoints = ArrayList<pencilPoint>()
    private var arrHighlighterPaths = ArrayList<Path>()
    private var resized_pencil_bitmap: Bitmap? = null
    private var touch_tolerance = 5f
    private var angleBtwPoints: Double = -1.0
    private var totalPathsCount = 0
    var falseMoveShape = false
    private var isTouchMoveExecuted = false
    var currMove = 0
    private var pathIdIncrement = 0

    var shapeRecognition: Boolean = false

    private val arrIndexes = ArrayList<ClearImageIndex>()

    private val touchTolerance: Int = ViewConfiguration.get(context).scaledTouchSlop

    private val curPath = Path()
    private var points: MutableList<PointF> = ArrayList()
    private var drawnPoints: MutableList<Pair<PointF, PointF>> = ArrayList()
    private var timeStamps: MutableList<Float> = ArrayList()

    //shape recognition
    private val sketches: MutableList<Any> = mutableListOf()
    private val sketchesRecog: MutableList<Boolean> = mutableListOf()
    val sketchesListener: MutableLiveData<Int> = MutableLiveData()

    private var arrayList: ArrayList<Int> = ArrayList()

    private val sketchParamList = ArrayList<SketchParam>()

    private val pencil_bitmap_array = intArrayOf(
        R.drawable.pencil_1,
        R.drawable.pencil_2,
        R.drawable.pencil_3,
        R.drawable.pencil_4,
        R.drawable.pencil_5,
        R.drawable.pencil_6,
        R.drawable.pencil_7,
        R.drawable.pencil_8
    )


    /**
     * Keeps every drop_factores-th point, starting with index 0. The final point is never added,
     * and a list of 0 or 1 points yields an empty result. For example, 10 points with factor 3
     * keep indexes 0, 3 and 6. A factor of 0 throws ArithmeticException.
     */
    private fun augmentationReducePoints(points: List<PointF>, drop_factores: Int): ArrayList<PointF> {
        val newPoints: ArrayList<PointF> = ArrayList()
        val lastPoint: Int = points.size - 1

        for (i in 0..(lastPoint - 1)) {
            val t: Int = i % drop_factores
            if (t == 0) {
                newPoints.add(points.get(i))
            }
        }
        return newPoints
    }


    /**
     * Stamps one pencil texture centred on (x, y) and records it in arrPencilPoints. Both
     * resized_pencil_bitmap and arrBitmap must be set first, or the !! calls throw.
     */
    private fun drawBitmapAtPoint(x: Float, y: Float) {
        val point = pencilPoint()
        // The integer division truncates, so an odd width of 7 shifts the bitmap by 3, not 3.5.
        point.xPoint = x - resized_pencil_bitmap!!.getWidth() / 2
        point.yPoint = y - resized_pencil_bitmap!!.getHeight() / 2
        // A random variant is picked for each stamp, so repeated stamps along a stroke do not look
        // identical. An empty arrBitmap makes nextInt throw.
        point.bitmapId = Random().nextInt(arrBitmap!!.size)
        arrPencilPoints.add(point)

        mCanvas!!.drawBitmap(
                arrBitmap!!.get(point.bitmapId), point.xPoint, point.yPoint, mPaint)
    }

    private fun drawBitmapsAsCurve(
        x: Float,
        y: Float,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        isFirstPoint: Boolean,
        isLastPoint: Boolean
    ) {
        // constTVal lives in the companion object, so it is shared by every PaintView and
        // rewritten on each call. The first segment only sweeps t from 0 to 0.5, which covers the
        // half of the curve nearest (x2, y2).
        if (isFirstPoint) {
            constTVal = 0.5f
        } else {
            constTVal = 1.0f
        }

        // Curves whose end points lie within the touch tolerance get no pencil bitmaps.
        val curveDistance = if (getDistanceBtwPoints(x, y, x2, y2) > touch_tolerance)
            getCurveDistance(x, y, x1, y1, x2, y2) else 0.0
        // The divisor is at least 1 so a tolerance below 1 cannot inflate the bitmap count or
        // divide by zero.
        val distance = Math.max(1.0f, touch_tolerance)
        // The count is capped at MAX_PENCIL_BITMAPS_PER_CURVE so a long, fast stroke cannot stamp
        // an unbounded number of bitmaps in one call. For example, a curve length of 50 with
        // touch_tolerance 5 gives step 10, and a length of 2000 gives 400, which is cut to 150.
        val step = ((curveDistance / distance)).toFloat().coerceIn(0f, MAX_PENCIL_BITMAPS_PER_CURVE
                .toFloat())

        var t = 0f
        // With step 0 the loop never runs, so no bitmap is drawn. Each pass moves t by constTVal /
        // step, giving about step stamps per call. For example, step 10 and constTVal 1 stamp at t
        // = 0, 0.1, … 0.9, and floating-point rounding can add one more.
        while (t < constTVal && step > 0f) {

            // This is the quadratic Bezier with (x2, y2) at t = 0, the control point (x1, y1), and
            // (x, y) at t = 1. Since t stays below constTVal, the end point (x, y) itself is never
            // stamped.
            val u = 1 - t
            val uu = u * u
            val tt = t * t
            val u2t = 2 * u * t
            drawBitmapAtPoint(tt * x + (uu * x2 + u2t * x1), tt * y + (uu * y2 + u2t * y1))

            t += constTVal / step
        }
    }


    /**
     * Appends one ribbon segment to mPath whose two edges are the stroke centreline shifted by
     * +offset and −offset. Joining them with lines closes the outline so it can be filled. xOffset
     * and yOffset must already hold the offset for this stroke direction.
     */
    private fun drawCubicPathFor0to90(
        prePreviousX: Float, prePreviousY: Float,
        previousX: Float, previousY: Float, currentX: Float, currentY: Float
    ) {
        // -1 in previousX1Value marks the first segment of a stroke. In that case both edges start
        // from prePrevious and are joined by a line across the start. Later segments instead start
        // from the edge ends saved by the previous call, so consecutive segments share endpoints
        // without gaps.
        if (previousX1Value == -1f) {
            mPath!!.moveTo(prePreviousX + xOffset, prePreviousY + yOffset)
            mPath!!.lineTo(prePreviousX - xOffset, prePreviousY - yOffset)
            mPath!!.cubicTo(
                prePreviousX - xOffset,
                prePreviousY - yOffset,
                previousX - xOffset,
                previousY - yOffset,
                currentX - xOffset,
                currentY - yOffset
            )
            mPath!!.lineTo(currentX + xOffset, currentY + yOffset)
            mPath!!.cubicTo(
                currentX + xOffset,
                currentY + yOffset,
                previousX + xOffset,
                previousY + yOffset,
                prePreviousX + xOffset,
                prePreviousY + yOffset
            )
        } else {
            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(
                previousX1Value,
                previousY1Value,
                previousX - xOffset,
                previousY - yOffset,
                currentX - xOffset,
                currentY - yOffset
            )
            mPath!!.lineTo(currentX + xOffset, currentY + yOffset)
            mPath!!.cubicTo(
                currentX + xOffset,
                currentY + yOffset,
                previousX + xOffset,
                previousY + yOffset,
                previousX2Value,
                previousY2Value
            )
        }
        // These saved edge ends become the start points of the next segment. They must match the
        // edges this variant just drew, so their signs differ between the direction variants.
        previousX1Value = currentX - xOffset
        previousY1Value = currentY - yOffset
        previousX2Value = currentX + xOffset
        previousY2Value = currentY + yOffset
    }

    /**
     * This variant mirrors drawCubicPathFor0to90 with the offset signs swapped, so the edge drawn
     * first lies on the opposite side of the centreline.
     */
    private fun drawCubicPathFor180to270(
        prePreviousX: Float, prePreviousY: Float,
        previousX: Float, previousY: Float, currentX: Float, currentY: Float
    ) {
        if (previousX1Value == -1f) {
            mPath!!.moveTo(prePreviousX - xOffset, prePreviousY - yOffset)
            mPath!!.lineTo(prePreviousX + xOffset, prePreviousY + yOffset)
            mPath!!.cubicTo(
                prePreviousX + xOffset,
                prePreviousY + yOffset,
                previousX + xOffset,
                previousY + yOffset,
                currentX + xOffset,
                currentY + yOffset
            )
            mPath!!.lineTo(currentX - xOffset, currentY - yOffset)
            mPath!!.cubicTo(
                currentX - xOffset,
                currentY - yOffset,
                previousX - xOffset,
                previousY - yOffset,
                prePreviousX - xOffset,
                prePreviousY - yOffset
            )
        } else {
            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(
                previousX1Value,
                previousY1Value,
                previousX + xOffset,
                previousY + yOffset,
                currentX + xOffset,
                currentY + yOffset
            )
            mPath!!.lineTo(currentX - xOffset, currentY - yOffset)
            mPath!!.cubicTo(
                currentX - xOffset,
                currentY - yOffset,
                previousX - xOffset,
                previousY - yOffset,
                previousX2Value,
                previousY2Value
            )
        }

        // The saved ends follow the swapped signs. Mixing in another variant's convention would
        // make the next segment start on the wrong edge.
        previousX1Value = currentX + xOffset
        previousY1Value = currentY + yOffset
        previousX2Value = currentX - xOffset
        previousY2Value = currentY - yOffset
    }

    /**
     * Here x and y are offset with opposite signs, (+x, −y) for one edge and (−x, +y) for the
     * other. This keeps the edges on either side of the centreline for this direction range.
     */
    private fun drawCubicPathFor270to360(
        prePreviousX: Float, prePreviousY: Float,
        previousX: Float, previousY: Float, currentX: Float, currentY: Float
    ) {
        if (previousX1Value == -1f) {
            mPath!!.moveTo(prePreviousX - xOffset, prePreviousY + yOffset)
            mPath!!.lineTo(prePreviousX + xOffset, prePreviousY - yOffset)
            mPath!!.cubicTo(
                prePreviousX + xOffset,
                prePreviousY - yOffset,
                previousX + xOffset,
                previousY - yOffset,
                currentX + xOffset,
                currentY - yOffset
            )
            mPath!!.lineTo(currentX - xOffset, currentY + yOffset)
            mPath!!.cubicTo(
                currentX - xOffset,
                currentY + yOffset,
                previousX - xOffset,
                previousY + yOffset,
                prePreviousX - xOffset,
                prePreviousY + yOffset
            )
        } else {
            mPath!!.moveTo(previousX1Value, previousY1Value)
            mPath!!.cubicTo(
                previousX1Value,
                previousY1Value,
                previousX + xOffset,
                previousY - yOffset,
                currentX + xOffset,
                currentY - yOffset
            )
            mPath!!.lineTo(currentX - xOffset, currentY + yOffset)
            mPath!!.cubicTo(
                currentX - xOffset,
                currentY + yOffset,
                previousX - xOffset,
                previousY + yOffset,
                previousX2Value,
                previousY2Value
            )
        }
        // The saved ends keep the same mixed-sign pairing as the edges drawn above.
        previousX1Value = currentX + xOffset
        previousY1Value = currentY - yOffset
        previousX2Value = currentX - xOffset
        previousY2Value = currentY + yOffset
    }

}
