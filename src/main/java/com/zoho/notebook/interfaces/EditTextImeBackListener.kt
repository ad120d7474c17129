/*
 * Defines one callback, onImeBack, that receives a nullable View.
 */
package com.zoho.notebook.interfaces

import android.view.View

interface EditTextImeBackListener {
    fun onImeBack(view: View?)
}
