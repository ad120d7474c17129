/*
 * Runs one of three static WebNoteEditor methods with the held editor and text, chosen by classId.
 */
package com.zoho.notebook.editor

/**
 * Composed helper for lambda (Runnable) usages.
 */
class WebNoteEditorLambda6(
    val classId: Int,
    val editor: WebNoteEditor,
    val text: String?
) : Runnable {

    /**
     * This constructor fixes classId to 1, so instances built with it always run postText.
     */
    constructor(editor: WebNoteEditor, text: String?) : this(1, editor, text)

    override fun run() {
        when (classId) {
            0 -> WebNoteEditor.runWithText(editor, text)
            1 -> WebNoteEditor.postText(editor, text)
            else -> WebNoteEditor.applyText(editor, text)
        }
    }
}
