/*
 * Converts a SpannableStringBuilder into an HTML string by walking it in three nested levels.
 * withinDiv cuts the range at QuoteSpan boundaries and wraps each piece in one blockquote per
 * covering quote. withinBlockquote cuts each piece into paragraphs that end after their newlines.
 * withinParagraph cuts each paragraph at CharacterStyle boundaries and, for each chunk, writes
 * list and checkbox openings, style openings, the escaped text and then the closings. Every level
 * appends to the same caller-owned StringBuilder, and after each paragraph the whole builder has
 * its newline references turned into <br/>.
 */
package com.obvotec.helper

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.TypedValue

import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan
import com.zoho.notebook.nb_data.html.spans.CustomBulletSpan
import com.zoho.notebook.nb_data.html.spans.CustomCheckBoxSpan
import com.zoho.notebook.nb_data.html.spans.CustomHandDrawSpan
import com.zoho.notebook.nb_data.html.spans.CustomImageSpan
import com.zoho.notebook.nb_data.html.spans.CustomNumberSpan

object CustomHtml {
    interface ImageGetter
    interface TagHandler

    /**
     * Entry point for a range of text. nextSpanTransition gives the next offset where a QuoteSpan
     * starts or ends, so every piece between transitions is covered by the same set of quotes. Two
     * nested quotes over a piece give two opening and two closing blockquote tags around it. When
     * start equals end, nothing is written.
     */
    @JvmStatic
    fun withinDiv(out: StringBuilder, text: SpannableStringBuilder, start: Int, end: Int) {
        var i = start
        while (i < end) {
            var next = text.nextSpanTransition(i, end, QuoteSpan::class.java)
            val quotes = text.getSpans(i, next, QuoteSpan::class.java)
            for (quote in quotes) {
                out.append("<blockquote>")
            }
            withinBlockquote(out, text, i, next)
            for (quote in quotes) {
                out.append("</blockquote>\n")
            }
            i = next
        }
    }

    /**
     * Splits the range into paragraphs at newline characters. For the text "ab\n\ncd" over 0..6,
     * the first newline is at 2 and the loop below moves next to 4, so "ab\n\n" is one paragraph
     * and "cd" is the next. A range with no newline is one paragraph up to end.
     */
    private fun withinBlockquote(out: StringBuilder, text: SpannableStringBuilder, start: Int, end: Int) {
        var i = start
        while (i < end) {
            var next = TextUtils.indexOf(text, '\n', i, end)
            if (next < 0) {
                next = end
            }
            // the paragraph includes its trailing newlines
            while (next < end && text[next] == '\n') {
                next++
            }
            withinParagraph(out, text, i, next)
            i = next
        }
    }

