package com.zoho.notebook.fragments

import com.zoho.notebook.interfaces.ZNAnimationListener

/**
 * Runs when the grid or list has finished applying a returned activity result (cards added,
 * moved or removed): the menu is rebuilt for the changed cards.
 */
class noteGroupResultHandler(private val fragment: NoteGroupFragment) : ZNAnimationListener {
    override fun onAnimationEnd() {
        if (fragment.isAdded) {
            fragment.refreshMenu()
        }
    }
}
