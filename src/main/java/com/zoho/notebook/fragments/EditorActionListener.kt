package com.zoho.notebook.fragments

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's done action on the notebook title ends the edit and saves the title. The action is
 * not consumed, so the keyboard still closes itself.
 */
class EditorActionListener(private val fragment: NoteGroupFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideAndChangeFocusForTitle()
        }
        return false
    }
}
