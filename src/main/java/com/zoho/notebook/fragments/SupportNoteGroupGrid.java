/*
 * Drives the note-group grid of NoteGroupFragment: it builds a NoteGroupGridAdapter over the
 * fragment's group list, receives ZNGridView gestures (tap, double tap, pinch, swipe delete, drag,
 * reorder, shuffle, multi-select) and turns them into database saves, sync commands and screen
 * launches. The fragment's list and the adapter's list are brought back in step by copying one
 * into the other after each animated change. A delete from a swipe or the more-options sheet
 * removes the cell first, shows an undo snackbar, and deletes the data only when that snackbar is
 * dismissed other than by its undo action. Results of launched screens return through
 * onActivityResult, which dispatches on the request code and the result extras.
 */
package com.zoho.notebook.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.activities.NoteCardActivity;
import com.zoho.notebook.activities.NoteCardMoveCopyActivity;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.dialog.PasswordAlertDialog;
import com.zoho.notebook.export_import.DataExportManager;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.info.NoteCardInfoActivity;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.SyncListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.CompressUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.utils.PasswordUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.tags.TagsInfoActivity;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.TipsUtil;
import com.zoho.notebook.utils.ZIAIntegrationUtils;
import com.zoho.notebook.widgets.CreateAlert;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves as the grid view's listener, as the click handler for the more-options buttons, the empty
 * container and the snackbar undo action, and as the listener of the phone info bottom sheet. Most
 * methods read or write the shared position and group fields below, so the order in which
 * callbacks arrive decides which group an action hits.
 */
public class SupportNoteGroupGrid extends NoteCardGridViewListener implements View.OnClickListener, NoteCardInfoView.InfoBottomSheetListener {

    /**
     * Index of the first grid cell, read by setDirtyForZerothPosition after a shuffle.
     */
    private static final int DEFAULT_POSITION = 0;

    //member variables
    private Bundle arguments;
    /**
     * Set when a single note leaves a group inside a notebook (see noteDeleteOrMove); it tells the
     * undo action to restore that note through refreshAdd(deletedNoteId) rather than re-inserting
     * deletedNoteGroup as a new cell.
     */
    private boolean isGroupNotes;
    /**
     * Id of the first note of deletedNoteGroup, captured for the undo action while isGroupNotes is
     * set.
     */
    private long deletedNoteId;
    /**
     * mIsSavedCache and mIsShuffleEnd form a handshake between the background snapshot task
     * started in onShuffleStart and onShuffleEnd: whichever of the two finishes second puts the
     * new snapshot on screen and clears the cached image.
     */
    private boolean mIsSavedCache = false;
    private boolean mIsShuffleEnd = false;
    /**
     * True while removeGridCell's removal animation runs; callers read it through
     * isAnimationPlaying().
     */
    private boolean isAnimationPlaying = false;
    /**
     * Busy flag raised when a cell is removed and released when its snackbar goes away or the move
     * finishes; while it is set, fetchNotesFromLocalDB loads no further page.
     */
    private boolean isOperationProcess = false;
    /**
     * Set when the group being shuffled sits at index 0, so that setDirtyForZerothPosition later
     * marks the group at that index dirty.
     */
    private boolean isZeorPosGroupDirty = false;
    /**
     * Pauses paging from the local database while a multi-select delete animation runs, so no new
     * rows are appended to the list that the animation's completion rebuilds.
     */
    private boolean isMultiDeleteProcessing = false;
    /**
     * Records whether processLinkedCardResults chose a full refresh; the 1015 result handler reads
     * it to decide whether the delete step for a moved note still has to run.
     */
    private boolean isAdapterRefreshedForLinkedCards = false;
    private int mNumberOfColumns;
    /**
     * Work deferred until a showing snackbar has gone; the snackbar's dismiss callback posts one
     * message to it after applying the previous deletion, and the work then clears the field.
     */
    private Handler.Callback callback;
    /**
     * Handler handed in through hideSnackBar(Handler); it receives one empty message when the
     * snackbar is dismissed without undo and is then dropped.
     */
    private Handler mhandler;
    /**
     * Bundle and cell view of the last note opened by tap, kept so that a lock-screen result with
     * action type 4 can reopen the same note.
     */
    private Bundle mSelectedNoteBundle;
    private View mSelectedNoteView;
    /**
     * Notebook whose groups are shown, read from the arguments; -1 selects the all-notes mode, in
     * which cells are matched by their first note rather than by group id and join and reorder are
     * switched off.
     */
    private long noteBookId = 0;
    /**
     * Id of the group whose image note is still being saved; onDelete, onInfoClick and onFavourite
     * skip that cell until saveImageToDatabase resets the field to -1.
     */
    long mImageNoteId = -1;
    /**
     * Position whose info screen or sheet was opened last; the info sheet's delete and the 1001
     * result delete act on it, and -1 means none has been opened.
     */
    private int mSelectedPosition = -1;
    /**
     * Count of notes stored locally for the current notebook, or for every notebook in all-notes
     * mode; while it exceeds the number of loaded groups, the scroll callbacks page from the
     * database instead of the cloud.
     */
    private long mLocalNotesCount;
    private Context mContext;
    private Snackbar snackbar;
    private SyncListener syncListener;
    private View mShuffledView;
    NoteGroupFragment noteGroupFragment;
    private NoteGroupGridAdapter noteCardGridAdapter;
    private ZNGridView noteCardGridView;
    private ZNoteDataHelper noteDataHelper;
    private AnimatedExpandableListView mZNListView;
    /**
     * Group opened last by a tap; getAdapterPositionFromGroupId also uses it to find a linked
     * cell, and noteDeleteOrMove copies it into deletedNoteGroup.
     */
    private ZNoteGroup selectednoteGroup;
    /**
     * Group whose cell was removed last; the undo action re-inserts it at noteGroupPosition and
     * the snackbar captures it for the deferred deletion.
     */
    private ZNoteGroup deletedNoteGroup;
    private ZNote selectedNote;
    private ScreenHelper mScreenHelper;
    private FrameLayout moreOptionsLayout;
    private LinearLayout moreOptionsView;
    private AccountUtil mAccountUtils;
    private ZNAnimationListener mMultiSelectLockAnimationListener;
    private boolean isGroupOptions;
    /**
     * Listener passed to the last multiSelectExport call, kept so the export can resume with it
     * when the lock screen returns action type 61.
     */
    private DataExportManager.DataExportListener dataExportListener;
    /**
     * Info bottom sheet shown on phones, kept so it can be dismissed on delete or told about an
     * unlock (action type 2).
     */
    private NoteCardInfoBottomSheet mInfoBottomSheet;

    Activity activity;
    /**
     * Adapter position of the group the current action targets; tap, swipe delete, more options,
     * info and opening the group screen set it, and move, copy, rename, delete and the undo action
     * read it later.
     */
    private int noteGroupPosition;


    @Override
    public void onFocusChange(boolean hasFocus) {
    }

    @Override
    public boolean onNotobookTitleFocused() {
        return false;
    }

    /**
     * Flags the multi-touch on the fragment and then runs the same bottom-bar and menu hiding as a
     * drag, so a multi-touch gesture locks the UI the way a drag does.
     */
    @Override
    public void onMultiTouchStart() {
        if(noteGroupFragment != null) {
            noteGroupFragment.setIsMultiTouchStart(true);
        }
        onDragStart();
    }

    /**
     * Mirrors onMultiTouchStart: clears the fragment flag and restores the bar and menu through
     * onDragEnded.
     */
    @Override
    public void onMultiTouchEnd() {
        if(noteGroupFragment != null) {
            noteGroupFragment.setIsMultiTouchStart(false);
        }
        onDragEnded();
    }

    @Override
    public void onMultiSelectUngroup(Object object) {
    }

    /**
     * Asks the fragment to fetch the next page from the cloud, handing it the grid's pre-last
     * count; the returned flag decides whether onReachedLastItem shows the loader.
     */
    private boolean fetchNotesFromCloud() {
        return noteGroupFragment.fetchNotesFromCloud(noteCardGridView.getPreLastCount());
    }


    /**
     * Fields are assigned before initViews because initViews reads the arguments, the fragment and
     * the activity; the grid is made visible right away, even while the list is still empty.
     */
    public SupportNoteGroupGrid(NoteGroupFragment noteGroupFragment, View view, Bundle arguments) {
        this.arguments = arguments;
        this.activity = noteGroupFragment.getActivity();
        this.mContext = noteGroupFragment.getContext();
        this.noteGroupFragment = noteGroupFragment;
        this.noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        initViews(view);
        noteCardGridView.setVisibility(View.VISIBLE);
    }

    /**
     * In multi-select mode a tap toggles the item and updates the select-all caption and the
     * selected count; otherwise it opens the group's first note, or the group screen when the
     * group has no notes yet.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onTap(int position, final Bundle bundle) {
        noteGroupFragment.hideTipView();
        if(noteCardGridView.isMultiSelectEnable()) {
            noteCardGridView.addOrRemoveItemForMultiselect(position);
            // The action's title flips between deselect-all and select-all depending on whether
            // every item is now selected, and the menu is rebuilt so the change shows.
            if(noteCardGridView.isSelectAllItem()) {
                noteGroupFragment.getActionSelect().setTitle(R.string.deselect_all_notebook);
            } else {
                noteGroupFragment.getActionSelect().setTitle(R.string.selectall_caption_notebook);
            }
            noteGroupFragment.refreshMenu();
            // The count comes from the adapter's selection list, e.g. three selected cells show 3
            // followed by the selected_notebook string.
            noteGroupFragment.getSelectInfoView().setText(noteCardGridAdapter.getMultiSelectedPositionList().size() +
                    " " + activity.getString(R.string.selected_notebook));
        } else {
            ((NoteBookActivity) activity).hideAndChangeFocusForTitle();
            noteGroupPosition = position;
            // The group is taken from the adapter, and noteGroupPosition is remembered so a later
            // delete from the opened note can remove this cell.
            selectednoteGroup = noteCardGridAdapter.getItem(position);
            // A collection with no note yet (one made from the create menu) opens on its own screen.
            if(selectednoteGroup.getNotes().isEmpty()) {
                openNoteCardActivity(position);
                return;
            }
            selectedNote = selectednoteGroup.getNotes().get(0);
            // The cell is found by the adapter's item id; its fake_image view goes to
            // openSelectedNote, which keeps it for reopening the note after an unlock.
            View view = noteCardGridView.getViewForId(noteCardGridAdapter.getItemId(position)).findViewById(R.id.fake_image);
            if(selectedNote.getId() == 0) {
                return;
            }
            openSelectedNote(bundle, view);
        }
    }

    /**
     * Stores the bundle and view for a later lock result (action type 4), then asks the activity
     * to open the note; the cell view is not passed to openNote itself.
     */
    private void openSelectedNote(Bundle bundle, View view) {
        mSelectedNoteView = view;
        mSelectedNoteBundle = bundle;
        // When the note cannot be opened, fall back to another note of the group or drop the group's cell
        if(!((BaseActivity) activity).openNote(selectedNote, null, "NOTE_GROUP_GRID")) {
            // When the note cannot be opened and the group has other notes, the first note with a
            // different id becomes selectedNote and the cell is rebuilt; e.g. with notes A and B
            // and A failing, selectedNote becomes B and refresh(B, true) runs updateSnap for it.
            if(selectednoteGroup.getNotes().size() > 1) {
                for(ZNote note : selectednoteGroup.getNotes()) {
                    if(!note.getId().equals(selectedNote.getId())) {
                        selectedNote = note;
                        break;
                    }
                }
                refresh(selectedNote, true);
                return;
            }
            // A group whose only note cannot be opened is dropped from the fragment list and its
            // cell is animated out without an undo snackbar.
            noteGroupFragment.removeNoteGroup(selectednoteGroup);
            noteCardGridView.removeGridCell(noteGroupPosition, null);
            isNoteEmpty();
        }
    }

    @Override
    public void onItemLongClicked() {

    }

