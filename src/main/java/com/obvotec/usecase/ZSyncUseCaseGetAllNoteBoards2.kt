/*
 * Suspending ErrorResponse callback that does nothing, so note-board listing failures are dropped.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

// The error is ignored.
internal class ZSyncUseCaseGetAllNoteBoards2 : suspend (ErrorResponse) -> Unit {
  override suspend fun invoke(response: ErrorResponse) {
  }
}
