/*
 * Transcript callback linking the smart transcript view to its audio fragment. Drag events resize
 * and then snap the wave and transcript layout, item taps seek playback and rewrite the
 * elapsed-time text, and edit mode hides or restores the wave area. It also creates a text note
 * from generated content, forwards sync and refetch requests, and posts error alerts and
 * participant sheets to the UI thread. Most methods read or write the fragment's fields and views
 * directly, so those views must already exist.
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

class AudioResourceFragment$3 implements ZSmartTranscriptCallback {
    final AudioResourceFragment audioFragment;

    public static void $r8$lambda$f4Qr6LemK33g_qf1gtlOiRX_mVo(AudioResourceFragment$3 callback, String errorMessage, Function0 onAck) {
        callback.showSummaryErrorAlertDialog(errorMessage, onAck);
    }

    public static void $r8$lambda$rP9a2PWrvMwIluEIRwKp53WXnSQ(AudioResourceFragment$3 callback, String participants) {
        callback.showRecordingParticipants(participants);
    }

    public AudioResourceFragment$3(AudioResourceFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onDragProgress(float progress) {
        // The progress is kept on the fragment only while dragging and is reset to 0 on drag end,
        // after the snap animation is started.
        this.audioFragment.currentDragProgress = progress;
        this.audioFragment.updateLayoutWeightsForDrag(progress);
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onDragEnd(boolean isCollapsed) {
        if (isCollapsed) {
            this.audioFragment.animateToCollapsedState();
        } else {
            this.audioFragment.animateToExpandedState();
        }
        this.audioFragment.currentDragProgress = 0.0f;
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onTranscriptReinitiateClicked(TranscriptType type) {
        // Reinitiation is skipped silently when either the note or the resource is missing.
        if (this.audioFragment.mZNote != null && this.audioFragment.mZResource != null) {
            AudioResourceFragmentExtensionKtKt.initTranscript(this.audioFragment, this.audioFragment.mZResource, type, true);
        }
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onNewNoteCreated(String title, String bodyContent) {
        // A null or empty title creates nothing, and a null body becomes an empty string. The note
        // goes into the current note's notebook, or into the default notebook when there is no
        // current note.
        if (title != null && !title.isEmpty()) {
            long notebookId = this.audioFragment.mZNote != null ? this.audioFragment.mZNote.getNotebookId().longValue() : this.audioFragment.getZNoteDataHelper().getDefaultNotebookId();
            String content = bodyContent != null ? bodyContent : "";
            ZNote zNote2 = this.audioFragment.getFunctionalHelper().createTextNote(notebookId, 0L, title, content);
            if (zNote2 != null) {
                // Sync and the toast happen only when creation returned a note.
                this.audioFragment.sendSyncCommand(338, zNote2.getId().longValue());
                Toast.makeText(this.audioFragment.getContext(), R.string.text_note_created_notebook, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void showSummaryErrorAlert(String errorMessage, Function0<Unit> onAck) {
        // Without an activity or an acknowledgement callback no alert is shown, and onAck is never
        // called.
        if (this.audioFragment.getActivity() != null && onAck != null) {
            this.audioFragment.getActivity().runOnUiThread(() -> showSummaryErrorAlertDialog(errorMessage, onAck));
        }
    }

    private void showSummaryErrorAlertDialog(String errorMessage, final Function0<Unit> onAck) {
        final CustomAlert alert = new CustomAlert(this.audioFragment.getActivity());
        alert.setCustomMessage(errorMessage);
        alert.setCancelable(true);
        alert.setDialogCancelable(true);
        alert.setPositiveBtnCaption(this.audioFragment.getString(R.string.COM_NOTEBOOK_OK));
        // The listener calls onAck on OK, dismiss and cancel alike, so the caller is acknowledged
        // however the alert closes.
        alert.setCustomAlertListener(new AudioResourceFragment$3$1(this, onAck));
        alert.showAlertDialog(this.audioFragment.getActivity());
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void showPaidFeatureBottomSheet(String noteId, PaidUtils.PaidUtilImpl paidFeatureImpl) {
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void showProgress() {
        this.audioFragment.showProgressDialog();
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void hideProgress() {
        this.audioFragment.hideProgressDialog();
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onTranscriptItemClicked(String timestamp) {
        // Taps are ignored until the player is prepared, so no seek is sent to an unready player.
        long timeStampMillis = DateUtils.convertStringTimestampToMillis(timestamp);
        if (!this.audioFragment.mediaPlayerReady) {
            return;
        }
        this.audioFragment.transcript.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        this.audioFragment.seekPlaybackTo(timeStampMillis);
        // 3725000 ms gives 1 h, 2 min and 5 s, shown as "01 : 02 : 05"; 125000 ms gives 0 h, so
        // only "02 : 05" appears.
        long hourTime = TimeUnit.MILLISECONDS.toHours(timeStampMillis);
        long minTime = TimeUnit.MILLISECONDS.toMinutes(timeStampMillis) % 60;
        long durationSec = TimeUnit.MILLISECONDS.toSeconds(timeStampMillis) % 60;
        if (hourTime > 0) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device language.
            this.audioFragment.mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", Long.valueOf(hourTime), Long.valueOf(minTime), Long.valueOf(durationSec)));
        } else {
            this.audioFragment.mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d", Long.valueOf(minTime), Long.valueOf(durationSec)));
        }
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onRecordingParticipantsClicked(String resourceId) {
        // A null id shows nothing. The posted task also skips the sheet if the fragment has been
        // detached by the time it runs.
        if (this.audioFragment.getActivity() != null && resourceId != null) {
            this.audioFragment.getActivity().runOnUiThread(() -> showRecordingParticipants(resourceId));
        }
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onRequestTranscriptRefetch(long resourceId) {
        // Without a sync view model the refetch request is dropped.
        if (this.audioFragment.zSyncVM != null) {
            this.audioFragment.zSyncVM.requestTranscriptRefetch(resourceId);
        }
    }

    private void showRecordingParticipants(String participants) {
        if (this.audioFragment.isAdded() && this.audioFragment.getActivity() != null) {
            RecordingParticipantsBottomSheet.Companion.show(this.audioFragment.getActivity().getSupportFragmentManager(), participants);
        }
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onEditSmartTranscriptClicked() {
        // Edit mode is set first; then the wave views are made GONE and the transcript's top
        // margin drops to 0, so it fills the freed space.
        AudioResourceFragmentExtensionKtKt.setIsInTranscriptEditMode(this.audioFragment, true);
        this.audioFragment.waveContainerTopView.setVisibility(View.GONE);
        this.audioFragment.waveContainer.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.audioFragment.transcript.getLayoutParams();
        params.topMargin = 0;
        this.audioFragment.transcript.setLayoutParams(params);
    }

    @Override // com.zoho.notebook.transcript.ZSmartTranscriptCallback
    public void onExitEditModeAndSaveContent() {
        this.audioFragment.waveContainerTopView.setVisibility(View.VISIBLE);
        this.audioFragment.waveContainer.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.audioFragment.transcript.getLayoutParams();
        // Restores the 32 dp top margin, undoing the edit-mode change.
        params.topMargin = DisplayUtilsKt.dpToPx(32);
        this.audioFragment.transcript.setLayoutParams(params);
        // The flag is cleared before setContent, so the transcript is rebuilt in read mode with
        // the current playback-position feed and color.
        AudioResourceFragmentExtensionKtKt.setIsInTranscriptEditMode(this.audioFragment, false);
        SmartTranscriptViewProvider.setContent(this.audioFragment.transcript, this.audioFragment.mZNote, this.audioFragment.mZResource, this.audioFragment.getCurrentPositionLiveData(), this.audioFragment.smartTranscriptCallback, AudioResourceFragmentExtensionKtKt.getIsInTranscriptEditMode(this.audioFragment), this.audioFragment.mColor);
    }
}
