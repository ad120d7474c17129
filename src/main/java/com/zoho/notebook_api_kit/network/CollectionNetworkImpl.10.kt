package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

// Operations that trash shared items from the "shared to me" lists and report the
// result through the success and error callbacks.
internal class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun trashCollectionSharedToMe(
        noteBookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "share/notebooks/$noteBookId/collections"
        try {
            val client: HttpResponse = deleteMethod(url) {
                // All ids go in one comma-separated query value, so ["a","b"] is sent as "a,b"; an
                // empty list sends an empty value.
                parameter(ApiKeys.IDS, ids.joinToString(","))
            }
            // Elapsed time in milliseconds between sending the request and receiving the response,
            // e.g. sent at 1000 and received at 1250 gives 250.
            val time = client.responseTime.timestamp - client.requestTime.timestamp
            val data = client.getBodyDecrypted<NetworkResponse>()
            success.invoke(
                SuccessResponse(data, client.status.value, client.headers, client.contentType(), time, true, 100)
            )
        } catch (ex: Exception) {
            // Any failure, including a body that cannot be decrypted or parsed, goes to the error
            // callback instead of being thrown, so success is never called once an exception
            // occurs.
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun trashNoteCardInCollectionShareToMe(
        collectionId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "share/collections/$collectionId/notecards"
        try {
            val client: HttpResponse = deleteMethod(url) {
                // Same single comma-separated ids value as the notebook call.
                parameter(ApiKeys.IDS, ids.joinToString(","))
            }
            val time = client.responseTime.timestamp - client.requestTime.timestamp
            val data = client.getBodyDecrypted<NetworkResponse>()
            success.invoke(
                SuccessResponse(data, client.status.value, client.headers, client.contentType(), time, true, 100)
            )
        } catch (ex: Exception) {
            // Failures reach the caller only through the error callback.
            NetworkUtil.handleException(ex, error)
        }
    }

}
