/*
 * Clips the frame's children to a rounded rectangle the size of the view, by giving the view an
 * outline provider and turning outline clipping on.
 */
package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * Frame layout whose content is clipped to rounded corners.
 */
class RoundedCornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Eight density-independent pixels converted to pixels; a density of 2.0 gives a 16 px radius.
     */
    private val cornerRadius = 8 * resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
