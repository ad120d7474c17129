package com.zoho.notebook.editor

import android.view.View
import android.webkit.ValueCallback
import com.zoho.notebook.fragments.AddNoteFragment

/**
 * Composed helper for lambda (ValueCallback) usages.
 *
 * [classId] selects which target method is called.
 * [listener] is the outer SAM listener to forward to.
 */
class WebNoteEditorLambda1(
    val listener: View.OnClickListener,
    val flag: Boolean,
    val classId: Int
) : ValueCallback<Any> {

    /**
     * The cast of listener depends on classId, so a mismatched pair fails with ClassCastException
     * at callback time, not at construction.
     */
    override fun onReceiveValue(value: Any?) {
        when (classId) {
            0 -> {
                val editor = listener as WebNoteEditor
                // The value is passed on as a nullable String, so a null result reaches the
                // handler and a non-String value fails the cast.
                val innerArg = value as String?
                WebNoteEditor.onFlaggedScriptResult(editor, flag, innerArg)
            }
            else -> {
                // Every classId other than 0 lands here, so an unknown id is treated as the
                // fragment case.
                val fragment = listener as AddNoteFragment
                val innerArg = value as String?
                AddNoteFragment.onFlaggedScriptResult(fragment, flag, innerArg)
            }
        }
    }
}
