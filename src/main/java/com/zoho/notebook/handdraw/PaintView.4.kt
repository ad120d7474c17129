package com.zoho.notebook.handdraw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.library.shaperecognition.Shapes
import com.library.shaperecognition.models.Shape
import com.zoho.notebook.common.shapes.Sketch
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils

class PaintView : View {

    private var drawnPoints: MutableList<Pair<PointF, PointF>> = mutableListOf()
    private var timeStamps: MutableList<Float> = mutableListOf()
    private var points: MutableList<PointF> = mutableListOf()
    private var strokeSize = 3
    private var mStrokeAlpha: Int = 255
    private var mStrokeColor: Int = Color.BLACK
    private var shapeRecognition = false
    var longPressToast = false
    var moveStart: Boolean = false
    private var isTouchMoveExecuted = false
    private var totalPathsCount = 0

    private var mX = -1f
    private var mY = -1f
    private var prePreviousX: Float = -1f
    private var prePreviousY: Float = -1f
    private var currentX = 0f
    private var currentY = 0f
    private var touch_tolerance = 5f
    private val touchTolerance: Int
    private var arrPencilPoints = arrayListOf<pencilPoint>()
    private var arrHighlighterPaths = arrayListOf<Path>()
    private var paintMode = 33

    private val arrIndexes = arrayListOf<ClearImageIndex>()
    private val mPaths = arrayListOf<MyPath>()
    private var mBitmap: Bitmap? = null
    private var mBgBitmap: Bitmap? = null
    private var mCanvas = Canvas()

    inner class ClearImageIndex {
        var index: Int = 0
        var canvasType = 0
    }

    inner class DrawPoint {
        internal var pointX: Float = 0f
        internal var pointY: Float = 0f
    }

    private var mPausePaint = false
    private var startTime: Long = 0

    private var mXfermode = 1


    private var mColorFilter: ColorFilter? = null
    private var mPaint: Paint? = null
    private var mPath: Path? = null


    private val sketches: MutableList<Any> = mutableListOf()

    private val sketchesListener = MutableLiveData<Int>()

    private val sketchParamList = arrayListOf<SketchParam>()

