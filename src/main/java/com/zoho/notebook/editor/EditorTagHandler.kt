package com.zoho.notebook.editor

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class EditorTagHandler: Html.TagHandler {
    /**
     * Tag of the innermost open list, or null outside any list. Any value other than an unordered
     * list makes items numbered.
     */
    private var parent: String? = null
    private val parentStack = mutableListOf<String?>()
    /**
     * Next number for ordered items, reset to 1 each time an ordered list opens.
     */
    private var index = 1
    private var first = true

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag.equals(EDITOR_TAG_UL, true) || tag.equals(EDITOR_TAG_OL, true)) {
            if (opening) {
                this.parentStack.add(this.parent)
                this.parent = tag
                this.first = true
                if (tag.equals(EDITOR_TAG_OL, true)) {
                    index = 1
                }
            } else {
                // Restores the enclosing list's tag. A close with an empty stack leaves no parent.
                this.parent = if (this.parentStack.isEmpty()) null else this.parentStack.removeAt(this.parentStack.size - 1)
                this.first = true
            }
        } else if (tag.equals(EDITOR_TAG_LI, true)) {
            if (this.parent.equals(EDITOR_TAG_UL, true)) {
                // The opening argument is ignored here: the first event of an item writes the
                // prefix, and the next one, normally its close, writes the newline.
                if (this.first) {
                    output?.append("\t$BULLET_POINT ")
                    this.first = false
                } else {
                    output?.append("\n")
                    this.first = true
                }
            } else {
                // Example: an ordered list of two items yields "\t1. ", newline, "\t2. ", newline.
                if (this.first) {
                    output?.append("\t$index. ")
                    this.first = false
                    this.index++
                } else {
                    output?.append("\n")
                    this.first = true
                }
            }
        } else if (tag.equals(EDITOR_TAG_B, true)) {
            // Appended on both opening and closing, so bold text comes out as *text*.
            output?.append("*")
        } else if (tag.equals(EDITOR_TAG_I, true)) {
            output?.append("_")
        } else if (tag.equals(EDITOR_TAG_U, true)) {
            output?.append("__")
        } else if (tag.equals(EDITOR_TAG_PRE, true)) {
            output?.append("```")
        } else if (tag.equals(EDITOR_TODO, true)) {
            if(this.first) {
                output?.append("\t$CHECK_BOX ")
                this.first = false
            } else {
                output?.append("\n")
                this.first = true
            }
        } else if(tag.equals(EDITOR_TODO_CHECKED, true)) {
            if(this.first) {
                output?.append("\t$CHECK_BOX_CHECKED ")
                this.first = false
            } else {
                output?.append("\n")
                this.first = true
            }
        } else if(tag.equals(EDITOR_TAG_STRIKE, true)) {
            output?.append("~")
        } else if(tag.equals(EDITOR_TAG_HR, true)) {
            output?.append("---")
        }
    }

    companion object {
        const val EDITOR_TAG_UL = "UnorderedList"
        const val EDITOR_TAG_OL = "OrderedList"
        const val EDITOR_TAG_LI = "ListItem"
        const val EDITOR_TAG_B = "Bold"
        const val EDITOR_TAG_I = "Italic"
        const val EDITOR_TAG_U = "Underline"
        const val EDITOR_TAG_PRE = "codeblock"
        const val EDITOR_TAG_STRIKE = "STRIKETHROUGH"
        const val EDITOR_TAG_HR = "RULER"
        const val EDITOR_TODO = "todo"
        const val EDITOR_TODO_CHECKED = "todo_checked"

        const val BULLET_POINT = "\u2022"
        const val CHECK_BOX = "\u25A1"
        const val CHECK_BOX_CHECKED = "\u25A3"
    }
}
