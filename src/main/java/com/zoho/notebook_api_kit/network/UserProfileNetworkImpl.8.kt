package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {

    override suspend fun getFeatureStatus(
        feature: String,
        success: suspend (response: SuccessResponse<FeatureStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                path = "userprofile/refreshtoken",
                callBack = {
                    parameter("feature", feature)
                })
            // Ktor request and response timestamps are in milliseconds, so a request sent at 1000
            // and answered at 1250 gives timeTaken 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoding runs before success is invoked, so a body that cannot be decrypted or
            // parsed reaches error instead.
            val result: FeatureStatusResponse = response.getBodyDecrypted<FeatureStatusResponse>()
            success(
                SuccessResponse(
                    result = result,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Anything thrown inside the try goes to the error callback, including an exception
            // raised by the success callback itself, so a failing success handler also triggers
            // error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getResetPasswordLink(
        success: suspend (response: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            // The request sends no query parameters, so the empty block adds nothing to it.
            val response = getMethod(
                path = "userprofile/password/reset",
                callBack = {}
            )
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result: NetworkResponse = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    result = result,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // As in getFeatureStatus, this also catches exceptions thrown by the success callback.
            NetworkUtil.handleException(e, error)
        }
    }
}
