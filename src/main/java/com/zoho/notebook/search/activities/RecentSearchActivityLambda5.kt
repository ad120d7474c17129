/*
 * Handles clicks by calling one of two RecentSearchActivity handlers with the stored activity, the
 * edit text and the clicked view. Id 0 clears the search, and every other id takes the field-click
 * path.
 */
package com.zoho.notebook.search.activities

import android.view.View

import com.zoho.notebook.nb_core.widgets.CustomEditText

class RecentSearchActivityLambda5 : View.OnClickListener {
    // Selects which click handler of the activity this instance forwards to
    val classId: Int
    val editText: CustomEditText
    val activity: RecentSearchActivity
    constructor(id: Int, editText: CustomEditText, activity: RecentSearchActivity) {
        this.classId = id
        this.editText = editText
        this.activity = activity
        
        }
    override fun onClick(p0: View) {
        when (classId) {
            0 -> RecentSearchActivity.onSearchClearClick(activity, editText, p0)
            else -> RecentSearchActivity.onSearchFieldClick(activity, editText, p0)
        }
    }
    }
