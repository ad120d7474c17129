/*
 * Writes write-channel content into the channel, then closes the channel so the reading loop ends.
 */
package com.zoho.notebook_api_kit.encryption

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteChannel

internal suspend fun multipartWriterTwo(body: Any, channel: ByteChannel) {
    (body as OutgoingContent.WriteChannelContent).writeTo(channel)
    channel.close()
}
