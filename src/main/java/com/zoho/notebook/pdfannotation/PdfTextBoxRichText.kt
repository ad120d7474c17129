/*
 * Converts the rich text of PDF text-box and link annotations between stored HTML and the Compose
 * AnnotatedString and TextFieldValue used while editing. On load, PdfTextBoxHtmlCodec parses the
 * HTML into blocks. Each block's Android spans become SpanStyles under a per-block ParagraphStyle,
 * the blocks are joined with newlines, and font sizes are then dropped. Toolbar edits act on the
 * selection, or on the cursor's paragraph when nothing is selected, and they keep the selection
 * unchanged. On save, the value is turned back into plain text plus HTML with one <p> per line.
 */
package com.zoho.notebook.pdfannotation

import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.util.PdfTextBoxBlock
import com.zoho.notebook.pdfannotator.util.PdfTextBoxHtmlCodec

/**
 * Falls back to displayText, unstyled, when the link has no rich HTML; the cursor starts collapsed
 * at the end of the text.
 */
fun annotationLinkToTextFieldValue(
    link: Annotation.Link,
    baseTextColorArgb: Int,
    baseTextSizePx: Int
): TextFieldValue {
    val annotated = pdfTextBoxHtmlToAnnotatedString(
        link.richTextHtml,
        link.displayText,
        baseTextColorArgb,
        baseTextSizePx
    ).stripFontSizesFromSpans()
    return TextFieldValue(annotated, TextRange(annotated.text.length))
}

/**
 * Same as the link variant, but the annotation's text is the fallback when richTextHtml is blank.
 */
fun annotationTextBoxToTextFieldValue(
    textBox: Annotation.TextBox,
    baseTextColorArgb: Int,
    baseTextSizePx: Int
): TextFieldValue {
    val annotated = pdfTextBoxHtmlToAnnotatedString(
        textBox.richTextHtml,
        textBox.text,
        baseTextColorArgb,
        baseTextSizePx
    ).stripFontSizesFromSpans()
    return TextFieldValue(annotated, TextRange(annotated.text.length))
}

/**
 * Unlike the other toolbar actions, this one sets the colour on every piece rather than toggling
 * it.
 */
fun TextFieldValue.applyForegroundColor(color: Color): TextFieldValue {
    val full = annotatedString
    val text = full.text
    var range = selectedOrParagraphRange()
    val sel = selection
    // An empty range falls back to the single character next to the cursor.
    if (range.collapsed && text.isNotEmpty()) {
        // Only reached when the paragraph itself is empty, such as a blank line. In "ab\n\ncd"
        // with the cursor at 3, the paragraph range is (3,3) and becomes (3,4), which covers the
        // second newline.
        val pos = sel.start.coerceIn(0, text.length)
        range = if (pos < text.length) TextRange(pos, pos + 1)
        else if (pos > 0) TextRange(pos - 1, pos)
        else TextRange(0, text.length)
    }
    val next = toggleSpanRange(full, range) { cur -> cur.copy(color = color) }
    return copy(annotatedString = next, selection = sel)
}

/**
 * Each piece of the range is decided on its own: pieces that already have any background lose it,
 * and the rest get the yellow.
 */
fun TextFieldValue.applyHighlight(): TextFieldValue {
    val range = selectedOrParagraphRange()
    val yellowArgb: Long = 0x80FFEB3B
    val yellow = Color(yellowArgb)
    val next = toggleSpanRange(annotatedString, range) { cur ->
        if (cur.background != Color.Unspecified) cur.copy(background = Color.Unspecified)
        else cur.copy(background = yellow)
    }
    return copy(annotatedString = next, selection = selection)
}

/**
 * Always works on the paragraph holding selection.start, even if the selection reaches into later
 * paragraphs.
 */
fun TextFieldValue.applyParagraphAlign(align: TextAlign): TextFieldValue {
    val range = paragraphRange()
    return copy(annotatedString = annotatedString.withParagraphAlign(range, align), selection = selection)
}

/**
 * A span that carried only a font size is empty once the size is removed, so it is dropped instead
 * of kept as a no-op. Paragraph styles are copied as they are.
 */
