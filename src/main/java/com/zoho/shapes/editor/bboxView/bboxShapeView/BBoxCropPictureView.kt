/*
 * Draws a crop-mode bounding box for a picture: the preset shape's outline is fitted inside the
 * padded box and mirrored by the flip flags, and crop handles are drawn at the four corners and,
 * when there is room, at the edge midpoints. onDraw first strokes the outline from getPresetPath,
 * then draws the same handle geometry twice with one shared paint, filled yellow and then outlined
 * black. The paint's path effect is saved before the handles and put back afterwards, so later
 * drawing with that paint keeps it. Single tap and double tap return false, and long press does
 * nothing.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent

import com.zoho.shapes.PresetProtos
import com.zoho.shapes.build.PresetShapeProtos
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.util.PresetShapeCreator

class BBoxCropPictureView(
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
) : BBoxShapeView(
    context,
    shapeId,
    flipH,
    flipV,
    connectorPointsMap,
    gridLines,
    snapVolume,
    isSnapEnable,
    BBoxView.BBoxDesign.ANCHOR_ON_TOP,
    iTalkToZoomView
) {

    /**
     * The anchor handle is hidden from construction on, even though the ANCHOR_ON_TOP design is
     * passed to the superclass.
     */
    init {
        isAnchorVisible = false
    }

    private fun drawBBoxPoints(canvas: Canvas, radiusDisp: Float) {
        // Handle thickness follows the display radius; for example, radiusDisp 10 gives thickness
        // 8.86, so a midpoint bar measures 26.58 by 8.86.
        val thickness = 1.772f * radiusDisp / 2
        canvas.drawPath(getCornerLShapedPath(thickness), this.paint)
        // Bars at the top and bottom midpoints are drawn only when the width is more than four
        // paddings; with padding 20, the width must exceed 80.
        if (this.totalWidth > 4 * bBoxPadding) {
            drawRectangle(
                canvas,
                3 * thickness,
                thickness,
                this.totalWidth / 2,
                bBoxPadding,
                paint
            )
            drawRectangle(
                canvas,
                3 * thickness,
                thickness,
                this.totalWidth / 2,
                this.totalHeight - bBoxPadding,
                paint
            )
        }
        // The same rule applies to height for the bars at the left and right midpoints.
        if (this.totalHeight > 4 * bBoxPadding) {
            drawRectangle(
                canvas,
                thickness,
                3 * thickness,
                bBoxPadding,
                this.totalHeight / 2,
                paint
            )
            drawRectangle(
                canvas,
                thickness,
                3 * thickness,
                this.totalWidth - bBoxPadding,
                this.totalHeight / 2,
                paint
            )
        }
    }

    /**
     * Builds an axis-aligned rectangle from its center and full size.
     */
    private fun drawRectangle(canvas: Canvas, width: Float, height: Float, centerX: Float, centerY: Float, paint: Paint) {
        val halfWidth = width / 2
        val halfHeight = height / 2
        canvas.drawRect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight, paint)
    }

    /**
     * Collects all four corner handles into one Path so that one drawPath call renders them. Each
     * handle is a closed six-vertex L with arms 2*thickness long and thickness wide. Its outer
     * corner sits half a thickness outside the padded box corner, so the box line runs through the
     * middle of each arm.
     */
    private fun getCornerLShapedPath(thickness: Float): Path {
        val path = Path()
        var initialX = bBoxPadding - thickness / 2
        var initialY = bBoxPadding - thickness / 2
        path.moveTo(initialX, initialY)
        initialX += 2 * thickness
        path.lineTo(initialX, initialY)
        initialY += thickness
        path.lineTo(initialX, initialY)
        initialX -= thickness
        path.lineTo(initialX, initialY)
        initialY += thickness
        path.lineTo(initialX, initialY)
        initialX -= thickness
        path.lineTo(initialX, initialY)
        path.close()

        // Top-right handle: the outer corner is at (totalWidth - padding + t/2, padding - t/2),
        // and the arms run down and to the left.
        initialX = this.totalWidth - bBoxPadding + thickness / 2
        initialY = bBoxPadding - thickness / 2
        path.moveTo(initialX, initialY)
        initialY += 2 * thickness
        path.lineTo(initialX, initialY)
        initialX -= thickness
        path.lineTo(initialX, initialY)
        initialY -= thickness
        path.lineTo(initialX, initialY)
        initialX -= thickness
        path.lineTo(initialX, initialY)
        initialY -= thickness
        path.lineTo(initialX, initialY)
        path.close()

        // Bottom-right handle: the arms run left and up.
        initialX = this.totalWidth - bBoxPadding + thickness / 2
        initialY = this.totalHeight - bBoxPadding + thickness / 2
        path.moveTo(initialX, initialY)
        initialX -= 2 * thickness
        path.lineTo(initialX, initialY)
        initialY -= thickness
        path.lineTo(initialX, initialY)
        initialX += thickness
        path.lineTo(initialX, initialY)
        initialY -= thickness
        path.lineTo(initialX, initialY)
        initialX += thickness
        path.lineTo(initialX, initialY)
        path.close()

        // Bottom-left handle: the arms run up and to the right.
        initialX = bBoxPadding - thickness / 2
        initialY = this.totalHeight - bBoxPadding + thickness / 2
        path.moveTo(initialX, initialY)
        initialY -= 2 * thickness
        path.lineTo(initialX, initialY)
        initialX += thickness
        path.lineTo(initialX, initialY)
        initialY += thickness
        path.lineTo(initialX, initialY)
        initialX += thickness
        path.lineTo(initialX, initialY)
        initialY += thickness
        path.lineTo(initialX, initialY)
        path.close()
        return path
    }

    private fun getPresetPath(): List<Path> {
        val modifiers =
            ArrayList(this.preset.modifiersList)
        // If the preset carries no modifiers, the defaults from the preset shape map for its type
        // are used instead.
        if (modifiers.size == 0) {
            val presetShapesMap = PresetShapeCreator.getPresetShapesMap()
            val presetShape = presetShapesMap[this.preset.type.toString()] as PresetShapeProtos.PresetShape
            modifiers.addAll(presetShape.modifiersList)
        }
        // The outline is generated at the origin in the inner box, which is the view size minus
        // padding on both sides.
        val path = PathGenerator.getPathInfo(
            this.preset.type,
            0.0f,
            0.0f,
            this.totalWidth - bBoxPadding * 2,
            this.totalHeight - bBoxPadding * 2,
            modifiers,
            0
        )
        val strokePaths: List<Path> = path.strokePaths
        val smallShapeMatrix = Matrix()
        // Translating before scaling makes the flip mirror about the view center, which is also
        // the shape's center because the padding is equal on each side. Swapping the order would
        // mirror about the origin and push the outline out of view.
        smallShapeMatrix.postTranslate(bBoxPadding, bBoxPadding)
        smallShapeMatrix.postScale(
            (if (this.flipH) -1 else 1).toFloat(),
            (if (this.flipV) -1 else 1).toFloat(),
            this.totalWidth / 2,
            this.totalHeight / 2
        )
        // The generated stroke paths are transformed in place and then returned.
        for (shapePath in strokePaths) {
            shapePath.transform(smallShapeMatrix)
        }
        return strokePaths
    }


    override fun onDraw(canvas: Canvas) {
        val radiusDisp = this.radiusDisp
        this.paint.color = Color.parseColor("#6F6F6F")
        this.paint.style = Paint.Style.STROKE
        this.paint.strokeWidth = this.strokeWidth
        val presetPaths = getPresetPath()
        for (presetPath in presetPaths) {
            canvas.drawPath(presetPath, this.paint)
        }
        // The current path effect is saved and cleared so that the handles are drawn without it,
        // then restored at the end.
        val pathEffect = this.paint.pathEffect
        //Fill the yellow color of the anchor
        this.paint.color = Color.YELLOW
        this.paint.style = Paint.Style.FILL
        this.paint.pathEffect = null
        //Draw the filled handles
        drawBBoxPoints(canvas, radiusDisp)
        this.paint.style = Paint.Style.STROKE
        this.paint.color = Color.BLACK
        this.paint.strokeWidth = this.strokeWidth
        // The second pass strokes the same handle shapes in black over the yellow fill, giving
        // each handle an outline.
        drawBBoxPoints(canvas, radiusDisp)

        this.paint.pathEffect = pathEffect
    }

    /**
     * Returns false, so the tap is reported as not handled.
     */
    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {

    }

}
