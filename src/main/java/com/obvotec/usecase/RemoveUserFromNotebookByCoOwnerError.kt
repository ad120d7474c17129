/*
 * Takes an error response and ignores it; calling it does nothing.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class RemoveUserFromNotebookByCoOwnerError {
    suspend operator fun invoke(response: ErrorResponse) {

    }
}
