/*
 * A RelativeLayout that stores a rotation angle, a rotated flag, and a width and height supplied
 * by callers, none of which its own measuring or drawing reads. A click on the layout switches its
 * second child into edit mode when that child is a PaintView.
 */
package com.zoho.notebook.handdraw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Transformation
import android.widget.RelativeLayout

class SketchCustomLayout : RelativeLayout {
    private var angleValue = 0f
    private var viewRotated = false
    var layoutWidth = 0
        private set
    var layoutHeight = 0
        private set

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        setOnClickListener {
            if (getChildAt(1) != null) {
                if (getChildAt(1) is PaintView) {
                    (getChildAt(1) as PaintView).enableEditModeFromParent()
                }
            }
        }
    }

    fun getAngle(): Int {
        // The fractional part is dropped, though setAngle only stores whole values.
        return angleValue.toInt()
    }

    fun setAngle(angl: Int) {
        angleValue = angl.toFloat()
        invalidate()
    }

    fun setHeight(height: Int) {
        this.layoutHeight = height
    }

    fun setViewRotation(rotated: Boolean) {
        viewRotated = rotated
    }

    fun setWidth(width: Int) {
        this.layoutWidth = width
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun getChildStaticTransformation(child: View, t: Transformation): Boolean {
        // Reports a static transformation for every child while leaving t unchanged.
        return true
    }
}
