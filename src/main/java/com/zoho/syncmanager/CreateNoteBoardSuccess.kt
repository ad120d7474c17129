/*
 * Holds a suspending callback and, when invoked, passes it the whole SuccessResponse carrying a
 * NoteBoardModel, unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

class CreateNoteBoardSuccess(
    private val success: suspend (SuccessResponse<NoteBoardModel>) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<NoteBoardModel>) {
        success.invoke(response)
    }
}
