/*
 * Runs notifyNoteAutoSave on Dispatchers.Main, suspending the caller until the adapter callback
 * has returned.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.dispatchNoteAutoSave(zNote: ZNote) {
    withContext(Dispatchers.Main) {
        notifyNoteAutoSave(zNote)
    }
}
