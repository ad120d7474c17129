/*
 * Forwards a successful note board list response to the caller's suspending callback without
 * inspecting or altering it.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse

internal suspend fun allResourcesSuccessHandler(response: SuccessResponse<NoteBoardListResponse>, success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit) {
  // The callback is a suspend function, so this call returns only after the callback finishes.
  success.invoke(response)
}
