/*
 * Takes an ErrorResponse through a suspend invoke and performs no action.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ShareNoteBoardsCreatePrivateError  {
    suspend operator fun invoke(response: ErrorResponse) {
    }
}
