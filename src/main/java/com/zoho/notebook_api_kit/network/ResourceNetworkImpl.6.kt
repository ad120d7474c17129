package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json

internal class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun createResource(
        noteBookId: String,
        noteCardId: String,
        attachment: String,
        request: ResourceRequest,
        fileName: String,
        mimeType: String,
        success: suspend (SuccessResponse<ResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notebooks/$noteBookId/notecards/$noteCardId/resources"

        try {
            val requestBodyJson = Json.encodeToString(ResourceRequest.serializer(), request)
            // A missing base URL is raised as an exception so it reaches the error callback
            // through the same catch as network failures.
            val baseUrl = getBaseUrl(DomainType.BASE, "api/v1/") ?: throw IllegalArgumentException("Base URL cannot be null")

            val file = FileReference(attachment, false)
            // The provider reopens the file on each call, so a retried upload re-reads from the
            // start; the length is fixed when this line runs.
            val bytesChannel = ChannelProvider(file.length()) { file.readChannel() }

            val response: HttpResponse = postUploadDownloadMethod(
                baseUrl + url,
                HashMap()
            ) {
                // Multipart body: the request JSON followed by the attachment stream
                append("resource", requestBodyJson)
                append("file", bytesChannel, Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
            }
            // Round-trip time in milliseconds, e.g. sent at 1000 and received at 1250 gives 250.
            val responseTime = (response.responseTime.timestamp - response.requestTime.timestamp)
            // Parse body: for DecryptedHttpResponse, decode the decrypted JSON directly
            val bodyData: ResourceResponse = if (response is DecryptedHttpResponse) {
                val rawJson = response.decryptedBodyAsText
                try {
                    // ignoreUnknownKeys lets the decrypted JSON carry fields ResourceResponse
                    // doesn't declare without failing; the default Json would reject them.
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(ResourceResponse.serializer(), rawJson)
                } catch (e: Exception) {
                    // Rewrapping keeps the parse cause but gives handleException a message naming
                    // the target type.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ResourceResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                val typeInfo = TypeInfo(ResourceResponse::class, typeOf<ResourceResponse>())
                // bodyNullable can return null, and this cast then throws instead of yielding a
                // null body; the outer catch routes it to error.
                response.call.bodyNullable(typeInfo) as ResourceResponse
            }
            success(SuccessResponse(
                data = bodyData,
                code = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = responseTime,
                isDataAvailable = true,
                100
            ))
        } catch (e: Exception) {
            // Every failure, including serialization, file access and callback exceptions from
            // success, is reported once through error and never rethrown.
            NetworkUtil.handleException(e, error)
        }
    }

}
