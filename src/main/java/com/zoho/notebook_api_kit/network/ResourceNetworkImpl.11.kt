package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.CommonUtil
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.utils.io.ByteReadChannel

class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {


    /**
     * The URL is built from noteCardId and resourceId as given, with no encoding, so each id must
     * be a single path segment.
     */
    override suspend fun downloadSharedResource(
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Two layers of handling: a missing base URL (or any other setup failure) reaches error
        // through this outer catch, and it also reports again if error itself throws inside the
        // inner catch.
        try {
            val path = "share/notecards/$noteCardId/resources/$resourceId"
            val networkType = DomainType.BASE
            val baseUrl =
                getBaseUrl(domainType = networkType, apiVersion = "api/v1/")
                    ?: throw IllegalArgumentException("Base URL cannot be null")


            // Data is streamed into a temp path derived from filePath rather than into filePath
            // itself, so that path is what the download writes to.
            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            val fileReference = FileReference(path = tempFilePath, useTempFile = true)
            println("DOWNLOAD: Using temp file: $tempFilePath for target: $filePath")

            // Failures of the request are reported here; if reporting itself fails, the outer handler reports again
            try {
                // The explicit receiver pins prepareGet to this class, since the lambdas passed in
                // here could otherwise resolve it against another receiver.
                this@ResourceNetworkImpl.prepareGet(
                    baseUrl + path,
                    networkType = networkType,
                    prepareApi = { }
                ).execute { response ->
                    response.downloadFile(
                        fileReference,
                        tempFilePath,
                        onSuccess = {
                            success(SuccessResponse(data = it))
                        }
                    )
                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as downloadSharedResource; only the URL segment differs, files instead of
     * resources.
     */
    override suspend fun downloadSharedResourceFile(
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val path = "share/notecards/${noteCardId}/files/${resourceId}"
            val networkType = DomainType.BASE
            val baseUrl =
                getBaseUrl(domainType = networkType, apiVersion = "api/v1/")
                    ?: throw IllegalArgumentException("Base URL cannot be null")

            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            val fileReference = FileReference(path = tempFilePath, useTempFile = true)
            println("DOWNLOAD: Using temp file: $tempFilePath for target: $filePath")

            // Failures of the request are reported here; if reporting itself fails, the outer handler reports again
            try {
                this@ResourceNetworkImpl.prepareGet(
                    baseUrl + path,
                    networkType = networkType,
                    prepareApi = { }
                ).execute { response ->
                    response.downloadFile(
                        fileReference,
                        tempFilePath,
                        onSuccess = {
                            success(SuccessResponse(data = it))
                        }
                    )

                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
