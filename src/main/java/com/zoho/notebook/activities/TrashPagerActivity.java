/*
 * Shows trashed notes and notebooks in two grids inside its own layout, opens on the notebook tab,
 * and lets the user put back, delete or empty items. onCreate looks up and wires every view, then
 * loads the notebook tab. Tab clicks rebuild the matching adapter and swap the grids, and grid
 * item clicks change the selection. Each is followed by a recompute of the button states from the
 * current adapter's counts. Actions go through the current tab's adapter and send no sync command.
 * Finishing returns RESULT_OK once a put back has been clicked.
 */
package com.zoho.notebook.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteCardAdapter;
import com.zoho.notebook.adapters.TrashNoteBookAdapters;
import com.zoho.notebook.widgets.CustomTextView;

@SuppressLint("ResourceAsColor")
public class TrashPagerActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Rebuilt on each tab load, and refreshTrashControls uses the one named by
     * isNotebookTabSelected.
     */
    public TrashNoteBookAdapters noteBookGridAdapter;
    public NoteCardAdapter noteGridAdapter;
    public CustomTextView trashPutbackBtn;
    public CustomTextView trashEmptyBtn;

    public View notesBtn;
    public View notebooksBtn;
    public CustomTextView deleteBtn;
    public CustomTextView noInfoView;
    public GridView noteTrashGridView;
    public GridView noteBookTrashGridView;
    /**
     * Starts true to match onCreate loading the notebook tab first.
     */
    public boolean isNotebookTabSelected = true;

    /**
     * Set by the put-back click and read by finish to choose the result code.
     */
    public boolean isPutBack;

    /**
     * Sets the button states from the current tab's counts in two passes, and the second pass
     * overrides the put-back clickability from the first. With total 3 and selected 0, Empty is
     * active and visible, Delete is hidden, and Put back is grey and not clickable. With total 3
     * and selected 1, Empty is hidden, Delete is shown and Put back is active.
     */
    private void initControls(int totalCount, int selectedCount) {
        if (totalCount == 0) {
            trashEmptyBtn.setTextColor(getResources().getColor(R.color.inactive_text_color));
            trashEmptyBtn.setClickable(false);
            trashPutbackBtn.setClickable(false);

        } else {
            trashEmptyBtn.setTextColor(getResources().getColor(R.color.active_text_color));
            trashEmptyBtn.setClickable(true);
            trashPutbackBtn.setClickable(true);
        }
        // Delete and Empty share one spot, and Delete shows only while something is selected.
        if (selectedCount == 0) {
            trashPutbackBtn.setTextColor(getResources().getColor(R.color.inactive_text_color));
            trashEmptyBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
            trashPutbackBtn.setClickable(false);
        } else {
            trashPutbackBtn.setTextColor(getResources().getColor(R.color.active_text_color));
            trashEmptyBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
            trashPutbackBtn.setClickable(true);
        }
    }

    /**
     * Builds a fresh adapter from the trashed notebooks, which drops any selection held by the
     * previous adapter. It then gives the notebooks tab the selected background drawable.
     */
    private void loadNotebooksTrash() {
        isNotebookTabSelected = true;
        noteBookGridAdapter = new TrashNoteBookAdapters(
                this, NoteBookApplication.getInstance()
                .getzNoteDataHelper().getNoteBooksInTrash());
        noteBookTrashGridView.setVisibility(View.VISIBLE);
        noteTrashGridView.setVisibility(View.GONE);
        noteBookTrashGridView.setAdapter(noteBookGridAdapter);
        notesBtn.setBackground(getResources().getDrawable(R.drawable.trash_btn_states));
        notebooksBtn.setBackground(getResources().getDrawable(R.drawable.trash_btn_selected_states));
        // With no items, both grids are hidden and a message is shown, which overrides the
        // visibility set above.
        if (noteBookGridAdapter.getCount() == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            noteBookTrashGridView.setVisibility(View.GONE);
            noteTrashGridView.setVisibility(View.GONE);
            noInfoView.setText(getString(R.string.GENERAL_TEXT_NO_NOTEBOOKS_FOUND));
        } else {
            noInfoView.setVisibility(View.GONE);
        }
        // Runs last so the buttons reflect the adapter just built.
        refreshTrashControls();
    }

    /**
     * Mirrors loadNotebooksTrash for notes, with the tab backgrounds swapped.
     */
    private void loadNotesTrash() {
        isNotebookTabSelected = false;
        noteGridAdapter = new NoteCardAdapter(this, NoteBookApplication.getInstance().
                getzNoteDataHelper().getNotesInTrash());
        noteBookTrashGridView.setVisibility(View.GONE);
        noteTrashGridView.setVisibility(View.VISIBLE);
        noteTrashGridView.setAdapter(noteGridAdapter);
        notesBtn.setBackground(getResources().getDrawable(R.drawable.trash_btn_selected_states));
        notebooksBtn.setBackground(getResources().getDrawable(R.drawable.trash_btn_states));
        if (noteGridAdapter.getCount() == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            noteBookTrashGridView.setVisibility(View.GONE);
            noteTrashGridView.setVisibility(View.GONE);
            noInfoView.setText(getString(R.string.GENERAL_TEXT_NO_NOTES_FOUND));
        } else {
            noInfoView.setVisibility(View.GONE);
        }

        refreshTrashControls();
    }

    /**
     * Needs the current tab to have loaded at least once, since its adapter is null until then.
     */
    private void refreshTrashControls() {
        if (isNotebookTabSelected) {
            initControls(noteBookGridAdapter.getCount(), noteBookGridAdapter.getSelectedCount());
        } else {
            initControls(noteGridAdapter.getCount(), noteGridAdapter.getSelectedCount());
        }
    }

    @Override
    public void finish() {
        // RESULT_OK tells the caller that a put back happened during this visit, and it is set
        // before super.finish so it is delivered.
        if (isPutBack) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notes_btn:
                loadNotesTrash();
                break;
            case R.id.notebooks_btn:
                loadNotebooksTrash();
                break;
            // Each action acts through the adapter of the visible tab, and no sync command is sent
            // here.
            case R.id.trash_put_back_btn:
                if (isNotebookTabSelected) {
                    noteBookGridAdapter.putBackNoteBook();
                } else {
                    noteGridAdapter.putBackNote();
                }
                // Recorded so finish returns RESULT_OK.
                isPutBack = true;
                break;
            case R.id.empty_trash_btn:
                if (isNotebookTabSelected) {
                    noteBookGridAdapter.EmptyTrashNoteBook();
                } else {
                    noteGridAdapter.EmptyTrashNote();
                }
                break;
            case R.id.delete_btn:
                if (isNotebookTabSelected) {
                    noteBookGridAdapter.deleteNoteBook();
                } else {
                    noteGridAdapter.deleteNote();
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar is used unchecked, so the activity's theme must supply an action bar
        // for the calls below to work.
        setContentView(R.layout.trash_layout_old);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_common_activity);
        actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        CustomTextView textView = (CustomTextView) actionBar.getCustomView().findViewById(R.id.title);
        textView.setText(R.string.CONSTANTS_TRASH);
        // All these lookups and listener hookups must finish before loadNotebooksTrash, which
        // reads and writes these fields.
        noteBookTrashGridView = (GridView) findViewById(R.id.note_book_grid_view);
        noteTrashGridView = (GridView) findViewById(R.id.note_grid_view);
        trashPutbackBtn = (CustomTextView) findViewById(R.id.trash_put_back_btn);
        trashPutbackBtn.setOnClickListener(this);
        trashEmptyBtn = (CustomTextView) findViewById(R.id.empty_trash_btn);
        trashEmptyBtn.setOnClickListener(this);
        deleteBtn = (CustomTextView) findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(this);
        noInfoView = (CustomTextView) findViewById(R.id.no_info_text_view);

        notesBtn = findViewById(R.id.notes_btn);
        notebooksBtn = findViewById(R.id.notebooks_btn);
        // Both grids report taps to onItemClick, which tells them apart by view id.
        noteBookTrashGridView.setOnItemClickListener(this);
        noteTrashGridView.setOnItemClickListener(this);

        notesBtn.setOnClickListener(this);
        notebooksBtn.setOnClickListener(this);
        notesBtn.setBackground(getResources().getDrawable(R.drawable.trash_btn_states));
        notebooksBtn.setBackground
                (getResources().getDrawable(R.drawable.trash_btn_selected_states));
        // Opens on the notebook tab, which matches the flag's initial value of true.
        loadNotebooksTrash();
        refreshTrashControls();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Routes the selection to the adapter owning the tapped grid, then refreshes so the
        // buttons follow the new selected count.
        switch (parent.getId()) {
            case R.id.note_book_grid_view:
                noteBookGridAdapter.setSelection(position);
                break;
            case R.id.note_grid_view:
                noteGridAdapter.setSelection(position);
                break;
        }
        refreshTrashControls();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen like Back, and the event still passes to the superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
