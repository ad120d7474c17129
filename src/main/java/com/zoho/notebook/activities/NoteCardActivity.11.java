package com.zoho.notebook.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.fragments.NotesFragment;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.Const;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.AnalyticsActions;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.tags.TagsInfoActivity;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.PanelUtils;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class  NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener,
        RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    private CustomTextView mSelectionView;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public AnimatedExpandableListView animatedExpandableListView;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    public ZNGridView gridView;
    public ZNoteGroup noteGroup;
    private Snackbar snackbar;
    private int mNumberOfColumns;
    private ZNote mLockSelectedNote;

    boolean isDataChanged;
    public MenuItem mAddLockOption;
    public MenuItem mRemoveLockOption;

    private NonAdapterTitleTextView mTitle;
    public MenuItem mActionSearch;
    private BroadcastReceiver mLockSessionBroadCast;
    public ZNoteGroup deletedNoteGroup;
    private int deletedPosition;
    public List<ZNoteGroup> noteCardList;
    private CoordinatorLayout coordinatorLayout;

    private boolean isNotegroupOrParentShared;
    public FilterModel mFilterModel;

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The column count is read again because multi-window mode changes the usable width; only
        // grid mode (500) uses columns, so list mode needs no change.
        mNumberOfColumns = DisplayUtils.getColumnCount(this, isInMultiWindowModeActive());
        if(mViewMode == 500){
            gridView.setNumColumns(mNumberOfColumns);
            setVerticalSpacing();
            noteCardGridAdapter.setColumnCount(mNumberOfColumns);
            // The adapter recalculates cell size from the new column count so cards fill the new
            // width.
            noteCardGridAdapter.setHeightAndWidth(true);
        }
    }

    FloatingActionButton mNewNoteFAB;
    // 500 is the grid view mode; any other value is the list view
    public int mViewMode;

    private View mBottomBarShadowView;

    @Override
    public void onOpenTags(@NotNull Bundle args) {
        Intent intent = new Intent(this, TagsInfoActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 1074);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu action runs only after the bottom bar has collapsed, so the switch executes
        // in the callback, not at once; super still receives the item right away and its return
        // value is what the menu sees.
        collapseBottomBar(() -> {
            switch (item.getItemId()) {
                case R.id.menu_add_lock:
                    if(animatedExpandableListView != null) {
                        addLock(animatedExpandableAdapter.getMultiSelectedNoteList());
                    } else if(gridView != null) {
                        addLock(noteCardGridAdapter.getMultiSelectedGroupNoteList());
                    }
                    break;
                case R.id.menu_remove_lock:
                    if(animatedExpandableListView != null) {
                        removeLock(animatedExpandableAdapter.getMultiSelectedNoteList());
                    } else if(gridView != null) {
                        removeLock(noteCardGridAdapter.getMultiSelectedGroupNoteList());
                    }
                    break;
                case R.id.action_add_new_note:
                    onFABClick();
                    break;
                case R.id.action_deselect_all:
                    showHideDeselectCaption();
                    break;
                case R.id.action_search:
                    Intent searchIntent = new Intent(NoteCardActivity.this, SearchActivity.class);
                    searchIntent.putExtra("from", 2);
                    startActivityForResult(searchIntent, Const.REQUEST_FOR_SEARCH);
                    break;
                case R.id.menu_item_filter:
                    openFilterAdapter(false);
                    break;
                case R.id.menu_item_filter_clear:
                    openFilterAdapter(true);
                    break;
                case R.id.action_delete_note:
                    moveOrDeleteNotes();
                    break;
                case R.id.action_item_move_notebook:
                    moveOrDeleteNotes();
                    notifyDataChanged();
                    break;
                case R.id.action_star_selected:
                    starNotes(1);
                    break;
                case R.id.action_unstar_selected:
                    starNotes(0);
                    break;
                case R.id.action_replace_note_color:
                    replaceNoteColor();
                    break;
                case R.id.action_reminder_note:
                    addReminder();
                    break;
                case R.id.action_multi_select:
                    if(noteGroup != null) {
                        showBottomBar();
                        if(mViewMode == 500) {
                            gridView.setMultiSelectStauts(true);
                        } else {
                            animatedExpandableListView.setMultiSelectStauts(true);
                        }
                    }
                    break;
                case R.id.action_view_list:
                    rearrangeItemView(NotesFragment.VIEW_MODE_LIST);
                    break;
                case R.id.action_view_grid:
                    rearrangeItemView(500);
                    break;
                case R.id.menu_item_select_all:
                    List<ZNoteGroup> noteGroups = null;
                    if(mViewMode == NotesFragment.VIEW_MODE_LIST) {
                        // Select all turns into deselect all once every item is selected; the
                        // caption is then chosen by comparing with noteCardList, so items hidden
                        // by a filter keep the caption on select all.
                        if(animatedExpandableAdapter.getMultiselectedList().size() != animatedExpandableAdapter.getItems().size()) {
                            animatedExpandableAdapter.selectAllMultiSelectList();
                            noteGroups = animatedExpandableAdapter.getItems();
                        } else {
                            if(animatedExpandableAdapter.getMultiSelectedNoteList() != null) {
                                animatedExpandableAdapter.getMultiSelectedNoteList().clear();
                            }
                            animatedExpandableAdapter.getMultiselectedList().clear();
                            showSelectAllCaption();
                        }
                        if(noteGroups != null) {
                            animatedExpandableAdapter.notifyDataSetChanged();
                            animatedExpandableAdapter.parentExpandedSelectionChanged();
                        }
                        if(animatedExpandableAdapter.getMultiselectedList().size() < noteCardList.size()) {
                            showSelectAllCaption();
                        } else {
                            showDeselectAllCaption();
                        }
                    } else if(mViewMode == 500) {
                        if(noteCardGridAdapter.getMultiSelectedPositionList().size() != noteCardGridAdapter.getItems().size()) {
                            noteCardGridAdapter.selectAll();
                            noteGroups = noteCardGridAdapter.getItems();
                        } else {
                            noteCardGridAdapter.clearMultiSelectedList();
                        }
                        if(noteGroups != null) {
                            noteCardGridAdapter.notifyDataSetChanged();
                            noteCardGridAdapter.selectionChanged();
                        }
                        if(noteCardGridAdapter.getMultiSelectedPositionList().size() < noteCardList.size()) {
                            showSelectAllCaption();
                        } else {
                            showDeselectAllCaption();
                        }
                    }
                    showMultiSelectMenu();
                    break;
                case R.id.action_marketing_link:
                    openMarketingLink();
                    break;
                case R.id.actions_refresh: {
                    // The absolute difference also lets a tap through when the clock has moved
                    // backwards, so a changed system time cannot block refresh for good; within
                    // minClickInterval of the last accepted tap a repeat is ignored.
                    if (Math.abs(System.currentTimeMillis() - lastClickTime) > minClickInterval) {
                        lastClickTime = System.currentTimeMillis();
                        getISyncActivtyHelper().onHostAction(false);
                        Analytics.INSTANCE.logAction(AnalyticsActions.NOTE_OVERFLOW_MENU_SYNC);
                        Analytics.INSTANCE.logAppticsAction(ZAEvents.NOTEBACK.NOTE_OVERFLOW_MENU_SYNC);
                    }
                    break;
                }
            }});
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Glide goes back to its normal memory use when the screen leaves, and drops to low in
        // onResume, so the image cache stays small while many cards are on screen.
        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL);
        // The lock broadcast receiver is unregistered in onPause and registered again in onResume,
        // so it only receives while the activity is in front.
        unRegisterForLockResponse(mLockSessionBroadCast);
        updateTitle();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);
        registerDarkThemeReceiver();
        registerForLockResponse(mLockSessionBroadCast);
        refreshFilterIfApplied();
    }

    final void isNoteEmpty() {
    }

    private boolean isNeedToStartNoteActivity() {
        return true;
    }

    public void onSelectedNewNote(String data) {
        // When storage is over the limit, the paid-features sheet is shown and no note is created;
        // the purchase callback does nothing, so the user has to start the note again.
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "STORAGE_ALERT");
            PaidUtils.showPaidFeaturesBottomSheet(this, getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                @Override
                public void onPurchaseSuccess(@Nullable Bundle result) {
                }
            });
            return;
        }
        collapseBottomBar(() -> {
            ((BaseActivity) NoteCardActivity.this).onSelectedNewNote_(data);
        });
    }

    private void applyLock(ZNote note) {
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        // A note shared by this user is unshared before it is locked, so a locked note never stays
        // in a share sent by this user.
        if(privateShareDataHelper.isNoteOrParentSharedByMe(note.getId())) {
            privateShareDataHelper.unShareSentNote(note);
        }
        // The note is reloaded from storage before the lock flag is set, so the save below writes
        // the current stored fields with only the lock changed.
        getNoteDataHelper().refreshNote(note);
        note.setLocked(true);
        getNoteDataHelper().updateNotebookLastModifiedDate(note.getZNotebook());
        int zNoteSyncStatus = note.getConstructiveSyncStatus();
        // A note whose sync status is already 2 keeps it; any other status is replaced by 21 so
        // the lock change is picked up by the next sync.
        if (zNoteSyncStatus != 2) {
            note.setConstructiveSyncStatus(21);
        }
        getZNoteDataHelper().saveNote(note);
        // The sync command goes out after saveNote, so the sync reads the saved locked state.
        sendSyncCommand(322, note.getId());

        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "ADD_LOCK");
    }

    public void revertMultiSelectOptions() {
        if (mViewMode == 500) {
            gridView.setMultiSelectStauts(false);
            noteCardGridAdapter.clearMultiSelectedList();
            mTitle.setVisibility(View.VISIBLE);
            mSelectionView.setVisibility(View.GONE);
            showSelectAllCaption();
            noteCardGridAdapter.notifyDataSetChanged();
            hideMultiSelectOption();
        } else {
            animatedExpandableListView.setMultiSelectStauts(false);
            animatedExpandableAdapter.clearMultiSelectedList();
            mTitle.setVisibility(View.VISIBLE);
            mSelectionView.setVisibility(View.GONE);
            showSelectAllCaption();
            animatedExpandableAdapter.notifyDataSetChanged();
            hideMultiSelectOption();
        }
    }

    @Override
    public void showAppLockActivity() {
        getUiOpenUtil().showAppLockActivityForResult(this, 1040, mLockSelectedNote, 2);
    }

    public void showBottomBar() {
        try {
            if(mBottomBarShadowView != null) {
                mBottomBarShadowView.setVisibility(View.GONE);
            }
            if(getBottomBar() != null) {
                getBottomBar().setVisibility(View.GONE);
            }
            // For a group shared with this user, the new-note button appears only if the group is
            // editable; the check answers through a callback, so the button may change after this
            // method returns. Any exception here is logged and leaves the bar hidden.
            if(NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                NotegroupFragmentExtension.isNoteGroupEditable(noteGroup.getId(), isEditable -> {
                    if(isEditable) {
                        if(mNewNoteFAB != null) {
                            mNewNoteFAB.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if(mNewNoteFAB != null) {
                            mNewNoteFAB.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                if(mNewNoteFAB != null) {
                    mNewNoteFAB.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    private boolean isDifferentNoteCreateInFilter(long noteGroupTypeId) {
        boolean status = false;
        // Returns true only when a filter is applied and it leaves out this note type, so a new
        // note of that type would not show in the filtered list.
        if(mFilterModel != null && mFilterModel.isApplied()) {
            if(!mFilterModel.isNoteTemplateTypePresent(noteGroupTypeId)) {
                status = true;
            }
        }

        return status;
    }

    public boolean isDifferentNoteCreateInFilter(String noteGroupTypeName) {
        boolean status = false;
        if(mFilterModel != null && mFilterModel.isApplied()) {
            ZNoteTypeTemplate mNoteTemplate = getZNoteDataHelper().getZNoteTypeTemplate(noteGroupTypeName);
            // An unknown template name counts as not differing from the filter.
            if(mNoteTemplate == null) {
                return false;
            }
            if(!mFilterModel.isNoteTemplateTypePresent(mNoteTemplate.getId())) {
                status = true;
            }
        }

        return status;
    }

    public void refresh(long bookSqlId) {
        ZNote childNote = getNoteDataHelper().getNoteForId(bookSqlId);
        childNote.setDirty(true);
        updateSnap(childNote);
    }

    private void refreshFilterIfApplied() {
    }


    /**
     * The anonymous AsyncTask holds a reference to this activity until doInBackground returns; the
     * lint warning for that is suppressed.
     */
    @SuppressLint ("StaticFieldLeak")
    public void updateGroupInDB() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // The group is saved twice: once dirty, then again after the notebook date and the
                // group's own modified date are updated, so both saves carry the dirty flag. This
                // runs on a background thread and reads the noteGroup field when it runs, not when
                // the task was created.
                noteGroup.setDirty(true);
                getNoteDataHelper().saveNoteGroup(noteGroup);
                getNoteDataHelper().updateNotebookLastModifiedDate(noteGroup.getZNotebook());
                noteGroup.setLastModifiedDate(new Date());
                getNoteDataHelper().saveNoteGroup(noteGroup);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

        }.execute();

    }

    private void dispatchMultiSelectUngroupSync(@Nullable ZNote noteCard) {
        // A null note or a note with no id sends nothing, so a card that was never saved does not
        // start an ungroup sync.
        if (noteCard == null || noteCard.getId() == null) return;
        sendSyncCommand(702, noteCard.getId(), true);
    }

    public ArrayList<ZNoteGroup> populateList() {
        return NoteCardActivityExtensionKt.populateListWithSort(noteGroup, mFilterModel);
    }

    public void showSnackBar(int deletedPosition) {
        boolean shouldRemove = true;
        // For a group shared with this user, or under a shared parent, the card is only removed
        // from the grid with no undo snackbar; the toast appears when the removed group has no
        // notes left. This path removes through gridView even in list mode.
        if(isNotegroupOrParentShared) {
            shouldRemove = false;
        } else if(noteGroup != null && noteGroup.getId() != null) {
            if(NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                shouldRemove = false;
            }
        }
        if(!shouldRemove) {
            ShortcutUtils.disableShortcut(this, deletedNoteGroup);
            gridView.removeGridCell(deletedPosition, () -> {
                if (deletedNoteGroup == null || deletedNoteGroup.getNotes() == null || deletedNoteGroup.getNotes().size() == 0) {
                    Toast.makeText(NoteCardActivity.this, R.string.note_group_is_not_available, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        // The position and group are stored in fields so onUndo can put the same group back at the
        // same place.
        this.deletedPosition = deletedPosition;
        if(mViewMode == 500) {
            deletedNoteGroup = noteCardGridAdapter.getItem(deletedPosition);
            gridView.removeGridCell(deletedPosition, null);
        } else {
            deletedNoteGroup = animatedExpandableAdapter.getItem(deletedPosition);
            // In list mode the group is taken out of noteCardList here; in grid mode
            // removeGridCell does the removal.
            noteCardList.remove(deletedPosition);
            animatedExpandableAdapter.notifyDataSetChanged();
        }
        hideBottomBar();
        Snackbar snackbar = Snackbar.make(R.string.notecard_trashed, Snackbar.LENGTH_LONG, coordinatorLayout);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, this);
        this.snackbar = snackbar;
        this.snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // The trash refresh and shortcut removal happen only when the snackbar closes
                // without undo; onUndo resets isDataChanged, and any other code that sets it to
                // true skips this step.
                if(!isDataChanged) {
                    NotesFragment.DataSetState state = new NotesFragment.DataSetState();
                    state.setModified(true);
                    state.setModifiedType(NotesFragment.DataSetState.MODIFIED_TYPE_GRP_DELETED);
                    NoteCardActivity.this.getNoteGroupsHelper().refresh(state, new ZNotebook());
                    PanelUtils.getInstance().onWeightSumChanged(1.0f,700);
                    ShortcutUtils.disableShortcut(NoteCardActivity.this, deletedNoteGroup);
                }
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {}
        });
        this.snackbar.show();
    }

    @Override
    public void onUndo() {
        // The group is appended to the end of noteCardList but inserted into the grid at its old
        // position, so list order and grid order can differ until the next refresh.
        noteCardList.add(deletedNoteGroup);
        gridView.addNoteCardGridCell(deletedNoteGroup, null, deletedPosition);
        isDataChanged = false;
    }

    public void showOrHideShareMenu() {
        NoteCardActivityExtensionKt.showOrHideShareMenuExt(this);
    }

    public void setVisibleLockOption() {
        if(noteCardGridAdapter != null){
            ArrayList<Integer> multiSelectedList = new ArrayList<>();
            if (multiSelectedList.size() > 0) {
                for (Integer integer : multiSelectedList) {
                    if (integer.intValue() < noteCardGridAdapter.getNoteGroupList().size()) {
                        ZNoteGroup group = noteCardGridAdapter.getNoteGroupList().get(integer);
                        if (group != null && group.getNotes() != null && group.getNotes().size() != 0) {
                            if (!group.getNotes().get(0).isLocked()) {
                                // The lock can be added only when none of the selected groups is locked
                                boolean hasLockedGroup = false;
                                for (Integer i : multiSelectedList) {
                                    if (i.intValue() < noteCardGridAdapter.getNoteGroupList().size()) {
                                        group = noteCardGridAdapter.getNoteGroupList().get(i);
                                        if (group != null && group.getNotes() != null && group.getNotes().size() != 0) {
                                            if (group.getNotes().get(0).isLocked()) {
                                                hasLockedGroup = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (mAddLockOption != null) {
                                    mAddLockOption.setVisible(!hasLockedGroup);
                                }
                                if (mRemoveLockOption != null) {
                                    mRemoveLockOption.setVisible(false);
                                }
                                return;
                            }
                        }
                    }
                }
                // This is reached only when every selected group that has notes is locked, so only
                // remove lock is shown.
                if (mAddLockOption != null) {
                    mAddLockOption.setVisible(false);
                }
                if (mRemoveLockOption != null) {
                    mRemoveLockOption.setVisible(true);
                }
            } else {
                if (mAddLockOption != null) {
                    mAddLockOption.setVisible(false);
                }
                if (mRemoveLockOption != null) {
                    mRemoveLockOption.setVisible(false);
                }
            }
        }

    }

    public void showMaximumReachedAlert() {
        CustomAlert customAlert = new CustomAlert(this);

        if (PaidUtils.INSTANCE.isPaidUser()) {
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.MAX_DEPTH_REACHED_ALERT_SHOWN);
            customAlert.setCustomMessage(getResources().getString(R.string.text_create_group_depth_reached_error));
            customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_OK));
        } else {
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.UPGRADE_ALERT_SHOWN);
            customAlert.hideTitle();
            customAlert.setCustomMessage(getResources().getString(R.string.text_create_collection_error));
            customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
            customAlert.setPositiveBtnCaption(getResources().getString(R.string.upgrade_now));
        }
        customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
            @Override
            public void onNegativeBtnClicked() {
                customAlert.cancelDialog();
            }

            @Override
            public void onPositiveBtnClicked() {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NESTED_COLLECTION");
                showNestedCollectionPaidFeatureBottomSheet();
            }

            @Override
            public void onCancel() {}

            @Override
            public void onDismiss() {}
        });
        customAlert.showAlertDialog(this);
    }

    @Override
    public void showPremiumDialog() {

    }


    public void showNestedCollectionPaidFeatureBottomSheet() {
        PaidUtils.showPaidFeaturesBottomSheet(this, getSupportFragmentManager(), "com.zoho.notebook.nested_collection", null, new PaidUtils.PaidUtilImpl() {
            @Override
            public void onBannerCancel() {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL","NESTED_COLLECTION");
            }

            @Override
            public void onPurchaseSuccess(@Nullable Bundle result) {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS","NESTED_COLLECTION");
            }
        });
    }

    public void refreshAllNoteCards() {
        if(noteGroup != null) {
            if(mFilterModel != null) {
                // The filter is told whether this group is shared with or by this user before the
                // list is rebuilt, since populateList sorts and filters through the same filter
                // model.
                boolean noteGroupOrParentShared = NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId());
                boolean isShared = ((BaseActivity) this).getPrivateShareDataHelper().isSharedByMe(noteGroup.getId(), 2);
                mFilterModel.setBookOrGroupShared(noteGroupOrParentShared || isShared);
            }
            ArrayList<ZNoteGroup> noteGroups = populateList();
            displayEmptyView(noteGroups);

            if(noteCardList != null) {
                // noteCardList is cleared and refilled in place rather than replaced, because the
                // adapters and other members hold this same list object.
                noteCardList.clear();
                noteCardList.addAll(noteGroups);
                if(mViewMode == 500) {
                    if(noteCardGridAdapter != null) {
                        noteCardGridAdapter.set(noteCardList);
                    }
                } else {
                    if(animatedExpandableAdapter != null) {
                        // The cast assumes noteCardList is an ArrayList; a different List type
                        // would throw ClassCastException here.
                        animatedExpandableAdapter.setData((ArrayList<ZNoteGroup>) noteCardList);
                        animatedExpandableAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void showMultiSelectMenu() {
        // The title shows the count of selected items; the search action stays hidden while
        // selection is active and revertMultiSelectOptions brings the title back.
        if (mViewMode == 500) {
            if(noteCardGridAdapter != null){
                if (noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
                    showMultiselectOption();
                } else {
                    hideMultiSelectOption();
                }
                String title = noteCardGridAdapter.getMultiSelectedPositionList().size() + " " +getString(R.string.selected_notebook);
                mTitle.setVisibility(View.GONE);
                mSelectionView.setText(title);
                mSelectionView.setVisibility(View.VISIBLE);
                mActionSearch.setVisible(false);
                // Deselect all is offered only when the selection count equals the adapter's item
                // count.
                if (noteCardGridAdapter.getMultiSelectedPositionList().size() == noteCardGridAdapter.getItems().size()) {
                    showDeselectAllCaption();
                } else {
                    showSelectAllCaption();
                }
            }else{
                hideMultiSelectOption();
            }
        } else {
            if (animatedExpandableAdapter.getMultiselectedList().size() > 0) {
                showMultiselectOption();
            } else {
                hideMultiSelectOption();
            }
            String title = animatedExpandableAdapter.getMultiselectedList().size() + " " + getString(R.string.selected_notebook);
            mTitle.setVisibility(View.GONE);
            mSelectionView.setText(title);
            mSelectionView.setVisibility(View.VISIBLE);
            mActionSearch.setVisible(false);
            if (animatedExpandableAdapter.getMultiselectedList().size() == animatedExpandableAdapter.getItems().size()) {
                showDeselectAllCaption();
            } else {
                showSelectAllCaption();
            }
        }
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // The argument is ignored; this screen always registers the sync communicator.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void hideMapView() {

    }

    @Override
    public void registerLockResponse(@NotNull BroadcastReceiver broadcastReceiver) {
        registerForLockResponse(broadcastReceiver);
    }

    @Override
    public void unregisterLockResponse(@NotNull BroadcastReceiver broadcastReceiver) {
        unRegisterForLockResponse(broadcastReceiver);
    }

    @Override
    public void onMarkDirty(@NotNull Intent dirtyIntent) {

    }

    @Override
    public void onShowLockActivityForTitleSelection() {

    }

    @Override
    public void onSendSyncCommand(int syncCommand, long sqlId) {
        sendSyncCommand(syncCommand, sqlId);
    }

    @Override
    public void onSendSyncCommandWithAssociation(int syncCommand, long assoiatedSqlId, boolean addAutoCloseNote, long sqlId) {
        // The addAutoCloseNote argument is not passed on; false is always sent.
        sendSyncCommandWithAssociation(syncCommand,assoiatedSqlId,false,sqlId);
    }

    @Override
    public void onTitleClick(int size) {

    }

    @Override
    public void onCancel() {

    }

    public void showAddToCalendar() {

    }

    @Override
    public void showRating() {

    }
}
