package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.TrashResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Failures reach callers through the error callback rather than as thrown exceptions.
 */
class NetworkImpl : BaseApiHelper(), NetworkRepository {

    override suspend fun getTrash(
        limit: Int,
        offset: Int,
        smartDetails: Boolean,
        success: suspend (SuccessResponse<TrashResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod("trash") {
                Parameters.build {
                    parameter("limit", limit)
                    parameter("offset", offset)
                    parameter("smart_details", smartDetails)
                }
            }
            // Difference of the two timestamps in milliseconds. A request sent at 1000 and
            // answered at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are decoded from decryptedBodyAsText with an explicit
            // serializer. Other responses use Ktor's body() conversion.
            val trashResponse: TrashResponse = if (response is DecryptedHttpResponse) {
                val jsonString = response.decryptedBodyAsText
                try {
                    // ignoreUnknownKeys lets fields missing from TrashResponse pass instead of
                    // failing the whole decode.
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(TrashResponse.serializer(), jsonString)
                } catch (e: Exception) {
                    // Rewrapped with the target type name. The outer catch still routes it to
                    // handleException and then to the error callback.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${TrashResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body()
            }
            val successResponse = SuccessResponse(
                trashResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            // This runs inside the try, so an exception thrown by the success callback is also
            // passed to handleException.
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getTrashStorage(
        success: suspend (SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod("trash/storage") {}
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Same decode path as getTrash, targeting StorageResponse.
            val storageResponse: StorageResponse = if (response is DecryptedHttpResponse) {
                val jsonString = response.decryptedBodyAsText
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(StorageResponse.serializer(), jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${StorageResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body()
            }
            val successResponse = SuccessResponse(
                storageResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
