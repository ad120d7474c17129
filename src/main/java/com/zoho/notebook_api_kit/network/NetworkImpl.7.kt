package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NetworkImpl : BaseApiHelper(), NetworkRepository {

    override suspend fun exportDataStatus(
        success: suspend (SuccessResponse<ExportResponse?>) -> Unit?,
        error: suspend (ErrorResponse?) -> Unit?
    ) {
        try {
            // The empty block sends no query parameters.
            val httpResponse = getMethod("exports/status", queryParams = {})
            // Both timestamps are epoch milliseconds, so a request at 1000 and a response at 1250
            // give 250.
            val responseTime = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // A DecryptedHttpResponse is read as decrypted text and parsed here. Any other
            // response goes through Ktor's body<T>() conversion.
            val httpBody: ExportResponse? = if (httpResponse is DecryptedHttpResponse) {
                val decryptedJson = httpResponse.getDecryptedBodyAsText()

                try {
                    // ignoreUnknownKeys lets payload fields that ExportResponse does not declare
                    // be skipped instead of failing the decode.
                    Json { ignoreUnknownKeys = true }.decodeFromString<ExportResponse>(decryptedJson)
                } catch (e: Exception) {
                    // Parse failures are rethrown with the target type name and the original
                    // cause. The outer catch then routes them to error.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ExportResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                httpResponse.call.body<ExportResponse>()
            }

            val successResponse = SuccessResponse(
                data = httpBody,
                statusCode = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                responseTime = responseTime,
                decrypted = true,
                encryptionVersion = 100
            )
            // success runs inside the try, so an exception thrown by the callback is also caught
            // and passed to error through handleException.
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getAllConflicts(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse?>) -> Unit?,
        error: suspend (ErrorResponse?) -> Unit?
    ) {
        try {
            val httpResponse = getMethod("allresources/conflicts", queryParams = {
                parameter(Params.LIMIT, limit)
                parameter(Params.OFFSET, offset)
                parameter(Params.SORT_COLUMN, sortColumn)
                parameter(Params.VIEW_TYPE, viewType)
                parameter(Params.SAVE_STATE, saveState)
            })
            val responseTime = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            val httpBody: NoteCardListResponse? = if (httpResponse is DecryptedHttpResponse) {
                val decryptedJson = httpResponse.getDecryptedBodyAsText()

                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString<NoteCardListResponse>(decryptedJson)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${NoteCardListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                httpResponse.call.body<NoteCardListResponse>()
            }

            val successResponse = SuccessResponse(
                data = httpBody,
                statusCode = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                responseTime = responseTime,
                decrypted = true,
                encryptionVersion = 100
            )
            // As above, a failure inside success is reported through error.
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
