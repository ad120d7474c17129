package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

/**
 * Each call reports its outcome through exactly one callback: success with the decoded model, or
 * error when any exception is thrown.
 */
class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository{







    override suspend fun getNoteBoardPreview(
        noteBoardId: String,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val apiUrl = "noteboards/$noteBoardId/preview"
        try {
            val result: HttpResponse = getMethod<HttpResponse>(apiUrl) { }
            // Elapsed request time in milliseconds, from Ktor's request and response timestamps;
            // e.g. sent at 1000 and answered at 1250 gives 250.
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decodes the decrypted body when the response is encrypted, otherwise the plain body
            val resultBody = result.getBodyDecrypted<NoteBoardModel>()
            success(SuccessResponse(resultBody, result.status.value, result.headers, result.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            // Any Exception, including a body that fails to decode, is routed to the error
            // callback instead of propagating to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteBoardPreviewSharedToMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Same preview as getNoteBoardPreview, but fetched through the share path for noteboards
        // shared with the user.
        val apiUrl = "share/noteboards/$noteBoardId/preview"
        try {
            val result: HttpResponse = getMethod<HttpResponse>(apiUrl) { }
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decodes the decrypted body when the response is encrypted, otherwise the plain body
            val resultBody = result.getBodyDecrypted<NoteBoardModel>()
            success(SuccessResponse(resultBody, result.status.value, result.headers, result.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


}
