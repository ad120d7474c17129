/*
 * Starts a raw or a smart transcript for one resource once a purchase succeeds, and feeds the
 * outcome back into Compose state. onPurchaseSuccess writes status 1 on the resource, saves it,
 * and passes a callback to the matching initiate function. The companion functions take that
 * callback's success and alreadyComplete flags and then load content, set errorMessage, or clear
 * the smart fields. The resource, the data helper and the MutableState holders are shared by
 * reference, and every status change on the resource is followed by saveResource.
 */
package com.zoho.notebook.transcript

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.PaidUtils

/**
 * Holds the resource and the UI state it drives; transcriptType picks the branch on purchase
 * success, and the SMART branch can set it back to RAW.
 */
class TranscriptPurchaseListener(
    private val resource: ZResource,
    private val zNoteDataHelper: ZNoteDataHelper,
    private val context: Context,
    private val transcriptType: MutableState<TranscriptType>,
    private val transcriptState: MutableState<TranscriptState>,
    private val onTranscriptAvailable: () -> Unit,
    private val errorMessage: MutableState<String>
) : PaidUtils.PaidUtilImpl() {
    /**
     * The status is written and saved before the request starts, so any later read of the resource
     * sees 1 while the request runs; a transcriptType that matches neither branch does nothing.
     */
    override fun onPurchaseSuccess(bundle: Bundle?) {
        when {
            transcriptType.value == TranscriptType.RAW -> {
                resource.transcriptStatus = 1
                zNoteDataHelper.saveResource(resource)
                initiateRawTranscript(resource, zNoteDataHelper) { success, alreadyComplete ->
                    onRawTranscriptPurchaseResult(context, resource, zNoteDataHelper, transcriptState, transcriptType, onTranscriptAvailable, errorMessage, success, alreadyComplete)
                }
            }
            transcriptType.value == TranscriptType.SMART -> {
                // A smart transcript can only be built on top of a finished raw transcript.
                if (resource.transcriptStatus != 2) {
                    Toast.makeText(context, R.string.generate_smart_transcript_first, Toast.LENGTH_SHORT).show()
                    // No status is changed or saved here, so the resource stays as it was and the
                    // UI falls back to the raw option.
                    transcriptType.value = TranscriptType.RAW
                    return
                }
                resource.smartTranscriptStatus = 1
                zNoteDataHelper.saveResource(resource)
                // Unlike the raw branch, GENERATING is set before the request rather than in its
                // callback.
                transcriptState.value = TranscriptState.GENERATING
                initiateSmartTranscript(resource, zNoteDataHelper) { success, alreadyComplete ->
                    onSmartPurchaseResult(resource, zNoteDataHelper, context, transcriptState, transcriptType, onTranscriptAvailable, errorMessage, success, alreadyComplete)
                }
            }
        }
    }

    companion object {
        /**
         * On success the state becomes GENERATING in both cases, but content is loaded only when
         * alreadyComplete is false, and that load result goes to onSmartRetryResult. On failure
         * the raw status becomes 3, is saved, and the generic error text is shown.
         */
        private fun onRawTranscriptPurchaseResult(
            context: Context,
            resource: ZResource,
            zNoteDataHelper: ZNoteDataHelper,
            transcriptState: MutableState<TranscriptState>,
            transcriptType: MutableState<TranscriptType>,
            onTranscriptAvailable: () -> Unit,
            errorMessage: MutableState<String>,
            success: Boolean,
            alreadyComplete: Boolean
        ) {
            if (success) {
                transcriptState.value = TranscriptState.GENERATING
                if (!alreadyComplete) {
                    loadContent(context, transcriptType.value, resource, zNoteDataHelper) { loaded ->
                        onSmartRetryResult(onTranscriptAvailable, context, resource, zNoteDataHelper, transcriptState, loaded)
                    }
                }
            } else {
                resource.transcriptStatus = 3
                zNoteDataHelper.saveResource(resource)
                transcriptState.value = TranscriptState.FAILED
                errorMessage.value = context.getString(R.string.transcript_generation_error)
            }
        }

        /**
         * If the smart transcript is already complete, the status is set back to 1 and saved
         * before the download is triggered, which makes the polling loop re-read the note.
         * Otherwise the content is loaded and its result goes to onSmartFallbackResult.
         */
        private fun onSmartPurchaseResult(
            resource: ZResource,
            zNoteDataHelper: ZNoteDataHelper,
            context: Context,
            transcriptState: MutableState<TranscriptState>,
            transcriptType: MutableState<TranscriptType>,
            onTranscriptAvailable: () -> Unit,
            errorMessage: MutableState<String>,
            success: Boolean,
            alreadyComplete: Boolean
        ) {
            if (success) {
                if (alreadyComplete) {
                    transcriptState.value = TranscriptState.GENERATING
                    resource.smartTranscriptStatus = 1
                    zNoteDataHelper.saveResource(resource)
                    triggerSmartTranscriptDownload(zNoteDataHelper, resource)
                } else {
                    transcriptState.value = TranscriptState.GENERATING
                    loadContent(context, transcriptType.value, resource, zNoteDataHelper) { loaded ->
                        onSmartFallbackResult(onTranscriptAvailable, context, transcriptState, errorMessage, loaded)
                    }
                }
            } else {
                // The reset is passed as a lambda rather than run here, so the alert helper
                // decides when the smart fields are cleared.
                showSmartTranscriptErrorAlertAndReset(
                    context,
                    context.getString(R.string.transcript_generation_error),
                ) { resetSmartTranscript(resource, zNoteDataHelper, transcriptState) }
            }
        }

        /**
         * Clears both the smart status and the smart flag in one save, then returns the UI state
         * to IDLE.
         */
        private fun resetSmartTranscript(resource: ZResource, zNoteDataHelper: ZNoteDataHelper, transcriptState: MutableState<TranscriptState>) {
            resource.smartTranscriptStatus = 0
            resource.setIsSmartTranscript(false)
            zNoteDataHelper.saveResource(resource)
            transcriptState.value = TranscriptState.IDLE
        }

        /**
         * Reports only success or failure. It never touches the resource, so a failed load leaves
         * its saved smart status unchanged.
         */
        private fun onSmartFallbackResult(
            onTranscriptAvailable: () -> Unit,
            context: Context,
            transcriptState: MutableState<TranscriptState>,
            errorMessage: MutableState<String>,
            success: Boolean
        ) {
            if (success) {
                onTranscriptAvailable()
            } else {
                transcriptState.value = TranscriptState.FAILED
                errorMessage.value = context.getString(R.string.transcript_generation_error)
            }
        }

        /**
         * On failure this resets the smart fields through the alert helper and leaves errorMessage
         * untouched, unlike onSmartFallbackResult.
         */
        private fun onSmartRetryResult(
            onTranscriptAvailable: () -> Unit,
            context: Context,
            resource: ZResource,
            zNoteDataHelper: ZNoteDataHelper,
            transcriptState: MutableState<TranscriptState>,
            retrySuccess: Boolean
        ) {
            if (retrySuccess) {
                onTranscriptAvailable()
            } else {
                showSmartTranscriptErrorAlertAndReset(
                    context,
                    context.getString(R.string.transcript_generation_error),
                ) { resetSmartTranscript(resource, zNoteDataHelper, transcriptState) }
            }
        }
    }
}
