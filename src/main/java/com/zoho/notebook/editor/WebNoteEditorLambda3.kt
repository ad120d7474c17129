/*
 * Forwards a dialog button click, with its dialog and which index, to one of three static
 * WebNoteEditor handlers chosen by classId. Any id other than 0 or 1 goes to onDialogSelection.
 */
package com.zoho.notebook.editor

import android.content.DialogInterface

/**
 * Composed helper for lambda (DialogInterface.OnClickListener) usages.
 */
class WebNoteEditorLambda3(
    val editor: WebNoteEditor,
    val classId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> WebNoteEditor.onDialogClick(editor, dialog, which)
            1 -> WebNoteEditor.onDialogChoice(editor, dialog, which)
            else -> WebNoteEditor.onDialogSelection(editor, dialog, which)
        }
    }
}
