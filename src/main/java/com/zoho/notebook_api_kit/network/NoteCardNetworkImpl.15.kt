package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters
import io.ktor.http.contentType

class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun getAllSharedNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        shared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                getMethod(
                    path = "notebooks/allnotecards",
                    parameterLambda = {
                        url.parameters.apply {
                            // Booleans go out as "true" or "false" and integers as decimal text.
                            // viewType and sortColumn are appended exactly as given.
                            append("shared", (shared.toString()))
                            append("limit", (limit.toString()))
                            append("offset", (offset.toString()))
                            append("smart_details", (smartDetails.toString()))
                            append("state", (state.toString()))
                            append("view_type", (viewType))
                            append("sort_column", (sortColumn))
                        }
                    }
                )
            // Elapsed time in milliseconds, taken from the client's request and response
            // timestamps, so it covers the network round trip and not the body decoding that
            // follows. For example, 1200 - 1000 gives 200.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted and parsed here. Any failure is thrown into the catch below,
            // so success is never invoked with a partial entity.
            val res = response.getBodyDecrypted<NoteCardListResponse>()
            success.invoke(
                SuccessResponse(
                    entity = res,
                    responseCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    isFromCache = true,
                    100
                )
            )
        } catch (e: Exception) {
            // Every exception, including transport, status and parse failures, is reported through
            // the error callback instead of propagating to the caller. The error callback only
            // runs when something fails before or inside the success call.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getDetailsOfNoteSharedToMe(
        noteCardId: String,
        includeDownloadUrl: Boolean,
        includeShareCreate: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                path = "share/notecards/$noteCardId/details",
                parameterLambda = {
                    Parameters.build {
                        // The query is built by a shared helper that receives both the request
                        // builder and the parameters builder, so the two include flags are applied
                        // in one place.
                        getDetailsOfNoteSharedToMeLambda(
                            includeShareCreate,
                            this@getMethod,
                            includeDownloadUrl,
                            this
                        )
                    }
                })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val res = response.getBodyDecrypted<ZNNoteCard>()
            success.invoke(
                SuccessResponse(
                    entity = res,
                    responseCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    isFromCache = true,
                    100
                )
            )
        } catch (e: Exception) {
            // Failures are reported the same way as in getAllSharedNotes, through the error
            // callback.
            NetworkUtil.handleException(e, error)
        }
    }
}
