/*
 * Connects the image note screen's menu and activity results to the fragment that shows the note.
 * Most handlers call the superclass hook, log an analytics event, then call one method on the held
 * fragment. The listener keeps no state of its own. It reads and writes the fragment's fields
 * directly, such as mZNote, isUpdated, resourcesList, clonedCropResource and mImageNoteData. Some
 * flows span two calls: request code 1006 can store an intent that request code 1077 later
 * processes. A crop started elsewhere finishes in either the success or the failure handler, which
 * keep or discard the cloned resource.
 */
package com.zoho.notebook.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.cropping.CropImageView;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.views.ExportNoteView;

class ViewImageNoteMenuListener extends MenuFunctionalListener {
    /**
     * The fragment whose views, note and flags every handler reads and changes. It is set once by
     * the constructor and never replaced.
     */
    ViewImageNoteFragment viewImageNoteFragmentAccess;

    /**
     * Callback for the Handler built in onNoteUpdate. It re-applies the fragment's current mZNote
     * to the screen. Returning false tells Handler the message was not consumed, so its own
     * handleMessage also runs, which does nothing on a plain Handler.
     */
    private boolean refreshNoteView(Message msg) {
        this.viewImageNoteFragmentAccess.setNote(this.viewImageNoteFragmentAccess.mZNote);
        return false;
    }

    ViewImageNoteMenuListener(ViewImageNoteFragment fragment) {
        this.viewImageNoteFragmentAccess = fragment;
    }

    @Override
    public void onHomeBackpressed() {
        super.onHomeBackpressed();
        // The superclass runs first, then the fragment handles the back action with false as its
        // argument.
        viewImageNoteFragmentAccess.backPressed(false);
    }

    @Override
    public void onExportNote(ExportNoteView.ExportNoteViewListener listener) {
        // The event is logged before the sheet opens, so it is recorded even if the user dismisses
        // the sheet without exporting.
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","EXPORT");
        viewImageNoteFragmentAccess.showExportNoteBottomSheet(listener);
    }

    @Override
    public void saveOffline() {
        Analytics.INSTANCE.logEvent(ZAEvents.notecard.SAVE_AS_OFFLINE);
    }

    @Override
    public void onExportAsPdf() {
        super.onExportAsPdf();
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","EXPORT_AS_PDF");
    }

    @Override
    public void onExportAsZnote(boolean addPassWord) {
        super.onExportAsZnote(addPassWord);
        // The fourth argument records whether the password option was chosen, so the two cases can
        // be told apart in analytics.
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","EXPORT_AS_ZNOTE",addPassWord ? "PASSWORD_PROTECTED" : "NOT_PASSWORD_PROTECTED");
    }

    @Override
    public void onExportAsPasswordProtected() {
        super.onExportAsPasswordProtected();
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","EXPORT_AS_PASSWORD_PROTECTED");
    }

    @Override
    public void onExport() {
        super.onExport();
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","EXPORT_VIA_APPS");
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        viewImageNoteFragmentAccess.showProgressDialog();
    }

    @Override
    public void onHideProgress() {
        super.onHideProgress();
        viewImageNoteFragmentAccess.hideProgressDialog();
    }

