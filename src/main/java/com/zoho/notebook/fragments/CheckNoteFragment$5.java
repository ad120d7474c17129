/*
 * Receives cloud and sync callbacks for an open check note and applies those that match the
 * fragment's mZNote. Note-scoped handlers compare ids and leave other notes alone; the commit and
 * update handlers choose between a snackbar, an alert or counting pending commits based on
 * isReadMode and isUpdateOnVersions. Reminder handlers change the fragment only in read mode, then
 * return CloudAdapter's result. Version callbacks fill mVersions page by page. Several handlers
 * read mZNote without a null check, so they assume a note is open.
 */
package com.zoho.notebook.fragments;

import android.view.View;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;

import java.util.Collections;

class CheckNoteFragment$5 extends CloudAdapter {
    final CheckNoteFragment this$0;

    public CheckNoteFragment$5(CheckNoteFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Target of a method reference so onNoteUpdate can post the conflict alert with runOnUiThread.
     */
    private void showDataConflictAlertForSync() {
        this.this$0.showDataConflictAlert();
    }

    public boolean onError(int type, int errorCode, Object message) {
        // The type 1081 with code 341 pair closes the screen through finishOnDelete and skips the
        // generic error handler below.
        if (1081 == type && 341 == errorCode) {
            Toast.makeText(this.this$0.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            this.this$0.finishOnDelete(this.this$0.mZNote, true, this.this$0.isLinkCard, this.this$0.getScreenHelper());
            return true;
        }
        // Type 700 keeps the progress dialog up while the open note is not yet downloaded; any
        // other case, such as type 700 for a downloaded note, hides it.
        if (type == 700 && this.this$0.mZNote != null && !this.this$0.mZNote.isDownloaded()) {
            this.this$0.showProgressDialog();
        } else {
            this.this$0.hideProgressDialog();
        }
        // The message must be a String here; the cast fails for any other type.
        new ErrorHandleViewHelper(this.this$0.mActivity).handle(type, (String) message, errorCode);
        return true;
    }

    public boolean onNoteAutoSave(ZNote note) {
        if (note.getId().equals(this.this$0.mZNote.getId())) {
            // Only the remote id is copied from the autosaved note; the local content is left
            // untouched.
            this.this$0.mZNote.setRemoteId(note.getRemoteId());
        }
        return true;
    }

    /**
     * In read mode outside versions, the first commit (or a zero count) shows a snackbar and
     * returns; later ones bump mCommitCount. For example, isFirstCommit false with count 2 gives
     * count 3 and isCommitAvailable true. Outside read mode a first commit shows the commit alert
     * instead.
     */
    public boolean onNoteCommit(ZNote note) {
        if (note.getId().equals(this.this$0.mZNote.getId())) {
            // Stored before branching so every path for this note keeps the newest commit.
            this.this$0.mCommitedNote = note;
            if (this.this$0.isReadMode && !this.this$0.isUpdateOnVersions) {
                if (this.this$0.isFirstCommit || this.this$0.mCommitCount == 0) {
                    this.this$0.showSyncSnackBar(note, true);
                    this.this$0.isFirstCommit = false;
                    if (this.this$0.mCommitCount == 0) {
                        this.this$0.mCommitCount = 0;
                    }
                    return true;
                }
                this.this$0.mCommitCount = this.this$0.mCommitCount + 1;
                if (this.this$0.mCommitCount > 0) {
                    this.this$0.isCommitAvailable = true;
                }
            } else if (!this.this$0.isFirstCommit && this.this$0.mCommitCount != 0) {
                this.this$0.mCommitCount = this.this$0.mCommitCount + 1;
                if (this.this$0.mCommitCount > 0) {
                    this.this$0.isCommitAvailable = true;
                }
            } else {
                this.this$0.showCommitUpdateAlert();
                this.this$0.isFirstCommit = false;
                if (this.this$0.mCommitCount == 0) {
                    this.this$0.mCommitCount = 0;
                }
            }
        }
        return true;
    }

    public boolean onNoteDownload(int type, ZNote note) {
        // Skips when either the incoming or the open note is null.
        if (!(note == null || this.this$0.mZNote == null)) {
            this.this$0.handleDownloadNote(note, type);
        }
        return true;
    }

    public boolean onNoteShareCreate(int type, ZNote note) {
        // Hides progress only for a downloaded note; the share data in the bottom sheet is
        // refreshed either way.
        if (note.isDownloaded()) {
            this.this$0.hideProgressDialog();
        }
        this.this$0.updateBottomSheetWithShareData();
        return true;
    }

    public boolean onNoteShareDelete(ZNote note) {
        if (!note.getId().equals(this.this$0.mZNote.getId())) {
            // Returns false for any other note, unlike most handlers here.
            return false;
        }
        Log.d("Note share delete", "Check note");
        // The callback leaves the screen with backPressed(false) if the delete handling runs it.
        this.this$0.handleShareNoteDelete(note, () -> {
            this.this$0.backPressed(false);
            return null;
        });
        return true;
    }

    public boolean onNoteShareUpdate(int type, ZNote note) {
        if (!note.getId().equals(this.this$0.mZNote.getId())) {
            return false;
        }
        // Hides the dialog through its own object rather than hideProgressDialog.
        this.this$0.getProgressDialog().hide();
        Toast.makeText(this.this$0.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show();
        this.this$0.handleSharePermissionUpdate(this.this$0.mZNote, () -> {
            this.this$0.backPressed(false);
            return null;
        });
        return true;
    }

    public boolean onNoteTrash(ZNote note) {
        // Copies only the trashed flag, and only for the open note.
        if (note.getId().equals(this.this$0.mZNote.getId())) {
            this.this$0.mZNote.setTrashed(note.getTrashed());
        }
        return true;
    }

    public boolean onNoteUpdate(ZNote note, VersionNote versionNote) {
        if (note.getId().equals(this.this$0.mZNote.getId())) {
            // Stored before branching so the update alert and later version logic see this
            // version.
            this.this$0.mVersionNote = versionNote;
            // Read or view mode outside versions: a conflicted note is reloaded, rebound and
            // followed by the conflict alert; otherwise a snackbar. Edit mode gets
            // showUpdateAlert.
            if ((this.this$0.isReadMode || this.this$0.checkListView.isViewMode()) && !this.this$0.isUpdateOnVersions) {
                if (note.getConflicted()) {
                    this.this$0.getZNoteDataHelper().refreshNote(this.this$0.mZNote);
                    this.this$0.setNote(this.this$0.mZNote);
                    this.this$0.mActivity.runOnUiThread(this::showDataConflictAlertForSync);
                } else {
                    this.this$0.showSyncSnackBar(note, false);
                }
            } else {
                this.this$0.showUpdateAlert(versionNote);
            }
        }
        return true;
    }

    public boolean onNoteWriteLockRemoved(ZNote dNote) {
        // Any note other than the open one, or one not of type note/mixed, is reported to the
        // write-lock utility; for example, another note's id leads to writeLockRevoked with that
        // id.
        if (dNote == null || this.this$0.mZNote == null || !dNote.getId().equals(this.this$0.mZNote.getId()) || !"note/mixed".equals(dNote.getType())) {
            if (dNote != null) {
                NoteBookBaseApplication.getInstance().getWriteLockUtil().writeLockRevoked(dNote.getId());
            }
            return true;
        }
        // The open mixed note drops back to read mode with no sharing params.
        this.this$0.onReadMode(this.this$0.mZNote, null);
        return true;
    }

    public boolean onReminderCreate(ZReminder reminder) {
        // Sync reminder changes reach the screen only in read mode; the base class result is
        // returned either way.
        if (this.this$0.isReadMode) {
            this.this$0.onCreateReminderFromSync(reminder);
        }
        return super.onReminderCreate(reminder);
    }

    public boolean onReminderDelete(ZReminder reminder) {
        if (this.this$0.isReadMode) {
            this.this$0.onDeleteReminderFromSync(reminder);
        }
        return super.onReminderDelete(reminder);
    }

    public boolean onReminderDetailFetch(ZReminder reminder) {
        if (this.this$0.isReadMode) {
            this.this$0.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderDetailFetch(reminder);
    }

    public boolean onReminderUpdate(ZReminder reminder) {
        if (this.this$0.isReadMode) {
            this.this$0.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderUpdate(reminder);
    }

    public boolean onUpdateDuringVersion(ZNote note) {
        // Reopens the versions list once the update arrives while versions are shown.
        if (this.this$0.isUpdateOnVersions) {
            this.this$0.hideProgressDialog();
            this.this$0.onVersionsBtnClicked();
        }
        return super.onUpdateDuringVersion(note);
    }

    public boolean onVersionDownload(TempNote tempNote, long versionId) {
        this.this$0.onVersionContentDownloaded(tempNote, versionId);
        return true;
    }

    public boolean onVersionFetch(APIVersionResponse apiVersionResponse) {
        // The progress bar is hidden even for a null response.
        this.this$0.mVersionProgressBar.setVisibility(View.GONE);
        if (!(apiVersionResponse == null || apiVersionResponse.getApiVersions() == null)) {
            // Offset 0 is the first page: it replaces the list, sets up the view and enters
            // read-only mode; later pages append and refresh the adapter. For example, offset 0
            // with 5 versions leaves exactly those 5.
            if (apiVersionResponse.getOffset() == 0) {
                this.this$0.mVersions.clear();
                Collections.addAll(this.this$0.mVersions, apiVersionResponse.getApiVersions());
                this.this$0.setVersionsViewAction();
                this.this$0.setReadOnlyMode(true);
            } else {
                Collections.addAll(this.this$0.mVersions, apiVersionResponse.getApiVersions());
                this.this$0.mVersionsAdapter.notifyDataSetChanged();
            }
            // An empty page marks that no more versions remain remotely.
            if (apiVersionResponse.getApiVersions().length == 0) {
                this.this$0.isVersionsAvailableInRemote = false;
            }
        }
        return true;
    }
}
