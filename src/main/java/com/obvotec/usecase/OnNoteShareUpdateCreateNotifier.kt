/*
 * Tells the current screen's cloud adapter that a share was created for the held note;
 * OnNoteShareUpdateCreateDispatcher runs this on the main thread.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class OnNoteShareUpdateCreateNotifier(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {

    fun notifyAdapter() {
        val cloudAdapter = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteShareCreate: $cloudAdapter")
        // A null adapter skips this call, though the adapter was already logged as null.
        cloudAdapter?.onNoteShareCreate(
            1,
            note
        )
    }
}
