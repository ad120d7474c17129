/*
 * Passes the SuccessResponse and its ByteReadChannel unchanged to the callback, and unlike
 * DeleteUserPasswordSuccessCallback it unwraps nothing.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

internal class DownloadExportDataSuccessCallback(val successCallback: (SuccessResponse<ByteReadChannel>) -> Unit) {
    internal suspend operator fun invoke(response : SuccessResponse<ByteReadChannel>){
        successCallback(response)
    }
}
