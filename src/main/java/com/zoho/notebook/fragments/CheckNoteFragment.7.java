package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.pip.PipConstants;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.NoteComposingUtils;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.rating.RatingListener;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements CheckRecycleItemChangedListener, View.OnClickListener,
        ColorChangeListener, RatingListener, OnStartDragListener, RecyclerListAdapter.ChecklistListener {

    private Bundle extras;

    protected ConstraintLayout rootView;

    protected CheckListRecycleView checkListView;

    RecyclerListAdapter listAdapter;
    private ItemTouchHelper mItemTouchHelper;

    protected int mColor;

    View mToolContainer;

    private BroadcastReceiver connectionReceiver;

    private boolean isTitleUpdated;

    protected int actionType;

    protected boolean isNeedToSendSyncCommand;
    private boolean haveToCommit;

    private Toolbar toolBar;
    int mCommitCount;

    private final BroadcastReceiver mLockSessionBroadCast;
    boolean isAlreadyReceivedBroadcast;

    @Override
    public void onViewCreated(@NotNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getDataToRender();
        // Layout work waits for the first global layout pass, so views have their sizes before
        // references are taken and the note is rendered.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so later layout passes do not render the note
                // again.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getViewReferences(v);
                renderNote();
                // The note is recorded as the currently open note only when actionType is 1013;
                // onResume does the same and onPause resets it to -1.
                if (mZNote != null && actionType == 1013) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
                }
            }
        });
    }

    @Override
    public void onReadMode(ZNote note, @Nullable SharingParams sharingParams) {
        super.onReadMode(note, sharingParams);
        setReadMode(true);
        if(mZNote != null && mZNote.getId() != null) {
            revokeWriteLock();
        }
    }

    @Override
    public void onWriteLockAcquired(@Nullable ZNote note, @Nullable SharingParams params) {
        super.onWriteLockAcquired(note, params);
        // When storage is exceeded the paid-features sheet is shown and the pending shared action
        // is dropped, even though the write lock was granted.
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            return;
        }

        // The action type carried in the params replays the edit that started the write-lock
        // request, so the user's gesture completes once the lock arrives.
        if (params != null && !TextUtils.isEmpty(params.getActionType())) {
            switch (params.getActionType()) {
                case "updateSharedTitle":
                    editTitle();
                    break;
                case "deleteAllCompletedItems":
                    clearAllCheckedItems();
                    break;
                case "uncheckAll":
                    showUncheckAllAlert();
                    break;
                case "addCheckItem":
                    listAdapter.addItemAndRefresh(params.getCheck(), params.getItemPosition());
                    break;
                case "toggleSharedCheckItem":
                    listAdapter.checkToDo((RecyclerListAdapter.ItemViewHolder) params.getViewHolder(), params.getCheck().isChecked());
                    // falls through: the toggled item is then dragged as when reordering
                case "reorderSharedItem":
                    // A drag is started only when a touch helper and a view holder both exist;
                    // either may be missing if the lock arrives late.
                    if (mItemTouchHelper != null) {
                        RecyclerView.ViewHolder viewHolder = params.getViewHolder();
                        if (viewHolder != null) {
                            mItemTouchHelper.startDrag(viewHolder);
                        }
                    }
                    break;
                case "swiptToDelete":
                    listAdapter.performOnItemDismiss(params.getViewHolder());
                    break;
                case "editSharedContent":
                    listAdapter.enableWriteMode(
                            (EditTextMultiLineNoEnterRecycleView) params.getView(), params.getItemPosition());
                    break;
                case "colorChange":
                    CheckNoteFragmentExtensionKt.showColorPicker(this, mColor);
                    break;
                case "merge":
                    startNoteMergeActivity(3);
                    break;
            }
        }
    }

    @Override
    public void onRequestFocus(final int positon) {
        setReadMode(false);
        if (checkListView != null) {
            checkListView.setReadMode(false);
            checkListView.scrollToPosition(positon);
            final RecyclerListAdapter.ItemViewHolder itemHolder = (RecyclerListAdapter.ItemViewHolder)
                    checkListView.findViewHolderForAdapterPosition(positon);
            if (itemHolder != null && itemHolder.getEditText() != null) {
                itemHolder.getEditText().onclick();
            }
        }
    }

    @Override
    public void onNewLineItemEdited(final int position) {
        if (checkListView != null) {
            checkListView.scrollToPosition(position);
            setReadMode(false);
            checkListView.setReadMode(false);
            // The short delay lets the list bind the new row before focus is requested on the item
            // after the edited one.
            checkListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRequestFocus(position + 1);
                }
            }, 25);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // With access mode 16777216 a reorder does not request write mode; any other mode routes
        // the drag through onWriteMode so that it waits for the lock.
        if (mAccessMode != 16777216) {
            onWriteMode(mZNote, new SharingParams("reorderSharedItem", holder));
        }
    }

    /**
     * Saves the note contents on a background thread as an auto save, which skips the title update
     * and analytics of a manual save.
     */
    public class AutoSaveTask extends AsyncTask<Void, Void, Void>{
        @Override
        public Void doInBackground(Void... params) {
            saveNoteContents(true);
            return null;
        }
    }

    @Override
    public void onSwipe() {
        startAutoSave();
    }

    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long token) {
        super.onVersionContentDownloaded(tempNote, token);
        // Version content carries the session token of the window that asked for it; content for
        // another window is ignored.
        if (mSessionToken != token) {
            Log.d("Notes", "Data not belong to this window");
            return;
        }
        if (mZNote != null && tempNote.getRemoteId().equals(mZNote.getRemoteId())) {
            hideProgressDialog();
            setNote(tempNote);
            // The selected index 0 is checked again inside, so the confirm bar only appears while
            // that entry stays selected.
            if (mVersionsAdapter != null && mVersionsAdapter.getSelectedList() == 0) {
                if (mZNote != null) {
                    if (mVersionsAdapter != null && mVersionsAdapter.getSelectedList() == 0) {
                        String currentTitle = mZNote.getContent();
                        if (!TextUtils.isEmpty(currentTitle)) {
                            // The confirm bar appears when content hash, color or title differ
                            // from the downloaded version; titles are compared only when both are
                            // non-null.
                            if (currentTitle.hashCode() != tempNote.getHash()
                                    || tempNote.getColor() != mZNote.getColor()
                                    || ((mZNote.getTitle() != null && tempNote.getTitle() != null) && !tempNote.getTitle().equals(mZNote.getTitle()))) {
                                setVersionConfirmVisibility(true);
                            }
                        }
                    }
                }
            }
            if (mTitle != null) {
                mTitle.setEnabled(false);
            }
            // While a version is shown, the title and checklist stay read-only so the version
            // preview cannot be edited.
            checkListView.setReadOnlyMode(true);
            setMenuItemTextColor(tempNote);
        }
    }

    public void onVersionsBtnClicked() {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "VIEW_VERSIONS");
        // The current state is saved before the versions sheet opens, so the list of versions
        // includes the latest edits.
        saveNote(false, false);
        showVersionsBottomSheet();
    }

    public void prepareChecklistNote(List<Check> checkList, int count){
        // The adapter is created on first use; later calls only swap its list so scroll state and
        // the touch helper are kept.
        if(listAdapter == null){
            setRecycleViewAdapter(checkList, count);
        }else{
            listAdapter.setCheckList(checkList);
        }
    }

    @Override
    public void requestNoteDownload() {
        super.requestNoteDownload();
        showSyncSnackBar(mZNote, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.INSTANCE.logScreen("CHECK_NOTE");
        registerForLockResponse(mLockSessionBroadCast);
        if (mZNote != null && actionType == 1013) {
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
        }
        // Only one connectivity receiver is registered per resume; onPause unregisters it and
        // clears the field.
        if (connectionReceiver == null) {
            connectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A commit deferred by an offline auto save is sent once the device is back
                    // online.
                    if (isOnline()) {
                        if (haveToCommit) {
                            commitNote();
                        }
                    }
                }
            };
            mActivity.registerReceiver(connectionReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);
        hideSnackBar();
        // While commits are pending, every menu action is blocked and the commit-update alert is
        // shown instead.
        if (mCommitCount > 0) {
            showCommitUpdateAlert();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("CHECK_NOTE");
        // Errors in the pause steps are logged and swallowed so that the fragment can still pause.
        try {
            isAlreadyReceivedBroadcast = false;
            hideColorChooser();
            unRegisterForLockResponse(mLockSessionBroadCast);
            // Nothing is saved in view mode or for onboarding notes, so viewing a note never
            // changes its modified date.
            if (mZNote != null && !checkListView.isViewMode() && !mZNote.isOnboarding()) {
                saveNoteContents(false);
                saveNote(false, false);
            }
            setSyncStatusCreate();
            KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(-1L);
            if (connectionReceiver != null) {
                mActivity.unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * fromXml runs the save on the thread pool executor through AutoSaveTask; otherwise the async
     * save is started from the extension with fromAutoSave passed through.
     */
    public void saveNote(boolean fromXml, boolean fromAutoSave) {
        if (checkListView == null) {
            return;
        }
        // Notes shared with the user, directly or through a parent, are marked offline before
        // saving.
        if (mZNote != null && mZNote.getId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
            mZNote.setOffline(true);
        }
        if (fromXml) {
            new AutoSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            CheckNoteFragmentExtensionKt.saveNoteAsync(this, false, fromAutoSave);
        }
    }

    public void saveNoteContents(boolean isFromAutoSave) {
        ZNote dbNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
        // A note that exists in the database but is not yet downloaded is never saved, so partial
        // local data cannot overwrite the remote content.
        if (dbNote != null && !dbNote.isDownloaded()) {
            return;
        }
        List<ZTodo> checkList = saveChecks();
        String checkListContent = getStructuredDataFromZTodo(checkList);
        // Old content is read before refreshNote below reloads the note, so both strings come from
        // the same state before the save.
        String oldContent = getStructuredDataFromZTodo(mZNote.getZTodos());
        if (!isFromAutoSave) {
            updateTitle(true);
        }
        getZNoteDataHelper().refreshNote(mZNote);
        String modifiedTitle=null;
        if(mTitle != null){
            modifiedTitle = ((EditText)mTitle).getText().toString();
        }
        if (isContentEmpty()) {
            return;
        }
        // Save proceeds only if checklist content or the title changed.
        if (!isNoteContentsChanged(oldContent, checkListContent) && !isTitleUpdated) {
            return;
        }
        // An empty checklist with an empty title is discarded, except for actionType 1013.
        if (TextUtils.isEmpty(checkListContent) && TextUtils.isEmpty(modifiedTitle) && actionType != 1013) {
            return;
        }
        modifiedTitle = parseTitle(modifiedTitle);
        if (mZNote != null) {
            mZNote.setTitle(modifiedTitle);
        }

        if (!TextUtils.isEmpty(checkListContent)) {
            setNoteStructure(checkList);
        } else if (TextUtils.isEmpty(checkListContent)) {
            if (actionType == 1013) {
                mZNote.setShortStructure(checkListContent);
            }
        }

        mZNote.setColor(mZNote.getActualColor());
        // A sync status of 2 is kept; any other status becomes 4 so the note is marked as
        // modified.
        if (mZNote.getConstructiveSyncStatus() != 2) {
            mZNote.setConstructiveSyncStatus(4);
        }
        mZNote.touchLastModified();
        setNoteGroupLastModifiedDate(mZNote);

        mZNote.setLastViewedDate(new Date());
        if (extras.getInt("actionType", 0) == 1013 || mZNote.getId() != null) {
            getZNoteDataHelper().deleteAllTodo(mZNote.getId());
            getZNoteDataHelper().saveBulkTodo(checkList);
            setUpdateNoteScore(mZNote);
            mZNote.setShouldGenerateSnapshot(true);
            mZNote.setShouldInvalidateCache(true);
            getZNoteDataHelper().saveNote(mZNote);
            if (!isFromAutoSave) {
                if (mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PRIVATE_SHARE_NOTE_UPDATE);
                }
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "UPDATE");
                addUniqueUpdateEvent(ZAEvents.NOTE_CHECK.UNIQUE_UPDATE);
            } else {
                ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "AUTO_SAVE");
                // An auto save commits right away when online and logged in; otherwise
                // haveToCommit defers the commit to the connectivity receiver.
                if (isOnline() && isLoggedIn()) {
                    setNoteCommited(true);
                    haveToCommit = false;
                    commitNote();
                } else {
                    haveToCommit = true;
                }
            }
        } else {
            if (!isFromAutoSave) {
                addCreateAnalytics();
            }
            // A new note is stored only if it has a title or checklist content; setOrderNSaveNote
            // returns the saved note, which replaces mZNote.
            if (!TextUtils.isEmpty(mZNote.getTitle()) || !TextUtils.isEmpty(checkListContent)) {
                mZNote.setShouldGenerateSnapshot(true);
                getZNoteDataHelper().setOrderNoteGroup(mZNote.getZNoteGroup());
                mZNote = getZNoteDataHelper().setOrderNSaveNote(mZNote);
            }
            getZNoteDataHelper().deleteAllTodo(mZNote.getId());
        }
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
        // A manual save sends sync command 338 at once; an auto save only sets
        // isNeedToSendSyncCommand so a later step can send it.
        if (!isFromAutoSave) {
            isNeedToSendSyncCommand = false;
            if(mZNote != null && mZNote.getId() != null) {
                if(isGuest()) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                } else {
                    List<ZTodo> lists = mZNote.getZTodos();
                    if(lists != null && lists.size() > 0) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                    }
                }
                sendSyncCommand(338, mZNote.getId());
            }
        } else {
            isNeedToSendSyncCommand = true;
        }
    }

    public void performExportAsImageForCheckNote(final ImageConversionListener conversionListener) {
        // Every path calls the listener exactly once; when the views or the activity are
        // unavailable it receives a null bitmap.
        if (mZNote != null && rootView != null && mActivity != null && !mActivity.isFinishing()) {
            final String mNoteExportTitle;
            if (TextUtils.isEmpty(mZNote.getTitle())) {
                mNoteExportTitle = mActivity.getString(com.zoho.notebook.R.string.COM_NOTEBOOK_UNTITLED);
            } else {
                mNoteExportTitle = mZNote.getTitle();
            }
            Drawable navigationIcon = toolBar != null ? toolBar.getNavigationIcon() : null;
            Menu menu = toolBar != null ? toolBar.getMenu() : null;
            // Menu item visibility is stored as 1 or 0 by index so that
            // restoreCheckNoteViewsForExport can restore it in the same order.
            final ArrayList<Integer> visibilities = new ArrayList<>();
            if (menu != null) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    visibilities.add(item.isVisible() ? 1 : 0);
                    item.setVisible(false);
                }
            }
            if (toolBar != null) {
                toolBar.setNavigationIcon(null);
            }
            final int toolContainerVisibility;
            if (mToolContainer != null) {
                toolContainerVisibility = mToolContainer.getVisibility();
                mToolContainer.setVisibility(View.GONE);
            } else {
                // A missing view counts as GONE, so the restore step has a value to apply.
                toolContainerVisibility = View.GONE;
            }
            View reminderBottomBannerLayout = rootView.findViewById(com.zoho.notebook.R.id.reminder_bottom_parent);
            final int reminderViewVisibility;
            if (reminderBottomBannerLayout != null) {
                reminderViewVisibility = reminderBottomBannerLayout.getVisibility();
                reminderBottomBannerLayout.setVisibility(View.GONE);
            } else {
                reminderViewVisibility = View.GONE;
            }

            final int prevTitleGravity;
            if (mTitle != null) {
                prevTitleGravity = mTitle.getGravity();
            } else {
                prevTitleGravity = 0;
            }
            if (mTitle != null) {
                mTitle.setGravity(Gravity.CENTER);
            }

            if (listAdapter != null) {
                // Hint and caption rows are removed so they do not show up in the exported image.
                listAdapter.removeHintItemForExport();
                listAdapter.removeCaptionItemForExport();
            }
            if (checkListView != null) {
                checkListView.requestLayout();
            }

            // The capture is posted so it runs after the layout requested above, once the hidden
            // views and removed rows are applied.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            if (!mActivity.isFinishing()) {
                                bitmap = NoteComposingUtils.getBitmapFromView(rootView, mNoteExportTitle, true);
                            }
                            // Views are restored whether or not the bitmap was taken, so a
                            // finishing activity does not leave the toolbar hidden.
                            restoreCheckNoteViewsForExport(navigationIcon, menu, visibilities,
                                    toolContainerVisibility, reminderViewVisibility, reminderBottomBannerLayout);
                            if (mTitle != null) {
                                mTitle.setGravity(prevTitleGravity);
                            }
                            if (conversionListener != null) {
                                conversionListener.imageConversionCompleted(bitmap, null);
                            }
                        }
                    });
                }
            });
        } else {
            if (conversionListener != null) {
                conversionListener.imageConversionCompleted(null, null);
            }
        }
    }

    public void restoreCheckNoteViewsForExport(Drawable navigationIcon, Menu menu, ArrayList<Integer> visibilities,
                                                  int toolContainerVisibility, int reminderBannerVisibility, View reminderBottomBannerLayout) {
        if (toolBar != null) {
            toolBar.setNavigationIcon(navigationIcon);
            if (menu != null && visibilities != null) {
                // The loop stops at the shorter of the menu and the stored list, in case the menu
                // changed in size while hidden.
                for (int i = 0; i < menu.size() && i < visibilities.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    item.setVisible(visibilities.get(i) == 1);
                }
            }
        }
        if (mToolContainer != null) {
            mToolContainer.setVisibility(toolContainerVisibility);
        }
        if (reminderBottomBannerLayout != null) {
            reminderBottomBannerLayout.setVisibility(reminderBannerVisibility);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        try {
            PipConstants.Companion.setIS_PIP_ACTIVE(isInPictureInPictureMode);
            setPipMode(isInPictureInPictureMode);
            // PiP enter and exit handling runs only in the STARTED state; the global flag and mode
            // are set in any state.
            if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                if (isInPictureInPictureMode) {
                    enterPipMode();
                    registerForPipResponse(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            KeyBoardUtil.openKeyBoard(checkListView.findFocus());
                            // The PiP receiver unregisters itself after its first event, so the
                            // keyboard opens once per PiP entry.
                            unRegisterForPipResponse(this);
                        }
                    });
                } else {
                    exitPipMode();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    public void revertNote() {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "REVERT_VERSION");
        // A guest with a guest version selected reverts locally and returns with no progress
        // dialog; other cases wait for the server revert.
        if (isGuest()) {
            if (mGuestVersionNote != null) {
                revertToGuestVersion();
                hideVersionsView(false);
                return;
            }
        } else {
            // Status 8004 marks the note for revert before sync command 311 asks the server for
            // it.
            mZNote.setStatus(8004);
            setUpdateNoteScore(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
            mZNote.setShouldGenerateSnapshot(true);
            sendSyncCommand(311, mZNote.getId(), true);
        }
        hideVersionsView(false);
        showProgressDialog();
    }

}
