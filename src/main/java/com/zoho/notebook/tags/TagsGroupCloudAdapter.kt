package com.zoho.notebook.tags

import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZTag

/**
 * Sync results for the notes of one tag: an updated note is redrawn in place, a deleted or trashed
 * note is dropped from the grid, and changes to which notes carry a tag reload the list.
 */
class TagsGroupCloudAdapter(private val fragment: TagsGroupFragment) : CloudAdapter() {

    override fun onNoteUpdate(note: ZNote?, onlyDifferentVersion: VersionNote?): Boolean {
        if (fragment.isAdded) fragment.updateNoteInCurrentList(note)
        return true
    }

    override fun onNoteDelete(note: ZNote?, action: String?): Boolean {
        if (fragment.isAdded) fragment.removeByObjectFromList(note)
        return true
    }

    override fun onNoteTrash(note: ZNote?): Boolean {
        if (fragment.isAdded) fragment.removeByObjectFromList(note)
        return true
    }

    override fun onNoteRestore(note: ZNote?): Boolean = reload()

    override fun onTagAssociated(note: ZNote?): Boolean = reload()

    override fun onTagDeAssociated(note: ZNote?): Boolean = reload()

    override fun onTagUpdate(tag: ZTag?): Boolean = reload()

    private fun reload(): Boolean {
        if (fragment.isAdded) fragment.refreshTagGroups()
        return true
    }
}
