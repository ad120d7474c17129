package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Note-card network calls that fetch a list of notes, shared-with-me and sorted by a column.
// Each call sends a request, decodes the response body (decrypting it when
// needed), and hands the result to the success callback or the exception handler.
internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {
    override suspend fun getNotesSharedToMe(
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val restResponse = getMethod(
                url = "share/sharedwithme",
                customize = {
                    url{
                        // Paging is by limit and offset, both sent as query parameters; offset
                        // counts items already fetched.
                        parameter("limit", limit)
                        parameter("offset", offset)
                    }
                    contentType(ContentType.Application.Json)
                }
            )

            // Elapsed time between request and response timestamps, in the units of the client's
            // timestamp (e.g. 1_700_000_000_250 - 1_700_000_000_000 = 250).
            val duration = restResponse.responseTime.timestamp - restResponse.requestTime.timestamp

            // A DecryptedHttpResponse body must go through getBodyDecrypted; reading it with
            // body() would try to deserialize the still-encrypted payload.
            val parsedData: NoteCardListResponse = if (restResponse is DecryptedHttpResponse) {
                restResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                restResponse.body<NoteCardListResponse>()
            }

            // The body has been fully read at this point, so the result is reported as closed and
            // complete.
            success(
                SuccessResponse(
                    data = parsedData,
                    status = restResponse.status.value,
                    headers = restResponse.headers,
                    contentType = restResponse.contentType(),
                    duration = duration,
                    isHttpResponseClosed = true,
                    percentage = 100
                )
            )

        } catch (e: Exception) {
            // Any exception from the request, the decoding or the success callback itself is
            // routed to error, so a throwing success handler also ends up reported as an error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesSorted(
        notebookId: String,
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        prefetch: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val restResponse = getMethod(
                url = "notebooks/$notebookId/notecards",
                customize = {
                    url {
                        parameter("viewType", viewType)
                        parameter("limit", limit)
                        parameter("sortcolumn", sortColumn)
                        // The Boolean is sent as "true" or "false"; true requests ascending order
                        // for sortColumn.
                        parameter("sort.asc", state)
                        // The query key is spelled "prefecth" and goes out exactly as written;
                        // renaming it changes what the server receives.
                        parameter("prefecth", prefetch)
                        parameter("offset", offset)
                    }
                }
            )

            val duration = restResponse.responseTime.timestamp - restResponse.requestTime.timestamp

            // Same rule as in getNotesSharedToMe: decrypted responses are read through
            // getBodyDecrypted, plain ones through body().
            val parsedData: NoteCardListResponse = if (restResponse is DecryptedHttpResponse) {
                restResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                restResponse.body<NoteCardListResponse>()
            }

            success(
                SuccessResponse(
                    data = parsedData,
                    status = restResponse.status.value,
                    headers = restResponse.headers,
                    contentType = restResponse.contentType(),
                    duration = duration,
                    isHttpResponseClosed = true,
                    percentage = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
