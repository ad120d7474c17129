/*
 * Forwards a successful note board model response to the caller's suspending callback without
 * inspecting or changing it.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

internal suspend fun noteBoardPreviewSuccessHandler(response: SuccessResponse<NoteBoardModel>, success: suspend (SuccessResponse<NoteBoardModel>) -> Unit) {
  // The callback is a suspend function, so this call returns only after the callback finishes.
  success.invoke(response)
}
