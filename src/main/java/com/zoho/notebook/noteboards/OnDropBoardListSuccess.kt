/*
 * Success callback onDropBoardList hands to reorderBoardList; it receives a SuccessResponse
 * wrapping a NoteBoardInsideListResponse.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse

internal suspend fun BoardlistActivity.onDropBoardListSuccess(response: SuccessResponse<NoteBoardInsideListResponse>){

}
