/*
 * Gives empty versions of all seven ZNoteGroupOptionBsListener callbacks, so subclasses override
 * only the ones they need.
 */
package com.zoho.notebook.sharing

abstract class GroupOptionAdapter: ZNoteGroupOptionBsListener {
    override fun onSelectTitle() {
    }

    override fun onShare() {
    }

    override fun onShareDetails() {
    }

    override fun onMove() {
    }

    override fun onRenameGroup() {
    }

    override fun onDelete() {
    }

    override fun onCopy() {
    }
}
