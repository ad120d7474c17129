package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.EmailInStatusResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

// Each email fetch requests a path, decodes the body (decrypting it when needed), reports success,
// and hands failures to the error handler.
class UserProfileNetworkImpl : UserProfileRepository, BaseApiHelper() {

    override suspend fun getEmailInStatus(
        feature: String,
        success: suspend (SuccessResponse<EmailInStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("userprofile/refreshtoken") {
                parameter("feature", feature)
            }
            // Elapsed milliseconds between the client's request and response timestamps, e.g. 1500
            // - 1200 = 300.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // The trailing true and 100 are passed unchanged on every success; the body is decoded
            // before success is called, so a decode or decryption failure reaches the catch and is
            // reported through error instead.
            val onSuccess = SuccessResponse(response.getBodyDecrypted<EmailInStatusResponse>(), response.status.value, response.headers, response.contentType(), time, true, 100)
            success(onSuccess)
        } catch (e: Exception) {
            // Any exception from the request, decoding or the success callback itself is routed to
            // error, so a throwing success handler also triggers error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getEmailList(
        success: suspend (SuccessResponse<EmailListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // No query parameters are added; the block is empty.
            val response = getMethod("userprofile/accounts/email") { }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            val onSuccess = SuccessResponse(response.getBodyDecrypted<EmailListResponse>(), response.status.value, response.headers, response.contentType(), time, true, 100)
            success(onSuccess)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
