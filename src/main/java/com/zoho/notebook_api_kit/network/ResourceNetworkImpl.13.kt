package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.EmbeddedResourceList
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

/**
 * Both calls share the same GET, decode, wrap and catch shape; changes to one usually belong in
 * the other.
 */
class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun getEmbeddedResourcesDetail(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<EmbeddedResourceList>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // IDs are appended verbatim without URL encoding, so they must not contain path separators
        // or reserved characters.
        val path = buildString {
            append("notebooks/")
            append(noteBookId)
            append("/notecards/")
            append(noteCardId)
            append("/embeddetails")
        }
        try {
            // Exceptions thrown by the request, the body decoding or the success callback itself
            // all land in the catch below, so a throwing success handler ends up reported through
            // error.
            val response = getMethod(path) { }
            // Time between sending the request and receiving the response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decoded before success is invoked, so a payload that fails to decode
            // never reaches success and is routed to error instead.
            val body = response.getBodyDecrypted<EmbeddedResourceList>()
            success(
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
            // Only Exception is caught; Throwable that is not an Exception, such as Error,
            // propagates to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getFileResourceDetail(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<ZNResourceDetail>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = buildString {
            append("notebooks/")
            append(noteBookId)
            append("/notecards/")
            append(noteCardId)
            append("/files/")
            append(resourceId)
            append("/details")
        }
        try {
            // The empty block adds no headers or parameters beyond what getMethod applies.
            val response = getMethod(path) { }
            // Time between sending the request and receiving the response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<ZNResourceDetail>()
            success(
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
            NetworkUtil.handleException(e, error)
        }
    }
}
