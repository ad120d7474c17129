package com.zoho.notebook.helper

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the rounded background of one annotated span for TextRoundedBackgroundHelper, between the
 * given lines and horizontal offsets. The background reaches verticalPadding above and below the
 * lines.
 */
abstract class TextRoundedBackgroundRenderer(val horizontalPadding: Int, val verticalPadding: Int) {

    abstract fun draw(canvas: Canvas, layout: Layout, startLine: Int, endLine: Int, startOffset: Int, endOffset: Int)

    protected fun getLineTop(layout: Layout, line: Int): Int = layout.getLineTop(line) - verticalPadding

    protected fun getLineBottom(layout: Layout, line: Int): Int = layout.getLineBottom(line) + verticalPadding
}

/** A span on one line: one drawable from the start to the end offset. */
class SingleLineRenderer(horizontalPadding: Int, verticalPadding: Int, private val drawable: Drawable) :
    TextRoundedBackgroundRenderer(horizontalPadding, verticalPadding) {

    override fun draw(canvas: Canvas, layout: Layout, startLine: Int, endLine: Int, startOffset: Int, endOffset: Int) {
        drawable.setBounds(min(startOffset, endOffset), getLineTop(layout, startLine),
            max(startOffset, endOffset), getLineBottom(layout, startLine))
        drawable.draw(canvas)
    }
}

/**
 * A span over several lines: the left part on the first line, the middle part on whole lines in
 * between and the right part on the last line. In right-to-left paragraphs the ends swap.
 */
class MultiLineRenderer(
    horizontalPadding: Int,
    verticalPadding: Int,
    private val drawableLeft: Drawable,
    private val drawableMid: Drawable,
    private val drawableRight: Drawable
) : TextRoundedBackgroundRenderer(horizontalPadding, verticalPadding) {

    override fun draw(canvas: Canvas, layout: Layout, startLine: Int, endLine: Int, startOffset: Int, endOffset: Int) {
        val isRtl = layout.getParagraphDirection(startLine) == Layout.DIR_RIGHT_TO_LEFT
        val firstLineEnd = if (isRtl) layout.getLineLeft(startLine) - horizontalPadding
        else layout.getLineRight(startLine) + horizontalPadding
        drawStart(canvas, startOffset, getLineTop(layout, startLine), firstLineEnd.toInt(), getLineBottom(layout, startLine))

        for (line in startLine + 1 until endLine) {
            drawableMid.setBounds(layout.getLineLeft(line).toInt() - horizontalPadding, getLineTop(layout, line),
                layout.getLineRight(line).toInt() + horizontalPadding, getLineBottom(layout, line))
            drawableMid.draw(canvas)
        }

        val lastLineStart = if (isRtl) layout.getLineRight(endLine) + horizontalPadding
        else layout.getLineLeft(endLine) - horizontalPadding
        drawEnd(canvas, lastLineStart.toInt(), getLineTop(layout, endLine), endOffset, getLineBottom(layout, endLine))
    }

    private fun drawStart(canvas: Canvas, start: Int, top: Int, end: Int, bottom: Int) {
        if (start > end) {
            drawableRight.setBounds(end, top, start, bottom)
            drawableRight.draw(canvas)
        } else {
            drawableLeft.setBounds(start, top, end, bottom)
            drawableLeft.draw(canvas)
        }
    }

    private fun drawEnd(canvas: Canvas, start: Int, top: Int, end: Int, bottom: Int) {
        if (start > end) {
            drawableLeft.setBounds(end, top, start, bottom)
            drawableLeft.draw(canvas)
        } else {
            drawableRight.setBounds(start, top, end, bottom)
            drawableRight.draw(canvas)
        }
    }
}
