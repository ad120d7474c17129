/*
 * Switches to Dispatchers.Main so notifyNoteBookCreate and its adapter callback run there, while
 * the caller suspends until they finish.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.dispatchNoteBookCreate(noteBook: ZNotebook) {
    withContext(Dispatchers.Main) {
        notifyNoteBookCreate(noteBook)
    }
}
