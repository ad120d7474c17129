/*
 * Adds a suspend step to the page list screen that creates a page on the server for the current
 * whiteboard. On failure it hides the progress dialog and shows an error toast. On success it
 * increments the page count, opens the new page's details and updates the list and page button on
 * the UI thread.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

internal suspend fun ZPageListActivity.addNewPage() {
    zSpaceViewModel.createPage(zWhiteBoard?.remoteId!!).fold({
        runOnUiThread {
            hideProgressDialog()
            with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
        }
    }) {
        // For a board shared with the current user, the owner's zuid from the shared-entity lookup
        // is used instead of the signed-in account's zuid.
        val uid = if (isSharedWithMe) PrivateShareDataHelper(zNoteDataHelper).getOwnerZuidForSharedEntity(
            zWhiteBoard?.id ?: -1L,
            10
        ).toString() else mAccountUtil.zuid

        val createdPaged = it.model as ZPageApi
        totalPageCount.value += 1
        setSelectedPageNumber(totalPageCount.value)
        createdPaged.startDetails(supportFragmentManager, uid, isEditable)
        runOnUiThread {
            hideProgressDialog()
            viewMoreItems.refresh()
            mSelectedPage.value = createdPaged.pageId!!
            setSelectedPageNumber(totalPageCount.value)
            pageButton?.text = "$selectedPageNumber/${totalPageCount.value}"
        }
    }
}