fun AnnotatedString.stripFontSizesFromSpans(): AnnotatedString {
    if (spanStyles.isEmpty() && paragraphStyles.isEmpty()) return this
    return buildAnnotatedString {
        append(text)
        spanStyles.forEach { range ->
            val next = range.item.copy(fontSize = TextUnit.Unspecified)
            if (!next.isVisuallyEmpty()) {
                addStyle(next, range.start, range.end)
            }
        }
        paragraphStyles.forEach { range -> addStyle(range.item, range.start, range.end) }
    }
}

fun TextFieldValue.stripFontSizesFromSpans(): TextFieldValue =
    copy(annotatedString = annotatedString.stripFontSizesFromSpans())

/**
 * Cuts the line at every span start and end, so each segment between neighbouring boundaries has
 * one uniform style. For example, "abcd" with bold on 0..2 gives boundaries 0,2,4 and produces
 * "<b>ab</b>cd".
 */
private fun AnnotatedString.toInlineHtml(): String {
    if (text.isEmpty()) return ""
    val boundaries = sortedSetOf(0, text.length).apply {
        spanStyles.forEach { add(it.start); add(it.end) }
    }.toList()
    return buildString {
        for (i in 0 until boundaries.lastIndex) {
            val start = boundaries[i]
            val end = boundaries[i + 1]
            if (start >= end) continue
            // Any character inside a segment has that segment's style, so the midpoint is enough
            // to find the covering spans.
            val sample = (start + end) / 2
            val style = mergeSpanStyles(spanStyles.filter { it.start <= sample && it.end > sample }.map { it.item })
            // The text is escaped before tags are wrapped around it, so characters such as < in
            // the content stay literal.
            var html = TextUtils.htmlEncode(text.substring(start, end))
            // Tags nest in the order they are applied: nbh is innermost, and font, b, i, u, s go
            // outward. The highlight keeps its alpha, but the text colour is written without it.
            style.background.takeIf { it != Color.Unspecified }?.let { html = "<nbh color=\"${it.toCssHexArgb()}\">$html</nbh>" }
            style.color.takeIf { it != Color.Unspecified }?.let { html = "<font color=\"${it.toCssRgbHex()}\">$html</font>" }
            if (style.fontWeight == FontWeight.Bold) html = "<b>$html</b>"
            if (style.fontStyle == FontStyle.Italic) html = "<i>$html</i>"
            if (style.textDecoration?.let { it != TextDecoration.None && it.contains(TextDecoration.Underline) } == true) html = "<u>$html</u>"
            if (style.textDecoration?.let { it != TextDecoration.None && it.contains(TextDecoration.LineThrough) } == true) html = "<s>$html</s>"
            append(html)
        }
    }
}

/**
 * Paragraphs are built per '\n'-separated line, and index tracks each line's offset in the full
 * text. For "ab\ncd", the first line is 0..2, index moves to 3, and the second line is 3..5. A
 * trailing newline yields a final empty <p>.
 */
fun AnnotatedString.toPdfTextBoxHtml(): String {
    if (text.isEmpty()) return ""
    return buildString {
        var index = 0
        text.split("\n").forEach { rawLine ->
            val start = index
            val end = start + rawLine.length
            index = end + 1
            // Alignment comes from the paragraph style covering the line's first character. Lines
            // without one are written as left.
            val align = paragraphStyles.firstOrNull { it.start <= start && it.end > start }?.item?.textAlign ?: TextAlign.Start
            val line = if (rawLine.isEmpty()) AnnotatedString("") else this@toPdfTextBoxHtml.subSequence(start, end)
            append("<p style=\"text-align:${align.toPdfAlignCss()}\">")
            append(line.toInlineHtml())
            append("</p>")
        }
    }
}

/**
 * Start, Left and any other value map to "left". End always maps to "right", whatever the layout
 * direction.
 */
private fun TextAlign.toPdfAlignCss(): String = when (this) {
    TextAlign.Center -> "center"
    TextAlign.Right, TextAlign.End -> "right"
    TextAlign.Justify -> "justify"
    else -> "left"
}

fun pdfTextBoxHtmlToAnnotatedString(
    richTextHtml: String,
    plainFallback: String,
    baseTextColorArgb: Int,
    baseTextSizePx: Int
): AnnotatedString {
    // A blank HTML string returns the plain text with no span or paragraph styles at all.
    if (richTextHtml.isBlank()) return AnnotatedString(plainFallback)
    return blocksToAnnotatedString(
        PdfTextBoxHtmlCodec
            .parseBlocks(richTextHtml, plainFallback, baseTextColorArgb, baseTextSizePx)
    )
}

