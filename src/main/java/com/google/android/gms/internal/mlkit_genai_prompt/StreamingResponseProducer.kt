/*
 * Bridges a streaming generator into a channel of GenerateContentResponse: each partial text goes
 * out as its own one-candidate response, then a final empty-text candidate carries the finish
 * reason and the channel closes, with the error if anything failed.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.Candidate
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal fun ProducerScope<GenerateContentResponse>.sendResponse(
    partialResult: String,
) {
    val candidate = Candidate(partialResult, null)
    // trySendBlocking blocks the calling thread until the channel has room, which lets a
    // non-suspending callback apply backpressure; a closed channel makes it fail, and that is
    // thrown.
    val result = this.trySendBlocking(GenerateContentResponse(listOf(candidate)))
    if (result.isFailure) {
        throw GenAiException(
            0,
            "Failed to send response to Flow",
            result.exceptionOrNull(),
        )
    }
}

internal suspend fun ProducerScope<GenerateContentResponse>.streamResponses(
    request: GenerateContentRequest,
    streamGenerator: suspend ((GenerateContentRequest, StreamingCallback) -> GenerateContentResponse),
) {
    val streamingCallback = StreamingCallback { sendResponse(it) }
    try {
        val response = streamGenerator(request, streamingCallback)
        // -100 stands in when the response carries no finish reason
        val finishReason = response.zza.getOrNull(0)?.zzb ?: -100
        val result = trySendBlocking(
            GenerateContentResponse(listOf(Candidate("", finishReason))),
        )
        if (result.isFailure) {
            throw GenAiException(
                0,
                "Failed to send the final result to Flow",
                result.exceptionOrNull(),
            )
        }
        close(null)
    } catch (e: Exception) {
        // Catching Exception also catches a failed send, an error from the generator and a
        // cancellation, and each ends the flow with that exception.
        close(e)
    }
}
