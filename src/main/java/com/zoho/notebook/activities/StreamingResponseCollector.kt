/*
 * Collects streamed generation chunks into a shared text reference and mirrors the running total
 * into a state flow.
 */
package com.zoho.notebook.activities

import com.google.mlkit.genai.prompt.GenerateContentResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

// Appends each streamed chunk and publishes the accumulated text
internal class StreamingResponseCollector(
    private val fullResponse: Ref.ObjectRef<String>,
    private val streamingTextFlow: MutableStateFlow<String>
) : FlowCollector<GenerateContentResponse> {
    override suspend fun emit(value: GenerateContentResponse) {
        // Only the first candidate counts; a missing candidate or null text becomes empty and is
        // skipped.
        val newContent = value.candidates.firstOrNull()?.text ?: ""
        if (newContent.isNotEmpty()) {
            fullResponse.element += newContent
            // Post streaming output to main thread
            withContext(Dispatchers.Main) {
                // The flow gets the whole text so far, not the chunk: "Hel" then "lo" publishes
                // "Hel", then "Hello".
                streamingTextFlow.value = fullResponse.element
            }
        }
    }
}
