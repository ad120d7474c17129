package com.zoho.notebook.activities;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.utils.SortUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.Date;
import java.util.List;

/**
 * Screen for one note group, shown either as a grid (view mode 500) or as an expandable list (any
 * other mode). Only one of the two views is visible at a time.
 */
public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener, RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    public AnimatedExpandableAdapter animatedExpandableAdapter;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public ZNGridView gridView;
    public ZNoteGroup noteGroup;
    public List<ZNoteGroup> noteCardList;
    public AnimatedExpandableListView animatedExpandableListView;
    public MenuItem mMoveOption;
    public MenuItem mCopyOption;
    public MenuItem mDeleteOption;
    public MenuItem mActionAddTags;
    public MenuItem mGroupOption;
    public ZNoteGroup deletedNoteGroup;
    public MenuItem mGroupDeleteOption;
    public MenuItem mActionUnShare;
    public MenuItem mActionShare;
    public MenuItem mSelectOption;
    public MenuItem mAddLockOption;
    public MenuItem mRemoveLockOption;
    public MenuItem mActionSearch;
    public MenuItem mActionShowCollaborators;
    public MenuItem mExportOption;
    public MenuItem mFilterOption;
    public MenuItem mSortByOption;
    public MenuItem mViewOption;
    public FilterModel mFilterModel;
    public int mViewMode;
    public long mNoteBookId;
    FloatingActionButton mNewNoteFAB;
    long notebookId;
    boolean areOptionsVisible;
    int iconColor;
    private BroadcastReceiver darkThemeBroadcastReceiver;
    private BroadcastReceiver audioHeadBroadcastReceiver;
    private CoordinatorLayout coordinatorLayout;
    private boolean isNotegroupOrParentShared;
    private boolean isOpenedFromGroup;
    private int deletedPosition;
    private View mNoNotesView;
    private View mBottomBarView;
    private View mBottomBarShadowView;
    private int mNumberOfColumns;
    private NonAdapterTitleTextView mTitle;
    private CustomTextView mSelectionView;
    private int mSelectedPosition;
    private NoteCardInfoBottomSheet mInfoBottomSheet;

    private NoteCardGridViewListener mNoteCardListener;
    private NoteCardListListener mNoteCardListListener;

    /**
     * Back presses are handled in priority order. First the note-create options are closed, then
     * grid or list multi-select is left. Only after that is the screen closed.
     */
    @Override
    public void onBackPressed() {
        if (areOptionsVisible) {
            NoteBookActivityExtensionKt.hideNoteCreateOptions(NoteCardActivity.this);
        } else if (gridView != null && gridView.isMultiSelectEnable()) {
            hideSnackBar();
            revertMultiSelectOptions();
        } else if (animatedExpandableListView != null && animatedExpandableListView.isMultiSelectEnable()) {
            hideSnackBar();
            revertMultiSelectOptions();
        } else {
            // On leaving a group shared with this user, the migrated resource count is reset and
            // notes not kept offline are removed. A group shared only through its parent just gets
            // the count reset.
            if (noteGroup != null && noteGroup.getId() != null) {
                if(NotegroupFragmentExtension.isNoteGroupSharedWithMe(noteGroup.getId())){
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_CLOSE);
                    NoteBookBaseApplication.getInstance().getUserPreferences().setGroupMigratedResourceCount(0);
                    NotegroupFragmentExtension.removeNonOfflineNotesFromSharedNoteGroup(noteGroup.getId());
                }
                else if(NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())){
                    NoteBookBaseApplication.getInstance().getUserPreferences().setGroupMigratedResourceCount(0);
                }
            }
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_GROUP", "COLLAPSE", "BACK_PRESS");
            // When launched from a shortcut, the whole task is finished so that back does not land
            // on other activities of the affinity.
            if (getIntent().getBooleanExtra("isFromShortcut", false)) {
                finishAffinity();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_more_options_view:
                expandOrCollapseBottomBar(() -> {
                }); break;
            case R.id.newNoteFAB:
                if (areOptionsVisible) {
                    NoteBookActivityExtensionKt.hideNoteCreateOptions(NoteCardActivity.this);
                } else {
                    NoteBookActivityExtensionKt.showNoteCreateOptions(NoteCardActivity.this);
                }
                break;
            // The title cannot be edited for a group shared with this user, directly or through
            // its parent.
            case R.id.note_group_action_bar_title:
                if (NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                    return;
                } else {
                    if (mTitle != null) {
                        hideBottomBar();
                        mTitle.onclick();
                    }
                }
                break;
            case R.id.select_btn:
                // The select button's tag holds its current mode. 1 enters multi-select, 2 cancels
                // it, and 3 ungroups the selected notes. The tag is cast directly to int, so it
                // must be an Integer.
                int mTag = (int) v.getTag();
                switch (mTag) {
                    case 2:
                        gridView.setMultiSelectStauts(false);
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_CANCEL");
                        setSelect();
                        mSelectionView.setVisibility(View.GONE);
                        deselectAll();
                        break;
                    case 1:
                        gridView.setMultiSelectStauts(true);
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_ENABLE");
                        setCancel();
                        mSelectionView.setVisibility(View.VISIBLE);
                        setSelectAll();
                        break;
                    case 3:
                        setCancel();
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_UNGROUP");
                        performMultiSelectOperation(1);
                        setSelectAll();
                        break;
                }
                break;
            case R.id.selection:
                // The tag 4 selects all and 5 deselects all. Afterwards the select button shows
                // ungroup if anything in the grid adapter is selected, and cancel otherwise.
                int mTag1 = (int) v.getTag();
                switch (mTag1) {
                    case 4: {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_SELECT_ALL");
                        selectAll();
                    }
                    break;
                    case 5: {
                        Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "MULTI_DESELECT_ALL");
                        deselectAll();
                    }
                    break;
                }
                if (noteCardGridAdapter != null && noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
                    setUngroup();
                } else {
                    setCancel();
                }
                break;
            case R.id.snackbar_action:
                // Undo puts the last deleted card back at the position it was removed from.
                gridView.addNoteCardGridCell(deletedNoteGroup, null, deletedPosition);
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH_UNDO", "IS_GROUP");
                break;
        }
    }

    /**
     * After a configuration change, snap paths are refreshed and the column count is recomputed.
     * The count is pushed to both the grid and its adapter, so cell sizes match the new width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (noteCardList != null) {
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
        }
        mNumberOfColumns = DisplayUtils.getColumnCount(this, isInMultiWindowModeActive());
        gridView.setNumColumns(mNumberOfColumns);
        setVerticalSpacing();
        if (noteCardGridAdapter != null) {
            noteCardGridAdapter.setColumnCount(mNumberOfColumns);
            noteCardGridAdapter.setHeightAndWidth(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark theme has to be applied before setContentView, or the inflated views keep the
        // default theme.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.activity_note_card);
        setUpActionBar();
        NoteCardExternalDrop.attach(NoteCardActivity.this);
        mBottomBarView = findViewById(R.id.bottom_bar_view);
        mNoNotesView = findViewById(R.id.id_no_result_found);
        mBottomBarShadowView = findViewById(R.id.bottom_bar_divider);
        coordinatorLayout = findViewById(R.id.snackbarPosition);
        mNewNoteFAB = findViewById(R.id.newNoteFAB);
        mNewNoteFAB.setOnClickListener(this);

        // A missing "noteGroupId" extra becomes -1. If no group is found the activity finishes at
        // once, so every later use of noteGroup in this class can assume it is non-null.
        noteGroup = getNoteDataHelper().getNoteGroupForId(getIntent().getLongExtra("noteGroupId", -1));
        if(noteGroup == null){
            finish();
            return;
        }
        // Only a group with an id gets its access date stamped and saved. A sync command is then
        // sent with immediate priority.
        if(noteGroup.getId() != null) {
            Date noteGroupAccessedDate = new Date();
            noteGroup.setLastAccessDate(noteGroupAccessedDate);
            if (noteGroup.getRecentlyAccessedLastSyncedTime() == null) {
                // The last synced time is set 10 ms before the access time, so the access date is
                // always newer than it and counts as a pending change on the next sync.
                Date recentlyAccessedLastSyncTime = new Date((noteGroupAccessedDate.getTime() - 10));
                noteGroup.setRecentlyAccessedLastSyncedTime(recentlyAccessedLastSyncTime);
            }
            getNoteDataHelper().saveNoteGroup(noteGroup);
            sendSyncCommandWithImmediatePriority(928, 0);
        }
        animatedExpandableListView = findViewById(R.id.note_list_view);
        animatedExpandableListView.setIsInGroupView(true);
        animatedExpandableListView.setCurrentGroupId(noteGroup.getId());

        gridView = findViewById(R.id.grid_view);
        gridView.setIsInGroupView(true);
        gridView.setJoinNeeded(false);
        gridView.setCurrentGroupId(noteGroup.getId());
        gridView.setNoteCardGridViewListener(mNoteCardListener);

        isOpenedFromGroup = getIntent().getBooleanExtra("openFromGroup", false);
        // -1 stands for a group with no notebook id.
        mNoteBookId = noteGroup.getNotebookId() != null ? noteGroup.getNotebookId() : -1;
        NotegroupFragmentExtension.disableOptionForSharedNoteGroup(gridView,noteGroup.getId());
        getNoteDataHelper().refreshNoteGroup(noteGroup);
        isNotegroupOrParentShared = NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        if (isNotegroupOrParentShared) {
            noteGroup.setShowDummyGroupSnap(false);
        }
        // The shared flag on the filter counts both cases: the group or its parent shared with
        // this user, and the group shared by this user.
        if (mFilterModel != null) {
            boolean isNotegroupShared = getPrivateShareDataHelper().isSharedByMe(noteGroup.getId(), 2);
            mFilterModel.setBookOrGroupShared(isNotegroupOrParentShared || isNotegroupShared);
        }
        // The notebook id comes from the attached notebook if there is one, then from the stored
        // notebook id, and falls back to -1.
        notebookId = noteGroup.getZNotebook() != null?noteGroup.getZNotebook().getId():( noteGroup.getNotebookId() != null?noteGroup.getNotebookId():-1);
        // The receiver is unregistered in onDestroy only if it is non-null.
        LocalBroadcastManager.getInstance(this).registerReceiver(audioHeadBroadcastReceiver, new IntentFilter("com.zoho.notebook.audiohead.resultBroadcast"));
        noteCardList = populateList();

        if (isNotegroupOrParentShared) {
            NotegroupFragmentExtension.isNoteGroupEditable(noteGroup.getId(), readRestricted -> {
            });
        }

        if(isChromebook()){
            mNumberOfColumns = DisplayUtils.getColumnCountForNote(this, isInMultiWindowModeActive());
        }
        else{
            mNumberOfColumns = DisplayUtils.getColumnCount(this, isInMultiWindowModeActive());
        }
        mViewMode = NoteBookBaseApplication.getInstance().getUserPreferences().getViewMode();

        if (mViewMode == 500) {
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            noteCardGridAdapter = new NoteGroupGridAdapter(this, noteCardList, mNumberOfColumns, mNoteBookId, mNoteCardListener,this);
            noteCardGridAdapter.setGroupView(true);
            noteCardGridAdapter.setGroupId(noteGroup.getId());
            gridView.setNumColumns(mNumberOfColumns);
            gridView.setVisibility(View.VISIBLE);
            animatedExpandableListView.setVisibility(View.GONE);
            setVerticalSpacing();
            // Drag reordering needs two things: sorting must be allowed, and the note sort
            // preference must be 6. Otherwise reordering is turned off.
            if(!SortUtils.INSTANCE.isSortingAllowed()){
                gridView.setReorderNeeded(false);
            }else {
                gridView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            }
            gridView.setAdapter(noteCardGridAdapter);
            setBottomBar();
        } else {
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            animatedExpandableListView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

            animatedExpandableAdapter = new AnimatedExpandableAdapter(this, mNoteBookId, noteCardList, mNoteCardListListener, this);
            animatedExpandableAdapter.setListView(animatedExpandableListView);
            animatedExpandableAdapter.isGroupView(true);
            animatedExpandableAdapter.setGroupId(noteGroup.getId());
            setVerticalSpacing();
            // This uses the same reorder rule as the grid branch, applied to the list view.
            if(!SortUtils.INSTANCE.isSortingAllowed()){
                animatedExpandableListView.setReorderNeeded(false);
            }else {
                animatedExpandableListView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            }
            animatedExpandableListView.setAdapter(animatedExpandableAdapter);
            animatedExpandableListView.setNoteCardListListener(mNoteCardListListener);
            animatedExpandableListView.setData(mNoteCardListListener, animatedExpandableAdapter);
            setBottomBar();
        }

        // Shared groups and list mode skip the expand animation. The pre-draw listener removes
        // itself on its first call, so the animation from the launch "position" runs only once. If
        // that extra is absent, the position is -1.
        if (!isNotegroupOrParentShared && mViewMode == 500) {
            ViewTreeObserver observer = gridView.getViewTreeObserver();
            if (observer != null) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener is removed before expanding so that layout passes caused by
                        // the expansion do not trigger it again.
                        gridView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int pos = getIntent().getIntExtra("position", -1);
                        gridView.expandViewsFromFirstPositionBm(pos);
                        gridView.setShrinkEnabled(true);
                        return true;
                    }
                });
            }
        }
        setStatusBarColor(getResources().getColor(R.color.transparent), true);
        removeStatusBarFromView();

        if (mRatingUtils != null) {
            mRatingUtils.setRatingListener(this);
        }
        if (mTitle != null) {
            // A blank title, or the literal "untitled" in any case, is shown as the localized
            // untitled hint instead of as text.
            if (!(TextUtils.isEmpty(noteGroup.getTitle()) || noteGroup.getTitle().equalsIgnoreCase("untitled"))) {
                mTitle.setText(noteGroup.getTitle());
            } else {
                mTitle.setHint(R.string.COM_NOTEBOOK_UNTITLED);
            }
        }

        // A shared group's notes are fetched remotely, so the loading view is shown in place of
        // the empty-state check. A local group checks for emptiness straight away.
        if (isNotegroupOrParentShared) {
            fetchNotesFromSharedNotegroup(true);
            findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        } else {
            displayEmptyView(noteCardList);
        }
        if (isNotegroupOrParentShared) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_OPEN);
        }

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (noteCardGridAdapter != null) {
                    // Any state other than idle counts as scrolling. While scrolling, snap
                    // regeneration is deferred. On returning to idle, the visible snaps are
                    // rebound so that cells skipped during the fling get their images.
                    boolean isScrolling = scrollState != SCROLL_STATE_IDLE;
                    noteCardGridAdapter.setScrolling(isScrolling);
                    ImageCacheUtils.setDeferSnapRegen(isScrolling);
                    if (!isScrolling) {
                        noteCardGridAdapter.rebindVisibleSnaps(gridView);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * The menu is cleared first so that repeated invalidation does not duplicate items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.ungroup_menu, menu);

        mMoveOption = menu.findItem(R.id.action_move);
        mCopyOption = menu.findItem(R.id.action_copy);
        mSelectOption = menu.findItem(R.id.action_select);
        mDeleteOption = menu.findItem(R.id.action_delete);
        mActionAddTags = menu.findItem(R.id.action_add_tags);
        mGroupOption = menu.findItem(R.id.action_group);
        mAddLockOption = menu.findItem(R.id.action_add_lock);
        mRemoveLockOption = menu.findItem(R.id.action_remove_lock);
        mGroupDeleteOption = menu.findItem(R.id.action_group_delete);
        mExportOption = menu.findItem(R.id.action_export);
        mSortByOption = menu.findItem(R.id.action_sort_by);
        mFilterOption = menu.findItem(R.id.action_filter);
        mViewOption = menu.findItem(R.id.action_view);
        // The view toggle offers the opposite of the current mode. In list mode (501) it offers
        // the grid, otherwise it offers the list.
        if (mViewMode == 501) {
            mViewOption.setTitle(getResources().getString(R.string.grid_view_notebook));
            mViewOption.setIcon(R.drawable.ic_gridview_all_black__outline_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
        } else {
            mViewOption.setTitle(getResources().getString(R.string.list_view_notebook));
            mViewOption.setIcon(R.drawable.ic_listview_all_black_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
        }

        mActionShare = menu.findItem(R.id.action_share);
        mActionUnShare = menu.findItem(R.id.action_unshare);

        // Unshare is shown only for a group shared directly with this user.
        if(NotegroupFragmentExtension.isNoteGroupSharedWithMe(noteGroup.getId())){
            mActionUnShare.setVisible(true);
        }

        mActionSearch = menu.findItem(R.id.action_search);
        setActionbarMenuItemColor(mActionSearch.getIcon(), iconColor);

        mActionShowCollaborators = menu.findItem(R.id.action_collaborators);
        setVisibleLockOption();
        refreshMenu();
        setFilterIcon();
        showAddToCalendar();
        showOrHideShareMenu();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dismisses the info sheet first, then deletes the card at the last selected position through
     * the grid listener.
     */
    @Override
    public void onDelete() {
        if (mInfoBottomSheet != null) {
            mInfoBottomSheet.dismiss();
        }
        if (mNoteCardListener != null) {
            mNoteCardListener.onDelete(mSelectedPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering can throw if a receiver was never registered. The catch keeps onDestroy
        // from crashing.
        try {
            if (darkThemeBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(darkThemeBroadcastReceiver);
                darkThemeBroadcastReceiver = null;
            }
            if (audioHeadBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(audioHeadBroadcastReceiver);
                audioHeadBroadcastReceiver = null;
            }
        } catch (Exception e) {
            darkThemeBroadcastReceiver = null;
        }
    }

    /**
     * Saves the edited title through the handler for the current view mode. Nothing is saved for a
     * group without an id.
     */
    @Override
    public void onEditorFocus(@androidx.annotation.Nullable final String nCard, int index, boolean isCurrentlySaved, boolean isFromSave) {
        if (noteGroup.getId() != null) {
            if (mViewMode == 500) {
                saveGroupGridTitle(nCard, index);
            } else {
                saveGroupListTitle(nCard, index);
            }
        }
    }

}
