/*
 * Wraps a suspending callback and hands every successful note board reorder response straight to
 * it, adding no logic of its own.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse

internal class ReorderNoteBoardSuccess(private val success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit) {
    suspend operator fun invoke(response: SuccessResponse<NoteBoardReorderResponse>) {
        success(response)
    }
}
