/*
 * Delivers a note conflict from sync to the current screen's cloud adapter on the main thread.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConflictedNoteSyncAction(
    val useCase: ZSyncEventHandlingUseCase,
    val note: ZNote
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // Logs even a null adapter; the safe call then drops the event.
            ZSyncEventHandlingUseCase.currentScreenCA.also { Log.d("CloudAdapter", "Cloud adapter - onNoteConflicted: ${it}") }
                ?.onNoteConflicted(note)
        }
    }
}
