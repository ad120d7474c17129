/*
 * Relays sync callbacks to the favourites fragment and does nothing while the fragment is not
 * added; every handler reports true. Status changes go to the hosting NoteBookActivity's sync
 * controls. Note updates, deletions and trashes touch single entries. Creations, restores, moves
 * and group or notebook changes refetch the whole favourites list.
 */
package com.zoho.notebook.favourite.fragment

import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

/**
 * Sync results for the favourites screen: an updated note is redrawn in place, anything removed
 * or trashed is dropped from the list, and other changes reload the favourites.
 */
internal class CloudAdapterListener(private val fragment: ZFavouriteFragment) : CloudAdapter() {

    override fun newSyncStatus(isSyncing: Boolean): Boolean {
        // When the host is not a NoteBookActivity, the status is ignored but still reported as
        // handled.
        val activity = fragment.activity as? NoteBookActivity ?: return true
        // A sync start sets the sync button state to 0; a sync end refreshes the last-sync text
        // instead.
        if (isSyncing) activity.setSyncNowButtonState(0) else activity.updateLastSyncText()
        return true
    }

    override fun onNoteUpdate(note: ZNote?, onlyDifferentVersion: com.zoho.notebook.nb_data.zusermodel.VersionNote?): Boolean {
        if (fragment.isAdded) fragment.updateNoteInCurrentList(note)
        return true
    }

    /**
     * Deleted and trashed notes take the same path and leave the list without a refetch.
     */
    override fun onNoteDelete(note: ZNote?, action: String?): Boolean {
        if (fragment.isAdded) fragment.removeByObjectFromList(note)
        return true
    }

    override fun onNoteTrash(note: ZNote?): Boolean {
        if (fragment.isAdded) fragment.removeByObjectFromList(note)
        return true
    }

    override fun onNoteCreate(note: ZNote?): Boolean = reload()

    override fun onNoteRestore(note: ZNote?): Boolean = reload()

    override fun onNoteMove(note: ZNote?): Boolean = reload()

    override fun onGroupDelete(group: ZNoteGroup?, action: String?): Boolean = reload()

    override fun onNoteBookDelete(notebook: ZNotebook?, action: String?): Boolean = reload()

    override fun onNoteBookUpdate(notebook: ZNotebook?): Boolean = reload()

    private fun reload(): Boolean {
        if (fragment.isAdded) fragment.getFavouriteObjects()
        return true
    }
}
