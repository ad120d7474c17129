/*
 * Hands a newly created note from sync to the current screen's cloud adapter, switching to the
 * main dispatcher first.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateNoteSyncAction(
    val useCase: ZSyncEventHandlingUseCase,
    val zNote: ZNote
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // If no adapter is registered, nothing is notified.
            ZSyncEventHandlingUseCase.currentScreenCA.also { Log.d("CloudAdapter", "Cloud adapter - onNoteCreate: ${it}") }?.onNoteCreate(zNote)
        }
    }
}
