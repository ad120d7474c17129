/*
 * Turns the stored transcript status of an audio resource into the Compose transcript state and
 * error message for the selected transcript type. It first re-reads the resource from the data
 * helper. In RAW mode, a ready status counts only when the stored TRANSCRIPT_JSON content is
 * non-empty, and then the content is loaded. Missing content or a failed status sets NOT_AVAILABLE
 * or FAILED and, for resources flagged for transcript, asks the callback to refetch. In SMART
 * mode, a ready raw transcript with no content stops early, and otherwise the smart status picks
 * the state, with status 2 starting the smart download.
 */
package com.zoho.notebook.transcript

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource

// Transcript and smart transcript statuses: 0 not started, 1 in progress, 2 ready, 3 failed
internal fun refreshTranscriptState(
    helper: ZNoteDataHelper,
    resource: ZResource,
    context: Context,
    callback: ZSmartTranscriptCallback,
    selectedTranscriptType: MutableState<TranscriptType>,
    transcriptState: MutableState<TranscriptState>,
    errorMessage: MutableState<String>,
    onTranscriptAvailable: () -> Unit
) {
    // The statuses come from a fresh lookup by id, and the passed-in instance is used only when
    // that lookup returns null.
    val freshResource: ZResource = helper.getResourceForId(resource.getId()) ?: resource
    if (selectedTranscriptType.value == TranscriptType.RAW) {
        // The status is nullable, and a null or unlisted value reaches the empty else branch,
        // which leaves the state and message unchanged.
        val transcriptStatus: Int? = freshResource.getTranscriptStatus()
        when {
            transcriptStatus == 2 -> {
                // A status of 2 is not enough on its own: the JSON must exist and its content must
                // be non-null and non-empty before the state becomes AVAILABLE.
                val jsonData = helper.getStructuredContentForResource(freshResource.getId(), "TRANSCRIPT_JSON")
                var hasContent = false
                if (jsonData != null) {
                    val content = jsonData.getAudioTranscriptContent()
                    hasContent = content != null && !content.isEmpty()
                }
                if (hasContent) {
                    // AVAILABLE is set before loadContent reports back, and a failed load
                    // overwrites it with FAILED and an error message.
                    transcriptState.value = TranscriptState.AVAILABLE
                    loadContent(context, selectedTranscriptType.value, freshResource, helper) { success ->
                        if (success) {
                            onTranscriptAvailable()
                        } else {
                            transcriptState.value = TranscriptState.FAILED
                            errorMessage.value = context.getString(R.string.transcript_generation_error)
                        }
                    }
                } else {
                    transcriptState.value = TranscriptState.NOT_AVAILABLE
                    errorMessage.value = context.getString(R.string.no_transcription_available)
                    // getTranscript() is nullable, so only an explicit true asks the callback to
                    // refetch; null or false leaves the NOT_AVAILABLE message alone.
                    if (freshResource.getTranscript() == true) {
                        callback.onRequestTranscriptRefetch(freshResource.getId())
                    }
                }
            }
            transcriptStatus == 1 -> {
                // The error message is not touched here, so an earlier message keeps its value.
                transcriptState.value = TranscriptState.GENERATING
            }
            transcriptStatus == 3 -> {
                transcriptState.value = TranscriptState.FAILED
                errorMessage.value = context.getString(R.string.transcript_generation_error)
                if (freshResource.getTranscript() == true) {
                    callback.onRequestTranscriptRefetch(freshResource.getId())
                }
            }
            transcriptStatus == 0 -> {
                // IDLE holds only when the resource is not flagged; for example, status 0 with
                // getTranscript() true ends as NOT_AVAILABLE, sets the message and requests a
                // refetch.
                transcriptState.value = TranscriptState.IDLE
                if (freshResource.getTranscript() == true) {
                    transcriptState.value = TranscriptState.NOT_AVAILABLE
                    errorMessage.value = context.getString(R.string.no_transcription_available)
                    callback.onRequestTranscriptRefetch(freshResource.getId())
                }
            }
            else -> {}
        }
    } else if (selectedTranscriptType.value == TranscriptType.SMART) {
        // The same content check as in RAW mode gates the smart flow, because a smart transcript
        // cannot go ahead while the raw one is ready but empty.
        val jsonData = helper.getStructuredContentForResource(freshResource.getId(), "TRANSCRIPT_JSON")
        var hasContent = false
        if (jsonData != null) {
            val content = jsonData.getAudioTranscriptContent()
            hasContent = content != null && !content.isEmpty()
        }
        if (freshResource.getTranscriptStatus() == 2 && !hasContent) {
            // This path sets no refetch, unlike the RAW branches.
            transcriptState.value = TranscriptState.NOT_AVAILABLE
            errorMessage.value = context.getString(R.string.no_transcription_available)
        } else {
            val smartTranscriptStatus: Int? = freshResource.getSmartTranscriptStatus()
            when {
                smartTranscriptStatus == 2 -> {
                    // No SMART branch here sets AVAILABLE, so smart status 2 keeps the view in
                    // GENERATING while triggerSmartTranscriptDownload runs.
                    transcriptState.value = TranscriptState.GENERATING
                    triggerSmartTranscriptDownload(helper, freshResource)
                }
                smartTranscriptStatus == 1 -> {
                    transcriptState.value = TranscriptState.GENERATING
                }
                smartTranscriptStatus == 3 -> {
                    transcriptState.value = TranscriptState.FAILED
                    errorMessage.value = context.getString(R.string.transcript_generation_error)
                }
                smartTranscriptStatus == 0 -> {
                    transcriptState.value = TranscriptState.IDLE
                }
                else -> {}
            }
        }
    }
}
