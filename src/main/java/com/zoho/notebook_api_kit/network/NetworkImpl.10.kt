package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

/**
 * Network repository implementation that loads the common fonts and the email-in
 * address. Each call makes the request, reads the body (decrypting it when needed),
 * and passes the result to the success callback or hands any failure to the error path.
 */
class NetworkImpl : NetworkRepository, BaseApiHelper() {
  override suspend fun getCommonFonts(success: suspend (SuccessResponse<String>) -> Unit,
                                      error: suspend (ErrorResponse) -> Unit) {
    try {
      val response = getMethod("fonts", lambda = { _,_,_,_,_ ->

      })

      // Latency is the response timestamp minus the request timestamp, in milliseconds. A request
      // sent at 1000 and answered at 1250 gives 250.
      val latency = response.responseTime.timestamp.minus(response.requestTime.timestamp)

      // A null decrypted body makes !! throw, and the catch below sends that to error, so success
      // never gets null data. An exception thrown inside success also ends up in error.
      success.invoke(
        SuccessResponse(
          statusCode = response.status.value,
          data = (response.getBodyDecrypted<String>()!!),
          headers = response.headers,
          contentType = response.contentType(),
          latency = latency,
          isSuccess = true,
          statusDescription = 100
        )
      )
    } catch (e: Exception) {
      // Failures from the request, decryption or the success callback reach the caller only
      // through error.
      NetworkUtil.handleException(e, error)
    }
  }

  override suspend fun getEmailInToAddress(success: suspend (SuccessResponse<EmailInAddressResponse>) -> Unit,
                                      error: suspend (ErrorResponse) -> Unit) {
    try {
      val response = getMethod("common/app/emailinaddr",
        lambda = { _, _, _, _, _ ->
        })

      val latency = response.responseTime.timestamp.minus(response.requestTime.timestamp)

      success.invoke(
        SuccessResponse(
          statusCode = response.status.value,
          data = (response.getBodyDecrypted<EmailInAddressResponse>()!!),
          headers = response.headers,
          contentType = response.contentType(),
          latency = latency,
          isSuccess = true,
          statusDescription = 100
        )
      )
    } catch (e: Exception) {
      NetworkUtil.handleException(e, error)
    }
  }
}
