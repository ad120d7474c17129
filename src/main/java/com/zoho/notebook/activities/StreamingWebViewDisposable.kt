/*
 * Cleanup result of a disposable effect: it cancels the streaming collection job and empties the
 * rendered and buffered HTML holders, so a later stream starts from blank state.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class StreamingWebViewDisposable(
    private val job: Job,
    private val htmlBufferRef: MutableState<String>,
    private val renderedContentRef: MutableState<String>
) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
        htmlBufferRef.value = ""
        renderedContentRef.value = ""
    }
}
