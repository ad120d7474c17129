/*
 * Draws the comments icon stretched to fill the view. The view is a square of 48dp converted to
 * pixels, adjusted by unzoomValue for the zoom scale at construction time. The size is not updated
 * if the zoom changes later.
 */
package com.zoho.shapes.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zoho.notebook.R
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.util.unzoomValue

class CommentDrawableView(context: Context, iTalkToZoomView: ITalkToZoomView) : View(context) {
    private val commentDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.comments_icon)

    init {
        // Converts 48dp to pixels for the device density, passes it through unzoomValue with the
        // current zoomScale, and truncates the result to Int.
        val tooltipSize: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48f,
            context.resources.displayMetrics
        )
            .unzoomValue(iTalkToZoomView.zoomScale).toInt()
        layoutParams = ViewGroup.LayoutParams(tooltipSize,tooltipSize)
    }

    public override fun onDraw(canvas: Canvas) {
        // Bounds are reset on each draw so the icon follows the view's current width and height.
        commentDrawable!!.setBounds(0,0,width,height)
        commentDrawable.draw(canvas)
    }
}
