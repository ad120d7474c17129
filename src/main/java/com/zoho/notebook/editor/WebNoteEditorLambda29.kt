package com.zoho.notebook.editor

/**
 * Composed helper for lambda (kotlin.jvm.functions.Function1) usages.
 *
 * [classId] selects which target method is called.
 */
class WebNoteEditorLambda29(
    val editor: WebNoteEditor,
    val classId: Int
) : Function1<Any?, Any?> {

    /**
     * The input must be a String or null; any other type fails the cast before dispatch.
     */
    override fun invoke(value: Any?): Any? {
        val extra = value as String?
        return when (classId) {
            0 -> WebNoteEditor.mapText(editor, extra)
            1 -> WebNoteEditor.parseText(editor, extra)
            2 -> WebNoteEditor.transformText(editor, extra)
            // Any classId of 4 or above calls convertText.
            3 -> WebNoteEditor.processText(editor, extra)
            else -> WebNoteEditor.convertText(editor, extra)
        }
    }
}
