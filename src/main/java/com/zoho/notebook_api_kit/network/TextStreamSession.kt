/*
 * Binds the three text callbacks to an SSE session. Each collect call wraps them in a fresh
 * TextStreamCollector and suspends while it consumes the session's incoming events, until that
 * flow completes or the coroutine is cancelled.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import io.ktor.client.plugins.sse.ClientSSESession

internal class TextStreamSession(
    private val onChunk: suspend (StreamingChunkResponse) -> Unit,
    private val onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
    private val onError: suspend (ErrorResponse) -> Unit
) {

    internal suspend fun collect(session: ClientSSESession) {
        val collector = TextStreamCollector(onChunk, onFinalResponse, onError)
        session.incoming.collect(collector)
    }
}
