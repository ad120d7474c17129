/*
 * Completes a deferred deletion when its snackbar closes for any reason other than a tap on its
 * action button.
 */
package com.zoho.notebook.search.fragment

import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class SnackBarDismissCallback(private val deletedItem: Any,
                              private val searchFragment: ZGlobalSearchFragment)
    : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // A tap on the action leaves the item untouched. A note is deleted, the search refreshed
        // and a sync sent. A notebook only gets the refresh and sync here. A note group goes to
        // deleteNoteGroup, and other item types are ignored.
        if (event != DISMISS_EVENT_ACTION) {
            if (deletedItem is ZNote) {
                searchFragment.deleteNote(deletedItem, false, searchFragment.screenHelper)
                searchFragment.refreshSearch(0)
                // sync command for note deletion
                searchFragment.sendSyncCommand(303, deletedItem.id!!)
            } else if (deletedItem is ZNotebook) {
                searchFragment.refreshSearch(0)
                // sync command for notebook deletion
                searchFragment.sendSyncCommand(106, deletedItem.id!!)
            } else if (deletedItem is ZNoteGroup) {
                searchFragment.deleteNoteGroup(deletedItem)
            }
        }
    }
}
