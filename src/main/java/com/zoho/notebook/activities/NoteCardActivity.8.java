package com.zoho.notebook.activities;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.helper.FunctionalHelperExtensionKt;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.info.NoteCardInfoActivity;
import com.zoho.notebook.info.NoteCardInfoBottomSheet;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.sharing.ShareBottomSheet;
import com.zoho.notebook.sharing.ShareView;
import com.zoho.notebook.sharing.ZNotegroupOptionBS;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.utils.SortUtils;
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

/**
 * Screen for one note group's cards. It shows them in grid mode (500) or list mode (501) and
 * handles the menu, sharing, locking and keyboard shortcuts for the group.
 */
public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener, RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {
    FloatingActionButton mNewNoteFAB;
    public MenuItem mCopyOption;
    public MenuItem mSelectOption;
    public MenuItem mMoveOption;
    public MenuItem mSortByOption;
    public MenuItem mFilterOption;
    public MenuItem mGroupDeleteOption;
    public MenuItem mViewOption;
    public MenuItem mDeleteOption;
    public MenuItem mActionAddTags;
    public MenuItem mActionShare;
    public MenuItem mGroupOption;
    public MenuItem mExportOption;
    private NonAdapterTitleTextView mTitle;
    public long mNoteBookId;
    public int mViewMode;
    private NoteCardInfoBottomSheet mInfoBottomSheet;
    private boolean isNotegroupOrParentShared;
    private int mSelectedPosition;
    private int mNumberOfColumns;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    private ZNote mLockSelectedNote;
    private int mLockedNoteSelectedPos;
    private Snackbar snackbar;
    private View mNoNotesView;
    private Snackbar mSnackbarSync;
    public AnimatedExpandableListView animatedExpandableListView;
    public ZNGridView gridView;
    public List<ZNoteGroup> noteCardList;
    public boolean mLockStatus;

    boolean isDataChanged;
    int iconColor;
    public ZNoteGroup noteGroup;
    private NoteCardGridViewListener mNoteCardListener;

    private NoteCardListListener mNoteCardListListener;

    /**
     * Each call builds a new adapter for the chosen mode and saves the mode to user preferences,
     * so a mode switch survives a restart. Any value other than 501 falls back to grid mode.
     */
    private void setViewMode(int viewMode) {
        // 501 is the list view, anything else the grid view (500)
        if (viewMode == 501) {
            mViewOption.setTitle(getResources().getString(R.string.grid_view_notebook));
            mViewOption.setIcon(R.drawable.ic_gridview_all_black__outline_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
            mViewMode = 501;
            userPreferences.setViewMode(501);
            animatedExpandableListView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            this.animatedExpandableAdapter = new AnimatedExpandableAdapter(this, mNoteBookId, noteCardList, mNoteCardListListener, this);
            animatedExpandableAdapter.setListView(animatedExpandableListView);
            animatedExpandableAdapter.isGroupView(true);
            animatedExpandableAdapter.setGroupId(noteGroup.getId());
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            setVerticalSpacing();
            // Drag reordering is on only when sorting is allowed and the saved note sort order is
            // 6. Otherwise reordering is turned off.
            if (!SortUtils.INSTANCE.isSortingAllowed())
                animatedExpandableListView.setReorderNeeded(false);
            else
                animatedExpandableListView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            animatedExpandableListView.setAdapter(animatedExpandableAdapter);
            animatedExpandableListView.setNoteCardListListener(mNoteCardListListener);
            animatedExpandableListView.setData(mNoteCardListListener, animatedExpandableAdapter);
            setBottomBar();
        } else {
            mViewOption.setTitle(getResources().getString(R.string.list_view_notebook));
            mViewOption.setIcon(R.drawable.ic_listview_all_black_24dp);
            setActionbarMenuItemColor(mViewOption.getIcon(), iconColor);
            mViewMode = 500;
            userPreferences.setViewMode(500);
            noteCardGridAdapter = new NoteGroupGridAdapter(this, noteCardList, mNumberOfColumns, mNoteBookId, mNoteCardListener, this);
            noteCardGridAdapter.setGroupView(true);
            noteCardGridAdapter.setGroupId(noteGroup.getId());
            gridView.setNumColumns(mNumberOfColumns);
            gridView.setVisibility(View.VISIBLE);
            animatedExpandableListView.setVisibility(View.GONE);
            setVerticalSpacing();
            // Same reorder rule as the list branch, so both modes behave alike.
            if (!SortUtils.INSTANCE.isSortingAllowed())
                gridView.setReorderNeeded(false);
            else
                gridView.setReorderNeeded(NoteBookBaseApplication.getInstance().getUserPreferences().getNoteSortBy() == 6);
            gridView.setAdapter(noteCardGridAdapter);
            NotegroupFragmentExtension.refreshSnapPath(noteCardList);
            setBottomBar();
        }
    }

    /**
     * Switches the toolbar to selection mode: selection actions are shown and browsing actions are
     * hidden, along with the bottom bar.
     */
    private void showMultiselectOption() {
        mSelectOption.setVisible(true);
        // Delete stays hidden while this group or its parent is shared.
        mDeleteOption.setVisible(!isNotegroupOrParentShared);
        if (mViewMode == 500) {
            if (noteCardGridAdapter != null) {
                List<Integer> selectedPositions = noteCardGridAdapter.getMultiSelectedPositionList();
                // Grouping needs at least two selected items.
                mGroupOption.setVisible(selectedPositions.size() > 1);
                // If the selection includes a group, the action merges into it instead of creating
                // a new group.
                if (NotegroupFragmentExtension.groupIsSelected(noteCardList, noteGroup.getId(), selectedPositions))
                    mGroupOption.setTitle(getResources().getString(R.string.merge_notes));
                else mGroupOption.setTitle(getResources().getString(R.string.text_create_group));

            }
        } else {
            mGroupOption.setVisible(animatedExpandableAdapter.getMultiselectedList().size() > 1);
            if (NotegroupFragmentExtension.groupIsSelected(noteCardList, noteGroup.getId(), animatedExpandableAdapter.getMultiselectedList()))
                mGroupOption.setTitle(getResources().getString(R.string.merge_notes));
            else mGroupOption.setTitle(getResources().getString(R.string.text_create_group));
        }
        // Add tags is shown only when a grid adapter exists and no group is in its selection.
        if (noteCardGridAdapter != null && !NotegroupFragmentExtension.groupIsSelected(noteCardList, noteGroup.getId(), noteCardGridAdapter.getMultiSelectedPositionList())) {
            mActionAddTags.setVisible(true);
        }
        if (getAccountUtil().isGuest()) {
            mExportOption.setVisible(true);
        }
        mCopyOption.setVisible(true);
        mMoveOption.setVisible(true);
        mSortByOption.setVisible(false);
        mFilterOption.setVisible(false);
        mGroupDeleteOption.setVisible(false);
        mViewOption.setVisible(false);
        mActionShare.setVisible(false);
        hideBottomBar();
        setVisibleLockOption();
    }

    /**
     * On tablets the info screen opens as an activity with request code 1001 and gets the
     * position. On phones the same extras go to a bottom sheet without the position, and this
     * activity listens for its result.
     */
    private void startNoteCardInfoActivity(long noteId, int position) {
        if (DisplayUtils.isTablet(this)) {
            Intent infoCardActivity = new Intent(this, NoteCardInfoActivity.class);
            infoCardActivity.putExtra("noteId", noteId);
            infoCardActivity.putExtra("position", position);
            infoCardActivity.putExtra("isSwipeOption", true);
            startActivityForResult(infoCardActivity, 1001);
            this.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay);
        } else {
            Intent infoCardActivity = new Intent(this, NoteCardInfoActivity.class);
            infoCardActivity.putExtra("noteId", noteId);
            infoCardActivity.putExtra("isSwipeOption", true);
            mInfoBottomSheet = new NoteCardInfoBottomSheet();
            // The intent here only carries the extras bundle for the bottom sheet; it is never
            // started.
            mInfoBottomSheet.setArguments(infoCardActivity.getExtras());
            mInfoBottomSheet.setMInfoListener(this);
            mInfoBottomSheet.show(getSupportFragmentManager(), mInfoBottomSheet.getTag());
        }
    }

    private void showInfoActivity() {
        startNoteCardInfoActivity(mLockSelectedNote.getId(), mLockedNoteSelectedPos);
    }

    /**
     * Touching the modified date and saving the group records that its contents changed.
     */
    public void checkNotesInGroup() {
        noteGroup.setLastModifiedDate(new Date());
        getNoteDataHelper().saveNoteGroup(noteGroup);
    }

    private void showMenuDelete(boolean canShow) {
        mDeleteOption.setVisible(!isNotegroupOrParentShared && canShow);
    }

    /**
     * Sharing from a locked notebook is refused with an alert before the online check. A null
     * group skips that guard, and in that case the online branch reads its id.
     */
    final void showShareBottomSheet(final ZNoteGroup zNoteGroup) {
        if (zNoteGroup != null && zNoteGroup.getNotebookId() != null
                && isLockModeEnabled() && getZNoteDataHelper().isNotebookLocked(zNoteGroup.getNotebookId())) {
            CustomAlert customAlert = new CustomAlert(this);
            customAlert.setCustomMessage(getResources().getString(R.string.lock_note_share_attempt));
            customAlert.setPositiveBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_OK));
            customAlert.hideNegativeButton();
            customAlert.showAlertDialog(this);
            return;
        }
        if (isOnline()) {
            Analytics.INSTANCE.logEvent("NOTE_GROUP", ZAEvents.notegroup.PRIVATE_SHARE_ACTION);
            Analytics.INSTANCE.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_OPEN);
            Bundle bundle = new Bundle();
            bundle.putLong("modelId", zNoteGroup.getId());
            bundle.putInt("modelType", 2);
            ShareBottomSheet shareBottomSheet = ShareBottomSheet.newInstance(new ShareView.ShareViewListener() {
                @Override
                public void hideProgress() {
                    hideProgressDialog();
                }

                @Override
                public void sendGetShareDetails() {

                }

                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onPublicShareCreate(@NotNull ZNote zNote) {

                }

                @Override
                public void onPublicShareUpdate(@NotNull ZNote zNote, @NotNull String publicUrl) {

                }

                @Override
                public void onPublicShareDelete(@NotNull ZNote zNote) {

                }

                @Override
                public void onPublicLinkShareViaOtherApp(@NotNull String url) {
                    ShareHelper.shareUrlWithOtherApps(NoteCardActivity.this, url);
                }

                @Override
                public void showProgress() {
                    showProgressDialog();
                }

                @Override
                public void onDismiss() {
                    Analytics.INSTANCE.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_CLOSE);
                }

                @Override
                public void updateNoteSnap() {
                    // A snapshot change marks the data as changed, then redraws all cards.
                    isDataChanged = true;
                    refreshAllNoteCards();
                }

            });
            shareBottomSheet.setArguments(bundle);
            shareBottomSheet.show(getSupportFragmentManager(), shareBottomSheet.getTag());
        }else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only one sync snackbar is shown at a time; a new request is ignored while one is visible.
     * The bottom bar is hidden while the snackbar is shown and restored on any kind of dismissal.
     */
    final void showStaticSnackBar(final Handler handler, int retryMsg, int retry) {
        if (mSnackbarSync == null || !mSnackbarSync.isShown()) {
            hideBottomBar();
            mSnackbarSync = Snackbar.make(getSyncCoordinatorView(), retryMsg, Snackbar.LENGTH_INDEFINITE);
            mSnackbarSync.setAction(retry, v -> {
                // Retry posts the success message and drops any queued error message, so a pending
                // error cannot bring the failure back after the retry.
                handler.sendEmptyMessage(AppConstants.HANDLER_UPDATE_MESSAGE_SUCCESS);
                if (handler.hasMessages(AppConstants.HANDLER_UPDATE_MESSAGE_ERROR)) {
                    handler.removeMessages(AppConstants.HANDLER_UPDATE_MESSAGE_ERROR);
                }
            });
            mSnackbarSync.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    switch (event) {
                        case Snackbar.Callback.DISMISS_EVENT_ACTION:
                            break;
                        default:
                            Log.d("Notes", "Dismiss called");
                            break;
                    }
                    showBottomBar();
                }
            });
            mSnackbarSync.show();
        }
    }

    /**
     * Commits the edited title: hides the keyboard, locks the field, and saves and syncs only when
     * the title really changed.
     */
    final void updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(this, mTitle);
        mTitle.setFocusable(false);
        String title = parseTitle(mTitle.getText().toString());
        // The field is left blank instead of showing the "Untitled" placeholder text.
        mTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        // An empty title is stored as the localized "Untitled" string.
        if (title.equals("")) {
            title = getString(R.string.COM_NOTEBOOK_UNTITLED);
        }
        if (title != null && !title.equals(noteGroup.getTitle())) {
            noteGroup.setTitle(title.trim());
            // Status 4 is set just before the check below, so the 710 sync command is the path
            // taken here.
            noteGroup.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_ON_OPEN);
            noteGroup.setLastModifiedDate(new Date());
            updateGroupInDB();
            isDataChanged = true;
            if (noteGroup.getConstructiveSyncStatus() == 4)
                sendSyncCommand(710, noteGroup.getId(), false);
            else if (noteGroup.getConstructiveSyncStatus() == 2)
                sendSyncCommand(700, noteGroup.getId(), false);
        }
        showBottomBar();
    }

    private void showDeselectAllCaption() {
        mSelectOption.setTitle(getResources().getString(R.string.deselect_all_notebook));
    }

    private void showSelectAllCaption() {
        mSelectOption.setTitle(getResources().getString(R.string.selectall_caption_notebook));
    }

    /**
     * The position is stored before the null check, so the option callbacks below always read the
     * position of the latest tap.
     */
    private void showMoreOptions(int position, ZNoteGroup noteGroup) {
        mSelectedPosition = position;

        if (noteGroup == null || noteGroup.getId() == null) {
            return;
        }

        // A group counts as hidden when its title is empty or is exactly "Untitled".
        boolean isHidden = TextUtils.isEmpty(noteGroup.getTitle()) || noteGroup.getTitle().equals("Untitled");
        boolean isSharedWithMe = NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        ZNotegroupOptionBS bottomSheetDialogFragment = new ZNotegroupOptionBS(isHidden, noteGroup.getNotebookId(), new OptionClickListener() {
            @Override
            public void onMultiSelectClick() {
                enterMultiSelectMode();
                // Grid mode selects the item by adapter position; list mode marks the group at the
                // same position.
                if (mViewMode == 500) {
                    noteCardGridAdapter.selectNote(noteCardGridAdapter.getItem(mSelectedPosition));
                } else {
                    animatedExpandableAdapter.updateSelectedGroup(mSelectedPosition);
                }
            }

            @Override
            public void openGroup() {
                startEditNoteGroupWithId(NoteCardActivity.this, noteGroup.getId(), noteGroup.getType() == NoteGroupType.SYNCED_GROUP, mNoteBookId);
            }

            @Override
            public void onGroupDeleteClick() {
                performDeleteGroupOperation(mSelectedPosition);
            }

            @Override
            public void onGroupShare() {
                showShareBottomSheet(noteGroup);
            }

            @Override
            public void onGroupExport() {
                NoteCardActivityExtensionKt.onPdfExport(NoteCardActivity.this, new ExportWebView.ExportWebViewListener() {
                    @Override
                    public void onPdfDocSaved(@NotNull String path, long groupId) {
                        ShareHelper.shareFileActionWithOtherApps(NoteCardActivity.this, path);
                    }
                }, noteGroup);
            }

            @Override
            public void onGroupInfo() {
                // The info screen opens for the group stored at the tapped position in
                // noteCardList.
                startNoteCardInfoActivity(((ZNoteGroup) noteCardList.get(mSelectedPosition)).getId(), mSelectedPosition);
            }

            @Override
            public void openAsFirstOption() {
                ZAEvents.Event event;
                // The analytics event records whether sorting was allowed when the group was
                // opened as first note.
                if (SortUtils.INSTANCE.isSortingAllowed()) {
                    openNoteOption(true);
                    event = ZAEvents.NOTE_GROUP.OPEN_AS_FIRST_NOTE_FOR_SORTING_ALLOWED;
                } else {
                    openNoteOption(false);
                    event = ZAEvents.NOTE_GROUP.OPEN_AS_FIRST_NOTE_FOR_SORTING_UNALLOWED;
                }
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_GROUP.NOTE_GROUP, event);

            }

            @Override
            public void openAsTopNoteGroup() {
                openNoteOption(20);
            }

        }, isSharedWithMe, noteGroup);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "ZNotegroupOptionBS");
    }

    /**
     * Only the first dropped URI is used. An empty list, or a URI with no resolvable MIME type,
     * does nothing.
     */
    public void createDraggedFileFromExternalDrop(List<? extends Uri> uriList) {
        if (!uriList.isEmpty()) {
            String mimeType = KtExtensions.INSTANCE.getMimeType(uriList.get(0), this);
            if (!TextUtils.isEmpty(mimeType)) {
                // The add-note screen opens only after the storage permission check for that MIME
                // type passes.
                FunctionalHelperExtensionKt.checkStoragePermissionForFile(getFunctionalHelper(), this, mimeType, () -> {
                    Intent intent = new Intent(this, AddNoteCardActivity.class);
                    intent.putExtra("noteGroupID", noteGroup.getId());
                    intent.putExtra(IntentConstants.MIME_TYPE, mimeType);
                    intent.putExtra(IntentConstants.DRAG_DATA, true);
                    intent.setData(uriList.get(0));
                    intent.setAction(Intent.ACTION_MAIN);
                    FunctionalHelper functionalHelper = getFunctionalHelper();
                    if (functionalHelper != null) {
                        // Nothing opens when no functional helper is available.
                        functionalHelper.startActivityWithReloadNotebook(this, intent, RequestIds.REQUEST_ADD_NOTE_CARD_CAMERA_VIDEO_GALLERY);
                        FunctionalHelperExtensionKt.closeKeyBoardNotifyNoteBook(functionalHelper, this);
                    }
                });
            }
        }
    }

    /**
     * When the password is new, the app lock screen opens first with request code 1040. Otherwise
     * the lock is applied directly.
     */
    public void addLockToGroup() {
        if (PasswordUtil.isNewPassword()) {
            getUiOpenUtil().showAppLockActivityForResult(this, 1040, null, 21);
        } else {
            NoteCardActivityExtensionKt.performLockOperation(this, true);
        }
    }

    /**
     * Keyboard shortcuts for the group screen. They are skipped while an EditText or WebView has
     * focus, so typing there is never taken over.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keyboard shortcuts apply only while no text input has focus
        if (getCurrentFocus() instanceof EditText || getCurrentFocus() instanceof WebView) {
            return super.dispatchKeyEvent(event);
        }
        boolean result;
        // Ctrl+Shift+M moves the group when multi-select is off. Ctrl+Shift+G groups the selection
        // when multi-select is on. Any other state passes the event on.
        if (event.isCtrlPressed() && event.isShiftPressed()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_M:
                    if (!gridView.isMultiSelectEnable()) {
                        performMoveProcess(getIntent().getLongExtra("noteGroupId", -1L));
                        result = true;
                    } else {
                        result = super.dispatchKeyEvent(event);
                    }
                    break;
                case KeyEvent.KEYCODE_G:
                    if (gridView.isMultiSelectEnable()) {
                        performMultiSelectOperation(1);
                        result = true;
                    } else {
                        result = super.dispatchKeyEvent(event);
                    }
                    break;
                default:
                    result = super.dispatchKeyEvent(event);
            }
        } else {
            // Ctrl+Delete and Ctrl+L act on key-down only and consume that event; the matching
            // key-up goes to the default handling. Delete works on the selection in multi-select
            // mode and on the whole group otherwise.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.isCtrlPressed()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_FORWARD_DEL) {
                    if (gridView.isMultiSelectEnable()) {
                        performMultiSelectOperation(2);
                    } else {
                        performDeleteGroupProcess();
                    }
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_L) {
                    addLockToGroup();
                    return true;
                }
            }
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * The request runs on a new background thread and is sent only while signed in. If the user is
     * signed out, nothing happens and the listener gets no callback.
     */
    private void showLoadingView(ProcessStatusListener processStatusListener, String str) {
        new Thread(() -> {
            if (getAccountUtil().isSignedIn()) {
                Log.d("Tool", "Start Thread");
                ToolView toolView = new ToolView(this, processStatusListener);
                toolView.sendReq(str);
            }
        }).start();
    }

    /**
     * Finds the first single-note group whose note has id 0 and replaces that note with the given
     * one. The loop stops after one match.
     */
    private void updateDummyNote(ZNote zNote) {
        for (int i = 0; i < noteCardGridAdapter.getCount(); i++) {
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(i);
            if (zNoteGroup == null || zNoteGroup.getNotes() == null || zNoteGroup.getNotes().size() != 1 || !zNoteGroup.getNotes().get(0).getId().equals(0L)) {
                continue;
            }
            List<ZNote> nzNotes = new ArrayList<>();
            nzNotes.add(zNote);
            zNoteGroup.setNotes(nzNotes);
            // noteCardList is rebuilt from the adapter's list and pushed back, so the activity and
            // adapter hold the same contents.
            noteCardList.clear();
            noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
            noteCardGridAdapter.set(noteCardList);
            break;
        }
    }

    private void updateLockedNoteSnap(ZNote zNote) {
        // Skipped when there is no grid adapter or it has no groups.
        if (noteCardGridAdapter != null && noteCardGridAdapter.getNoteGroupList().size() > 0) {
            NotegroupFragmentExtension.updateLockedNoteSnap(this, zNote, noteCardGridAdapter.getNoteGroupList(), new NoteUpdateListener() {
                @Override
                public void onUpdate(ZNote note) {
                    refreshAllNoteCards();
                }
            });
        }
    }

    /**
     * After a lock change, the data is marked changed, the locked note is flagged dirty and
     * redrawn, the locked snapshots are refreshed, and the lock menu item is updated.
     */
    private void updateLockedStatus(long id) {
        isDataChanged = true;
        mLockStatus = true;
        ZNote note = getNoteDataHelper().getNoteForId(id);
        if (note != null) {
            note.setDirty(Boolean.TRUE);
            updateSingleNoteSnap(note);
        }
        updateLockedNoteSnap(null);
        setVisibleLockOption();
    }

    private void updateSingleNoteSnap(ZNote zNote) {
        if (noteCardGridAdapter != null) {
            NotegroupFragmentExtension.updateNote(noteCardGridAdapter.getNoteGroupList(), zNote, new NoteUpdateListener() {
                @Override
                public void onUpdate(ZNote note) {
                    noteCardGridAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Reloads the note, stamps it as modified, and forces its cached snapshot to be rebuilt before
     * saving and regenerating it. A null note is ignored.
     */
    private void updateSnap(ZNote zNote) {
        if (zNote == null) {
            return;
        }
        getNoteDataHelper().refreshNote(zNote);
        zNote.setLastModifiedDate(new Date());
        zNote.setShouldInvalidateCache(true);
        getNoteDataHelper().saveNote(zNote);
        NoteUpdateListener noteUpdateListener = new NoteUpdateListener() {
            @Override
            public void onUpdate(ZNote note) {
            }
        };
        NotegroupFragmentExtension.updateSnap(this, zNote, false, false, mNoteBookId, noteUpdateListener);
    }

    /**
     * Only encrypted notes get a rebuilt snapshot. Any exception is logged instead of being passed
     * to the caller.
     */
    private void updateNoteIfEncrypted(long id, boolean isEncrypted) {
        if (!isEncrypted) {
            return;
        }
        try {
            ZNote note = getNoteDataHelper().getNoteForId(id);
            if (note == null) {
                return;
            }
            NoteUpdateListener noteUpdateListener = new NoteUpdateListener() {
                @Override
                public void onUpdate(ZNote note) {
                    updateSingleNoteSnap(note);
                }
            };
            NotegroupFragmentExtension.updateSnap(this, note, false, false, mNoteBookId, noteUpdateListener);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Turns the add button 45 degrees about its center over 300 ms. Fill-after keeps it turned, so
     * it shows as a close icon.
     */
    public void animAddButtonToClose() {
        float fromDegrees = 0f;
        float toDegrees = 45f;

        Animation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(300);
        rotate.setFillAfter(true);
        mNewNoteFAB.startAnimation(rotate);
    }

    /**
     * Reverse turn from 45 to 0 degrees. Fill-after is not needed because the resting state is 0
     * degrees.
     */
    public void animCloseButtonToAdd() {
        float fromDegrees = 45f;
        float toDegrees = 0f;

        Animation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(300);
        mNewNoteFAB.startAnimation(rotate);
    }

    /**
     * Shows the group's view for the current mode when there are cards. With no cards it shows a
     * quote on the empty view and hides both lists. A mode other than 500 or 501 leaves the list
     * visibility unchanged. Multi-select options are hidden in every case.
     */
    public void displayEmptyView(List<ZNoteGroup> noteCardList) {
        if (noteCardList.size() > 0) {
            if (mNoNotesView != null) {
                mNoNotesView.setVisibility(View.GONE);
            }
            if (mViewMode == 500) {
                if (gridView != null)
                    gridView.setVisibility(View.VISIBLE);
                if (animatedExpandableListView != null)
                    animatedExpandableListView.setVisibility(View.GONE);
            } else if (mViewMode == 501) {
                if (animatedExpandableListView != null)
                    animatedExpandableListView.setVisibility(View.VISIBLE);
                if (gridView != null)
                    gridView.setVisibility(View.GONE);
            }
        } else {
            if (mNoNotesView != null) {
                setQuote();
                mNoNotesView.setVisibility(View.VISIBLE);
            }
            if (gridView != null)
                gridView.setVisibility(View.GONE);
            if (animatedExpandableListView != null)
                animatedExpandableListView.setVisibility(View.GONE);
        }
        hideMultiSelectOption();
    }
}
