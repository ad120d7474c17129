/*
 * Lets the user pick where notes or note groups go. The notebook list comes first, without the
 * source notebook. Tapping a notebook, or a group found by search, opens a Compose group list.
 * mPreviousNoteGroupIds holds the path of opened groups, and back pops it one step at a time.
 * mSelectedNotebookId, noteBook and mSelectedNoteGroupId hold the current target, which
 * performMoveCopy reads when the move/copy button is pressed. Copy is handed to CopyNotesTask;
 * move checks nesting depth, moves notes and then groups, stores the target's note count and
 * finishes with a result. In cover mode, the first notebook picked takes the sketch as its cover
 * instead.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ComposeView;

import com.zoho.notebook.R;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.CreateAlert;
import com.zoho.notebook.widgets.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the notebook (and, inside it, the note group) that notes or note groups are moved or
 * copied to. Started with "noteId" or "noteIdList" for notes, "noteGroupId" or "noteGroupIdList"
 * for groups, and "noteIsMove"; returns "noteMoved" or "noteCopied" with RESULT_OK. With
 * "moveFromTrash" the trash's groups are put back into the pick, with "moveFromActionConflict" the
 * moved groups leave their action conflict; with "setSketchAsCover" the image at "sketchPath"
 * becomes the picked notebook's cover.
 */
public class NoteCardMoveCopyActivity extends BaseActivity {

    /**
     * Notes to move or copy. Filled from noteIdList, or as a one-element array from noteId; null
     * when neither extra came.
     */
    public long[] mZNoteIds;
    /**
     * Groups to move or copy, read the same way from noteGroupIdList or noteGroupId; null when
     * neither came.
     */
    public long[] mZNoteGroupIds;
    /**
     * -1 until a notebook is picked. It is set by a notebook tap, or taken from a tapped group's
     * notebook.
     */
    public long mSelectedNotebookId = -1;
    /**
     * -1 means the notebook's top level. Otherwise it is the group that items go into and whose
     * children are listed.
     */
    public long mSelectedNoteGroupId = -1;
    /**
     * Path of opened groups. Its last entry is the current group; back removes it and falls back
     * to the one before.
     */
    public ArrayList<Long> mPreviousNoteGroupIds = new ArrayList<>();
    /**
     * These two Compose states are not assigned in this class. They are only read from listeners
     * that fire after initGroupListCompose runs in onCreate.
     */
    public MutableState<Integer> mRefreshValue;
    public MutableState<Boolean> mGroupVisibleState;
    public ComposeView zNoteGroupComposeListView;
    public CustomEditText mSearch;
    public ZNotebook noteBook;
    public ArrayList<MixedModel> mMixedModels = new ArrayList<>();
    public NoteBookListAdapter noteBookListAdapter;
    public ProgressDialog progressDialog;
    /**
     * The plan's limit on nesting. A group's parent depth plus the moved group's child depth must
     * stay below it.
     */
    public long maxDepthForNoteGroup;

