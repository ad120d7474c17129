/*
 * Handles the noteboard info sheet closing by removing a deleted board from the fragment's
 * adapter, or by passing an edited board to updateBoard.
 */
package com.zoho.notebook.noteboards

import android.view.View
import com.zoho.notebook.nb_sync.sync.models.APINoteboard

class OnBoardInfoSheetListener(private val fragment: NoteboardsFragment) :
    NoteboardInfoBottomSheet.Listener {
    override fun onClose(apiNoteboard: APINoteboard, isDeleted: Boolean) {
        if (isDeleted) {
            // The check below asserts noteboardList is non-null, so a null list throws here
            // instead of skipping the placeholder swap.
            fragment.noteboardListAdapter?.deleteBoard(apiNoteboard)
            // Show the quote placeholder once no boards are left in the list
            if (fragment.noteboardList?.childCount!! <= 1) {
                fragment.binding.quoteContainer.visibility = View.VISIBLE
                fragment.binding.swipeRevealLayout.visibility = View.GONE
            }
        } else
            fragment.noteboardListAdapter?.updateBoard(apiNoteboard)
    }

}
