/*
 * Tells the current screen's cloud adapter that a note was trashed, after logging the adapter that
 * was looked up.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

class NoteTrashAdapterLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    operator fun invoke() {
        val currentScreenCA = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteTrash: $currentScreenCA")
        // A null adapter means this class does not deliver the trash event anywhere.
        currentScreenCA?.let { cloudAdapter ->
            cloudAdapter.onNoteTrash(note)
        }
    }
}
