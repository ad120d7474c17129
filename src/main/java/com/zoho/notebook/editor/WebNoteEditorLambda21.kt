/*
 * Receives a WebView script result and passes it, as a nullable String, to one of eight static
 * handlers chosen by classId. Ids 0 to 6 go to WebNoteEditor and any other id goes to
 * WebNoteEditorRemoveFormat1.
 */
package com.zoho.notebook.editor

import android.webkit.ValueCallback

/**
 * Composed helper for lambda (ValueCallback) usages.
 */
class WebNoteEditorLambda21(
    val editor: WebNoteEditor,
    val classId: Int
) : ValueCallback<Any> {

    override fun onReceiveValue(value: Any?) {
        // A non-String value throws here for every id, while null passes through unchanged.
        val extra = value as String?
        when (classId) {
            0 -> WebNoteEditor.onScriptResult(editor, extra)
            1 -> WebNoteEditor.onScriptValue(editor, extra)
            2 -> WebNoteEditor.onScriptOutput(editor, extra)
            3 -> WebNoteEditor.onScriptReply(editor, extra)
            4 -> WebNoteEditor.onScriptResponse(editor, extra)
            5 -> WebNoteEditor.onScriptReturn(editor, extra)
            6 -> WebNoteEditor.onScriptCallback(editor, extra)
            else -> WebNoteEditorRemoveFormat1.onScriptResult(editor, extra)
        }
    }
}
