/*
 * Suspending ErrorResponse handler that returns immediately, doing nothing with the error it
 * receives.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ZSyncUseCaseGetSharedNoteCardMarkdown3 : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
    }
}
