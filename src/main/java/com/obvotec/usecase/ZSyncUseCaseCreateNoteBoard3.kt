/*
 * Forwards every ErrorResponse unchanged to the wrapped suspending error handler and adds no
 * handling of its own.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ZSyncUseCaseCreateNoteBoard3(
  val error: suspend (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {
  override suspend fun invoke(response: ErrorResponse) {
    error(response)
  }
}
