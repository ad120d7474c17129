package com.zoho.notebook.handdraw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import java.util.ArrayList
import kotlin.math.atan2

@Suppress("NAME_SHADOWING", "LocalVariableName", "RemoveExplicitTypeArguments", "FunctionName")
@SuppressLint("ClickableViewAccessibility")
class PaintView : View {

    inner class DrawPoint {
        internal var pointX: Float = 0.toFloat()
        internal var pointY: Float = 0.toFloat()
    }

    interface UndoRedoListener {
        /**
         * isToCheckWithMS defaults to false, so existing callers that pass only enable keep
         * working.
         */
        fun setActiveUndo(enable: Boolean, isToCheckWithMS: Boolean = false)

        fun setActiveRedo(enable: Boolean, isToCheckWithMS: Boolean = false)
    }

    interface ViewModeListener {
        /**
         * Called when the user touches down on the canvas
         */
        fun onTouchDown()

        /**
         * This will be used when user tries to draw select a tool(If ViewMode is active) - we will enable edit mode
         */
        fun enableEditMode()

        fun generateShape(detectedShapeName: String, leftCoordinate : Float , topCoordinate : Float , width: Float , height: Float)

        /**
         * @param detectedShapeName : name of the detected shape
         * @param leftCoordinate : left coordinate of the detected shape
         * @param topCoordinate : top coordinate of the detected shape
         * @param width : width of the detected shape
         * @param height : height of the detected shape
         * @param alpha : alpha of the detected shape
         * @param strokeWidth : stroke width of the detected shape
         */
        fun generateShape(detectedShapeName: String, leftCoordinate : Float , topCoordinate : Float , width: Float , height: Float, alpha : Float, strokeWidth: Float)

        fun showFormatOptionsForAutoDetectedShapes(shapeIndex : Int, pathIndex: Int)

        fun onLongPress()

        /**
         * Has an empty default body, so implementers need not override it.
         */
        fun onStylusUsed() {}
    }

    internal inner class FloatPoint(var x: Float, var y: Float)

    /*Dynamic Fit*/
    private var pathIdIncrement: Int = 0

    private var mPath: Path? = null

    internal inner class ClearImageIndex {
        var index: Int = 0
        var canvasType: Int = 0
    }

    /**
     * This constructor alone runs init(), after delegating to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    /**
     * Both stylus tip and stylus eraser count as stylus input; finger and mouse do not.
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

    private var mXfermode: Int = 1

    companion object {
        internal var constTVal: Float = 0.0f

        fun angleOf(firstPointX: Float, firstPointY: Float, secOndPointX: Float, secondPointY: Float): Double {
            // math.atan2 returns the angle measured counterclockwise from the positive x-axis between the positive x-axis and the point
            val a = Math.toDegrees(atan2((firstPointY - secondPointY).toDouble(), (secOndPointX - firstPointX).toDouble()))
            // atan2 yields -180..180 degrees; adding 360 to negatives maps the result to 0..360.
            // The y difference is first minus second because screen y grows downward, so a point
            // straight above the first one gives 90.
            return if (a < 0) a + 360 else a
        }

        /**
         * Returns a new bitmap rotated about its origin with filtering on; the source is left
         * unchanged. For 90 or 270 degrees the result has width and height swapped.
         */
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }

    internal inner class pencilPoint {
        internal var xPoint: Float = 0.toFloat()
        internal var yPoint: Float = 0.toFloat()
        internal var bitmapId: Int = 0
    }


    /**
     * Throws the given throwable unchanged; the type parameter T plays no part in what is thrown.
     */
    private fun <T : Throwable> rethrow(baseEx: Throwable):Nothing{
        throw baseEx
    }

    /**
     * Unlike MyPath, pathId is not assigned on construction and stays 0 until set.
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
     * Constructor values are copied into the fields in init; pathId is not a parameter and always
     * comes from the shared counter of the enclosing view.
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
            // Each MyPath takes the current counter value and then advances it, so paths built
            // from this view get consecutive ids in creation order, starting from 0. The counter
            // is never reset here, so ids stay unique for the life of the view.
            this.pathId = pathIdIncrement++
        }
    }

    /**
     * This method returns the display rotation
     * @param rotation Device screen angle
     * @return Rotaion value of particular angle([-90,0,90,180])
     */
    private fun displayRotation(rotation: Int) : Int {
        // Screen rotation is mapped to the angle that counters it: ROTATION_90 gives -90 and
        // ROTATION_270 gives 90. Unknown values fall back to 0.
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
