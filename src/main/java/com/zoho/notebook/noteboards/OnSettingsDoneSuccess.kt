/*
 * Applies filter settings to a board list once the server call succeeds, then reloads that list's
 * resources.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FilterModel
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse

internal suspend fun BoardlistActivity.onSettingsDoneSuccess(
        boardList: BoardList,
        list: List<FilterModel>,
        response: SuccessResponse<NoteBoardInsideListResponse>
){
    // Replaces, not merges, the earlier filters.
    boardList.filtersList = list.map { it.toFilter() }
    loadBoardlistResources(boardList, true, false)
}
