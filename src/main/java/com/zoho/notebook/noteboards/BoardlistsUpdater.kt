/*
 * Wraps each board list from insideNoteBoardList as a BoardList with zero counts and no items,
 * appends them to mData and refreshes the adapter; with nothing to add it only hides progress and
 * may show the filters.
 */
package com.zoho.notebook.noteboards

import android.view.View

internal class BoardlistsUpdater(private val activity: BoardlistActivity) {

    fun execute() {
        val emptyList = activity.insideNoteBoardList.map { BoardList(it, 0, emptyList(), it.filters, 0) }
        if (emptyList.isEmpty()) {
            activity.hideProgressDialog()
            // Filters appear only on the first page, offset zero or below, and never when opened
            // from shared-with-me.
            if(activity.boardlistOffset <= 0 && !activity.isFromSharedWithMe)
                activity.binding.filtersContainer.visibility = View.VISIBLE
            return
        }
        activity.binding.apply {
            filtersContainer.visibility = View.GONE
        }
        activity.mData.addAll(emptyList)
        activity.hideProgressDialog()
        // Resources load for every entry in mData, including ones added earlier, not only the new
        // ones.
        activity.mData.forEach {
            activity.loadBoardlistResources(it as BoardList, false)
        }
        activity.mBoardlistAdapter.notifyDataSetChanged()
    }
}
