/*
 * Connects the video resource fragment to the smart transcript component by turning each
 * transcript callback into a change on the fragment. The changes cover the progress dialog, error
 * alerts, player seeking, note creation, transcript refetch and re-initiation, and the transcript
 * panel's layout. Entering and leaving edit mode are mirror operations on the same state: the
 * edit-mode flag, video surface and container visibility, the transcript top margin and the
 * container weight. Drag callbacks resize the transcript container while the drag is in progress,
 * and then hand off to the fragment's collapse or expand animation.
 */
package com.zoho.notebook.videocard

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.dpToPx
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.transcript.ZSmartTranscriptCallback
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomAlert

internal class VideoResourceFragmentSmartTranscriptCallback(
    private val fragment: VideoResourceFragment
) : ZSmartTranscriptCallback {
    override fun showPaidFeatureBottomSheet(featureId: String, paidUtilCallback: PaidUtils.PaidUtilImpl) {}
    override fun showProgress() {
        fragment.showProgressDialog()
    }

    override fun hideProgress() {
        fragment.hideProgressDialog()
    }

    override fun showSummaryErrorAlert(message: String, onAck: () -> Unit) {
        // The alert is built only while the fragment is attached to an activity, so the
        // requireActivity calls inside cannot throw; otherwise the message is silently dropped and
        // onAck is never invoked.
        if (fragment.activity != null && fragment.isAdded) {
            val activity = fragment.requireActivity()
            activity.runOnUiThread {
                val alert = CustomAlert(fragment.requireActivity())
                alert.setCustomMessage(message)
                alert.setCancelable(true)
                alert.setDialogCancelable(true)
                alert.setPositiveBtnCaption(fragment.getString(R.string.COM_NOTEBOOK_OK))
                // onAck is handed to the alert listener rather than run here, so the caller's
                // follow-up waits for the user's response to the dialog.
                alert.setCustomAlertListener(VideoResourceFragmentSmartTranscriptAlertListener(onAck))
                alert.showAlertDialog(fragment.requireActivity())
            }
        }
    }

    override fun onRequestTranscriptRefetch(resourceId: Long) {
        fragment.zSyncVM.requestTranscriptRefetch(resourceId)
    }

    override fun onRecordingParticipantsClicked(id: String) {
        super.onRecordingParticipantsClicked(id)
    }

    override fun onTranscriptItemClicked(time: String) {
        // The transcript item's timestamp string becomes a millisecond position, so playback jumps
        // to that item and resumes.
        var timeline = DateUtils.convertStringTimestampToMillis(time)
        fragment.transcriptView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        fragment.exoPlayer?.seekTo(timeline)
        fragment.exoPlayer?.play()
    }

    override fun onNewNoteCreated(content: String, title: String) {
        if (content.isNotEmpty()) {
            // If the fragment has no current note, the new text note goes into the default
            // notebook.
            var notebookId: Long = fragment.mZNote?.getNotebookId() ?: fragment.zNoteDataHelper.getDefaultNotebookId()
            var zNote: ZNote = fragment.functionalHelper.createTextNote(notebookId, 0L, content, title)
            // The sync is keyed by the id of the newly created note, so it has to run after
            // createTextNote returns.
            fragment.sendSyncCommand(338, zNote.getId().toLong())

            Toast.makeText(fragment.context, R.string.text_note_created_notebook,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onEditSmartTranscriptClicked() {
        // Edit mode gives the transcript the whole screen: the video is hidden, the top margin
        // grows to 56dp and a weight of 1 fills the space the video left.
        fragment.isInTranscriptEditMode.value = true
        fragment.setVideoSurfaceVisible(false)
        fragment.view?.findViewById<View>(com.zoho.notebook.videocard.R.id.video_container)?.visibility = View.GONE

        // Update the top margin of transcriptView to 56dp
        fragment.transcriptView?.let {
            it.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    this.topMargin = 56.dpToPx()
                    // Reassigning layoutParams makes the view request a new layout, so the margin
                    // change takes effect.
                    it.layoutParams = this
                }
            }
        }

        fragment.transcriptContainer?.let { container ->
            container.layoutParams?.apply {
                if (this is LinearLayout.LayoutParams) {
                    // Let the transcript fill the remaining space
                    weight = 1f
                    container.layoutParams = this
                }
            }
        }

        fragment.updateTranscriptContent()
    }

    override fun onExitEditModeAndSaveContent() {
        // Undoes each step of onEditSmartTranscriptClicked: the video is shown again, the margin
        // goes back to 32dp and the weight to 0.
        fragment.isInTranscriptEditMode.value = false
        fragment.setVideoSurfaceVisible(true)
        fragment.view?.findViewById<View>(com.zoho.notebook.videocard.R.id.video_container)?.visibility = View.VISIBLE

        // Update the top margin of transcriptView back to 32dp
        fragment.transcriptView?.let {
            it.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    this.topMargin = 32.dpToPx()
                    it.layoutParams = this
                }
            }
        }

        fragment.transcriptContainer?.let { container ->
            container.layoutParams?.apply {
                if (this is LinearLayout.LayoutParams) {
                    // Reset the weight to 0
                    weight = 0f
                    container.layoutParams = this
                }
            }
        }
        fragment.updateTranscriptContent()
    }

    override fun onTranscriptReinitiateClicked(type: TranscriptType) {
        // Nothing happens without a loaded video resource; the current note is attached before
        // init so the transcript is tied to it.
        val videoResource = fragment.videoResource ?: return
        fragment.mZNote?.let { videoResource.setZNote(it) }
        fragment.initTranscript(videoResource, type, true)
    }

    /**
     * Called when the drag progress changes (0.0 = fully expanded, 1.0 = fully collapsed)
     */
    override fun onDragProgress(progress: Float) {
        fragment.activity?.runOnUiThread {
            fragment.transcriptContainer?.let { container ->
                // Interpolate between full height and 0
                val maxHeight = (fragment.resources.displayMetrics.heightPixels * 0.7).toInt()
                // Clamping keeps the height between 0 and the cap. A progress of 1.3 is treated as
                // 1, which gives a height of 0.
                val newHeight = ((1 - progress.coerceIn(0f, 1f)) * maxHeight).toInt()
                
                // Only LinearLayout params are resized; any other layout param type leaves the
                // container unchanged.
                val params = container.layoutParams as? LinearLayout.LayoutParams
                params?.let {
                    it.height = newHeight
                    container.layoutParams = it
                    container.requestLayout()
                }
            }
        }
    }

    /**
     * Called when drag ends, handles animation settling to final position
     * @param shouldCollapse true if transcript should be hidden, false if should expand
     */
    override fun onDragEnd(shouldCollapse: Boolean) {
        // Posting to the UI thread lets drag events arrive from any thread before the fragment's
        // animations touch views.
        fragment.activity?.runOnUiThread {
            if (shouldCollapse) {
                fragment.hideTranscriptWithAnimation()
            } else {
                fragment.animateTranscriptToExpandedHeight()
            }
        }
    }
}
