package com.zoho.notebook.editor

/**
 * Composed helper for lambda (Runnable) usages.
 *
 * [classId] is used to keep a single helper class for many static lambda impls.
 */
class WebNoteEditorLambda20(
    val editor: WebNoteEditor,
    val position: Int,
    val enabled: Boolean,
    val classId: Int
) : Runnable {

    /**
     * Both branches get the same position and enabled flag; classId alone picks the target.
     */
    override fun run() {
        when (classId) {
            // Every classId other than 0 runs the update branch.
            0 -> WebNoteEditor.applyPositionState(editor, position, enabled)
            else -> WebNoteEditor.updatePositionState(editor, position, enabled)
        }
    }
}
