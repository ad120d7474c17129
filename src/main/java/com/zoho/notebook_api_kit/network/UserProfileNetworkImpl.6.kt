package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ContactListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZUIDForFeatureResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

/**
 * Each call reports its result only through the success or error callback, and it never returns a
 * value.
 */
class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {

    override suspend fun getClientZID(
        feature: String,
        success: suspend (SuccessResponse<ZUIDForFeatureResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                "userprofile/oauth/inactivetokenclientzid"
            ) {
                // The feature value is sent as a query parameter, so Ktor URL-encodes it and any
                // special characters are preserved.
                parameter("feature", feature)
            }
            // Both timestamps come from Ktor's GMTDate and are in milliseconds, so this is the
            // round-trip time in ms, e.g. 1700000000450 - 1700000000200 = 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their body already decrypted as text
            val typedBody: ZUIDForFeatureResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<ZUIDForFeatureResponse>()
            } else response.body<ZUIDForFeatureResponse>()

            // The body has already been parsed before success runs, so a malformed body goes to
            // the error callback and success is never called.
            success(
                SuccessResponse(
                    typedBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure, whether in the request, in decoding or thrown by the success callback
            // itself, ends up here and is routed to the error callback instead of propagating to
            // the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getContacts(
        query: String,
        success: suspend (SuccessResponse<ContactListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                "userprofile/searchcontacts"
            ) {
                parameter("query", query)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their body already decrypted as text
            val typedBody: ContactListResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<ContactListResponse>()
            } else response.body<ContactListResponse>()

            success(
                SuccessResponse(
                    typedBody,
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
