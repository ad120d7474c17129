/*
 * Sends each file-transfer response to one of two callbacks, depending on whether the transfer has
 * finished.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FileResponse

internal class SyncManagerCreateFilesDeferred2(
    private val success: (FileResponse) -> Unit,
    private val onProgress: (Int) -> Unit,
) {
    suspend fun invoke(response: SuccessResponse<FileResponse>) {
        // While the transfer is unfinished, only the progress value is reported; success is called
        // only when isTransferCompleted is true.
        if (response.isTransferCompleted) {
            success(response.response)
        } else {
            onProgress(response.progress)
        }
    }
}
