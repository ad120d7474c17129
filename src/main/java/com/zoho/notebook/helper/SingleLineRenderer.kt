/*
 * Draws one drawable as a background box spanning two horizontal pixel offsets on a single text
 * line, using the base renderer's top and bottom for that line.
 */
package com.zoho.notebook.helper

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import kotlin.math.max
import kotlin.math.min

class SingleLineRenderer(horizontalPadding: Int, verticalPadding: Int, var drawable: Drawable) : TextRoundedBackgroundRenderer(horizontalPadding, verticalPadding) {


    override fun draw(canvas: Canvas, layout: Layout, startLine: Int, endLine: Int, startOffset: Int, endOffset: Int) {
        val top = getLineTop(layout, startLine)
        val bot = getLineBottom(layout, startLine)
        // Offsets are ordered with min and max, so in right-to-left text, where the start lies
        // right of the end, the bounds still get a positive width.
        val minStart = min(startOffset, endOffset)
        val maxEnd = max(startOffset, endOffset)
        drawable.setBounds(minStart, top, maxEnd, bot)
        drawable.draw(canvas)
    }
}
