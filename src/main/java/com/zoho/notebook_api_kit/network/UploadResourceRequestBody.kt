/*
 * Streams a file as a request body, taking the MIME type as a plain string rather than from an
 * upload request object.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel

class UploadResourceRequestBody(
    private val fileReference: FileReference,
    mimeType: String
) : OutgoingContent.WriteChannelContent() {
    /**
     * Length and type are captured at construction, and writeTo hands the channel to
     * fileReference.upload.
     */
    override val contentLength: Long = fileReference.length()
    override val contentType: ContentType = ContentType.parse(mimeType)

    override suspend fun writeTo(channel: ByteWriteChannel) {
        fileReference.upload(channel)
    }
}
