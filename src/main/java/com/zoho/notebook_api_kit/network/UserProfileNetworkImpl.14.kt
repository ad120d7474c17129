package com.zoho.notebook_api_kit.network

import android.content.SharedPreferences
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.VerifyPasswordResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import javax.inject.Inject
import kotlinx.serialization.json.Json

internal class UserProfileNetworkImpl @Inject constructor(
    client: HttpClient,
    sharedPreferences: SharedPreferences
) : BaseApiHelper(client, sharedPreferences), UserProfileRepository {

    override suspend fun updateUserPasswordSettings(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The body is serialized to a JSON string here and passed as text rather than relying
            // on the client's content negotiation.
            val json = Json.encodeToString(ZNUserPassword.serializer(), password)

            val response = putMethod(
                endPoint = "userprofile/password/settings"
            ) {
                setBody(json)
            }

            // Request and response timestamps are epoch milliseconds, so a request sent at 1000
            // and answered at 1250 gives a timeTaken of 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // The response body is decrypted before it is deserialized, so a body that cannot be
            // decrypted or parsed ends in the error callback.
            val body = response.getBodyDecrypted<ZNUserPassword>()

            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )
            // The success callback runs inside the try, so an exception thrown by the caller's own
            // handler is also caught and reported through the error callback.
            success(successResponse)
        } catch (e: Exception) {
            // Every failure, whether from the network, decryption or parsing, is turned into an
            // ErrorResponse here.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun verifyUserPassword(
        password: String,
        success: suspend (SuccessResponse<VerifyPasswordResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "userprofile/password/verify"
            ) {
            }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<VerifyPasswordResponse>()

            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
