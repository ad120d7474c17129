package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SharedResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun getResourceFromVersion(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        versionId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path =
            "notebooks/$noteBookId/notecards/$noteCardId/resources/$resourceId/versions/$versionId"
        try {
            val response = getMethod(
                path = path,
                responseValidatorFunction = { validateResponse(it, success) }
            )
            // The body is passed on as a ByteReadChannel without being decrypted, while the
            // shared-resource call below decodes its body into an object.
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Function to get shared resource details
     * */
    override suspend fun getSharedResourceDetail(
        resourceId: String,
        success: suspend (SuccessResponse<SharedResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = "share/resources/$resourceId/details"
        try {
            val response = getMethod(
                path = path, responseValidatorFunction = { validateResponse(it) }
            )

            val requestTime = response.requestTime
            val responseTime = response.responseTime
            // Ktor's requestTime and responseTime are GMTDate values whose timestamp is in
            // milliseconds, so the duration is the round trip in milliseconds; e.g. 1000 and 1250
            // give 250.
            val duration = responseTime.timestamp - requestTime.timestamp
            val body = response.getBodyDecrypted<SharedResourceResponse>()
            SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                duration = duration,
                success = true,
                progress = 100
            ).also {
                success(it)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
