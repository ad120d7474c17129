/*
 * Mirrors notebook sync events into the grid fragment. Most handlers reload the notebook through
 * the fragment's data helper and swap it into the grid. Some handlers then show a snackbar with a
 * Handler whose callback calls refreshProcess. While the fragment is hidden, delete and trash set
 * refreshProcessNeeded instead of showing the snackbar.
 */
package com.zoho.notebook.fragments

import android.os.Handler
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.NBUtil

/**
 * Updates the notebook grid when notebooks
 * change during sync
 */
class NoteBookGridCloudAdapter(private val fragment: NoteBookGridFragmentKt) : CloudAdapter() {

    /**
     * @param noteBook notebook deleted from sync, or null
     * @return always true
     */
    override fun onNoteBookDelete(noteBook: ZNotebook?, remoteId: String): Boolean {
        // A null notebook leaves nothing to patch, so the whole grid reloads.
        if (noteBook == null){
            fragment.loadNotebookGridView()
        } else {
            fragment.noteDataHelper.refreshNotebook(noteBook)
            fragment.replaceNoteBook(noteBook)
            // A hidden fragment gets no snackbar, and the flag records that a refresh is still
            // owed.
            if (!fragment.isVisible){
                fragment.refreshProcessNeeded = true
                return true
            }
            // Handler(Callback) binds to the calling thread's Looper, and returning false lets the
            // Handler's own handleMessage run after refreshProcess.
            fragment.showStaticSnackBar(Handler(Handler.Callback {
                fragment.refreshProcess()
                false
            }), R.string.NOTEBOOK_TEXT_NOTEBOOK_DELETED)
        }
        return true
    }

    override fun onNoteBookCreate(noteBook: ZNotebook?): Boolean {
        noteBook?.let {
            // Notebooks the fragment already holds are ignored. Otherwise, copies are removed
            // before appending, so the notebook appears once, at the end of the list.
            if (!fragment.isDuplicateAvailable(it)) {
                fragment.noteDataHelper.refreshNotebook(it)
                fragment.mNewNoteBookList = NBUtil.removeDuplicateElements(fragment.mNewNoteBookList, it) as MutableList<ZNotebook?>
                fragment.mNewNoteBookList.add(it)
                fragment.showNotifier()
            }
        }
        return true
    }

    override fun onNoteBookUpdate(noteBook: ZNotebook): Boolean {
        fragment.noteDataHelper.refreshNotebook(noteBook)
        fragment.replaceNoteBook(noteBook)
        if (!noteBook.deletable)
            fragment.mAllFragInterface?.onRefreshHeaderImage()
        return true
    }

    override fun onNoteBookFetch(noteBookList: List<ZNotebook>?): Boolean {
        noteBookList?.let {
            fragment.addNextPatchToList(it)
        }
        return true
    }

    override fun newSyncStatus(isSyncing: Boolean): Boolean {
        // The host activity must be a NoteBookActivity, or these casts throw.
        if(isSyncing) {
            (fragment.mActivity as NoteBookActivity).setSyncNowButtonState(0)
        }else{
            (fragment.mActivity as NoteBookActivity).updateLastSyncText()
        }
        return true
    }

    override fun onNotebookReorder(noteBook: ZNotebook?): Boolean {
        noteBook?.let {
            fragment.noteDataHelper.refreshNotebook(it)
            fragment.replaceNoteBook(it)
        }
        // Unlike delete and trash, this snackbar shows even while hidden and even for a null
        // notebook.
        fragment.showStaticSnackBar(Handler(Handler.Callback {
            fragment.refreshProcess()
            false
        }), R.string.notebook_reordered_notebook)
        return true
    }

    override fun onNoteBookRestore(noteBook: ZNotebook): Boolean {
        // Restore neither reloads nor replaces the notebook, so the grid changes only through
        // refreshProcess.
        fragment.showStaticSnackBar(Handler(Handler.Callback {
            fragment.refreshProcess()
            false
        }), R.string.notebook_restored_notebook)
        return true
    }

    override fun onNoteBookTrash(noteBook: ZNotebook): Boolean {
        fragment.noteDataHelper.refreshNotebook(noteBook)
        fragment.replaceNoteBook(noteBook)
        if (!fragment.isVisible){
            fragment.refreshProcessNeeded = true
            return true
        }
        fragment.showStaticSnackBar(Handler(Handler.Callback {
            fragment.refreshProcess()
            false
        }), R.string.notebook_trashed_notebook)
        return true
    }


    override fun onNotebookSuggestion(zNote: ZNote, suggestedNoteBooks: List<ZNotebook>?): Boolean {
        // Only the first suggestion is shown, and a null or empty list shows nothing.
        if (suggestedNoteBooks != null && suggestedNoteBooks.isNotEmpty()) {
            fragment.mAllFragInterface?.showZiaSuggestion("NOTEBOOK_GRID", zNote, suggestedNoteBooks[0])
        }
        return true
    }
}
