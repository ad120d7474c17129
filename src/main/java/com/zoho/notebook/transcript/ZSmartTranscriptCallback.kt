package com.zoho.notebook.transcript

import com.zoho.notebook.utils.PaidUtils

/**
 * Host-side hooks for the smart transcript view. The members with default empty bodies are
 * optional for implementers.
 */
interface ZSmartTranscriptCallback {
    fun onTranscriptItemClicked(
        time: String
    )

    fun hideProgress()

    fun showProgress()

    /**
     * paidUtilCallback receives the outcome of the paid-feature sheet shown for featureId.
     */
    fun showPaidFeatureBottomSheet(featureId: String, paidUtilCallback: PaidUtils.PaidUtilImpl)

    /**
     * Asks the host to start the transcript again for the given type.
     */
    fun onTranscriptReinitiateClicked(type: TranscriptType)

    fun onExitEditModeAndSaveContent()

    fun onEditSmartTranscriptClicked()

    /**
     * Called with the content and title of a note created from the transcript.
     */
    fun onNewNoteCreated(content: String, title: String)

    /** Fired while the user drags the sheet slider */
    fun onDragProgress(progress: Float) {}

    /**
     * Fired when the drag ends. [shouldCollapse] is true if the user dragged far enough
     * to consider the gesture a dismiss, false if they snapped it back to the expanded position.
     */
    fun onDragEnd(shouldCollapse: Boolean) {}

    /** Fired when the user taps a recording participant. */
    fun onRecordingParticipantsClicked(url: String) {}

    /** Asks the host to re-fetch the transcript data of the resource with [resourceId]. */
    fun onRequestTranscriptRefetch(resourceId: Long) {}

    /**
     * Shows an error alert with [message]; [onAck] is invoked when the user
     * acknowledges it.
     */
    fun showSummaryErrorAlert(message: String, onAck: () -> Unit) {}

}
