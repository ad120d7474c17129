/*
 * Runs one of four no-argument tasks for BoardlistActivity, chosen by classId: 0 and 1 run the
 * pending and deferred tasks, and the other values notify the file-card result callback.
 */
package com.zoho.notebook.noteboards

class BoardlistActivityLambda6(activity: BoardlistActivity, classId: Int) : Runnable {
    private val activity = activity
    private val classId = classId
    override fun run() {
        when (classId) {
            0 -> BoardlistActivity.runPendingTask(activity)
            1 -> BoardlistActivity.runDeferredTask(activity)
            2 -> BoardlistActivityProcessFileCardResultCallback.onFileCardProcessed(activity)
            else -> BoardlistActivityProcessFileCardResultCallback.onFileCardProcessingDone(activity)
        }
    }
}
