/*
 * Turns each new value of the streamed response into incremental HTML updates in the web view. It
 * compares the incoming text with what is already rendered plus buffered, then re-parses the
 * combined HTML into a complete part and a leftover that stays in the buffer. Only the complete
 * part is pushed to the page. The first push loads a wrapper div through setIAResponse, and later
 * pushes rewrite that div's innerHTML through JavaScript. Both holders are shared with the
 * finisher and the disposer, which read and clear them.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import com.zoho.notebook.views.IAWebView
import java.net.URLEncoder
import kotlinx.coroutines.flow.FlowCollector

internal class StreamingWebViewEmitter(
    private val webViewRef: MutableState<IAWebView?>,
    private val renderedContentRef: MutableState<String>,
    private val htmlBufferRef: MutableState<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val streamingWebView = webViewRef.value ?: return
        if (value.isEmpty()) return
        // The stream is handled as cumulative text, so the combined length of the rendered and
        // buffered parts marks how much of the value has already been consumed.
        val totalRenderedAndBuffered = renderedContentRef.value + htmlBufferRef.value
        // Example: 8 rendered chars plus 2 buffered makes 10. A 14-char value yields its last 4
        // chars as newText, while a value of 10 chars or fewer yields none.
        val newText =
            if (value.length > totalRenderedAndBuffered.length) value.substring(totalRenderedAndBuffered.length) else ""
        // A much shorter text means the stream started over, so the rendered state is dropped
        if (value.length < totalRenderedAndBuffered.length * 0.8) {
            // With 10 chars shown or buffered, any value shorter than 8 chars clears both holders.
            renderedContentRef.value = ""
            htmlBufferRef.value = ""
        }
        // mergeIncompleteTag is used only when there is both a pending fragment and new text;
        // otherwise the two are simply concatenated.
        val textToParse = if (newText.isNotEmpty() && htmlBufferRef.value.isNotEmpty()) {
            mergeIncompleteTag(htmlBufferRef.value, newText)
        } else {
            htmlBufferRef.value + newText
        }
        val fullHTML = renderedContentRef.value + textToParse
        // The rendered prefix is parsed again together with the new text, and the second part
        // returned replaces the old buffer entirely.
        val (completeHTML, remainder) = extractCompleteHTML(fullHTML)
        htmlBufferRef.value = remainder
        // Nothing is pushed unless the complete part has grown past what is already rendered.
        if (completeHTML.length > renderedContentRef.value.length) {
            val newContent = completeHTML.substring(renderedContentRef.value.length)
            if (newContent.isNotEmpty()) {
                // For the first chunk, the whole response is loaded inside the wrapper div that
                // later scripts look up by id.
                if (renderedContentRef.value.isEmpty()) {
                    val wrappedContent = "<div id='streaming-content'>" +
                            (if (isBuildingTable(completeHTML)) completeTableStructure(
                                completeHTML
                            ) else completeHTML) +
                                    "</div>"
                    streamingWebView.setIAResponse(wrappedContent)
                } else {
                    // When the markup looks like an unfinished table, the output of
                    // completeTableStructure is shown instead, but only the raw completeHTML is
                    // stored as rendered.
                    val displayContent = if (isBuildingTable(completeHTML)) {
                        completeTableStructure(completeHTML)
                    } else {
                        completeHTML
                    }
                    // URLEncoder encodes spaces as '+', so the script turns '+' back into '%20'
                    // before decodeURIComponent. The encoding also keeps quotes and newlines from
                    // breaking the single-quoted JavaScript literal.
                    val jsCode = """
                                            (function() {
                                                var container = document.getElementById('responseContainer');
                                                var contentDiv = container ? container.querySelector('#streaming-content') : null;
                                                if (contentDiv) {
                                                    try {
                                                        var decodedContent = decodeURIComponent('${URLEncoder.encode(displayContent, "UTF-8")}'.replace(/\+/g, '%20'));
                                                        // Use innerHTML to replace entire content smoothly
                                                        contentDiv.innerHTML = decodedContent;
                                                    } catch(e) {
                                                        console.error('Error updating content:', e);
                                                    }
                                                }
                                            })();
                                        """.trimIndent()
                    streamingWebView.executeJavascript(jsCode)
                }
                // The untouched completeHTML is stored, so the next call's length arithmetic
                // matches the streamed text rather than the table-completed display.
                renderedContentRef.value = completeHTML
            }
        }
    }
}
