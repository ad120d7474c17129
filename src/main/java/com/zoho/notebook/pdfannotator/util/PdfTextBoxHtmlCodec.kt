/*
 * Decodes a text box's stored rich-text HTML into styled blocks, each with its own alignment, for
 * rendering. parseBlocks splits the HTML into paragraphs and passes each body to innerToSpanned.
 * That method first rewrites the custom nbh and nbs tags into private-use marker characters.
 * Html.fromHtml then handles the standard markup, and the markers pass through it as plain text.
 * expandCustomMarkers turns the markers into background-color and size spans, and base color and
 * size are added last where no such span exists.
 */
package com.zoho.notebook.pdfannotator.util

import android.graphics.Color
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

object PdfTextBoxHtmlCodec {

    /**
     * Group 1 captures the alignment and group 2 the body. DOTALL lets a body span line breaks,
     * and the lazy match stops at the first closing p tag. Only the exact form
     * style="text-align:x" matches.
     */
    private val paragraphPattern = Pattern.compile(
        "<p\\s+style=\"text-align:(left|center|right|justify)\">(.*?)</p>",
        Pattern.DOTALL
    )

    // Custom tags: nbh (background highlight color) and nbs (text size in px).
    private val nbhOpen = Pattern.compile("<nbh\\s+color=\"(#[0-9A-Fa-f]{6}|[#][0-9A-Fa-f]{8})\"\\s*>", Pattern.CASE_INSENSITIVE)
    private val nbhClose = Pattern.compile("</nbh\\s*>", Pattern.CASE_INSENSITIVE)
    private val nbsOpen = Pattern.compile("<nbs\\s+px=\"(\\d+)\"\\s*>", Pattern.CASE_INSENSITIVE)
    private val nbsClose = Pattern.compile("</nbs\\s*>", Pattern.CASE_INSENSITIVE)

    /**
     * Private-use characters laid out as start, attribute, separator, body, end; MBH marks a
     * highlight run and MBS a size run.
     */
    private const val MBH_S = '\uE100'
    private const val MBH_M = '\uE101'
    private const val MBH_E = '\uE102'
    private const val MBS_S = '\uE103'
    private const val MBS_M = '\uE104'
    private const val MBS_E = '\uE105'

