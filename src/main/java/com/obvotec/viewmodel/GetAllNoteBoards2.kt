/*
 * Starts a note-board list fetch in viewModelScope and sends the use case's result through
 * onNoteBoardsSuccess or onNoteBoardsError to the caller's callbacks.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getAllNoteBoards(
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit = ignoreNoteBoardsError
) {
    // This returns at once. The callbacks run later in viewModelScope, so they are cancelled when
    // the view model is cleared.
    viewModelScope.launch {
        zSyncUseCase.getAllNoteBoards(
            success = {
                onNoteBoardsSuccess(success, it)
            },
            error = {
                onNoteBoardsError(error, it)
            }
        )
    }
}