/**
 * The joining newline is appended after the paragraph style is popped, so each block's alignment
 * covers only its own characters.
 */
private fun blocksToAnnotatedString(blocks: List<PdfTextBoxBlock>): AnnotatedString = buildAnnotatedString {
        blocks.forEachIndexed { i, block ->
            val pushed = pushStyle(ParagraphStyle(textAlign = block.alignment.toTextAlign()))
            // The finally block pops the paragraph style even if span conversion throws, so the
            // builder's style stack stays balanced.
            try {
                val blockText = block.spanned.toAnnotatedStringBlock()
                val inline: CharSequence = if (blockText.text.isEmpty()) "" else blockText
                (inline as? AnnotatedString)?.let { append(it) } ?: append(inline)
            } finally { pop(pushed) }
            if (i < blocks.lastIndex) append('\n')
        }
    }

/**
 * The text is appended verbatim, so Android span offsets can be reused directly as AnnotatedString
 * offsets. Zero-length spans and any span types that are not listed are ignored.
 */
private fun Spanned.toAnnotatedStringBlock(): AnnotatedString {
    val spanned = this
    return buildAnnotatedString {
        append(spanned.toString())
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            if (end <= start) continue
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        start,
                        end
                    )
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                is BackgroundColorSpan -> addStyle(SpanStyle(background = Color(span.backgroundColor)), start, end)
                is AbsoluteSizeSpan -> {
                    // Font sizes are intentionally ignored.
                }
            }
        }
    }
}

/**
 * Restores the styles only when the text is identical, no IME composition is active on either
 * side, the previous value had spans, and the new value has none. Partial loss of spans, or any
 * text change, returns this value unchanged.
 */
fun TextFieldValue.restoreInlineStylesIfSelectionStrippedThem(
    previous: TextFieldValue
): TextFieldValue {
    if (annotatedString.text != previous.annotatedString.text) return this
    if (composition != null || previous.composition != null) return this
    if (previous.annotatedString.spanStyles.isEmpty()) return this
    if (annotatedString.spanStyles.isNotEmpty()) return this
    // Text unchanged but inline spans were lost: bring them back and keep the cursor/selection.
    return copy(
        annotatedString = previous.annotatedString,
        selection = selection,
        composition = composition
    )
}

/**
 * Returns the plain text first and the HTML second. Font sizes are stripped before export, so they
 * never reach the stored HTML.
 */
fun TextFieldValue.toPersistedTextBoxFields(): Pair<String, String> {
    val clean = stripFontSizesFromSpans()
    val data = clean.annotatedString
    return data.text to data.toPdfTextBoxHtml()
}

/**
 * A non-collapsed selection may be reversed; toggleSpanRange reads its min and max, so either
 * direction works.
 */
private fun TextFieldValue.selectedOrParagraphRange(): TextRange =
    if (selection.collapsed) paragraphRange() else selection

/**
 * The toggle is decided per piece. With "ab" selected and only "a" bold, "a" becomes Normal and
 * "b" becomes Bold.
 */
fun TextFieldValue.toggleBold(): TextFieldValue {
    val range = selectedOrParagraphRange()
    return copy(
        annotatedString = toggleSpanRange(annotatedString, range) { cur ->
            val nextWeight = if (cur.fontWeight == FontWeight.Bold) FontWeight.Normal else FontWeight.Bold
            cur.copy(fontWeight = nextWeight)
        },
        selection = selection
    )
}

fun TextFieldValue.toggleItalic(): TextFieldValue {
    val range = selectedOrParagraphRange()
    return copy(
        annotatedString = toggleSpanRange(annotatedString, range) { cur ->
            val nextStyle = if (cur.fontStyle == FontStyle.Italic) FontStyle.Normal else FontStyle.Italic
            cur.copy(fontStyle = nextStyle)
        },
        selection = selection
    )
}

/**
 * Turns underline on or off while keeping any strikethrough already on the piece: underline+strike
 * becomes strike, underline becomes none, strike becomes both, and none becomes underline.
 */
