/*
 * Shows a transcript panel for one audio resource and picks the idle or retry, generating,
 * available or failed content from a remembered transcriptState and errorMessage. One effect,
 * keyed on the resource's conversion and tracking statuses, starts the raw transcript or the smart
 * download. Another, keyed on DbSyncVersionState, reruns refreshTranscriptState, so the retry
 * handlers call increment to ask for a fresh check. Two periodic DisposeEffectWithCoroutine blocks
 * act only while the state is GENERATING, and a third reacts to network availability. Retry
 * actions set GENERATING before starting work so that the pollers pick it up.
 */
package com.zoho.notebook.transcript

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

/**
 * Reusable view for transcript unavailable state with raw transcript support
 * Shows: IDLE -> GENERATING -> AVAILABLE/FAILED states
 */
@Composable
fun TranscriptUnavailableView(
    resource: ZResource,
    zNoteDataHelper: ZNoteDataHelper,
    callback: ZSmartTranscriptCallback,
    onTranscriptAvailable: () -> Unit,
    modifier: Modifier = Modifier,
    selectedTranscriptType: MutableState<TranscriptType>,
) {

    val context = LocalContext.current
    // remember has no keys, so the state survives recomposition and is not reset when a different
    // resource is passed at the same call site.
    val transcriptState = remember {
        mutableStateOf(TranscriptState.IDLE)
    }
    val errorMessage = remember { mutableStateOf("") }

    // Start the raw transcript, or the smart transcript download, for the resource
    LaunchedEffect(resource.getPptProcessStatus(), resource.getTrackResourceStatus()) {
        // The effect reads selectedTranscriptType but is keyed only on the two resource statuses,
        // so switching the type alone does not restart it.
        if (selectedTranscriptType.value == TranscriptType.RAW) {
            // The raw transcript starts only while the conversion is PDF_INPROGRESS and the
            // tracking status is null or 0; for example, PDF_INPROGRESS with tracking 0 starts it,
            // while tracking SPEECH_TRANSCRIPT_PENDING_2 does not.
            if (resource.getPptProcessStatus() == ResourceConstants.PDF_INPROGRESS &&
                (resource.getTrackResourceStatus() == null || resource.getTrackResourceStatus() == 0)
            ) {
                initiateRawTranscript(zNoteDataHelper, resource, transcriptState, errorMessage, context, onTranscriptAvailable)
            }
        } else {
            // Smart statuses are read from a fresh lookup, with the passed resource as the
            // fallback when that lookup returns null.
            val freshResource: ZResource = zNoteDataHelper.getResourceForId(resource.getId()) ?: resource
            // Only INIT_DONE and ERROR change the state here, and other statuses are left to the
            // version-keyed refresh.
            if (freshResource.getSmartTranscriptStatus() == SmartTranscriptConstants.SMART_TRANSCRIPT_INIT_DONE) {
                transcriptState.value = TranscriptState.GENERATING
                triggerSmartTranscriptDownload(zNoteDataHelper, freshResource)
            } else if (freshResource.getSmartTranscriptStatus() == SmartTranscriptConstants.SMART_TRANSCRIPT_ERROR) {
                transcriptState.value = TranscriptState.FAILED
                errorMessage.value = context.getString(R.string.transcript_generation_error)
            }
        }
    }

    // Refresh the transcript state whenever the sync version changes
    val versionId = DbSyncVersionState.getValue()
    // The effect runs on first composition and again each time versionId differs from the value in
    // the previous composition.
    LaunchedEffect(versionId) {
        refreshTranscriptState(zNoteDataHelper, resource, context, callback, selectedTranscriptType, transcriptState, errorMessage, onTranscriptAvailable)
    }

    // Poll the transcript state while it is generating
    DisposeEffectWithCoroutine(timeDelay = 10) {
        // Each run checks the state first, so this block does nothing unless the state is
        // GENERATING.
        if (transcriptState.value == TranscriptState.GENERATING) {
            refreshTranscriptState(zNoteDataHelper, resource, context, callback, selectedTranscriptType, transcriptState, errorMessage, onTranscriptAvailable)
        }
    }

    // Once a minute, refresh the state and retrigger the smart transcript download while generating
    DisposeEffectWithCoroutine(timeDelay = AppConst.ONE_MIN) {
        if (transcriptState.value == TranscriptState.GENERATING) {
            refreshTranscriptState(zNoteDataHelper, resource, context, callback, selectedTranscriptType, transcriptState, errorMessage, onTranscriptAvailable)
            // Both this call and the refresh above use the composable's resource rather than a
            // re-read one, and the download is triggered for both transcript types.
            triggerSmartTranscriptDownload(zNoteDataHelper, resource)
        }
    }

    // Check the transcript state again when the network becomes available
    DisposeEffectWithCoroutine(AppConst.NETWORK_AVAILABLE) {
        // The raw retry here depends on the conversion: once it is PDF_CONVERTED the stored status
        // is re-read, and otherwise transcription is started again.
        if (transcriptState.value == TranscriptState.GENERATING && selectedTranscriptType.value == TranscriptType.RAW) {
            val freshResource: ZResource = zNoteDataHelper.getResourceForId(resource.getId()) ?: resource
            if (freshResource.getPptProcessStatus() == ResourceConstants.PDF_CONVERTED) {
                refreshTranscriptState(zNoteDataHelper, resource, context, callback, selectedTranscriptType, transcriptState, errorMessage, onTranscriptAvailable)
            } else {
                val apiUtil = APIUtil()
                apiUtil.initiateTranscription(resource, context, object : APIUtil.APIUtilAdapter() {
                    override fun onSuccess() {
                        // onSuccess posts to the main looper, so onTranscriptAvailable runs on the
                        // main thread.
                        Handler(Looper.getMainLooper()).post { onTranscriptAvailable() }
                    }

                    override fun onFailure(statusCode: Int) {
                    }
                })
            }
        } else if (transcriptState.value == TranscriptState.AVAILABLE && selectedTranscriptType.value == TranscriptType.SMART) {
            val freshResource: ZResource? = zNoteDataHelper.getResourceForId(resource.getId())
            // The safe call makes a null lookup compare unequal to 0, which skips the refresh.
            // With smart status 0, JSON status 2 and no stored smart transcript, the refresh sets
            // IDLE, or NOT_AVAILABLE when the raw transcript is ready but empty, and the view
            // moves to the retry content.
            if (freshResource?.getSmartTranscriptStatus() == 0 && freshResource.getSmartTranscriptJSONStatus() == 2 && !zNoteDataHelper.isSmartTranscriptAvailable(freshResource.getId())) {
                refreshTranscriptState(zNoteDataHelper, resource, context, callback, selectedTranscriptType, transcriptState, errorMessage, onTranscriptAvailable)
            }
        }
    }

    // Show view based on current state
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (transcriptState.value) {
            // IDLE and NOT_AVAILABLE share the same content, and the transcript type picks the raw
            // or smart variant.
            TranscriptState.IDLE, TranscriptState.NOT_AVAILABLE -> {
                if (selectedTranscriptType.value == TranscriptType.RAW) {
                    // The retry lambda starts the raw transcript while the conversion is in
                    // progress and otherwise bumps the sync version to rerun the refresh effect.
                    // The last argument is true only for tracking status
                    // SPEECH_TRANSCRIPT_PENDING_2.
                    RawTranscriptUnavailableContent(
                        resource.getId(),
                        errorMessage.value,
                        {
                            // Initiate the raw transcript while the conversion is in progress, else sync again
                            if (resource.getPptProcessStatus() == ResourceConstants.PDF_INPROGRESS) {
                                initiateRawTranscript(zNoteDataHelper, resource, transcriptState, errorMessage, context, onTranscriptAvailable)
                            } else {
                                DbSyncVersionState.increment()
                            }
                        },
                        resource.getTrackResourceStatus() == ResourceConstants.SPEECH_TRANSCRIPT_PENDING_2
                    )
                } else {
                    // wiredTapRetry sets GENERATING and bumps the sync version so the refresh
                    // effect re-reads the statuses, while selfRetry sends a new smart transcript
                    // request.
                    SmartTranscriptRetryContent(
                        wiredTapRetry = {
                            transcriptState.value = TranscriptState.GENERATING
                            DbSyncVersionState.increment()
                        },
                        selfRetry = {
                            transcriptState.value = TranscriptState.GENERATING
                            APIUtil().sendSmartTranscriptRequestDocument(zNoteDataHelper.getOrbitIdentifier(), resource, object : APIUtil.APIUtilAdapter() {
                                override fun onSuccess() {
                                    // On success the state stays GENERATING and the download is
                                    // triggered with the composable's resource, and the pollers
                                    // then carry it forward.
                                    transcriptState.value = TranscriptState.GENERATING
                                    triggerSmartTranscriptDownload(zNoteDataHelper, resource)
                                }

                                override fun onFailure(statusCode: Int) {
                                    // A failed request shows the failed content with the generic
                                    // generation error.
                                    transcriptState.value = TranscriptState.FAILED
                                    errorMessage.value = context.getString(R.string.transcript_generation_error)
                                }
                            })
                        },
                        errorMessage = errorMessage,
                        pptTrackingStatus = resource.getPptTrackingStatus()
                    )
                }
            }

            TranscriptState.GENERATING -> {
                TranscriptGeneratingContent()
            }

            TranscriptState.AVAILABLE -> {
                // The smart card appears only when the enhance flag is on and SMART is selected,
                // and every other combination shows the default content.
                if (RoomDBController.getInstance().getEnhanceCutCueEnabledStatus() && selectedTranscriptType.value == TranscriptType.SMART) {
                    // The note lookup may return null, and the nullable note is passed to
                    // TextSmartCardView as is.
                    val note: ZNote? = zNoteDataHelper.getZNoteForId(resource.getNoteId())
                    // Error types raised by the card are forwarded to the callback.
                    TextSmartCardView(note, resource, { type -> callback.onErrorEventReceived(type) })
                } else {
                    // Default content view
                    TranscriptAvailableContent(selectedTranscriptType)
                }
            }

            TranscriptState.FAILED -> {
                // Show retry button
                TranscriptFailedContent(
                    errorMessage = errorMessage.value,
                    onRetryClick = {
                        // A pending speech transcript is retried through sync
                        if (resource.getPptProcessStatus() == ResourceConstants.PDF_INPROGRESS &&
                            resource.getTrackResourceStatus() == ResourceConstants.SPEECH_TRANSCRIPT_PENDING_2
                        ) {
                            // This case moves to NOT_AVAILABLE rather than GENERATING, so the
                            // periodic pollers stay inactive and the version bump alone triggers
                            // the refresh.
                            transcriptState.value = TranscriptState.NOT_AVAILABLE
                            DbSyncVersionState.increment()
                        } else {
                            // GENERATING is set before the mode check; a RAW retry starts the raw
                            // transcript again.
                            transcriptState.value = TranscriptState.GENERATING
                            if (selectedTranscriptType.value == TranscriptType.RAW) {
                                initiateRawTranscript(zNoteDataHelper, resource, transcriptState, errorMessage, context, onTranscriptAvailable)
                            } else {
                                // A SMART retry sends a new request document, which on success
                                // triggers the download and on failure returns to FAILED with the
                                // error message.
                                APIUtil().sendSmartTranscriptRequestDocument(zNoteDataHelper.getOrbitIdentifier(), resource, object : APIUtil.APIUtilAdapter() {
                                    override fun onSuccess() {
                                        transcriptState.value = TranscriptState.GENERATING
                                        triggerSmartTranscriptDownload(zNoteDataHelper, resource)
                                    }

                                    override fun onFailure(statusCode: Int) {
                                        transcriptState.value = TranscriptState.FAILED
                                        errorMessage.value = context.getString(R.string.transcript_generation_error)
                                    }
                                })
                            }
                        }
                    }
                )
            }
        }
    }
}
