/*
 * Invoking the object hands the whole SuccessResponse, still wrapping its ByteReadChannel, to the
 * receiver.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

internal class DownloadCommonFontSuccessRef(val receiver: (SuccessResponse<ByteReadChannel>) -> Unit) {
    internal suspend operator fun invoke(response: SuccessResponse<ByteReadChannel>) = receiver(response)
}
