/*
 * Gives ZSyncVM a board-list reorder call that hands the board, list and preceding board ids
 * directly to the sync manager.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse

internal suspend fun ZSyncVM.reorderBoardListWork(noteBoardId: String,boardListId: String,preCursorNoteBoardId: String?,success:suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,error:suspend (ErrorResponse) -> Unit){
    // Both callbacks pass through unwrapped, and a null preCursorNoteBoardId is forwarded
    // unchanged.
    zSyncUseCase.syncManager.reorderBoardList(
        noteBoardId,
        boardListId,
        preCursorNoteBoardId,
        success,
        error
    )
}
