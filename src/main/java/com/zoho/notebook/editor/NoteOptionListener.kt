/*
 * Callback for a click on a note option, given view, id and state.
 */
package com.zoho.notebook.editor

import android.view.View

interface NoteOptionListener {
    fun onItemClick(view: View, id: Int, state: Int): Boolean
}
