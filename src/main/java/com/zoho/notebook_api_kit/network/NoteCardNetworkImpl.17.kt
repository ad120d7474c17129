package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

// This part of the class holds two suspend operations: fetching the activities
// shared with me for a note card, and fetching a note card's details. Each one
// requests the resource, decodes the body (decrypting it when needed), and passes
// the result to the success callback, or sends any failure to the error callback.
// Members used here from elsewhere in the class and its base are the inherited
// getMethod request helper and the network utility's exception handler.
class NoteCardNetworkImpl : NoteCardNetworkRepository, BaseApiHelper() {


    override suspend fun getNoteActivitiesFromNoteShareToMe(
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        try {
            // The limit and offset integers are sent as query strings, so paging is driven
            // entirely by the caller's values.
            val response = getMethod(
                urlPath = "share/notecards/$noteCardId/activity",
                queryParams = { param ->
                    param.parameter("limit", limit.toString())
                    param.parameter("offset", offset.toString())
                }
            )
            // Elapsed time is the difference of the two Ktor GMTDate timestamps in milliseconds,
            // e.g. request at 1000 and response at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // A DecryptedHttpResponse must go through getBodyDecrypted; calling body() on it would
            // try to deserialize the still-encrypted payload instead of the model.
            val responseModel : NoteActivitiesResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            }
            else {
                response.body()
            }
            val result = SuccessResponse(
                responseModel,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )
            // The success callback runs inside the try, so an exception thrown by the caller's own
            // handler is also routed to the error callback.
            success(result)
        } catch (e: Exception) {
           // Every failure, whether network, status or deserialization, ends up in the error
           // callback; nothing is rethrown to the caller.
           NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun getNoteDetail(
        noteCardId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        try {
            val response = getMethod(
                urlPath = "notecards/$noteCardId/details",
                queryParams = { }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Same decrypt-or-decode split as the activities call, because either response type
            // can come back from getMethod.
            val responseModel: ZNNoteCard = if(response is DecryptedHttpResponse){
                response.getBodyDecrypted()
            }
            else {
                response.body()
            }
            val successResponse = SuccessResponse(
                responseModel,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
