package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun unShareCollectionSharedToMe(collectionId: String,
                                                     success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
                                                     error: suspend (ErrorResponse) -> Unit) {
        try {
            val httpResponse = deleteMethod("share/collections/$collectionId") { }
            // Elapsed time in milliseconds between sending the request and receiving the response,
            // taken from Ktor's GMT timestamps; it is passed on to the caller with the result.
            val requestDuration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses carry their JSON body already decrypted
            val response = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<NetworkResponse>()
            } else {
                httpResponse.body<NetworkResponse>()
            }
            success(SuccessResponse(response, httpResponse.status.value, httpResponse.headers,
                httpResponse.contentType(), requestDuration, true, 100))
        }catch (e : Exception){
            // Any failure, whether from the network, an HTTP status or JSON parsing, is routed to
            // the error callback instead of being thrown, so exactly one of success or error runs.
            NetworkUtil.handleException(e, error)

        }

    }

    /**
     * Sends the full collection model as a PUT to the collection under the given notebook and
     * returns the server's copy.
     */
    override suspend fun updateCollection(noteBookId: String, collectionId: String,
                                          collectionModel: ZNNoteCard,
                                          success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
                                          error: suspend (ErrorResponse) -> Unit) {
        try {
            // The model is serialized by hand to a JSON string so the body is sent as text,
            // independent of any content negotiation plugin on the client.
            val body = Json.encodeToString(collectionModel)
            val httpResponse = putMethod("notebooks/$noteBookId/notecards/opts/collections/$collectionId") {
                setBody(body)
            }
            val requestDuration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses carry their JSON body already decrypted
            val response = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<ZNNoteCard>()
            } else {
                httpResponse.body<ZNNoteCard>()
            }
            success(SuccessResponse(response, httpResponse.status.value, httpResponse.headers,
                httpResponse.contentType(), requestDuration, true, 100))
        }catch (e : Exception){
            NetworkUtil.handleException(e, error)
        }
    }

}
