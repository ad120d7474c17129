package com.zoho.notebook.editor

/**
 * Composed helper for lambda (Runnable) usages.
 *
 * [classId] is used to keep a single helper class for many static lambda impls.
 */
class WebNoteEditorLambda15(
    val editor: WebNoteEditor,
    val index: Int,
    val classId: Int
) : Runnable {

    /**
     * Each branch gets the same editor and index; only classId picks the target.
     */
    override fun run() {
        when (classId) {
            0 -> WebNoteEditor.runWithPosition(editor, index)
            1 -> WebNoteEditor.postWithPosition(editor, index)
            2 -> WebNoteEditor.applyPosition(editor, index)
            else -> WebNoteEditor.updatePosition(editor, index)
        }
    }
}
