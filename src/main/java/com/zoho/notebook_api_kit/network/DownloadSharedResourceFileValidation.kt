/*
 * Turns a validation message into a thrown exception that carries that message.
 */
package com.zoho.notebook_api_kit.network

internal class DownloadSharedResourceFileValidation : suspend (String) -> Unit {

    override suspend fun invoke(message: String) {
        throw Exception("Shared resource file download validation failed: $message")
    }
}
