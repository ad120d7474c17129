/*
 * Forwards a note card text request to the sync manager reached through the view model's
 * zSyncUseCase, passing the card id and both callbacks unchanged.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class NoteCardTxtFetch(private val viewModel: ZSyncVM) {

    suspend operator fun invoke(
        noteCardID: String,
        onSuccess: suspend (SuccessResponse<String>) -> Unit,
        onError: suspend (ErrorResponse) -> Unit
    ) {
        viewModel.zSyncUseCase.syncManager.getNoteCardTxt(noteCardID, onSuccess, onError)
    }
}
