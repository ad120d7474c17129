/*
 * After a successful purchase, sets the target notebook id, then creates a note of the stored type
 * once the bottom bar has collapsed.
 */
package com.zoho.notebook.activities

import android.os.Bundle

import com.zoho.notebook.utils.PaidUtils

class NoteBookActivityPurchaseListener(
    private val activity: NoteBookActivity,
    private val noteType: String
) : PaidUtils.PaidUtilImpl() {

    private fun element(noteTemplate: String) {
        activity.functionalHelper!!.createNewNote(activity,
            activity.mNoteBookId,
            noteTemplate,
            0L,
            activity.showPaidBannerOrAlert("com.zoho.notebook.ocr", null))
        if (activity.isNoteBookFragmentVisible) {
            activity.noteBookGridFragment.hideTipView(-1)
        }
    }

    override fun onPurchaseSuccess(bundle: Bundle?) {
        // The id falls back to -1L when the note-group fragment is not visible.
        activity.mNoteBookId = if (activity.isNoteGroupFragmentVisible) activity.mNoteGroupFragment.getNoteBookId() else -1L
        // Note creation is passed as the collapse callback, so it runs after the bar collapses.
        activity.collapseBottomBar { element(noteType) }
    }

}
