/*
 * Asks zSpaceViewModel to create a page in a space, then handles the outcome on the main thread.
 * The result is folded into one of two relays. Each relay posts a Runnable to the main Looper. On
 * error, it hides the progress dialog and shows a "something wrong" toast. On success, it hides
 * the dialog and opens the whiteboard list for the given id.
 */
package com.zoho.notebook.activities

import android.os.Handler
import android.os.Looper
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.spaces.startWhiteBoardListActivity

internal suspend fun NoteBookActivity.createWhiteboardPage(whiteboardId: String?) {
    // A null id becomes the string "null" here, so createPage still runs; only the success path
    // checks for null.
    val spaceId = whiteboardId.toString()
    val result = zSpaceViewModel.createPage(spaceId)
    result.fold(
        { error -> relayCreateError(this, error) },
        { relayWhiteboardResponse(this, whiteboardId, it) }
    )
}

private fun relayCreateError(activity: NoteBookActivity, error: APIError) =
    Handler(Looper.getMainLooper()).post { relayShowSomethingWrong(activity) }

private fun relayShowSomethingWrong(activity: NoteBookActivity) {
    activity.hideProgressDialog()
    val message = activity.resources.getString(R.string.something_wrong)
    with(KtExtensions) { activity.toast(message) }
}

private fun relayWhiteboardResponse(
    activity: NoteBookActivity,
    whiteboardId: String?,
    response: SuccessResponse
) = Handler(Looper.getMainLooper()).post { relayOpenWhiteboardList(activity, whiteboardId) }

private fun relayOpenWhiteboardList(activity: NoteBookActivity, whiteboardId: String?) {
    activity.hideProgressDialog()
    if (whiteboardId != null) {
        whiteboardId.startWhiteBoardListActivity(activity)
    }
    activity.hideProgressDialog()
}
