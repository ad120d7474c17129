/*
 * Sends focus changes of a view to one of two RecentSearchActivity handlers, chosen by the id. The
 * string captured at construction is passed along with each change.
 */
package com.zoho.notebook.search.activities

import android.view.View

class RecentSearchActivityLambda4 : View.OnFocusChangeListener {
    // Selects which focus handler of the activity this instance forwards to
    val classId: Int
    val activity: RecentSearchActivity
    val text: String
    constructor(id: Int, activity: RecentSearchActivity, text: String) {
        this.classId = id
        this.activity = activity
        this.text = text
        
        }
    /**
     * p1 is true when the view gains focus and false when it loses it, per Android's listener
     * contract.
     */
    override fun onFocusChange(p0: View, p1: Boolean) {
        // Id 0 goes to the search field handler, and any other id goes to the filter field
        // handler.
        when (classId) {
            0 -> RecentSearchActivity.onSearchFieldFocusChange(activity, text, p0, p1)
            else -> RecentSearchActivity.onFilterFieldFocusChange(activity, text, p0, p1)
        }
    }
    }
