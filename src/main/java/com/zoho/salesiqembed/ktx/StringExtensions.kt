package com.zoho.salesiqembed.ktx

import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val htmlEntities = listOf(
    "&lt;" to "<",
    "&gt;" to ">",
    "&quot;" to "\"",
    "&#39;" to "'",
    "&#x27;" to "'",
    "&#x2F;" to "/",
    "&nbsp;" to " ",
    "&amp;" to "&",
)

/**
 * Replaces the HTML entities the server escapes with their characters; &amp; goes last so an
 * escaped entity stays literal.
 */
fun String.unEscapeHtml(): String = htmlEntities.fold(this) { text, (entity, value) -> text.replace(entity, value) }

/**
 * Tells whether the text holds emoji or other pictographic symbols.
 */
fun String?.containsReactions(): Boolean {
    if (this.isNullOrEmpty()) return false
    var index = 0
    while (index < length) {
        val codePoint = codePointAt(index)
        val type = Character.getType(codePoint)
        if (type == Character.OTHER_SYMBOL.toInt() || Character.isSupplementaryCodePoint(codePoint) && type != Character.UNASSIGNED.toInt()) {
            return true
        }
        index += Character.charCount(codePoint)
    }
    return false
}

fun String?.toJsonObject(): JsonObject? = this?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }

/**
 * A formatted run of a message: its kind ("bold", "italic", "strike", "code", "link"), the
 * character range of its text with the markers removed, and for links the target.
 */
data class Markdown(
    val type: String,
    val start: Int,
    val end: Int,
    val url: String? = null,
)

private val markdownPatterns = listOf(
    "link" to Regex("""\[([^\]]+)]\(([^)\s]+)\)"""),
    "code" to Regex("""`([^`]+)`"""),
    "bold" to Regex("""\*([^*\n]+)\*"""),
    "italic" to Regex("""(?<![\w])_([^_\n]+)_(?![\w])"""),
    "strike" to Regex("""~([^~\n]+)~"""),
)

/**
 * The markdown runs of the text, located in the text with every marker taken out; null when the
 * text has none.
 */
fun String.getMarkdowns(): List<Markdown>? {
    var text = this
    val markdowns = mutableListOf<Markdown>()
    for ((type, pattern) in markdownPatterns) {
        while (true) {
            val match = pattern.find(text) ?: break
            val inner = match.groupValues[1]
            val start = match.range.first
            val removed = match.value.length - inner.length
            val prefix = match.groups[1]!!.range.first - start
            val innerEnd = match.groups[1]!!.range.last + 1
            text = text.replaceRange(match.range, inner)
            for (i in markdowns.indices) {
                val m = markdowns[i]
                markdowns[i] = m.copy(
                    start = if (m.start >= innerEnd) m.start - removed else if (m.start > start) m.start - prefix else m.start,
                    end = if (m.end > innerEnd) m.end - removed else if (m.end > start) m.end - prefix else m.end,
                )
            }
            markdowns.add(Markdown(type, start, start + inner.length, if (type == "link") match.groupValues[2] else null))
        }
    }
    return markdowns.takeIf { it.isNotEmpty() }?.sortedBy { it.start }
}
