/*
 * Forwards document HTML and contents to the inner editor, passing false as the fourth argument
 * plus the editor's context.
 */
package com.zoho.notebook.editor

internal fun WebNoteEditor.loadEditorDocumentHtml(documentHtml: String?, editorContents: String?, isBrightColor: Boolean) {
    noteEditor?.loadEditorDocumentHtml(documentHtml, editorContents, isBrightColor, false,context)
}
