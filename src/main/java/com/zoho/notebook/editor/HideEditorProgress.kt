/*
 * Asks the editor's listener, if one is set, to dismiss its progress dialog.
 */
package com.zoho.notebook.editor

internal fun WebNoteEditor.hideEditorProgress() {
    noteEditorListener?.onHideProgressDialog()
}
