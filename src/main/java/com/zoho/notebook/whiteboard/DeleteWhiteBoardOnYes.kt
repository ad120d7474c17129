/*
 * Deletes the current whiteboard's space remotely. On failure it dismisses the progress dialog and
 * shows an error toast. On success it trashes the whiteboard locally and finishes with a result
 * that marks the data as modified. UI work is posted with runOnUiThread because the suspend call
 * may resume off the main thread.
 */
package com.zoho.notebook.whiteboard

import android.app.Activity
import android.content.Intent
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast

internal suspend fun ZPageListActivity.deleteWhiteBoardOnYes() {
    zSpaceViewModel.deleteSpace(zWhiteBoard?.remoteId!!)
        .fold({
            runOnUiThread {
                hideProgressDialog()
                toast(resources.getString(R.string.something_wrong))
            }
        }, {
            zNoteDataHelper?.trashWhiteBoardByRemoteId(
                zWhiteBoard?.remoteId!!
            )
            runOnUiThread {
                hideProgressDialog()
                val intent = Intent()
                intent.putExtra("dataModified", true)
                intent.putExtra("modelRemoteId", mWhiteBoardId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

}
