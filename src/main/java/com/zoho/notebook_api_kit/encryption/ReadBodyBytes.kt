package com.zoho.notebook_api_kit.encryption

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.readFully

/**
 * Casts body to WriteChannelContent, so any other body type throws ClassCastException.
 */
suspend fun readBodyBytes(body: Any): ByteArray {
    // Auto-flush makes each write readable at once, without an explicit flush.
    val channel = ByteChannel(true)
    (body as OutgoingContent.WriteChannelContent).writeTo(channel)
    // Closing marks end of input, so no further writes can arrive after the size is taken.
    channel.close()

    // Everything written by the body is buffered in the channel at this point
    val size = channel.availableForRead
    val data = ByteArray(size)
    channel.readFully(data, 0, size)

    return data
}
