/*
 * Draws a text glyph as a paragraph bullet in the leading margin, in place of the round dot that
 * BulletSpan draws. drawLeadingMargin sets the bullet's opacity from the line's content and the
 * selection. It then measures the glyph at bulletSize in the span's typeface and asks
 * getBulletXPos for a horizontal position based on the paragraph's alignment, indent and left
 * margin. It calls renderCharBullet only on the line where the span begins, and renderCharBullet
 * borrows the caller's Paint and puts its settings back afterwards.
 */
package com.zoho.shapes.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.Selection
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BulletSpan
import android.util.Log
import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType
import com.zoho.shapes.ParaStyleProtos.ParaStyle
import com.zoho.shapes.ParagraphProtos.Paragraph
import com.zoho.shapes.ShapeApiImpl.SlideType
import com.zoho.shapes.util.ProtoMigrationUtil

open class CharBulletSpan constructor(
    charCode: String,
    gapwidth: Int,
    bulletColor: Int,
    paraStyle: ParaStyle,
    isLastPara: Boolean,
    paraIndex: Int,
    paraList: List<Paragraph>,
    isCursorVisible: Boolean,
    isSlideShow: SlideType
) :
    BulletSpan(gapwidth, bulletColor) {
    var charCode: String = charCode
    private val gapwidth: Int
    internal var bulletColor = 0
    var paraStyle: ParaStyle
    private val isLastPara: Boolean
    val paraIndex: Int
    private val paraList: List<Paragraph>
    private var isSpanStart: Boolean
    /**
     * Text size in pixels, used both to measure the glyph and to draw it.
     */
    var bulletSize = 14f
    var typeface: Typeface = Typeface.DEFAULT
    val isCursorVisible: Boolean
    val isSlideShow: SlideType
    private val space: Int
    /**
     * Bullet opacity on the 0–255 paint scale, recomputed on each drawLeadingMargin call and
     * applied in renderCharBullet; it starts at 0, so nothing shows until a draw pass raises it.
     */
    var alpha = 0f

    private fun getBulletBottom(layout: Layout, start: Int): Int {
        val lineforoffset = layout.getLineForOffset(start)
        return layout.getLineBottom(lineforoffset)
    }

    private fun getBulletTop(layout: Layout, start: Int): Int {
        val lineforoffset = layout.getLineForOffset(start)
        return layout.getLineTop(lineforoffset)
    }

    // Bullet x position depends on the paragraph's alignment, indent and left margin.
    private fun getBulletXPos(layout: Layout, start: Int, x: Int, bulletWidth: Int, leadingMargin: Int): Int {
        val width = layout.width
        val lineforoffset = layout.getLineForOffset(start)
        val linestart = layout.getLineLeft(lineforoffset).toInt()
        val lineeend = layout.getLineWidth(lineforoffset)

        val indent = paraStyle.indent.toInt()
        val margin = paraStyle.margin.left
        // Paragraphs with no halign value are treated as left-aligned.
        val HalignType = if (ProtoMigrationUtil.hasHalign(paraStyle)) paraStyle.halign else HorizontalAlignType.LEFT

        when (HalignType) {
            HorizontalAlignType.LEFT -> {
                return if (indent == 0) {
                    x - bulletWidth
                } else if (indent > 0) {
                    x - bulletWidth
                } else {
                    // With a negative (hanging) indent, the bullet goes at margin − |indent| only
                    // when the margin exceeds the hang, the hang is wider than the bullet, and the
                    // gap is no wider than the bullet. For example, margin 40, indent −30 and
                    // bulletWidth 12 give a gap of 10, which is at most 12, so the result is 10. A
                    // margin no larger than the hang pins the bullet to 0.
                    if (margin > Math.abs(indent)) {
                        if (Math.abs(indent) > bulletWidth) {
                            if (margin - Math.abs(indent) <= bulletWidth) {
                                return (margin - Math.abs(indent)).toInt()
                            } else {
                                x - bulletWidth
                            }
                        } else {
                            x - bulletWidth
                        }
                    } else {
                        0
                    }
                }
            }
            // Centred lines put the bullet just left of the line's visible start. A positive
            // indent wider than the bullet also shifts it left by the indent, falling back to x if
            // that would be negative; for example, linestart 100, bulletWidth 10 and indent 20
            // give 70.
            HorizontalAlignType.CENTER -> {
                return if (indent == 0) {
                    linestart - bulletWidth
                } else if (indent > 0) {
                    if (indent > bulletWidth) {
                        var value = (linestart) - bulletWidth - indent
                        if (value >= 0) {
                            value
                        } else {
                            x
                        }
                    } else {
                        (linestart) - bulletWidth
                    }
                } else {
                    // Negative indents subtract the hang and clamp at 0. The exception is a margin
                    // larger than the hang with a hang no wider than the bullet, where only the
                    // bullet width is subtracted.
                    if (margin <= Math.abs(indent)) {
                        val value = (linestart) - bulletWidth - Math.abs(indent)
                        if (value >= 0) {
                            value
                        } else {
                            0
                        }
                    } else {
                        if (Math.abs(indent) > bulletWidth) {
                            val `value` = (linestart) - bulletWidth - Math.abs(indent)
                            if (`value` >= 0) {
                                `value`
                            } else {
                                0
                            }
                        } else {
                            (linestart) - bulletWidth
                        }
                    }
                }
            }
            // Right-aligned lines put the bullet at the line's left edge, moved right by the left
            // margin when the indent is positive; the clamp to 0 applies only when there is no
            // indent.
            HorizontalAlignType.RIGHT -> {
                return if (indent != 0) {
                    if (indent > 0) {
                        val point = (linestart) + (margin.toInt())
                        point
                    } else {
                        linestart
                    }
                } else {
                    if (linestart >= 0) {
                        linestart
                    } else {
                        0
                    }
                }
            }
            else -> return x
        }
    }

    private fun renderCharBullet(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        charCode: String
    ) {
        val rect = Rect()
        val textpaint = Paint()
        textpaint.typeface = typeface
        textpaint.textSize = bulletSize
        if (text != null && text.isNotEmpty()) {
            // Bounds of the first character of the whole text; with empty text the rect stays
            // zero-sized.
            textpaint.getTextBounds(text.subSequence(0, 1).toString(), 0, text.subSequence(0, 1).length, rect)
        }
        // The caller's paint is shared with text drawing, so its style, size, typeface, colour and
        // alpha are saved here and restored after the bullet is drawn.
        val prevStyle = paint?.style
        val prevSize = paint?.textSize ?: 0f
        val prevTypeface = paint?.typeface
        val prevColor = paint?.color ?: 0
        val prevAlpha = paint?.alpha ?: 0
        paint?.textSize = bulletSize
        paint?.typeface = typeface
        paint?.style = Paint.Style.FILL
        paint?.color = bulletColor
        paint?.alpha = alpha.toInt()
        // The glyph is drawn only on a hardware-accelerated canvas or for a PDF slide; otherwise
        // the paint is simply restored. canvas must be non-null.
        if (canvas!!.isHardwareAccelerated || isSlideShow == SlideType.PDFSLIDE) {
            canvas.save()
            // Moving up by half the rect height and then drawing at half the height cancel out, so
            // the glyph's baseline lands on the line's baseline at x + dir.
            canvas.translate(
                (x + dir).toFloat(), (baseline - (rect.height() / 2f))
            )
            val height = rect.height()
            canvas.drawText(
                charCode,
                0f,
                height / 2f,
                paint!!
            )
            canvas.restore()
        }
        paint?.style = prevStyle
        paint?.textSize = prevSize
        paint?.typeface = prevTypeface
        paint?.color = prevColor
        paint?.alpha = prevAlpha
    }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        // Only the line that starts at the span's start gets a bullet, so wrapped lines of the
        // same paragraph draw none.
        isSpanStart = (text as Spanned).getSpanStart(this) == start
        val selectionStart = Selection.getSelectionStart(text)
        val selectionEnd = Selection.getSelectionEnd(text)
        if (text.isEmpty()) {
            // An empty text shows the bullet fully opaque at offset 0, so a blank paragraph still
            // displays its bullet.
            if (text.isEmpty() && start == 0 && start == end) alpha = 255f
        } else {
            // A line holding anything other than a lone newline gets full opacity.
            if (start != end && text.subSequence(start, end).isNotEmpty() && text.subSequence(start, end).toString() != "\n")
                alpha = 255f
            if (start == end) {
                // An empty line holding the cursor, or at offset 1 with the selection starting at
                // 0, gets a half-opaque bullet, or none when the cursor is hidden; any other empty
                // line away from the selection start hides it.
                if (start == 1 && selectionStart == 0 || start == selectionStart && end == selectionEnd) {
                    alpha = 150f
                    if (!isCursorVisible)
                        alpha = 0f
                } else if (selectionStart != start) {
                    alpha = 0f
                }
            }

        }

        val textpaint = TextPaint()
        val rect = Rect()

        textpaint.textSize = bulletSize
        val xpos: Int
        textpaint.typeface = typeface
        // The glyph's measured width feeds the alignment rules in getBulletXPos.
        textpaint.getTextBounds(charCode, 0, charCode.length, rect)
        val bulletWidth = rect.width()
        // layout must be non-null here.
        xpos = getBulletXPos(layout!!, start, x, bulletWidth, gapwidth)
        Log.e("Bullet xpos::", xpos.toString())
        if (isSpanStart) {
            renderCharBullet(canvas, paint, xpos, dir, top, baseline, bottom, text, charCode)
        }
    }

    /**
     * Only a paragraph's first line reserves the bullet gap; continuation lines get 0 from this
     * span.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return if (!first) 0
        else super.getLeadingMargin(first)
    }

    open val bulletChar: String
        get() = charCode

    /**
     * isSpanStart stays true and alpha 0 until the first drawLeadingMargin call recomputes them.
     */
    init {
        alpha = 0f
        this.gapwidth = gapwidth
        this.bulletColor = bulletColor
        this.paraStyle = paraStyle
        this.isLastPara = isLastPara
        this.paraIndex = paraIndex
        this.paraList = paraList
        isSpanStart = true
        this.isCursorVisible = isCursorVisible
        this.isSlideShow = isSlideShow
        space = gapwidth
    }
}
