/*
 * Runnable whose classId selects which of thirteen fragment actions runs when it is executed.
 */
package com.zoho.notebook.fragments

class BaseCardFragmentKotlinLambda3(val fragment: BaseCardFragmentKotlin, val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> fragment.runQueuedAction()
            // Unlike the other ids, 1 calls runExportAction as a standalone function taking the
            // fragment, not as a fragment member.
            1 -> runExportAction(fragment)
            2 -> fragment.runDelayedAction()
            3 -> fragment.runUiAction()
            4 -> fragment.runPostedAction()
            5 -> fragment.runScheduledAction()
            6 -> fragment.runDeferredAction()
            7 -> fragment.runDownloadNoteAsyncAction()
            8 -> fragment.runDownloadNoteDeferredAction()
            9 -> fragment.runDownloadNoteBrokerAction()
            10 -> fragment.runDownloadResourceDeferredAction()
            // Ids from 12 up, and any negative id, run runPerformShareLinkAction.
            11 -> fragment.runDownloadResourcesDeferredAction()
            else -> fragment.runPerformShareLinkAction()
        }
    }
}
