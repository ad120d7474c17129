package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel

class NetworkImpl() : BaseApiHelper(), NetworkRepository {
    override suspend fun getPhoneNumber(
        country: String,
        success: suspend (SuccessResponse<PhoneNumberResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod<Unit, PhoneNumberResponse>(
                url = "common/app/support/phonenumber",
                apiConfig = phoneNumberModuleLambda(country)
            )
            // Decrypted responses are read through their own accessor; all other responses are
            // deserialized straight from the call.
            val body = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<PhoneNumberResponse>()
                else -> {
                    response.call.body<PhoneNumberResponse>()
                }
            }
            // Ktor timestamps are in milliseconds, so a request sent at 1000 and answered at 1250
            // gives an elapsedTime of 250.
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            // Success is called inside the try, so an exception thrown by the callback itself is
            // also caught and handed to error.
            success(
                SuccessResponse(
        data = body,
        statusCode = response.status.value,
        headers = response.headers,
        contentType = response.contentType(),
        elapsedTime = responseTime - requestTime,
        true, 100
                )
            )
        } catch (e: Exception) {
            // Any Exception, including coroutine cancellation, is routed to the error callback
            // instead of propagating.
            NetworkUtil.handleException(e, error)
        }
    }
override suspend fun getProfilePic(
        id: String,
        fs: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod<Unit, ByteReadChannel>(
                "file/download", false, DomainType.CONTACT,
                apiConfig = getProfilePicConfig(id, fs, success)
            )
            // The file body is passed on as a channel, not buffered into memory.
            val body = when (response) {
                is DecryptedHttpResponse -> response.decryptedBodyAsChannel as ByteReadChannel
                else -> {
                    response.call.body<ByteReadChannel>()
                }
            }
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val responseHeaders = response.headers
            success(
                SuccessResponse(
                    body, response.status.value,
                    responseHeaders, contentType = response.contentType(),
                    elapsedTime = responseTime - requestTime,
                    true, 100,
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
