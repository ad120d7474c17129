package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FileRequest
import com.zoho.notebook_api_kit.response.FileResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.http.ContentDisposition
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {
    override suspend fun createFiles(
        notebookId: String,
        noteCardId: String,
        fileRequest: FileRequest,
        attachment: String,
        mimeType: String,
        success: suspend (SuccessResponse<FileResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endpoint = "notebooks/$notebookId/notecards/$noteCardId/files"
        // The request JSON is encoded before the try block, so a serialization failure is thrown
        // to the caller and never reaches the error callback.
        val jsonString = Json.encodeToString(FileRequest.serializer(), fileRequest)
        try {
            // A missing base URL is turned into an exception so it goes through the same error
            // callback as network failures instead of returning silently.
            val baseUrl = getBaseUrl(DomainType.BASE, "api/v1/") ?: throw IllegalArgumentException("Base URL cannot be null")
            val fileReference = FileReference(attachment, false)
            // The channel is opened lazily through the provider, so each retry attempt of the
            // upload block can get a fresh read of the file rather than a consumed stream.
            val channelProvider = ChannelProvider(
                size = fileReference.length()
            ) {
                fileReference.getByteReadChannel()
            }

            val response = postUploadDownloadMethod(
                baseUrl + endpoint,
                HashMap()
            ) { call, attempts ->
                call.setBody(
                    MultiPartFormDataContent(formData {
                        append("fileinfo", jsonString, Headers.build {
                            append(HttpHeaders.ContentType, "application/octet-stream")
                            append(HttpHeaders.ContentDisposition, ContentDisposition.Attachment.toString())
                        })
                        append("file",
                            channelProvider,
                            Headers.build {
                                append(HttpHeaders.ContentDisposition, "filename=file")
                                append(HttpHeaders.ContentType, mimeType)
                            }
                        )
                    }))
            }
            // Elapsed time in milliseconds between sending the request and receiving the response,
            // e.g. 1200 - 1000 gives 200.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val response1: FileResponse = response.getBodyDecrypted()
            success(
                SuccessResponse(
                response1,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            )
        } catch (e: Exception) {
            // Every failure inside the try, including decryption of the body, is reported through
            // the error callback; success is never called in that case.
            NetworkUtil.handleException(e, error)
        }
    }

}
