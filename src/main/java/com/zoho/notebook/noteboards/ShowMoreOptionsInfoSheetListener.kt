/*
 * Handles the noteboard info sheet closing. A deleted board is removed from the fragment's
 * adapter, and an edited board is passed to updateBoard. Either way the whole adapter is refreshed
 * afterwards.
 */
package com.zoho.notebook.noteboards

import android.view.View
import com.zoho.notebook.nb_sync.sync.models.APINoteboard

class ShowMoreOptionsInfoSheetListener(private val fragment: NoteboardsFragment) :
    NoteboardInfoBottomSheet.Listener {

    override fun onClose(apiNoteboard: APINoteboard, isDeleted: Boolean) {
        if (isDeleted) {
            // The check below asserts noteboardList is non-null, so a null list throws instead of
            // skipping the swap.
            fragment.noteboardListAdapter?.deleteBoard(apiNoteboard)
            // Show the quote placeholder once no boards are left in the list
            if (fragment.noteboardList?.childCount!! <= 1) {
                fragment.binding.quoteContainer.visibility = View.VISIBLE
                fragment.binding.swipeRevealLayout.visibility = View.GONE
            }
        } else
            fragment.noteboardListAdapter?.updateBoard(apiNoteboard)
        // Runs after both the delete and update paths, rebinding every row after the targeted
        // adapter call.
        fragment.noteboardListAdapter?.notifyDataSetChanged()
    }
}