    fun parseBlocks(
        richTextHtml: String,
        plainFallback: String,
        baseTextColor: Int,
        baseTextSizePx: Int
    ): List<PdfTextBoxBlock> {
        // Blank HTML shows plainFallback as one left-aligned block. An empty fallback becomes a
        // single space so the block is never empty, and that placeholder gets no spans.
        if (richTextHtml.isBlank()) {
            val s = plainFallback.ifEmpty { " " }
            val sp = SpannableStringBuilder(s)
            if (s != " ") {
                sp.setSpan(ForegroundColorSpan(baseTextColor), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(AbsoluteSizeSpan(baseTextSizePx, false), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return listOf(PdfTextBoxBlock(Layout.Alignment.ALIGN_NORMAL, sp))
        }

        val matcher = paragraphPattern.matcher(richTextHtml)
        val blocks = ArrayList<PdfTextBoxBlock>()
        while (matcher.find()) {
            // Both "left" and "justify" fall to ALIGN_NORMAL; "right" maps to ALIGN_OPPOSITE,
            // which is the right edge in left-to-right text.
            val align = matcher.group(1) ?: "left"
            val inner = matcher.group(2) ?: ""
            val layoutAlign = when (align) {
                "center" -> Layout.Alignment.ALIGN_CENTER
                "right" -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            }
            val spanned = innerToSpanned(inner, baseTextColor, baseTextSizePx)
            blocks.add(PdfTextBoxBlock(layoutAlign, spanned))
        }

        // If no paragraph matched, the whole input is treated as one left-aligned block.
        if (blocks.isEmpty()) {
            val spanned = innerToSpanned(richTextHtml, baseTextColor, baseTextSizePx)
            blocks.add(PdfTextBoxBlock(Layout.Alignment.ALIGN_NORMAL, spanned))
        }
        return blocks
    }

    private fun innerToSpanned(inner: String, baseTextColor: Int, baseTextSizePx: Int): Spanned {
        // A blank body becomes a single space so every paragraph still yields a line.
        val preprocessed = preprocessCustomTags(inner.takeIf { it.isNotBlank() } ?: " ")
        val spanned = Html.fromHtml(preprocessed, Html.FROM_HTML_MODE_COMPACT)
        val builder = SpannableStringBuilder(spanned)
        expandCustomMarkers(builder)
        applyDefaultSizeAndColorIfMissing(builder, baseTextColor, baseTextSizePx)
        return builder
    }

    /**
     * Fills in foreground color / size spans when the text has none.
     */
    private fun applyDefaultSizeAndColorIfMissing(
        b: SpannableStringBuilder,
        baseTextColor: Int,
        baseTextSizePx: Int
    ) {
        if (b.isEmpty()) return
        val fgs = b.getSpans(0, b.length, ForegroundColorSpan::class.java)
        // The default applies only when no span of that type exists anywhere; if one word already
        // has a ForegroundColorSpan, the rest of the text gets no base color.
        if (fgs.isEmpty()) {
            b.setSpan(ForegroundColorSpan(baseTextColor), 0, b.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val sizes = b.getSpans(0, b.length, AbsoluteSizeSpan::class.java)
        if (sizes.isEmpty()) {
            b.setSpan(AbsoluteSizeSpan(baseTextSizePx, false), 0, b.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Replaces [preprocessCustomTags] private-use markers with regular text and spans.
     */
    private fun expandCustomMarkers(b: SpannableStringBuilder) {
        // Each pass handles the earliest start marker of either kind and deletes its markers and
        // attribute, so the text shrinks and the loop ends. A malformed run, such as a missing
        // separator or end or a non-numeric size, stops the loop and leaves the remaining markers
        // in the text.
        while (true) {
            val underlying = b.toString()
            val bgStart = underlying.indexOf(MBH_S)
            val szStart = underlying.indexOf(MBS_S)
            if (bgStart < 0 && szStart < 0) break

            if (bgStart >= 0 && (szStart < 0 || bgStart <= szStart)) {
                val m1 = underlying.indexOf(MBH_M, bgStart + 1)
                val e1 = underlying.indexOf(MBH_E, m1 + 1)
                if (m1 < 0 || e1 < 0) break
                val hexAttr = underlying.substring(bgStart + 1, m1)
                val segment = underlying.substring(m1 + 1, e1)
                // An attribute that does not parse falls back to a fixed half-transparent
                // highlight color.
                val bg = parseHexColorAttr(hexAttr.trim()) ?: 0x80FFEB3B.toInt()
                // Replacing with b.subSequence keeps the spans Html.fromHtml put on the body,
                // which now starts at bgStart.
                b.replace(bgStart, e1 + 1, b.subSequence(m1 + 1, e1))
                if (segment.isNotEmpty()) {
                    b.setSpan(
                        BackgroundColorSpan(bg),
                        bgStart,
                        bgStart + segment.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                val m2 = underlying.indexOf(MBS_M, szStart + 1)
                val e2 = underlying.indexOf(MBS_E, m2 + 1)
                if (m2 < 0 || e2 < 0) break
                val pxStr = underlying.substring(szStart + 1, m2)
                val segment = underlying.substring(m2 + 1, e2)
                val px = pxStr.trim().toIntOrNull() ?: break
                // Size is clamped, so px="2" becomes 6 and px="5000" becomes 2048.
                val safePx = px.coerceIn(6, 2048)
                b.replace(szStart, e2 + 1, b.subSequence(m2 + 1, e2))
                if (segment.isNotEmpty()) {
                    b.setSpan(
                        AbsoluteSizeSpan(safePx, false),
                        szStart,
                        szStart + segment.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    private fun parseHexColorAttr(s: String): Int? {
        val t = s.trim()
        if (!t.startsWith("#")) return null
        val hex = t.substring(1)
        return try {
            when (hex.length) {
                // A 6-digit color is made opaque, so "#FFEB3B" becomes "#FFFFEB3B"; 8 digits are
                // read alpha first.
                6 -> Color.parseColor("#FF$hex")
                8 -> Color.parseColor("#$hex")
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Pairs each opening tag with the first closing tag after it, so same-type nesting closes at
     * the inner tag. Every nbh tag is rewritten before any nbs tag. An opening tag with no closing
     * tag ends that pass and leaves it and any later tags of that kind as HTML.
     */
    fun preprocessCustomTags(html: String): String {
        var s = html
        // nbh: background highlight
        while (true) {
            val mOpen = nbhOpen.matcher(s)
            if (!mOpen.find()) break
            val start = mOpen.start()
            val end = mOpen.end()
            val attr = mOpen.group(1) ?: continue
            val mClose = nbhClose.matcher(s)
            if (!mClose.region(end, s.length).find()) break
            val inner = s.substring(end, mClose.start())
            val replacement = "" + MBH_S + attr + MBH_M + inner + MBH_E
            // The opening tag is removed by this splice, so the next find moves on to the
            // following tag.
            s = s.substring(0, start) + replacement + s.substring(mClose.end())
        }
        // nbs: absolute text size in pixels
        while (true) {
            val mOpen = nbsOpen.matcher(s)
            if (!mOpen.find()) break
            val start = mOpen.start()
            val end = mOpen.end()
            val pxStr = mOpen.group(1) ?: continue
            val mClose = nbsClose.matcher(s)
            if (!mClose.region(end, s.length).find()) break
            val inner = s.substring(end, mClose.start())
            val replacement = "" + MBS_S + pxStr + MBS_M + inner + MBS_E
            s = s.substring(0, start) + replacement + s.substring(mClose.end())
        }
        return s
    }
}
