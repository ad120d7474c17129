package com.zoho.notebook.handdraw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.nb_core.log.Log
import java.lang.reflect.Field
import java.util.Random

@StabilityInferred(parameters = 0)
class PaintView : View {
    private var mBitmap : Bitmap? = null
    private var mCanvas: Canvas = Canvas()
    private var mPath : Path? = null
    private var mPaint: Paint? = null
    private var strokeSize = 3

    private var previousX1Value = -1f
    private var previousY1Value = -1f
    private var previousX2Value = -1f
    private var previousY2Value = -1f
    private var xOffset = -1f
    private var yOffset = -1f
    private var angleBtwPoints = -1.0
    private var arrHighlighterPaths = ArrayList<Path>()

    private val mPaths: ArrayList<MyPath> = ArrayList()
    var viewModeListener: ViewModeListener? = null
    internal var arrBitmap: ArrayList<Bitmap>? = null
    private var savedBgBitmap: Bitmap? = null
    var falseMoveShape = false

    interface ViewModeListener {
        fun enableEditMode()
        fun generateShape(detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float)
        fun generateShape(detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float, alpha : Float, strokeWidth: Float)
        fun onTouchDown()
        fun onLongPress()
        fun onStylusUsed() {}

        fun showFormatOptionsForAutoDetectedShapes(shapeIndex : Int, pathIndex : Int)
    }


    inner class DrawPoint internal constructor() {
        internal var pointX: Float = 0.toFloat()
        internal var pointY: Float = 0.toFloat()
    }

    inner class pencilPoint {
        internal var bitmapId : Int = 0
        internal var xPoint = 0f
        internal var yPoint = 0f

    }

    private fun drawMarkerCubicCurve(prePreviousX: Float, prePreviousY: Float, previousX : Float, previousY : Float, currentX: Float, currentY: Float) {

        val midPoint1 = getMidPoint(prePreviousX, prePreviousY, previousX, previousY)
        val midPoint2 = getMidPoint(previousX, previousY, currentX, currentY)

        // Offsets are computed only once per stroke (xOffset starts at -1) so every segment of a
        // marker stroke keeps the same nib angle and width.
        if(xOffset == -1f){
            angleBtwPoints = angleOf(midPoint1.pointX, midPoint1.pointY, midPoint2.pointX, midPoint2.pointY).toDouble()
            val processedAngle = processAngle(angleBtwPoints.toInt())

            // xOffset and yOffset always sum to strokeSize; for example strokeSize 3 and a
            // processed angle of 30 give xOffset 1 and yOffset 2.
            xOffset = (strokeSize * processedAngle / 90).toFloat()
            yOffset = strokeSize - xOffset

            // The two edge points are 2*sqrt(x²+y²) apart, which can fall below strokeSize for
            // some splits; the stroke size is grown one step at a time until the marker edge is at
            // least strokeSize wide.
            while(getDistanceBtwPoints(midPoint1.pointX + xOffset, midPoint1.pointY + yOffset, midPoint1.pointX - xOffset, midPoint1.pointY - yOffset) < strokeSize){
                setStrokeSize(strokeSize + 1)
                xOffset = (strokeSize * processedAngle / 90).toFloat()
                yOffset = strokeSize - xOffset
            }
        }

        // Angles are expected in 0..360; a value outside every range draws no segment, yet the
        // path is still closed, stored and painted.
        if(angleBtwPoints >= 0.0 && angleBtwPoints <= 90.0)
            drawCubicPathFor0to90(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)
        else if(angleBtwPoints > 90.0 && angleBtwPoints < 180.0)
            drawCubicPathFor90to180(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)
        else if(angleBtwPoints >= 180 && angleBtwPoints <= 270.0)
            drawCubicPathFor180to270(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)
        else if(angleBtwPoints > 270.0 && angleBtwPoints < 360.0)
            drawCubicPathFor270to360(midPoint1.pointX, midPoint1.pointY, previousX, previousY, midPoint2.pointX, midPoint2.pointY)

        mPath!!.close()
        // A copy is stored because mPath is reset right after painting and reused for the next
        // segment.
        arrHighlighterPaths.add(Path(mPath))
        mCanvas.drawPath(mPath!!, mPaint!!)
        mPath!!.reset()
        invalidate()
    }


    private fun drawCubicPathFor90to180(prePreviousX: Float, prePreviousY: Float, previousX : Float, previousY : Float, currentX: Float, currentY: Float){

        // The first segment has no earlier edge to join, so it starts a fresh closed ribbon; later
        // segments start from the edge points saved by the previous call so consecutive pieces
        // share a boundary.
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

        // These edge points become the start of the next segment's ribbon.
        previousX1Value = currentX - xOffset
        previousY1Value = currentY + yOffset
        previousX2Value = currentX + xOffset
        previousY2Value = currentY - yOffset
    }

