/*
 * Tells the current screen's cloud adapter that the held note's share was deleted;
 * OnNoteShareDeleteDispatcher runs this on the main thread.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class OnNoteShareDeleteNotifier(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {

    fun notifyAdapter() {
        val cloudAdapter = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteShareDelete: $cloudAdapter")
        // With no adapter present, only the log line runs and nothing is notified.
        cloudAdapter?.onNoteShareDelete(note)
    }
}
