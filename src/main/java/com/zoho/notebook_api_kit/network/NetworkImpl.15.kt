package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

/**
 * Each call maps one endpoint to a success or error callback and does not return a result.
 */
class NetworkImpl(private val znApiConfig: ZNApiConfig) : BaseApiHelper(), NetworkRepository {
    override suspend fun getNotesInTrashedCollection(
        collectionId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                url = "trash/collections/$collectionId",
                queryParams = {
                    parameter("limit", limit)
                    parameter("offset", offset)
                }
            )
            // Elapsed time between the request and response timestamps in milliseconds; sent at
            // 1000 and answered at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client's body converter
            val responseBody = response.getBodyDecrypted<NoteCardListResponse>()
            // The body is fully read by this point, so progress is always 100 and success always
            // true.
            success(
                SuccessResponse(
                    body = responseBody,
                    httpStatus = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    success = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            // Any exception in the try block is handed to handleException, including coroutine
            // cancellation and anything thrown by the success callback itself, so a failing
            // success handler can still end in the error callback.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * The token is read from the config on every call and not cached here.
     */
    override suspend fun getOAuthToken(): String {
        return znApiConfig.getOauthToken()
    }

    override suspend fun getOnenoteMigrationStatus(
        success: suspend (SuccessResponse<com.zoho.notebook_api_kit.response.MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // This endpoint takes no query parameters.
            val response = getMethod(
                url = "migrate/onenote/status",
                queryParams = {}
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<MigrationStatusResponse>()
            success(
                SuccessResponse(
                    body = responseBody,
                    httpStatus = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    success = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
