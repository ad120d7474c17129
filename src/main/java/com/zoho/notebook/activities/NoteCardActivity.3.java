package com.zoho.notebook.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.export_import.DataExportManager;
import com.zoho.notebook.filter.ZFilterBottomSheetListener;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener, RatingListener,
        NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    long notebookId;
    public ZNoteGroup noteGroup;
    public ZNGridView gridView;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public AnimatedExpandableListView animatedExpandableListView;
    public AnimatedExpandableAdapter animatedExpandableAdapter;
    public int noteGroupPosition;
    public List<ZNoteGroup> noteCardList;

    boolean isDataChanged;

    private StorageUtils mStorageUtils;

    private ZNoteDataHelper noteDataHelper;

    private Long mLastModifiedNoteId;

    private SnapshotUtil mSnapshotUtil;
    public FilterModel mFilterModel;

    public int mViewMode;

    public boolean isFetching;

    /**
     * Returns a copy of the current note group holding a single dummy note.
     * @return zgroup, or null if the copy fails
     */
    final ZNoteGroup addDummyNote(){
        ZNoteGroup group = null;
        try {
            ZNote note = new ZNote();
            note.setId( 0L);
            ArrayList<ZNote> dummyList = new ArrayList<ZNote>();
            dummyList.add(0, note);
            // The clone keeps the current group's fields and replaces its notes with a single note
            // whose id is 0. The open group itself is not changed.
            group = (ZNoteGroup) noteGroup.clone();
            group.setNotes(dummyList);
        }catch (Exception e){
            // Any failure, including a null noteGroup, is logged and yields null. Callers must
            // handle that.
            Log.logException(e);
            group = null;
        }
        return group;
    }

    private void addFileProcess(String extension, Intent intent,String noteTypeTemplate) {
        try {
            // An empty path means the file card is not created, and only a log line is written.
            if (!TextUtils.isEmpty(extension)){
                    showLoadingView(new ProcessStatusListener() {
                        @Override
                        public void onProcessFinished(@Nullable Object object) {
                            // The loading view's result must be a ZNoteGroup. Its id is the group
                            // the new file card is saved into.
                            long groupId = ((ZNoteGroup)object).getId();
                            intent.putExtra("filePath",extension);
                            intent.putExtra("fileName",FileCardSupportUtils.getFileName(NoteCardActivity.this,intent.getData()));
                            getFunctionalHelper().saveFileCard(FileCardSupportUtils.getFileName(NoteCardActivity.this,intent.getData()), intent, new ProcessStatusListener() {
                                @Override
                                public void onProcessFinished(@Nullable Object object) {
                                    // A null result means the file card was not saved, and the
                                    // list is not refreshed.
                                    if(object != null) {
                                        refreshAllNoteCards();
                                        performAfterSaveToDB((ZNote)object, noteTypeTemplate);
                                    }else{
                                        Log.d("FileCard","Note is null");
                                    }
                                }

                                @Override
                                public void onError(@NotNull String error) {

                                }
                            }, groupId,notebookId);
                        }

                        @Override
                        public void onError(@NotNull String error) {

                        }
                    }, noteTypeTemplate);
            }else{
                Log.d("FileCard","File path is null");
            }
        }catch (Exception e){
            Log.logException(e);
        }
    }

    private void dAdMultiFileSupport(String path, ArrayList<String> imagePathList, Uri DAD, String extension) {
        // The extension picks the card type: image, contact (vcf) or a generic file card. Only
        // image and file creation are logged to analytics.
        if (FileCardUtils.isImageMime(extension)){
            Intent intent = new Intent();
            intent.setData(DAD);
            intent.setAction("gallery_Image");
            intent.putExtra("selectImageFromFile", true);
            intent.putExtra("fileExtension",FileCardUtils.getExtensionFromPath(path));
            intent.putStringArrayListExtra("photoCardImagePaths",imagePathList);
            imageProcessFromCameraOrHandDraw(intent, "note/image", false, true);
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_IMAGE", "CREATE");
        }else if (FileCardUtils.isVcfMime(extension)){
            ZNote zNote = getFunctionalHelper().createContactCard(path,notebookId,noteGroup.getId());
            // The contact card is built on the calling thread, but the list is only updated on the
            // UI thread.
            runOnUiThread(() -> addNoteToList(zNote));
        }else{
            Intent intent = new Intent();
            intent.setData(DAD);
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_FILE", "CREATE");
            addFileProcess(path,intent,"note/file");
        }
    }

    final void addNoteToList(ZNote note) {
        if (note!=null) {
            isDataChanged = true;
            setLowRatingScore();
            // A note that the active filter would hide still marks the data changed, but it is not
            // inserted at the top of the list or grid.
            if (!isDifferentNoteCreateInFilter(note)) {
                noteCardList.add(0, note.getZNoteGroup());
                displayEmptyView(noteCardList);
                gridView.addNoteCardGridCell(note.getZNoteGroup(), null, 0);
            }
        }
    }

    private void deselectAll() {
        gridView.deselectAllItems();
        setSelectAll();
    }

    private void changeBottomBarIcon() {
        ImageView imgView = findViewById(com.zoho.notebook.R.id.bottom_more_options_view);
        imgView.setImageDrawable(getFunctionalHelper().isBottomBarExpand() ?
                        getResources().getDrawable(com.zoho.notebook.R.drawable.icn_down_arrow)
                        : getResources().getDrawable(com.zoho.notebook.R.drawable.ic_more_vert_white_24dp));
    }

    private void collapseBottomBar(ZNAnimationListener listener) {
        if(getFunctionalHelper().isBottomBarExpand()) {
            hideBottomBarTip(() -> {
                getFunctionalHelper().setBottomBarExpandState(false);
                // Only a non-null listener leads to the toggle button and the icon being updated
                // after the collapse.
                if (listener != null) {
                    listener.onAnimationEnd();
                    updateBottomPopViewToggleBtnClick();
                    changeBottomBarIcon();
                }
            });
            Analytics.INSTANCE.logEvent("NOTE_LIST", "BOTTOMBAR", "BOTTOMBAR_COLLAPSED");
        } else if (listener!=null){
            listener.onAnimationEnd();
        }
    }

    private void dispatchMultiSelectDeleteSync(Object obj) {
        if (!(obj instanceof ZNoteGroup)) {
            return;
        }
        ZNoteGroup zGroup = (ZNoteGroup) obj;
        // Deleting from the group that is open here syncs only its first note, with command 303,
        // and nothing happens if that group has no notes. Other groups are synced with 704 by
        // group id, but only when their created-by value is 1.
        if (noteGroup != null && Objects.equals(noteGroup.getId(), zGroup.getId())) {
            if (zGroup.getNotes().size() > 0) {
                sendSyncCommand(303, zGroup.getNotes().get(0).getId());
            }
        } else if (zGroup.getCreatedBy() == 1) {
            Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue NoteCardActivity.multiSelect id=" + zGroup.getId());
            sendSyncCommand(704, zGroup.getId());
        }
    }

    private void dispatchMultiSelectUngroupSync(Object obj) {
        if (obj instanceof ZNote) {
            dispatchMultiSelectUngroupSync((ZNote) obj);
        }
    }

    final boolean doesNoteBelongToOpenCollection(ZNote note) {
        // A null open group, a null note or a note with no group never counts as a member.
        if (noteGroup==null || note==null || note.getZNoteGroup()==null){
            return false;
        }
        ZNoteGroup noteGroupFromNote = note.getZNoteGroup();
        // Matching is tried in this order: the same local id, the note's parent id, the same
        // remote id, then the parent group's remote id. Empty remote ids never match.
        if (Objects.equals(noteGroupFromNote.getId(), noteGroup.getId())) {
            return true;
        } else if (noteGroupFromNote.getParentId() != null
                && Objects.equals(noteGroupFromNote.getParentId(), noteGroup.getId())) {
            return true;
        } else if (!TextUtils.isEmpty(noteGroupFromNote.getRemoteId())
                && noteGroupFromNote.getRemoteId().equals(noteGroup.getRemoteId())) {
            return true;
        } else if (noteGroupFromNote.getParentGroup() != null && !TextUtils.isEmpty(noteGroupFromNote.getParentGroup().getRemoteId())
                && noteGroupFromNote.getParentGroup().getRemoteId().equals(noteGroup.getRemoteId())) {
            return true;
        }
        return false;
    }

    private void groupDeleteProcess(List<ZNote> sharedNotes) {
        new DeleteAlert(this, getResources().getString(com.zoho.notebook.R.string.COM_NOTEBOOK_DELETE),
                getResources().getString(com.zoho.notebook.R.string.deleting_group_from_notebook),
                getResources().getString(com.zoho.notebook.R.string.COM_NOTEBOOK_DELETE),
                getResources().getString(com.zoho.notebook.R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
                for(ZNote sharesNote : sharedNotes){
                    shareDataHelper.unShareSentNote(sharesNote);
                }
                // Shared copies are unshared before finish() so that the group delete flag is
                // already set while the activity closes.
                NoteCardActivity.this.isGroupDelete = true;
                finish();
                Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.TRASH_COLLECTION);
            }

            @Override
            public void onNo() {

            }
        });
    }

    /*
    Handle Audio Note result code
     */
    private void handleAudioNoteResultCode(Intent data) {
        // noteId defaults to 0 when the extra is missing. The branches below treat 0 as "no
        // specific note".
        long noteId = data.getLongExtra("noteId",0);
        if (data.getBooleanExtra("noteAudioRecord", false)) {
            try {
                showLoginOption();
                ZNote note = getNoteDataHelper().getNoteForId(data.getExtras().getLong("noteId"));
                setLatandLong(note);
                // An audio note is added to this screen only when it was saved into the group that
                // is open here. Any failure, such as a missing note, is only logged.
                if (note.getZNoteGroup().getId().equals(noteGroup.getId())) {
                    isDataChanged = true;
                    mLastModifiedNoteId = noteId;
                    setLowRatingScore();
                    sendSyncCommand(301, noteId, false);
                    addNewNote(note.getId());
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }else if (noteId!=0) {
                // A non-zero id with no audio flag is handled as a result from the editor: a
                // delete, a move, a list refresh or an in-place update of that one note.
                updateNoteIfEncrypted(noteId,data.getBooleanExtra("isEncryptedOrDecrypted",false));
                if (data.getBooleanExtra("isDelete",false)){
                    if (!data.getBooleanExtra("noteIsMove",false)){
                        showSnackBar(noteGroupPosition);
                    }
                    else if (data.getBooleanExtra("noteIsMove",false)){
                        onNoteMoved();
                    }
                }
                else if (data.getBooleanExtra("isRefreshNoteList", false)){
                    isDataChanged = true;
                    refreshNotes();
                }
                else {
                    isDataChanged = true;
                    mLastModifiedNoteId = noteId;
                    refresh(mLastModifiedNoteId);
                }
        }else if (data.getBooleanExtra("isRefreshNoteList", false)){
            // A refresh of the whole list is still done when no note id came back.
            isDataChanged = true;
            refreshNotes();
        }
    }

    private void handleFilter() {
        getFunctionalHelper().showFilterOption(this, mFilterModel,2,
                noteGroup.getId(), new ZFilterBottomSheetListener() {
                    @Override
                    public void onClear() {
                        setFilterIcon();
                        if(mFilterModel!=null) {
                            mFilterModel.refresh();
                        }
                        // Groups shared with this user, directly or through a parent, are fetched
                        // again from the share source. isFetching is reset first so the fetch can
                        // start. Other groups just reload their cards locally.
                        if(getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())){
                            isFetching = false;
                            fetchNotesFromSharedNotegroup(true);
                        } else {
                            refreshAllNoteCards();
                        }
                    }

                    @Override
                    public void onFiltered(FilterModel filterModel) {
                        setFilterIcon();
                        mFilterModel = filterModel;
                        if(getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId())){
                            isFetching = false;
                            fetchNotesFromSharedNotegroup(true);
                        } else {
                            refreshAllNoteCards();
                        }
                    }
                });
    }

    private SnapshotUtil getSnapshotUtil() {
        if(mSnapshotUtil == null) {
            mSnapshotUtil = new SnapshotUtil(NoteBookApplication.getContext());
        }
        return mSnapshotUtil;
    }

    final StorageUtils getStorageUtils(){
        if(mStorageUtils==null){
            mStorageUtils = StorageUtils.getInstance();
        }
        return mStorageUtils;
    }

    private void addNewNote(long mLastModifiedNoteId) {
        // An id of 0 means there is no note to add, and the call does nothing.
        if (mLastModifiedNoteId != 0) {
            try {
                setLowRatingScore();
                this.mLastModifiedNoteId = mLastModifiedNoteId;
                isDataChanged = true;
                ZNote note = getNoteDataHelper().getNoteForId(mLastModifiedNoteId);
                if (!isDifferentNoteCreateInFilter(note)) {
                    // The group is cloned and given only this note, so the card shows a single
                    // note without changing the group held by the note.
                    ZNoteGroup zNoteGroup = (ZNoteGroup) note.getZNoteGroup().clone();
                    ArrayList<ZNote> notes = new ArrayList<ZNote>();
                    notes.add(note);
                    zNoteGroup.setNotes(notes);
                    ArrayList<ZNoteGroup> noteGroupArrayList = new ArrayList<ZNoteGroup>();
                    // The empty-view check runs on a copy with the new group in front, so it sees
                    // the card before it is added to the real list.
                    noteGroupArrayList.addAll(noteCardList);
                    noteGroupArrayList.add(0, zNoteGroup);
                    displayEmptyView(noteGroupArrayList);
                    // View mode 500 is the grid. There the new card goes into the grid at cell 0
                    // and noteCardList is left as it is. In the expandable view the group is
                    // prepended to noteCardList itself.
                    if (mViewMode == 500) {
                        gridView.smoothScrollToPositionFromTop(0, 0);
                        gridView.addNoteCardGridCell(zNoteGroup, (o) -> {
                            navigateEditActivity(((ZNote) o).getZNoteGroup(), (ZNote) o, NO_OF_FREE_COVER_IMAGES, false, -1);
                        }, 0);
                    } else {
                        animatedExpandableListView.smoothScrollToPositionFromTop(0, 0);
                        noteCardList.add(0, zNoteGroup);
                        animatedExpandableAdapter.notifyDataSetChanged();
                    }
                }
                // The encryption and lock refresh waits 300 ms, which lets the new cell be laid
                // out first. It uses the note id passed in, not a later value of the field.
                new Handler().postDelayed(() -> {
                    updateNoteIfEncrypted(mLastModifiedNoteId, false);
                    applyLockLayout(mLastModifiedNoteId);
                }, 300);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    final ZNoteDataHelper getNoteDataHelper() {
        if (noteDataHelper == null) {
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }

    private String getExportedZip() {
        ArrayList<ZNote> exportZNoteList = new ArrayList<>();
        List<Integer> selectedPositionList = noteCardGridAdapter.getMultiSelectedPositionList();
        for (Integer position : selectedPositionList) {
            ZNoteGroup zNoteGroup = noteCardGridAdapter.getItem(position);
            // Groups with a null or empty note list add nothing. Every note in a selected group is
            // exported, not only the first one.
            if (zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 0) {
                for (int counter = 0; counter < zNoteGroup.getNotes().size(); counter++) {
                    exportZNoteList.add(zNoteGroup.getNotes().get(counter));
                }
            }
        }
        DataExportManager.Companion exportManager = DataExportManager.Companion;
        return exportManager.exportNotes(exportZNoteList);
    }

    private List<ZNoteGroup> getSelectedNoteGroupsByCurrentView() {
        ArrayList<ZNoteGroup> selectedNotes = new ArrayList<>();
        // Grid selections are read only in view mode 500. Any other mode falls back to the
        // expandable adapter.
        if (mViewMode == 500 && noteCardGridAdapter != null) {
            ArrayList<ZNoteGroup> items = new ArrayList<>(noteCardGridAdapter.getNoteGroupList());
            ArrayList<Integer> positions = new ArrayList<>(noteCardGridAdapter.getMultiSelectedPositionList());
            for (Integer position : positions) {
                // Positions are read from copies of the adapter lists, and any position at or past
                // the item count is skipped instead of throwing.
                if (position < items.size()) {
                    selectedNotes.add(items.get(position));
                }
            }
        } else if (animatedExpandableAdapter != null && !animatedExpandableAdapter.isFirstSelectedItemIsChild()) {
            ArrayList<ZNoteGroup> items = new ArrayList<>(animatedExpandableAdapter.getItems());
            ArrayList<Integer> positions = new ArrayList<>(animatedExpandableAdapter.getMultiselectedList());
            for (Integer position : positions) {
                if (position < items.size()) {
                    selectedNotes.add(items.get(position));
                }
            }
        }
        return selectedNotes;
    }

    private List<Integer> getSelectedPositions() {
        List<Integer> selectedList = new ArrayList<>();
        if (mViewMode == 500) {
            if (noteCardGridAdapter != null) {
                selectedList = noteCardGridAdapter.getMultiSelectedPositionList();
            }
        } else if (animatedExpandableAdapter != null) {
            selectedList = animatedExpandableAdapter.getMultiselectedList();
        }
        return selectedList;
    }

    private List<ZNote> getSelectedNotesByCurrentView() {
        ArrayList<ZNote> selectedNotes = new ArrayList<>();
        // Only applies in view mode 501 when the first selected item is a child row; in every
        // other case the result is empty. Children are notes inside the single expanded group at
        // getSelectedGroupPosition().
        if (mViewMode == 501
                && animatedExpandableAdapter != null
                && animatedExpandableAdapter.isFirstSelectedItemIsChild()) {
            ArrayList<ZNoteGroup> items = new ArrayList<>(animatedExpandableAdapter.getItems());
            int groupPosition = animatedExpandableAdapter.getSelectedGroupPosition();
            if (groupPosition < 0 || groupPosition >= items.size()) {
                return selectedNotes;
            }
            ZNoteGroup zGroup = items.get(groupPosition);
            if (zGroup == null || zGroup.getNotes() == null) {
                return selectedNotes;
            }
            ArrayList<Integer> positions = new ArrayList<>(animatedExpandableAdapter.getMultiselectedList());
            HashSet<Long> seenIds = new HashSet<>();
            for (Integer position : positions) {
                // Child positions are offset by one against the group's note list, so index 0 of
                // the list is never picked here. Position 0 maps to note 1, position 2 to note 3;
                // positions whose shifted index is past the end are dropped.
                int noteIndex = position + 1;
                if (noteIndex < zGroup.getNotes().size()) {
                    ZNote zNote = zGroup.getNotes().get(noteIndex);
                    // seenIds keeps a note from being added twice when the selection list repeats
                    // a position or two positions resolve to the same id. Notes with a null id are
                    // skipped.
                    if (zNote != null && zNote.getId() != null && seenIds.add(zNote.getId())) {
                        selectedNotes.add(zNote);
                    }
                }
            }
        }

        return selectedNotes;
    }

    final boolean getSharedNotesAvailableInSelectedList() {
        boolean isSharedNotes = false;
        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());

        // Selected groups
        List<ZNoteGroup> selectedGroups = getSelectedNoteGroupsByCurrentView();
        for (ZNoteGroup zNoteGroup : selectedGroups) {
            // A null group or one whose current view type is not 0 is checked through
            // getSharedByMeNotes over the whole group. A view type of 0 is checked only through
            // its first note.
            if (zNoteGroup == null || zNoteGroup.getCurrentViewType() != 0) {
                if (ZNoteDataHelperExtensionKt.getSharedByMeNotes(getZNoteDataHelper(), zNoteGroup, privateShareDataHelper).size() > 0) {
                    isSharedNotes = true;
                    break;
                }
                continue;
            }
            if (zNoteGroup.getNotes() == null || zNoteGroup.getNotes().size() <= 0) {
                continue;
            }
            ZNote zNote = zNoteGroup.getNotes().get(0);
            if (zNote != null && zNote.getId() != null
                    && privateShareDataHelper.isSharedByMe(zNote.getId(), 1)) {
                isSharedNotes = true;
                break;
            }
        }

        // Selected notes inside an expanded group
        if (!isSharedNotes) {
            for (ZNote zNote : getSelectedNotesByCurrentView()) {
                if (zNote != null && zNote.getId() != null
                        && privateShareDataHelper.isSharedByMe(zNote.getId(), 1)) {
                    isSharedNotes = true;
                    break;
                }
            }
        }
        return isSharedNotes;
    }

    private List<ZNoteGroup> getAdapterItems(){
        // Any view mode other than 500 reads from the expandable adapter, which must not be null.
        if(mViewMode == 500){
            return noteCardGridAdapter.getNoteGroupList();
        }else {
            return animatedExpandableAdapter.getItems();
        }
    }

    private void applyLock(List<Integer> positions, boolean lockStatus) {
        for (Integer position : positions) {
            // Positions index noteCardList, not the adapter's list, so the two must be in the same
            // order. Out-of-range positions are skipped.
            if (position < noteCardList.size()) {
                ZNote zNote;
                ZNoteGroup note = noteCardList.get(position);
                if (note != null && note.getNotes() != null && note.getNotes().size() > 0) {
                    zNote = note.getNotes().get(0);
                    // This uses the noteDataHelper field directly rather than getNoteDataHelper(),
                    // so it needs that field to be set already.
                    noteDataHelper.refreshNote(zNote);
                    // Unlocking touches only notes that are locked now, so already unlocked notes
                    // are neither saved nor synced. Locking always saves and syncs, even if the
                    // note was already locked.
                    if (!lockStatus) {
                        if (zNote.isLocked()) {
                            zNote.setLocked(lockStatus);
                            zNote.setDirty(true);
                            // A constructive sync status of 2 is kept as it is; any other status
                            // becomes 21 before the save.
                            if (zNote.getConstructiveSyncStatus() != 2) {
                                zNote.setConstructiveSyncStatus(21);

                            }
                            getZNoteDataHelper().saveNote(zNote);
                            sendSyncCommand(322, zNote.getId());
                        }
                    } else {//locking
                        zNote.setLocked(lockStatus);
                        zNote.setDirty(true);
                        if (zNote.getConstructiveSyncStatus() != 2) {
                            zNote.setConstructiveSyncStatus(21);
                        }
                        getZNoteDataHelper().saveNote(zNote);
                        sendSyncCommand(322, zNote.getId());
                    }
                }
            }
        }
        if (gridView.isMultiSelectEnable()) {
            revertMultiSelectOptions();
        }
        // After the loop, the parent notebook's modified date is bumped and the open group is
        // marked dirty and saved. This happens even when no note changed.
        getNoteDataHelper().updateNotebookLastModifiedDate(noteGroup.getZNotebook());
        getNoteDataHelper().refreshNoteGroup(noteGroup);
        noteGroup.setDirty(true);
        getNoteDataHelper().saveNoteGroup(noteGroup);
        // The grid adapter is reset from noteCardList whatever the current view mode is.
        noteCardGridAdapter.set(noteCardList);
    }


}
