/*
 * Extension functions that save a shared HTML text note, send sync command 712 for a note's group
 * when the group's createdBy is 1, and close the share activity. saveHtmlTextNote fills in the
 * note, places it after the current highest orders, saves the note and its wrapped content, sends
 * the sync commands, logs analytics, shows a toast and finishes. finishStreamNotes closes a
 * visible progress dialog before finishing.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlin.jvm.internal.Ref

/**
 * A null group sends nothing; otherwise command 712 goes out with the group id only when createdBy
 * equals 1.
 */
fun ZNote.updateNewNoteInGroup (activity: BaseActivity) {
    zNoteGroup?.run {
        if (createdBy != null && createdBy == 1) {
            activity.sendSyncCommand(
                712,
                id.toLong()
            )
        }
    }
}

/**
 * Same check applied to a group directly: command 712 with its id is sent only when createdBy is
 * 1.
 */
fun ZNoteGroup.updateNewNoteInGroup (activity: BaseActivity) {
    run {
        if (createdBy != null && createdBy == 1) {
            activity.sendSyncCommand(
                712,
                id.toLong()
            )
        }
    }
}

/**
 * noteContent supplies short content at index 0 and short structure at index 1, so it needs at
 * least two entries.
 */
suspend fun ExplicitShareActivity.saveHtmlTextNote(note: Ref.ObjectRef<ZNote>, noteContent: Array<String>, sanitizedHtml : String) {
    note.element!!.setHasWebContent(true);
    note.element!!.setShortStructure(noteContent[1]);
    note.element!!.setShortContent(noteContent[0]);
    note.element!!.setType(2);
    // Adding 10000 to the current maximum places the note after the notebook's existing children,
    // e.g. a maximum of 30000 gives 40000.
    note.element!!.setSortOrder( zNoteDataHelper.getMaxChildSortOrderForNotebook(note.element!!.getNotebookId()) + 10000);
    note.element!!.setAllNotesOrder(zNoteDataHelper.getMaxSortOrderAmongAllNotecards() + 10000);

    zNoteDataHelper.setOrderNSaveNote(note.element!!);

    // The sanitized HTML is wrapped in content and div tags before it is stored.
    zNoteDataHelper.saveContent(note.element!!,"<content><div>"+sanitizedHtml+"</div></content>");
    sendSyncCommand(301, note.element!!.getId(), false);
    note.element?.let { it.updateNewNoteInGroup(this@saveHtmlTextNote)}
    applyLocationToNoteIfPermitted(note.element!!)
    Analytics.logEvent("EXTERNAL_SHARE", "SHARE_INTENT", "TEXT_NOTE_CREATE");
    toast(R.string.text_note_created_notebook);
    finish()
}

suspend fun ExplicitShareActivity.finishStreamNotes() {
    // Hide and cancel only run when the dialog is showing.
    if (progressDialog.isShowing) {
        progressDialog.hide();
        progressDialog.cancel();
    }
    finish();

}
