package com.zoho.notebook.search.utils

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.isNoteSearchProtected
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

/**
 * Shared helper for deciding whether a note, notebook, or note-group should be
 * excluded from search results because it is currently protected by a lock.
 *
 *   - If the user has lock mode enabled but the session is currently expired,
 *     any item that is locked (or belongs to a locked notebook / is itself
 *     search-protected) is hidden from results.
 *   - Note groups whose parent notebook is locked are also hidden.
 */
object SearchLockHelper {

    /**
     * True when lock mode is on and the lock session is expired, i.e. any locked
     * content must stay hidden from search.
     */
    fun shouldExcludeLockedContentFromSearch(): Boolean {
        // Read on every call, so a session that expires between searches takes effect at once.
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        return userPreferences.isLockModeEnable && userPreferences.isLockSessionExpired
    }

    /**
     * Forwards to the data helper's extension, so all search code shares one rule for notes.
     */
    fun isNoteSearchProtected(note: ZNote, helper: ZNoteDataHelper): Boolean {
        return helper.isNoteSearchProtected(note)
    }

    fun isNotebookSearchProtected(notebook: ZNotebook): Boolean {
        // A null lock flag counts as unlocked.
        return notebook.isLocked ?: false
    }

    fun isNoteGroupSearchProtected(noteGroup: ZNoteGroup, helper: ZNoteDataHelper): Boolean {
        // A group counts as protected if it is locked itself or its parent notebook is locked.
        // Without a notebook id, only the group's own flag counts.
        if (noteGroup.isLocked) return true
        val parentNotebookId = noteGroup.notebookId
        return parentNotebookId != null && helper.isNotebookLocked(parentNotebookId)
    }

    /**
     * Protected items are hidden only while the lock session is expired. Once unlocked, they show
     * again.
     */
    fun shouldExcludeNoteFromSearch(note: ZNote, helper: ZNoteDataHelper): Boolean {
        return shouldExcludeLockedContentFromSearch() && isNoteSearchProtected(note, helper)
    }

    fun shouldExcludeNotebookFromSearch(notebook: ZNotebook): Boolean {
        return shouldExcludeLockedContentFromSearch() && isNotebookSearchProtected(notebook)
    }

    fun shouldExcludeNoteGroupFromSearch(noteGroup: ZNoteGroup, helper: ZNoteDataHelper): Boolean {
        return shouldExcludeLockedContentFromSearch() && isNoteGroupSearchProtected(noteGroup, helper)
    }
}
