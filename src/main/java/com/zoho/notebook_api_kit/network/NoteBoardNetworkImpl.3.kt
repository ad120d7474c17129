package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

// Note board API calls: each sends the request, decodes the reply, and passes the
// result to the success callback or the failure to the error callback.
internal class NoteBoardNetworkImpl : NoteBoardNetworkRepository, BaseApiHelper() {

    override suspend fun deleteNoteBoard(
        noteBoardId: String,
        success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(
                path = "noteboards/$noteBoardId",
                block = {
                }
            )
            // Latency is measured from the request and response timestamps only, so the time spent
            // decoding the body below is not included; both are milliseconds.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoding happens inside the try, so a body that cannot be decrypted or parsed
            // reaches the error callback instead of success.
            val result = response.getBodyDecrypted<DeleteNoteBoardResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    latency,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Because success is called inside the try, an exception thrown by the success
            // callback itself is also routed here and reported through error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun deleteNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The empty block adds nothing to the request beyond the base helper's defaults; both
            // ids go into the path as given.
            val response = deleteMethod(
                path = "noteboards/$noteBoardId/boardlists/$noteBoardListId",
                block = {
                }
            )
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // Deleting a list returns the board's remaining lists, not a delete-only response.
            val result = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    latency,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
