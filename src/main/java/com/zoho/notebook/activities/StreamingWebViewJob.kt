/*
 * Feeds the streamed-text flow into a StreamingWebViewEmitter that shares this object's web view
 * and HTML state holders.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import com.zoho.notebook.views.IAWebView
import kotlinx.coroutines.flow.MutableStateFlow

internal class StreamingWebViewJob(
    private val streamingTextFlow: MutableStateFlow<String>,
    private val webViewRef: MutableState<IAWebView?>,
    private val renderedContentRef: MutableState<String>,
    private val htmlBufferRef: MutableState<String>
) {

    suspend fun collectStreamingText() {
        // Collecting a StateFlow never completes on its own, so this call suspends until its
        // coroutine is cancelled, for example by the job cancel in StreamingWebViewDisposable.
        streamingTextFlow.collect(
            StreamingWebViewEmitter(
                webViewRef,
                renderedContentRef,
                htmlBufferRef
            )
        )
    }
}
