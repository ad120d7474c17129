/*
 * Wraps a suspending callback and forwards each ErrorResponse to it unchanged when invoked like a
 * function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetAllResourcesError(
    private val error: suspend (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) = error(response)
}
