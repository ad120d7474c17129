/*
 * Wraps a file reference as an outgoing request body, reporting the file's length and a content
 * type parsed from the upload request.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel

class UploadFileUsingRequestBody(
    private val fileReference: FileReference,
    request: UploadResourceRequest
) : OutgoingContent.WriteChannelContent() {
    /**
     * Length and type are fixed when the body is created; writeTo then passes the channel straight
     * to fileReference.upload.
     */
    override val contentLength: Long = fileReference.length()
    override val contentType: ContentType = ContentType.parse(request.mimeType)

    override suspend fun writeTo(channel: ByteWriteChannel) {
        fileReference.upload(channel)
    }
}
