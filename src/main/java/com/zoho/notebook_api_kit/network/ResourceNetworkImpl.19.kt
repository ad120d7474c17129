package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.io.FileNotFoundException

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun uploadFileToDocsUsingUS(
        uploadIdResponse: UploadIdResponse,
        uploadResourceRequest: UploadResourceRequest,
        success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val headers = HashMap<String, String>()
        headers["x-filename"] = uploadResourceRequest.fileName
        // Headers whose upload field is null are left out of the request rather than sent empty.
        uploadIdResponse.xNotifyTo?.let { headers["x-notify-to"] = it }
        uploadIdResponse.uploadId?.let { headers["upload-id"] = it }
        headers["x-streammode"] = "1"
        uploadIdResponse.xService?.let { headers["x-service"] = it }
        uploadIdResponse.xUploadTo?.let { headers["x-uploadto"] = it }
        uploadIdResponse.xFolderId?.let { headers["x-folderid"] = it }
        uploadIdResponse.xCliMsg?.let { headers["x-cli-msg"] = it }
        headers["Connection"] = "Keep-Alive"
        headers["charset"] = "UTF-8"
        try {
            // A null attachmentPath throws here, and the general catch below passes that failure
            // to error.
            val reference = FileReference(uploadResourceRequest.attachmentPath!!, false)
            val requestBody = object : OutgoingContent.WriteChannelContent() {
                override val contentType: ContentType
                    get() = ContentType.Application.OctetStream
                // The declared length comes from the file size, so it must match the bytes writeTo
                // actually sends.
                override val contentLength: Long
                    get() = reference.getFileSize()

                // Write the file directly to the channel instead of reading it into one ByteArray first
                override suspend fun writeTo(channel: ByteWriteChannel) {
                    val fileInputStream = reference.openInputStream()
                        ?: throw FileNotFoundException("Cannot open file: ${reference.uri}")

                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytesRead: Int
                    // read returns -1 at end of file, which ends the loop. Only the first
                    // bytesRead bytes are written, because the last chunk may not fill the buffer.
                    while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
                        channel.writeFully(buffer, 0, bytesRead)
                        // Flushing after each chunk sends the data as it is read instead of
                        // holding it in the channel.
                        channel.flush()
                    }
                }
            }
            // A null uploadUrl fails the same way before any request is made.
            val response = postUploadDownloadMethod(uploadIdResponse.uploadUrl!!, headers) {
                setBody(requestBody)
            }
            success(response.getBodyDecrypted<UploadIdResponse>())
        } catch (e: NoTransformationFoundException) {
            // The upload went through but its response body could not be read, so report the known upload details
            success(SuccessResponse(uploadIdResponse, isSuccess = true, progress = 100))
        } catch (e: Exception) {
            // Any other failure, including a file that cannot be opened, goes to error and not to
            // success.
            NetworkUtil.handleException(e, error)
        }
    }
}
