package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.onUploadExtension
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    private fun HttpRequestBuilder.applyUploadRequest(
        requestBody: OutgoingContent?,
        onProgress: suspend (SuccessResponse<UploadResourceResponse>) -> Unit
    ) {
        // The body is set before the progress listener is attached.
        setBody(requestBody)
        // Reports the upload progress through onProgress
        onUploadExtension(onProgress)
    }

    override suspend fun copyResource(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        targetedNoteCardId: String,
        success: suspend (SuccessResponse<ResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The target note card travels as a header, not in the URL, so the path names only the
            // source resource being copied.
            val response = postMethod(
                url = "notebooks/$noteBookId/notecards/$noteCardId/resources/$resourceId/opts/copy",
                block = {
                    headers.append(Constants.HEADER_TARGETED_NOTE_CARD_ID, targetedNoteCardId)
                }
            )
            // Elapsed round-trip time in milliseconds, taken from the client's request and
            // response timestamps rather than measured here.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their body in decrypted form
            val body: ResourceResponse =
                if (response is DecryptedHttpResponse) response.getBodyDecrypted() else response.body()
            // A finished copy is reported as complete, with the flag set to true and progress
            // fixed at 100.
            success.invoke(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure in the request, header setup or body parsing, including a status error,
            // is routed to error instead of being thrown, so success and error are never both
            // invoked for one call.
            NetworkUtil.handleException(e, error)
        }
    }
}
