/*
 * Passes each SuccessResponse carrying a NoteBoardModel, unchanged, to the suspend callback
 * supplied at construction, so all behavior lies in that lambda.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

internal class UpdateNoteBoardSuccessHandler(
    private val success: suspend (SuccessResponse<NoteBoardModel>) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<NoteBoardModel>) {
        success.invoke(response)
    }
}
