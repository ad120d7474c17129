package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

class NetworkImpl: BaseApiHelper(), NetworkRepository{

    override suspend fun getInAppNotifications(
        countryCode:String,
        language:String,
        success: suspend(SuccessResponse<InAppResponse>) -> Unit,
        error: suspend(ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                getMethod(url = "notification/inapp",configure = {
                    header("x-country-code", countryCode)
                    header("Accept-Language", language)
                })
            val result = with(response){
                // responseTime is the gap between the two Ktor timestamps in milliseconds; for
                // example, a request at 1000 and a response at 1250 gives 250.
                SuccessResponse(
                    body = if (response is DecryptedHttpResponse) {
                        // A DecryptedHttpResponse is read through getBodyDecrypted. Any other
                        // response is deserialized directly.
                        response.getBodyDecrypted<InAppResponse>()
                    } else {
                        response.body<InAppResponse>()
                    },
                    statusCode = status.value,
                    headers = headers,
                    contentType = contentType(),
                    responseTime = responseTime.timestamp - requestTime.timestamp,
                    true,
                    100
                )
            }
            // This call sits inside the try, so an exception thrown by the success callback also
            // goes to error.
            success(result)
        }catch (e:Exception){
            // Any Exception from the request, the body read or success is passed to
            // NetworkUtil.handleException with error instead of being rethrown here.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getInstallationId(
        success: suspend (SuccessResponse<InstallationResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Body and timing are handled the same way as in getInAppNotifications, but no extra
            // headers are set.
            val response: HttpResponse =
                getMethod(url = "notification/insid",configure = {})
            val result = with(response){
                SuccessResponse(
                    body = if (response is DecryptedHttpResponse) {
                        response.getBodyDecrypted<InstallationResponse>()
                    } else {
                        response.body<InstallationResponse>()
                    },
                    statusCode = status.value,
                    headers = headers,
                    contentType = contentType(),
                    responseTime = responseTime.timestamp - requestTime.timestamp,
                    true,
                    100
                )
            }
            success(result)
        }catch (e:Exception){
            NetworkUtil.handleException(e, error)
        }
    }
}