    /**
     * Writes one paragraph. Within each chunk i..next the set of character styles stays the same.
     * List and checkbox spans are fetched for that same chunk. An opening tag is written only in
     * the chunk where i has not yet passed the span start, and a closing tag only once next
     * reaches the span end, so a span crossing several chunks gets one pair.
     */
    private fun withinParagraph(out: StringBuilder, text: SpannableStringBuilder, start: Int, end: Int) {
        // will traverse char by char
        var i = start
        while (i < end) {
            var next = text.nextSpanTransition(i, end, CharacterStyle::class.java)
            val style = text.getSpans(i, next, CharacterStyle::class.java)
            val bullets = text.getSpans(i, next, BulletSpan::class.java)
            val numbers = text.getSpans(i, next, CustomNumberSpan::class.java)
            for (number in numbers) {
                // Items that begin with a space get no list markup. The same test guards the
                // closing tags further down, so open and close stay paired.
                if (number != null && !startsWithSpace(text, number, start, end)) {
                    // A startBound of -1 writes no <ol>; any other value opens one before the
                    // first item of the span.
                    if (number.startBound != -1 && i <= text.getSpanStart(number)) {
                       out.append("<ol>")
                    }
                    var start = text.getSpanStart(number)
                    var end = text.getSpanEnd(number)
                    var len = end - start
                    // A zero-length span writes no opening <li> here; the closing loop writes it
                    // as a whole empty item instead.
                    if (len > 0 && i <= start) {
                        out.append("<li>")
                    }
                }
            }
            for (bullet in bullets) {
                if (bullet is CustomCheckBoxSpan) {
                    var start = text.getSpanStart(bullet)
                    var end = text.getSpanEnd(bullet)
                    var len = end - start
                    // Opened only in the chunk that reaches the span start; zero-length checkboxes
                    // are written whole by the closing loop.
                    if (len > 0 && i <= start) {
                        out.append("<checkbox checked=\"")
                        out.append(bullet.isChecked)
                        out.append("\">")
                    }
                }
                if (bullet is CustomBulletSpan) {
                    if (bullet.startBound != -1 && i <= text.getSpanStart(bullet)) {
                        out.append("<ul>")
                    }
                    var start = text.getSpanStart(bullet)
                    var end = text.getSpanEnd(bullet)
                    var len = end - start
                    if (len > 0 && i <= start) {
                        out.append("<li>")
                    }
                }
            }

            var size = convertPtToPixels(-1f, DisplayMetrics())

            // Opening tags follow the order of the spans array, and the closing loop walks the
            // same array backwards, so tags from different spans nest inside each other.
            for (j in style.indices) {
                if (style[j] is StyleSpan) {
                    val s = (style[j] as StyleSpan).style

                    if ((s and Typeface.BOLD) != 0) {
                        out.append("<b>")
                    }
                    if ((s and Typeface.ITALIC) != 0) {
                        out.append("<i>")
                    }
                }
                // Only the monospace family maps to a tag; any other family writes nothing here
                // and nothing when closing.
                if (style[j] is TypefaceSpan) {
                    val s = (style[j] as TypefaceSpan).family

                    if (s == "monospace") {
                        out.append("<tt>")
                    }
                }
                if (style[j] is SuperscriptSpan) {
                    out.append("<sup>")
                }
                if (style[j] is SubscriptSpan) {
                    out.append("<sub>")
                }
                if (style[j] is UnderlineSpan) {
                    out.append("<u>")
                }
                if (style[j] is URLSpan) {
                    out.append("<a href=\"")
                    // The URL is HTML-encoded so quotes or ampersands in it cannot break out of
                    // the href attribute.
                    out.append((style[j] as URLSpan).url?.let { TextUtils.htmlEncode(it) })
                    out.append("\">")
                }

                if (style[j] is AbsoluteSizeSpan) {
                    out.append("<font>")
                }

                if (style[j] is CustomImageSpan) {
                }
                if (style[j] is CustomAudioSpan) {
                }
                if (style[j] is CustomHandDrawSpan) {
                }

                if (style[j] is ForegroundColorSpan) {
                    out.append("<font color =\"#")

                    var c = (style[j] as ForegroundColorSpan).getForegroundColor()

                    // Adding 0x1000000 to an opaque ARGB color wraps the 0xFF alpha byte away:
                    // 0xFFFF0000 becomes 0x00FF0000 and prints as ff0000. For 0xFF0000FF the
                    // result prints as ff, which the loop below pads to 0000ff.
                    var colorStr = Integer.toHexString(0x1000000 + c)
                    while (colorStr.length < 6) {
                        colorStr = "0$colorStr"
                    }

                    out.append(colorStr)
                    out.append("\">")
                }
            }

            // Copies the chunk text with escaping. Markup characters become named entities.
            // Control characters, newline among them, and the object replacement character U+FFFC
            // become numeric references such as &#10;.
            var k = i
            while (k < next) {
                val c = text[k]
                when {
                    c == '<' -> out.append(Html.escapeHtml("<"))
                    c == '>' -> out.append(Html.escapeHtml(">"))
                    c == '&' -> out.append(Html.escapeHtml("&"))
                    c < ' ' || c == '\uFFFC' -> out.append("&#").append(c.code).append(";")
                    // A run of spaces is consumed in one pass. For three spaces, the inner loop
                    // appends two and the line after it appends the third, leaving k on the last
                    // space of the run.
                    c == ' ' -> {
                        while (k + 1 < next && text[k + 1] == ' ') {
                            out.append(" ")
                            k++
                        }
                        out.append(' ')
                    }
                    else -> out.append(c)
                }
                k++
            }

            for (j in style.indices.reversed()) {
                if (style[j] is ForegroundColorSpan) {
                    out.append("</font>")
                }
                if (style[j] is AbsoluteSizeSpan) {
                    out.append("</font>")
                }
                if (style[j] is URLSpan) {
                    out.append("</a>")
                }
                if (style[j] is UnderlineSpan) {
                    out.append("</u>")
                }
                if (style[j] is SubscriptSpan) {
                    out.append("</sub>")
                }
                if (style[j] is SuperscriptSpan) {
                    out.append("</sup>")
                }
                if (style[j] is TypefaceSpan) {
                    val s = (style[j] as TypefaceSpan).family

                    if (s == "monospace") {
                        out.append("</tt>")
                    }
                }
                if (style[j] is StyleSpan) {
                    val s = (style[j] as StyleSpan).style

                    if ((s and Typeface.BOLD) != 0) {
                        out.append("</b>")
                    }
                    if ((s and Typeface.ITALIC) != 0) {
                        out.append("</i>")
                    }
                }
            }

            for (j in bullets.indices) {
                if (bullets[j] is CustomCheckBoxSpan) {
                    var start = text.getSpanStart(bullets[j])
                    var end = text.getSpanEnd(bullets[j])
                    var len = end - start
                    if (len > 0 && next >= end) {
                        out.append("</checkbox>")
                    } else if (len == 0) {
                        out.append("<checkbox checked=\"")
                        out.append((bullets[j] as CustomCheckBoxSpan).isChecked)
                        out.append("\">")
                        out.append("<br/>")
                        out.append("</checkbox>")
                    }
                }
                if (bullets[j] is CustomBulletSpan) {
                    var start = text.getSpanStart(bullets[j])
                    var end = text.getSpanEnd(bullets[j])
                    var isLastSpan = true
                    // When the character two before the chunk end and the character at the chunk
                    // end are both newlines, the chunk is not treated as the last of the list, so
                    // no empty item and no </ul> is written. At the end of the text, or when next
                    // is below 2, isLastSpan stays true.
                    if (next < text.length && next >= 2) {
                        isLastSpan = !(text[next -2] == '\n' && text[next] == '\n')
                    }
                    var len = end - start
                    if (len > 0 && next >= end) {
                        out.append("</li>")
                    } else if (len == 0 && isLastSpan) {
                        out.append("<li>")
                        out.append("<br/>")
                        out.append("<br/>")
                        out.append("</li>")
                    }
                    // An endBound other than -1 closes the list, but only once the chunk reaches
                    // the span end.
                    if ((bullets[j] as CustomBulletSpan).endBound != -1 && isLastSpan && next >= end) {
                        out.append("</ul>")
                    }
                }
            }

            for (j in numbers.indices) {
                // Numbered items close after bullets and checkboxes, with the same isLastSpan
                // rule, the same empty-item markup and an endBound test for </ol>.
                if (numbers[j] != null && !startsWithSpace(text, numbers[j], start, end)) {
                    var start = text.getSpanStart(numbers[j])
                    var end = text.getSpanEnd(numbers[j])
                    var isLastSpan = true
                    if (next < text.length && next >= 2) {
                        isLastSpan = !(text[next -2] == '\n' && text[next] == '\n')
                    }
                    var len = end - start
                    if (len > 0 && next >= end) {
                        out.append("</li>")
                    } else if (len == 0 && isLastSpan) {
                        out.append("<li>")
                        out.append("<br/>")
                        out.append("<br/>")
                        out.append("</li>")
                    }
                    if (numbers[j].endBound != -1 && isLastSpan && next >= end) {
                        out.append("</ol>")
                    }
                }
            }

            i = next
        }

        // The escape loop wrote every newline in the text as &#10;, so after this step each one
        // appears as <br/>.
        var temp = out.length
        // This rewrites the whole builder, not just this paragraph's output, so any "&#10;" that
        // callers appended earlier is also turned into a line break.
        out.replace(0, temp, out.toString().replace(Regex("&#10;"), "<br/>"))
    }

    private fun convertPtToPixels(pt: Float, metrics: DisplayMetrics): Int {
        var v = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, metrics)
        return Math.ceil(v.toDouble()).toInt()
    }

    /**
     * Tests the character where the span begins, clamped into the paragraph. A span starting at 3
     * in a paragraph 5..9 tests index 5, and one starting at 12 tests index 8. The paragraph loop
     * only runs when start < end, so end - 1 is a valid index.
     */
    private fun startsWithSpace(text: SpannableStringBuilder, span: Any, start: Int, end: Int): Boolean {
        return text[minOf(maxOf(text.getSpanStart(span), start), end - 1)] == ' '
    }
}
