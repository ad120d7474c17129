package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ResourceNetworkImpl: ResourceNetworkRepository, BaseApiHelper() {

    // Uploads the attachment together with the OCR request as multipart form data,
    // then reports the parsed response or hands any failure to the error callback.
    override suspend fun createOcrResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        request: OcrResourceRequest,
        attachment: String,
        fileName: String,
        success: suspend (SuccessResponse<OcrResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "notebooks/${notebookId}/notecards/${noteCardId}/resources/${resourceId}/ocr"
            val ocrResourceJson = Json.encodeToString(request)
            val baseUrl = getBaseUrl(DomainType.BASE, "api/v1/")
                ?: throw IllegalArgumentException("Base URL cannot be null")
            val fileReference = FileReference(attachment, false)
            // The declared size comes from the file length, and the block opens a new channel each
            // time the body is written, so a retried send reads the file from the start again.
            val channelProvider = ChannelProvider(
                size = fileReference.length(),
                block = { fileReference.getChannel() }
            )

            val response: HttpResponse = postUploadDownloadMethod(
                requestUrl = baseUrl + url,
                headers = HashMap(),
                data = { request: HttpRequestBuilder ->
                    request.setBody(
                        MultiPartFormDataContent(
                            formData {
                                // The request object travels as a JSON part with its own
                                // Content-Type, so the server reads it as JSON rather than plain
                                // form text.
                                append("ocr_resource", ocrResourceJson, Headers.build {
                                    append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                                }
                                )
                                append("attachment", channelProvider, headers = Headers.build {
                                    // The file name is inserted into the header without escaping,
                                    // so a quote in fileName would change the header.
                                    append(HttpHeaders.ContentDisposition, "filename=\"${fileName}\"")
                                })
                            }
                        )
                    )
                }
            )
            // Round-trip time in milliseconds from Ktor's GMT timestamps, e.g. a request at 1000
            // and a response at 1250 give 250; it goes into the SuccessResponse.
            val diffTime = response.responseTime.timestamp - response.requestTime.timestamp
            // An encrypted response must be decrypted before it can be deserialized, so the plain
            // body() path is used only when the response is not a DecryptedHttpResponse.
            val responseData = if(response is DecryptedHttpResponse)
                response.getBodyDecrypted<OcrResourceResponse>()
            else response.call.body<OcrResourceResponse>()
            success.invoke(SuccessResponse(
                responseData,
                response.status.value,
                response.headers,
                response.contentType(),
                diffTime,
                true,
                100
            ))
        } catch (e: Exception) {
            // All failures, including JSON encoding and file access, are reported through the
            // error callback instead of being thrown to the caller.
            NetworkUtil.handleException(e, error)
        }
    }
}
