/*
 * Attaches tap and long-press handling to one page tile; online taps update the shared selection
 * and page counter, while offline taps only show a toast.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

// Long press deletes the page, tap selects it and opens its details.
internal suspend fun PointerInputScope.detectPageGestures(
    activity: ZPageListActivity,
    api: ZPageApi,
    zuid: String?,
    selectedPageNumber: MutableState<Int>,
    index: Int
) {
    detectTapGestures(
        onLongPress = { offset: Offset ->
            activity.deletePage(api.pageId!!, DeletePageCallback(activity, zuid, selectedPageNumber))
        },
        onTap = {
            if (activity.isOnline()) {
                // PageItemContent compares this value against pageId to draw the selection border.
                activity.mSelectedPage.value = api.pageId!!
                // index is zero-based but the counter is one-based, so index 2 shows as 3.
                selectedPageNumber.value = index + 1
                // Skipped when pageButton is null; with ten pages this reads, for example, "3/10".
                activity.pageButton?.text = "${selectedPageNumber.value}/${activity.totalPageCount.value}"
                api.startDetails(activity.supportFragmentManager, zuid!!, activity.isEditable)
            } else {
                activity.toast(R.string.no_internet)
            }
        }
    )
}
