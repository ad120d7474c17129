/*
 * Receives the result of processing a picked or recorded file and turns it into a note according
 * to the file type: image, contact card, audio, recorded video, imported note or generic file.
 * Audio and video in unsupported formats are not saved. Instead their duration is read and checked
 * against the paid-plan limit, and a toast is posted on the UI thread: a premium tip when the
 * duration is over the limit, a generic error otherwise. Analytics events are logged for each
 * created note type.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class NoteCardActivity$31 extends ProcessStatusListener {
    /**
     * Shared intent: it is read for isRecordedVideo and its data URI, and the image branch adds an
     * extra to it before passing it on.
     */
    final Intent data;
    final NoteCardActivity noteCardActivity;

    public NoteCardActivity$31(NoteCardActivity noteCardActivity, Intent intent) {
        this.noteCardActivity = noteCardActivity;
        this.data = intent;
    }

    @Override
    public void onProcessFinished(@Nullable Object obj) {
        // A null result is dropped without any message.
        if (obj != null) {
            String filePath = (String) obj;
            // An empty path or the FILE_SIZE_EXCEED sentinel creates nothing here; that sentinel
            // is also the error that onError logs without a toast.
            if (!(TextUtils.isEmpty(filePath) || filePath.equalsIgnoreCase("FILE_SIZE_EXCEED"))) {
                long audioDuration;
                ZNote note;
                // The checks run in this order, so a video without the isRecordedVideo extra fails
                // the video test, then the imported-note test, and ends in the generic file
                // branch.
                if (FileCardUtils.isImageFile(filePath)) {
                    // The extra is added to the shared intent before it is handed to image
                    // processing.
                    this.data.putExtra("selectImageFromFile", true);
                    NoteCardActivity._$$Nest$mimageProcessFromCameraOrHandDraw(this.noteCardActivity, this.data);
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_IMAGE", "CREATE");
                } else if (FileCardUtils.isVcfFile(filePath)) {
                    // Uses the activity's notebookId and current noteGroup id.
                    note = this.noteCardActivity.getFunctionalHelper().createContactCard(filePath, this.noteCardActivity.notebookId, this.noteCardActivity.noteGroup.getId());
                    // The note goes to the list before the null check, which guards only the
                    // private-share event.
                    this.noteCardActivity.addNoteToList(note);
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CONTACT", "CREATE");
                    // The extra event is logged only when the note or one of its parents is shared
                    // with the user.
                    if (note != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
                        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_CREATE);
                    }
                } else if (FileCardUtils.isAudioFile(filePath)) {
                    if (FileCardUtils.isSupportedAudioFile(filePath)) {
                        note = this.noteCardActivity.getFunctionalHelper().createAudioNote(this.noteCardActivity.notebookId, this.noteCardActivity.noteGroup.getId(), filePath);
                        this.noteCardActivity.addNoteToList(note);
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_AUDIO", "CREATE");
                        if (note != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
                            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_NOTE_CREATE);
                        }
                    } else {
                        // Duration in milliseconds, compared directly with the value of
                        // getAudioDurationLimit(true).
                        audioDuration = FileCardUtils.getDurationInMilliseconds(new File(filePath));
                        if (audioDuration > NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(true)) {
                            // The tip is given the raw millisecond value; for example 95000 is
                            // shown as "95000".
                            this.noteCardActivity.runOnUiThread(new NoteCardActivity$$ExternalSyntheticLambda2(audioDuration, 1, this));
                        } else {
                            // Unsupported format within the limit: a generic error toast is shown
                            // and no note is created.
                            this.noteCardActivity.runOnUiThread(new NoteCardActivity$31$$ExternalSyntheticLambda1(this, 0));
                        }
                    }
                } else if (this.data.getBooleanExtra("isRecordedVideo", false) && FileCardUtils.isVideoFile(filePath)) {
                    if (FileCardUtils.isSupportedVideoFile(filePath)) {
                        Analytics.INSTANCE.logEvent(ZAEvents.note_video.CREATE);
                        NoteCardActivity._$$Nest$maddFileProcess(this.noteCardActivity, filePath, this.data);
                    } else {
                        // The same variable is reused for the video duration, compared against the
                        // video limit.
                        audioDuration = FileCardUtils.getDurationInMilliseconds(new File(filePath));
                        if (audioDuration > NoteBookApplication.getInstance().getPaidFrameworkUtils().getVideoDurationLimit(true)) {
                            // The video tip works the duration out again, in seconds, from the
                            // file itself instead of reusing this value.
                            this.noteCardActivity.runOnUiThread(new IAActivity$$ExternalSyntheticLambda12(5, this, filePath));
                        } else {
                            this.noteCardActivity.runOnUiThread(new NoteCardActivity$31$$ExternalSyntheticLambda1(this, 1));
                        }
                    }
                } else if (FileCardUtils.isZNoteFile(filePath)) {
                    // Both the local path and the intent's original data URI are passed along.
                    this.noteCardActivity.importZNote(filePath, this.data.getData());
                } else {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_FILE", "CREATE");
                    NoteCardActivity._$$Nest$maddFileProcess(this.noteCardActivity, filePath, this.data);
                }
            }
        }
    }

    @Override
    public void onError(@NotNull String error) {
        // FILE_SIZE_EXCEED is only logged; every other error also shows a short generic toast (0
        // is Toast.LENGTH_SHORT).
        if (!error.equals("FILE_SIZE_EXCEED")) {
            Toast.makeText(this.noteCardActivity, R.string.something_wrong, 0).show();
        }
        Log.d("Error File card", error);
    }

    // Entry points used by the shared lambda classes on the UI thread.
    public static void $r8$lambda$g7Oc0dLO0foQLsoyGSx1FVCkwSU(NoteCardActivity$31 listener, long audioDuration) {
        listener.showAudioPremiumTip(audioDuration);
    }

    public static void $r8$lambda$qSLgN6sQmmXfsaVU8IBR_IqyLlM(NoteCardActivity$31 listener) {
        listener.showAudioError();
    }

    public static void $r8$lambda$AB8IvdhmuGwZimIX1giLPdrPbOk(NoteCardActivity$31 listener, String filePath) {
        listener.showVideoPremiumTip(filePath);
    }

    public static void $r8$lambda$p_HBDkQ9a_sI7AXmThTppoRHATI(NoteCardActivity$31 listener) {
        listener.showVideoError();
    }

    private void showAudioPremiumTip(long audioDuration) {
        Toast.makeText(this.noteCardActivity, this.noteCardActivity.getResources().getString(R.string.audio_premium_tip, new Object[]{String.valueOf(audioDuration)}), 0).show();
    }

    private void showAudioError() {
        Toast.makeText(this.noteCardActivity, R.string.something_wrong, 0).show();
    }

    private void showVideoPremiumTip(String filePath) {
        Toast.makeText(this.noteCardActivity, this.noteCardActivity.getResources().getString(R.string.video_premium_tip, new Object[]{String.valueOf(FileCardUtils.getDurationInSeconds(new File(filePath)))}), 0).show();
    }

    private void showVideoError() {
        Toast.makeText(this.noteCardActivity, R.string.something_wrong, 0).show();
    }
}
