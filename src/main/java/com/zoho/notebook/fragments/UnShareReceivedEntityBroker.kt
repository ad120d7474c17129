/*
 * Handles the cloud result of removing a received shared item, then cleans up local data and
 * leaves the screen. Both callbacks switch to the UI thread before doing any work. On success, the
 * local copy picked by modelType is deleted only if it is still marked as shared with the user.
 * The share lookup is then dropped and progress is hidden. A note result is returned to the caller
 * and the activity finishes; other types go back. On failure, progress is hidden and a coded error
 * or a generic toast is shown.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.ErrorHandleViewHelper
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.handleSharedNoteBookDelete
import com.zoho.notebook.nb_sync.sync.handleSharedNoteGroupDelete

class UnShareReceivedEntityBroker(private val activity: BaseActivity, private val modelType: Int,
                                                       private val zPrivateShareDataHelper: PrivateShareDataHelper, private val modelId: Long,
                                                       private val zNoteDataHelper: ZNoteDataHelper) : PrivateSharingCloudBroker.Adapter() {

    override fun onFailure(code: Int?) {
        super.onFailure(code)
        // Failure handling touches the dialog and shows errors, so it runs on the UI thread like
        // the success path.
        activity.runOnUiThread { handleFailure(activity, code) }
    }

    override fun onSuccess() {
        super.onSuccess()
        activity.runOnUiThread {
            when (modelType) {
                // note
                1 -> if (zPrivateShareDataHelper.isNoteSharedWithMe(modelId)) {
                    val zNote = zNoteDataHelper.getNoteForId(modelId)
                    if (zNote != null) {
                        zNoteDataHelper.removeNote(zNote)
                    }
                }
                // note group
                2 -> if (zPrivateShareDataHelper.isNoteGroupSharedWithMe(modelId)) {
                    // Notes that have not synced yet move to the default notebook before the
                    // group's shared data and the group itself are removed.
                    zNoteDataHelper.moveNonSyncedNotesToDefaultNotebookByGroupId(modelId)
                    modelId.handleSharedNoteGroupDelete(zNoteDataHelper)
                    val zNoteGroup = zNoteDataHelper.getNoteGroupForId(modelId)
                    if (zNoteGroup != null) {
                        zNoteDataHelper.removeNoteGroup(zNoteGroup)
                    }
                }
                // notebook
                3 -> if (zPrivateShareDataHelper.isNotebookSharedWithMe(modelId)) {
                    zNoteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(modelId)
                    val zNotebook = zNoteDataHelper.getNoteBookForId(modelId)
                    if (zNotebook != null) {
                        val zCover = zNotebook.zCover
                        // Stock covers, and covers not shared with the user, are never deleted
                        // here.
                        if (zCover != null && zCover.sharedWithMe && !zCover.stock) {
                            val coverId = zNotebook.coverId
                            // The cover is deleted only when at most this one notebook uses it.
                            // With a count of 2, another notebook still needs it, so it stays.
                            if (zPrivateShareDataHelper.getSharedCoverAssociatedNotebookCount(coverId) <= 1) {
                                zNoteDataHelper.removeNoteBookCover(zCover)
                            }
                        }
                        val id = zNotebook.id
                        if (id != null) {
                            // If the notebook has no id, the shared-notebook cleanup is skipped,
                            // but the notebook is still removed below.
                            id.handleSharedNoteBookDelete(zNoteDataHelper)
                        }
                        zNoteDataHelper.removeNotebook(zNotebook)
                    }
                }
                // white board
                10 -> if (zPrivateShareDataHelper.isWhiteBoardSharedWithMe(modelId)) {
                    val board = zNoteDataHelper.getWhiteBoardForId(modelId)
                    if (board != null) {
                        zNoteDataHelper.removeWhiteBoardFromTrash(board)
                    }
                }
            }
            // This runs for every modelType, even when no case matched or the item was no longer
            // shared with the user.
            val zSharedLookUp = zPrivateShareDataHelper.getShareLookUpForSharedBy(modelId, modelType)
            zSharedLookUp?.let {
                zPrivateShareDataHelper.removeZSharedLookUp(it)
            }
            activity.hideProgressDialog()
            // Only a note result sends RESULT_OK with noteId and score 12 back to the calling
            // activity.
            if (modelType == 1) {
                val intent = Intent()
                intent.putExtra("score", 12)
                intent.putExtra("noteId", modelId)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                // Note groups, notebooks, whiteboards and unknown types leave the screen through
                // normal back handling, with no result set.
                activity.onBackPressed()
            }
        }
    }

    companion object {
        private fun handleFailure(activity: BaseActivity, integer: Int?) {
            activity.hideProgressDialog()
            // A null code falls back to a generic toast. Any other code, zero included, goes to
            // ErrorHandleViewHelper.
            if (integer != null) {
                ErrorHandleViewHelper(activity).handle(integer, "")
            } else {
                with(KtExtensions) { activity.toast(R.string.something_wrong) }
            }
        }
    }
}
