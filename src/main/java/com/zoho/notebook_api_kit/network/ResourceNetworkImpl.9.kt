package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.CommonUtil
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.setCookie
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.copyAndClose
import java.io.File
import kotlinx.serialization.json.Json

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun downloadFromUDServer(
        service: String,
        eventId: String,
        uDsRequest: UDsRequest,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Every double quote is stripped from the serialized request, so the body sent is not
        // valid JSON; any quote inside a field value is lost too.
        val jsonBody = Json.encodeToString(UDsRequest.serializer(), uDsRequest).replace("\"", "")
        try {
            val response = postMethod("download", false, DomainType.UDS) {
                parameter("service", service)
                parameter("eventId", eventId)
                setBody(jsonBody)
            }
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun downloadFileFromDocs(
        url: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
        filePath: String
    ) {
        try {
            val actualTempLocation = CommonUtil.generateTempFilePath(filePath)

            // The temp path is opened as a FileReference before the request so the download writes
            // there, not to filePath directly.
            val tempSignal = FileReference(actualTempLocation, true)

            println("DOWNLOAD: Using temp file: $actualTempLocation for target: $filePath")

            try {
                // The body is streamed inside execute, so the response stays open until
                // receiveFileBytes returns; reading it after execute would fail.
                prepareGet(url, domainType = DomainType.UDS, header = { setupHeadersWithoutCT() }).execute { response ->
                    response.receiveFileBytes(actualTempLocation, tempSignal, success)
                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun downloadHtmlUrl(
        url: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val tempFile = FileReference(filePath, true)
        try {
            prepareGet(url, domainType = DomainType.BASE, header = { setupHeadersWithoutCT() }).execute { response ->
                response.receiveFileBytes(filePath, tempFile, success)
            }
        } catch (e: Exception) {
            // On failure the reference is closed here, because receiveFileBytes only closes it
            // after a completed copy.
            tempFile.close()
            NetworkUtil.handleException(e, error)
        }
    }

}

// Streams the response body into the target file, releases the file reference and reports success.
private suspend fun HttpResponse.receiveFileBytes(
    targetFile: String,
    tempSignal: FileReference,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    val channel: ByteReadChannel = this.body()
    try {
        channel.copyAndClose(File(targetFile).writeChannel())
        // Closed only after the copy, so the reference stays held for the whole write.
        tempSignal.close()
        // The channel handed to success has already been drained by the copy, so callers get the
        // file at targetFile rather than readable bytes.
        val responseBytesString = SuccessResponse(
            headers = this.headers,
            code = this.status,
            data = channel,
            responseCookies = this.setCookie(),
            bodyAsText = "<> File Downloaded : $targetFile <>"
        )
        success(responseBytesString)
    } finally {
        // Cancelling after copyAndClose only matters when the copy or the success callback throws;
        // it drops whatever body is left so the connection is not left half-read.
        channel.cancel()
    }
}
