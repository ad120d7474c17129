package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.FeedbackAttachment
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Search and feedback requests. Each one sends a request through the base helper,
// decodes the response body (decrypting it first when needed), passes a SuccessResponse
// to the success callback, and routes any failure to the error callback through NetworkUtil.
class NetworkImpl: NetworkRepository, BaseApiHelper() {

    override suspend fun search(
        appSearchModel: AppSearchModel,
        limit: Int,
        success: suspend (SuccessResponse<APISearchV2>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The query, language and limit go into the URL query string; Ktor's parameter leaves
            // out any null value.
            val response = this@NetworkImpl.getMethod(
                url = "search",
                additionalUrl = "api/v2/",
                requestBlock = {
                    parameter("q", appSearchModel.query)
                    parameter("lang", appSearchModel.language)
                    parameter("limit", limit)
                }
            )
            // Ktor's request and response timestamps are in milliseconds, so a request sent at
            // 1200 and answered at 1500 gives 300.
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<APISearchV2>()
            onSuccessResponse(success, SuccessResponse(
                data = body,
                statusCode = response.status.value,
                httpHeaders = response.headers,
                contentType = response.contentType(),
                responseTimeTaken = responseTimeTaken,
                isEncryptionEnabled = true,
                100
            ))
        } catch (e: Exception) {
            // Any exception in the try block goes to the error callback, including failures in
            // decoding or in the success handler itself.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun sendFeedback(
        feedbackRequest: FeedbackRequest,
        feedbackAttachments: List<FeedbackAttachment>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The request is serialized before sending, so a serialization failure reaches the
            // error callback and nothing is posted.
            val feedbackJsoString = Json.encodeToString(feedbackRequest)
            val response = this@NetworkImpl.postMethod(
                url = "feedback",
                requestBlock = { setMultiPart( feedbackJsoString, feedbackAttachments) }
            )

            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            val body = response.getBodyDecrypted<NetworkResponse>()
            // The callback runs inside the try block, so an exception it throws is reported
            // through the error callback.
            success(SuccessResponse(
                data = body,
                statusCode = response.status.value,
                httpHeaders = response.headers,
                contentType = response.contentType(),
                responseTimeTaken = responseTimeTaken,
                isEncryptionEnabled = true,
                100
            ))

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
