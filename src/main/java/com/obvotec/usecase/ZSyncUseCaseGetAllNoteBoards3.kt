/*
 * Forwards the successful note-board list response unchanged to the wrapped suspending success
 * callback, which is where any processing of the list happens.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse

internal class ZSyncUseCaseGetAllNoteBoards3(
  val success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit
) : suspend (SuccessResponse<NoteBoardListResponse>) -> Unit {
  override suspend fun invoke(response: SuccessResponse<NoteBoardListResponse>) {
    success(response)
  }
}
