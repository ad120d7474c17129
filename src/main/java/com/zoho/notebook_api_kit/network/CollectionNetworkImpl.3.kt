package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

internal class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun deleteCollection(
        noteBookId: String,
        collectionId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error :suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Both ids are placed into the path as given, so an id containing a slash would change
            // the route.
            val url = "notebooks/$noteBookId/notecards/opts/collections/$collectionId"
            val response =
                deleteMethod<HttpResponse>(url, additionalQuery = deleteCollectionLambda(statusChangedTime))
            // Duration is the round trip in milliseconds from Ktor's request and response
            // timestamps, e.g. a request at 1000 and a response at 1250 give 250.
            val duration =
                response.responseTime.timestamp - response.requestTime.timestamp
            // The response may arrive encrypted; only a DecryptedHttpResponse body goes through
            // getBodyDecrypted, while any other response is read directly with Ktor's body(), so
            // both paths produce the same NetworkResponse.
            if (response is DecryptedHttpResponse) {
                val result = response.getBodyDecrypted<NetworkResponse>()
                success(
                    SuccessResponse(
                        data = result,
                        statusCode = response.status.value,
                        headers = response.headers,
                        contentType = response.contentType(),
                        duration = duration,
                        true,
                        100
                    )
                )
            } else {
                val body = response.body<NetworkResponse>()
                success(
                    SuccessResponse(
                        data = body,
                        statusCode = response.status.value,
                        headers = response.headers,
                        contentType = response.contentType(),
                        duration = duration,
                        true,
                        100
                    )
                )
            }

        } catch (e: Exception) {
            // Any exception, whether from the request, decryption or parsing, is routed to the
            // error callback instead of propagating, so a call reports through exactly one of
            // success or error unless a callback itself throws.
            NetworkUtil.handleException(e, error = error)
        }
    }

    override suspend fun getAllCollections(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        includeShared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error :suspend (ErrorResponse) -> Unit
    ) {
        try {
            // All paging, sorting and filter options become query parameters through
            // allCollectionsLambda; offset and limit select the page.
            val response = getMethod<HttpResponse>(
                url = "notebooks/allcollections",
                additionalQuery = allCollectionsLambda(
                    limit,
                    sortColumn,
                    viewType,
                    state,
                    offset,
                    smartDetails,
                    includeShared
                )
            )
            val duration =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Same split as deleteCollection: encrypted responses are decrypted before being
            // parsed into a NoteCardListResponse.
            if (response is DecryptedHttpResponse) {
                val result = response.getBodyDecrypted<NoteCardListResponse>()
                success(
                    SuccessResponse(
                        data = result,
                        statusCode = response.status.value,
                        headers = response.headers,
                        contentType = response.contentType(),
                        duration = duration,
                        true,
                        100
                    )
                )
            } else {
                val body = response.body<NoteCardListResponse>()
                success(
                    SuccessResponse(
                        data = body,
                        statusCode = response.status.value,
                        headers = response.headers,
                        contentType = response.contentType(),
                        duration = duration,
                        true,
                        100
                    )
                )
            }
        } catch (e: Exception) {
            // Failures here are reported through the error callback in the same way as in
            // deleteCollection.
            NetworkUtil.handleException(e, error = error)
        }
    }
}
