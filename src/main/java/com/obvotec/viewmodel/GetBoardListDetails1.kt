/*
 * Fetches the details of one list inside a note board, named by noteBoardId and boardListId, in
 * viewModelScope.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getBoardListDetails(
    noteBoardId: String,
    boardListId: String,
    success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    viewModelScope.launch {
        // The call goes to the use case's syncManager rather than to a use-case method, and both
        // callbacks are passed unchanged.
        zSyncUseCase.syncManager.getBoardListDetails(
            noteBoardId = noteBoardId,
            boardListId = boardListId,
            success = success,
            error = error)
    }
}
