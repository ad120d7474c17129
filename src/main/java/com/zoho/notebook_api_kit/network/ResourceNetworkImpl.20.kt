package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.handleUdsUploadResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun uploadFileUsingUS(
        uploadIdResponse: UploadIdResponse,
        uploadResourceRequest: UploadResourceRequest,
        success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // A null attachmentPath throws here, before the try, so it never reaches the error
        // callback.
        val filePath = uploadResourceRequest.attachmentPath!!
        val mediaFile = FileReference(filePath, false)

        val headers = mutableMapOf<String, String?>()
        headers["x-filename"] = uploadResourceRequest.fileName
        // Optional values from the upload-id response become headers only when they are present; a
        // null value leaves the header out entirely.
        uploadIdResponse.xParentId?.let { headers["x-parent_id"] = it }
        uploadIdResponse.xNotifyTo?.let { headers["x-notify-to"] = it }
        uploadIdResponse.uploadId?.let { headers["upload-id"] = it }
        headers["x-override-name-exist"] = "false"
        headers["x-streammode"] = "1"
        uploadIdResponse.xService?.let { headers["x-service"] = it }
        uploadIdResponse.xCliMsg?.let { headers["x-cli-msg"] = it }
        headers["Connection"] = "Keep-Alive"
        headers["charset"] = "UTF-8"

        // Determine the content type parameter passed to the UDS endpoint
        val contentType = uploadResourceRequest.xContentType ?: uploadResourceRequest.mimeType

        // ContentType.parse normalizes the chosen type before it is sent, and it throws on a
        // malformed value. That happens outside the try block, so the exception reaches the caller
        // instead of the error callback.
        headers["x-content_type"] = ContentType.parse(contentType).toString()
        headers["x-resource_type"] = uploadResourceRequest.resourceType
        headers["x-assured-response"] = uploadResourceRequest.assureResponse.toString()

        headers["X-PLATFORM"] = "Android"
        headers["x-import-type"] = uploadResourceRequest.resourceType

        // From here on, any exception, including a null uploadUrl, is routed to the error callback
        // instead of being thrown to the caller.
        try {

            val requestBody = UploadRequestBody(mediaFile, uploadResourceRequest)
            val response =
                postUploadDownloadMethod(
                    uploadIdResponse.uploadUrl!!,
                    headers,
                    ResponseType.STRING
                ) { setBody(requestBody) }

            response.handleUdsUploadResponse(uploadIdResponse, success, error)

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun uploadId(
        uploadIdRequest: UploadIdRequest,
        success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Serialization happens before the try, so an encoding failure is thrown to the caller
        // rather than reported through the error callback.
        val requestBody = Json.encodeToString(uploadIdRequest)
        try {
            val httpResp = postMethod("uds/uploadid") { setBody(requestBody) }

            // The duration is the difference between the response and request timestamps. For
            // example, a request at 1000 and a response at 1250 gives 250.
            val computedDuration = httpResp.responseTime.timestamp - httpResp.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted text and ignore unknown keys.
            // Plain responses go through the client's own body conversion.
            val response: UploadIdResponse = if (httpResp is DecryptedHttpResponse) {
                val decryptedBody =
                    httpResp.decryptedBodyAsText
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }.decodeFromString(decryptedBody)
                } catch (e: Exception) {
                    // A parse failure is wrapped with the target type's name and then handled by
                    // the outer catch, like any other failure.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${UploadIdResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                httpResp.call.body()
            }

            success(
                SuccessResponse(
                    response,
                    httpResp.status.value,
                    httpResp.headers,
                    httpResp.contentType(),
                    computedDuration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
