/*
 * Makes the same call as NoteShareUpdateAdapterLambda on the retry path, passing 1 and the note to
 * the current screen's cloud adapter.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

class NoteShareUpdateRetryAdapterLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
){
    operator fun invoke() {
        val currentScreenCA = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteShareUpdate: $currentScreenCA")
        // When no adapter is current, nothing is called and this class schedules no further
        // attempt.
        currentScreenCA?.let { cloudAdapter ->
            cloudAdapter.onNoteShareUpdate(1, note)
        }
    }
}
