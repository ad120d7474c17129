/*
 * Forwards cloud sync callbacks to the fragment held in noteFragment, acting mostly when an event
 * concerns the note in its mZNote field. Most note handlers first compare the incoming note's id
 * with mZNote, and several also require m$1 with "note/mixed", before touching fragment state such
 * as mCommitedNote, mVersionNote, mCommitCount and isFirstCommit. The fragment's read, read-only
 * and versions flags then choose between alerts, snack bars, progress-dialog changes and editor
 * refreshes. Some handlers post their work through mActivity.runOnUiThread, while others call the
 * fragment directly.
 */
package com.zoho.notebook.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.widgets.DeleteAlert;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class AddNoteFragment$5 extends com.zoho.notebook.nb_data.CloudAdapter {
    /**
     * Fragment that receives every forwarded event; all state read or written here lives on it,
     * and this adapter keeps no state of its own.
     */
    final AddNoteFragment noteFragment;

    public AddNoteFragment$5(AddNoteFragment fragment) {
        this.noteFragment = fragment;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onError(int actionId, int errorCode, Object extras) {
        // Action 1081 with error 341 is handled on its own. The user sees a toast, and the
        // fragment closes through finishOnDelete with the current note, its link-card flag and its
        // screen helper, skipping the generic error handler below.
        if (actionId == 1081 && errorCode == 341) {
            android.widget.Toast.makeText(this.noteFragment.mActivity, R.string.something_wrong, android.widget.Toast.LENGTH_SHORT).show();
            AddNoteFragment addNoteFragment = this.noteFragment;
            addNoteFragment.finishOnDelete(addNoteFragment.mZNote, true, addNoteFragment.isLinkCard, addNoteFragment.getScreenHelper());
            return true;
        }
        // Every other error first goes through ErrorHandleViewHelper, with extras turned into text
        // by String.valueOf, so a null extras arrives as the string "null".
        new ErrorHandleViewHelper(this.noteFragment.mActivity).handle(actionId, String.valueOf(extras));
        // For action 700 on a note that exists but is not yet downloaded, the progress dialog is
        // shown instead of hidden. A null mZNote or an already downloaded note falls through to
        // the hiding branches below.
        if (!(actionId != 700 || this.noteFragment.mZNote == null || this.noteFragment.mZNote.isDownloaded())) {
            this.noteFragment.showProgressDialog();
            return true;
        }
        if (actionId == 2004) {
            this.noteFragment.hideProgressDialog();
            // The toast is skipped while the activity is finishing, but the dialog is hidden
            // either way.
            if (!this.noteFragment.mActivity.isFinishing()) {
                android.widget.Toast.makeText(this.noteFragment.mActivity, R.string.something_wrong, android.widget.Toast.LENGTH_SHORT).show();
            }
        } else {
            this.noteFragment.hideProgressDialog();
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteAutoSave(com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        // An auto-save of the open mixed note only copies its remote id onto mZNote. A null note
        // on either side, a different id or a failed m$1 check leaves the fragment untouched.
        if (!(mZNote == null || this.noteFragment.mZNote == null || !mZNote.getId().equals(this.noteFragment.mZNote.getId()) || !ContentUtil$$ExternalSyntheticOutline0.m$1(mZNote, "note/mixed"))) {
            this.noteFragment.mZNote.setRemoteId(mZNote.getRemoteId());
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteCommit(com.zoho.notebook.nb_data.zusermodel.ZNote committedNote) {
        // Both committedNote and mZNote must be non-null here, since their ids are read before any
        // check.
        if (committedNote.getId().equals(this.noteFragment.mZNote.getId()) && ContentUtil$$ExternalSyntheticOutline0.m$1(committedNote, "note/mixed")) {
            // The latest matching commit is stored on the fragment whichever branch runs below.
            this.noteFragment.mCommitedNote = committedNote;
            // The first commit notifies the user; later ones only flag that a commit is available
            if (this.noteFragment.isReadMode && !this.noteFragment.isUpdateOnVersions) {
                // A snack bar is shown when the first commit is still pending; later commits only
                // bump mCommitCount.
                if (this.noteFragment.isFirstCommit) {
                    this.noteFragment.showSyncSnackBar(committedNote, false);
                    this.noteFragment.isFirstCommit = false;
                    if (this.noteFragment.mCommitCount == 0) {
                        this.noteFragment.mCommitCount = 0;
                    }
                    return true;
                }
                // Example: after the first commit has cleared isFirstCommit with mCommitCount at
                // 0, the next commit raises it to 1. That is above 0, so the editor is told a
                // newer commit is available.
                this.noteFragment.mCommitCount = this.noteFragment.mCommitCount + 1;
                if (this.noteFragment.mCommitCount > 0) {
                    this.noteFragment.mWebEditorView.setNoteCommitAvailable(true);
                }
            } else if (!this.noteFragment.isFirstCommit && this.noteFragment.mCommitCount != 0) {
                // Outside plain read mode, or while updating on versions, the counter only grows
                // once the first commit has passed and the count is already non-zero. For example,
                // 2 becomes 3 and the editor flag is set.
                this.noteFragment.mCommitCount = this.noteFragment.mCommitCount + 1;
                if (this.noteFragment.mCommitCount > 0) {
                    this.noteFragment.mWebEditorView.setNoteCommitAvailable(true);
                }
            } else {
                // Reached on the first commit, or whenever the count is still 0. The commit-update
                // alert is shown and isFirstCommit is cleared; with the count at 0, later commits
                // land here again, because nothing in this branch raises it.
                this.noteFragment.showCommitUpdateAlert();
                this.noteFragment.isFirstCommit = false;
                if (this.noteFragment.mCommitCount == 0) {
                    this.noteFragment.mCommitCount = 0;
                }
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteDownload(final int resCode, com.zoho.notebook.nb_data.zusermodel.ZNote zNote) {
        // Download results with no note, or while the fragment holds no note, are ignored and
        // report true.
        if (zNote == null || this.noteFragment.mZNote == null) {
            return true;
        }
        // handleDownloadNote is posted to the UI thread, and the method returns false at once,
        // before that work runs.
        this.noteFragment.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noteFragment.handleDownloadNote(resCode, zNote);
            }
        });
        return false;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteShareCreate(int code, com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        // The progress dialog is hidden only when the shared note is already downloaded; the share
        // data in the bottom sheet is refreshed in every case.
        if (mZNote.isDownloaded()) {
            this.noteFragment.hideProgressDialog();
        }
        this.noteFragment.updateBottomSheetWithShareData();
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteShareDelete(com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        // Events for another note return false and do nothing. mZNote must be non-null for this
        // comparison.
        if (!mZNote.getId().equals(this.noteFragment.mZNote.getId())) {
            return false;
        }
        com.zoho.notebook.nb_core.log.Log.d("Note share delete", "Called");
        // Once the fragment has handled the share removal, the callback saves the mixed note.
        this.noteFragment.handleShareNoteDelete(mZNote, new Function0<Unit>() {

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                noteFragment.saveMixedNote();
                return null;
            }
        });
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteShareUpdate(int c, com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        if (!mZNote.getId().equals(this.noteFragment.mZNote.getId())) {
            return false;
        }
        // For a note shared with the current user, the progress dialog is hidden and a shared-link
        // toast is shown; otherwise the change is only logged. Both paths then run
        // handleSharePermissionUpdate.
        if (!this.noteFragment.getPrivateShareDataHelper().isNoteSharedWithMe(mZNote.getId())) {
            com.zoho.notebook.nb_core.log.Log.d("Notes", "Share permission updated");
        } else {
            this.noteFragment.getProgressDialog().hide();
            android.widget.Toast.makeText(this.noteFragment.mActivity, R.string.shared_link_update, android.widget.Toast.LENGTH_SHORT).show();
        }
        // The fragment's own mZNote, not the incoming copy, is handed over, with saveMixedNote as
        // the follow-up.
        this.noteFragment.handleSharePermissionUpdate(this.noteFragment.mZNote, new Function0<Unit>() {

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                noteFragment.saveMixedNote();
                return null;
            }
        });
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteSync(final com.zoho.notebook.nb_data.zusermodel.ZNote mZNote, int smt) {
        // Any sync event, whatever its note or smt value, hides the progress dialog on the UI
        // thread.
        this.noteFragment.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noteFragment.hideProgressDialog();
            }
        });
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteTrash(com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        // Only the trashed state is copied, and only when the event is for the open note.
        if (mZNote != null && this.noteFragment.mZNote != null && mZNote.getId().equals(this.noteFragment.mZNote.getId())) {
            this.noteFragment.mZNote.setTrashed(mZNote.getTrashed());
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteUpdate(com.zoho.notebook.nb_data.zusermodel.ZNote updatedNote, final com.zoho.notebook.nb_data.zusermodel.VersionNote mVersionNote) {
        // Only updates for the open mixed note count. mVersionNote is stored before the mode
        // decides how the user is told.
        if (!(updatedNote == null || this.noteFragment.mZNote == null || !updatedNote.getId().equals(this.noteFragment.mZNote.getId()) || !ContentUtil$$ExternalSyntheticOutline0.m$1(updatedNote, "note/mixed"))) {
            this.noteFragment.mVersionNote = mVersionNote;
            // While editing (neither read nor read-only) or while updating on versions, the update
            // alert is shown. Otherwise a conflicted note is refreshed through the data helper and
            // reloaded before the conflict alert is posted to the UI thread, and a plain update
            // only shows the sync snack bar.
            if ((!this.noteFragment.isReadMode && !this.noteFragment.isReadOnlyMode) || this.noteFragment.isUpdateOnVersions) {
                this.noteFragment.showUpdateAlert(mVersionNote);
            } else if (updatedNote.getConflicted()) {
                this.noteFragment.getZNoteDataHelper().refreshNote(this.noteFragment.mZNote);
                this.noteFragment.reloadNoteContents();
                this.noteFragment.mActivity.runOnUiThread(new Runnable() {

                    public final void run() {
                        noteFragment.showDataConflictAlert();
                    }
                });
            } else {
                this.noteFragment.showSyncSnackBar(updatedNote, false);
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteWriteLockRejected(com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        // Returns true only when the rejected lock belongs to the open mixed note; in every other
        // case it returns false and takes no other action.
        return mZNote != null && this.noteFragment.mZNote != null && mZNote.getId().equals(this.noteFragment.mZNote.getId()) && ContentUtil$$ExternalSyntheticOutline0.m$1(mZNote, "note/mixed");
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteWriteLockRemoved(com.zoho.notebook.nb_data.zusermodel.ZNote pZNote) {
        // A lock removal for any other note, or one failing m$1, marks that note's write lock as
        // revoked in the application-wide write-lock util. For the open mixed note, the fragment
        // switches to read mode instead. A null note does nothing, and every path returns true.
        if (pZNote == null || this.noteFragment.mZNote == null || !pZNote.getId().equals(this.noteFragment.mZNote.getId()) || !ContentUtil$$ExternalSyntheticOutline0.m$1(pZNote, "note/mixed")) {
            if (pZNote != null) {
                NoteBookBaseApplication.getInstance().getWriteLockUtil().writeLockRevoked(pZNote.getId());
            }
        } else {
            this.noteFragment.onReadMode(this.noteFragment.mZNote, null);
            return true;
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderCreate(com.zoho.notebook.nb_data.zusermodel.ZReminder pReminder) {
        // Reminder changes from sync reach the fragment only in read mode outside the versions
        // view. The base adapter's result is returned in every case.
        if (this.noteFragment.isReadMode && !this.noteFragment.isVersions()) {
            this.noteFragment.onCreateReminderFromSync(pReminder);
        }
        return super.onReminderCreate(pReminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderDelete(com.zoho.notebook.nb_data.zusermodel.ZReminder pReminder) {
        if (this.noteFragment.isReadMode && !this.noteFragment.isVersions()) {
            this.noteFragment.onDeleteReminderFromSync(pReminder);
        }
        return super.onReminderDelete(pReminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderDetailFetch(com.zoho.notebook.nb_data.zusermodel.ZReminder pReminder) {
        // A fetched reminder detail is applied the same way as an update.
        if (this.noteFragment.isReadMode && !this.noteFragment.isVersions()) {
            this.noteFragment.onUpdateReminderFromSync(pReminder);
        }
        return super.onReminderDetailFetch(pReminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderUpdate(com.zoho.notebook.nb_data.zusermodel.ZReminder pReminder) {
        if (this.noteFragment.isReadMode && !this.noteFragment.isVersions()) {
            this.noteFragment.onUpdateReminderFromSync(pReminder);
        }
        return super.onReminderUpdate(pReminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onResourceDownload(int resCode, com.zoho.notebook.nb_data.zusermodel.ZResource zResource, int resType) {
        // No note-id check is made here; each downloaded resource and its result code go straight
        // to the fragment.
        this.noteFragment.processDownloadedResource(zResource, resCode);
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onSavedToWriter(com.zoho.notebook.nb_data.zusermodel.ZNote zNote, final String writerURL) {
        // The progress dialog is hidden before any check, so it closes even when the result
        // belongs to another note.
        this.noteFragment.hideProgressDialog();
        if (!(this.noteFragment.mZNote == null || zNote == null || !zNote.getId().equals(this.noteFragment.mZNote.getId()))) {
            // A non-empty Writer URL brings up a dialog offering to open it; a null or empty URL
            // gets an error toast instead.
            if (!TextUtils.isEmpty(writerURL)) {
                new DeleteAlert(this.noteFragment.mActivity, this.noteFragment.mActivity.getString(R.string.copied_to_writer), this.noteFragment.mActivity.getString(R.string.GENERAL_TEXT_OPEN), this.noteFragment.mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {

                    @Override // com.zoho.notebook.widgets.DeleteAlert.DeleteAlertListener
                    public void onYes() {
                        try {
                            // Starting a VIEW intent can throw, for example when no app handles
                            // the URL. The exception is logged and an error toast is shown.
                            noteFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(writerURL)));
                        } catch (Exception e) {
                            Log.logException(e);
                            android.widget.Toast.makeText(noteFragment.getContext(), R.string.something_wrong, android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override // com.zoho.notebook.widgets.DeleteAlert.DeleteAlertListener
                    public void onNo() {
                    }
                });
            } else {
                android.widget.Toast.makeText(this.noteFragment.getContext(), R.string.something_wrong, android.widget.Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onTempResourceDownload(int resCode, ResourceDetail resourceDetail, int resType) {
        com.zoho.notebook.editor.WebNoteEditor webNoteEditor;
        // A null resourceDetail passes this note check but fails the next one, so nothing is
        // processed. Otherwise the detail's note id must equal the open note's remote id, not its
        // local id.
        if (!(this.noteFragment.mZNote == null || (resourceDetail != null && !resourceDetail.getNoteId().equals(this.noteFragment.mZNote.getRemoteId())))) {
            if (!(resourceDetail == null || (webNoteEditor = this.noteFragment.mWebEditorView) == null || TextUtils.isEmpty(webNoteEditor.getEditorContents()))) {
                // The editor's current contents are passed back in together with the detail and
                // the result code; an empty editor skips this step.
                this.noteFragment.mWebEditorView.processTempDownloadedResources(this.noteFragment.mWebEditorView.getEditorContents(), resourceDetail, resCode);
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onThumbDownloaded(int resCode, com.zoho.notebook.nb_data.zusermodel.ZNote zNote) {
        // Thumbnails are applied for every resource of the incoming note without checking that it
        // is the open note. A null or empty resource list does nothing.
        if (!(zNote == null || zNote.getResources() == null || zNote.getResources().size() <= 0)) {
            // One WebEditorHelper is built per event and reused for all resources of that note.
            WebEditorHelper webEditorHelper = new WebEditorHelper(this.noteFragment.mActivity);
            for (com.zoho.notebook.nb_data.zusermodel.ZResource zResource : zNote.getResources()) {
                webEditorHelper.processDownloadedEditorImage(this.noteFragment.mWebEditorView, zResource, resCode);
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onUpdateDuringVersion(com.zoho.notebook.nb_data.zusermodel.ZNote mZNote) {
        // Only while the fragment is updating on versions does an incoming update close the
        // progress dialog and reopen the versions view. The base adapter's answer is returned
        // either way.
        if (this.noteFragment.isUpdateOnVersions) {
            this.noteFragment.hideProgressDialog();
            this.noteFragment.onVersionsBtnClicked();
        }
        return super.onUpdateDuringVersion(mZNote);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onVersionDownload(TempNote tempNote, long eTime) {
        // Downloaded version content and its eTime go straight to the fragment, and the method
        // reports true.
        this.noteFragment.onVersionContentDownloaded(tempNote, eTime);
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onVersionFetch(APIVersionResponse apiVersionResponse) {
        // The version list response is handed to the fragment unchanged, and the method reports
        // true.
        this.noteFragment.processVersionResponse(apiVersionResponse);
        return true;
    }
}
