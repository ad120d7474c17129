package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessDecryptionResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.utils.io.ByteReadChannel

internal class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    override suspend fun downloadSharedResourceThumbNail(
        noteCardId: String,
        resourceId: String,
        size: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // noteCardId and resourceId are inserted without encoding, so they must already be
        // path-safe.
        val url = "share/notecards/$noteCardId/resources/$resourceId/thumbnail"

        try {
            getMethod(url, paramApply = {
                withParam("size", size)
            }).toSuccessBytesResponse(success)
        } catch (e: Exception) {
            // Any exception from the request or from toSuccessBytesResponse, including one thrown
            // inside success, is routed to error, so a caller may see success begin and error
            // follow.
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun downloadUrl(
        url: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Uses the upload/download client rather than getMethod, so url is passed as given
            // instead of the share path built above; the empty block adds no query parameters.
            getUploadDownloadMethod(url) { }.toSuccessBytesResponse(success)
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun getDownloadServerDomain(success: suspend (response : SuccessResponse<UDSResponse>) -> Unit, error: suspend (response: ErrorResponse) -> Unit) {
        try {
            // The body is decrypted before success receives it as UDSResponse.
            getMethod("common/uds/downloadserver/domain") { }.toSuccessDecryptionResponse(success)
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }
    }

}
