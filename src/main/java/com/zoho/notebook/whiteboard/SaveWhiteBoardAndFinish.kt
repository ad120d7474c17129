/*
 * Renames the current whiteboard's space remotely, and in both outcomes finishes the activity with
 * a result that marks the data as modified. Only on success is the new title written to the local
 * whiteboard and saved.
 */
package com.zoho.notebook.whiteboard

import android.app.Activity
import android.content.Intent
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import kotlin.jvm.internal.Ref

internal suspend fun ZPageListActivity.saveWhiteBoardAndFinish(
    intentRef: Ref.ObjectRef<Intent>
) {
    val title = mTitle?.text?.toString()
    // The !! calls throw before any request if the title text, the whiteboard or its remote ID is
    // null.
    zSpaceViewModel.updateSpace(title!!, zWhiteBoard!!.remoteId!!)
        .fold({
            runOnUiThread {
                toast(resources.getString(R.string.something_wrong))
                // The intent is also stored in intentRef, so the caller can read it after this
                // returns.
                intentRef.element = Intent().apply {
                    putExtra("dataModified", true)
                    putExtra("modelRemoteId", mWhiteBoardId)
                }
                hideProgressDialog()
                setResult(Activity.RESULT_OK, intentRef.element)
                finish()
            }
        }, {
            zWhiteBoard?.title = mTitle?.text?.toString()
            zNoteDataHelper.saveWhiteBoard(zWhiteBoard)
            intentRef.element = Intent().apply {
                putExtra("dataModified", true)
                putExtra("modelRemoteId", mWhiteBoardId)
            }
            hideProgressDialog()
            setResult(Activity.RESULT_OK, intentRef.element)
            finish()
        })
}
