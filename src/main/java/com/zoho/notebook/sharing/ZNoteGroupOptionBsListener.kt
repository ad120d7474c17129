/*
 * Callbacks for note group options; none takes arguments or returns a value.
 */
package com.zoho.notebook.sharing

interface ZNoteGroupOptionBsListener {
    fun onSelectTitle()
    fun onShare()
    fun onShareDetails()
    fun onMove()
    fun onRenameGroup()
    fun onDelete()
    fun onCopy()
}
