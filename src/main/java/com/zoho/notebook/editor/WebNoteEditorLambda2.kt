package com.zoho.notebook.editor

/**
 * Composed helper for lambda (Runnable) usages.
 *
 * [classId] is used to keep a single helper class for many static lambda impls.
 */
class WebNoteEditorLambda2(
    val editor: WebNoteEditor,
    val classId: Int
) : Runnable {

    /**
     * Ids 0 to 10 call editor methods directly; every other id falls to the last branch.
     */
    override fun run() {
        when (classId) {
            0 -> WebNoteEditor.runPendingTask(editor)
            1 -> WebNoteEditor.runQueuedTask(editor)
            2 -> WebNoteEditor.runScheduledTask(editor)
            3 -> WebNoteEditor.runDeferredTask(editor)
            4 -> WebNoteEditor.runPostedTask(editor)
            5 -> WebNoteEditor.runDelayedTask(editor)
            6 -> WebNoteEditor.runFollowUpTask(editor)
            7 -> WebNoteEditor.runUiTask(editor)
            8 -> WebNoteEditor.runMainTask(editor)
            9 -> WebNoteEditor.runNextTask(editor)
            // Any classId of 11 or above ends in the branch below, so a new id must be added
            // before the else.
            10 -> WebNoteEditor.runLayoutTask(editor)
            else -> WebNoteEditorOnItemClick3.runItemClickTask(editor)
        }
    }
}
