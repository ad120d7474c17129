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
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil
import kotlin.Pair

class PaintView @JvmOverloads constructor(context: Context) : View(context) {
    private var isTouchMoveExecuted: Boolean = false
    private var sessionEraseBackupBitmap: Bitmap? = null
    private var sessionEraseBackupSavedBg: Bitmap? = null
    private var sessionEraseBackupTotalCount: Int = 0
    private var hasSessionEraseBackup: Boolean = false
    private var viewModeListener: ViewModeListener? = null
    
    private var undoRedoListener: UndoRedoListener? = null


    companion object {
        private val UNDOLIMIT = 0
    }

    // Bitmap the strokes are drawn into.
    private var mBitmap: Bitmap?=null

    private var mBgBitmap: Bitmap?=null

    //used to cache the bg bitmap to undo operation.
    private var savedBgBitmap: Bitmap?=null
    private var savedCanvas : Canvas? = null

    // Stroke currently being drawn.
    private var mPath: Path? = null


    private var mRectF: RectF? = null
    private var mPaint: Paint? = null

    private var mStrokeColor = Color.BLACK
    private var mStrokeAlpha:Int = 255

    private var mXfermode = 1

    private var mColorFilter : ColorFilter? = null

    var paintMode = 33
        private set

    private var mPausePaint = false

    private var savedUndoPaths = ArrayList<MyPath>()

    private val arrIndexes : ArrayList<ClearImageIndex> = ArrayList()

    private val mPaths : ArrayList<MyPath> = ArrayList()

    private val mPathBuf : ArrayList<MyPath> = ArrayList()

    private var mCanvas = Canvas()
    private var drawMatrix: Matrix = Matrix()

    var strokeSize = 3
        private set
    private var totalPathsCount = 0
    private val sessionEraseBackupPaths = ArrayList<MyPath>()
    private val sessionEraseBackupPathBuf = ArrayList<MyPath>()
    private val sessionEraseBackupIndexes = ArrayList<ClearImageIndex>()


    internal var gestureDetector: GestureDetector


    var longPressToast = false
        private set
    var moveStart = false
        private set
    var moveEnd = false
        private set
    private var shapeRecognition: Boolean = false
    private var falseMoveShape: Boolean = false
    val sketches : List<Any> = listOf()
    val sketchesRecog : List<Boolean> = listOf()
    private var motionTouchEventX = 0F
    private var motionTouchEventY = 0F
    private var points : MutableList<PointF> = mutableListOf()
    private var drawnPoints : MutableList<Pair<PointF, PointF>> = mutableListOf()
    val sketchesListener : MutableLiveData<Int> = MutableLiveData()
    var arrayList: java.util.ArrayList<Int> = java.util.ArrayList()
    lateinit var countDownTimer: CountDownTimer

    val isAutoSaveImgChanged: Boolean
        get() {
            var isImgChanged = false
            // Compares against the path snapshot taken for undo; any change in count counts as a
            // change to the image.
            if (savedUndoPaths != null && mPaths != null && savedUndoPaths.size != mPaths.size) {
                isImgChanged = true
            }
            return isImgChanged
        }

    val isBackgroundBitmapExists: Boolean
        get() = savedBgBitmap != null

    val isExecuteAutoSave: Boolean
        get() = mPaths != null && mPaths.size > 0 || savedBgBitmap != null


    /**
     * Type 88 marks a path that clears the canvas.
     */
    val isLastPathClear: Boolean
        get() = if (!mPaths.isEmpty()) {
            mPaths[mPaths.size - 1].canvasType == 88
        } else false


