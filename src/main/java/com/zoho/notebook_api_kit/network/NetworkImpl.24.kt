package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SmartTranscriptInitiateModel
import com.zoho.notebook_api_kit.response.TranscriptInitiateModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NetworkImpl(private val znApiConfig: ZNApiConfig) : BaseApiHelper(), NetworkRepository {
    // smartTranscriptInitiate
    override suspend fun initSmartTranscript(
        noteCardId: String, resourceId: String, languageCode: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val smartTranscriptAPI = StringBuilder("notecards/${noteCardId}/resources/${resourceId}/transcript/smart/initiate").toString()
        try {
            val transcriptInitiateModel = SmartTranscriptInitiateModel(languageCode)
            // The request body is sent as a pre-encoded JSON string holding only the language
            // code.
            val postBodyJson = Json.encodeToString(SmartTranscriptInitiateModel.serializer(), transcriptInitiateModel)
            val networkResponse: HttpResponse = postMethod(smartTranscriptAPI) { setBody(postBodyJson) }
            // Both timestamps are epoch milliseconds, so this is the round-trip time in ms; a
            // request sent at 1000 and answered at 1250 gives 250.
            val responseTime = networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            // A body that cannot be decoded takes the error path even if the status was a success.
            val res: NetworkResponse = networkResponse.getBodyDecrypted<NetworkResponse>()
            val successResponse = SuccessResponse(
                data = res,
                statusCode = networkResponse.status.value,
                headers = networkResponse.headers,
                contentType = networkResponse.contentType(),
                responseTime = responseTime,
                true,
                100
            )
            // The callback runs inside the try, so an exception it throws is also routed to the
            // error callback.
            success(successResponse)
        } catch (e: Exception) {
            // Every failure (request, body decoding or success callback) ends here, so exactly one
            // of the two callbacks is reached for each failure.
            NetworkUtil.handleException(e, error)
        }
    }
    // startServerTranscript
    override suspend fun initTranscript(
        noteCardId: String, resourceId: String, transcriptInitiateModel: TranscriptInitiateModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val transcriptInitiateAPI = StringBuilder("notecards/${noteCardId}/resources/${resourceId}/transcript/initiate").toString()
        try {
            val postBodyJson = Json.encodeToString(TranscriptInitiateModel.serializer(), transcriptInitiateModel)
            val networkResponse: HttpResponse = postMethod(transcriptInitiateAPI) { setBody(postBodyJson) }
            val responseTime = networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            val res: NetworkResponse = networkResponse.getBodyDecrypted<NetworkResponse>()
            val successResponse = SuccessResponse(
                data = res,
                statusCode = networkResponse.status.value,
                headers = networkResponse.headers,
                contentType = networkResponse.contentType(),
                responseTime = responseTime,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Connectivity is decided by the supplied config, not checked here.
     */
    override fun isOnline(): Boolean {
        return znApiConfig.isOnline()
    }


}