    private fun drawSketch(canvas: Canvas, sketch : Any, sketchParam : SketchParam){
        // The old bitmap is recycled before its width and height are read for the new one; the
        // replacement is the same size and every stored path is redrawn onto it from the
        // background up.
        mBitmap!!.recycle()
        mBitmap = Bitmap.createBitmap(mBitmap!!.width,mBitmap!!.height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(mBitmap)
        if (savedBgBitmap != null) {
            canvas.drawBitmap(savedBgBitmap!!, 0f, 0f, null)
        }else {
            setBackgroundBitmap(canvas)
        }

        for(myPath in mPaths){
            when(myPath.mPaintmode) {
                22 ->{
                    setSketchStroke(myPath)
                    val myPath2 = Path()
                    if (myPath.mRecogniseFit == true){
                        falseMoveShape = true
                        var ax = myPath.mFitPoints!![0].x
                        // Fit points are in a bottom-up coordinate space, so y is flipped against
                        // the view height; ax and ay track the minimum x and flipped y, giving the
                        // top-left corner passed to generateShape.
                        var ay = (height.toFloat() - myPath.mFitPoints!![0].y)
                        myPath2.moveTo(myPath.mFitPoints!![0].x, (height - myPath.mFitPoints!![0].y))
                        for (point in myPath.mFitPoints!!) {
                            if (ax > point.x){
                                ax = point.x
                            }
                            val py = height - point.y
                            if (ay > py){
                                ay = py.toFloat()
                            }
                            myPath2.lineTo(point.x, py)
                        }

                        val rectF = getAreaFromPath(myPath2)
                        // This removes the last stored path, not necessarily the one being
                        // iterated, while the for-each over mPaths is still running; the next
                        // iteration can then throw ConcurrentModificationException.
                        mPaths.removeAt(mPaths.lastIndex)

                        var annotationName = "Unknown"

                        if(rectF != null) {
                            // The recognised shape's name is read reflectively from the sketch's annotation
                            Log.d("DynamicFeature", "sketch class: ${sketch.javaClass}")
                            // The field is read by name, so a sketch type without an "annotation"
                            // field throws NoSuchFieldException here, outside the try below, and
                            // aborts the whole redraw.
                            val annotationInstance = sketch.javaClass.getDeclaredField("annotation")
                            annotationInstance.isAccessible = true
                            val annotationValue = annotationInstance.get(sketch)
                            Log.d("DynamicFeature", "Annotation Instance: $annotationValue")

                            val annotationClass: Class<*> = annotationValue.javaClass

                            Log.d("DynamicFeature", "Annotation Class: $annotationClass")
                            try {
                                // A getName result that is not an Enum leaves the name as
                                // "Unknown" instead of failing; any exception from the lookup is
                                // logged and skips generateShape for this path only.
                                val shapeName = annotationClass.getMethod("getName").invoke(annotationValue) as? Enum<*>
                                if (shapeName != null) {
                                    annotationName = shapeName.toString()
                                }
                                viewModeListener?.generateShape(annotationName, ax, ay, rectF.width(), rectF.height())
                            } catch (e: Exception) {
                                Log.d("DynamicFeature", "Error retrieving Shape name: ${e.message}")
                            }
                        }

                    }else
                        mCanvas.drawPath(myPath.mPath, mPaint!!)
                }

                33 ->{
                    // Pencil strokes are drawn as stamped brush bitmaps; a recognised fit
                    // re-stamps along the augmentation points with random brushes, otherwise the
                    // stored brush id at each point is reused so the redraw matches.
                    if(myPath.pencil_Points != null && !myPath.pencil_Points!!.isEmpty()) {
                        setSketchStroke(myPath)
                        if(myPath.mRecogniseFit == true){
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
                                    ay = py.toFloat()
                                }
                                myPath2.lineTo(point.x, py)
                            }

                            val rectF = getAreaFromPath(myPath2)
                            mPaths.removeAt(mPaths.lastIndex)

                            val annotationInstance = sketch.javaClass.getDeclaredField("annotation")
                            annotationInstance.isAccessible = true
                            val annotationValue = annotationInstance.get(sketch)

                            val annotationClass: Class<*> = annotationInstance.type
                            // Unlike the pen case, this branch reads a String field "name" off the
                            // declared field type and has no try, so a mismatch propagates to the
                            // caller.
                            val name: Field = annotationClass.getDeclaredField("name")
                            name.isAccessible = true
                            val annotationName = name.get(annotationValue) as? String ?: "Unknown"

                            // Highlighter shapes are reported with a fixed alpha and twice the
                            // current stroke width, while pen shapes use the shorter generateShape
                            // overload.
                            viewModeListener?.generateShape(annotationName, ax.toFloat(), ay.toFloat(), rectF?.width() ?: 0f,rectF?.height() ?: 0f, 0.60784316f, (mPaint!!.strokeWidth * 2))
                        }else{
                            for (path in myPath.arrHighlighter_Paths!!) {
                                mCanvas.drawPath(path, mPaint!!)
                                invalidate()
                            }
                        }
                    }
                }

            }
        }
        // Redrawing each path changes the shared paint; the current stroke size, transfer mode and
        // colour are restored afterwards for the next live stroke.
        setStrokeSize(strokeSize)
        setXfermode(sketchParam.mXfermode)
        setpaintStyleAndColor(null, sketchParam)
        invalidate()
    }

    private fun drawSketchBitmapAtPoint(xCoordinate: Float, yCoordinate: Float){

        val currentPoint = pencilPoint()
        currentPoint.xPoint = xCoordinate
        currentPoint.yPoint = yCoordinate
        val random = Random()
        // The brush index must be within arrBitmap, so arrBitmap must be non-empty here or nextInt
        // throws.
        currentPoint.bitmapId = random.nextInt(arrBitmap!!.size)

        mCanvas.drawBitmap(arrBitmap!![currentPoint.bitmapId], currentPoint.xPoint, currentPoint.yPoint, mPaint)

    }

    private fun getMidPoint(firstPointX: Float, firstPointY: Float, secondPointX: Float, secondPointY: Float): DrawPoint {
        val midPoint = DrawPoint()
        midPoint.pointX = (firstPointX + secondPointX) / 2
        midPoint.pointY = (firstPointY + secondPointY) / 2
        return midPoint
    }

}
