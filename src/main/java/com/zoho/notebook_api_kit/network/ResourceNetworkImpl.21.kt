package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.utils.io.ByteWriteChannel

internal class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    // Uploads a resource file with the upload headers and reports the parsed result or the error to the callers.
    override suspend fun uploadResourceUsingUS(
        url: String,
        attachment: String,
        mimeType: String,
        streamMode: String,
        service: String,
        fileName: String,
        uploadId: String,
        parentId: String,
        connection: String,
        charset: String,
        zuid: String,
        deviceId: String,
        resourceType: String,
        assureResponse: Boolean,
        success: suspend (SuccessResponse<UploadResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val headerMap = HashMap<String, String>()
        headerMap["x-content_type"] = mimeType
        headerMap["x-streammode"] = streamMode
        headerMap["x-service"] = service
        headerMap["x-filename"] = fileName
        headerMap["upload-id"] = uploadId
        headerMap["x-parentid"] = parentId
        headerMap["Connection"] = connection
        headerMap["charset"] = charset
        headerMap["author-zuid"] = zuid
        headerMap["x-deviceid"] = deviceId
        headerMap["x-resource_type"] = resourceType
        // The Boolean is sent as the text "true" or "false", since every header value is a String.
        headerMap["x-assured-response"] = assureResponse.toString()
        try {
            val uploadFile = FileReference(attachment, false)
            // The file is streamed into the request channel when the client writes the body, so it
            // is never loaded whole into memory here.
            val requestBody = object : OutgoingContent.WriteChannelContent() {
                // ContentType.parse throws on a malformed mimeType; that exception is caught below
                // and reported through error rather than success.
                override val contentType: ContentType = ContentType.parse(mimeType)

                override suspend fun writeTo(channel: ByteWriteChannel) {
                    uploadFile.writeTo(channel)
                }
            }
            val response = postUploadDownloadMethod(url, headerMap) {
                setBody(requestBody)
            }

            // Time between sending the request and receiving the response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Bodies from a DecryptedHttpResponse must be decrypted before parsing; reading them
            // with body() would parse the still-encrypted bytes.
            val objResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<UploadResourceResponse>()
            } else {
                response.body<UploadResourceResponse>()
            }

            val successResponse = SuccessResponse<UploadResourceResponse>(
                objResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            // success runs inside the try, so an exception thrown by the callback itself is also
            // routed to error.
            success(successResponse)

        } catch (exception: Exception) {
            // Any failure, whether reading the file, sending, or parsing, ends here, so exactly
            // one of success or error is called for a given exception path.
            NetworkUtil.handleException(exception, error)
        }
    }

}
