/*
 * Implements the smart transcript view's callbacks for the audio note fragment, turning transcript
 * events into fragment actions. These actions are playback seeks, drag-driven layout changes,
 * entering and leaving transcript edit mode, progress and error dialogs, paid-feature prompts and
 * creating a text note from transcript content. Calls that may arrive off the UI thread, such as
 * the participants sheet and the error alert, are posted through runOnUiThread and checked again
 * when they run. Edit mode is a toggle. onEditSmartTranscriptClicked hides the waveform and
 * removes the transcript's top margin, and onExitEditModeAndSaveContent restores both and rebuilds
 * the transcript content.
 */
package com.zoho.notebook.fragments;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtilsKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.transcript.RecordingParticipantsBottomSheet;
import com.zoho.notebook.transcript.SmartTranscriptViewProvider;
import com.zoho.notebook.transcript.TranscriptType;
import com.zoho.notebook.transcript.ZSmartTranscriptCallback;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.widgets.CustomAlert;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class AudioNoteFragment$2 implements ZSmartTranscriptCallback {
    final AudioNoteFragment audioNoteFragment;

    public AudioNoteFragment$2(AudioNoteFragment audioNoteFragment) {
        this.audioNoteFragment = audioNoteFragment;
    }

    @Override
    public void onTranscriptItemClicked(String timestamp) {
        long timestampMs = DateUtils.convertStringTimestampToMillis(timestamp);

        // Taps are ignored until the player reports it is prepared, so no seek reaches a player
        // that is not ready.
        if (!this.audioNoteFragment.mediaPlayerReady) return;
        audioNoteFragment.transcript.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        audioNoteFragment.seekPlaybackTo(timestampMs);

        // The label splits the offset into hours, minutes and seconds. 3725000 ms gives 1, 2 and 5
        // and shows "01 : 02 : 05", while 125000 ms has no hours and shows "02 : 05".
        // Locale.ENGLISH keeps ASCII digits whatever the device language.
        long hours = TimeUnit.MILLISECONDS.toHours(timestampMs);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timestampMs) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timestampMs) % 60;

        if (hours > 0L){
            audioNoteFragment.mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", hours, minutes, seconds));
        } else {
            audioNoteFragment.mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d" , minutes, seconds));
        }
    }

    @Override
    public void onRecordingParticipantsClicked(String zsoid) {
        // Nothing is shown when the activity is missing or no id is given; otherwise the sheet is
        // opened on the UI thread.
        if (audioNoteFragment.getActivity() != null) {
            if (zsoid != null) {
                audioNoteFragment.getActivity().runOnUiThread(() -> handleRecordingParticipantsClicked(zsoid));
            }
        }

    }

    private void handleRecordingParticipantsClicked(String zsoid) {
        // Checked again because the fragment may have been detached between posting and running.
        if (audioNoteFragment.isAdded() && audioNoteFragment.getActivity() != null) {
            RecordingParticipantsBottomSheet.Companion.show(audioNoteFragment.getActivity().getSupportFragmentManager(),
                    zsoid);
        }
    }

    @Override
    public void onRequestTranscriptRefetch(long lastModifiedTime) {
        // Without the sync view model the refetch request is dropped.
        if (audioNoteFragment.zSyncVM != null) {
            audioNoteFragment.zSyncVM.requestTranscriptRefetch(lastModifiedTime);
        }
    }

    @Override
    public void onDragProgress(float progress) {
        // Each drag step stores its progress and re-weights the layout to match.
        audioNoteFragment.currentDragProgress = progress;
        audioNoteFragment.updateLayoutWeightsForDrag(progress);
    }

    @Override
    public void onDragEnd(boolean isEditMode) {
        // Being in edit mode when the drag is released collapses the layout, otherwise it expands;
        // the stored progress then goes back to 0.
        if (isEditMode) {
            audioNoteFragment.animateToCollapsedState();
        } else {
            audioNoteFragment.animateToExpandedState();
        }
        audioNoteFragment.currentDragProgress = 0f;
    }

    @Override
    public void onTranscriptReinitiateClicked(TranscriptType transcriptType) {
        if (audioNoteFragment.mZNote != null) {
            // The transcript is restarted for the note's first resource with the chosen type.
            AudioNoteFragmentExtensionKt.initTranscript(audioNoteFragment, audioNoteFragment.mZNote.getResources().get(0), transcriptType, true);
        }
    }

    @Override
    public void hideProgress() {
        audioNoteFragment.hideProgressDialog();
    }

    @Override
    public void showProgress() {
        audioNoteFragment.showProgressDialog();
    }

    @Override
    public void showSummaryErrorAlert(String msg, Function0<Unit> onAck) {
        if (audioNoteFragment.getActivity() != null) {
            // Without an acknowledgement callback no dialog is shown, so the caller is never left
            // waiting on one.
            if (onAck != null) {
                audioNoteFragment.getActivity().runOnUiThread(() -> showSummaryErrorAlertDialog(msg, onAck));
            }
        }
    }

    private void showSummaryErrorAlertDialog(String msg, Function0 onAck) {
        CustomAlert customAlert = new CustomAlert(audioNoteFragment.getActivity());
        customAlert.setCustomMessage(msg);
        // The dialog can be cancelled, so OK, cancel and dismiss all reach AudioNoteFragment$2$1,
        // which runs onAck exactly once among them.
        customAlert.setCancelable(true);
        customAlert.setDialogCancelable(true);
        customAlert.setPositiveBtnCaption(this.audioNoteFragment.getString(R.string.COM_NOTEBOOK_OK));
        customAlert.setCustomAlertListener(new AudioNoteFragment$2$1(this, onAck));
        customAlert.showAlertDialog(audioNoteFragment.getActivity());
    }

    @Override
    public void showPaidFeatureBottomSheet(String featureName, PaidUtils.PaidUtilImpl paidUtilImpl) {
        // With a null feature name or helper, no paid-feature sheet is shown.
        if (featureName != null && paidUtilImpl != null) {
            PaidUtils.showPaidFeaturesBottomSheet(this.audioNoteFragment.mActivity, this.audioNoteFragment.mActivity.getSupportFragmentManager(),
                    featureName, null, paidUtilImpl, true,
                    "PURCHASE", "NoteBookIA");
        }
    }

    @Override
    public void onEditSmartTranscriptClicked() {
        AudioNoteFragmentExtensionKt.setIsInTranscriptEditMode(audioNoteFragment, true);
        // Edit mode hides the waveform area and zeroes the transcript's top margin so the editor
        // takes that space.
        audioNoteFragment.waveContainerTopView.setVisibility(View.GONE);
        audioNoteFragment.waveContainer.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) audioNoteFragment.transcript.getLayoutParams();
        params.topMargin = 0;
        audioNoteFragment.transcript.setLayoutParams(params);
    }

    @Override
    public void onExitEditModeAndSaveContent() {
        audioNoteFragment.waveContainerTopView.setVisibility(View.VISIBLE);
        audioNoteFragment.waveContainer.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) audioNoteFragment.transcript.getLayoutParams();
        // The margin goes back to 32 dp, converted to pixels, above the transcript.
        params.topMargin = DisplayUtilsKt.dpToPx(32);
        audioNoteFragment.transcript.setLayoutParams(params);

        // The edit flag is cleared before setContent, which reads it, so the transcript is rebuilt
        // in read mode from the note's first resource.
        AudioNoteFragmentExtensionKt.setIsInTranscriptEditMode(audioNoteFragment, false);

        if (audioNoteFragment.mZNote != null && !audioNoteFragment.mZNote.getResources().isEmpty()) {
            SmartTranscriptViewProvider.setContent(audioNoteFragment.transcript, audioNoteFragment.mZNote,
                    audioNoteFragment.mZNote.getResources().get(0),
                    audioNoteFragment.getCurrentPositionLiveData(),
                    audioNoteFragment.smartTranscriptCallback,
                    AudioNoteFragmentExtensionKt.isInTranscriptEditMode(audioNoteFragment),
                    audioNoteFragment.mZNote.getColor());
        }
    }

    @Override
    public void onNewNoteCreated(String title, String body) {
        // An empty title creates nothing; title is expected to be non-null.
        if (!title.isEmpty()) {
            long notebookId;
            // The new note goes into the current note's notebook, or into the default notebook
            // when no note is loaded.
            if (audioNoteFragment.mZNote != null) {
                notebookId = audioNoteFragment.mZNote.getNotebookId();
            } else {
                notebookId = audioNoteFragment.getZNoteDataHelper().getDefaultNotebookId();
            }

            ZNote note = audioNoteFragment.getFunctionalHelper().createTextNote(notebookId, 0, title, body);

            // After creation the note list is flagged for refresh and a sync command is sent for
            // the new note's id, then a confirmation toast is shown.
            audioNoteFragment.setRefreshNoteList(true);
            audioNoteFragment.sendSyncCommand(338, note.getId());
            Toast.makeText(audioNoteFragment.getContext(), R.string.text_note_created_notebook, Toast.LENGTH_SHORT).show();
        }
    }
}
