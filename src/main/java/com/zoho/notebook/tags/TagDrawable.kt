/*
 * Fills a tag's background shape inside the drawable's bounds, choosing one of four outlines from
 * the type passed in: rounded on the left, rounded on the right, rounded on both ends, or a plain
 * rectangle. Each draw reloads the tag background colour from resources and scales its alpha by
 * the last value given to setAlpha. The two left-rounded outlines also add a small circle near the
 * left end.
 */
package com.zoho.notebook.tags

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R

@StabilityInferred(parameters = 0)
class TagDrawable(private var type: Int) : Drawable() {

    var paint : Paint?

    private var drawAlpha = 255

    /**
     * These are the shape selectors that draw compares against type, and any other value draws
     * nothing.
     */
    companion object {
        val TYPE_FRONT = 1
        val TYPE_BACK = 2
        val TYPE_FULL = 3
        val TYPE_MIDDLE = 4
    }

    init {
        paint = Paint().also {
            it.isAntiAlias = true
        }
        paint?.style = Paint.Style.FILL_AND_STROKE
    }


    /**
     * Height drives every curve, because each rounded end is a half circle with a diameter of
     * height, so bounds 100 wide and 40 tall get ends of radius 20.
     */
    override fun draw(canvas: Canvas) {
        val height = bounds.bottom - bounds.top
        val width = bounds.right - bounds.left
        if (type == TYPE_FULL) {
            // The body rectangle starts half a height in from the left, where the flat side of the
            // left half circle meets it.
            val frontSemiCircleRect = RectF(
                bounds.left.toFloat() + height / 2f,
                bounds.top.toFloat(),
                bounds.left.toFloat() + width,
                bounds.top.toFloat() + height
            )
            // The radius is an eighth of the height, truncated to whole pixels, so a height of 40
            // gives 5 and puts the circle's centre 15 px from the left edge at mid height.
            val radius = ((bounds.bottom - bounds.top) / 8f).toInt()
            paint?.let {
                it.color =
                    ContextCompat.getColor(NoteBookApplication.getContext(), R.color.tag_background_color)
                // Setting color above replaces the alpha with the colour's own, so it is rescaled
                // here: a colour alpha of 255 with drawAlpha 128 yields 128.
                it.alpha = it.alpha * drawAlpha / 255
            }
            val leftSemiCircleRect = RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.left.toFloat() + height,
                bounds.top.toFloat() + height
            )
            // Its box reaches half a height past bounds.right, so the right half circle is drawn
            // outside the bounds, and the bottom expression reduces to bounds.bottom.
            val rightSemiCircleRect = RectF(
                bounds.right.toFloat() - height / 2f,
                bounds.top.toFloat(),
                bounds.right.toFloat() + height / 2f,
                bounds.top + bounds.bottom.toFloat() - bounds.top.toFloat()
            )

            val path = Path().apply {
                addRect(frontSemiCircleRect, Path.Direction.CW)
                // Starting at the top (-90°) and sweeping 180° counterclockwise traces the left
                // half of the circle down to the bottom.
                addArc(
                    leftSemiCircleRect,
                    -90f,
                    (-180.0).toFloat()
                )
                // From the top (270°), a 180° clockwise sweep traces the right half of the circle.
                addArc(rightSemiCircleRect, 270f, 180f)
                addCircle((bounds.left.toFloat() + 3 * radius),
                    (bounds.top + height / 2).toFloat(),
                    radius.toFloat(),
                    Path.Direction.CW)
                close()
            }
            canvas.drawPath(path, paint!!)
        } else if (type == TYPE_FRONT) {

            // This is the same outline as the full case without the right end, so the body stops
            // flush at bounds.right.
            val frontSemiCircleRect = RectF(
                bounds.left.toFloat() + height / 2f,
                bounds.top.toFloat(),
                bounds.left.toFloat() + width,
                bounds.top.toFloat() + height
            )
            val radius = ((bounds.bottom - bounds.top) / 8f).toInt()
            paint?.let {
                it.color =
                    ContextCompat.getColor(NoteBookApplication.getContext(), R.color.tag_background_color)
                it.alpha = it.alpha * drawAlpha / 255
            }
            val leftSemiCircleRect = RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.left.toFloat() + height,
                bounds.top.toFloat() + height
            )
            val path = Path().apply {
                addRect(frontSemiCircleRect, Path.Direction.CW)
                addArc(leftSemiCircleRect, -90f, -180f)
                addCircle((
                        bounds.left.toFloat() + 3 * radius),
                        bounds.top.toFloat() + height / 2f,
                        radius.toFloat(),
                        Path.Direction.CW)
                close()
            }
            canvas.drawPath(path, paint!!)
        } else if (type == TYPE_BACK) {
            // There is no left rounding, so the body spans the full width and only the right end
            // bulges past the bounds.
            val frontSemiCircleRect = RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.top.toFloat() + height
            )

            paint?.let {
                it.color =
                    ContextCompat.getColor(NoteBookApplication.getContext(), R.color.tag_background_color)
                it.alpha = it.alpha * drawAlpha / 255
            }

            val rightSemiCircleRect = RectF(
                bounds.right.toFloat() - height / 2f,
                bounds.top.toFloat(),
                bounds.right.toFloat() + height / 2f,
                bounds.top + bounds.bottom.toFloat() - bounds.top.toFloat()
            )
            val path = Path()
            path.addRect(frontSemiCircleRect, Path.Direction.CW)
            path.addArc(rightSemiCircleRect, 270f, 180f)
            path.close()
            canvas.drawPath(path, paint!!)

        } else if (type == TYPE_MIDDLE) {
            val frontSemiCircleRect = RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.top.toFloat() + height
            )

            paint?.let {
                it.color =
                    ContextCompat.getColor(NoteBookApplication.getContext(), R.color.tag_background_color)
                it.alpha = it.alpha * drawAlpha / 255
            }
            canvas.drawRect(frontSemiCircleRect,paint!!)
        }
    }

    /**
     * Stores alpha so draw can rescale the colour's alpha each time, because the value set on the
     * paint alone is overwritten when draw reassigns the colour.
     */
    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint?.let {
            it.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint?.let {
            it.colorFilter = colorFilter
        }
    }

    /**
     * Translucent, because the rounded ends leave transparent corners and the fill can carry
     * partial alpha.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
