/*
 * Adapts a suspending callback for a successful note-board response by passing each response
 * unchanged to the wrapped success function.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

internal class ZSyncUseCaseCreateNoteBoard2(
  val success: suspend (SuccessResponse<NoteBoardModel>) -> Unit
) : suspend (SuccessResponse<NoteBoardModel>) -> Unit {
  override suspend fun invoke(response: SuccessResponse<NoteBoardModel>) {
    success(response)
  }
}
