package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View
import com.zoho.notebook.nb_core.utils.DisplayUtils

class PaintView : View {
    private var strokeSize = 3

    private var mXfermode = 1
    private var mSmoothingRatio = 0f
    private var mStrokeAlpha = 0x000000FF
    private var paintMode = 0x00000021
    private var mPath: Path? = null

    inner class ClearImageIndex {
        var index: Int = 0
        var canvasType: Int = 0
    }

    private var mStrokeColor = -0x1000000
    private var mPaint: Paint? = null
    private var mBitmap: Bitmap? = null
    private var mColorFilter: ColorFilter? = null
    private var mCanvas: Canvas = Canvas()
    private var totalPathsCount: Int = 0
    private val arrIndexes = ArrayList<ClearImageIndex>()

    var mScaleFactor = 1.0f
        private set
    private var mScalePointX: Float = 0.toFloat()
    private var mScalePointY: Float = 0.toFloat()
    internal var drawMatrix = Matrix()
    private var touch_tolerance = 5.0f

    private var resized_pencil_bitmap: Bitmap? = null
    private val pencil_bitmap_array = intArrayOf(R.drawable.pencil_10, R.drawable.pencil_9, R.drawable.pencil_8, R.drawable.pencil_7, R.drawable.pencil_6, R.drawable.pencil_5,
            R.drawable.pencil_4, R.drawable.pencil_3, R.drawable.pencil_2, R.drawable.pencil_1)
    private var arrBitmap: ArrayList<Bitmap>? = null

    private val mPaths = ArrayList<MyPath>()
    private val mPathBuf = ArrayList<MyPath>()
    private var savedBgBitmap: Bitmap? = null

    private var currentMode: Int = 0
    private var currentPencilWidth: Int = -1
    private var moveStart: Boolean = false
    private var moveEnd: Boolean = false

    private var viewModeListener: ViewModeListener? = null
    private var undoRedoListener: UndoRedoListener? = null
    private var viewRotated = false
    private var longPressToast = false

    interface ViewModeListener {
        fun onTouchDown()
        fun onLongPress()
        fun enableEditMode()
        fun generateShape(detectedShapeName:String,leftCoordinate:Float,topCoordinate:Float,width:Float,height:Float)
        fun generateShape(detectedShapeName:String,leftCoordinate:Float,topCoordinate:Float,width:Float,height:Float,alpha:Float,strokeWidth:Float)
        fun showFormatOptionsForAutoDetectedShapes(shapeIndex: Int, pathIndex :Int)
        fun onStylusUsed(){}
    }

    interface UndoRedoListener {
        fun setActiveUndo(canvasModified:Boolean,isSave: Boolean)
        fun setActiveRedo(canvasModified: Boolean, isSave: Boolean = false)
    }

