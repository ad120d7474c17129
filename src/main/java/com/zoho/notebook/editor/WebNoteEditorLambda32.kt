/*
 * Forwards a view click to onViewClick when classId is 0 and to onButtonClick for any other id.
 */
package com.zoho.notebook.editor

import android.view.View

/**
 * Composed helper for lambda (View.OnClickListener) usages.
 */
class WebNoteEditorLambda32(
    val editor: WebNoteEditor,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> WebNoteEditor.onViewClick(editor, view)
            else -> WebNoteEditor.onButtonClick(editor, view)
        }
    }
}
