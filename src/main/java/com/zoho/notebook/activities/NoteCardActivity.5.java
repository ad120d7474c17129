package com.zoho.notebook.activities;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.tags.TagsInfoActivity;
import com.zoho.notebook.tags.TagsInfoBottomSheet;
import com.zoho.notebook.tags.TagsInfoView;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NoteCardActivity extends BaseActivity implements View.OnClickListener,
        BottomPopup.UndoListener,
        RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    public List<ZNoteGroup> noteCardList;
    private Long mLastModifiedNoteId;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public int mViewMode;
    public ZNoteGroup noteGroup;
    public ZNGridView gridView;
    public AnimatedExpandableListView animatedExpandableListView;
    public int noteGroupPosition;
    long notebookId;
    private int mLockedNoteSelectedPos;
    FloatingActionButton mNewNoteFAB;
    private boolean isUngrouped;
    private boolean isGroupDelete;
    boolean isDataChanged;
    boolean isViewModeChanged;
    private boolean isNoteDeleted;
    public long mNoteBookId;
    public boolean mLockStatus;
    public TagsInfoBottomSheet mTagsBottomSheet;
    private final TagsInfoView.TagsInfoListener mTagsInfoListener;

    private void handleMenuItemClick(MenuItem item) {
        hideSnackBar();
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "COLLAPSE", "BACK_PRESS");
                // The title is updated before leaving so edits to it are kept on back navigation.
                updateTitle();
                onBackPressed();
                break;

            case R.id.action_search:
                initiateSearch();
                break;

            case R.id.action_copy:
                performCopyProcess(getIntent().getLongExtra("noteGroupId", -1));
                break;

            case R.id.action_move:
                performMoveProcess(getIntent().getLongExtra("noteGroupId", -1));
                break;

            case R.id.action_unshare:
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", ZAEvents.notegroup.PRIVATE_SHARE_UNSHARE_BY_RECEIVER);
                NotegroupFragmentExtension.performUnShareReceivedEntity(this, noteGroup.getId(), 2);

                break;

            case R.id.action_view:
                isViewModeChanged = true;
                // Toggles between the two view modes; any value other than 501 switches to 501.
                if (mViewMode == 501) {
                    setViewMode(500);
                } else {
                    setViewMode(501);
                }
                break;

            case R.id.action_filter:
                handleFilter();
                break;

            case R.id.action_sort_by:
                handleSortBy();
                break;

            case R.id.action_select:
                performSelection();
                break;

            case R.id.action_group:
                // Grouping is allowed only for a saved group (positive id) that has not reached
                // the limit; otherwise the maximum-reached alert is shown.
                if(noteGroup != null && noteGroup.getId() > 0
                && NotegroupFragmentExtension.canCreateGroup(noteGroup)) {
                    performMultiSelectOperation(4);
                } else {
                    showMaximumReachedAlert();
                }
                break;

            case R.id.action_ungroup:
                showSelectAllCaption();
                performMultiSelectOperation(1);
                break;

            case R.id.action_delete:
                performMultiSelectOperation(2);
                break;
            case R.id.action_export:
                multiSelectExport();
                break;

            case R.id.action_remove_lock:
                getUiOpenUtil().showAppLockActivityForResult(this, 1040,
                        null, 22);
                break;

            case R.id.action_add_lock:
                addLockToGroup();
                break;

            case R.id.action_add_to_calendar:
                startActivity(new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, noteGroup.getTitle())
                        .putExtra(CalendarContract.Events.AVAILABILITY,
                                CalendarContract.Events.AVAILABILITY_BUSY));
                break;

            case R.id.action_group_delete:
                // A notebook shared with the user is trashed through the shared-entity path, and
                // the activity closes once that finishes; own groups use the local delete process.
                if (NotegroupFragmentExtension.isNoteBookSharedWithMe(noteGroup.getNotebookId())) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notebook.PRIVATE_SHARE_NOTEGROUP_TRASH);
                    NotegroupFragmentExtension.performTrashReceivedEntity(this, noteGroup.getId(), 2,
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    finish();
                                    return Unit.INSTANCE;
                                }
                            });
                } else {
                    if (new PrivateShareDataHelper(getZNoteDataHelper()).isNotegroupSharedByMe(noteGroup.getId())) {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_TRASH);
                    }
                    performDeleteGroupProcess();
                }
                break;
            case R.id.action_collaborators:
                NotegroupFragmentExtension.showCollaboratorsBottomSheet(this,
                        getSupportFragmentManager(), noteGroup.getId(), 2, null);
                break;

            case R.id.action_add_tags:
                performMultiSelectAddTags();
                break;

            case R.id.action_share:
                showShareBottomSheet(noteGroup);
                break;

            default:
                break;
        }
    }

    private void performMultiSelectAddTags() {
        openTagsList();
    }

    private void openTagsList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiSelectNotes", true);
        // A note id of -1 together with the multi-select flag means tags apply to the selected
        // notes rather than one note.
        bundle.putLong("noteId", -1);
        // Tablets open tags in a separate activity for a result; phones use a bottom sheet that
        // reports through mTagsInfoListener.
        if (DisplayUtils.isTablet(this)) {
            Intent tagsBottomSheetIntent = new Intent(this, TagsInfoActivity.class);
            tagsBottomSheetIntent.putExtras(bundle);
            startActivityForResult(tagsBottomSheetIntent, 1074);
        } else {
            mTagsBottomSheet = TagsInfoBottomSheet.getInstance(bundle);
            mTagsBottomSheet.setTagsInfoListener(mTagsInfoListener);
            mTagsBottomSheet.show(getSupportFragmentManager(), mTagsBottomSheet.getTag());
        }
    }

    private void createNewNoteInGroup(String notegroupTitle) {
        getFunctionalHelper().createNewNote(this, mNoteBookId, notegroupTitle, noteGroup.getId(),
                NoteBookActivityExtensionKt.showPaidBannerOrAlert(this, "com.zoho.notebook.sharing", null));
    }

    private void createNoteIfAllowed(String notegroupTitle) {
        if (isNeedToStartNoteActivity()) {
            getFunctionalHelper().createNewNote(this, notebookId, notegroupTitle, noteGroup.getId(),
                    NoteBookActivityExtensionKt.showPaidBannerOrAlert(this, "com.zoho.notebook.sharing", null));
        }
    }

    private void resetAfterMultiSelect() {
        animatedExpandableListView.setDefaultValuesForMultiSelect();
        revertMultiSelectOptions();
        refreshNotes();
    }

    private Object resetAfterMultiSelectResult() {
        revertMultiSelectOptions();
        refreshNotes();
        return Unit.INSTANCE;
    }

    private void onMultiSelectDeleteClicked(int actionType) {
        isNoteDeleted = true;
        switch (actionType) {
            // Ungroup and delete both write the group to the database; only delete refreshes the
            // empty view, and only ungroup sets isUngrouped.
            case 1:
                updateGroupInDB();
                isUngrouped = true;
                break;
            case 2:
                updateGroupInDB();
                displayEmptyView(noteCardGridAdapter.getNoteGroupList());
                break;
        }
        revertMultiSelectOptions();
    }
    private void onTitleClicked(View view) {
        hideAndChangeFocusForTitle();
    }

    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideAndChangeFocusForTitle();
        }
        // Returning false lets the default handling of the editor action also run.
        return false;
    }

    /**
     * The FAB is shown again only when the bottom bar was opened from a long press.
     */
    private void showFabIfVisible(Boolean isFromLongPress) {
        if (isFromLongPress && mNewNoteFAB != null) {
            mNewNoteFAB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Unit return lets this be passed where a Kotlin function value is expected; the
     * visibility change is posted to the UI thread.
     */
    private Object postShowBottomBar(final Boolean isFromLongPress) {
        runOnUiThread(() -> showFabIfVisible(isFromLongPress));
        return Unit.INSTANCE;
    }

    private static void notifyProcessFinished(ProcessStatusListener callback, ZNoteGroup group) {
        if (callback != null) {
            callback.onProcessFinished(group);
        }
    }

    private void addGroupAndNotify(String title, final ProcessStatusListener callback) {
        // When the new note does not match the active filter no placeholder cell is added, and the
        // callback gets the current group instead of a new one.
        if (!isDifferentNoteCreateInFilter(title)) {
            gridView.smoothScrollToPositionFromTop(0, 0);
            ZNoteGroup group = addDummyNote();
            gridView.addNoteCardGridCell(group,
                () -> notifyProcessFinished(callback, group), 0);

            // The placeholder goes to index 0 of both the grid and noteCardList so their positions
            // stay aligned; the grid was scrolled to the top first so the inserted cell is
            // visible.
            noteCardList.add(0, group);
            displayEmptyView(noteCardList);
        } else if (callback != null) {
            callback.onProcessFinished(noteGroup);
        }
    }

    private void waitAndRefresh(final String noteTitle, final ProcessStatusListener callback) {
        try {
            // Blocks the calling thread for 50 ms before the UI update, so this must not be called
            // on the main thread; an interrupt logs the exception and skips the refresh entirely.
            Thread.sleep(50);
            setLowRatingScore();
            isDataChanged = true;
            // Grid and list changes must run on the UI thread, hence the hop after the sleep.
            runOnUiThread(() -> addGroupAndNotify(noteTitle, callback));
        } catch (InterruptedException e) {
            Log.logException(e);
        }
    }

    private void checkEmptyAfterDelete() {
        int count = NoteBookBaseApplication.getInstance().getUserPreferences().getGroupMigratedResourceCount();
        // The migrated-resource count from user preferences is added to the adapter's item count,
        // so the group counts as emptied only when both together are at most one; e.g. 1 item and
        // 0 migrated gives 1 and marks the delete, while 1 item and 2 migrated gives 3 and leaves
        // the group alone.
        if ((noteCardGridAdapter.getItems().size() + count) <= 1) {
            isGroupDelete = true;
            isNoteEmpty();
        }
    }

    private static void onSnackBarAction(Handler undoHandler, View v) {
        // The -1 message tells the undo handler that the undo action on the snack bar was chosen.
        undoHandler.sendEmptyMessage(-1);
    }

    private Object saveLockedNoteSnap(List<Integer> modPosList) {
        // Saving a locked note snapshot also marks the group dirty and saves it, so the change is
        // synced, unlike updateSingleSnap.
        noteCardGridAdapter.set(modPosList);
        noteGroup.setDirty(true);
        getNoteDataHelper().saveNoteGroup(noteGroup);
        return Unit.INSTANCE;
    }

    private Object markDataChanged() {
        isDataChanged = true;
        return Unit.INSTANCE;
    }

    private Unit updateSingleSnap(List<Integer> modPosList) {
        noteCardGridAdapter.set(modPosList);
        return Unit.INSTANCE;
    }

    private static Object emptySnapResult() {
        return Unit.INSTANCE;
    }

    private void moveOrDeleteLinkedNotes(ArrayList<Long> inSameGroupList,
                                         ArrayList<Long> diffGroupList,
                                         final ZNAnimationListener zAnimListener) {
        ArrayList<Integer> posList = new ArrayList<>();
        List<ZNoteGroup> noteGroupList = noteCardGridAdapter.getNoteGroupList();
        // Positions from both id lists are gathered into one list; an id matching several groups
        // adds each position, and ids not shown add nothing.
        for (Long ids : inSameGroupList) {
            for (int i = 0; i < noteGroupList.size(); i++) {
                if (ids.equals(noteGroupList.get(i).getId())) {
                    posList.add(i);
                }
            }
        }

        for (Long ids : diffGroupList) {
            for (int i = 0; i < noteGroupList.size(); i++) {
                if (ids.equals(noteGroupList.get(i).getId())) {
                    posList.add(i);
                }
            }
        }

        // When no linked card is on screen there is no animation, so onAnimationEnd is called
        // directly to let the caller continue.
        if (posList.size() > 0) {
            gridView.deleteMultipleLinkedCardsInsideNoteGroup(noteCardGridAdapter.getItems(), posList, zAnimListener);
        } else {
            if(zAnimListener != null) {
                zAnimListener.onAnimationEnd();
            }
        }
    }

    private void onDeleteNoteFromSwipe(int position, ZNote note) {
        // The position is stored so the swipe delete can continue after the lock screen returns a
        // result.
        mLockedNoteSelectedPos = position;
        if (getUiOpenUtil().isNeedToShowLockActivity(note)) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040,note, 16);
        } else {
            setLowRatingScore();
            showSnackBar(position);
        }
    }

    private void onNoteMoved() {
        // The list entry is removed only after the grid's removal animation completes, keeping the
        // adapter and list consistent during the animation.
        gridView.removeGridCell(noteGroupPosition,  () -> {
            noteCardList.remove(noteGroupPosition);
            displayEmptyView(noteCardList);
        });
    }

    private void onSelectedNote(String noteType) {
        collapseBottomBar(() -> createNoteIfAllowed(noteType));
    }

    private void openNote(ZNote note, Bundle bundle) {
        openNote(note, bundle, "NOTE_GROUP");
    }


    /**
     * A null note means nothing was saved, so sync, state updates and the placeholder update are
     * all skipped.
     */
    private void performAfterSaveToDB(ZNote note, String noteType) {
        if (note == null) {
            return;
        }
        // The note is synced first, then its group is marked with a new sync status, saved and
        // synced as well, so both records reach the server.
        sendSyncCommand(301, note.getId(), false);
        note.getZNoteGroup().setConstructiveSyncStatus(22);
        getNoteDataHelper().saveNoteGroup(note.getZNoteGroup());
        sendSyncCommand(712, note.getZNoteGroup().getId(), false);
        isDataChanged = true;
        mLastModifiedNoteId = note.getId();
        setLatandLong(note);
        isNoteEmpty();

        // The placeholder cell is replaced with the saved note only when that note matches the
        // active filter, mirroring the check in addGroupAndNotify.
        if (!isDifferentNoteCreateInFilter(noteType)) {
            updateDummyNote(note);
        }
    }

    private void performCopyProcess(long selectedNoteGroupId) {
        // An id of -1 is the default from getLongExtra when the intent carries no group id, and no
        // screen is opened then.
        if(selectedNoteGroupId != -1) {
            Intent intent = new Intent(this, NoteCardMoveCopyActivity.class);
            intent.putExtra("isGroupView", true);
            // In multi-select mode the selected note and group ids are passed instead of the
            // single group id; empty arrays are left out of the intent.
            if (gridView.isMultiSelectEnable()) {
                noteCardList.clear();
                noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
                setLowRatingScore();
                long[] noteIdList = NotegroupFragmentExtension.getSelectedNoteIds(noteCardList,
                        noteCardGridAdapter.getMultiSelectedPositionList());
                if (noteIdList.length > 0) {
                    intent.putExtra("noteIdList", noteIdList);
                }

                long noteGroupIdList[] = NotegroupFragmentExtension.getSelectedGroupIds(noteCardList,
                        noteCardGridAdapter.getMultiSelectedPositionList(), noteGroup.getId());
                if (noteGroupIdList.length > 0) {
                    intent.putExtra("noteGroupIdList", noteGroupIdList);
                }
            } else {
                intent.putExtra("noteGroupId", selectedNoteGroupId);
            }
            intent.putExtra("noteIsMove", false);
            startActivityForResult(intent, 1014);
            overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        }
        // The selection is cleared even when no screen was opened, so the grid leaves multi-select
        // mode after a copy attempt.
        if (noteCardGridAdapter != null
                && noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
            noteCardGridAdapter.clearMultiSelectedList();
            revertMultiSelectOptions();
            refreshNotes();
        }
    }

    private void performDeleteGroupProcess() {
        // Deleting a group that holds locked notes first asks for the app lock when the preference
        // allows it; the delete itself is not started here in that case.
        if (isLockedNotesAvailableInGroup(noteGroup) && getUiOpenUtil().isEligiblePrefForShowLock()) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040,
                    null, 17);
        } else {
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            List<ZNote> sharedNotes = ZNoteDataHelperExtensionKt.getSharedByMeNotes(getZNoteDataHelper(), noteGroup, privateShareDataHelper);
            // Notes shared by the user need an explicit confirmation before the group goes to
            // trash; cancel, dismiss and negative choice all leave the group untouched.
            if(sharedNotes.size() > 0) {
                CustomAlert alert = new CustomAlert(this);
                alert.setPositiveBtnCaption(getResources()
                        .getString(R.string.proceed));
                alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(getResources()
                        .getString(R.string.shared_note_multiselect_trash_attempt));
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        groupDeleteProcess(sharedNotes);
                    }

                    @Override
                    public void onNegativeBtnClicked() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                alert.showAlertDialog(this);
            } else {
                groupDeleteProcess(sharedNotes);
            }
        }
    }

    private void performMoveProcess(long selectedNoteGroupId) {
        if(selectedNoteGroupId != -1) {
            try {
                // Any failure building or starting the move screen is logged and the move is
                // dropped, leaving the screen unchanged.
                Intent intent = new Intent(this, NoteCardMoveCopyActivity.class);
                intent.putExtra("isGroupView", true);
                if (gridView.isMultiSelectEnable()) {
                    noteCardList.clear();
                    noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
                    setLowRatingScore();
                    long[] noteIdList = NotegroupFragmentExtension.getSelectedNoteIds(noteCardList,
                            noteCardGridAdapter.getMultiSelectedPositionList());
                    if(noteIdList.length > 0){
                        intent.putExtra("noteIdList", noteIdList);
                    }
                    long noteGroupIdList[] = NotegroupFragmentExtension.getSelectedGroupIds(noteCardList,
                            noteCardGridAdapter.getMultiSelectedPositionList(), noteGroup.getId());
                    if(noteGroupIdList.length > 0) {
                        intent.putExtra("noteGroupIdList", noteGroupIdList);
                    }
                } else {
                    intent.putExtra("noteGroupId", selectedNoteGroupId);
                    Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.MOVE_COLLECTION_FROM_COLLECTION);
                }
                intent.putExtra("noteIsMove", true);
                startActivityForResult(intent, 1014);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    private void performMultiSelectLockOperation(boolean addLock) {
        if (noteGroup == null){
            return;
        }
        // When adding a lock, the lock session is expired first so the new lock takes effect
        // without reusing an open session.
        if (addLock) {
            setLockSessionIsExpire();
        }
        List<Integer> selectedList = new ArrayList<>();
        // mLockStatus is set before any check on the selection, so it stays true even when nothing
        // ends up locked.
        mLockStatus = true;
        noteCardList.clear();
        noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
        if (gridView.isMultiSelectEnable()) {
            setLowRatingScore();
            selectedList.addAll(noteCardGridAdapter.getMultiSelectedPositionList());
        } else {
            // Without multi-select every adapter position is chosen, so locking from the menu
            // covers the whole group; add(i, i) appends, because index i always equals the current
            // size.
            for (int i = 0; i < noteCardGridAdapter.getItems().size(); i++) {
                selectedList.add(i, i);
            }
        }
        // The share check and confirmation happen only when adding a lock; removing a lock with a
        // non-empty selection does not reach applyLock here.
        if(selectedList.size() > 0 && addLock) {
            List<ZNote> sharedNoteList = new ArrayList<>();
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            for(int i: selectedList) {
                // Selected positions come from the adapter while noteCardList was just refilled
                // from the adapter's group list, so the bound check skips any position that list
                // does not reach.
                if(i < noteCardList.size()) {
                    ZNoteGroup selectedObj = noteCardList.get(i);
                    if (selectedObj != null && selectedObj.getNotes() != null && selectedObj.getNotes().size() > 0) {
                        // Only the first note of each selected group is checked for sharing, and
                        // only groups with a non-empty note list are considered.
                        ZNote firstNote = (ZNote) selectedObj.getAllNotes().get(0);
                        if (privateShareDataHelper.isNoteOrParentSharedByMe(firstNote.getId())) {
                            sharedNoteList.add(firstNote);
                        }
                    }
                }
            }
            if(sharedNoteList.size() > 0) {
                CustomAlert alert = new CustomAlert(this);
                alert.setPositiveBtnCaption(getResources()
                        .getString(R.string.proceed));
                alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(getResources()
                        .getString(R.string.shared_note_multiselect_lock_attempt));
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        // Sharing is checked again on confirmation, since state may have changed
                        // while the dialog was open; only notes still shared by the user are
                        // unshared before the lock is applied.
                        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
                        for(ZNote note: sharedNoteList) {
                            if(privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())) {
                                privateShareDataHelper.unShareSentNote(note);
                            }
                        }
                        applyLock(selectedList, addLock);
                    }

                    @Override
                    public void onNegativeBtnClicked() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                alert.showAlertDialog(this);
            } else {
                applyLock(selectedList, addLock);
            }
        }
        // Runs whatever branch was taken, including when the dialog is still pending, so the lock
        // menu option reflects the current state right away.
        setVisibleLockOption();
    }
}