    constructor(context: Context) : this(context, null) {
        init()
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

    /**
     * Paint modes handled: 22 is a plain stroke, 44 is a filled stroke at alpha 100, 33 tints
     * pencil bitmaps with a LightingColorFilter, and any other value is a full-alpha stroke.
     * mPaint must be set before this is called.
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
                setStrokeAlpha(100)
                mPaint!!.alpha = mStrokeAlpha
                mPaint!!.colorFilter = null
                setColorFilter(null)
            }
            33 -> {
                mPaint!!.alpha = mStrokeAlpha
                // Using the stroke colour as both multiplier and addend means pencil bitmaps pick
                // up the current colour, so setStrokeColor must come before setPaintMode(33).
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

    fun setPencilWidth(strokeWidth: Int) {

        // The ten pencil bitmaps are decoded and resized only when the width changes. A repeated
        // width keeps the existing list.
        if (currentPencilWidth != strokeWidth) {
            currentPencilWidth = strokeWidth
            arrBitmap = ArrayList()
            for (i in pencil_bitmap_array.indices) {
                val pencil_bitmap = BitmapFactory.decodeResource(resources, pencil_bitmap_array[i])
                resized_pencil_bitmap = getResizedBitmap(pencil_bitmap, currentPencilWidth)
                arrBitmap!!.add(resized_pencil_bitmap!!)
            }
        }

    }

    fun setRotateCanvas(angle: Int) {

        // Rotation pivots on the centre of the canvas bitmap, and the current bitmap is drawn back
        // through the rotated matrix.
        drawMatrix.setRotate(angle.toFloat(), (mCanvas.width / 2).toFloat(), (mCanvas.height / 2).toFloat())
        mCanvas.drawBitmap(mBitmap!!, drawMatrix, null)

    }

    fun setScalingFactor(scaleFactor: Float, scalePointX: Float, scalePointY: Float, matrix: Matrix) {
        mScaleFactor = scaleFactor
        mScalePointX = scalePointX
        mScalePointY = scalePointY
        drawMatrix = matrix
    }

    fun setSmoothingRatio(ratio: Float) {
        // The ratio is clamped to the range 0 to 1. For example, 1.4 becomes 1 and -0.2 becomes 0.
        mSmoothingRatio = Math.max(Math.min(ratio, 1.0f), 0.0f)
    }

    fun setStrokeAlpha(alpha: Int) {
        mStrokeAlpha = alpha
    }

    fun setStrokeColor(color: Int) {
        mStrokeColor = color
    }

    fun setStrokeSize(size: Int) {
        // The size is scaled by screen size and kept at 1 or more. Touch tolerance is a third of
        // it, but never below 1. For example, a size of 9 on a ratio of 1 gives a tolerance of 3.
        var strokeSize = (size / DisplayUtils.getCurrentScreenSize(context)).toInt()
        if (strokeSize < 1) strokeSize = 1
        this.strokeSize = strokeSize
        touch_tolerance = (strokeSize / 3.0f).coerceAtLeast(1f)
    }

    fun setToolStroke() {
        // Mode 2 is the eraser: opaque black with CLEAR, so every pixel under the stroke is
        // cleared and colour and alpha have no effect.
        if (mXfermode == 2) {
            setXfermode(2)
            mPaint!!.color = -0x1000000
            mPaint!!.alpha = 0xFF
            mPaint!!.strokeWidth = strokeSize.toFloat()
        } else {
            setXfermode(1)
            mPaint!!.color = mStrokeColor
            mPaint!!.alpha = mStrokeAlpha
            mPaint!!.strokeWidth = strokeSize.toFloat()
            // The colour filter stays on only for mode 33, so pencil tinting does not carry over
            // to other tools.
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

    fun setXfermode(xfermode: Int) {
        this.mXfermode = xfermode
        if (xfermode == 2) {
            // CLEAR writes transparent pixels. Any other value removes the xfermode and draws
            // normally.
            mPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            mPaint!!.xfermode = null
        }
    }

    /**
     * Pops the newest path onto the redo buffer, rebuilds the bitmap from the newest checkpoint,
     * or else from the saved background or a blank bitmap, and replays every later path. Brush,
     * eraser mode and stroke size are saved first and restored at the end, because replaying calls
     * setSketchStroke for each path.
     */
    fun undo() {

        if (!mPaths.isEmpty()) {
            // Removing the only remaining path leaves nothing to undo, so the undo control is
            // switched off before the removal.
            if (mPaths.size == 1) {
                undoRedoListener!!.setActiveUndo(false,true)
            }
            undoRedoListener!!.setActiveRedo(true)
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
            if (arrIndexes.size > 0) {
                val lastIndex = arrIndexes[arrIndexes.size - 1]
                // Replay starts just after the checkpointed path. For example, a checkpoint at
                // index 3 with six paths left replays indexes 4 and 5.
                index = lastIndex.index + 1
                // The stored bitmap is used only when that checkpoint path is still in mPaths;
                // otherwise a blank bitmap of the same size is made.
                if(lastIndex.canvasType== 77 && lastIndex.index<mPaths.size) {
                    // A copy is made, so later drawing never changes the bitmap kept on the path
                    // and the checkpoint can be reused by a later undo.
                    mBitmap = Bitmap.createBitmap(mPaths[lastIndex.index].savedBitmap!!)
                    mCanvas.setBitmap(mBitmap)
                }else{
                    // The size is read from mBitmap after recycle(). The new bitmap has that width
                    // and height, and the canvas moves to it before any drawing.
                    mBitmap!!.recycle()
                    mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
                    mCanvas.setBitmap(mBitmap)
                }
            }else if (savedBgBitmap != null){
                mBitmap = Bitmap.createBitmap(savedBgBitmap!!)
                mCanvas.setBitmap(mBitmap)
            }else{
                mBitmap!!.recycle()
                mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
                mCanvas.setBitmap(mBitmap)
                // With no checkpoint and no saved background, the background is painted onto the
                // new blank bitmap again before the paths are replayed.
                setBackgroundBitmap(mCanvas)

            }
            for (i in index until mPaths.size) {
                val pathValue = mPaths[i]
                // lastPath ends as the last replayed path, or the removed path if none were
                // replayed, and its style becomes the paint's after undo.
                lastPath = pathValue
                when (pathValue.mPaintmode) {

                    33 -> if (pathValue.pencil_Points != null && pathValue.pencil_Points!!.size > 0) {
                        setSketchStroke(pathValue)

                        if (pathValue.mRecogniseFit == true) {
                            for (pos in pathValue.mAugmentationPoints!!) {
                                // Augmentation points have y measured from the bottom, so they are
                                // flipped with height - y. Fit points at 284 and 299 are flipped
                                // the same way.
                                drawSketchBitmapAtPoint(pos.x, height - pos.y)
                            }
                        } else {
                            for (pt in pathValue.pencil_Points!!) {
                                // bitmapId indexes arrBitmap, which setPencilWidth fills, so that
                                // list must be built before pencil paths are replayed.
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
            // setStrokeSize divides by the screen size again, so the restored value can differ
            // from the saved strokeSize unless that ratio is 1.
            setStrokeSize(backStrokeSize)
            setXfermode(backxferMode)
            setpaintStyleAndColor(lastPath, null)

        }
        invalidate()
    }

    internal inner class MyPath{
        var mPaint: Paint? = null
        internal var mPaintmode = 0
        var mPath: Path? = null
        var strokealpha: Int = 0
        var strokeWidth: Int = 0
        val typeface: Int = 0
        internal var pencil_Points: ArrayList<pencilPoint>? = null
        internal var arrHighlighter_Paths: ArrayList<Path>? = null
        var isFill: Boolean = false
        var eraserPoint: PointF? = null
        var highlighter_rect: Rect? = null
        var mRecogniseFit: Boolean? = null
        var mAugmentationPoints: ArrayList<PointF>? = null

        var mFitPoints: List<PointF>? = null
        internal var canvasType: Int = 0
        /**
         * A checkpoint snapshot read by undo when a checkpoint entry of canvasType 77 points at
         * this path.
         */
        internal var savedBitmap: Bitmap? = null
    }

    internal inner class pencilPoint {
        internal var xPoint: Float = 0.toFloat()
        internal var yPoint: Float = 0.toFloat()
        internal var bitmapId: Int = 0
    }

    internal inner class SketchParam {
        var mStroke: Float = 0.toFloat()
        var mColor: Int = 0
        var mSketch: Boolean = false
    }

    internal inner class Stroke constructor() {
        internal var points: ArrayList<TimedPoint>? = null
        internal var strokeSize: Int = 0
        internal var strokeColor: Int = 0
        internal var strokeAlpha: Int = 0
    }
}