    fun clearAll(canUndo: Boolean) {
        if (!mPaths.isEmpty() || mBgBitmap != null) {
            var ind = ClearImageIndex()
            // The marker records the position in mPaths where the clear happens, so history before
            // it can be skipped.
            ind.index = mPaths.size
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
        // mPath must already be set, and mBitmap must exist because its size is reused for the
        // fresh bitmap.
        mPath!!.reset()
        mPausePaint = false
        // A new blank bitmap of the same size replaces the old one instead of erasing it, so
        // existing snapshot bitmaps are not changed.
        mBitmap = Bitmap.createBitmap(
            mBitmap!!.getWidth(),
            mBitmap!!.getHeight(),
            Bitmap.Config.ARGB_8888
        )
        mCanvas.setBitmap(mBitmap)
        invalidate()
    }

    private fun touchMove(
        x: Float,
        y: Float,
        eventTime: Long
    ) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)
        // Moves smaller than touch_tolerance on both axes are ignored; the last point is kept so
        // small movements add up until one axis reaches the tolerance.
        if (dx >= touch_tolerance || dy >= touch_tolerance) {
            moveStart = true
            when (paintMode) {
                22 -> {
                    isTouchMoveExecuted = true
                    // The curve ends at the midpoint of the previous and current points, using the
                    // previous point as the control point; for example mX = 10 and x = 20 gives an
                    // end point at x = 15.
                    mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                }
                55 -> {
                    isTouchMoveExecuted = true
                    mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                }
                44 -> {
                    // The marker curve needs the point before the previous one, so the first
                    // accepted move in mode 44 only updates the stored points.
                    if (prePreviousY != -1f) {
                        isTouchMoveExecuted = true
                        drawMarkerCubicCurve(prePreviousX, prePreviousY, mX, mY, x, y)
                    }
                }
                33 -> {
                    if (prePreviousY != -1f && prePreviousX != -1f) {
                        val previousPoint = getMidPoint(prePreviousX, prePreviousY, mX, mY)
                        val point2 = getMidPoint(mX, mY, x, y)

                        this.drawBitmapsAsCurve(point2.pointX, point2.pointY, mX, mY, previousPoint.pointX, previousPoint.pointY, false, false)
                    } else {
                        // With no earlier point yet, the first segment is drawn from the current
                        // point toward the previous one through their midpoint.
                        this.drawBitmapsAsCurve(x, y, (x + mX) / 2, (y + mY) / 2, mX, mY, true, false)
                    }
                    isTouchMoveExecuted = true
                }
            }
            // The previous point is shifted before mX and mY are updated so the next call has
            // three consecutive points.
            prePreviousX = mX
            prePreviousY = mY
            mX = x
            mY = y
            // Mode 55 strokes are not sampled for shape recognition.
            if (paintMode != 55) touchShapeMove(x, y)
        }
    }

    private fun touchShapeMove(
        x: Float,
        y: Float
    ) {
        val dx = Math.abs(x - currentX)
        val dy = Math.abs(y - currentY)
        if (dx >= touchTolerance || dy >= touchTolerance) {
            // Each sample stores the raw point and its midpoint with the last sampled point.
            drawnPoints.add(PointF(x, y) to PointF((x + currentX) / 2, (y + currentY) / 2))

            currentX = x
            currentY = y

            // y is flipped against the view height so recognition gets points with y increasing
            // upward.
            points.add(PointF(x, height - y))

        }
        // A timestamp is added on every accepted move, even when the point is too close to be
        // sampled, so timeStamps can outgrow points.
        timeStamps.add((System.currentTimeMillis() - startTime).toFloat())
        invalidate()
    }

    var arrayList: ArrayList<Int> = arrayListOf()

    private fun touchShapeStart(x: Float, y: Float) {
        currentX = x
        currentY = y
        // The first point is always recorded without a tolerance check.
        points.add(PointF(x, height - y))
        drawnPoints.add((PointF(x, y) to PointF(x, y)))
        startTime = System.currentTimeMillis()
        timeStamps.add((System.currentTimeMillis() - startTime).toFloat())

        // Treats the stroke as a long press once the drawn point count stops growing between ticks
        setCountDownTimer(object : CountDownTimer(10000, 300) {
            override fun onFinish() {
                getCountDownTimer().cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                // longPressToast is set once recognition has fired, so later ticks do nothing
                // until touchShapeUp resets it.
                if (moveStart && !longPressToast) {
                    arrayList.add(drawnPoints.size)
                    // Fires only after at least three ticks, when the last two recorded counts
                    // match each other and the current point count, so the stroke must hold still
                    // for roughly two 300 ms ticks after moving before it is treated as a long
                    // press.
                    if (arrayList.size > 2 && arrayList[arrayList.size - 1] == drawnPoints.size && arrayList[arrayList.size - 1] == arrayList[arrayList.size - 2]) {
                        longPressToast = true
                        // Recognition runs only when the shape detection feature flag is enabled
                        // and IAUtils reports the service as available; otherwise the stroke is
                        // still recorded with mRecognise false.
                        touchShapeUp(
                            PaidFrameworkUtils.getInstance()
                                .isFeatureEnabled("com.zoho.notebook.askzia.shape_detection") && IAUtils.isNotebookIAAvailable()
                        )
                        getCountDownTimer().cancel()
                    }
                }
            }
        })
        getCountDownTimer().start()
    }

    private fun touchShapeUp(mRecognise: Boolean) {
        sketchesListener.value = sketches.size

        // Fewer than three sampled points skips recognition entirely; the shared state is still
        // cleared below.
        if (points.size >= 3) {

            val annotation = recogniseAndFit()
            // fitPoints is a private field read by reflection; any failure falls back to an empty
            // list instead of throwing.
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

            // Each pass roughly doubles the list (n points become 2n - 1) until it has at least as
            // many points as arrPencilPoints; for example 3 fit points become 5, then 9. An empty
            // fit list would make augmentation call last() on an empty list.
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
                // The enum constant is matched by its string form against the name read through
                // getName, so a name with no matching constant leaves shapes null and no Sketch is
                // added.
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
            sketchParamList.add(mSketchParam)

            Log.d("DynamicFeature", "mRecognise: ${mSketchParam.mRecognise}")

            if (mSketchParam.mRecognise) {
                try {
                    val freeFormEnumConstants = Shapes::class.java.enumConstants
                    Log.d("DynamicFeature", "Shapes Enum Constants: ${freeFormEnumConstants.joinToString()}")
                    // Free form results are not redrawn as shapes and clear the shapeRecognition
                    // flag.
                    val freeForm = freeFormEnumConstants.firstOrNull { "$it" == "FreeForm" }
                    Log.d("DynamicFeature", "Free Form Enum: $freeForm")
                    if (annotationName == "$freeForm") {
                        Log.d("DynamicFeature", "Free Form Shape: $annotationName")
                        shapeRecognition = false
                    } else {
                        Log.d("DynamicFeature", "Recognising Shape: $annotationName")
                        if (paintMode == 33 && (annotationName == "Circle" || annotationName == "Ellipse" || annotationName == "Arc")) {
                            // The reduce step is given the integer ratio of augmented points to
                            // pencil points; for example 18 augmented points over 5 pencil points
                            // gives 3.
                            augmentationReducePoints(cleanedFitPoints, cleanedFitPoints.size / arrPencilPoints.size)
                        }
                        // In mode 44 only a recognised Line goes on to be redrawn; any other shape
                        // returns here, before the shared cleanup at the end of this method.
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
                        // fitPoints is cast to ArrayList here, so this relies on the reflected
                        // field holding an ArrayList or on the fallback list created above.
                        touchUp(x, y, true, fitPoints, fitPoints as ArrayList<PointF>)
                        shapeRecognition = true
                        if (sketches.isNotEmpty()) {
                            drawSketch(mCanvas, sketches.last(), mSketchParam)
                        }
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                    Log.e("DynamicFeature", "Error accessing Shapes enum: ${e.message}")
                }
            }
        }
        // Always runs, including after recognition, so the next stroke starts with empty point
        // lists and reset long press flags.
        points.clear()
        drawnPoints.clear()
        moveStart = false
        longPressToast = false
        invalidate()
    }
    private fun touchUp(
        x: Float,
        y: Float,
        shapeRecognition: Boolean,
        fitPoints: List<PointF>,
        augmentationPoints: ArrayList<PointF>
    ) {

        var canvasType = 66
        var myPath: MyPath? = null

        // Every IMAGE_INDEX paths, the entry is marked 77 and a bitmap snapshot is saved below, so
        // undo can restart from that snapshot instead of replaying every earlier path.
        if (mPaths.size > 0 && totalPathsCount % (IMAGE_INDEX) == 0) {
            var ind = ClearImageIndex()
            ind.index = mPaths.size
            ind.canvasType = 77 // new image
            arrIndexes.add(ind)
            canvasType = 77 // new image
        }
        when (paintMode) {
            44 -> {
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
                // In mode 33 a tap with no move draws a single stamp at the touch point.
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
                // A tap with no movement leaves an empty path, so a one pixel line is added to
                // make the dot visible.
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
            if (myPath.canvasType == 77)
                // Copies the current bitmap so the snapshot no longer follows later drawing on
                // mBitmap.
                myPath.savedBitmap = Bitmap.createBitmap(mBitmap!!)
        }
        mPath!!.reset()
        createBackgroundImage()
    }
    /**
     * Inserts the midpoint between each neighbouring pair, turning n points into 2n - 1; for
     * example (0,0),(4,2) becomes (0,0),(2,1),(4,2).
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
     * shapeIndex and pathIndex must be valid for their lists. The edited entries are moved to the
     * end of their lists, so both indexes refer to different items afterwards.
     */
    fun changeColorForShapeIndex(color: Int, shapeIndex: Int, pathIndex: Int) {
        var drawable = sketches[shapeIndex]
        var drawableParam = sketchParamList[shapeIndex]
        var mPath = mPaths[pathIndex]
        mPath.mColor = color
        drawableParam.mColor = color
        mPath.colorFilter = LightingColorFilter(color, color)
        // Removal happens after the read above; the same objects are appended again so they are
        // drawn last.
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
     * Same reordering as the colour change: the edited path, sketch and parameters move to the end
     * of their lists.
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
}
