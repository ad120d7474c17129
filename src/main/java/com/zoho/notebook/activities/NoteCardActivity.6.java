package com.zoho.notebook.activities;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.dialog.PasswordAlertDialog;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.OnEventListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.CompressUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NoteCardActivity extends BaseActivity
        implements View.OnClickListener, BottomPopup.UndoListener, RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    public MenuItem mSelectOption;
    private ZNoteDataHelper noteDataHelper;
    public ZNGridView gridView;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public AnimatedExpandableListView animatedExpandableListView;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    private NonAdapterTitleTextView mTitle;
    private ScreenHelper mScreenHelper;
    public ZNoteGroup noteGroup;
    public int noteGroupPosition;
    public List<ZNoteGroup> noteCardList;
    private CustomTextView mSelectionView;
    public int mViewMode;
    public boolean mLockStatus;
    private boolean isGroupMoved;
    private boolean isGroupCopied;
    private boolean isMoreOptionMove;
    boolean isDataChanged;
    private BroadcastReceiver darkThemeBroadcastReceiver;
    private Long mLastModifiedNoteId;

    /**
     * This method is used process result of multi-select actions.
     *
     * @param operation - mode
     */
    private void performMultiSelectOperation(int operation) {
        // Operation 4 removes the selection with an animation in either view. Operation 2 asks for
        // confirmation first when shared notes are in the selection, and every other operation
        // goes straight to initMultiselectProcess.
        if(operation == 4){
            if (mViewMode == 501) {
                animatedExpandableListView.deleteMultiSelectItem(() -> initMultiselectProcess(4, false), 4);
            } else {
                NotegroupFragmentExtension.performMultiselectGroup(gridView, parentView -> initMultiselectProcess(4, false));
            }
        } else  if (operation == 2) {
            // Notes shared in public get the delete alert. Notes shared some other way get a
            // proceed or cancel prompt instead. Cancelling that prompt does nothing, so
            // multi-select stays on.
            if (isSharedNotesAvailableInSelectedList()) {
                getFunctionalHelper().showDeleteAlertForPublicSharedNote(this, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        NoteCardActivity._$$Nest$minitMultiselectProcess(NoteCardActivity.this, true, operation);
                    }

                    @Override
                    public void onNo() {
                        revertMultiSelectOptions();
                    }
                }, true);
            } else if (getSharedNotesAvailableInSelectedList()) {
                CustomAlert customAlert = new CustomAlert(this);
                customAlert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                customAlert.setCustomMessage(getResources().getString(R.string.shared_note_multiselect_lock_attempt));
                customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                    @Override
                    public void onPositiveBtnClicked() {
                        NoteCardActivity._$$Nest$minitMultiselectProcess(NoteCardActivity.this, false, operation);
                    }

                    @Override
                    public void onNegativeBtnClicked() {
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                customAlert.showAlertDialog(this);
            } else {
                initMultiselectProcess(operation, false);
            }
        } else {
            initMultiselectProcess(operation, false);
        }
    }

    /**
     * This method is used to perform group locked operation
     *
     * @param zNote zNote
     * @param removeLock true when the lock is being removed
     */
    private void performNoteLockedOperation(ZNote zNote,boolean removeLock) {
        // These flags are set even when zNote is null, and the lock option is refreshed either
        // way.
        mLockStatus = true;
        isDataChanged = true;
        if (zNote != null) {
            if (removeLock) {
                Analytics.INSTANCE.logEvent("NOTE_GROUP","NOTE_GROUP","REMOVE_LOCK");
            } else {
                ZNote tempNote = getNoteDataHelper().getNoteForId(zNote.getId());
                // A lock is only applied when the stored note is currently unlocked. A note shared
                // by the user, or whose parent is, needs confirmation first.
                if (!tempNote.isLocked()) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedByMe(zNote.getId())) {
                        CustomAlert customAlert = new CustomAlert(this);
                        customAlert.setPositiveBtnCaption(getResources().getString(R.string.proceed));
                        customAlert.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
                        customAlert.setCustomMessage(getResources().getString(R.string.shared_note_lock_attempt));
                        customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                applyLock(zNote);
                            }

                            @Override
                            public void onNegativeBtnClicked() {
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        customAlert.showAlertDialog(this);
                    } else {
                        applyLock(zNote);
                    }
                }
            }
            // These lines run right away and do not wait for the user to answer the confirmation
            // dialog above.
            zNote.setDirty(true);
            updateSingleNoteSnap(zNote);
            updateLockedNoteSnap(null);
            // The parent group is marked dirty and saved too, so the change to its note is picked
            // up with it.
            if(noteGroup != null) {
                noteGroup.setDirty(true);
                getNoteDataHelper().saveNoteGroup(noteGroup);
            }
        }
        setVisibleLockOption();
    }

    /**
     * This method is handle the menu item selection option
     */
    private void performSelection() {
        if (mSelectOption != null) {
            // The menu title decides the direction. While it reads "select all" everything gets
            // selected, and any other title deselects everything.
            if (((String) mSelectOption.getTitle()).equals(getResources().getString(R.string.selectall_caption_notebook))) {
                showMultiselectOption();
                showMenuDelete(true);
                int selectedItem = 0;
                String selectedText;
                if (mViewMode == 500) {
                    // In mode 500 the count comes from the grid adapter. Any other mode counts the
                    // groups of the expandable adapter.
                    selectedItem = noteCardGridAdapter.getCount();
                    selectedText = selectedItem + " " + getString(R.string.selected_notebook);
                } else {
                    selectedItem = animatedExpandableAdapter.getGroupCount();
                    selectedText = selectedItem + " " + getString(R.string.selected_notebook);
                }
                mTitle.setVisibility(View.GONE);
                mSelectionView.setVisibility(View.VISIBLE);
                mSelectionView.setText(selectedText);
                if (mViewMode == 500) {
                    gridView.setMultiSelectStauts(true);
                } else {
                    animatedExpandableListView.setMultiSelectStauts(true);
                }
                showDeselectAllCaption();

                // Both views are selected, or deselected below, whatever the mode is. This keeps
                // the grid and the list in step.
                gridView.selectAllItemsForUngroup();

                animatedExpandableListView.selectAllItemsForUngroup();
            } else {
                showMenuDelete(false);
                mTitle.setVisibility(View.VISIBLE);
                mSelectionView.setVisibility(View.GONE);
                if (mViewMode == 500) {
                    gridView.setMultiSelectStauts(false);
                } else {
                    animatedExpandableListView.setMultiSelectStauts(false);
                }
                hideMultiSelectOption();
                showSelectAllCaption();


                gridView.deselectAllItems();

                animatedExpandableListView.deselectAllItems();
            }
        }
    }

    /**
     * This method is used to perform the delete operation
     *
     * @param operation mode
     */
    private void performToDelete(int operation) {
        noteCardList.clear();
        if (mViewMode == 500) {
            noteCardList.addAll(noteCardGridAdapter.getNoteGroupList());
            if (gridView.isMultiSelectEnable()) {
                setLowRatingScore();
            }

            ArrayList<Integer> selectedList = new ArrayList<>();
            // The positions are copied before clearMultiSelectedList on the next line, so the
            // delete below still has them. If nothing was selected, no animation runs and the
            // multi-select state is left as it is.
            selectedList.addAll(noteCardGridAdapter.getMultiSelectedPositionList());
            noteCardGridAdapter.clearMultiSelectedList();
            if (selectedList.size() > 0) {
                gridView.deleteMultipleItems(noteCardGridAdapter.getItems(), selectedList, new ZNAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                            displayEmptyView(noteCardList);
                        revertMultiSelectOptions();
                    }
                }, operation, false);
            }

        } else {
            noteCardList.addAll(populateList());
            if (animatedExpandableListView.isMultiSelectEnable()) {
                setLowRatingScore();
            }

            ArrayList<Integer> selectedList = new ArrayList<>();
            selectedList.addAll(animatedExpandableAdapter.getMultiselectedList());
            final List<ZNoteGroup> selectedGroupsForSync = new ArrayList<>();
            final List<ZNote> selectedNotesForSync = new ArrayList<>();
            // The adapter's object list is copied before deleteMultipleItems runs, so the selected
            // positions below still point at the objects the user picked even after the list
            // changes.
            List<Object> snapList = new ArrayList<>(animatedExpandableAdapter.getObjectList());
            
            if (operation == 2) {
                // Collect the selected groups before they are removed from the adapter
                for (Integer pos : selectedList) {
                    // Skips any position past the end of the snapshot and any entry that is not a
                    // group, such as a note row in the expanded list.
                    if (pos < snapList.size() && snapList.get(pos) instanceof ZNoteGroup) {
                        selectedGroupsForSync.add((ZNoteGroup) snapList.get(pos));
                    }
                }
            } else if (operation == 1) {
                int parentGroupPos = animatedExpandableAdapter.getSelectedGroupPosition();
                // Only a valid group position counts. A negative value or one past the snapshot
                // leaves selectedNotesForSync empty, and no ungroup sync is sent.
                if (parentGroupPos >= 0 && parentGroupPos < snapList.size() && snapList.get(parentGroupPos) instanceof ZNoteGroup) {
                    ZNoteGroup parentGroup = (ZNoteGroup) snapList.get(parentGroupPos);
                    List<ZNote> notes = parentGroup.getNotes();
                    if (notes != null) {
                        // Each note is collected once, by its id
                        Set<Long> addedNoteIds = new HashSet<>();
                        for (Integer pos : selectedList) {
                            // Selected positions are one less than the note's index
                            int noteIdx = pos + 1;
                            if (noteIdx < notes.size()) {
                                ZNote note = notes.get(noteIdx);
                                if (note != null
                                        && note.getId() != null
                                        && addedNoteIds.add(note.getId())) {
                                    selectedNotesForSync.add(note);
                                }
                            }
                        }
                    }
                }
            }

            // The selection has already been copied into selectedList, so clearing the adapter's
            // own list here does not change what gets deleted.
            animatedExpandableAdapter.clearMultiSelectedList();
            if (selectedList.size() > 0) {
                animatedExpandableListView.deleteMultipleItems(animatedExpandableAdapter.getObjectList(), selectedList, new ZNAnimationListener() {
                    // Belongs to this listener instance, so the sync calls below go out only once
                    // even if onAnimationEnd fires more than once.
                    private boolean isSyncDispatchDone = false;
                    @Override
                    public void onAnimationEnd() {
                        NoteCardActivity._$$Nest$fputisNoteDeleted(NoteCardActivity.this);

                        // Sync goes out after the animation, using the lists collected before the
                        // adapter changed. Operation 2 sends a delete sync for each group and
                        // operation 1 an ungroup sync for each note.
                        if (!isSyncDispatchDone) {
                            if (operation == 2) {
                                for (ZNoteGroup zNoteGroup : selectedGroupsForSync) {
                                    dispatchMultiSelectDeleteSync(zNoteGroup);
                                }
                            } else if (operation == 1) {
                                for (ZNote zNote : selectedNotesForSync) {
                                    dispatchMultiSelectUngroupSync(zNote);
                                }
                            }
                            isSyncDispatchDone = true;
                        }
                        
                        // Operation 2 saves the group and refreshes the empty view, and operation
                        // 1 saves the group and marks it as ungrouped. Any other operation only
                        // leaves multi-select.
                        if (operation != 1) {
                            if (operation == 2) {
                                updateGroupInDB();
                                displayEmptyView(populateList());  
                            }
                        } else {
                            updateGroupInDB();
                            NoteCardActivity._$$Nest$fputisUngrouped(NoteCardActivity.this);
                        }
                        revertMultiSelectOptions();
                    }
                }, operation, animatedExpandableAdapter.getTouchPositionList(), false);
            }

        }
    }

    /**
     * Asks for a password, then zips the export with it and shares it by e-mail.
     *
     * @param path     - exported file path
     */
    private void presentPasswordInputDialog(String path) {
        new PasswordAlertDialog(this, new PasswordAlertDialog.PasswordAlertDialogListener() {
            @Override
            public void onSetPasswordClick(String pwd) {
                CompressUtil.Companion companion = CompressUtil.Companion;
                // The export is compressed twice. First into a temporary archive named with the
                // current time in milliseconds, then that archive into a password-protected zip,
                // which is what gets emailed.
                String outputPath = companion.compress(path, ("TempExport_" + new Date().getTime()));
                String zipFileName = StorageUtils.getExportFolderName();
                String protectedZipPath = companion.compress(outputPath, zipFileName, pwd);
                ShareHelper.emailZNoteExport(NoteCardActivity.this, protectedZipPath, ZNELEngine.Companion.getZipFileName(zipFileName));
            }

            @Override
            public void onCancel() {
            }
        });
    }


    private void processFileCardResult(final Intent data) {
        if (data == null) return;
        // A noteId of 0, either absent or sent as 0, means a new file card. Its files are checked,
        // turned into ClipData and handled as a new note.
        final long noteId = data.getLongExtra("noteId", 0);
        if (noteId == 0) {
                getFunctionalHelper().canAddNewFileCard(this, data,"",
                        new OnEventListener() {
                    @Override
                    public void onSuccess(List filesList) {
                        ClipData clipData = CommonUtils.INSTANCE.createClipDataFromFileUris((List<Uri>) filesList);
                        Intent fileIntent = data;
                        // This is the same Intent object as data, so the caller's Intent now
                        // carries the ClipData too.
                        fileIntent.setClipData(clipData);
                        processForUpdateNote(fileIntent,0);
                    }
                });
        } else {
                if(data.getBooleanExtra("lockStatus",false)){
                    updateLockedStatus(noteId);
                }
                if(data.getBooleanExtra("convertToTextCard",false)){
                    ZNote note = noteDataHelper.getNoteForId(noteId);
                    // A text-card conversion only touches the grid when the note belongs to a
                    // group with an id above 0 that still has notes.
                    if(note != null
                            && note.getNotegroupId() != null
                            && note.getNotegroupId() > 0){
                        ZNoteGroup group = getNoteDataHelper().getNoteGroupForId(note.getNotegroupId());
                        if (group != null
                                && group.getNotes() != null
                                && group.getNotes().size() > 0) {
                            // Only groups not already in noteCardList are added, so the grid never
                            // shows the same group twice. An empty result leaves the adapter
                            // alone.
                            List<ZNoteGroup> temp = NBUtil.removeDuplicateElements(noteCardList,group);
                            if(temp.size() > 0){
                                noteCardList.addAll(temp);
                                noteCardGridAdapter.set(noteCardList);
                                noteCardGridAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                processForUpdateNote(data,noteId);
        }
    }


    private void processForUpdateNote(Intent data,long noteId){
        isDataChanged = true;

        // When no score extra is present, -1 is passed to getCurrentActionFromScore.
        int actionType = CommonUtils.INSTANCE.getCurrentActionFromScore(data.getIntExtra("score", -1));
        ZNote note = getZNoteDataHelper().getNoteForId(noteId);
        switch (actionType) {
            case 5000:
            case 5002:
                if (data.getBooleanExtra("noteIsMove", false)) {
                    onNoteMoved();
                }
                break;
            case 5001:
                // A noteId of 0 means there is no existing note to refresh. In that case nothing
                // is recorded as last modified.
                if (noteId != 0) {
                    mLastModifiedNoteId = noteId;
                    isDataChanged = true;
                    // Sync command 305 is not sent for mixed or checklist notes. The view is
                    // refreshed for every type.
                    if (!ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed") &&
                            !ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/checklist")) {
                        sendSyncCommand(305, noteId);
                    }
                    refresh(noteId);
                }
                break;
            case 5003:
            case 5004:
                showSnackBar(noteGroupPosition);
                break;
        }
        // This runs whatever the action type was. If the note lookup found nothing, a null note is
        // passed on.
        Boolean isUpdatedSnap = data.getBooleanExtra("isUpdateSnap", false);
        if (isUpdatedSnap) {
            updateSingleNoteSnap(note);
        }
    }

    private void processImageCardResult(Intent data,String path) {
        // Without extras the result is ignored. Contact cards only add a note when actionType is
        // 1010.
        if (data.getExtras() != null) {
            if (data.getExtras().getBoolean("isContactCard", false)) {
                int actionType = data.getExtras().getInt("actionType");
                if (actionType == 1010) {
                    addNewNote(data.getExtras().getLong("noteId"));
                }
            }else if (data.getExtras().getBoolean("saveAsPdf", false)) {
                imageProcessFromCameraOrHandDraw(data, path,true,false);
            }else {
                ArrayList<String> photoList = data.getExtras().getStringArrayList("photoCardImagePaths");
                // The image paths from the extras are turned into ClipData, so the same image
                // pipeline handles camera and drawing results.
                data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(photoList));
                imageProcessFromCameraOrHandDraw(data, path,false,false);
            }
        }
    }

    private void processLinkCardResults(Intent data, ZNAnimationListener onAnimationListener) {
        Map<Long, Integer> mNoteActionList;
        boolean isRefreshItem = false;
        List<Long> deletedItems = new ArrayList<>();
        List<Long> updatedMoveItems = new ArrayList<>();

        mNoteActionList = mScreenHelper.getNoteActionList();

        // Sorts each recorded note action: 5000 counts as moved, 5003 as deleted, and 5002, 5004
        // and 5008 ask for a plain refresh. 5001 is synced and refreshed right here.
        if (mNoteActionList != null && mNoteActionList.size() > 0) {
            Iterator it = mNoteActionList.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                switch ((Integer) pair.getValue()) {
                    case 5000:
                        updatedMoveItems.add((long) pair.getKey());
                        break;
                    case 5002:
                    case 5004:
                    case 5008:
                        isRefreshItem = true;
                        break;
                    case 5003:
                        deletedItems.add((long) pair.getKey());
                        break;
                    case 5001:
                        isDataChanged = true;
                        sendSyncCommand(305, (Long) pair.getKey());
                        refresh((Long) pair.getKey());
                        break;
                }

            }
        }

        if (data.getBooleanExtra("noteIsMove", false) ||
                data.getBooleanExtra("isDelete", false)) {
            long noteId = data.getLongExtra("noteId", -1);
            List<Long> itemList = new ArrayList<>();
            itemList.addAll(deletedItems);
            itemList.addAll(updatedMoveItems);
            itemList.add(noteId);
            // isEmpty stays true only when every note in every grid group is among the moved or
            // deleted ids, or is this note.
            boolean isEmpty = true;
            for (ZNoteGroup noteGroup : noteCardGridAdapter.getNoteGroupList()) {
                if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 0) {
                    for (int i = 0; i < noteGroup.getNotes().size(); i++) {
                        if (!itemList.contains(noteGroup.getNotes().get(i).getId())) {
                            isEmpty = false;
                        }
                    }
                }
            }

            // When nothing would be left, the current note is added as deleted unless it is
            // already listed, so the removal step handles it too.
            if (isEmpty) {
                if (!deletedItems.contains(noteId) && !updatedMoveItems.contains(noteId)) {
                    deletedItems.add(noteId);
                }
            }

            // The note is removed from its group in the stored data before the grid is updated
            // below.
            if (data.getBooleanExtra("isDelete", false)) {
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
                dataHelper.deleteNoteFromGroup(note);
            }
        }

        // A refresh action wins over everything else. Moved or deleted items are then not animated
        // out, and the listener is called right away.
        if (isRefreshItem) {
            isDataChanged = true;
            noteCardGridAdapter.notifyDataSetChanged();
            if (onAnimationListener != null) {
                onAnimationListener.onAnimationEnd();
            }
        } else {
            moveOrDeleteLinkedNotes(deletedItems, updatedMoveItems, onAnimationListener);
            isDataChanged = true;
        }

    }

    private void processMoveCopyResult(Intent data) {
        if (mViewMode == 500) {
            // getExtras is read without a null check here, so every move or copy result must carry
            // extras.
            if (data.getExtras().getBoolean("noteMoved")) {
                // There are three cases. With a multi-select move, the view refreshes and stays
                // open. A move from the more-options menu refreshes and clears that flag. Any
                // other move closes the screen.
                if (noteCardGridAdapter.getMultiSelectedPositionList().size() > 0) {
                    noteCardGridAdapter.clearMultiSelectedList();
                    revertMultiSelectOptions();
                    refreshNotes();
                    displayEmptyView(noteCardList);
                } else if (isMoreOptionMove) {
                    isGroupMoved = true;
                    isMoreOptionMove = false;
                    refreshNotes();
                    displayEmptyView(noteCardList);
                } else {
                    isGroupMoved = true;
                    finish();
                }
            } else if (data.getExtras().getBoolean("noteCopied", false)) {
                isGroupCopied = true;
            }
        } else {
            if (data.getExtras().getBoolean("noteMoved")) {
                if (animatedExpandableAdapter.getMultiselectedList().size() > 0) {
                    animatedExpandableAdapter.clearMultiSelectedList();
                    revertMultiSelectOptions();
                    refreshNotes();
                    displayEmptyView(populateList());
                } else if (isMoreOptionMove) {
                    isGroupMoved = true;
                    isMoreOptionMove = false;
                    refreshNotes();
                    displayEmptyView(populateList());
                } else {
                    isGroupMoved = true;
                    finish();
                }
                // In list mode the flag is cleared after every move result, including the one that
                // finishes the activity.
                isMoreOptionMove = false;
            } else if (data.getExtras().getBoolean("noteCopied", false)) {
                isGroupCopied = true;
            }
        }
    }

    /**
     * This method is to process the Screen Helper operation.
     */
    private void processScreenHelper() {
        Map<Long, Integer> mNoteActionList;
        if (mScreenHelper != null) {
            mNoteActionList = mScreenHelper.getNoteActionList();

            if (mNoteActionList != null && mNoteActionList.size() > 0) {
                Iterator it = mNoteActionList.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();

                    // Only action 5013 is handled here. Any other recorded action is ignored.
                    switch ((Integer) pair.getValue()) {
                        case 5013:
                            refresh((Long) pair.getKey());
                            break;
                    }

                }
            }
        }
    }

    /**
     * This method is used to refresh the menu item.
     */
    private void refreshMenu() {
        // Only the grid's multi-select state is checked, so in list mode the multi-select menu is
        // hidden here.
        if (gridView != null && gridView.isMultiSelectEnable()) {
            showMultiSelectMenu();
        } else {
            hideMultiSelectOption();
        }
    }

    final void refreshNotes() {
        if (mViewMode == 500) {
            if(noteGroup != null){
                if (noteCardGridAdapter != null) {
                    // Notes are reset before the list is rebuilt, so populateList reads fresh
                    // notes instead of cached ones.
                    noteGroup.resetNotes();
                    noteCardList = populateList();
                    // In grid mode noteCardList is replaced by a new list. In list mode the same
                    // list object is cleared and refilled, because the expandable adapter is only
                    // notified and keeps its reference.
                    noteCardGridAdapter.set((ArrayList) noteCardList);
                }
            }
        } else {
            if(noteGroup != null){
                if (animatedExpandableAdapter != null) {
                    noteGroup.resetNotes();
                    noteCardList.clear();
                    noteCardList.addAll(populateList());
                    animatedExpandableAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    final void refreshSharedCollectionAdapters() {
        // Each adapter is updated only if it exists, so this can run before either view has been
        // set up.
        if (noteCardGridAdapter != null) {
            noteCardGridAdapter.set(noteCardList);
        }
        if (animatedExpandableAdapter != null) {
            animatedExpandableAdapter.setItems(noteCardList);
        }
    }

    private void registerDarkThemeReceiver(){
        // The null check keeps the receiver from being registered twice. The field keeps the
        // instance so it can be unregistered later.
        if (darkThemeBroadcastReceiver == null) {
            darkThemeBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    setDarkOrLightTheme();
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(darkThemeBroadcastReceiver,
                    new IntentFilter("com.zoho.notebook.darktheme.resultBroadcast"));
        }
    }

}
