package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReUploadResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel

internal class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {
    override suspend fun getOcrResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        ocrResourceId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // All four ids go into the path unescaped, so each must be non-empty and free of
            // slashes, or the URL points to a different resource.
            val httpResponse = getMethod("notebooks/${notebookId}/notecards/${noteCardId}/resources/${resourceId}/ocr/${ocrResourceId}",
                network =  {
                    it.contentType(ContentType.Any)
                } )
            httpResponse.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            // Any exception, including a failure inside the success callback, is routed to the
            // error callback instead of being thrown.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getReUploadResource(
        success: suspend (SuccessResponse<ReUploadResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val httpResponse = getMethod("reupload/resources", network = { })
            // Elapsed time in milliseconds between request and response, taken from ktor's HTTP
            // timestamps; for a request at 1000 and a response at 1250, timeTaken is 250.
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val reUploadResourceResponse = httpResponse.getBodyDecrypted<ReUploadResourceResponse>()
            success(
                SuccessResponse(reUploadResourceResponse, httpResponse.status.value, httpResponse.headers, httpResponse.contentType(), timeTaken, true, 100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
