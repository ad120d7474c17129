/*
 * Hands whatever text the reference holds when invoked to onComplete, unchanged.
 */
package com.zoho.notebook.activities

import kotlin.jvm.internal.Ref

internal class StreamingCompletion(
    private val onComplete: (String) -> Unit,
    private val fullResponse: Ref.ObjectRef<String>
) {
    suspend operator fun invoke() {
        // Streaming completed
        onComplete(fullResponse.element)
    }
}
