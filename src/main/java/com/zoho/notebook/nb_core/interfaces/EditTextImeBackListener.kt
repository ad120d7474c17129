package com.zoho.notebook.nb_core.interfaces

import android.view.View

/**
 * Called when the back key closes the keyboard of an edit text.
 */
fun interface EditTextImeBackListener {
    fun onImeBack(ctrl: View)
}
