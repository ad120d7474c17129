/*
 * Draws one color-picker swatch as a preset shape outline, and nothing is drawn until one of the
 * two init overloads has run. The stroke overload builds an oval or no-symbol shape sized from
 * layoutParams, with a transparent fill and only its outline tinted. The color overload fills a
 * given shape with an RGB color and also builds selectedPath, a grey ring or pointed tag that
 * onDraw draws instead of the outline when colorSelection is SELECTED. Both overloads set pathInfo
 * and the paints and then invalidate. getDpValue turns dp sizes into pixels for both.
 */
package com.jallaro.whiteboardeditor.colorPalette

import Show.Fields
import Show.Fields.GeometryField.PresetShapeGeometry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.FillProtos
import com.zoho.shapes.StrokeProtos
import com.zoho.shapes.build.PresetShapeProtos
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.util.PresetShapeCreator
import com.zoho.shapes.util.ShapeUtil
import com.zoho.shapes.view.data.PathInfo

import java.util.Random

class FillColorView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Read by onDraw to choose between the plain outline and selectedPath; changing it afterwards
     * needs a redraw to show.
     */
    var colorSelection: ColorSelection = ColorSelection.UNSELECTED
    var fillPaint: Paint? = null
    var strokePaint: Paint? = null
    var pathInfo: PathInfo? = null
    var selectedPath: Path? = null
    var selectedPaint: Paint? = null
    /**
     * OVAL gives an enlarged oval ring; any other value gives that shape rotated 135 degrees.
     */
    var selectedPathPresetType = PresetShapeGeometry.OVAL
    /**
     * Read only by the color overload of init, so it must be set before that call; true gives a
     * black outline and false a white one.
     */
    var setStroke = true

    init {
        // Skipping onDraw until init runs matters because onDraw dereferences fillPaint and
        // strokePaint with !!.
        setWillNotDraw(true)
    }


    /**
     * The outline colour comes from the stroke's fill; a NONE fill gets the disabled colour, and a
     * SOLID fill gets its own colour plus a dash effect from the stroke type.
     */
    fun init(stroke: StrokeProtos.Stroke) {
        setWillNotDraw(false)
        val geometry: PresetShapeGeometry
        val modifiers: List<Float>?
        if (stroke.fill.type == Fields.FillField.FillType.NONE) {
            // The no-symbol shape is given one modifier of 0.
            geometry = PresetShapeGeometry.NO_SYMBOL
            modifiers = ArrayList()
            modifiers.add(0f)
        } else {
            geometry = PresetShapeGeometry.OVAL
            val presetShape: PresetShapeProtos.PresetShape? =
                PresetShapeCreator.getPresetShapesMap()[geometry.toString()]
            modifiers = presetShape?.modifiersList
        }
        // layoutParams must already be set, and its width and height are used directly as pixel
        // sizes for the path.
        val width = layoutParams.width
        val height = layoutParams.height
        pathInfo =
            PathGenerator.getPathInfo(geometry, 0f, 0f, width.toFloat(), height.toFloat(), ArrayList(modifiers!!), 0)
        fillPaint = Paint().apply {
            // A colour of 0 is fully transparent, so only the outline shows.
            color = 0
        }
        val fill: FillProtos.Fill = stroke.fill
        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
        }
        strokePaint!!.strokeWidth = getDpValue(context, 1.0f)
        strokePaint!!.flags = Paint.ANTI_ALIAS_FLAG
        strokePaint!!.isDither = true
        strokePaint!!.isAntiAlias = true
        when (fill.type) {
            Fields.FillField.FillType.SOLID -> {
                val hsv: ColorProtos.Color.HSBModel = fill.solid.color.hsb
                val rgbValue =
                    PaintUtil.HSVtoRGB(
                        hsv.hue,
                        hsv.saturation,
                        hsv.brightness
                    )
                val rgb: List<Int> = rgbValue.map { (it * 255).toInt() }
                // The float overload of Color.rgb needs API 26. Below that the stroke keeps
                // Paint's default black.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    strokePaint!!.color = Color.rgb(rgbValue[0], rgbValue[1], rgbValue[2])
                }
            }

            Fields.FillField.FillType.NONE -> {
                strokePaint!!.setColor(ContextCompat.getColor(context,R.color.disable_color))
            }
            else -> {

            }
        }
        if(stroke.hasType() && stroke.fill.type == Fields.FillField.FillType.SOLID){
            val type = stroke.type
            // The dash scale is 2dp converted to pixels.
            val pathEffect = ShapeUtil.getPathEffect(type, getDpValue(context, 2.0f))
            strokePaint?.pathEffect = pathEffect
        }


        invalidate()
    }

    /**
     * Fill paths are drawn first, and then either the outline or the selection path on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pathInfo?.let {
            it.fillPaths?.let {
                for (path in it) {
                    canvas.drawPath(path, fillPaint!!)
                }
            }
        }
        if (colorSelection != ColorSelection.SELECTED) {
            pathInfo?.let {
                it.strokePaths?.let {
                    for (path in it) {
                        canvas.drawPath(path, strokePaint!!)
                    }
                }
            }
        }
        if (colorSelection == ColorSelection.SELECTED) {
            // Only the color overload of init builds selectedPath.
            canvas.drawPath(selectedPath!!, selectedPaint!!)
        }
    }

    fun init(
        color: ColorProtos.Color,
        geometry: PresetShapeGeometry,
        colorSelection: ColorSelection,
        selectedPathPresetType: PresetShapeGeometry
    ) {
        setWillNotDraw(false)
        this.colorSelection = colorSelection
        this.selectedPathPresetType = selectedPathPresetType

        var isLabelNotSelected:PresetShapeGeometry? = geometry

        // Without a given shape, pick a random preset, stepping over value 78
        while (isLabelNotSelected ==null){
            // nextInt(132) yields 0 to 131. The loop repeats while valueOf returns no geometry for
            // the number.
            var name = Random().nextInt(132)
            if(name == 78) name++
            isLabelNotSelected = PresetShapeGeometry.valueOf(name)
        }

        if (isLabelNotSelected == PresetShapeGeometry.OVAL) {
            val presetShape: PresetShapeProtos.PresetShape? =
                PresetShapeCreator.getPresetShapesMap()[isLabelNotSelected.toString()]
            val modifiers = presetShape?.modifiersList
            // An oval swatch is a 30dp square, for example 60px wide at density 2.
            pathInfo = PathGenerator.getPathInfo(
                isLabelNotSelected,
                0f,
                0f,
                getDpValue(context,30.0f),
                getDpValue(context,30.0f),
                ArrayList(modifiers!!),
                0
            )
            // Selection ring for an oval: the bounds grow 8px on every side, then the same oval
            // is rebuilt and its stroke path is used.
            if (this.selectedPathPresetType == PresetShapeGeometry.OVAL) {
                var bounds: RectF = RectF()
                // Exact bounds of the first fill path. With a 60px oval at the origin they become
                // -8,-8 to 68,68 after growing, so the ring is 76px across.
                pathInfo?.fillPaths!!.get(0).computeBounds(bounds, true)
                bounds.set(bounds.left-8,bounds.top-8,bounds.right+8,bounds.bottom+8)
                val presetShape: PresetShapeProtos.PresetShape? =
                    PresetShapeCreator.getPresetShapesMap()[this.selectedPathPresetType.toString()]
                val modifiers = presetShape?.modifiersList
                val newPathInfo = PathGenerator.getPathInfo(isLabelNotSelected,
                bounds.left,
                bounds.top,
                bounds.width(),
                bounds.height(),
                ArrayList(modifiers!!),0)
                this.selectedPath = newPathInfo.strokePaths.get(0)
            } else {
                var bounds: RectF = RectF()
                pathInfo?.fillPaths!!.get(0).computeBounds(bounds, true)
                bounds.set(
                    bounds.left - 8,
                    bounds.top - 8,
                    bounds.right + 8,
                    bounds.bottom + 8
                )
                // The ring shape gets a single modifier of 1.0.
                val newPathInfo = PathGenerator.getPathInfo(
                    selectedPathPresetType, bounds.left
                    , bounds.top
                    , bounds.width(),
                    bounds.height(), arrayListOf(1.0f)
                    , 0
                )
                val rotationMatrix: Matrix = Matrix()
                // The rotation pivots on the centre of the grown bounds, so the shape turns in
                // place around the swatch.
                rotationMatrix.setRotate(135f, bounds.centerX(), bounds.centerY())
                newPathInfo.strokePaths.get(0).transform(rotationMatrix)
                this.selectedPath = newPathInfo.strokePaths.get(0)
            }

        } else {
            // Non-oval swatches are 56dp by 32dp, with one modifier of 0.1.
            pathInfo = PathGenerator.getPathInfo(
                isLabelNotSelected,
                0f,
                0f,
                getDpValue(context,56.0f),
                getDpValue(context,32.0f),
                arrayListOf(0.1f),
                0
            )
            var bounds: RectF = RectF()
            // Passing false lets computeBounds include control points, so the box may be slightly
            // larger than the drawn curve. It is then grown 2px on each side.
            pathInfo!!.strokePaths.get(0).computeBounds(bounds, false)
            bounds.set(bounds.left-2,bounds.top-2,bounds.right+2,bounds.bottom+2)
            // Outline with a pointed bottom edge around the shape
            selectedPath = Path()
            selectedPath!!.moveTo(bounds.left, bounds.top)
            selectedPath!!.lineTo(bounds.right, bounds.top)
            selectedPath!!.lineTo(bounds.right, bounds.bottom)
            // The tip sits at the horizontal middle, half the box height below its bottom. A box
            // from 0,0 to 100,60 gives a tip at 50,90.
            selectedPath!!.lineTo(bounds.right - (bounds.width() / 2), bounds.bottom + (bounds.height() / 2))
            selectedPath!!.lineTo(bounds.left, bounds.bottom)
            selectedPath!!.lineTo(bounds.left, bounds.top)
        }
        fillPaint = Paint()
        strokePaint = Paint()
        selectedPaint = Paint()

        val rgb = color.rgbList
        val rgbList = rgb?.toList()
        // The first three entries are used as red, green and blue in the 0–255 range, as
        // ColorPaletteUtil produces them. An empty list leaves the fill transparent.
        if (!rgbList.isNullOrEmpty()) {
            fillPaint?.color = Color.rgb(rgbList[0], rgbList[1], rgbList[2])
        } else {
            fillPaint?.color = Color.TRANSPARENT
        }
        if (setStroke) {
            strokePaint!!.setColor(Color.parseColor("#000000"))
        } else {
            strokePaint!!.setColor(Color.parseColor("#FFFFFF"))
        }
        fillPaint!!.flags = Paint.ANTI_ALIAS_FLAG
        fillPaint!!.isDither = true
        fillPaint!!.isAntiAlias = true

        // The outline is 1dp wide, and its colour was chosen by setStroke above.
        strokePaint!!.strokeWidth = getDpValue(context,1.0f)
        strokePaint!!.flags = Paint.ANTI_ALIAS_FLAG
        strokePaint!!.style = Paint.Style.STROKE
        strokePaint!!.isDither = true
        strokePaint!!.isAntiAlias = true

        // The selection path is drawn in grey at 1.5dp.
        selectedPaint!!.setColor(Color.parseColor("#808080"))
        selectedPaint!!.strokeWidth = getDpValue(context,1.5f)
        selectedPaint!!.style = Paint.Style.STROKE
        selectedPaint!!.flags = Paint.ANTI_ALIAS_FLAG

        invalidate()
    }

    companion object {

        fun getDpValue(context: Context, dp: Float): Float {
            // Multiplies dp by the screen density, so 1.5dp at density 2 gives 3px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, context.resources.displayMetrics
            )
        }
    }


    /**
     * Only SELECTED changes drawing; UNSELECTED is the default set at construction.
     */
    enum class ColorSelection {
        SELECTED, UNSELECTED
    }
}
