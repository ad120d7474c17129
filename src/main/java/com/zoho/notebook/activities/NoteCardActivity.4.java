package com.zoho.notebook.activities;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.sort.ZSortByBottomSheetListener;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener,
        RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    private ZNote mLockSelectedNote;
    public ZNoteGroup noteGroup;
    public List<ZNoteGroup> noteCardList;
    private Bundle mLockSelectedNoteBundle;
    private RecyclerView mBottomBarRecycleView;
    public boolean mLockStatus;
    public NoteGroupGridAdapter noteCardGridAdapter;
    private int mLockedNoteSelectedPos;
    public int mViewMode;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    public AnimatedExpandableListView animatedExpandableListView;
    public ZNGridView gridView;
    private NoteCardInfoBottomSheet mInfoBottomSheet;

    public int noteGroupPosition;
    private boolean isUngrouped;
    private boolean isGroupDelete;
    long notebookId;

    boolean isDataChanged;


    /**
     * Runs for every lock-screen result. It marks the data as changed and sets the lock status
     * before dispatching, so both flags are set even for an unknown action type. A missing
     * "actionType" extra reads as -1 and falls through to default, and markDirtyBasedOnAction runs
     * after the switch in every case.
     */
    private void handleLockResult(Intent intent) {
        long selectedNoteId = intent.getLongExtra("id", -1L);
        isDataChanged = true;
        mLockStatus = true;
        int actionType = intent.getIntExtra("actionType", -1);
        boolean isLocked = intent.getBooleanExtra("isLock", false);
        switch (actionType) {
            case 1: {
                // -1 is the default for a missing "id" extra; without a real id there is no note
                // to lock or unlock.
                if (selectedNoteId != -1L) {
                    performNoteLockedOperation(getNoteDataHelper().getNoteForId(selectedNoteId), isLocked);
                }
                break;
            }
            case 21: {
                NoteCardActivityExtensionKt.performLockOperation(NoteCardActivity.this, true);
                break;
            }
            case 22: {
                NoteCardActivityExtensionKt.performLockOperation(NoteCardActivity.this, false);
                break;
            }
            // Request code 1040 with action type 15 is what initMultiselectProcess sends for a
            // locked multi-delete. Here that finishes as a type-2 delete.
            case 15: {
                performToDelete(2);
                updateLockedNoteSnap(null);
                break;
            }
            case 16: {
                // -1 means no locked note position is held, so no snackbar is shown.
                if (mLockedNoteSelectedPos != -1) {
                    setLowRatingScore();
                    updateLockedNoteSnap(null);
                    showSnackBar(mLockedNoteSelectedPos);
                }
                break;
            }
            case 17: {
                groupDeleteProcess(new ArrayList<ZNote>());
                updateLockedNoteSnap(null);
                break;
            }
            case 4: {
                // Both values are stored by handleOnTap just before a note is opened. If either is
                // missing, the note cannot be reopened after unlocking.
                if (mLockSelectedNoteBundle != null && mLockSelectedNote != null) {
                    updateLockedNoteSnap(null);
                    openNote(mLockSelectedNote, mLockSelectedNoteBundle);
                }
                break;
            }
            case 61: {
                multiSelectExport();
                break;
            }
            case 85: {
                if (selectedNoteId != -1L) {
                    ZNote note = getZNoteDataHelper().getNoteForId(selectedNoteId);
                    String shup = intent.getStringExtra("shup");
                    note.setShup(shup);
                    getFunctionalHelper().openPasswordCard(this, note);
                }
                break;
            }
            case 84: {
                onSelectedNote("note/password");
                break;
            }
            case 2: {
                updateLockedNoteSnap(null);
                if (mInfoBottomSheet != null) {
                    mInfoBottomSheet.onUnlock();
                }
                break;
            }
            default:
                break;
        }
        markDirtyBasedOnAction(intent);
    }

    /**
     * The position is stored before any early return, so it is updated even when the tap opens
     * nothing.
     */
    private void handleOnTap(int noteGroupPosition, Bundle bundle) {
        this.noteGroupPosition = noteGroupPosition;
        if (!gridView.isMultiSelectEnable() && !animatedExpandableListView.isMultiSelectEnable()) {
            // View mode 500 reads from the grid adapter; any other mode reads from the expandable
            // list adapter.
            ZNoteGroup selectedGroup = (mViewMode == 500) ? noteCardGridAdapter.getItem(noteGroupPosition)
                                        : animatedExpandableAdapter.getItem(noteGroupPosition);

            // Groups with no id are not acted on.
            if (null == selectedGroup || null == selectedGroup.getId()) {
                return;
            }
            // View type 0 is treated as a single note: only its first note is opened. View type 1
            // opens the group in a new instance of this activity.
            if (selectedGroup.getCurrentViewType() == 0) {
                if (null != selectedGroup.getNotes() && selectedGroup.getNotes().size() > 0) {
                    ZNote selectedNote = selectedGroup.getNotes().get(0);
                    // A note with id 0 is not opened.
                    if (selectedNote.getId() == 0L) {
                        return;
                    }
                    // Kept so that action type 4 in handleLockResult can reopen the same note with
                    // the same bundle.
                    this.mLockSelectedNote = selectedNote;
                    this.mLockSelectedNoteBundle = bundle;
                    openNote(selectedNote, bundle);
                }
            } else if (selectedGroup.getCurrentViewType() == 1) {
                this.noteGroupPosition = noteGroupPosition;
                NotegroupFragmentExtension.openNoteCardActivity(NoteCardActivity.this, noteGroupPosition, selectedGroup.getId(), true);
                Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.OPEN_COLLECTION);
            }
        } else {
            // While multi-select is on, a tap toggles the item's selection instead of opening it.
            if(mViewMode == 500) {
                gridView.addOrRemoveItemForMultiselectForUngroup(noteGroupPosition);
            } else {
                animatedExpandableListView.addOrRemoveItemForMultiselectForUngroup(noteGroupPosition);
            }
            showMultiSelectMenu();
        }
    }

    private void handleSortBy() {
        boolean isSharedWithMe = getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        // Groups shared with me, or under a shared parent, get sort order 3 and permanent sort 4.
        // All other groups get 1 and 0.
        int sortOrder = isSharedWithMe ? 3 : 1;
        int permanentSort = isSharedWithMe ? 4 : 0;
        getFunctionalHelper().showSortByActivity(this, sortOrder, permanentSort, new ZSortByBottomSheetListener() {
            @Override
            public void onSortPreferenceModified(int i) {

            }

            @Override
            public void showPremiumBottomSheetForSort(@NotNull String message, @NotNull Function0<Unit> successCallback, @NotNull Function0<Unit> cancelCallback) {
                PaidUtils.showPaidFeaturesBottomSheet(NoteCardActivity.this, getSupportFragmentManager(), message, null, new PaidUtils.PaidUtilImpl(){
                    @Override
                    public void onPurchaseSuccess(@Nullable Bundle bundle) {
                        successCallback.invoke();
                    }

                    @Override
                    public void onBannerCancel() {
                        cancelCallback.invoke();
                    }
                });

            }

            @Override
            public void onSortPreferenceModified() {
                // Shared groups are fetched again from the shared source; local groups only
                // refresh.
                if (isSharedWithMe) {
                    fetchNotesFromSharedNotegroup(true);
                } else {
                    refreshNotes();
                }
            }
        }, false, null);
    }

    private void imageProcessFromCameraOrHandDraw(Intent data, String noteTypeTemplate, boolean isDocumentImages, boolean isGalleryImages) {
        // Work starts on a new thread, which waits 50 ms and then hands handleImageProcess back to
        // the UI thread.
        new Thread(() -> delayedImageProcess(data, isDocumentImages, noteTypeTemplate, isGalleryImages)).start();
    }

    final void importZNote(String filePath, Uri fileUri) {
        // Toast, dirty flag and refresh happen only when the import reports success.
        if (ZNELEngine.Companion.importNote(filePath, fileUri, this, notebookId, noteGroup.getId())) {
            Toast.makeText(getApplicationContext(), R.string.note_imported, Toast.LENGTH_SHORT).show();
            isDataChanged = true;
            refreshNotes();
        }
    }

    /**
     * Type 2 asks for confirmation; when locked notes are selected and the lock preference
     * applies, the app lock screen is shown first. If the lock screen was already passed, the
     * confirmation dialog is skipped.
     */
    private void initMultiselectProcess(final int type, boolean isAppLockScreenPassed) {
        if (type == 2 && isLockedNotesAvailableInSelectedList()
                && getUiOpenUtil().isEligiblePrefForShowLock()) {
            if (isAppLockScreenPassed) {
                // Request code 1040 with action type 15 comes back through handleLockResult as
                // performToDelete(2).
                getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040,
                        null, 15);
            } else {
                new DeleteAlert(NoteCardActivity.this, getString(R.string.unlock_msg_for_note),
                        getString(R.string.COM_NOTEBOOK_OK),
                        getString(R.string.COM_NOTEBOOK_CANCEL),
                        true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onNo() {
                        // Declining either dialog clears the multi-select state.
                        revertMultiSelectOptions();
                    }

                    @Override
                    public void onYes() {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040,
                                null, 15);
                    }
                });
            }
        } else if (type == 2) {
            if (isAppLockScreenPassed){
                performToDelete(type);
            } else {
                new DeleteAlert(NoteCardActivity.this, getString(R.string.deleting_multiple_items_from_notebook),
                        getString(R.string.COM_NOTEBOOK_OK),
                        getString(R.string.COM_NOTEBOOK_CANCEL),
                        true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onNo() {
                        revertMultiSelectOptions();
                    }

                    @Override
                    public void onYes() {
                        performToDelete(type);
                    }
                });
            }
        } else {
            // When every item is selected, the first selected position is dropped, so a type-1
            // operation never covers the whole list.
            if (type == 1 && noteCardGridAdapter.getCount() == noteCardGridAdapter.getMultiSelectedPositionList().size()) {
                noteCardGridAdapter.getMultiSelectedPositionList().remove(0);
            }
            performToDelete(type);
        }
    }

    /**
     * A null group has no locked notes. A locked notebook counts as locked before any per-note
     * check is made.
     */
    private boolean isLockedNotesAvailableInGroup(ZNoteGroup group) {

        if (null == group) return false;

        if (null != group.getNotebookId() && (getNoteDataHelper().isNotebookLocked(group.getNotebookId()))) {
            return true;
        }

        return ZNoteDataHelperExtensionKt.isAnyNoteIsLocked(getZNoteDataHelper(), group);
    }

    private boolean isLockedNotesAvailableInSelectedList() {
        // Single-note groups (view type 0) are judged by their first note only. Other groups,
        // including null entries, are checked through the data helper.
        for (ZNoteGroup group: getSelectedNoteGroupsByCurrentView()) {
            if (null != group && group.getCurrentViewType() == 0) {
                if (null != group.getNotes() && group.getNotes().size() > 0 &&
                        group.getNotes().get(0).isLocked()) {
                    return true;
                }
            } else {
                if (ZNoteDataHelperExtensionKt.isAnyNoteIsLocked(getZNoteDataHelper(), group)) {
                    return true;
                }
            }
        }
        for (ZNote zNote: getSelectedNotesByCurrentView()) {
            if (null != zNote && zNote.isLocked()) {
                return true;
            }
        }
        return false;
    }

    final boolean isSharedNotesAvailableInSelectedList() {
        for (ZNoteGroup group: getSelectedNoteGroupsByCurrentView()) {
            // A fresh id list is built for each group. An empty list skips the public-share query.
            ArrayList<Long> noteIds = new ArrayList<>();
            if (null != group && group.getCurrentViewType() == 0) {
                if (null != group.getNotes() && group.getNotes().size() > 0) {
                    ZNote note = group.getNotes().get(0);
                    if (null != note && note.getId() != null) {
                        noteIds.add(note.getId());
                    }
                }
            } else {
                ZNoteDataHelperExtensionKt.getNoteIdsFromGroup(getZNoteDataHelper(), group, noteIds);
            }
            if (noteIds.size() > 0 && getZNoteDataHelper().isAnyNoteHavePublicShare(noteIds)) {
                return true;
            }
        }
        for (ZNote zNote: getSelectedNotesByCurrentView()) {
            if (null != zNote && zNote.getId() != null &&
                    getZNoteDataHelper().isPublicSharedNote(zNote.getId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Replaces the contents in place, so any holder of noteCardList sees the adapter's current
     * order.
     */
    private void refillNoteCardListFromAdapter() {
        noteCardList.clear();
        noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
    }

    private void addNoteInsideCurrentGroup(long tempNoteId) {
        getFunctionalHelper().addNoteInInsideGroup(tempNoteId, noteGroup.getId(), 0);
    }

    private void onBottomBarCollapsed(ZNAnimationListener zNAnimationListener) {
        if (zNAnimationListener != null) {
            zNAnimationListener.onAnimationEnd();
        }
        changeBottomBarIcon();
    }

    private void setBottomBarActionAfterCollapse(ZNAnimationListener zNAnimationListener) {
        getFunctionalHelper().setBottomBarAction(getBottomBar(), mBottomBarRecycleView,
                () -> onBottomBarCollapsed(zNAnimationListener));
    }

    /**
     * Returns Unit so it can serve as a Kotlin callback. A progress dialog covers the background
     * work.
     */
    private Unit processDraggedFiles(List components, String mimeType) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                ArrayList<String> images = new ArrayList<>();
                String filePath = "";
                // Every image path is collected, but only the first readable non-image path is
                // kept. URIs that resolve to no path are skipped.
                for (int index = 0; index < components.size(); index++) {
                    Uri uri = (Uri) components.get(index);
                    String mimeType = KtExtensions.INSTANCE.getMimeType(uri, NoteCardActivity.this);
                    String path = FileCardSupportUtils.getPath(NoteCardActivity.this, uri, mimeType);
                    if (!TextUtils.isEmpty(path)) {
                        if (ZResource.isImage(mimeType)) {
                            images.add(path);
                        } else if (TextUtils.isEmpty(filePath)) {
                            filePath = path;
                        }
                    }
                }
                // The first URI and the method's mimeType argument are passed on, not the per-URI
                // type worked out in the loop. An empty list sends nothing.
                if (components.size() > 0) {
                    Uri sendUri = (Uri) components.get(0);
                    dAdMultiFileSupport(filePath, images, sendUri, mimeType);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideProgressDialog();
            }
        }.execute();
        return Unit.INSTANCE;
    }

    private void onMultiFileNoteCreated(ZNote note) {
        addNoteToList(note);
        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CONTACT", "CREATE");
        if (null != note && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_CREATE);
        }
    }

    /**
     * Closes without the default transition and fades out instead. Returning false leaves the
     * message marked as not handled.
     */
    private boolean onFinishMessage(Message msg) {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.activity_fade_out);
        return false;
    }

    private void delayedImageProcess(Intent data, boolean isDocumentImages, String noteTypeTemplate, boolean isGalleryImages) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Log.logException(e);
        }
        runOnUiThread(() -> handleImageProcess(data, isDocumentImages, noteTypeTemplate, isGalleryImages));
    }

    private void saveImageFromCameraOrHandDraw(Intent data, String noteTypeTemplate, boolean isDocumentImages, boolean isGalleryImages) {
        saveImageToDatabase(data, noteTypeTemplate, isDocumentImages, isGalleryImages);
    }

    private void handleImageProcess(Intent data, boolean isDocumentImages, String addType, boolean isGalleryImages) {
        // The gallery branch runs only for the "gallery_Image" action (case-insensitive) and
        // excludes action type 1033.
        if (data != null && data.getIntExtra("actionType", -1) != 1033 &&
                data.getAction() != null && data.getAction().equalsIgnoreCase("gallery_Image")) {

            if (isDocumentImages) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("photoCardImagePaths");
                // Document images are saved off the UI thread on the thread pool; this path
                // returns without the placeholder card below.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // With no paths, nothing is saved, but the progress dialog is still shown
                        // and hidden.
                        if (imagePaths != null && !imagePaths.isEmpty()) {
                            saveImageToDatabase(data, addType, isDocumentImages, isGalleryImages);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        hideProgressDialog();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            } else if (!isImageAccessAvailable(data)) {
                return;
            }
        }
        // Nothing is added if the image file is not there.
        if (!getStorageUtils().isImageFileExists(data, NoteBookBaseApplication.getInstance().getUserPreferences().isSaveToGallery())) {
            return;
        }
        setLowRatingScore();
        // When the new note fits the current filter, a placeholder group is put at the top of the
        // grid and the save runs once the cell is added. Index 0 of noteCardList is filled in the
        // same order so the list and the grid stay aligned. Otherwise the image is saved directly
        // with no placeholder.
        if (!isDifferentNoteCreateInFilter(addType)) {
            ZNoteGroup zNoteGroup = addDummyNote();
            gridView.smoothScrollToPositionFromTop(0, 0);
            gridView.addNoteCardGridCell(zNoteGroup,
                    () -> saveImageFromCameraOrHandDraw(data, addType, isDocumentImages, isGalleryImages), 0);
            noteCardList.add(0, zNoteGroup);
            displayEmptyView(noteCardList);
        } else {
            saveImageToDatabase(data, addType, isDocumentImages, isGalleryImages);
        }
    }

    private void refreshAfterActivityResult(Intent data, long currentTimeMillis) {
        checkNotesInGroup();
        isNoteEmpty();
        processForUpdateNote(data, currentTimeMillis);
    }

    private Object onReadOnlyChanged(Boolean isEditable) {
        if (isEditable) {
            showBottomBar();
            hideReadOnlyBottomView();
        } else {
            hideBottomBar();
            View baseContainer = findViewById(R.id.baseViewContainer);
            if (baseContainer != null) {
                // In read-only mode the content is laid out between the toolbar and the read-only
                // indicator, in place of the bottom bar.
                RelativeLayout.LayoutParams baseContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                baseContainerLayoutParams.addRule(RelativeLayout.ABOVE, R.id.read_only_indicator);
                baseContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.tool_bar_layout);
                baseContainer.setLayoutParams(baseContainerLayoutParams);
            }
            showReadOnlyBottomView(getResources().getString(R.string.read_only_notegroup));
        }
        return Unit.INSTANCE;
    }

    private void onNoteMovedToUngrouped() {
        // The flag is set before the group check so that the check can see the move.
        isUngrouped = true;
        checkNotesInGroup();
    }

    private Unit onGroupDeleteSelected() {
        // The flag is set before finish() so the closing path knows the group was deleted.
        isGroupDelete = true;
        finish();
        return Unit.INSTANCE;
    }
}
