/*
 * Shows trashed notes and notebooks in two grids, one visible at a time, and lets the user put
 * back, delete or empty items. Tab clicks rebuild the matching adapter from the app's data helper,
 * swap grid and tab visuals, then recompute the button states. Grid item clicks change the
 * selection and recompute the button states again. Put back, empty and delete act through the
 * current tab's adapter and then send a sync command: 501 after put back and 505 after removal.
 * The TrashViewOld callbacks send the same codes. The result returned on finish comes from the
 * view's put-back state.
 */
package com.zoho.notebook.activities;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteCardAdapter;
import com.zoho.notebook.adapters.TrashNoteBookAdapters;
import com.zoho.notebook.views.TrashViewOld;
import com.zoho.notebook.widgets.CustomTextView;

@SuppressLint("ResourceAsColor")
public class TrashActivityOld extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, TrashViewOld.TrashViewListener {

    /**
     * Both adapters are replaced on each tab load, and refreshTrashControls reads whichever one
     * the tab flag names, so that adapter must already exist.
     */
    public TrashNoteBookAdapters noteBookGridAdapter;
    public NoteCardAdapter noteGridAdapter;
    /**
     * None of these view fields is assigned in this class, so they must be set before any load,
     * refresh or click handler runs, or those calls throw NullPointerException.
     */
    public CustomTextView trashPutbackBtn;
    public CustomTextView trashEmptyBtn;
    public View notesBtnLayout;
    public View notesBtnSelected;
    public View notebooksBtnSelected;
    public View notesBtn;
    public View notebooksBtn;
    public CustomTextView deleteBtn;
    public CustomTextView noInfoView;
    public GridView noteTrashGridView;
    public GridView noteBookTrashGridView;
    /**
     * Starts false, so a refresh before any tab load reads the note adapter, not the notebook one.
     */
    public boolean isNotebookTabSelected = false;
    public boolean isPutBack;
    public View notebooksBtnLayout;
    public TrashViewOld trashView;
    public Toolbar toolBar;

    /**
     * Sets the button states from the current tab's counts in two passes, and the second pass
     * overrides the put-back clickability set by the first. With total 5 and selected 0, Empty is
     * active and shown, Delete is hidden, and Put back is grey and not clickable. With total 5 and
     * selected 2, Empty is hidden, Delete is shown and Put back is enabled.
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
        // Delete takes Empty's place whenever anything is selected, so only one of the two is
        // visible at a time.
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
     * Marks the notebook tab current and builds a fresh adapter from the trashed notebooks, so any
     * selection held by the previous adapter is not carried over.
     */
    private void loadNotebooksTrash() {
        isNotebookTabSelected = true;
        noteBookGridAdapter = new TrashNoteBookAdapters(
                this, NoteBookApplication.getInstance()
                .getzNoteDataHelper().getNoteBooksInTrash());
        noteBookTrashGridView.setVisibility(View.VISIBLE);
        noteTrashGridView.setVisibility(View.GONE);
        noteBookTrashGridView.setAdapter(noteBookGridAdapter);
        notesBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);
        notebooksBtnLayout.setBackgroundResource(R.drawable.trash_btn_selected_states);
        // Dims the inactive tab to 30 percent opacity and shows the selected marker only under the
        // active tab.
        notesBtn.setAlpha(0.3f);
        notebooksBtn.setAlpha(1.0f);
        notebooksBtnSelected.setVisibility(View.VISIBLE);
        notesBtnSelected.setVisibility(View.GONE);
        // With no items, both grids are hidden and a message is shown instead, which overrides the
        // grid visibility set above.
        if (noteBookGridAdapter.getCount() == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            noteBookTrashGridView.setVisibility(View.GONE);
            noteTrashGridView.setVisibility(View.GONE);
            noInfoView.setText(getString(R.string.GENERAL_TEXT_NO_NOTEBOOKS_FOUND));
        } else {
            noInfoView.setVisibility(View.GONE);
        }
        // Runs last so the button states reflect the adapter just built.
        refreshTrashControls();
    }

    /**
     * Mirrors loadNotebooksTrash for notes, with the tab visuals reversed.
     */
    private void loadNotesTrash() {
        isNotebookTabSelected = false;
        noteGridAdapter = new NoteCardAdapter(this, NoteBookApplication.getInstance().
                getzNoteDataHelper().getNotesInTrash());
        noteBookTrashGridView.setVisibility(View.GONE);
        noteTrashGridView.setVisibility(View.VISIBLE);
        noteTrashGridView.setAdapter(noteGridAdapter);
        notesBtnLayout.setBackgroundResource(R.drawable.trash_btn_selected_states);
        notebooksBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);
        notebooksBtnSelected.setVisibility(View.GONE);
        notesBtnSelected.setVisibility(View.VISIBLE);
        notesBtn.setAlpha(1.0f);
        notebooksBtn.setAlpha(0.3f);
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
     * Picks the counts from the current tab's adapter, so calling it before that adapter is
     * created throws NullPointerException.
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
        // The put-back state is read from the view, not from this class's field. The result is set
        // before super.finish so it reaches the caller.
        if (trashView.isPutBack()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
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
            case R.id.trash_put_back_btn:
                // Each action goes through the adapter of the visible tab before sending its sync
                // command.
                if (isNotebookTabSelected) {
                    noteBookGridAdapter.putBackNoteBook();
                    sendSyncCommand(501, -1L);
                } else {
                    noteGridAdapter.putBackNote();
                    sendSyncCommand(501, -1L);
                }
                isPutBack = true;
                break;
            case R.id.empty_trash_btn:
                if (isNotebookTabSelected) {
                    noteBookGridAdapter.EmptyTrashNoteBook();
                    sendSyncCommand(505, -1L);
                } else {
                    noteGridAdapter.EmptyTrashNote();
                    sendSyncCommand(505, -1L);
                }
                break;
            // Delete is shown only while items are selected, whereas Empty is shown only while
            // nothing is selected.
            case R.id.delete_btn:
                if (isNotebookTabSelected) {
                    noteBookGridAdapter.deleteNoteBook();
                    sendSyncCommand(505, -1L);
                } else {
                    noteGridAdapter.deleteNote();
                    sendSyncCommand(505, -1L);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep the default orientation.
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The view receives this activity as its context, and the listener hookup routes its
        // put-back, delete and empty events to the callbacks below.
        trashView = new TrashViewOld(this);
        setContentView(trashView);
        trashView.setTrashListener(this);
        // Must come after setContentView, because the toolbar is looked up in the view just set.
        setActionbar();
    }

    private void setActionbar() {
        // The toolbar id comes from the nb_data module's resources, not this module's.
        toolBar = (Toolbar) findViewById(com.zoho.notebook.nb_data.R.id.tool_bar);
        setSupportActionBar(toolBar);
        // The support action bar now wraps that toolbar, and its custom layout supplies the title
        // text.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_common_activity);
        actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        CustomTextView textView = (CustomTextView) actionBar.getCustomView().findViewById(R.id.title);
        textView.setText(R.string.CONSTANTS_TRASH);
    }

    /**
     * These view callbacks only send a sync command, 505 for delete and empty and 501 for put
     * back, with no UI change in this class.
     */
    @Override
    public void onDelete() {
        sendSyncCommand(505, -1L);
    }

    @Override
    public void onEmptyTrash() {
        sendSyncCommand(505, -1L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Dispatches on the grid id so the selection goes to the adapter that owns the tapped
        // item, and the refresh that follows updates the buttons for the new selected count.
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
        // The toolbar up arrow closes the screen like Back, and the event is still passed to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPutBack() {
        sendSyncCommand(501, -1L);
    }
}
