package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NetworkImpl : BaseApiHelper(), NetworkRepository {

    // ==================== MIGRATION API ====================

    override suspend fun startMigration(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The empty block adds no query parameters or headers beyond what getMethod sets.
            val response = getMethod("migrate/init") { }
            // Ktor timestamps are epoch milliseconds, so a request at 1000 answered at 1250
            // reports 250 ms.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted body text
            val data = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<MigrationStatusResponse>()
            } else {
                response.body<MigrationStatusResponse>()
            }
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any Exception thrown here goes to error, including body decoding failures and
            // exceptions thrown by the success callback itself, so one call can invoke both
            // callbacks.
            NetworkUtil.handleException(e, error)
        }
    }

    // ==================== NOTIFICATION API ====================

    override suspend fun unRegisterDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The request is serialized to a JSON string up front, so setBody receives plain text
            // rather than the object.
            val body = Json.encodeToString(RegisterRequest.serializer(), registerRequest)
            val response = postMethod("notification/unregister") {
                setBody(body)
            }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted body text
            val data = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body<NetworkResponse>()
            }
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // As in startMigration, a failure while decoding or inside success is also reported
            // through error.
            NetworkUtil.handleException(e, error)
        }
    }

}
