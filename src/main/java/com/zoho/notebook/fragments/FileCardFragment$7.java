/*
 * Applies sync and cloud callbacks to the note that a FileCardFragment has open, and updates that
 * fragment's fields and views. Where a callback cares which note an event is for, it compares ids
 * with fragment.mZNote. For temporary downloads it compares the remote id instead. It then redraws
 * details, toggles the progress and tap-to-view views, or queues a snackbar. Deferred work such as
 * deleting the note, adopting an updated note or starting a download is wrapped in a Handler
 * callback given to showSnackBar, so it runs only when a message reaches that handler. Version
 * pages fill fragment.mVersions, and reminder events are forwarded only while versions are hidden.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.io.File;
import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;

class FileCardFragment$7 extends CloudAdapter {
    /**
     * Every callback reads and writes this fragment's fields and views directly; the adapter keeps
     * no state of its own.
     */
    final FileCardFragment fragment;

    public FileCardFragment$7(FileCardFragment fileCardFragment) {
        this.fragment = fileCardFragment;
    }

    /**
     * Matches the Unit-returning callback that handleShareNoteDelete takes; the null it returns
     * carries no value.
     */
    private Unit saveNoteOnShareDelete() {
        this.fragment.saveNote();
        return null;
    }

    /**
     * Runs when a message reaches the snackbar's handler. It records an action score, choosing one
     * of two codes by isNoteCopied, then deletes the open note. Returning false leaves the message
     * unconsumed, so the Handler's own handleMessage also runs.
     */
    private boolean deleteNoteOnTrashed(Message message) {
        this.fragment.mScore = CommonUtils.INSTANCE.getWinningActionScore(this.fragment.mScore, this.fragment.isNoteCopied ? 5004 : 5003);
        this.fragment.onDeleteNote(this.fragment.mZNote, this.fragment.isLinkCard, this.fragment.getScreenHelper());
        return false;
    }

    /**
     * Adopts the whole incoming note object, which was captured when the snackbar was queued, and
     * redraws. By contrast, onNoteTrash copies only the trashed flag.
     */
    private boolean applyUpdatedNote(ZNote zNote, Message message) {
        this.fragment.mZNote = zNote;
        this.fragment.setFileDetails();
        return false;
    }

    /**
     * Same score and delete steps as deleteNoteOnTrashed, queued from onResourceDelete.
     */
    private boolean deleteNoteOnResourceDelete(Message message) {
        this.fragment.mScore = CommonUtils.INSTANCE.getWinningActionScore(this.fragment.mScore, this.fragment.isNoteCopied ? 5004 : 5003);
        this.fragment.onDeleteNote(this.fragment.mZNote, this.fragment.isLinkCard, this.fragment.getScreenHelper());
        return false;
    }

    /**
     * Same steps again, queued from onResourceTrash.
     */
    private boolean deleteNoteOnResourceTrash(Message message) {
        this.fragment.mScore = CommonUtils.INSTANCE.getWinningActionScore(this.fragment.mScore, this.fragment.isNoteCopied ? 5004 : 5003);
        this.fragment.onDeleteNote(this.fragment.mZNote, this.fragment.isLinkCard, this.fragment.getScreenHelper());
        return false;
    }

    /**
     * Starts fetching the file once the snackbar queued by onResourceUpdate delivers a message.
     */
    private boolean downloadUpdatedResource(Message message) {
        this.fragment.startDownloadResource();
        return false;
    }

    @Override
    public boolean onError(int errorCode, int errorType, Object objErrorData) {
        // Error type 309 with code 9997 or 9998 ends the screen, and other codes of that type fall
        // through. Only types other than 309 hide the progress dialog here.
        if (errorType == 309) {
            if (errorCode == 9997 || errorCode == 9998) {
                Log.d("Server Error ", String.valueOf(errorCode));
                if (this.fragment.mActivity != null && !this.fragment.mActivity.isFinishing()) {
                    // The toast needs a live activity, but finish below still runs when the
                    // activity is already finishing.
                    Toast.makeText(this.fragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
                if (this.fragment.mActivity != null) {
                    this.fragment.mActivity.finish();
                }
            }
        } else {
            this.fragment.hideProgressDialog();
        }
        // These checks run for every error type. Code 700 resets the download views quietly; 701
        // and 404 reset them and also show an error toast.
        if (errorCode == 700) {
            this.fragment.mResourceDownloadProgressBar.setVisibility(View.GONE);
            this.fragment.mFileTypeIconView.setAlpha(1.0f);
            this.fragment.mTapToView.setVisibility(View.VISIBLE);
        } else if (errorCode == 701 || errorCode == 404) {
            this.fragment.mResourceDownloadProgressBar.setVisibility(View.GONE);
            this.fragment.mFileTypeIconView.setAlpha(1.0f);
            this.fragment.mTapToView.setVisibility(View.VISIBLE);
            Toast.makeText(this.fragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
        // Always runs last; objErrorData must be a String or null for this cast to succeed.
        new ErrorHandleViewHelper(this.fragment.getActivity()).handle(errorCode, (String) objErrorData, errorType);
        return true;
    }

    @Override
    public boolean onNoteDetailFetch(ZNote zNote) {
        // Ignores null and other notes; mZNote must be set, since its id is read here.
        if (zNote != null && Objects.equals(zNote.getId(), this.fragment.mZNote.getId())) {
            // A trashed note still goes on to the resource check below, so one fetch can both
            // queue the snackbar and close the screen.
            if (zNote.getTrashed()) {
                this.fragment.setFileDetails();
                FileCardFragment fileCardFragment = this.fragment;
                fileCardFragment.showSnackBar(new Handler(this::deleteNoteOnTrashed), fileCardFragment.mActivity.getResources().getString(R.string.notecard_trashed));
            }
            // A note without resources has no file to show, so the screen closes.
            if (zNote.getResources() == null || zNote.getResources().size() == 0) {
                Toast.makeText(this.fragment.getActivity(), R.string.file_missing, Toast.LENGTH_SHORT).show();
                this.fragment.onBackPressed();
            } else {
                this.fragment.hideProgressDialog();
                if (!(this.fragment.mNoteDetailsProgressDialog == null || !this.fragment.mNoteDetailsProgressDialog.isShowing())) {
                    this.fragment.mNoteDetailsProgressDialog.hide();
                }
                if (this.fragment.mZNote != null) {
                    // Reloads the note from local data by id instead of using the fetched object,
                    // so the fragment shows what the store holds.
                    this.fragment.mZNote = this.fragment.getZNoteDataHelper().getNoteForId(this.fragment.mZNote.getId());
                }
                this.fragment.setFileDetails();
            }
        }
        return true;
    }

    @Override
    public boolean onNoteDownload(int errorCode, ZNote zNote) {
        // Null counts as handled; otherwise the result says whether the download was for the open
        // note. errorCode is not read.
        if (zNote == null) {
            return true;
        }
        return Objects.equals(zNote.getId(), this.fragment.mZNote.getId());
    }

    @Override
    public boolean onNoteShareCreate(int errorCode, ZNote zNote) {
        // errorCode is not read, so the dialog is hidden and the sheet refreshed for any value.
        this.fragment.hideProgressDialog();
        this.fragment.updateBottomSheetWithShareData();
        return true;
    }

    @Override
    public boolean onNoteShareDelete(ZNote note) {
        // The fragment decides what to do, and saveNoteOnShareDelete is the callback it may run to
        // save the note.
        this.fragment.handleShareNoteDelete(note, this::saveNoteOnShareDelete);
        return true;
    }

    @Override
    public boolean onNoteShareUpdate(int errorType, ZNote zNote) {
        // Uses getProgressDialog rather than hideProgressDialog. errorType is not read, so the
        // toast shows for any value.
        this.fragment.getProgressDialog().hide();
        Toast.makeText(this.fragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public boolean onNoteTrash(ZNote zNote) {
        // Only the trashed flag is copied, and only for the open note; other fields of the
        // incoming note are left alone.
        if (zNote.getId().equals(this.fragment.mZNote.getId())) {
            this.fragment.mZNote.setTrashed(zNote.getTrashed());
        }
        return true;
    }

    @Override
    public boolean onNoteUpdate(ZNote zNote, VersionNote versionNote) {
        // Returns false while the fragment is detached, before mActivity resources are read for
        // the snackbar.
        if (!this.fragment.isAdded()) {
            return false;
        }
        if (zNote != null && Objects.equals(zNote.getId(), this.fragment.mZNote.getId())) {
            FileCardFragment fileCardFragment = this.fragment;
            // The lambda captures this zNote, so a later message applies this version even if
            // newer updates have arrived meanwhile.
            fileCardFragment.showSnackBar(new Handler(message -> applyUpdatedNote(zNote, message)), fileCardFragment.mActivity.getResources().getString(R.string.snackbar_sync_update_notebook));
        }
        return true;
    }

    @Override
    public boolean onReminderCreate(ZReminder reminder) {
        // Reminder events reach the fragment only while isVersionVisible is false; the superclass
        // result is returned either way.
        if (!this.fragment.isVersionVisible) {
            this.fragment.onCreateReminderFromSync(reminder);
        }
        return super.onReminderCreate(reminder);
    }

    @Override
    public boolean onReminderDelete(ZReminder reminder) {
        if (!this.fragment.isVersionVisible) {
            this.fragment.onDeleteReminderFromSync(reminder);
        }
        return super.onReminderDelete(reminder);
    }

    @Override
    public boolean onReminderDetailFetch(ZReminder reminder) {
        if (!this.fragment.isVersionVisible) {
            this.fragment.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderDetailFetch(reminder);
    }

    @Override
    public boolean onReminderUpdate(ZReminder reminder) {
        if (!this.fragment.isVersionVisible) {
            this.fragment.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderUpdate(reminder);
    }

    @Override
    public boolean onResourceDelete(ZResource zResource, String actionId) {
        // Runs for any resource, because unlike onResourceUpdate it does not compare the
        // resource's note with the open note. Details are redrawn before the snackbar is queued.
        this.fragment.setFileDetails();
        FileCardFragment fileCardFragment = this.fragment;
        fileCardFragment.showSnackBar(new Handler(this::deleteNoteOnResourceDelete), fileCardFragment.mActivity.getResources().getString(R.string.notecard_trashed));
        return true;
    }

    @Override
    public boolean onResourceDownload(int errorType, ZResource zResource, int downloadPercentage) {
        // The fragment's result becomes this callback's result.
        return this.fragment.processDownloadedResource(errorType, zResource, downloadPercentage);
    }

    @Override
    public boolean onResourceTrash(ZResource zResource, String actionId) {
        // Mirrors onResourceDelete, with its own delete callback.
        this.fragment.setFileDetails();
        FileCardFragment fileCardFragment = this.fragment;
        fileCardFragment.showSnackBar(new Handler(this::deleteNoteOnResourceTrash), fileCardFragment.mActivity.getResources().getString(R.string.notecard_trashed));
        return true;
    }

    @Override
    public boolean onResourceUpdate(ZResource zResource, String actionId) {
        // Acts only when the resource belongs to the open note; a null resource or null note ends
        // here.
        if (!(zResource == null || zResource.getZNote() == null || !zResource.getZNote().getId().equals(this.fragment.mZNote.getId()))) {
            // An inactive resource just redraws. An active one with a stored path but no file on
            // disk offers a re-download. An active one with an empty path or an existing file does
            // nothing.
            if (!zResource.isActive()) {
                this.fragment.setFileDetails();
            } else if (!TextUtils.isEmpty(zResource.getPath()) && !new File(zResource.getPath()).exists()) {
                FileCardFragment fileCardFragment = this.fragment;
                fileCardFragment.showSnackBar(new Handler(this::downloadUpdatedResource), fileCardFragment.mActivity.getResources().getString(R.string.snackbar_sync_update_notebook));
            }
        }
        return true;
    }

    @Override
    public boolean onTempResourceDownload(int downloadErrorType, ResourceDetail resourceDetail, int downloadingPercentage) {
        // Temporary downloads are matched on mZNote's remote id, not its local id, and mZNote must
        // be set.
        if (resourceDetail.getNoteId().equals(this.fragment.mZNote.getRemoteId())) {
            // Only codes 8000, 8002 and 8008 are handled; any other code falls out of the switch
            // and returns true.
            switch (downloadErrorType) {
                case 8000:
                    if (!(this.fragment.mNoteDetailsProgressDialog == null || !this.fragment.mNoteDetailsProgressDialog.isShowing())) {
                        this.fragment.mNoteDetailsProgressDialog.hide();
                    }
                    this.fragment.showProgress();
                    break;
                // The paths are copied into tempNote and shown only when the progress bar exists
                // and tempNote has a resource detail.
                case 8002:
                    this.fragment.mTapToView.setVisibility(View.VISIBLE);
                    this.fragment.mTapToView.setText(this.fragment.mActivity.getResources().getString(R.string.tap_to_view_text));
                    this.fragment.mTapToView.setTextColor(this.fragment.mActivity.getResources().getColor(R.color.quote_text_color));
                    if (this.fragment.mResourceDownloadProgressBar != null) {
                        this.fragment.mResourceDownloadProgressBar.setVisibility(View.GONE);
                        if (this.fragment.tempNote.getResourceDetail() != null) {
                            this.fragment.tempNote.getResourceDetail().setPath(resourceDetail.getPath());
                            this.fragment.tempNote.getResourceDetail().setPreviewPath(resourceDetail.getPreviewPath());
                            this.fragment.setTempFileDetails(this.fragment.tempNote);
                            // The flag is cleared before openFile, so another 8002 does not open
                            // the file again unless the flag is set anew.
                            if (this.fragment.isNeedToOpenFile) {
                                this.fragment.isNeedToOpenFile = false;
                                this.fragment.openFile();
                                return true;
                            }
                            return true;
                        }
                    }
                    return true;
                case 8008:
                    if (this.fragment.mResourceDownloadProgressBar != null) {
                        this.fragment.showProgress();
                        // downloadingPercentage is read only for this code and goes straight to
                        // the bar.
                        this.fragment.mResourceDownloadProgressBar.setProgress(downloadingPercentage);
                        return true;
                    }
                    return true;
            }
        }
        return true;
    }

    @Override
    public boolean onVersionDownload(TempNote tempNote, long dateModified) {
        this.fragment.onVersionContentDownloaded(tempNote, dateModified);
        return true;
    }

    @Override
    public boolean onVersionFetch(APIVersionResponse apiVersionResponse) {
        this.fragment.mVersionProgressBar.setVisibility(View.GONE);
        // The version progress bar is hidden even when the response or its list is null.
        if (!(apiVersionResponse == null || apiVersionResponse.getApiVersions() == null)) {
            // Offset 0 is a first page, so the list is rebuilt and the view set up. Later offsets
            // append and only notify the adapter.
            if (apiVersionResponse.getOffset() == 0) {
                this.fragment.mVersions.clear();
                Collections.addAll(this.fragment.mVersions, apiVersionResponse.getApiVersions());
                this.fragment.setVersionsViewAction();
            } else {
                Collections.addAll(this.fragment.mVersions, apiVersionResponse.getApiVersions());
                this.fragment.mVersionsAdapter.notifyDataSetChanged();
            }
            // Drops a trailing entry whose version parses to 1.0; for example, versions 3, 2, 1
            // become 3, 2. The last version string must parse as a float, or parseFloat throws.
            if (this.fragment.mVersions.size() > 0 && Float.parseFloat(this.fragment.mVersions.get(this.fragment.mVersions.size() - 1).getVersion()) == 1.0f) {
                this.fragment.mVersions.remove(this.fragment.mVersions.get(this.fragment.mVersions.size() - 1));
            }
            // An empty page clears isVersionsAvailableInRemote; a non-empty page never sets it
            // back to true.
            if (apiVersionResponse.getApiVersions().length == 0) {
                this.fragment.isVersionsAvailableInRemote = false;
            }
        }
        return true;
    }
}
