package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Both calls report success with isIAMTokenChanged fixed to true and refreshTokenStatusCode fixed
 * to 100, whatever the response says.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun moveNote(
        noteBookId: String,
        apiMoveRequestParam: APIMoveRequestParam,
        success: suspend (
            SuccessResponse<APICustomSortResponse>
        ) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val route = "notebooks/$noteBookId/notecards/opts/move"
        try {
            // The body is serialized before the request is built, so a serialization failure lands
            // in the catch below and is reported through error without any network call.
            val body = Json.encodeToString(
                APIMoveRequestParam.serializer(),
                apiMoveRequestParam
            )

            // This call passes apiVersion "api/v2/", while mergeNote relies on postMethod's
            // default, so the two routes may resolve under different API versions.
            val response: HttpResponse =
                postMethod(
                    route,
                    apiVersion = "api/v2/",
                    bodyCreator = { setBody(body) }
                )
            // Elapsed time in milliseconds from Ktor's request and response timestamps, e.g. sent
            // at 1000 and answered at 1250 gives 250.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            val responseModel = response.getBodyDecrypted<APICustomSortResponse>()

            val successResponse =
                SuccessResponse<APICustomSortResponse>(
                    data = responseModel,
                    resCode = response.status.value,
                    resHeaders = response.headers,
                    contentType = response.contentType(),
                    duration = duration,
                    isIAMTokenChanged = true,
                    refreshTokenStatusCode = 100
                )

            success.invoke(successResponse)


        } catch (exception: Exception) {
            // Any exception, including a failed decrypt or decode of the body and one thrown
            // inside success, is routed to error; success and error may therefore both run for one
            // call.
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun mergeNote(
        notebookId: String,
        noteCardId: String,
        mergeNoteCardRequest: MergeNoteCardRequest,
        success: suspend (
            SuccessResponse<ZNNoteCard>
        ) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Both ids are placed into the path unescaped.
        val route = "notebooks/$notebookId/notecards/$noteCardId/merge"
        try {
            val body = Json.encodeToString(
                MergeNoteCardRequest.serializer(),
                mergeNoteCardRequest
            )

            val response: HttpResponse =
                postMethod(
                    route,
                    bodyCreator = { setBody(body) }
                )
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // The body is decrypted before decoding, so a plain-JSON response is not expected
            // here.
            val responseModel = response.getBodyDecrypted<ZNNoteCard>()

            val successResponse =
                SuccessResponse<ZNNoteCard>(
                    data = responseModel,
                    resCode = response.status.value,
                    resHeaders = response.headers,
                    contentType = response.contentType(),
                    duration = duration,
                    isIAMTokenChanged = true,
                    refreshTokenStatusCode = 100
                )

            success.invoke(successResponse)


        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

}
