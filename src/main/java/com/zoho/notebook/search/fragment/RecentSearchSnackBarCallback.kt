/*
 * Completes a pending delete once the snackbar goes away without its action being pressed. For a
 * ZNote it deletes the note through the fragment, reruns the current search if the box has text,
 * then sends sync command 303 with the note's id. For a ZNotebook it only reruns the search and
 * sends 106. Any other item does nothing.
 */
package com.zoho.notebook.search.fragment

import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class RecentSearchSnackBarCallback(private val deletedItem: Any?, private val searchFragment: RecentSearchFragment) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // Pressing the snackbar action dismisses with DISMISS_EVENT_ACTION, which skips all of
        // this. A timeout, swipe or replacement goes ahead with the delete.
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {

            if (deletedItem is ZNote) {
                searchFragment.deleteNote(deletedItem, false, searchFragment.getScreenHelper())
                // A null search view counts as empty, so no refresh is run.
                if (!searchFragment.getSearchView()?.text.isNullOrEmpty()) {
                    searchFragment.refreshSearch(searchFragment.getSearchView()?.text.toString())
                }
                // deletedItem.id must be non-null or this throws.
                searchFragment.sendSyncCommand(303, deletedItem.id!!)
            } else if (deletedItem is ZNotebook) {
                if (!searchFragment.getSearchView()?.text.isNullOrEmpty()) {
                    searchFragment.refreshSearch(searchFragment.getSearchView()?.text.toString())
                }
                searchFragment.sendSyncCommand(106, deletedItem.id!!)
            }
        }
    }
}
