package com.zoho.notebook_api_kit.encryption

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.toByteArray
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Casts body to WriteChannelContent, so any other body type throws ClassCastException.
 */
suspend fun readBodyBytes(body: Any): ByteArray {
    // Auto-flush makes each write readable at once, without an explicit flush.
    val channel = ByteChannel(true)
    val data = coroutineScope {
        launch {
            (body as OutgoingContent.WriteChannelContent).writeTo(channel)
            // Closing marks end of input, so the reader knows no further writes will arrive.
            channel.close()
        }

        // The body is drained while it is written, so the writer never waits on a full buffer
        channel.toByteArray()
    }

    return data
}
