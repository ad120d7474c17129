/*
 * Suspending handler for a successful ByteReadChannel response; invoke returns without reading
 * from the channel.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

internal class ZSyncUseCaseGetSharedNoteCardHtml2 : suspend (SuccessResponse<ByteReadChannel>) -> Unit {
    override suspend fun invoke(response: SuccessResponse<ByteReadChannel>) {
    }
}
