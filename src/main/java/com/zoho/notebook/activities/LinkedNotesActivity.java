/*
 * Shows the notes linked under one parent note as a list, reloaded each time the screen resumes,
 * and opens a tapped note in its editor. The screen closes at once when no valid note id came with
 * the intent.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.ZLinkedNotesAdapter;
import com.zoho.notebook.databinding.ActivityLinkedNotesLayoutBinding;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.UIOpenUtil;

import java.util.List;

/**
 * Lists the notes linked from one note (extra "noteId", the parent in ZNOTE_LINK); a tap opens the
 * linked note.
 */
public class LinkedNotesActivity extends BaseActivity implements ZLinkedNotesAdapter.LinkedNoteClickListener {

    private ActivityLinkedNotesLayoutBinding binding;
    private ZLinkedNotesAdapter adapter;
    /**
     * Stays -1 when the intent carries no "noteId"; loadLinkedNotes treats any value up to 0 as no
     * parent and closes the screen.
     */
    private long noteId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated, so the inflated views take the dark
        // styles.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        binding = ActivityLinkedNotesLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        noteId = getIntent().getLongExtra("noteId", -1);
        setSupportActionBar(binding.toolBar.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.linked_notes);
        }
        adapter = new ZLinkedNotesAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets links added or removed in an opened note show when the
        // user comes back.
        loadLinkedNotes();
    }

    /** The parent's active child notes, through the linked-notes note filter, in the user's note sort. */
    private void loadLinkedNotes() {
        if (noteId <= 0) {
            finish();
            return;
        }
        FilterModel filterModel = new FilterModel();
        filterModel.setMCurrentScreen(FilterModel.CURRENT_SCREEN_LINKED_NOTES);
        filterModel.refresh();
        filterModel.setMParentNoteId(noteId);
        List<ZNote> notes = getZNoteDataHelper().getNotesByFilterModel(filterModel);
        adapter.setNotes(notes);
        // A null list counts as empty, so the placeholder view shows in place of the list.
        boolean empty = notes == null || notes.isEmpty();
        binding.noLinkedNotesView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLinkedNoteClicked(ZNote note) {
        if (note != null) {
            // An empty bundle opens the note with no extra options.
            new UIOpenUtil(this).openSelectedNote(note, new Bundle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
