/*
 * Refreshes the fragment's adapters, saves its note with new sync and snapshot flags, and marks
 * the fragment as updated.
 */
package com.zoho.notebook.scanner.documentcard

internal class OnActivityResultSuccessSave(
    private val fragment: DocumentFragment
) {
    fun save() {
        fragment.refreshAdapters()
        // If `mZNote` is null, both flag updates are skipped.
        fragment.mZNote?.setConstructiveSyncStatus(4)
        fragment.mZNote?.setShouldGenerateSnapshot(true)
        fragment.zNoteDataHelper.saveNote(fragment.mZNote)
        fragment.isUpdated = true
    }
}
