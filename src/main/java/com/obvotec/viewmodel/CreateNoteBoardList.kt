/*
 * Adds board-list creation to ZSyncVM as a suspend extension that hands all four arguments,
 * unchanged, to the sync manager reached through zSyncUseCase.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse

/**
 * Forwards the board list to the sync manager under noteBoardId.
 */
suspend fun ZSyncVM.createNoteBoardList(
    noteBoardId: String, boardListModel: BoardListsModel,
     success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
     error: suspend (ErrorResponse) -> Unit
) {
   // Nothing is returned here, so callers see the outcome only through the success or error
   // callbacks passed along.
   zSyncUseCase.syncManager.createNoteBoardList(noteBoardId,boardListModel, success, error )
}
