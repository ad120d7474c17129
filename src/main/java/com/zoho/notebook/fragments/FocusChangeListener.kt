package com.zoho.notebook.fragments

import android.view.View

/**
 * When the notebook title loses focus while being edited, the edit ends and the title is saved.
 */
class FocusChangeListener(private val fragment: NoteGroupFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            fragment.hideAndChangeFocusForTitle()
        }
    }
}
