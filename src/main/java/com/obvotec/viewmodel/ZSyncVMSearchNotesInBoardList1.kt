/*
 * Forwards a search in one board list to the sync manager reached through zSyncUseCase and passes
 * the success and error callbacks through unchanged.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SearchBoardListResource

internal suspend fun ZSyncVM.searchNotesInBoardList1(
    searchQuery: String,
    boardListId: String,
    success: suspend (SuccessResponse<SearchBoardListResource>) -> Unit,
    error: suspend (errorResponse: ErrorResponse) -> Unit,
) {
    // The fixed values 0 and 100 sit between the query and the board list id, so callers cannot
    // change them.
    zSyncUseCase
        .syncManager
        .searchNotesInBoardList(
            searchQuery,
            0,
            100, boardListId, success, error)
}
