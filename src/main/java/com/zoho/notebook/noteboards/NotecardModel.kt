/*
 * A DragItem holding a board's columns and resource plus an optional note. Its index and count
 * getters all return 0, and both setters discard their values.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardResource
import com.zoho.notebook.noteboards.dragboardview.DragColumn
import com.zoho.notebook.noteboards.dragboardview.DragItem

class NotecardModel(
    val mData: List<DragColumn>,
    val resource: BoardResource
) : DragItem {
    /**
     * Starts as null; the constructor never sets it.
     */
    var zNote: ZNote? = null

    override fun getTotalCount(): Int = 0

    override fun getColumnIndex(): Int = 0

    override fun setColumnIndex(columnIndexInHorizontalRecycleView: Int) {}

    override fun setItemIndex(itemIndexInVerticalRecycleView: Int) {}

    override fun getItemIndex(): Int = 0
}
