/*
 * Forwards a successful delete-note-board response unchanged to the wrapped suspending success
 * callback, which decides what a completed deletion triggers.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse

internal class ZSyncUseCaseDeleteNoteBoard3(
  val success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit
) : suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit {
  override suspend fun invoke(response: SuccessResponse<DeleteNoteBoardResponse>) {
    success(response)
  }
}
