package com.zoho.notebook.activities;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.obvotec.util.temp.PrivateSharingCloudBroker;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_sync.sync.api.CloudBroker;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.search.activities.RecentSearchActivity;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;

import java.io.File;
import java.util.List;

public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener, RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {
    
    private boolean isUngrouped;
    private boolean isGroupMoved;
    private boolean isGroupCopied;
    private boolean isGroupDelete;
    boolean isDataChanged;
    private boolean isNoteDeleted;
    private boolean isNotebookCoverGen;
    private boolean isCollapseAnimation;
    private boolean isGroupDeleteFromSync;
    private boolean isBottomBarReordered;
    public boolean isFetching;
    public int mViewMode;
    boolean isViewModeChanged;

    public ZNGridView gridView;

    public AnimatedExpandableListView animatedExpandableListView;

    private Long mLastModifiedNoteId;
    private int mSelectedPosition;

    private View mBottomBarView;
    private View mBottomBarShadowView;
    private RecyclerView mBottomBarRecycleView;
    FloatingActionButton mNewNoteFAB;
    private Snackbar snackbar;
    private FunctionalHelper mFunctionalHelper;
    private ScreenHelper mScreenHelper;
    public PaidFrameworkUtils mPaidFrameworkUtils;

    private boolean isOpenedFromGroup;

    public FilterModel mFilterModel;

    public List<ZNoteGroup> noteCardList;

    public NoteGroupGridAdapter noteCardGridAdapter;

    public ZNoteGroup noteGroup;
    public int noteGroupPosition;
    long notebookId;

    private NonAdapterTitleTextView mTitle;

    private Intent mImageNoteData;
    public boolean mLockStatus;

    private boolean isGroupEmpty;
    private CloudAdapter cloudAdapter;
    private ZNoteDataHelper noteDataHelper;

    private NoteCardGridViewListener mNoteCardListener;

    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int mode) {
        // The passed adapter and mode are ignored; this activity's own cloudAdapter and mode 2 are
        // always forwarded.
        super.executeSyncResponse(this.cloudAdapter, 2);
    }

    public void fetchNotesFromSharedNotegroup(boolean fullSync) {
        if (isOnline()) {
            // The isFetching flag keeps a second request from starting while one is in flight; the
            // broker's callback clears it.
            if (!isFetching) {
                isFetching = true;
                // A full sync resets the stored offset for this group to 0 and empties the local
                // list, so paging restarts from the first note instead of appending to stale
                // cards.
                if (fullSync) {
                    getZNoteDataHelper().updateNoteOffsetForNotegroup(noteGroup.getId(), 0);
                    noteCardList.clear();
                    refreshSharedCollectionAdapters();
                }
                PrivateSharingCloudBroker privateSharingCloudBroker = new PrivateSharingCloudBroker(this, getZNoteDataHelper(), r -> {
                    isFetching = false;
                    refreshSharedCollectionAdapters();
                    return null;
                }, new CloudBroker(this, getZNoteDataHelper()));
                privateSharingCloudBroker.getNotesInSharedWithMeCollectionDeffered(noteGroup.getId(), mFilterModel, cloudAdapter);
            }
        } else {
            // Offline, no fetch is made; the list shown is whatever is already held, the loader is
            // hidden and the empty view shows if that list is empty.
            refreshSharedCollectionAdapters();
            findViewById(R.id.loadingView).setVisibility(View.GONE);
            displayEmptyView(this.noteCardList);
        }
    }

    /**
     * Empty or null dropped text does nothing. Plain text becomes a text note; a bookmark is first
     * turned into a smart-card URL.
     */
    public void handleDragText(View v, String scrapContent, boolean isBookmark) {
        if (!TextUtils.isEmpty(scrapContent)) {
            ZNote note;
            if (!isBookmark) {
                note = getFunctionalHelper().createTextNote(notebookId, noteGroup.getId(), scrapContent, "");
            } else {
                SmartCardUtils sc = new SmartCardUtils();
                String smartCardEndorsedUrl = sc.getSmartContentBase(scrapContent);
                note = noteDataHelper.createBookmarkNote(smartCardEndorsedUrl,notebookId,noteGroup.getId());
            }
            Long id = note.getId();
            // An id of 0 means no note was created, so no card, counter or analytics is touched.
            if (id != 0) {
                setLowRatingScore();
                mLastModifiedNoteId = id;
                isDataChanged = true;
                ZNote zNote = getNoteDataHelper().getNoteForId(id);
                // The new card goes to the top of the grid only when it fits the current filter;
                // the note is still placed at index 0 inside the group either way.
                if (!isDifferentNoteCreateInFilter(zNote)) {
                    gridView.smoothScrollToPositionFromTop(0, 0);
                    gridView.addNoteCardGridCell(zNote.getZNoteGroup(), null, 0);
                    noteCardList.add(0, zNote.getZNoteGroup());
                    displayEmptyView(noteCardList);
                }
                getFunctionalHelper().addNoteInInsideGroup(id, noteGroup.getId(), 0);
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "DRAG_AND_DROP_CONTENT");
            }
        }
    }

    public void hideAndChangeFocusForTitle() {
        if (mTitle.isFocusable()) {
            updateTitle();
        }
    }

    public View getBottomBar() {
        return mBottomBarView;
    }

    public FunctionalHelper getFunctionalHelper(){
        // Created lazily on first use and reused for the activity's lifetime.
        if(mFunctionalHelper == null){
            mFunctionalHelper = new FunctionalHelper(this);
        }
        return mFunctionalHelper;
    }

    public void hideBottomBar() {
        if (mBottomBarShadowView != null) mBottomBarShadowView.setVisibility(View.GONE);
        if (getBottomBar() != null) getBottomBar().setVisibility(View.GONE);
        if (mNewNoteFAB != null) mNewNoteFAB.setVisibility(View.GONE);

    }

    public void hideMultiSelectOption() {
        NoteBookActivityExtensionKt.showDefaultMenu(this);
    }

    public void initiateSearch() {
        Intent intent = new Intent(this, RecentSearchActivity.class);
        Long mNoteGroupId = noteGroup.getId();
        intent.putExtra("action", 0);
        intent.putExtra("noteGroupId", mNoteGroupId);
        startActivityForResult(intent, 1019);
    }

    public void expandOrCollapseBottomBar(ZNAnimationListener mZNAnimationListener) {
        if (getFunctionalHelper().isBottomBarExpand()) {
            collapseBottomBar(mZNAnimationListener);
        } else {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(NoteBookApplication.getContext(), R.anim.grid_layout_animation);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

            mBottomBarRecycleView.setLayoutAnimation(controller);
            showBottomBarTip();
            getFunctionalHelper().setBottomBarAction(getBottomBar(), mBottomBarRecycleView, mZNAnimationListener);
            Analytics.INSTANCE.logEvent("NOTE_LIST", "BOTTOMBAR", "BOTTOMBAR_EXPAND");
        }
    }

    public boolean isNestedCollectionsAvailable() {
        return mPaidFrameworkUtils.isFeatureEnabled("com.zoho.notebook.nested_collection");
    }

    public boolean isDifferentNoteCreateInFilter(ZNote zNote) {
        return zNote != null && isDifferentNoteCreateInFilter(zNote.getNoteTypeTemplateId().longValue());
    }

    public void multiSelectExport() {
        // With an adapter and nothing multi-selected there is nothing to export.
        if (noteCardGridAdapter != null && noteCardGridAdapter.getMultiSelectedPositionList().size() <= 0) {
            return;
        }
        // Locked notes in the group require app-lock first when that preference applies; the
        // export resumes through the lock result with request code 1040.
        if (isLockedNotesAvailableInGroup(noteGroup) && getUiOpenUtil().isEligiblePrefForShowLock()) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040, null, 61);
        } else {
            ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppProgressDialogTheme,false);
            progressDialog.show();
            AsyncTask<Void,Void,Void> getExportedZipTask = new AsyncTask<Void,Void,Void>() {
                String path;

                @Override
                public Void doInBackground(Void... voids) {
                    // Building the zip runs off the main thread; the dialog and prompt are handled
                    // in onPostExecute on the UI thread.
                    path = getExportedZip();
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    new DeleteAlert(NoteCardActivity.this, "", getResources().getString(R.string.znote_password_prompt), getResources().getString(R.string.GENERAL_TEXT_YES), getResources().getString(R.string.GENERAL_TEXT_NO), true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onNo() {
                            // The last path segment, after the platform separator, is used as the
                            // key passed with the emailed export, e.g. "a/b/export.zip" gives
                            // "export.zip".
                            String[] split = path.split(File.separator);
                            String key = split[split.length - 1];
                            ShareHelper.emailZNoteExport(NoteCardActivity.this, path, key);
                        }

                        @Override
                        public void onYes() {
                            presentPasswordInputDialog(path);
                        }
                    });
                    // Multi-select is left once the export prompt is shown, whichever answer
                    // follows.
                    revertMultiSelectOptions();
                }
            };
            getExportedZipTask.execute();
        }
    }

    @Override
    public void onBackPress(@Nullable String title, int action, boolean isFromList) {
        // A title is only saved when the group already has an id; grid mode (500) and list mode
        // save and refocus different views.
        if (noteGroup.getId() != null) {
            if (mViewMode == 500) {
                saveGroupGridTitle(title, action);
                gridView.requestFocus();
            } else {
                saveGroupListTitle(title, action);
                animatedExpandableListView.requestFocus();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is dropped before the shared screen-helper processing runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        verifyIsNeedToAddCount(requestCode, data);
        if (data != null) {
            // The screen helper is replaced only when data is present; processScreenHelper then
            // runs for every request code.
            mScreenHelper = data.getParcelableExtra("screenHelper");
        }
        processScreenHelper();
        if (requestCode == 1001) {
            if (data != null) {
                if (data.getBooleanExtra("needToUpdate", false)) {
                    updateLockedNoteSnap(null);
                }
                long noteId = data.getLongExtra("noteId", 0);
                if (data.getBooleanExtra("lockStatus", false)) {
                    updateLockedStatus(noteId);
                }
                if (data.getBooleanExtra("isDelete", false)) {
                    if (mNoteCardListener != null) {
                        mNoteCardListener.onDelete(mSelectedPosition);
                    }
                }
                if (noteId != 0) {
                    updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                }
            }
        } else if (requestCode == 1002) {
            if (data != null) {
                NoteCardActivityExtensionKt.processNoteGroupResult(this, data);
                if (data.getBooleanExtra("viewModeChanged", false)) {
                    setViewMode(userPreferences.getViewMode());
                }
            }
        } else if (requestCode == 1004) {
            if (data != null && data.getExtras() != null) {
                addNewNote(data.getExtras().getLong("noteId"));
            }
        } else if (requestCode == 1006) {
            // This branch reads data without a null check, so it relies on the caller always
            // returning an intent.
            if (data.getBooleanExtra("restartActivity", false)) {
                getFunctionalHelper().createNewNote(this, notebookId, "note/image", noteGroup.getId(), null);
            } else {
                boolean saveAsPdf = data.getBooleanExtra("saveAsPdf", false);
                if (data.getBooleanExtra("scanTable", false)) {
                    String scanTableData = data.getStringExtra("scanTableData");
                    String content = StringExtensionsKt.appendEmptyDiv(KtExtensions.INSTANCE.removeHtmlTag(scanTableData));
                    ZNote note = getFunctionalHelper().createTextNote(notebookId, noteGroup.getId(), content, "");
                    if (note != null) {
                        addNewNote(note.getId());
                    }
                } else if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting() && !saveAsPdf) {
                    if (data.getBooleanExtra("saveAsPdf", false)) {
                        processImageCardResult(data, "note/image");
                    } else {
                        // kept until the photo size setting returns
                        mImageNoteData = data;
                        getFunctionalHelper().startPhotoSizeSetting(this, false);
                    }
                } else {
                    processImageCardResult(data, "note/image");
                }
            }
        } else if (requestCode == 1029) {
            long noteId = data.getLongExtra("noteId", 0);
            if (data.getBooleanExtra("lockStatus", false)) {
                updateLockedStatus(noteId);
            }
            handleAudioNoteResultCode(data);
        } else if (requestCode == 1033) {
            long noteId = data.getExtras().getLong("noteId");
            if (noteId != 0) {
                // For a new note id, the note gets location data, is marked as the last modified,
                // is sent for sync with command 301 and is then added as a card.
                setLowRatingScore();
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                setLatandLong(note);
                mLastModifiedNoteId = noteId;
                isDataChanged = true;
                sendSyncCommand(301, note.getId(), false);
                addNewNote(note.getId());
            }
        } else if (requestCode == 1040) {
            if (data != null) {
                handleLockResult(data);
            }
        } else if (requestCode == 1048 || requestCode == 1050 || requestCode == 1059) {
            if (data != null) {
                processFileCardResult(data);
            }
        } else if (requestCode == 1077) {
            // the intent stored before the photo size setting was opened
            processImageCardResult(mImageNoteData, "note/image");
        } else if (requestCode == 1014) {
            if (data != null) {
                processMoveCopyResult(data);
                refreshAllNoteCards();
            }
        } else if (requestCode == 1016) {
            if (data.getBooleanExtra("noteMerged", false) || data.getBooleanExtra("isRefreshNoteList", false)) {
                isDataChanged = true;
                refreshNotes();
            } else {
                long childNoteId = data.getLongExtra("noteId", 0);
                boolean lockStatus = data.getBooleanExtra("lockStatus",false);
                if(lockStatus){
                    updateLockedStatus(childNoteId);
                }
                boolean isUpdateSnapforZGrid = data.getBooleanExtra("isUpdateSnap",false);
                // A snapshot-only update refreshes one card and skips the delete/refresh handling
                // below.
                if (isUpdateSnapforZGrid) {
                    updateSingleNoteSnap(getZNoteDataHelper().getNoteForId(childNoteId));
                    return;
                }
                if (childNoteId != 0) {
                    updateNoteIfEncrypted(childNoteId, data.getBooleanExtra("isEncryptedOrDecrypted",false));
                    if (data.getBooleanExtra("isDelete", false)) {
                        // A deleted note shows the undo snackbar unless it was moved, in which
                        // case the move handler runs instead.
                        if(!data.getBooleanExtra("noteIsMove",false))
                            showSnackBar(noteGroupPosition);
                        else{
                            if(data.getBooleanExtra("noteIsMove",false))
                                onNoteMoved();
                        }
                    } else {
                        mLastModifiedNoteId = childNoteId;
                        isDataChanged = true;
                        refresh(childNoteId);
                    }
                }
            }
        } else if (requestCode == 1015 || requestCode == 1103) {
            if (requestCode == 1103 && data != null && data.getExtras() != null) {
                addNewNote(data.getExtras().getLong("id"));
            }
            // Once set, the cover-generation flag stays true; later results cannot clear it before
            // finish reports it.
            if (!isNotebookCoverGen) {
                isNotebookCoverGen = data.getBooleanExtra("sketchCoverGen", false);
            }
            long mDeleteNoteId = data.getLongExtra("noteId", 0);
            if (mDeleteNoteId != 0) {
                // A merge or list refresh reloads all notes and returns, skipping lock, snapshot
                // and link-card handling for this result.
                if (data.getBooleanExtra("noteMerged", false) || data.getBooleanExtra("isRefreshNoteList", false)) {
                    isDataChanged = true;
                    refreshNotes();
                    return;
                }else{
                    boolean lockStatus = data.getBooleanExtra("lockStatus",false);
                    if(lockStatus){
                        updateLockedStatus(mDeleteNoteId);
                    }
                }
                boolean isUpdateSnapforZGrid = data.getBooleanExtra("isUpdateSnap",false);
                if (isUpdateSnapforZGrid) {
                    updateSingleNoteSnap(getZNoteDataHelper().getNoteForId(mDeleteNoteId));
                    return;
                }
                boolean isBookmarkNote = data.getBooleanExtra("convertAsBookmark", false);
                if(isBookmarkNote){
                    ZNote createdNote = noteDataHelper.getNoteForId(mDeleteNoteId);
                    // Notes converted to bookmarks are shown by adding their group to the list,
                    // after removing groups already present so no card appears twice.
                    if(createdNote != null && createdNote.getNotegroupId() != null && createdNote.getNotegroupId() > 0) {
                        ZNoteGroup noteGroup = getNoteDataHelper().getNoteGroupForId(createdNote.getNotegroupId());
                        if(noteGroup != null) {
                            List<ZNote> notes = noteGroup.getNotes();
                            if (notes != null && notes.size() > 0) {
                                List<ZNoteGroup> finalList = NBUtil.removeDuplicateElements(noteCardList, noteGroup);
                                if (finalList.size() > 0) {
                                    noteCardList.addAll(finalList);
                                    noteCardGridAdapter.set(noteCardList);
                                    noteCardGridAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            mScreenHelper = data.getParcelableExtra("screenHelper");
            // Pending link-card actions are processed first, and the note update runs only in
            // their completion callback; with none, the update runs at once.
            if (mScreenHelper != null && mScreenHelper.getNoteActionList().size() > 0) {
                processLinkCardResults(data, () -> {
                    processForUpdateNote(data, mDeleteNoteId);
                });
            } else {
                processForUpdateNote(data, mDeleteNoteId);
            }
        }
    }

    @Override
    public void finish() {
        // A visible snackbar takes the first back/finish: it is dismissed and the activity stays
        // open, so a second finish is needed to leave.
        if (hideSnackBar()) {
            return;
        }
        try {
            // The result always reports RESULT_OK with every change flag, so the caller can
            // refresh whatever this screen altered; noteGroupId is added only when a group is
            // loaded.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("notebookId", notebookId);
            returnIntent.putExtra("lockStatus",mLockStatus);
            returnIntent.putExtra("isDelete", isNoteDeleted);
            returnIntent.putExtra("isUpdated", isDataChanged);
            returnIntent.putExtra("isUngrouped", isUngrouped);
            returnIntent.putExtra("isNotegroupMove", isGroupMoved);
            returnIntent.putExtra("noteId", mLastModifiedNoteId);
            returnIntent.putExtra("isNotegroupCopy", isGroupCopied);
            returnIntent.putExtra("isNotegroupDelete", isGroupDelete);
            returnIntent.putExtra("isNotegroupDeleteFromSync", isGroupDeleteFromSync);
            returnIntent.putExtra("sketchCoverGen", isNotebookCoverGen);
            returnIntent.putExtra("isGroupEmpty", isGroupEmpty);
            returnIntent.putExtra("viewModeChanged", isViewModeChanged);
            returnIntent.putExtra("isBottomBarReordered", isBottomBarReordered);
            if (noteGroup != null) {
                returnIntent.putExtra("noteGroupId", noteGroup.getId());
            }
            setResult(RESULT_OK, returnIntent);
            // The activity closes only when this message is handled: either right away, or after
            // the grid's collapse animation sends it, so the exit transition follows the
            // animation.
            Handler.Callback mHandlerCallback = msg -> {
                super.finish();
                overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave_right);
                return true;
            };
            Handler mHandler = new Handler(mHandlerCallback);
            // The collapse animation runs only in grid mode (view mode 500) when requested; its
            // target position comes from the launching intent, with -1 when absent.
            if(isCollapseAnimation && mViewMode == 500){
                gridView.collapseViewsToFirstPositionBm(getIntent().getIntExtra("position",-1),mHandler, isOpenedFromGroup);
            }else{
                mHandler.sendEmptyMessage(0);
            }
        }catch (Exception e){
            Log.logException(e);
        }
    }

    /**
     * Returns whether a snackbar was visible and has been dismissed, letting callers treat that as
     * handling the event.
     */
    public boolean hideSnackBar() {
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
            return true;
        }
        return false;
    }

    public PrivateShareDataHelper getPrivateShareDataHelper() {
        return NoteBookApplication.getInstance().getzPrivateShareDataHelper();
    }

    public View getSyncCoordinatorView() {
        return findViewById(R.id.activity_root);
    }
}
