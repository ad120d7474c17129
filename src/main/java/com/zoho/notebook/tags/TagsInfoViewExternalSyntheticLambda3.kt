/*
 * Forwards an editor action to TagsInfoView's handler when classId is 0 and to TagsGroupFragment's
 * otherwise. The listener is cast to the matching type, so a mismatch throws ClassCastException,
 * and the handler's Boolean is returned as whether the action was consumed.
 */
package com.zoho.notebook.tags

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

// Shared editor action listener whose handler is picked by classId.
class TagsInfoViewExternalSyntheticLambda3(val classId: Int, val listener: View.OnClickListener) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return when (classId) {
            0 -> TagsInfoView.onTagEditorAction(listener as TagsInfoView, textView, actionId, keyEvent)
            else -> TagsGroupFragment.onSearchEditorAction(listener as TagsGroupFragment, textView, actionId, keyEvent)
        }
    }
}
