/*
 * Routes each server-sent event of a text stream to a typed callback. TextStreamSession creates
 * one per collect call and feeds it session.incoming, so emit runs once per event, in arrival
 * order.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.sse.ServerSentEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class TextStreamCollector(
    private val onChunk: suspend (StreamingChunkResponse) -> Unit,
    private val onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
    private val onError: suspend (ErrorResponse) -> Unit
) : FlowCollector<ServerSentEvent> {

    override suspend fun emit(value: ServerSentEvent) {
        try {
            val event = value.event.orEmpty()
            val data = value.data.orEmpty()

            // Null or empty data skips the event. Event names other than the two below fall
            // through the when and are ignored.
            if (data.isNotEmpty()) {
                // "generate" carries a partial chunk, "response" the final result
                when (event) {
                    "generate" -> {
                        // Json here uses default settings, so a payload with a key that
                        // StreamingChunkResponse does not declare fails to decode and lands in the
                        // catch below.
                        val chunk = Json.decodeFromString<StreamingChunkResponse>(data)
                        onChunk.invoke(chunk)
                    }
                    "response" -> {
                        val final = Json.decodeFromString<StreamingFinalResponse>(data)
                        onFinalResponse.invoke(final)
                    }
                }
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, onError)
        }
    }
}
