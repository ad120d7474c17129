/*
 * Error callback onDropBoardList hands to reorderBoardList for a failed reorder.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun BoardlistActivity.onDropBoardListError(response: ErrorResponse){

}
