package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.EmailIdRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call makes a single block request and reports through exactly one of its two callbacks.
 */
class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {

    // Posts the block request, reads the response into a NetworkResponse and reports success or failure.
    override suspend fun blockUser(
        emailId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val request = EmailIdRequest(emailId)
            // The request is serialized to a JSON string by hand before posting, so the body is
            // sent as text.
            val body = Json.encodeToString(EmailIdRequest.serializer(), request)
            val response = postMethod("userprofile/share/user/block") {
                setBody(body)
            }
            // Elapsed time in milliseconds between sending the request and receiving the response,
            // taken from the response's own timestamps; for example 1500 minus 1200 gives 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others straight from the body
            val data: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body()
            }
            success.invoke(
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
            // Any failure in encoding, posting or decoding lands here, so the error callback runs
            // instead of success and no exception leaves this method.
            NetworkUtil.handleException(e, error)
        }
    }
}
