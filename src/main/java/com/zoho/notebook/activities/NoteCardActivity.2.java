package com.zoho.notebook.activities;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.tags.TagsInfoBottomSheet;
import com.zoho.notebook.tags.TagsInfoView;
import com.zoho.notebook.utils.DragAndDropExtensionKt;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.List;
import java.util.Objects;
import org.jetbrains.annotations.Nullable;

public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener,
        RatingListener,
        NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    public NoteGroupGridAdapter noteCardGridAdapter;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    public ZNoteGroup noteGroup;
    private ZNote mLockSelectedNote;
    private int mLockedNoteSelectedPos = -1;
    public boolean mLockStatus = false;
    private boolean isUngrouped = false;
    private boolean isGroupMoved = false;
    private boolean isGroupCopied = false;
    private boolean isMoreOptionMove = false;
    private boolean isGroupDelete = false;
    boolean isDataChanged = false;
    boolean mFirstTimeProcess = true;
    private boolean isNoteDeleted = false;
    private boolean isNotebookCoverGen = false;
    private boolean isCollapseAnimation = true;
    private boolean isGroupDeleteFromSync = false;
    private boolean isBottomBarReordered = false;
    public boolean isFetching = false;
    public int mViewMode = 0;
    boolean areOptionsVisible = false;
    boolean isViewModeChanged = false;
    public long mNoteBookId = -1;
    private int mSelectedPosition = -1;
    public List<ZNoteGroup> noteCardList;
    public ZNGridView gridView;
    public AnimatedExpandableListView animatedExpandableListView;
    private BroadcastReceiver darkThemeBroadcastReceiver = null;
    /*Private shared*/
    private PrivateShareDataHelper mPrivateShareDataHelper = null;
    private boolean isNotegroupOrParentShared = false;
    private boolean isOpenedFromGroup = false;
    private SnapshotUtil mSnapshotUtil = null;
    public PaidFrameworkUtils mPaidFrameworkUtils = PaidFrameworkUtils.getInstance();
    int iconColor = !ThemeUtils.isDarkMode() ? Color.BLACK : Color.WHITE;
    public FilterModel mFilterModel = new FilterModel();
    private NoteCardInfoBottomSheet mInfoBottomSheet;
    public TagsInfoBottomSheet mTagsBottomSheet = new TagsInfoBottomSheet();
    private final TagsInfoView.TagsInfoListener mTagsInfoListener = new TagsInfoView.TagsInfoListener() {
        @Override
        public void onChooseTags(int associationAction, boolean isLocked) {

        }

        @Override
        public void associateTagWithMultiSelectedNotes(long tagId) {
            List<Integer> selectedPositions = getSelectedPositions();
            List<ZNoteGroup> adapterItems = getAdapterItems();
            if (selectedPositions != null && !selectedPositions.isEmpty()) {
                // Selected positions are turned into note ids; nothing is stored or synced if no
                // ids result.
                List<Long> multiSelectedNoteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(adapterItems, selectedPositions);
                if (!multiSelectedNoteIds.isEmpty()) {
                    getZNoteDataHelper().associateTagWithNotes(tagId, multiSelectedNoteIds, false);
                    // A single 10006 command carries the tag id for the whole batch of associated
                    // notes.
                    sendSyncCommand(10006, tagId);
                }
            }
        }

        @Override
        public void onDismiss(boolean isActionTaken) {

        }

        @Override
        public void dissociateTagFromMultiSelectedNotes(long tagId) {
            List<Integer> selectedPositions = getSelectedPositions();
            List<ZNoteGroup> adapterItems = getAdapterItems();
            if (selectedPositions != null && !selectedPositions.isEmpty()) {
                List<Long> multiSelectedNoteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(adapterItems, selectedPositions);
                if (!multiSelectedNoteIds.isEmpty()) {
                    // Dissociation is done note by note, each with its own 331 command carrying
                    // the note and tag ids.
                    for (Long noteId : multiSelectedNoteIds) {
                        getZNoteDataHelper().dissociateTagFromNote(tagId, noteId);
                        sendSyncCommandForTag(331, noteId, tagId);
                    }
                }
            }
        }

        @Override
        public void onSendSyncCommand(int command, long id) {
            sendSyncCommand(command, id);
        }

        @Override
        public void onSendSyncCommandWithAssociation(int command, long parentId, boolean isFromLock, long tagId) {

        }

        @Override
        public void onPremiumBadgeTap(int premiumFeatureType, @Nullable Object cbk) {

        }
    };
    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setLockSessionIsExpired();
        }
    };

    private BroadcastReceiver audioHeadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAudioNoteResultCode(intent);
        }
    };

    private boolean isGroupEmpty = false;
    private CloudAdapter cloudAdapter = new CloudAdapter() {
        @Override
        public void checkIfGroupIsEmpty() {
            super.checkIfGroupIsEmpty();
            // The flag is set after the base check runs, so isGroupEmpty reports that the check
            // was reached.
            isGroupEmpty = true;
        }
    };

    private NoteCardGridViewListener mNoteCardListener = new NoteCardGridViewListener() {
        @Override
        public void onTipHide() {
            collapseBottomBar(null);
        }

        @Override
        public void onShowLockActivity(int position) {
            if (noteCardGridAdapter != null && position < noteCardGridAdapter.getCount()) {
                ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
                // Only the first note of a card is locked or unlocked; a card with no id or no
                // notes is ignored.
                if (zNoteGroup != null && zNoteGroup.getId() != null && zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    // With a new-style password the lock screen is always shown first, and the
                    // result comes back under request code 1040 with mode 1.
                    if (PasswordUtil.isNewPassword()) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                    } else {
                        // Otherwise the lock state is flipped directly when a reverse action
                        // applies, or the lock screen is shown when needed; the session is expired
                        // afterwards without a callback.
                        if (isNeedToDoReverseAction(zNote)) {
                            // Any notification of type 1 for the note is cancelled before its lock
                            // state changes.
                            ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                            performNoteLockedOperation(zNote, !zNote.isLocked());
                            setLockSessionIsExpireWithoutCallBack();
                        } else if (getUiOpenUtil().isNeedToShowLockActivity(zNote)) {
                            getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                        } else {
                            ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                            performNoteLockedOperation(zNote, zNote.isLocked());
                            setLockSessionIsExpireWithoutCallBack();
                        }
                    }
                }
            }
        }

        @Override
        public void onTap(int pos, Bundle bundle) {
            // Taps past the end of noteCardList are ignored, guarding against a stale position
            // after the list shrank.
            if (pos < noteCardList.size()) {
                handleOnTap(pos, bundle);
            }
        }

        @Override
        public void onDoubleTap(int pos) {

        }

        @Override
        public void onFavourite(int position) {
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    // Favourite is a toggle; the note is marked for patch update before saving so
                    // sync sends it as a partial change, then the snapshot is redrawn and command
                    // 322 is queued.
                    zNote.setFavorite(!zNote.getFavorite());
                    getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(zNote);
                    getZNoteDataHelper().saveNote(zNote);
                    updateSingleNoteSnap(zNote);
                    sendSyncCommand(322, zNote.getId());
                }
            }

        }

        @Override
        public void onDelete(int position) {

            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH", "IS_GROUP");
                    PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
                    final ZNote zNote = zNoteGroup.getNotes().get(0);
                    // A publicly shared note always goes through its own delete alert and returns,
                    // so the shared-by-me prompt below is never shown for it.
                    if (getZNoteDataHelper().isPublicSharedNote(zNote.getId())) {
                        getFunctionalHelper().showDeleteAlertForPublicSharedNote(NoteCardActivity.this, new DeleteAlert.DeleteAlertListener() {
                            @Override
                            public void onYes() {
                                onDeleteNoteFromSwipe(position, zNote);
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                        return;
                    }
                    // Notes shared by this user, or within a parent shared by this user, need
                    // confirmation before trashing; others are trashed at once.
                    if (helper.isNoteOrParentSharedByMe(zNote.getId())) {
                        CustomAlert alert = new CustomAlert(NoteCardActivity.this);
                        alert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                        alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        alert.setCustomMessage(getResources().getString(R.string.shared_note_trash_attempt));
                        alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                onDeleteNoteFromSwipe(position, zNote);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeBtnClicked() {

                            }
                        });
                        alert.showAlertDialog(NoteCardActivity.this);
                    } else {
                        onDeleteNoteFromSwipe(position, zNote);
                    }
                }
            }
        }

        @Override
        public void onMoreOptions(int position) {
            if (noteCardGridAdapter != null && position < noteCardGridAdapter.getCount()) {
                ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
                showMoreOptions(position, zNoteGroup);
            }
        }

        @Override
        public void onGroupCollapse() {
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "COLLAPSE", "PINCH_ACTION");
            finish();
        }

        @Override
        public void onInfoClick(int position) {
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    // The note and position are remembered so the info sheet can be shown after
                    // the lock screen returns with mode 2.
                    mLockSelectedNote = zNote;
                    mLockedNoteSelectedPos = position;
                    if (getUiOpenUtil().isNeedToShowLockActivity(zNote)) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this,
                                1040, mLockSelectedNote, 2);
                    } else {
                        showInfoActivity();
                    }
                }
            }
        }

        @Override
        public void onReachedLastItem() {
            // Paging only happens for groups shared with this user; for other groups reaching the
            // end does nothing.
            if (noteGroup != null && getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                fetchNotesFromSharedNotegroup(false);
            }
        }

        @Override
        public void onMultiSelectStart(int position) {
            if (position != -1) {
                // In multi-window mode without multi-select active, a long press starts a drag to
                // other apps instead; only single-note cards whose note id is not 0 can be
                // dragged.
                if (!gridView.isMultiSelectEnable() && isInMultiWindowModeActive()) {
                    ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
                    if (zNoteGroup != null && zNoteGroup.getId() != null) {
                        if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() == 1) {
                            ZNote zNote = zNoteGroup.getNotes().get(0);
                            if (zNote.getId().longValue() != 0L) {
                                DragAndDropExtensionKt.dropNoteToOtherApps(zNote, gridView.findViewByPosition(position));
                            }
                        }
                    }
                } else {
                    // Entering multi-select also selects the pressed item through handleOnTap,
                    // then hides the keyboard and moves focus to the grid.
                    gridView.setMultiSelectStauts(true);
                    refreshMenu();
                    handleOnTap(position, null);
                    KeyBoardUtil.hideSoftKeyboard(NoteBookApplication.getContext(), gridView);
                    gridView.requestFocus();
                }
            }
        }

        @Override
        public void onReorderComplete(int index, int itemPosition) {
            Analytics.INSTANCE.logEvent(ZAEvents.REORDER.REORDER_INSIDE_COLLECTIONS);
            List<ZNoteGroup> noteGroupList = ((NoteGroupGridAdapter) gridView.getAdapter()).getNoteGroupList();
            getNoteDataHelper().noteGroupReOrderInsideCollection(noteGroupList,
                    itemPosition, noteGroup.getId());

            ZNoteGroup zNoteGroup = noteGroupList.get(itemPosition);
            // Reordering sends 925 with the note id when the moved item is this group holding one
            // note, otherwise 926 with the group id; the list is read after
            // noteGroupReOrderInsideCollection has run.
            if (Objects.equals(zNoteGroup.getId(), noteGroup.getId()) && zNoteGroup.getNotes().size() == 1) {
                sendSyncCommand(925, ((NoteGroupGridAdapter) gridView.getAdapter()).getNoteGroupList().get(itemPosition).getNotes().get(0).getId());
            } else {
                sendSyncCommand(926, ((NoteGroupGridAdapter) gridView.getAdapter()).getNoteGroupList().get(itemPosition).getId());
            }
            refreshAllNoteCards();
        }

        @Override
        public void onReorder(int index, int itemPosition) {
            // Only marks the data changed and moves the adapter item; persisting and sync wait for
            // onReorderComplete.
            isDataChanged = true;
            ((NoteGroupGridAdapter) gridView.getAdapter()).reorderItems(index, itemPosition);
        }

        @Override
        public void onMultiSelectGroup(@Nullable Object objects) {
            if (objects instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) objects;
                // A group without a remote id was never synced, so it is marked status 2 and sent
                // as command 700; a synced one gets status 22 and command 712.
                if (TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                    zNoteGroup.setConstructiveSyncStatus(2);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(700, zNoteGroup.getId());
                } else {
                    zNoteGroup.setConstructiveSyncStatus(22);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(712, zNoteGroup.getId());
                }
            }
        }

        @Override
        public void onMultiSelectUngroup(Object objects) {
            dispatchMultiSelectUngroupSync(objects);
        }

        @Override
        public void onMultiSelectDelete(Object objects) {
            if (objects instanceof ZNoteGroup) {
                dispatchMultiSelectDeleteSync(objects);
                // The deleted group is taken out of noteCardList after its sync command is
                // dispatched.
                noteCardList.remove(objects);
            }
        }
    };

    private NoteCardListListener mNoteCardListListener = new NoteCardListListener() {
        @Override
        public void onShowLockActivity(ZNoteGroup note, final int position) {
            if (note != null && note.getId() != null && note.getNotes() != null && note.getNotes().size() > 0) {
                final ZNote zNote = note.getNotes().get(0);
                if (PasswordUtil.isNewPassword()) {
                    getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                } else {
                    if (isNeedToDoReverseAction(zNote)) {
                        ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                        performNoteLockedOperation(zNote, !zNote.isLocked());
                        setLockSessionIsExpireWithoutCallBack();
                    } else if (getUiOpenUtil().isNeedToShowLockActivity(zNote)) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this, 1040, zNote, 1);
                    } else {
                        ZReminderUtils.INSTANCE.cancelNotification(1, zNote.getId());
                        performNoteLockedOperation(zNote, zNote.isLocked());
                        setLockSessionIsExpireWithoutCallBack();
                    }
                }
                // Unlike the grid listener, the list view refreshes its notes after every lock
                // action, including when only the lock screen was shown.
                refreshNotes();
            }

        }

        @Override
        public void onTipHide() {
            collapseBottomBar(null);
        }

        @Override
        public void onTap(int pos, int groupPosition, int childPosition, @org.jetbrains.annotations.Nullable Bundle bundle) {
            if (pos < noteCardList.size()) {
                handleOnTap(pos, bundle);
            }
        }

        @Override
        public void onDoubleTapItem(int position) {

        }

        @Override
        public void onDown() {

        }

        @Override
        public void onJoin(Bundle bundle) {

        }

        @Override
        public void onMoreOptions(int position, @org.jetbrains.annotations.Nullable View itemview) {
            // Positions outside the adapter's items are ignored.
            if (animatedExpandableAdapter != null && position < animatedExpandableAdapter.getItems().size()) {
                ZNoteGroup zNoteGroup = animatedExpandableAdapter.getItem(position);
                showMoreOptions(position, zNoteGroup);
            }
        }

        @Override
        public void onItemLongClicked() {

        }

        @Override
        public void onMultiSelectGroup(@Nullable Object objects) {
            if (objects instanceof ZNoteGroup) {
                ZNoteGroup zNoteGroup = (ZNoteGroup) objects;
                if (TextUtils.isEmpty(zNoteGroup.getRemoteId())) {
                    zNoteGroup.setConstructiveSyncStatus(2);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(700, zNoteGroup.getId());
                } else {
                    zNoteGroup.setConstructiveSyncStatus(22);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(712, zNoteGroup.getId());
                }
            }
        }

        @Override
        public void onUnGroup(long groupId, long noteId, boolean hasLastNote, boolean isGroupToBeMoved) {
        }

        @Override
        public void onMultiSelectStart(int position) {

            if (position != -1) {
                if (!animatedExpandableListView.isMultiSelectEnable() && isInMultiWindowModeActive()) {
                    int groupId = animatedExpandableListView.getGroupPosition(position);
                    int childPos = animatedExpandableListView.getChildPosition(position);
                    ZNoteGroup zNoteGroup = animatedExpandableAdapter.getGroup(groupId);
                    // In the multi-window drag branch the note is taken at childPos + 1, so the
                    // first note of a group is never the one dragged from a child row; a child
                    // index at the last note would index past the list.
                    ZNote zNote = zNoteGroup.getNotes().get(childPos + 1);
                    DragAndDropExtensionKt.dropNoteToOtherApps(zNote, animatedExpandableListView.findViewByPosition(position));
                } else {
                    animatedExpandableListView.setMultiSelectStauts(true);
                    int groupId = animatedExpandableListView.getGroupPosition(position);
                    int childPos = animatedExpandableListView.getChildPosition(position);
                    onTap(position, groupId, childPos, null);
                }
            }
        }

        @Override
        public void onShare(int position) {

        }

        @Override
        public void onDelete(int groupPosition, int childPosition, int index) {
            // Any open info sheet is dismissed before deleting so it cannot keep showing the
            // removed note.
            if (mInfoBottomSheet != null) {
                mInfoBottomSheet.dismiss();
            }
            // The item is looked up by the flat index, not by the group and child positions.
            ZNoteGroup zNoteGroup = animatedExpandableAdapter.getItem(index);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH", "IS_GROUP");
                    PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
                    final ZNote zNote = zNoteGroup.getNotes().get(0);
                    if (getZNoteDataHelper().isPublicSharedNote(zNote.getId())) {
                        getFunctionalHelper().showDeleteAlertForPublicSharedNote(NoteCardActivity.this, new DeleteAlert.DeleteAlertListener() {
                            @Override
                            public void onYes() {
                                onDeleteNoteFromSwipe(index, zNote);
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                        return;
                    }
                    if (helper.isNoteOrParentSharedByMe(zNote.getId())) {
                        CustomAlert alert = new CustomAlert(NoteCardActivity.this);
                        alert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                        alert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        alert.setCustomMessage(getResources().getString(R.string.shared_note_trash_attempt));
                        alert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                onDeleteNoteFromSwipe(index, zNote);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeBtnClicked() {

                            }
                        });
                        alert.showAlertDialog(NoteCardActivity.this);
                    } else {
                        onDeleteNoteFromSwipe(index, zNote);
                    }
                }
            }
        }

        @Override
        public void onFavourite(ZNoteGroup noteGroup, int position) {
            if (noteGroup != null && noteGroup.getId() != null) {
                if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 0) {
                    ZNote zNote = noteGroup.getNotes().get(0);
                    zNote.setFavorite(!zNote.getFavorite());
                    getZNoteDataHelper().setConstructiveStatusAsPatchUpdate(zNote);
                    getZNoteDataHelper().saveNote(zNote);
                    updateSingleNoteSnap(zNote);
                    // The list view refreshes its notes right after the favourite toggle, before
                    // the sync command is sent.
                    refreshNotes();
                    sendSyncCommand(322, zNote.getId());
                }
            }
        }

        @Override
        public void onInfoClick(ZNoteGroup noteGroup, int groupPosition, int childPosition, int index) {
            ZNoteGroup zNoteGroup = animatedExpandableAdapter.getItem(index);
            if (zNoteGroup != null && zNoteGroup.getId() != null) {
                if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                    ZNote zNote = zNoteGroup.getNotes().get(0);
                    mLockSelectedNote = zNote;
                    mLockedNoteSelectedPos = index;
                    if (getUiOpenUtil().isNeedToShowLockActivity(mLockSelectedNote)) {
                        getUiOpenUtil().showAppLockActivityForResult(NoteCardActivity.this,
                                1040, mLockSelectedNote, 2);
                    } else {
                        showInfoActivity();
                    }
                }
            }
        }

        @Override
        public void onTouchListener(MotionEvent motionEvent) {

        }

        @Override
        public void onScroll(@NonNull AbsListView absListView, int i, int i1, int i2) {
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrollStateChange(@NonNull AbsListView absListView, int scrollState) {
        }

        @Override
        public void onRefresh() {
            mFirstTimeProcess = true;
        }

        @Override
        public void onReorderComplete(int fromGroupPos, int fromChildPos, int toGroupPos, int toChildPos) {
            Analytics.INSTANCE.logEvent(ZAEvents.REORDER.REORDER_INSIDE_COLLECTIONS);
            List<ZNoteGroup> noteGroupList = animatedExpandableAdapter.getItems();
            getNoteDataHelper().noteGroupReOrderInsideCollection(animatedExpandableAdapter.getItems(),
                    toGroupPos, noteGroup.getId());
            ZNoteGroup zNoteGroup = noteGroupList.get(toGroupPos);
            // Same rule as the grid view: a one-note item of this group syncs by note id (925),
            // anything else by group id (926). Unlike the grid path, no refresh of all cards
            // follows here.
            if (Objects.equals(zNoteGroup.getId(), noteGroup.getId()) && zNoteGroup.getNotes().size() == 1) {
                sendSyncCommand(925, animatedExpandableAdapter.getItems().get(toGroupPos).getNotes().get(0).getId());
            } else {
                sendSyncCommand(926, animatedExpandableAdapter.getItems().get(toGroupPos).getId());
            }
        }

        @Override
        public void onReorder(int fromI, int fromJ, int toI, int toJ) {
            isDataChanged = true;
        }

        @Override
        public void onDragEnded() {

        }

        @Override
        public void onMultiTouchOccur(int position, boolean actionStatus, float rawX, float rawY) {
            try {
                // Touches arriving while an expand or collapse animation is still running are
                // dropped, so a second gesture cannot restart the setup midway.
                if (animatedExpandableAdapter.isAnimationPlaying()) {
                    return;
                }
                // mFirstTimeProcess gates the one-time setup of a pinch: the first multi-touch
                // event fixes the group, direction and heights, and every later event of the same
                // gesture only moves the fold. It is reset to true by onMultiTouchRelease and
                // onRefresh, so a new gesture starts fresh.
                if (mFirstTimeProcess) {
                    /*Make automatic anim to false*/
                    mFirstTimeProcess = false;
                    animatedExpandableAdapter.setAutomaticAnim(false);

                    /*Set group position*/
                    animatedExpandableAdapter.setGroupPosition(position);
                    animatedExpandableAdapter.setListView(animatedExpandableListView);
                    animatedExpandableAdapter.setGroupExpanOrCollapseStatus(animatedExpandableListView.isGroupExpanded(position));
                    int childCount = animatedExpandableAdapter.getChildrenCount(position);
                    int displayChildCount = animatedExpandableAdapter.calcDisplayChildCount(childCount);

                    // The current expanded state picks the direction: an expanded group is
                    // collapsed, a collapsed one is prepared for expanding.
                    if (animatedExpandableListView.isGroupExpanded(position)) {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "COLLAPSE", "PINCH_ACTION");
                        animatedExpandableListView.setTranslation(0);
                        animatedExpandableAdapter.setFoldingTranslation(0);
                        // Heights scale with the visible child count; for example three displayed
                        // children give a container of three times mDefaultHeight.
                        animatedExpandableAdapter.setFolderViewContainerHeight(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount);
                        getZNoteDataHelper().refreshNoteGroup(animatedExpandableAdapter.getItems().get(position));
                        // The collapsed flag is set on the adapter item after the group is
                        // refreshed from the data helper, so the refresh cannot overwrite it.
                        animatedExpandableAdapter.getItems().get(position).setCollapsed(Boolean.TRUE);
                        animatedExpandableListView.collapseGroup(position);
                    } else {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP_LIST", "NOTE_GROUP", "EXPAND", "PINCH_ACTION");
                        animatedExpandableListView.setHeight(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount);
                        // Expanding starts with the list shifted up by the full fold height and
                        // the container almost closed, so following touches in updateFold open it
                        // from zero.
                        animatedExpandableListView.setTranslation(-(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount));
                        animatedExpandableAdapter.setFoldingTranslation(AnimatedExpandableAdapter.mDefaultHeight * displayChildCount);
                        animatedExpandableAdapter.setFolderViewContainerHeight(10);
                        animatedExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    animatedExpandableListView.updateFold(rawX, rawY);
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        @Override
        public void onMultiTouchStart() {
        }

        @Override
        public void onMultiTouchRelease(int groupPos, boolean expNclapStatus) {
            // Reset before the adapter acts so the next pinch runs its setup again even if the
            // release action throws.
            mFirstTimeProcess = true;
            animatedExpandableAdapter.onMultiTouchReleaseAction(groupPos, expNclapStatus);
        }

        @Override
        public void onMultiTouchEnd() {
        }

        @Override
        public void showStorageLimitBottomsheet() {
        }

        @Override
        public void onHeightChangeListener(int mViewHeight) {

        }
    };
}
