/*
 * Callback that takes a String it does not use and works on the first entry of viewMoreItems. It
 * depends on the activity's pageButton, totalPageCount, mSelectedPage and isEditable, and on the
 * captured zuid and selected-page state.
 */
package com.zoho.notebook.whiteboard

import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

// Opens the details of the first page in the "view more" list, then refreshes that list.
internal class `ZPageListActivity$SpaceActivitiesView$4$1$4$1$1$1$1$1$1`(
    @JvmField val `this$0`: ZPageListActivity,
    @JvmField val `$zuid`: String?,
    @JvmField val `$selectedPageNumber$delegate`: MutableState<Int>
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // Index 0 of viewMoreItems is cast to a list. A null there skips straight to the refresh,
        // but an empty list makes get(0) throw.
        val arrayList = `this$0`.viewMoreItems[0] as ArrayList<*>?
        val page = if (arrayList != null) arrayList.get(0) as ZPageApi? else null
        if (page != null) {
            val pageButton: TextView? = `this$0`.pageButton
            if (pageButton != null) {
                pageButton.setText(ZPageListActivity.`SpaceActivitiesView$lambda$77$lambda$66`(`$selectedPageNumber$delegate`).toString() + "/" + `this$0`.totalPageCount.value)
            }
            // pageId is forced non-null, so a page without an id throws before its details open.
            `this$0`.mSelectedPage.value = page.pageId!!
            val supportFragmentManager: FragmentManager = `this$0`.getSupportFragmentManager()
            // zuid is also forced non-null here, so a null zuid throws.
            page.startDetails(supportFragmentManager, `$zuid`!!, `this$0`.isEditable)
        }
        // The refresh runs whether or not a page was found.
        `this$0`.viewMoreItems.refresh()
    }
}
