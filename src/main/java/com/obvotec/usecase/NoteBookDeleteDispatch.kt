/*
 * Moves to Dispatchers.Main to run notifyNoteBookDelete with the notebook and sync event,
 * suspending the caller until the adapter callback finishes.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook_api_kit.response.EventResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.dispatchNoteBookDelete(notebook: ZNotebook, syncEventItem: EventResponse) {
    withContext(Dispatchers.Main) {
        notifyNoteBookDelete(notebook, syncEventItem)
    }
}
