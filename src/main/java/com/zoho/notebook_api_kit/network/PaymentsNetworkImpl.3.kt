package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json

/**
 * Network side of payments: each call reports through exactly one of its success or error
 * callbacks; exceptions are routed to error via NetworkUtil.handleException.
 */
class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {

    override suspend fun createSubscriptionForGuest(
        apiSubscription: APISubscription,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Serialized to a JSON string by hand so the body sent matches APISubscription's
            // serializer exactly.
            val json = Json.encodeToString(APISubscription.serializer(), apiSubscription)
            val response = postMethod("guest/payments/iap") {
                setBody(json)
            }

            // Round-trip duration in milliseconds, e.g. request at 1000 and response at 1250 gives
            // 250.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their JSON in the decrypted body text
            val body: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            } else {
                response.body()
            }
            // The trailing true and 100 are fixed for every guest subscription result, independent
            // of the response.
            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                time,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (exp: Exception) {
            NetworkUtil.handleException(exp, error)
        }
    }

    override suspend fun downloadPremiumMov(
        name: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The name is appended unescaped, so it must already be a valid path segment.
            val hash = "assets/images/premium_banner/$name"
            // Fetched unencrypted with an empty prefix, so the asset path is used as given.
            val response = getMethod(hash, isEncrypted = false, urlPrefix = "")
            response.toSuccessBytesResponse(success)
        } catch (exp: Exception) {
            NetworkUtil.handleException(exp, error)
        }
    }
}