    /**
     * Swipe delete. Groups with no notes, no id, or an image still being saved are ignored;
     * otherwise the first note becomes selectedNote and the delete flow starts for the group at
     * that position.
     */
    @Override
    public void onDelete(int position) {
        try {
            noteGroupPosition = position;
            // The group is read from the fragment's list, not the adapter's, so both lists must
            // hold the same order at this point.
            selectednoteGroup = noteGroupFragment.getNoteGroupList().get(noteGroupPosition);
            if(selectednoteGroup.getNotes() == null || selectednoteGroup.getNotes().size()  == 0 || selectednoteGroup.getId() == null || selectednoteGroup.getId() == mImageNoteId) {
                return;
            }
            selectedNote = selectednoteGroup.getNotes().get(0);
            if(noteGroupFragment != null) {
                noteGroupFragment.setLowRatingScore();
            }
            performDeleteNoteGrid();
            if(noteBookId == -1 && selectedNote.getZNoteGroup() != null) {
                selectedNote.getZNoteGroup().setDirty(true);
                getZNoteDataHelper().saveNoteGroup(selectedNote.getZNoteGroup());
            }
            if(noteBookId == -1) {
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "TRASH", Source.SWIPE_OPTIONS);
            } else {
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "TRASH", Source.SWIPE_OPTIONS);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the delete flow with the unlock-prompt flag off, then in all-notes mode marks the
     * note's own group dirty and saves it.
     */
    private void performDeleteNoteGrid() {
        onDeleteGroup(false);
        if(noteBookId == -1 && selectedNote.getZNoteGroup() != null) {
            selectedNote.getZNoteGroup().setDirty(true);
            getZNoteDataHelper().saveNoteGroup(selectedNote.getZNoteGroup());
        }
    }

    /**
     * A pinch opens the group screen only for groups of two or more notes; for other groups it
     * resets the grid's expanded state so the gesture ends without a screen change.
     */
    @Override
    public void pinchOut(int position) {
        ((NoteBookActivity)activity).hideAndChangeFocusForTitle();
        ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
        if(zNoteGroup != null && zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 1) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "EXPAND", "PINCH_ACTION");
            openNoteCardActivity(position);
        } else {
            getGridView().setGroupExpanded(false);
        }
    }

    @Override
    public void onGroupCollapse() {

    }

    @Override
    public void onShare(int position) {
    }

    @Override
    public void onDoubleTap(int position) {
        ((NoteBookActivity)activity).hideAndChangeFocusForTitle();
        // Only groups with more than one note open the group screen; the rating score update runs
        // whether or not a screen opens.
        if(noteCardGridAdapter.getItem(position).getNotes().size() > 1) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "EXPAND", "DOUBLE_TAP");
            openNoteCardActivity(position);
        }
        if(noteGroupFragment != null) {
            noteGroupFragment.setLowRatingScore();
        }
    }

    @Override
    public void onDoubleTapWithDoubleFinger() {
        // The view mode only chooses which analytics event is logged; the chat is started with
        // mode 1 on the fragment's activity for every view mode.
        int viewMode = UserPreferences.getInstance().getViewMode();
        if(viewMode == 500) {
            Analytics.INSTANCE.logEvent("NOTE_GRID", "ZIA_VOICE", "ASK_ZIA_DOUBLE_TAP", Source.NOTE_GRID);
        } else if(viewMode == 501) {
            Analytics.INSTANCE.logEvent("NOTE_LIST", "ZIA_VOICE", "ASK_ZIA_DOUBLE_TAP", Source.NOTE_GRID);
        }
        ZIAIntegrationUtils.Companion.startChat(1, noteGroupFragment.mActivity);
    }

    @Override
    public void onTouchListener(MotionEvent event) {
    }

    /**
     * Decides, for the first note of the swiped cell, whether to show the lock screen or toggle
     * the lock directly. A new password setup goes to the lock screen with action type 1; a
     * reverse action passes the opposite of the note's lock state to performNoteLockedOperation,
     * while the last branch passes the state as it is, so the two branches take opposite paths
     * there.
     */
    @Override
    public void onShowLockActivity(int position) {
        if(noteGroupFragment == null || noteGroupFragment.getAllFragInterface() == null){
            return;
        }
        // Positions at or past the adapter's count are ignored, as is a call with no fragment or
        // no fragment interface.
        if(noteCardGridAdapter == null || position >= noteCardGridAdapter.getCount()){
            return;
        }
        ZNote selectedNote = noteCardGridAdapter.getItem(position).getNotes().get(0);
        if(PasswordUtil.isNewPassword()) {
            noteGroupFragment.getAllFragInterface().onShowLockActivity(selectedNote, 1);
        } else if(noteGroupFragment.isNeedToDoReverseAction(selectedNote)) {
            ZReminderUtils.INSTANCE.cancelNotification(1, selectedNote.getId());
            noteGroupFragment.setLockSessionIsExpire(false);
            performNoteLockedOperation(selectedNote, !selectedNote.isLocked());
        }  else if(noteGroupFragment.isNeedToShowLockActivity(selectedNote)) {
            noteGroupFragment.getAllFragInterface().onShowLockActivity(selectedNote, 1);
        } else {
            ZReminderUtils.INSTANCE.cancelNotification(1, selectedNote.getId());
            noteGroupFragment.setLockSessionIsExpire(false);
            performNoteLockedOperation(selectedNote, selectedNote.isLocked());
        }
    }

    /**
     * Opens the tag screen with the supplied bundle under request code 1074.
     */
    @Override
    public void onOpenTags(Bundle bundle) {
        Intent intent = new Intent(activity, TagsInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1074);
    }

    /**
     * Shows a rename dialog for the group at noteGroupPosition, prefilled with its title unless
     * the title equals the untitled caption, which is shown as an empty field.
     */
    private void onEditNoteGroupTitle() {
        if(mContext != null) {
            ZNoteGroup selectedNoteGroup = noteCardGridAdapter.getItem(noteGroupPosition);
            if(selectedNoteGroup != null) {
                CreateAlert alert = new CreateAlert(activity);
                alert.setCancelable(true);
                alert.setTitleText(R.string.rename_group);
                alert.setPositiveBtnVisiblity(true);
                alert.setNoteGroupTitleDialog(true);
                alert.setPositiveBtnColor(R.color.alert_dialog_positive_btn_color);
                alert.setPositiveBtnCaption(R.string.COM_NOTEBOOK_OK);
                if(!TextUtils.isEmpty(selectedNoteGroup.getTitle())) {
                    alert.setNoteGroupTitle(selectedNoteGroup.getTitle().equalsIgnoreCase(mContext.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED)) ? ""
                            : selectedNoteGroup.getTitle());
                }
                alert.setCustomAlertListener(new CreateAlert.CustomAlertListener() {
                    @Override
                    public void onYes(String text) {
                        // The parsed title is written to the adapter's object and to a fresh copy
                        // loaded from the database; only the database copy is saved, with sync
                        // status 4 and a new modified date, and the notebook's modified date is
                        // bumped as well.
                        String value = noteGroupFragment.parseTitle(text);
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        selectedNoteGroup.setTitle(value);
                        ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(selectedNoteGroup.getId());
                        noteGroup.setTitle(value);
                        noteGroup.setConstructiveSyncStatus(4);
                        noteGroup.setLastModifiedDate(new Date());
                        getZNoteDataHelper().saveNoteGroup(noteGroup);
                        getZNoteDataHelper().updateNotebookLastModifiedDate(noteGroup.getZNotebook());
                        noteCardGridAdapter.notifyDataSetChanged();
                        // The sync command is picked from the status read after the save: 710 for
                        // status 4, 700 for status 2, and nothing for any other status.
                        if(noteGroup.getConstructiveSyncStatus() == 4) {
                            ((BaseActivity) activity).sendSyncCommand(710, noteGroup.getId(), false);
                        } else if(noteGroup.getConstructiveSyncStatus() == 2) {
                            ((BaseActivity) activity).sendSyncCommand(700, noteGroup.getId(), false);
                        }
                    }

                    @Override
                    public void onNo() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                alert.showAlertDialog(mContext);
            }
        }
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    /**
     * Pages in more rows from the local database while more notes are stored than groups are
     * loaded, then moves the next midway trigger 50 items further, e.g. from 50 to 100.
     */
    @Override
    public void onReachedMidWay() {
        super.onReachedMidWay();
        Log.d("Notes", "Grid midway scroll");
        if(noteGroupFragment != null) {
            if (mLocalNotesCount > noteGroupFragment.getNoteGroupList().size()) {
                fetchNotesFromLocalDB();
            }
            noteCardGridView.setNextMidway(noteCardGridView.getNextMidway() + 50);
        }
    }

    /**
     * At the end of the grid, local rows are loaded first; a cloud fetch starts only when the
     * local store is used up, no fetch is running, the fragment allows the next and a cloud fetch,
     * and the list already holds more entries than the sync limit computed for this window mode.
     */
    @Override
    public void onReachedLastItem() {
        if(noteGroupFragment != null) {
            if (mLocalNotesCount > noteGroupFragment.getNoteGroupList().size()) {
                fetchNotesFromLocalDB();
            } else if (!noteGroupFragment.isFetching() &&
                    noteGroupFragment.isEligibleForNextFetch() &&
                    noteGroupFragment.isEligibleToFetchFromCloud() &&
                    noteGroupFragment.getNoteGroupList().size() > CommonUtils.INSTANCE.getSyncLimit(2, 500, activity, ((BaseActivity)activity).isInMultiWindowModeActive())) {
                // The current item count is stored as pre-last before the fetch, and
                // fetchNotesFromCloud hands that count to the fragment.
                noteCardGridView.setPreLast(noteCardGridAdapter.getItems().size());
                if (fetchNotesFromCloud()) {
                    noteGroupFragment.showLoader();
                }
            }
        }
    }

    /**
     * Loads the next page from the database on a background thread, offset by the fragment list's
     * current size, drops groups the adapter already holds, then on the main thread appends the
     * rest to the fragment list and resets the adapter from it.
     */
    private void fetchNotesFromLocalDB() {
        if(isMultiDeleteProcessing) {
            return;
        }
        // Nothing loads while a removed cell waits for its snackbar, nor while the fragment list
        // is empty.
        if(!isOperationProcess() && noteGroupFragment.getNoteGroupList().size() != 0) {
            noteCardGridView.setPreLast(noteCardGridAdapter.getItems().size());
            new AsyncTask<Void, Void, List<ZNoteGroup>>() {
                @Override
                protected List<ZNoteGroup> doInBackground(Void... param) {
                    // removeDuplicateElements filters the fetched page against the adapter's
                    // items, so a group already on screen is not appended a second time.
                    return (List<ZNoteGroup>) NBUtil.removeDuplicateElements(noteCardGridAdapter.getItems(), noteGroupFragment.fetchNotesFromLocalDB(noteGroupFragment.getNoteGroupList().size()));
                }

                @Override
                protected void onPostExecute(List<ZNoteGroup> noteGroups) {
                    super.onPostExecute(noteGroups);
                    // A null or empty page leaves the grid and the empty views as they are.
                    if(noteGroups != null && noteGroups.size() > 0) {
                        noteGroupFragment.getNoteGroupList().addAll(noteGroups);
                        noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
                        noteCardGridView.setVisibility(View.VISIBLE);
                        enableAndDisableEmptyText(true);
                    }
                }
            }.execute();
        }
    }

    @Override
    public void onEligibleToShowLoading(boolean isEligibleToShowLoading) {
        if(noteGroupFragment != null) {
            // Hides the loader when loading should not show, no fetch is running, or the device is
            // offline; this callback never shows the loader itself.
            if(!isEligibleToShowLoading || !noteGroupFragment.isFetching() || !noteGroupFragment.isOnline()) {
                noteGroupFragment.hideLoader();
            }
        }
    }

    @Override
    public void onSendSyncCommand(int id, long value) {
        ((BaseActivity) activity).sendSyncCommand(id, value);
    }

    @Override
    public void onSendSyncCommandWithAssociation(int id, long value, boolean isDuplicate, long tagId) {
        ((BaseActivity) activity).sendSyncCommandWithAssociation(id, value, false, tagId);
    }

    @Override
    public void onTipHide() {
        noteGroupFragment.hideTipView();
    }

    /**
     * Opens the move screen for the group at noteGroupPosition under request 1014. A group id of 0
     * does nothing, and when no notebook exists besides the group's own only a toast is shown.
     */
    private void moveActivity() {
        long groupId = noteCardGridAdapter.getItem(noteGroupPosition).getId();
        long Id = 0;
        if(groupId != Id) {
            // Counts the notebooks other than the one holding the group, loading the group again
            // from the database to find its notebook.
            if(getZNoteDataHelper()
                    .getNotebooksExceptId(getZNoteDataHelper()
                    .getNoteGroupForId(groupId).getZNotebook().getId()).size() <= 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_notes_to_move_notebook),
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, NoteCardMoveCopyActivity.class);
                intent.putExtra("noteGroupId", groupId);
                intent.putExtra("noteIsMove", true);
                activity.startActivityForResult(intent, 1014);
                activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            }
        }
    }

    /**
     * Same checks as moveActivity; the screen is told to copy by noteIsMove false and opens with a
     * different entry animation.
     */
    private void copyActivity() {
        long groupId = noteCardGridAdapter.getItem(noteGroupPosition).getId();
        long Id = 0;
        if(groupId != Id) {
            if(getZNoteDataHelper()
                    .getNotebooksExceptId(getZNoteDataHelper().getNoteGroupForId(groupId).getZNotebook().getId()).size() <= 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_notes_to_copy_notebook),
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, NoteCardMoveCopyActivity.class);
                intent.putExtra("noteGroupId", groupId);
                intent.putExtra("noteIsMove", false);
                activity.startActivityForResult(intent, 1014);
                activity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
            }
        }
    }

    /**
     * After two cells are joined, the adapter's list holds the result and is copied into the
     * fragment's list through a temporary copy, so clearing the fragment list cannot empty the
     * source if both refer to the same list.
     */
    @Override
    public void onJoinAnimFinished() {
        new TipsUtil().showNoteGroupingTip(activity);
        if(noteGroupFragment != null) {
            noteGroupFragment.setLowRatingScore();
            if(noteCardGridAdapter != null) {
                List<ZNoteGroup> tempNoteGroups = new ArrayList<>(noteCardGridAdapter.getNoteGroupList());
                noteGroupFragment.getNoteGroupList().clear();
                noteGroupFragment.getNoteGroupList().addAll(tempNoteGroups);
            }
        }
    }

    @Override
    public void onDragStart() {
        // Hides the bottom bar and disables the menu for the length of the drag; onDragEnded
        // restores both.
        if (noteGroupFragment != null) {
            noteGroupFragment.hideBottomBar();
            noteGroupFragment.disableMenuDuringDrag();
        }
    }

    @Override
    public void onDragEnded() {
        // Redraws the grid so the dragged cell's final state is drawn, then restores the bar and
        // menu.
        noteCardGridView.invalidate();
        if (noteGroupFragment != null) {
            noteGroupFragment.showBottomBar();
            noteGroupFragment.enableMenuDuringDrag();
        }
    }

    /**
     * Sends the delete sync command for one item of a multi-select delete: 303 with the note id
     * for a single-note group or a bare note, 704 with the group id for a larger group; a group
     * with no notes sends nothing.
     */
    @Override
    public void onMultiSelectDelete(Object object) {
        if (object != null) {
            if (object instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) object;
                if (zNoteGroup.getNotes().size() == 1) {
                    noteGroupFragment.sendSyncCommand(303, zNoteGroup.getNotes().get(0).getId(), true);
                } else if (zNoteGroup.getNotes().size() > 1) {
                    noteGroupFragment.sendSyncCommand(704, zNoteGroup.getId(), true);
                }
            } else if (object instanceof ZNote) {
                noteGroupFragment.sendSyncCommand(303, ((ZNote) object).getId(), true);
            }
        }
    }

    @Override
    public void onMultiSelectGroup(Object object) {
        // A group without a remote id is saved with status 2 and sent as 700; one that already has
        // a remote id is saved with status 22 and sent as 712.
        if (object instanceof ZNoteGroup) {
            ZNoteGroup zNoteGroup = (ZNoteGroup) object;
            if(TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                zNoteGroup.setConstructiveSyncStatus(2);
                getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                ((BaseActivity) activity).sendSyncCommand(700, zNoteGroup.getId());
            } else {
                zNoteGroup.setConstructiveSyncStatus(22);
                getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                ((BaseActivity) activity).sendSyncCommand(712, zNoteGroup.getId());
            }
        }
    }

    /**
     * The adapter moves the item first; the two positions are then ordered so fromPosition is the
     * lower index, and that inclusive range is renumbered in the database. E.g. moving 5 to 2
     * gives isForward false and the range 2 to 5, four groups starting at index 2.
     */
    @Override
    public void onReorder(int fromPosition, int toPosition) {
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "REORDER");
        noteCardGridAdapter.reorderItems(fromPosition, toPosition);
        boolean isForward;
        if(fromPosition > toPosition) {
            isForward = false;
            int temp = toPosition;
            toPosition = fromPosition;
            fromPosition = temp;
        } else {
            isForward = true;
        }
        // subList excludes its end index, so toPosition + 1 is needed to include the group at
        // toPosition.
        getZNoteDataHelper().noteGroupReOrder(noteCardGridAdapter.getNoteGroupList().subList(fromPosition, toPosition + 1), isForward, fromPosition);
        // The reordered adapter list is handed to the fragment so later reads of the fragment list
        // see the new order.
        noteGroupFragment.setNoteGroupList(noteCardGridAdapter.getNoteGroupList());
    }

    @Override
    public void onReorderComplete(int startPosition, int endPosition) {
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "REORDER");
        if(noteGroupFragment != null) {
            noteGroupFragment.setLowRatingScore();
        }
    }

    /**
     * Ignored during multi-select. Otherwise the position is remembered for the chosen action and
     * the sheet opens; a title that is empty or equals Untitled ignoring case gets the set-title
     * caption.
     */
    @Override
    public void onMoreOptions(int position) {
        if(noteCardGridView != null && noteCardGridView.isMultiSelectEnable()) {
            return;
        }
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "NOTEGROUP_MORE_OPTIONS");
        noteGroupPosition = position;
        ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
        if(zNoteGroup != null) {
            showMoreOptionsMenu(TextUtils.isEmpty(zNoteGroup.getTitle()) || zNoteGroup.getTitle().equalsIgnoreCase("Untitled"));
            if(noteGroupFragment != null) {
                noteGroupFragment.getAllFragInterface().onHideConflictSnackBar();
            }
        }
    }

    @Override
    public void onJoin(Bundle bundle) {
        // The joined group arrives serialized in the bundle; a group not yet on the server is sent
        // as 700, otherwise as 712, and unlike onMultiSelectGroup its sync status is not changed
        // here.
        ZNoteGroup zNoteGroup = (ZNoteGroup)bundle.getSerializable("notegroupObject");
        if(TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
            ((BaseActivity) activity).sendSyncCommand(700, zNoteGroup.getId());
        } else {
            ((BaseActivity) activity).sendSyncCommand(712, zNoteGroup.getId());
        }
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "GROUP");
    }

    /**
     * Marks the group dirty, renders a new group snapshot on a background thread, and saves the
     * group and the new note order on the calling thread. The task and onShuffleEnd race: if
     * onShuffleEnd already ran (mIsShuffleEnd set) the task puts its bitmap on the remembered view
     * and clears the cache; otherwise it only sets mIsSavedCache so onShuffleEnd clears the cache
     * itself.
     */
    @Override
    public void onShuffleStart(final List<? extends ZNote> notes, final ZNoteGroup noteGroup) {
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "SHUFFLE");
        noteGroup.setShouldInvalidateCache(false);
        getZNoteDataHelper().markAsDirty(noteGroup);

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mIsSavedCache = false;
                // A group at index 0 of the adapter items flags isZeorPosGroupDirty for
                // setDirtyForZerothPosition.
                if (noteCardGridAdapter.getItems().indexOf(noteGroup) == 0) {
                    isZeorPosGroupDirty = true;
                }
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                SnapshotUtil snapshotUtil = new SnapshotUtil(activity);
                return snapshotUtil.generateSnapshotForGroup(noteGroup, null);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (mIsShuffleEnd) {
                    if (bitmap != null && mShuffledView != null) {
                        setBitmapToView(mShuffledView, bitmap, noteGroup);
                        mShuffledView = null;
                    }

                    SnapshotUtil snapshotUtil = new SnapshotUtil(mContext);
                    ImageCacheUtils.Companion.clearCache(snapshotUtil.getSnapshotPath(noteGroup, snapshotUtil.getCurrentGridLayout()));
                }
                // Both flags are reset when the task ends, so the next shuffle starts the
                // handshake from a clean state.
                mIsSavedCache = true;
                mIsShuffleEnd = false;
            }
        }.execute();
        getZNoteDataHelper().saveNoteGroup(noteGroup);
        getZNoteDataHelper().notesShuffleReOrder((List<ZNote>) notes);
    }

    /**
     * Shows the bitmap the grid supplies at once and keeps the view for the snapshot task. When
     * the title is hidden, the more-options icon is chosen for the first note's color: black on a
     * bright color, white otherwise.
     */
    @Override
    public void onShuffleEnd(Bitmap bitmap, View view, ZNoteGroup noteGroup) {
        if (bitmap != null && view != null) {
            mShuffledView = view;
            setBitmapToView(view, bitmap, noteGroup);
        }

        if (view != null) {
            TextView titleView = view.findViewById(R.id.note_group_title);
            if(titleView != null && titleView.getVisibility() == View.INVISIBLE) {
                ImageView moreOptionsImage = view.findViewById(R.id.note_card_more_options);
                if(moreOptionsImage != null && noteGroup != null && noteGroup.getNotes() != null &&
                        noteGroup.getNotes().size() >= 1) {
                    int color = noteGroup.getNotes().get(0).getColor();
                    if (ColorUtil.isBrightColor(color)) {
                        moreOptionsImage.setImageResource(R.drawable.ic_more_vert_black_24dp);
                    } else {
                        moreOptionsImage.setImageResource(R.drawable.ic_more_vert_white_24dp);
                    }
                }
            }
        }
        // If the background snapshot has already finished, its cache entry is cleared here and the
        // handshake ends; otherwise mIsShuffleEnd tells the task to finish the work when it
        // completes.
        if (mIsSavedCache) {

            if (noteGroup != null) {
                SnapshotUtil snapshotUtil = new SnapshotUtil(mContext);
                ImageCacheUtils.Companion.clearCache(snapshotUtil.getSnapshotPath(noteGroup, snapshotUtil.getCurrentGridLayout()));
                mIsShuffleEnd = false;
                mShuffledView = null;
            }

        } else {
            mIsShuffleEnd = true;
        }
    }

    /**
     * Wraps the bitmap in a BitmapDrawable built with the activity's resources, so it is scaled
     * for the screen density, and shows it on the cell's fake_image view.
     */
    private void setBitmapToView(View view, Bitmap bitmap, ZNoteGroup noteGroup) {
        ImageView thumnail = view.findViewById(R.id.fake_image);
        thumnail.setVisibility(View.VISIBLE);
        thumnail.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
    }

    @Override
    public void onFling() {
    }

    /**
     * Starting multi-select also selects the pressed item by replaying it as a tap, then runs
     * onDragEnded to restore the bar and menu; a position of -1 does nothing.
     */
    @Override
    public void onMultiSelectStart(int position) {
        if(noteGroupFragment != null && position != -1) {
            noteGroupFragment.startMultiSelectionProcess();
            onTap(position, null);
            onDragEnded();
        }
    }

    /**
     * Marks the group now at index 0 dirty only if the flag is set and that group holds more than
     * one note; the flag is cleared in every case, so each shuffle leads to at most one mark.
     */
    public void setDirtyForZerothPosition() {
        if(isZeorPosGroupDirty && noteCardGridAdapter.getItems().size() > 0 &&
                noteCardGridAdapter.getItem(DEFAULT_POSITION).getNotes().size() > 1) {
            getZNoteDataHelper().setDirtyForNoteGroup(noteCardGridAdapter.getItem(DEFAULT_POSITION).getId());
        }
        isZeorPosGroupDirty = false;
    }

    /**
     * Entry point for multi-select delete. A selection with a publicly shared note gets the
     * public-share alert; one with notes shared by the user gets a proceed prompt; otherwise the
     * flow goes straight to the lock check in initateMultiSelectDelete.
     */
    public void deleteMultiSelectItem(final ZNAnimationListener mZNAnimationListener) {
        // With an adapter and no selected item, nothing happens.
        if(noteCardGridAdapter != null && noteCardGridAdapter.getMultiSelectedPositionList().size() <= 0) {
            return;
        }
        if(isSharedNotesAvailableInSelectedList()) {
            noteGroupFragment.getFunctionalHelper().showDeleteAlertForPublicSharedNote(noteGroupFragment.mActivity, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    initateMultiSelectDelete(mZNAnimationListener, true);
                }

                @Override
                public void onNo() {

                }
            }, true);
        } else if(getSharedNotesAvailableInSelectedList().size() > 0) {
            getSharedNotesAvailableInSelectedList();
            CustomAlert alert = new CustomAlert(activity);
            alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
            alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
            alert.setCustomMessage(activity.getResources().getString(R.string.shared_note_multiselect_trash_attempt));
            alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                @Override
                public void onPositiveBtnClicked() {
                    initateMultiSelectDelete(mZNAnimationListener, false);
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
            alert.showAlertDialog(activity);
        } else {
            initateMultiSelectDelete(mZNAnimationListener, false);
        }
    }

    /**
     * When a selected group holds a locked note and the preference asks for it, the lock screen
     * opens with action type 15 and the listener is parked in mMultiSelectLockAnimationListener
     * for processLockResult, which calls this method again. Without locks, a selection with public
     * shares (already confirmed) is deleted at once and any other gets the delete confirmation
     * first.
     */
    private void initateMultiSelectDelete(final ZNAnimationListener mZNAnimationListener, boolean isContainsSharedNotes) {
        if (isLockedNotesAvailableInSelectedList() && noteGroupFragment.isEligiblePrefForShowLock()) {
            // A selection already confirmed through the public-share alert goes to the lock screen
            // directly; otherwise an unlock message is shown first.
            if(isContainsSharedNotes) {
                mMultiSelectLockAnimationListener = mZNAnimationListener;
                noteGroupFragment.getAllFragInterface().onShowLockActivity(null, 15);
            } else {
                new DeleteAlert(noteGroupFragment.mActivity, noteGroupFragment.mActivity.getResources().getString(R.string.unlock_msg_for_note), noteGroupFragment.mActivity.getResources().getString(R.string.COM_NOTEBOOK_OK), noteGroupFragment.mActivity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        mMultiSelectLockAnimationListener = mZNAnimationListener;
                        noteGroupFragment.getAllFragInterface().onShowLockActivity(null, 15);
                    }

                    @Override
                    public void onNo() {

                    }
                });
            }
        }
        else if(isContainsSharedNotes) {
            performMultiSelectProcess(mZNAnimationListener);
        }
         else {
            new DeleteAlert(activity, activity.getString(R.string.delete_message),
                    activity.getString(R.string.COM_NOTEBOOK_OK),
                    activity.getString(R.string.COM_NOTEBOOK_CANCEL),
                    true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    performMultiSelectProcess(mZNAnimationListener);
                }

                @Override
                public void onNo() {

                }
            });
        }
    }

    /**
     * Sets isMultiDeleteProcessing so local paging pauses, then lets the grid animate the selected
     * cells away in mode 2; when it finishes, the fragment list is rebuilt from the adapter list,
     * the caller's listener runs and the flag clears.
     */
    private void performMultiSelectProcess(final ZNAnimationListener mZNAnimationListener) {
        isMultiDeleteProcessing = true;
        if (noteGroupFragment != null) {
            noteGroupFragment.setDataModified(true);
            noteGroupFragment.setLowRatingScore();
        }
        noteCardGridView.deleteMultiSelectItem(() -> {
            noteGroupFragment.getNoteGroupList().clear();
            noteGroupFragment.getNoteGroupList().addAll(noteCardGridAdapter.getNoteGroupList());
            if (mZNAnimationListener != null) {
                mZNAnimationListener.onAnimationEnd();
            }
            isMultiDeleteProcessing = false;
        }, 2);
    }

    /**
     * Same rebuild as performMultiSelectProcess, but with grid mode 4 and without pausing local
     * paging.
     */
    public void performMultiSelectGroupProcess(final ZNAnimationListener mZNAnimationListener) {
        if (noteGroupFragment != null) {
            noteGroupFragment.setDataModified(true);
            noteGroupFragment.setLowRatingScore();
        }
        noteCardGridView.deleteMultiSelectItem(() -> {
            noteGroupFragment.getNoteGroupList().clear();
            noteGroupFragment.getNoteGroupList().addAll(noteCardGridAdapter.getNoteGroupList());
            if (mZNAnimationListener != null) {
                mZNAnimationListener.onAnimationEnd();
            }
        }, 4);
    }

    /**
     * Runs after the sheet's slide-out animation ends; the id names the button that was pressed.
     * The delete button passes true so the public-share alert may ask to unlock.
     */
    private void onMoreOptionsMenuClose(int id) {
        switch (id) {
            case R.id.note_group_move_btn:
                moveActivity();
                break;
            case R.id.note_group_copy_btn:
                copyActivity();
                break;
            case R.id.edit_note_group_title_btn:
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "EDIT_TITLE");
                onEditNoteGroupTitle();
                break;
            case R.id.note_group_delete_btn:
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "TRASH");
                onDeleteGroup(true);
                if(noteGroupFragment != null) {
                    noteGroupFragment.setLowRatingScore();
                }
                break;
        }
    }

    /**
     * Refreshes each of the note's resources from the database, then inserts the note's group as
     * the first cell.
     */
    private void addAudioNote(ZNote note, ZNAnimationListener zNAnimationListener) {
        for(ZResource resource : note.getResources()) {
            getZNoteDataHelper().refreshResource(resource);
        }
        addNoteToGrid(note.getZNoteGroup(), zNAnimationListener, 0);
    }

    /**
     * Inserts into the fragment list first and then asks the grid to animate a new cell at the
     * same position, keeping the fragment list and the grid aligned.
     */
    private void addNoteToGrid(ZNoteGroup zNoteGroup, ZNAnimationListener zNAnimationListener, int position) {
        noteGroupFragment.getNoteGroupList().add(position, zNoteGroup);
        enableAndDisableEmptyText(true);
        noteCardGridView.addNoteCardGridCell(zNoteGroup, zNAnimationListener, position);
    }

    /**
     * Zoom-in layout animation with a delay of 0.6, meaning each cell starts 0.6 of the
     * animation's duration after the one before; if the animation lasted 300 ms, each cell would
     * start 180 ms after the previous.
     */
    private void gridViewStartAnimation() {
        Animation a = AnimationUtils.loadAnimation(activity, R.anim.scale_zoom_in);
        LayoutAnimationController lac = new LayoutAnimationController(a, 0.6f);
        noteCardGridView.setLayoutAnimation(lac);
        noteCardGridView.startLayoutAnimation();
    }

    /**
     * Join is allowed only inside a notebook, and reorder only inside a notebook whose sort
     * preference is 6; e.g. notebook 12 sorted by 6 enables both, while the all-notes view (-1)
     * disables both.
     */
    private void setGridFeatures() {
         if(noteBookId == -1) {
            noteCardGridView.setJoinNeeded(false);
            noteCardGridView.setReorderNeeded(false);
        } else {
             noteCardGridView.setJoinNeeded(true);
             if(UserPreferences.getInstance().getNoteSortBy() != 6) {
                 noteCardGridView.setReorderNeeded(false);
             } else {
                 noteCardGridView.setReorderNeeded(true);
             }
        }
        if(noteBookId != -1 && UserPreferences.getInstance().getNoteSortBy() == 6) {
            noteCardGridView.setReorderNeeded(true);
        } else {
            noteCardGridView.setReorderNeeded(false);
        }
    }

    /**
     * If an undo snackbar is showing, it is dismissed and the delete is deferred: dismiss()
     * reports a manual dismissal, not the action, so the snackbar's onDismissed applies the older
     * deletion and then fires this callback, which shows the bottom bar and starts the new delete
     * 300 ms later.
     */
    private void onDeleteGroup(boolean needToShowUnlock) {
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
            callback =  new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    noteGroupFragment.getAllFragInterface().onShowBottomBar();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deleteGroupBasedOnLock(needToShowUnlock);
                            callback = null;
                        }
                    }, 300);
                    return false;
                }
            };
        } else {
            callback = null;
            deleteGroupBasedOnLock(needToShowUnlock);
        }
    }

    /**
     * Picks the confirmation path for deleting the group at noteGroupPosition: public-share alert
     * first, then the lock screen with action type 16, then a proceed prompt when the user shared
     * notes, otherwise direct deletion. Each confirmed path reaches deleteNoteGroup, directly or
     * through the lock result.
     */
    private void deleteGroupBasedOnLock(boolean needToShowUnlock) {
        deletedNoteGroup = noteCardGridAdapter.getItem(noteGroupPosition);
        if( deletedNoteGroup != null) {
            PrivateShareDataHelper dataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            // Collects the group's notes for which isNoteSharedByMe holds; only the list's size is
            // used below.
            List<ZNote> publicSharedNotes = new ArrayList<>();
            for(ZNote note : deletedNoteGroup.getNotes()) {
                if(dataHelper.isNoteSharedByMe(note.getId())) {
                    publicSharedNotes.add(note);
                }
            }

            if(getZNoteDataHelper().isAnyNoteIsPublicShareInNotegroup(deletedNoteGroup.getId())) {
                noteGroupFragment.getFunctionalHelper().showDeleteAlertForPublicSharedNote(noteGroupFragment.mActivity, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        if(isLockedNotesAvailableInGroup(deletedNoteGroup) && noteGroupFragment.isEligiblePrefForShowLock()) {
                            noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNoteGroup, 16);
                        } else {
                            deleteNoteGroup();
                        }
                    }

                    @Override
                    public void onNo() {

                    }
                }, needToShowUnlock);
            } else if(isLockedNotesAvailableInGroup(deletedNoteGroup) && noteGroupFragment.isEligiblePrefForShowLock()) {
                // A single-note group goes straight to the lock screen; a larger group first shows
                // a message that its notes must be unlocked.
                if(deletedNoteGroup.getNotes().size() == 1) {
                    noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNoteGroup, 16);
                } else {
                    new DeleteAlert(activity, activity.getString(R.string.unlock_msg_for_notegroup),
                            activity.getString(R.string.COM_NOTEBOOK_OK), activity.getString(R.string.COM_NOTEBOOK_CANCEL),
                            true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNoteGroup, 16);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                }
            } else if(publicSharedNotes.size() > 0) {
                CustomAlert alert = new CustomAlert(activity);
                alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
                alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(activity.getResources().getString(R.string.shared_note_multiselect_trash_attempt));
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        deleteNoteGroup();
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
                alert.showAlertDialog(activity);
            } else {
                deleteNoteGroup();
            }
        }
    }

    /**
     * True when the group's notebook is locked or any note in the group is locked; a null group,
     * or one without a positive id, counts as not locked.
     */
    private boolean isLockedNotesAvailableInGroup(ZNoteGroup selectedNoteGroup) {
        if(selectedNoteGroup != null && selectedNoteGroup.getId() != null && selectedNoteGroup.getId() > 0) {
            if(selectedNoteGroup.getNotebookId() != null && getZNoteDataHelper().isNotebookLocked(selectedNoteGroup.getNotebookId())) {
                return true;
            } else {
                return getZNoteDataHelper().isAnyNotesAreLockedInNoteGroup(selectedNoteGroup.getId());
            }
        }
        return false;
    }

    /**
     * Removes the cell at noteGroupPosition with undo; the data itself is deleted later by the
     * snackbar's dismiss callback through deleteNoteGroup(ZNoteGroup).
     */
    private void deleteNoteGroup() {
        removeGridCell(false, false);
    }

    /**
     * Adds a newly created note's group to the fragment list. When the note fits the active
     * filter, the adapter is reset and, unless the group-options flow is running, the grid scrolls
     * to the top and animates the first cell; isGroupOptions is cleared on every call.
     */
    public void addNewNote(long noteId, ZNAnimationListener zNAnimationListener) {
        ZNote note = getZNoteDataHelper().getNoteForId(noteId);
        // In all-notes mode a saved snackbar is shown for any note that loaded.
        if(noteBookId == -1 && note != null && noteGroupFragment.getAllFragInterface() != null){
            noteGroupFragment.getAllFragInterface().onShowSaveSnackbar();
        }
        boolean isShowingInDefaultOrder = !noteGroupFragment.isDifferentNoteCreateInFilter(note);
        noteGroupFragment.addNewNoteToList(noteId, isShowingInDefaultOrder);
        if(isShowingInDefaultOrder) {
            noteCardGridAdapter.refreshSyncStatus();
            noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
            if (!isGroupOptions) {
                noteCardGridView.smoothScrollToPositionFromTop(0, 0);
                noteCardGridView.newNoteAnimation(zNAnimationListener, 0);
            }
        }
        isGroupOptions = false;
    }

    /**
     * Inserts a group at index 0 only when it has a note and that note fits the filter, then
     * scrolls up and animates the first cell without a completion listener.
     */
    public void addNewNoteToGridView(ZNoteGroup zNoteGroup) {
        if(zNoteGroup != null && zNoteGroup.getNotes().size() > 0 && !noteGroupFragment.isDifferentNoteCreateInFilter(zNoteGroup.getNotes().get(0))) {
            noteGroupFragment.getNoteGroupList().add(0, zNoteGroup);
            noteGroupFragment.displayEmptyViews();
            noteCardGridView.smoothScrollToPositionFromTop(0, 0);
            if(noteBookId == -1 && zNoteGroup.getNotes().get(0) != null && noteGroupFragment.getAllFragInterface() != null){
                noteGroupFragment.getAllFragInterface().onShowSaveSnackbar();
            }
            noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
            noteCardGridView.newNoteAnimation(null, 0);
        }
    }

    /**
     * Locking a note the user shared first withdraws that share. The note is reloaded, locked,
     * saved with sync status 21 unless it is at status 2, and command 322 is sent.
     */
    private void applyLock(final ZNote zNote) {
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        if(privateShareDataHelper.isNoteSharedByMe(zNote.getId())) {
            privateShareDataHelper.unShareSentNote(zNote);
        }
        getZNoteDataHelper().refreshNote(zNote);
        zNote.setLocked(true);
        getZNoteDataHelper().updateNotebookLastModifiedDate(zNote.getZNotebook());
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "ADD_LOCK", Source.SWIPE_OPTIONS);
        // Status 2 is kept as it is; e.g. a note at 2 stays 2, while a note at 4 becomes 21.
        if (zNote.getConstructiveSyncStatus() != 2) {
            zNote.setConstructiveSyncStatus(21);
        }
        getZNoteDataHelper().saveNote(zNote);
        ((BaseActivity) activity).sendSyncCommand(322, zNote.getId());
    }

    /**
     * The adapter is reset from the fragment list, not from the page passed in; the page only
     * decides whether the reset and the local recount happen.
     */
    public void addNextPatchToList(List<ZNoteGroup> zNoteList) {
        if (zNoteList != null && zNoteList.size() > 0) {
            noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
            setLocalNoteCount();
        }
    }

    /**
     * Reapplies the join and reorder rules, updates the empty views and pushes the fragment list
     * into the adapter, creating the adapter on first use.
     */
    public void refreshAdapter() {
        setGridFeatures();
        isNoteEmpty();
        setAdapterToGrid();
    }

    /**
     * Creates the adapter once, with the column count, and attaches it; later calls only swap in
     * the fragment list, so a change of columns goes through onConfigurationChanged instead.
     */
    private void setAdapterToGrid() {
        if(noteCardGridAdapter == null) {
            noteCardGridAdapter = new NoteGroupGridAdapter(activity, noteGroupFragment.getNoteGroupList(), mNumberOfColumns, noteBookId, this);
            noteCardGridAdapter.setColumnCount(mNumberOfColumns);
            noteCardGridView.setNumColumns(mNumberOfColumns);
            noteCardGridView.setAdapter(noteCardGridAdapter);
        } else {
            noteCardGridAdapter.setNoteGroups(noteGroupFragment.getNoteGroupList());
        }
    }

    private void isNoteEmpty() {
        enableAndDisableEmptyText(true);
    }

    /**
     * Unlike setAdapterToGrid, builds and attaches a new adapter even when one already exists.
     */
    public void setGridAapter() {
        setGridFeatures();
        isNoteEmpty();
        setFragementForSearch();
        enableAndDisableEmptyText(true);
        noteCardGridAdapter = new NoteGroupGridAdapter(activity, noteGroupFragment.getNoteGroupList(), mNumberOfColumns, noteBookId, this);
        noteCardGridAdapter.setColumnCount(mNumberOfColumns);
        noteCardGridView.setNumColumns(mNumberOfColumns);
        noteCardGridView.setAdapter(noteCardGridAdapter);
    }

    private void setFragementForSearch() {
        setGridFeatures();
    }

    /**
     * With isLocked true only the unlock event is logged. With false, a note stored as unlocked is
     * locked through applyLock, after a proceed prompt if the user shared it. Both paths then mark
     * the note dirty, swap it into the adapter's group and refresh locked snapshots, right away
     * and without waiting for the prompt's answer.
     */
    private void performNoteLockedOperation(final ZNote mSelectedNote, boolean isLocked) {
        if (mSelectedNote != null) {
            if(isLocked) {
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "UNLOCK", Source.SWIPE_OPTIONS);
            } else {
                if(!getZNoteDataHelper().getNoteForId(mSelectedNote.getId()).isLocked()) {
                    PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
                    if(privateShareDataHelper.isNoteSharedByMe(mSelectedNote.getId())) {
                        CustomAlert alert = new CustomAlert(activity);
                        alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
                        alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        alert.setCustomMessage(activity.getResources().getString(R.string.shared_note_lock_attempt));
                        alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                applyLock(mSelectedNote);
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
                        alert.showAlertDialog(activity);
                    } else {
                        applyLock(mSelectedNote);
                    }
                }
                Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "LOCK", Source.SWIPE_OPTIONS);
            }
            mSelectedNote.setDirty(true);
            replaceNoteObject(mSelectedNote);
            noteGroupFragment.setDataModified(true);
            noteGroupFragment.updateLockedNoteSnap(null);
        }
    }

    /**
     * Finds the group by the note's group id and replaces the note object with the same id in
     * place, then gives the adapter's list to the fragment; a note that is not found leaves the
     * list as it was.
     */
    private void replaceNoteObject(final ZNote zNote) {
        List<ZNoteGroup> zNoteGroups = noteCardGridAdapter.getNoteGroupList();
        for(int i = 0; i < zNoteGroups.size(); i++) {
            ZNoteGroup zNoteGroup = zNoteGroups.get(i);
            if(zNoteGroup.getId().equals(zNote.getZNoteGroup().getId())) {
                List<ZNote> zoteList = zNoteGroup.getNotes();
                for(int itr = 0; itr < zoteList.size(); itr++) {
                    if(zoteList.get(itr).getId().equals(zNote.getId())) {
                        zoteList.set(itr, zNote);
                        break;
                    }
                }
                break;
            }
        }
        noteGroupFragment.setNoteGroupList(zNoteGroups);
    }

    /**
     * Reloads the note, updates it in the fragment list and refreshes the adapter, then syncs: a
     * resource id other than -1 sends command 401 for that resource, or creates a guest version
     * for a guest account; -1 asks the sync listener, if set, to sync the note.
     */
    public void updateParticularNote(long noteId, long resourceId) {
        ZNote note = getZNoteDataHelper().getNoteForId(noteId);
        noteGroupFragment.updateNoteObj(note);
        setAdapterToGrid();
        if(resourceId != -1) {
            if(isGuest()) {
                GuestVersionUtils.INSTANCE.createGuestVersion(note.getId());
            } else {
                ((BaseActivity) activity).sendSyncCommand(401, resourceId);
            }
        } else if(syncListener != null) {
            syncListener.sendSyncCommandForNoteUpdate(noteId);
        }
    }

    private boolean isOperationProcess() {
        return isOperationProcess;
    }

    /**
     * Every click first hides the grid's controls, and the action runs in the listener given to
     * hideGridControls. More-options buttons and the backdrop close the sheet, whose animation end
     * then runs the action. The undo action restores a single note through refreshAdd or
     * re-inserts the removed group at its old position, then releases the busy flag.
     */
    @Override
    public void onClick(final View view) {
        ZNAnimationListener zNAnimationListener = new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                switch (view.getId()) {
                    case R.id.note_group_move_btn:
                        hideMoreOptionsMenu(R.id.note_group_move_btn);
                        break;
                    case R.id.note_group_copy_btn:
                        hideMoreOptionsMenu(R.id.note_group_copy_btn);
                        break;
                    case R.id.edit_note_group_title_btn:
                        hideMoreOptionsMenu(R.id.edit_note_group_title_btn);
                        break;
                    case R.id.note_group_delete_btn:
                        hideMoreOptionsMenu(R.id.note_group_delete_btn);
                        break;
                    case R.id.more_options_layout:
                        hideMoreOptionsMenu(R.id.more_options_layout);
                        break;
                    case R.id.snackbar_action:
                        if(isGroupNotes) {
                            Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "TRASH_UNDO");
                            refreshAdd(deletedNoteId);
                            isGroupNotes = false;
                        } else {
                            if (deletedNoteGroup != null) {
                                addNoteToGrid(deletedNoteGroup, null, noteGroupPosition);
                                deletedNoteGroup = null;
                            }
                        }
                        enableAndDisableEmptyText(false);
                        setIsOperationProcess(false);
                        break;
                    case R.id.empty_container_grid:
                        ((NoteBookActivity)activity).hideAndChangeFocusForTitle();
                        break;
                    case R.id.bottom_ic:
                        ((NoteBookActivity)noteGroupFragment.mActivity).showOrHideBottomBar();
                        break;
                }
            }
        };
        noteCardGridView.hideGridControls(zNAnimationListener);
    }

    /**
     * Removes a moved group from the fragment list by id and animates its cell out at
     * noteGroupPosition without undo; the empty views update when the animation completes.
     */
    private void performMove(Long noteGroupIdForMove) {
        noteGroupFragment.removeNoteGroupUsingId(noteGroupIdForMove);
        noteGroupFragment.setDataModified(true);
        noteCardGridView.removeGridCell(noteGroupPosition, () -> enableAndDisableEmptyText(false));
    }

    private void setIsOperationProcess(boolean isOperationProcess) {
        this.isOperationProcess = isOperationProcess;
    }

    /**
     * All-notes mode counts every stored note, a notebook counts only its own; the value feeds the
     * local-paging checks in the scroll callbacks.
     */
    private void setLocalNoteCount() {
        if(noteBookId == -1) {
            mLocalNotesCount = getZNoteDataHelper().getAllNotesCount();
        } else {
            mLocalNotesCount = getZNoteDataHelper().getNotesCountFromNoteBooKId(noteBookId);
        }
    }

    /**
     * Pushes the fragment list into the existing adapter and recounts local notes; the adapter
     * must already exist.
     */
    public void refresh() {
        isNoteEmpty();
        noteCardGridAdapter.setNoteGroups(noteGroupFragment.getNoteGroupList());
        setLocalNoteCount();
    }

    /**
     * The sheet belongs to the activity; its caption is set_title_group for untitled groups and
     * rename_group otherwise, and it fades in while the content slides up from the bottom.
     */
    private void showMoreOptionsMenu(boolean isGroupTitleEmpty) {
        Animation zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.activity_fade_in);
        moreOptionsLayout.setVisibility(View.VISIBLE);
        if(moreOptionsView != null) {
            TextView groupTitle = moreOptionsView.findViewById(R.id.note_group_edit_title);
            if (isGroupTitleEmpty) {
                if(groupTitle != null) groupTitle.setText(R.string.set_title_group);
            } else {
                if(groupTitle != null) groupTitle.setText(R.string.rename_group);
            }
        }
        moreOptionsLayout.startAnimation(zoomInAnimation);
        Animation inAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom);
        moreOptionsView.setVisibility(View.VISIBLE);
        moreOptionsView.startAnimation(inAnimation);
    }

    /**
     * Takes the sheet's container and content from NoteBookActivity, so this class depends on
     * being hosted by that activity.
     */
    private void setMoreOptionsView(View view) {
        moreOptionsLayout = ((NoteBookActivity)activity).getMoreOptionsLayout();
        moreOptionsView = ((NoteBookActivity)activity).getMoreOptionsView();
    }

    private void enableAndDisableEmptyText(boolean isGroupList) {
        if(noteGroupFragment != null) {
            // Empty-state display is decided by the fragment from its own list.
            noteGroupFragment.displayEmptyViews();
        }
    }

    /**
     * A trashed group only gets a toast. Otherwise the group screen opens under request 1002 with
     * the position relative to the first visible cell, e.g. position 14 with first visible 10
     * sends 4.
     */
    private void openNoteCardActivity(int position) {
        ZNoteGroup noteGroup = noteCardGridAdapter.getItem(position);
        if(noteGroup.getTrashed() != null && noteGroup.getTrashed()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notes_trash_check_notebook),
                    Toast.LENGTH_LONG).show();
            return;
        }
        noteGroupPosition = position;
        Intent intent = new Intent(activity, NoteCardActivity.class);
        intent.putExtra("noteGroupId", noteGroup.getId());
        intent.putExtra("position", position - noteCardGridView.getFirstVisiblePosition());
        activity.startActivityForResult(intent, 1002);
        activity.overridePendingTransition(-1, -1);
    }

    /**
     * Returns false and does nothing when the sheet is hidden. Otherwise the content slides down,
     * and when the slide ends the container fades out and onMoreOptionsMenuClose runs the action
     * for id, so a button's action starts only after the sheet has closed.
     */
    public boolean hideMoreOptionsMenu(final int id) {
        Animation slideInAnimation;
        if(moreOptionsLayout.getVisibility() == View.VISIBLE) {
            slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom);
            moreOptionsView.setVisibility(View.GONE);
            moreOptionsView.startAnimation(slideInAnimation);
        } else {
            return false;
        }

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation zoomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.activity_fade_out);
                moreOptionsLayout.setVisibility(View.GONE);
                moreOptionsLayout.startAnimation(zoomOutAnimation);
                onMoreOptionsMenuClose(id);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return true;
    }

    @Override
    public void onMarkDirty(Intent data) {
        noteGroupFragment.markDirtyBasedOnAction(data);
    }

    /**
     * Shows the undo snackbar for a removed cell and defers the deletion to onDismissed. The group
     * and note are captured now because later actions may replace deletedNoteGroup and
     * selectedNote before this snackbar goes away.
     */
    private void showSnackBar(final boolean isMultiNote) {
        String message;
        if(isMultiNote) {
            message = activity.getString(R.string.snackbar_group);
        } else {
            message = activity.getString(R.string.notecard_trashed);
        }
        // A snackbar still on screen is dismissed first; that is not the action event, so its own
        // deletion runs.
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // The bottom bar is hidden while the snackbar shows and restored in onDismissed.
        noteGroupFragment.getAllFragInterface().onHideBottomBarWithAnimation(null);
        snackbar = Snackbar.make(((NoteBookActivity) activity).getCoordinatorView(), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, this);
        final ZNoteGroup finalNoteGroup = deletedNoteGroup;
        final ZNote finalNote = selectedNote;
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);

                noteGroupFragment.getAllFragInterface().onShowBottomBar();
                // A timeout, swipe, manual dismissal or replacement leads to deletion; only the
                // undo action keeps the data.
                if(event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    // A multi-note group is deleted as a group with its shortcuts disabled; a
                    // single-note group deletes its captured note after checking that the group
                    // still holds notes.
                    if(isMultiNote) {
                        ShortcutUtils.disableMultipleShortcut(noteGroupFragment.mActivity, finalNoteGroup.getNotes());
                        deleteNoteGroup(finalNoteGroup);
                    } else {
                        if (finalNoteGroup != null && finalNoteGroup.getNotes() != null &&
                                finalNoteGroup.getNotes().size() > 0) {
                            Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "TRASH_CONFIRM");
                            noteGroupFragment.deleteNote(finalNote, false, mScreenHelper);
                            ShortcutUtils.disableShortcut(noteGroupFragment.mActivity, finalNote);
                        }
                    }
                    noteGroupFragment.setDataModified(true);
                    isGroupNotes = false;
                    // Deferred work from onDeleteGroup or isNoteDeletedOrMoved, and a waiting
                    // caller of hideSnackBar(Handler), run only here, after the older deletion has
                    // been applied.
                    if(callback != null) {
                        new Handler(callback).sendEmptyMessage(-1);
                    }
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(-1);
                        mhandler = null;
                    }
                }
                // The busy flag and the drawer lock are released on every dismissal, the undo
                // action included.
                setIsOperationProcess(false);
                noteGroupFragment.unlockDrawer();
            }
        });
        snackbar.show();
        // The drawer stays locked while a deletion is pending.
        noteGroupFragment.lockDrawer();
        enableAndDisableEmptyText(false);
    }

    /**
     * In all-notes mode the group is deleted through DataHelper and command 303 is sent for its
     * first note; inside a notebook the group and each of its notes are deleted, and the command
     * is 303 for a single note or 704 with the group id otherwise.
     */
    private void deleteNoteGroup(ZNoteGroup zNoteGroup) {
        if(noteBookId == -1) {
            new DataHelper(NoteBookApplication.getContext()).deleteNoteInAllNotes(zNoteGroup);
            ((BaseActivity)activity).sendSyncCommand(303, zNoteGroup.getNotes().get(0).getId());
        } else {
            Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "TRASH_CONFIRM");
            getZNoteDataHelper().deleteNoteGroup(zNoteGroup);
            for(ZNote note : zNoteGroup.getNotes()) {
                new DataHelper(NoteBookApplication.getContext()).deleteNote(note);
            }
            if(zNoteGroup.getNotes().size() == 1) {
                ((BaseActivity)activity).sendSyncCommand(303, zNoteGroup.getNotes().get(0).getId());
            } else {
                ((BaseActivity)activity).sendSyncCommand(704, zNoteGroup.getId());
            }
        }
    }

    /**
     * Animates the cell away and, when the animation ends, removes the group from the fragment
     * list. isMove skips the snackbar and releases the busy flag at once; isLinkCard locates the
     * cell by the selected group instead of noteGroupPosition, and -1 means it was not found.
     */
    private void removeGridCell(final boolean isMove, boolean isLinkCard) {
        int position = noteGroupPosition;
        if(isLinkCard) {
            position = getAdapterPositionFromGroupId();
        }
        if(position == -1) {
            return;
        }
        deletedNoteGroup = noteCardGridAdapter.getItem(position);

        setIsOperationProcess(true);
        isAnimationPlaying = true;

        noteCardGridView.removeGridCell(position, () -> {
            if(deletedNoteGroup != null) {
                // If the stored copy of the first note is already trashed, the callback clears
                // isAnimationPlaying and the busy flag and returns before touching the list or
                // the snackbar.
                if (noteDataHelper.getNoteForId(deletedNoteGroup.getNotes().get(0).getId()).getTrashed()) {
                    isAnimationPlaying = false;
                    setIsOperationProcess(false);
                    return;
                }
                noteGroupFragment.removeNoteGroupUsingId(deletedNoteGroup.getId());

                noteGroupFragment.setDataModified(true);
                if (!isMove) {
                    // A group of two or more notes gets the group snackbar text, one note the
                    // single-card text; e.g. 3 notes pass true, 1 note passes false.
                    boolean needToShowMulti = deletedNoteGroup.getNotes().size() == 1 ? false : true;
                    showSnackBar(needToShowMulti);
                } else {
                    setIsOperationProcess(false);
                    isNoteEmpty();
                }
            }
            isAnimationPlaying = false;
        });
    }

    /**
     * Searches the fragment list: all-notes mode matches entries by first note id, a notebook by
     * group id. Returns -1 when nothing is selected or no entry matches.
     */
    private int getAdapterPositionFromGroupId() {
        List<ZNoteGroup> zNoteGroupList = noteGroupFragment.getNoteGroupList();
        if(selectednoteGroup != null) {
            for (int itr = 0; itr < zNoteGroupList.size(); itr++) {
                if(noteBookId == -1) {
                    if (zNoteGroupList.get(itr).getNotes().get(0).getId().equals(selectednoteGroup.getNotes().get(0).getId())) {
                        return itr;
                    }
                } else {
                    if (zNoteGroupList.get(itr).getId().equals(selectednoteGroup.getId())) {
                        return itr;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Stores the handler so the dismiss callback can signal it after the pending deletion runs,
     * and returns true in that case; with no snackbar showing, the handler is dropped and false
     * reports that nothing was pending.
     */
    public boolean hideSnackBar(Handler mHandler) {
        mhandler = mHandler;
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            return true;
        }
        mhandler = null;
        return false;
    }

    /**
     * Reloads the note by id and rebuilds its cell; needtoRemove is passed to the adapter as the
     * removed flag.
     */
    public void refresh(long nId, boolean needtoRemove) {
        ZNote note = getZNoteDataHelper().getNoteForId(nId);
        updateSnap(note, needtoRemove, false);
    }

    public void refresh(ZNote note, boolean needtoRemove) {
        updateSnap(note, needtoRemove, false);
    }

    /**
     * Undo of a single-note removal: rebuilds the note's cell with the added flag set.
     */
    private void refreshAdd(long nId) {
        ZNote note = getZNoteDataHelper().getNoteForId(nId);
        updateSnap(note, false, true);
    }

    /**
     * Reloads the note and marks its cached image stale on a pool thread, then on the main thread
     * finds its group in the fragment list by group id, reloads it, marks it dirty in all-notes
     * mode and lets the adapter update that item. The thread pool executor lets it run alongside
     * the serial AsyncTasks; the adapter is notified even when no group matched.
     */
    private void updateSnap(final ZNote note, final boolean isRemoved, final boolean isAdd) {
        if(note != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void ... param) {
                    getZNoteDataHelper().refreshNote(note);
                    note.setShouldInvalidateCache(true);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if(note.getZNoteGroup() != null) {
                        for(ZNoteGroup zNoteGroup : noteGroupFragment.getNoteGroupList()) {
                            if(zNoteGroup != null && zNoteGroup.getId().equals(note.getNotegroupId())) {
                                note.setZNoteGroup(zNoteGroup);
                                getZNoteDataHelper().refreshNoteGroup(zNoteGroup);
                                if(noteBookId == -1) {
                                    getZNoteDataHelper().setDirtyForNoteGroup(zNoteGroup.getId());
                                }
                                noteCardGridAdapter.refreshItem(note.getZNoteGroup(), note, noteBookId, isRemoved, isAdd);
                                break;
                            }
                        }
                    }
                    if(noteCardGridAdapter != null) {
                        noteCardGridAdapter.notifyDataSetChanged();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Only RESULT_OK results with data are processed; any other result with data just shows the
     * tip snackbar, and null data does nothing. The notebook id is re-read from the arguments and
     * the returned screen helper's note actions are applied before the request code is dispatched.
     */
    public void onActivityResult(final int requestCode, int resultCode, final Intent data, Bundle arguments,
                                    final ZNAnimationListener zNAnimationListener) {
        if(data != null && resultCode == Activity.RESULT_OK) {
            this.noteBookId = arguments.getLong("notebookId");
            mScreenHelper = data.getParcelableExtra("screenHelper");
            processScreenHelper();
            switch (requestCode) {
                case 1002:
                    processNoteGroupResult(data);
                    break;
                case 1001:
                    processInfoResult(data);
                    break;
                case 1008:
                    noteGroupFragment.processGalleryData(data, requestCode, zNAnimationListener);
                    break;
                case 1006:
                    noteGroupFragment.processImageCardResult(data, requestCode, zNAnimationListener);
                    break;
                case 1048:
                    // intentional fall-through
                case 1050:
                    // intentional fall-through
                case 1059:
                    noteGroupFragment.processFileCardResult(data, requestCode);
                    break;
                // With a lock change every card reloads, and a delete flag with a note id also
                // runs the delete/move and copy handling; without a lock change the result goes to
                // handleAudioNoteResultCode.
                case 1029:
                    if(data.getBooleanExtra("lockStatus", false)) {
                        changedLockStatus();
                        long noteId = data.getLongExtra("noteId", 0);
                        if(noteId != 0 && data.getBooleanExtra("isDelete", false)) {
                            isNoteDeletedOrMoved(data, noteId, false);
                            isNoteCopied(data, noteId);
                        }
                    } else {
                        handleAudioNoteResultCode(data, zNAnimationListener);
                    }
                    break;
                case 1033:
                    if(noteGroupFragment != null) {
                        // The sketch note is added by the fragment; the adapter reset, scroll and
                        // new-cell animation wait for its completion.
                        noteGroupFragment.addNewSketchNoteToList(data, () -> {
                            noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
                            noteCardGridView.smoothScrollToPositionFromTop(0, 0);
                            noteCardGridView.newNoteAnimation(zNAnimationListener, 0);
                        });
                    }
                    break;
                case 1077:
                    noteGroupFragment.processUploadImageSettingResult();
                    break;
                case 1040:
                    processLockResult(data);
                    break;
                case 1004:
                    if (noteGroupFragment != null && data.getExtras() != null) {
                        // Requests 1004 and 1103 both add a new note but read its id under
                        // different keys, noteId and id.
                        addNewNote(data.getExtras().getLong("noteId", 0), zNAnimationListener);
                    }
                    break;
                case 1103:
                    if (noteGroupFragment != null && data.getExtras() != null) {
                        addNewNote(data.getExtras().getLong("id", 0), zNAnimationListener);
                    }
                    break;
                case 1014:
                    // The local count is refreshed before the move result is applied, so later
                    // paging compares against the new total.
                    setLocalNoteCount();
                    processMoveCopyResult(data);
                    break;
                case 1015: {
                    // Result of the note screen. The isUpdateSnap and noteMerged flags return
                    // early, which also skips the reminder check after the switch.
                    noteGroupFragment.showTipSnackbar();
                    long noteId = data.getLongExtra("noteId", 0);
                    if(data.getBooleanExtra("convertAsBookmark", false) || data.getBooleanExtra("noteForked", false)) {
                        noteGroupFragment.processBookmarkOrForkResults(noteId);
                    }
                    if(data.getBooleanExtra("isUpdateSnap", false)) {
                        noteGroupFragment.updateNoteObj(getZNoteDataHelper().getNoteForId(noteId));
                        setAdapterToGrid();
                        return;
                    }
                    if(data.getBooleanExtra("noteMerged", false)) {
                        noteGroupFragment.setDataModified(true);
                        noteGroupFragment.refreshAllNoteCards();
                        setAdapterToGrid();
                        return;
                    }
                    ScreenHelper screenHelper = data.getParcelableExtra("screenHelper");
                    mScreenHelper = screenHelper;
                    // Linked-card actions are applied first and the delete step runs in their
                    // completion; it is skipped for a move when the note was converted to a
                    // bookmark or the adapter was fully refreshed. E.g. isDelete with noteIsMove
                    // and a full refresh skips it, while isDelete without noteIsMove runs it.
                    if(screenHelper != null && screenHelper.getNoteActionList().size() > 0) {
                        processLinkedCardResults(() -> {
                            noteGroupFragment.setNoteGroupList(noteCardGridAdapter.getNoteGroupList());
                            enableAndDisableEmptyText(false);
                            if(data.getBooleanExtra("isDelete", false)
                                    && (!data.getBooleanExtra("convertAsBookmark", false) || !data.getBooleanExtra("noteIsMove", false))
                                    && (!isAdapterRefreshedForLinkedCards || !data.getBooleanExtra("noteIsMove", false))) {
                                performDeleteOperationAfterLinkedCardResults(data, noteId);
                            }
                        });
                    } else if(data.getBooleanExtra("isDelete", false)) {
                        // A note both converted to a bookmark and moved returns with no further
                        // handling.
                        if(data.getBooleanExtra("convertAsBookmark", false) && data.getBooleanExtra("noteIsMove", false)) {
                            return;
                        }
                        // A move shows the activity's conflict bar before the cell is handled.
                        if(data.getBooleanExtra("noteIsMove", false)) {
                            ((NoteBookActivity) activity).showConflictBar();
                        }
                        performDeleteProcess(data, noteId);
                    }
                    if(data.getBooleanExtra("lockStatus", false)) {
                        changedLockStatus();
                    } else {
                        updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                        if(!data.getBooleanExtra("isDelete", false)) {
                            boolean isDuplicateNoteGen = data.getBooleanExtra("duplicateNoteGen", false);
                            long revertSketchResId = data.getLongExtra("revertSketchResId", -1);
                            // A generated duplicate reloads every card; then a revert sketch
                            // resource id other than -1 is synced with 401, otherwise the sync
                            // listener, if set, syncs the note.
                            if(isDuplicateNoteGen) {
                                noteGroupFragment.refreshAllNoteCards();
                                if(noteId != 0) {
                                    if(revertSketchResId != -1) {
                                        ((BaseActivity) activity).sendSyncCommand(401, revertSketchResId);
                                    } else if(syncListener != null) {
                                        syncListener.sendSyncCommandForNoteUpdate(noteId);
                                    }
                                }
                            } else if(noteId != 0 && !data.getBooleanExtra("convertAsBookmark", false)) {
                                updateParticularNote(noteId, revertSketchResId);
                            }
                        }
                    }
                    if(data.getBooleanExtra("sketchCoverGen", false)) {
                        noteGroupFragment.setNotebookCoverUpdated(true);
                    }
                    if(data.getBooleanExtra("favouriteStatus", false)) {
                        noteGroupFragment.updateNoteObj(getZNoteDataHelper().getNoteForId(noteId));
                        setAdapterToGrid();
                    }
                    break;
                }
                case 1016: {
                    // Same early returns as 1015; otherwise a lock change reloads every card, a
                    // changed note updates its cell, and a deletion runs the delete/move and copy
                    // handling.
                    long noteId = data.getLongExtra("noteId", 0);
                    if(data.getBooleanExtra("isUpdateSnap", false)) {
                        noteGroupFragment.updateNoteObj(getZNoteDataHelper().getNoteForId(noteId));
                        setAdapterToGrid();
                        return;
                    }
                    if(data.getBooleanExtra("noteMerged", false)) {
                        noteGroupFragment.setDataModified(true);
                        noteGroupFragment.refreshAllNoteCards();
                        setAdapterToGrid();
                        return;
                    }
                    if(data.getBooleanExtra("lockStatus", false)) {
                        changedLockStatus();
                    } else if(noteId != 0) {
                        noteGroupFragment.setDataModified(true);
                        updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                        if(!data.getBooleanExtra("isDelete", false)) {
                            updateParticularNote(noteId, -1);
                        }
                    }
                    if(noteId != 0 && data.getBooleanExtra("isDelete", false)) {
                        isNoteDeletedOrMoved(data, noteId, false);
                        isNoteCopied(data, noteId);
                    }
                    break;
                }
            }

            // Reached only when the case above did not return early.
            if(data.getBooleanExtra("reminderUpdated", false)) {
                refresh();
            }
        } else if(data != null) {
            noteGroupFragment.showTipSnackbar();
        }
    }

    /**
     * Sorts the screen helper's per-note actions: 5000 collects moved ids, 5003 removed ids, 5001
     * updates the note at once, and any 5002, 5004 or 5008 forces a full reload, in which case the
     * collected ids are not applied.
     */
    private void processLinkedCardResults(ZNAnimationListener zNAnimationListener) {
        ArrayList<Long> removedNoteIds = new ArrayList<>();
        ArrayList<Long> movedNoteIds = new ArrayList<>();
        Map<Long, Integer> noteActionList = mScreenHelper.getNoteActionList();
        boolean needFullRefresh = false;
        if(noteActionList != null && noteActionList.size() > 0) {
            for(Map.Entry<Long, Integer> entry : noteActionList.entrySet()) {
                switch (entry.getValue()) {
                    case 5000:
                        movedNoteIds.add(entry.getKey());
                        break;
                    case 5001:
                        updateParticularNote(entry.getKey(), -1);
                        break;
                    case 5002:
                    case 5004:
                    case 5008:
                        needFullRefresh = true;
                        break;
                    case 5003:
                        removedNoteIds.add(entry.getKey());
                        break;
                    default:
                        break;
                }
            }
        }
        // A full reload calls the listener at once; otherwise the listener runs from
        // moveOrDeleteLinkedNotes once the linked cells are handled.
        if(needFullRefresh) {
            isAdapterRefreshedForLinkedCards = true;
            noteGroupFragment.setDataModified(true);
            noteGroupFragment.refreshAllNoteCards();
            if(zNAnimationListener != null) {
                zNAnimationListener.onAnimationEnd();
            }
        } else {
            isAdapterRefreshedForLinkedCards = false;
            moveOrDeleteLinkedNotes(removedNoteIds, movedNoteIds, zNAnimationListener);
            noteGroupFragment.setDataModified(true);
        }
    }

    /**
     * Turns note ids into grid positions. In all-notes mode a removed note's cell is found by its
     * first note. In a notebook a single-note group holding the id is removed, while a larger
     * group is removed only if it is now trashed (removals) or lies in another notebook (moves),
     * and is otherwise updated. Moved ids are handled only inside a notebook.
     */
    private void moveOrDeleteLinkedNotes(ArrayList<Long> removedNoteIds, ArrayList<Long> movedNoteIds,
                                         ZNAnimationListener zNAnimationListener) {
        ArrayList<Integer> removedPositions = new ArrayList<>();
        ArrayList<Long> updatedGroupIds = new ArrayList<>();
        List<ZNoteGroup> zNoteGroupList = noteGroupFragment.getNoteGroupList();
        if(noteBookId == -1 && removedNoteIds.size() > 0) {
            for(int itr = 0; itr < zNoteGroupList.size(); itr++) {
                ZNote note = zNoteGroupList.get(itr).getNotes().get(0);
                if(note != null && removedNoteIds.contains(note.getId())) {
                    removedPositions.add(itr);
                }
            }
        } else {
            for(Long noteId : removedNoteIds) {
                for(int itr = 0; itr < zNoteGroupList.size(); itr++) {
                    ArrayList<Long> noteIdsInGroup = getZNoteDataHelper().getNoteIdsInGroup(zNoteGroupList.get(itr));
                    if(noteIdsInGroup.size() > 0) {
                        // E.g. a group holding only note 7 is removed when 7 is removed; a group
                        // holding 7 and 8 is removed only if the stored group is trashed, else it
                        // is refreshed.
                        if(noteIdsInGroup.size() == 1) {
                            if(noteIdsInGroup.contains(noteId)) {
                                removedPositions.add(itr);
                            }
                        } else if(noteIdsInGroup.contains(noteId)) {
                            ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(zNoteGroupList.get(itr).getId());
                            if(zNoteGroup.getTrashed()) {
                                removedPositions.add(itr);
                            } else {
                                updatedGroupIds.add(zNoteGroup.getId());
                            }
                        }
                    }
                }
            }
            if(noteBookId != -1) {
                for(Long noteId : movedNoteIds) {
                    for(int itr = 0; itr < zNoteGroupList.size(); itr++) {
                        ArrayList<Long> noteIdsInGroup = getZNoteDataHelper().getNoteIdsInGroup(zNoteGroupList.get(itr));
                        if(noteIdsInGroup.size() > 0) {
                            if(noteIdsInGroup.size() == 1) {
                                if(noteIdsInGroup.contains(noteId)) {
                                    removedPositions.add(itr);
                                }
                            } else if(noteIdsInGroup.contains(noteId)) {
                                ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(zNoteGroupList.get(itr).getId());
                                // longValue() compares the numeric id; e.g. a group now in
                                // notebook 9 while notebook 4 is shown is removed from this grid.
                                if(zNoteGroup.getNotebookId().longValue() != noteBookId) {
                                    removedPositions.add(itr);
                                } else {
                                    updatedGroupIds.add(zNoteGroup.getId());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each updated group is reloaded into the fragment list and the adapter is refreshed once
        // per group id.
        if(updatedGroupIds.size() > 0) {
            for(Long groupId : updatedGroupIds) {
                noteGroupFragment.updateNoteGroup(groupId);
                setAdapterToGrid();
            }
        }
        // Cells are removed in one animated batch; when nothing is removed the listener is called
        // directly so the caller's completion still runs.
        if(removedPositions.size() > 0) {
            noteCardGridView.deleteMultipleLinkedCards(removedPositions, zNAnimationListener);
        } else if(zNAnimationListener != null) {
            zNAnimationListener.onAnimationEnd();
        }
    }

    /**
     * Same as performDeleteProcess except that the cell is located by the selected group rather
     * than by noteGroupPosition.
     */
    public void performDeleteOperationAfterLinkedCardResults(Intent data, long noteId) {
        noteGroupFragment.setDataModified(true);
        isNoteDeletedOrMoved(data, noteId, true);
        isNoteCopied(data, noteId);
        isNoteEmpty();
    }

    /**
     * Applies a delete or move of a note changed on another screen, runs the copy handling and
     * updates the empty views.
     */
    public void performDeleteProcess(Intent data, long noteId) {
        noteGroupFragment.setDataModified(true);
        isNoteDeletedOrMoved(data, noteId, false);
        isNoteCopied(data, noteId);
        isNoteEmpty();
    }

    /**
     * After a move, all-notes mode reloads every card; a notebook removes either the opened group
     * (no position list) or every position the multi-select move returned. A copy only reloads
     * every card.
     */
    private void processMoveCopyResult(Intent data) {
        noteGroupFragment.refreshMenu();
        noteGroupFragment.onHomeBackPressed();
        if(data.getExtras().getBoolean("noteMoved")) {
            if(noteBookId == -1) {
                noteGroupFragment.refreshAllNoteCards();
            } else {
                // A null array means a single group was moved from its sheet; an empty array
                // removes nothing.
                int[] positionArray = data.getIntArrayExtra("noteGroupPositionList");
                if(positionArray == null) {
                    Long mOpenedNoteGroupId = noteCardGridAdapter.getItem(noteGroupPosition).getId();
                    performMove(mOpenedNoteGroupId);
                } else if(positionArray.length > 0) {
                    processMultiselectMoveResult(positionArray);
                }
            }
        } else if(data.getExtras().getBoolean("noteCopied", false)) {
            noteGroupFragment.setDataModified(true);
            noteGroupFragment.refreshAllNoteCards();
        }
    }

    /**
     * Copies the positions into a list and lets the grid remove those cells in mode 3; when the
     * animation ends the fragment list is replaced by the adapter list.
     */
    private void processMultiselectMoveResult(int[] positionArray) {
        List<Integer> positionList = new ArrayList<>();
        for(int itr = 0; itr < positionArray.length; itr++) {
            positionList.add(positionArray[itr]);
        }
        noteGroupFragment.setDataModified(true);
        noteCardGridView.deleteMultipleItems(noteCardGridAdapter.getItems(), positionList,
                () -> {
                    noteGroupFragment.setNoteGroupList(noteCardGridAdapter.getNoteGroupList());
                    enableAndDisableEmptyText(false);
                }
                , 3, false);
    }

    /**
     * Handles the group screen's result flags one after another, and several can apply at once;
     * e.g. isGroupEmpty both updates the group and then reloads every card.
     */
    private void processNoteGroupResult(Intent data) {
        noteCardGridView.setGroupExpanded(false);
        if(data.getBooleanExtra("lockStatus", false)) {
            changedLockStatus();
        } else if(data.getBooleanExtra("isDelete", false) || data.getBooleanExtra("isUngrouped", false) ||
                data.getBooleanExtra("isUpdated", false) || data.getBooleanExtra("isGroupEmpty", false)) {
            noteGroupFragment.setDataModified(true);
            if(data.getBooleanExtra("isUngrouped", false)) {
                noteGroupFragment.onUngroup();
            }
            // A missing group id passes -1 to updateNoteGroup.
            noteGroupFragment.updateNoteGroup(data.getLongExtra("noteGroupId", -1));
            refreshAdapter();
        }
        if(data.getBooleanExtra("isNotegroupCopy", false)) {
            noteGroupFragment.setDataModified(true);
        }
        if(data.getBooleanExtra("isNotegroupMove", false)) {
            long noteGroupIdForMove = data.getLongExtra("noteGroupId", 0);
            if(noteGroupIdForMove > 0) {
                performMove(noteGroupIdForMove);
            }
        }
        if(data.getBooleanExtra("isNotegroupDelete", false)) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "TRASH");
            // A delete from the group screen removes the cell with undo; a delete that came from
            // sync removes it as a move, without a snackbar.
            removeGridCell(false, false);
            if(noteGroupFragment != null) {
                noteGroupFragment.setLowRatingScore();
            }
        }
        if(data.getBooleanExtra("isNotegroupDeleteFromSync", false)) {
            removeGridCell(true, false);
        }
        if(data.getBooleanExtra("sketchCoverGen", false)) {
            noteGroupFragment.setNotebookCoverUpdated(true);
        }
        if(data.getBooleanExtra("isGroupEmpty", false)) {
            noteGroupFragment.refreshAllNoteCards();
        }
    }

    /**
     * Result of the tablet info screen: the flags may refresh locked snapshots, rebuild an
     * encrypted note's cell, swap in a note whose lock changed, and finally delete the group at
     * mSelectedPosition.
     */
    private void processInfoResult(Intent data) {
        noteGroupFragment.setDataModified(true);
        if(data.getBooleanExtra("needToUpdate", false)) {
            noteGroupFragment.updateLockedNoteSnap(null);
        }
        long noteId = data.getLongExtra("noteId", 0);
        if(data.getBooleanExtra("isEncryptedOrDecrypted", false)) {
            updateNoteIfEncrypted(noteId, true);
        }
        if(data.getBooleanExtra("lockStatus", false)) {
            ZNote note = getZNoteDataHelper().getNoteForId(noteId);
            note.setDirty(true);
            replaceNoteObject(note);
            noteGroupFragment.updateLockedNoteSnap(null);
        }

        if(data.getBooleanExtra("isDelete", false)) {
            onDelete(mSelectedPosition);
         }
    }

    /**
     * After the lock screen succeeds, the action type tells which deferred action resumes: 1
     * toggles a note's lock, 2 unlocks the info sheet, 4 reopens the tapped note, 15 resumes
     * multi-select delete, 16 deletes the group, 52 shows info, 61 resumes export, and the other
     * types go to the fragment. The fragment's dirty marking runs for every type.
     */
    private void processLockResult(Intent data) {
        int actionType = data.getIntExtra("actionType", -1);
        boolean actionStatus = data.getBooleanExtra("isLock", false);
        switch (actionType) {
            case 1:
                long noteId = data.getLongExtra("id", -1);
                if(noteId != -1) {
                    performNoteLockedOperation(getZNoteDataHelper().getNoteForId(noteId), actionStatus);
                }
                break;
            case 2:
                if(mInfoBottomSheet != null) {
                    mInfoBottomSheet.onUnlock();
                }
                noteGroupFragment.updateLockedNoteSnap(null);
                break;
            case 3:
                noteGroupFragment.onShowNoteBookFragAndDeleteNoteBookBook();
                break;
            case 4:
                if(mSelectedNoteBundle != null && mSelectedNoteView != null) {
                    selectedNote.setDirty(true);
                    openSelectedNote(mSelectedNoteBundle, mSelectedNoteView);
                    noteGroupFragment.updateLockedNoteSnap(selectedNote);
                    noteGroupFragment.setDataModified(true);
                }
                break;
            case 15:
                // The shared flag is recomputed because the value from the first call was not
                // kept.
                initateMultiSelectDelete(mMultiSelectLockAnimationListener, isSharedNotesAvailableInSelectedList());
                noteGroupFragment.updateLockedNoteSnap(null);
                break;
            case 16:
                deleteNoteGroup();
                noteGroupFragment.updateLockedNoteSnap(null);
                break;
            case 21:
                if(noteCardGridView.isMultiSelectEnable()) {
                    noteGroupFragment.setDataModified(true);
                    noteGroupFragment.performMultiSelectLockOperation(true);
                } else {
                    noteGroupFragment.addLockToNoteBook();
                }
                break;
            case 22:
                if(noteCardGridView.isMultiSelectEnable()) {
                    noteGroupFragment.setDataModified(true);
                    noteGroupFragment.performMultiSelectLockOperation(false);
                } else {
                    noteGroupFragment.removeLockFromNoteBook();
                }
                break;
            case 31:
                noteGroupFragment.showNoteBookInfo();
                break;
            case 52:
                showInfoActivity();
                break;
            case 61:
                multiSelectExport(dataExportListener);
                break;
            case 71:
                if(noteGroupFragment != null) {
                    noteGroupFragment.updateLockedNoteSnap(null);
                    noteGroupFragment.multiSelectCopyMoveProcess(data.getStringExtra("shup"));
                }
                break;
            case 84:
                if (noteGroupFragment.getAllFragInterface() != null) {
                    noteGroupFragment.getAllFragInterface().onCreateNewPasswordNote();
                }
                break;
            case 85: {
                long passwordNoteId = data.getLongExtra("id", -1);
                if (passwordNoteId != -1) {
                    ZNote note = getZNoteDataHelper().getNoteForId(passwordNoteId);
                    note.setShup(data.getStringExtra("shup"));
                    noteGroupFragment.getFunctionalHelper().openPasswordCard(noteGroupFragment.mActivity, note);
                }
                break;
            }
        }
        noteGroupFragment.markDirtyBasedOnAction(data);
    }

    /**
     * Maps the selected positions to note ids and asks the database whether any of them is
     * publicly shared; false with no adapter or no ids.
     */
    private boolean isSharedNotesAvailableInSelectedList() {
        if(noteCardGridAdapter != null) {
            List<Long> selectedPositionIdsList = NBUtil.getNoteIdFromSelectedNoteGroupList(new ArrayList<>(noteCardGridAdapter.getNoteGroupList()), new ArrayList<>(noteCardGridAdapter.getMultiSelectedPositionList()));
            if (selectedPositionIdsList.size() > 0) {
                return getZNoteDataHelper().isAnyNoteHavePublicShare(selectedPositionIdsList);
            }
        }
        return false;
    }

    /**
     * Returns the selected notes that the user shared, each loaded fresh from the database; empty
     * when nothing is selected.
     */
    private List<ZNote> getSharedNotesAvailableInSelectedList() {
        List<ZNote> sharedNotes = new ArrayList<>();
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        if(noteCardGridAdapter != null) {
            List<Long> selectedPositionIdsList = NBUtil.getNoteIdFromSelectedNoteGroupList(new ArrayList<>(noteCardGridAdapter.getNoteGroupList()), new ArrayList<>(noteCardGridAdapter.getMultiSelectedPositionList()));
            if (selectedPositionIdsList.size() > 0) {
                for(Long noteId : selectedPositionIdsList) {
                    if(privateShareDataHelper.isNoteSharedByMe(noteId)) {
                        sharedNotes.add(getZNoteDataHelper().getNoteForId(noteId));
                    }
                }
            }
        }
        return sharedNotes;
    }

    /**
     * Checks each selected position against a copy of the adapter list, skipping positions past
     * its end, and stops at the first group with a locked note or notebook.
     */
    public boolean isLockedNotesAvailableInSelectedList() {
        if(noteCardGridAdapter != null) {
            ArrayList<ZNoteGroup> zNoteGroupList = new ArrayList<>(noteCardGridAdapter.getNoteGroupList());
            List<Integer> selectedPositionList = new ArrayList<>(noteCardGridAdapter.getMultiSelectedPositionList());
            for(int itr : selectedPositionList) {
                if(itr < zNoteGroupList.size() && isLockedNotesAvailableInGroup(zNoteGroupList.get(itr))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exports the selected groups. With locked notes the lock screen opens with action type 61 and
     * processLockResult calls this again with the stored listener. Otherwise a progress dialog
     * shows while the zip is built in the background, then the user chooses whether to
     * password-protect it before it is shared by email.
     */
    public void multiSelectExport(DataExportManager.DataExportListener dataExportListener) {
        this.dataExportListener = dataExportListener;
        if(noteCardGridAdapter != null && noteCardGridAdapter.getMultiSelectedPositionList().size() <= 0) {
            return;
        }
        if(isLockedNotesAvailableInSelectedList() && noteGroupFragment.isEligiblePrefForShowLock()) {
            noteGroupFragment.getAllFragInterface().onShowLockActivity(null, 61);
        } else {
            ProgressDialog dialog = new ProgressDialog(activity, R.style.AppProgressDialogTheme,
                    false);
            dialog.show();
            new AsyncTask<Void, Void, Void>() {
                String path;
                @Override
                protected Void doInBackground(final Void ... param) {
                    path = getExportedZip();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    dialog.dismiss();
                    DataExportManager.DataExportListener mDataExportListener = dataExportListener;
                    if (mDataExportListener != null) {
                        mDataExportListener.onExportFinished();
                    }
                    new DeleteAlert(activity, "",
                            activity.getResources().getString(R.string.znote_password_prompt),
                            activity.getResources().getString(R.string.GENERAL_TEXT_YES),
                            activity.getResources().getString(R.string.GENERAL_TEXT_NO), true,
                            new DeleteAlert.DeleteAlertListener() {
                                @Override
                                public void onYes() {
                                    presentPasswordInputDialog(path);
                                }

                                @Override
                                public void onNo() {
                                    // The file name is the last path segment, e.g. a path ending
                                    // in export/notes.zip gives notes.zip.
                                    String[] splitPath = path.split(File.separator);
                                    String fileName = splitPath[splitPath.length - 1];
                                    ShareHelper.emailZNoteExport(activity, path, fileName);
                                }
                            });
                }
            }.execute();
        }
    }

    /**
     * Compresses the export into a temporary zip named with the current time in milliseconds, then
     * compresses that into a password-protected zip named after the export folder and shares it by
     * email.
     */
    private void presentPasswordInputDialog(String path) {
        new PasswordAlertDialog(activity, new PasswordAlertDialog.PasswordAlertDialogListener() {
           @Override
           public void onSetPasswordClick(String password) {
                CompressUtil.Companion mCompressUtil = CompressUtil.Companion;
                String compressedPath = mCompressUtil.compress(path,
                        "TempExport_" + new Date().getTime());
                String fileName = StorageUtils.getExportFolderName();
                String encryptedZip = mCompressUtil.compress(compressedPath, fileName, password);
                ShareHelper.emailZNoteExport(activity, encryptedZip, ZNELEngine.Companion.getZipFileName(fileName));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Runs on the background thread; collects the selected groups by position from the adapter
     * list and returns the path of the exported zip.
     */
    private String getExportedZip() {
        List<ZNoteGroup> zNoteGroupList = new ArrayList<>();
        for(Integer itr : noteCardGridAdapter.getMultiSelectedPositionList()) {
            zNoteGroupList.add(noteCardGridAdapter.getNoteGroupList().get(itr));
        }
       return DataExportManager.Companion.exportNotegroups(zNoteGroupList);
    }

    /**
     * Marks the data as modified and reloads every card, since a lock change may alter cells other
     * than the one acted on.
     */
    private void changedLockStatus() {
        noteGroupFragment.setDataModified(true);
        noteGroupFragment.refreshAllNoteCards();
    }

    /**
     * Same in-place note swap as replaceNoteObject, but the updated list goes back into the
     * adapter instead of the fragment.
     */
    private void updateSingleNoteSnap(final ZNote zNote) {
        List<ZNoteGroup> zNoteGroups = noteCardGridAdapter.getNoteGroupList();
        for(int i = 0; i < zNoteGroups.size(); i++) {
            ZNoteGroup zNoteGroup = zNoteGroups.get(i);
            if(zNoteGroup.getId().equals(zNote.getZNoteGroup().getId())) {
                List<ZNote> zoteList = zNoteGroup.getNotes();
                for(int itr = 0; itr < zoteList.size(); itr++) {
                    if(zoteList.get(itr).getId().equals(zNote.getId())) {
                        zoteList.set(itr, zNote);
                        break;
                    }
                }
                break;
            }
        }
        noteCardGridAdapter.set(zNoteGroups);
    }

    /**
     * Acts only when the flag is set and the id is non-zero; the note's cache is marked stale and
     * its cell rebuilt, and errors are printed rather than thrown.
     */
    private void updateNoteIfEncrypted(long noteId, boolean isEncrypted) {
        if(isEncrypted && noteId != 0) {
            try {
                ZNote note = getZNoteDataHelper().getNoteForId(noteId);
                if(note != null) {
                    note.setShouldInvalidateCache(true);
                    updateSingleNoteSnap(note);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A recorded audio note is added as a new cell only when its group holds just this note and it
     * fits the filter, then synced with 301. Without a recording, a deletion runs the delete/move
     * and copy handling; otherwise the copy handling runs, the cell is refreshed and 305 is sent.
     */
    private void handleAudioNoteResultCode(Intent data, final ZNAnimationListener mZNAnimationListener) {
        long noteId = data.getLongExtra("noteId", 0);
        ZNote zNote = getZNoteDataHelper().getNoteForId(noteId);
        // An id that matches no stored note ends the handling, including the id 0 used when the
        // extra is missing.
        if (zNote == null) {
            return;
        }

        getZNoteDataHelper().refreshNote(zNote);
        updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
        noteGroupFragment.setDataModified(true);
        if (data.getBooleanExtra("noteAudioRecord", false)) {
            ((BaseActivity) activity).showLoginOption();
            ((BaseActivity)activity).setLatandLong(zNote);
            ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
            getZNoteDataHelper().refreshNoteGroup(zNoteGroup);
            // With more than one note in the group, no new cell is added and no sync command is
            // sent here.
            if (zNoteGroup.getNotes().size() > 1) {
                return;
            }
            noteGroupFragment.setLowRatingScore();
            if(!noteGroupFragment.isDifferentNoteCreateInFilter(zNote)) {
                noteCardGridView.smoothScrollToPositionFromTop(0, 0);
                addAudioNote(zNote, mZNAnimationListener);
            }
            ((BaseActivity)activity).sendSyncCommand(301, noteId, false);
            if (noteBookId == -1 && noteGroupFragment.getAllFragInterface() != null) {
                noteGroupFragment.getAllFragInterface().onShowSaveSnackbar();
            }
        } else if (noteId != 0) {
            if (data.getBooleanExtra("isDelete", false)) {
                isNoteDeletedOrMoved(data, noteId, false);
                isNoteCopied(data, noteId);
            } else {
                isNoteCopied(data, noteId);
                refresh(zNote, false);
                ((BaseActivity)activity).sendSyncCommand(305, noteId);
            }
        }
    }

    /**
     * Like onDeleteGroup, waits for a showing snackbar: it is dismissed and the work runs from its
     * dismiss callback after the older deletion, here without the extra delay.
     */
    private void isNoteDeletedOrMoved(final Intent data, final long noteId, final boolean isLinkCard) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    noteDeleteOrMove(data, noteId, isLinkCard);
                    return false;
                }
            };
        } else {
            callback = null;
            noteDeleteOrMove(data, noteId, isLinkCard);
        }
    }

    /**
     * With isNoteAlone inside a notebook, the note leaves the selected group's cell: the group's
     * first note id is kept for undo and a snackbar shows unless it was moved. In all-notes mode
     * the cell is removed (not for moves) and the group is saved dirty. Without isNoteAlone the
     * cell is removed unless this is a move in all-notes mode.
     */
    private void noteDeleteOrMove(Intent data, long noteId, boolean isLinkCard) {
        if (data.getBooleanExtra("isNoteAlone", false)) {
            if (noteBookId != -1) {
                deletedNoteGroup = selectednoteGroup;
                // The undo id is the group's first note, which may differ from noteId.
                deletedNoteId = deletedNoteGroup.getNotes().get(0).getId();
                isGroupNotes = true;
                if (!data.getBooleanExtra("noteIsMove", false)) {
                    showSnackBar(false);
                }
                refresh(noteId, true);
            } else {
                if (!data.getBooleanExtra("noteIsMove", false)) {
                    removeGridCell(data.getBooleanExtra("noteIsMove", false), isLinkCard);
                }
                if(deletedNoteGroup != null) {
                    deletedNoteGroup.setDirty(true);
                    getZNoteDataHelper().saveNoteGroup(deletedNoteGroup);
                }
            }
        } else if (noteBookId != -1 || !data.getBooleanExtra("noteIsMove", false)) {
            removeGridCell(data.getBooleanExtra("noteIsMove", false), isLinkCard);
            isGroupNotes = false;
        }
    }

    /**
     * In all-notes mode a non-zero id refreshes the adapter; inside a notebook nothing happens.
     */
    private void isNoteCopied(final Intent data, final long noteId) {
        if (noteBookId == -1) {
            if (noteId != 0) {
                refreshAdapter();
            }
        }
    }

    /**
     * Column count comes from a Chromebook rule or the general one, both aware of multi-window;
     * grid padding is half the card margin on each side, e.g. a margin of 16 gives 8. The notebook
     * id is read before counting notes and setting grid features, which both depend on it, and an
     * empty list starts a cloud fetch.
     */
    public void initViews(final View view) {
        if(DisplayUtils.isChromebook(mContext)) {
            mNumberOfColumns = DisplayUtils.getColumnCountForNote(noteGroupFragment.mActivity, ((BaseActivity) activity).isInMultiWindowModeActive());
        } else {
            mNumberOfColumns = DisplayUtils.getColumnCount(noteGroupFragment.mActivity, ((BaseActivity) activity).isInMultiWindowModeActive());
        }
        RelativeLayout emptyRootGrid = view.findViewById(R.id.note_card_fragment_relative_layout);
        emptyRootGrid.setGravity(Gravity.CENTER);
        noteCardGridView = view.findViewById(R.id.note_card_grid_view);
        int padding = DisplayUtils.getNoteCardMargin(
                noteGroupFragment.mActivity, ((BaseActivity) activity).isInMultiWindowModeActive());

        noteCardGridView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        noteGroupFragment.setQuote();
        mZNListView = view.findViewById(R.id.note_list_view);
        RelativeLayout emptyContainer = view.findViewById(R.id.empty_container_grid);
        noteBookId = arguments.getLong("notebookId");
        setLocalNoteCount();
        setGridFeatures();
        setAdapterToGrid();
        enableAndDisableEmptyText(false);
        setMoreOptionsView(view);
        noteCardGridView.setNoteCardGridViewListener(this);
        emptyContainer.setOnClickListener(this);
        if(noteGroupFragment.getNoteGroupList().size() == 0 ) {
            fetchNotesFromCloud();
        }
    }

    public boolean isAnimationPlaying() {
        return isAnimationPlaying;
    }

    public void refreshSyncStatus() {
        if(noteCardGridAdapter != null) {
            noteCardGridAdapter.refreshSyncStatus();
        }
    }

    @Override
    public void registerLockResponse (BroadcastReceiver broadcastReceiver) {
        noteGroupFragment.registerForLockResponse(broadcastReceiver);
    }

    /**
     * Switches the grid to another notebook's arguments: clears the selection, re-reads the id,
     * recounts, reapplies features, releases the busy flag and resets pre-last to 0 so paging
     * starts over; an empty list starts a cloud fetch.
     */
    public void setCustomArguments(Bundle arguments) {
        noteGroupFragment.setQuote();
        noteCardGridAdapter.clearMultiSelectedList();
        noteBookId = arguments.getLong("notebookId");
        setLocalNoteCount();
        setGridFeatures();
        setIsOperationProcess(false);
        this.arguments = arguments;
        noteCardGridView.setPreLast(0);
        if(noteGroupFragment.getNoteGroupList().size() == 0) {
            fetchNotesFromCloud();
        }
    }

    /**
     * Two steps: the fragment first creates a loading group, whose id is held in mImageNoteId so
     * taps on it are skipped; after the new-cell animation, or at once when the note is filtered
     * out, the image is saved, and saveImageToDatabase swaps the finished group in and clears the
     * id.
     */
    public void imageProcessFromCameraOrHandDraw(final Intent data, final boolean isGalleryImages, final String type) {
        noteGroupFragment.addNewImageNote(data, new ProcessStatusListener() {
            @Override
            public void onProcessFinished(Object object) {
                final ZNoteGroup zNoteGroup = (ZNoteGroup) object;
                mImageNoteId = zNoteGroup.getId();
                if(!noteGroupFragment.isDifferentNoteCreateInFilter(type)) {
                    noteCardGridView.smoothScrollToPositionFromTop(0, 0);
                    noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
                    noteCardGridView.newNoteAnimation(() -> {
                        saveImageToDatabase(data, mImageNoteId, isGalleryImages, type);
                    } , 0);
                } else {
                    saveImageToDatabase(data, mImageNoteId, isGalleryImages, type);
                }
            }

            @Override
            public void onError(String error) {
            }
        }, type);
    }

    final void saveImageToDatabase(final Intent data, long groupId, final boolean isGalleryImages, final String type) {
        if(noteGroupFragment != null) {
            noteGroupFragment.saveImageToDatabase(data, new ProcessStatusListener() {
                @Override
                public void onProcessFinished(Object object) {
                    // The id is cleared before the filter check, so the cell becomes usable even
                    // when it is not shown.
                    mImageNoteId = -1;
                    if(!noteGroupFragment.isDifferentNoteCreateInFilter(type)) {
                        ZNote zNote = (ZNote) object;
                        noteGroupFragment.updateLoadingNoteObj(zNote.getZNoteGroup());
                        noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
                    }
                }

                @Override
                public void onError(String error) {
                }
            }, groupId, isGalleryImages);
        }
    }

    /**
     * Skips groups without an id, with an image still saving, or with no notes; a note that needs
     * unlocking opens the lock screen with action type 2, others open info directly.
     */
    @Override
    public void onInfoClick(int position) {
        ZNoteGroup noteGroup = noteCardGridAdapter.getItem(position);
        if(noteGroup.getId() != null && noteGroup.getId() != mImageNoteId && noteGroup.getNotes().size() > 0) {
            ZNote zNote = noteCardGridAdapter.getItem(position).getNotes().get(0);
            noteGroupPosition = position;
            if(noteGroupFragment != null && noteGroupFragment.isNeedToShowLockActivity(zNote)) {
                noteGroupFragment.getAllFragInterface().onShowLockActivity(zNote, 2);
            } else {
                showInfoActivity();
            }
        }
    }

    /**
     * Reads noteGroupPosition, so it relies on a prior call such as onInfoClick having set it.
     */
    private void showInfoActivity() {
        ZNote selectedNote =  noteCardGridAdapter.getItem(noteGroupPosition).getNotes().get(0);
        Analytics.INSTANCE.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "VIEW_INFO");
        startNoteCardInfoActivity(selectedNote.getId(), noteGroupPosition);
    }

    /**
     * Dismissing lets onDismissed run the pending deletion; true means a snackbar was showing.
     */
    public boolean hideSnackBar() {
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Delete from the info sheet: closes the sheet and deletes the group at the position the info
     * was opened for.
     */
    @Override
    public void onDelete() {
        if(mSelectedPosition != -1) {
            if(mInfoBottomSheet != null) {
                mInfoBottomSheet.dismiss();
            }
            onDelete(mSelectedPosition);
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Toggles the favorite flag on the group's first note, marks it for a patch sync, saves it,
     * rebuilds the cell and sends command 322.
     */
    @Override
    public void onFavourite(int position) {
        ZNoteGroup noteGroup = noteCardGridAdapter.getItem(position);
        if(noteGroup.getId() != null && noteGroup.getId() != mImageNoteId && noteGroup.getNotes().size() > 0) {
            ZNote selectedNote = noteGroup.getNotes().get(0);
            selectedNote.setFavorite(!selectedNote.getFavorite());
            getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(selectedNote);
            getZNoteDataHelper().saveNote(selectedNote);
            updateSingleNoteSnap(selectedNote);
            boolean isFavorite = selectedNote.getFavorite();
            Analytics.INSTANCE.logEvent("NOTE_LIST", "NOTE_CARD", isFavorite ? "FAVOURITE" : "UNFAVOURITE", Source.CARD_OPTIONS);
            ((BaseActivity)activity).sendSyncCommand(322, selectedNote.getId());
        }
    }

    @Override
    public void onTouchDown() {
        noteGroupFragment.hideAndChangeFocusForTitle();
    }

    /**
     * Finds the group by id in the fragment list, reloads it, saves it as dirty and refreshes the
     * adapter; only the first match is handled.
     */
    public void updateGroupSnap(ZNoteGroup updateList) {
        if(updateList != null && updateList.getId() != null) {
            for(ZNoteGroup zNoteGroup : noteGroupFragment.getNoteGroupList()) {
                if(zNoteGroup != null && zNoteGroup.getId().equals(updateList.getId())) {
                    getZNoteDataHelper().refreshNoteGroup(zNoteGroup);
                    zNoteGroup.setDirty(true);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    noteCardGridAdapter.set(noteGroupFragment.getNoteGroupList());
                    noteCardGridAdapter.notifyDataSetChanged();
                    refreshAdapter();
                    break;
                }
            }
        }
    }

    public void setSyncListener(SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * Tablets get the info screen as an activity under request 1001, with the position; phones get
     * a bottom sheet built from the same extras (without the position) and this class as its
     * listener.
     */
    private void startNoteCardInfoActivity(long noteId, int position) {
        mSelectedPosition = position;
        if (DisplayUtils.isTablet(activity)) {
            Intent intent = new Intent(activity, NoteCardInfoActivity.class);
            intent.putExtra("noteId", noteId);
            intent.putExtra("position", position);
            intent.putExtra("isSwipeOption", true);
            activity.startActivityForResult(intent, 1001);
            activity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        } else {
            Intent intent = new Intent(activity, NoteCardInfoActivity.class);
            intent.putExtra("noteId", noteId);
            intent.putExtra("isSwipeOption", true);
            mInfoBottomSheet = new NoteCardInfoBottomSheet();
            mInfoBottomSheet.setArguments(intent.getExtras());
            mInfoBottomSheet.setMInfoListener(this);
            mInfoBottomSheet.show(((BaseActivity) activity).getSupportFragmentManager(), mInfoBottomSheet.getTag());
        }
    }

    /**
     * Only action 5013 is handled here: each such note is reloaded into the fragment list and the
     * adapter refreshed.
     */
    private void processScreenHelper() {
        if(mScreenHelper != null) {
            Map<Long, Integer> updatedNotes = mScreenHelper.getNoteActionList();
            if(updatedNotes != null && updatedNotes.size() > 0) {
                for(Map.Entry<Long, Integer> updatedNote : updatedNotes.entrySet()) {
                    switch (updatedNote.getValue()) {
                        case 5013:
                            ZNote modifiedZNote = getZNoteDataHelper().getNoteForId(updatedNote.getKey());
                            noteGroupFragment.updateNoteObj(modifiedZNote);
                            setAdapterToGrid();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Resets the stored snapshot paths of each group and each of its notes, skipping null or empty
     * groups; called when the configuration changes.
     */
    private void refreshSnapPath(List<ZNoteGroup> zNoteGroups) {
        for(int itr = 0; itr < zNoteGroups.size(); itr++) {
            ZNoteGroup zNoteGroup = zNoteGroups.get(itr);
            if(zNoteGroup == null || zNoteGroup.getNotes() == null || !(zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0)) {
                continue;
            }
            zNoteGroup.resetViewSnapPath();
            for(int noteIndex = 0; noteIndex < zNoteGroup.getNotes().size(); noteIndex++) {
                zNoteGroup.getNotes().get(noteIndex).resetViewSnapPath();
            }
        }
    }

    /**
     * Recomputes the column count with the same rule as initViews and pushes it to the grid and
     * the adapter, after asking the adapter to recalculate cell sizes.
     */
    public void onConfigurationChanged () {
        refreshSnapPath(noteCardGridAdapter.getNoteGroupList());
        if(DisplayUtils.isChromebook(mContext)) {
            mNumberOfColumns = DisplayUtils.getColumnCountForNote(noteGroupFragment.mActivity, ((BaseActivity) activity).isInMultiWindowModeActive());
        } else {
            mNumberOfColumns = DisplayUtils.getColumnCount(noteGroupFragment.mActivity, ((BaseActivity) activity).isInMultiWindowModeActive());
        }
        noteCardGridView.setNumColumns(mNumberOfColumns);
        noteCardGridAdapter.setHeightAndWidth(true);
        noteCardGridAdapter.setColumnCount(mNumberOfColumns);
    }

    @Override
    public void unregisterLockResponse(BroadcastReceiver broadcastReceiver) {
        noteGroupFragment.unRegisterForLockResponse(broadcastReceiver);
    }

    @Override
    public void hideMapView() {

    }

    @Override
    public void showAppLockActivity() {
        // The lock screen reports back under request 1040 with action type 2.
        noteGroupFragment.showAppLockActivityForResult(activity, 1040, null, 2);
    }

    public void showShareBottomSheet() {
        noteGroupFragment.showShareBottomSheet(noteCardGridAdapter.getItem(noteGroupPosition).getId(), 2);
    }

    public AccountUtil getAccountUtils() {
        // Created on first use and reused afterwards.
        if(mAccountUtils == null) {
            mAccountUtils = new AccountUtil();
        }
        return mAccountUtils;
    }

    public boolean isGuest() {
        return getAccountUtils().isGuest();
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        // Reloaded from the application if the field is null.
        if(noteDataHelper == null) {
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }

    public ZNGridView getGridView() {
        return noteCardGridView;
    }

    public AnimatedExpandableListView getListView() {
        return mZNListView;
    }

    public NoteGroupGridAdapter getNoteGroupGridAdapter() {
        return noteCardGridAdapter;
    }

    /**
     * Contact cards are added only when the action type is 1010. Save-as-PDF exports the image
     * paths, titled Document when no title was given, and feeds the file back as a file card
     * result. Otherwise a list of image paths starts the image note flow.
     */
    public void processImageCardResult(final int requestCode, Intent data, ZNAnimationListener zNAnimationListener) {
        if(data.getExtras() != null) {
            if(data.getExtras().getBoolean("isContactCard", false)) {
                if(data.getExtras().getInt("actionType") == 1010) {
                    addNewNote(data.getExtras().getLong("noteId", 0), zNAnimationListener);
                }
                return;
            }
            if(data.getExtras().getBoolean("saveAsPdf", false)) {
                String noteTitle = data.getExtras().getString("noteTitle", "");
                if(TextUtils.isEmpty(noteTitle)) {
                    noteTitle = "Document";
                }
                ArrayList<String> imagePaths = data.getExtras().getStringArrayList("photoCardImagePaths");
                // The PDF's path is wrapped in a file URI intent and passed to
                // processFileCardResult under the original request code.
                noteGroupFragment.exportImageNoteAsPdf(imagePaths, 15, noteTitle, (path, name) -> {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setData(Uri.fromFile(new File(path)));
                    noteGroupFragment.processFileCardResult(sharingIntent, requestCode);
                });
                return;
            }
            if(data.getExtras().getStringArrayList("photoCardImagePaths") != null) {
                imageProcessFromCameraOrHandDraw(data, false, "note/image");
            }
        }
    }

}
