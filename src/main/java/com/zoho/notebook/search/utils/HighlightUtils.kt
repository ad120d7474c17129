/*
 * Builds a Compose AnnotatedString in which every case-insensitive occurrence of a search query
 * gets a highlight background and text color. With no query or no match, the text comes back in
 * the normal color, cut to 150 characters plus "..." when isContent is set. With a match and
 * isContent, the text is first narrowed to the sentence around the first match, then split into
 * alternating plain and highlighted spans.
 */
package com.zoho.notebook.search.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

object HighlightUtils {

    fun getHighlightedString(
        fullText: String?,
        searchQuery: String?,
        normalColor: Color,
        highlightBackgroundColor: Color = Color(0xFFFFF801),
        isContent: Boolean = false,
        highlightTextColor: Color = Color.Black
    ): AnnotatedString {
        // Null or empty text yields an empty string whatever the query is.
        if (fullText.isNullOrEmpty()) return AnnotatedString("")
        if (searchQuery.isNullOrEmpty()) {
            return if (isContent && fullText.length > 150) {
                 AnnotatedString(fullText.take(150) + "...", SpanStyle(color = normalColor))
            } else {
                 AnnotatedString(fullText, SpanStyle(color = normalColor))
            }
        }

        val fullTextLower = fullText.lowercase()
        val searchQueryLower = searchQuery.lowercase()

        // If no match, we return a truncated/plain string
        if (!fullTextLower.contains(searchQueryLower)) {
            return if (isContent && fullText.length > 150) {
                AnnotatedString(fullText.take(150) + "...", SpanStyle(color = normalColor))
            } else {
                AnnotatedString(fullText, SpanStyle(color = normalColor))
            }
        }

        // Content filtering logic: Find the sentence containing the match
        var displayText = fullText
        if (isContent) {
            // Only the first match decides which sentence is shown; later matching sentences are
            // dropped.
            val matchIndex = fullText.indexOf(searchQuery, ignoreCase = true)
            if (matchIndex != -1) {
                val delimiters = listOf('.', '!', '?', '\n')
                
                // Find start of sentence
                var sentenceStart = 0
                for (i in matchIndex downTo 0) {
                    if (i < fullText.length && delimiters.contains(fullText[i])) {
                        sentenceStart = i + 1
                        // Skips the spaces after the delimiter; e.g. for "Hi. Foo bar! End" and
                        // query "bar", start becomes 4 and the forward scan stops at '!' at index
                        // 11, so the shown text is "Foo bar!".
                        while (sentenceStart < fullText.length && fullText[sentenceStart].isWhitespace()) {
                            sentenceStart++
                        }
                        break
                    }
                }

                // Find end of sentence
                var sentenceEnd = fullText.length
                for (i in (matchIndex + searchQuery.length) until fullText.length) {
                    if (delimiters.contains(fullText[i])) {
                        // Substring's end is exclusive, so +1 keeps the closing punctuation in the
                        // sentence.
                        sentenceEnd = i + 1
                        break
                    }
                }

                // trim also removes a newline that served as the closing delimiter.
                displayText = fullText.substring(sentenceStart, sentenceEnd).trim()
            }
        }

        val displayTextLower = displayText.lowercase()
        
        return buildAnnotatedString {
            var startIndex = 0
            var index = displayText.indexOf(searchQuery, ignoreCase = true)

            while (index != -1) {
                withStyle(SpanStyle(color = normalColor)) {
                    append(displayText.substring(startIndex, index))
                }
                
                withStyle(SpanStyle(color = highlightTextColor, background = highlightBackgroundColor)) {
                    // Matching ignores case, but this span copies displayText, so the original
                    // casing is shown.
                    append(displayText.substring(index, index + searchQuery.length))
                }

                // Resuming after the whole match means overlapping matches are not highlighted;
                // e.g. "aa" in "aaa" highlights only the first two characters.
                startIndex = index + searchQuery.length
                index = displayText.indexOf(searchQuery, startIndex, ignoreCase = true)
            }

            // Appends whatever follows the last match, which is empty when the text ends with a
            // match.
            withStyle(SpanStyle(color = normalColor)) {
                append(displayText.substring(startIndex))
            }
        }
    }
}