    /**
     * Runs only when more than one path exists beyond the limit. The oldest path is flattened into
     * the cached background, and then the path list and indexes are reset.
     */
    fun createBackgroundImage() {
        if (mPaths!=null && mPaths.size - 1 > UNDOLIMIT) {
            if(savedBgBitmap == null){
                savedCanvas = Canvas()
                // The background bitmap is created on first use at the view's current size and
                // receives the oldest path.
                savedBgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                savedCanvas = Canvas(savedBgBitmap!!)
                setBackgroundBitmap(savedCanvas!!)
                setPath(mPaths[0],Paint())
            }else{
                val myPath = mPaths[0]
                // If the oldest path is a clear, the cached background is replaced with a blank
                // bitmap instead of drawing the clear.
                if(myPath.canvasType == 88){
                    savedBgBitmap!!.recycle()
                    savedBgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    savedCanvas!!.setBitmap(savedBgBitmap)

                }else{
                    setPath(myPath, Paint())
                }
            }
            removePathandResetIndexArray()
        }
    }

    /**
     * Clears the in-progress stroke and all gesture flags without committing anything to the path
     * history.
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
     * Returns false when there is nothing to erase. Otherwise the bitmap, background, path lists,
     * indexes and count are backed up before clearing, and the backup is marked as valid.
     */
    fun eraseSessionStrokes(): Boolean {
        if (mPaths.isEmpty() && savedBgBitmap == null) {
            return false
        }

        // The old bitmap object itself is kept, not copied; a fresh bitmap is created below, so
        // the backup is never drawn over.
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
        // This relies on onSizeChanged having already created the bitmap.
        mBitmap = Bitmap.createBitmap(mBitmap!!.width, mBitmap!!.height, Bitmap.Config.ARGB_8888)
        mCanvas.setBitmap(mBitmap)
        setBackgroundBitmap(mCanvas)
        invalidate()
        return true
    }

    fun getAreaFromPath(sourcePath: Path): RectF? {
        val f = RectF()
        sourcePath.computeBounds(f, true)
        return f
    }

    fun getColorForShape(pathIndex: Int) = mPaths[pathIndex].mColor

