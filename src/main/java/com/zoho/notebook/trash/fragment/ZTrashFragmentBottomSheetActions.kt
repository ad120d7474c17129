/*
 * Routes trash bottom-sheet actions to ZTrashFragment: recover puts the items back, delete opens
 * the delete dialog with type 100, and dismissal clears the selection and resets the count.
 */
package com.zoho.notebook.trash.fragment

import com.zoho.notebook.trash.util.ZTrashBottomSheetDialogFragment

internal class ZTrashFragmentBottomSheetActions(private val fragment: ZTrashFragment) :
    ZTrashBottomSheetDialogFragment.ZTrashBottomSheetListener {

    override fun onRecover() {
        fragment.handlePutBack()
    }

    override fun onDelete() {
        fragment.showDeleteDialog(100)
    }

    override fun onDismiss() {
        fragment.clearSelectionList()
        fragment.onSelectedItemCount(0)
    }
}
