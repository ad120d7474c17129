package com.zoho.notebook.tags

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * The note taken off the grid is trashed only when its snackbar goes away without undo; either way
 * the bottom bar and drawer come back.
 */
class SnackbarUndoCallback(private val deletedObject: Any, private val fragment: TagsGroupFragment) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION && deletedObject is ZNote) {
            fragment.deleteNote(deletedObject, false, null)
        }
        (fragment.activity as? AllFragInterface)?.let {
            it.onShowBottomBar()
            it.onUnLockDrawer()
        }
    }
}
