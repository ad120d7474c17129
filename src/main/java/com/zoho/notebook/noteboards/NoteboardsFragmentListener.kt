/*
 * Adapts one target, typed as View.OnClickListener, to two callback interfaces, forwarding filter
 * changes and swipe refreshes to handler methods on its concrete type.
 */
package com.zoho.notebook.noteboards

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag
import java.util.ArrayList

// Target is either a BoardListAdapter.ViewHolder (filters) or a NoteboardsFragment (refresh)
class NoteboardsFragmentListener(private val adapter: View.OnClickListener) : FiltersBottomSheetListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passes all five filter values on unchanged; the cast throws ClassCastException unless the
     * target is a BoardListAdapter.ViewHolder.
     */
    override fun onFiltersModified(
        filterCount: Int,
        noteType: ZNotebook?,
        dueTime: ZTag?,
        relativeDate: String?,
        selectedNotebooks: ArrayList<ZNotebook>
    ) { (adapter as BoardListAdapter.ViewHolder).handleFiltersModified(filterCount, noteType, dueTime, relativeDate, selectedNotebooks) }
    /**
     * Works only when the target is a NoteboardsFragment; any other target makes the cast throw.
     */
    override fun onRefresh() { (adapter as NoteboardsFragment).handleRefresh() }
}
