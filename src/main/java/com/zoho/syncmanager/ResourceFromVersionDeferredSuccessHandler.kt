/*
 * Reports progress for each update and calls success only when the transfer is complete.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

internal class ResourceFromVersionDeferredSuccessHandler(
    private val progress: (Int) -> Unit,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
) {
    suspend operator fun invoke(it: SuccessResponse<ByteReadChannel>) {
        // Progress is reported before success, so observers see the final value first.
        if (it.isTransferCompleted) {
            progress(it.progress)
            success(it)
        } else {
            progress(it.progress)
        }
    }
}
