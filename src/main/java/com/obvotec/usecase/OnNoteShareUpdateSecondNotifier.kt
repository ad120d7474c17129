/*
 * Tells the current screen's cloud adapter that the held note's share was updated, making the same
 * log and adapter calls as OnNoteShareUpdateNotifier.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class OnNoteShareUpdateSecondNotifier(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {

    fun notifyAdapter() {
        val cloudAdapter = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteShareUpdate: $cloudAdapter")
        // A null adapter skips this call, leaving only the log line.
        cloudAdapter?.onNoteShareUpdate(
            1,
            note
        )
    }
}
