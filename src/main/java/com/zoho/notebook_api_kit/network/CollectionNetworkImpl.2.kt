package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    /**
     * Posts a new collection under the given collection and reports the parsed result through the
     * callbacks rather than returning it.
     */
    override suspend fun createCollectionInsideNoteGroup(
        collectionId: String, collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The model is encoded by hand so the body is a plain JSON string, which postMethod
            // sends as is.
            val jsonString = Json.encodeToString(ZNNoteCard.serializer(), collectionModel)
            val response = postMethod(url = "collections/$collectionId/collections",
                jsonBody = { setBody(jsonString) })
            // Elapsed time in milliseconds between request send and response receipt, e.g. 1500 -
            // 1200 = 300.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            val data = if (response is DecryptedHttpResponse) {
                // Decrypted responses are decoded from their decrypted text
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    // A separate Json instance is needed because the default one rejects unknown
                    // keys and lenient input; the server may add fields the model does not
                    // declare.
                    val decryptedJson = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                        encodeDefaults = true
                    }
                    decryptedJson.decodeFromString(ZNNoteCard.serializer(), decryptedText)
                } catch (e: Exception) {
                    // Wrapping keeps the serializer name and cause so handleException reports a
                    // decode failure instead of a raw serialization error.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // For non-encrypted responses, use regular deserialization
                response.body<ZNNoteCard>()
            }
            
            // The last two positional arguments are fixed at true and 100 for every successful
            // create.
            val successResponse = SuccessResponse(data = data, statusCode = response.status.value,
                headers = response.headers, contentType = response.contentType(), timeTaken, true, 100)
            success.invoke(successResponse)
        } catch (e: Exception) {
            // Any failure, including network, decryption or decoding errors, is routed to the
            // error callback; success is never invoked after an exception.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as the collection variant, but the parent is a notebook.
     */
    override suspend fun createCollectionInsideNotebook(
        noteBookId: String, collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val jsonString = Json.encodeToString(ZNNoteCard.serializer(), collectionModel)
            val response = postMethod(url = "notebooks/$noteBookId/collections",
                jsonBody = { setBody(jsonString) })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            val data = if (response is DecryptedHttpResponse) {
                // Decrypted responses are decoded from their decrypted text
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    val decryptedJson = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                        encodeDefaults = true
                    }
                    decryptedJson.decodeFromString(ZNNoteCard.serializer(), decryptedText)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // For non-encrypted responses, use regular deserialization
                response.body<ZNNoteCard>()
            }
            
            val successResponse = SuccessResponse(data = data, statusCode = response.status.value,
                headers = response.headers, contentType = response.contentType(), timeTaken, true, 100)
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}

/**
 * Sends the JSON as a multipart form instead of a raw JSON body.
 */
private fun updateCollectionSharedByMeBody(
    jsonString: String,
    putMethod: HttpRequestBuilder
) {
    putMethod.apply {
        setBody(
            MultiPartFormDataContent(
                formData {
                   updateCollectionSharedByMeForm(jsonString, this)
                }
            )
        )
    }
}

private fun updateCollectionSharedByMeForm(
    jsonString: String,
    formBuilder: FormBuilder
) {
    formBuilder.apply {
        // The whole payload travels as a single form field named JSONString.
        append("JSONString", jsonString)
    }
}
