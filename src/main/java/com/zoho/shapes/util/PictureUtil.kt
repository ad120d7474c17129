package com.zoho.shapes.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.view.BaseShapeView
import kotlin.math.roundToInt

/**
 * Picture helpers for PDF slides, where shapes are placed as flat bitmaps instead of live views.
 */
object PictureUtil {

    /**
     * Draws the shape view into a bitmap of the shape's scaled size and returns an ImageView showing
     * it at the shape's place and rotation, to be added in the view's stead; null when the shape
     * has no area (the caller then adds the view itself).
     */
    fun addBitmapToPdfContainer(shapeObject: ShapeObjectProtos.ShapeObject, shapeView: BaseShapeView, context: Context): ImageView? {
        val scale = shapeView.scale
        val width = (shapeView.shapeWidth * scale).roundToInt()
        val height = (shapeView.shapeHeight * scale).roundToInt()
        if (width <= 0 || height <= 0) return null
        shapeView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        shapeView.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        shapeView.draw(Canvas(bitmap))
        return ImageView(context).apply {
            setImageBitmap(bitmap)
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = FrameLayout.LayoutParams(width, height)
            x = shapeView.shapeLeft * scale
            y = shapeView.shapeTop * scale
            rotation = shapeView.shapeRotation
        }
    }
}
