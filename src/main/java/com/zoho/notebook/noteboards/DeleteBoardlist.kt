/*
 * Deletes a board list through the view model while a progress dialog shows, then on success
 * removes the row at position from mData and notifies the adapter.
 */
package com.zoho.notebook.noteboards

import android.view.View
import android.widget.Toast
import com.zoho.notebook.R

internal class DeleteBoardlist(private val activity: BoardlistActivity, private val noteboardId: String,
                               private val boardListId: String, private val position: Int, private val noOfItems: Int) {

    suspend fun execute() {
        activity.showProgressDialog()
        val response = activity.zNoteboardsViewModel.deleteBoardList(noteboardId, boardListId)
        // Only status 200 removes the row; any other result leaves mData unchanged and shows a toast.
        if (response == 200) {
            activity.hideProgressDialog()
            // position must still index the same row in mData; removeAt throws if it is out of
            // range.
            activity.mData.removeAt(position)
            activity.mBoardlistAdapter.notifyItemRemoved(position)
        } else {
            activity.hideProgressDialog()
            Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
        // noOfItems comes from the caller and is not re-read from mData, so the filters show
        // whenever it is zero, even after a failed delete.
        if(noOfItems == 0)
            activity.binding.filtersContainer.visibility = View.VISIBLE
    }
}
