package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.contentType

/**
 * Payment endpoints for feature templates, each reporting through suspend success or error
 * callbacks instead of return values.
 */
class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {

    override suspend fun getFeatureTemplateForUser(
        ownerZuid: String,
        success: suspend (SuccessResponse<FeatureTemplateListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("share/$ownerZuid/featuretemplate", request = { endpoint ->
                url(endpoint)
            })

            // Elapsed time in milliseconds, from the Ktor request and response timestamps; a
            // request sent at 1000 and answered at 1250 gives 250.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val responseBody = response.getBodyDecrypted<FeatureTemplateListResponse>()

            // Passes the last two arguments by position after named ones, so their order must
            // match the SuccessResponse constructor.
            val quotaSuccessResponse = SuccessResponse(body = responseBody, code = response.status.value, headers = response.headers, contentType = response.contentType(), time = time, true, 100)
            success(quotaSuccessResponse)
        } catch (e: Exception) {
            // Any exception from the request, decoding or the success callback ends here and goes
            // to error, so success is never followed by error from this call unless success itself
            // throws.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getGuestFeatureTemplate(
        platform: String,
        planName: String,
        success: suspend (SuccessResponse<FeatureTemplateListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Plan and platform travel as request headers, not in the path; the user call instead
            // puts ownerZuid in the path.
            val response = getMethod("payments/guest/feature/template", request = { endpoint -> url(endpoint);
                header("plan", planName)
                header("platform", platform)
            })

            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val responseBody = response.getBodyDecrypted<FeatureTemplateListResponse>()

            val quotaSuccessResponse = SuccessResponse(body = responseBody, code = response.status.value, headers = response.headers, contentType = response.contentType(), time = time, true, 100)
            success(quotaSuccessResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
