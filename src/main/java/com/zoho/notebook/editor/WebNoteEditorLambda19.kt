/*
 * Routes a view's focus changes by classId. Ids 0, 2 and any other id pass the view and focus flag
 * to a static handler on the cast target. Id 1 works on an array of EditText fields rather than
 * one object. The target's runtime type must match its id, or the cast throws ClassCastException.
 */
package com.zoho.notebook.editor

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.zoho.notebook.bookmarkcard.BookmarkNotesBottomSheet
import com.zoho.notebook.search.activities.RecentSearchActivity

/**
 * Composed helper for lambda (OnFocusChangeListener) usages.
 */
class WebNoteEditorLambda19(
    val target: Any,
    val classId: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (classId) {
            0 -> WebNoteEditor.onEditorFocusChange(target as WebNoteEditor, view, hasFocus)
            1 -> {
                // Hides the keyboard once none of the fields holds focus.
                val editTexts = target as Array<EditText>
                // any returns false for an empty array, so with no fields the keyboard is always
                // hidden.
                val hasAnyFocus = editTexts.any { it.hasFocus() }
                if (!hasAnyFocus) {
                    // The lookup can return null, so the hide call is skipped when no
                    // InputMethodManager is available.
                    val imm = ContextCompat.getSystemService(
                        view.context,
                        InputMethodManager::class.java
                    )
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            2 -> BookmarkNotesBottomSheet.onFocusChanged(target as BookmarkNotesBottomSheet, view, hasFocus)
            else -> RecentSearchActivity.onFocusChanged(target as RecentSearchActivity, view, hasFocus)
        }
    }
}
