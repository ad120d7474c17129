/*
 * Reads horizontal and vertical padding from styled attributes, with the RoundedBackgroundTextView
 * style as the default. It then fills the four drawable fields with TagDrawable shapes for the
 * full, front, middle and back pieces.
 */
package com.zoho.notebook.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.zoho.notebook.R
import com.zoho.notebook.tags.TagDrawable

class TextRoundedBgAttributeReader(context: Context, attrs: AttributeSet?) {

    val horizontalPadding : Int
    val verticalPadding : Int
    var drawable : Drawable? = null
    var drawableLeft : Drawable ? = null
    var drawableMid : Drawable? = null
    var drawableRight : Drawable? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextRoundedBackgroundHelper,
            0,
            R.style.RoundedBackgroundTextView
        )

        // Missing padding attributes resolve to 0 pixels.
        horizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TextRoundedBackgroundHelper_horizontalPadding, 0)
        verticalPadding = typedArray.getDimensionPixelSize(R.styleable.TextRoundedBackgroundHelper_verticalPadding, 0)
        drawable = TagDrawable(TagDrawable.TYPE_FULL)
        drawableLeft = TagDrawable(TagDrawable.TYPE_FRONT)
        drawableMid = typedArray.getDrawable(R.styleable.TextRoundedBackgroundHelper_drawableMid)
        // Each drawable field ends up holding a TagDrawable of the matching type, whatever the
        // attribute read above returned.
        drawableMid = TagDrawable(TagDrawable.TYPE_MIDDLE)
        drawableRight = typedArray.getDrawable(R.styleable.TextRoundedBackgroundHelper_drawableRight)
        drawableRight = TagDrawable(TagDrawable.TYPE_BACK)
        // Recycled only after all reads, since a TypedArray must not be used once recycled.
        typedArray.recycle()
    }
}
