/*
 * Forwards a dialog button click to the fragment's onModeDialogClick, adding the editor mode and
 * observer captured at construction and the fragment itself.
 */
package com.zoho.whiteboardeditor.view

import android.content.DialogInterface

import androidx.lifecycle.Observer

import com.zoho.whiteboardeditor.api.EditorMode

class WhitebordEditorFragmentDialogClickListener(
    private val fragment: WhitebordEditorFragment,
    private val observer: Observer<*>,
    private val mode: EditorMode
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        fragment.onModeDialogClick(mode, fragment, observer, di, i)
    }
}
