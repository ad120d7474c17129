package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.notebook_api_kit.util.CommonUtil
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel

internal class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun getResourceDetail(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        success: suspend SuccessResponse<ZNResourceDetail>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {
            val pathSb = buildString {
                append("notebooks/")
                append(noteBookId)
                append("/notecards/")
                append(noteCardId)
            }
            val resPath = pathSb + "/resources/" + resourceId + "/details"
            // The path is relative, unlike getResource, which joins it to the base URL itself for
            // prepareGet.
            val response = getMethod(resPath) { }
            // Elapsed time is response timestamp minus request timestamp, e.g. 1500 - 1200 gives
            // 300.
            SuccessResponse(
                response.getBodyDecrypted<ZNResourceDetail>(),
                response.status.value,
                response.headers,
                response.contentType(),
                response.responseTime.timestamp - response.requestTime.timestamp,
                true,
                100
            ).run { success.invoke(this) }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getResource(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend SuccessResponse<ByteReadChannel>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {
            val pathSb = buildString {
                append("notebooks/")
                append(noteBookId)
                append("/notecards/")
                append(noteCardId)
            }
            val resPath = pathSb + "/resources/" + resourceId
            val type = DomainType.BASE
            // A null base URL is turned into an exception so it reaches the error callback through
            // the outer catch instead of building a request against a partial URL.
            val baseUrl = getBaseUrl(type, "api/v1/")
                ?: throw IllegalArgumentException("Base URL cannot be null")

            // The download is written to a temporary file derived from the target path
            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            // The temp path and this reference are handed to success alongside the channel so the
            // caller writes the stream to the temp file rather than to filePath.
            val fileReference = FileReference(tempFilePath, true)
            println("DOWNLOAD: Using temp file: $tempFilePath for target: $filePath")

            try {
                val statement = prepareGet(baseUrl + resPath, domainType = type) { }
                // The body channel is only readable inside this execute block, so success runs
                // here; once the block returns the response is released and the channel must not
                // be used.
                statement.execute { response ->
                    SuccessResponse(
                        response.bodyAsChannel(),
                        response.status.value,
                        response.headers,
                        response.contentType(),
                        response.responseTime.timestamp - response.requestTime.timestamp,
                        true,
                        100,
                        tempFilePath,
                        fileReference
                    ).run { success.invoke(this) }
                }
            } catch (e: Exception) {
                // The inner catch reports failures from the request and the success callback, so
                // the outer catch only sees URL or temp path setup failures; each error is
                // reported once.
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
