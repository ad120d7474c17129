package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call reports its result through exactly one of its callbacks, success or error, unless the
 * success callback itself throws.
 */
class NetworkImpl: BaseApiHelper(), NetworkRepository {
    override suspend fun migrateOfflineClient(filter: String,
        success  : suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error : suspend (ErrorResponse) -> Unit) {
        try {
            val response: HttpResponse = getMethod("migrate/offlineclient/resources") {
                parameter("filter", filter)
            }
            // Both timestamps are epoch milliseconds, so a request at 1000 answered at 1250 gives
            // 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text instead of the raw body
            val body = if (response is DecryptedHttpResponse) {
                val jsonString = response.decryptedBodyAsText
                try {
                    @Suppress("JSON_FORMAT_REDUNDANT")
                    val json = kotlinx.serialization.json.Json(from = kotlinx.serialization.json.Json.Default) {
                        // Extra fields in the decrypted JSON are skipped; without this, any field
                        // not in NoteCardListResponse makes decoding throw.
                        ignoreUnknownKeys = true
                    }
                    val decoded = json.decodeFromString(NoteCardListResponse.serializer(), jsonString)
                    decoded
                } catch (e: Exception) {
                    // Rethrown so the outer catch passes it to the error callback. A bad decrypted
                    // payload then reports failure and never reaches success.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NoteCardListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                response.body<NoteCardListResponse>()
            }
            success(
                SuccessResponse(
                    body = body,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    requestTimeMillis = timeTaken,
                    isDecrypted = true,
                    100
                )
            )
        } catch (e: Exception) {
            // Catches network, decoding and success-callback exceptions alike. Because success is
            // called inside this try, a throw from it also reaches the error callback.
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun moveFromTrash(
        restoreRequest: RestoreRequest,
        success  : suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error : suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The request is sent as JSON text encoded from RestoreRequest with the default Json
            // settings.
            val body = Json.encodeToString(RestoreRequest.serializer(),restoreRequest)

            val response: HttpResponse = postMethod("trash/restoreandmove") {
                setBody(body)
            }
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text instead of the raw body
            val responseBody = if (response is DecryptedHttpResponse) {
                val jsonString = response.decryptedBodyAsText
                try {
                    @Suppress("JSON_FORMAT_REDUNDANT")
                    val json = kotlinx.serialization.json.Json(from = kotlinx.serialization.json.Json.Default) {
                        // As above, unknown keys in the decrypted reply are ignored rather than
                        // failing the restore.
                        ignoreUnknownKeys = true
                    }
                    val decoded = json.decodeFromString(NetworkResponse.serializer(), jsonString)
                    decoded
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NetworkResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                response.body<NetworkResponse>()
            }
            success(
                SuccessResponse(
                    body = responseBody,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    requestTimeMillis = timeTaken,
                    isDecrypted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e,error)
        }
    }
}
