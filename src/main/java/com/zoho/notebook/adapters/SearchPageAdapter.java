/*
 * Pages search results into two tabs built once in the constructor: SearchNoteListFragment at
 * index 0 and SearchNoteBookListFragment at index 1. setNoteListAdapter and setNoteBookAdapter
 * hand results to the matching fragment and rebuild that tab's title with its count.
 * setEmptyAdapter clears both tabs, and getPageTitle returns the stored titles. Every title update
 * reads context, so context has to be set before the first results arrive.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.a.s;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.SearchNoteBookListFragment;
import com.zoho.notebook.fragments.SearchNoteListFragment;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.util.ArrayList;
import java.util.List;

public class SearchPageAdapter extends s {

    Context context;
    private ListView notesListView;
    private ListView noteBookListView;
    private NoteCardListAdapter noteAdapter;
    private NoteBookListAdapter noteBookAdapter;


    /**
     * Fallback titles, shown until the first results or setEmptyAdapter replace them.
     */
    private String note = "Notes";
    private String noteBook = "Notebook";
    /**
     * The order is fixed; the casts below rely on index 0 and index 1 holding these two fragment
     * types.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public SearchPageAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(new SearchNoteListFragment());
        fragmentList.add(new SearchNoteBookListFragment());
    }

    public ListView getNotesListView() {
        return notesListView;
    }

    public ListView getNoteBookListView() {
        return noteBookListView;
    }


    public void setNotesListView(ListView notesListView) {
        this.notesListView = notesListView;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the notebook title.
        return position == 0 ? note : noteBook;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    public void setNoteListAdapter(List<ZNote> noteList) {
        ((SearchNoteListFragment) fragmentList.get(0)).setNoteListAdapter(noteList);
        // Example: three notes give the GENERAL_TEXT_NOTES string followed by " (3)"; an empty
        // list drops the count and uses the singular GENERAL_TEXT_NOTE.
        if(noteList.size() > 0) {
            note = context.getString(R.string.GENERAL_TEXT_NOTES) + " (" + noteList.size() + ")";
        }else {
            note = context.getString(R.string.GENERAL_TEXT_NOTE);
        }
    }

    /**
     * NotFoundException is what getString throws when a string resource id does not exist.
     */
    public void setNoteBookAdapter(List<ZNotebook> noteList) throws Resources.NotFoundException {
        ((SearchNoteBookListFragment) fragmentList.get(1)).setNoteBookListAdapter(noteList);
        if(noteList.size() > 0) {
            noteBook = context.getString(R.string.COM_NOTEBOOK_NOTEBOOKS) + " (" + noteList.size() + ")";
        }else {
            noteBook = context.getString(R.string.COM_NOTEBOOK_NOTEBOOK);
        }
    }

    /**
     * Resets both tabs and both titles together, so neither tab keeps a stale count.
     */
    public void setEmptyAdapter() {
        ((SearchNoteListFragment) fragmentList.get(0)).setNoteEmpty();
        ((SearchNoteBookListFragment) fragmentList.get(1)).setNoteBookEmpty();

        note = context.getString(R.string.GENERAL_TEXT_NOTE);
        noteBook = context.getString(R.string.COM_NOTEBOOK_NOTEBOOK);
    }

    /**
     * Selection and removal are delegated to the notes fragment only; the notebook tab has no
     * counterpart here.
     */
    public ZNote getSelectedNote() {
        return ((SearchNoteListFragment) fragmentList.get(0)).getSelectedNote();
    }

    public int getSelectedPosition() {
        return ((SearchNoteListFragment) fragmentList.get(0)).getSelectedPosition();
    }

    public void removeItem() {
        ((SearchNoteListFragment) fragmentList.get(0)).removeItem();
    }
}
