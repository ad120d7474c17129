/*
 * Runs the expandable list of note groups for a notebook screen and reacts to everything done on
 * it: taps, pinch expand and collapse, swipe deletes, the more-options menu, multi-select actions,
 * reordering and scrolling that loads more notes. It builds an AnimatedExpandableAdapter over the
 * fragment's note group list and registers itself as the list's listener. Most changes edit that
 * shared list, or the adapter's items, and then push it to the adapter with setItems or
 * notifyDataSetChanged. A delete is done in stages: the row animates out and an undo snackbar
 * appears. The notes are trashed in the database and sync commands sent only when the snackbar
 * closes without its action. Results from screens this class launches come back through
 * onActivityResult by request code, and actions held back by the lock screen resume under request
 * code 1040 with an action type, using the positions stored in fields when the action began.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.activities.NoteCardMoveCopyActivity;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.dialog.PasswordAlertDialog;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.export_import.DataExportManager;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.info.NoteCardInfoActivity;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.SyncListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.CompressUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.sharing.ZNotegroupOptionBS;
import com.zoho.notebook.tags.TagsInfoActivity;
import com.zoho.notebook.utils.DragAndDropExtensionKt;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.SortUtils;
import com.zoho.notebook.utils.TipsUtil;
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
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * One instance receives list events, clicks on the more-options buttons and callbacks from the
 * note info bottom sheet, so the three kinds of input all act on the same stored positions and
 * pending-delete state.
 */
