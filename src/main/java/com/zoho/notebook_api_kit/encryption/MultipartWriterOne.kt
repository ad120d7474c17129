/*
 * Writes a multipart form body into the channel, then closes the channel so the reading loop ends.
 */
package com.zoho.notebook_api_kit.encryption

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.utils.io.ByteChannel

internal suspend fun multipartWriterOne(body: Any, channel: ByteChannel) {
    (body as MultiPartFormDataContent).writeTo(channel)
    channel.close()
}
