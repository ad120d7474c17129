package com.zoho.notebook.editor

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Composed helper for lambda (ViewTreeObserver.OnGlobalLayoutListener) usages.
 *
 * [classId] selects which target method is called.
 */
class WebNoteEditorLambda54(
    val view: ViewGroup,
    val classId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * view has to be of the concrete type that matches classId, or the cast fails on the next
     * layout pass.
     */
    override fun onGlobalLayout() {
        when (classId) {
            // Any other classId treats view as an AndroidComposeView and refreshes its position
            // cache.
            0 -> WebNoteEditor.onEditorGlobalLayout(view as WebNoteEditor)
            else -> (view as AndroidComposeView).updatePositionCacheAndDispatch()
        }
    }
}
