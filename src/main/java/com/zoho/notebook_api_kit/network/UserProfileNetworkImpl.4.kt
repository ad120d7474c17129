package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

internal class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {



    /**
     * Despite the name, this sends a DELETE to the userprofile/refreshtoken endpoint with no
     * parameters.
     */
    override suspend fun deleteEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(
                "userprofile/refreshtoken"
            ) { }
            // Elapsed time is the response timestamp minus the request timestamp, so a request
            // sent at 1000 and answered at 1250 gives 250.
            val timetaken = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted into NetworkResponse before success is called.
            val body = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timetaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception from the request, the decryption or the success callback ends here and
            // is passed to error, so success and error are not both reached from one failure
            // before success runs.
            NetworkUtil.handleException(e, error)
        }
    }
    override suspend fun deleteUserPassword(
        password: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(
                "userprofile/password"
            ) {
                // The password is sent as a URL query parameter of the DELETE request, not in a
                // body.
                parameter("password", password)
            }
            val timetaken = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timetaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
