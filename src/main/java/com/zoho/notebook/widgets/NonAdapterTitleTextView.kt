package com.zoho.notebook.widgets

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText

/**
 * Title field of the action bars: shown as text until tapped, then edited in place. Emoji can be
 * kept out of the title.
 */
open class NonAdapterTitleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : CustomEditText(context, attrs, defStyleAttr) {

    private val emojiFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var i = start
        var changed = false
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val type = Character.getType(codePoint)
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                changed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        if (changed) kept else null
    }

    fun allowEmoji(allow: Boolean) {
        filters = if (allow) filters.filter { it !== emojiFilter }.toTypedArray()
        else filters.filter { it !== emojiFilter }.toTypedArray() + emojiFilter
    }

    /**
     * Marks where the title matches the #tag being typed in the note (the editor's tag query), in
     * the view's highlight colour. Earlier marks are cleared first, so an empty query clears them.
     */
    fun updateTagMatch(query: String) {
        val title = text ?: return
        title.getSpans(0, title.length, TagMatchSpan::class.java).forEach { title.removeSpan(it) }
        val label = query.trim().removePrefix("#")
        if (label.isEmpty()) return
        var at = title.indexOf(label, ignoreCase = true)
        while (at >= 0) {
            title.setSpan(TagMatchSpan(highlightColor), at, at + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            at = title.indexOf(label, at + label.length, ignoreCase = true)
        }
    }

    private class TagMatchSpan(color: Int) : BackgroundColorSpan(color)

    /**
     * Starts editing: the field takes focus with the cursor at the end and the keyboard opens.
     */
    open fun onclick() {
        if (isFocused) return
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        setSelection(text?.length ?: 0)
        KeyBoardUtil.showSoftKeyboard(context, this)
    }
}
