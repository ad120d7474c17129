/*
 * Hands a note share update to the current screen's cloud adapter, passing 1 and the note, after
 * logging which adapter, if any, was found.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

class NoteShareUpdateAdapterLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    operator fun invoke() {
        val currentScreenCA = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteShareUpdate: $currentScreenCA")
        // A null adapter skips the call silently, though the log line above still records the
        // null.
        currentScreenCA?.let { cloudAdapter ->
            cloudAdapter.onNoteShareUpdate(1, note)
        }
    }
}