fun TextFieldValue.toggleUnderline(): TextFieldValue {
    val range = selectedOrParagraphRange()
    return copy(
        annotatedString = toggleSpanRange(annotatedString, range) { cur ->
            val hasUnderline = cur.textDecoration?.contains(TextDecoration.Underline) == true
            val hasStrike = cur.textDecoration?.contains(TextDecoration.LineThrough) == true
            val nextDecoration = when {
                hasUnderline && hasStrike -> TextDecoration.LineThrough
                hasUnderline -> TextDecoration.None
                hasStrike -> TextDecoration.combine(
                    listOf(TextDecoration.Underline, TextDecoration.LineThrough)
                )
                else -> TextDecoration.Underline
            }
            cur.copy(textDecoration = nextDecoration)
        },
        selection = selection
    )
}

/**
 * Mirrors toggleUnderline: strikethrough is turned on or off while any underline already on the
 * piece is kept.
 */
fun TextFieldValue.toggleStrikethrough(): TextFieldValue {
    val range = selectedOrParagraphRange()
    return copy(
        annotatedString = toggleSpanRange(annotatedString, range) { cur ->
            val hasStrike = cur.textDecoration?.contains(TextDecoration.LineThrough) == true
            val hasUnderline = cur.textDecoration?.contains(TextDecoration.Underline) == true
            val nextDecoration = when {
                hasUnderline && hasStrike -> TextDecoration.Underline
                hasStrike -> TextDecoration.None
                hasUnderline -> TextDecoration.combine(
                    listOf(TextDecoration.Underline, TextDecoration.LineThrough)
                )
                else -> TextDecoration.LineThrough
            }
            cur.copy(textDecoration = nextDecoration)
        },
        selection = selection
    )
}

/**
 * The range runs from the cursor's line start up to, but not including, the next newline. In
 * "ab\ncd" with the cursor at 4, lastIndexOf from 3 finds 2, so start is 3; no later newline gives
 * end 5.
 */
private fun TextFieldValue.paragraphRange(): TextRange {
    val text = annotatedString.text
    if (text.isEmpty()) return TextRange(0, 0)
    val cursor = selection.start.coerceIn(0, text.length)
    // With the cursor at 0, the search starts at -1 and returns -1, so the start becomes 0.
    val start = text.lastIndexOf('\n', startIndex = cursor - 1).let { if (it < 0) 0 else it + 1 }
    val end = text.indexOf('\n', startIndex = cursor).let { if (it < 0) text.length else it }
    return TextRange(start, end)
}

// Splits the range at span boundaries and applies the toggle to the merged style of each piece.
private fun toggleSpanRange(
    receiver: AnnotatedString,
    range: TextRange,
    toggle: (SpanStyle) -> SpanStyle
): AnnotatedString {
    val start = range.min.coerceIn(0, receiver.text.length)
    val end = range.max.coerceIn(0, receiver.text.length)
    // An empty or fully out-of-bounds range returns the original string untouched.
    if (end <= start) return receiver
    val left = receiver.subSequence(0, start)
    val mid = receiver.subSequence(start, end)
    val right = receiver.subSequence(end, receiver.text.length)
    // For example, mid "abcd" with bold 0..2 and italic 1..4 gets boundaries 0,1,2,4. That yields
    // pieces "a" (bold), "b" (bold+italic) and "cd" (italic), and each is rewritten as one
    // flattened span.
    val boundaries = sortedSetOf(0, mid.text.length).apply {
        mid.spanStyles.forEach { add(it.start); add(it.end) }
    }.toList()
    val midStyled = buildAnnotatedString {
        for (i in 0 until boundaries.lastIndex) {
            val a = boundaries[i]
            val b = boundaries[i + 1]
            if (a >= b) continue
            val midChar = (a + b) / 2
            val styles = mid.spanStyles
                .filter { it.start <= midChar && it.end > midChar }
                .map { it.item }
            val merged = mergeSpanStyles(styles)
            pushStyle(toggle(merged))
            append(mid.text.substring(a, b))
            pop()
        }
    }
    return buildAnnotatedString {
        // Only span styles are kept from the outer parts, because paragraph styles are re-added
        // from the receiver below. Those offsets stay valid since the text length does not change.
        append(AnnotatedString(left.text, left.spanStyles))
        append(midStyled)
        append(AnnotatedString(right.text, right.spanStyles))
        receiver.paragraphStyles.forEach { addStyle(it.item, it.start, it.end) }
    }
}