public class SupportNoteGroupList implements NoteCardListListener,
        View.OnClickListener, NoteCardInfoView.InfoBottomSheetListener {

    /**
     * Info sheet shown on phones by startNoteCardInfoActivity; kept so onDelete() can dismiss it
     * and lock result action 2 can call onUnlock on it. It stays null on tablets, where an
     * activity is started instead.
     */
    private NoteCardInfoBottomSheet mInfoBottomSheet;
    /**
     * Group, note and bundle from the last tap that opened a note; openSelectedNote sets them, and
     * lock result action 4 replays openSelectedNote with them once the lock screen succeeds.
     */
    private ZNoteGroup mLockSelectedNotegroup;
    private ZNote mLockSelectedNote;
    private Bundle mLockSelectedNoteBundle;
    /**
     * Animation callback saved just before the lock screen is shown for a multi-select delete,
     * then handed back to initateMultiSelectDelete when lock result action 15 arrives.
     */
    private ZNAnimationListener mMultiSelectLockAnimationListener;
    /**
     * Group, child and flat list positions of the item last tapped, opened for info or swiped; a
     * child position of -1 means the group's note at index 0, otherwise the note index is child
     * position plus one.
     */
    private int mSelectedChdPos;
    private int mSelectedGrpPos;
    private int mSelectedPos;
    /**
     * Flat list position where the undo action of the snackbar replays the insert animation; set
     * by onDelete, onDeleteGroup and performDeleteProcess.
     */
    private int mNoteTouchPosition;
    /**
     * Created on first use by getAccountUtils.
     */
    private AccountUtil mAccountUtils;
    private ZNGridView mZNGridView;

    /**
     * The steps run in a fixed order: fields come first because initViews uses noteGroupFragment,
     * setFooterHelper reads noteBookId, and getAndSetAdapter needs noteListView, which initViews
     * looks up. The bundle must carry "notebookId".
     */
    public SupportNoteGroupList(NoteGroupFragment noteGroupFragment, View rootView, Bundle bundle) {
        View.inflate(noteGroupFragment.getContext(), R.layout.footer_view, null);
        activity = noteGroupFragment.getActivity();
        mContext = noteGroupFragment.getContext();
        this.noteGroupFragment = noteGroupFragment;
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        // A value of -1 is treated throughout as the all-notes view, where each row is keyed by
        // its first note rather than by group id; Bundle.getLong gives 0 when the key is missing.
        noteBookId = bundle.getLong("notebookId");
        // Height of one row in pixels; pinch expand and collapse multiply it by the number of
        // displayed children to size the fold.
        mDefaultHeight = (int) activity.getResources().getDimension(R.dimen.note_list_item_height);
        initViews(rootView);
        setFooterHelper();
        getAndSetAdapter();
    }

    /**
     * Position of the group whose more options were opened; used to collapse, rename, and to
     * remove the group when a single-group move result (1014) comes back.
     */
    private int grpPositionOnMoreOptions;
    AnimatedExpandableAdapter noteListAdapter;
    AnimatedExpandableListView noteListView;
    /**
     * Id of the group whose new image note is still being saved, or -1. Favourite, info and delete
     * ignore that group until saveImageToDatabase resets the field when saving ends.
     */
    private long mImageNoteId = -1;
    /**
     * Id of the placeholder group for a document note being built, or -1; saveDocumentsToDatabase
     * receives it and resets it when saving ends.
     */
    long mDocumentNoteId = -1;
    private int mDefaultHeight = 0;
    /**
     * Stays -1 until a tap, the more-options menu or a result from the editor sets it;
     * onDeleteGroup and deleteProcess do nothing while it is -1.
     */
    private int mCurrentTouchPosition = -1;
    /**
     * True while the list's scroll state is anything but idle; adapter updates from paging are
     * held in pendingListSet until scrolling stops.
     */
    private boolean isListScrolling = false;
    /**
     * Becomes true on the first touch scroll and is only ever set true here; cloud paging in
     * onScroll waits for it, so a list that was never scrolled by hand does not fetch from the
     * cloud.
     */
    private boolean userScrolled = false;
    /**
     * Number of notes stored locally for this notebook, or for all notes; when it is larger than
     * the list size, scrolling loads the next page from the local database instead of the cloud.
     */
    private int mLocalNotesCount;
    /**
     * Threshold on first visible plus visible count; each time it is passed, a local page is
     * loaded and the threshold rises by 50, giving 50, 100, 150 and so on.
     */
    private int mNextMidway = 50;
    /**
     * When true, addNewNote skips the scroll to top and the insert animation; addNewNote clears it
     * every time.
     */
    private boolean isGroupOptions;
    /**
     * Id of the group whose more options were opened; copyActivity and moveActivity do nothing
     * while it is 0.
     */
    private long groupId;
    private FrameLayout moreOptionsLayout;
    private LinearLayout moreOptionsView;
    /**
     * True until the first onMultiTouchOccur of a pinch sets up the fold; later events of the same
     * gesture only update the fold. onMultiTouchRelease and onRefresh set it back to true.
     */
    private boolean mFirstTimeProcess = true;
    /**
     * Item waiting for final deletion; fetchNotesFromLocalDB filters it out of newly loaded pages
     * so it does not come back before the snackbar closes. setDeletedItemNull clears both fields
     * after undo or the final delete.
     */
    private ZNote deletedNote;
    private ZNoteGroup deletedNoteGroup;
    private View mTouchedView;
    /**
     * Set while a delete animates or waits on its snackbar, and by removeGridCell; it stops local
     * paging and holds back document saving. It is cleared when the snackbar closes, on undo, and
     * on a delete reported by sync.
     */
    private boolean isOperationProcess = false;
    private Snackbar snackbar;
    private Activity activity;
    private ZNoteDataHelper noteDataHelper;
    /**
     * When false, the snackbar_action click replays the insert animation at mNoteTouchPosition; it
     * is reset to false after undo and after the final delete.
     */
    private boolean isNoteInGroup;
    /**
     * Handler passed in through hideSnackBar(Handler); it receives an empty message -1 once the
     * closing snackbar has run the final delete, and is then dropped.
     */
    private Handler mhandler;
    private DataExportManager.DataExportListener dataExportListener;
    private Context mContext;
    private ZNoteGroup mSelectedNoteGroup;
    NoteGroupFragment noteGroupFragment;
    long noteBookId;
    private ScreenHelper mScreenHelper;
    /**
     * Set when linked-card results forced a full refresh; editedNoteCallBack then skips delete
     * handling for moved notes. It is cleared at the end of the linked-card callback in the 1015
     * result.
     */
    private boolean isAdapterRefreshedForLinkedCards = false;
    /**
     * Receives note-update sync requests from editedNoteCallBack and updateNote; both check for
     * null first.
     */
    private SyncListener mSyncListener;

    /**
     * Looks up the list and the grid (the grid is only handed out by getGridView) and starts a
     * cloud fetch from offset 0 when the fragment's list is still empty.
     */
    private void initViews(View rootView) {
        noteListView = (AnimatedExpandableListView) rootView.findViewById(R.id.note_list_view);
        mZNGridView = (ZNGridView) rootView.findViewById(R.id.note_card_grid_view);
        rootView.findViewById(R.id.empty_container_grid).setOnClickListener(this);
        noteGroupFragment.setQuote();
        setMoreOptionsView(rootView);
        if (noteGroupFragment != null && noteGroupFragment.getNoteGroupList().size() == 0) {
            noteGroupFragment.fetchNotesFromCloud(0);
        }
    }

    /**
     * Builds a new adapter over the fragment's list and attaches it. The list view gets this
     * listener and the adapter through setData, and the adapter gets the list view, before
     * setAdapter attaches it. moveOrDeleteLinkedNotes calls this again to rebuild after groups
     * change.
     */
    public void getAndSetAdapter() {
        noteListAdapter = new AnimatedExpandableAdapter(activity, noteBookId, noteGroupFragment.getNoteGroupList(), this, noteGroupFragment);
        isNoteEmpty(true);
        noteListView.setVisibility(View.VISIBLE);
        noteListView.setData(this, noteListAdapter);
        noteListAdapter.setListView(noteListView);
        noteListView.setAdapter(noteListAdapter);
        setListViewFeatures();
    }

    /**
     * Hides the loader when the list has footers, counts local notes again and resets the
     * fragment's fetch state, so paging starts over for the current notebook.
     */
    private void setFooterHelper() {
        if (noteListView != null && noteListView.getFooterViewsCount() > 0) {
            removeLoadingView();
        }
        setLocalNoteCount();
        noteGroupFragment.setDefaultValueForFetching();
    }

    /**
     * The menu overlay and panel belong to the activity, so the activity must be a
     * NoteBookActivity.
     */
    private void setMoreOptionsView(View rootView) {
        moreOptionsLayout = ((NoteBookActivity) activity).getMoreOptionsLayout();
        moreOptionsView = ((NoteBookActivity) activity).getMoreOptionsView();
    }

    /**
     * Uses the adapter's item count as the cloud offset and records it as the last handled end
     * position, so onScroll does not start the same fetch again at that end. Returns whether the
     * fragment started a fetch.
     */
    private boolean fetchNotesFromCloud() {
        noteGroupFragment.setPreLastOnlyForList(noteListAdapter.getItems().size());
        return noteGroupFragment.fetchNotesFromCloud(noteListAdapter.getItems().size());
    }

    /**
     * Does nothing while a delete is in progress, so a merged page cannot bring back the item
     * being deleted. The next local page is filtered against what the adapter already shows, and
     * against the pending-delete item when there is one, then appended to the current items.
     */
    public void fetchNotesFromLocalDB(int firstVisibleItem) {
        if (isOperationProcess()) {
            return;
        }
        List dataList = NBUtil.removeDuplicateElements(noteListAdapter.getObjectList(), noteGroupFragment.fetchNotesFromLocalDB(firstVisibleItem));
        if (dataList != null && dataList.size() > 0) {
            ArrayList newMainGroup = new ArrayList();
            newMainGroup.addAll(noteListAdapter.getItems());
            newMainGroup.addAll(deletedNoteGroup != null ? NBUtil.removeDuplicateElements(dataList, deletedNoteGroup, deletedNote) : dataList);
            // Clearing and refilling keeps the fragment's list instance rather than replacing it.
            noteGroupFragment.getNoteGroupList().clear();
            noteGroupFragment.getNoteGroupList().addAll(newMainGroup);
            if (isListScrolling) {
                // The adapter is left alone mid-scroll; flushPendingListRefresh applies the list
                // once the scroll state becomes idle.
                pendingListSet = true;
            } else {
                noteListAdapter.setItems(newMainGroup);
            }
        }
        // Callers pass totalItemCount or the last visible index, so this records the end position
        // that onScroll compares against before it fetches again.
        noteGroupFragment.setPreLastOnlyForList(firstVisibleItem);
    }

    /**
     * Called when a fetched page arrives: the loader is hidden, and a non-empty page is applied as
     * a patch fetch, which waits while the list scrolls, before the local count is taken again.
     */
    public void addNextPatchToList(List<ZNoteGroup> dataList) {
        removeLoadingView();
        if(dataList != null && dataList.size() > 0){
            applyNoteGroupListToAdapter(true);
            setLocalNoteCount();
        }
    }

    private void addLoadingView() {
        noteGroupFragment.showLoader(false);
    }

    private void removeLoadingView() {
        noteGroupFragment.hideLoader();
    }

    /**
     * Reordering is allowed only when sorting is allowed and the sort-by preference equals 6;
     * joining is enabled whenever sorting is allowed.
     */
    private void setListViewFeatures(){
        if (!SortUtils.INSTANCE.isSortingAllowed()) {
            noteListView.setReorderNeeded(false);
        } else {
            if (noteBookId == -1){
                noteListView.setJoinNeeded(false);
            }
            noteListView.setJoinNeeded(true);
            if(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() != 6){
                noteListView.setReorderNeeded(false);
            }else {
                noteListView.setReorderNeeded(true);
            }
        }
    }

    private void listViewStartAnimation() {
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(activity, R.anim.list_fade_in), 0.4F);
        noteListView.setLayoutAnimation(controller);
        noteListView.startLayoutAnimation();
    }

    /**
     * Points the existing list at another notebook without building a new adapter: scrolls to the
     * top, reads the new notebookId, resets paging and list features, and fetches from the cloud
     * when the list is empty.
     */
    public void setCustomArguments(Bundle arguments) {
        noteGroupFragment.setQuote();
        noteListView.setSelectionAfterHeaderView();
        noteBookId = arguments.getLong("notebookId");
        setFooterHelper();
        setListViewFeatures();
        if (noteGroupFragment != null && noteGroupFragment.getNoteGroupList().size() == 0) {
            noteGroupFragment.fetchNotesFromCloud(0);
        }
    }

    @Override
    public void onFavourite(ZNoteGroup zNoteGroup, int childPosition) {
        // Ignored for a group with no id, a group whose image note is still being saved, or a
        // group with no notes.
        if (zNoteGroup.getId() == null || zNoteGroup.getId() == mImageNoteId || zNoteGroup.getNotes().size() <= 0) {
            return;
        }
        // Maps the list's child position to a note index: -1 gives index 0, and child 2 gives
        // index 3, because child positions count from the note after index 0.
        int mChildPosition = childPosition == -1 ? 0 : childPosition + 1;
        ZNote zNote = zNoteGroup.getNotes().get(mChildPosition);
        boolean isNoteFav = zNote.getFavorite();
        zNote.setFavorite(!zNote.getFavorite());
        // The note is marked as a patch update before it is saved; its card is then redrawn and
        // sync command 322 is sent for it.
        getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(zNote);
        getZNoteDataHelper().saveNote(zNote);
        updateSingleNoteSnap(zNote);
        Analytics.INSTANCE.logEvent("NOTE_LIST", "NOTE_CARD", isNoteFav ? "UNFAVOURITE" : "FAVOURITE", Source.CARD_OPTIONS);
        ((BaseActivity) activity).sendSyncCommand(322, zNote.getId());
    }

    @Override
    public void onShare(int childPosition) {

    }

    /**
     * Stores the positions so a later delete from the info sheet, or lock result action 52, acts
     * on the same note. A note that needs unlocking goes to the lock screen with code 52 first,
     * and showInfoActivity runs from that result.
     */
    @Override
    public void onInfoClick(ZNoteGroup zNoteGroup, int groupPosition, int childPosition, int touchPosition) {
        if (zNoteGroup.getId() == null || zNoteGroup.getId() == mImageNoteId || zNoteGroup.getNotes().size() <= 0) {
            return;
        }
        mLockSelectedNote = zNoteGroup.getNotes().get(childPosition + 1);
        mSelectedGrpPos = groupPosition;
        mSelectedChdPos = childPosition;
        mSelectedPos = touchPosition;
        if (noteGroupFragment != null && noteGroupFragment.isNeedToShowLockActivity(mLockSelectedNote)) {
            noteGroupFragment.getAllFragInterface().onShowLockActivity(mLockSelectedNote, 52);
        } else {
            showInfoActivity();
        }
    }

    private void showInfoActivity() {
        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "VIEW_INFO");
        startNoteCardInfoActivity(mLockSelectedNote.getId(), mSelectedChdPos);
    }

    /**
     * Tablets get a full info activity with request code 1001, whose result onActivityResult
     * handles. Phones get a bottom sheet with the same extras except position and with this object
     * as listener, so its delete comes back through onDelete().
     */
    private void startNoteCardInfoActivity(long noteId, int position) {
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

    @Override
    public void onTipHide() {
        noteGroupFragment.hideTipView();
    }

    /**
     * In multi-window mode, when no selection is active, a long press starts dragging the note to
     * another app instead of selecting it. Otherwise selection mode starts and the item is tapped,
     * so it becomes the first selected item.
     */
    @Override
    public void onMultiSelectStart(final int touchPosition) {
        if (noteGroupFragment == null || touchPosition == -1) return;
        if (!noteListView.isMultiSelectEnable() && ((BaseActivity) noteGroupFragment.requireActivity()).isInMultiWindowModeActive()) {
            int groupPosition = noteListView.getGroupPosition(touchPosition);
            int childPosition = noteListView.getChildPosition(touchPosition);
            ZNote note = noteListAdapter.getGroup(groupPosition).getNotes().get(childPosition+1);
            View noteView = noteListView.findViewByPosition(touchPosition);
            DragAndDropExtensionKt.dropNoteToOtherApps(note, noteView);
        } else {
            noteGroupFragment.startMultiSelectionProcess();
            onTap(touchPosition, noteListView.getGroupPosition(touchPosition), noteListView.getChildPosition(touchPosition), null);
        }
    }

    /**
     * In selection mode the first selected item decides what can be selected: once a child is
     * first, taps on group rows (child -1) and on children of other groups are ignored. Outside
     * selection mode the tap opens a nested collection or a note.
     */
    @Override
    public void onTap(int touchPosition, int currentGroupPosition, int currentChildPosition, Bundle bundle) {
        noteGroupFragment.hideTipView();
        if (noteListView.isMultiSelectEnable()) {
            if (noteListAdapter.isFirstSelectedItemIsChild() && currentChildPosition == -1) {
                return;
            }

            if (noteListAdapter.isFirstSelectedItemIsChild() && noteListAdapter.getSelectedGroupPosition() != currentGroupPosition) {
                return;
            }

            if (!noteListAdapter.isFirstSelectedItemIsChild() && currentChildPosition != -1
                    && noteListAdapter.getMultiselectedList().size() > 0) {

            }
            // Toggles the flat position and then the child or group index, depending on what the
            // first selected item was.
            noteListView.addOrRemoveTouchPosition(touchPosition);
            if (noteListAdapter.isFirstSelectedItemIsChild()){
                noteListView.addOrRemoveItemForMultiselect(currentChildPosition);
            }else {
                noteListView.addOrRemoveItemForMultiselect(currentGroupPosition);
            }
            // The action title switches between deselect all and select all depending on whether
            // everything is now selected.
            if(noteListView.isSelectAllItem()){
                noteGroupFragment.getActionSelect().setTitle(activity.getString(R.string.deselect_all_notebook));
            }else {
                noteGroupFragment.getActionSelect().setTitle(activity.getString(R.string.selectall_caption_notebook));
            }
            noteGroupFragment.refreshMenu();
            // The counter shows the size of the selection list, for example "3 selected".
            noteGroupFragment.getSelectInfoView().setText(noteListAdapter.getMultiselectedList().size() + " " + activity.getString(R.string.selected_notebook));
        } else {
            ((NoteBookActivity) activity).hideAndChangeFocusForTitle();
            try {
                ZNoteGroup clickedObject = noteListAdapter.getGroup(currentGroupPosition);
                if (clickedObject == null || clickedObject.getNotes() == null) {
                    return;
                }
                // Positions, group and view are stored so later lock results, deletes and editor
                // results act on this item.
                mSelectedGrpPos = currentGroupPosition;
                mSelectedChdPos = currentChildPosition;
                mSelectedPos = touchPosition;
                mSelectedNoteGroup = noteListAdapter.getGroup(mSelectedGrpPos);
                mCurrentTouchPosition = mSelectedPos;
                mTouchedView = noteListView.findViewByPosition(touchPosition);
                // View type 1 opens the group as a nested collection; any other type opens the
                // tapped note. Exceptions, for example from a stale position, are logged and the
                // tap is dropped.
                if (clickedObject.getCurrentViewType() == 1) {
                    // note is group
                    if (noteGroupFragment != null && noteGroupFragment.getActivity() != null) {
                        Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.OPEN_COLLECTION);
                        NotegroupFragmentExtension.openNoteCardActivity(noteGroupFragment.getActivity(), mSelectedGrpPos, clickedObject.getId(), false);
                    }
                } else {
                    openSelectedNote(bundle);
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets pinch state so the next pinch sets up its fold from the start.
        mFirstTimeProcess = true;
    }

    /**
     * A group with no remote id gets status 2 and sync command 700; a group with one gets status
     * 22 and command 712. The status is saved before the command is sent.
     */
    @Override
    public void onMultiSelectGroup(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof ZNoteGroup) {
            ZNoteGroup noteGroup = (ZNoteGroup) object;
            if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
                noteGroup.setConstructiveSyncStatus(2);
                getZNoteDataHelper().saveNoteGroup(noteGroup);
                ((BaseActivity) activity).sendSyncCommand(700, noteGroup.getId());
            } else {
                noteGroup.setConstructiveSyncStatus(22);
                getZNoteDataHelper().saveNoteGroup(noteGroup);
                ((BaseActivity) activity).sendSyncCommand(712, noteGroup.getId());
            }
        }
    }

    @Override
    public void onOpenTags(@NotNull Bundle bundle) {
        Intent intent = new Intent(activity, TagsInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1074);
    }

    /**
     * Lock broadcast receivers are registered and unregistered through the fragment.
     */
    @Override
    public void registerLockResponse(@NotNull BroadcastReceiver receiver) {
        noteGroupFragment.registerForLockResponse(receiver);
    }

    @Override
    public void unregisterLockResponse(@NotNull BroadcastReceiver receiver) {
        noteGroupFragment.unRegisterForLockResponse(receiver);
    }

    /**
     * The joined group arrives under "notegroupObject"; the same rule picks 700 or 712 by remote
     * id, without changing the saved status. The rating score is updated even when the bundle is
     * null.
     */
    @Override
    public void onJoin(Bundle bundle) {
        if (bundle != null) {
            ZNoteGroup noteGroupObject = (ZNoteGroup) bundle.getSerializable("notegroupObject");
            if (TextUtils.isEmpty(noteGroupObject.getRemoteId())) {
                ((BaseActivity) activity).sendSyncCommand(700, noteGroupObject.getId());
            } else {
                ((BaseActivity) activity).sendSyncCommand(712, noteGroupObject.getId());
            }
            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "GROUP");
        }
        if (noteGroupFragment != null) {
            noteGroupFragment.setLowRatingScore();
        }
    }

    @Override
    public void onDragEnded() {

    }

    /**
     * Ignored in selection mode. The touched position, view, group id and position are stored
     * first because the menu's handlers run later and read them from these fields.
     */
    @Override
    public void onMoreOptions(int touchPosition, View touchedView) {
        if (noteListView != null && noteListView.isMultiSelectEnable()) return;

        mCurrentTouchPosition = touchPosition;
        mTouchedView = touchedView;

        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "NOTEGROUP_MORE_OPTIONS");
        groupId = noteListAdapter.getItem(touchPosition).getId();
        grpPositionOnMoreOptions = touchPosition;
        ZNoteGroup noteGroup = noteListAdapter.getItem(touchPosition);

        if (noteGroup != null) {
            // True when the title is empty or equals "Untitled" ignoring case; it selects
            // set-title wording over rename wording.
            boolean hasTitle = TextUtils.isEmpty(noteGroup.getTitle()) || noteGroup.getTitle().equalsIgnoreCase("Untitled");

            // Notebooks shared with this user get the options bottom sheet; all others get the
            // activity's overlay menu with the group title as its heading.
            if (noteGroupFragment != null && noteGroupFragment.isNotebookSharedWithMe()) {
                ZNotegroupOptionBS bS = new ZNotegroupOptionBS(hasTitle, noteGroup.getNotebookId(), new ZNotegroupOptionBS.NotegroupOptionClickListener() {

                    @Override
                    public void onSetTitle() {
                        // When storage is over the limit, the paid-features sheet is shown and the
                        // action runs only after a successful purchase; otherwise it runs at once.
                        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
                            PaidUtils.showPaidFeaturesBottomSheet((BaseActivity) activity, ((BaseActivity) activity).getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                                @Override
                                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                    onEditNoteGroupTitle();
                                    Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EDIT_TITLE");
                                }
                            });
                        } else {
                            onEditNoteGroupTitle();
                            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EDIT_TITLE");
                        }
                    }

                    @Override
                    public void onAddToCalendar() {
                        noteGroupFragment.addGroupToCalendar(noteGroup);
                    }

                    @Override
                    public void onMove() {
                        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
                            PaidUtils.showPaidFeaturesBottomSheet((BaseActivity) activity, ((BaseActivity) activity).getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                                @Override
                                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                    SupportNoteGroupList.this.onMove();
                                }
                            });
                        } else {
                            SupportNoteGroupList.this.onMove();
                        }
                    }

                    @Override
                    public void onCopy() {
                        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
                            PaidUtils.showPaidFeaturesBottomSheet((BaseActivity) activity, ((BaseActivity) activity).getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                                @Override
                                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                    SupportNoteGroupList.this.onCopy();
                                }
                            });
                        } else {
                            SupportNoteGroupList.this.onCopy();
                        }
                    }

                    @Override
                    public void onDelete() {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "TRASH");
                        onDeleteGroup();
                        if (noteGroupFragment != null) {
                            noteGroupFragment.setLowRatingScore();
                        }
                    }

                }, true, noteGroup);
                bS.show(noteGroupFragment.getChildFragmentManager(), "ZNotegroupOptionBS");
            } else {
                if(noteGroupFragment != null && noteGroupFragment.getActivity() != null) ((NoteBookActivity) noteGroupFragment.getActivity()).getMoreOptionsTitleView().setText(noteGroup.getTitle());
                showMoreOptionsMenu(hasTitle);
            }

            // The conflict snackbar is hidden whichever menu was shown.
            if (noteGroupFragment != null) noteGroupFragment.getAllFragInterface().onHideConflictSnackBar();
        }
    }

    /**
     * First event of a pinch: the adapter is set up for this group and the group is folded or
     * unfolded. Later events of the same gesture only move the fold under the fingers. Events that
     * arrive while the adapter animates are dropped.
     */
    @Override
    public void onMultiTouchOccur(int touchedPosition, boolean fromAction, float touchedX, float touchedY) {
        try{
            if (noteListAdapter.isAnimationPlaying()){
                return;
            }

            if (!mFirstTimeProcess) {
                noteListView.updateFold(touchedX, touchedY);
                return;
            }
            mFirstTimeProcess = false;

            noteListAdapter.setAutomaticAnim(false);
            noteListAdapter.setGroupPosition(touchedPosition);
            noteListAdapter.setListView(noteListView);
            noteListAdapter.setGroupExpanOrCollapseStatus(noteListView.isGroupExpanded(touchedPosition));
            int displayChildCount = noteListAdapter.calcDisplayChildCount(noteListAdapter.getChildrenCount(touchedPosition));

            // Collapsing gives the fold container a height of rows times row height; expanding
            // sets the list height to that value and shifts it up by the same amount. With 3
            // displayed children and a row height of 120, both give 360, and expansion uses a
            // translation of -360.
            if (noteListView.isGroupExpanded(touchedPosition)) {
                Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "COLLAPSE", "PINCH_ACTION");
                noteListView.setTranslation(0);
                noteListAdapter.setFoldingTranslation(0);
                noteListAdapter.setFolderViewContainerHeight(mDefaultHeight * displayChildCount);
                // The group is reloaded from the database before the collapsed flag is set on it
                // and the list collapses it.
                getZNoteDataHelper().refreshNoteGroup(noteListAdapter.getItems().get(touchedPosition));
                noteListAdapter.getItems().get(touchedPosition).setCollapsed(true);
                noteListView.collapseGroup(touchedPosition);
            } else {
                Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EXPAND", "PINCH_ACTION");
                noteListView.setHeight(mDefaultHeight * displayChildCount);
                noteListView.setTranslation(-(mDefaultHeight * displayChildCount));
                noteListAdapter.setFoldingTranslation(mDefaultHeight * displayChildCount);
                noteListAdapter.setFolderViewContainerHeight(10);
                noteListAdapter.notifyDataSetChanged();
            }
        }catch (Exception e) {
            Log.logException(e);
        }


    }

    @Override
    public void onMultiTouchRelease(int touchedPosition, boolean fromAction) {
        // Resetting the flag makes the next pinch set up its fold again; the adapter finishes the
        // expand or collapse for the released group.
        mFirstTimeProcess = true;
        noteListAdapter.onMultiTouchReleaseAction(touchedPosition, fromAction);
        if (noteGroupFragment != null)noteGroupFragment.setLowRatingScore();
    }

    @Override
    public void onMultiTouchEnd() {
        // The bottom bar and menu are hidden when a drag or pinch starts and are brought back here
        // when it ends.
        if (noteGroupFragment != null) {
            noteGroupFragment.showBottomBar();
            noteGroupFragment.enableMenuDuringDrag();
        }
    }

    @Override
    public void onMultiTouchStart() {
        if (noteGroupFragment != null) {
            noteGroupFragment.hideBottomBar();
            noteGroupFragment.disableMenuDuringDrag();
        }
    }

    /**
     * Every click first hides the list's controls, and the action runs only when that animation
     * ends. Menu buttons pass their id to hideMoreOptionsMenu, which runs onMoreOptionsMenuClose
     * after the panel slides away.
     */
    @Override
    public void onClick(View view) {
        ZNAnimationListener hideControlsListener = new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                switch (view.getId()) {
                    case R.id.share_note_group_btn:
                        hideMoreOptionsMenu(R.id.share_note_group_btn);
                        break;
                    case R.id.more_options_layout:
                        hideMoreOptionsMenu(R.id.more_options_layout);
                        break;
                    case R.id.edit_note_group_title_btn:
                        hideMoreOptionsMenu(R.id.edit_note_group_title_btn);
                        break;
                    case R.id.note_group_copy_btn:
                        hideMoreOptionsMenu(R.id.note_group_copy_btn);
                        break;
                    case R.id.note_group_move_btn:
                        hideMoreOptionsMenu(R.id.note_group_move_btn);
                        break;
                    case R.id.note_group_delete_btn:
                        hideMoreOptionsMenu(R.id.note_group_delete_btn);
                        break;
                    case R.id.add_to_calendar_btn:
                        hideMoreOptionsMenu(R.id.add_to_calendar_btn);
                        break;
                    case R.id.snackbar_action:
                        // Undo by a button with this id restores the adapter, replays the insert
                        // animation at mNoteTouchPosition for a note outside a group, and clears
                        // the pending delete and the operation flag.
                        refreshAdapter();
                        if (!isNoteInGroup) {
                            noteListView.addItemAnimation(mNoteTouchPosition, 500, null);
                        }
                        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "TRASH_UNDO");
                        setDeletedItemNull();
                        isNoteInGroup = false;
                        setIsOperationProcess(false);
                        break;
                    case R.id.empty_container_grid:
                        ((NoteBookActivity) activity).hideAndChangeFocusForTitle();
                        break;
                    case R.id.bottom_more_options_view:
                        ((NoteBookActivity) noteGroupFragment.mActivity).showOrHideBottomBar();
                        break;
                    case R.id.mask_view:
                        noteGroupFragment.onHomeBackPressed();
                        break;
                    default:
                        break;
                }
            }
        };
        noteListView.hideListControls(hideControlsListener);
    }

    /**
     * The overlay fades in and the panel slides up from the bottom. The title button reads set
     * title or rename, and the calendar button reads add to calendar for guests and events for
     * everyone else.
     */
    private void showMoreOptionsMenu(boolean hasTitle) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.activity_fade_in);
        moreOptionsLayout.setVisibility(View.VISIBLE);
        if (moreOptionsView != null) {
            TextView editMoreOptionsGrpTtl = ((CustomTextView) moreOptionsView.findViewById(R.id.note_group_edit_title));
            if (hasTitle) {
                if (editMoreOptionsGrpTtl != null) {
                    editMoreOptionsGrpTtl.setText(R.string.set_title_group);
                }

            } else {
                if (editMoreOptionsGrpTtl != null) {
                    editMoreOptionsGrpTtl.setText(R.string.rename_group);
                }

            }
            TextView addToCalendarTxtView = ((CustomTextView) moreOptionsView.findViewById(R.id.add_to_calendar_title));
            if (isGuest()) {
                addToCalendarTxtView.setText(activity.getResources().getString(R.string.add_to_calendar));
            } else {
                addToCalendarTxtView.setText(activity.getResources().getString(R.string.events));
            }
        }
        moreOptionsLayout.startAnimation(anim);
        Animation alertAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom);
        moreOptionsView.setVisibility(View.VISIBLE);
        moreOptionsView.startAnimation(alertAnim);
    }

    /**
     * Returns true only when the menu was visible and closing has started; otherwise nothing
     * happens and false is returned. The panel is hidden at the start of the slide, and the
     * overlay fades and the chosen action runs only when the slide ends.
     */
    public boolean hideMoreOptionsMenu(final int moreOptionsBtnId) {
        if (moreOptionsLayout.getVisibility() == View.VISIBLE) {
            final Animation slideDownAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom);
            moreOptionsView.setVisibility(View.GONE);
            moreOptionsView.startAnimation(slideDownAnim);
            slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.activity_fade_out);
                    moreOptionsLayout.setVisibility(View.GONE);
                    moreOptionsLayout.startAnimation(anim);
                    onMoreOptionsMenuClose(moreOptionsBtnId);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Runs the action of the button that closed the menu. It uses groupId, mCurrentTouchPosition
     * and grpPositionOnMoreOptions stored by onMoreOptions.
     */
    final void onMoreOptionsMenuClose(final int moreOptionsBtnId) {
        switch (moreOptionsBtnId) {
            case R.id.share_note_group_btn: {
                ZNoteGroup item = noteListAdapter.getItem(mCurrentTouchPosition);
                // Sharing goes ahead when neither the group nor its notebook is locked, or when
                // lock mode is off; otherwise an alert with only an OK button explains that locked
                // notes cannot be shared.
                if ((!item.getIsLocked() && !item.getZNotebook().isLocked()) || !WebNoteEditorOutline.isLockModeEnabled()) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", ZAEvents.notegroup.PRIVATE_SHARE_ACTION);
                    NotegroupFragmentExtension.showShareBottomSheet((BaseActivity) noteGroupFragment.requireActivity(), item.getId(), 2,
                            noteDataHelper, () -> {
                                noteGroupFragment.refreshAllNoteCards();
                                return null;
                            });
                    break;
                }
                CustomAlert alert = new CustomAlert(noteGroupFragment.requireActivity());
                alert.setCustomMessage(noteGroupFragment.requireActivity().getResources().getString(R.string.lock_note_share_attempt));
                alert.setPositiveBtnCaption(noteGroupFragment.requireActivity().getResources().getString(R.string.COM_NOTEBOOK_OK));
                alert.hideNegativeButton();
                alert.showAlertDialog(noteGroupFragment.requireActivity());
                break;
            }
            // Title and copy are checked against the storage limit before they run, while move
            // goes straight to onMove.
            case R.id.edit_note_group_title_btn:
                if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
                    PaidUtils.showPaidFeaturesBottomSheet((BaseActivity) activity, ((BaseActivity) activity).getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                        @Override
                        public void onPurchaseSuccess(@Nullable Bundle bundle) {
                            onEditNoteGroupTitle();
                            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EDIT_TITLE");
                        }
                    });
                } else {
                    onEditNoteGroupTitle();
                    Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EDIT_TITLE");
                }
                break;
            case R.id.add_to_calendar_btn:
                // The calendar entry uses the group loaded again from the database by groupId, not
                // the list's copy.
                noteGroupFragment.addGroupToCalendar(noteDataHelper.getNoteGroupForId(groupId));
                break;
            case R.id.note_group_copy_btn:
                if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
                    PaidUtils.showPaidFeaturesBottomSheet((BaseActivity) activity, ((BaseActivity) activity).getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                        @Override
                        public void onPurchaseSuccess(@Nullable Bundle bundle) {
                            onCopy();
                        }
                    });
                } else {
                    onCopy();
                }
                break;
            case R.id.note_group_move_btn:
                onMove();
                break;
            case R.id.note_group_delete_btn:
                Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "TRASH");
                onDeleteGroup();
                if (noteGroupFragment != null) {
                    noteGroupFragment.setLowRatingScore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The group is stored as the pending-delete item so local paging does not add it again while
     * the move screen is open. An expanded group is collapsed first; the move result comes back as
     * request 1014.
     */
    public void onMove() {
        deletedNoteGroup = noteListAdapter.getItem(mCurrentTouchPosition);
        if (deletedNoteGroup != null && !deletedNoteGroup.getCollapsed()) {
            noteListAdapter.getItems().get(grpPositionOnMoreOptions).setCollapsed(true);
            noteListView.collapseGroup(grpPositionOnMoreOptions);
        }
        moveActivity();
    }

    public void onCopy() {
        copyActivity();
    }

    /**
     * The checks run in this order: public share, then lock, then private share. A public share
     * shows its own delete alert and checks the lock afterwards. A locked group with one note goes
     * straight to the lock screen with code 17, and one with more notes first shows an unlock
     * alert. Notes shared by this user need a proceed alert. Every path reaches deleteProcess with
     * a snackbar and whole-group removal, either directly or through lock result 17.
     */
    private void onDeleteGroup() {
        if (mCurrentTouchPosition == -1) {
            return;
        }
        // The undo animation later replays at the group's position.
        mNoteTouchPosition = grpPositionOnMoreOptions;
        deletedNoteGroup = noteListAdapter.getItem(mCurrentTouchPosition);
        if (deletedNoteGroup != null && !deletedNoteGroup.getCollapsed()) {
            noteListAdapter.getItems().get(grpPositionOnMoreOptions).setCollapsed(true);
            noteListView.collapseGroup(grpPositionOnMoreOptions);
        }

        // Collects the notes that this user shared, or whose parent this user shared; only whether
        // the list is empty is used below.
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        ArrayList<ZNote> sperateNoteList = new ArrayList<>();

        for(ZNote note : deletedNoteGroup.getNotes()) {
            if (privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())) sperateNoteList.add(note);
        }

        if (getZNoteDataHelper().isAnyNoteIsPublicShareInNotegroup(deletedNoteGroup.getId())) {
            noteGroupFragment.getFunctionalHelper().showDeleteAlertForPublicSharedNote(noteGroupFragment.mActivity, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    if (isLockedNotesAvailableInSelectedList(deletedNoteGroup) && noteGroupFragment.isEligiblePrefForShowLock()) {
                        noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNoteGroup, 17);
                    } else {
                        deleteProcess(mCurrentTouchPosition, mTouchedView, true, true, false);
                    }
                }

                @Override
                public void onNo() {

                }
            }, true);
        } else {
            if (isLockedNotesAvailableInSelectedList(deletedNoteGroup) && noteGroupFragment.isEligiblePrefForShowLock()) {
                if (deletedNoteGroup.getNotes().size() == 1) {
                    noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNoteGroup, 17);
                } else {
                    new DeleteAlert(activity,
                            activity.getString(R.string.unlock_msg_for_notegroup),
                            activity.getString(R.string.COM_NOTEBOOK_OK),
                            activity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNoteGroup, 17);
                        }

                        @Override
                        public void onNo() {

                        }

                    });
                }
            } else if (sperateNoteList.size() > 0) {
                CustomAlert alert = new CustomAlert(activity);
                alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
                alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(activity.getResources().getString(R.string.shared_note_multiselect_trash_attempt));
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        deleteProcess(mCurrentTouchPosition, mTouchedView, true, true, false);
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
                deleteProcess(mCurrentTouchPosition, mTouchedView, true, true, false);
            }
        }
    }

    /**
     * Returns true when any note id taken from the selected groups has a public share; it returns
     * false without an adapter or when no ids come back.
     */
    private boolean isSharedNotesAvailableInSelectedList() {
        boolean isLockedNotesAvailable = false;
        if (noteListAdapter != null) {
            List<Long> selectedIdList = NBUtil.getNoteIdFromSelectedNoteGroupList(new ArrayList<>(noteListAdapter.getItems()), new ArrayList<>(noteListAdapter.getMultiselectedList()));
            if (selectedIdList.size() > 0) {
                isLockedNotesAvailable = getZNoteDataHelper().isAnyNoteHavePublicShare(selectedIdList);
            }
        }
        return isLockedNotesAvailable;
    }

    /**
     * Builds the notes of the selected groups that this user shared, or whose parent this user
     * shared; deleteMultiSelectItem checks whether the result is empty to decide on the proceed
     * alert.
     */
    private List<ZNote> getSharedNotesAvailableInSelectedList() {
        List<ZNote> sperateNoteList = new ArrayList<>();
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());

        if (noteListAdapter != null) {
            List<Long> selectedIdList = NBUtil.getNoteIdFromSelectedNoteGroupList(new ArrayList<>(noteListAdapter.getItems()), new ArrayList<>(noteListAdapter.getMultiselectedList()));
            if (selectedIdList.size() > 0) {
                for(Long id : selectedIdList) {
                    if (privateShareDataHelper.isNoteOrParentSharedByMe(id)) sperateNoteList.add(getZNoteDataHelper().getNoteForId(id));
                }

            }
        }
        return sperateNoteList;
    }

    /**
     * Walks the selected positions over a copy of the items, skips positions beyond the current
     * list and stops at the first locked group.
     */
    public boolean isLockedNotesAvailableInSelectedList() {
        boolean isLockedNotesAvailable = false;
        if (noteListAdapter != null) {
            List<ZNoteGroup> currentList = new ArrayList<>(noteListAdapter.getItems());
            List<Integer> mSelectedItems = new ArrayList<>(noteListAdapter.getMultiselectedList());
            for (Integer pos : mSelectedItems) {
                if (pos < currentList.size() && isLockedNotesAvailableInSelectedList(currentList.get(pos))) {
                    isLockedNotesAvailable = true;
                    break;
                }
            }
        }
        return isLockedNotesAvailable;
    }

    /**
     * A group counts as locked when its notebook is locked or when any of its notes is locked; a
     * null group, a missing id or an id of 0 or less gives false.
     */
    private boolean isLockedNotesAvailableInSelectedList(ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getId() != null && zNoteGroup.getId() > 0 && getZNoteDataHelper() != null) {
            if (getZNoteDataHelper().isNotebookLocked(zNoteGroup.getNotebookId()))
                return true;
            else
                return ZNoteDataHelperExtensionKt.isAnyNoteIsLocked(getZNoteDataHelper(), zNoteGroup);
        }
        return false;
    }

    /**
     * Removes the row at mCurrentTouchPosition without a snackbar: the operation flag is set, the
     * row animates out and the group leaves the adapter list. It needs a known group that is not
     * being saved as an image and that has at least one note.
     */
    final void deleteGroupViewOnReceiverEnd() {
        ZNoteGroup noteGroup = noteListAdapter.getItem(mCurrentTouchPosition);
        int deleteViewPosition = noteListView.getPositionForView(mTouchedView);
        if (noteGroup != null && noteGroup.getId() != null && noteGroup.getId() != mImageNoteId
                && noteGroup.getNotes() != null && noteGroup.getNotes().size() != 0) {
            setIsOperationProcess(true);
            int childPosition = noteListView.getChildPosition(deleteViewPosition);
            deleteNoteGroupFromMoreOptions(false, noteGroup, mCurrentTouchPosition, childPosition, deleteViewPosition, true);
        }
    }

    /**
     * With a snackbar, the group's note at index 0 is handed to undo, or null for an empty group,
     * and the snackbar opens before the animation. When isNoteGroup is true the row animates out
     * and the group is removed when the animation ends; when false, only the note at index 0 is
     * removed from the group in the list, at once.
     */
    private void deleteNoteGroupFromMoreOptions(final boolean isNeedToShowSnackBar, final ZNoteGroup deletedNoteGroup, int grpPosition, int chdPosition, int deleteViewPos, boolean isNoteGroup) {
        if (isNeedToShowSnackBar) {
            ZNote deletedNote = null;
            if (deletedNoteGroup.getNotes() != null && !deletedNoteGroup.getNotes().isEmpty()) {
                deletedNote = deletedNoteGroup.getNotes().get(0);
            }
            showUndoSnackBar(grpPosition, chdPosition, deletedNoteGroup, deleteViewPos, deletedNote, true, isNoteGroup);
        }
        if(isNoteGroup){
            noteListView.setOndeleteViewListener(new AnimatedExpandableListView.DeleteViewListener() {
                @Override
                public void onViewDeleted() {
                    removeItemFromList(grpPosition);
                    isNoteEmpty(false);
                }
            });
            noteListView.deleteView(deleteViewPos, chdPosition, deleteViewPos);
        }else {
            removeChildItem(grpPosition,0);
        }
    }

    /**
     * Returns early when there is no view, the position is -1, the adapter or list is missing, or
     * the group is unknown or still being saved as an image. The operation flag is set before the
     * branching so paging stays paused for every path below.
     */
    private void deleteProcess(int deleteGroupPos, View view, boolean isNeedToShowSnackBar, boolean isGroupDelete, boolean isLinkCardCallback) {
        if (view == null || deleteGroupPos == -1 || noteListAdapter == null || noteListView == null) {
            return;
        }
        ZNoteGroup deletedNG = noteListAdapter.getItem(deleteGroupPos);
        int mDeleteViewPosition = noteListView.getPositionForView(view);
        if (deletedNG == null || deletedNG.getId() == null || deletedNG.getId() == mImageNoteId) {
            return;
        }
        setIsOperationProcess(true);
        // A row counts as a group when it holds more than one note or its created-by value is 1.
        boolean isNoteGroup = (deletedNG.getNotes() != null && deletedNG.getNotes().size() > 1) || deletedNG.getCreatedBy() == 1;
        int childPosition = noteListView.getChildPosition(mDeleteViewPosition);
        // A collapsed group goes down the group path, where isGroupDelete picks between animating
        // out the whole row and removing the first note from the list. An expanded group or a
        // single note deletes the child note at child position plus one.
        if (isNoteGroup && !noteListView.isGroupExpanded(deleteGroupPos)) {
            deleteNoteGroupFromMoreOptions(isNeedToShowSnackBar, deletedNG, deleteGroupPos, childPosition, mDeleteViewPosition, isGroupDelete);
        } else if (new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedByMe(deletedNG.getNotes().get(childPosition + 1).getId())) {
            CustomAlert alert = new CustomAlert(activity);
            alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
            alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
            alert.setCustomMessage(activity.getResources().getString(R.string.shared_note_trash_attempt));
            alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                @Override
                public void onPositiveBtnClicked() {
                    deleteNoteFromSwipe(isNeedToShowSnackBar, deletedNG, deleteGroupPos, childPosition, mDeleteViewPosition, isGroupDelete, isLinkCardCallback, isNoteGroup);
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
            deleteNoteFromSwipe(isNeedToShowSnackBar, deletedNG, deleteGroupPos, childPosition, mDeleteViewPosition, isGroupDelete, isLinkCardCallback, isNoteGroup);
        }
    }

    /**
     * The row animates first; in the callback the undo snackbar opens, the note leaves the
     * adapter's items and the empty views are updated. When the delete came from a linked-card
     * result, the adapter's linked-card flag is cleared at the end.
     */
    private void deleteNoteFromSwipe(boolean isNeedToShowSnackBar, ZNoteGroup deletedNG, int deleteGroupPos, int childPosition, int mDeleteViewPosition, boolean isGroupDelete, boolean isLinkCardCallback, boolean isNoteGroup) {
        noteListView.setOndeleteViewListener(new AnimatedExpandableListView.DeleteViewListener() {
            @Override
            public void onViewDeleted() {
                if (isNeedToShowSnackBar) {
                    // The note is read before deleteLocalListNotes removes it, so undo gets back
                    // the right object.
                    ZNote note = deletedNG.getNotes().get(childPosition + 1);
                    showUndoSnackBar(deleteGroupPos, childPosition, deletedNG, mDeleteViewPosition, note, isNoteGroup, isGroupDelete);
                }
                deleteLocalListNotes(deleteGroupPos, childPosition);
                isNoteEmpty(false);
                if (isLinkCardCallback) {
                    noteListAdapter.setLinkCardResults(false);
                }
            }
        });
        noteListView.deleteView(mDeleteViewPosition, childPosition, mDeleteViewPosition);
    }

    /**
     * Positions past the group count are ignored, which covers a list that shrank during the
     * animation.
     */
    private void removeItemFromList(int groupPosition) {
        if (groupPosition < noteListAdapter.getGroupCount()) {
            noteListAdapter.getItems().remove(groupPosition);
            noteListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both indexes are checked against the current sizes before the note is removed.
     */
    private void removeChildItem(int groupPosition, int childPosition) {
        if (groupPosition < noteListAdapter.getGroupCount()) {
            List<ZNote> notes = noteListAdapter.getItems().get(groupPosition).getNotes();
            if (notes != null && childPosition < notes.size()) {
                notes.remove(childPosition);
                noteListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDelete(int groupPosition, int childPosition, int touchPosition) {
        // While an undo snackbar is open, this call only closes it, which completes the earlier
        // delete, and returns; the new delete needs another action.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            return;
        }
        mNoteTouchPosition = touchPosition;
        // A group position of -1 does nothing.
        if (groupPosition != -1) {
            ZNoteGroup deletedNG = noteListAdapter.getItem(groupPosition);
            if (deletedNG == null) {
                return;
            }

            // After the public-share alert is confirmed, a locked group skips the second unlock
            // alert (last argument false); without a public share the alert is shown (true).
            if (getZNoteDataHelper().isAnyNoteIsPublicShareInNotegroup(deletedNG.getId())) {
                noteGroupFragment.getFunctionalHelper().showDeleteAlertForPublicSharedNote(noteGroupFragment.mActivity, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        if (isLockedNotesAvailableInSelectedList(deletedNG) && noteGroupFragment.isEligiblePrefForShowLock()) {
                            initSwipeDeleteForLockedNotes(groupPosition, childPosition, touchPosition, deletedNG, false);
                        } else {
                            deleteNote(groupPosition, childPosition, touchPosition);
                        }
                    }

                    @Override
                    public void onNo() {
                    }
                });
            } else {
                if (isLockedNotesAvailableInSelectedList(deletedNG) && noteGroupFragment.isEligiblePrefForShowLock()) {
                    initSwipeDeleteForLockedNotes(groupPosition, childPosition, touchPosition, deletedNG, true);
                } else {
                    deleteNote(groupPosition, childPosition, touchPosition);
                }
            }

        }
    }

    @Override
    public void onDelete() {
        // Called from the info sheet; the sheet is dismissed and the positions stored by
        // onInfoClick are reused.
        if (mInfoBottomSheet != null) {
            mInfoBottomSheet.dismiss();
        }
        onDelete(mSelectedGrpPos, mSelectedChdPos, mSelectedPos);
    }

    private void deleteNote(int groupPosition, int childPosition, int touchPosition) {
        // The analytics label is chosen by child position: a child position above -1 logs a group
        // trash, otherwise a card trash.
        if (childPosition > -1) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "TRASH", Source.CARD_OPTIONS);
        } else {
            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "TRASH", Source.CARD_OPTIONS);
        }
        if (noteGroupFragment != null) {
            noteGroupFragment.setLowRatingScore();
        }
        // The row view is looked up by flat position; when it is not on screen the lookup can give
        // null, and deleteProcess then does nothing.
        deleteProcess(groupPosition, noteListView.findViewByPosition(touchPosition), true, false, false);
    }

    private void initSwipeDeleteForLockedNotes(final int groupPosition, final int childPosition, final int touchPosition, final ZNoteGroup deletedNG, boolean isNeedToShowDeleteAlert) {
        // Positions are stored so lock result action 16 can call deleteNote with the same item.
        mSelectedPos = touchPosition;
        mSelectedGrpPos = groupPosition;
        mSelectedChdPos = childPosition;
        if (noteListView.isGroupExpanded(groupPosition)) {
            // In an expanded group only the swiped note's own lock matters; an unlocked note is
            // deleted at once.
            if (deletedNG.getNotes().get(childPosition + 1).isLocked())
                noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNG, 16);
            else
                deleteNote(groupPosition, childPosition, touchPosition);
        } else {
            // A collapsed single-note group goes straight to the lock screen; a collapsed group
            // with several notes shows the unlock alert first unless the caller already showed an
            // alert.
            if (deletedNG.getNotes().size() == 1) {
                noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNG, 16);
            } else {
                if (isNeedToShowDeleteAlert) {
                    new DeleteAlert(activity, activity.getString(R.string.unlock_msg_for_notegroup), activity.getString(R.string.COM_NOTEBOOK_OK), activity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNG, 16);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                } else {
                    noteGroupFragment.getAllFragInterface().onShowLockActivity(deletedNG, 16);
                }
            }
        }
    }

    /**
     * Needs groupId from onMoreOptions; the copy screen opens only when at least one other
     * notebook exists, otherwise a toast says there is nothing to copy to. Its result returns as
     * request 1014.
     */
    public void copyActivity() {
        if (groupId != 0) {
            ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(groupId);
            if (getZNoteDataHelper().getNotebooksExceptId(noteGroup.getZNotebook().getId()).size() > 0) {
                Intent intent = new Intent(activity, NoteCardMoveCopyActivity.class);
                intent.putExtra("noteGroupId", groupId);
                intent.putExtra("noteIsMove", false);
                activity.startActivityForResult(intent, 1014);
                activity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_notes_to_copy_notebook), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same checks as copyActivity, with the move flag set and a slide-up transition; the result
     * also returns as request 1014.
     */
    public void moveActivity() {
        if (groupId != 0) {
            ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(groupId);
            if (getZNoteDataHelper().getNotebooksExceptId(noteGroup.getZNotebook().getId()).size() > 0) {
                Intent intent = new Intent(activity, NoteCardMoveCopyActivity.class);
                intent.putExtra("noteGroupId", groupId);
                intent.putExtra("noteIsMove", true);
                activity.startActivityForResult(intent, 1014);
                activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_notes_to_move_notebook), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void isNoteCopied(Intent data, long noteId) {
        // Only the all-notes view with a non-zero note id refreshes the adapter.
        if (noteBookId == -1 && noteId != 0) {
            refreshAdapter();
        }
    }

    /**
     * Applies a delete or move result from the note screen. From a linked-card result the position
     * is worked out again from mSelectedNoteGroup, because the list may have changed; otherwise
     * the stored group and child positions are used.
     */
    public void performDeleteProcess(Intent data, long noteId, boolean isNeedToDeleteFromSwipe) {
        if(noteListAdapter != null){
            int currentTouchPosition, groupPosition, childPosition;
            if (isNeedToDeleteFromSwipe) {
                currentTouchPosition = getAdapterPositionFromGroupId();
                groupPosition = getGroupPositionFromAdapterPosition(currentTouchPosition);
                childPosition = getChildPositionFromAdapterPosition(currentTouchPosition);
                mCurrentTouchPosition = currentTouchPosition;
                mTouchedView = noteListView.findViewByPosition(currentTouchPosition);
                mSelectedPos = currentTouchPosition;
            } else {
                groupPosition = mSelectedGrpPos;
                childPosition = mSelectedChdPos;
            }
            ZNoteGroup group = noteListAdapter.getGroup(groupPosition);
            if (group == null) {
                return;
            }
            ZNote note = null;
            // The note index is child position plus one, and it must be smaller than the group's
            // size; otherwise the method returns without changing anything.
            if (group.getNotes().size() > childPosition + 1) {
                note = group.getNotes().get(childPosition + 1);
            }
            if (note == null) {
                return;
            }

            // A note moved out of a notebook removes its row without a snackbar, since nothing
            // here is trashed. When the group holds exactly two notes at this point, its title is
            // reset to Untitled.
            if (data.getBooleanExtra("noteIsMove", false)) {
                if (noteBookId != -1) {
                    deleteProcess(groupPosition, mTouchedView, false, false, isNeedToDeleteFromSwipe);
                    if (noteListAdapter.getItem(groupPosition) != null && noteListAdapter.getItem(groupPosition).getNotes() != null) {
                        if (noteListAdapter.getItem(groupPosition).getNotes().size() == 2) {
                            noteListAdapter.getItem(groupPosition).setTitle(mContext.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
                            noteListAdapter.notifyDataSetChanged();
                        }
                    }
                    mNoteTouchPosition = mSelectedPos;
                } else {
                    getZNoteDataHelper().refreshNote(note);
                    for (ZNoteGroup noteGroup : noteGroupFragment.getNoteGroupList()) {
                        if (noteGroup != null && noteGroup.getId() != null && noteGroup.getId().equals(note.getZNoteGroup().getId())) {
                            getZNoteDataHelper().refreshNoteGroup(noteGroup);

                            noteListAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else {
                // A note already trashed in the database has its row removed silently; otherwise
                // the row goes with an undo snackbar, and the database delete waits for the
                // snackbar to close.
                if (getZNoteDataHelper().getNoteForId(note.getId()).getTrashed()) {
                    deleteProcess(groupPosition, mTouchedView, false, false, isNeedToDeleteFromSwipe);
                    return;
                } else {
                    deleteProcess(groupPosition, mTouchedView, true, false, isNeedToDeleteFromSwipe);
                    mNoteTouchPosition = mSelectedPos;
                }
            }
            isNoteCopied(data, noteId);
        }
    }

    /**
     * The second argument carries the placeholder group id rather than a result code. When saving
     * ends, the placeholder in the fragment's list is replaced by the saved note's group and the
     * list is pushed to the adapter.
     */
    final void saveDocumentsToDatabase(Intent data, final long resultCode, boolean fromCam) {
        if (noteGroupFragment == null) return;
        noteGroupFragment.saveImageToDatabase(data, new ProcessStatusListener() {
            @Override
            public void onError(@NotNull String errorCause) {

            }

            @Override
            public void onProcessFinished(Object object) {
                mDocumentNoteId = -1;
                noteGroupFragment.updateLoadingNoteObj(((ZNote) object).getZNoteGroup());
                noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
            }
        }, resultCode, fromCam, true);
    }

    /**
     * The fragment first creates a placeholder group; its id is recorded and the loader shown,
     * then a Timer waits 2 seconds before saving, on the UI thread.
     */
    private void addNewDocumentNote(Intent data, boolean fromCam, final String noteType) {
        noteGroupFragment.addNewDocumentNote(data, new ProcessStatusListener() {
            @Override
            public void onError(@NotNull String errorCause) {

            }

            @Override
            public void onProcessFinished(Object object) {
                mDocumentNoteId = ((ZNoteGroup) object).getId();
                addLoadingView();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // wait while an overflow menu action or a touched note item is in progress, then retry
                        if(isOperationProcess() && mCurrentTouchPosition != 0){
                            // The same task is posted again to the main looper, so later checks
                            // run on the main thread and still reach the save through
                            // runOnUiThread.
                            new Handler(Looper.getMainLooper()).postDelayed(this, 2000);
                            return;
                        }
                        ((NoteBookActivity) activity).runOnUiThread(new Runnable() {
                            public void run() {
                                // The pages go into the placeholder's group, as an image note's go into mImageNoteId's.
                                saveDocumentsToDatabase(data, mDocumentNoteId, fromCam);
                            }
                        });
                    }
                }, 2000);
            }
        }, noteType);
    }

    private void addAudioNote(final long audioNoteId, ZNAnimationListener animationListener) {
        // A note id of 0 is ignored; loading starts 200 ms later on the calling thread's looper.
        if (audioNoteId != 0) {
            new Handler().postDelayed(() -> loadAudioNoteAndAdd(audioNoteId, animationListener), 200);
        }
    }

    private void loadAudioNoteAndAdd(long audioNoteId,ZNAnimationListener animationListener){
        ZNote audioNote = getZNoteDataHelper().getNoteForId(audioNoteId);
        // Each resource is reloaded before the group is inserted, so the new card shows the
        // current audio resources.
        for (ZResource res : audioNote.getResources()) {
            getZNoteDataHelper().refreshResource(res);
        }
        addNoteToList(audioNote.getZNoteGroup(),animationListener);
    }

    /**
     * In the all-notes view the save snackbar is shown. The fragment decides whether the active
     * filter hides the note; when it does not, the adapter gets the new list and, unless
     * isGroupOptions is set, the list scrolls to the top and animates the insert at position 0.
     */
    public void addNewNote(long noteId, ZNAnimationListener animationListener) {
        ZNote mNote = getZNoteDataHelper().getNoteForId(noteId);
        if (noteBookId == -1 && mNote != null && noteGroupFragment.getAllFragInterface() != null) {
            noteGroupFragment.getAllFragInterface().onShowSaveSnackbar();
        }

        boolean ignoreAddNottoList = noteGroupFragment.isDifferentNoteCreateInFilter(mNote);
        noteGroupFragment.addNewNoteToList(noteId, !ignoreAddNottoList);
        if (!ignoreAddNottoList) {
            noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
            if (!isGroupOptions) {
                noteListView.smoothScrollToPositionFromTop(0, 0);
                noteListView.addItemAnimation(0, 300, animationListener);
            }
        }
        isGroupOptions = false;
        // The note's location is set only when the note exists.
        if (mNote != null) {
            ((BaseActivity) noteGroupFragment.requireActivity()).setLatandLong(mNote);
        }
    }

    /**
     * Ignores a group with no notes and a group whose first note the active filter hides;
     * otherwise the group goes in at position 0 with a scroll to the top and an insert animation.
     */
    public void addNewNoteToListView(ZNoteGroup note) {
        if (note == null || note.getNotes().size() <= 0) return;
        if (noteGroupFragment.isDifferentNoteCreateInFilter(note.getNotes().get(0))) return;
        noteGroupFragment.getNoteGroupList().add(0, note);
        noteGroupFragment.displayEmptyViews();
        if (noteBookId == -1 && note.getNotes().get(0) != null && noteGroupFragment.getAllFragInterface() != null) {
            noteGroupFragment.getAllFragInterface().onShowSaveSnackbar();
        }
        noteListView.smoothScrollToPositionFromTop(0, 0);
        noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
        noteListView.addItemAnimation(0, 300, null);
    }

    public void addNote(ZNoteGroup data) {
        // The group is reloaded from the database before it is inserted at the top.
        getZNoteDataHelper().refreshNoteGroup(data);
        addNoteToList(data, null);
    }

    private void addNoteToList(ZNoteGroup noteGroup, ZNAnimationListener animationListener) {
        addNoteToList(noteGroup, 0, animationListener);
    }

    /**
     * The group goes into the fragment's list at the given position, the adapter gets the list,
     * and the insert animation plays at the same position, so the position must match a flat list
     * position.
     */
    private void addNoteToList(ZNoteGroup noteGroup, int position, ZNAnimationListener animationListener) {
        noteGroupFragment.getNoteGroupList().add(position, noteGroup);
        noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
        noteListView.addItemAnimation(position, 300, animationListener);
        isNoteEmpty(false);
    }

    private void isNoteEmpty(boolean isDelayNeeded) {
        // Only asks the fragment to refresh its empty-state views.
        if (noteGroupFragment != null) {
            noteGroupFragment.displayEmptyViews();
        }
    }

    public void updateParticularNote(long noteId,long audioNoteIdForResources){
        // The second argument is a resource id for sync command 401, or -1 when none is needed.
        updateNote(getZNoteDataHelper().getNoteForId(noteId),audioNoteIdForResources);
    }

    /**
     * Reads the flags from the editor's result. A duplicated note reloads all cards and a changed
     * sketch cover updates the notebook cover; after that, a note id of 0 ends the method.
     */
    private void editedNoteCallBack(Intent data, long noteId, boolean startedForResult) {
        boolean refreshNeeded = data.getBooleanExtra("duplicateNoteGen", false);
        boolean isCoverImageChanged = data.getBooleanExtra("sketchCoverGen", false);
        long revertSketchResId = data.getLongExtra("revertSketchResId", -1);
        if(refreshNeeded) {
            noteGroupFragment.refreshAllNoteCards();
        }
        if(isCoverImageChanged) {
            noteGroupFragment.setNotebookCoverUpdated(isCoverImageChanged);
        }
        if (noteId == 0) {
            return;
        }

        if (data.getBooleanExtra("isDelete", false)) {
            // Skipped when a note was moved after being turned into a bookmark, or moved while
            // linked-card results had already reloaded the list, since the list then no longer
            // holds it.
            if ((data.getBooleanExtra("convertAsBookmark", false) && data.getBooleanExtra("noteIsMove", false))
                    || (isAdapterRefreshedForLinkedCards && data.getBooleanExtra("noteIsMove", false))) {
                return;
            }
            if (data.getBooleanExtra("noteIsMove", false)) {
                ((NoteBookActivity) activity).showConflictBar();
            }
            performDeleteProcess(data, noteId, startedForResult);
        } else {
            // For a duplicated note, a sketch revert sends 401 for that resource id; otherwise the
            // note update goes through the sync listener. Any other edit redraws the single note.
            if (refreshNeeded) {
                if (revertSketchResId != -1) {
                    ((BaseActivity) activity).sendSyncCommand(401, revertSketchResId);
                } else {
                    if (mSyncListener != null) mSyncListener.sendSyncCommandForNoteUpdate(noteId);
                }
            } else {
                updateParticularNote(noteId,revertSketchResId);
            }
        }
        if(isCoverImageChanged) noteGroupFragment.setNotebookCoverUpdated(isCoverImageChanged);
    }

    /**
     * The fragment updates its copy of the note first. With a resource id, guests get a guest
     * version of the note before sync 401 is sent for the resource; without one, the listener
     * sends the note update.
     */
    private void updateNote(ZNote note,long audioNoteIdForResources) {
        if (note != null) {
            noteGroupFragment.updateNoteObj(note);
            noteListAdapter.notifyDataSetChanged();
            if(audioNoteIdForResources != -1){
                if(isGuest()){
                    GuestVersionUtils.INSTANCE.createGuestVersion(note.getId());
                }
                ((BaseActivity) activity).sendSyncCommand(401,audioNoteIdForResources);
            }else {
                if (mSyncListener != null) mSyncListener.sendSyncCommandForNoteUpdate(note.getId());
            }
        }
    }

    /**
     * When saving ends, mImageNoteId is reset so actions on that group work again; the placeholder
     * is replaced only when the filter shows this note type.
     */
    private void saveImageToDatabase(Intent data, final boolean fromCam, String noteType) {
        noteGroupFragment.saveImageToDatabase(data, new ProcessStatusListener() {
            @Override
            public void onError(@NotNull String errorCause) {

            }

            @Override
            public void onProcessFinished(Object object) {
                mImageNoteId = -1;
                if (!noteGroupFragment.isDifferentNoteCreateInFilter(noteType)) {
                    noteGroupFragment.updateLoadingNoteObj(((ZNote) object).getZNoteGroup());
                    noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
                }
            }
        }, mImageNoteId, fromCam, false);
    }

    /**
     * Turns a flat list position into a child position, which is -1 for a group row.
     */
    private int getChildPositionFromAdapterPosition(int touchedPosition) {
        return noteListView.getChildPosition(touchedPosition);
    }

    private int getGroupPositionFromAdapterPosition(int touchedPosition) {
        return noteListView.getGroupPosition(touchedPosition);
    }

    /**
     * Needs mSelectedNoteGroup from onTap. The all-notes view matches rows by their first note's
     * id and a notebook matches them by group id; -1 means not found. With rows A, B, C and B
     * selected, the result is 1.
     */
    private int getAdapterPositionFromGroupId() {
        int postionFromGroupId = -1;
        List<ZNoteGroup> items = noteGroupFragment.getNoteGroupList();
        for (int index = 0; index < items.size(); index++) {
            if (noteBookId == -1 ? items.get(index).getNotes().get(0).getId().equals(mSelectedNoteGroup.getNotes().get(0).getId()) : items.get(index).getId().equals(mSelectedNoteGroup.getId())) {
                postionFromGroupId = index;
                break;
            }
        }
        return postionFromGroupId;
    }

    /**
     * A collapsed group that has children is removed whole, and so is a single-note group reached
     * with child -1; otherwise only the note at child position plus one is removed, so child 0
     * removes index 1. Exceptions from stale positions are logged.
     */
    private void deleteLocalListNotes(int groupPosition, int childPosition) {
        try{
            if (noteListAdapter.getChildrenCount(groupPosition) > 0 && noteListAdapter.getGroup(groupPosition).getCollapsed()) {
                noteListAdapter.getItems().remove(groupPosition);
            } else if (childPosition == -1 && noteListAdapter.getItems().get(groupPosition).getNotes().size() == 1) {
                noteListAdapter.getItems().remove(groupPosition);
            } else {
                noteListAdapter.getItems().get(groupPosition).getNotes().remove(childPosition + 1);
            }
            noteListAdapter.notifyDataSetChanged();
        }catch (Exception e){
            Log.logException(e);
        }
    }

    /**
     * The count comes from all notes in the all-notes view and from the current notebook
     * otherwise.
     */
    private void setLocalNoteCount() {
        if (noteBookId == -1) {
            mLocalNotesCount = getZNoteDataHelper().getAllNotesCount();
        } else {
            mLocalNotesCount = getZNoteDataHelper().getNotesCountFromNoteBooKId(noteBookId);
        }
    }

    /**
     * The first parameter holds the group and the second the note. The count is the number of
     * notes the group object holds when the snackbar closes. With 0, the all-notes view deletes
     * through deleteNoteInAllNotes and a notebook deletes the note and then the group. With 1, the
     * group is renamed Untitled before the note is taken out of it. Sync 303 is sent for the note
     * in every case that gets past the null check.
     */
    private void deleteNote(ZNoteGroup note, ZNote noteGroup, int count) {
        if (noteGroup == null) {
            return;
        }
        if (count == 0) {
            if (noteBookId == -1) {
                new DataHelper(NoteBookApplication.getContext()).deleteNoteInAllNotes(note);
            } else {
                new DataHelper(NoteBookApplication.getContext()).deleteNote(noteGroup);
                getZNoteDataHelper().deleteNoteGroup(note);
                Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "TRASH_CONFIRM");
            }
        } else {
            if (count == 1) {
                note.setTitle(mContext.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
                getZNoteDataHelper().saveNoteGroup(note);
            }
            new DataHelper(NoteBookApplication.getContext()).deleteNoteFromGroup(noteGroup);
            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "TRASH_CONFIRM", "IS_GROUP");
        }
        ((BaseActivity) activity).sendSyncCommand(303, noteGroup.getId());
    }

    /**
     * A collapsed group deleted as a whole (isFirstNote carries the snackbar's group flag) trashes
     * every note the database holds for it, deletes the group, sends 704 and returns. Any other
     * case deletes a single note through deleteNote.
     */
    public void deleteNoteGroup(ZNoteGroup noteGroup, ZNote note, int count, boolean isFirstNote) {
        if (count > 0) {
            if (noteGroup.getCollapsed() && isFirstNote) {
                List<ZNote> notes = getZNoteDataHelper().getNotesForNoteGroup(noteGroup.getId());
                for (ZNote znote : notes) {
                    new DataHelper(NoteBookApplication.getContext()).deleteNote(znote);
                }
                getZNoteDataHelper().deleteNoteGroup(noteGroup);
                Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue SupportNoteGroupList.deleteNoteGroup collapsed path id=" + noteGroup.getId());
                ((BaseActivity) activity).sendSyncCommand(704, noteGroup.getId());
                Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "TRASH_CONFIRM");
                return;
            }
            deleteNote(noteGroup, note, count);
        } else {
            deleteNote(noteGroup, note, count);
        }
    }

    /**
     * Collapsed groups get the group message and everything else the card message. The bottom bar
     * stays hidden and the drawer locked while the snackbar shows. When it closes by any means
     * other than its action, the real delete runs, shortcuts for the notes are disabled and a
     * waiting handler gets its message.
     */
    private void showUndoSnackBar(final int grpPosition, final int chdPosition, final ZNoteGroup deletedNoteGroup, final int deleteViewPos, final ZNote deletedNote, boolean isNoteGroup,boolean isViewDelete) {
        String textOfSnack = activity.getString(R.string.notecard_trashed);
        if (isNoteGroup && deletedNoteGroup.getCollapsed()) {
            textOfSnack = activity.getString(R.string.snackbar_group);
        }
        noteGroupFragment.getAllFragInterface().onHideBottomBarWithAnimation(null);
        snackbar = Snackbar.make(((NoteBookActivity) activity).getCoordinatorView(), textOfSnack, Snackbar.LENGTH_LONG);
        // The undo action captures the arguments rather than the fields, so a later delete does
        // not change what this snackbar restores.
        snackbar.setAction(R.string.snackbar_action_undo_notebook, view -> undoDeletion(chdPosition, grpPosition, deleteViewPos, deletedNote, deletedNoteGroup, isNoteGroup, isViewDelete));
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                setIsOperationProcess(false);
                noteGroupFragment.getAllFragInterface().onShowBottomBar();
                if (event != DISMISS_EVENT_ACTION) {
                    noteListView.setSnackBarShowing(false);
                    noteGroupFragment.setDataModified(true);
                    ShortcutUtils.disableMultipleShortcut(noteGroupFragment.mActivity, deletedNoteGroup.getNotes());
                    // The group flag travels as isFirstNote, which chooses whole-group deletion
                    // for a collapsed group.
                    deleteNoteGroup(deletedNoteGroup, deletedNote, deletedNoteGroup.getNotes().size(), isNoteGroup);
                    setDeletedItemNull();
                    isNoteEmpty(false);
                    isNoteInGroup = false;

                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(-1);
                        mhandler = null;
                    }

                }
                // The drawer is unlocked whatever closed the snackbar, including the undo action.
                noteGroupFragment.unlockDrawer();
            }

        });
        noteListView.setSnackBarShowing(true);
        snackbar.show();
        noteGroupFragment.lockDrawer();
    }

    // Puts the trashed note or note group back into the list after undo
    private void undoDeletion(int chdPosition, int grpPosition, int deleteViewPos, ZNote deletedNote, ZNoteGroup deletedNoteGroup, boolean isNoteGroup,boolean isViewDelete) {
        noteListView.setSnackBarShowing(false);
        boolean isAnimationNeeded = true;
        // A child note goes back at child position plus one, so child 1 returns to index 2; in a
        // collapsed group it comes back without animation.
        if (chdPosition != -1) {
            if (isNoteGroup && deletedNoteGroup.getCollapsed()) {
                isAnimationNeeded = false;
            }

            if (deletedNote != null) {
                noteGroupFragment.getNoteGroupList().get(grpPosition).getNotes().add(chdPosition + 1, deletedNote);
            }
        } else {
            // For a group row, an expanded group gets its first note back at index 0, or the whole
            // group is put back when the row itself was removed; a collapsed group is put back
            // whole when its row was removed, or else gets its first note back without animation.
            if (isNoteGroup) {
                if (!deletedNoteGroup.getCollapsed()) {
                    if (deletedNote != null) {
                        noteGroupFragment.getNoteGroupList().get(grpPosition).getNotes().add(0, deletedNote);
                    } else if (isViewDelete) {
                        noteGroupFragment.getNoteGroupList().add(grpPosition, deletedNoteGroup);
                    }
                } else {
                    if (isViewDelete){
                        noteGroupFragment.getNoteGroupList().add(grpPosition, deletedNoteGroup);
                    }else{
                        isAnimationNeeded = false;
                        if (deletedNote != null) {
                            noteGroupFragment.getNoteGroupList().get(grpPosition).getNotes().add(0, deletedNote);
                        }
                    }

                }
            } else {
                noteGroupFragment.getNoteGroupList().add(grpPosition, deletedNoteGroup);
            }
        }
        isNoteEmpty(true);
        addUndoObjectToList(deleteViewPos, isAnimationNeeded);
    }

    private void addUndoObjectToList(final int deleteViewPos, boolean isAnimationNeeded) {
        // The fragment's list is pushed to the adapter before the animation plays at the row's old
        // flat position.
        noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
        if(isAnimationNeeded) noteListView.addItemAnimation(deleteViewPos, 300, null);
    }

    /**
     * Closing the snackbar runs its callback, which completes the pending delete; returns whether
     * a snackbar was open. onDown calls this, so touching the list completes a pending delete.
     */
    public boolean hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            return true;
        }
        return false;
    }

    public boolean hideSnackBar(Handler handler) {
        // The handler is stored before dismissing so the closing callback can message it; it is
        // dropped at once when no snackbar is open.
        mhandler = handler;
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            return true;
        }
        mhandler = null;
        return false;
    }

    public void setSyncListener(SyncListener syncListener) {
        mSyncListener = syncListener;
    }

    /**
     * A contact card with action type 1010 adds the saved note; a save-as-PDF result becomes a
     * document note; anything else becomes an image note from the listed photo paths.
     */
    public void processImageCardResult(int requestCode, Intent data, ZNAnimationListener animationListener) {
        Log.d("NOTES", "NOTES - processImageCardResult");
        if (data.getExtras() != null) {
            if (data.getExtras().getBoolean("isContactCard", false)) {
                if (data.getExtras().getInt("actionType") == 1010) {
                    addNewNote(data.getExtras().getLong("noteId", 0), animationListener);
                }
            } else if (data.getExtras().getBoolean("saveAsPdf", false)) {
                // The scanner hands its pages over in photoCardImagePaths; the document note reads them as clip data.
                data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(data.getExtras().getStringArrayList("photoCardImagePaths")));
                addNewDocumentNote(data, false, "note/document");
            } else {
                ArrayList<String> photoCardImagePathList = data.getExtras().getStringArrayList("photoCardImagePaths");
                ClipData clipData = CommonUtils.INSTANCE.createClipDataFromImagePaths(photoCardImagePathList);
                data.setClipData(clipData);
                imageProcessFromCameraOrHandDraw(data, false, "note/image");
            }
        }
    }

    /**
     * The fragment adds a placeholder group, whose id blocks actions on it until saving ends. When
     * the filter shows this type, the database save starts only after the insert animation at the
     * top, followed by the multi-select tip; otherwise it starts at once.
     */
    public void imageProcessFromCameraOrHandDraw(Intent data, final boolean fromCam, final String noteType) {
        noteGroupFragment.addNewImageNote(data, new ProcessStatusListener() {
            @Override
            public void onError(@NotNull String errorCause) {

            }

            @Override
            public void onProcessFinished(Object object) {
                ZNoteGroup zNoteGroup = ((ZNoteGroup) object);
                mImageNoteId = zNoteGroup.getId();
                if (!noteGroupFragment.isDifferentNoteCreateInFilter(noteType)) {
                    noteListView.smoothScrollToPositionFromTop(0, 0);
                    noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
                    noteListView.addItemAnimation(0, 300, () -> {
                        saveImageToDatabase(data, fromCam, noteType);
                        new TipsUtil().callShowMultiSelectTip(noteGroupFragment);
                    });
                } else {
                    saveImageToDatabase(data, fromCam, noteType);
                }
            }
        }, noteType);
    }

    /**
     * Only the first group with a matching id is reloaded, marked dirty and saved, and the list is
     * then fully refreshed.
     */
    public void updateGroupSnap(ZNoteGroup updatedZNoteGroup) {
        if (updatedZNoteGroup == null || updatedZNoteGroup.getId() == null) return;
        if (noteGroupFragment != null) {
            for (ZNoteGroup noteGroup : noteGroupFragment.getNoteGroupList()) {
                if (noteGroup != null && noteGroup.getId().equals(updatedZNoteGroup.getId())) {
                    getZNoteDataHelper().refreshNoteGroup(noteGroup);
                    noteGroup.setDirty(true);
                    getZNoteDataHelper().saveNoteGroup(noteGroup);
                    noteListAdapter.notifyDataSetChanged();
                    refreshAdapter();
                    break;
                }
            }
        }
    }

    private boolean isOperationProcess() {
        return isOperationProcess;
    }

    private void setIsOperationProcess(boolean isOperationProcess) {
        this.isOperationProcess = isOperationProcess;
    }

    /**
     * Cached snapshot paths are reset for every group and note so cards are drawn again at the new
     * width.
     */
    public void onConfigurationChanged() {
        if (noteListAdapter != null) {
            refreshSnapPath(noteListAdapter.getItems());
            noteListAdapter.setDefaultWidth();
            noteListAdapter.notifyDataSetChanged();
        }
    }

    private void refreshSnapPath(List<ZNoteGroup> noteGroupList) {
        for (int groupIndex = 0; groupIndex < noteGroupList.size(); groupIndex++) {
            ZNoteGroup noteGroup = noteGroupList.get(groupIndex);
            // Groups with no notes are skipped.
            if (noteGroup == null || noteGroup.getNotes() == null || noteGroup.getNotes().size() <= 0) continue;
            noteGroup.resetViewSnapPath();
            for (int index = 0; index < noteGroup.getNotes().size(); index++) {
                noteGroup.getNotes().get(index).resetViewSnapPath();
            }
        }
    }

    public void setDefaultWidth() {
        if (noteListAdapter != null) noteListAdapter.setDefaultWidth();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The index just past the last visible row. Example: 45 first visible and 8 visible gives
        // 53, which passes a threshold of 50, so a local page loads when local notes outnumber
        // listed groups, and the threshold becomes 100.
        int i = firstVisibleItem + visibleItemCount;
        if (i > mNextMidway) {
            Log.d("Notes", "List midway scroll");
            int currentListSize = noteGroupFragment.getNoteGroupList().size();
            if(mLocalNotesCount > currentListSize) {
                fetchNotesFromLocalDB(totalItemCount);
            }
            mNextMidway += 50;
        }

        // At the end of the list, fetch more notes from the local database or else from the cloud
        if (i == totalItemCount && totalItemCount != 0 && noteGroupFragment.getPreLastOnlyForList() != i) {
            // Local notes are used up before the cloud is tried.
            if(mLocalNotesCount > noteGroupFragment.getNoteGroupList().size()) {
                fetchNotesFromLocalDB(i);
            }else {
                // The cloud is asked only after a hand scroll, when no fetch is running, the
                // fragment allows the next fetch, the list is longer than the sync limit, and the
                // fetch actually starts; only then is the loader shown.
                if (userScrolled && !noteGroupFragment.isFetching() && noteGroupFragment.isEligibleForNextFetch() && noteGroupFragment.isEligibleToFetchFromCloud() && (noteGroupFragment.getNoteGroupList().size() > CommonUtils.INSTANCE.getSyncLimit(2, 501, mContext, ((BaseActivity) activity).isInMultiWindowModeActive())) && fetchNotesFromCloud()) {
                    addLoadingView();
                }
            }
        }
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }


    @Override
    public void onHeightChangeListener(int height) {
    }

    public void resize() {
    }

    @Override
    public void onScrollStateChange(@NonNull AbsListView view, int scrollState) {
        // Snapshot regeneration is held back while the list moves, and any list update held in
        // pendingListSet is applied when the scroll state becomes idle.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            userScrolled = true;
        }
        isListScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        ImageCacheUtils.setDeferSnapRegen(isListScrolling);
        if (!isListScrolling) flushPendingListRefresh();
    }

    @Override
    public void onItemLongClicked() {

    }

    @Override
    public void onTouchListener(MotionEvent event) {

    }

    /**
     * Ignores notes with no group or group id. The list is copied first so the background loop
     * does not see changes made on the UI thread. The note is bound to the matching group instance
     * from the copy, the adapter refresh is posted to the UI thread, and onPostExecute then
     * notifies the adapter.
     */
    public void refreshItemInList(ZNote updatedNote, boolean isNeedToRemoveFromAll, boolean isNeedToAddToAll){
        if (updatedNote == null || updatedNote.getZNoteGroup() == null || updatedNote.getZNoteGroup().getId() == null)
            return;
        final List<ZNoteGroup> groupSnapshot = new ArrayList<>(noteGroupFragment.getNoteGroupList());
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                updatedNote.setShouldInvalidateCache(true);
                for (ZNoteGroup noteGroup : groupSnapshot) {
                    if (noteGroup != null && noteGroup.getId() != null && noteGroup.getId().equals(updatedNote.getZNoteGroup().getId())) {
                        updatedNote.setZNoteGroup(noteGroup);
                        break;
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noteListAdapter.refreshItem(updatedNote.getZNoteGroup(), updatedNote, noteBookId, isNeedToRemoveFromAll, isNeedToAddToAll);
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (noteListAdapter != null)
                    noteListAdapter.notifyDataSetChanged();

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Does nothing unless the flag is set and the id is not 0; otherwise the note's cached
     * snapshot is invalidated and its card redrawn, with exceptions logged.
     */
    private void updateNoteIfEncrypted(final long noteId, boolean isEncrtDecrt){
        if(!isEncrtDecrt || noteId == 0){
            return;
        }
        try {
            noteGroupFragment.setDataModified(true);
            ZNote zNote = getZNoteDataHelper().getNoteForId(noteId);
            Log.d("Encryption", "list Editnoteresultcode");
            if (zNote != null) {
                zNote.setShouldInvalidateCache(true);
                updateSingleNoteSnap(zNote);
                Log.d("Encryption", "list Editnoteresultcode isdirty true");
            }
        }catch (Exception e){
            Log.logException(e);
        }
    }

    /**
     * Posted to the calling thread's handler, so it runs after the current callback. The matching
     * note object is replaced in every group with a matching id, and the adapter is notified once
     * at the end.
     */
    private void updateSingleNoteSnap(ZNote updatedZNote) {
        Handler handler=new Handler();
        Runnable updateSnapTask=new Runnable() {
            public void run() {
                List<ZNoteGroup> list = noteListAdapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    ZNoteGroup noteGroup = list.get(i);
                    if (noteGroup.getId().equals(updatedZNote.getZNoteGroup().getId())) {
                        List<ZNote> notes = noteGroup.getNotes();
                        for (int j = 0; j < notes.size(); j++) {
                            if (notes.get(j).getId().equals(updatedZNote.getId())) {
                                notes.set(j, updatedZNote);
                                break;
                            }
                        }
                    }
                }

                noteListAdapter.notifyDataSetChanged();
            }
        };
        handler.post(updateSnapTask);
    }

    /**
     * Stores the group, note and bundle for lock result action 4. When openNote returns false,
     * another note of the same group (the first with a different id) has its card refreshed; a
     * single-note group only refreshes the empty views.
     */
    private void openSelectedNote(Bundle dataBundle) {
        mLockSelectedNoteBundle = dataBundle;
        mLockSelectedNotegroup = noteListAdapter.getGroup(mSelectedGrpPos);
        mLockSelectedNote = mLockSelectedNotegroup.getNotes().get(mSelectedChdPos + 1);
        if (!((BaseActivity) activity).openNote(mLockSelectedNote, null, "NOTE_GROUP_LIST")) {
            List<ZNote> list = mLockSelectedNotegroup.getNotes();
            if (mLockSelectedNotegroup.getNotes().size() > 1) {
                for (ZNote notes : list) {
                    if (!notes.getId().equals(mLockSelectedNote.getId())) {
                        mLockSelectedNote = notes;
                        break;
                    }
                }
                refresh(mLockSelectedNote.getId(), true, false);
            } else {
                isNoteEmpty(true);
            }
        }
    }

    /**
     * Forwards to updateSnap; the first flag becomes isRemoved and the second isAdded.
     */
    private void refresh(long noteId, boolean isUnlockedNeed, boolean isNewPasswordCard) {
        updateSnap(noteId, isUnlockedNeed, isNewPasswordCard);
    }

    /**
     * Reloads the note and redraws its card without adding or removing it; exceptions are logged.
     */
    public void refresh(ZNote znote) {
        try {
            getZNoteDataHelper().refreshNote(znote);
            noteListAdapter.refreshItem(znote.getZNoteGroup(), znote, noteBookId, false, false);
        }catch (Exception e){
            Log.logException(e);
        }
    }

    /**
     * The note is reloaded, its cache invalidated and bound to the list's own group instance with
     * the same id, so the adapter finds and redraws the right row.
     */
    private void updateSnap(long noteId, boolean isRemoved, boolean isAdded) {
        if (getZNoteDataHelper() != null) {
            ZNote updatedZNote = getZNoteDataHelper().getNoteForId(noteId);
            if (updatedZNote != null && updatedZNote.getZNoteGroup() != null && updatedZNote.getZNoteGroup().getId() != null) {
                getZNoteDataHelper().refreshNote(updatedZNote);
                updatedZNote.setShouldInvalidateCache(true);
                for (ZNoteGroup noteGroup : noteGroupFragment.getNoteGroupList()) {
                    if (noteGroup != null && noteGroup.getId() != null && noteGroup.getId().equals(updatedZNote.getZNoteGroup().getId())) {
                        updatedZNote.setZNoteGroup(noteGroup);
                        break;
                    }
                }
            }

            noteListAdapter.refreshItem(updatedZNote.getZNoteGroup(), updatedZNote, noteBookId, isRemoved, isAdded);
        }
    }

    private void setDeletedItemNull() {
        deletedNote = null;
        deletedNoteGroup = null;
    }

    @Override
    public void onMarkDirty(@NotNull Intent intent) {
    }

    /**
     * A parent id of -1 is ignored. A custom parent group gets status 2, is saved and sends 700;
     * any other parent sends 702.
     */
    @Override
    public void onUnGroup(long noteGroupId, long parentNoteGroupId, boolean customGroup, boolean isForAllNotesGroup) {
        if (parentNoteGroupId == -1) {
            return;
        }

        if (customGroup) {
            ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(parentNoteGroupId);
            if (zNoteGroup != null) {
                zNoteGroup.setConstructiveSyncStatus(2);
                getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                ((BaseActivity) activity).sendSyncCommand(700, parentNoteGroupId);
            }
        } else {
            ((BaseActivity) activity).sendSyncCommand(702, parentNoteGroupId);
        }
        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "UNGROUP");
    }

    /**
     * The selected groups are captured before the animation. When it ends, each is removed from
     * the fragment's list by id, first match only, and the callback and empty views follow. The
     * list animates in mode 3.
     */
    private void performMultiSelectMoveProcess(final ZNAnimationListener animationListener) {
        final List<ZNoteGroup> noteGroups = new ArrayList<>();
        for (int index : noteListAdapter.getMultiselectedList()) {
            ZNoteGroup noteGroup = noteListAdapter.getItem(index);

            if (noteGroup != null) {
                noteGroups.add(noteGroup);
            }
        }

        noteListView.deleteMultiSelectItem(new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                noteListView.setDefaultValuesForMultiSelect();
                for (ZNoteGroup selectedNoteGroup : noteGroups) {
                    for (ZNoteGroup listedNoteGroup : noteGroupFragment.getNoteGroupList()) {
                        if (listedNoteGroup.getId().equals(selectedNoteGroup.getId())) {
                            noteGroupFragment.getNoteGroupList().remove(listedNoteGroup);
                            break;
                        }
                    }
                }
                if (animationListener != null)
                    animationListener.onAnimationEnd();

                isNoteEmpty(false);
            }
        }, 3);
    }

    /**
     * Only plays the selection animation in mode 4 and resets selection state; the data is handled
     * elsewhere.
     */
    public void performMultiSelectGroupProcess(final ZNAnimationListener animationListener) {
        noteListView.deleteMultiSelectItem(new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                noteListView.setDefaultValuesForMultiSelect();
                if (animationListener != null)
                    animationListener.onAnimationEnd();
            }
        }, 4);
    }

    /**
     * Does nothing when nothing is selected. Public shares show the public delete alert and
     * continue with needPublicShareCheck true; private shares show a proceed alert and continue
     * with false; otherwise it continues with false.
     */
    public void deleteMultiSelectItem(final ZNAnimationListener animationListener) {

        if (noteListAdapter != null && noteListAdapter.getMultiselectedList().size() <= 0)
            return;
        if (isSharedNotesAvailableInSelectedList()) {
            noteGroupFragment.getFunctionalHelper().showDeleteAlertForPublicSharedNote(noteGroupFragment.mActivity, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    initateMultiSelectDelete(animationListener, true);
                }

                @Override
                public void onNo() {
                }
            }, true);
        } else if (getSharedNotesAvailableInSelectedList().size() > 0) {
            getSharedNotesAvailableInSelectedList();
            CustomAlert alert = new CustomAlert(activity);
            alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
            alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
            alert.setCustomMessage(activity.getResources().getString(R.string.shared_note_multiselect_trash_attempt));
            alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                @Override
                public void onPositiveBtnClicked() {
                    initateMultiSelectDelete(animationListener, false);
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
            initateMultiSelectDelete(animationListener, false);
        }
    }

    /**
     * True means the user already confirmed an alert, so a locked selection goes straight to the
     * lock screen with code 15 and an unlocked one is processed at once. False shows a confirm or
     * unlock alert first. The callback is saved for lock result 15.
     */
    private void initateMultiSelectDelete(ZNAnimationListener animationListener, boolean needPublicShareCheck) {
        if (isLockedNotesAvailableInSelectedList() && noteGroupFragment.isEligiblePrefForShowLock()) {
            if (needPublicShareCheck) {
                mMultiSelectLockAnimationListener = animationListener;
                noteGroupFragment.getAllFragInterface().onShowLockActivity(null, 15);
            } else {
                new DeleteAlert(noteGroupFragment.mActivity,
                        noteGroupFragment.mActivity.getResources().getString(R.string.unlock_msg_for_note),
                        noteGroupFragment.mActivity.getResources().getString(R.string.COM_NOTEBOOK_OK),
                        noteGroupFragment.mActivity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        mMultiSelectLockAnimationListener = animationListener;
                        noteGroupFragment.getAllFragInterface().onShowLockActivity(null, 15);
                    }

                    @Override
                    public void onNo() {

                    }

                });
            }
        } else {
            if(needPublicShareCheck){
                performMultiSelectProcess(animationListener);
            }else{
                new DeleteAlert(activity,
                        activity.getString(R.string.deleting_multiple_items_from_notebook),
                        activity.getString(R.string.COM_NOTEBOOK_OK),
                        activity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        performMultiSelectProcess(animationListener);
                    }

                    @Override
                    public void onNo() {

                    }

                });
            }

        }
    }

    /**
     * When the first selected item is a child, the action is an ungroup and the selected indexes
     * are children of one group; otherwise it is a delete of whole groups.
     */
    private void performMultiSelectProcess(final ZNAnimationListener animationListener) {
        final boolean isUngroupAction = noteListAdapter.isFirstSelectedItemIsChild();
        final List<ZNoteGroup> noteGroups = new ArrayList<>();
        for (int index : noteListAdapter.getMultiselectedList()) {
            ZNoteGroup noteGroup = noteListAdapter.getItem(index);
            if (noteGroup != null) noteGroups.add(noteGroup);
        }

        List<Long> ungroupNoteIds = new ArrayList<>();
        if (isUngroupAction){
            int grpPosition = noteListAdapter.getSelectedGroupPosition();
            if(grpPosition >= 0 && grpPosition < noteListAdapter.getItems().size()) {
                ZNoteGroup selectedGroup = noteListAdapter.getItems().get(grpPosition);
                if(selectedGroup != null && selectedGroup.getNotes() != null) {
                    for (int index : noteListAdapter.getMultiselectedList()) {
                        // Child indexes map to note index plus one, so child 0 is note 1;
                        // out-of-range indexes, null notes and repeated ids are skipped.
                        if (index + 1 < selectedGroup.getNotes().size()) {
                            ZNote selectedNote = selectedGroup.getNotes().get(index + 1);
                            if (selectedNote != null && selectedNote.getId() != null && !ungroupNoteIds.contains(selectedNote.getId()))
                                ungroupNoteIds.add(selectedNote.getId());
                        }
                    }
                }
            }
        }

        if (noteGroupFragment != null) noteGroupFragment.setLowRatingScore();
        // A delete trashes the picked groups with their notes, as the grid's multi-select delete does.
        if (!isUngroupAction) for (ZNoteGroup noteGroup : noteGroups) {
            // Groups and their notes are trashed in the database before the animation starts; the
            // loop walks a copy of each note list.
            getZNoteDataHelper().deleteNoteGroup(noteGroup);
            for (ZNote note : new ArrayList<>(noteGroup.getNotes())) new DataHelper(activity).deleteNote(note);
        }

        noteListView.deleteMultiSelectItem(new ZNAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if(noteGroupFragment != null && !noteListAdapter.isFirstSelectedItemIsChild()){
                    noteGroupFragment.setDataModified(true);
                }

                noteListView.setDefaultValuesForMultiSelect();
                // Removal from the adapter's items waits for the animation and matches groups with
                // equals.
                if (!isUngroupAction) noteListAdapter.getItems().removeAll(noteGroups);
                // The cast needs the adapter's items to be an ArrayList at runtime.
                noteGroupFragment.setNoteGroupList((ArrayList) noteListAdapter.getItems());
                if (isUngroupAction) {
                    for (Long noteId : ungroupNoteIds) {
                        // Each ungrouped note id sends 702.
                        noteGroupFragment.sendSyncCommand(702, noteId, true);
                    }
                }else{
                    for(ZNoteGroup note : noteGroups){
                        // Each deleted group is reloaded, and its view type and note count then
                        // pick the command: type 0 with notes sends 303 for the first note, type 1
                        // made with created-by 1 sends 704, and any other group with more than one
                        // note sends 704.
                        getZNoteDataHelper().refreshNoteGroup(note);
                        if(note.getCurrentViewType() == 0 && note.getNotes() != null && note.getNotes().size() > 0){
                            noteGroupFragment.sendSyncCommand(303, note.getNotes().get(0).getId(), true);
                        }else if(note.getCurrentViewType() == 1 && note.getCreatedBy() == 1){
                            Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue SupportNoteGroupList.multiSelect user group id=" + note.getId());
                            noteGroupFragment.sendSyncCommand(704, note.getId(), true);
                        }else if(note.getNotes() != null && note.getNotes().size() > 1){
                            Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue SupportNoteGroupList.multiSelect notes>1 id=" + note.getId());
                            noteGroupFragment.sendSyncCommand(704, note.getId(), true);
                        }
                    }
                }

                if (animationListener != null)
                    animationListener.onAnimationEnd();
            }
        }, !isUngroupAction ? 2 : 1);
    }

    @Override
    public void onDoubleTapItem(int touchPosition) {

    }

    /**
     * Any press on the list closes an open undo snackbar, which completes its delete.
     */
    @Override
    public void onDown() {
        hideSnackBar();
        ((NoteBookActivity) activity).hideAndChangeFocusForTitle();
    }

    /**
     * Only the target position is used. In the all-notes view the rows' first notes are reordered
     * and 922 is sent for the note now at that position; in a notebook the groups are reordered
     * and 923 is sent for that group. Dragging row 5 to row 2 sends the command for the item now
     * at 2.
     */
    @Override
    public void onReorder(int from, int join, int to, int status) {
        List<ZNote> noteList = new ArrayList<>();
        if (-1 == this.noteBookId) {
            if (noteListAdapter != null) {
                List<ZNoteGroup> items = noteListAdapter.getItems();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        ZNote noteFromGroup = items.get(i).getNotes().get(0);
                        if (noteFromGroup != null) {
                            noteList.add(noteFromGroup);
                        }
                    }
                }
            }
            getZNoteDataHelper().notesReorder(noteList, to);
            noteGroupFragment.sendSyncCommand(922, noteList.get(to).getId());
        } else if (noteListAdapter != null) {
            getZNoteDataHelper().noteGroupReOrder(noteListAdapter.getItems(), to);
            ZNoteGroup noteGroups = noteListAdapter.getItems().get(to);
            if (noteGroups != null) {
                noteGroupFragment.sendSyncCommand(923, noteGroups.getId());
            }
        }
        if (noteListAdapter != null) {
            // The fragment gets a fresh copy of the adapter's items so both agree on the new
            // order.
            noteGroupFragment.setNoteGroupList(new ArrayList<>(noteListAdapter.getItems() != null ? noteListAdapter.getItems() : new ArrayList<>()));
        }
    }

    @Override
    public void onReorderComplete(int from, int join, int to, int status) {
        if (noteGroupFragment != null) {
            noteGroupFragment.setLowRatingScore();
        }
        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "REORDER");
    }

    public AccountUtil getAccountUtils() {
        if (mAccountUtils == null) {
            mAccountUtils = new AccountUtil();
        }
        return mAccountUtils;
    }

    public boolean isGuest() {
        return getAccountUtils().isGuest();
    }

    public PaidFrameworkUtils getPaidFrameworkUtils() {
        return PaidFrameworkUtils.getInstance();
    }

    @Override
    public void showStorageLimitBottomsheet() {
        PaidUtils.showPaidFeaturesBottomSheet((BaseActivity) activity, ((BaseActivity) activity).getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
    }

    /**
     * Fetches the data helper from the application again when the field is null.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (noteDataHelper == null) {
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }

    public ZNGridView getGridView() {
        return mZNGridView;
    }

    public AnimatedExpandableListView getListView() {
        return noteListView;
    }

    public AnimatedExpandableAdapter getNoteListAdapter() {
        return noteListAdapter;
    }

    /**
     * The listener is stored so lock result action 61 can call this again with it. Does nothing
     * when nothing is selected; a locked selection first goes to the lock screen.
     */
    public void multiSelectExport(DataExportManager.DataExportListener listener) {
        dataExportListener = listener;
        if (noteListAdapter != null && noteListAdapter.getMultiselectedList().size() <= 0)
            return;
        if (isLockedNotesAvailableInSelectedList() && noteGroupFragment.isEligiblePrefForShowLock()) {
            noteGroupFragment.getAllFragInterface().onShowLockActivity(null, 61);
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.AppProgressDialogTheme, false);
            progressDialog.show();
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                String path;
                @Override
                protected Void doInBackground(Void... voids) {
                    // The zip is built on the background thread while the progress dialog shows.
                    path = getExportedZip();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    progressDialog.dismiss();
                    if (dataExportListener != null) {
                        dataExportListener.onExportFinished();
                    }
                    // After export the user chooses: yes asks for a password, no sends the plain
                    // zip by email.
                    new DeleteAlert(activity, "",
                            activity.getResources().getString(R.string.znote_password_prompt),
                            activity.getResources().getString(R.string.GENERAL_TEXT_YES),
                            activity.getResources().getString(R.string.GENERAL_TEXT_NO),
                            true,
                            new DeleteAlert.DeleteAlertListener() {
                                @Override
                                public void onYes() {
                                    presentPasswordInputDialog(path);
                                }

                                @Override
                                public void onNo() {
                                    // The last path segment is used as the attachment name, so
                                    // "/a/b/export.zip" gives "export.zip".
                                    String[] filePath = path.split(File.separator);
                                    String zipName = filePath[filePath.length - 1];
                                    ShareHelper.emailZNoteExport(activity, path, zipName);
                                }
                            });

                }
            };

            task.execute();

        }
    }

    /**
     * Selected positions index straight into the adapter's items; this runs on the AsyncTask's
     * background thread.
     */
    private String getExportedZip() {
        List<ZNoteGroup> noteGroupList = new ArrayList<>();
        for (int i : noteListAdapter.getMultiselectedList()) {
            noteGroupList.add(noteListAdapter.getItems().get(i));
        }
        return DataExportManager.Companion.exportNotegroups(noteGroupList);
    }

    private void presentPasswordInputDialog(final String zipPath) {
        new PasswordAlertDialog(activity, new PasswordAlertDialog.PasswordAlertDialogListener() {
            @Override
            public void onSetPasswordClick(String password) {
                // The zip is first packed under a temporary name ending in the current time in
                // milliseconds, then packed again with the password into the export folder name,
                // and that archive is emailed.
                String compressPath = CompressUtil.Companion.compress(zipPath, "TempExport_" + new Date().getTime());
                String folderName = StorageUtils.getExportFolderName();
                String zipPath2 = CompressUtil.Companion.compress(compressPath, folderName, password);
                ShareHelper.emailZNoteExport(activity, zipPath2, ZNELEngine.Companion.getZipFileName(folderName));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Unlock only logs and redraws, with no database change here. Lock stops when the database
     * copy is already locked; a note that this user shared gets a proceed alert, with a different
     * message when isSharedByMe with 1 holds.
     */
    private void performNoteLockedOperation(final ZNote note, boolean isUnlock){
        if(note == null)return;
        if(isUnlock){
            Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "REMOVE_LOCK");
            refreshNoteAfterLock(note);
        }else {
            if (getZNoteDataHelper().getNoteForId(note.getId()).isLocked()) return;
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            String shareMsg = activity.getResources().getString(R.string.lock_note_in_shared_notebook);
            if (privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())){
                if(privateShareDataHelper.isSharedByMe(note.getId(), 1)){
                    shareMsg = activity.getResources().getString(R.string.shared_note_lock_attempt);
                }

                CustomAlert alert = new CustomAlert(activity);
                alert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
                alert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                alert.setCustomMessage(shareMsg);
                alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        applyLock(note);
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

            }else {
                applyLock(note);
            }
        }
    }

    /**
     * Any share this user sent is removed before the note is locked. The note is then reloaded,
     * locked, the notebook's modified date updated and the note saved before sync 322.
     */
    private void applyLock(ZNote note) {
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        if(privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())){
            privateShareDataHelper.unShareSentNote(note);
        }
        getZNoteDataHelper().refreshNote(note);
        note.setLocked(true);
        getZNoteDataHelper().updateNotebookLastModifiedDate(note.getZNotebook());
        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_CARD", "ADD_LOCK");
        // Status 2 is kept; any other status becomes 21.
        if (note.getConstructiveSyncStatus() != 2) {
            note.setConstructiveSyncStatus(21);
        }
        getZNoteDataHelper().saveNote(note);
        ((BaseActivity) activity).sendSyncCommand(322, note.getId());
        refreshNoteAfterLock(note);
    }

    private void refreshNoteAfterLock(ZNote note) {
        // The changed object replaces the list's copy, and the fragment redraws locked snapshots.
        note.setDirty(true);
        replaceNoteObject(note);
        noteGroupFragment.setDataModified(true);
        noteGroupFragment.updateLockedNoteSnap(null);
    }

    private void changedLockStatus() {
        noteGroupFragment.setDataModified(true);
        noteGroupFragment.refreshAllNoteCards();
    }

    /**
     * Replaces the first group with a matching id and pushes the list to the adapter; null input
     * or a missing fragment is ignored.
     */
    public void replaceNotegroup(ZNoteGroup noteGroupObj) {
        if (noteGroupObj == null || noteGroupObj.getId() == null || noteGroupFragment == null)
            return;
        for (int i = 0; i < noteGroupFragment.getNoteGroupList().size(); i++) {
            ZNoteGroup zNoteGroup = noteGroupFragment.getNoteGroupList().get(i);
            if (zNoteGroup != null && zNoteGroup.getId().equals(noteGroupObj.getId())) {
                noteGroupFragment.getNoteGroupList().set(i, noteGroupObj);
                noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
                break;
            }
        }
    }

    /**
     * Finds the group by id, then the note by id, replaces the note object and hands the adapter's
     * list to the fragment.
     */
    private void replaceNoteObject(ZNote updatedNote) {
        List<ZNoteGroup> list = noteListAdapter.getItems();
        ZNoteGroup updateNoteGroup;
        for (int i = 0; i < list.size(); i++) {
            updateNoteGroup = list.get(i);
            if (updateNoteGroup.getId().equals(updatedNote.getZNoteGroup().getId())) {
                List<ZNote> notes = updateNoteGroup.getNotes();
                for (int j = 0; j < notes.size(); j++) {
                    if (notes.get(j).getId().equals(updatedNote.getId())) {
                        notes.set(j, updatedNote);
                        break;
                    }
                }
                break;
            }
        }
        noteGroupFragment.setNoteGroupList((ArrayList<ZNoteGroup>) list);
    }

    @Override
    public void hideMapView() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShowLockActivity(ZNoteGroup zNoteGroup, int groupPosition) {
        if (zNoteGroup == null || noteGroupFragment == null || noteGroupFragment.getAllFragInterface() == null)
            return;
        // The second parameter is used as a child position: -1 gives note 0 and 1 gives note 2.
        int mChildPosition = groupPosition == -1 ? 0 : groupPosition + 1;
        ZNote zNote = zNoteGroup.getNotes().get(mChildPosition);
        // With a new password, the lock screen with code 1 always comes first.
        if (PasswordUtil.isNewPassword()) {
            noteGroupFragment.getAllFragInterface().onShowLockActivity(zNote, 1);
        } else {
            // When a reverse action applies, the lock state is toggled through !isLocked. When no
            // lock screen is needed, isLocked is passed as the unlock flag: a locked note takes
            // the unlock path and an unlocked note gets locked.
            if (noteGroupFragment.isNeedToDoReverseAction(zNote)) {
                ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                noteGroupFragment.setLockSessionIsExpire(false);
                performNoteLockedOperation(zNote, !zNote.isLocked());
            } else if (noteGroupFragment.isNeedToShowLockActivity(zNote)) {
                noteGroupFragment.getAllFragInterface().onShowLockActivity(zNote, 1);
            } else {
                ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                noteGroupFragment.setLockSessionIsExpire(false);
                performNoteLockedOperation(zNote, zNote.isLocked());
            }
        }
    }

    @Override
    public void onSendSyncCommand(int codeSyncVariable, long id) {
        ((BaseActivity) activity).sendSyncCommand(codeSyncVariable, id);
    }

    @Override
    public void onSendSyncCommandWithAssociation(int codeSyncVariable, long id, boolean isFromSica, long assocId) {
        ((BaseActivity) activity).sendSyncCommandWithAssociation(codeSyncVariable, id, isFromSica, assocId);
    }

    /**
     * A cancelled result, or one with no data, only shows the tip snackbar when data exists. For a
     * successful result the notebook id is read again from the bundle, and screen-helper actions
     * are applied before the request code is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Bundle bundle, ZNAnimationListener animationListener) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (data != null) {
                noteGroupFragment.showTipSnackbar();
            }
            return;
        }
        noteBookId = bundle.getLong("notebookId");
        mScreenHelper = (ScreenHelper) data.getParcelableExtra("screenHelper");
        processScreenHelper();
        switch (requestCode) {
            // Result from the tablet info activity: redraw, encryption, lock changes and delete
            // use the positions stored by onInfoClick.
            case 1001: {
                noteGroupFragment.setDataModified(true);
                if (data.getBooleanExtra("needToUpdate", false)) {
                    noteGroupFragment.updateLockedNoteSnap(null);
                }
                long noteId = data.getLongExtra("noteId", 0);
                if (data.getBooleanExtra("isEncryptedOrDecrypted", false)) {
                    updateNoteIfEncrypted(noteId, true);
                }
                if (data.getBooleanExtra("lockStatus", false)) {
                    ZNote note = getZNoteDataHelper().getNoteForId(noteId);
                    note.setDirty(true);
                    replaceNoteObject(note);
                    noteGroupFragment.updateLockedNoteSnap(null);
                }
                if (data.getBooleanExtra("isDelete", false)) {
                    onDelete(mSelectedGrpPos, mSelectedChdPos, mSelectedPos);
                }
                break;
            }
            case 1002:
                processNoteGroupResult(data);
                break;
            case 1004:
                // New-note results carry the id under "noteId" here and under "id" for 1103.
                if (noteGroupFragment != null && data.getExtras() != null) {
                    addNewNote(data.getExtras().getLong("noteId", 0), animationListener);
                }
                break;
            case 1006:
                noteGroupFragment.processImageCardResult(data, requestCode, animationListener);
                break;
            case 1008:
                noteGroupFragment.processGalleryData(data, requestCode, animationListener);
                break;
            case 1014:
                // Moves: the all-notes view reloads every card; a single group removes the row at
                // grpPositionOnMoreOptions; a multi-select move animates out the selection first.
                if (data.getExtras().getBoolean("noteMoved")) {
                    if (noteBookId == -1) {
                        noteGroupFragment.refreshAllNoteCards();
                    } else if (data.getIntArrayExtra("noteGroupPositionList") == null) {
                        deleteLocalListNotes(grpPositionOnMoreOptions, -1);
                        isNoteEmpty(false);
                        noteGroupFragment.setDataModified(true);
                        refreshAdapter();
                    } else {
                        performMultiSelectMoveProcess(() -> {
                            noteGroupFragment.refreshMenu();
                            noteGroupFragment.onHomeBackPressed();
                            isNoteEmpty(false);
                            noteGroupFragment.setDataModified(true);
                            refreshAdapter();
                        });
                    }
                } else if (data.getExtras().getBoolean("noteCopied", false)) {
                    noteGroupFragment.setDataModified(true);
                    noteGroupFragment.refreshAllNoteCards();
                }
                setLocalNoteCount();
                break;
            case 1015: {
                noteGroupFragment.showTipSnackbar();
                // Merged or copied notes reload everything and return at once.
                if (data.getBooleanExtra("noteMerged", false) || data.getBooleanExtra("noteCopied", false)) {
                    noteGroupFragment.setDataModified(true);
                    noteGroupFragment.refreshAllNoteCards();
                    refreshAdapter();
                    return;
                }
                long noteId = data.getLongExtra("noteId", 0);
                if (data.getBooleanExtra("convertAsBookmark", false)
                        || data.getBooleanExtra("noteForked", false)
                        || data.getBooleanExtra("isRefreshNoteList", false)) {
                    ZNote note = getZNoteDataHelper().getNoteForId(noteId);
                    // For a bookmark, fork or list refresh, a notebook reloads the note's group,
                    // expanded, and swaps it in; the all-notes view reloads every card.
                    if (note != null && note.getNotegroupId() != null && note.getNotegroupId() > 0) {
                        if (noteBookId == -1) {
                            noteGroupFragment.refreshAllNoteCards();
                        } else {
                            ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(note.getNotegroupId());
                            noteGroup.setCollapsed(false);
                            replaceNotegroup(noteGroup);
                        }
                    }
                }
                if (data.getBooleanExtra("isUpdateSnap", false)) {
                    noteGroupFragment.updateNoteObj(getZNoteDataHelper().getNoteForId(noteId));
                    refreshAdapter();
                    return;
                }
                ScreenHelper screenHelper = (ScreenHelper) data.getParcelableExtra("screenHelper");
                mScreenHelper = screenHelper;
                // With linked-card actions, the rest of this result runs in the callback after the
                // linked cards are moved or deleted.
                if (screenHelper != null && screenHelper.getNoteActionList().size() > 0) {
                    noteListAdapter.setLinkCardResults(true);
                    processLinkedCardResults(() -> {
                        noteGroupFragment.setNoteGroupList((ArrayList) noteListAdapter.getItems());
                        isNoteEmpty(false);
                        noteGroupFragment.setDataModified(true);
                        refreshAdapter();
                        noteListAdapter.notifyDataSetChanged();
                        if (data.getBooleanExtra("lockStatus", false)) {
                            changedLockStatus();
                            if (noteId != 0 && data.getBooleanExtra("isDelete", false)) {
                                performDeleteProcess(data, noteId, true);
                            }
                        } else {
                            editedNoteCallBack(data, noteId, true);
                            updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                        }
                        isAdapterRefreshedForLinkedCards = false;
                    });
                    break;
                }
                if (data.getBooleanExtra("lockStatus", false)) {
                    changedLockStatus();
                    if (noteId != 0 && data.getBooleanExtra("isDelete", false)) {
                        performDeleteProcess(data, noteId, false);
                    }
                    break;
                }
                editedNoteCallBack(data, noteId, false);
                updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                break;
            }
            case 1016: {
                long noteId = data.getLongExtra("noteId", 0);
                // Same order as 1015 without the linked-card step: merge or refresh first, then
                // lock state, then snapshot update, then the edit callback.
                if (data.getBooleanExtra("noteMerged", false) || data.getBooleanExtra("isRefreshNoteList", false)) {
                    noteGroupFragment.setDataModified(true);
                    noteGroupFragment.refreshAllNoteCards();
                    refreshAdapter();
                    return;
                }
                if (data.getBooleanExtra("lockStatus", false)) {
                    changedLockStatus();
                    if (noteId != 0 && data.getBooleanExtra("isDelete", false)) {
                        performDeleteProcess(data, noteId, false);
                    }
                    break;
                }
                if (data.getBooleanExtra("isUpdateSnap", false)) {
                    noteGroupFragment.updateNoteObj(getZNoteDataHelper().getNoteForId(noteId));
                    refreshAdapter();
                    return;
                }
                updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
                if (noteId != 0) {
                    editedNoteCallBack(data, noteId, false);
                    break;
                }
                refreshAdapter();
                break;
            }
            case 1029: {
                long noteId = data.getLongExtra("noteId", 0);
                // Audio results check lock state first, then go to handleAudioNoteResultCode.
                if (data.getBooleanExtra("lockStatus", false)) {
                    changedLockStatus();
                    if (noteId != 0 && data.getBooleanExtra("isDelete", false)) {
                        performDeleteProcess(data, noteId, false);
                    }
                    break;
                }
                handleAudioNoteResultCode(data, animationListener);
                break;
            }
            case 1033:
                if (noteGroupFragment != null) {
                    // The sketch note is added by the fragment; the adapter gets the list and the
                    // top row animates in.
                    noteGroupFragment.addNewSketchNoteToList(data, () -> {
                        noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
                        noteListView.smoothScrollToPositionFromTop(0, 0);
                        noteListView.addItemAnimation(0, 300, animationListener);
                    });
                }
                break;
            case 1040: {
                // Lock-screen result: the action type names the action that was held back, and
                // most types replay it with positions or listeners stored when it started.
                int actionType = data.getIntExtra("actionType", -1);
                boolean isLock = data.getBooleanExtra("isLock", false);
                switch (actionType) {
                    case 1: {
                        long noteId = data.getLongExtra("id", -1);
                        if (noteId != -1) {
                            performNoteLockedOperation(getZNoteDataHelper().getNoteForId(noteId), isLock);
                        }
                        break;
                    }
                    case 2:
                        if (mInfoBottomSheet != null) {
                            mInfoBottomSheet.onUnlock();
                        }
                        noteGroupFragment.updateLockedNoteSnap(null);
                        break;
                    case 3:
                        noteGroupFragment.onShowNoteBookFragAndDeleteNoteBookBook();
                        break;
                    case 4:
                        if (mLockSelectedNoteBundle != null && mLockSelectedNotegroup != null && mLockSelectedNote != null) {
                            openSelectedNote(mLockSelectedNoteBundle);
                            noteGroupFragment.updateLockedNoteSnap(null);
                            noteGroupFragment.setDataModified(true);
                        }
                        break;
                    case 15:
                        initateMultiSelectDelete(mMultiSelectLockAnimationListener, isSharedNotesAvailableInSelectedList());
                        noteGroupFragment.updateLockedNoteSnap(null);
                        break;
                    case 16:
                        deleteNote(mSelectedGrpPos, mSelectedChdPos, mSelectedPos);
                        noteGroupFragment.updateLockedNoteSnap(null);
                        break;
                    case 17:
                        deleteProcess(mCurrentTouchPosition, mTouchedView, true, true, false);
                        noteGroupFragment.updateLockedNoteSnap(null);
                        break;
                    case 21:
                        if (noteListView.isMultiSelectEnable()) {
                            noteGroupFragment.setDataModified(true);
                            noteGroupFragment.performMultiSelectLockOperation(true);
                        } else {
                            noteGroupFragment.addLockToNoteBook();
                        }
                        break;
                    case 22:
                        if (noteListView.isMultiSelectEnable()) {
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
                        noteGroupFragment.updateLockedNoteSnap(null);
                        break;
                    case 61:
                        multiSelectExport(dataExportListener);
                        break;
                    case 71:
                        if (noteGroupFragment != null) {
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
                        long noteId = data.getLongExtra("id", -1);
                        if (noteId != -1) {
                            ZNote note = getZNoteDataHelper().getNoteForId(noteId);
                            note.setShup(data.getStringExtra("shup"));
                            noteGroupFragment.getFunctionalHelper().openPasswordCard(noteGroupFragment.mActivity, note);
                        }
                        break;
                    }
                    case 5010:
                        noteGroupFragment.moveSuggestedNote();
                        break;
                    default:
                        break;
                }
                // Runs for every action type, including unknown ones.
                noteGroupFragment.markDirtyBasedOnAction(data);
                break;
            }
            case 1048:
            case 1050:
            case 1059:
                noteGroupFragment.processFileCardResult(data, requestCode);
                break;
            case 1077:
                noteGroupFragment.processUploadImageSettingResult();
                break;
            case 1103:
                if (noteGroupFragment != null && data.getExtras() != null) {
                    addNewNote(data.getExtras().getLong("id", 0), animationListener);
                }
                break;
            default:
                break;
        }
    }

    private void processNoteGroupResult(Intent data) {
        // For a notebook shared with this user, only a group delete is handled, by fetching again
        // from the shared notebook.
        if (noteGroupFragment.isNotebookSharedWithMe()) {
            if (data.getBooleanExtra("isNotegroupDelete", false)) {
                noteGroupFragment.fetchNotesFromSharedNotebook(true, true, false);
            }
            return;
        }
        // The flags are checked independently, so several can apply to one result.
        if (data.getBooleanExtra("lockStatus", false)) {
            changedLockStatus();
        } else if (data.getBooleanExtra("isDelete", false) || data.getBooleanExtra("isUngrouped", false)
                || data.getBooleanExtra("isUpdated", false) || data.getBooleanExtra("isGroupEmpty", false)) {
            noteGroupFragment.setDataModified(true);
            if (data.getBooleanExtra("isUngrouped", false)) {
                noteGroupFragment.onUngroup();
            }
            noteGroupFragment.updateNoteGroup(data.getLongExtra("noteGroupId", -1));
            refreshAdapter();
        }
        if (data.getBooleanExtra("isNotegroupCopy", false)) {
            noteGroupFragment.setDataModified(true);
        }
        if (data.getBooleanExtra("isNotegroupMove", false)) {
            long noteGroupId = data.getLongExtra("noteGroupId", 0);
            if (noteGroupId > 0) {
                performMove(noteGroupId);
            }
        }
        if (data.getBooleanExtra("isNotegroupDelete", false)) {
            // The deleted group is marked as pending delete and the operation flag set before the
            // row goes with an undo snackbar.
            removeGridCell(false);
            deleteProcess(mCurrentTouchPosition, mTouchedView, true, true, false);
            noteGroupFragment.setLowRatingScore();
        }
        if (data.getBooleanExtra("isNotegroupDeleteFromSync", false)) {
            removeGridCell(false);
            setIsOperationProcess(false);
        }
        // A delete also runs onDelete with the stored positions, on top of the group update above.
        if (data.getBooleanExtra("isDelete", false)) {
            onDelete(mSelectedGrpPos, mSelectedChdPos, mSelectedPos);
        }
        if (data.getBooleanExtra("sketchCoverGen", false)) {
            noteGroupFragment.setNotebookCoverUpdated(true);
        }
        if (data.getBooleanExtra("isGroupEmpty", false)) {
            noteGroupFragment.refreshAllNoteCards();
        }
        if (data.getBooleanExtra("viewModeChanged", false)) {
            noteGroupFragment.changeViewModeIfNeeded();
        }
    }

    /**
     * Only action 5013 is handled here, by updating each such note; the other action codes wait
     * for processLinkedCardResults in the 1015 result.
     */
    private void processScreenHelper() {
        if (mScreenHelper != null) {
            Map<Long, Integer> noteActionList = mScreenHelper.getNoteActionList();
            if (noteActionList != null && noteActionList.size() > 0) {
                for (Map.Entry<Long, Integer> entry : noteActionList.entrySet()) {
                    if (entry.getValue() != 5013) {
                        continue;
                    }
                    ZNote note = getZNoteDataHelper().getNoteForId(entry.getKey());
                    noteGroupFragment.updateNoteObj(note);
                    noteListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A new recording prompts login, sets the location, is inserted when the filter shows it
     * (after a 200 ms delay) and sends 301. An edited note may reload all cards and then goes
     * through editedNoteCallBack.
     */
    private void handleAudioNoteResultCode(Intent data, ZNAnimationListener animationListener) {
        long noteId = data.getLongExtra("noteId", 0);
        updateNoteIfEncrypted(noteId, data.getBooleanExtra("isEncryptedOrDecrypted", false));
        if (data.getBooleanExtra("noteAudioRecord", false)) {
            ((BaseActivity) activity).showLoginOption();
            ZNote note = getZNoteDataHelper().getNoteForId(noteId);
            ((BaseActivity) activity).setLatandLong(note);
            if (noteGroupFragment != null) {
                noteGroupFragment.setLowRatingScore();
                noteGroupFragment.setDataModified(true);
                if (!noteGroupFragment.isDifferentNoteCreateInFilter(note)) {
                    noteListView.smoothScrollToPositionFromTop(0, 0);
                    // The scroll to the top happens before the delayed insert so the insert
                    // animation lands on screen.
                    addAudioNote(noteId, animationListener);
                }
            }
            ((BaseActivity) activity).sendSyncCommand(301, noteId, false);
        } else if (noteId != 0) {
            if (data.getBooleanExtra("isRefreshNoteList", false)) {
                noteGroupFragment.refreshAllNoteCards();
            }
            editedNoteCallBack(data, noteId, false);
        } else if (data.getBooleanExtra("isRefreshNoteList", false)) {
            noteGroupFragment.refreshAllNoteCards();
        }
    }

    /**
     * The position comes from the selected group's id or from mSelectedGrpPos; -1 returns. The
     * group is marked as pending delete so paging skips it, and its position is toggled in the
     * list's touch positions.
     */
    private void removeGridCell(boolean isFromGroupId) {
        int adapterPosition;
        if (isFromGroupId) {
            adapterPosition = getAdapterPositionFromGroupId();
        } else {
            adapterPosition = mSelectedGrpPos;
        }
        if (adapterPosition == -1) {
            return;
        }
        deletedNoteGroup = noteListAdapter != null ? noteListAdapter.getItem(adapterPosition) : null;
        isOperationProcess = true;
        if (noteListView != null) {
            noteListView.addOrRemoveTouchPosition(adapterPosition);
        }
    }

    /**
     * The group is removed by id from the fragment's list and its selection position toggled.
     */
    private void performMove(long noteGroupId) {
        noteGroupFragment.removeNoteGroupUsingId(noteGroupId);
        noteGroupFragment.setDataModified(true);
        if (noteListView != null) {
            noteListView.addOrRemoveTouchPosition(mSelectedGrpPos);
        }
    }

    // Handles the action codes returned for linked cards
    private void processLinkedCardResults(final ZNAnimationListener animationListener) {
        // Action 5001 redraws the note, 5003 and 5000 collect notes to move or delete, and 5002,
        // 5004 or 5008 force a full reload that skips the move and delete handling.
        boolean isAdapterRefreshed = false;
        ArrayList<Long> moveCardList = new ArrayList<>();
        ArrayList<Long> deleteCardList = new ArrayList<>();
        Map<Long, Integer> map = mScreenHelper.getNoteActionList();

        if (map != null && map.size() > 0) {
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                switch (entry.getValue()) {
                    case 5001:
                        updateParticularNote(entry.getKey(), -1);
                        break;
                    case 5002:
                    case 5004:
                    case 5008:
                        isAdapterRefreshed = true;
                        break;
                    case 5003:
                        moveCardList.add(entry.getKey());
                        break;
                    case 5000:
                        deleteCardList.add(entry.getKey());
                        break;
                    default:
                        break;
                }
            }
        }

        if (isAdapterRefreshed) {
            isAdapterRefreshedForLinkedCards = true;
            noteGroupFragment.setDataModified(true);
            noteGroupFragment.refreshAllNoteCards();
            if (animationListener != null)
                animationListener.onAnimationEnd();
        } else {
            moveOrDeleteLinkedNotes(moveCardList, deleteCardList, animationListener);
        }
    }


    /**
     * The all-notes view only looks at moves, removing rows whose first note moved. In a notebook,
     * a single-note row holding a moved or deleted note is removed. A group with several notes is
     * removed when it is trashed (for a move) or now in another notebook (for a delete); otherwise
     * it is reloaded.
     */
    private void moveOrDeleteLinkedNotes(ArrayList<Long> moveCardList, ArrayList<Long> deleteCardList, final ZNAnimationListener animationListener) {
        final ArrayList<Integer> deletePositionList = new ArrayList<>();
        List<Long> moveNoteGroupPositionList = new ArrayList<>();
        List<ZNoteGroup> noteGroupList = noteGroupFragment.getNoteGroupList();
        if (noteBookId == -1) {
            if (moveCardList.size() > 0) {

                for (int i = 0; i < noteGroupList.size(); i++) {
                    ZNote note = noteGroupList.get(i).getNotes().get(0);
                    if (note != null && moveCardList.contains(note.getId())) {
                        deletePositionList.add(i);
                    }
                }
            }
        } else {
            for (long noteId : moveCardList) {
                for (int i = 0; i < noteGroupList.size(); i++) {
                    // Each note id reads the note ids of every group from the database, so the
                    // lookups grow with notes times groups.
                    List<Long> currentNoteIds = getZNoteDataHelper().getNoteIdsInGroup(noteGroupList.get(i));
                    if (currentNoteIds.size() == 1) {
                        if (currentNoteIds.contains(noteId))
                            deletePositionList.add(i);
                    } else if (currentNoteIds.contains(noteId)) {
                        ZNoteGroup currentNoteGroup = getZNoteDataHelper().getNoteGroupForId(noteGroupList.get(i).getId());
                        if (currentNoteGroup.getTrashed())
                            deletePositionList.add(i);
                        else
                            moveNoteGroupPositionList.add(currentNoteGroup.getId());
                    }
                }
            }

            if (noteBookId != -1) {
                for (long noteId : deleteCardList) {
                    for (int i = 0; i < noteGroupList.size(); i++) {
                        List<Long> currentNoteIds = getZNoteDataHelper().getNoteIdsInGroup(noteGroupList.get(i));
                        if (currentNoteIds.size() == 1) {
                            if (currentNoteIds.contains(noteId))
                                deletePositionList.add(i);
                        } else if (currentNoteIds.contains(noteId)) {
                            ZNoteGroup currentNoteGroup = getZNoteDataHelper().getNoteGroupForId(noteGroupList.get(i).getId());
                            if (currentNoteGroup.getNotebookId() != noteBookId)
                                deletePositionList.add(i);
                            else
                                moveNoteGroupPositionList.add(currentNoteGroup.getId());
                        }
                    }
                }
            }
        }

        if (moveNoteGroupPositionList.size() > 0) {

            for (Long noteGroupId : moveNoteGroupPositionList) {
                noteGroupFragment.updateNoteGroup(noteGroupId);
            }
            // Reloaded groups require a new adapter before the removal animation.
            getAndSetAdapter();
        }

        if (deletePositionList.size() > 0) {
            // The callback runs when the rows finish animating out, or at once when there is
            // nothing to remove.
            noteListView.deleteMultipleLinkedCards(deletePositionList, animationListener);

        } else {
            if (animationListener != null)
                animationListener.onAnimationEnd();
        }

    }

    /**
     * Applies the list at once even mid-scroll, and runs the empty views, local count and list
     * features again.
     */
    public void refreshAdapter() {
        isNoteEmpty(true);
        applyNoteGroupListToAdapter(false);
        setLocalNoteCount();
        setListViewFeatures();
    }

    public void refreshSyncStatus() {
        if (noteListAdapter != null) {
            noteListAdapter.refreshSyncStatus();
        }
    }

    /**
     * Only patch fetches wait for the scroll to stop.
     */
    private void applyNoteGroupListToAdapter(boolean fromPatchFetch) {
        if (noteListAdapter == null) {
            return;
        }
        if (fromPatchFetch && isListScrolling) {
            pendingListSet = true;
            return;
        }
        noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
    }

    /**
     * Set by local paging, patch fetches and refreshAdapterDeferred; flushPendingListRefresh
     * clears it when the scroll state becomes idle.
     */
    private boolean pendingListSet = false;

    /**
     * A deferred call later only pushes the list and recounts; empty views and list features are
     * not run again.
     */
    public void refreshAdapterDeferred() {
        if (isListScrolling) {
            pendingListSet = true;
            return;
        }
        refreshAdapter();
    }

    private void flushPendingListRefresh() {
        if (!pendingListSet || noteListAdapter == null) return;
        pendingListSet = false;
        noteListAdapter.setItems(noteGroupFragment.getNoteGroupList());
        setLocalNoteCount();
    }

    /**
     * Renames inline at the position from the more-options menu.
     */
    private void onEditNoteGroupTitle() {
        noteListAdapter.setHasMoreOptionChoose(true);
        noteListAdapter.renameGroup(grpPositionOnMoreOptions);
    }

    @Override
    public void showAppLockActivity() {
        // Request code 1040 sends the result through the lock-action switch in onActivityResult.
        noteGroupFragment.showAppLockActivityForResult(activity, 1040, null, 2);
    }
}