    @Override
    public void onInfo(long folderId) {
        super.onInfo(folderId);
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","VIEW_INFO");
        // The generic VIEW_INFO event is always logged, and this extra event is logged only when
        // the note is shared with the current user. This lookup dereferences mZNote, so onInfo
        // expects a note to be loaded.
        if(new PrivateShareDataHelper(viewImageNoteFragmentAccess.getZNoteDataHelper()).isNoteSharedWithMe(viewImageNoteFragmentAccess.mZNote.getId())){
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO);
        }
        viewImageNoteFragmentAccess.showInfoBottomSheet(folderId);
    }

    @Override
    public void onReminder() {
        super.onReminder();
       viewImageNoteFragmentAccess.setReminder();
    }

    @Override
    public void onTags() {
        super.onTags();
       viewImageNoteFragmentAccess.showTagInfo();
    }

    @Override
    public void onCollaboratorsTap(long folderId) {
        super.onCollaboratorsTap(folderId);
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","OWNER_INFO_TAP");
        viewImageNoteFragmentAccess.showCollaboratorBottomSheet();
    }

    @Override
    public void onShareLink() {
        super.onShareLink();
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","PUBLIC_SHARE");
        viewImageNoteFragmentAccess.performShareLink();
    }

    @Override
    public void onShareNote(long currentEditingFolderId) {
        super.onShareNote(currentEditingFolderId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_OPTION_TAP);
        viewImageNoteFragmentAccess.showShareNoteBottomSheet(currentEditingFolderId);
    }

    @Override
    public void onAddLock() {
        super.onAddLock();
        viewImageNoteFragmentAccess.performAddLock();
    }

    @Override
    public void onRemoveLock() {
        super.onRemoveLock();
        viewImageNoteFragmentAccess.performRemoveLock();
    }

    @Override
    public void onLock() {
        super.onLock();
        // Locking hides the image options panel and unlocking shows it again. onNoteUpdate reads
        // that panel's visibility to choose which alert to show.
        viewImageNoteFragmentAccess.performLockProcess();
        viewImageNoteFragmentAccess.hideImageOptions();
    }

    @Override
    public void onUnLock() {
        super.onUnLock();
        viewImageNoteFragmentAccess.performUnlockProcess();
        viewImageNoteFragmentAccess.showImageOptions();
    }

    @Override
    public void onTakeImage() {
        super.onTakeImage();
        // Write mode opens with SharingParams "addImage" here, while onMergeNotes passes "merge"
        // to the same method.
        viewImageNoteFragmentAccess.onWriteMode(viewImageNoteFragmentAccess.mZNote,new SharingParams("addImage"));
    }

    @Override
    public void onOpenWithSketch() {
        super.onOpenWithSketch();
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE","OPEN_IMAGE_WITH_SKETCH");
        // Sends the image at the pager's current page, so the adapter's image list and the pager
        // index must refer to the same list.
        viewImageNoteFragmentAccess.openCurrentImageInSketch(viewImageNoteFragmentAccess.mPhotoPagerAdapter.getImageList().get(viewImageNoteFragmentAccess.mViewPager.getCurrentItem()));
    }

    @Override
    public void onPinNote() {
        viewImageNoteFragmentAccess.pinNoteToNotification();
    }

    @Override
    public void onUnpinNote() {
        viewImageNoteFragmentAccess.unpinNote();
    }

    @Override
    public void onAddShortcut() {
        viewImageNoteFragmentAccess.showShortcutOptions();
    }

    /**
     * Returns false only when the fragment is not attached. Otherwise it returns true, including
     * when the update is for a different note, which changes nothing. For the open note it stores
     * versionNote first, then stops if the versions view is showing. With the options panel
     * visible, it shows the update alert, or just sets the conflict flag if the user already made
     * changes. It shows the conflict alert if the note is conflicted, and otherwise shows a
     * snackbar.
     */
    public boolean onNoteUpdate(ZNote note, VersionNote versionNote) {
        if (!viewImageNoteFragmentAccess.isAdded())
            return false;
        if (note != null && viewImageNoteFragmentAccess.mZNote!= null &&note.getId().equals(viewImageNoteFragmentAccess.mZNote.getId())) {
            viewImageNoteFragmentAccess.mVersionNote = versionNote;
            // Handler(Callback) binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. Only the snackbar branch uses it.
            Handler handler = new Handler(this::refreshNoteView);
            if (viewImageNoteFragmentAccess.isVersions())
                return true;
            // Example: panel visible and isUpdated true. Only setNeedToShowConflictAlert(true)
            // runs, so no dialog interrupts the user's unsaved edits.
            if (viewImageNoteFragmentAccess.mImageOptions != null && viewImageNoteFragmentAccess.mImageOptions.getVisibility() == View.VISIBLE) {
                if (viewImageNoteFragmentAccess.isUpdated) {
                    viewImageNoteFragmentAccess.setNeedToShowConflictAlert(true);
                } else {
                    viewImageNoteFragmentAccess.showUpdateAlert(versionNote);
                }
            } else if (viewImageNoteFragmentAccess.mZNote.getConflicted()) {
                viewImageNoteFragmentAccess.showDataConflictAlert();
            } else {
                viewImageNoteFragmentAccess.showSyncSnackBar(handler);
            }
        }
        return true;
    }

    @Override
    public void onVersion() {
        super.onVersion();
        viewImageNoteFragmentAccess.onVersionsBtnClicked();
    }

    @Override
    public void onVersionRevert() {
        super.onVersionRevert();
        viewImageNoteFragmentAccess.onVersionsConfirmation();
    }

    @Override
    public void onGuestVersionRevert() {
        // Replaces the in-memory note with a fresh load by id from the data helper. Its resources
        // are reset before setNote, and then the revert is recorded in isVersionReverted.
        viewImageNoteFragmentAccess.mZNote = viewImageNoteFragmentAccess.getZNoteDataHelper().getNoteForId(viewImageNoteFragmentAccess.mZNote.getId());
        viewImageNoteFragmentAccess.mZNote.resetResources();
        viewImageNoteFragmentAccess.setNote(viewImageNoteFragmentAccess.mZNote);
        viewImageNoteFragmentAccess.isVersionReverted = true;
    }

    @Override
    public void onGuestVersionFetch() {
        viewImageNoteFragmentAccess.setGuestVersionContent();
    }

    @Override
    public void onMergeNotes(long currentEditingFolderId) {
        super.onMergeNotes(currentEditingFolderId);
        viewImageNoteFragmentAccess.onWriteMode(viewImageNoteFragmentAccess.mZNote,new SharingParams("merge"));
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.MERGE);
    }

    @Override
    public void onMerged() {
        // Guarded because a merge can finish when no note is loaded. The resource list is rebuilt
        // and handed to the adapter. The pager then goes back to the first page and the indicator
        // is refreshed to match the new list.
        if (viewImageNoteFragmentAccess.mZNote != null) {
            viewImageNoteFragmentAccess.mZNote.resetResources();
            viewImageNoteFragmentAccess.resourcesList = viewImageNoteFragmentAccess.getResourceList();
            viewImageNoteFragmentAccess.setVersionsResourcesToAdapter(viewImageNoteFragmentAccess.resourcesList);
            viewImageNoteFragmentAccess.mViewPager.setCurrentItem(0);
            viewImageNoteFragmentAccess.refreshIndicator();
            // Only guests are marked as updated here. Other users get no isUpdated change from a
            // merge in this handler.
            if (viewImageNoteFragmentAccess.isGuest()) {
                viewImageNoteFragmentAccess.isUpdated = true;
            }
        }
    }


    @Override
    public void onMove() {
        super.onMove();
        // Link cards log a separate event name from ordinary image notes. onCopy, onCopied and
        // onMoved follow the same pattern.
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE",this.viewImageNoteFragmentAccess.isLinkCard?"LINK_CARD_MOVE_OPEN":"MOVE_OPEN");
    }

    @Override
    public void onCopy() {
        super.onCopy();
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE",this.viewImageNoteFragmentAccess.isLinkCard?"LINK_CARD_COPY_OPEN":"COPY_OPEN");
    }

    @Override
    public void onDelete() {
        super.onDelete();
        viewImageNoteFragmentAccess.performDeleteNote();
    }

    @Override
    public void onUnFavourite() {
        super.onUnFavourite();
        viewImageNoteFragmentAccess.performUnfavourite("IMAGE_NOTE","NOTE_IMAGE");
    }

    @Override
    public void onFavourite() {
        super.onFavourite();
        viewImageNoteFragmentAccess.performFavourite("IMAGE_NOTE","NOTE_IMAGE");
    }

    @Override
    public void onForkNote() {
        viewImageNoteFragmentAccess.performForkNoteOperation(viewImageNoteFragmentAccess.mZNote);
    }

    @Override
    public void onActivityResultSuccess(Intent data, int requestCode) {
        // Each case returns on its own. Unknown request codes fall into default and do nothing.
        switch (requestCode) {
            case 1006:
                // When the image-upload setting is on, the intent is kept in mImageNoteData and
                // the photo size screen opens. That screen's result arrives as request code 1077,
                // which processes the stored intent. When the setting is off, the intent is
                // processed immediately.
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting()) {
                    viewImageNoteFragmentAccess.mImageNoteData = data;
                    viewImageNoteFragmentAccess.getFunctionalHelper().startPhotoSizeActivity(viewImageNoteFragmentAccess, false);
                    return;
                }
                viewImageNoteFragmentAccess.processImageTakenResult(data);
                return;
            case 1077:
                viewImageNoteFragmentAccess.processImageTakenResult(viewImageNoteFragmentAccess.mImageNoteData);
                return;
            case 1053:
                // Continues unless the result says the share was revoked. A null intent counts as
                // not revoked. A revoked share finishes the activity instead.
                if (data == null || !data.getBooleanExtra("isShareRevoked", false)) {
                    if (viewImageNoteFragmentAccess.mPhotoPagerAdapter != null) {
                        ZResource resource = viewImageNoteFragmentAccess.getCurrentResource();
                        // In guest mode with saved guest versions, the edit is kept as a new
                        // resource. The clone is saved and takes the new id, and the original is
                        // marked removed and saved. The text editor maps the original name to the
                        // clone's name. Otherwise the original resource itself is updated, mapped
                        // to its own name, and a sync command is sent with its id.
                        if (this.viewImageNoteFragmentAccess.isGuest() && NoteBookBaseApplication.getInstance().getUserPreferences().isSaveGuestVersions()) {
                            viewImageNoteFragmentAccess.clonedCropResource.setId(viewImageNoteFragmentAccess.getZNoteDataHelper().saveResource(viewImageNoteFragmentAccess.clonedCropResource));
                            resource.setRemoved(true);
                            viewImageNoteFragmentAccess.getZNoteDataHelper().saveResource(resource);
                            if (viewImageNoteFragmentAccess.isTextNoteEditor()) {
                                viewImageNoteFragmentAccess.editedEditorResourceIds.put(resource.getName(), viewImageNoteFragmentAccess.clonedCropResource.getName());
                            }
                        } else {
                            // The sync status is set before saving, so the stored row carries the
                            // new status when the sync command for this resource id is sent.
                            resource.setConstructiveSyncStatus(23);
                            viewImageNoteFragmentAccess.getZNoteDataHelper().saveResource(resource);
                            if (viewImageNoteFragmentAccess.isTextNoteEditor()) {
                                viewImageNoteFragmentAccess.editedEditorResourceIds.put(resource.getName(), resource.getName());
                            }
                            viewImageNoteFragmentAccess.sendSyncCommand(414, resource.getId().longValue());
                        }
                        // Both branches then rebuild the resource list from the note and push it
                        // to whichever adapters exist. The note is flagged for a new snapshot and
                        // the fragment is marked as updated.
                        viewImageNoteFragmentAccess.mZNote.resetResources();
                        viewImageNoteFragmentAccess.resourcesList = viewImageNoteFragmentAccess.getResourceList();
                        if (viewImageNoteFragmentAccess.mPhotoGridAdapter != null) {
                            viewImageNoteFragmentAccess.mPhotoGridAdapter.setImageResources(viewImageNoteFragmentAccess.resourcesList);
                        }
                        if (viewImageNoteFragmentAccess.mPhotoPagerAdapter != null) {
                            viewImageNoteFragmentAccess.mPhotoPagerAdapter.updateImageResourceList(viewImageNoteFragmentAccess.resourcesList);
                        }
                        viewImageNoteFragmentAccess.mZNote.setShouldGenerateSnapshot(true);
                        viewImageNoteFragmentAccess.refreshAdapters();
                        viewImageNoteFragmentAccess.refreshIndicator();
                        viewImageNoteFragmentAccess.isUpdated = true;
                        return;
                    }
                    // Reached when mPhotoPagerAdapter is null. In that case nothing is saved and
                    // no state changes.
                    return;
                }
                this.viewImageNoteFragmentAccess.mActivity.finish();
                return;
            case 1095:
                // A deletedResources extra only marks the note as updated. A linkedResources extra
                // also asks for the note list to refresh. The reload below also runs if isUpdated
                // was already true from earlier edits.
                if (data.getSerializableExtra("deletedResources") != null) {
                    viewImageNoteFragmentAccess.isUpdated = true;
                }
                if (data.getSerializableExtra("linkedResources") != null) {
                    viewImageNoteFragmentAccess.isUpdated = true;
                    viewImageNoteFragmentAccess.setRefreshNoteList(true);
                }
                if (viewImageNoteFragmentAccess.isUpdated) {
                    // Refreshes the note from storage before setNote so the screen shows the
                    // stored resources. The note is then marked dirty and flagged for a new
                    // snapshot.
                    viewImageNoteFragmentAccess.getZNoteDataHelper().refreshNote(viewImageNoteFragmentAccess.mZNote);
                    viewImageNoteFragmentAccess.setNote(viewImageNoteFragmentAccess.mZNote);
                    viewImageNoteFragmentAccess.mZNote.setDirty(Boolean.valueOf(true));
                    viewImageNoteFragmentAccess.mZNote.setShouldGenerateSnapshot(true);
                    return;
                }
                return;
            case 203:
                // Picks where the cropped image's preview is written. In guest-version mode it is
                // the clone's preview path, otherwise the current resource's. The editor name
                // mapping is recorded the same way as for request code 1053.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                String filePath = "";
                if (this.viewImageNoteFragmentAccess.isGuest() && NoteBookBaseApplication.getInstance().getUserPreferences().isSaveGuestVersions()) {
                    filePath = viewImageNoteFragmentAccess.clonedCropResource.getPreviewPath();
                    if (viewImageNoteFragmentAccess.isTextNoteEditor()) {
                        viewImageNoteFragmentAccess.editedEditorResourceIds.put(viewImageNoteFragmentAccess.getCurrentResource().getName(), this.viewImageNoteFragmentAccess.clonedCropResource.getName());
                    }
                } else {
                    filePath = viewImageNoteFragmentAccess.getCurrentResource().getPreviewPath();
                    if (viewImageNoteFragmentAccess.isTextNoteEditor()) {
                        viewImageNoteFragmentAccess.editedEditorResourceIds.put(viewImageNoteFragmentAccess.getCurrentResource().getName(), this.viewImageNoteFragmentAccess.getCurrentResource().getName());
                    }
                }
                // TextUtils.isEmpty treats both null and "" as empty, so no preview task starts
                // without a target path. isUpdated is still set either way.
                if (!TextUtils.isEmpty(filePath)) {
                    // The task is an inner class of the fragment, hence the fragment.new syntax.
                    // It receives the crop output path first and the target preview path second.
                    viewImageNoteFragmentAccess.new  GeneratePreviewTask().execute(new String[]{result.getUri().getPath(), filePath});
                }
                viewImageNoteFragmentAccess.isUpdated = true;
                if (viewImageNoteFragmentAccess.isShareRevoked) {
                    viewImageNoteFragmentAccess.mActivity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResultFailed(Intent data, int requestCode) {
        switch (requestCode) {
            case 1053:
                if (data == null || !data.getBooleanExtra("isShareRevoked", false)) {
                    if (viewImageNoteFragmentAccess.clonedCropResource != null) {
                        if (viewImageNoteFragmentAccess.clonedCropResource.getId() != null) {
                            viewImageNoteFragmentAccess.getZNoteDataHelper().deleteResource(viewImageNoteFragmentAccess.clonedCropResource);
                        }
                        StorageUtils.getInstance().deleteFile(viewImageNoteFragmentAccess.clonedCropResource.getPath());
                        StorageUtils.getInstance().deleteFile(viewImageNoteFragmentAccess.clonedCropResource.getPreviewPath());
                        return;
                    }
                    return;
                }
                this.viewImageNoteFragmentAccess.mActivity.finish();
                return;
            case 203:
                if (viewImageNoteFragmentAccess.clonedCropResource != null) {
                    StorageUtils.getInstance().deleteFile(viewImageNoteFragmentAccess.clonedCropResource.getPath());
                    StorageUtils.getInstance().deleteFile(viewImageNoteFragmentAccess.clonedCropResource.getPreviewPath());
                }
                if (viewImageNoteFragmentAccess.isShareRevoked) {
                    viewImageNoteFragmentAccess.mActivity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Any mode other than 1 is treated as pager mode and switched to grid mode. The new mode is
     * saved in user preferences. Entering pager mode also activates the pager adapter, while
     * leaving it only hides the pager views.
     */
    @Override
    public void onChangeView() {
        // 1 = grid view, 2 = single card pager view
        if (viewImageNoteFragmentAccess.mCurrentViewMode == 1) {
            viewImageNoteFragmentAccess.mCurrentViewMode = 2;
            viewImageNoteFragmentAccess.mPhotoPagerAdapter.setActivated(true);
            viewImageNoteFragmentAccess.mViewPager.setVisibility(View.VISIBLE);
            viewImageNoteFragmentAccess.mPagerContainer.setVisibility(View.VISIBLE);
            viewImageNoteFragmentAccess.mIndicator.setVisibility(View.VISIBLE);
            viewImageNoteFragmentAccess.mImageGridView.setVisibility(View.GONE);
            NoteBookBaseApplication.getInstance().getUserPreferences().setPhotoCardViewMode(2);
            return;
        }
        viewImageNoteFragmentAccess.mCurrentViewMode = 1;
        viewImageNoteFragmentAccess.mViewPager.setVisibility(View.GONE);
        viewImageNoteFragmentAccess.mPagerContainer.setVisibility(View.GONE);
        viewImageNoteFragmentAccess.mIndicator.setVisibility(View.GONE);
        viewImageNoteFragmentAccess.mImageGridView.setVisibility(View.VISIBLE);
        NoteBookBaseApplication.getInstance().getUserPreferences().setPhotoCardViewMode(1);
    }

    @Override
    public void onCopied() {
        // Logged after the copy completes, unlike onCopy, which logs when the copy screen opens.
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE",this.viewImageNoteFragmentAccess.isLinkCard?"LINK_CARD_COPY":"COPY");
    }

    @Override
    public void onMoved() {
        // Logged after the move completes, unlike onMove, which logs when the move screen opens.
        Analytics.INSTANCE.logEvent("IMAGE_NOTE","NOTE_IMAGE",this.viewImageNoteFragmentAccess.isLinkCard?"LINK_CARD_MOVE":"MOVE");
    }

    @Override
    public void onUnShareNote(long currentEditingFolderId) {
        super.onUnShareNote(currentEditingFolderId);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.PRIVATE_UNSHARE);
        // Passes the folder id on with a fixed second argument of 1. The analytics event is logged
        // before the unshare call.
        viewImageNoteFragmentAccess.performUnShareReceivedEntity(currentEditingFolderId, 1);
    }
}
