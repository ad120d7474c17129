package com.zoho.notebook.trash.fragment

import com.zoho.notebook.trash.adapter.ZMixedModelAdapter
import com.zoho.notebook.widgets.DeleteAlert

/**
 * Confirms erasing from trash: type 101 empties the whole trash, any other type erases the
 * selected items.
 */
internal class ZTrashFragmentDeleteConfirm(
    private val type: Int,
    private val fragment: ZTrashFragment,
    private val adapter: ZMixedModelAdapter
) : DeleteAlert.DeleteAlertListener {

    override fun onYes() {
        if (type == 101) {
            fragment.trashAllObjects()
        } else {
            fragment.TrashSelectedObjects().execute()
        }
    }

    override fun onNo() {
        if (type != 101) {
            adapter.clearSelectedList()
            fragment.onSelectedItemCount(0)
        }
    }
}