/**
 * Styles are merged left to right, so later spans win for any attribute they set. An empty list
 * gives SpanStyle() with every attribute unset.
 */
private fun mergeSpanStyles(styles: List<SpanStyle>): SpanStyle {
    if (styles.isEmpty()) return SpanStyle()
    var out = styles.first()
    for (idx in 1 until styles.size) out = out.mergeWith(styles[idx])
    return out
}

/**
 * Only these six attributes are carried over, so others such as font family are lost. A later None
 * decoration does not clear an earlier one, while a non-null fontWeight, even Normal, does
 * override.
 */
private fun SpanStyle.mergeWith(other: SpanStyle): SpanStyle = SpanStyle(
    color = other.color.takeIf { it != Color.Unspecified }
        ?: color,
    fontSize = other.fontSize.takeIf { !it.isUnspecified } ?: fontSize,
    fontWeight = other.fontWeight ?: fontWeight,
    fontStyle = other.fontStyle ?: fontStyle,
    textDecoration = other.textDecoration.takeIf { it != TextDecoration.None }
        ?: textDecoration,
    background = other.background.takeIf { it != Color.Unspecified } ?: background
)

/**
 * The middle part keeps only its span styles and gets the new alignment as its sole paragraph
 * style. The left and right parts are appended with all of their styles.
 */
private fun AnnotatedString.withParagraphAlign(
    range: TextRange,
    align: TextAlign
): AnnotatedString {
    val start = range.start.coerceIn(0, text.length)
    val end = range.end.coerceIn(0, text.length)
    if (end <= start) return this
    val left = subSequence(0, start)
    val mid = subSequence(start, end)
    val right = subSequence(end, text.length)
    val paraPushed = buildAnnotatedString {
        val p = pushStyle(androidx.compose.ui.text.ParagraphStyle(textAlign = align))
        try {
            append(mid.text)
            mid.spanStyles.forEach { r ->
                if (r.start < r.end) {
                    val item = r.item
                    if (item is SpanStyle) addStyle(item, r.start, r.end)
                }
            }
        } finally {
            pop(p)
        }
    }
    return buildAnnotatedString {
        append(left)
        append(paraPushed)
        append(right)
    }
}

/**
 * Used to drop spans that carry nothing visible once the font size is removed.
 */
private fun SpanStyle.isVisuallyEmpty(): Boolean =
    color == Color.Unspecified &&
        fontSize == TextUnit.Unspecified &&
        fontWeight == null &&
        fontStyle == null &&
        textDecoration.let { it == null || it == TextDecoration.None } &&
        background == Color.Unspecified

/**
 * Produces #AARRGGBB with truncation, not rounding. For example, alpha 0.5 gives 127.5, which
 * becomes 127 (7F), so half-transparent red is "#7FFF0000".
 */
private fun Color.toCssHexArgb(): String {
    return "#%02X%02X%02X%02X".format(
        (alpha * 255.0f).toInt().coerceIn(0, 255),
        (red * 255.0f).toInt().coerceIn(0, 255),
        (green * 255.0f).toInt().coerceIn(0, 255),
        (blue * 255.0f).toInt().coerceIn(0, 255)
    )
}

/**
 * Produces #RRGGBB; alpha is discarded.
 */
private fun Color.toCssRgbHex(): String {
    return "#%02X%02X%02X".format(
        (red * 255.0f).toInt().coerceIn(0, 255),
        (green * 255.0f).toInt().coerceIn(0, 255),
        (blue * 255.0f).toInt().coerceIn(0, 255)
    )
}

/**
 * ALIGN_OPPOSITE maps to a fixed Right and everything else to Left, independent of layout
 * direction. Right then exports as "right".
 */
private fun Layout.Alignment.toTextAlign(): TextAlign =
    when (this) {
        Layout.Alignment.ALIGN_CENTER -> TextAlign.Center
        Layout.Alignment.ALIGN_OPPOSITE -> TextAlign.Right
        else -> TextAlign.Left
    }
