/*
 * Finds every CustomTagAnnotation span whose value is "rounded" in a Spanned text and draws a
 * background behind it on a Canvas. Each span's start and end are turned into line numbers and
 * padded horizontal offsets. Spans on one line go to a SingleLineRenderer, and spans crossing
 * lines go to a MultiLineRenderer, each created lazily on first use.
 */
package com.zoho.notebook.helper

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import com.zoho.notebook.tags.CustomTagAnnotation

class TextRoundedBackgroundHelper(
    val horizontalPadding: Int,
    verticalPadding: Int,
    drawable: Drawable,
    drawableLeft: Drawable,
    drawableMid: Drawable,
    drawableRight: Drawable
) {


    /**
     * Lazy, so each renderer is built only when a span of its kind is first drawn.
     */
    private val singleLineRenderer: TextRoundedBackgroundRenderer by lazy {
        SingleLineRenderer(horizontalPadding, verticalPadding, drawable)
    }


    private val multiLineRenderer: TextRoundedBackgroundRenderer by lazy {
        MultiLineRenderer(
            horizontalPadding,
            verticalPadding,
            drawableLeft,
            drawableMid,
            drawableRight
        )
    }

    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        val length = text.length
        val annotations = text.getSpans(0, length, CustomTagAnnotation::class.java)

        for (annotation in annotations) {
            if (annotation.value == "rounded") {
                val start: Int = text.getSpanStart(annotation)
                val end: Int = text.getSpanEnd(annotation)
                val startLine: Int = layout.getLineForOffset(start)
                val endLine: Int = layout.getLineForOffset(end)
                // The start moves outward by horizontalPadding + 10 against the paragraph
                // direction; with padding 8 and x = 100, left-to-right text gives 82 and
                // right-to-left gives 118.
                val startOffset =
                    (layout.getPrimaryHorizontal(start) + ((horizontalPadding + 10) * (-1) * layout.getParagraphDirection(
                        startLine
                    ))).toInt()
                // The end moves outward by horizontalPadding alone; with padding 8, x = 200
                // becomes 208 left-to-right or 192 right-to-left.
                val endOffset = (layout.getPrimaryHorizontal(end) + (horizontalPadding * layout.getParagraphDirection(
                    endLine
                ))).toInt()
                val isSingleLine = startLine == endLine
                if (isSingleLine) {
                    singleLineRenderer.draw(
                        canvas,
                        layout,
                        startLine,
                        endLine,
                        startOffset,
                        endOffset
                    )
                } else {
                    multiLineRenderer.draw(
                        canvas,
                        layout,
                        startLine,
                        endLine,
                        startOffset,
                        endOffset
                    )
                }
            }
        }
    }

}
