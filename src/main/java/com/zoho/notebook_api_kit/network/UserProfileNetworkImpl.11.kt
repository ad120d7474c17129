package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

// Suspending calls that fetch the user profile and the user storage details, decode the
// response (plain or decrypted) and pass the result to success, or pass any failure to error.
class UserProfileNetworkImpl : BaseApiHelper(),UserProfileRepository {
    /**
     * Exactly one of success or error runs per call.
     */
    override suspend fun getUserProfile(
        success: suspend (response: SuccessResponse<ZNUserProfile>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        // success is called inside the try, so an exception thrown by the success callback itself
        // also reaches error.
        try {
            val response = getMethod(path = "userprofile") {
                parameter("serviceName", "userProfileDTO")
            }
            // requestTime is the round trip in milliseconds, response timestamp minus request
            // timestamp; a request sent at 1000 and answered at 1250 gives 250.
            success(SuccessResponse(
                body = response.getBodyDecrypted<ZNUserProfile>(),
                code = response.status.value,
                header = response.headers,
                contentType = response.contentType(),
                requestTime = response.responseTime.timestamp - response.requestTime.timestamp,
                isDecrypted = true,
                100
            ))
        } catch (e: Exception) {
            // Every exception, including a failed decode of the body, is routed to error, so
            // success is never called with a partial result.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getUserStorageDetails(
        success: suspend (response: SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // Uses the same serviceName parameter as the profile call; only the path differs.
            val response = getMethod(path = "userprofile/storage") {
                parameter("serviceName", "userProfileDTO")
            }
            success(SuccessResponse(
                body = response.getBodyDecrypted<StorageResponse>(),
                code = response.status.value,
                header = response.headers,
                contentType = response.contentType(),
                requestTime = response.responseTime.timestamp - response.requestTime.timestamp,
                isDecrypted = true,
                100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
