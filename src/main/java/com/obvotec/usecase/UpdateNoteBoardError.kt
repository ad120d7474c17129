package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Error callback of the note board update call; the error is ignored.
 */
internal class UpdateNoteBoardError  {
    suspend operator fun invoke(response: ErrorResponse) {
    }
}
