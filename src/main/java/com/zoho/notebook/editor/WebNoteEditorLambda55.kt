/*
 * Forwards a touch event to a static handler chosen by classId, passing two captured values plus
 * the view and event. The handler's result is returned as the consumed flag. For ids 0, 1 and the
 * default, second is a GestureDetector; for id 2 it is a ShortcutViewHolder.
 */
package com.zoho.notebook.editor

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zoho.notebook.readerview.ReaderViewFragment
import com.zoho.notebook.settings.adapters.ShortcutsAdapter
import com.zoho.notebook.widgets.AdapterTitleTextView

/**
 * Composed helper for lambda (View.OnTouchListener) usages.
 *
 * [classId] selects which target method is called.
 */
class WebNoteEditorLambda55(
    val classId: Int,
    val first: Any,
    val second: Any
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A true result marks the event as consumed, so the view's own onTouchEvent is not called
        // for it.
        return when (classId) {
            0 -> WebNoteEditor.onEditorTouch(
                first as WebNoteEditor,
                second as GestureDetector,
                view,
                event
            )


            1 -> ReaderViewFragment.onReaderTouch(
                first as ReaderViewFragment,
                second as GestureDetector,
                view,
                event
            )


            2 -> ShortcutsAdapter.onShortcutTouch(
                first as ShortcutsAdapter,
                second as ShortcutsAdapter.ShortcutViewHolder,
                view,
                event
            )


            else -> AdapterTitleTextView.onTitleTouch(
                first as AdapterTitleTextView,
                second as GestureDetector,
                view,
                event
            )

        }
    }
}
