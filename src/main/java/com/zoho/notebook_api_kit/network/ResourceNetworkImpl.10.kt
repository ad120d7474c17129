package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.CommonUtil
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun downloadResourceActivity(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "notebooks/$noteBookId/notecards/$noteCardId/activity/export"
            // With ResponseType.STRING the result is cast to HttpResponse; the cast throws if
            // another type comes back, and the catch below reports that through error.
            val response = getMethod(url, responseType = ResponseType.STRING) { } as HttpResponse
            response.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun downloadResourceFromUDServer(
        url: String,
        service: String,
        resourceId: String,
        filePath: String,
        uDsRequest: UDsRequest,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
             val udsRequestJson = Json.encodeToString(UDsRequest.serializer(), uDsRequest)
            // Every double quote is removed from the serialized JSON before it is sent as the
            // json_data query parameter, so the server receives unquoted keys and string values,
            // e.g. {"a":"b"} becomes {a:b}.
            val jsonData = udsRequestJson.replace("\"", "")

            // Download into a temporary file first
            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            // The download goes to a temporary path derived from filePath rather than to filePath
            // itself.
            val fileReference = FileReference(tempFilePath, isTemporary = true)
            println("DOWNLOAD UDS: [START] Using temp file: $tempFilePath for target: $filePath")
            try {
                prepareGet(url, domainType = DomainType.UDS) {
                    parameter("json_data", jsonData)
                    parameter("service_key", service)
                    parameter("resource_key", resourceId)
                }.execute(downloadResourceFromUDServerBlock(fileReference, tempFilePath, success))
            } catch (e: Exception) {
                // Release the temporary file before reporting the failure
                fileReference.close()
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            // This outer handler catches failures from serialization or temp-path generation,
            // which happen before the FileReference exists, so there is nothing to close.
            NetworkUtil.handleException(e, error)
        }
    }
}
