package com.zoho.notebook.fragments

import android.view.View
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener

/**
 * Back key on the notebook title's keyboard: the edit ends and the title is saved, as when the
 * field loses focus.
 */
class ImeBackListener(private val fragment: NoteGroupFragment) : EditTextImeBackListener {
    override fun onImeBack(ctrl: View) {
        fragment.hideAndChangeFocusForTitle()
    }
}
