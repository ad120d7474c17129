package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    // OCR resource methods

    override suspend fun updateOcrResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        ocrResourceId: String,
        ocrResourceRequest: OcrResourceRequest,
        attachment: String,
        fileName: String,
        success: suspend (SuccessResponse<OcrResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val urlPath = "notebooks/$notebookId/notecards/$noteCardId/resources/$resourceId/ocr/$ocrResourceId"
        try {
            val ocrResourceRequestJson = Json.encodeToString(ocrResourceRequest)
            // A missing base URL throws here; the catch below sends it to the error callback like
            // any other failure.
            val road = getBaseUrl(DomainType.BASE, "api/v1/") ?: throw IllegalArgumentException("Base URL cannot be null")
            val reference = FileReference(attachment, false)
            val fileLength: Long = reference.length()
            // The lambda makes a new channel on each call, so the upload body can be read again
            // from the start if the request is sent more than once.
            val readChannel = { Streams.ByteChannel(reference) }
            val channelProvider = ChannelProvider(fileLength, readChannel)
            val strSubPath = road + urlPath
            // An empty map is passed, so no extra parameters are sent.
            val hashMap = HashMap<String, Any>()
            val formData = PutUploadHandler(ocrResourceRequestJson, channelProvider, fileName)

            val response = putUploadDownloadMethod(strSubPath, hashMap, formData = formData)
            // The time taken is the difference of the response and request timestamps, e.g. 1200 -
            // 950 gives 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses must be decrypted before they are parsed; a plain response is
            // parsed as is.
            val body: OcrResourceResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<OcrResourceResponse>()
            } else {
                response.body()
            }

            val responseObj = SuccessResponse<OcrResourceResponse>(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )
            success(responseObj)
        } catch (e: Exception) {
            // Every exception, including a throw from the success callback, goes to the error
            // callback, so the call never throws.
            NetworkUtil.handleException(e, error)
        }
    }

}