    private boolean isMove;
    private boolean isMoveFromTrash;
    private boolean isMoveFromActionConflict;
    private boolean isSetCover;
    /**
     * The notebook the items come from, left out of the notebook list; -1 when unknown.
     */
    private long mSourceNotebookId = -1;
    private ListView mNoteBookListView;
    private CustomTextView mNoResultFoundView;
    private Button actionMoveCopy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notebook_selection_list_view);
        setTitle(R.string.choose_notebook);
        Intent intent = getIntent();
        // Without noteIsMove the screen copies. All mode flags default to false when their extra
        // is missing.
        isMove = intent.getBooleanExtra("noteIsMove", false);
        isMoveFromTrash = intent.getBooleanExtra("moveFromTrash", false);
        isMoveFromActionConflict = intent.getBooleanExtra("moveFromActionConflict", false);
        isSetCover = intent.getBooleanExtra(NoteConstants.KEY_SET_COVER, false);
        mSourceNotebookId = intent.getLongExtra("notebookId", -1);
        if (intent.hasExtra("noteIdList")) {
            mZNoteIds = intent.getLongArrayExtra("noteIdList");
        } else if (intent.hasExtra("noteId")) {
            // A single noteId is wrapped in an array, so the loops below treat both extras alike.
            mZNoteIds = new long[]{intent.getLongExtra("noteId", 0)};
        }
        // Notes handed over one by one are copied as notes (CopyNotesTask copies noteIds only for a group view)
        if (mZNoteIds != null) {
            intent.putExtra("isGroupView", true);
        }
        // As with notes, the list extra wins over the single-id extra when both are present.
        if (intent.hasExtra("noteGroupIdList")) {
            mZNoteGroupIds = intent.getLongArrayExtra("noteGroupIdList");
        } else if (intent.hasExtra("noteGroupId")) {
            mZNoteGroupIds = new long[]{intent.getLongExtra("noteGroupId", 0)};
        }
        // A single note opened on its own is listed with the other notebooks only
        if (!isSetCover && mSourceNotebookId <= 0 && mZNoteIds != null && mZNoteIds.length == 1 && mZNoteGroupIds == null) {
            // Reached only with no notebookId extra, exactly one note, no groups and no cover
            // mode. A note without a notebook leaves every notebook listed.
            ZNote note = getNoteDataHelper().getNoteForId(mZNoteIds[0]);
            if (note != null && note.getZNotebook() != null) {
                mSourceNotebookId = note.getZNotebook().getId();
            }
        }
        // The account id is parsed as a long to look up the plan's nesting limit used by the depth
        // checks.
        maxDepthForNoteGroup = getPaidFrameworkUtils().getMaxDepthForNestedCollections(Long.parseLong(getAccountUtil().getZUID()));
        progressDialog = new ProgressDialog(this, R.style.AppProgressDialogTheme, false);

        mNoResultFoundView = findViewById(R.id.no_result_found_caption);
        mNoResultFoundView.setVisibility(View.GONE);
        findViewById(R.id.notebook_loading_progress).setVisibility(View.GONE);
        mNoteBookListView = findViewById(R.id.notebook_selection_list_view);
        zNoteGroupComposeListView = findViewById(R.id.notegroup_list_to_move_copy);
        actionMoveCopy = findViewById(R.id.actionMoveCopy);
        actionMoveCopy.setText(isMove ? R.string.COM_NOTEBOOK_MOVE : R.string.COM_NOTEBOOK_COPY);
        // Hidden until a notebook is opened. showGroupList shows it, and backing out to the
        // notebook list hides it again.
        actionMoveCopy.setVisibility(View.GONE);
        actionMoveCopy.setOnClickListener(v -> performMoveCopy());

        // The search field is built in code and inserted first into the list's parent, which
        // therefore has to be a LinearLayout.
        mSearch = new CustomEditText(this);
        mSearch.setHint(R.string.choose_notebook);
        mSearch.setSingleLine(true);
        ((LinearLayout) mNoteBookListView.getParent()).addView(mSearch, 0);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the group list shows, typing only lowers the refresh counter, a new state
                // value that makes the Compose list redraw. Otherwise an empty query reloads all
                // notebooks, and other text searches notebooks and groups.
                if (zNoteGroupComposeListView.getVisibility() == View.VISIBLE) {
                    mRefreshValue.setValue(mRefreshValue.getValue() - 1);
                } else if (TextUtils.isEmpty(s)) {
                    loadNotebooks();
                } else {
                    MoveCopyExtensionKt.searchBookAndGroup(NoteCardMoveCopyActivity.this, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        noteBookListAdapter = new NoteBookListAdapter();
        mNoteBookListView.setAdapter(noteBookListAdapter);
        // Sets the Compose group list up once. It stays hidden until a notebook or group is
        // opened.
        MoveCopyExtensionKt.initGroupListCompose(this);
        zNoteGroupComposeListView.setVisibility(View.GONE);
        loadNotebooks();
    }

    public ZNoteDataHelper getNoteDataHelper() {
        return getZNoteDataHelper();
    }

    private void loadNotebooks() {
        // Example: if the only notebook is the source one, the list is empty and the no-result
        // caption shows.
        List<ZNotebook> notebooks = mSourceNotebookId > 0
                ? getNoteDataHelper().getNotebooksExceptId(mSourceNotebookId)
                : getNoteDataHelper().getAllNotebooks();
        // Rebuilds mMixedModels from the notebooks, which then becomes the adapter's list.
        MoveCopyExtensionKt.convertToMixedModel(notebooks, mMixedModels, true);
        updateSearchResults(mMixedModels);
    }

    public void updateSearchResults(List<MixedModel> mixedModels) {
        // The adapter keeps this very list rather than a copy, so later changes to it show after
        // the next notify.
        noteBookListAdapter.setItems(mixedModels);
        mNoResultFoundView.setVisibility(mixedModels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opening a notebook starts at its top level: the group path is cleared and the current group
     * reset to -1.
     */
    private void onNotebookSelected(ZNotebook notebook) {
        noteBook = notebook;
        mSelectedNotebookId = notebook.getId();
        mSelectedNoteGroupId = -1;
        mPreviousNoteGroupIds.clear();
        showGroupList();
    }

    private void onNoteGroupSelected(ZNoteGroup group) {
        // A searched group can belong to another notebook. When its notebook id is positive, that
        // notebook becomes the target; otherwise the current one stays.
        if (group.getNotebookId() != null && group.getNotebookId() > 0) {
            mSelectedNotebookId = group.getNotebookId();
            noteBook = getNoteDataHelper().getNoteBookForId(mSelectedNotebookId);
        }
        mSelectedNoteGroupId = group.getId();
        // The tapped group becomes the current group and the newest step of the path that back
        // walks.
        mPreviousNoteGroupIds.add(group.getId());
        showGroupList();
    }

    private void showGroupList() {
        // In cover mode the first pick ends the flow: the sketch is applied and the group list
        // never shows.
        if (isSetCover) {
            setSketchAsCover();
            return;
        }
        mNoteBookListView.setVisibility(View.GONE);
        zNoteGroupComposeListView.setVisibility(View.VISIBLE);
        // Lowering the counter gives a new state value, so the Compose list redraws for the new
        // notebook or group.
        mRefreshValue.setValue(mRefreshValue.getValue() - 1);
        mGroupVisibleState.setValue(true);
        actionMoveCopy.setVisibility(View.VISIBLE);
    }

    /**
     * Back walks up the group path before leaving. Example: path [5, 9] becomes [5] with current
     * group 5. Then [] with -1, the notebook's top level. The next back returns to the notebook
     * list and clears the notebook. Only then does back close the screen.
     */
    @Override
    public void onBackPressed() {
        if (zNoteGroupComposeListView.getVisibility() == View.VISIBLE) {
            if (!mPreviousNoteGroupIds.isEmpty()) {
                mPreviousNoteGroupIds.remove(mPreviousNoteGroupIds.size() - 1);
                mSelectedNoteGroupId = mPreviousNoteGroupIds.isEmpty() ? -1 : mPreviousNoteGroupIds.get(mPreviousNoteGroupIds.size() - 1);
                mRefreshValue.setValue(mRefreshValue.getValue() - 1);
                return;
            }
            mGroupVisibleState.setValue(false);
            zNoteGroupComposeListView.setVisibility(View.GONE);
            mNoteBookListView.setVisibility(View.VISIBLE);
            actionMoveCopy.setVisibility(View.GONE);
            mSelectedNotebookId = -1;
            noteBook = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every close, including after a result is set, slides the screen down while the one
        // beneath stays.
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notebook_select_menu, menu);
        // Search and clear are hidden because the search field above the list does their job; the
        // add item stays.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_clear).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_add) {
            // With the group list open, add creates a group inside the current one. A positive
            // current group is first checked with canCreateGroup against the depth limit.
            boolean showGroupView = zNoteGroupComposeListView.getVisibility() == View.VISIBLE;
            if (showGroupView && mSelectedNoteGroupId > 0) {
                ZNoteGroup parent = getZNoteDataHelper().getNoteGroupForId(mSelectedNoteGroupId);
                if (parent != null && !NotegroupFragmentExtension.canCreateGroup(parent)) {
                    showMaximumReachedAlert();
                    // Returns false after the alert, and no create dialog opens.
                    return false;
                }
            }
            CreateAlert createAlert = new CreateAlert(this);
            // The same create dialog serves notebooks and groups; only the title changes.
            // MoveCopyAlertListener receives its result.
            if (showGroupView) {
                createAlert.setTitleText(R.string.text_create_group);
            }
            createAlert.setDialogCancelable(true);
            createAlert.setCustomAlertListener(new MoveCopyAlertListener(this));
            createAlert.showAlertDialog(this);
        }
        return true;
    }

    public void showMaximumReachedAlert() {
        // Shows only an OK button, set as the negative caption; dismissing it changes nothing.
        com.zoho.notebook.widgets.CustomAlert alertBox = new com.zoho.notebook.widgets.CustomAlert(this);
        alertBox.setCustomMessage(getResources().getString(R.string.text_create_group_depth_reached_error));
        alertBox.setNegativeBtnCaption(getResources().getString(R.string.COM_NOTEBOOK_OK));
        alertBox.showAlertDialog(this);
    }

    public void dismissProgressDialog() {
        // Can be called whether or not the dialog exists or is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void performMoveCopy() {
        // Nothing happens until a notebook is picked. A copy goes entirely to CopyNotesTask with
        // that notebook.
        if (noteBook == null) {
            return;
        }
        if (!isMove) {
            new CopyNotesTask(this, noteBook).execute();
            return;
        }
        // A current group of -1 means items go to the notebook itself rather than into a group.
        ZNoteGroup selectedNoteGroup = mSelectedNoteGroupId > 0 ? getZNoteDataHelper().getNoteGroupForId(mSelectedNoteGroupId) : null;
        if (selectedNoteGroup != null && mZNoteGroupIds != null) {
            // Nothing is moved when any of the groups would go deeper than allowed
            for (long groupId : mZNoteGroupIds) {
                ZNoteGroup group = getNoteDataHelper().getNoteGroupForId(groupId);
                if (group == null || group.getId() == mSelectedNoteGroupId
                        || MoveCopyExtensionKt.isMoveToChildGroup(this, group, selectedNoteGroup)) {
                    continue;
                }
                // Skipped groups are the target itself and moves into a group's own descendant,
                // the same as in the move loop. Example: parent depth 1 plus child depth 2 gives
                // 3. With a limit of 3 the alert shows and returns before any note or group is
                // moved.
                if (NotegroupFragmentExtension.getParentDepth(selectedNoteGroup)
                        + ZNoteDataHelperExtensionKt.findChildDepth(getZNoteDataHelper(), group) >= maxDepthForNoteGroup) {
                    showMaximumReachedAlert();
                    return;
                }
            }
        }
        if (mZNoteIds != null) {
            for (long noteId : mZNoteIds) {
                // Missing notes are skipped. Into a group, a note is moved and sync command 316 is
                // sent; into a notebook's top level, moveNoteToNoteBook does the work.
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                if (note == null) {
                    continue;
                }
                if (selectedNoteGroup != null) {
                    getNoteDataHelper().moveNoteCard(note, selectedNoteGroup, true);
                    sendSyncCommand(316, note.getId());
                } else {
                    NoteBookActivityExtensionKt.moveNoteToNoteBook(this, note, noteBook);
                }
            }
        }
        if (mZNoteGroupIds != null) {
            for (long groupId : mZNoteGroupIds) {
                ZNoteGroup group = getNoteDataHelper().getNoteGroupForId(groupId);
                // A group is never moved into itself, and a move into its own child is skipped.
                if (group == null || group.getId() == mSelectedNoteGroupId) {
                    continue;
                }
                if (selectedNoteGroup != null) {
                    if (MoveCopyExtensionKt.isMoveToChildGroup(this, group, selectedNoteGroup)) {
                        continue;
                    }
                    long depth = NotegroupFragmentExtension.getParentDepth(selectedNoteGroup)
                            + com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt.findChildDepth(getZNoteDataHelper(), group);
                    if (depth >= maxDepthForNoteGroup) {
                        showMaximumReachedAlert();
                        return;
                    }
                    getNoteDataHelper().moveNoteGroup(group, selectedNoteGroup);
                } else {
                    getNoteDataHelper().moveNoteGroup(group, noteBook);
                }
                if (isMoveFromActionConflict) {
                    // Moved where the user chose, the group and its notes are out of the action conflict.
                    for (ZNote note : group.getAllNotes()) {
                        getZNoteDataHelper().refreshNote(note);
                        getZNoteDataHelper().markNoteAsActionConflicted(note, false);
                    }
                    getZNoteDataHelper().markNoteGroupAsActionConflicted(group, false);
                }
                // Groups put back from the trash are saved and synced by putBackFromTrash instead
                // of sync command 707.
                if (isMoveFromTrash) {
                    putBackFromTrash(group);
                } else {
                    sendSyncCommand(707, group.getId());
                }
            }
        }
        // After notes or groups are moved into a group, its stored note count is refreshed.
        if (selectedNoteGroup != null) {
            updateGroupNotes(selectedNoteGroup, this);
        }
        // The result always reports a move. noteGroupId is -1 for a notebook's top level. The
        // caller's noteGroupPositionList is passed back unchanged when it was given.
        Analytics.INSTANCE.logEvent("NOTECARD_COPY_MOVE", "NOTE_GROUP", "MOVE_CONFIRM");
        Intent intent = new Intent();
        intent.putExtra("noteMoved", true);
        intent.putExtra("noteCopied", false);
        intent.putExtra("notebookId", mSelectedNotebookId);
        intent.putExtra("noteGroupId", mSelectedNoteGroupId);
        if (getIntent().hasExtra("noteGroupPositionList")) {
            intent.putExtra("noteGroupPositionList", getIntent().getIntArrayExtra("noteGroupPositionList"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Un-trashes a group from the trash where it was just moved, as the trash's put back does: a
     * stack with its groups and notes (synced with 512), another group with its note (511).
     */
    private void putBackFromTrash(ZNoteGroup group) {
        ZNoteDataHelper helper = getZNoteDataHelper();
        ArrayList<ZNoteGroup> groups = new ArrayList<>();
        ArrayList<ZNote> notes = new ArrayList<>();
        // A createdBy of 1 takes the stack branch; a null or other value takes the plain branch.
        boolean isStack = group.getCreatedBy() != null && group.getCreatedBy() == 1;
        for (ZNote note : group.getAllNotes()) {
            // Each note is reloaded, marked dirty and collected, so it is saved after every group
            // below.
            helper.refreshNote(note);
            note.setDirty(true);
            if (isStack) {
                note.setRemoved(false);
                note.setTrashed(false);
            } else {
                helper.setUnTrashDestructiveStatusToZNote(note);
            }
            notes.add(note);
        }
        group.setDirty(true);
        group.setParentStatus(0);
        if (isStack) {
            helper.setUnTrashDestructiveStatusToZNoteGroup(group);
            // For a stack, these calls are handed the lists, so whatever they add is saved along
            // with the group.
            ZNoteDataHelperExtensionKt.markParentStatusForGroup(helper, 0, group.getId(), 0, groups, true);
            ZNoteDataHelperExtensionKt.markAsUnTrash(helper, group, groups, notes);
        } else {
            group.setRemoved(false);
            group.setTrashed(false);
        }
        // The moved group is added after anything collected above, so it is saved last among the
        // groups but before any note.
        groups.add(group);
        for (ZNoteGroup noteGroup : groups) {
            helper.saveNoteGroup(noteGroup);
        }
        for (ZNote note : notes) {
            helper.saveNote(note);
        }
        // A plain group with no notes sends no sync command; otherwise its sync uses the first
        // note's id.
        if (isStack) {
            sendSyncCommand(512, group.getId());
        } else if (!notes.isEmpty()) {
            sendSyncCommand(511, notes.get(0).getId());
        }
    }

    /**
     * Makes the sketch's image a custom cover, as the cover screens make one from a photo, and
     * gives it to the picked notebook; nothing is copied.
     */
    private void setSketchAsCover() {
        progressDialog.show();
        String path = getIntent().getStringExtra(NoteConstants.KEY_SKETCH_BITMAP_PATH);
        // Decoding and drawing run on a new thread. The notebook update, the syncs and the result
        // go back to the UI thread.
        new Thread(() -> {
            ZCover cover = new ZCover();
            // The empty cover is saved first, so it already has the id later sent with sync
            // command 206.
            getZNoteDataHelper().saveCover(cover);
            // The image is decoded to fit the notebook cover size given by the dimension
            // resources.
            Bitmap bitmap = ImageUtil.decodeBitmapFromPath(path, (int) getResources().getDimension(R.dimen.note_book_width1),
                    (int) getResources().getDimension(R.dimen.note_book_height1), true, false);
            new DataHelper(this).createCoverBitmap(bitmap, cover);
            runOnUiThread(() -> {
                sendSyncCommand(206, cover.getId(), false);
                noteBook.setZCover(cover);
                getZNoteDataHelper().updateNotebook(noteBook);
                sendSyncCommand(105, noteBook.getId(), false);
                dismissProgressDialog();
                // This result carries only notebookId, with neither noteMoved nor noteCopied.
                Intent intent = new Intent();
                intent.putExtra("notebookId", noteBook.getId());
                setResult(RESULT_OK, intent);
                finish();
            });
        }).start();
    }

    /**
     * Reloads the notes of a group after notes were copied or moved into it and stores the new
     * count.
     */
    public static void updateGroupNotes(ZNoteGroup noteGroup, NoteCardMoveCopyActivity activity) {
        ZNoteDataHelper zNoteDataHelper = activity.getZNoteDataHelper();
        zNoteDataHelper.refreshNoteGroup(noteGroup);
        // After resetNotes, getNotes gives the list whose size becomes the stored count.
        noteGroup.resetNotes();
        noteGroup.setNotesCount(noteGroup.getNotes().size());
        zNoteDataHelper.saveNoteGroup(noteGroup);
    }

    /**
     * Notebooks and, in search results, note groups with their parent path; a tap opens the
     * notebook or the group in the group list.
     */
    public class NoteBookListAdapter extends BaseAdapter {

        private List<MixedModel> mItems = new ArrayList<>();

        void setItems(List<MixedModel> items) {
            // The given list is kept by reference, so whoever passed it shares it with the
            // adapter.
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public MixedModel getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The notebook's or group's own id; 0 for any other model.
            Object modelObj = mItems.get(position).getModelObj();
            if (modelObj instanceof ZNotebook) {
                return ((ZNotebook) modelObj).getId();
            } else if (modelObj instanceof ZNoteGroup) {
                return ((ZNoteGroup) modelObj).getId();
            }
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Every bind sets both title views' visibility, so a recycled row
            // never keeps its previous kind.
            if (convertView == null) {
                convertView = LayoutInflater.from(NoteCardMoveCopyActivity.this).inflate(R.layout.notebook_list_items, parent, false);
            }
            MixedModel mixedModel = getItem(position);
            Object modelObj = mixedModel.getModelObj();
            CustomTextView notebookTitle = convertView.findViewById(R.id.notebook_list_title);
            CustomTextView groupTitle = convertView.findViewById(R.id.group_list_title);
            CustomTextView groupParent = convertView.findViewById(R.id.group_parent);
            View groupListContainer = convertView.findViewById(R.id.group_list_container);
            boolean isGroup = modelObj instanceof ZNoteGroup;
            notebookTitle.setVisibility(isGroup ? View.GONE : View.VISIBLE);
            groupListContainer.setVisibility(isGroup ? View.VISIBLE : View.GONE);
            if (isGroup) {
                // A group with an empty title shows "Untitled"; a notebook's title is shown as it
                // is.
                groupTitle.setText(TextUtils.isEmpty(mixedModel.getTitle()) ? "Untitled" : mixedModel.getTitle());
                groupParent.setText(mixedModel.getParentPath());
            } else {
                notebookTitle.setText(mixedModel.getTitle());
            }
            // The listener is replaced on every bind, so a recycled row acts on the item it now
            // shows.
            convertView.setOnClickListener(v -> {
                if (modelObj instanceof ZNotebook) {
                    onNotebookSelected((ZNotebook) modelObj);
                } else if (modelObj instanceof ZNoteGroup) {
                    onNoteGroupSelected((ZNoteGroup) modelObj);
                }
            });
            return convertView;
        }
    }
}
