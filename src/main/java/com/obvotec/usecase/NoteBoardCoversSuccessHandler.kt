/*
 * Forwards a successful cover list response to the caller's suspending callback without inspecting
 * or changing it.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse

internal suspend fun noteBoardCoversSuccessHandler(response: SuccessResponse<CoverListResponse>, success: suspend (SuccessResponse<CoverListResponse>) -> Unit) {
  // The callback is a suspend function, so this call returns only after the callback finishes.
  success.invoke(response)
}
