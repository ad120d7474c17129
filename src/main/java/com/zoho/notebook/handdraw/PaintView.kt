/*
 * Provides a freehand drawing view: touches, mapped through the zoom matrix, drive touchDown,
 * touchMove and touchUp, which draw each brush into the offscreen bitmap mBitmap (pen and eraser
 * as smoothed paths, pencil as texture stamps, highlighter as filled ribbon pieces). Each finished
 * stroke becomes a MyPath in mPaths. Undo and redo move paths between mPaths and mPathBuf, rebuild
 * the bitmap from the latest checkpoint, from savedBgBitmap or from the background, and then
 * replay the later paths. A hold timer runs reflective shape recognition and replaces the stroke
 * with fitted points. A pixel grid lets auto-save detect changes since the last save.
 */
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
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.nb_core.log.Log
import java.lang.reflect.Field
import android.graphics.BitmapFactory
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.DisplayMetrics
import com.library.shaperecognition.ShapeRecognition
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil
import android.graphics.LightingColorFilter
import com.library.shaperecognition.Shapes
import com.library.shaperecognition.models.Shape
import com.zoho.notebook.common.shapes.Sketch
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.graphics.Rect
import android.annotation.SuppressLint
import android.view.Surface
import kotlin.math.atan2

class PaintView : View {
    private var undoRedoListener: UndoRedoListener? = null
    private var viewModeListener: ViewModeListener? = null

    /**
     * Every constructor runs init, so mPaint and mPath exist before any touch arrives; the drawing
     * bitmap itself is only created later, in onSizeChanged, once the view has a size.
     */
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
     * Checkpoint record kept in arrIndexes: index is a position in mPaths, and canvasType is 77
     * (that path carries a savedBitmap snapshot) or 88 (a clear-all marker). Undo and redo rebuild
     * the bitmap starting from the last entry.
     */
    inner class ClearImageIndex {
        var canvasType = 0
        var index = 0
    }

    /**
     * Host callbacks. onTouchDown and enableEditMode fire on every ACTION_DOWN, and onLongPress
     * fires from the gesture detector. generateShape receives a recognised shape's name and its
     * top-left and size in bitmap coordinates.
     */
    interface ViewModeListener {
        fun onTouchDown()
        fun enableEditMode()

        /**
         * Called from drawSketch for a recognised pen shape.
         */
        fun generateShape(
            detectedShapeName: String,
            leftCoordinate: Float,
            topCoordinate: Float,
            width: Float,
            height: Float
        )

        /**
         * Called from drawSketch for a recognised highlighter line, with a fixed alpha and twice
         * the replay stroke width.
         */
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

        /**
         * Has a default body, so implementers may ignore stylus detection; it is called on
         * ACTION_DOWN when the tool type is a stylus or a stylus eraser.
         */
        fun onStylusUsed() {
            //No OP
        }

        fun onLongPress()
    }

    /**
     * One pencil stamp: the stamp's top-left corner and its index into arrBitmap. Storing the
     * index lets undo, redo and setPath redraw a stroke with the same textures it was first drawn
     * with.
     */
    inner class pencilPoint {
        internal var bitmapId = 0
        internal var xPoint = 0f
        internal var yPoint = 0f
    }

