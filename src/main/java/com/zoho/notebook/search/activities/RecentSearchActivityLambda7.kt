/*
 * Routes key events from a view to a RecentSearchActivity handler, together with the edit text,
 * activity and layout captured at construction. Id 0 goes to the search field handler and any
 * other id to the chip field handler. The returned Boolean tells Android whether the key was
 * consumed.
 */
package com.zoho.notebook.search.activities

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import com.zoho.notebook.nb_core.widgets.CustomEditText

class RecentSearchActivityLambda7 : View.OnKeyListener {
    // Selects which key handler of the activity this instance forwards to
    val classId: Int
    val editText: CustomEditText
    val activity: RecentSearchActivity
    val layout: LinearLayout
    constructor(editText: CustomEditText, activity: RecentSearchActivity, layout: LinearLayout, id: Int) {
        this.classId = id
        this.editText = editText
        this.activity = activity
        this.layout = layout
        
        }
    /**
     * p1 is the key code and p2 carries the action, so the handler sees both key-down and key-up
     * events and must tell them apart itself.
     */
    override fun onKey(p0: View, p1: Int, p2: KeyEvent): Boolean {
        val layout = layout
        when (classId) {
            0 -> return RecentSearchActivity.onSearchFieldKey(editText, activity, layout, p0, p1, p2)
            else -> return RecentSearchActivity.onChipFieldKey(editText, activity, layout, p0, p1, p2)
        }
    }
    }
