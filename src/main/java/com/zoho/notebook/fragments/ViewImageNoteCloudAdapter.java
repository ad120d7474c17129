/*
 * Relays sync results from the cloud layer into the image note fragment. Most callbacks first
 * check that the event concerns the note on screen by comparing note ids, or remote ids for
 * temporary resources. They then refresh views, dismiss progress dialogs or show alerts. In
 * versions mode, the delayed note reload, the update alerts and the reminder updates are skipped.
 * Returning true reports the event as handled. False is returned for share events on another note,
 * for a detached fragment and for a null resource.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.APIVersion;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ViewImageNoteCloudAdapter extends CloudAdapter {
    final ViewImageNoteFragment fragment;

    ViewImageNoteCloudAdapter(ViewImageNoteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handler callback for the sync snackbar. It reloads the fragment's current note and returns
     * false, so the Handler still runs its own handleMessage.
     */
    private boolean refreshTheParticularMessage(Message msg) {
        this.fragment.setNote(this.fragment.mZNote);
        return false;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteDetailFetch(ZNote note) {
        // Double negation: a delayed reload is scheduled only when the fetched note is non-null,
        // matches the shown note, has non-null resources and the fragment is not showing versions.
        if (!(note == null || !note.getId().equals(this.fragment.mZNote.getId()) || note.getResources() == null || this.fragment.isVersions())) {
            // The reload runs 300 ms later on the Handler of the current thread's looper. It reads
            // mZNote at run time, not the fetched note.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ViewImageNoteCloudAdapter.this.fragment.setNote(ViewImageNoteCloudAdapter.this.fragment.mZNote);
                }
            }, 300);
        }
        // For a matching note, the dialogs close and the pager returns to the first image even
        // when the note has no resources or versions are shown.
        if (note != null && note.getId().equals(this.fragment.mZNote.getId())) {
            this.fragment.dismissProgressDialog();
            this.fragment.dismissNoteDetailsProgressDialog();
            if (this.fragment.mViewPager != null) {
                this.fragment.mViewPager.setCurrentItem(0);
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteTrash(ZNote note) {
        // Only the trashed flag is copied from the synced note, and note must not be null here.
        if (note.getId().equals(this.fragment.mZNote.getId())) {
            this.fragment.mZNote.setTrashed(note.getTrashed());
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteUpdate(ZNote remoteNote, VersionNote versionNote) {
        // A detached fragment reports the update as unhandled before any field is touched.
        if (!this.fragment.isAdded()) {
            return false;
        }
        if (remoteNote != null && this.fragment.mZNote != null && remoteNote.getId().equals(this.fragment.mZNote.getId())) {
            // The version note is stored even in versions mode, where the alerts below are
            // skipped.
            this.fragment.mVersionNote = versionNote;
            // Handed to the snackbar. Messages sent to it reload the shown note through
            // refreshTheParticularMessage.
            Handler refreshHandler = new Handler(this::refreshTheParticularMessage);
            if (this.fragment.isVersions()) {
                return true;
            }
            // When the options bar is hidden, the user gets a
            // conflict alert or a sync snackbar. When it is shown, local edits defer the conflict
            // alert; without them, an update alert is shown.
            if (this.fragment.mImageOptions == null || this.fragment.mImageOptions.getVisibility() != View.VISIBLE) {
                if (this.fragment.mZNote.getConflicted()) {
                    this.fragment.showDataConflictAlert();
                } else {
                    this.fragment.showSyncSnackBar(refreshHandler);
                }
            } else if (this.fragment.isUpdated) {
                this.fragment.setNeedToShowConflictAlert(true);
            } else {
                this.fragment.showUpdateAlert(versionNote);
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onResourceDownload(int from, ZResource resource, int value) {
        if (resource == null) {
            return false;
        }
        this.fragment.processDownloadedResource(from, resource);
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteShareCreate(int from, ZNote note) {
        // The progress dialog closes only once the shared note is downloaded, but the bottom sheet
        // share data refreshes in every case.
        if (note.isDownloaded()) {
            this.fragment.hideProgressDialog();
        }
        this.fragment.updateBottomSheetWithShareData();
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteShareUpdate(int from, ZNote note) {
        if (!note.getId().equals(this.fragment.mZNote.getId())) {
            return false;
        }
        // For a matching share update, the progress dialog is hidden and a toast is shown, and
        // then handleSharePermissionUpdate runs. If it invokes its callback, the screen is left
        // through backPressed(false).
        this.fragment.getProgressDialog().hide();
        Toast.makeText(this.fragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show();
        this.fragment.handleSharePermissionUpdate(this.fragment.mZNote, new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                ViewImageNoteCloudAdapter.this.fragment.backPressed(false);
                return null;
            }
        });
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onNoteShareDelete(ZNote note) {
        if (!note.getId().equals(this.fragment.mZNote.getId())) {
            return false;
        }
        // Deletion handling is left to handleShareNoteDelete, which gets the same
        // backPressed(false) exit callback.
        this.fragment.handleShareNoteDelete(note, new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                ViewImageNoteCloudAdapter.this.fragment.backPressed(false);
                return null;
            }
        });
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onVersionFetch(APIVersionResponse apiVersionsResponse) {
        // The progress bar is hidden before the null checks, so it also hides on a null response.
        this.fragment.mVersionProgressBar.setVisibility(View.GONE);
        if (!(apiVersionsResponse == null || apiVersionsResponse.getApiVersions() == null)) {
            // Offset 0 starts a fresh list and rebuilds the versions view. Any other offset
            // appends a page and only notifies the adapter.
            if (apiVersionsResponse.getOffset() == 0) {
                this.fragment.mVersions.clear();
                Collections.addAll(this.fragment.mVersions, apiVersionsResponse.getApiVersions());
                this.fragment.setVersionsViewAction();
            } else {
                Collections.addAll(this.fragment.mVersions, apiVersionsResponse.getApiVersions());
                this.fragment.mVersionsAdapter.notifyDataSetChanged();
            }
            // After merging, the last entry is dropped if its version parses to 1.0. For example,
            // versions "3.0", "2.0", "1" become "3.0", "2.0". Each last version string must parse
            // as a float, or NumberFormatException is thrown.
            if (this.fragment.mVersions.size() > 0 && Float.parseFloat(this.fragment.mVersions.get(this.fragment.mVersions.size() - 1).getVersion()) == 1.0f) {
                ArrayList<APIVersion> arrayList = this.fragment.mVersions;
                arrayList.remove(arrayList.get(arrayList.size() - 1));
            }
            // An empty page clears the fragment's remote-availability flag.
            if (apiVersionsResponse.getApiVersions().length == 0) {
                this.fragment.isVersionsAvailableInRemote = false;
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onVersionDownload(TempNote tempNote, long selectedParentId) {
        this.fragment.onVersionContentDownloaded(tempNote, selectedParentId);
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderUpdate(ZReminder reminder) {
        // Each of the four reminder callbacks updates the fragment only outside versions mode, and
        // always returns the base class result.
        if (!this.fragment.isVersions()) {
            this.fragment.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderUpdate(reminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderDelete(ZReminder reminder) {
        if (!this.fragment.isVersions()) {
            this.fragment.onDeleteReminderFromSync(reminder);
        }
        return super.onReminderDelete(reminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderDetailFetch(ZReminder reminder) {
        if (!this.fragment.isVersions()) {
            this.fragment.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderDetailFetch(reminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onReminderCreate(ZReminder reminder) {
        if (!this.fragment.isVersions()) {
            this.fragment.onCreateReminderFromSync(reminder);
        }
        return super.onReminderCreate(reminder);
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onTempResourceDownload(int reason, ResourceDetail resourceDetail, int value) {
        // Only status 8002 results with a preview path are used. They are matched against the
        // shown note's remote id rather than its local id.
        if (reason == 8002 && resourceDetail != null && resourceDetail.getPreviewPath() != null && resourceDetail.getNoteId().equals(this.fragment.mZNote.getRemoteId())) {
            this.fragment.hideProgressDialog();
            // A transient ZResource is built from the detail with status 8002 and is not saved
            // here.
            ZResource resource = new ZResource();
            resource.setPath(resourceDetail.getPath());
            resource.setPreviewPath(resourceDetail.getPreviewPath());
            resource.setRemoteId(resourceDetail.getRemoteId());
            resource.setMimeType(resourceDetail.getMimeType());
            resource.setStatus(8002);
            // The first result creates the list, refreshes the adapters with it and sets
            // isDownloaded. Later results pass only the new resource to
            // updateTempResourceInAdapters and do not append it to the list here.
            if (this.fragment.mTempNoteResourcesList == null) {
                this.fragment.mTempNoteResourcesList = new ArrayList<>();
                this.fragment.mTempNoteResourcesList.add(resource);
                this.fragment.updateTempDownloadedResourcesInAdapters(this.fragment.mTempNoteResourcesList);
                this.fragment.isDownloaded = true;
            } else {
                this.fragment.updateTempResourceInAdapters(resource);
            }
        }
        return true;
    }

    @Override // com.zoho.notebook.nb_data.CloudAdapter
    public boolean onError(int errorCode, int requestType, Object error) {
        Log.d("Notes", "error received");
        switch (requestType) {
            // Request type 310 also hides the versions view and shows a toast before sharing the
            // dialog dismissal of 308 and 312.
            case 310:
                this.fragment.hideVersionsView(false);
                Toast.makeText(this.fragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                // falls through
            case 308:
            case 312:
                this.fragment.hideProgressDialog();
                break;
            case 309:
                // For 309, only error codes 9997 and 9998 are logged and close the dialog. Other
                // codes leave it open.
                if (errorCode != 9997 && errorCode != 9998) {
                    break;
                }
                Log.d("Server Error ", String.valueOf(errorCode));
                this.fragment.hideProgressDialog();
                break;
            default:
                // Any other request type closes the dialog and passes the error on. error must be
                // a String or null, or the cast throws.
                this.fragment.hideProgressDialog();
                new ErrorHandleViewHelper(this.fragment.mActivity).handle(errorCode, (String) error, requestType);
                break;
        }
        return true;
    }
}
