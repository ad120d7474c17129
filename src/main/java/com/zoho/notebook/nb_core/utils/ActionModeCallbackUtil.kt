/*
 * Acts as an ActionMode.Callback that strips the system copy and cut entries from the selection
 * menu when user preferences disable text copying; it neither handles item clicks nor changes the
 * menu later.
 */
package com.zoho.notebook.nb_core.utils

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import com.zoho.notebook.nb_core.NoteBookBaseApplication

class ActionModeCallbackUtil : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Hide copy and cut when text copying is disabled in the user preferences
        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isTextCopyEnabled) {
            menu?.apply {
                findItem(android.R.id.copy)?.isVisible = false
                findItem(android.R.id.cut)?.isVisible = false
            }
        }
        // True lets the action mode start, with or without the hidden items.
        return true
    }
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // False reports the menu as unchanged.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
