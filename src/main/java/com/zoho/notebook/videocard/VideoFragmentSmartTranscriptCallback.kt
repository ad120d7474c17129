/*
 * Turns transcript UI events into changes on the video fragment: switching edit-mode layouts,
 * resizing on drag-to-dismiss, seeking the player, creating text notes, showing alerts and opening
 * the paid-feature sheet. It keeps no state of its own and reads or writes the fragment's fields
 * directly. Edit mode lives in the fragment's isInTranscriptEditMode value. Both edit methods flip
 * it, then rebuild the transcript with that same value and with this object as the callback, so
 * later events come back here. The drag callbacks post their work to the activity's UI thread and
 * are skipped when there is no activity.
 */
package com.zoho.notebook.videocard

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.dpToPx
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.transcript.SmartTranscriptViewProvider
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.transcript.ZSmartTranscriptCallback
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomAlert

class VideoFragmentSmartTranscriptCallback(private val fragment: VideoFragment) :
    ZSmartTranscriptCallback {
    /**
     * Entering edit mode hides the video, pushes the transcript down to a 56dp top margin and
     * gives its container weight 1 so it fills the free space. It then re-renders the transcript
     * from the note's first resource.
     */
    override fun onEditSmartTranscriptClicked() {
        fragment.isInTranscriptEditMode.value = true
        fragment.setVideoSurfaceVisible(false)
        fragment.mVideoContainer?.visibility = View.GONE

        val transcriptViewLayoutParams: ViewGroup.MarginLayoutParams =
            fragment.transcriptView?.layoutParams as ViewGroup.MarginLayoutParams
        transcriptViewLayoutParams.topMargin =
            56.dpToPx()
        fragment.transcriptView?.layoutParams = transcriptViewLayoutParams

        // The weight changes only when the container uses LinearLayout params; with other params
        // this step does nothing.
        val containerLayoutParams = fragment.transcriptContainer?.layoutParams as? LinearLayout.LayoutParams
        containerLayoutParams?.weight = 1F
        fragment.transcriptContainer?.layoutParams = containerLayoutParams

        // The edit flag and the playback position LiveData are passed as observables, so the
        // rendered view can follow later changes to them.
        SmartTranscriptViewProvider.setContent(
            composeView = fragment.transcriptView!!,
            note = fragment.mZNote!!,
            zResource = fragment.mZNote!!.resources.get(0),
            currentTimeMillisInAudio = fragment.currentPositionLiveData,
            isEditMode = fragment.isInTranscriptEditMode,
            zSmartTranscriptCallback = this,
            noteColor = fragment.mZNote!!.color
        )
    }

    /**
     * Undoes onEditSmartTranscriptClicked: it shows the video again, sets a 32dp margin and weight
     * 0, and re-renders with the flag now false.
     */
    override fun onExitEditModeAndSaveContent() {
        fragment.isInTranscriptEditMode.value = false

        fragment.setVideoSurfaceVisible(true)
        fragment.mVideoContainer?.visibility = View.VISIBLE

        val transcriptViewLayoutParams: ViewGroup.MarginLayoutParams =
            fragment.transcriptView?.layoutParams as ViewGroup.MarginLayoutParams
        transcriptViewLayoutParams.topMargin =
            32.dpToPx()
        fragment.transcriptView?.layoutParams = transcriptViewLayoutParams

        val containerLayoutParams = fragment.transcriptContainer?.layoutParams as? LinearLayout.LayoutParams
        containerLayoutParams?.weight = 0F
        fragment.transcriptContainer?.layoutParams = containerLayoutParams

        SmartTranscriptViewProvider.setContent(
            composeView = fragment.transcriptView!!,
            note = fragment.mZNote!!,
            zResource = fragment.mZNote!!.resources.get(0),
            currentTimeMillisInAudio = fragment.currentPositionLiveData,
            isEditMode = fragment.isInTranscriptEditMode,
            zSmartTranscriptCallback = this,
            noteColor = fragment.mZNote!!.color
        )
    }

    /**
     * shouldCollapse decides whether the transcript is dismissed or returned to its expanded
     * height.
     */
    override fun onDragEnd(shouldCollapse: Boolean) {
        fragment.activity?.runOnUiThread {
            if (shouldCollapse) {
                // Dismiss with animation
                fragment.hideTranscriptWithAnimation()
            } else {
                // Snap back to expanded height
                fragment.animateTranscriptToExpandedHeight()
            }
        }
    }

    override fun onDragProgress(progress: Float) {
        fragment.activity?.runOnUiThread {
            // Update the container height progressively
            val container = fragment.transcriptContainer ?: return@runOnUiThread

            // The expanded height is 70% of the screen height. For example, with a 2000px screen
            // it is 1400px: progress 0.25 gives 1050px, and a progress of 1.5 is clamped to 1,
            // giving 0px.
            val expandedHeight = (fragment.resources.displayMetrics.heightPixels * 0.7).toInt()
            val clamped = progress.coerceIn(0f, 1f)
            // 0 progress = full expanded height, 1 = fully collapsed (0 height)
            val newHeight = ((1f - clamped) * expandedHeight).toInt()

            // When the params are not LinearLayout params, the height is left as it is.
            val params = container.layoutParams as? LinearLayout.LayoutParams ?: return@runOnUiThread
            params.height = newHeight
            container.layoutParams = params
            container.requestLayout()
        }
    }

    /**
     * Only forwards to the interface's default implementation.
     */
    override fun onRecordingParticipantsClicked(url: String) {
        super.onRecordingParticipantsClicked(url)
    }

    /**
     * Converts the timestamp string to milliseconds with DateUtils. The haptic tick, seek and play
     * happen only when a player exists.
     */
    override fun onTranscriptItemClicked(time: String) {
        val convertedTime = DateUtils.convertStringTimestampToMillis(time)
        if (fragment.exoPlayer != null) {
            fragment.transcriptView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            fragment.exoPlayer?.seekTo(convertedTime)
            fragment.exoPlayer?.play()
        }
    }

    /**
     * Empty content creates nothing. Otherwise the new note goes to the current note's notebook,
     * or to the default notebook when the fragment has no note. A sync command is then sent for
     * the new note's id and a toast confirms it.
     */
    override fun onNewNoteCreated(content: String, title: String) {
        if (content.isNotEmpty()) {
            val notebookId: Long = fragment.mZNote?.notebookId ?: fragment.zNoteDataHelper.defaultNotebookId
            val newZNote: ZNote = fragment.functionalHelper.createTextNote(notebookId, 0, content, title)
            fragment.isRefreshNoteList = true
            fragment.sendSyncCommand(
                338,
                newZNote.id.toLong()
            )
            android.widget.Toast.makeText(
                fragment.context,
                R.string.text_note_created_notebook,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showProgress() {
        fragment.showProgressDialog()
    }

    override fun hideProgress() {
        fragment.hideProgressDialog()
    }

    override fun onRequestTranscriptRefetch(resourceId: Long) {
        fragment.zSyncVM.requestTranscriptRefetch(resourceId)
    }

    /**
     * Returns without doing anything when there is no note or the note has no resources. Otherwise
     * the first resource is linked back to the current note before transcription restarts with the
     * chosen type.
     */
    override fun onTranscriptReinitiateClicked(type: TranscriptType) {
        val zNote = fragment.mZNote ?: return
        if (zNote.resources.isEmpty()) return
        val resource = zNote.resources.get(0)
        fragment.mZNote?.let { resource.zNote = it }
        fragment.initTranscript(resource, type, true)
    }

    override fun showSummaryErrorAlert(message: String, onAck: () -> Unit) {
        // Returns early when the fragment is detached or has no context, because requireActivity
        // would throw then. onAck is handed to the alert's listener.
        if (!fragment.isAdded || fragment.context == null) return
        fragment.requireActivity().runOnUiThread {
            CustomAlert(fragment.requireActivity()).apply {
                setCustomMessage(message)
                setCancelable(true)
                setDialogCancelable(true)
                setPositiveBtnCaption(fragment.getString(R.string.COM_NOTEBOOK_OK))
                setCustomAlertListener(VideoResourceFragmentSmartTranscriptAlertListener(onAck))
            }.showAlertDialog(fragment.requireActivity())
        }
    }

    /**
     * Opens the sheet through PaidUtils with the fragment's activity and that activity's fragment
     * manager, passing null for the fourth argument.
     */
    override fun showPaidFeatureBottomSheet(featureId: String, paidUtilCallback: PaidUtils.PaidUtilImpl) {
        PaidUtils.showPaidFeaturesBottomSheet(
            fragment.mActivity,
            fragment.mActivity.supportFragmentManager,
            featureId,
            null,
            paidUtilCallback
        )
    }
}
