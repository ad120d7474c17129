/*
 * Copies the text held in the shared reference cell into the state flow, so the flow's collectors
 * see its current value.
 */
package com.zoho.notebook.activities

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

class GeminiStreamFlowUpdater(
    private val streamingTextFlow: MutableStateFlow<String>,
    private val fullResponse: Ref.ObjectRef<String>
) {

    suspend fun update() {
        streamingTextFlow.value = this@GeminiStreamFlowUpdater.fullResponse.element
    }
}