    /**
     * Only long press is overridden. onTouchEvent stops handling an event when this detector
     * reports it as consumed, and otherwise passes the event on to the stroke logic.
     */
    private var gestureDetector: GestureDetector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(event: MotionEvent) {
            if (viewModeListener != null) {
                viewModeListener!!.onLongPress()
            }
        }
    })

    companion object {
        // Shared by all instances because it sits in the companion. drawBitmapsAsCurve sets it to
        // 0.5 for a stroke's first segment and to 1.0 afterwards; it is the upper bound of the
        // curve parameter t.
        private var constTVal = 1.0f
        // Values of mXfermode. Erase (2) makes setXfermode install PorterDuff CLEAR, so drawing
        // removes pixels instead of adding colour.
        const val XFERMODE_PAINT = 1
        const val XFERMODE_ERASE = 2
        const val DEFAULT_PAINT_COLOR = Color.BLACK
        const val DEFAULT_PAINT_ALPHA = 0xFF
        const val DEFAULT_SMOOTHING_RATIO = 0.75f
        // Brush ids held in paintMode and MyPath.mPaintmode. Much of the code compares against the
        // literals 22, 33, 44 and 55 rather than these names, so the two must stay equal.
        const val PAINT_PEN = 22
        const val PAINT_PENCIL = 33
        const val PAINT_HIGHLIGHTER = 44
        const val PAINT_ERASER = 55
        const val DEFAULT_PAINT_SIZE = 3
        const val DEFAULT_ERASER_SIZE = 5
        const val DEFAULT_HIGHLIGHTER_ALPHA = 100
        // Values of MyPath.canvasType and ClearImageIndex.canvasType: an ordinary stroke, a stroke
        // carrying a bitmap snapshot, and a clear-all marker.
        const val TYPE_PAINT = 66
        const val TYPE_IMAGE = 77
        const val TYPE_CLEAR = 88
        // createBackgroundImage starts folding the oldest path into savedBgBitmap once mPaths.size
        // - 1 exceeds this, that is from 52 entries on.
        private val UNDOLIMIT = 50
        // touchUp turns a stroke into a snapshot checkpoint when totalPathsCount is a multiple of
        // this at the time it is committed.
        private val IMAGE_INDEX = 10
        private val ELEVEN_SKETCH = 11
        private val MIN_ZOOM = 1f
        private val MAX_ZOOM = 5f
        // Upper bound on pencil stamps per curve segment, which keeps a long fast swipe from
        // producing an unbounded number of drawBitmap calls.
        private const val MAX_PENCIL_BITMAPS_PER_CURVE = 150

        // The y difference is taken first minus second because screen y grows downward, so the
        // result is counter-clockwise in degrees within [0, 360). Example: from (0,0) to (10,-10)
        // gives atan2(10,10) = 45; from (0,0) to (10,10) gives -45, which becomes 315.
        fun angleOf(firstPointX: Float, firstPointY: Float, secOndPointX: Float, secondPointY: Float): Double {
            // math.atan2 returns the angle measured counterclockwise from the positive x-axis between the positive x-axis and the point
            val a = Math.toDegrees(atan2((firstPointY - secondPointY).toDouble(), (secOndPointX - firstPointX).toDouble()))
            return if (a < 0) a + 360 else a
        }

        // Returns a new filtered bitmap rotated about its origin; createBitmap sizes the result to
        // the rotated bounds, so a 90-degree turn swaps width and height.
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }

    private var mXfermode = XFERMODE_PAINT

    /**
     * Starts as pencil; setPaintMode changes it, and most drawing paths branch on it.
     */
    private var paintMode = PAINT_PENCIL;
    private var strokeSize = DEFAULT_PAINT_SIZE
    private var mStrokeAlpha = DEFAULT_PAINT_ALPHA
    private var mStrokeColor = DEFAULT_PAINT_COLOR
    var mSmoothingRatio = 0f
    private var currentPencilWidth = -1
    private var currentMode = 0

    /**
     * Last touch point accepted by touchMove (or the down point); each stroke segment is built
     * from it.
     */
    private var mX = -1f
    private var mY = -1f
    /**
     * Point accepted before mX/mY; -1 means the stroke has no such point yet. The highlighter and
     * the pencil wait for it before drawing curved segments.
     */
    private var prePreviousX = -1f
    private var prePreviousY = -1f
    /**
     * Edge points where the previous highlighter ribbon piece ended, so the next piece starts
     * there and the ribbon has no gaps; -1 means no piece has been drawn in this stroke.
     */
    private var previousX1Value = -1f
    private var previousY1Value = -1f
    private var previousX2Value = -1f
    private var previousY2Value = -1f
    /**
     * Half-width components of the highlighter ribbon, computed once per stroke from its first
     * direction; -1 means they are not computed yet.
     */
    private var xOffset = -1f
    private var yOffset = -1f
    /**
     * Last point recorded for shape recognition; it advances only on moves of at least
     * touchTolerance.
     */
    private var currentX = 0f
    private var currentY = 0f
    private var mScaleFactor = 1f
    private var motionTouchEventX = 0f
    private var motionTouchEventY = 0f

    private var mPaint: Paint? = null
    private var mPath: Path? = null
    /**
     * Offscreen bitmap that every committed stroke is drawn into through mCanvas; onDraw blits it.
     * Undo, redo, clear and erase replace it with a new bitmap.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Background image. setBackgroundBitmap centres it whenever a bitmap is rebuilt from scratch.
     */
    private var mBgBitmap: Bitmap? = null
    /**
     * Flattened image of the paths that createBackgroundImage has dropped from mPaths, drawn
     * through savedCanvas; undo and redo start from a copy of it when no checkpoint remains.
     */
    private var savedBgBitmap: Bitmap? = null
    private var savedCanvas: Canvas? = null
    private var mCanvas: Canvas = Canvas()
    /**
     * Zoom and pan matrix given by setScalingFactor; onTouchEvent reads its scale and translation
     * to map touches into bitmap coordinates.
     */
    private var drawMatrix = Matrix()
    private var mRectF: RectF? = null
    private var mCanUndo = false
    private var mCanRedo = false
    /**
     * When true, onTouchEvent still feeds the gesture detector but returns false for drawing.
     */
    private var mPausePaint = false
    private var onConfigChanged = false
    private var viewRotated = false
    private var stateToSave = 0
    private var startTime: Long = 0
    lateinit var countDownTimer: CountDownTimer

    /**
     * Copy of mPaths taken by saveUndoPaths; isAutoSaveImgChanged compares only its size with the
     * current one.
     */
    private var savedUndoPaths = ArrayList<MyPath>()
    /**
     * Committed strokes, oldest first. Indices into this list are stored in arrIndexes and in the
     * shape callbacks, so insertions and removals must keep those in step.
     */
    private val mPaths = ArrayList<MyPath>()
    /**
     * Undone strokes, newest at the end; redo pops from here, and a new stroke (ACTION_UP) clears
     * it.
     */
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
     * True between eraseSessionStrokes and either restoreSessionStrokes or
     * recycleSessionEraseBackup; both of those return at once without it.
     */
    private var hasSessionEraseBackup = false

    var isLongPressed = false
    var longPressToast = false
        private set
    var pencil_bitmap: Bitmap? = null
    /**
     * Pencil textures at the current pencil width, rebuilt by setPencilWidth. pencilPoint.bitmapId
     * indexes into it, so it must be filled before any pencil drawing.
     */
    private var arrBitmap: ArrayList<Bitmap>? = null
    /**
     * Stamps of the stroke in progress. touchDown gives it a fresh list, so the list already
     * handed to a MyPath is not changed by the next stroke.
     */
    private var arrPencilPoints = ArrayList<pencilPoint>()
    private var arrHighlighterPaths = ArrayList<Path>()
    /**
     * Last texture resized in setPencilWidth; drawBitmapAtPoint uses its size to centre a stamp on
     * the touch point.
     */
    private var resized_pencil_bitmap: Bitmap? = null
    /**
     * Minimum move in either axis, in pixels, before touchMove accepts a point; setStrokeSize sets
     * it to a third of the stroke size, with a minimum of 1.
     */
    private var touch_tolerance = 5f
    /**
     * Direction of the highlighter's first segment in this stroke; it selects which quadrant
     * routine builds every ribbon piece of the stroke.
     */
    private var angleBtwPoints: Double = -1.0
    /**
     * Count of committed strokes. It goes up on commit and redo and down on undo, but not when
     * createBackgroundImage folds a path away, so it can exceed mPaths.size.
     */
    private var totalPathsCount = 0
    /**
     * Set by drawSketch when it converts a fitted pen shape; while true, onTouchEvent ignores
     * ACTION_MOVE until the next ACTION_DOWN clears it.
     */
    var falseMoveShape = false
    /**
     * True once the current stroke drew at least one moved segment; it decides whether touchUp
     * records a highlighter stroke and how pen and eraser taps end.
     */
    private var isTouchMoveExecuted = false
    var currMove = 0
    private var pathIdIncrement = 0

    var shapeRecognition: Boolean = false

    /**
     * Checkpoints in mPaths order; the last entry is where undo and redo start rebuilding.
     */
    private val arrIndexes = ArrayList<ClearImageIndex>()

    /**
     * System touch slop, used only to thin the points collected for shape recognition.
     */
    private val touchTolerance: Int = ViewConfiguration.get(context).scaledTouchSlop

    private val curPath = Path()
    /**
     * Points for shape recognition, with y stored as height - y (origin at the bottom-left); every
     * place that draws fitted points flips y back the same way.
     */
    private var points: MutableList<PointF> = ArrayList()
    /**
     * Pairs of a raw touch point and the midpoint to the previous recorded point, handed to the
     * Sketch constructor.
     */
    private var drawnPoints: MutableList<Pair<PointF, PointF>> = ArrayList()
    /**
     * Milliseconds since touchShapeStart, appended on every touchShapeMove call, so there can be
     * more entries here than in points.
     */
    private var timeStamps: MutableList<Float> = ArrayList()

    //shape recognition
    private val sketches: MutableList<Any> = mutableListOf()
    private val sketchesRecog: MutableList<Boolean> = mutableListOf()
    /**
     * Receives sketches.size at the start of touchShapeUp, before any new sketch is added.
     */
    val sketchesListener: MutableLiveData<Int> = MutableLiveData()

    /**
     * drawnPoints.size recorded at each hold-timer tick; the timer compares the last two entries.
     */
    private var arrayList: ArrayList<Int> = ArrayList()

    /**
     * Parallel to sketches: entry i holds the tool settings for sketches[i].
     * changeColorForShapeIndex and changeThicknessForShape rely on that pairing.
     */
    private val sketchParamList = ArrayList<SketchParam>()

    /**
     * Eight pencil textures; setPencilWidth decodes and resizes each of them, and drawing picks
     * one at random per stamp.
     */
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
     * Keeps every drop_factores-th point starting at index 0; the loop stops before the last
     * point, so it is never kept. Example: 10 points with factor 3 keep indices 0, 3 and 6. A
     * factor of 0 throws ArithmeticException.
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
     * Centres the stamp on (x, y) using the size of resized_pencil_bitmap; the halving is integer
     * division, so a 7-pixel stamp shifts by 3. The stamp is both recorded for replay and drawn at
     * once.
     */
    private fun drawBitmapAtPoint(x: Float, y: Float) {
        val point = pencilPoint()
        point.xPoint = x - resized_pencil_bitmap!!.getWidth() / 2
        point.yPoint = y - resized_pencil_bitmap!!.getHeight() / 2
        // The chosen texture index is stored in the pencilPoint, so replays reuse the same
        // texture.
        point.bitmapId = Random().nextInt(arrBitmap!!.size)
        arrPencilPoints.add(point)

        mCanvas!!.drawBitmap(
                arrBitmap!!.get(point.bitmapId), point.xPoint, point.yPoint, mPaint)
    }

    /**
     * Stamps pencil textures along a quadratic curve that starts at (x2, y2) at t = 0, ends at (x,
     * y) at t = 1 and uses (x1, y1) as control point. touchMove passes the midpoints of
     * consecutive touch points as end points, so consecutive curves meet.
     */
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
        // On the first segment, touchMove passes the midpoint as control, so the curve is straight
        // from the down point to the new point; stopping at t = 0.5 ends it exactly at their
        // midpoint, where the next segment begins.
        if (isFirstPoint) {
            constTVal = 0.5f
        } else {
            constTVal = 1.0f
        }

        // Curves whose end points lie within the touch tolerance get no pencil bitmaps.
        val curveDistance = if (getDistanceBtwPoints(x, y, x2, y2) > touch_tolerance)
            getCurveDistance(x, y, x1, y1, x2, y2) else 0.0
        // Stamp count is curve length divided by touch_tolerance, clamped to 0..150. Example: a
        // 40-pixel curve with tolerance 2 gives 20 stamps; t then grows by 0.05 per stamp, or by
        // 0.025 on a first, half-length segment.
        val distance = Math.max(1.0f, touch_tolerance)
        val step = ((curveDistance / distance)).toFloat().coerceIn(0f, MAX_PENCIL_BITMAPS_PER_CURVE
                .toFloat())

        var t = 0f
        while (t < constTVal && step > 0f) {

            val u = 1 - t
            val uu = u * u
            val tt = t * t
            val u2t = 2 * u * t
            // Bezier position (1-t)² · start + 2(1-t)t · control + t² · end, with the terms
            // grouped as in the formula.
            drawBitmapAtPoint(tt * x + (uu * x2 + u2t * x1), tt * y + (uu * y2 + u2t * y1))

            t += constTVal / step
        }
    }


    /**
     * Builds one closed highlighter piece for a direction of 0 to 90 degrees: one edge offset by
     * (-xOffset, -yOffset) and the other by (+xOffset, +yOffset), joined by straight lines at the
     * ends. The other three quadrant routines differ only in the offset signs.
     */
    private fun drawCubicPathFor0to90(
        prePreviousX: Float, prePreviousY: Float,
        previousX: Float, previousY: Float, currentX: Float, currentY: Float
    ) {
        // First piece of a stroke: both edges start at prePrevious, joined by a short cap line.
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
            // Later pieces start from the stored edge points of the previous piece, so
            // neighbouring pieces share their joining edge.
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
        // Stores this piece's end edge points for the next call; touchDown resets them to -1.
        previousX1Value = currentX - xOffset
        previousY1Value = currentY - yOffset
        previousX2Value = currentX + xOffset
        previousY2Value = currentY + yOffset
    }

    /**
     * Highlighter piece for directions of 180 to 270 degrees, with the offsets applied with the
     * opposite signs to the 0 to 90 case.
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

        previousX1Value = currentX + xOffset
        previousY1Value = currentY + yOffset
        previousX2Value = currentX - xOffset
        previousY2Value = currentY - yOffset
    }

    /**
     * Highlighter piece for directions of 270 to 360 degrees: the x and y offsets carry opposite
     * signs on each edge.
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
        previousX1Value = currentX + xOffset
        previousY1Value = currentY - yOffset
        previousX2Value = currentX - xOffset
        previousY2Value = currentY + yOffset
    }

    /**
     * Point holder returned by getMidPoint.
     */
    inner class DrawPoint internal constructor() {
        internal var pointX: Float = 0.toFloat()
        internal var pointY: Float = 0.toFloat()
    }

    /**
     * Adds one highlighter piece between the midpoints of (prePrevious, previous) and (previous,
     * current), with previous as control, then fills it on mCanvas at once. Each piece is copied
     * into arrHighlighterPaths for replay, and mPath is reset, so between calls mPath holds
     * nothing.
     */
    private fun drawMarkerCubicCurve(prePreviousX: Float, prePreviousY: Float, previousX : Float, previousY : Float, currentX: Float, currentY: Float) {

        val midPoint1 = getMidPoint(prePreviousX, prePreviousY, previousX, previousY)
        val midPoint2 = getMidPoint(previousX, previousY, currentX, currentY)

        // Direction and offsets are fixed on the first piece of a stroke only, so the ribbon keeps
        // that angle for the rest of the stroke.
        if(xOffset == -1f){
            angleBtwPoints = angleOf(midPoint1.pointX, midPoint1.pointY, midPoint2.pointX, midPoint2.pointY)
            val processedAngle = processAngle(angleBtwPoints.toInt())

            // Splits strokeSize between x and y by the folded angle, with integer division.
            // Example: strokeSize 10 at 30 degrees gives xOffset 10·30/90 = 3 and yOffset 7.
            xOffset = (strokeSize * processedAngle / 90).toFloat()
            yOffset = strokeSize - xOffset

            // The ribbon width across the first midpoint is 2·√(xOffset² + yOffset²); with the
            // example offsets 3 and 7 that is about 15.2, which already exceeds 10, so the loop
            // body is skipped.
            while(getDistanceBtwPoints(midPoint1.pointX + xOffset, midPoint1.pointY + yOffset, midPoint1.pointX - xOffset, midPoint1.pointY - yOffset) < strokeSize){
                setStrokeSize(strokeSize + 1)
                xOffset = (strokeSize * processedAngle / 90).toFloat()
                yOffset = strokeSize - xOffset
            }
        }

        // Selects the quadrant routine; 90 falls into the first branch and 180 into the third.
        // angleOf never returns 360 or more.
        if(angleBtwPoints >= 0.0 && angleBtwPoints <= 90.0)
            drawCubicPathFor0to90(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)
        else if(angleBtwPoints > 90.0 && angleBtwPoints < 180.0)
            drawCubicPathFor90to180(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)
        else if(angleBtwPoints >= 180 && angleBtwPoints <= 270.0)
            drawCubicPathFor180to270(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)
        else if(angleBtwPoints > 270.0 && angleBtwPoints < 360.0)
            drawCubicPathFor270to360(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)

        // close turns the outline into a fillable piece, and mPaint uses FILL style in highlighter
        // mode.
        mPath!!.close()
        arrHighlighterPaths.add(Path(mPath))
        mCanvas.drawPath(mPath!!, mPaint!!)
        mPath!!.reset()
        invalidate()
    }


    /**
     * Highlighter piece for directions between 90 and 180 degrees: the x and y offsets carry
     * opposite signs on each edge.
     */
    private fun drawCubicPathFor90to180(prePreviousX: Float, prePreviousY: Float, previousX : Float, previousY : Float, currentX: Float, currentY: Float){

        if(previousX1Value == -1f){
            mPath!!.moveTo(prePreviousX + xOffset,prePreviousY - yOffset)
            mPath!!.lineTo(prePreviousX - xOffset,prePreviousY + yOffset)

            mPath!!.cubicTo(prePreviousX - xOffset, prePreviousY + yOffset, previousX - xOffset, previousY + yOffset, currentX - xOffset, currentY + yOffset)

            mPath!!.lineTo(currentX + xOffset,currentY - yOffset)

            mPath!!.cubicTo(currentX + xOffset, currentY - yOffset, previousX + xOffset, previousY - yOffset, prePreviousX + xOffset, prePreviousY - yOffset)

        }else{
            mPath!!.moveTo(previousX1Value,previousY1Value)
            mPath!!.cubicTo(previousX1Value, previousY1Value, previousX - xOffset, previousY + yOffset, currentX - xOffset, currentY + yOffset)
            mPath!!.lineTo(currentX + xOffset,currentY - yOffset)
            mPath!!.cubicTo(currentX + xOffset, currentY - yOffset, previousX + xOffset, previousY - yOffset, previousX2Value, previousY2Value)
        }

        previousX1Value = currentX - xOffset
        previousY1Value = currentY + yOffset
        previousX2Value = currentX + xOffset
        previousY2Value = currentY - yOffset
    }

    /**
     * Rebuilds mBitmap from scratch after a shape is recognised or restyled: first the flattened
     * or background image, then every path in mPaths. Fitted pen and highlighter paths are not
     * drawn here; they are removed and passed to ViewModeListener.generateShape with their bounds,
     * so the host shows them. Finally the paint is set back to the active tool.
     */
    private fun drawSketch(canvas: Canvas, sketch : Any, sketchParam : SketchParam){
        // The new bitmap takes its size from the recycled one; canvas is then pointed at it.
        mBitmap!!.recycle()
        mBitmap = Bitmap.createBitmap(mBitmap!!.width,mBitmap!!.height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(mBitmap)
        if (savedBgBitmap != null) {
            canvas.drawBitmap(savedBgBitmap!!, 0f, 0f, null)
        }else {
            setBackgroundBitmap(canvas)
        }

        for(myPath in ArrayList(mPaths)){
            // Branches on the stored brush of each path, not the current paintMode.
            when(myPath.mPaintmode) {
                22 ->{
                    setSketchStroke(myPath)
                    val myPath2 = Path()
                    // Fitted points are joined into a polyline only to measure its bounds; (ax,
                    // ay) track the smallest x and flipped y, which is the shape's top-left.
                    if (myPath.mRecogniseFit == true){
                        falseMoveShape = true
                        var ax = myPath.mFitPoints!![0].x
                        // Fitted points are stored with y measured from the bottom (height - y),
                        // so this flips them back to screen coordinates.
                        var ay = (height.toFloat() - myPath.mFitPoints!![0].y)
                        myPath2.moveTo(myPath.mFitPoints!![0].x, (height - myPath.mFitPoints!![0].y))
                        for (point in myPath.mFitPoints!!) {
                            if (ax > point.x){
                                ax = point.x
                            }
                            val py = height - point.y
                            if (ay > py){
                                ay = py
                            }
                            myPath2.lineTo(point.x, py)
                        }

                        // Bounds of the polyline; the width and height passed to generateShape
                        // come from here.
                        val rectF = getAreaFromPath(myPath2)
                        // This removes the last stored path, not necessarily the one being
                        // iterated; the loop walks a copy of mPaths, so later iterations are
                        // not affected.
                        mPaths.removeAt(mPaths.lastIndex)

                        var annotationName = "Unknown"

                        if(rectF != null) {
                            // The recognised shape's name is read reflectively from the sketch's annotation
                            Log.d("DynamicFeature", "sketch class: ${sketch.javaClass}")
                            // Reads the sketch's private annotation field and asks it for getName.
                            // Only the getName call is inside this try; a failure to read the
                            // field propagates to the caller, which in touchShapeUp is inside a
                            // catch.
                            val annotationInstance = sketch.javaClass.getDeclaredField("annotation")
                            annotationInstance.isAccessible = true
                            val annotationValue = annotationInstance.get(sketch)
                            Log.d("DynamicFeature", "Annotation Instance: $annotationValue")

                            val annotationClass: Class<*> = annotationValue.javaClass

                            Log.d("DynamicFeature", "Annotation Class: $annotationClass")
                            try {
                                val shapeName = annotationClass.getMethod("getName").invoke(annotationValue) as? Enum<*>
                                if (shapeName != null) {
                                    annotationName = shapeName.toString()
                                }
                                // The name stays "Unknown" when getName returns something other
                                // than an enum, and the callback is still made; it is skipped only
                                // when getName throws.
                                viewModeListener?.generateShape(annotationName, ax, ay, rectF.width(), rectF.height())
                            } catch (e: Exception) {
                                Log.d("DynamicFeature", "Error retrieving Shape name: ${e.message}")
                            }
                        }

                    }else
                        mCanvas.drawPath(myPath.mPath, mPaint!!)
                }

                // Pencil paths with no stamps are skipped. Fitted ones are restamped along their
                // augmentation points; others replay their recorded stamps.
                33 ->{
                    if(myPath.pencil_Points != null && !myPath.pencil_Points!!.isEmpty()) {
                        setSketchStroke(myPath)
                        if(myPath.mRecogniseFit == true){
                            // Augmentation points are y-flipped like the fit points, and
                            // drawSketchBitmapAtPoint picks new random textures on each replay.
                            for (point in myPath.mAugmentationPoints!!) {
                                drawSketchBitmapAtPoint(point.x, height - point.y)
                            }
                        } else{
                            for (point in myPath.pencil_Points!!) {
                                mCanvas.drawBitmap(arrBitmap!![point.bitmapId], point.xPoint, point.yPoint, mPaint)
                            }
                        }
                    }
                }

                // Highlighter paths need recorded pieces. A fitted path yields only a
                // generateShape call with a fixed alpha; unfitted paths refill their stored
                // pieces.
                44 ->{
                    if(myPath.arrHighlighter_Paths != null && !myPath.arrHighlighter_Paths!!.isEmpty()) {
                        setSketchStroke(myPath)
                        val myPath2 = Path()
                        if (myPath.mRecogniseFit == true){
                            var ax = myPath.mFitPoints!![0].x
                            var ay = (height.toFloat() - myPath.mFitPoints!![0].y)
                            myPath2.moveTo(myPath.mFitPoints!![0].x, (height-myPath.mFitPoints!![0].y))
                            for (point in myPath.mFitPoints!!) {
                                if (ax > point.x){
                                    ax = point.x
                                }
                                val py = height - point.y
                                if (ay > py){
                                    ay = py
                                }
                                myPath2.lineTo(point.x, py)
                            }

                            val rectF = getAreaFromPath(myPath2)
                            mPaths.removeAt(mPaths.lastIndex)

                            val annotationInstance = sketch.javaClass.getDeclaredField("annotation")
                            annotationInstance.isAccessible = true
                            val annotationValue = annotationInstance.get(sketch)

                            // Unlike the pen branch, the name is read from a field named name on
                            // the field's declared type; any non-String value becomes "Unknown".
                            val annotationClass: Class<*> = annotationInstance.type
                            val name: Field = annotationClass.getDeclaredField("name")
                            name.isAccessible = true
                            val annotationName = name.get(annotationValue) as? String ?: "Unknown"

                            // A missing bounds rectangle gives 0 width and height. mPaint's stroke
                            // width here is the path's mSize, set by setSketchStroke.
                            viewModeListener?.generateShape(annotationName, ax, ay, rectF?.width() ?: 0f,rectF?.height() ?: 0f, 0.60784316f, (mPaint!!.strokeWidth * 2))
                        }else{
                            // Replays each stored ribbon piece with FILL style, as set by
                            // setSketchStroke for unfitted paths.
                            for (path in myPath.arrHighlighter_Paths!!) {
                                mCanvas.drawPath(path, mPaint!!)
                                invalidate()
                            }
                        }
                    }
                }

            }
        }
        // setSketchStroke changed mPaint for each replayed path; this puts back the active stroke
        // width, xfermode and tool style.
        mPaint!!.strokeWidth = strokeSize.toFloat()
        setXfermode(sketchParam.mXfermode)
        setpaintStyleAndColor(null, sketchParam)
        invalidate()
    }

    /**
     * Unlike drawBitmapAtPoint, this neither centres the stamp nor records it, and it picks a
     * fresh random texture on every call.
     */
    private fun drawSketchBitmapAtPoint(xCoordinate: Float, yCoordinate: Float){

        val currentPoint = pencilPoint()
        currentPoint.xPoint = xCoordinate
        currentPoint.yPoint = yCoordinate
        val random = Random()
        currentPoint.bitmapId = random.nextInt(arrBitmap!!.size)

        mCanvas.drawBitmap(arrBitmap!![currentPoint.bitmapId], currentPoint.xPoint, currentPoint.yPoint, mPaint)

    }

    private fun getMidPoint(firstPointX: Float, firstPointY: Float, secondPointX: Float, secondPointY: Float): DrawPoint {
        val midPoint = DrawPoint()
        midPoint.pointX = (firstPointX + secondPointX) / 2
        midPoint.pointY = (firstPointY + secondPointY) / 2
        return midPoint
    }

    private val ERASE_OPACITY_FULL = 255

    private val PATH_COUNT = 20

    /**
     * Sets the view's starting state: white view background, paint mode (xfermode 1), and a
     * round-capped antialiased stroke paint in the default colour, alpha and size.
     */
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
        // Passed through setSmoothingRatio so it is clamped to 0..1.
        setSmoothingRatio(0.75f)
        val metrics: DisplayMetrics = context.resources.displayMetrics
        mDensity = (metrics.xdpi + metrics.ydpi) / 2f

        // This single brush texture is kept in the public pencil_bitmap field; pencil drawing uses
        // the textures setPencilWidth loads into arrBitmap.
        pencil_bitmap = BitmapFactory.decodeResource(resources, R.drawable.brush_pencil)
    }

    /**
     * Folds an angle into 0..90, its distance from the horizontal axis. Examples: 135 gives 45,
     * 200 gives 20, and 300 gives 120, which folds to 60.
     */
    private fun processAngle(angle: Int): Int {
        val reduced = angle % 180
        return if (reduced > 90) 180 - reduced else reduced
    }

    // ShapeRecognition.autoFit is looked up and invoked reflectively
    private fun recogniseAndFit(): Any? {
        try {
            val shapeRecognitionInstance = ShapeRecognition::class.java
                .getConstructor(Context::class.java)
                .newInstance(context)

            val methodAutoFit = ShapeRecognition::class.java
                .getMethod(
                    "autoFit",
                    ArrayList::class.java,
                    ArrayList::class.java
                )

            // Copies of points and timeStamps are passed, so later clearing of the live lists does
            // not reach the recogniser. Any failure returns null, which touchShapeUp treats as a
            // result with no fit points.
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

    /**
     * Recycles both backup bitmaps unless already recycled and clears all backup lists; a restore
     * that already took the backup has set hasSessionEraseBackup false, so this then does nothing.
     */
    private fun recycleSessionEraseBackup() {
        if (!hasSessionEraseBackup) return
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

    /**
     * Drops the oldest path and shifts every checkpoint index down by one. A checkpoint pointing
     * at index 0 belonged to the removed path and is dropped first. Example: checkpoints at 0 and
     * 10 leave one checkpoint at 9.
     */
    private fun removePathandResetIndexArray() {
        if (mPaths.isEmpty()) return
        mPaths.removeAt(0)

        if (arrIndexes.isNotEmpty() && arrIndexes[0].index == 0) {
            arrIndexes.removeAt(0)
        }
        for (i in arrIndexes.indices) {
            arrIndexes[i].index -= 1
        }
    }

    /**
     * At 90 or 270 degrees the view's height and width are swapped before fitting into the
     * display's sketch area, so the rotated view fits on screen; the result is applied as the
     * view's scaleX and scaleY.
     */
    private fun scaleAfterRotation(rotation: Float) {
        var scale: ScalingSketchSize = if (rotation == 90f || rotation == 270f) {
            getScalingSize(height.toFloat(), width.toFloat(), DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat(), DisplayUtils.getSketchDisplayHeight(context).toFloat())
        } else {
            getScalingSize(width.toFloat(), height.toFloat(), DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat(), DisplayUtils.getSketchDisplayHeight(context).toFloat())
        }
        scaleX = scale.scaleX
        scaleY = scale.scaleY
    }

    /**
     * Centres mBgBitmap in the view with integer offsets. Example: a 1000-pixel-wide image in a
     * 1080-pixel-wide view is drawn at left 40. With no background image nothing is drawn.
     */
    private fun setBackgroundBitmap(canvas: Canvas?) {
        mBgBitmap?.let {
            val left = (width - it.width) / 2
            val top = (height - it.height) / 2
            canvas!!.drawBitmap(it, left.toFloat(), top.toFloat(), null)
        }
    }

    /**
     * Xfermode 2 draws with CLEAR, erasing pixels; anything else draws normally.
     */
    private fun setFixedImgPaintXfermode(xFerMode: Int , paint: Paint ) {
        if (xFerMode == 2) {
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        } else {
            paint.setXfermode(null)
        }
    }

    /**
     * Draws one stored path onto savedCanvas with the given Paint; createBackgroundImage uses it
     * to fold the oldest path into savedBgBitmap, so savedCanvas must be set first. Fitted shape
     * data is not used here; only raw pieces, stamps or the path are drawn.
     */
    private fun setPath(myPath: MyPath , paint: Paint ) {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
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

                    // Rebuilds arrBitmap when this path's width differs from the current one; the
                    // stored bitmap ids still index the same eight textures.
                    setPencilWidth(myPath.mSize)

                    for (points in myPath.pencil_Points!!) {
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

    /**
     * Configures mPaint to replay one stored path. Eraser paths (xfermode 2) are drawn with opaque
     * black under CLEAR. The pencil keeps its stored alpha and colour filter, and the width comes
     * from the path's mSize.
     */
    private fun setSketchStroke(sketchParam: MyPath) {
        when (sketchParam.mPaintmode) {
            33 -> {

                setXfermode(sketchParam.mXfermode)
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
                // Fitted highlighter shapes are polylines, so they are stroked; raw highlighter
                // pieces are closed outlines, so they are filled.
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

    /**
     * Restores mPaint for the current tool after a replay. The alpha comes from myPath if given,
     * otherwise from sketchParam; outside eraser mode at least one of them must be non-null, or
     * the !! throws. The colour is taken only from sketchParam.
     */
    private fun setpaintStyleAndColor(myPath: MyPath?, sketchParam: SketchParam?) {
        if (paintMode != 55) {
            // The eraser keeps whatever alpha it already has.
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
                // Any other mode, including the eraser, goes back to stroke style and also resets
                // mStrokeAlpha to 255.
                mPaint!!.style = Paint.Style.STROKE
                setStrokeAlpha(255)
                mPaint!!.colorFilter = null
            }
        }
    }

    /**
     * Resets all per-stroke state: fresh stamp and piece lists, sentinel -1 for the previous
     * points, highlighter edges and offsets, and a new path starting at the down point.
     */
    private fun touchDown(x: Float, y: Float) {
        arrPencilPoints = ArrayList()
        arrHighlighterPaths = ArrayList()
        mPath!!.reset()
        mPath!!.moveTo(x, y)
        mX = x
        mY = y
        prePreviousX = -1f
        prePreviousY = -1f
        previousX1Value = -1f
        previousY1Value = -1f
        previousX2Value = -1f
        previousY2Value = -1f
        xOffset = -1f
        yOffset = -1f
        isTouchMoveExecuted = false
        // Only pen and highlighter start the shape tracker and its hold timer.
        if (paintMode == 22 || paintMode == 44) {
            touchShapeStart(x, y)
        }
    }

    /**
     * Samples up to PATH_COUNT evenly spaced points along the given path.
     */
    private fun getPoints(path: Path, x: Float, y: Float): Array<FloatPoint?> {
        val points = arrayOfNulls<FloatPoint>(PATH_COUNT)
        val measure = PathMeasure(path, false)
        val pathLength = measure.length

        // Spacing is the path length divided by 20. Example: length 100 samples at 0, 5, ..., 95.
        // A zero-length path leaves every entry null.
        val dis = pathLength / PATH_COUNT
        var distance = 0f
        val vector = floatArrayOf(x, y)
        var i = 0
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

    /**
     * When there is something to clear, a clear marker (88) is appended to mPaths together with a
     * matching checkpoint, so undo can bring the earlier strokes back. Then a blank bitmap of the
     * same size replaces mBitmap.
     */
    fun clearAll(canUndo: Boolean) {
        if (!mPaths.isEmpty() || mBgBitmap != null) {
            var ind = ClearImageIndex()
            ind.index = mPaths.size
            // Index points at the marker's own position, which is mPaths.size before it is added.
            ind.canvasType = 88 // clear all
            arrIndexes.add(ind)

            mPaths.add(
                MyPath(
                    mStrokeColor,
                    mStrokeAlpha,
                    strokeSize,
                    mXfermode,
                    paintMode,
                    Path(mPath),
                    null,
                    null,
                    null,
                    88,
                    false,
                    null,
                    null
                )
            )
            totalPathsCount++
            createBackgroundImage()
        }
        mPath!!.reset()
        mPausePaint = false
        /**
         * The new bitmap is blank: the background image is not redrawn onto it.
         */
        mBitmap = Bitmap.createBitmap(
            mBitmap!!.getWidth(),
            mBitmap!!.getHeight(),
            Bitmap.Config.ARGB_8888
        )
        mCanvas.setBitmap(mBitmap)
        invalidate()
    }

    /**
     * Accepts a point only when it moved at least touch_tolerance in x or y from the last accepted
     * point, draws the brush's next segment, then shifts mX/mY into prePreviousX/Y.
     */
    private fun touchMove(
        x: Float,
        y: Float,
        eventTime: Long
    ) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)
        // Example: with tolerance 2, a move of 1.5 pixels in both axes is ignored, and the next
        // point is measured against the same mX/mY.
        if (dx >= touch_tolerance || dy >= touch_tolerance) {
            moveStart = true
            when (paintMode) {
                22 -> {
                    isTouchMoveExecuted = true
                    // Quadratic to the midpoint with the last point as control smooths the pen
                    // path; it is drawn by onDraw until touchUp commits it.
                    mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                }
                55 -> {
                    isTouchMoveExecuted = true
                    mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                }
                44 -> {
                    // A highlighter piece needs three points, so the first accepted move only
                    // records its point.
                    if (prePreviousY != -1f) {
                        isTouchMoveExecuted = true
                        drawMarkerCubicCurve(prePreviousX, prePreviousY, mX, mY, x, y)
                    }
                }
                33 -> {
                    // From the second accepted move on, each curve runs from midpoint to midpoint
                    // with the previous touch point as control.
                    if (prePreviousY != -1f && prePreviousX != -1f) {
                        val previousPoint = getMidPoint(prePreviousX, prePreviousY, mX, mY)
                        val point2 = getMidPoint(mX, mY, x, y)

                        this.drawBitmapsAsCurve(point2.pointX, point2.pointY, mX, mY, previousPoint.pointX, previousPoint.pointY, false, false)
                    } else {
                        // First segment: only half of the straight segment is drawn, ending at the
                        // midpoint where the next curve starts.
                        this.drawBitmapsAsCurve(x, y, (x + mX) / 2, (y + mY) / 2, mX, mY, true, false)
                    }
                    isTouchMoveExecuted = true
                }
            }
            // The shift happens only after the segment was drawn from the old values.
            prePreviousX = mX
            prePreviousY = mY
            mX = x
            mY = y
            // Every brush except the eraser also feeds the shape tracker.
            if (paintMode != 55) touchShapeMove(x, y)
        }
    }

    /**
     * Adds a recognition point only after a move of at least the system touch slop from the last
     * recorded one, but appends a timestamp on every call.
     */
    private fun touchShapeMove(
        x: Float,
        y: Float
    ) {
        val dx = Math.abs(x - currentX)
        val dy = Math.abs(y - currentY)
        if (dx >= touchTolerance || dy >= touchTolerance) {
            drawnPoints.add(PointF(x, y) to PointF((x + currentX) / 2, (y + currentY) / 2))

            currentX = x
            currentY = y

            // Stored with y flipped to a bottom-left origin.
            points.add(PointF(x, height - y))

        }
        timeStamps.add((System.currentTimeMillis() - startTime).toFloat())
        invalidate()
    }

    /**
     * Seeds the tracker with the down point and time, clears the tick history, and starts the hold
     * timer for this stroke.
     */
    private fun touchShapeStart(x: Float, y: Float) {
        currentX = x
        currentY = y
        points.add(PointF(x, height - y))
        drawnPoints.add((PointF(x, y) to PointF(x, y)))
        startTime = System.currentTimeMillis()
        timeStamps.clear()
        timeStamps.add((System.currentTimeMillis() - startTime).toFloat())
        arrayList.clear()

        // Treats the stroke as a long press once the drawn point count stops growing between ticks
        countDownTimer = object : CountDownTimer(10000, 300) {
            override fun onFinish() {
                // After 10 seconds the timer just stops; a stroke held longer is not checked any
                // more.
                countDownTimer.cancel()
            }

            // Ticks come every 300 ms on the thread that created the timer. Example: recorded
            // sizes 4, 9, 9 mean no new point arrived over the last tick, so the stroke counts as
            // held and recognition runs.
            override fun onTick(millisUntilFinished: Long) {
                if (moveStart && !longPressToast) {
                    arrayList.add(drawnPoints.size)
                    if (arrayList.size > 2 && arrayList[arrayList.size - 1] == drawnPoints.size && arrayList[arrayList.size - 1] == arrayList[arrayList.size - 2]) {
                        longPressToast = true
                        // Shape replacement is requested only when the shape-detection feature is
                        // enabled and IAUtils reports the assistant available; otherwise
                        // touchShapeUp still builds the sketch but does not replace the stroke.
                        touchShapeUp(
                            PaidFrameworkUtils.getInstance()
                                .isFeatureEnabled("com.zoho.notebook.askzia.shape_detection") && IAUtils.isNotebookIAAvailable()
                        )
                        countDownTimer.cancel()
                    }
                }
            }
        }
        countDownTimer.start()
    }

    /**
     * Runs when the hold timer decides the stroke is held. With at least three points it
     * recognises the shape, builds a Sketch, and when mRecognise is set commits the fitted points
     * in place of the raw stroke and redraws through drawSketch.
     */
    private fun touchShapeUp(mRecognise: Boolean) {
        // Posted before a new sketch is added, so observers get the count without it.
        sketchesListener.value = sketches.size

        if (points.size >= 3) {

            // A null result gives an empty fitPoints list below.
            val annotation = recogniseAndFit()
            val fitPoints: MutableList<PointF> = try {
                annotation?.javaClass
                    ?.getDeclaredField("fitPoints")
                    ?.apply { isAccessible = true }
                    ?.get(annotation) as? MutableList<PointF>
                    ?: mutableListOf()
            } catch (e: Exception) {
                Log.e("DynamicFeature", "Error accessing fitPoints: ${e.message}")
                mutableListOf()
            }
            Log.d("DynamicFeature", "Augmentation Points: ${fitPoints.joinToString()}")
            var cleanedFitPoints = fitPoints

            // Doubles the fitted point list, less one, until it has at least as many points as the
            // stroke has pencil stamps. Example: 5 points and 30 stamps go 5, 9, 17, 33. For pen
            // and highlighter there are no stamps, so the loop is skipped.
            while (cleanedFitPoints.size < arrPencilPoints.size) {
                cleanedFitPoints = augmentation(cleanedFitPoints)
            }
            Log.d("DynamicFeature", "Augmentation Points: ${cleanedFitPoints.joinToString()}")
            val annotationClass = annotation?.javaClass
            Log.d("DynamicFeature", "Annotation Class: $annotationClass")

            val annotationName = try {
                annotationClass?.getMethod("getName")
                    ?.invoke(annotation)
                    ?.toString()
            } catch (e: Exception) {
                Log.e("DynamicFeature", "Error reading annotation name: ${e.message}")
                null
            }
            Log.d("DynamicFeature", "Annotation Name: $annotationName")

            try {
                // Sketch is built reflectively from a copy of drawnPoints, the recogniser's Shape
                // and the Shapes enum constant whose text equals the recognised name.
                val sketchClass = Sketch::class.java
                val constructor = sketchClass.getConstructor(
                    List::class.java,
                    Shape::class.java,
                    Shapes::class.java
                )



                val shape = Shape::class.java.cast(annotation)
                val shapesEnumConstants = Shapes::class.java.enumConstants
                Log.d("DynamicFeature", "Enum Constants: ${shapesEnumConstants.joinToString()}")
                Log.d("DynamicFeature", "Annotation Name: $annotationName")
                // Matches by toString; an unknown name leaves shapes null and no sketch is added.
                val shapes = shapesEnumConstants.firstOrNull { "$it" == annotationName }
                Log.d("DynamicFeature", "Shape: $shape, Shapes: $shapes")
                if (shape != null && shapes != null) {
                    val sketch = constructor.newInstance(drawnPoints.toMutableList(), shape, shapes)
                    Log.d("DynamicFeature", "Sketch: $sketch")
                    sketches.add(sketch)
                } else {
                    Log.e("DynamicFeature", "Error: Shape or Shapes conversion failed.")
                }
            } catch (e: Exception) {
                Log.e("DynamicFeature", "Error creating Sketch instance: ${e.message}")
            }



            val mSketchParam = SketchParam(
                mRecognise, mStrokeColor, mStrokeAlpha, strokeSize,
                mXfermode, paintMode, Path(mPath), mColorFilter, arrPencilPoints, arrHighlighterPaths, null
            )
            Log.d("DynamicFeature", "Sketch Param: $mSketchParam")
            // Adds a parameter entry only while there are fewer entries than sketches, so both
            // lists stay the same length when Sketch creation failed.
            if (sketchParamList.size < sketches.size) sketchParamList.add(mSketchParam)

            Log.d("DynamicFeature", "mRecognise: ${mSketchParam.mRecognise}")

            if (mSketchParam.mRecognise) {
                try {
                    val freeFormEnumConstants = Shapes::class.java.enumConstants
                    Log.d("DynamicFeature", "Shapes Enum Constants: ${freeFormEnumConstants.joinToString()}")
                    // FreeForm means no shape was recognised; the raw stroke stays and ACTION_UP
                    // commits it as usual.
                    val freeForm = freeFormEnumConstants.firstOrNull { "$it" == "FreeForm" }
                    Log.d("DynamicFeature", "Free Form Enum: $freeForm")
                    if (annotationName == "$freeForm") {
                        Log.d("DynamicFeature", "Free Form Shape: $annotationName")
                        shapeRecognition = false
                    } else {
                        Log.d("DynamicFeature", "Recognising Shape: $annotationName")
                        if (paintMode == 33 && (annotationName == "Circle" || annotationName == "Ellipse" || annotationName == "Arc")) {
                            // Thins the augmented points back toward the stamp count. Example: 66
                            // points for 30 stamps gives factor 2 and keeps every other point, 33
                            // in all. With no stamps this divides by zero, which the catch below
                            // logs.
                            cleanedFitPoints = augmentationReducePoints(cleanedFitPoints, cleanedFitPoints.size / arrPencilPoints.size)
                        }
                        // For the highlighter only lines are replaced. Returning here skips the
                        // clearing at the end, and shapeRecognition stays false, so ACTION_UP
                        // commits the raw stroke and clears the lists.
                        if (paintMode == 44 && annotationName != "Line") {
                            return
                        }
                        val fitPoints: MutableList<PointF> = try {
                            (annotation?.javaClass
                                ?.getDeclaredField("fitPoints")
                                ?.apply { isAccessible = true }
                                ?.get(annotation) as? MutableList<PointF>) ?: mutableListOf()
                        } catch (e: Exception) {
                            Log.e("DynamicFeature", "Error accessing fitPoints: ${e.message}")
                            mutableListOf()
                        }
                        // The augmentation points are passed as a new ArrayList copied from
                        // cleanedFitPoints.
                        touchUp(x, y, true, fitPoints, ArrayList(cleanedFitPoints))
                        // Tells ACTION_UP that the stroke is already committed, so the raw stroke
                        // is not added again.
                        shapeRecognition = true
                        if (sketches.isNotEmpty()) {
                            // drawSketch rebuilds the bitmap and, for pen and highlighter, turns
                            // the fitted path into a generateShape callback.
                            drawSketch(mCanvas, sketches.last(), mSketchParam)
                        }
                    }
                } catch (e: Exception) {
                    // Catches reflection or rendering failures from this whole branch, including
                    // drawSketch.
                    Log.logException(e)
                    Log.e("DynamicFeature", "Error accessing Shapes enum: ${e.message}")
                }
            }
        }
        // Resets the tracker so a continued drag starts a fresh point list.
        points.clear()
        drawnPoints.clear()
        moveStart = false
        longPressToast = false
        invalidate()
    }

    /**
     * Commits the current stroke as a MyPath, draws the pen or eraser path into the bitmap,
     * snapshots the bitmap on checkpoint strokes, and folds the oldest path once over the undo
     * limit.
     */
    private fun touchUp(
        x: Float,
        y: Float,
        shapeRecognition: Boolean,
        fitPoints: List<PointF>?,
        augmentationPoints: ArrayList<PointF>?
    ) {

        var canvasType = 66
        var myPath: MyPath? = null

        // Example: when totalPathsCount is 20 as this stroke is committed, it becomes a snapshot
        // checkpoint at index mPaths.size.
        if (mPaths.size > 0 && totalPathsCount % (IMAGE_INDEX) == 0) {
            var ind = ClearImageIndex()
            ind.index = mPaths.size
            ind.canvasType = 77 // new image
            arrIndexes.add(ind)
            canvasType = 77 // new image
        }
        when (paintMode) {
            44 -> {
                // A highlighter tap with no move records nothing.
                if (isTouchMoveExecuted) {
                    myPath = MyPath(
                        mStrokeColor,
                        mStrokeAlpha,
                        strokeSize,
                        mXfermode,
                        paintMode,
                        Path(mPath),
                        null,
                        null,
                        arrHighlighterPaths,
                        canvasType,
                        shapeRecognition,
                        fitPoints,
                        null
                    )
                    mPaths.add(myPath)
                    totalPathsCount++
                }
            }
            33 -> {
                // A pencil tap with no move still stamps one texture at the touch point, and the
                // stroke is always recorded.
                if (!isTouchMoveExecuted) {
                    drawBitmapAtPoint(x, y)
                }
                myPath = MyPath(
                    mStrokeColor,
                    mStrokeAlpha,
                    strokeSize,
                    mXfermode,
                    paintMode,
                    Path(mPath),
                    mColorFilter,
                    arrPencilPoints,
                    null,
                    canvasType,
                    shapeRecognition,
                    fitPoints,
                    augmentationPoints
                )
                mPaths.add(myPath)
                totalPathsCount++
            }
            else -> {
                // A pen or eraser tap adds a 1-pixel line so the round cap shows a dot.
                if (isTouchMoveExecuted) mPath!!.lineTo(mX, mY) else mPath!!.lineTo(mX + 1, mY)
                myPath = MyPath(
                    mStrokeColor,
                    mStrokeAlpha,
                    strokeSize,
                    mXfermode,
                    paintMode,
                    Path(mPath),
                    null,
                    null,
                    null,
                    canvasType,
                    shapeRecognition,
                    fitPoints,
                    null
                )
                mPaths.add(myPath)
                totalPathsCount++
                mCanvas.drawPath(mPath!!, mPaint!!)
            }
        }
        if (myPath != null) {
            // Copies the bitmap after this stroke was drawn, so undo and redo can start from it.
            if (myPath.canvasType == 77)
                myPath.savedBitmap = Bitmap.createBitmap(mBitmap!!)
        }
        mPath!!.reset()
        // At most one oldest path is folded away per commit.
        createBackgroundImage()
    }

    /**
     * Inserts the midpoint between each pair of neighbours, so n points become 2n - 1. Example:
     * (0,0), (4,2) becomes (0,0), (2,1), (4,2). An empty list throws on last().
     */
    fun augmentation(points: List<PointF>): ArrayList<PointF> {
        val augmentationPoints = arrayListOf<PointF>()

        for (i in 0 until points.size - 1) {
            augmentationPoints.add(points[i])
            val midPoint = PointF(0f, 0f)
            midPoint.x = (points[i].x + points[i + 1].x) / 2
            midPoint.y = (points[i].y + points[i + 1].y) / 2
            augmentationPoints.add(midPoint)
        }

        augmentationPoints.add(points.last())

        return augmentationPoints
    }


    /**
     * Recolours one recognised shape: the path at pathIndex and the sketch and parameters at
     * shapeIndex get the colour and are moved to the ends of their lists, and drawSketch redraws
     * with that sketch. Entries after either index shift down by one.
     */
    fun changeColorForShapeIndex(color: Int, shapeIndex: Int, pathIndex: Int) {
        var drawable = sketches[shapeIndex]
        var drawableParam = sketchParamList[shapeIndex]
        var mPath = mPaths[pathIndex]
        mPath.mColor = color
        drawableParam.mColor = color
        // The pencil colour comes from this lighting filter rather than from mColor.
        mPath.colorFilter = LightingColorFilter(color, color)
        mPaths.removeAt(pathIndex)
        sketches.removeAt(shapeIndex)
        sketchParamList.removeAt(shapeIndex)
        mPaths.add(mPath)
        sketches.add(drawable)
        sketchParamList.add(drawableParam)
        drawSketch(mCanvas, drawable, drawableParam)

        invalidate()
    }

    /**
     * Same flow as changeColorForShapeIndex, but it sets the stroke width on both the path and its
     * parameters.
     */
    fun changeThicknessForShape(thickness: Int, shapeIndex: Int, pathIndex: Int) {
        var drawable = sketches[shapeIndex]
        var drawableParam = sketchParamList[shapeIndex]
        var mPath = mPaths[pathIndex]
        mPath.mSize = thickness
        drawableParam.mSize = thickness
        mPaths.removeAt(pathIndex)
        sketches.removeAt(shapeIndex)
        sketchParamList.removeAt(shapeIndex)
        mPaths.add(mPath)
        sketches.add(drawable)
        sketchParamList.add(drawableParam)
        drawSketch(mCanvas, drawable, drawableParam)

        invalidate()
    }

    /**
     * True whenever mPaths holds a different number of entries than at the last saveUndoPaths
     * call; the paths themselves are not compared.
     */
    val isAutoSaveImgChanged: Boolean
        get() {
            var isImgChanged = false
            if (savedUndoPaths != null && mPaths != null && savedUndoPaths.size != mPaths.size) {
                isImgChanged = true
            }
            return isImgChanged
        }

    val isBackgroundBitmapExists: Boolean
        get() = savedBgBitmap != null

    /**
     * True when there are strokes or a flattened image to save.
     */
    val isExecuteAutoSave: Boolean
        get() = mPaths != null && mPaths.size > 0 || savedBgBitmap != null


    /**
     * True when the most recent stored entry is a clear marker.
     */
    val isLastPathClear: Boolean
        get() = if (!mPaths.isEmpty()) {
            mPaths[mPaths.size - 1].canvasType == 88
        } else false


    /**
     * Once mPaths has more than 51 entries, paints its oldest path into savedBgBitmap and drops
     * it, so undo cannot go past that point. Example: 52 entries become 51.
     */
    fun createBackgroundImage() {
        if (mPaths!=null && mPaths.size - 1 > UNDOLIMIT) {
            // The first fold creates savedBgBitmap at view size, puts the background image in it,
            // then draws the oldest path on top.
            if(savedBgBitmap == null){
                savedCanvas = Canvas()
                savedBgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                savedCanvas = Canvas(savedBgBitmap!!)
                setBackgroundBitmap(savedCanvas!!)
                setPath(mPaths[0],Paint())
            }else{
                val myPath = mPaths[0]
                // Folding a clear marker replaces the flattened image with a blank bitmap,
                // matching what the clear did on screen.
                if(myPath.canvasType == 88){
                    savedBgBitmap!!.recycle()
                    savedBgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    savedCanvas!!.setBitmap(savedBgBitmap)

                }else{
                    setPath(myPath, Paint())
                }
            }
            // Also shifts checkpoint indices, which are positions in mPaths.
            removePathandResetIndexArray()
        }
    }

    /**
     * Abandons the stroke in progress: stops the hold timer and drops its path and shape points
     * without committing. Pencil stamps and highlighter pieces already drawn into mBitmap stay
     * there.
     */
    fun discardActiveStroke() {
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        if (mPath != null) mPath!!.reset()
        points.clear()
        drawnPoints.clear()
        isTouchMoveExecuted = false

        moveStart = false
        longPressToast = false
        shapeRecognition = false
        falseMoveShape = false
        invalidate()
    }

    fun enableEditModeFromParent(){
    	viewModeListener?.enableEditMode()
    }

    /**
     * Clears all strokes while keeping them for restoreSessionStrokes: the current bitmap,
     * flattened image, lists and count move into the backup, then a fresh bitmap gets only the
     * background. Returns false with nothing to erase.
     */
    fun eraseSessionStrokes(): Boolean {
        if (mPaths.isEmpty() && savedBgBitmap == null) {
            return false
        }

        // The backup keeps these references rather than copies; mBitmap is replaced below, not
        // drawn on, so the backup bitmap keeps its pixels.
        sessionEraseBackupBitmap = mBitmap
        sessionEraseBackupSavedBg = savedBgBitmap
        sessionEraseBackupPaths.clear()
        sessionEraseBackupPaths.addAll(mPaths)
        sessionEraseBackupPathBuf.clear()
        sessionEraseBackupPathBuf.addAll(mPathBuf)
        sessionEraseBackupIndexes.clear()
        sessionEraseBackupIndexes.addAll(arrIndexes)
        sessionEraseBackupTotalCount = totalPathsCount
        hasSessionEraseBackup = true

        if (mPath != null) {
            mPath!!.reset()
        }
        mPausePaint = false
        mPaths.clear()
        mPathBuf.clear()
        arrIndexes.clear()
        totalPathsCount = 0
        savedBgBitmap = null
        savedCanvas = null
        // Same size as before, filled only with the centred background image.
        mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
        mCanvas.setBitmap(mBitmap)
        setBackgroundBitmap(mCanvas)
        invalidate()
        return true
    }

    /**
     * Exact bounds of the path; the result is never null despite the nullable return type.
     */
    fun getAreaFromPath(sourcePath: Path): RectF? {
        val pathBounds = RectF()
        sourcePath.computeBounds(pathBounds, true)
        return pathBounds
    }

    fun getColorForShape(pathIndex: Int) = mPaths[pathIndex].mColor

    /**
     * Approximates the length of a quadratic curve by chords at t = 0.1, 0.2, ..., 1.0 from the
     * start point. Example: start (0,0), control (5,0), end (10,0) gives 10.
     */
    fun getCurveDistance(startX: Float, startY: Float, controlPointX: Float, controlPointY: Float, endX: Float, endY: Float): Double {
        var curveDist = 0.0
        var distX = startX
        var distY = startY
        var looper = 0.1f

        // approximates the length of a quadratic curve by summing 10 straight segments
        var counter = 0
        while (counter < 10) {
            // Adding 0.1f ten times can land just above 1.0 in float arithmetic; clamping keeps
            // the last sample on the end point.
            if (looper > 1.0f) {
                looper = 1.0f
            }

            // (((1 - t)*(1 - t)) * startX + (2 * (1 - t) * t * controlPointX + (t * t) * endX))
            val tempX = ((1 - looper) * (1 - looper)) * startX + (2 * (1 - looper) * looper * controlPointX + (looper * looper) * endX)
            val tempY = ((1 - looper) * (1 - looper)) * startY + (2 * (1 - looper) * looper * controlPointY + (looper * looper) * endY)

            curveDist += getDistanceBtwPoints(distX, distY, tempX, tempY)

            distX = tempX
            distY = tempY
            looper += 0.1f
            counter++
        }
        return curveDist
    }

    fun getDistanceBtwPoints(startX: Float, startY: Float, endX: Float, endY: Float) : Double{
        return Math.sqrt(Math.pow((endX - startX).toDouble(), 2.0) + Math.pow((endY - startY).toDouble(), 2.0))
    }

    /**
     * Fits the image into a maxSize square, keeping the aspect ratio and truncating. Example:
     * 40×20 with maxSize 10 becomes 10×5; 20×40 becomes 5×10.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        val imageAspectRatio = image.width.toFloat() / image.height.toFloat()
        var width = maxSize
        var height = maxSize
        // A wider image keeps maxSize as its width and scales the height; a taller one keeps
        // maxSize as its height and scales the width.
        if (imageAspectRatio > 1) {
            height = (maxSize / imageAspectRatio).toInt()
        } else {
            width = (maxSize * imageAspectRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Scales a bitmap to fit the display's sketch area while keeping its aspect ratio; the
     * argument must be non-null.
     */
    fun getScaledBmpBasedOnDeviceWidAndHgt(revertBitmap: Bitmap?): Bitmap {
        val bitmapWidth = revertBitmap!!.width.toFloat()
        val bitmapHeight = revertBitmap.height.toFloat()

        val sketchDisplayWidth : Float = DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat()
        val sketchDisplayHeight : Float = DisplayUtils.getSketchDisplayHeight(context).toFloat()

        val scalingSketchSize = getScalingSize(bitmapWidth, bitmapHeight, sketchDisplayWidth, sketchDisplayHeight)

        return Bitmap.createScaledBitmap(revertBitmap, scalingSketchSize.requiredWidth.toInt(), scalingSketchSize.requiredHeight.toInt(), true)
    }

    /**
     * Uses the smaller of the two scale factors for both axes, so the image fits the view.
     * Example: image 1000×2000 in view 1080×1920 gives factors 1.08 and 0.96, so the result is
     * 960×1920 with scale 0.96 on both axes.
     */
    fun getScalingSize(imageWidth: Float, imageHeight: Float, viewWidth: Float, viewHeight: Float): ScalingSketchSize {
        val sketchSize = ScalingSketchSize()
        sketchSize.requiredWidth = viewWidth
        sketchSize.requiredHeight = viewHeight
        val scaleX = viewWidth / imageWidth
        val scaleY = viewHeight / imageHeight
        if (scaleY < scaleX) {
            sketchSize.requiredWidth = imageWidth * scaleY
        } else if (scaleX < scaleY) {
            sketchSize.requiredHeight = imageHeight * scaleX
        }
        sketchSize.scaleX = sketchSize.requiredWidth / imageWidth
        sketchSize.scaleY = sketchSize.requiredHeight / imageHeight
        return sketchSize
    }

    fun getStrokeAlpha(): Int {
        return mStrokeAlpha
    }

    fun getThicknessForShape(pathIndex: Int) = mPaths[pathIndex].mSize

    // Rescales the drawing for the view's current rotation.
    fun invalidateCanvas() {
        scaleAfterRotation(rotation)
    }

    fun isPathsEmpty(): Boolean {
        return mPaths.isEmpty()
    }

    /**
     * Shows the committed bitmap, then the stroke in progress. For pencil and highlighter mPath is
     * empty or reset, because they draw straight into the bitmap.
     */
    override fun onDraw(canvas: Canvas) {
        if(mBitmap == null) {
            return
        }
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)
        // In erase mode the live path is drawn with CLEAR into the bitmap itself, not the screen
        // canvas, so erasing shows as the bitmap's transparent pixels over the view background.
        if (mXfermode == 2) {
            setXfermode(2)
            mPaint!!.color = Color.BLACK
            mPaint!!.alpha = 255
            mPaint!!.strokeWidth = strokeSize.toFloat()
            mCanvas.drawPath(mPath!!, mPaint!!)
        } else {
            setXfermode(1)
            mPaint!!.color = mStrokeColor
            mPaint!!.alpha = mStrokeAlpha
            mPaint!!.strokeWidth = strokeSize.toFloat()
            // The live pencil path uses the lighting filter; other brushes draw without one.
            if (paintMode != 33) {
                mPaint!!.colorFilter = null
            } else {
                mPaint!!.colorFilter = mColorFilter
            }
            canvas.drawPath(mPath!!, mPaint!!)
        }
    }

    /**
     * Creates the drawing bitmap only once, when the view first gets a non-zero size; later size
     * changes keep it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (width > 0 && height > 0 && mBitmap == null) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            mCanvas = Canvas(mBitmap!!)
            mCanvas.setMatrix(drawMatrix)
            setBackgroundBitmap(mCanvas)
        }
    }

    /**
     * Maps the touch into bitmap coordinates and routes ACTION_DOWN, MOVE, UP and CANCEL to the
     * stroke routines, then invalidates the area around mPath.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(gestureDetector.onTouchEvent(event)){
            return true
        }

        // Returning false here stops this view from receiving the rest of the gesture.
        if(mPausePaint) return false
        motionTouchEventX = event.x
        motionTouchEventY = event.y


        var x: Float
        var y: Float
        val matrixValues = FloatArray(9)
        drawMatrix.getValues(matrixValues)
        // Translation is negated, so positive values mean the content was panned left or up.
        val translateX = matrixValues[Matrix.MTRANS_X] * -1
        val translateY = matrixValues[Matrix.MTRANS_Y] * -1
        val scaleX = matrixValues[Matrix.MSCALE_X]
        val scaleY = matrixValues[Matrix.MSCALE_Y]

        val viewWidth = if (width > 0) width.toFloat() else DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat()
        val viewHeight = if (height > 0) height.toFloat() else DisplayUtils.getDisplayHeight(context).toFloat()

        // map the touch point into the zoomed and panned canvas coordinates
        if(rotation == 180f){
            // At a view rotation of 180 the offset is subtracted from the touch instead of added.
            x = (event.x - (translateX - (viewWidth * scaleX - viewWidth) / 2) / scaleX).toInt().toFloat()
            y = (event.y - (translateY - (viewHeight * scaleY - viewHeight) / 2) / scaleY).toInt().toFloat()
        }else{
            // Coordinates are truncated to whole pixels. Example: with no zoom the offset is 0 and
            // x is event.x; with scale 2, MTRANS_X -800 and width 1000, the offset is (800 - 500)
            // / 2 = 150, so x = event.x + 150.
            x = ((translateX - (viewWidth * scaleX - viewWidth) / 2) / scaleX + event.x).toInt().toFloat()
            y = ((translateY - (viewHeight * scaleY - viewHeight) / 2) / scaleY + event.y).toInt().toFloat()
        }

        // An eraser touch on an empty canvas with no background is consumed and does nothing.
        if (mBgBitmap == null
                && mPaths.isEmpty()
                && paintMode == 55) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // actionIndex is the pointer that went down.
                if(isStylusTool(event.getToolType(event.actionIndex))){
                    viewModeListener?.onStylusUsed()
                }
                viewModeListener?.onTouchDown()
                enableEditModeFromParent()

                // Puts the active tool's colour, alpha, width and xfermode on mPaint before the
                // stroke starts, since replays may have changed them.
                this.setToolStroke()

                touchDown(x, y)
                // Clears the block that a recognised pen shape set during the previous stroke.
                falseMoveShape = false
            }
            // Moves are ignored while a converted pen shape blocks them.
            MotionEvent.ACTION_MOVE -> if (!falseMoveShape) {
                touchMove(x, y, event.eventTime)
            }
            MotionEvent.ACTION_UP -> {
                // Stops the hold timer so it cannot recognise a stroke that has ended.
                if (this::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
                points.clear()
                drawnPoints.clear()
                moveStart = false
                longPressToast = false

                // When the hold already committed a fitted shape, the raw stroke is not committed
                // again; the flag is only reset.
                if(!shapeRecognition){
                    touchUp(x, y, false, null, null)
                    undoRedoListener!!.setActiveUndo(true)
                    undoRedoListener!!.setActiveRedo(false)
                }else{
                    shapeRecognition = false
                }
                // A new stroke discards the redo history.
                mPathBuf.clear()
                if(paintMode == 44 && !isTouchMoveExecuted){
                    return true
                }
                isTouchMoveExecuted = false                    }
            MotionEvent.ACTION_CANCEL -> {
                if (this::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
                points.clear()
                drawnPoints.clear()
                moveStart = false
                longPressToast = false
                // A cancelled stroke is committed only if it moved; a cancelled tap is dropped.
                if(isTouchMoveExecuted) {
                    touchUp(x, y, false, null, null)
                    mPathBuf.clear()
                    if(paintMode == 44 && !isTouchMoveExecuted){
                        return true
                    }
                    isTouchMoveExecuted = false
                    undoRedoListener!!.setActiveUndo(true)
                    undoRedoListener!!.setActiveRedo(false)
                }
            }
        }

        val rectF = mRectF
        if (rectF != null) {
            // mRectF is reused for the bounds of the path in progress.
            mPath!!.computeBounds(rectF, false)
        }

        // invalidate only the stroke's bounds, padded by the stroke width
        val padding = mPaint!!.strokeWidth.toInt() + 1
        val left = mRectF!!.left.toInt() - padding
        val top = mRectF!!.top.toInt() - padding
        val right = mRectF!!.right.toInt() + padding
        val bottom = mRectF!!.bottom.toInt() + padding
        invalidate(left, top, right, bottom)

        return true
    }

    /**
     * Reapplies the most recently undone path: moves it back to mPaths, restores its checkpoint if
     * it had one, rebuilds the bitmap from the latest checkpoint, the flattened image or the
     * background, and replays the paths after it.
     */
    fun redo() {
        if (mPathBuf.isNotEmpty()) {
            // The last redo available turns redo off.
            if (mPathBuf.size == 1) {
                undoRedoListener!!.setActiveRedo(false, true)
            }
            undoRedoListener!!.setActiveUndo(true)
            var mp = mPathBuf.removeAt(mPathBuf.size - 1)
            mPaths.add(mp)
            totalPathsCount++
            if (mp.canvasType != 66 && mPaths.size > 0) {
                // Snapshot and clear paths get their checkpoint back at the index they now occupy.
                val clearImageIndex = ClearImageIndex()
                clearImageIndex.index = mPaths.size - 1
                clearImageIndex.canvasType = mp.canvasType
                arrIndexes.add(clearImageIndex)
            }
            var incre = 0
            val mode = mXfermode
            val size = strokeSize
            val index: Int
            if (arrIndexes.size > 0) {
                val clearImageIndex = arrIndexes[arrIndexes.size - 1]
                // A snapshot starts from a copy of that path's savedBitmap, and replay begins
                // after it.
                if (clearImageIndex.canvasType == 77 && clearImageIndex.index < mPaths.size) {
                    val revertBitmap = mPaths[clearImageIndex.index].savedBitmap
                    mBitmap = Bitmap.createBitmap(revertBitmap!!)
                    mCanvas.setBitmap(mBitmap)
                    index = clearImageIndex.index + 1
                    // If no path follows the checkpoint, the snapshot already holds every
                    // stroke, so the replay loop is skipped.
                    if (mPaths.size > 0 && index >= mPaths.size) {
                        incre = 1
                    }
                } else {
                    (mBitmap as Bitmap).recycle()

                    // Otherwise, as after a clear marker, replay starts from a blank bitmap
                    // without the background, beginning at the checkpoint's own index.
                    mBitmap =
                            Bitmap.createBitmap((mBitmap as Bitmap).width, (mBitmap as Bitmap).height, Bitmap.Config.ARGB_8888)
                    mCanvas.setBitmap(mBitmap)
                    index = clearImageIndex.index
                }
            } else if (savedBgBitmap != null) {

                // With no checkpoints the flattened image is copied, and every remaining path is
                // replayed on top.
                mBitmap = Bitmap.createBitmap(savedBgBitmap!!)
                mCanvas.setBitmap(mBitmap)
                index = 0
            } else {
                (mBitmap as Bitmap).recycle()

                // With nothing flattened, the rebuild starts from a blank bitmap plus the centred
                // background.
                mBitmap =
                        Bitmap.createBitmap((mBitmap as Bitmap).width, (mBitmap as Bitmap).height, Bitmap.Config.ARGB_8888)
                mCanvas.setBitmap(mBitmap)
                setBackgroundBitmap(mCanvas)
                index = 0
            }

            // Replays with setSketchStroke per path, flipping fitted points back with height - y
            // as elsewhere.
            if (incre == 0) {
                for (i in index until mPaths.size) {
                    val pp = mPaths[i]
                    mp = pp
                    if (pp.mPaintmode == 33) {
                        if (pp.pencil_Points != null && pp.pencil_Points!!.size > 0) {
                            setSketchStroke(pp)
                            // Fitted pencil paths get new random textures on each replay.
                            if (pp.mRecogniseFit == true) {
                                for (point in pp.mAugmentationPoints!!) {
                                    drawSketchBitmapAtPoint(point.x, height - point.y)
                                }
                            } else {
                                for (point in pp.pencil_Points!!) {
                                    mCanvas.drawBitmap(
                                            arrBitmap!![point.bitmapId], point.xPoint, point.yPoint, mPaint
                                    )
                                }
                            }
                        }
                    } else if (pp.mPaintmode == 44) {
                        if (pp.arrHighlighter_Paths != null && pp.arrHighlighter_Paths!!.size > 0) {
                            setSketchStroke(pp)
                            if (pp.mRecogniseFit == true) {
                                val p = Path()
                                p.moveTo(pp.mFitPoints?.get(0)?.x!!, height - pp.mFitPoints?.get(0)?.y!!)
                                for (point in pp.mFitPoints!!) {
                                    p.lineTo(point.x, height - point.y)
                                }
                                mCanvas.drawPath(p, mPaint!!)
                            } else {
                                for (p in pp.arrHighlighter_Paths!!) {
                                    mCanvas.drawPath(p, mPaint!!)
                                    invalidate()
                                }
                            }
                        }
                    } else if (pp.mPaintmode == 22) {
                        setSketchStroke(pp)
                        if (pp.mRecogniseFit == true) {
                            val p = Path()
                            p.moveTo(pp.mFitPoints!![0].x, height - pp.mFitPoints!![0].y)
                            for (point in pp.mFitPoints!!) {
                                p.lineTo(point.x, height - point.y)
                            }
                            mCanvas.drawPath(p, mPaint!!)
                        } else {
                            mCanvas.drawPath(pp.mPath, mPaint!!)
                        }
                    }
                }
            }
            // The tool's stroke width and xfermode were saved before the replay; the style is then
            // taken from the last replayed path.
            mPaint!!.strokeWidth = size.toFloat()
            setXfermode(mode)
            setpaintStyleAndColor(mp, null)
        }

        invalidate()
    }

    /**
     * Replaces the whole drawing with a revert image: discards the erase backup, all strokes,
     * checkpoints, the flattened image and the old background, then resizes the view to the scaled
     * image and uses it as the new background.
     */
    fun resetAfterRevert(revertBitmap: Bitmap) {
        // Scaled to fit the display's sketch area, keeping its aspect ratio.
        val scaledBgBitmap = getScaledBmpBasedOnDeviceWidAndHgt(revertBitmap)

        // Discard the erase session snapshots
        recycleSessionEraseBackup()

        // Clear all sketch strokes
        mPaths.clear()
        mPathBuf.clear()
        arrIndexes.clear()
        totalPathsCount = 0
        savedBgBitmap = null
        savedCanvas = null
        if (mBgBitmap != null) {
            if (!mBgBitmap!!.isRecycled) {
                mBgBitmap!!.recycle()
            }
            mBgBitmap = null
        }

        // Recycle old canvas bitmap to free memory
        if (!mBitmap!!.isRecycled) {
            mBitmap!!.recycle()
        }

        // Reinitialize canvas with only the revert bitmap (no sketch data)
        mBitmap = Bitmap.createBitmap(
                scaledBgBitmap!!.width,
                scaledBgBitmap.height, Bitmap.Config.ARGB_8888
        )
        mCanvas = Canvas(mBitmap!!)

        // The view is resized to the bitmap and centred; this requires a RelativeLayout parent.
        val params = RelativeLayout.LayoutParams(
                scaledBgBitmap.width, scaledBgBitmap.height
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams = params

        // setBgBitmap centres by the view's current width and height, which the new layout params
        // do not change until the next layout pass; the draw below places the image at the origin
        // of the bitmap that matches its size.
        setBgBitmap(scaledBgBitmap)

        // Draw revert bitmap as the new base (mBgBitmap already set via setBgBitmap)
        mCanvas.drawBitmap(scaledBgBitmap, 0f, 0f, null)

        invalidate()
    }

    /**
     * Re-initializes canvas with fresh bitmap, keeping background and clearing sketch data.
     */
    fun resetCanvasForMultiWindow() {
        // Before onSizeChanged has created the bitmap there is nothing to reset.
        val oldBitmap = mBitmap ?: run {
            Log.d("DynamicFeature", "View not fully initialized yet, skip the reset")
            return
        }
        // The scaled copy of the current bitmap, strokes included, becomes the new background, so
        // the strokes survive only as pixels and undo is disabled below.
        val scaledBgBitmap = getScaledBmpBasedOnDeviceWidAndHgt(oldBitmap)

        recycleSessionEraseBackup()

        // Clear all sketch strokes
        mPaths.clear()
        mPathBuf.clear()
        arrIndexes.clear()
        totalPathsCount = 0
        savedBgBitmap = null
        savedCanvas = null

        if (mBgBitmap != null) {
            mBgBitmap!!.recycle()
            mBgBitmap = null
        }
        mBitmap!!.recycle()

        mBitmap = Bitmap.createBitmap(
                scaledBgBitmap!!.width,
                scaledBgBitmap.height, Bitmap.Config.ARGB_8888
        )
        mCanvas = Canvas(mBitmap!!)

        val params = RelativeLayout.LayoutParams(
                scaledBgBitmap.width, scaledBgBitmap.height
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams = params

        setBgBitmap(scaledBgBitmap)
        mCanvas.drawBitmap(scaledBgBitmap, 0f, 0f, null)
        // Nothing is left to undo or redo after the reset.
        undoRedoListener?.apply {
            setActiveUndo(false, true)
            setActiveRedo(false)
        }
        invalidate()
    }

    /**
     * Replaces the current canvas with the pre-erase snapshot. Only runs if a session
     * backup exists; clears the backup at the end.
     */
    fun restoreSessionStrokes() {
        // Requires a prior eraseSessionStrokes.
        if (!hasSessionEraseBackup) return

        mBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }

        // The backup bitmap becomes the live bitmap again, so it must not be recycled afterwards;
        // the backup fields are nulled below.
        mBitmap = sessionEraseBackupBitmap
        mCanvas.setBitmap(mBitmap)

        savedBgBitmap = sessionEraseBackupSavedBg
        // savedCanvas is rebuilt around the restored flattened image, so later folds draw into it.
        savedCanvas = savedBgBitmap?.let { Canvas(it) }

        mPaths.clear()
        mPaths.addAll(sessionEraseBackupPaths)
        mPathBuf.clear()
        mPathBuf.addAll(sessionEraseBackupPathBuf)
        arrIndexes.clear()
        arrIndexes.addAll(sessionEraseBackupIndexes)
        totalPathsCount = sessionEraseBackupTotalCount

        sessionEraseBackupBitmap = null
        sessionEraseBackupSavedBg = null
        sessionEraseBackupPaths.clear()
        sessionEraseBackupPathBuf.clear()
        sessionEraseBackupIndexes.clear()
        sessionEraseBackupTotalCount = 0
        hasSessionEraseBackup = false

        invalidate()
    }

    public fun rotateCurrentView() {
        // Steps 90 degrees counter-clockwise with wrap-around. Example: 0 becomes 270, 270 becomes
        // 180. Then the view is rescaled to fit.
        rotation -= 90f
        if (rotation < 0f)
            rotation += 360f
        rotation = rotation
        scaleAfterRotation(rotation)
    }

    /**
     * A shallow copy: the MyPath objects are shared, so edits to a path through mPaths also show
     * in the copy.
     */
    public fun saveUndoPaths() {
        if (mPaths.size > 0) {
            savedUndoPaths = ArrayList()
            savedUndoPaths = mPaths.clone() as ArrayList<MyPath>
        }

    }

    /**
     * Animates vertical scale only, pivoting on the bottom edge; fillAfter keeps the final scale
     * after the animation.
     */
    public fun scaleView(startScale: Float, endScale: Float) {
        val anim = ScaleAnimation(
                1f, 1f,// Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f
        )// Pivot point of Y scaling
        anim.fillAfter = true // Needed to keep the result of the animation
        startAnimation(anim)
    }

    /**
     * A null argument is ignored. The image is drawn centred over whatever mBitmap already holds,
     * and rebuilds draw it again.
     */
    fun setBgBitmap(bmp: Bitmap?) {
        bmp?.let {
            mBgBitmap = it
            setBackgroundBitmap(mCanvas)
        }
    }

    fun setColorFilter(colorFilter: ColorFilter?) {
        mColorFilter = colorFilter
    }

    /**
     * Host buttons; isToCheckWithMS is passed as true when an undo or redo empties its stack.
     */
    interface UndoRedoListener {
        fun setActiveUndo(enable: Boolean, isToCheckWithMS: Boolean = false)

        fun setActiveRedo(enable: Boolean, isToCheckWithMS: Boolean = false)
    }

    fun setLongPressToast(longPressToast: Boolean) {
        this.longPressToast = longPressToast
    }

    fun setMode(mode: Int) {
        this.currentMode = mode
    }

    fun setMoveEnd(moveEnd: Boolean) {
        this.moveEnd = moveEnd
    }

    fun setMoveStart(moveStart: Boolean) {
        this.moveStart = moveStart
    }

    /** The paint mode last set with setPaintMode (22, 33, 44 or another brush's mode). */
    fun getPaintMode(): Int = paintMode

    /**
     * Switches the brush and sets mPaint to match. The highlighter forces alpha 100 and the eraser
     * or any other mode 255. The pencil builds its lighting filter from the current mStrokeColor,
     * so the colour must be set before this call for the filter to match.
     */
    fun setPaintMode(paintMode: Int) {
        this.paintMode = paintMode
        when (paintMode) {
            22 -> {
                mPaint!!.alpha = mStrokeAlpha
                mPaint!!.style = Paint.Style.STROKE
                mPaint!!.colorFilter = null
                setColorFilter(null)
            }
            44 -> {
                mPaint!!.style = Paint.Style.FILL
                // Overwrites the user's alpha with the highlighter alpha.
                setStrokeAlpha(100)
                mPaint!!.alpha = mStrokeAlpha
                mPaint!!.colorFilter = null
                setColorFilter(null)
            }
            33 -> {
                mPaint!!.alpha = mStrokeAlpha
                // The filter is also kept in mColorFilter, which touchUp stores on each pencil
                // MyPath.
                val lighting = LightingColorFilter(mStrokeColor, mStrokeColor)
                mPaint!!.style = Paint.Style.FILL
                mPaint!!.colorFilter = lighting
                setColorFilter(lighting)
            }
            else -> {
                setStrokeAlpha(0xFF)
                mPaint!!.style = Paint.Style.STROKE
                mPaint!!.colorFilter = null
                setColorFilter(null)
            }
        }
    }

    /**
     * Reloads and resizes all eight textures only when the width changes. resized_pencil_bitmap
     * ends up as the last texture, whose size drawBitmapAtPoint uses for centring.
     */
    fun setPencilWidth(strokeWidth: Int) {

        if (currentPencilWidth != strokeWidth) {
            currentPencilWidth = strokeWidth
            arrBitmap = ArrayList()
            for (i in pencil_bitmap_array.indices) {
                val pencil_bitmap = BitmapFactory.decodeResource(resources, pencil_bitmap_array[i])
                // getResizedBitmap fits each texture into a square whose side is the pencil width.
                resized_pencil_bitmap = getResizedBitmap(pencil_bitmap, currentPencilWidth)
                arrBitmap!!.add(resized_pencil_bitmap!!)
            }
        }

    }

    fun setRotateCanvas(angle: Int) {

        // Rotation pivots on the centre of the canvas bitmap, and the current bitmap is drawn
        // through the rotated matrix onto a fresh bitmap that replaces it.
        drawMatrix.setRotate(angle.toFloat(), (mCanvas.width / 2).toFloat(), (mCanvas.height / 2).toFloat())
        val rotatedBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
        Canvas(rotatedBitmap).drawBitmap(mBitmap!!, drawMatrix, null)
        // drawMatrix is also what onTouchEvent maps touches through, so it now carries this
        // rotation until setScalingFactor replaces it.
        mBitmap = rotatedBitmap
        mCanvas.setBitmap(mBitmap)

    }

    /**
     * The matrix is kept by reference, so later changes the caller makes to it also affect touch
     * mapping.
     */
    fun setScalingFactor(scaleFactor: Float, scalePointX: Float, scalePointY: Float, matrix: Matrix) {
        mScaleFactor = scaleFactor
        mScalePointX = scalePointX
        mScalePointY = scalePointY
        drawMatrix = matrix
    }

    /**
     * Clamps to 0..1. Example: 1.5 becomes 1.0 and -0.2 becomes 0.
     */
    fun setSmoothingRatio(ratio: Float) {
        mSmoothingRatio = Math.max(Math.min(ratio, 1.0f), 0.0f)
    }

    fun setStrokeAlpha(alpha: Int) {
        mStrokeAlpha = alpha
    }

    fun setStrokeColor(color: Int) {
        mStrokeColor = color
    }

    /** The stroke width in use, as setStrokeSize left it after scaling by the screen size. */
    fun getStrokeSize(): Int = strokeSize

    /** Writes the sketch where its note keeps it; SketchNoteFragment sets it for the auto-save timer. */
    fun interface AutoSaveListener {
        fun onAutoSave()
    }

    /**
     * Called by saveAutoSaveImage; with no listener nothing is saved.
     */
    private var autoSaveListener: AutoSaveListener? = null
    // Auto-save grid: the canvas in cells of the brush thickness, and the pixel at each cell's
    // centre when the image was last auto-saved (null: nothing saved yet on this grid).
    private var autoSaveRows = 0
    private var autoSaveCols = 0
    private var autoSaveCellHeight = 1
    private var autoSaveCellWidth = 1
    private var autoSaveSamples: IntArray? = null

    fun setAutoSaveListener(listener: AutoSaveListener?) {
        autoSaveListener = listener
    }

    /** Height of the drawing bitmap (the view's height until the bitmap exists). */
    fun getCanvasHeight(): Int = mBitmap?.height ?: height

    /** Width of the drawing bitmap (the view's width until the bitmap exists). */
    fun getCanvasWidth(): Int = mBitmap?.width ?: width

    /** Sets the auto-save grid; a changed grid drops the old samples, so the next check is pending. */
    @Synchronized
    fun setRowsCols(rows: Int, cols: Int, cellHeight: Int, cellWidth: Int) {
        // Only a changed grid resets the samples; cell sizes below 1 become 1, so the centre
        // offsets are never negative.
        if (rows != autoSaveRows || cols != autoSaveCols || cellHeight != autoSaveCellHeight || cellWidth != autoSaveCellWidth) {
            autoSaveRows = rows
            autoSaveCols = cols
            autoSaveCellHeight = maxOf(1, cellHeight)
            autoSaveCellWidth = maxOf(1, cellWidth)
            autoSaveSamples = null
        }
    }

    /** The pixel at the centre of every grid cell, row by row; null when there is no bitmap or grid. */
    private fun sampleAutoSaveGrid(): IntArray? {
        // Reads the live bitmap, which the UI thread may replace at any moment.
        val bitmap = mBitmap ?: return null
        if (bitmap.isRecycled || autoSaveRows <= 0 || autoSaveCols <= 0) return null
        val samples = IntArray(autoSaveRows * autoSaveCols)
        return try {
            for (row in 0 until autoSaveRows) {
                // Cell centres are clamped to the last pixel. Example: 2 rows and 3 columns of
                // 10×20 cells sample y = 5, 15 and x = 10, 30, 50, stored row by row at row × 3 +
                // col.
                val y = minOf(bitmap.height - 1, row * autoSaveCellHeight + autoSaveCellHeight / 2)
                for (col in 0 until autoSaveCols) {
                    val x = minOf(bitmap.width - 1, col * autoSaveCellWidth + autoSaveCellWidth / 2)
                    samples[row * autoSaveCols + col] = bitmap.getPixel(x, y)
                }
            }
            samples
        } catch (e: Exception) {
            // The bitmap can be replaced or recycled on the UI thread while the timer reads it.
            Log.logException(e)
            null
        }
    }

    /**
     * True when there is something to save and a grid cell differs from the last auto-saved
     * image. A stroke is as wide as a cell, so it reaches at least one cell centre. The eraser
     * (55) erases the bitmap while it moves, so nothing is pending until its stroke ends.
     */
    @Synchronized
    fun isAutoSavePending(brushId: Int): Boolean {
        // Nothing is pending when there are no strokes and no flattened image.
        if (!isExecuteAutoSave) return false
        if (brushId == PAINT_ERASER && isTouchMoveExecuted) return false
        val current = sampleAutoSaveGrid() ?: return false
        // With no samples kept yet, contentEquals against null is false, so the first check after
        // a grid change reports pending.
        return !current.contentEquals(autoSaveSamples)
    }

    /** Writes the sketch through the auto-save listener and keeps the grid samples it was written from. */
    fun saveAutoSaveImage() {
        // Sampling happens before the listener writes, so a stroke added during the write still
        // differs on the next check.
        val listener = autoSaveListener ?: return
        val samples: IntArray?
        synchronized(this) { samples = sampleAutoSaveGrid() }
        // The listener runs outside the lock, so the lock is not held during the write.
        listener.onAutoSave()
        synchronized(this) { autoSaveSamples = samples }
    }

    /**
     * Scales the requested size by DisplayUtils.getCurrentScreenSize and truncates, with a minimum
     * of 1. Example: a quotient of 7.8 becomes 7, and the move tolerance becomes 7 / 3 ≈ 2.33.
     */
    fun setStrokeSize(size: Int) {
        var strokeSize = (size / DisplayUtils.getCurrentScreenSize(context)).toInt()
        if (strokeSize < 1) strokeSize = 1
        this.strokeSize = strokeSize
        // A larger brush needs a longer move before touchMove accepts a point.
        touch_tolerance = (strokeSize / 3.0f).coerceAtLeast(1f)
    }

    /**
     * Sets mPaint for the active tool before a stroke: opaque black under CLEAR when erasing,
     * otherwise the user's colour and alpha, with the lighting filter only for the pencil.
     */
    fun setToolStroke() {
        if (mXfermode == 2) {
            setXfermode(2)
            // The ARGB value 0xFF000000, opaque black.
            mPaint!!.color = -0x1000000
            mPaint!!.alpha = 0xFF
            mPaint!!.strokeWidth = strokeSize.toFloat()
        } else {
            setXfermode(1)
            mPaint!!.color = mStrokeColor
            mPaint!!.alpha = mStrokeAlpha
            mPaint!!.strokeWidth = strokeSize.toFloat()
            if (paintMode == 33) {
                mPaint!!.colorFilter = mColorFilter
            } else {
                mPaint!!.colorFilter = null
            }
        }
    }

    fun setUndoRedoListener(undoRedoListener: UndoRedoListener) {
        this.undoRedoListener = undoRedoListener
    }

    fun setViewModeListener(viewModeListener: ViewModeListener) {
        this.viewModeListener = viewModeListener
    }

    fun setViewRotation(rotated: Boolean) {
        this.viewRotated = rotated
    }

    /**
     * Stores the mode and sets the matching xfermode on mPaint; 2 installs CLEAR, so drawing makes
     * pixels transparent and the view's white background shows through.
     */
    fun setXfermode(xfermode: Int) {
        this.mXfermode = xfermode
        if (xfermode == 2) {
            mPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            mPaint!!.xfermode = null
        }
    }

    /**
     * Removes the newest path to the redo stack, then rebuilds the bitmap: from a snapshot
     * checkpoint's saved bitmap, from blank after a clear marker, from the flattened image, or
     * from the background. It then replays the paths after that point.
     */
    fun undo() {

        if (!mPaths.isEmpty()) {
            // Removing the last path turns undo off.
            if (mPaths.size == 1) {
                undoRedoListener!!.setActiveUndo(false,true)
            }
            undoRedoListener!!.setActiveRedo(true)
            // Also drops the checkpoint this path created, if it was a snapshot or clear marker.
            var lastPath = mPaths.removeAt(mPaths.size - 1)
            totalPathsCount--
            if (lastPath.canvasType != 66 && this.arrIndexes.size > 0) {
                this.arrIndexes.removeAt(this.arrIndexes.size - 1)
            }
            mPathBuf.add(lastPath)
            val backxferMode = mXfermode
            val backStrokeSize = strokeSize
            // Restore the canvas from the latest checkpoint, then redraw the paths after it
            var index = 0
            // Example: 12 paths with a snapshot at index 10; undo removes index 11, copies path
            // 10's savedBitmap and replays from 11, which is nothing.
            if (arrIndexes.size > 0) {
                val lastIndex = arrIndexes[arrIndexes.size - 1]
                index = lastIndex.index + 1
                // A clear-marker checkpoint, or a snapshot at an index no longer in range, starts
                // from a blank bitmap without the background.
                if(lastIndex.canvasType== 77 && lastIndex.index<mPaths.size) {
                    mBitmap = Bitmap.createBitmap(mPaths[lastIndex.index].savedBitmap!!)
                    mCanvas.setBitmap(mBitmap)
                }else{
                    mBitmap!!.recycle()
                    mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
                    mCanvas.setBitmap(mBitmap)
                }
            }else if (savedBgBitmap != null){
                // Paths folded into savedBgBitmap are already in this copy and cannot be undone.
                mBitmap = Bitmap.createBitmap(savedBgBitmap!!)
                mCanvas.setBitmap(mBitmap)
            }else{
                // With no checkpoints and nothing flattened, the background is redrawn under the
                // replayed paths.
                mBitmap!!.recycle()
                mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
                mCanvas.setBitmap(mBitmap)
                setBackgroundBitmap(mCanvas)

            }
            // Each path is replayed with its own stored settings through setSketchStroke; fitted
            // shapes are redrawn from their flipped points.
            for (i in index until mPaths.size) {
                val pathValue = mPaths[i]
                lastPath = pathValue
                when (pathValue.mPaintmode) {

                    33 -> if (pathValue.pencil_Points != null && pathValue.pencil_Points!!.size > 0) {
                        setSketchStroke(pathValue)

                        if (pathValue.mRecogniseFit == true) {
                            for (pos in pathValue.mAugmentationPoints!!) {
                                drawSketchBitmapAtPoint(pos.x, height - pos.y)
                            }
                        } else {
                            for (pt in pathValue.pencil_Points!!) {
                                mCanvas.drawBitmap(arrBitmap!![pt.bitmapId], pt.xPoint, pt.yPoint, mPaint)

                            }
                        }
                    }

                    22 -> {
                        setSketchStroke(pathValue)
                        if (pathValue.mRecogniseFit == true) {
                            val path = Path()
                            path.moveTo(pathValue.mFitPoints!![0].x, height - pathValue.mFitPoints!![0].y)

                            for (pos in pathValue.mFitPoints!!) {
                                path.lineTo(pos.x, height - pos.y)
                            }
                            mCanvas.drawPath(path, mPaint!!)

                        } else {
                            mCanvas.drawPath(pathValue.mPath!!, mPaint!!)
                        }
                    }
                    44 -> if (pathValue.arrHighlighter_Paths != null && pathValue.arrHighlighter_Paths!!.size > 0) {
                        setSketchStroke(pathValue)
                        if (pathValue.mRecogniseFit == true) {
                            val path = Path()
                            path.moveTo(pathValue.mFitPoints!![0].x, height - pathValue.mFitPoints!![0].y)
                            for (pos in pathValue.mFitPoints!!) {
                                path.lineTo(pos.x, height - pos.y)
                            }
                            mCanvas.drawPath(path, mPaint!!)

                        } else {
                            for (pt in pathValue.arrHighlighter_Paths!!) {
                                mCanvas.drawPath(pt, mPaint!!)
                                invalidate()
                            }

                        }
                    }
                }
            }
            // The saved strokeSize is already scaled, so it is put back on the paint as it is.
            mPaint!!.strokeWidth = backStrokeSize.toFloat()
            setXfermode(backxferMode)
            // The style is restored from the last replayed path, or from the undone one when
            // nothing was replayed.
            setpaintStyleAndColor(lastPath, null)

        }
        invalidate()
    }

    /**
     * One committed stroke, or a clear marker, with the brush settings it was drawn with and what
     * is needed to replay it: the pen or eraser path, pencil stamps, highlighter pieces, or fitted
     * points stored with y measured from the bottom.
     */
    internal inner class MyPath(mColor: Int, mAlpha: Int, mSize: Int, mXfermode: Int, mPaintmode: Int, mPath: Path, colorFilter: ColorFilter?, pencil_Points: ArrayList<pencilPoint>?, arrHighlighter_Paths: ArrayList<Path>?, canvasType: Int, mRecogniseFit: Boolean?, mFitPoints: List<PointF>?, mAugmentationPoints: ArrayList<PointF>?) {
        internal var mColor: Int = 0
        internal var mAlpha: Int = 0
        internal var mSize: Int = 0
        internal var mXfermode: Int = 0
        internal var mPaintmode: Int = 0
        var mPath: Path
        internal var colorFilter: ColorFilter? = null
        internal var pencil_Points: ArrayList<pencilPoint>? = null
        internal var arrHighlighter_Paths: ArrayList<Path>? = null
        internal var canvasType: Int = 0
        var mRecogniseFit: Boolean? = false
        var mFitPoints: List<PointF>? = null
        var mAugmentationPoints :ArrayList<PointF>? = null
        internal var pathId: Int = 0
        internal var savedBitmap: Bitmap? = null

        init {
            this.mColor = mColor
            this.mAlpha = mAlpha
            this.mSize = mSize
            this.mXfermode = mXfermode
            this.mPaintmode = mPaintmode
            this.mPath = mPath
            this.colorFilter = colorFilter
            this.pencil_Points = pencil_Points
            this.arrHighlighter_Paths = arrHighlighter_Paths
            this.canvasType = canvasType
            this.mRecogniseFit = mRecogniseFit
            this.mFitPoints = mFitPoints
            this.mAugmentationPoints = mAugmentationPoints
            // Numbered in creation order across the view's life; the counter is never reset.
            this.pathId = pathIdIncrement++
        }
    }

    /**
     * Tool settings captured when a shape is recognised. drawSketch uses its xfermode, colour,
     * alpha and filter to restore mPaint after rebuilding, and the shape editors change its colour
     * and size.
     */
    internal inner class SketchParam(
            var mRecognise: Boolean,
            var mColor: Int,
            var mAlpha: Int,
            var mSize: Int,
            var mXfermode: Int,
            var mPaintmode: Int,
            var mPath: Path,
            var colorFilter: ColorFilter?,
            var pencil_Points: ArrayList<pencilPoint>?,
            var arrHighlighter_Paths: ArrayList<Path>?,
            var canvasType: Int?) {

        var pathId: Int = 0
        var savedBitmap: Bitmap? = null
    }


    /**
     * Both the stylus tip and the stylus eraser end count as stylus input.
     */
    private fun isStylusTool(toolType: Int): Boolean {

        return when (toolType) {
            MotionEvent.TOOL_TYPE_STYLUS -> {
                return true
            }
            MotionEvent.TOOL_TYPE_ERASER -> {
                return true
            }
            else -> false
        }
    }

    private fun <T : Throwable> rethrow(baseEx: Throwable):Nothing{
        throw baseEx
    }

    /**
     * This method returns the display rotation
     * @param rotation Device screen angle
     * @return Rotaion value of particular angle([-90,0,90,180])
     */
    private fun displayRotation(rotation: Int) : Int {
        return when (rotation){
            Surface.ROTATION_0 -> {
                0
            }
            Surface.ROTATION_90 -> {
                -90
            }
            Surface.ROTATION_180 -> {
                180
            }
            Surface.ROTATION_270 -> {
                90
            }
            else -> 0
        }
    }
}
