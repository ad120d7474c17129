/*
 * The first step in saving a shared file. When the note group is resolved, it puts the file path
 * on the intent and passes the intent to saveFileCard, with a FileCardSavedListener to handle the
 * outcome.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.text.TextUtils

import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

internal class FileProcessListener(
    private val data: Intent,
    private val filePath: String?,
    private val activity: ExplicitShareActivity,
    private val noteTitle: String?,
    private val noteGroup: ZNoteGroup?,
    private val isFinishAfterCreate: Boolean,
) : ProcessStatusListener {

    public override fun onProcessFinished(note: Any?) {
        // The result must be a ZNoteGroup. Its id and notebookId decide where the file card is
        // saved.
        val therapyGroup = note as ZNoteGroup
        val noteGroupId = therapyGroup.id
        data.putExtra("filePath", filePath)
        // A filePath equal to FILE_SIZE_EXCEED ends the flow with no save and no toast.
        if (!TextUtils.isEmpty(filePath) && filePath == "FILE_SIZE_EXCEED") {
            activity.finish()
        } else {
            activity.mFunctionalHelper.saveFileCard(noteTitle, data, FileCardSavedListener(activity, noteGroup, isFinishAfterCreate), noteGroupId, therapyGroup.notebookId.toLong())
        }
    }

    public override fun onError(error: String) {
        Log.d("Error", "Error")
    }
}
