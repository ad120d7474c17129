/*
 * Draws a half-transparent black overlay over the padded bounding box and cuts a hole in it shaped
 * like the preset outline at the crop rectangle, so only the cropped area shows clearly. It also
 * adapts grid snapping to that crop area. setCropPictureDimensions stores the crop rectangle and
 * flips, refreshes the grid lines and records gridCenter. Every onDraw rebuilds both paths from
 * the current size, translation and rotation. It then clips out the crop outline and fills the box
 * rectangle. Taps, long presses and double taps are ignored.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.MotionEvent

import com.zoho.shapes.PresetProtos
import com.zoho.shapes.build.PresetShapeProtos
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.util.PresetShapeCreator

import kotlin.Pair
import kotlin.math.cos
import kotlin.math.sin

internal class BBoxFakePictureView(
    context: Context,
    shapeId: String,
    flipH: Boolean,
    flipV: Boolean,
    private val preset: PresetProtos.Preset,
    connectorPointsMap: ConnectorPointsMap,
    gridLines: GridLines,
    snapVolume: Float,
    isSnapEnable: Boolean,
    iTalkToZoomView: ITalkToZoomView

) : BBoxShapeView(context, shapeId, flipH, flipV, connectorPointsMap, gridLines, snapVolume, isSnapEnable
    , BBoxView.BBoxDesign.ANCHOR_ON_TOP, iTalkToZoomView) {

    /**
     * Rebuilt on every draw by updateFakePicturePath: the box rectangle inset by bBoxPadding,
     * which is filled as the overlay.
     */
    private val fakePicturePath: Path = Path()
    /**
     * Rebuilt on every draw by updateCropPicturePath: the preset outline that is clipped out of
     * the overlay.
     */
    private val cropPicturePath: Path = Path()
    private val rectF = RectF()
    /**
     * Set only by setCropPictureDimensions; drawGridLines with isTranslation false reads it, and a
     * lateinit read before that throws.
     */
    private lateinit var gridCenter: PointF
    /**
     * Crop rectangle from the last setCropPictureDimensions call; all four stay 0 until then.
     */
    private var cropPictureLeft = 0f
    private var cropPictureTop = 0f
    private var cropPictureWidth = 0f
    private var cropPictureHeight = 0f

    private var cropFlipH = false
    private var cropFlipV = false

    init {
        isAnchorVisible = false
    }

    /**
     * Builds the preset outline at the origin with the given size, then moves it to left/top and
     * mirrors it in place about its own centre for each flip.
     */
    private fun getPresetPath(
        left: Float, top: Float,
        width: Float, height: Float,
        flipHorizontal: Boolean, flipVertical: Boolean
    ): List<Path> {
        // Copied into a mutable list so that default modifiers can be added without touching the
        // proto's list.
        val modifiersList = ArrayList(preset.modifiersList)
        // When the preset has no modifiers, the defaults for its type come from the
        // PresetShapeCreator map; a type missing from that map makes the cast throw.
        if(modifiersList.size == 0) {
            val preset =
                PresetShapeCreator.getPresetShapesMap()[preset.type.toString()] as PresetShapeProtos.PresetShape
            modifiersList.addAll(preset.modifiersList)
        }

        val corePath = PathGenerator.getPathInfo(this.preset.type, 0f, 0f, width , height,
            modifiersList, 0).strokePaths

        val matrix = Matrix()
        // The translation must come before the scale, because the scale pivots on the translated
        // centre. With left=10 and width=20 the pivot x is 20, so a horizontal flip maps x=10 to
        // 30 and x=30 to 10.
        matrix.postTranslate(left,top)
        matrix.postScale((if(flipHorizontal) -1f else 1f) , (if(flipVertical) -1f else 1f) ,width/2 + left , height/2 + top)

        // The paths are transformed in place, and those same objects are returned.
        for (path in corePath) {
            path.transform(matrix)
        }

        return corePath
    }

    /**
     * Shifts the crop rectangle by how far its centre moves when rotated about the padded shape
     * centre by minus the view rotation. It then hands that shifted rectangle, at its original
     * size, to updateGridLines.
     */
    private fun modifyGridLines() {
        val shapeWidth = (totalWidth - (bBoxPadding * 2))
        val shapeHeight = (totalHeight - (bBoxPadding * 2))
        val shapeLeft = (xOffset + bBoxPadding)
        val shapeTop = (yOffset + bBoxPadding)
        val shapeCenterX = shapeLeft + (shapeWidth / 2)
        val shapeCenterY = shapeTop + (shapeHeight / 2)
        val cropPictureCenterX = cropPictureLeft + (cropPictureWidth / 2)
        val cropPictureCenterY = cropPictureTop + (cropPictureHeight / 2)
        // The view rotation in degrees, truncated to an Int and negated.
        var angle: Int = -(rotation.toInt())
        val xDiff = cropPictureCenterX - shapeCenterX
        val yDiff = cropPictureCenterY - shapeCenterY
        val newCenterLeft =  cropPictureLeft + xTranslation(xDiff, yDiff , angle )
        angle = -(rotation.toInt())
        val newCenterTop =  cropPictureTop + yTranslation((cropPictureLeft + (cropPictureWidth / 2)) - shapeCenterX, (cropPictureTop + cropPictureHeight / 2) - shapeCenterY , angle )

        // need to draw with cropPictureWidth and cropPictureHeight, at newCenterLeft, newCenterTop

        updateGridLines(newCenterLeft , newCenterTop , cropPictureWidth , cropPictureHeight)
    }

    /**
     * Places the crop outline in view-local coordinates by subtracting the view translation. It
     * then subtracts the change that rotating the vector from the crop centre to the view centre
     * by minus the rotation produces. At rotation 0 both changes are 0, so only the translation is
     * removed.
     */
    private fun updateCropPicturePath() {
        cropPicturePath.reset()

        val left = (cropPictureLeft) - translationX
        val top = (cropPictureTop) -  translationY
        val width = cropPictureWidth
        val height = cropPictureHeight

        val angle: Int = -(rotation.toInt())

        val translationX1WRTRotation = xTranslation((translationX + totalWidth/2) - (cropPictureLeft + width/2) , (translationY + totalHeight/2) - (cropPictureTop + height/2) , angle)

        val translationY1WRTRotation = yTranslation((translationX + totalWidth/2) - (cropPictureLeft + width/2) , (translationY + totalHeight/2) - (cropPictureTop + height/2) , angle)

        val updatedLeft = left - translationX1WRTRotation
        val updatedTop = top - translationY1WRTRotation

        getPresetPath(updatedLeft , updatedTop , width , height , cropFlipH,cropFlipV).forEach { cropPicturePath.addPath(it) }
    }

    /**
     * With totalWidth 200 and bBoxPadding 20, the rectangle spans x from 20 to 180.
     */
    private fun updateFakePicturePath() {
        fakePicturePath.reset()
        val left = bBoxPadding
        val top = bBoxPadding
        val right = totalWidth - bBoxPadding
        val bottom = totalHeight - bBoxPadding
        rectF.set(left, top, right, bottom)
        fakePicturePath.addRect(rectF, Path.Direction.CW)
    }

    /**
     * Called from onDraw, so both paths always match the current size, translation and rotation.
     */
    private fun updateMaskPath() {
        updateFakePicturePath()
        updateCropPicturePath()
    }

    /**
     * Gives the change in x when the vector (xDiff, yDiff) is rotated by angle degrees. For angle
     * -90 and the vector (10, 0), the rotated vector is (0, -10), so this returns -10.
     */
    private fun xTranslation(xDiff : Float, yDiff : Float, angle : Int) : Float =  ((cos(Math.toRadians(angle.toDouble())) - 1 ) * xDiff + (-sin(Math.toRadians(angle.toDouble()))) * yDiff).toFloat()

    /**
     * Gives the matching change in y. For angle -90 and the vector (10, 0), it returns -10.
     */
    private fun yTranslation(xDiff : Float, yDiff : Float, angle : Int)  : Float =  ((cos(Math.toRadians(angle.toDouble())) - 1 ) * yDiff + sin(Math.toRadians(angle.toDouble())) * xDiff).toFloat()

    /**
     * Rotates every grid endpoint in place by the view rotation before the base class draws them.
     * While translating, the pivot is the current padded shape centre, so it follows the moving
     * box. Otherwise the pivot is gridCenter, the centre captured at the last
     * setCropPictureDimensions.
     */
    override fun drawGridLines(
        hAndVGrids: Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>,
        isTranslation: Boolean
    ) {
        val hGrids = hAndVGrids.first
        val vGrids = hAndVGrids.second

        if( isTranslation ) {
            hGrids.forEach {
                val startPoint = it.first
                val endPoint = it.second
                startPoint.set(
                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        startPoint.x,
                        startPoint.y,
                        xOffset + bBoxPadding + (totalWidth - (bBoxPadding * 2)) / 2,
                        yOffset + bBoxPadding + (totalHeight - (bBoxPadding * 2)) / 2
                    )
                )
                endPoint.set(
                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        endPoint.x,
                        endPoint.y,
                        xOffset + bBoxPadding + (totalWidth - (bBoxPadding * 2)) / 2,
                        yOffset + bBoxPadding + (totalHeight - (bBoxPadding * 2)) / 2
                    )
                )
            }

            vGrids.forEach {
                val startPoint = it.first
                val endPoint = it.second
                startPoint.set(

                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        startPoint.x,
                        startPoint.y,
                        xOffset + bBoxPadding + (totalWidth - (bBoxPadding * 2)) / 2,
                        yOffset + bBoxPadding + (totalHeight - (bBoxPadding * 2)) / 2
                    )

                )
                endPoint.set(
                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        endPoint.x,
                        endPoint.y,
                        xOffset + bBoxPadding + (totalWidth - (bBoxPadding * 2)) / 2,
                        yOffset + bBoxPadding + (totalHeight - (bBoxPadding * 2)) / 2
                    )
                )
            }
        }

        else{
            hGrids.forEach {
                val startPoint = it.first
                val endPoint = it.second
                startPoint.set(
                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        startPoint.x,
                        startPoint.y,
                        gridCenter.x,
                        gridCenter.y
                    )
                )
                endPoint.set(
                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        endPoint.x,
                        endPoint.y,
                        gridCenter.x,
                        gridCenter.y
                    )
                )
            }

            vGrids.forEach {
                val startPoint = it.first
                val endPoint = it.second
                startPoint.set(

                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        startPoint.x,
                        startPoint.y,
                        gridCenter.x,
                        gridCenter.y
                    )

                )
                endPoint.set(
                    MathUtil.getRotatedValue(
                        rotation.toInt(),
                        endPoint.x,
                        endPoint.y,
                        gridCenter.x,
                        gridCenter.y
                    )
                )
            }
        }
        // The base class receives the same point objects, now rotated.
        super.drawGridLines(Pair(hGrids, vGrids))
    }

    override fun onDraw(canvas: Canvas) {
        // The path effect is cleared so the overlay fills solidly.
        paint.pathEffect = null
        updateMaskPath()
        paint.color = Color.BLACK
        paint.alpha = 127
        paint.style = Paint.Style.FILL
        // save and restore limit the clip to the overlay, so super.onDraw draws the box unclipped.
        canvas.save()
        // clipOutPath is used from API 26 on; older versions use clipPath with
        // Region.Op.DIFFERENCE to remove the same area.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(cropPicturePath)
        }
        else{
            canvas.clipPath(cropPicturePath, Region.Op.DIFFERENCE)
        }
        canvas.drawPath(fakePicturePath, paint)
        canvas.restore()
        super.onDraw(canvas)
    }

    /**
     * The three gesture handlers below do nothing and return false where a result is expected, so
     * this view reacts to no tap, long press or double tap.
     */
    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {
    }

    override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean {
        return false
    }

    /**
     * modifyGridLines runs before gridCenter is assigned, and gridCenter is taken from the offsets
     * and size at this moment; both outlast later moves until the next call.
     */
    internal fun setCropPictureDimensions(left: Float, top: Float, width: Float, height: Float, flipH: Boolean ,flipV: Boolean) {
        cropPictureLeft = left
        cropPictureTop = top
        cropPictureWidth = width
        cropPictureHeight = height
        cropFlipH = flipH
        cropFlipV = flipV
        modifyGridLines()
        gridCenter =  PointF((xOffset + bBoxPadding + (totalWidth - (bBoxPadding * 2)) / 2 ) , (yOffset + bBoxPadding + (totalHeight - (bBoxPadding * 2)) / 2) )
    }

    override fun snapResize(left: Float, top: Float): Pair<Float, Float> {
        // Resizing snaps with the rotation-aware variant.
        return snapResizeAngular(left, top)
    }

    override fun snapTranslate(diffX: Float, diffY: Float): Pair<Float, Float> {
        // The grid lines are refreshed from the current offsets and rotation before each translate
        // snap.
        modifyGridLines()
        return snapTranslateAngular(diffX, diffY)
    }
}
