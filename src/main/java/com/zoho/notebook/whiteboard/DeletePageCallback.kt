package com.zoho.notebook.whiteboard

import androidx.compose.runtime.MutableState
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

/**
 * After a page is deleted: the first page left in the list opens (shown as the selected page number
 * over the count), then the list is loaded again.
 */
internal class DeletePageCallback(
    private val activity: ZPageListActivity,
    private val zuid: String?,
    private val selectedPageNumber: MutableState<Int>
) : (String) -> Unit {

    override fun invoke(pageId: String) {
        val page: ZPageApi? = activity.viewMoreItems[0]?.firstOrNull { it.pageId != pageId }
        if (page != null) {
            selectedPageNumber.value = 1
            activity.pageButton?.text = "${selectedPageNumber.value}/${activity.totalPageCount.value}"
            activity.mSelectedPage.value = page.pageId!!
            page.startDetails(activity.supportFragmentManager, zuid!!, activity.isEditable)
        }
        activity.viewMoreItems.refresh()
    }
}
