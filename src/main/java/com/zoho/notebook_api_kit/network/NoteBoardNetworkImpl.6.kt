package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

/**
 * Note board network calls, such as fetching the inside list of a note board
 * and the list of note board covers. Each call sends a request, decodes the
 * body (decrypting it when needed) and passes the result to the success
 * callback, or hands any failure to the error handling.
 */
class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository {

    override suspend fun getInsideNoteBoardList(
        noteBoardId: String,
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The board id is placed into the path unescaped.
            val url = "noteboards/$noteBoardId/boardlists"
            val response = getMethod(url, configure = insideListRequestLambda(offset, limit, sortColumn))

            // Elapsed time in milliseconds, from the timestamps the client recorded when the
            // request was sent and when the response arrived; it is measured before the body is
            // read, so decoding time is not counted.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            // Decoding can throw, and that exception is caught below, so a bad body reaches the
            // error callback rather than the success callback.
            val data = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )

        } catch (e: Exception) {
            // Any exception from the request, the decoding or the success callback itself is
            // passed here, so the error callback can also run after the success callback has
            // started.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteBoardCovers(
        filter: String,
        includePublic: Boolean,
        includeCoverThumb: Boolean,
        success: suspend (SuccessResponse<CoverListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The covers path has no id, so the filter and the two flags are the only inputs that
            // change the request.
            val response = getMethod("covers", configure = coversRequestLambda(filter,  includePublic = includePublic, includeCoverThumb = includeCoverThumb))
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            val data = response.getBodyDecrypted<CoverListResponse>()
            success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
