/*
 * Suspending ErrorResponse handler that passes each response to the optional receiver callback,
 * asserting receiver is non-null at the moment invoke runs.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ZSyncUseCaseGetUserProfileDeferred3 protected constructor() : suspend (ErrorResponse) -> Unit {
    private val receiver: ((ErrorResponse) -> Unit)? = null
    override suspend fun invoke(response: ErrorResponse) {
        receiver!!.invoke(response)
    }
}
