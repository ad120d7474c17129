package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

/**
 * Both calls issue a GET on an endpoint built from raw IDs, inserted into the path without
 * escaping.
 */
class NoteBoardNetworkImpl: BaseApiHelper(), NoteBoardNetworkRepository {

    override suspend fun getBoardListDetails(noteBoardId: String, boardListId: String, success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val endPoint = "noteboards/$noteBoardId/boardlists/$boardListId"
        try {
            // The cast throws ClassCastException if getMethod returns anything other than an
            // HttpResponse; the catch below turns that into an error callback.
            val httpResponse = getMethod(endPoint) {} as HttpResponse
            // Ktor GMTDate timestamps are epoch milliseconds, so this is the round-trip time in
            // ms, e.g. 1500 - 1200 = 300.
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // The body is decrypted and deserialized before success is built, so a malformed or
            // undecryptable body never reaches the success lambda.
            val responseObj =  httpResponse.getBodyDecrypted<NoteBoardInsideListResponse>()
            val successResponse = SuccessResponse(
                responseObj,
                httpResponse.status.value,
                httpResponse.headers,
                httpResponse.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            // Any failure in the request, the cast, decryption or the success callback ends up
            // here and is routed to the error lambda, so a caller gets exactly one of success or
            // error.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Retrieves the details of a note board that has been shared with the current user.
     *
     * @param noteBoardId the ID of the note board to retrieve details for
     * @param success a lambda function to handle a successful response from the server
     * @param error a lambda function to handle any errors that may occur
     */
    override suspend fun getDetailsOfNoteBoardSharedToMe(noteBoardId: String, success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val endPoint = "share/noteboards/$noteBoardId/sharedetails"
        try {
            val httpResponse = getMethod(endPoint) {} as HttpResponse
            // Same millisecond round-trip measure as in getBoardListDetails.
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            val responseObj =  httpResponse.getBodyDecrypted<PrivateSharedUserResponse>()
            val successResponse = SuccessResponse(
                responseObj,
                httpResponse.status.value,
                httpResponse.headers,
                httpResponse.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
