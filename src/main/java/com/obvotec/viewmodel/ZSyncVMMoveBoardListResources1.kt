/*
 * Exposes a board-list move on ZSyncVM by passing the note board id, board list id, request model
 * and both callbacks unchanged to the sync manager held by zSyncUseCase.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse

suspend fun ZSyncVM.moveBoardListResources(
        noteBoardId: String, boardListId: String,
        moveBoardRequestModel: MoveBoardRequestModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
) {
    // The success callback is passed before the error callback, in the order they are received.
    zSyncUseCase.syncManager.moveBoardListResources(
            noteBoardId,
            boardListId,
            moveBoardRequestModel,
            success,
            error
    )
}
