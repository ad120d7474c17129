/*
 * A frame view that lists trashed notes and trashed notebooks in two grids, switched by two tab
 * buttons, and lets the user select items to restore or delete, or empty the whole trash of the
 * visible tab. Construction inflates the layout, makes this class the listener for every button
 * and both grids, and opens on the notes tab. Each tab load builds a fresh adapter from the data
 * helper's trash query, and isNotebookTabSelected then decides which adapter later actions use.
 * Loads, deletes, put-backs and empty-trash each end by updating the empty message and the button
 * states from that adapter, and removals are reported through TrashViewListener.
 */
package com.zoho.notebook.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteCardAdapter;
import com.zoho.notebook.adapters.TrashNoteBookAdapters;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.DeleteAlert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrashViewOld extends FrameLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set through setTrashListener; it should be set before any delete, put-back or notebook
     * empty-trash runs, since those paths call it directly.
     */
    public TrashViewListener trashViewListener;
    public CustomTextView trashPutbackBtn;
    public CustomTextView trashEmptyBtn;
    public CustomTextView deleteBtn;
    public CustomTextView noInfoView;
    public TrashNoteBookAdapters noteBookGridAdapter;
    public NoteCardAdapter noteGridAdapter;
    public GridView noteBookTrashGridView;
    public GridView noteTrashGridView;
    public View notesBtn;
    public View notesBtnLayout;
    public View notesBtnSelected;
    public View notebooksBtn;
    public View notebooksBtnLayout;
    public View notebooksBtnSelected;
    /**
     * Starts true, but init's loadNotesTrash sets it false; it picks which adapter delete,
     * putBack, emptyTrash and refreshTrashControls act on.
     */
    public boolean isNotebookTabSelected = true;
    public Context mContext;
    /**
     * Set true by putBack and read through isPutBack(); nothing in this class sets it back to
     * false.
     */
    public boolean isPutBack;

    public TrashViewOld(Context context) {
        super(context);
        init(context);
    }

    public TrashViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrashViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        // Inflated without a parent, so the XML root's layout params are not applied; the view is
        // attached to this frame by addView at the end of init.
        View trashLayout = LayoutInflater.from(context).inflate(R.layout.trash_layout_old, null);
        mContext = context;
        if (trashLayout != null) {
            noteBookTrashGridView = (GridView) trashLayout.findViewById(R.id.note_book_grid_view);
            noteTrashGridView = (GridView) trashLayout.findViewById(R.id.note_grid_view);

            trashPutbackBtn = (CustomTextView) trashLayout.findViewById(R.id.trash_put_back_btn);
            trashEmptyBtn = (CustomTextView) trashLayout.findViewById(R.id.empty_trash_btn);
            deleteBtn = (CustomTextView) trashLayout.findViewById(R.id.delete_btn);
            noInfoView = (CustomTextView) trashLayout.findViewById(R.id.no_info_text_view);

            notesBtn = trashLayout.findViewById(R.id.notes_btn);
            notesBtnLayout = trashLayout.findViewById(R.id.notes_btn_layout);
            notesBtnSelected = trashLayout.findViewById(R.id.notes_btn_selected);

            notebooksBtn = trashLayout.findViewById(R.id.notebooks_btn);
            notebooksBtnLayout = trashLayout.findViewById(R.id.notebooks_btn_layout);
            notebooksBtnSelected = trashLayout.findViewById(R.id.notebooks_btn_select);

            trashPutbackBtn.setOnClickListener(this);
            trashEmptyBtn.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
            noteBookTrashGridView.setOnItemClickListener(this);
            noteTrashGridView.setOnItemClickListener(this);
            notesBtn.setOnClickListener(this);
            notebooksBtn.setOnClickListener(this);

            // loadNotesTrash below resets notesBtnLayout to trash_btn_states, so this selected
            // drawable does not stay.
            notesBtnLayout.setBackgroundResource(R.drawable.trash_btn_selected_states);
            notebooksBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);

            // Opens on the notes tab, which also builds noteGridAdapter and sets
            // isNotebookTabSelected to false before any click can arrive.
            loadNotesTrash();
        }
        addView(trashLayout);
    }

    /**
     * Two counts drive the buttons: noteCardCount sets the empty-trash button's colour and
     * clickability, and selectedCount swaps empty-trash for delete. The second block runs last, so
     * put-back clickability ends up following selectedCount alone; for example (5, 0) shows
     * empty-trash and disables put-back, while (5, 2) hides empty-trash, shows delete and enables
     * put-back.
     */
    private void initControls(int noteCardCount, int selectedCount) {
        if (noteCardCount == 0) {
            trashEmptyBtn.setTextColor(getResources().getColor(R.color.inactive_text_color));
            trashEmptyBtn.setClickable(false);
            trashPutbackBtn.setClickable(false);
        } else {
            trashEmptyBtn.setTextColor(getResources().getColor(R.color.active_text_color));
            trashEmptyBtn.setClickable(true);
            trashPutbackBtn.setClickable(true);
        }

        if (selectedCount == 0) {
            trashPutbackBtn.setTextColor(getResources().getColor(R.color.inactive_text_color));
            trashEmptyBtn.setVisibility(VISIBLE);
            deleteBtn.setVisibility(GONE);
            trashPutbackBtn.setClickable(false);
        } else {
            trashPutbackBtn.setTextColor(getResources().getColor(R.color.active_text_color));
            trashEmptyBtn.setVisibility(GONE);
            deleteBtn.setVisibility(VISIBLE);
            trashPutbackBtn.setClickable(true);
        }
    }

    /**
     * A new adapter is built on every visit, so any selection made earlier on this tab is dropped.
     * Both tab backgrounds get the unselected drawable; the active tab is marked by full alpha and
     * its selected indicator, the other by 0.3 alpha.
     */
    private void loadNotebooksTrash() {
        isNotebookTabSelected = true;
        noteBookGridAdapter = new TrashNoteBookAdapters(mContext, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBooksInTrash());
        noteBookTrashGridView.setVisibility(View.VISIBLE);
        noteTrashGridView.setVisibility(View.GONE);

        noteBookTrashGridView.setAdapter(noteBookGridAdapter);

        notesBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);
        notebooksBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);
        notesBtn.setAlpha(0.3F);
        notebooksBtn.setAlpha(1);
        notebooksBtnSelected.setVisibility(VISIBLE);
        notesBtnSelected.setVisibility(GONE);
        isEmpty();
        refreshTrashControls();
    }

    /**
     * Mirror of loadNotebooksTrash for notes: shows the note grid, hides the notebook grid and
     * swaps the alpha and indicator between the tabs.
     */
    private void loadNotesTrash() {
        isNotebookTabSelected = false;
        noteGridAdapter = new NoteCardAdapter(mContext, NoteBookApplication.getInstance().getzNoteDataHelper().getNotesInTrash());
        noteBookTrashGridView.setVisibility(View.GONE);
        noteTrashGridView.setVisibility(View.VISIBLE);
        noteTrashGridView.setAdapter(noteGridAdapter);

        notesBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);
        notebooksBtnLayout.setBackgroundResource(R.drawable.trash_btn_states);
        notebooksBtnSelected.setVisibility(GONE);
        notesBtnSelected.setVisibility(VISIBLE);
        notesBtn.setAlpha(1);
        notebooksBtn.setAlpha(0.3F);
        isEmpty();
        refreshTrashControls();
    }

    /**
     * Uses the visible tab's total and selected counts; that tab's adapter already exists because
     * it is only chosen after its load has run.
     */
    private void refreshTrashControls() {
        if (isNotebookTabSelected) {
            initControls(noteBookGridAdapter.getCount(), noteBookGridAdapter.getSelectedCount());
        } else {
            initControls(noteGridAdapter.getCount(), noteGridAdapter.getSelectedCount());
        }

    }

    /**
     * One confirmation serves both buttons: true sends a confirmed Yes to delete of the selection,
     * false to emptyTrash; No does nothing.
     */
    private void showDeleteDialog(final boolean isNoteDelete) {
        new DeleteAlert(mContext, getResources().getString(R.string.COM_NOTEBOOK_DELETE), getResources().getString(R.string.delete_message), getResources().getString(R.string.COM_NOTEBOOK_DELETE), getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                if(isNoteDelete){
                    delete();
                } else {
                    emptyTrash();
                }
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * Removes every trashed note through the data helper, clears the adapter, then calls onDelete
     * once, only when a listener is set. The adapter is cleared inside the loop, so with no
     * trashed notes it is not touched.
     */
    public void EmptyTrashNote() {
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        List<ZNote> allNotesInTrash = zNoteDataHelper.getNotesInTrash();
        for (int i = 0; i < allNotesInTrash.size(); i++) {
            zNoteDataHelper.removeNoteFromTrash(allNotesInTrash.get(i));
            noteGridAdapter.removeAll();
        }

        if (trashViewListener != null) {
            trashViewListener.onDelete();
        }
        noteGridAdapter.setSelectionNone();
    }
    /**
     * Removes every trashed notebook through the data helper, calling onDelete once per notebook,
     * then clears the adapter and its selection; with any notebook in trash a listener is
     * required.
     */
    public void EmptyTrashNoteBook() {
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        List<ZNotebook> allNotebookInTrash = zNoteDataHelper.getNoteBooksInTrash();
        for (int i = 0; i < allNotebookInTrash.size(); i++) {
            zNoteDataHelper.removeNoteBookFromTrash(allNotebookInTrash.get(i));
           trashViewListener.onDelete();
        }
        noteBookGridAdapter.removeAll();
        noteBookGridAdapter.setSelectionNone();
    }

    /**
     * Deletes only the visible tab's selection, then refreshes the empty message and controls.
     */
    public void delete() {
        if (isNotebookTabSelected) {
            deleteNoteBook();
        } else {
            deleteNotes();
        }
        isEmpty();
        refreshTrashControls();
    }

    public void deleteNoteBook() {
        ArrayList<Integer> selectedBooksPosition = noteBookGridAdapter.getSelectedList();
        // Any exception aborts the rest of the batch and is only printed. Items removed before the
        // failure stay removed, and the selection is still cleared so no stale positions
        // remain.
        try {
            // Remove from the highest position down so the remaining positions stay valid
            Collections.sort(selectedBooksPosition);
            Collections.reverse(selectedBooksPosition);
            // Example: selection [1, 4, 2] becomes [4, 2, 1]; removing 4 first leaves the items at
            // 1 and 2 where the list says.
            for (int position = 0; position < selectedBooksPosition.size(); position++) {
                int pos = selectedBooksPosition.get(position);
                // The item is read before the adapter removes it; swapping this line with the next
                // would fetch the following item instead.
                NoteBookApplication.getInstance().getzNoteDataHelper().removeNoteBookFromTrash(noteBookGridAdapter.getItem(pos));
                noteBookGridAdapter.remove(pos);
                trashViewListener.onDelete();
            }
            noteBookGridAdapter.setSelectionNone();
        } catch (Exception ignore) {
            ignore.printStackTrace();
            noteBookGridAdapter.setSelectionNone();
        }
    }

    /**
     * Same descending-order removal as deleteNoteBook, but each note goes through the helper's
     * deleteNoteTrash, with onDelete per note; a failure stops the batch, is printed, and still
     * clears the selection.
     */
    public void deleteNotes() {
        ArrayList<Integer> selectedNotesPosition = noteGridAdapter.getSelectedList();
        try {
            Collections.sort(selectedNotesPosition);
            Collections.reverse(selectedNotesPosition);
            for (int position = 0; position < selectedNotesPosition.size(); position++) {
                int pos = selectedNotesPosition.get(position);
                NoteBookApplication.getInstance().getzNoteDataHelper().deleteNoteTrash(noteGridAdapter.getItem(pos));
                noteGridAdapter.remove(pos);

                trashViewListener.onDelete();
            }
            noteGridAdapter.setSelectionNone();
        } catch (Exception ignore) {
            ignore.printStackTrace();
            noteGridAdapter.setSelectionNone();
        }
    }

    /**
     * Empties only the visible tab's trash, chosen by isNotebookTabSelected.
     */
    public void emptyTrash() {
        if(isNotebookTabSelected){
            EmptyTrashNoteBook();
        }else{
            EmptyTrashNote();
        }
        isEmpty();
        refreshTrashControls();

    }

    /**
     * With no items, hides both grids and shows the message; otherwise it only hides the message
     * and leaves grid visibility as the tab load set it, so a later tab load makes the grid
     * visible again.
     */
    public void isNoteBookEmpty() {
        if (noteBookGridAdapter.getCount() == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            noteBookTrashGridView.setVisibility(GONE);
            noteTrashGridView.setVisibility(GONE);
            noInfoView.setText("No Notebooks Found.");
        } else {
            noInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Note-tab counterpart of isNoteBookEmpty, with its own message text.
     */
    public void isNoteEmtpy() {
        if (noteGridAdapter.getCount() == 0) {
            noInfoView.setVisibility(View.VISIBLE);
            noteBookTrashGridView.setVisibility(GONE);
            noteTrashGridView.setVisibility(GONE);
            noInfoView.setText("No Notes Found.");
        } else {
            noInfoView.setVisibility(View.GONE);
        }
    }

    public boolean isPutBack() {
        return isPutBack;
    }

    /**
     * Delete and empty-trash go through the confirmation dialog first; tab buttons reload that tab
     * from the data helper; put-back runs at once with no confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                showDeleteDialog(true);
                break;
            case R.id.empty_trash_btn:
                showDeleteDialog(false);
                break;
            case R.id.notes_btn:
                loadNotesTrash();
                break;
            case R.id.notebooks_btn:
                loadNotebooksTrash();
                break;
            case R.id.trash_put_back_btn:
                putBack();
                break;
        }
    }

    /**
     * Passes the tapped position to the adapter of whichever grid was tapped, then recomputes the
     * buttons from the new selected count.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.note_book_grid_view:
                noteBookGridAdapter.setSelection(position);
                break;
            case R.id.note_grid_view:
                noteGridAdapter.setSelection(position);
                break;
        }
        refreshTrashControls();
    }

    /**
     * Restores the visible tab's selection, then sets isPutBack to true even when nothing was
     * selected or the restore threw.
     */
    public void putBack() {
        if (isNotebookTabSelected) {
            putBackNoteBook();
        } else {
            putBackNote();
        }
        isPutBack = true;
        isEmpty();
        refreshTrashControls();
    }

    /**
     * Uses the same descending order as deleteNoteBook; each note goes back through the helper
     * with true as its second argument, and onPutBack fires per note. On an exception the trace is
     * printed and setSelectionNone is skipped, so the selection is not cleared.
     */
    public void putBackNote() {
        ArrayList<Integer> selectedNotesPosition = noteGridAdapter.getSelectedList();
        try {
            Collections.sort(selectedNotesPosition);
            Collections.reverse(selectedNotesPosition);
            for (int position : selectedNotesPosition) {
                NoteBookApplication.getInstance().getzNoteDataHelper().putBackNote(noteGridAdapter.getItem(position),true);
                noteGridAdapter.remove(position);
                trashViewListener.onPutBack();
            }
            noteGridAdapter.setSelectionNone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notebook counterpart of putBackNote, restoring each selected notebook through the helper's
     * putBackNoteBook.
     */
    public void putBackNoteBook() {
        ArrayList<Integer> selectedNotesPosition = noteBookGridAdapter.getSelectedList();
        try {
            Collections.sort(selectedNotesPosition);
            Collections.reverse(selectedNotesPosition);
            for (int position : selectedNotesPosition) {
                NoteBookApplication.getInstance().getzNoteDataHelper().putBackNoteBook(noteBookGridAdapter.getItem(position));
                noteBookGridAdapter.remove(position);
                trashViewListener.onPutBack();
            }
            noteBookGridAdapter.setSelectionNone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTrashListener(TrashViewListener listener) {
        this.trashViewListener = listener;
    }

    /**
     * Updates the empty message for the visible tab; it returns nothing.
     */
    private void isEmpty(){
        if(isNotebookTabSelected){
            isNoteBookEmpty();
        } else {
            isNoteEmtpy();
        }
    }


    /**
     * Host callbacks: onDelete fires once per removed item in selection deletes and per notebook
     * in notebook empty-trash, but once for a whole note empty-trash; onPutBack fires once per
     * restored item.
     */
    public interface TrashViewListener {
        void onEmptyTrash();

        void onDelete();

        void onPutBack();

    }
}