    fun getCurveDistance(startX: Float, startY: Float, controlPointX: Float, controlPointY: Float, endX: Float, endY: Float): Double {
        var curveDist = 0.0
        var distX = startX
        var distY = startY
        var looper = 0.1f

        // approximates the length of a quadratic curve by summing 10 straight segments
        var counter = 0
        while (counter < 10) {
            // Accumulated 0.1f steps can drift slightly past 1.0 by the tenth pass, so t is
            // clamped to keep the final sample on the curve's end point.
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

    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        val imageAspectRatio = image.width.toFloat() / image.height.toFloat()
        var width = maxSize
        var height = maxSize
        // The aspect ratio is always positive for a non-empty image, so the height is always the
        // side that gets scaled.
        if (imageAspectRatio > 0) {
            height = (maxSize / imageAspectRatio).toInt()
        } else {
            width = (maxSize * imageAspectRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * The bitmap must not be null; it is scaled to fit the sketch display area.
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
     * Fits the image inside the view while keeping its aspect ratio. For example, a 200x100 image
     * in a 400x400 view gives scales 2 and 4, so the size becomes 400x200.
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
     * Type 2 is the eraser: its stroke is drawn into the backing bitmap so it removes pixels,
     * while other strokes are drawn only on the screen canvas until committed.
     */
    override fun onDraw(canvas: Canvas) {
        if(mBitmap == null) {
            return
        }
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)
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
            // The color filter applies only in mode 33.
            if (paintMode != 33) {
                mPaint!!.colorFilter = null
            } else {
                mPaint!!.colorFilter = mColorFilter
            }
            canvas.drawPath(mPath!!, mPaint!!)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The backing bitmap is created once, on the first non-zero size; later size changes keep
        // the existing bitmap and its drawing.
        if (width > 0 && height > 0 && mBitmap == null) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            mCanvas = Canvas(mBitmap!!)
            mCanvas.setMatrix(drawMatrix)
            setBackgroundBitmap(mCanvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(gestureDetector.onTouchEvent(event)){
            return true
        }

        if(mPausePaint) return false
        motionTouchEventX = event.x
        motionTouchEventY = event.y


        var x: Float
        var y: Float
        val matrixValues = FloatArray(9)
        drawMatrix.getValues(matrixValues)
        val translateX = matrixValues[Matrix.MTRANS_X] * -1
        val translateY = matrixValues[Matrix.MTRANS_Y] * -1
        val scaleX = matrixValues[Matrix.MSCALE_X]
        val scaleY = matrixValues[Matrix.MSCALE_Y]

        // Before layout the width and height are 0, so display metrics are used to keep the
        // mapping from collapsing to zero.
        val viewWidth = if (width > 0) width.toFloat() else DisplayUtils.getDisplayWidth(context, NBUtil.isMultiWindow(context)).toFloat()
        val viewHeight = if (height > 0) height.toFloat() else DisplayUtils.getDisplayHeight(context).toFloat()

        // map the touch point into the zoomed and panned canvas coordinates
        if(rotation == 180f){
            // At a rotation of 180 the view's axes are reversed, so the pan offset is subtracted
            // from the touch point instead of added to it.
            x = (event.x - (translateX - (viewWidth * scaleX - viewWidth) / 2) / scaleX).toInt().toFloat()
            y = (event.y - (translateY - (viewHeight * scaleY - viewHeight) / 2) / scaleY).toInt().toFloat()
        }else{
            // The offset accounts for zoom around the view centre: with width 1000 and scale 2,
            // (1000*2 - 1000)/2 = 500 is removed from the pan before dividing by the scale.
            x = ((translateX - (viewWidth * scaleX - viewWidth) / 2) / scaleX + event.x).toInt().toFloat()
            y = ((translateY - (viewHeight * scaleY - viewHeight) / 2) / scaleY + event.y).toInt().toFloat()
        }

        // In mode 55 with nothing drawn and no background there is nothing to act on, so the touch
        // is consumed without starting a stroke.
        if (mBgBitmap == null
                && mPaths.isEmpty()
                && paintMode == 55) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The stylus callback fires before the touch-down callback.
                if(isStylusTool(event.getToolType(event.actionIndex))){
                    viewModeListener?.onStylusUsed()
                }
                viewModeListener?.onTouchDown()
                enableEditModeFromParent()

                this.setToolStroke()

                touchDown(x, y)
                falseMoveShape = false
            }
            MotionEvent.ACTION_MOVE -> if (!falseMoveShape) {
                touchMove(x, y, event.eventTime)
            }
            MotionEvent.ACTION_UP -> {
                if (this::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
                points.clear()
                drawnPoints.clear()
                moveStart = false
                longPressToast = false

                // When a shape was recognised the stroke is not committed here, and undo and redo
                // states are left as they are.
                if(!shapeRecognition){
                    touchUp(x, y, false, null, null)
                    undoRedoListener!!.setActiveUndo(true)
                    undoRedoListener!!.setActiveRedo(false)
                }else{
                    shapeRecognition = false
                }
                // The stroke buffer is emptied at the end of every gesture, so each stroke starts
                // with an empty buffer.
                mPathBuf.clear()
                // In mode 44 a tap with no movement returns before the partial invalidate below
                // and keeps the move flag unchanged.
                if(paintMode == 44 && !isTouchMoveExecuted){
                    return true
                }
                isTouchMoveExecuted = false                    }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture is committed only if it actually moved; a cancelled tap
                // leaves no stroke and no undo change.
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

        // The bounds are written into the shared rect, which the invalidate step below reads
        // without a null check.
        val rectF = mRectF
        if (rectF != null) {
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

    interface ViewModeListener{
        fun enableEditMode()
        fun showFormatOptionsForAutoDetectedShapes(shapeIndex: Int, pathIndex : Int)
        fun onLongPress()
        fun onTouchDown()
        fun generateShape(detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float)
        fun generateShape(detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float, alpha: Float, strokeWidth: Float)
        fun onStylusUsed() {

        }
    }
}
