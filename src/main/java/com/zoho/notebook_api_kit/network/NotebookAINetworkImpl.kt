/*
 * Wraps the Notebook AI HTTP endpoints in suspend functions that report through callbacks rather
 * than return values. The one-shot calls build a request with the inherited postMethod or
 * getMethod, time it from the request and response timestamps, decode the body with
 * getBodyDecrypted, and pass a completed SuccessResponse to success. The streaming calls build a
 * request with prepareSSE, open it with httpClient.sse, and route each server-sent event to
 * onChunk or onFinalResponse by its event name. Every exception is caught and handed to
 * NetworkUtil.handleException along with the error callback. The class keeps no mutable state of
 * its own, so its calls need no particular order.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.onDownloadExtension
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.repo.NotebookAINetworkRepository
import com.zoho.notebook_api_kit.response.AIPromptResponse
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import com.zoho.notebook_api_kit.response.TranslateRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import kotlin.text.Charsets

/**
 * The httpClient used by the streaming methods is the member inherited from BaseApiHelper, because
 * the constructor parameter is not declared as a property. Note that the two constructor arguments
 * are passed to BaseApiHelper in the reverse order.
 */
class NotebookAINetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig,httpClient), NotebookAINetworkRepository {
    /**
     * Posts the serialized TranslateRequest to the text translation endpoint and returns the
     * decoded IAResponse through success.
     */
    override suspend fun translateText(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Uses the explicit serializer, so no reified lookup is needed. A serialization
            // failure is caught below and sent to error, and no request is made.
            val jsonString = Json.encodeToString(TranslateRequest.serializer(), translateRequest)
            val response = postMethod(
                endPoint = "notebookia/translate/text",
                block = {
                    setBody(MultiPartFormDataContent(formData {
                        // The whole request goes as one multipart form field named JSONString. The
                        // other JSON-posting methods in this class use the same field name.
                        append("JSONString", jsonString)
                    }))
                })
            // Elapsed time is the difference of the two GMTDate timestamps, in milliseconds. For
            // example, a request stamped 1000 and a response stamped 1350 give a timeTaken of 350.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Any failure to decrypt or decode the body throws here, so the catch below runs and
            // success is not called.
            val data = response.getBodyDecrypted<IAResponse>()

            // The body has already been read in full at this point, so the response is reported as
            // complete with progress 100.
            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            // This call is inside the try, so an exception thrown by the success callback itself
            // also ends up in error.
            success(successResponse)
        } catch (e: Exception) {
            // Network, HTTP, decoding and callback exceptions all take this single path to the
            // error callback.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same multipart post as translateText, sent to the chat completion endpoint, with action
     * added as a query parameter.
     */
    override suspend fun getChatCompletion(
        action: String,
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val jsonString = Json.encodeToString(TranslateRequest.serializer(), translateRequest)
            val response = postMethod(
                endPoint = "notebookia/chatcompletion",
                block = {
                    setBody(MultiPartFormDataContent(formData {
                        // Same multipart "JSONString" contract as the streaming chat endpoint.
                        append("JSONString", jsonString)
                    }))
                    Parameters.build {
                        // parameter is an extension on the request builder, so it resolves to the
                        // outer receiver and adds action to the URL. The Parameters object built
                        // around it is discarded.
                        parameter("action", action)
                    }
                })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<IAResponse>()

            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Posts the TranslateRequest to the language detection endpoint and reports the decoded
     * IAResponse through success.
     */
    override suspend fun detectLanguage(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val jsonString = Json.encodeToString(TranslateRequest.serializer(), translateRequest)
            val response = postMethod(
                endPoint = "notebookia/translate/language/detect",
                block = {
                    setBody(MultiPartFormDataContent(formData {
                        append("JSONString", jsonString)
                    }))
                })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<IAResponse>()

            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Streams a chat completion as server-sent events. The serialized Content is posted as the
     * JSONString field, and stream=true and action go on the query string.
     */
    override suspend fun getChatCompletionStream(
        action: String,
        content: Content,
        onChunk: suspend (StreamingChunkResponse) -> Unit,
        onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Content is serialized before the connection opens, so a serialization failure
            // reaches the last catch and no request is made.
            val jsonString = Json.encodeToString(Content.serializer(), content)
            val prepared = prepareSSE(
                endPoint = "notebookia/chatcompletion",
                block = {
                    method = HttpMethod.Post
                    parameter("action", action)
                    parameter("stream", "true")
                    setBody(MultiPartFormDataContent(formData {
                        append("JSONString", jsonString)
                    }))
                },
            )
            // sse opens the prepared request and runs the block with the incoming event flow. A
            // failed connection or a rejected status is raised as SSEClientException and handled
            // by the catches below.
            httpClient.sse(
                request = prepared,
                block = {
                    try {
                        // Failures inside the block are caught here and never reach the outer
                        // catches. A chunk that fails to decode ends collection, and later events
                        // are not delivered.
                        incoming.collect { event ->
                            val eventData = event.data
                            // Events with null or empty data, such as keep-alives, are skipped and
                            // reach neither callback.
                            if (!eventData.isNullOrEmpty()) {
                                // Only an event named exactly "final" is decoded as
                                // StreamingFinalResponse. Every other name, including a missing
                                // one, is treated as a chunk.
                                if (event.event == "final") {
                                    onFinalResponse(Json.decodeFromString(StreamingFinalResponse.serializer(), eventData))
                                } else {
                                    onChunk(Json.decodeFromString(StreamingChunkResponse.serializer(), eventData))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        NetworkUtil.handleException(e, error)
                    }
                },
            )
        } catch (e: SSEClientException) {
            // The exception may carry no HTTP response at all, for example when the connection
            // never got a reply.
            val errorHttpResponse = e.response
            val errBody = errorHttpResponse?.bodyAsText(Charsets.UTF_8)
            // Only a non-empty body is parsed as ErrorResponse; with no response or an empty body
            // the raw exception is passed on instead. A body that is not valid ErrorResponse JSON
            // also passes the raw exception on to the error callback.
            if (errorHttpResponse != null && errBody != null && errBody.isNotEmpty()) {
                val errorResponse = try {
                    Json.decodeFromString(ErrorResponse.serializer(), errBody)
                } catch (decodeError: Exception) {
                    null
                }
                if (errorResponse != null) {
                    // Wrapping the parsed payload and the HTTP response in ErrorException lets
                    // handleException report the server's own error details instead of the generic
                    // SSE failure.
                    NetworkUtil.handleException(NetworkUtil.ResponseException.ErrorException(errorResponse, errorHttpResponse), error)
                } else {
                    NetworkUtil.handleException(e, error)
                }
            } else {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends a GET to the text completion endpoint with query and action in the URL, and reports
     * the decoded IAResponse through success.
     */
    override suspend fun getTextCompletion(
        query: String,
        action: String,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "notebookia/textcompletion",
                block = {
                    Parameters.build {
                        // As in getChatCompletion, these calls resolve to the request builder, so
                        // query and action become URL parameters.
                        parameter("query", query)
                        parameter("action", action)
                    }
                })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<IAResponse>()

            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * The streaming text completion sends no body or explicit method. Query, action and
     * stream=true all travel as URL parameters on the prepared request.
     */
    override suspend fun getTextCompletionStream(
        query: String,
        action: String,
        onChunk: suspend (StreamingChunkResponse) -> Unit,
        onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val prepared = prepareSSE(
                endPoint = "notebookia/textcompletion",
                block = {
                    parameter("query", query)
                    parameter("action", action)
                    parameter("stream", "true")
                },
            )
            // Events are dispatched exactly as in getChatCompletionStream: events with empty data
            // are skipped, "final" goes to onFinalResponse, and everything else goes to onChunk.
            httpClient.sse(
                request = prepared,
                block = {
                    try {
                        // A decode or callback failure stops the flow and is passed to error from
                        // within the block.
                        incoming.collect { event ->
                            val eventData = event.data
                            if (!eventData.isNullOrEmpty()) {
                                if (event.event == "final") {
                                    onFinalResponse(Json.decodeFromString(StreamingFinalResponse.serializer(), eventData))
                                } else {
                                    onChunk(Json.decodeFromString(StreamingChunkResponse.serializer(), eventData))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        NetworkUtil.handleException(e, error)
                    }
                },
            )
        } catch (e: SSEClientException) {
            // The response, when present, holds the HTTP reply that made the SSE handshake fail.
            val errorHttpResponse = e.response
            val errBody = errorHttpResponse?.bodyAsText(Charsets.UTF_8)
            // A body is parsed as ErrorResponse only when a response exists and its UTF-8 text is
            // non-empty. Otherwise the raw exception is reported.
            if (errorHttpResponse != null && errBody != null && errBody.isNotEmpty()) {
                val errorResponse = Json
                    .decodeFromString(ErrorResponse.serializer(), errBody)
                NetworkUtil.handleException(NetworkUtil.ResponseException.ErrorException(errorResponse, errorHttpResponse), error)
            } else {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads an image for query as a byte channel and hands it to success.
     */
    override suspend fun getImageFromIa(
        query: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "notebookia/getimage",
                block = {
                    Parameters.build {
                        // This resolves to the request builder, so query is added to the URL.
                        parameter("query", query)
                    }
                    onDownloadExtension(ByteReadChannel.Empty, success)
                })
            // The byte response is built by toSuccessBytesResponse rather than getBodyDecrypted,
            // so no timeTaken is computed here. The success callback is passed both to
            // onDownloadExtension above, together with ByteReadChannel.Empty, and to this call.
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the prompt list with a GET that sets nothing extra on the request, and decodes the
     * body as AIPromptResponse instead of IAResponse.
     */
    override suspend fun getAIPrompts(
        success: suspend (SuccessResponse<AIPromptResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {
            val response = getMethod(
                endPoint = "notebookia/prompts",
                block = {})
            // Timing, decoding and the completed SuccessResponse follow the same pattern as the
            // other one-shot calls.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<AIPromptResponse>()

            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the languages available for translation with a plain GET and reports the decoded
     * IAResponse.
     */
    override suspend fun getTranslateLanguage(
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {
            val response = getMethod(
                endPoint = "notebookia/translate/languages",
                block = {})
            // Decoding failures here and in the lines below are caught and sent to error, and
            // success is skipped.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<IAResponse>()

            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the languages supported for transcripts from their own endpoint, separate from the
     * translation list.
     */
    override suspend fun getTranscriptLanguage(
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "notebookia/transcript/languages/supported",
                block = {})
            // Timing is measured from the request and response timestamps, as in the other
            // one-shot calls.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<IAResponse>()

            val successResponse = SuccessResponse(
                response = data,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
            )

            // Only a request and decode that both succeed reach this call. An exception thrown by
            // the callback is also routed to error.
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


}
