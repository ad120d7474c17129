/*
 * Lets a CustomEditText route editor actions, such as the keyboard's action key, to a search or
 * filter handler on RecentSearchActivity. The id picks the handler, and the handler's Boolean
 * result tells the text view whether the action was consumed.
 */
package com.zoho.notebook.search.activities

import android.view.KeyEvent
import android.widget.TextView

import com.zoho.notebook.nb_core.widgets.CustomEditText

class RecentSearchActivityLambda6 : TextView.OnEditorActionListener {
    // Selects which editor action handler of the activity this instance forwards to
    val classId: Int
    val editText: CustomEditText
    val activity: RecentSearchActivity
    constructor(id: Int, editText: CustomEditText, activity: RecentSearchActivity) {
        this.classId = id
        this.editText = editText
        this.activity = activity
        
        }
    /**
     * p1 is the action id. p2 may be null when the action did not come from a key event, and it is
     * passed on as is.
     */
    override fun onEditorAction(p0: TextView, p1: Int, p2: KeyEvent?): Boolean {
        when (classId) {
            0 -> return RecentSearchActivity.onSearchEditorAction(editText, activity, p0, p1, p2)
            else -> return RecentSearchActivity.onFilterEditorAction(editText, activity, p0, p1, p2)
        }
    }
    }
