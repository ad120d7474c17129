/*
 * Performs the closing render after streaming stops. It animates the bottom spacer away, waits,
 * then reloads the web view with everything rendered plus whatever was still buffered, and finally
 * clears both holders. It does nothing when no web view is attached, when the flow is empty, or
 * while streaming is flagged active.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import com.zoho.notebook.views.IAWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

internal class StreamingWebViewFinisher(
    private val webViewRef: MutableState<IAWebView?>,
    private val streamingTextFlow: MutableStateFlow<String>,
    private val isStreamingActive: Boolean,
    private val renderedContentRef: MutableState<String>,
    private val htmlBufferRef: MutableState<String>
) {

    suspend fun finish() {
        val streamingWebView = webViewRef.value ?: return
        // isStreamingActive is fixed at construction, so a finisher built while streaming was
        // active never renders.
        if (streamingTextFlow.value.isEmpty() || isStreamingActive) return
        val collapseSpacerJS = """
(function() {
    var spacer = document.getElementById('streaming-bottom-spacer');
    if (spacer) {
        spacer.style.transition = 'height 0.3s ease-out';
        spacer.style.height = '0';
        setTimeout(function() {
            spacer.remove();
        }, 300);
    }
})();
                        """.trimIndent()
        streamingWebView.executeJavascript(collapseSpacerJS)
        // Let the spacer collapse animation finish before the final render
        delay(350)
        // The buffered leftover is included here, so fragments the emitter never completed still
        // reach the final view.
        val finalContent = renderedContentRef.value + htmlBufferRef.value
        val displayContent =
            if (isBuildingTable(finalContent)) completeTableStructure(finalContent) else finalContent
        val wrappedFinalContent = "<div id='streaming-content'>$displayContent</div>"
        streamingWebView.setIAResponse(wrappedFinalContent)
        htmlBufferRef.value = ""
        renderedContentRef.value = ""

    }
}
