package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Each call reports through exactly one of its two callbacks instead of returning a value.
 */
class UserProfileNetworkImpl() : BaseApiHelper(), UserProfileRepository {

    override suspend fun unblockUser(
        emailId: String,
        success: suspend (SuccessResponse<NetworkResponse>?) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        try {
            // The email is sent as the raw request body of a DELETE, not as a query parameter.
            val response = deleteMethod("userprofile/share/user/block") {
                setBody(emailId)
            }
            // Round-trip time in the units of the client's timestamps (Ktor uses epoch
            // milliseconds); e.g. request at 1000 and response at 1250 gives 250.
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses must be decrypted before deserializing; a plain body() call on
            // them would fail to parse the payload.
            val data: NetworkResponse = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted()
                else -> response.body()
            }
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure, including network, HTTP or parse errors, goes to the error callback;
            // success is never called in that case.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateUserPassword(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>?) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        try {
            // Serialized to a JSON string by hand, so the body does not depend on content
            // negotiation being installed on the client.
            val data = Json.encodeToString<ZNUserPassword>(password)
            val response = putMethod("userprofile/password") {
                setBody(data)
            }
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp
            val updatedPassword: ZNUserPassword = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted()
                }
                else -> {
                    response.body()
                }
            }
            success(
                SuccessResponse(
                    updatedPassword,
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
