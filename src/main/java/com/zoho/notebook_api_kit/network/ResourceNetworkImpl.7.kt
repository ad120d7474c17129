package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class ResourceNetworkImpl() : BaseApiHelper(), ResourceNetworkRepository {

    // Uploads a file as a resource of a shared note card, then decodes the response and
    // reports success or failure.
    override suspend fun createSharedResource(noteCardId:String, filePath:String, request : ResourceRequest , fileName:String, mimeType: String,
                                              success: suspend (SuccessResponse<ResourceResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val endPoint = "share/notecards/${noteCardId}/resources"
        try {
            var jsonString = Json.encodeToString(ResourceRequest.serializer(), request)
            val baseUrl = requireNotNull(
                getBaseUrl(
                    DomainType.BASE,
                    "api/v1/"
                )
            ) { "Base URL cannot be null" }
            val fileReference = FileReference(filePath, false)
            val fileLength = fileReference.length()
            // The provider receives the length and a factory for the channel, so the file is
            // opened when the request body is written and not here, and the declared length has to
            // equal the bytes the channel yields.
            val channel = ChannelProvider(fileLength) { fileReference.readChannel() }
            val response = postUploadDownloadMethod(
                baseUrl + endPoint, HashMap()
            ) {
                // The JSON request goes out as its own form part, typed application/json, before
                // the file part.
                append(
                    "clientDetails",
                    jsonString,
                    Headers.build { append(HttpHeaders.ContentType, ContentType.Application.Json.toString()) })
                // These headers, including the length read above, come before the file part in the
                // form builder; the filename is sent as it is given.
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
                append(HttpHeaders.ContentType, mimeType)
                append(HttpHeaders.ContentLength, fileLength.toString())
                append("file", channel)
            }
            // This is the round-trip time, the response timestamp minus the request timestamp.
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    if (response is DecryptedHttpResponse) {
                        response.getBodyDecrypted<ResourceResponse>()
                    } else {
                        response.body<ResourceResponse>()
                    }, response.status.value, response.headers, response.contentType(),
                    responseTime,true,100)
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException<ErrorResponse>(ex, error)
        }
    }

}
