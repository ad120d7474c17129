/*
 * Turns a picked file into a file card once a note group is ready. The group passed to the first
 * callback supplies the group id and notebook id. The Intent gets the file path and display name,
 * and a nested listener reacts to the save result.
 */
package com.zoho.notebook.fragments

import android.content.Intent
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

class AddFileProcessListener(
    private val data: Intent,
    private val filePath: String,
    private val fragment: NoteBookGridFragmentKt
) : ProcessStatusListener() {
    override fun onProcessFinished(obj: Any?) {
        val group: ZNoteGroup = obj as ZNoteGroup
        val id = group.id
        data.putExtra("filePath", filePath)
        // The name comes from the Intent's data Uri through the fragment's activity, so both must
        // be non-null, and the same lookup runs again for saveFileCard.
        data.putExtra("fileName", FileCardSupportUtils.getFileName(fragment.mActivity!!, data.getData()!!))
        fragment.getFunctionalHelper().saveFileCard(FileCardSupportUtils.getFileName(fragment.mActivity!!, data.getData()!!), data, object : ProcessStatusListener() {
            override fun onProcessFinished(param: Any?) {
                // A null result skips the rating update and the snackbar and only logs.
                if (param != null) {
                    fragment.setLowRatingScore()
                    fragment.mAllFragInterface?.onShowSaveSnackbar()
                } else {
                    Log.d("FileCard", "Note is null")
                }
            }

            override fun onError(error: String) {
            }
        }, id!!, group.notebookId)

    }

    override fun onError(error: String) {
    }
}
