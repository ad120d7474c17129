package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Payments network implementation, including the in-app purchase plan request
 * and the trial cancellation request, each posting or deleting through the base helper
 * and passing the decoded result or the error to the given callbacks.
 */
public class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {


    override suspend fun IAPPlans(
        action: String,
        apiSubscriptionJson: APISubscription,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        try {
            // The subscription is serialized before the request is built, so a serialization
            // failure also reaches the error callback.
            val json =
                Json.encodeToString(APISubscription.serializer(), apiSubscriptionJson)

            // The action goes in the query string while the subscription goes as the JSON body, so
            // both travel in one request.
            val result = postMethod("payments/iap") {
                parameter("action", action)
                contentType(ContentType.Application.Json)
                setBody(json)
            }

            // Elapsed time in the units of the response and request timestamps; for example, a
            // request stamped 1000 and a response stamped 1250 give 250.
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decoding sits inside the try, so a body that fails to decrypt or parse goes to the
            // error callback, not the success callback.
            val body = result.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    result.status.value,
                    result.headers,
                    result.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {

            // Every exception, from the request or from decoding, ends here, so callers get
            // exactly one callback per call.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun cancelTrial(
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        try {
            // The delete sends no parameters or body; only the path identifies the trial.
            val result = deleteMethod("payments/trial") {
            }

            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            val body = result.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    result.status.value,
                    result.headers,
                    result.contentType(),
                    responseTime,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
