/*
 * Holds one board column's data, including its BoardLists model, drag items, optional filters and
 * total and offline note counts, and serves it as a DragColumn.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.nb_sync.sync.mvvm.base.Filter
import com.zoho.notebook.noteboards.dragboardview.DragColumn
import com.zoho.notebook.noteboards.dragboardview.DragItem

@StabilityInferred(parameters = 0)
data class BoardList(
    val boardLists: BoardLists,
    var totalCount: Int,
    val itemList: List<DragItem>,
    var filtersList: List<Filter>?,
    var offlineNoteCount: Int
) : DragColumn {
    override fun getColumnIndex(): Int = 0

    /**
     * The column index is fixed at 0, so any value passed here is dropped.
     */
    override fun setColumnIndex(columnIndexInHorizontalRecycleView: Int) {}
}
