package com.zoho.notebook.editor

import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import com.zoho.notebook.widgets.PaidFeaturesBottomSheet
import com.zoho.notebook.widgets.PaidFeaturesBottomSheetOnCreateDialog1

/**
 * Composed helper for lambda (ValueCallback) usages.
 *
 * [classId] selects which target method is called.
 * [target] is the outer listener instance to forward to.
 * [capturedArg] is the second captured value passed to the target.
 */
class WebNoteEditorLambda41(
    val classId: Int,
    val target: KeyEvent.Callback,
    val capturedArg: Any?
) : ValueCallback<Any> {

    /**
     * The result is cast once, up front, so every branch gets a nullable String.
     */
    override fun onReceiveValue(value: Any?) {
        val result = value as String?
        when (classId) {
            0 -> {
                val editor = target as WebNoteEditor
                // For this id capturedArg must be a Function0 or null, or the cast fails when the
                // callback runs.
                WebNoteEditor.onScriptResultThenInvoke(editor, capturedArg as Function0<*>?, result)
            }
            1 -> {
                val editor = target as WebNoteEditor
                // For this id capturedArg must be a View or null.
                WebNoteEditor.onScriptResultForView(editor, capturedArg as View?, result)
            }
            else -> {
                // For every id above 1, target must be the dialog helper, not the editor, even
                // though its declared type is KeyEvent.Callback.
                val helper = target as PaidFeaturesBottomSheetOnCreateDialog1
                val sheet = capturedArg as PaidFeaturesBottomSheet?
                PaidFeaturesBottomSheetOnCreateDialog1.onScriptResult(helper, sheet, result)
            }
        }
    }
}
